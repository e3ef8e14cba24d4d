/*
 * Describes the value child of the flexRayCtrlRegister schema type as a string element with an
 * empty default. The check path and the read path are the same XPath and select the element node.
 * The string stored through setDefaultValue becomes the body that toXMLString writes. Equality and
 * hash depend on maxOccur and the name only.
 */
package de.braveto.bpng.client.log.oem1.flexrayGeneral.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Schema element "value" of the flexRayCtrlRegister type, a string that defaults to empty.
 */
public class ValueElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "value";
    /**
     * Starts empty, so toXMLString gives <value></value> until a default is set.
     */
    private String defaultVal = "";
    private final String xPathToCheckElement = "//xs:complexType[@name='flexRayCtrlRegister']" + "/xs:sequence/xs:element"
            + "[@name='value']";
    /**
     * Same text as the check path, with no attribute step, so it selects the element node itself.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='flexRayCtrlRegister']" + "/xs:sequence/xs:element"
            + "[@name='value']";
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

    public String getDefaultValue() {
        return defaultVal;
    }

    /**
     * Any string is stored unchecked, and string concatenation in toXMLString turns a null into
     * the text null.
     */
    public void setDefaultValue(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    public String toXMLString() {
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
        final ValueElement other = (ValueElement) obj;
        // Only maxOccur and name are compared, so two elements that hold different default values
        // are still equal.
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
        // Multiplier 59: with maxOccur 1 the first step gives 59 * 7 + 1 = 414, and the next gives
        // 59 * 414 + name.hashCode().
        hash = 59 * hash + this.maxOccur;
        hash = 59 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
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
