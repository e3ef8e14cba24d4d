/*
 * Describes the integer 'channelID' element of the flexRayChannelConfig schema type. XPath
 * expressions find its declaration and its default attribute, and defaultVal keeps the default,
 * which starts at 0 and may be overwritten. toXMLString renders it as an XML element. The XPath
 * strings are fixed at construction, but the XSD version can be changed afterwards.
 */
package de.braveto.bpng.client.log.flexray.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Class containing the necessary information for reading/writing the 'Channel ID' field from/into XML
 */
public class ChannelIDElement implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    private int defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion;

    public ChannelIDElement() {
        super();
        XSDVersion = "1.0.0";
        maxOccur = 1;
        name = "channelID";
        defaultVal = 0;

        xPathToCheckElement = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='channelID']";
        // Like the other elements this path ends with a /@default step, so it selects the element's
        // default attribute rather than the node matched by the check path.
        xPathToReadDefaultValue = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='channelID']/@default";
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
        // INTEGER_ELEMENT matches the int type of defaultVal and of setDefaultValue.
        return ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString() {
        // A fresh instance renders "<channelID>0</channelID>".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Equality ignores defaultVal and XSDVersion; two instances with the same maxOccur and name
     * match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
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
        // Uses seed 7 and multiplier 73 over maxOccur and name, the two fields equals compares, so
        // equal instances hash alike.
        int hash = 7;
        hash = 73 * hash + this.maxOccur;
        hash = 73 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        // Stores the string only; the paths do not depend on it.
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
