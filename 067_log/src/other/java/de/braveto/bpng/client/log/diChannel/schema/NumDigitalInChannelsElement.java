/*
 * Exposes the count of DigitalInChannel elements allowed by digitalInInterface under its own
 * element name, NumDigitalInChannel. It uses the same check and default paths as
 * DigitalInChannelElement, so both read the same maxOccurs attribute. The two classes never
 * compare equal, because equals requires the same class. The count is stored through setMaxOccur
 * and written by toXMLString.
 */
package de.braveto.bpng.client.log.diChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * The number of digital in channels is read from the maxOccurs attribute of the
 * element DigitalInChannel in the complex type "digitalInInterface",
 * e.g. <xs:element name="DigitalInChannel" maxOccurs="5" .../>
 */
public class NumDigitalInChannelsElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "NumDigitalInChannel";
    
    private final String xPathToCheckElement = "//xs:complexType[@name='digitalInInterface']/xs:sequence/xs:element[@name='DigitalInChannel']";
    /**
     * The class keeps no separate default field, so the maxOccurs text read here ends up in
     * maxOccur.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='digitalInInterface']/xs:sequence/xs:element[@name='DigitalInChannel']/@maxOccurs";
    private String XSDVersion = "1.0.0";

    public int getMaxOccur() {
        return maxOccur;
    }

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
    
    public String toXMLString(){
        // After setMaxOccur(5) this gives <NumDigitalInChannel>5</NumDigitalInChannel>; the tag
        // differs from the schema element's name.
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
        final NumDigitalInChannelsElement other = (NumDigitalInChannelsElement) obj;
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
        // With maxOccur 1 this gives 73*3+1 = 220 before the name hash is added.
        hash = 73 * hash + this.maxOccur;
        hash = 73 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

}
