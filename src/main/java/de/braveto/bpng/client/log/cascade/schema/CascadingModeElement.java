package de.braveto.bpng.client.log.cascade.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Cascading element of schema file
 *
 */
public class CascadingModeElement implements SchemaElementInterface {

    /**
     * Part of equals and hashCode.
     */
    private int maxOccur = 1;
    /**
     * Matched case-insensitively by the schema file lookups, but the XPath strings below must
     * match the schema's spelling exactly.
     */
    private final String name = "cascading";
    /**
     * Kept as a string; whatever the schema's default attribute holds replaces it unchanged.
     */
    private String defaultVal = "off";
    /**
     * When this path matches, the parser reads only the default value, because the element defines
     * no range path.
     */
    private final String xPathToCheckElement = "//xs:element[@name='CascadeConfiguration']" + "/xs:complexType/xs:all/xs:element[@name='cascading']";
    private final String xPathToReadDefaultValue = "//xs:element[@name='CascadeConfiguration']" + "/xs:complexType/xs:all/xs:element[@name='cascading']" + "/@default";
    private String XSDVersion = "1.0.0";

    /**
     * Get max occurrence
     *
     * @return Max occurrence in schema
     */
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * Set max occurrence
     *
     * @param maxOccur Max occurrence in schema
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Get element name
     *
     * @return Element name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Get default value
     *
     * @return Default value
     */
    public String getDefaultValue() {
        return defaultVal;
    }

    /**
     * Set default value
     *
     * @param defaultVal Default value
     */
    public void setDefaultValue(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    /**
     * Get XPath to check element
     *
     * @return XPath to check element
     */
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    /**
     * Get XPath to read default value
     *
     * @return XPath to read default value
     */
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    /**
     * Get element type
     *
     * @return Element type
     */
    public ElementType getType() {
        // String type, unlike the numeric channel start elements.
        return ElementType.STRING_ELEMENT;
    }

    /**
     * Converts elements to XML string
     *
     * @return XML string
     */
    public String toXMLString() {
        // Emits the text as stored, for example <cascading>off</cascading>; special characters are
        // not escaped.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Default value and XSD version are ignored; only maxOccur and name decide equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CascadingModeElement other = (CascadingModeElement) obj;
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
        // Uses the same fields as equals so equal instances hash alike.
        int hash = 3;
        hash = 67 * hash + this.maxOccur;
        hash = 67 * hash + (this.name != null ? this.name.hashCode() : 0);

        return hash;
    }
    
    /**
     * When multiple config versions are supported, it shall be set the proper one
     *
     * @param xsdVersion The configuration version
     */
    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    } 

    public String getXSDVersion() {
        return XSDVersion;
    }    
}
