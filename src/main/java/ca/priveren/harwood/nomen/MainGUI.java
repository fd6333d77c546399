/*
 * Builds the quiz window. It has three rows: a centred question label, an answer field, and Give
 * Up and Check Answer buttons. A Nomen menu, a Help menu and a question and answer counter panel
 * sit on the menu bar. The controller drives the window through public setters for question text,
 * counters, help entries and input enablement. It plugs in behaviour by passing ICommand objects,
 * which fire from the buttons or from Enter and Escape in the answer field. Help items are
 * addressed by index 0 to 2, both in lstMenuItems and in lstHelp, which setHelpText fills.
 */
package ca.priveren.harwood.nomen;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Main window: a question label, an answer field and two buttons, plus the menu bar.
 * It delegates options, help, periodic table, about and results to their dialog boxes.
 */
public class MainGUI extends JFrame {

	/** The top-level menu bar. */
	private JMenuBar menuBar ;
	
	
	
	
	private JLabel lblQuestion;

	/**
	 * Counter panel placed at the right end of the menu bar; it holds the question count label and
	 * the answer count label.
	 */
	private JPanel jpStatistics;
	private JLabel lblQuestionCount;
	private JLabel lblAnswerCount;
	
	/**
	 * Assigned only after the setup methods have built the widgets; menu listeners read them at
	 * click time, when the constructor has finished.
	 */
	private final PeriodicTableDialog periodicDialog;
	private final OptionsDialog optionsDialog;
	private final HelpDialog helpDialog;
	private final AboutDialog aboutDialog;
	
	
	private JButton btnGiveUp;
	private JButton btnCheckAnswer;
	private FormulaTextField txfAnswer;
private JMenuItem mniHelp3;
private JMenuItem mniHelp2;
private JMenuItem mniHelp1;
/**
 * Help items in index order 0, 1, 2; the index is the key used by setHelpMenuItemText,
 * setHelpMenuItemEnabled and the lstHelp lookup.
 */
private List<JMenuItem> lstMenuItems = new ArrayList<JMenuItem>();

/**
 * Body and size for one help entry; when width and height are both zero or less, the help dialog
 * keeps its current size.
 */
private class Help{
	int height;
	int width;
	String body;
}

/**
 * Help entries looked up by menu index; empty until setHelpText is first called.
 */
private List<Help> lstHelp = new ArrayList<Help>();

private ResultDialog resultDialog;

/**
 * Widgets and menus come first, then the dialogs with this frame as owner. Because options, help,
 * about and result are made modal, setVisible(true) on them blocks the caller until they are
 * hidden.
 */
public MainGUI(){
	setupBasic();
	setupMenuBar();
	setupControls();
	periodicDialog = new PeriodicTableDialog(this);
	optionsDialog = new OptionsDialog(this);
	helpDialog = new HelpDialog(this);
	aboutDialog = new AboutDialog(this);
	resultDialog = new ResultDialog(this);
	aboutDialog.setModal(true);
	helpDialog.setModal(true);
	optionsDialog.setModal(true);
	resultDialog.setModal(true);
	// Hiding rather than disposing lets the one help dialog instance be reshown by every help
	// item.
	helpDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
}


private void setupBasic() {
		this.setSize(500, 300); // could also use preferred size
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setTitle("Nomenclature: Questions");
		this.setResizable(false); // keep the fixed size
		Container container = getContentPane();
		// Three equal rows with a 16-pixel vertical gap, filled in the order setupControls adds
		// them: question label, answer panel, button panel.
		container.setLayout(new GridLayout(3,1,0,16)); // question, answer and buttons stacked in rows
	}

private void setupMenuBar() {
		
	    menuBar = new JMenuBar();
	   
	    //## Nomen menu
		JMenu menuNomen = new JMenu("Nomen");
		menuNomen.setMnemonic(KeyEvent.VK_N);
		
		//### Options
		JMenuItem mniOptions = new JMenuItem("Options...");
		mniOptions.setMnemonic(KeyEvent.VK_O);
		mniOptions.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				optionsDialog.setVisible(true);
			}
		});
		
		//### Periodic Table
		JMenuItem mniPeriodic = new JMenuItem("Periodic Table...");
		mniPeriodic.setMnemonic(KeyEvent.VK_P);
		mniPeriodic.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				periodicDialog.setVisible(true);
			}
		});
		
		//### Exit
		JMenuItem mniExit = new JMenuItem("Exit");
		mniExit.setMnemonic(KeyEvent.VK_X);
		mniExit.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Goes through exit, which hides and disposes the frame before ending the JVM with
				// status 0.
				exit(0); 
			}
		});
		
		
		//## Help Menu
		JMenu menuHelp = new JMenu("Help");
		menuHelp.setMnemonic(KeyEvent.VK_H);
		
		//### Cation Help
		mniHelp1 = new JMenuItem("F1=Cation Help");
		mniHelp1.setAccelerator(KeyStroke.getKeyStroke("F1"));
		
		//### Anion Help
		mniHelp2 = new JMenuItem("F2=Anion Help");
		mniHelp2.setAccelerator(KeyStroke.getKeyStroke("F2"));
		
		//### Special Help
		mniHelp3 = new JMenuItem("F3=Special Help");
		mniHelp3.setAccelerator(KeyStroke.getKeyStroke("F3"));
		
		lstMenuItems.add(mniHelp1); lstMenuItems.add(mniHelp2); lstMenuItems.add(mniHelp3);
		
		// Each help item shows the lstHelp entry at its own index, titled with the item's current
		// text, which setHelpMenuItemText may have changed since setup.
		for(int i=0; i<lstMenuItems.size(); i++)
		{
			final int key = i; // needed to use in the closure
			final JMenuItem mni = lstMenuItems.get(key);
			mni.addActionListener(new ActionListener() {				
				public void actionPerformed(ActionEvent e) {
					// Before the first session starts, setHelpText has not run and there is no help.
					if (key >= lstHelp.size())
						return;
					Help help = lstHelp.get(key);
					helpDialog.setTitleAndText(mni.getText(),help.body);
				
					// Size is applied only when a dimension is positive; for example 300 by 150
					// resizes, while 0 by 0 keeps the previous size.
					if(help.width >0 || help.height >0)
					{
						helpDialog.setWidthAndHeight(help.width, help.height);
					}
					helpDialog.setVisible(true);
				}
			});
		}
		
		//### About
		JMenuItem mniAbout = new JMenuItem("About Nomen");
		mniAbout.setMnemonic(KeyEvent.VK_A);
		mniAbout.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				aboutDialog.setVisible(true);
			}
		});
		
		//## Stats
		jpStatistics = new JPanel();
	    lblQuestionCount = new JLabel();
		lblAnswerCount = new JLabel();
		jpStatistics.setMaximumSize(new Dimension(100,40));
		jpStatistics.setLayout(new BoxLayout(jpStatistics,BoxLayout.LINE_AXIS));
		jpStatistics.add(lblQuestionCount);
		jpStatistics.add(Box.createRigidArea(new Dimension(10,1)));
		jpStatistics.add(lblAnswerCount);
		jpStatistics.add(Box.createRigidArea(new Dimension(10,1)));
		
		//## Construction
		menuNomen.add(mniOptions);
		menuNomen.add(mniPeriodic);
		menuNomen.addSeparator();
		menuNomen.add(mniExit);
		
		menuHelp.add(mniHelp1);
		menuHelp.add(mniHelp2);
		menuHelp.add(mniHelp3);
		menuHelp.addSeparator();
		menuHelp.add(mniAbout);
		
		menuBar.add(menuNomen);
		menuBar.add(menuHelp);	
		// Glue takes the spare width, so the counter panel is pushed to the right edge of the menu
		// bar.
		menuBar.add(Box.createHorizontalGlue());
		menuBar.add(jpStatistics);
		
		setJMenuBar(menuBar);
	}

private void setupControls() {
		
		
		lblQuestion = new JLabel();
		lblQuestion.setHorizontalAlignment(SwingConstants.CENTER);
		
		
		
		
		btnGiveUp = new JButton("I Give Up");
		btnGiveUp.setBackground(MyColor.brown);
		btnCheckAnswer = new JButton("Check Answer");
		btnCheckAnswer.setBackground(MyColor.bluedark);
		JPanel pnlButtons = new JPanel();//container object 
		// With a non-zero row count GridLayout ignores the column count, so the two buttons and
		// the rigid area become three equal columns.
		pnlButtons.setLayout(new GridLayout(1,2));
		pnlButtons.add(btnGiveUp);
		pnlButtons.add(Box.createRigidArea(new Dimension(20,1)));
		pnlButtons.add(btnCheckAnswer);
		pnlButtons.setBorder(new EmptyBorder(10,10,10,10));
		
		JPanel jpAnswer = new JPanel();
		jpAnswer.setLayout(new BoxLayout(jpAnswer,BoxLayout.PAGE_AXIS));
		jpAnswer.setBorder(new EmptyBorder(0,10,0,10));
		
		txfAnswer = new FormulaTextField();
		txfAnswer.setHorizontalAlignment(JTextField.CENTER);
		txfAnswer.setFont(new Font("Sans",Font.BOLD, 18));
		
		jpAnswer.add(new JLabel("Enter your answer:"));
		jpAnswer.add(txfAnswer);
		
		add(lblQuestion);
		add(jpAnswer);
		add(pnlButtons);

		// Placeholder prompt shown until a session starts; Nomen.setupGUI keeps input disabled
		// until then.
		setQuestionText("Select the menu Nomen/Options","You must click on the Start button to begin.");
		txfAnswer.requestFocusInWindow();
		
	}

/**
 * Clears both label and field, then renders title and body as two centred HTML paragraphs, the
 * body larger and blue. Both strings are inserted as-is, so any markup in them is rendered. Focus
 * then returns to the answer field.
 */
public void setQuestionText(String title, String body) { 
	
	lblQuestion.setText("");
	txfAnswer.setText("");
	lblQuestion.setText(
		String.format(
		"<HTML><DIV style='text-align:center;font-style:italics;font-size:12px;color:#660000'>"
		+"<P>%s</P> "
		+"<P style='font-size:19px;color:#111199;'>%s</P>"
		+"</FONT></DIV>"
		+"</HTML>", title, body
	));
		
		/**Yes, you can embed HTML in the control and it works.*/
	txfAnswer.requestFocus();
} 

/**
 * Renders the count over two lines; for example count 3 and max 20 shows Question(s), then 3 of
 * 20.
 */
public void setQuestionStats(int count, int max){
	String strQuestion = "<HTML>"
			+"<DIV style='text-align:center; font-weight:normal;'>"
			+ "Question(s)<br>"
			+ "<SPAN STYLE='COLOR:#CC00FF;font-weight:bold;'>"
			+ count +"</SPAN>"
			+ " of "
			+ "<SPAN STYLE='COLOR:#CC88FF;font-weight:bold;'>"
			+ max + "</SPAN>"
			+ "</DIV>"
			+"</HTML>";
	lblQuestionCount.setText(strQuestion);
}

/**
 * Wrong count follows N in red, before the right count after Y in green; for example right 5 and
 * wrong 2 shows N 2 then Y 5.
 */
public void setAnswerStats(int right, int wrong){
	String strAnswer = "<HTML>"
			+ "<DIV style='text-align:center;font-weight:normal;'>"
			+"Answer(s)<br>"
			+ "<SPAN STYLE='COLOR:RED;font-weight:bold;'>"
			+ "N " + wrong + "</SPAN>"
			+ "&nbsp;&nbsp;&nbsp;"
			+ "<SPAN STYLE='COLOR:GREEN;font-weight:bold;'>"
		 	+ "Y " + right + "</SPAN>"
			+ "</DIV>"
			+"</HTML>";
		lblAnswerCount.setText(strAnswer);
	}

public OptionsDialog getOptionsDialog(){
	return optionsDialog;
}


public ResultDialog getResultDialog(){
	return resultDialog;
}

/**
 * Each call adds new listeners to both the button and the answer field, so calling it twice runs
 * the command twice per click or Enter.
 */
public void setCheckAnswerCommand(final ICommand command){
	
	ActionListener actionListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent arg0) {
			command.execute();
		}
	};
	
	KeyAdapter keyListener = new KeyAdapter() {
		
		@Override
		public void keyPressed(KeyEvent e) {
			if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
				command.execute();
				}
		}
	};
	
	btnCheckAnswer.addActionListener(actionListener);
	
	txfAnswer.addKeyListener(keyListener);
}

/**
 * Escape in the answer field acts like the I Give Up button; as with the check command, repeated
 * calls stack listeners.
 */
public void setGiveUpCommand(final ICommand command) {
	ActionListener actionListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent arg0) {
			command.execute();			
		}
	};
	
	KeyAdapter keyListener = new KeyAdapter() {
		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				command.execute();
			}
		}
	};

	btnGiveUp.addActionListener(actionListener);
	
	txfAnswer.addKeyListener(keyListener);
	}


/**
 * Hides and disposes the frame first; System.exit then ends the JVM and does not return.
 */
public void exit(int status) {
	setVisible(false);
	dispose();
	System.exit(status);
}


public String getAnswer(){
	return txfAnswer.getText();
}


/**
 * Switches both buttons and the field together, so while disabled none of the commands can be
 * fired from them.
 */
public void setInputEnabled(boolean enabled) {
btnCheckAnswer.setEnabled(enabled);
btnGiveUp.setEnabled(enabled);
txfAnswer.setEnabled(enabled);
}


/**
 * key indexes lstMenuItems, 0 to 2; any other value throws IndexOutOfBoundsException.
 */
public void setHelpMenuItemText(String text, int key){
	lstMenuItems.get(key).setText(text);
}


/**
 * Inserts at key rather than replacing, so older entries shift right and lookup by key returns the
 * newest one. Because add throws when key exceeds the size, keys must first be set in order 0, 1,
 * 2.
 */
public void setHelpText(String text, int key, int width, int height){
	Help help = new Help();  help.body = text; help.height=  height; help.width = width;
	lstHelp.add(key, help);
}

/**
 * A disabled item ignores both clicks and its F-key accelerator.
 */
public void setHelpMenuItemEnabled(boolean enabled, int key){
	lstMenuItems.get(key).setEnabled(enabled);
}

}
