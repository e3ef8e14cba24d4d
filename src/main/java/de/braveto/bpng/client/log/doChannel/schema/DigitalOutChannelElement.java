package de.braveto.bpng.client.log.doChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Digital Out schema Channel element
 */
public class DigitalOutChannelElement implements SchemaElementInterface {

    /**
     * Name of this Element
     */
    private final String name;
    /**
     * Xpath of this Element in the schema file
     */
    private final String xPathToCheckElement;
    /**
     * Xpath of this Element's maxOccurs in the schema file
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
     * Constructor initializes the Element properties
     */
    public DigitalOutChannelElement() {
        // maxOccur is written out by toXMLString, so it should hold the value read through the
        // maxOccurs XPath.
        this.maxOccur = 1;
        // The capital D matches the element name used in the XPaths below.
        this.name = "DigitalOutChannel";
        //Prepare the XPath for searching the DigitalOutChannel element and its maxOccurs in the schema file
        this.xPathToCheckElement =
                "//xs:complexType[@name='digitalOutInterface']/xs:sequence"
                + "/xs:element[@name='DigitalOutChannel']";
        // Despite the name, this reads the maxOccurs attribute of DigitalOutChannel.
        this.xPathToReadDefaultValue =
                "//xs:complexType[@name='digitalOutInterface']/xs:sequence"
                + "/xs:element[@name='DigitalOutChannel']/@maxOccurs";
    }

    /**
     * Get the maximum occurrence of the Digital Out Channel element
     *
     * @return Maximum occurrences integer count
     */
    public int getMaxOccur() {
        return this.maxOccur;
    }

    /**
     * Set the maximum occurrence of the Digital Out Channel Element
     *
     * @param maxOccur Maximum occurrences as integer
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Get the name of the Digital Out Channel element
     *
     * @return Name of the Digital Out Channel Element
     */
    public String getName() {
        return this.name;
    }

    /**
     * Get the XPath of the Digital Out element in the XSD schema
     *
     * @return Digital Out Element's XPath
     */
    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    /**
     * Get the XPath of the Digital Out channel element's maxOccurs in the XSD schema
     *
     * @return Digital Out element's maxOccurs XPath
     */
    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    /**
     * Get the type of Digital Out Element
     *
     * @return Type of this element
     */
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * Get the string representation of the Digital Out Channel Element
     *
     * @return DigitalOutChannel Element as a string in XML format
     */
    public String toXMLString() {
        // Writes the occurrence count, e.g. maxOccur 8 gives
        // <DigitalOutChannel>8</DigitalOutChannel>.
        return "<" + this.name + ">"
                + this.maxOccur
                + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        // XSDVersion is ignored; only maxOccur and name take part in equality.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DigitalOutChannelElement other =
                (DigitalOutChannelElement) obj;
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
        int hash = 3;
        hash = 13 * hash + this.maxOccur;
        hash = 13 * hash + ((this.name != null)
                ? this.name.hashCode()
                : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
    
}
