/*
 * Shows a fixed-size dialog centred on its parent that cannot be resized. Its title is built from
 * the two version constants, and its only content is an HTML label with credit, licensing and
 * contact text.
 */
package ca.priveren.harwood.nomen;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class AboutDialog extends JDialog {

    /**
     * The major and minor numbers are joined with a dot in the title, so 6 and 11 read "6.11".
     */
    static final int versionMajor 	= 6;
    static final int versionMinor 	= 11;
    
    public AboutDialog(JFrame parent) {
       super(parent);
       this.setSize(320, 280);
       this.setResizable(false);
       this.setTitle("About Nomenclature: version " + versionMajor + "." + versionMinor);
       // Centring uses the size already set, so setSize has to come before this call.
       this.setLocationRelativeTo(parent);
       
       // JLabel renders text that starts with <HTML> as HTML, which supplies the centring, colours
       // and padding.
       String text = "<HTML><DIV style='font-weight:normal; text-align: center;'>" + 
               "<P>This program is written by </P>" +
               "<div style='color:purple;font-weight:bold;padding:5px 0 5px 0;'>Alex Morgan</span></div>" + 
               "<div>and</div>" + 
               "<div style='color:purple;font-weight:bold;padding:5px 0 5px 0;'>CodeHelper<br /><span style='font-weight:normal;'>(codehelper@mail.example)</span></div>" +
               "<div style='padding-bottom:5px;'>It is free for trial purposes, but you must pay a small registration fee if you want to continue to use it.</div>" +
               "<P>Contact <span style='color:purple;font-weight:bold;'>'licensing@chemsoft.example'</span> for licensing information or see the webpage</P>" +
               "<div style='color:purple;font-weight:bold;padding-top:5px;'>'http://chemsoft.example/app'</div></DIV></HTML>";

       JLabel  label = new JLabel(text);
       // A 10-pixel empty border keeps the text off the dialog edges.
       label.setBorder(new EmptyBorder(10,10,10,10));
       add(label);
    }
}
