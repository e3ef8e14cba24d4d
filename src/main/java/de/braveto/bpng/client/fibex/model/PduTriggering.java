/*
 * Links a triggering identifier to a PDU reference and an optional sender name. Short name always
 * reads as empty and its setter discards input. isValid returns true unconditionally.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

public class PduTriggering implements Referrable {

    private String iD;

    private String pduRef;

    /**
     * Starts as an empty string rather than null. setSenderName stores whatever it is given,
     * including null.
     */
    private String senderName = "";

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

    public String getPduRef() {
        return this.pduRef;
    }

    public void setPduRef(String pduRef) {
        this.pduRef = pduRef;
    }

    /**
     * @return the senderName
     */
    public String getSenderName() {
        return senderName;
    }

    /**
     * @param senderName the senderName to set
     */
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }
}
