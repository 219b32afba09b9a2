/*
 * Builds a fixed-size, screen-centred window with three stacked areas: frequency-band labels, one
 * MoteCtrl row per configured mote, and Start/Save buttons. Each MoteCtrl is stored in a map keyed
 * by node ID. The two buttons queue Runnables that call into ws2. The make…Green methods let a
 * caller mark a node's row and quietly ignore unknown IDs. All panels are built once in the
 * constructor, so the configuration must be complete before it runs.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/** 
 *  GUI for the DLAC Wireless Sample Project.
 */
class WS2GUI extends JFrame
{
  static {
    // Runs in a static initializer so the system look and feel is in place before any component is
    // created; if it fails, Swing's default look is kept.
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch(Exception e) {}
  }

  private final WS2 ws2;
  /**
   * Filled by makeDLACPanel and read by saveResults and the green methods; as a HashMap, its
   * iteration order need not match the configured mote order.
   */
  private final Map<Integer, MoteCtrl> nodeIDtoPanel = new HashMap<Integer, MoteCtrl>();
    
  /** Constructor.
      @param ws2           main class
      @param configuration configuration */
  WS2GUI(WS2 ws2, WS2Configuration configuration)
  {
    super("Wireless Sample 2");
    this.ws2 = ws2;

    JPanel panel = new JPanel();
    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    this.setContentPane(panel);

    // On a JFrame this call goes to the content pane, the bordered panel set just above.
    this.setLayout(new BorderLayout());
    this.setResizable(false);
     
    this.getContentPane().add( makeIndexPanel(configuration),  BorderLayout.NORTH  );
    this.getContentPane().add( makeDLACPanel(configuration),   BorderLayout.CENTER );
    this.getContentPane().add( makeStartPanel(),               BorderLayout.SOUTH  );

    // Packing must come before centring, because getSize only reports the preferred size after
    // pack.
    this.pack();
     
    //show relative to main screen
    GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
    Rectangle bounds = gc.getBounds();
    Dimension size = this.getSize();
    // Worked example: a 1920x1080 screen and a 400x300 window give (760, 390); the screen's x and
    // y offsets are not added.
    this.setLocation((bounds.width-size.width)/2, (bounds.height-size.height)/2);
     
    this.setDefaultCloseOperation(EXIT_ON_CLOSE);
  }
   
  private JPanel makeIndexPanel(WS2Configuration configuration)
  {
    // With two rows fixed, GridLayout derives the column count from the number of labels, so the
    // rows line up only when start and end have the same length.
    JPanel panel = new JPanel(new GridLayout(2,6));
    panel.add(new JLabel("<html><b>Start Freq:</b></html>"));
    for(double d : configuration.start) panel.add(new JLabel(""+d));
    panel.add(new JLabel("<html><b>End Freq:</b></html>"));
    for(double d : configuration.end ) panel.add(new JLabel(""+d));
    return panel;
  }

  private JPanel makeDLACPanel(WS2Configuration configuration)
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    panel.add(new JSeparator());

    // A no-argument GridLayout puts all six titles in one row of equal cells; the empty titles
    // only fill columns.
    JPanel headerPanel = new JPanel(new GridLayout());
    String[] header = {"Node ID", "Sampling Frequency", "", "", "", ""};
    for(String title : header) {
      JLabel label = new JLabel(title);
      // Scales the default font to 90%, so 12pt becomes 10.8pt.
      label.setFont(label.getFont().deriveFont(0.9f*label.getFont().getSize()));
      label.setHorizontalAlignment(JLabel.CENTER);
      headerPanel.add(label);
    }
    panel.add(headerPanel);
     
    for(int nodeID : configuration.motes) {
      // Each configured mote needs an entry in moteFrequencies; a missing one makes get return
      // null, and floatValue then throws.
      MoteCtrl ctrl = new MoteCtrl(ws2, nodeID, configuration.moteFrequencies.get(nodeID).floatValue());
      nodeIDtoPanel.put(nodeID, ctrl);
      panel.add(ctrl);
    }
     
    return panel;
  }

  private JPanel makeStartPanel()
  {
    JButton startButton = new JButton("Start DLAC");
    startButton.addActionListener( new ActionListener(){ public @Override void actionPerformed(ActionEvent evt) {
      // invokeLater runs the action on the event thread after the current click event has
      // finished.
      SwingUtilities.invokeLater(startDLAC);
    } } );

    JButton saveButton = new JButton("Save Results");
    saveButton.addActionListener( new ActionListener(){ public @Override void actionPerformed(ActionEvent evt) {
      SwingUtilities.invokeLater(saveResults);
    } } );

    JPanel panel = new JPanel();
    panel.add(startButton);
    panel.add(saveButton);
    return panel;
  }

  /** Calls WS2.startDLAC. */
  private Runnable startDLAC = new Runnable(){ public @Override void run() {
    ws2.startDLAC();
    // The modal dialog appears only after startDLAC returns, and it blocks the event thread until
    // it is closed.
    JOptionPane.showMessageDialog(WS2GUI.this, "Please wait for the green LED to light up.", "Sampling in Progress", JOptionPane.INFORMATION_MESSAGE);
  } };
   
  private Runnable saveResults = new Runnable() { public @Override void run() {
    // A missing root or raw result shows a modal error for that node, but the loop goes on, and
    // the power spectrum is saved either way.
    for(int nodeID : nodeIDtoPanel.keySet()) {
      float samplingFrequency = nodeIDtoPanel.get(nodeID).getSampleFreq();

      if(!ws2.saveRoot(nodeID, samplingFrequency))
        JOptionPane.showMessageDialog(WS2GUI.this, "Node "+WS2.intToHexString(nodeID)+" is missing root data.", "Error", JOptionPane.ERROR_MESSAGE);
      if(!ws2.saveRaw(nodeID))
        JOptionPane.showMessageDialog(WS2GUI.this, "Node "+WS2.intToHexString(nodeID)+" is missing raw data.", "Error", JOptionPane.ERROR_MESSAGE);
      ws2.savePowerSpectrum(nodeID);
    }
  } };

  void makePSDataButtonGreen(int nodeID) { if(nodeIDtoPanel.containsKey(nodeID)) nodeIDtoPanel.get(nodeID).getPSDataButton. green(); }
  void makeRawDataButtonGreen(int nodeID){ if(nodeIDtoPanel.containsKey(nodeID)) nodeIDtoPanel.get(nodeID).getRawDataButton.green(); }
  void makeResultButtonGreen(int nodeID) { if(nodeIDtoPanel.containsKey(nodeID)) nodeIDtoPanel.get(nodeID).getResultButton. green(); }
  void makeRootParamButtonGreen(int nodeID){if(nodeIDtoPanel.containsKey(nodeID)) nodeIDtoPanel.get(nodeID).getRootParamButton.green(); }

}
