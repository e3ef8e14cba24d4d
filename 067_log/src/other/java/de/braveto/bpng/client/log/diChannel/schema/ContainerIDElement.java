/*
 * Describes the containerID entry of digitalInChannelConfig in an XML Schema as a long value and
 * writes it as an XML fragment. The default path reads the element's default attribute, which a
 * caller can store with setDefaultValue. toXMLString prints whatever value is held. Equality and
 * hashing use the name and maxOccur.
 */
package de.braveto.bpng.client.log.diChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Schema element "containerID" of the complex type "digitalInChannelConfig",
 * default value 4294967295.
 */
public class ContainerIDElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "containerID";
    /**
     * The value is held as a long because 4294967295 exceeds Integer.MAX_VALUE (2147483647) and
     * would not fit in an int.
     */
    private long defaultVal = 4294967295L;
    private final String xPathToCheckElement = "//xs:complexType[@name='digitalInChannelConfig']/xs:sequence/xs:element[@name='containerID']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='digitalInChannelConfig']/xs:sequence/xs:element[@name='containerID']/@default";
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

    public long getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(long defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.LONG_ELEMENT;
    }
    
    /**
     * The long is printed in decimal, giving <containerID>4294967295</containerID> initially.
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
        // The default value is not compared, so two instances holding different container ids are
        // equal.
        final ContainerIDElement other = (ContainerIDElement) obj;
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
        // With maxOccur 1 this gives 83*3+1 = 250 before the name hash is added.
        hash = 83 * hash + this.maxOccur;
        hash = 83 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

}
