/*
 * Describes the controlChannelActive element of the most150Interface complex type. It holds the
 * element name, XPath expressions for finding it and its @default attribute, a boolean default
 * value and maximum occurrence that callers may change, and an XSD version string. toXMLString
 * writes the current default into a single element. Equality and hashing depend only on maxOccur
 * and the name, ignoring the default and version.
 */
package de.braveto.bpng.client.log.most150.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ControlChannelActiveElement implements SchemaElementInterface {
    private int maxOccur = 1;
    private final String name = "controlChannelActive";
    /**
     * Starts true until setDefaultValue replaces it; toXMLString prints whatever value is current.
     */
    private boolean defaultVal = true;
    private final String xPathToCheckElement = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='controlChannelActive']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='controlChannelActive']/@default";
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

    public boolean getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(final boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.BOOL_ELEMENT;
    }

    public String toXMLString() {
        // With the starting value this yields <controlChannelActive>true</controlChannelActive>.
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
        final ControlChannelActiveElement other = (ControlChannelActiveElement)
                                                  obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // name is a final constant, so between instances of this class maxOccur is what decides
        // equality.
        if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // With maxOccur 1 the hash is 53*5+1 = 266 before the name's hash is added in.
        hash = 53 * hash + this.maxOccur;
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(final String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
