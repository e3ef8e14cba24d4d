/*
 * Describes the boolean schema setting lastStartup, found under the timeSpanConfig type: its
 * lookup XPaths, a default that starts false until a parser stores the schema's value, and its XML
 * form. Equality and hash depend only on class, maxOccur and name, never on the default.
 */
package de.braveto.bpng.client.log.general.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

//------------------------------------------------------------------------------------------
public class LastStartupElement implements SchemaElementInterface {
    /**
     * Starts at 1. It is part of equals and hashCode, so setMaxOccur changes which instances
     * compare equal.
     */
    private int maxOccur;
    private final String name = "lastStartup";
    private boolean defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    /**
     * Holds 1.0.0 until setXSDVersion is called; within this class only its getter reads it.
     */
    private String XSDVersion = "1.0.0";

    //------------------------------------------------------------------------------------------
    public LastStartupElement() {
        maxOccur = 1;
        // Fallback kept when no schema default has been stored.
        defaultVal = false;
        xPathToCheckElement = "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='lastStartup']";
        // Selects the default attribute of the lastStartup xs:element inside timeSpanConfig's
        // xs:all.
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

    public boolean getDefaultValue() {
        return defaultVal;
    }
    //------------------------------------------------------------------------------------------

    public void setDefaultValue(boolean defaultVal) {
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
        return ElementType.BOOL_ELEMENT;
    }
    //------------------------------------------------------------------------------------------

    public String toXMLString() {
        // The boolean is printed through string concatenation, so the starting state gives
        // <lastStartup>false</lastStartup>.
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
        final LastStartupElement other = (LastStartupElement) obj;
        // The default is not compared, so an instance holding true and one holding false are still
        // equal.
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
        // is 97 × (97 × 7 + 1) = 97 × 680 = 65960.
        hash = 97 * hash + this.maxOccur;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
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
