/*
 * Converts between plain formula text and Unicode superscript or subscript characters. Four static
 * maps are filled once, when the class loads: two forward tables map the digits 0–9 and + - = to
 * their superscript or subscript forms, and two reverse tables are built from them. getSuper and
 * getSubs convert character by character, and getText undoes either conversion. FormulaDocument
 * uses getSubs on insert, and FormulaTextField uses getText on read.
 */
package ca.priveren.harwood.nomen;

import java.util.HashMap;
import java.util.Map;

public class FormulaFactory {
    
    /**
     * Each reverse map holds the values of its forward map as keys. Every forward value is
     * distinct, so the reverse loses no entries.
     */
    private static final HashMap<String,String> hmpSubs = new HashMap<String,String>();
    private static final HashMap<String,String> hmpSubsRev = new HashMap<String,String>();
    private static final HashMap<String,String> hmpSuper = new HashMap<String,String>();
    private static final HashMap<String,String> hmpSuperRev = new HashMap<String,String>();

    static {        
        hmpSubs.put("0", "\u2080");
        hmpSubs.put("1", "\u2081");
        hmpSubs.put("2", "\u2082");
        hmpSubs.put("3", "\u2083");
        hmpSubs.put("4", "\u2084");
        hmpSubs.put("5", "\u2085");
        hmpSubs.put("6", "\u2086");
        hmpSubs.put("7", "\u2087");
        hmpSubs.put("8", "\u2088");
        hmpSubs.put("9", "\u2089");
        hmpSubs.put("+", "\u208A");
        hmpSubs.put("-", "\u208B");
        hmpSubs.put("=", "\u208C");
        
        hmpSuper.put("0", "\u2070");
        hmpSuper.put("1", "\u00B9");
        hmpSuper.put("2", "\u00B2");
        hmpSuper.put("3", "\u00B3");
        hmpSuper.put("4", "\u2074");
        hmpSuper.put("5", "\u2075");
        hmpSuper.put("6", "\u2076");
        hmpSuper.put("7", "\u2077");
        hmpSuper.put("8", "\u2078");
        hmpSuper.put("9", "\u2079");
        hmpSuper.put("+", "\u207A");
        hmpSuper.put("-", "\u207B");
        hmpSuper.put("=", "\u207C");
        
        // The reverse maps must be built after the forward maps are filled. Both happen in this
        // static block.
        for (Map.Entry<String, String> entry : hmpSuper.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            hmpSuperRev.put(value, key);
        }
        
        for (Map.Entry<String, String> entry : hmpSubs.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            hmpSubsRev.put(value, key);
        }
    }

    
    /**
     * Any character without a superscript form passes through unchanged, so "x2+" becomes x²⁺. An
     * empty string returns an empty string.
     */
    public static String getSuper(String text) {
        
        StringBuffer sb = new StringBuffer();
                
        for (char c : text.toCharArray()) {

            if (hmpSuper.containsKey(String.valueOf(c)))
                sb.append(hmpSuper.get(String.valueOf(c)));
            else
                 sb.append(c);
        }
        return sb.toString();
    }
    
    /**
     * Works like getSuper with the subscript table: "H2O" becomes H₂O, and letters are kept as
     * they are.
     */
    public static String getSubs(String text) {
        
        StringBuffer sb = new StringBuffer();
                
        for (char c : text.toCharArray()) {

            if (hmpSubs.containsKey(String.valueOf(c)))
                sb.append( hmpSubs.get( String.valueOf(c)) );
            else
                 sb.append(c);
        }
        return sb.toString();
    }

    
    /**
     * Maps superscript and subscript characters back to ASCII and leaves everything else
     * unchanged. Mixed input such as "SO₄²⁻" becomes "SO42-".
     */
    public static String getText(String text) {
        
        StringBuilder sb = new StringBuilder();
                
        for (char c : text.toCharArray()) {
            String thisChar = String.valueOf(c);
            
            // The superscript and subscript value sets do not overlap, so the order of these two
            // checks does not change the result.
            if (hmpSuperRev.containsKey(thisChar))
                sb.append( hmpSuperRev.get(thisChar) );
            
            else if (hmpSubsRev.containsKey(thisChar))
                sb.append( hmpSubsRev.get(thisChar) );

            else
                sb.append(thisChar);
        }
        return sb.toString();
    }
}
