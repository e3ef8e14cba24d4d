package de.braveto.bpng.client.log.oem1.most25.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * This class represents container id element xml schema element
 */
public class ContainerIDElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "containerID";
    /**
     * Defaults to 0xffffffffL, the largest unsigned 32-bit value, which is why the field is a long
     * rather than an int.
     */
    private long defaultVal = 0xffffffffL;
    /**
     * The XPath is built from name, so renaming the element changes which schema node is looked up
     * under the most25Interface sequence.
     */
    private final String xPathToCheckElement = "//xs:complexType[@name='most25Interface']/xs:sequence/xs:element[@name='" + name + "']";
    /**
     * Same path as the check XPath, plus the default attribute, so it selects the attribute node
     * that holds the schema default.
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
     * Getter for name of the container id element
     * @return name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Getter for default value of the container id element
     * @return default value
     */
    public long getDefaultValue() {
        return defaultVal;
    }

    /**
     * Setter for default value of the container id  element
     * @param defaultVal
     */
    public void setDefaultValue(long defaultVal) {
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
        return ElementType.LONG_ELEMENT;
    }

    /**
     * Getter for XML string of the default value
     * @return xml component as string
     */
    public String  toXMLString(){
        // The long is written in decimal, so the initial default gives
        // <containerID>4294967295</containerID>.
        return "<"+name+">"+defaultVal+"</"+name+">";
    }

    /**
     * Equality uses only maxOccur and name, so two instances with different default values or XSD
     * versions still compare equal.
     */
    @Override
    public boolean equals(Object obj) {
            if (obj == null) {
                    return false;
            }
            if (getClass() != obj.getClass()) {
                    return false;
            }
            final ContainerIDElement other = (ContainerIDElement) obj;
            if (this.maxOccur != other.maxOccur) {
                    return false;
            }
            if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
                    return false;
            }
            return true;
    }

    /**
     * Hashes the same two fields that equals compares, keeping equal objects on equal hash codes.
     */
    @Override
    public int hashCode() {
            int hash = 3;
            hash = 23 * hash + this.maxOccur;
            hash = 23 * hash + (this.name != null ? this.name.hashCode() : 0);
            return hash;
    }

    /**
     * Setter for XSD version
     * @param xsdVersion
     */
    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    /**
     * Getter for XSD version
     * @return XSDVersion
     */
    public String getXSDVersion() {
        return XSDVersion;
    }
}
