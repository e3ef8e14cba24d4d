/*
 * Describes the WLAN operating mode setting in an XSD schema. It holds the XPaths that
 * WLANSchemaFile.parse uses to find the element, to read its fixed value into defaultVal and to
 * collect the wlanOpMode enumeration into operatingModeList. toXMLString then renders the current
 * default as an XML element. equals and hashCode look only at maxOccur and name, which is how
 * WLANSchemaFile.compare matches elements between two schemas.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * OperatingModeElement - operating mode of the WLAN
 *
 */
public class OperatingModeElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "operatingMode";
    /**
     * Used until parse overwrites it with the string read from the fixed attribute.
     */
    private String defaultVal = "Managed";
    private final String xPathToCheckElement =
            "//xs:element[@name='WLAN']/xs:complexType/xs:sequence/xs:element[@name='operatingMode']";
    private final String xPathToReadDefaultValue =
            "//xs:element[@name='WLAN']/xs:complexType/xs:sequence/" + "xs:element[@name='operatingMode']/@fixed";
    private final String xPathToGetOperatingModeList =
            "//xs:simpleType[@name='wlanOpMode']/xs:restriction/xs:enumeration";
    private ArrayList<String> operatingModeList = new ArrayList<>();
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

    public String getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public String getXPathToGetOperatingModeList() {
        return xPathToGetOperatingModeList;
    }

    public ArrayList<String> getOperatingModeList() {
        return operatingModeList;
    }

    public void setOpertaingModeList(ArrayList<String> operatingModeList) {
        this.operatingModeList = operatingModeList;
    }

    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    public String toXMLString() {
        // With the initial default this gives <operatingMode>Managed</operatingMode>; defaultVal
        // is inserted as is.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final OperatingModeElement other = (OperatingModeElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // True when both names are null or both are equal. Since name is a final literal, the
        // outcome here depends only on the class check and maxOccur.
        return !((this.name == null) ? (other.name != null) : !this.name.equals(other.name));
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Uses the same two fields as equals, so equal objects hash alike. With maxOccur 1: 97*3+1
        // = 292, then 97*292 = 28324 plus the name's hash.
        hash = 97 * hash + maxOccur;
        hash = 97 * hash + (name != null ? name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

}
