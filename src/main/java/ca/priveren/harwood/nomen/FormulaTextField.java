package ca.priveren.harwood.nomen;

import javax.swing.JTextField;

/**
 * Shows subscripted formulas while getText still hands callers plain ASCII.
 */
public class FormulaTextField extends JTextField {

    FormulaDocument formulaDoc = new FormulaDocument();

    public FormulaTextField() {
        super();
        // The document must be replaced here, or typed digits would not be subscripted.
        setDocument(formulaDoc);
    }

    @Override
    public String getText() {

        // Get the original string, and then convert any 
        // superscript or subscript characters back to 
        // normal numbers.
        String formulaText = super.getText();
        String plainText = FormulaFactory.getText(formulaText);
        return plainText;
    }
}
