/*
 * Describes the ESSID element of a WLAN schema, the network name. It holds an occurrence limit, a
 * string default, and XPath expressions that find the element and its default attribute in an XSD.
 * It can also render the default as an XML fragment. equals and hashCode use only maxOccur and
 * name, so instances holding different network names compare equal.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Represents the "ESSID" XML element within the WLAN schema.
 */
public class NetworkNameESSIDElement implements SchemaElementInterface
{
    private int maxOccur;
    private final String name;
    private String defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion = "1.0.0";

    public NetworkNameESSIDElement()
    {
        maxOccur = 1;
        name = "ESSID";
        // The default holds no text until setDefaultValue stores a name. That setter applies no
        // length or character check.
        defaultVal = "";
        // Matches the xs:element named ESSID in the sequence of the WLAN element's complex type;
        // the name match is case-sensitive. The second path reads its default attribute.
        xPathToCheckElement = "//xs:element[@name='WLAN']/xs:complexType/xs:sequence/xs:element[@name='ESSID']";
        xPathToReadDefaultValue = "//xs:element[@name='WLAN']/xs:complexType/xs:sequence/xs:element[@name='ESSID']/@default";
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
        // For a default of MyNet this returns <ESSID>MyNet</ESSID>. The default is placed between
        // the tags unchanged.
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
        final NetworkNameESSIDElement other = (NetworkNameESSIDElement) obj;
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
        // For maxOccur 1 this gives 3*37+1 = 112, then 112*37 plus the name's hash.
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
