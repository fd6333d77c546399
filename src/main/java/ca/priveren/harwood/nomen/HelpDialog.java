/*
 * Help window whose text sits in a scrollable JLabel. Callers change the title and text through
 * setTitleAndText and resize it through setWidthAndHeight.
 */
package ca.priveren.harwood.nomen;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class HelpDialog extends JDialog {

   private JLabel label;

   public HelpDialog(JFrame parent) {
      super(parent);
      this.setSize(300,600);
      this.setResizable(false);
      this.setTitle("Help");
      this.setLocationRelativeTo(parent);

      // The placeholder text is replaced by setTitleAndText. Text that starts with <html> is
      // rendered as HTML.
      this.label = new JLabel("help text");
      this.label.setBorder(new EmptyBorder(10,10,10,10));

      JScrollPane scroller = new JScrollPane( label );
      this.add( scroller );
   }

   public void setTitleAndText( String title, String text ) {
      // change the Title
      this.setTitle( "Help: " + title );
      // change label text
      this.label.setText( text );
   }

    /**
     * Resizing in code still works even though setResizable(false) stops the user from dragging
     * the edges.
     */
    public void setWidthAndHeight(int width, int height) {
        this.setSize(width, height);
    }
}
