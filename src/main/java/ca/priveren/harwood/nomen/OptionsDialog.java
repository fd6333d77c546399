/*
 * Builds the quiz's options window and turns its selections back into label indexes. The
 * constructor splits IonManager.getUserLabel() by position into positive-ion radio buttons,
 * negative-ion check boxes and covalent check boxes. It adds a question-type group and a Start
 * button. The getters look each selected text up in that same full list. Ticking any covalent box
 * disables the ion panels; the caller hooks Start through addStartButtonListner and then reads the
 * getters.
 */
package ca.priveren.harwood.nomen;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class OptionsDialog extends JDialog {

  private TitledBorder tbPositiveIonType,tbNegativeIonType,tbCovalentBonds;
  private JPanel jpPositiveIonType,jpNegativeIonType,jpCovalentBonds,
  jpQuestionType,jpStartButton;

  private ButtonGroup btgPositiveIonType;
  private List<JRadioButton> listPositiveIonType,listQuestionTypeRadioButtons;
  private List<JCheckBox> listNegativeIonType,listCovalentBonds;
  /**
   * Private instance used only for its label list; the keys returned by the getters are positions
   * in that list.
   */
  private IonManager ionManager = new IonManager();
  private JButton btnStart;
  private int iWidth;

  public OptionsDialog(JFrame parent) {
    super(parent);
    // Must run first: it sets iWidth and the FlowLayout that the later adds and preferred sizes
    // rely on.
    setupBasicConfig();
    // Placed after setSize, so centring over the parent uses the 252 by 520 size.
    setLocationRelativeTo(parent);
    // The ranges are end-exclusive: 0 to 2, 3 to 7 and 8 to 9, so the label list needs at least
    // ten entries or subList throws.
    setupPositiveIonTypeRadioGroup(ionManager.getUserLabel().subList(0, 3));
    setupNegativeIonTypeCheckBox(ionManager.getUserLabel().subList(3, 8));
    setupCovalentBondCheckBoxGroup(ionManager.getUserLabel().subList(8, 10));

    // These texts are returned as-is by getQuestionChoice and handed to Question.setAskForWhat.
    List<String> lstQuestionTypeLabels = new ArrayList<String>();
    lstQuestionTypeLabels.add(Question.ASK_FOR_FORMULA);
    lstQuestionTypeLabels.add(Question.ASK_FOR_NAME);
    lstQuestionTypeLabels.add(Question.ASK_FOR_BOTH);
    setupQuestionTypeRadioGroup(lstQuestionTypeLabels);

    setupStartButton();

    // FlowLayout places components in add order, and no two panels fit on one row, so they stack
    // in this order.
    add(jpPositiveIonType);
    add(Box.createRigidArea(new Dimension(1, 10)));
    add(jpNegativeIonType);
    add(Box.createRigidArea(new Dimension(1, 10)));
    add(jpCovalentBonds);
    add(Box.createRigidArea(new Dimension(1, 10)));
    add(jpQuestionType);
    add(Box.createRigidArea(new Dimension(1, 10)));
    add(jpStartButton);


    // Each panel is 252 minus 20, that is 232 pixels wide, leaving a small side margin; heights
    // are fixed per panel.
    int iHMargin = 20;
    jpPositiveIonType.setPreferredSize(new Dimension(iWidth - iHMargin, 94));
    jpNegativeIonType.setPreferredSize(new Dimension(iWidth - iHMargin, 140));
    jpCovalentBonds.setPreferredSize(new Dimension(iWidth - iHMargin, 70));
    jpQuestionType.setPreferredSize(new Dimension(iWidth - iHMargin, 96));
  }

  private void setupBasicConfig() {
    iWidth = 252;
    setSize(iWidth, 520);
    setTitle("Options");
    setResizable(false);

    FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER, 0, 12);
    getContentPane().setLayout(flowLayout);
  }

  private void setupPositiveIonTypeRadioGroup(List<String> labels) {
    tbPositiveIonType = BorderFactory.createTitledBorder("Positive Ion Type");
    jpPositiveIonType = new JPanel();
    btgPositiveIonType = new ButtonGroup();
    listPositiveIonType = new ArrayList<JRadioButton>();

    for (String l : labels) {
      listPositiveIonType.add(new JRadioButton(l));
    }

    // The ButtonGroup makes the three choices exclusive; the buttons get the panel colour so they
    // blend into it.
    for (JRadioButton rdb : listPositiveIonType) {
      btgPositiveIonType.add(rdb);
      jpPositiveIonType.add(rdb);
      rdb.setBackground(MyColor.yellow);
    }

    // Preselecting the first button means getCationChoice returns a real index instead of -1 from
    // the start.
    listPositiveIonType.get(0).setSelected(true);

    jpPositiveIonType.setBorder(tbPositiveIonType);
    jpPositiveIonType.setLayout(new BoxLayout(jpPositiveIonType,
        BoxLayout.PAGE_AXIS));

    jpPositiveIonType.setBackground(MyColor.yellow);
  }

  private void setupNegativeIonTypeCheckBox(List<String> labels) {
    tbNegativeIonType = BorderFactory.createTitledBorder("Negative Ion Type");

    jpNegativeIonType = new JPanel();

    listNegativeIonType = new ArrayList<JCheckBox>();

    for (String l : labels) {
      listNegativeIonType.add(new JCheckBox(l));
    }

    for (JCheckBox chk : listNegativeIonType) {
      chk.setBackground(MyColor.green);
      jpNegativeIonType.add(chk);
    }

    // Only the first box starts ticked; the user may untick all of them, in which case
    // getAnionChoices returns an empty list.
    listNegativeIonType.get(0).setSelected(true);

    jpNegativeIonType.setBorder(tbNegativeIonType);
    jpNegativeIonType.setLayout(new BoxLayout(jpNegativeIonType,
        BoxLayout.PAGE_AXIS));
    jpNegativeIonType.setBackground(MyColor.green);
  }

  private void setupCovalentBondCheckBoxGroup(List<String> labels) {
    // One listener serves both boxes and recomputes from the current ticks, so ticking both then
    // unticking one keeps the ion panels disabled.
    ActionListener actionListner = new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        if (getCovalentBondsChoices().isEmpty()) {
          setNonCovalentGroupEnable(true);
        } else {
          setNonCovalentGroupEnable(false);
        }
      }
    };

    tbCovalentBonds = BorderFactory.createTitledBorder("Covalent Bonds?");
    jpCovalentBonds = new JPanel();

    listCovalentBonds = new ArrayList<JCheckBox>();

    for (String l : labels) {
      listCovalentBonds.add(new JCheckBox(l));
    }

    for (JCheckBox chk : listCovalentBonds) {
      jpCovalentBonds.add(chk);
      chk.setBackground(MyColor.pink);
      chk.addActionListener(actionListner);
    }

    jpCovalentBonds.setBorder(tbCovalentBonds);
    jpCovalentBonds.setLayout(new BoxLayout(jpCovalentBonds,
        BoxLayout.PAGE_AXIS));
    jpCovalentBonds.setBackground(MyColor.pink);
  }

  /**
   * Only enables or disables the child components; selections are kept, so getCationChoice and
   * getAnionChoices still report them while the panels are greyed out.
   */
  protected void setNonCovalentGroupEnable(boolean b) {
    for (Component c : Arrays.asList(jpPositiveIonType.getComponents())) {
      c.setEnabled(b);
    }

    for (Component c : Arrays.asList(jpNegativeIonType.getComponents())) {
      c.setEnabled(b);
    }
  }

  private void setupQuestionTypeRadioGroup(List<String> labels) {
    TitledBorder tbQuestionType =
        BorderFactory.createTitledBorder("Question Type");
    ButtonGroup btgQuestionType = new ButtonGroup();
    jpQuestionType = new JPanel();
    listQuestionTypeRadioButtons = new ArrayList<JRadioButton>();

    for (String l : labels) {
      listQuestionTypeRadioButtons.add(new JRadioButton(l));
    }

    for (JRadioButton rdb : listQuestionTypeRadioButtons) {
      btgQuestionType.add(rdb);
      jpQuestionType.add(rdb);
      rdb.setBackground(MyColor.blue);
    }

    // The first label, ASK_FOR_FORMULA, is the default question type.
    listQuestionTypeRadioButtons.get(0).setSelected(true);

    jpQuestionType.setBorder(tbQuestionType);
    jpQuestionType.setLayout(new BoxLayout(jpQuestionType,
        BoxLayout.PAGE_AXIS));
    jpQuestionType.setBackground(MyColor.blue);
  }

  public void setupStartButton() {
    jpStartButton = new JPanel();
    jpStartButton.setLayout(new GridLayout());
    btnStart = new JButton("Start");
    jpStartButton.add(btnStart);
  }

  /**
   * Returns the selected button's position in the full label list, e.g. 1 for the second positive
   * button; -1 if none is selected.
   */
  public int getCationChoice() {
    int key = -1;

    for (JRadioButton rdb : listPositiveIonType) {
      if (rdb.isSelected()) {
        key = ionManager.getUserLabel().indexOf(rdb.getText());
        break;
      }
    }
    return key;
  }

  /**
   * Keys come back in panel order, one per ticked box, within positions 3 to 7 when labels are
   * distinct.
   */
  public List<Integer> getAnionChoices() {
    List<Integer> keys = new ArrayList<Integer>();

    for (JCheckBox chk : listNegativeIonType) {
      if (chk.isSelected()) {
        int key = ionManager.getUserLabel().indexOf(chk.getText());
        keys.add(key);
      }
    }
    return keys;
  }
  
  /**
   * Also called by the covalent listener; an empty result means no covalent choice and re-enables
   * the ion panels.
   */
  public List<Integer> getCovalentBondsChoices(){
    List<Integer> keys =  new ArrayList<Integer>();
    
    for (JCheckBox chk : listCovalentBonds) {
      if (chk.isSelected()) {
        int key = ionManager.getUserLabel().indexOf(chk.getText());
        keys.add(key);
      }
    }
    return keys;
  }

  /**
   * Returns the selected label text itself, one of the Question constants; an empty string only if
   * no button is selected.
   */
  public String getQuestionChoice() {
    String choice = "";
    for (JRadioButton rdb : listQuestionTypeRadioButtons) {
      if (rdb.isSelected()) {
        choice = rdb.getText();
        break;
      }
    }
    return choice;
  }

  public void addStartButtonListner(ActionListener listener) {
    btnStart.addActionListener(listener);
  }
}
