package de.braveto.bpng.client.autosar.model;

/**
 * Represents the Definition of an AUTOSAR Model element to which a unique shortName Path can be assigned.
 * Supports fully qualified names mechanism, which is implemented through the shortName.
 */
public interface Referrable extends Validateable {

    /**
     * Last part of the path, the element's own name.
     */
    String getShortName();

    void setShortName(String shortName);

    /**
     * Fully qualified path; this is the key used to store and find the element, so it must be set
     * before the element is added.
     */
    String getShortNamePath();

    void setShortNamePath(String shortNamePath);

}
