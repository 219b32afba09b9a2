/*
 * Runs WS2 end to end through its window, against MoteStandIn started once on a daemon thread and
 * serving data from the sample folder. Before each test, node 0x1's output files are deleted and
 * WS2.main opens a fresh window. That window is found among the shown frames and disposed
 * afterwards. Buttons are clicked on the Swing thread with invokeAndWait. Replies arrive on
 * another thread, so results are polled with waitFor, and error dialogs are read and closed with
 * dismissDialog.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** WS2 as it starts, against MoteStandIn with the sample folder; MOTECOM points at port 19002. */
public class WS2Test {
    private WS2GUI frame;

    @BeforeClass
    public static void startMotes() throws Exception {
        // Daemon, because MoteStandIn.main loops forever accepting connections and must not keep
        // the JVM alive once the tests end.
        Thread motes = new Thread(() -> {
            try {
                MoteStandIn.main(new String[] {"19002", "../stubs/sample"});
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        motes.setDaemon(true);
        motes.start();
        // Polls until the server accepts connections, so that WS2's MoteIF does not try to connect
        // before the port is open.
        waitFor(() -> {
            try (Socket probe = new Socket("localhost", 19002)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        });
    }

    @Before
    public void start() throws Exception {
        // Deleting first means the later file checks see only what this test wrote.
        for (String kind : new String[] {"root", "raw", "ps"})
            Files.deleteIfExists(Paths.get("node0x1-" + kind + ".txt"));
        WS2.main(new String[] {"../ws2.properties"});
        // WS2.main keeps no reference to its window, so it is looked up among all frames;
        // isShowing skips the windows disposed by earlier tests.
        for (Frame shown : Frame.getFrames())
            if (shown instanceof WS2GUI && shown.isShowing()) frame = (WS2GUI) shown;
    }

    @After
    public void close() {
        frame.dispose();
    }

    @Test
    public void startOpensTheWindowWithARowPerMote() {
        assertEquals("Wireless Sample 2", frame.getTitle());
        List<MoteCtrl> rows = find(frame, MoteCtrl.class);
        // The settings file lists two motes; the second row shows 0x2 with a frequency of 100.
        assertEquals(2, rows.size());
        assertEquals("0x2", find(rows.get(1), JLabel.class).get(0).getText());
        assertEquals(100f, rows.get(1).getSampleFreq(), 0);
    }

    @Test
    public void startDLACReachesTheMotes() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The broadcast reaches the mote server in this JVM, which prints its confirmation to
        // System.out, so output is captured to detect it; autoflush makes each line visible to the
        // poll.
        System.setOut(new PrintStream(printed, true));
        try {
            click("Start DLAC");
            assertEquals("Please wait for the green LED to light up.", dismissDialog());
            waitFor(() -> printed.toString().contains("AccelResetMsg to 0xffff"));
        } finally {
            // Restored in finally, so a timeout does not leave output captured for later tests.
            System.setOut(out);
        }
    }

    @Test
    public void eachButtonTurnsGreenOnItsReplyAndAMissingFileIsShown() throws Exception {
        fetch(find(frame, MoteCtrl.class).get(0));

        MoteCtrl node2 = find(frame, MoteCtrl.class).get(1);
        // The expected dialog shows the server answered node 0x2's raw request with ErrorMsg; no
        // RawMsg arrived, so the button stays red.
        SwingUtilities.invokeAndWait(node2.getRawDataButton::doClick);
        assertEquals("Node 0x2 reported an error.", dismissDialog());
        assertEquals(Color.RED, node2.getRawDataButton.getForeground());
    }

    @Test
    public void saveResultsWritesTheFetchedDataAndScores() throws Exception {
        MoteCtrl node1 = find(frame, MoteCtrl.class).get(0);
        fetch(node1);
        // Setting node 0x1's frequency to 60 Hz fixes the bins used for the scores below.
        find(node1, JTextField.class).get(0).setText("60");
        click("Save Results");
        // Save Results reports each kind of data node 0x2 lacks in its own dialog, root first and
        // then raw, so they are dismissed in that order.
        assertEquals("Node 0x2 is missing root data.", dismissDialog());
        assertEquals("Node 0x2 is missing raw data.", dismissDialog());
        // An empty task queued behind the dialogs runs only after earlier Swing events finish, so
        // the files are written before they are read.
        SwingUtilities.invokeAndWait(() -> { });

        // Bins at 60 Hz of the settings' windows, 5-5.5, 10-10.5, ... 25-25.5 Hz: f x 2048 / 60.
        WS2Configuration settings = new WS2Configuration("../ws2.properties");
        // Example bin: 5 Hz × 2048 / 60 = 170.67, rounded to 171, and 5.5 Hz gives 187.73, rounded
        // to 188. Two templates and 2048 points match what saveRoot passes.
        double[] scores = DLAC.solve(sample("rootparam.txt"), settings.ls, settings.ms, settings.ts,
            new int[] {171, 341, 512, 683, 853}, new int[] {188, 358, 529, 700, 870}, 60, 2, 2048);
        List<String> root = Files.readAllLines(Paths.get("node0x1-root.txt"));
        assertEquals("roots: 5.2 10.0 15.3 20.0 24.6", root.get(0));
        // Scores are compared as Java's double-to-string text, the form
        // StringBuilder.append(double) writes.
        assertEquals("scores: " + scores[0] + " " + scores[1], root.get(1));

        for (String kind : new String[] {"raw", "ps"}) {
            List<String> lines = Files.readAllLines(Paths.get("node0x1-" + kind + ".txt"));
            float[] sent = sample(kind + ".txt");
            // Each file has 2048 lines even if the sample file is shorter, because set_data leaves
            // the message's remaining floats at zero and all of them are saved.
            assertEquals(2048, lines.size());
            for (int i = 0; i < sent.length; i++)
                assertEquals(sent[i], Float.parseFloat(lines.get(i)), 0);
            // The first slot after the sample data is one set_data never wrote, so it reads 0.0.
            assertEquals("0.0", lines.get(sent.length));
        }
    }

    /** Clicks the row's four buttons; each turns green once its reply is in. */
    private static void fetch(MoteCtrl row) throws Exception {
        for (JRedGreenButton button : new JRedGreenButton[] {row.getPSDataButton, row.getRawDataButton,
                                                              row.getResultButton, row.getRootParamButton}) {
            SwingUtilities.invokeAndWait(button::doClick);
            // Each reply comes asynchronously; the button leaving red marks its arrival before the
            // next request is sent.
            waitFor(() -> !Color.RED.equals(button.getForeground()));
        }
    }

    private static float[] sample(String name) throws IOException {
        return MoteStandIn.floats(Paths.get("../stubs/sample/1/" + name));
    }

    private void click(String text) throws Exception {
        // Clicks every button with that text anywhere in the window's component tree.
        for (AbstractButton button : find(frame, AbstractButton.class))
            if (button.getText().equals(text))
                SwingUtilities.invokeAndWait(button::doClick);
    }

    /** Waits for a dialog, closes it and returns its message. */
    private static String dismissDialog() throws Exception {
        // A one-element array lets the lambda hand the message out.
        String[] message = new String[1];
        waitFor(() -> {
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing()) {
                    // showMessageDialog builds a JDialog holding a JOptionPane; prefixing "" turns
                    // its message object into a String.
                    message[0] = "" + find((JDialog) window, JOptionPane.class).get(0).getMessage();
                    // Disposing the modal dialog ends it, letting showMessageDialog return on the
                    // Swing thread.
                    window.dispose();
                    return true;
                }
            return false;
        });
        return message[0];
    }

    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Every component that is a Container is searched too, so nested panels such as MoteCtrl
        // rows are covered, including matches that are themselves containers.
        for (Component component : container.getComponents()) {
            if (type.isInstance(component))
                found.add(type.cast(component));
            if (component instanceof Container)
                found.addAll(find((Container) component, type));
        }
        return found;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 tries 50 ms apart, about five seconds, before the test fails.
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean())
                return;
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
