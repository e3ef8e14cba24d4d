package de.braveto.bpng.client.log.oem1.most25.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * This class represents keep awake xml schema element
 */
public class KeepAwakeElement implements SchemaElementInterface{

    private int maxOccur = 1;
    private final String name = "keepAwake";
    private final String xPathToCheckElement = "//xs:complexType[@name='most25Interface']/xs:sequence/xs:element[@name='" + name + "']";
    /**
     * Unlike the boolean elements, this path reads the maxOccurs attribute rather than a default
     * value.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most25Interface']/xs:sequence/xs:element[@name='" + name + "']/@maxOccurs";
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
     * Getter for XPath to check the element
     * @return xPathToCheckElement
     */
    public String  getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    /**
     * Getter for XPath to read the maxOccurs attribute of the element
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
        // Reports BOOL_ELEMENT, although toXMLString writes the integer maxOccur.
        return ElementType.BOOL_ELEMENT;
    }

    /**
     * Getter for XML string of the maxOccur value
     * @return xml component as string
     */
    public String  toXMLString(){
        // Writes maxOccur rather than a default value, so the initial state gives
        // <keepAwake>1</keepAwake>.
        return "<"+name+">"+maxOccur+"</"+name+">";
    }

    /**
     * Equality compares only maxOccur and name.
     */
    @Override
    public boolean equals(Object obj) {
            if (obj == null) {
                    return false;
            }
            if (getClass() != obj.getClass()) {
                    return false;
            }
            final KeepAwakeElement other = (KeepAwakeElement) obj;
            if (this.maxOccur != other.maxOccur) {
                    return false;
            }
            if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
                    return false;
            }
            return true;
    }

    /**
     * Uses the same fields as equals, so equal instances always hash alike.
     */
    @Override
    public int hashCode() {
            int hash = 3;
            hash = 17 * hash + this.maxOccur;
            hash = 17 * hash + (this.name != null ? this.name.hashCode() : 0);
            return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
    
}
