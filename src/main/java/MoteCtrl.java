/*
 * Builds one row of the window for a single node: a centered hex label of its ID, an editable
 * field seeded with its sampling frequency, and four buttons whose listeners each send the
 * matching WS2 request for this node. The buttons are package-visible fields, which lets other
 * code reach and click them. getSampleFreq reads the field back at call time, so edits made after
 * construction count.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One mote's row under WS2GUI's header: node ID, sampling frequency and the four request buttons.
 */
class MoteCtrl extends JPanel
{
  final JRedGreenButton getPSDataButton    = new JRedGreenButton("Get PS Data");
  final JRedGreenButton getRawDataButton   = new JRedGreenButton("Get Raw Data");
  final JRedGreenButton getResultButton    = new JRedGreenButton("Get Result");
  final JRedGreenButton getRootParamButton = new JRedGreenButton("Get Root Param");
  private final JTextField sampleFreqField;

  MoteCtrl(final WS2 ws2, final int nodeID, float sampleFreq)
  {
    // One row; its six columns line up with the header's.
    super(new GridLayout());

    JLabel label = new JLabel(WS2.intToHexString(nodeID));
    label.setHorizontalAlignment(JLabel.CENTER);
    add(label);
    // Seeded with Float's string form, such as 100.0 for 100f.
    sampleFreqField = new JTextField(""+sampleFreq);
    add(sampleFreqField);
    add(getPSDataButton);
    add(getRawDataButton);
    add(getResultButton);
    add(getRootParamButton);

    // Each listener captures nodeID, so a click always requests data for this row's node and no
    // other.
    getPSDataButton.addActionListener( new ActionListener(){ public @Override void actionPerformed(ActionEvent evt) {
      ws2.getPSData(nodeID);
    } } );
    getRawDataButton.addActionListener( new ActionListener(){ public @Override void actionPerformed(ActionEvent evt) {
      ws2.getRawData(nodeID);
    } } );
    getResultButton.addActionListener( new ActionListener(){ public @Override void actionPerformed(ActionEvent evt) {
      ws2.getResult(nodeID);
    } } );
    getRootParamButton.addActionListener( new ActionListener(){ public @Override void actionPerformed(ActionEvent evt) {
      ws2.getRootParam(nodeID);
    } } );
  }

  /** The sampling frequency in the text field, Hz. */
  float getSampleFreq()
  {
    // Parsed on each call, so empty or non-numeric text throws NumberFormatException to the
    // caller.
    return Float.parseFloat(sampleFreqField.getText());
  }
}
