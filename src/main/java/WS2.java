import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;
import zensavik.util.Debugger;

/**
 * Main class of the DLAC Wireless Sample Project: starts the sampling on the motes, fetches each
 * mote's data and saves the results.
 */
public class WS2 implements MessageListener
{
  private final WS2Configuration configuration;
  private final MoteIF mote;
  private final WS2GUI gui;
  /** Each node's latest data of each kind, by node ID; used on the Swing thread only. */
  private final Map<Integer, float[]> powerSpectra = new HashMap<Integer, float[]>();
  private final Map<Integer, float[]> raws         = new HashMap<Integer, float[]>();
  private final Map<Integer, float[]> roots        = new HashMap<Integer, float[]>();
  private final Map<Integer, float[]> rootParams   = new HashMap<Integer, float[]>();

  WS2(WS2Configuration configuration) throws IOException
  {
    this.configuration = configuration;
    this.mote = new MoteIF();
    this.gui = new WS2GUI(this, configuration);
    mote.registerListener(new FFTMsg(), this);
    mote.registerListener(new RawMsg(), this);
    mote.registerListener(new RootMsg(), this);
    mote.registerListener(new RootParamMsg(), this);
    mote.registerListener(new ErrorMsg(), this);
  }

  /** @param args the settings file, ws2.properties when none is given */
  public static void main(String[] args) throws IOException
  {
    WS2 ws2 = new WS2(new WS2Configuration(args.length > 0 ? args[0] : "ws2.properties"));
    ws2.gui.setVisible(true);
  }

  static String intToHexString(int i)
  {
    return "0x"+Integer.toHexString(i);
  }

  /** Starts the sampling on every mote. */
  void startDLAC()
  {
    send(MoteIF.TOS_BCAST_ADDR, new AccelResetMsg());
  }

  void getPSData(int nodeID)
  {
    GetPSMsg msg = new GetPSMsg();
    msg.set_id(nodeID);
    msg.set_index(0);
    send(nodeID, msg);
  }

  void getRawData(int nodeID)
  {
    GetRawMsg msg = new GetRawMsg();
    msg.set_id(nodeID);
    send(nodeID, msg);
  }

  void getResult(int nodeID)
  {
    GetRootMsg msg = new GetRootMsg();
    msg.set_id(nodeID);
    send(nodeID, msg);
  }

  void getRootParam(int nodeID)
  {
    GetRootParamMsg msg = new GetRootParamMsg();
    msg.set_id(nodeID);
    send(nodeID, msg);
  }

  private void send(int nodeID, Message msg)
  {
    try {
      mote.send(nodeID, msg);
    }
    catch(IOException e) {
      error("WS2.send", "Cannot send to node "+intToHexString(nodeID)+": "+e.getMessage());
    }
  }

  /** Replies arrive on MoteIF's thread; they are kept and shown on the Swing thread. */
  public @Override void messageReceived(int to, final Message message)
  {
    SwingUtilities.invokeLater(new Runnable(){ public @Override void run() {
      received(message);
    } });
  }

  private void received(Message message)
  {
    if(message instanceof FFTMsg) {
      FFTMsg msg = (FFTMsg)message;
      powerSpectra.put(msg.get_id(), msg.get_data());
      gui.makePSDataButtonGreen(msg.get_id());
    }
    else if(message instanceof RawMsg) {
      RawMsg msg = (RawMsg)message;
      raws.put(msg.get_id(), msg.get_data());
      gui.makeRawDataButtonGreen(msg.get_id());
    }
    else if(message instanceof RootMsg) {
      RootMsg msg = (RootMsg)message;
      roots.put(msg.get_id(), msg.get_data());
      gui.makeResultButtonGreen(msg.get_id());
    }
    else if(message instanceof RootParamMsg) {
      RootParamMsg msg = (RootParamMsg)message;
      rootParams.put(msg.get_id(), msg.get_data());
      gui.makeRootParamButtonGreen(msg.get_id());
    }
    else if(message instanceof ErrorMsg)
      error("WS2.received", "Node "+intToHexString(((ErrorMsg)message).get_id())+" reported an error.");
  }

  /**
   * Scores the node's root parameters against the templates with DLAC and saves its roots and
   * scores. False unless the node's roots and root parameters have arrived.
   */
  boolean saveRoot(int nodeID, float samplingFrequency)
  {
    float[] root = roots.get(nodeID), params = rootParams.get(nodeID);
    if(root == null || params == null) return false;

    double[] scores = DLAC.solve(params, configuration.ls, configuration.ms, configuration.ts,
        bins(configuration.start, samplingFrequency), bins(configuration.end, samplingFrequency),
        samplingFrequency, configuration.ts.length, 2048);

    StringBuilder text = new StringBuilder("roots:");
    for(float r : root) text.append(' ').append(r);
    text.append("\nscores:");
    for(double score : scores) text.append(' ').append(score);
    write(nodeID, "root", text.append('\n').toString());
    return true;
  }

  /** The FFT bin of each frequency: frequency x 2048 / sampling frequency, rounded. */
  private static int[] bins(double[] frequencies, float samplingFrequency)
  {
    int[] bins = new int[frequencies.length];
    for(int i=0; i<bins.length; i++) bins[i] = (int)Math.round(frequencies[i]*2048/samplingFrequency);
    return bins;
  }

  /** Saves the node's raw data; false unless it has arrived. */
  boolean saveRaw(int nodeID)
  {
    return save(nodeID, "raw", raws.get(nodeID));
  }

  /** Saves the node's power spectrum; false unless it has arrived. */
  boolean savePowerSpectrum(int nodeID)
  {
    return save(nodeID, "ps", powerSpectra.get(nodeID));
  }

  private boolean save(int nodeID, String kind, float[] values)
  {
    if(values == null) return false;
    StringBuilder text = new StringBuilder();
    for(float value : values) text.append(value).append('\n');
    write(nodeID, kind, text.toString());
    return true;
  }

  /** Writes text to node<ID>-<kind>.txt in the working directory, e.g. node0x1-raw.txt. */
  private void write(int nodeID, String kind, String text)
  {
    try(FileWriter writer = new FileWriter("node"+intToHexString(nodeID)+"-"+kind+".txt")) {
      writer.write(text);
    }
    catch(IOException e) {
      error("WS2.write", "Cannot save the "+kind+" data of node "+intToHexString(nodeID)+": "+e.getMessage());
    }
  }

  /** Logs msg and shows it to the user. */
  private void error(String location, String msg)
  {
    Debugger.err(location, msg);
    JOptionPane.showMessageDialog(gui, msg, "Error", JOptionPane.ERROR_MESSAGE);
  }
}
