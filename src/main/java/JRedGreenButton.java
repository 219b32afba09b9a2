import java.awt.Color;

import javax.swing.JButton;

/* button whose text starts red and can be switched between red and green */
class JRedGreenButton extends JButton
{
  JRedGreenButton(String str)
  {
    super(str);
    // Calling red() here means every new button starts red.
    red();
  }
  
  void red()
  {
    this.setForeground(Color.RED);
  }
  void green()
  {
    this.setForeground(Color.GREEN.darker().darker());
  }
  
}
