/*
 * Describes the WPA-PSK hex key entry, one branch of a choice inside the wlanWPAPSK type of an XSD
 * schema. WLANSchemaFile.parse checks for the element and stores the fixed length read from the
 * wlanWPAHexPSK restriction. It does not use a default value or a value list. toXMLString always
 * produces an empty element, and equals and hashCode depend only on maxOccur and name.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * WPA2-PSK - WPA-PSK Hex key .
 *
 */
public class WPAPSKHexKeyElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "wpaPSKHexKey";
    private final String xPathToCheckElement =
            "//xs:complexType[@name='wlanWPAPSK']/xs:sequence/xs:choice/" + "xs:element[@name='wpaPSKHexKey']";
    private final String xPathToReadDefaultValue = "";
    private final String xPathToGetWpaPskHexKeyLength = "//xs:simpleType[@name='wlanWPAHexPSK']/xs:restriction"
                                                        + "/xs:length/@value";
    /**
     * Null until parse stores the result of getIntegerValue, so callers must allow for null before
     * unboxing.
     */
    private Integer wpaPskHexKeyLength;
    private String XSDVersion = "1.0.0";

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public String getXPathToGetWPAPSKHexKeyLength() {
        return xPathToGetWpaPskHexKeyLength;
    }

    public Integer getWPAPSKHexKeyLength() {
        return wpaPskHexKeyLength;
    }

    public void setWPAPSKHexKeyLength(Integer wpaPskHexKeyLen) {
        this.wpaPskHexKeyLength = wpaPskHexKeyLen;
    }

    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    public String toXMLString() {
        // Content is always empty: <wpaPSKHexKey></wpaPSKHexKey>.
        return "<" + name + ">" + "" + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WPAPSKHexKeyElement other = (WPAPSKHexKeyElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // With a constant name, two instances are equal exactly when maxOccur matches.
        return !((this.name == null) ? (other.name != null) : !this.name.equals(other.name));
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Same fields as equals. For maxOccur 1: 37*3+1 = 112, then 37*112 plus the name's hash.
        hash = 37 * hash + maxOccur;
        hash = 37 * hash + (name != null ? name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

}
