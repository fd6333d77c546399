/*
 * Checks that IonManager reads an ion file section by section and refuses malformed or missing
 * files. It also checks how getLCM pairs two charges. Each test reads a temporary file made by
 * file(...) or the bundled ions.dat, then reads groups back by the group constants.
 */
package ca.priveren.harwood.nomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class IonManagerTest {

	/**
	 * JUnit makes a new test object for each test, so every test starts with an empty manager.
	 */
	IonManager manager = new IonManager();

	String file(String text) throws Exception {
		File f = File.createTempFile("ions", ".dat");
		f.deleteOnExit();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f.getPath();
	}

	@Test
	public void parseFileSkipsCommentsAndBlankLinesAndMatchesHeadersIgnoringCase() throws Exception {
		manager.parseFile(file("; ions\n\n[Cations-MONOVALENT]\n; sodium next\nsodium,Na,1\n\n[covalent-complex]\nwater,H2O\n"));
		assertEquals("sodium", manager.getIonGroup(IonManager.CATION_SINGLE).get(0).getName());
		// A size of one shows the comment line inside the section was not read as an ion.
		assertEquals(1, manager.getIonGroup(IonManager.CATION_SINGLE).size());
		assertEquals("H2O", manager.getIonGroup(IonManager.COVALENT_COMPLEX).get(0).getFormula());
	}

	@Test
	public void parseFileRejectsCorruptAndMissingFiles() throws Exception {
		String beforeHeader = file("sodium,Na,1\n[cations-monovalent]\n");
		assertThrows(Exception.class, () -> new IonManager().parseFile(beforeHeader));
		// A cation line needs three fields, while the covalent line in the first test is read with
		// two.
		String wrongFieldCount = file("[cations-monovalent]\nsodium,Na\n");
		assertThrows(Exception.class, () -> new IonManager().parseFile(wrongFieldCount));
		assertThrows(Exception.class, () -> new IonManager().parseFile("no-such-ions.dat"));
	}

	@Test
	public void bundledDataFillsEverySectionThatASessionReads() throws Exception {
		manager.parseFile("ions.dat");
		// Groups run from 0 to COVALENT_COMPLEX, with CATION_BOTH left out; a failing group is
		// named by its user label.
		for (int group = 0; group <= IonManager.COVALENT_COMPLEX; group++)
			if (group != IonManager.CATION_BOTH)
				assertFalse(manager.getUserLabel().get(group), manager.getIonGroup(group).isEmpty());
	}

	/** posQ, negQ, posCH and negCH of getLCM, separated by spaces. */
	String lcm(String positive, String negative) {
		LcmCharges c = IonManager.getLCM(positive, negative);
		return c.posQ + " " + c.negQ + " " + c.posCH + " " + c.negCH;
	}

	@Test
	public void getLCMReducesOnlyWhenOneChargeDividesTheOther() {
		// ("4","2") gives posQ 2, negQ 1, posCH "2" and an empty negCH; ("2","4") mirrors this;
		// ("2","3") keeps both charges.
		assertEquals("2 1 2 ", lcm("4", "2"));
		assertEquals("1 2  2", lcm("2", "4"));
		assertEquals("2 3 2 3", lcm("2", "3"));
	}
}
