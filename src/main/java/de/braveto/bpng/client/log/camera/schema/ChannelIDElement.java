package de.braveto.bpng.client.log.camera.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * This class implements the Channel ID element.
 */
public class ChannelIDElement implements SchemaElementInterface {

    /**
     * Attribute maximum occurrence
     */
    private int maxOccur = 1;

    /**
     * Attribute name
     */
    private final String name = "channelID";

    /**
     * Attribute default value
     */
    private int defaultVal = 0;

    /**
     * Attribute xPathToCheckElement
     */
    private final String xPathToCheckElement
            = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='channelID']";

    /**
     * Attribute xPathToReadDefaultValue
     */
    private final String xPathToReadDefaultValue
            = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='channelID']/@default";
    /**
     * XSD version this element was built against; starts at 1.0.0 and is only changed through
     * setXSDVersion.
     */
    private String XSDVersion = "1.0.0";

    
    public ChannelIDElement() {
    }
    
    /**
     * Method returns the maximum occurence
     */
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * Method sets the maximum occurrence
     * @param maxOccur the maximum occurrence
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Method returns the name of the element
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Method returns the default value
     */
    public int getDefaultValue() {
        return defaultVal;
    }

    /**
     * Method sets the default value
     * @param defaultVal the default value
     */
    public void setDefaultValue(int defaultVal) {
        this.defaultVal = defaultVal;
    }

    /**
     * Method returns the xPathToCheckElement
     */
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }
    
    /**
     * Method returns the xPathToReadDefaultValue
     */
    public String getXPathToReadDefaultValue() {
        // Like the other elements, this path ends with a /@default step and selects the default
        // attribute.
        return xPathToReadDefaultValue;
    }

    /**
     * Method returns the element type
     */
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }
    
    /**
     * Method returns the string used at the xml
     */
    public String toXMLString() {
        // Writes the current default value as element text, e.g. a default of 0 gives
        // <channelID>0</channelID>. The value is not escaped.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Method overrides equals
     */
    @Override
    public boolean equals(Object obj) {
        // Equality looks only at maxOccur and name; defaultVal and XSDVersion are ignored, so two
        // elements with different defaults are still equal.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ChannelIDElement other = (ChannelIDElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // name is final and never null here, so this null branch cannot be taken.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    /**
     * Method overrides hashCode
     */
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, which keeps equal objects on equal hash codes.
        int hash = 3;
        hash = 79 * hash + this.maxOccur;
        hash = 79 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * Method sets the XSD version
     * @param xsdVersion XSD version
     */
    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
        
    }

    /**
     * Method returns the xsdVersion
     */
    public String getXSDVersion() {
        return XSDVersion;
    }
}
