/*
 * Models one ion or compound read from the data file: name, formula and a charge string. The
 * constructor derives two flags. A charge of more than one character is treated as a list of
 * single-digit possible charges, one of which is drawn at random and cached. Charges can be turned
 * into Roman numerals or Greek prefixes through static tables indexed 0–10.
 */
package ca.priveren.harwood.nomen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Ion {
    
    private String name;
    private String formula;
    private String charge;
    /** The charge that getRandomCharge drew last, which getCharge returns for a multivalent ion. */
    private String randomCharge;
    
    private boolean isMultivalent   = false;
    private boolean isPolyAtom      = false;
    
    /**
     * The index equals the number, and index 0 is empty, so a charge of 3 gives "III".
     */
    private static List<String> roman = new ArrayList<String>() {{
        add(0,"");
        add(1,"I");
        add(2,"II");
        add(3,"III");
        add(4,"IV");
        add(5,"V");
        add(6,"VI");
        add(7,"VII");
        add(8,"VIII");
        add(9,"IX");
        add(10,"X");
    }};
    
    private static List<String> greek = new ArrayList<String>() {{
        add(0,"");
        add(1,"mono");
        add(2,"di");
        add(3,"tri");
        add(4,"tetra");
        add(5,"penta");
        add(6,"hexa");
        add(7,"hepta");
        add(8,"octa");
        add(9,"nona");
        add(10,"deca");
    }};
    
    /**
     * Only 0 to 10 are valid; any other n throws IndexOutOfBoundsException.
     */
    public static String toGreek(int n) { return greek.get(n); }
    public static String toRoman(int n) { return roman.get(n); }

    public Ion(String _name, String _formula, String _charge) {
        
        this.name = _name;
        this.formula = _formula;
        this.charge = _charge;
        
        // For example, "23" marks an ion that can carry charge 2 or 3, while "2" or "" is a single
        // charge.
        if (this.charge.length() > 1)
            isMultivalent = true;
        
        // Starts at index 1, so the formula's first capital letter is ignored. "NO3" is polyatomic
        // because of the O, while "Cl" and "Fe" are not.
        for (int i = 1; i < formula.length(); i++) {
            
            if (Character.isUpperCase(formula.charAt(i))) {
                isPolyAtom = true;
                break;
            }
        }
    }

    public String getName() { return this.name; }
    public String getFormula() { return this.formula; }
    
    public boolean isMultivalent() { return this.isMultivalent; }
    public boolean isPolyAtom() { return this.isPolyAtom; }
    
    public String getCharge() { 
        
        if (isMultivalent) 
            return randomCharge != null ? randomCharge : getRandomCharge();
        
        return getOriginalCharge();
    }
    
    public String getOriginalCharge() { return this.charge; }

    public String getRandomCharge() {
        
        // Each digit of the charge string is equally likely: for "23", "2" and "3" each come up
        // half the time.
        randomCharge = String.valueOf( charge.charAt(new Random().nextInt(charge.length())) );
        return randomCharge;
    }
    
    /**
     * Goes through getCharge, so a multivalent ion with no charge drawn yet gets a random one
     * here. A charge of "2" gives "II".
     */
    public String getChargeRomanified() {
        
        if (this.getCharge().isEmpty()) 
            return "";
        
        else
            return roman.get( Integer.parseInt( this.getCharge() ));
    }
    
    public String getChargeGreekified() {
        
        if (this.getCharge().isEmpty()) 
            return "";
        
        else
            return greek.get( Integer.parseInt( this.getCharge() ));
    }
    
    
    public static String getGreekHTMLTable() {
        
        StringBuffer sb = new StringBuffer();

        sb.append("<table style='width:100px;'>");
        for (int i = 1; i < greek.size(); i++) {
            sb.append("<tr><td>" + i + "</td> <td>=</td> <td>" + greek.get(i) + "</td></tr>");
        }
        sb.append("</table>");
        
        return sb.toString();
    }
    
    @Override
    public String toString() {

        // Prints the stored charge string, such as "23", not the drawn random charge.
        return String.format("Name: %s, Formula: %s, Charge: %s", name, formula, charge);
    }
}
