/*
 * Describes the dhcp element of a WLAN schema. It holds an occurrence limit, a string default, a
 * list of allowed DHCP modes, and XPath expressions that find the element, its default attribute
 * and its allowed values in an XSD. The default is an unchecked string: setDefaultValue stores any
 * value without consulting the list, unlike the authentication mode element. equals and hashCode
 * depend only on maxOccur and name.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * Represents the "dhcp" XML element within the WLAN schema.
 */
public class DHCPModeElement implements SchemaElementInterface
{
    private int maxOccur;
    private final String name;
    private String defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private final String xPathToGetDHCPModeList;
    /**
     * Starts empty and holds whatever list setDHCPModeList receives. The getter returns that same
     * object, so changes made by callers show up here.
     */
    private ArrayList<String> dhcpModeList;
    private String XSDVersion = "1.0.0";

    public DHCPModeElement()
    {
        this.dhcpModeList = new ArrayList<String>();
        maxOccur = 1;
        name = "dhcp";
        // Serialised by toXMLString as <dhcp>client</dhcp> until a new default is set.
        defaultVal = "client";
        xPathToCheckElement = "//xs:element[@name='WLAN']/xs:complexType/xs:sequence/xs:element[@name='dhcp']";
        xPathToReadDefaultValue = "//xs:element[@name='WLAN']/xs:complexType/xs:sequence/xs:element[@name='dhcp']/@default";
        // Selects the enumeration entries under the restriction of the wlanDhcpType simple type.
        // Each entry is one allowed dhcp value.
        xPathToGetDHCPModeList = "//xs:simpleType[@name='wlanDhcpType']/xs:restriction/xs:enumeration";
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
        // Accepts any string, including null. toXMLString would then render null as the text
        // "null".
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

    public String getXPathToGetDHCPModeList()
    {
        return xPathToGetDHCPModeList;
    }

    public ArrayList<String> getDHCPModeList()
    {
        return dhcpModeList;
    }

    public void setDHCPModeList(ArrayList<String> dhcpModeList)
    {
        this.dhcpModeList = dhcpModeList;
    }

    public ElementType getType()
    {
        return ElementType.STRING_ELEMENT;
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
        final DHCPModeElement other = (DHCPModeElement) obj;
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
        // For maxOccur 1 this gives 3*97+1 = 292, then 292*97 plus the name's hash.
        hash = 97 * hash + this.maxOccur;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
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
