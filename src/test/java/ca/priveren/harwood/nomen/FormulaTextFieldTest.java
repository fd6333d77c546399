package ca.priveren.harwood.nomen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormulaTextFieldTest {

	@Test
	public void typedDigitsShowAsSubscriptsButGetTextIsPlain() throws Exception {
		FormulaTextField field = new FormulaTextField();
		// What a typed key does in a text field.
		field.replaceSelection("H2O");
		assertEquals("H\u2082O", field.getDocument().getText(0, field.getDocument().getLength()));
		assertEquals("H2O", field.getText());
	}
}
