/*
 * Shows a fixed-size, non-resizable dialog centred on the parent whose only content is the
 * periodic table image loaded from a classpath resource.
 */
package ca.priveren.harwood.nomen;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class PeriodicTableDialog  extends JDialog{
  public PeriodicTableDialog(JFrame parent){
    super(parent);
    setSize(610, 400);
    setTitle("Nomenclature: - Periodic Table");
    setResizable(false);
    setLocationRelativeTo(parent);
    JLabel lblImage = new JLabel(new ImageIcon(getClass().getResource("/ca/priveren/harwood/nomen/resources/periodictable.png")));
    add(lblImage);
  }
}
