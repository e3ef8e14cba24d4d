package de.braveto.bpng.client.log.oem1.doChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Digital Out schema Channel's initialValue element
 */
public class DOInitialValueElement implements SchemaElementInterface {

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
     * Default integer value of this Element
     */
    private int defaultVal;

    /**
     * Constructor initializes the Element properties
     */
    public DOInitialValueElement() {
        this.maxOccur = 1;
        this.name = "initialValue";
        // Default stays 0 until setDefaultValue replaces it with the value read through the
        // default XPath.
        this.defaultVal = 0;
        //Prepare the XPath for searching the initialValue element and its default value in the schema file
        this.xPathToCheckElement =
                "//xs:complexType[@name='digitalOutChannelConfig']/xs:sequence"
                + "/xs:element[@name='initialValue']";
        this.xPathToReadDefaultValue =
                "//xs:complexType[@name='digitalOutChannelConfig']/xs:sequence"
                + "/xs:element[@name='initialValue']/@default";
    }

    /**
     * Get the maximum occurrence of the initialValue element
     *
     * @return Maximum occurrences integer count
     */
    public int getMaxOccur() {
        return this.maxOccur;
    }

    /**
     * Set the maximum occurrence of the initialValue Element
     *
     * @param maxOccur Maximum occurrences as integer
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Get the name of the initialValue element
     *
     * @return Name of the initialValue Element
     */
    public String getName() {
        return this.name;
    }

    /**
     * Get the default value of the initialValue element
     *
     * @return Default integer value
     */
    public int getDefaultValue() {
        return this.defaultVal;
    }

    /**
     * Set the default value of the initialValue element
     *
     * @param defaultVal Default integer value
     */
    public void setDefaultValue(int defaultVal) {
        this.defaultVal = defaultVal;
    }

    /**
     * Get the XPath of the initialValue element in the XSD schema
     *
     * @return initialValue Element's XPath
     */
    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    /**
     * Get the XPath of the initialValue element's Default Value in the XSD schema
     *
     * @return initialValue Element's Default Value XPath
     */
    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    /**
     * Get the type of initialValue Element
     *
     * @return Type of this element
     */
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * Get the string representation of the initialValue Element
     *
     * @return initialValue Element as a string in XML format
     */
    public String toXMLString() {
        return "<" + this.name + ">"
                + this.defaultVal
                + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DOInitialValueElement other = (DOInitialValueElement) obj;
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
        hash = 37 * hash + this.maxOccur;
        hash = 37 * hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
