/*
 * Describes the string name entry of digitalInChannelConfig in an XML Schema and writes its value
 * as an XML fragment. The default path reads the element's default attribute. A caller stores the
 * result through setDefaultValue, and toXMLString inserts it as it stands. Equality and hashing
 * depend on the name and maxOccur only.
 */
package de.braveto.bpng.client.log.diChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Schema element "name" of the complex type "digitalInChannelConfig".
 */
public class NameElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "name";
    /**
     * This value is kept until setDefaultValue replaces it.
     */
    private String defaultVal = "DigitalIn";
    private final String xPathToCheckElement = "//xs:complexType[@name='digitalInChannelConfig']/xs:sequence/xs:element[@name='name']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='digitalInChannelConfig']/xs:sequence/xs:element[@name='name']/@default";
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

    public String getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }
    
    /**
     * This gives <name>DigitalIn</name> initially; the text is concatenated without escaping, and
     * a null value prints as null.
     */
    public String toXMLString(){
        return "<"+this.name+">"+this.defaultVal+"</"+this.name+">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // The default value is not compared, so channels with different names are equal when
        // maxOccur matches.
        final NameElement other = (NameElement) obj;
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
        int hash = 7;
        // With maxOccur 1 this gives 37*7+1 = 260 before the name hash is added.
        hash = 37 * hash + this.maxOccur;
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

    
    
}
