/*
 * Describes the string 'name' element of the flexRayChannelConfig schema type. Fixed XPath
 * expressions locate its declaration and its default attribute, defaultVal holds the default name,
 * and toXMLString writes that value as an element. Equality and hashing rest on maxOccur and name
 * only.
 */
package de.braveto.bpng.client.log.flexray.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Class containing the necessary information for reading/writing the 'Name' field from/into XML
 */
public class NameElement implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    private String defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion;

    public NameElement() {
        super();
        XSDVersion = "1.0.0";
        maxOccur = 1;
        name = "name";
        // If this default is used as the channel name, FlexRayProperties.toString never matches
        // its generated "FlexRay 1A"-style text, so it shows, for example, "FlexRay 1A (FlexRay)".
        defaultVal = "FlexRay";

        xPathToCheckElement = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='name']";
        xPathToReadDefaultValue = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='name']/@default";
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

    public String getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(String defaultVal) {
        // Accepts any string, including null, which toXMLString then prints as "null".
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    public String toXMLString() {
        // Inserts the default between the tags as it is; a fresh instance gives
        // "<name>FlexRay</name>".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final NameElement other = (NameElement) obj;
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
        // Uses seed 3 and multiplier 71 over the two fields that equals compares.
        int hash = 3;
        hash = 71 * hash + this.maxOccur;
        hash = 71 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        // Stores the version string only; the XPath fields are final.
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
