/*
 * Drives whole sessions through the real windows. open() builds a Nomen and loads test.dat,
 * start() picks options, and answer, question, stats and help read back through Gui what the
 * windows show. The nomen and field fields are set only by open(), so every test that uses them
 * calls it first; job01 and job12 launch the program their own way instead. closeWindows disposes
 * all windows after each test, so Gui.showing in the next test cannot find a stale dialog.
 */
package ca.priveren.harwood.nomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.swing.DebugGraphics;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.junit.After;
import org.junit.Test;

/**
 * One test a job of the program, through the windows that Nomen.main opens. The data file
 * test.dat holds one ion per group, so each question is known in advance.
 */
public class JobsTest {

	/**
	 * Set by open(); field is the answer box that keys and typed text are sent to.
	 */
	Nomen nomen;
	FormulaTextField field;

	/** What Nomen.main does, with the test data; the options dialog is used without being shown. */
	void open() throws Exception {
		nomen = new Nomen();
		nomen.setupGUI();
		nomen.loadData("test.dat");
		// Takes the first FormulaTextField in the main window's content pane.
		field = Gui.find(nomen.gui.getContentPane(), FormulaTextField.class, f -> true);
	}

	/** Clicks the choices in the options dialog, then Start. */
	void start(String... choices) throws Exception {
		// Choices are clicked in the order given, before Start.
		for (String choice : choices)
			Gui.click(nomen.optionsDialog, choice);
		Gui.click(nomen.optionsDialog, "Start");
	}

	/** Types the answer, presses Enter and returns the result message. */
	String answer(String text) throws Exception {
		Gui.type(field, text);
		Gui.key(field, KeyEvent.VK_ENTER);
		// closeMessage waits up to about five seconds for the result box, presses OK and returns
		// its message.
		return Gui.closeMessage(null);
	}

	String question() {
		// The question label is the one whose text contains "compound".
		return Gui.label(nomen.gui.getContentPane(), "compound");
	}

	String stats() {
		// Both labels are in the menu bar and hold markup such as ">1</SPAN> of ". As job04 and
		// job05 show, "Y" rises on a correct answer and "N" on giving up.
		return Gui.label(nomen.gui.getJMenuBar(), "Question(s)") + Gui.label(nomen.gui.getJMenuBar(), "Answer(s)");
	}

	@After
	public void closeWindows() throws Exception {
		// Disposal runs on the event thread and takes every window, including those left by
		// Nomen.main in job01.
		Gui.run(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	@Test
	public void job01_startLoadsBundledDataAndShowsMainWindowAndOptions() throws Exception {
		// Nomen.main runs on its own thread because it is expected to return only once Start is
		// clicked, as the join and isAlive checks assert.
		Thread main = new Thread(() -> Nomen.main(new String[0]));
		main.start();
		OptionsDialog options = Gui.showing(OptionsDialog.class);
		MainGUI gui = Gui.showing(MainGUI.class);
		assertEquals("Nomenclature: Questions", gui.getTitle());
		Gui.click(options, "Start");
		main.join(5000);
		assertFalse(main.isAlive());
		assertTrue(Gui.label(gui.getContentPane(), "compound").contains("Enter the formula for this compound:"));
	}

	@Test
	public void job02_ionicSessionAfterAMissingAnionStartsAtQuestionOne() throws Exception {
		open();
		// These clicks leave no anion group, so Start shows a message and the options dialog shows
		// again, which must happen before the next clicks.
		start("Multi Oxidation State", "Simple Ions");
		assertTrue(Gui.closeMessage(null).startsWith("No anion specified"));
		Gui.showing(OptionsDialog.class);
		start("Oxy-Acid Ions");
		// The failed start did not use up a question, since the counter still reads 1.
		assertTrue(stats().contains(">1</SPAN> of "));
		assertTrue(question().contains(">iron(II"));
		// Iron takes either of its charges, and the F3 help agrees with the answer.
		Set<String> answers = new HashSet<>();
		// Nineteen give-ups take the session from question 1 to question 20 without ending it,
		// because job06 shows that the twentieth close ends a session. By the last one, the set
		// must hold both charges of iron.
		for (int i = 0; i < 19; i++) {
			// The message writes subscripts as Unicode digits, unlike getFormula's plain "CO2".
			String answer = help(KeyEvent.VK_F3).contains("charge of +2") ? "iron(II) nitrate = Fe(NO₃)₂"
					: "iron(III) nitrate = Fe(NO₃)₃";
			Gui.key(field, KeyEvent.VK_ESCAPE);
			assertTrue(Gui.closeMessage(null).contains(answer));
			answers.add(answer);
		}
		assertEquals(2, answers.size());
	}

	@Test
	public void job03_covalentSessionsAskSimpleAndComplexCompounds() throws Exception {
		open();
		Gui.click(nomen.optionsDialog, "Simple Covalent");
		// Choosing Simple Covalent disables the ionic option Single Oxidation State.
		assertFalse(Gui.button(nomen.optionsDialog, "Single Oxidation State").isEnabled());
		start();
		assertTrue(question().contains(">carbon dioxide<"));
		assertEquals("CO2", nomen.question.getFormula());
		start("Simple Covalent", "Complex Covalent");
		assertTrue(question().contains(">water<"));
		assertEquals("H2O", nomen.question.getFormula());
	}

	@Test
	public void job04_checkAnswerKeepsAWrongQuestionAndMovesOnWhenRight() throws Exception {
		open();
		start("Simple Ions", "Oxy-Acid Ions");
		// "Ca(NO3)" lacks its count, so the question stays at 1 with Y 0. The wrong text stays in
		// the field, so typing "2" makes "Ca(NO3)2".
		assertTrue(answer("Ca(NO3)").contains("INCORRECT!"));
		assertTrue(stats().contains(">1</SPAN> of ") && stats().contains("Y 0"));
		Gui.type(field, "2");
		// The Check Answer button is checked the same way as Enter in answer().
		Gui.click(nomen.gui.getContentPane(), "Check Answer");
		assertTrue(Gui.closeMessage(null).contains("CORRECT!"));
		assertTrue(stats().contains(">2</SPAN> of ") && stats().contains("Y 1"));
	}

	@Test
	public void job05_giveUpShowsTheAnswerAndMovesOn() throws Exception {
		open();
		start();
		// Escape gives up: the answer is shown, the counter moves to 2 and N becomes 1.
		Gui.key(field, KeyEvent.VK_ESCAPE);
		assertTrue(Gui.closeMessage(null).contains("calcium oxide = CaO"));
		assertTrue(stats().contains(">2</SPAN> of ") && stats().contains("N 1"));
	}

	@Test
	public void job06_sessionEndsAfterTwentyQuestionsWithTheResult() throws Exception {
		open();
		start();
		// One correct answer and 19 give-ups make the twenty questions that end the session.
		answer("CaO");
		for (int i = 0; i < 19; i++) {
			Gui.click(nomen.gui.getContentPane(), "I Give Up");
			Gui.closeMessage(null);
		}
		String result = Gui.showing(ResultDialog.class).txaResult.getText();
		assertFalse(field.isEnabled());
		// The correct list and the incorrect list are each numbered from 1. The 19 give-ups
		// therefore end at "19.", and "20. " never appears.
		int wrong = result.indexOf("were incorrect");
		assertTrue(result.indexOf("1. Enter the formula for this compound: calcium oxide") < wrong);
		assertTrue(result.indexOf("19. Enter the formula for this compound: calcium oxide") > wrong);
		assertFalse(result.contains("20. "));
	}

	@Test
	public void job07_printPutsTheNameFirstAndDrawsTheResultOnOnePage() throws Exception {
		open();
		// With a limit of one, a single give-up ends the session and opens the result dialog.
		nomen.iQuestionMaxLimit = 1;
		start();
		Gui.click(nomen.gui.getContentPane(), "I Give Up");
		Gui.closeMessage(null);
		ResultDialog result = Gui.showing(ResultDialog.class);
		Gui.click(result.getContentPane(), "Print");
		// This first prompt is closed with null input, and no Username line is added to the
		// result.
		Gui.closeMessage(null);
		assertFalse(result.txaResult.getText().contains("Username"));
		Gui.click(result.getContentPane(), "Print");
		assertEquals("Please enter your name?", Gui.closeMessage("Ann"));

		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// DebugGraphics with LOG_OPTION writes each drawing call to this stream. The strings and
		// positions that print() draws can then be read without a printer.
		DebugGraphics.setLogStream(new PrintStream(log, true));
		DebugGraphics graphics = new DebugGraphics(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB).getGraphics());
		graphics.setDebugOptions(DebugGraphics.LOG_OPTION);
		ResultPrintable printable = new ResultPrintable(result.txaResult);
		// Page 0 exists and page 1 does not, so the result fits on one page.
		assertEquals(Printable.PAGE_EXISTS, printable.print(graphics, new PageFormat(), 0));
		assertEquals(Printable.NO_SUCH_PAGE, printable.print(graphics, new PageFormat(), 1));
		String drawn = log.toString();
		// The name line is drawn first, at x 0 and y 20, with its newline included in the drawn
		// string.
		assertTrue(drawn.contains("\"Username: Ann\n\" at: java.awt.Point[x=0,y=20]"));
		assertTrue(drawn.contains("\"1. Enter the formula for this compound: calcium oxide\n\""));
	}

	/** Opens the help item for the key, as the key does, and returns the dialog's title and text. */
	String help(int keyCode) throws Exception {
		// The key goes to the answer field, which opens the dialog. Hiding it afterwards keeps the
		// next help() call from finding this dialog through Gui.showing.
		Gui.key(field, keyCode);
		HelpDialog dialog = Gui.showing(HelpDialog.class);
		String text = dialog.getTitle() + Gui.find(dialog.getContentPane(), JLabel.class, l -> true).getText();
		Gui.hide(dialog);
		return text;
	}

	@Test
	public void job08_helpKeysShowTheIonicAndCovalentHelp() throws Exception {
		open();
		start();
		// F1 lists cations, F2 covers anions such as nitrate, and F3 hints at the current
		// question.
		assertTrue(help(KeyEvent.VK_F1).startsWith("Help: List of Cations Used"));
		assertTrue(help(KeyEvent.VK_F2).contains("nitrate"));
		assertTrue(help(KeyEvent.VK_F3).contains("The positive ion is calcium, Ca."));

		start("Complex Covalent");
		String covalent = help(KeyEvent.VK_F1);
		assertTrue(covalent.contains("tetra") && covalent.contains("carbon"));
		// The F2 item is found by its accelerator and is disabled in covalent sessions.
		assertFalse(Gui.find(nomen.gui.getJMenuBar(), JMenuItem.class,
				m -> KeyStroke.getKeyStroke("F2").equals(m.getAccelerator())).isEnabled());
		assertTrue(help(KeyEvent.VK_F3).contains("water"));
	}

	@Test
	public void job09_periodicTableShowsItsImage() throws Exception {
		open();
		Gui.click(nomen.gui.getJMenuBar(), "Periodic Table...");
		PeriodicTableDialog dialog = Gui.showing(PeriodicTableDialog.class);
		assertEquals(610, Gui.find(dialog.getContentPane(), JLabel.class, l -> true).getIcon().getIconWidth());
	}

	@Test
	public void job10_aboutShowsTheVersion() throws Exception {
		open();
		Gui.click(nomen.gui.getJMenuBar(), "About Nomen");
		assertEquals("About Nomenclature: version 6.11", Gui.showing(AboutDialog.class).getTitle());
	}

	@Test
	public void job11_optionsAgainStartsAFreshSession() throws Exception {
		open();
		start();
		answer("CaO");
		// Options... starts a new session, which resets the counter to 1 and Y to 0 after the
		// earlier correct answer.
		Gui.click(nomen.gui.getJMenuBar(), "Options...");
		Gui.showing(OptionsDialog.class);
		start("Multi Oxidation State");
		assertTrue(stats().contains(">1</SPAN> of ") && stats().contains("Y 0"));
		assertTrue(question().contains(">iron(II"));
	}

	@Test
	public void job12_exitEndsTheProgram() throws Exception {
		// The exit runs in a child JVM on the same classpath, so System.exit cannot end the test
		// JVM. An exit value of 0 rather than 3 shows the program ended during the click.
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), JobsTest.class.getName()).inheritIO().start();
		assertTrue(child.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, child.exitValue());
	}

	/** Run by job12 in its own JVM: chooses Nomen > Exit, and fails with status 3 if it returns. */
	public static void main(String[] args) throws Exception {
		// Only setupGUI is needed, because no data file is read before Exit.
		Nomen nomen = new Nomen();
		nomen.setupGUI();
		Gui.click(nomen.gui.getJMenuBar(), "Exit");
		System.exit(3);
	}
}
