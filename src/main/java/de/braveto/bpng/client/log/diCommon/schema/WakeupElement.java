package de.braveto.bpng.client.log.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Digital i/p schema WakeUp element which contains channelIDs, active as its sub-elements
 */
public class WakeupElement implements SchemaElementInterface {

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
    public WakeupElement() {
        // maxOccur is written into toXMLString, so changing it changes the XML output.
        this.maxOccur = 1;
        this.name = "wakeUp";
        //Prepare the XPath for searching the WakeUp element and its maxOccurs in the schema file
        this.xPathToCheckElement =
                "//xs:complexType[@name='digitalInCommonConfig']/xs:sequence"
                + "/xs:element[@name='wakeUp']";
        // Despite the name, this XPath reads the maxOccurs attribute, not a default value.
        this.xPathToReadDefaultValue =
                "//xs:complexType[@name='digitalInCommonConfig']/xs:sequence"
                + "/xs:element[@name='wakeUp']/@maxOccurs";
    }

    /**
     * Get the maximum occurrence of the WakeUp element
     *
     * @return Maximum occurrences integer count
     */
    public int getMaxOccur() {
        return this.maxOccur;
    }

    /**
     * Set the maximum occurrence of the WakeUp Element
     *
     * @param maxOccur Maximum occurrences as integer
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Get the name of the WakeUp element
     *
     * @return Name of the WakeUp Element
     */
    public String getName() {
        return this.name;
    }

    /**
     * Get the XPath of the WakeUp element in the XSD schema
     *
     * @return WakeUp Element's XPath
     */
    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    /**
     * Get the XPath of the WakeUp element's maxOccurs in the XSD schema
     *
     * @return WakeUp Element's maxOccurs XPath
     */
    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    /**
     * Get the type of WakeUp Element
     *
     * @return Type of this element
     */
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * Get the integer string representation of the WakeUp Element
     *
     * @return WakeUp Element as a string in XML format
     */
    public String toXMLString() {
        // Writes the occurrence count, e.g. maxOccur 4 gives <wakeUp>4</wakeUp>.
        return "<" + this.name + ">"
                + this.maxOccur
                + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses only maxOccur and name; XSDVersion is ignored.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WakeupElement other = (WakeupElement) obj;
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
        hash = 11 * hash + this.maxOccur;
        hash = 11 * hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * Set the XSD version of this element
     *
     * @param xsdVersion Version value like 1.0.0
     */
    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return this.XSDVersion;
    }
}
