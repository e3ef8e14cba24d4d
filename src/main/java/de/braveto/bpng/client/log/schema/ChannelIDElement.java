/*
 * Describes the channelID child of the canChannelConfig schema type as an integer element with
 * default 0. The check XPath locates the element, and the read XPath selects the element's default
 * attribute. The integer stored through setDefaultValue is the body that toXMLString writes. The
 * stored default and the XSD version are left out of hashCode.
 */
package de.braveto.bpng.client.log.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Schema element for the channel ID in the canChannelConfig type.
 */
public class ChannelIDElement implements SchemaElementInterface {
    private int maxOccur = 1;
    private final String name = "channelID";
    /**
     * Starts at 0, so toXMLString gives <channelID>0</channelID> until a default is set.
     */
    private int defaultVal = 0;

    private final String xPathToCheckElement = "//xs:complexType[@name='canChannelConfig']/xs:sequence/xs:element[@name='channelID']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='canChannelConfig']/xs:sequence/xs:element[@name='channelID']/@default";

    private String XSDVersion = "1.0.0";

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

    public int getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(int defaultVal) {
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
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    @Override
    public String toXMLString() {
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Equality uses only maxOccur and name, like the other schema elements.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ChannelIDElement other = (ChannelIDElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // name is a final non-null literal, so calling equals on it needs no null check.
        return this.name.equals(other.name);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Multiplier 73: with maxOccur 1 this gives 73 * 7 + 1 = 512, and the next line computes
        // 73 * 512 + name.hashCode().
        hash = 73 * hash + this.maxOccur;
        hash = 73 * hash + this.name.hashCode();
        return hash;
    }

    @Override
    public void setXSDVersion(String xsdVersion) {
        // Stored unchecked; the version plays no part in equals, hashCode or toXMLString.
        this.XSDVersion = xsdVersion;
    }

    @Override
    public String getXSDVersion() {
        return this.XSDVersion;
    }
}
