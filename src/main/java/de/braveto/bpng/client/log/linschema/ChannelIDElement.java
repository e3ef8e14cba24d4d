/*
 * Describes the integer "channelID" child of linChannelConfig in an XML schema. It carries XPath
 * queries that locate the element and its default attribute, a default value that starts at 0, a
 * maximum occurrence count and a schema version string. Callers query a schema with the paths,
 * store the results through the setters, and serialize the element with toXMLString.
 */
package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ChannelIDElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private int defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion = "1.0.0";

    public ChannelIDElement() {
        this.maxOccur = 1;
        this.name = "channelID";
        this.defaultVal = 0;
        this.xPathToCheckElement = "//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='"+this.name+"']";
        // This path ends in a "/@default" step, so it selects the default attribute as the
        // other channel config paths do.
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
    public SchemaElementInterface.ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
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
        int hash = 3;
        hash = 29 * hash + this.maxOccur;
        hash = 29 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
