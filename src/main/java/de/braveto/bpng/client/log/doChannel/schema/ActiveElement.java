package de.braveto.bpng.client.log.doChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Digital Out schema Channel's active element
 */
public class ActiveElement implements SchemaElementInterface {

    /**
     * Name of this Element
     */
    private final String name;
    /**
     * Xpath of this Element in the schema file
     */
    private final String xPathToCheckElement;
    /**
     * Xpath of this Element's default value in the schema file
     */
    private final String xPathToReadDefaultValue;
    /**
     * XSD version of the file this element found in
     */
    private String XSDVersion = "1.0.0";
    /**
     * Maximum occurrence of this Element
     */
    private int maxOccur;
    /**
     * Default boolean value of this Element
     */
    private boolean defaultVal;

    /**
     * Constructor initializes the Element properties
     */
    public ActiveElement() {
        // maxOccur does not reach toXMLString; only equals and hashCode use it.
        this.maxOccur = 1;
        this.name = "active";
        // Default stays true until setDefaultValue replaces it, for example with a value read
        // through the default XPath.
        this.defaultVal = true;
        //Prepare the XPath for searching the active element and its default value in the schema file
        this.xPathToCheckElement =
                "//xs:complexType[@name='digitalOutChannelConfig']/xs:sequence"
                + "/xs:element[@name='active']";
        // Ends in /@default, selecting the attribute on the active element of
        // digitalOutChannelConfig.
        this.xPathToReadDefaultValue =
                "//xs:complexType[@name='digitalOutChannelConfig']/xs:sequence"
                + "/xs:element[@name='active']/@default";
    }

    /**
     * Get the maximum occurrence of the active element
     *
     * @return Maximum occurrences integer count
     */
    public int getMaxOccur() {
        return this.maxOccur;
    }

    /**
     * Set the maximum occurrence of the active Element
     *
     * @param maxOccur Maximum occurrences as integer
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Get the name of the active element
     *
     * @return Name of the active Element
     */
    public String getName() {
        return this.name;
    }

    /**
     * Get the default value of the active element
     *
     * @return Default boolean value
     */
    public boolean getDefaultValue() {
        return this.defaultVal;
    }

    /**
     * Set the default value of the active element
     *
     * @param defaultVal Default boolean value
     */
    public void setDefaultValue(boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    /**
     * Get the XPath of the active element in the XSD schema
     *
     * @return Active element's XPath
     */
    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    /**
     * Get the XPath of the active element's default value in the XSD schema
     *
     * @return Active element's default value's XPath
     */
    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    /**
     * Get the type of active Element
     *
     * @return Type of this element
     */
    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    /**
     * Get the string representation of the active Element
     *
     * @return Active element as a string in XML format
     */
    public String toXMLString() {
        // Prints "true" or "false" between the tags, e.g. <active>true</active>.
        return "<" + this.name + ">"
                + this.defaultVal
                + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        // defaultVal and XSDVersion are left out of equality; only maxOccur and name count.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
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
        hash = 71 * hash + this.maxOccur;
        hash = 71 * hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }
    
    public String getXSDVersion() {
        return XSDVersion;
    }
    
}
