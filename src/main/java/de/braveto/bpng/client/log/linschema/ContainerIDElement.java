/*
 * Describes the "containerID" child of linChannelConfig in an XML schema. It holds XPath queries
 * for the element and for its default attribute, along with a default value kept as a long, a
 * maximum occurrence count and a schema version string. toXMLString writes the current default
 * between tags named after the element.
 */
package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ContainerIDElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private long defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion = "1.0.0";

    public ContainerIDElement() {
        this.maxOccur = 1;
        this.name = "containerID";
        // This value is larger than Integer.MAX_VALUE (2147483647), so the field, getter and
        // setter use long, and getType reports LONG_ELEMENT rather than INTEGER_ELEMENT.
        this.defaultVal = 4294967295L;
        this.xPathToCheckElement = "//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='"+this.name+"']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='"+this.name+"']/@default";
    }

    @Override
    public int getMaxOccur() {
        return maxOccur;
    }

    @Override
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public long getDefaultValue() {
        return defaultVal;
    }

   public void setDefaultValue(long defaultVal) {
        this.defaultVal = defaultVal;
    }

    @Override
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    @Override
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    @Override
    public SchemaElementInterface.ElementType getType() {
        return ElementType.LONG_ELEMENT;
    }

    @Override
    public String toXMLString() {
        return "<"+this.name+">" + this.defaultVal + "</"+this.name+">";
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

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 83 * hash + this.maxOccur;
        hash = 83 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
