/*
 * Pairs a switch code with a PDU reference under an identifier. Short name always reads as empty,
 * and isValid returns true unconditionally.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

public class SwitchedPduInstance implements Referrable {

    private String iD;
    /**
     * Kept as a reference string and not resolved in this class.
     */
    private String pduRef;
    /**
     * Defaults to 0, so a code that was never set cannot be told apart from an explicit 0.
     */
    private int switchCode;

    @Override
    public String getShortName() {
        return "";
    }

    @Override
    public void setShortName(String shortName) {
    }

    @Override
    public String getIdentifier() {
        return this.iD;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.iD = identifier;
    }

    @Override
    public boolean isValid() {
        return true;
    }


    /**
     * @return the pduRef
     */
    public String getPduRef() {
        return pduRef;
    }

    /**
     * @param pduRef the pduRef to set
     */
    public void setPduRef(String pduRef) {
        this.pduRef = pduRef;
    }

    /**
     * @return the switchCode
     */
    public int getSwitchCode() {
        return switchCode;
    }

    /**
     * @param switchCode the switchCode to set
     */
    public void setSwitchCode(int switchCode) {
        this.switchCode = switchCode;
    }
}
