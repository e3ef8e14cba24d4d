/*
 * Describes the integer element channelID of the analogChannelConfig complex type. Its starting
 * value is not taken from a declared default. It comes from the minInclusive facet of the
 * analogChannelID simple type, located by the XPath from getXPathToReadStartingValueOfChannelId in
 * an XML Schema document. The number is stored with setStartingValueOfChannelId and then written
 * by toXMLString. Equality uses only name and occurrence count.
 */
package de.braveto.bpng.client.log.aiChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ChannelIDElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "channelID";
    /**
     * Stays 0 until setStartingValueOfChannelId stores a value. toXMLString prints it, so 0 gives
     * <channelID>0</channelID>.
     */
    private int startingChannelId = 0;
    private final String xPathToCheckElement = "//xs:complexType[@name='analogChannelConfig']/xs:sequence/xs:element[@name='channelID']";
    //needed for the retrieving of the startingChannelId
    private final String xPathToReadStartingChannelId = "//xs:simpleType[@name='analogChannelID']/xs:restriction/xs:minInclusive/@value";
    private String XSDVersion = "1.0.0";

    public ChannelIDElement() {
    }

    @Override
    public int getMaxOccur()
    {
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

    @Override
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    //dummy, reading an integer default value of a simple type is not supported
    @Override
    public String getXPathToReadDefaultValue() {
        return "";
    }

    /**
     * A separate accessor for the facet path is needed because getXPathToReadDefaultValue here
     * supplies no path to a value.
     */
    public String getXPathToReadStartingValueOfChannelId() {
        return xPathToReadStartingChannelId;
    }

    @Override
    public ElementType getType() {
        // INTEGER_ELEMENT matches the int held in startingChannelId.
        return ElementType.INTEGER_ELEMENT;
    }

    @Override
    public String toXMLString() {
        return "<" + name + ">" + startingChannelId + "</" + name + ">";
    }

    /**
     * startingChannelId is not compared, so instances holding different starting values are equal.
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
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seed 7 and multiplier 97 combine only maxOccur and name, which keeps the hash consistent
        // with equals.
        int hash = 7;
        hash = 97 * hash + this.maxOccur;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public int getStartingValueOfChannelId()
    {
        return startingChannelId;
    }

    public void setStartingValueOfChannelId(int id) {
        this.startingChannelId = id;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }
    public String getXSDVersion() {
        return XSDVersion;
    }
}
