/*
 * Shows the end-of-session summary: a fixed HTML message, a read-only text area filled by
 * setupResult with numbered correct and incorrect answers, and a Print button. Printing asks for a
 * name, puts a Username line at the top of the text area through setupUserName, and hands the area
 * to ResultPrintable; setupResult must run first for the print to carry the results.
 */
package ca.priveren.harwood.nomen;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

public class ResultDialog extends JDialog {

  JTextArea txaResult = new JTextArea();
  JButton btnPrint = new JButton("Print");
  JLabel lblMsg = new JLabel();

  public ResultDialog(JFrame parent) {
    super(parent);
    setSize(420, 800);
    setResizable(false);
    setTitle("Your Result");
    setLocationRelativeTo(parent);
    setLayout(new FlowLayout());

    // setup all the components in panel
    add(lblMsg);
    add(txaResult);
    add(btnPrint);

    // prepare message for lblMsg
    String strMsg =
        "<HTML><div style='text-align: center;'><h1 style='color:purple;'>"
            + "Session Complete!</h1><p>No more questions left.<p>"
            + "<p>Result for this session is given below.</p>"
            + "<p>Click 'Print' to print copy of the same.</p>"
            + " <p style='padding-top: 6px;'>To start another session, click</p>"
            + " <p>menu Nomen -> Options -> pick your choices...</p>"
            + "<p>and click Start button at the bottom.</p>"
            + "<p style='font-style:italics;padding:4px 0 4px 0;color:#ff66ff;'>"
            + "Hope you enjoyed it!</p></div></HTML>";

    lblMsg.setText(strMsg);

    // setup txaResult properties
    txaResult.setFont(new Font("sans", Font.PLAIN, 12));
    // Read-only, so the printed text is exactly what setupResult and setupUserName wrote.
    txaResult.setEditable(false);

    btnPrint.addActionListener(new ActionListener() {
      
      @Override
      public void actionPerformed(ActionEvent event) {
        // print() below is called without a print dialog, so the job goes to the job's current
        // printer.
        PrinterJob printerjob = PrinterJob.getPrinterJob();

        String strUserName =
            JOptionPane.showInputDialog("Please enter your name?");
        // Cancelling or closing the prompt prints nothing.
        if (strUserName == null)
          return;
        setupUserName(strUserName);

        printerjob.setPrintable(new ResultPrintable(txaResult));

        try {
          printerjob.print();
        } catch (PrinterException exception) {
          // A print failure is only written to standard error; the dialog stays open and nothing
          // is shown to the user.
          System.err.println("Printing error: " + exception);
        }
      }
    });

  }

  public void setupResult(List<String> correctAnswers,
      List<String> wrongAnswers) {
    // Clearing first means calling this again replaces the old summary, including any Username
    // line.
    txaResult.setText("");
    txaResult.append("Date: " + new Date());
    txaResult.append("\n\n*************************************");
    txaResult.append("\n** Nomenclature Quiz Program **");
    txaResult.append("\n*************************************");
    txaResult.append("\n\nThe following questions were answered correctly:");
    txaResult.append("\n----------------------------------------------------------------");
    int i = 0;
    // Numbering starts at 1 per list; an empty list leaves just its heading and rule.
    for (String correctAnswer : correctAnswers) {
      txaResult.append("\n" + (++i) + ". " + correctAnswer);
    }

    txaResult.append("\n\nThe following questions were incorrect:");
    txaResult.append("\n---------------------------------------");
    // Reset so the incorrect list is numbered from 1 again.
    i = 0;
    for (String wrongAnswer : wrongAnswers) {
      txaResult.append("\n" + (++i) + ". " + wrongAnswer);
    }

    txaResult.append("\n\n************************************************");
  }

  public void setupUserName(String strUserName) {

    try {
      // Offset 0 puts the username line above the date. A later print replaces the earlier line.
      if (txaResult.getText().startsWith("Username: "))
        txaResult.getDocument().remove(0, txaResult.getText().indexOf('\n') + 1);
      txaResult.getDocument().insertString(0,
          "Username: " + strUserName + "\n", null);
    } catch (BadLocationException e) {
      // An offset error is only printed; the text area keeps whatever was done before it.
      e.printStackTrace();
    }
  }
}
