/*
 * Document model that runs every inserted string, typed, pasted or set, through
 * FormulaFactory.getSubs, so digits and + - = are stored as subscripts.
 */
package ca.priveren.harwood.nomen;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class FormulaDocument extends PlainDocument {

    public FormulaDocument() {
        super();
    }

    @Override
    public void insertString( int offset, 
            String string, 
            AttributeSet attr ) throws BadLocationException {

        super.insertString( offset, FormulaFactory.getSubs(string), attr );
    }
}
