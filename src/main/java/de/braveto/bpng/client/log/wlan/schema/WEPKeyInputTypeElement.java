/*
 * Describes the WEP key input type setting in an XSD schema. WLANSchemaFile.parse uses the XPaths
 * here to detect the element, to read its default attribute into defaultVal and to fill
 * wepKeyTypeList from the wlanWEPKeyType enumeration. Unlike its sibling elements, its default is
 * read and written through getDefaultVal and setDefaultVal. equals and hashCode use only maxOccur
 * and name.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * WEP Key Input Type.
 *
 */
public class WEPKeyInputTypeElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "wepKeyType";
    private final String xPathToCheckElement =
            "//xs:complexType[@name='wlanWEP']/xs:sequence/xs:element[@name='wepKeyType']";
    private final String xPathToReadDefaultValue =
            "//xs:complexType[@name='wlanWEP']/xs:sequence/xs:element[@name='wepKeyType']/@default";
    private final String xPathToGetWepKeyTypeList =
            "//xs:simpleType[@name='wlanWEPKeyType']/xs:restriction/xs:enumeration";
    private ArrayList<String> wepKeyTypeList = new ArrayList<>();
    /**
     * Stays null until parse sets it, and parse may set it to whatever string the schema lookup
     * returns.
     */
    private String defaultVal;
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

    public String getXPathToGetWepKeyTypeList() {
        return xPathToGetWepKeyTypeList;
    }

    public ArrayList<String> getWepKeyTypeList() {
        return wepKeyTypeList;
    }

    public void setWepKeyTypeList(ArrayList<String> wepKeyTypeList) {
        this.wepKeyTypeList = wepKeyTypeList;
    }

    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    public String toXMLString() {
        // Always renders <wepKeyType></wepKeyType>, whatever defaultVal holds.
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
        final WEPKeyInputTypeElement other = (WEPKeyInputTypeElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // Names are final literals, so equality is decided by the class check and maxOccur.
        return !((this.name == null) ? (other.name != null) : !this.name.equals(other.name));
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Same fields as equals. With maxOccur 1: 37*3+1 = 112, then 37*112 = 4144 plus the name's
        // hash.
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

    public String getDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(String defaultVal) {
        this.defaultVal = defaultVal;
    }

}
