/*
 * Builds Question objects straight from Ion values, with no file or window, and checks the names
 * and formulas they produce and how checkAnswer compares replies. The ionic and covalent helpers
 * wrap the two make methods.
 */
package ca.priveren.harwood.nomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuestionTest {

	/**
	 * Ions take a name, a formula and a charge, with the charge as a string.
	 */
	Ion nitrate = new Ion("nitrate", "NO3", "1");
	Ion oxide = new Ion("oxide", "O", "2");

	Question ionic(Ion cation, Ion anion) {
		Question q = new Question();
		q.makeNonCovalent(cation, anion);
		return q;
	}

	Question covalent(Ion element, Ion anion) {
		Question q = new Question();
		q.makeCovalentSimple(element, anion);
		return q;
	}

	@Test
	public void polyatomicIonIsInParenthesesOnlyWhenItsCountIsAboveOne() {
		// Calcium 2+ needs two nitrates, giving parentheses. Ammonium pairs one to one with
		// nitrate, so it has none, but two ammonium per oxide give (NH4)2.
		assertEquals("Ca(NO3)2", ionic(new Ion("calcium", "Ca", "2"), nitrate).getFormula());
		assertEquals("NH4NO3", ionic(new Ion("ammonium", "NH4", "1"), nitrate).getFormula());
		assertEquals("(NH4)2O", ionic(new Ion("ammonium", "NH4", "1"), oxide).getFormula());
	}

	@Test
	public void multivalentCationIsNamedWithItsRomanCharge() {
		// The charge "23" lets either 2 or 3 be chosen. The test reads the chosen charge back and
		// expects FeO for 2 or Fe2O3 for 3.
		Question q = ionic(new Ion("iron", "Fe", "23"), oxide);
		boolean two = q.getCation().getCharge().equals("2");
		assertEquals(two ? "iron(II) oxide" : "iron(III) oxide", q.getName());
		assertEquals(two ? "FeO" : "Fe2O3", q.getFormula());
	}

	@Test
	public void covalentNameDropsLeadingMonoAndWritesMonoxide() {
		assertEquals("carbon dioxide", covalent(new Ion("carbon", "C", "4"), oxide).getName());
		// Hydrogen's charge of 1 against oxide's 2 gives two hydrogens and one oxygen, named
		// dihydrogen monoxide.
		Question water = covalent(new Ion("hydrogen", "H", "1"), oxide);
		assertEquals("dihydrogen monoxide", water.getName());
		assertEquals("H2O", water.getFormula());
	}

	@Test
	public void namesCompareIgnoringCaseAndFormulasExactly() {
		Question q = ionic(new Ion("calcium", "Ca", "2"), oxide);
		q.setAskForWhat(Question.ASK_FOR_NAME);
		assertTrue(q.checkAnswer("Calcium OXIDE"));
		q.setAskForWhat(Question.ASK_FOR_FORMULA);
		// Formulas must match case exactly, so "cao" fails where "CaO" passes.
		assertFalse(q.checkAnswer("cao"));
		assertTrue(q.checkAnswer("CaO"));
	}
}
