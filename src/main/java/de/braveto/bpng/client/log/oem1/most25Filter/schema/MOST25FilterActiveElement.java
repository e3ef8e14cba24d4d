/*
 * Describes the boolean option that turns the MOST25 filter itself on, defaulting to true, with
 * its occurrence limit, schema version and XPath expressions into an XSD. Unlike its sibling
 * options, the paths target the MOST25Filter element of the most25Interface type rather than the
 * filter config type. Both paths are identical and select the element node without an attribute
 * step.
 */
package de.braveto.bpng.client.log.oem1.most25Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * option in MOST25 Filter configuration
 *
 */
public class MOST25FilterActiveElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "MOST25FilterActive";
    private boolean defaultVal = true;
    private final String xPathToCheckElement = "//xs:complexType[@name='most25Interface']/xs:sequence/xs:element[@name='MOST25Filter']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most25Interface']/xs:sequence/xs:element[@name='MOST25Filter']";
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

    public String toXMLString() {
        // A fresh instance renders as <MOST25FilterActive>true</MOST25FilterActive>; the tag is
        // the name field, not the MOST25Filter element used in the XPath.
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
        MOST25FilterActiveElement other = (MOST25FilterActiveElement) obj;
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
        int hash = 5;
        hash = 71 * hash + this.maxOccur;
        hash = 71 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
