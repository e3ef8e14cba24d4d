/*
 * Describes the boolean active entry of digitalInChannelConfig in an XML Schema and renders its
 * value as an XML fragment. The check path finds the element, and the default path reads its
 * default attribute. A caller stores the parsed result through setDefaultValue before toXMLString
 * uses it. Equality and hashing depend on the name and maxOccur alone.
 */
package de.braveto.bpng.client.log.diChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Schema element "active" of the complex type "digitalInChannelConfig".
 */
public class ActiveElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "active";
    private boolean defaultVal = true;
    private final String xPathToCheckElement = "//xs:complexType[@name='digitalInChannelConfig']/xs:sequence/xs:element[@name='active']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='digitalInChannelConfig']/xs:sequence/xs:element[@name='active']/@default";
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

    public boolean getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }
    
    /**
     * With the initial value the result is <active>true</active>; a stored false gives
     * <active>false</active>.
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
        // The default value and version are not compared, so active and inactive instances can be
        // equal.
        final ActiveElement other = (ActiveElement) obj;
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
        int hash = 5;
        // With maxOccur 1 this gives 71*5+1 = 356 before the name hash is added.
        hash = 71 * hash + this.maxOccur;
        hash = 71 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
    
    
}
