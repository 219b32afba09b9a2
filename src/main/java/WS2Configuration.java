import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Settings of the DLAC Wireless Sample Project, read from a plain properties file (ws2.properties).
 */
class WS2Configuration
{
  /** Start and end frequencies of the five peak windows, Hz. */
  final double[] start, end;
  /** Node IDs, one row each. */
  final int[] motes;
  /** Node ID -> sampling frequency, Hz. */
  final Map<Integer, Float> moteFrequencies = new HashMap<Integer, Float>();
  /** Measured and model baseline roots, five each. */
  final double[] ls, ms;
  /** Damage templates, five roots each. */
  final double[][] ts;

  WS2Configuration(String fileName) throws IOException
  {
    Properties properties = new Properties();
    try(Reader reader = new FileReader(fileName)) {
      properties.load(reader);
    }
    start = doubles(properties.getProperty("start"));
    end   = doubles(properties.getProperty("end"));
    ls    = doubles(properties.getProperty("ls"));
    ms    = doubles(properties.getProperty("ms"));

    String[] ids = properties.getProperty("motes").trim().split("\\s+");
    motes = new int[ids.length];
    for(int i=0; i<ids.length; i++) {
      motes[i] = Integer.parseInt(ids[i]);
      String frequency = properties.getProperty("frequency."+motes[i]);
      if(frequency != null) moteFrequencies.put(motes[i], Float.valueOf(frequency.trim()));
    }

    // Templates are numbered from 1 without gaps: template.1, template.2, ...
    int count = 0;
    while(properties.getProperty("template."+(count+1)) != null) count++;
    ts = new double[count][];
    for(int i=0; i<count; i++) ts[i] = doubles(properties.getProperty("template."+(i+1)));
  }

  /** The whitespace-separated numbers in value. */
  private static double[] doubles(String value)
  {
    String[] words = value.trim().split("\\s+");
    double[] numbers = new double[words.length];
    for(int i=0; i<words.length; i++) numbers[i] = Double.parseDouble(words[i]);
    return numbers;
  }
}
