/*
 * Describes the vlan child of ethernetChannelConfig as a boolean element with a fallback default
 * of false, together with the XPath expressions that locate the element and its default attribute
 * in the schema. A reader can overwrite maxOccur, the default and the schema version. toXMLString
 * renders the current default, and equality and hashing rely only on maxOccur and name.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class VLANActiveElement implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    /**
     * This is a primitive boolean, so there is no unset state; it reads false until
     * setDefaultValue changes it.
     */
    private boolean defaultVal;

    private final String xPathToCheckElement;// check if vlan node exists
    private final String xPathToReadDefaultValue;

    //Default XSDVersion.
    private String XSDVersion = "1.0.0";

    public VLANActiveElement(){
        maxOccur = 1;
        name = "vlan";
        defaultVal = false;
        xPathToCheckElement="//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='vlan']";
        xPathToReadDefaultValue="//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='vlan']/@default";

    }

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

    public boolean getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    /**
     * String concatenation writes the boolean as its literal text, so the default gives
     * <vlan>false</vlan>.
     */
    public String toXMLString() {
        return "<"+name+">"+defaultVal+"</"+name+">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
        {
            return false;
        }

        if (getClass() != obj.getClass())
        {
            return false;
        }

        // Default value and schema version take no part in the comparison, so two vlan elements
        // with different defaults are equal.
        final VLANActiveElement other = (VLANActiveElement) obj;
        if (this.maxOccur != other.maxOccur)
        {
            return false;
        }

        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name))
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // With maxOccur 1 this is 47 * 142 + name.hashCode(), which is 6674 plus the name's hash.
        hash = 47 * hash + this.maxOccur;
        hash = 47 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
