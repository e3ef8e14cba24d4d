/*
 * Describes the port child of the ethernetChannelConfig schema type as an integer element. It
 * holds XPaths to locate the element and its default attribute, a replaceable int default, an
 * occurrence limit and an INTEGER_ELEMENT tag. toXMLString writes the default as decimal text.
 * Equality and hashing use only the limit and the fixed name.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class PortElement implements SchemaElementInterface {

    private int maxOccur = 1;
    final private String name = "port";
    /**
     * Held as an int, so getDefaultValue and setDefaultValue take and return int, unlike the
     * string elements. A default read from the schema as text has to be parsed before it is passed
     * in.
     */
    private int defaultVal = 851;
    final private String xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='port']";
    final private String xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='port']/@default";
    private String XSDVersion = "1.0.0";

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

    public int getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(int defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return de.braveto.bpng.client.app.common.SchemaElementInterface.ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString() {
        // With the initial default this gives <port>851</port>.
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
        final PortElement other = (PortElement) obj;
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
        // With the initial limit 1 this is 43 * (43 * 5 + 1) = 9288 plus name.hashCode(), and
        // overflow wraps.
        int hash = 5;
        hash = 43 * hash + this.maxOccur;
        hash = 43 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
    
}
