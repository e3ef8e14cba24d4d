package de.braveto.bpng.client.log.doChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Digital Out schema Channel's containerID element
 */
public class ContainerIDElement implements SchemaElementInterface {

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
    private long defaultVal;

    /**
     * Constructor initializes the Element properties
     */
    public ContainerIDElement() {
        this.maxOccur = 1;
        this.name = "containerID";
        // 4294967295 is the largest unsigned 32-bit value, so this is held in a long;
        // DOChannelProperties.isBusSpecChannel treats it as no bus channel.
        this.defaultVal = 4294967295L;
        //Prepare the XPath for searching the containerID element and its default value in the schema file
        this.xPathToCheckElement =
                "//xs:complexType[@name='digitalOutChannelConfig']/xs:sequence"
                + "/xs:element[@name='containerID']";
        // Ends in /@default, selecting the default attribute of containerID.
        this.xPathToReadDefaultValue =
                "//xs:complexType[@name='digitalOutChannelConfig']/xs:sequence"
                + "/xs:element[@name='containerID']/@default";
    }

    /**
     * Get the maximum occurrence of the containerID element
     *
     * @return Maximum occurrences integer count
     */
    public int getMaxOccur() {
        return this.maxOccur;
    }

    /**
     * Set the maximum occurrence of the containerID Element
     *
     * @param maxOccur Maximum occurrences as integer
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Get the name of the containerID element
     *
     * @return Name of the containerID Element
     */
    public String getName() {
        return this.name;
    }

    /**
     * Get the default value of the containerID element
     *
     * @return default container ID as long
     */
    public long getDefaultValue() {
        return this.defaultVal;
    }

    /**
     * Set the default value of the containerID element
     *
     * @param defaultVal Default container ID value as long
     */
    public void setDefaultValue(long defaultVal) {
        this.defaultVal = defaultVal;
    }

    /**
     * Get the XPath of the containerID element in the XSD schema
     *
     * @return containerID Element's XPath
     */
    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    /**
     * Get the XPath of the containerID element's default value in the XSD schema
     *
     * @return containerID element's default value XPath
     */
    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    /**
     * Get the type of containerID Element
     *
     * @return Type of this element
     */
    public ElementType getType() {
        // LONG_ELEMENT matches the long field, which holds values above the int range such as the
        // default.
        return ElementType.LONG_ELEMENT;
    }

    /**
     * Get the string representation of the containerID Element
     *
     * @return containerID Element as a string in XML format
     */
    public String toXMLString() {
        // Writes the long in decimal, e.g. <containerID>4294967295</containerID>.
        return "<" + this.name + ">"
                + this.defaultVal
                + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        // defaultVal is not compared; only maxOccur and name decide equality.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ContainerIDElement other =
                (ContainerIDElement) obj;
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
        hash = 83 * hash + this.maxOccur;
        hash = 83 * hash + ((this.name != null)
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
