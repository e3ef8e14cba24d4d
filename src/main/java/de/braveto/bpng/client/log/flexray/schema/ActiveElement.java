/*
 * Describes the boolean 'active' element of the flexRayChannelConfig schema type. Two XPath
 * expressions locate its declaration and its default attribute, defaultVal holds a default that
 * callers may overwrite, and toXMLString writes it out as an element.
 */
package de.braveto.bpng.client.log.flexray.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Class containing the necessary information for reading/writing the 'Active' field from/into XML
 */
public class ActiveElement implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    private boolean defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion;

    public ActiveElement() {
        super();
        XSDVersion = "1.0.0";
        maxOccur = 1;
        name = "active";
        defaultVal = true;

        xPathToCheckElement = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='active']";
        // Same as the check path plus /@default, so it selects the declaration's default attribute
        // rather than the element node.
        xPathToReadDefaultValue = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='active']/@default";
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

    public String toXMLString() {
        // Writes the current default; a fresh instance gives "<active>true</active>".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Compares only maxOccur and name, so instances with different defaults or XSD versions are
     * still equal; hashCode uses the same two fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final ActiveElement other = (ActiveElement) obj;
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
        hash = 13 * hash + this.maxOccur;
        hash = 13 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * Only stores the version string; both XPath fields are final and keep their constructor
     * values.
     */
    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
