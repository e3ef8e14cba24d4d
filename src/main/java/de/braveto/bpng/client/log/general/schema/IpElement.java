/*
 * Describes the string schema setting named ip: the XPaths that find it in the networkConfig type,
 * a default that holds a fixed fallback until a parser stores the schema's value, and its XML
 * form. Equality and hash depend only on class, maxOccur and name.
 */
package de.braveto.bpng.client.log.general.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

//------------------------------------------------------------------------------------------
public class IpElement implements SchemaElementInterface {

    /**
     * Starts at 1. It takes part in equals and hashCode, so changing it through setMaxOccur
     * changes whether two instances compare equal.
     */
    private int maxOccur;
    private final String name = "ip";
    private String defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    /**
     * Holds 1.0.0 until setXSDVersion replaces it; within this class only its getter reads it.
     */
    private String XSDVersion = "1.0.0";

    //------------------------------------------------------------------------------------------
    public IpElement() {
        maxOccur = 1;
        // Fallback default, kept whenever no schema value has been stored.
        defaultVal = "192.168.0.233";
        xPathToCheckElement = "//xs:complexType[@name='networkConfig']/xs:all/xs:element[@name='ip']";
        // Appends an attribute step, so this XPath selects the default attribute of the ip
        // xs:element inside networkConfig's xs:all.
        xPathToReadDefaultValue = xPathToCheckElement + "/@default";
    }
    //------------------------------------------------------------------------------------------

    public int getMaxOccur() {
        return maxOccur;
    }
    //------------------------------------------------------------------------------------------

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }
    //------------------------------------------------------------------------------------------

    @Override
    public String getName() {
        return name;
    }
    //------------------------------------------------------------------------------------------

    public String getDefaultValue() {
        return defaultVal;
    }
    //------------------------------------------------------------------------------------------

    public void setDefaultValue(String defaultVal) {
        this.defaultVal = defaultVal;
    }
    //------------------------------------------------------------------------------------------

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }
    //------------------------------------------------------------------------------------------

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }
    //------------------------------------------------------------------------------------------

    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }
    //------------------------------------------------------------------------------------------

    public String toXMLString() {
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }
    //--------------------------------------------------------------------------------------------

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final IpElement other = (IpElement) obj;
        // Neither defaultVal nor XSDVersion is compared, so two ip elements holding different
        // defaults are still equal.
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    //--------------------------------------------------------------------------------------------
    @Override
    public int hashCode() {
        // Built from the same two fields as equals. With maxOccur 1 it is 37 × (37 × 3 + 1) +
        // "ip".hashCode() = 4144 + 3367 = 7511.
        int hash = 3;
        hash = 37 * hash + this.maxOccur;
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    //--------------------------------------------------------------------------------------------
    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    //--------------------------------------------------------------------------------------------
    public String getXSDVersion() {
        return XSDVersion;
    }
    //------------------------------------------------------------------------------------------

}
//------------------------------------------------------------------------------------------
