/*
 * Describes the ip element of a WLAN schema. It holds an occurrence limit, a string default, and
 * XPath expressions that find the element and its default attribute in an XSD. It can also render
 * the current default as an XML fragment. Equality and hashing rely on maxOccur and name alone, so
 * instances with different defaults are equal.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Represents the "ip" XML element within the WLAN schema.
 */
public class IPElement implements SchemaElementInterface
{
    private int maxOccur;
    private final String name;
    private String defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion = "1.0.0";

    public IPElement()
    {
        maxOccur = 1;
        name = "ip";
        defaultVal = "192.168.2.1";
        // Matches the xs:element named ip within the sequence of the WLAN element's complex type.
        // The second path reads that element's default attribute.
        xPathToCheckElement = "//xs:element[@name='WLAN']/xs:complexType/xs:sequence/xs:element[@name='ip']";
        xPathToReadDefaultValue = "//xs:element[@name='WLAN']/xs:complexType/xs:sequence/xs:element[@name='ip']/@default";
    }

    public int getMaxOccur()
    {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur)
    {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName()
    {
        return name;
    }

    public String getDefaultValue()
    {
        return defaultVal;
    }

    public void setDefaultValue(String defaultVal)
    {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement()
    {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue()
    {
        return xPathToReadDefaultValue;
    }

    public ElementType getType()
    {
        return ElementType.STRING_ELEMENT;
    }

    public String toXMLString()
    {
        // The default is inserted between the tags as-is. A null default becomes the text "null".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final IPElement other = (IPElement) obj;
        if (this.maxOccur != other.maxOccur)
        {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name))
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        int hash = 3;
        // For maxOccur 1 this gives 3*37+1 = 112, then 112*37 plus the name's hash.
        hash = 37 * hash + this.maxOccur;
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion)
    {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion()
    {
        return this.XSDVersion;
    }
}
