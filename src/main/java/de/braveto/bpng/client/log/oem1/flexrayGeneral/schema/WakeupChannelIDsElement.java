/*
 * Describes the channelIDs child of flexRayWakeUpGroup, which carries a list of allowed IDs
 * instead of a default value. getXPathToReadChannelIdsList selects the xs:enumeration entries of
 * the element's restriction, and getXPathToReadDefaultValue returns an empty string. The ID list
 * is filled through setChanndelIdsList or by changing the list that getChanndelIdsList returns.
 * toXMLString writes an empty element whatever the list holds, and equality and hash ignore the
 * list.
 */
package de.braveto.bpng.client.log.oem1.flexrayGeneral.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * Schema element "channelIDs" under flexRayWakeUpGroup; it has no default, only a list of allowed
 * IDs.
 */
public class WakeupChannelIDsElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "channelIDs";
    private final String xPathToCheckElement = "//xs:complexType[@name='flexRayWakeUpGroup']"
            + "/xs:sequence/xs:element" + "[@name='channelIDs']";
    /**
     * Selects every xs:enumeration node under the element's inline simple type restriction, giving
     * one node per allowed ID.
     */
    private final String xPathToReadChannelIdsList = "//xs:complexType[@name='flexRayWakeUpGroup']"
            + "/xs:sequence/xs:element[@name='channelIDs']" + "/xs:simpleType/xs:restriction/xs:enumeration";
    /**
     * Starts empty. The getter hands out this same list and the setter keeps the reference it is
     * given, so a caller's later changes through either reference are seen here.
     */
    private ArrayList<String> channdelIdsList = new ArrayList<String>();
    private String XSDVersion = "1.0.0";

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    public String getName() {
        return name;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    /**
     * The element has no default path, so an empty string is returned in place of one.
     */
    public String getXPathToReadDefaultValue() {
        return "";
    }

    public String getXPathToReadChannelIdsList() {
        return this.xPathToReadChannelIdsList;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString() {
        // Always yields <channelIDs></channelIDs>; neither maxOccur nor the ID list is written.
        return "<" + name + ">" + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WakeupChannelIDsElement other = (WakeupChannelIDsElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 53 * hash + this.maxOccur;
        // Multiplier 53: with maxOccur 1 the first step gives 53 * 7 + 1 = 372, before the name's
        // hash is mixed in.
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public ArrayList<String> getChanndelIdsList() {
        return channdelIdsList;
    }

    public void setChanndelIdsList(ArrayList<String> channdelIdsList) {
        this.channdelIdsList = channdelIdsList;
    }
    // ---------------------------------- XSDVersion handling------------------------------------------------
    // ------------------ start

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return this.XSDVersion;
    }
    // -----------------------------------end-----------------------------------------------------------------
}
