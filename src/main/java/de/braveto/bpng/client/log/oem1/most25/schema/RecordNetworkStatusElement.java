package de.braveto.bpng.client.log.oem1.most25.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * This class represents record network status xml schema element
 */
public class RecordNetworkStatusElement implements SchemaElementInterface{
    private int maxOccur = 1;
    private final String name = "recordNetworkStatus";
    /**
     * This is the only element here whose default is false.
     */
    private boolean defaultVal = false;
    /**
     * The path is built from name, so name must match the element name under most25Interface.
     */
    private final String xPathToCheckElement = "//xs:complexType[@name='most25Interface']/xs:sequence/xs:element[@name='" + name + "']";
    /**
     * Selects the default attribute of the recordNetworkStatus element.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most25Interface']/xs:sequence/xs:element[@name='" + name + "']/@default";
    private String XSDVersion = "1.0.0";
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

    /**
     * Setter for the default value of the element
     * @param defaultVal
     */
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
        // With the initial default this gives <recordNetworkStatus>false</recordNetworkStatus>.
        return "<"+name+">"+defaultVal+"</"+name+">";
    }

    /**
     * The default value is left out of equality, so only maxOccur and name decide whether two
     * instances are equal.
     */
    @Override
    public boolean equals(Object obj) {
            if (obj == null) {
                    return false;
            }
            if (getClass() != obj.getClass()) {
                    return false;
            }
            final RecordNetworkStatusElement other = (RecordNetworkStatusElement) obj;
            if (this.maxOccur != other.maxOccur) {
                    return false;
            }
            if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
                    return false;
            }
            return true;
    }

    /**
     * Hashes the same fields that equals compares.
     */
    @Override
    public int hashCode() {
            int hash = 7;
            hash = 31 * hash + this.maxOccur;
            hash = 31 * hash + (this.name != null ? this.name.hashCode() : 0);
            return hash;
    }

    public   void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public  String getXSDVersion() {
        return XSDVersion;
    }
}
