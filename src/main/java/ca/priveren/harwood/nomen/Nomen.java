/*
 * Runs the quiz. It creates the main window, loads ion data from a file and waits for the options
 * dialog's Start button. A session resets the counters and validates the chosen options. It then
 * asks one question at a time until the limit is reached, when the result dialog lists the
 * correctly and wrongly answered questions. Check Answer moves on only after a right answer; Give
 * Up reveals the answer, counts it wrong and moves on. The covalent choice list picks the mode
 * everywhere: empty means ionic questions from a cation and an anion, otherwise covalent ones.
 */
package ca.priveren.harwood.nomen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.JOptionPane;

/**
 * Entry point; orchestrates the GUI, the ion data and the questions.
 */
public class Nomen {
	
	/**
	 * Questions shown so far in this session; askQuestion increments it and stops at
	 * iQuestionMaxLimit.
	 */
	int iQuestionCount = 0;
	/**
	 * Questions per session, shown as the "of" value in the counter panel.
	 */
	int iQuestionMaxLimit= 20;
	int iAnswerWrong = 0;
	int iAnswerRight = 0;
	IonManager ionManager;
	Question question;
	/**
	 * Built when Nomen is constructed; optionsDialog and resultDialog below read from it, which
	 * works because field initializers run in declaration order.
	 */
	MainGUI gui = new MainGUI();
	OptionsDialog optionsDialog = gui.getOptionsDialog();
	int cationChoice; // -1 means no cation selected
	List<Integer> lstAnionChoices;
	String questionChoice;
	/**
	 * Empty means ionic mode; any entry switches parseOptions, askQuestion, setupHelpMenu and
	 * setupHelp to covalent mode.
	 */
	private List<Integer> lstCovalentBondChoices;
	/**
	 * Question texts sorted by outcome; passed to the result dialog at the end and cleared by
	 * startSession.
	 */
	private List <String> correctAnswers = new ArrayList <String>();
	private List <String> wrongAnswers = new ArrayList <String>();
	
	private ResultDialog resultDialog= gui.getResultDialog();

	/**
	 * The window appears before the data loads; if loading fails the process exits with status 1
	 * before the options are shown.
	 */
	public static void main(String[] args) {
		Nomen m = new Nomen();

		m.setupGUI();
		m.loadData("ions.dat");
		m.showOptions();

	}

	/**
	 * Shows the main window and wires its commands.
	 */
	public void setupGUI() {
		
		gui.setLocationRelativeTo(null);
		gui.setVisible(true);
		// Local ICommand wrappers let MainGUI trigger checkAnswer and showAnswer without depending
		// on this class.
		class CommandCheckAnswer implements ICommand {

			@Override
	public void execute() {
		checkAnswer();
	}
	
}
gui.setCheckAnswerCommand(new CommandCheckAnswer());

class CommandGiveUp implements ICommand{

			@Override
			public void execute() {
	showAnswer();
			}
	
		}

		gui.setGiveUpCommand(new CommandGiveUp());
		
		gui.setQuestionStats(0, iQuestionMaxLimit);
		gui.setAnswerStats(0, 0);
		// Input stays off until startSession turns it on, so no command can run while question is
		// still null.
		gui.setInputEnabled(false);

		gui.getOptionsDialog().addStartButtonListner(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The options dialog is hidden before startSession, which may reopen it if
				// parseOptions rejects the choices.
				gui.getOptionsDialog().setVisible(false);
				startSession();
				
			}
		});
	}
	
	
	
	
	/**
	 * l1 is the bold 16-pixel headline in l1Color, and l2 and l3 follow as plain paragraphs in a
	 * centred 200-pixel block. All strings are inserted unescaped as HTML.
	 */
	public String formatResultMessageText(String l1Color, String l1, String l2, String l3){
		
		return new StringBuilder()
		.append("<HTML>")
		.append("<DIV style='text-align:center;width:200px;'>")
		.append("<P style='font-weight:bold;font-size:16px;color:").append(l1Color).append("'>").append(l1).append("</P>")
		.append("<P>").append(l2).append("</P>")
		.append("<P>").append(l3).append("</P>")
		.append("</DIV>")
		.append("</HTML>").toString();
	}
	
	
	/**
	 * Any exception from parsing is printed, shown in a dialog, and ends the program with status
	 * 1, so no session can start without data.
	 */
	public void loadData(String filePath) {
		ionManager = new IonManager();
		try {
			ionManager.parseFile(filePath);
		}
		catch (Exception e) {
			System.out.println("***" + e.getMessage());
			showErrorMessage("Unable to parse file at "+filePath+". Either the file is missing, corrupt or empty. Error details: "+e.getMessage());
			System.exit(1);
		}
	}

	/**
	 * Validate if the required items are provided. An invalid choice reopens the options and
	 * returns false.
	 */
	public boolean parseOptions() {

		// Choices are kept in fields because askQuestion and the help builders read them for the
		// whole session.
		cationChoice = optionsDialog.getCationChoice();
		lstAnionChoices = optionsDialog.getAnionChoices();
		questionChoice = optionsDialog.getQuestionChoice();
		lstCovalentBondChoices = optionsDialog.getCovalentBondsChoices();
		// A question type is always required; a cation and anions are required only in ionic mode.
		// For example, a covalent choice with cationChoice -1 and no anions still passes.
		if (questionChoice.isEmpty()) {
			showErrorMessage("No question type specified. It is required. Please select any one question type.");
			// The options dialog is modal, so this blocks until it closes; a Start pressed there
			// runs a nested startSession before this returns false.
			showOptions();
			return false;
		}

		if (lstCovalentBondChoices.isEmpty()) {
			if (cationChoice == -1) {
				showErrorMessage("No cation specified. It is required. Please select any one cation.");
				showOptions();
				return false;
			} else {
				if (lstAnionChoices.isEmpty()) {
					showErrorMessage("No anion specified. It is required. Select one or more anions.");
					showOptions();
					return false;
				}
			}

		}
		return true;

	}
	
	/**
	 * Index 1 is disabled in covalent mode, where setupHelp gives it no body; the three labels are
	 * rewritten for each session's mode.
	 */
	public void setupHelpMenu(){
		if (lstCovalentBondChoices.isEmpty()) {
			gui.setHelpMenuItemEnabled(true, 1);
			gui.setHelpMenuItemText("List of Cations Used",0);
			gui.setHelpMenuItemText("List of Anions Used ",1);
			gui.setHelpMenuItemText("Help for this specific Question", 2);
		}else{
			gui.setHelpMenuItemEnabled(false, 1);
			gui.setHelpMenuItemText("Help for Covalent Naming", 0);
			gui.setHelpMenuItemText("", 1);
			gui.setHelpMenuItemText("List of all Complex Covalent Compounds",2);
		}
	}
	
	public void setupHelp(){
		// Rebuilds the three help bodies for the current mode and stores them at keys 0 to 2. In
		// ionic mode it reads question, so it must run after askQuestion has created one.
		String strHelp1 = null, strHelp2 = null, strHelp3 = null;
		if (lstCovalentBondChoices.isEmpty()) {
			
				 strHelp1 = new StringBuilder()
						.append("<HTML>")
						.append(getIonHTMLTable(IonManager.CATION_SINGLE))
						.append(getIonHTMLTable(IonManager.CATION_MULTI))
						.append("</HTML>").toString();
				
				strHelp2 = new StringBuilder()
				.append("<HTML>")
				.append(getIonHTMLTable(IonManager.ANION_SIMPLE))
				.append(getIonHTMLTable(IonManager.ANION_OXYACID))
				.append(getIonHTMLTable(IonManager.ANION_DERIVATIVE))
				.append(getIonHTMLTable(IonManager.ANION_HYDROGEN))
				.append(getIonHTMLTable(IonManager.ANION_OTHER))
				.append("</HTML>").toString();
				
				

				// Special help describes the ion pair of the question now on screen, so it changes
				// with every question.
				Ion cation = question.getCation();
				Ion anion = question.getAnion();
				
				strHelp3 = new StringBuilder()
				.append("<HTML>")
				.append("<div style='width:100%;text-align:center;'>")
				.append("<p>The positive ion is ").append(cation.getName()).append(", ").append(cation.getFormula()).append(".</p> ")
				.append("<p>").append((cation.isMultivalent()? "It is multivalent with a charge of +" : "It always has a charge of ")).append(cation.getCharge()).append("</p>")
				.append("<br>")
				.append("<p>The negative ion is ").append(anion.getName()).append(".</p> ")
				.append("<p>Its formula is ").append(anion.getFormula()).append(" and its charge is -").append(anion.getCharge()).append("</p> ")
				.append("</div>")
				.append("</HTML>").toString();
				
				// Arguments are width then height: 300 by 600 for the ion lists, 300 by 150 for
				// the short special help.
				gui.setHelpText(strHelp1, 0,300,600);
				gui.setHelpText(strHelp2, 1, 300,600);
				gui.setHelpText(strHelp3, 2, 300,150);
		}else{
			// Inner HTML width; the dialog width passed below adds 150, giving 450.
			int covHelpDialogWidth = 300;
			strHelp1= new StringBuilder()
			.append("<HTML>")
			.append("<div style='width: ").append(covHelpDialogWidth).append("px;").append("'>")
			.append("<p>")
			.append("There are many exceptions and complications in naming covalent compounds. ")
			.append("Simple covalent compounds are named in the pattern 'nA mB' , where n and m ")
			.append("are Greek words for numbers, and A and B are element names. ")
			.append("B will always end in -ide.").append("</p>")
			.append("<p>").append("For example H2O = dihydrogen monoxide. Never use mono- in front of the first element.")
			.append("So we say 'carbon dioxide' not 'monocarbon dioxide'.<br>")
			
			.append("<u>Note</u> that some of the formulas created by the program from the ions.dat file ")
			.append("might not actually exist. e.g. Si3P4 <br>")
			.append("<u>Also</u> the algorithm does not consider electronegativity, so both NH3 and H3N are randomly generated.")
			.append("<br><br>Here are the numbers in Greek:")
			.append(Ion.getGreekHTMLTable())
			.append("<br><br>").append(getIonHTMLTable(IonManager.COVALENT_SIMPLE))
			.append("</p>").append("</div>").append("</HTML>").toString();
		
			strHelp3 = new StringBuilder()
			.append("<HTML>")
			.append(getIonHTMLTable(IonManager.COVALENT_COMPLEX))
			.append("</HTML>").toString();
			
			gui.setHelpText(strHelp1, 0, covHelpDialogWidth +150, 600); // trying to tune the internal width manually
			
			// strHelp2 is still null here; setupHelpMenu disables item 1 in this mode, so the
			// entry cannot be opened.
			gui.setHelpText(strHelp2, 1, 300, 600);
			
			gui.setHelpText(strHelp3, 2, 300, 600);
		}
	}
	
	
	/**
	 * One HTML table per ion group: a purple heading, then a row per ion with its name, its
	 * formula with subscripts from FormulaFactory, and its charge.
	 */
	public String getIonHTMLTable(int ionGroupId){
		StringBuffer sb = new StringBuffer();
		String strChargeSymbol = "-";
		// Cation groups, CATION_BOTH and COVALENT_SIMPLE get a plus sign; every other group gets
		// minus.
		if(ionGroupId==IonManager.CATION_SINGLE || ionGroupId == IonManager.CATION_MULTI || ionGroupId == IonManager.COVALENT_SIMPLE || ionGroupId==IonManager.CATION_BOTH){ // groups with positive charges
			strChargeSymbol ="+";
		}
		
		if(ionGroupId==IonManager.COVALENT_SIMPLE){
			sb.append("<H3 style='color:purple;'> Covalent - positive oxidation numbers");
		}else
		{
			sb.append("<H3 style='color:purple;'> List of ");
			// Heading text comes from the IonManager label map, keyed by the same group id.
			sb.append(ionManager.getUserLabel().get(ionGroupId));
		}
		sb.append("</H3>");
		
		sb.append("<table style='font-weight:normal;'>");
		
		for(Ion ion:ionManager.getIonGroup(ionGroupId)){
			sb.append("<tr>");
			
			sb.append("<td>");
			sb.append(ion.getName());
			sb.append("</td>");
			
			
			sb.append("<td>");
			sb.append(FormulaFactory.getSubs(ion.getFormula()));
			sb.append("</td>");
			
			
			sb.append("<td>");
			
			// Each character of a multivalent charge string is printed as its own charge, so "23"
			// with sign + becomes +2+3. Single-valued charges print whole, so "2" becomes +2.
			if(ion.isMultivalent()){
				for(int i=0; i<ion.getOriginalCharge().length(); i++){
					sb.append(strChargeSymbol);
					sb.append(ion.getOriginalCharge().charAt(i));
				}
			}else{
				sb.append(strChargeSymbol);
				sb.append(ion.getOriginalCharge());
			}
			sb.append("</td>");
			
			sb.append("</tr>");
		}
		sb.append("</table>");
		
		return sb.toString();
		
	}

	/**
	 * Grades the typed answer and asks the next question when it is right.
	 */

	public void checkAnswer() {
		
		
			
		
				
		// Surrounding spaces are trimmed; any other normalisation is up to Question.checkAnswer.
		boolean result = question.checkAnswer(gui.getAnswer().trim());
		
		if (result == true) {
			
			
			
			JOptionPane.showMessageDialog(gui,
					
					
					formatResultMessageText("green", "CORRECT!","","Well done."),
					"Result",
					
					JOptionPane.PLAIN_MESSAGE );
			// Pre-increment updates the field before display; for example the third right answer
			// shows Y 3.
			gui.setAnswerStats(++iAnswerRight, iAnswerWrong);
			correctAnswers.add(question.getText());
			askQuestion();
			
			
		} else {
			
			
			// A wrong attempt changes no counter and keeps the same question, so the user can
			// retry any number of times.
			JOptionPane.showMessageDialog(gui, formatResultMessageText("red", "INCORRECT!","(Check spelling)", "Try again."), 
				"Result",
				JOptionPane.PLAIN_MESSAGE);
		}
	}

	/**
	 * Shows the current answer in a blocking message, records the question as wrong, then asks the
	 * next one.
	 */
	public void showAnswer() {
		JOptionPane.showMessageDialog(gui,
				formatResultMessageText("purple",question.getAnswer(),"is the correct answer.","Try the next one."),
				
				
						"Correct Answer",
				JOptionPane.PLAIN_MESSAGE );
		gui.setAnswerStats(iAnswerRight, ++iAnswerWrong);
		wrongAnswers.add(question.getText());
		askQuestion();
	}

	/**
	 * Builds and shows the next question, or ends the session by disabling input and opening the
	 * results once iQuestionCount reaches iQuestionMaxLimit.
	 */
	public void askQuestion() {
		if (iQuestionCount < iQuestionMaxLimit) {

			question = new Question();

			

			if (!lstCovalentBondChoices.isEmpty()) {
				
				int iSize = lstCovalentBondChoices.size();
				
				List<Integer> lstAnionKeys = new ArrayList<Integer>();
				// A simple covalent question pairs a covalent-simple ion with a simple anion only.
				lstAnionKeys.add(IonManager.ANION_SIMPLE);
				
				Ion randomCovalentComplex = ionManager.getRandomCovalentComplex();
				Ion randomCovalentSimple = ionManager.getRandomCovalentSimple();
				Ion randomAnion = ionManager.getRandomAnion(lstAnionKeys);
				// Redraws both until their formulas differ, so an element is never paired with
				// itself; the loop ends only when such a pair is drawn.
				while(randomCovalentSimple.getFormula().equals(
						randomAnion.getFormula()))// same element on both sides, pick again
				{
					randomCovalentSimple = ionManager.getRandomCovalentSimple();
					randomAnion = ionManager.getRandomAnion(lstAnionKeys);
					
				}
				
				// A single known choice forces that kind; two choices, or a single unrecognised
				// one, pick complex or simple with equal chance.
				if (iSize == 1 && lstCovalentBondChoices.contains(IonManager.COVALENT_COMPLEX)) {
					question.makeCovalentComplex(randomCovalentComplex);
				} else if (iSize == 1 && lstCovalentBondChoices.contains(IonManager.COVALENT_SIMPLE)) {
					question.makeCovalentSimple(randomCovalentSimple, randomAnion);
				} else {
					boolean isComplex = new Random().nextBoolean();		
					if(isComplex){
					question.makeCovalentComplex(randomCovalentComplex);
					}else{
					question.makeCovalentSimple(randomCovalentSimple, randomAnion);
					}
				}
			}
			else {
				// Ionic mode draws a cation using cationChoice and an anion from the chosen anion
				// groups.
				question.makeNonCovalent(
						ionManager.getRandomCation(cationChoice),
						ionManager.getRandomAnion(lstAnionChoices));
			}
			// The kind of answer requested comes from the question type chosen in the options.
			question.setAskForWhat(questionChoice);
			// Help is rebuilt here because the special help text depends on the new question.
			setupHelp();
			
			gui.setQuestionText(question.getTitle(), question.getBody());	
			// The count rises as each question is shown, so the first displays 1 of 20; after the
			// twentieth, the next call goes to the results.
			gui.setQuestionStats(++iQuestionCount, iQuestionMaxLimit);
		} else {
			gui.setInputEnabled(false);
			showResultDialog();
		}
	
	}

	/**
	 * Counters, both answer lists and the displayed stats are reset before validation, so a
	 * rejected start still shows zeros.
	 */
	public void startSession() {
		
		iQuestionCount = 0;
		iAnswerRight = 0;
		iAnswerWrong = 0;
		correctAnswers.clear(); // fresh start	
		wrongAnswers.clear();
		gui.setAnswerStats(iAnswerRight, iAnswerWrong); // resets it
		gui.setQuestionStats(iQuestionCount, iQuestionMaxLimit);
		
		// askQuestion reads the parsed choices, so parsing must come first. An invalid choice ends
		// this call; a Start pressed in the reopened options has begun its own session.
		if (!parseOptions())
			return;
		gui.setInputEnabled(true);
		askQuestion();
		// Menu labels follow the mode; setupHelp runs again after askQuestion has already built
		// the help once.
		setupHelpMenu();
		setupHelp();
		}

	public void showOptions() {
		optionsDialog.setVisible(true);
	}

	public void showErrorMessage(String msg) {
		JOptionPane.showMessageDialog(gui, msg);
	}
	
	/**
	 * Hands both answer lists to the result dialog, which is modal, so this blocks until it is
	 * closed.
	 */
	public void showResultDialog(){
		resultDialog.setupResult(correctAnswers, wrongAnswers);
		resultDialog.setVisible(true);
		
	}

}
