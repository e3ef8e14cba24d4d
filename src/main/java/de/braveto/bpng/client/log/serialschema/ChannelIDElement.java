/*
 * Describes the integer channelID element of the serialChannelConfig schema type. It holds XPaths
 * for finding the element and its default attribute, plus the default value, occurrence limit and
 * schema version. toXMLString renders the current default as a small XML fragment, and equality
 * rests on maxOccur and name alone.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ChannelIDElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private int defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion = "1.0.0";

    public ChannelIDElement() {
        maxOccur = 1;
        name = "channelID";
        defaultVal = 0;
        // Selects the element declaration itself, so a non-empty result shows that the schema
        // defines channelID inside the serialChannelConfig sequence.
        xPathToCheckElement = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='channelID']";
        // Like the other elements, this path ends with a /@default step, so it selects the
        // element's default attribute.
        xPathToReadDefaultValue = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='channelID']/@default";
    }

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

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
        return ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString() {
        // Writes the int as decimal text, so the constructor default gives
        // <channelID>0</channelID>.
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
        final ChannelIDElement other = (ChannelIDElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same two fields as equals, keeping equal instances on equal hashes. With maxOccur 1
     * this is 59 * (59 * 3 + 1) = 10502 plus the hash of "channelID".
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 59 * hash + this.maxOccur;
        hash = 59 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
