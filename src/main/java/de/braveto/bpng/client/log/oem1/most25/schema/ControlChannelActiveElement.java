package de.braveto.bpng.client.log.oem1.most25.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * This class represents control channel active xml schema element
 */
public class ControlChannelActiveElement implements SchemaElementInterface{

    private int maxOccur = 1;
    private final String name = "controlChannelActive";
    /**
     * Defaults to true until a value read from the schema is set.
     */
    private boolean defaultVal = true;
    /**
     * The path is built from name, so the element name in the schema must match name exactly.
     */
    private final String xPathToCheckElement = "//xs:complexType[@name='most25Interface']/xs:sequence/xs:element[@name='" + name + "']";
    /**
     * Selects the default attribute of the same schema element that the check XPath points to.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most25Interface']/xs:sequence/xs:element[@name='" + name + "']/@default";
    private String XSDVersion ="1.0.0";
    /**
     * Getter for maxOccur parameter
     * @return maxOccur
     */
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * Setter for maxOccur parameter
     * @param maxOccur
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Getter for name of the element
     * @return name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Getter for default value of the element
     * @return defaultVal
     */
    public boolean getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    /**
     * Getter for XPath to check the element
     * @return xPathToCheckElement
     */
    public String  getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    /**
     * Getter for XPath to read default value of the element
     * @return xPathToReadDefaultValue
     */
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    /**
     * Getter for type of the element
     * @return ElementType
     */
    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    /**
     * Getter for XML string of the default value
     * @return xml component as string
     */
    public String  toXMLString(){
        // A boolean is printed as true or false, so the default gives
        // <controlChannelActive>true</controlChannelActive>.
        return "<"+name+">"+defaultVal+"</"+name+">";
    }

    /**
     * Only maxOccur and name take part in equality; the default value and XSD version are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ControlChannelActiveElement other = (ControlChannelActiveElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same fields as equals so that equal instances hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 53 * hash + this.maxOccur;
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * Setter for XSD version
     * @param xsdVersion
     */
    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion =xsdVersion;
    }

    /**
     * Getter for XSD version
     * @return XSDVersion
     */
    public String getXSDVersion() {
        return XSDVersion;
    }
}
