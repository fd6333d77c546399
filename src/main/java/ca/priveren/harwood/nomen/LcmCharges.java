/*
 * Holds getLCM's result: both charges as integers, and as strings left empty when a charge is 1.
 */
package ca.priveren.harwood.nomen;

public class LcmCharges {
    
    int     posQ;   // positive integer charge
    int     negQ;   // positive integer charge
    String  posCH;
    String  negCH;
    
    public LcmCharges(int _posQ, int _negQ, String _posCH, String _negCH) {
        posQ = _posQ;
        negQ = _negQ;
        posCH = _posCH;
        negCH = _negCH;
    }
}
