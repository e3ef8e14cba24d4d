package de.braveto.bpng.client.log.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Digital i/p schema WakeUp group's active element
 */
public class WakeupActiveElement implements SchemaElementInterface {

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
     * Maximum occurrence of this Element
     */
    private int maxOccur;
    /**
     * Default value of this Element
     */
    private boolean defaultVal;
    /**
     * Version of XSD schema file
     */
    private String XSDVersion = "1.0.0";

    /**
     * Constructor initializes the Element properties
     */
    public WakeupActiveElement() {
        // maxOccur starts at 1 and toXMLString never writes it, so it only matters to equals and
        // hashCode.
        this.maxOccur = 1;
        this.name = "wakeUpActive";
        // Stays true until setDefaultValue or setDefaultVal overwrites it; both setters write this
        // same field.
        this.defaultVal = true;
        //Prepare the XPath for searching the WakeUpActive element and its default value in the schema file
        this.xPathToCheckElement =
                "//xs:complexType[@name='digitalInWakeUpGroup']/xs:sequence"
                + "/xs:element[@name='active']";
        // Ends in /@default, so it selects the attribute of the active element, not the element
        // node.
        this.xPathToReadDefaultValue =
                "//xs:complexType[@name='digitalInWakeUpGroup']/xs:sequence"
                + "/xs:element[@name='active']/@default";
    }

    /**
     * Get the maximum occurrence of the WakeUpActive element
     *
     * @return Maximum occurrences integer count
     */
    public int getMaxOccur() {
        return this.maxOccur;
    }

    /**
     * Set the maximum occurrence of the WakeUpActive Element
     *
     * @param maxOccur Maximum occurrences as integer
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Get the name of the WakeUpActive element
     *
     * @return Name of the WakeUpActive Element
     */
    public String getName() {
        return this.name;
    }

    /**
     * Get the default value of the WakeUpActive element
     *
     * @return Default boolean value of WakeUpActive Element
     */
    public boolean getDefaultValue() {
        return this.defaultVal;
    }

    /**
     * Set the default value of the WakeUpActive element
     *
     * @param defaultVal Default boolean value of WakeUpActive Element
     */
    public void setDefaultValue(boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    /**
     * Get the XPath of the WakeUpActive element in the XSD schema
     *
     * @return WakeUpActive Element's XPath
     */
    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    /**
     * Get the XPath of the WakeUpActive element's Default Value in the XSD schema
     *
     * @return WakeUpActive Element's default value XPath
     */
    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    /**
     * Get the type of WakeUpActive Element
     *
     * @return Type of this element
     */
    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    /**
     * Get the boolean string representation of the WakeUpActive Element
     *
     * @return WakeUpActive Element as a string in XML format
     */
    public String toXMLString() {
        // The boolean prints as "true" or "false", e.g. <wakeUpActive>true</wakeUpActive>; the tag
        // comes from name, which differs from the 'active' used in the XPaths.
        return "<" + this.name + ">"
                + this.defaultVal
                + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        // Only maxOccur and name take part in equality; defaultVal and XSDVersion do not, so two
        // elements with different defaults compare equal.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WakeupActiveElement other =
                (WakeupActiveElement) obj;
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
        // Uses the same two fields as equals, keeping equal objects on equal hashes.
        hash = 53 * hash + this.maxOccur;
        hash = 53 * hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * Same field as getDefaultValue and setDefaultValue; a change through either pair shows
     * through the other.
     */
    public boolean isDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    /**
     * Set the XSD version of this element
     *
     * @param xsdVersion Version value like 1.0.0
     */
    public void setXSDVersion(String xsdVersion) {
        // No check is made on the format; any string, including null, is stored as is.
        this.XSDVersion = xsdVersion;
    }

    /**
     * Get the XSD version of this element
     *
     * @return XSD version of the Element
     */
    public String getXSDVersion() {
        return XSDVersion;
    }
    
}
