/*
 * Loads ions from a sectioned text file into ten lists, one for each category constant, and draws
 * random ions from them. parseFile reads the data: a bracketed header line selects the category,
 * and each following comma-separated line becomes an Ion in that category's list. The random
 * getters and getIonGroup read those lists, so parseFile must run first. getLCM reduces a pair of
 * charges for building formulas.
 */
package ca.priveren.harwood.nomen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

public class IonManager {

    /**
     * The list's index equals the category constant, from 0 to 9. The constructor creates all ten
     * lists, so get never misses for a valid constant.
     */
    private List<List<Ion>> ionGroupList = new ArrayList<List<Ion>>();

    /**
     * Marks that no known section header has been read. indexOf also returns -1 for an unknown
     * header, so data lines under such a header are rejected.
     */
    public static final int UNKNOWN 		= -1;
    public static final int CATION_SINGLE 	= 0;
    public static final int CATION_MULTI 	= 1;
    public static final int CATION_BOTH 	= 2;
    public static final int ANION_SIMPLE 	= 3;
    public static final int ANION_OXYACID 	= 4;
    public static final int ANION_DERIVATIVE 	= 5;
    public static final int ANION_HYDROGEN 	= 6;
    public static final int ANION_OTHER         = 7;
    public static final int COVALENT_SIMPLE 	= 8;
    public static final int COVALENT_COMPLEX 	= 9;
    
    private List<String> userLabel = new ArrayList<String>();
    /**
     * Headers are lowercased before the lookup, so "[Anions-Simple]" matches, but the text inside
     * the brackets must otherwise be exact.
     */
    private List<String> systemLabels = new ArrayList<String>();
    
    public IonManager() {
        
        userLabel.add(0, "Single Oxidation State");
        userLabel.add(1, "Multi Oxidation State");
        userLabel.add(2, "Both Single and Multi");
        userLabel.add(3, "Simple Ions");
        userLabel.add(4, "Oxy-Acid Ions");
        userLabel.add(5, "Derivative Oxy-Acid Ions");
        userLabel.add(6, "H+ Oxy-Acid Ions");
        userLabel.add(7, "Other Special Ions");
        userLabel.add(8, "Simple Covalent");
        userLabel.add(9, "Complex Covalent");

        systemLabels.add(0, "[cations-monovalent]");
        systemLabels.add(1, "[cations-multivalent]");
        systemLabels.add(2, "[cations-both]");
        systemLabels.add(3, "[anions-simple]");
        systemLabels.add(4, "[anions-polyatomic]");
        systemLabels.add(5, "[anions-derivative]");
        systemLabels.add(6, "[anions-hydrogen]");
        systemLabels.add(7, "[anions-other]");
        systemLabels.add(8, "[covalent-simple]");
        systemLabels.add(9, "[covalent-complex]");
        
        for (int i = 0; i < 10; i++)
            ionGroupList.add(new ArrayList<Ion>());
    }
    
    /**
     * Returns the live list, so changes made by a caller show up here.
     */
    public List<String> getUserLabel() {
        
        return userLabel;
    }
    
    /**
     * Each call appends to the existing lists, so parsing the same file twice duplicates every
     * ion.
     */
    public void parseFile(String filePath) throws Exception {

        InputStream in = null;

        // First check for file availability
        try {
            // A missing file, or a SecurityException or FileNotFoundException, leaves the stream
            // null, and the code falls back to the bundled resource.
            File file = new File( filePath );
            if (file.exists())
                in = new FileInputStream( filePath );
        }
        catch (SecurityException | FileNotFoundException  ex) {
            in = null;
        }
        
        if (in == null) {
            // no usable file on disk, fall back to the bundled resource
            URL url = getClass().getResource("resources/" + filePath);
            if (url == null) {
                throw new Exception("Data file and resource file not found: " + filePath);
            }
            in = url.openStream();
        }
        
        int ionType = UNKNOWN;
        Scanner scanner = null;
        
        try {
            scanner = new Scanner( in );
            
            while (scanner.hasNextLine()) {                
                // Trimming covers only the whole line; spaces around commas stay inside the
                // fields.
                String line = scanner.nextLine().trim();

                // skip blank lines and comments
                if (line.isEmpty() || line.charAt(0) == ';')
                    continue;
                    
                if (line.charAt(0) == '[' && line.charAt(line.length() - 1) == ']') {
                    ionType = systemLabels.indexOf(line.toLowerCase());
                }
                else {
                    // String.split drops trailing empty fields, so "Water,H2O," yields two fields.
                    String [] data = line.split(",");
                    // A complex covalent line with three fields also passes, through the second
                    // test, and its third field is ignored because the charge stays "". A data
                    // line before any valid header always fails.
                    if ((ionType == COVALENT_COMPLEX && data.length == 2) ||  // name and formula only
                        (ionType != UNKNOWN && data.length == 3)) {           // name, formula and charge
                        String name = data[0];
                        String formula = data[1];
                        String charge = "";
                        if (ionType != COVALENT_COMPLEX)
                            charge = data[2];
                        
                        Ion ion = new Ion(name, formula, charge);
                        ionGroupList.get(ionType).add(ion);
                    } else {
                        // Parsing stops at the first bad line, but ions added before it stay in
                        // their lists.
                        throw new Exception("Unable to parse ions.dat file. Found invalid data - " + line);
                    }
                }
            }
            
        } catch (IOException ex) {
            throw new Exception("Scanner IOException. File not found? " + filePath);
        } finally {
            scanner.close();
            in.close();
        }
    }

    
    /**
     * Picks uniformly from one covalent list. An empty list makes nextInt(0) throw
     * IllegalArgumentException.
     */
    public Ion getRandomCovalent(boolean isComplex) {
        
        // pick random ion from the appropriate covalent ion list
        int key = isComplex ? COVALENT_COMPLEX : COVALENT_SIMPLE;
        List<Ion> list = getIonGroup(key);
        int randomKey = new Random().nextInt( list.size() );

        Ion covalent = list.get(randomKey);
        return covalent;
    }
    
    public Ion getRandomCovalentComplex() {
        
        return getRandomCovalent(true);
    }
    
    public Ion getRandomCovalentSimple() {
        
        return getRandomCovalent(false);
    }
    
    public Ion getRandomCation(int key) {
        
        // The coin flip happens before a list is chosen, so the group sizes are not weighted. With
        // 10 single and 30 multi cations, each single cation has a 1/20 chance and each multi
        // cation 1/60.
        if (key == CATION_BOTH) {
            // come up with random CATION_SINGLE or CATION_MULTI
            boolean randomYesOrNo = new Random().nextBoolean();
            key = randomYesOrNo ?  CATION_SINGLE : CATION_MULTI; 
        }
        
        // Any key from 0 to 9 is accepted here, including non-cation groups.
        List<Ion> list = getIonGroup(key);
        int randomKey = new Random().nextInt( list.size() );

        Ion cation = list.get(randomKey);
        return cation;
    }
    
    /**
     * Drawing from the merged list makes every anion equally likely, whatever its group's size. A
     * key listed twice, or an ion present in two groups, gets double the chance.
     */
    public Ion getRandomAnion(List<Integer> keyList) {
        
        // combine all the lists together and then randomizzle
        List<Ion> mergedList = getIonGroup(keyList);
        int randomKey = new Random().nextInt( mergedList.size() );
        
        Ion anion = mergedList.get(randomKey);
        return anion;
    }
    
    public List<Ion> getIonGroup(int groupId)
    {
        // Returns the stored list itself, so changes to it alter the manager's data.
        return ionGroupList.get(groupId);
    }
    
    public List<Ion> getIonGroup(List<Integer> groupIds)
    {
        // Builds a new list in the order of the ids and leaves the stored lists unchanged.
        List<Ion> mergedList = new ArrayList<Ion>();
        for (Integer i : groupIds) {
            mergedList.addAll(getIonGroup(i));
        }
        return mergedList;
    }
    
    /**
     * Returns a new list of the five anion constants, 3 to 7, on each call.
     */
    public static List<Integer> getAllAnionKeys() {

        List<Integer> allAnionKeys = new ArrayList<Integer>();
        allAnionKeys.add(ANION_SIMPLE);
        allAnionKeys.add(ANION_OXYACID);
        allAnionKeys.add(ANION_DERIVATIVE);
        allAnionKeys.add(ANION_HYDROGEN);
        allAnionKeys.add(ANION_OTHER);
        return allAnionKeys;
    }
    
    /**
     * Reduces only when one charge divides the other. "4" and "2" give 2 and 1, returned as
     * strings "2" and "". "3" and "2" stay 3 and 2. Equal charges give 1 and 1, both "". A zero
     * charge makes the modulo throw ArithmeticException.
     */
    public static LcmCharges getLCM(String _posCH, String _negCH) {
        
        int  posQ = Integer.parseInt( _posCH );
        int  negQ = Integer.parseInt( _negCH );
        
        if (posQ > negQ) {
            if (posQ % negQ == 0) {
                posQ = posQ/negQ;
                negQ = 1;
            }
        } else {
            if (negQ % posQ == 0) {
                negQ = negQ/posQ;
                posQ = 1;
            }
        }
        
        String posCH = posQ == 1 ? "" : String.valueOf(posQ);
        String negCH = negQ == 1 ? "" : String.valueOf(negQ);
        return new LcmCharges(posQ, negQ, posCH, negCH);
    }
}
