/*
 * Draws the result text area onto one printed page, line by line, starting at the page's imageable
 * origin.
 */
package ca.priveren.harwood.nomen;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JTextArea;

class ResultPrintable implements Printable {

  JTextArea txaResult;
  String strUserName;

  public ResultPrintable(JTextArea txaResult) {
    this.txaResult = txaResult;
  }

  public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
      throws PrinterException {
    String strText = null;

    // Any index from 1 up reports no page, so the job has exactly one page; repeated calls for
    // page 0 redraw the same content.
    if ((pageIndex >= 1))
      return (Printable.NO_SUCH_PAGE);

    int x = (int) pageFormat.getImageableX();
    int y = (int) pageFormat.getImageableY();

    graphics.translate(x, y);

    graphics.setColor(Color.black);

    int lineCount = txaResult.getLineCount();

    strText = txaResult.getText();

    for (int lineNumber = 0; lineNumber < lineCount; lineNumber++) {

      try {
        int lineStart = txaResult.getLineStartOffset(lineNumber);
        int lineEnd = txaResult.getLineEndOffset(lineNumber);
        strText = txaResult.getText(lineStart, lineEnd - lineStart);
      } catch (Exception exception) {
        System.out.println("Printing error:" + exception);
      }

      graphics.drawString(strText, 0, (lineNumber + 1) * 20);
    }

    return (Printable.PAGE_EXISTS);

  }
}
