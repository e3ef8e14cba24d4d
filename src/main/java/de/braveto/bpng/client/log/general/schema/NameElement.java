/*
 * Describes the string schema setting name in the generalConfig type: its lookup XPaths, a default
 * of NoName until a parser stores the schema's value, and its XML form. Equality and hash use only
 * class, maxOccur and name.
 */
package de.braveto.bpng.client.log.general.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

//------------------------------------------------------------------------------------------
public class NameElement implements SchemaElementInterface {

    /**
     * Starts at 1. It feeds equals and hashCode, so setMaxOccur changes equality between
     * instances.
     */
    private int maxOccur;
    private final String name = "name";
    private String defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    /**
     * Holds 1.0.0 until setXSDVersion replaces it; within this class only its getter reads it.
     */
    private String XSDVersion = "1.0.0";

    //------------------------------------------------------------------------------------------
    public NameElement() {
        maxOccur = 1;
        // Fallback default, which stays in place if no value from the schema is ever stored.
        defaultVal = "NoName";
        xPathToCheckElement = "//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='name']";
        // Selects the default attribute of the name xs:element inside generalConfig's xs:all.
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
        // Joins name and value without escaping, so the fallback gives <name>NoName</name> and a
        // null default prints as null.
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
        final NameElement other = (NameElement) obj;
        // defaultVal and XSDVersion are not compared, so two instances holding different defaults
        // count as equal.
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
        // Uses the fields equals uses. With maxOccur 1 it is 47 × (47 × 7 + 1) = 15510, plus
        // "name".hashCode() 3373707, giving 3389217.
        hash = 47 * hash + this.maxOccur;
        hash = 47 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }
    //------------------------------------------------------------------------------------------


    //--------------------------------------------------------------------------------------------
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
