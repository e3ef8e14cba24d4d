/*
 * Describes the containerID element of the most150Interface complex type. It gives the element
 * name, XPath expressions for finding the element and its default attribute in a schema, a
 * changeable default value and maximum occurrence, and an XSD version string. toXMLString renders
 * the current default as one element. Equality and hashing look only at maxOccur and name, so the
 * default value and version play no part in them.
 */
package de.braveto.bpng.client.log.most150.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ContainerIDElement implements SchemaElementInterface {
    private int maxOccur = 1;
    private final String name = "containerID";
    /**
     * Starts as the all-ones 32-bit value 4294967295, held in a long so it stays positive;
     * setDefaultValue replaces it.
     */
    private long defaultVal = 0xffffffffL;
    private final String xPathToCheckElement = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='containerID']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='containerID']/@default";
    private String XSDVersion = "1.0.0";

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(final int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public long getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(final long Value) {
        defaultVal = Value;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.LONG_ELEMENT;
    }

    public String toXMLString() {
        // With the starting default this yields <containerID>4294967295</containerID>.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ContainerIDElement other = (ContainerIDElement) obj;
        if (maxOccur != other.maxOccur) {
            return false;
        }
        // name is a final constant, so for two instances of this class this test always passes and
        // maxOccur alone decides the result.
        if (name == null ? other.name != null : !name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // With maxOccur 1 the hash is 23*3+1 = 70 before the name's hash is mixed in.
        hash = 23 * hash + maxOccur;
        hash = 23 * hash + (name != null ? name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(final String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

}
