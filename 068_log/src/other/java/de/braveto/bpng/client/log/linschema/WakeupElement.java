package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * This class represents the wakeUp element in the linCommon section of the
 * configuration file. It contains all needed data for this object and functions
 * that can be used to create a new wakeUp object and for comparison.
 *
 */
public class WakeupElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion = "1.0.0";


    /**
     * Create WakeupElement with default values and setup all paths for the
     * schema file.
     *
     */
    public WakeupElement() {
        // defaults
        this.maxOccur = 4;
        this.name = "wakeUp";
        this.xPathToCheckElement = "//xs:complexType[@name='linCommonConfig']/xs:sequence/xs:element[@name='wakeUp']";
        // Reads the maxOccurs attribute of the wakeUp element rather than a default attribute.
        this.xPathToReadDefaultValue = "//xs:complexType[@name='linCommonConfig']/xs:sequence/xs:element[@name='wakeUp']/@maxOccurs";
    }

    /**
     * Fetch Max Occur for current object
     *
     * @return Max Occur count
     */
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * Set Max Occur for current object
     *
     * @param maxOccur Max Occur count
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Fetch XML name for corresponding object
     *
     * @return XML name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Get path to look for element in schema file
     *
     * @return String xpath
     */
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    /**
     * Get path to read the default value (maxOccurs) in schema file
     *
     * @return String xpath
     */
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    /**
     * Return type of the element.
     *
     * @return ElementType
     */
    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    /**
     * Create xml string
     *
     * @return XML
     */
    public String toXMLString() {
        // The value written is maxOccur. With the default this gives "<wakeUp>4</wakeUp>".
        return "<" + this.name + ">" + this.maxOccur + "</" + this.name + ">";
    }

    /**
     * True if compared object is an instance of this class and all fields are
     * identical
     */
    @Override
    public boolean equals(Object obj) {
        // Equality looks only at maxOccur and name. XSDVersion is ignored.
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
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike.
        int hash = 7;
        hash = 11 * hash + this.maxOccur;
        hash = 11 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

	public void setXSDVersion(String xsdVersion) {
		this.XSDVersion = xsdVersion;
		
	}

	public String getXSDVersion() {
		return XSDVersion;
		
	}
}
