/*
 * Holds one quiz item: a name and a formula built from ions by one of three make methods, plus the
 * mode that decides which of the two is shown and which is expected back. Call a make method and
 * setAskForWhat before getTitle, getBody, getText or checkAnswer; getAnswer gives both forms for
 * the result lists.
 */
package ca.priveren.harwood.nomen;

import java.util.HashMap;
import java.util.Random;

public class Question {

  private String formula;
  private String name;
  private Ion cation;
  private Ion anion;
  private Ion covalent;
  public static final String ASK_FOR_FORMULA = "Names ==> Formulas";
  public static final String ASK_FOR_NAME = "Formulas ==> Names";
  public static final String ASK_FOR_BOTH = "Names <==> Formulas";
  private String askForWhat = ASK_FOR_FORMULA;
  private HashMap<String, String> titles = new HashMap<String, String>();

  public void makeNonCovalent(Ion _cation, Ion _anion) {
    cation = _cation;
    anion = _anion;

    if (cation.isMultivalent()) {
      // One draw a question, so that the name, the formula and the help take the same charge.
      cation.getRandomCharge();
      name =
          cation.getName() + "(" + cation.getChargeRomanified() + ") "
              + anion.getName();
    } else {
      name = cation.getName() + " " + anion.getName();
    }

    LcmCharges lcmCH =
        IonManager.getLCM(cation.getCharge(), anion.getCharge());

    // Parentheses wrap a polyatomic cation only when its count negQ is above 1, so a single
    // polyatomic ion is written bare.
    if (cation.isPolyAtom() && lcmCH.negQ > 1) {
      formula = "(" + cation.getFormula() + ")" + lcmCH.negCH;
    } else {
      formula = cation.getFormula() + lcmCH.negCH;
    }

    if (anion.isPolyAtom() && lcmCH.posQ > 1) {
      formula = formula + "(" + anion.getFormula() + ")" + lcmCH.posCH;
    } else {
      formula = formula + anion.getFormula() + lcmCH.posCH;
    }
  }

  public void makeCovalentComplex(Ion _covalent) {
    covalent = _covalent;
    // Fresh placeholder ions replace any cation and anion left from an earlier make call.
    cation = new Ion("", "B", "");
    anion = new Ion("", "A", "");

    name = covalent.getName();
    formula = covalent.getFormula();
  }

  public void makeCovalentSimple(Ion _covalent, Ion _anion) {
    covalent = _covalent;
    cation = _covalent;
    anion = _anion;

    LcmCharges lcmCH =
        IonManager.getLCM(cation.getCharge(), anion.getCharge());

    formula =
        cation.getFormula() + lcmCH.negCH + anion.getFormula() + lcmCH.posCH;
    name =
        Ion.toGreek(lcmCH.negQ) + cation.getName() + " "
            + Ion.toGreek(lcmCH.posQ) + anion.getName();

    // Only a leading "mono" is dropped; a prefix on the second part stays.
    if (name.startsWith("mono")) {
      name = name.substring(4);
    }
    
    name = name.replace("monooxide", "monoxide");
  }

  public String getFormula() {
    return formula;
  }

  public String getName() {
    return name;
  }

  public Ion getCation() {
    return cation;
  }

  public Ion getAnion() {
    return anion;
  }

  public void setAskForWhat(String key) {
    // ASK_FOR_BOTH is resolved here by a coin toss, so the other methods only ever see formula or
    // name mode; the titles map is filled here, so getTitle returns null before this is called.
    if (key == ASK_FOR_BOTH) {
      askForWhat =
          new Random().nextBoolean() ? ASK_FOR_FORMULA : ASK_FOR_NAME;
    } else {
      askForWhat = key;
    }

    titles.put(ASK_FOR_FORMULA, "Enter the formula for this compound:");
    titles.put(ASK_FOR_NAME, "Enter the name of this compound:");
  }

  public String getTitle() {
    return titles.get(askForWhat);
  }

  public String getBody() {
    if (askForWhat == ASK_FOR_NAME) {
      return FormulaFactory.getSubs(formula);
    }
    return name;
  }

  public String getText() {
    return getTitle() + " " + getBody();
  }

  /**
   * Names match ignoring case; formulas must match exactly, case included. A null answer gives
   * false either way.
   */
  public boolean checkAnswer(String answer) {
    if (askForWhat == ASK_FOR_NAME) {
      return name.equalsIgnoreCase(answer);
    }
    return formula.equals(answer);
  }

  public String getAnswer() {
    return name + " = " + FormulaFactory.getSubs(formula);
  }
}
