package de.braveto.bpng.client.log.doChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Digital Out schema Channel's name element
 */
public class NameElement implements SchemaElementInterface {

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
     * Default value of this Element
     */
    private String defaultVal;

    /**
     * Constructor initializes the Element properties
     */
    public NameElement() {
        this.maxOccur = 1;
        this.name = "name";
        // The default name stays "DigitalOut" until setDefaultValue replaces it.
        this.defaultVal = "DigitalOut";
        //Prepare the XPath for searching the name element and its default value in the schema file
        this.xPathToCheckElement =
                "//xs:complexType[@name='digitalOutChannelConfig']/xs:sequence"
                + "/xs:element[@name='name']";
        // Ends in /@default, selecting the default attribute of the name element.
        this.xPathToReadDefaultValue =
                "//xs:complexType[@name='digitalOutChannelConfig']/xs:sequence"
                + "/xs:element[@name='name']/@default";
    }

    /**
     * Get the maximum occurrence of the Name element
     *
     * @return Maximum occurrences integer count
     */
    public int getMaxOccur() {
        return this.maxOccur;
    }

    /**
     * Set the maximum occurrence of the Name Element
     *
     * @param maxOccur Maximum occurrences as integer
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Get the name of the Name element
     *
     * @return Name of the Name Element
     */
    public String getName() {
        return this.name;
    }

    /**
     * Get the default value of the Name element
     *
     * @return Default name as string
     */
    public String getDefaultValue() {
        return this.defaultVal;
    }

    /**
     * Set the default value of the Name Element
     *
     * @param defaultVal Default name as string
     */
    public void setDefaultValue(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    /**
     * Get the XPath of the Name Element in the XSD schema
     *
     * @return name Element's XPath
     */
    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    /**
     * Get the XPath of the Name Element's default value in the XSD schema
     *
     * @return name Element's default value's XPath
     */
    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    /**
     * Get the type of Name Element
     *
     * @return Type of this element
     */
    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    /**
     * Get the string representation of the Name Element
     *
     * @return Name Element as a string in XML format
     */
    public String toXMLString() {
        // The value is joined in without XML escaping, so a default holding < or & gives malformed
        // XML; null prints as "null".
        return "<" + this.name + ">"
                + this.defaultVal
                + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        // defaultVal is not compared, so elements with different default names are still equal.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final NameElement other = (NameElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null)
                ? (other.name != null)
                : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Mixes only maxOccur and name, the same fields equals checks.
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
