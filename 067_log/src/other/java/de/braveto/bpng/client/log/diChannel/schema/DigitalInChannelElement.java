/*
 * Describes the DigitalInChannel child of digitalInInterface, whose only stored value is its
 * maximum count. The default path reads the maxOccurs attribute, and the parsed count is stored
 * with setMaxOccur. toXMLString then writes that count.
 */
package de.braveto.bpng.client.log.diChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Schema element "DigitalInChannel" of the complex type "digitalInInterface";
 * its maximum count is read from the maxOccurs attribute.
 */
public class DigitalInChannelElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "DigitalInChannel";
    
    private final String xPathToCheckElement = "//xs:complexType[@name='digitalInInterface']/xs:sequence/xs:element[@name='DigitalInChannel']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='digitalInInterface']/xs:sequence/xs:element[@name='DigitalInChannel']/@maxOccurs";
    private String XSDVersion = "1.0.0";
    
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * maxOccur takes part in equals and hashCode, so changing it changes equality and the hash
     * code of an instance already held in a hash-based collection.
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    public String getName() {
        return name;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }
    
    /**
     * After setMaxOccur(5) this gives <DigitalInChannel>5</DigitalInChannel>.
     */
    public String toXMLString(){
        return "<"+this.name+">"+this.maxOccur+"</"+this.name+">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DigitalInChannelElement other = (DigitalInChannelElement) obj;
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
        int hash = 3;
        // With maxOccur 1 this gives 13*3+1 = 40 before the name hash is added.
        hash = 13 * hash + this.maxOccur;
        hash = 13 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
    
    
    
}
