/*
 * Validateable element carrying a short name and an identifier; ReferrableMap uses the identifier
 * as its key.
 */
package de.braveto.bpng.client.parser.xml.model;

public interface Referrable extends Validateable {
    String getShortName();
    void setShortName(String shortName);
    String getIdentifier();
    void setIdentifier(String identifier);
}
