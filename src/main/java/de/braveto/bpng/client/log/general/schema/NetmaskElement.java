/*
 * Describes the string schema setting netmask in the networkConfig type: its lookup XPaths, a
 * default that holds a fixed fallback until a parser stores the schema's value, and its XML form.
 * Equality and hash use only class, maxOccur and name.
 */
package de.braveto.bpng.client.log.general.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

//------------------------------------------------------------------------------------------
public class NetmaskElement implements SchemaElementInterface {

    /**
     * Starts at 1. It is part of equals and hashCode, so setMaxOccur changes which instances
     * compare equal.
     */
    private int maxOccur;
    private final String name = "netmask";
    private String defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    /**
     * Holds 1.0.0 until setXSDVersion replaces it; within this class only its getter reads it.
     */
    private String XSDVersion = "1.0.0";

    //------------------------------------------------------------------------------------------
    public NetmaskElement() {
        maxOccur = 1;
        // Fallback default, kept whenever no schema value has been stored.
        defaultVal = "255.255.255.0";
        xPathToCheckElement = "//xs:complexType[@name='networkConfig']/xs:all/xs:element[@name='netmask']";
        // The ip setting is looked up in the same networkConfig type; only the name predicate
        // tells the two XPaths apart. The second path selects this element's default attribute.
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
        final NetmaskElement other = (NetmaskElement) obj;
        // The default and version are not compared, so netmask elements with different defaults
        // are still equal.
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }
    //------------------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------------------
    @Override
    public int hashCode() {
        int hash = 7;
        // Uses the same fields as equals. With maxOccur 1, the value before the name term is added
        // is 83 × (83 × 7 + 1) = 83 × 582 = 48306.
        hash = 83 * hash + this.maxOccur;
        hash = 83 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    //------------------------------------------------------------------------------------------
    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }
    //------------------------------------------------------------------------------------------

    public String getXSDVersion() {
        return XSDVersion;
    }
    //------------------------------------------------------------------------------------------
}
//------------------------------------------------------------------------------------------
