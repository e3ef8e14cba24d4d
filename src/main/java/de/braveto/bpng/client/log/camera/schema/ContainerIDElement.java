/*
 * Describes the containerID element of the cameraChannelConfig schema type: two XPath expressions
 * locate its declaration and its default attribute, while mutable fields hold its default value,
 * maximum occurrence and schema version. A default set with setDefaultValue is what toXMLString
 * writes out. Equality and hashing depend only on maxOccur and the fixed name.
 */
package de.braveto.bpng.client.log.camera.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * This class implements the Container ID element.
 */
public class ContainerIDElement implements SchemaElementInterface {

    /**
     * Attribute maxOccur
     */
    private int maxOccur = 1;

    /**
     * Attribute name
     */
    private final String name = "containerID";

    /**
     * Attribute default value
     */
    private long defaultVal = 4294967295L;

    /**
     * Attribute xPathToCheckElement
     */
    private final String xPathToCheckElement
            = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='containerID']";

    /**
     * Attribute xPathToReadDefaultValue
     */
    private final String xPathToReadDefaultValue
            = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='containerID']/@default";
    private String XSDVersion = "1.0.0";

    public ContainerIDElement() {
    }
    
    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returned as a long because the initial default 4294967295 exceeds Integer.MAX_VALUE
     * (2147483647) and would not fit an int; getType reports LONG_ELEMENT to match.
     */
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
     * Writes the current default value between start and end tags, so an untouched instance yields
     * <containerID>4294967295</containerID>.
     */
    public String toXMLString() {
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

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
     * Starting from 7 with multiplier 13 and the default maxOccur of 1: 13*7+1 = 92, then 13*92 =
     * 1196 plus the hash of the name string.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 13 * hash + this.maxOccur;
        hash = 13 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

}
