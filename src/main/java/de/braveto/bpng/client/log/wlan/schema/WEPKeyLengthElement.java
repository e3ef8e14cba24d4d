/*
 * Describes the WEP key length setting, found inside the wlanWEPPassphraseGroup group of an XSD
 * schema. WLANSchemaFile.parse checks for the element, replaces defaultValue with the schema's
 * default attribute and fills wepKeyLengthList from the wlanWEPKeyLength enumeration. toXMLString
 * renders the current default. Two instances are equal when maxOccur matches, because name is
 * constant.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * WEP Key Length
 *
 */
public class WEPKeyLengthElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "wepKeyLength";
    private final String xPathToCheckElement =
            "//xs:group[@name='wlanWEPPassphraseGroup']/xs:sequence/" + "xs:element[@name='wepKeyLength']";
    private final String xPathToReadDefaultValue =
            "//xs:group[@name='wlanWEPPassphraseGroup']/xs:sequence/" + "xs:element[@name='wepKeyLength']/@default";
    private final String xPathToGetWepKeyLengthList =
            "//xs:simpleType[@name='wlanWEPKeyLength']/xs:restriction/xs:enumeration";
    private ArrayList<String> wepKeyLengthList = new ArrayList<>();
    /**
     * Kept only if parse never runs or finds no element; otherwise it is replaced by the string
     * the schema lookup returns.
     */
    private String defaultValue = "128";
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

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultVal) {
        this.defaultValue = defaultVal;
    }

    /**
     * Returns the wlanWEPKeyLength enumeration path, which parse passes to setWepKeyLengthList.
     */
    public String getXPathToGetWepKeyTypeList() {
        return xPathToGetWepKeyLengthList;
    }

    public ArrayList<String> getWepKeyLengthList() {
        return wepKeyLengthList;
    }

    public void setWepKeyLengthList(ArrayList<String> wepKeyLengthList) {
        this.wepKeyLengthList = wepKeyLengthList;
    }

    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    public String toXMLString() {
        // With the initial default this produces <wepKeyLength>128</wepKeyLength>.
        return "<" + name + ">" + defaultValue + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WEPKeyLengthElement other = (WEPKeyLengthElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // Both names are the same final literal, so this comparison passes whenever the class and
        // maxOccur already match.
        return !((this.name == null) ? (other.name != null) : !this.name.equals(other.name));
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Consistent with equals: 37*3+1 = 112 for maxOccur 1, then 37*112 plus the name's hash.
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
