/*
 * Describes the integer channelID child of ethernetChannelConfig, holding its tag name, occurrence
 * limit, default value, schema version and the XPaths that find its declaration and default
 * attribute in a schema. toXMLString renders the current default as an XML tag, and equality and
 * hashing depend only on maxOccur and the constant name.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ChannelIDElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    /**
     * The default is kept as a primitive int starting at 0, so it can never be null and always
     * prints as a decimal number.
     */
    private int defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    //default XSD version = 1.0.0
    private String XSDVersion = "1.0.0";

    public ChannelIDElement() {
        this.maxOccur = 1;
        this.name = "channelID";
        this.defaultVal = 0;
        // This ends at the element declaration itself, so a match only shows that channelID is
        // declared in that sequence.
        this.xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='channelID']";
        // Like the sibling elements, this path has a trailing /@default, so it selects the
        // default attribute rather than the element node itself.
        this.xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='channelID']/@default";
    }

    @Override
    public int getMaxOccur() {
        return maxOccur;
    }

    @Override
    public void setMaxOccur(final int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(final int defaultVal) {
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
        // An int prints in decimal, with a minus sign when negative; with the constructor values
        // the result is <channelID>0</channelID>.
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
        final ChannelIDElement other = (ChannelIDElement) obj;
        // Equality ignores defaultVal and XSDVersion, so instances with different defaults compare
        // equal.
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // This is seeded with 3 and multiplied by 29; with maxOccur 1 this step gives 29 * 3 + 1 =
        // 88.
        hash = 29 * hash + this.maxOccur;
        hash = 29 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    @Override
    public void setXSDVersion(final String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    @Override
    public String getXSDVersion() {
        return XSDVersion;
    }
}
