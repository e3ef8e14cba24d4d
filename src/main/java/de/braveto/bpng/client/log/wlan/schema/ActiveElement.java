/*
 * Describes the boolean active element of a WLAN schema. It carries an occurrence limit, a default
 * value, XPath expressions that locate the element and its default attribute in an XSD, and a
 * serialisation of the default as an XML fragment. equals and hashCode use only maxOccur and name,
 * so instances that differ only in default or XSD version compare equal.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Represents the "active" XML element within the WLAN schema.
 */
public class ActiveElement implements SchemaElementInterface
{
    private int maxOccur;
    private final String name;
    private boolean defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion = "1.0.0";

    public ActiveElement()
    {
        maxOccur = 1;
        name = "active";
        // Stays false until setDefaultValue is called; toXMLString then yields
        // <active>false</active>.
        defaultVal = false;
        // Matches the xs:element named active in the sequence of the WLAN element's complex type.
        // The second path appends /@default to reach its default attribute.
        xPathToCheckElement = "//xs:element[@name='WLAN']/xs:complexType/xs:sequence/xs:element[@name='active']";
        xPathToReadDefaultValue = "//xs:element[@name='WLAN']/xs:complexType/xs:sequence/xs:element[@name='active']/@default";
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

    public boolean getDefaultValue()
    {
        return defaultVal;
    }

    public void setDefaultValue(boolean defaultVal)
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
        return ElementType.BOOL_ELEMENT;
    }

    public String toXMLString()
    {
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
        final ActiveElement other = (ActiveElement) obj;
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
        // For maxOccur 1 this gives 3*37+1 = 112, then 112*37 plus the name's hash, mirroring the
        // fields equals compares.
        int hash = 3;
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
