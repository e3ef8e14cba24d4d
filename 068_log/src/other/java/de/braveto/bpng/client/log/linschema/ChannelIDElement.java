package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Schema element for the integer channelID of linChannelConfig. The default value starts at 0.
 */
public class ChannelIDElement implements SchemaElementInterface
{
    private int     maxOccur    = 1;
    private final String  name   = "channelID";
    private int     defaultVal  = 0;
    private final String  xPathToCheckElement = "//xs:complexType[@name='linChannelConfig']/" +
                                         "xs:sequence/xs:element[@name='channelID']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='linChannelConfig']/" +
                                         "xs:sequence/xs:element[@name='channelID']/@default";
    private String XSDVersion = "1.0.0";

    /**
     * Get the value of maxOccur
     *
     * @return the value of maxOccur
     */
    public int getMaxOccur()
    {
        return maxOccur;
    }

    /**
     * Set the value of maxOccur
     *
     * @param maxOccur new value of maxOccur
     */
    public void setMaxOccur(int maxOccur)
    {
        this.maxOccur = maxOccur;
    }

    /**
     * Get the value of name
     *
     * @return the value of name
     */
    @Override
    public String getName()
    {
        return name;
    }

    /**
     * Get the value of defaultVal
     *
     * @return the value of defaultVal
     */
    public int getDefaultValue()
    {
        return defaultVal;
    }

    /**
     * Set the value of defaultVal
     *
     * @param defaultVal new value of defaultVal
     */
    public void setDefaultValue(int defaultVal)
    {
        this.defaultVal = defaultVal;
    }

    /**
     * Get the value of xPathToCheckElement
     *
     * @return the value of xPathToCheckElement
     */
    public String getXPathToCheckElement()
    {
        return xPathToCheckElement;
    }

    /**
     * Get the value of XPathToReadDefaultValue
     *
     * @return the value of XPathToReadDefaultValue
     */
    public String getXPathToReadDefaultValue()
    {
        return xPathToReadDefaultValue;
    }

    /**
     * Returns the value type for this schema element
     *
     * @return the type of values of this element
     */
    public ElementType getType()
    {
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * Returns the this object in XML representation
     * @return String in XML
     */
    public String toXMLString()
    {
        // Example: "<channelID>0</channelID>".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Only maxOccur and the fixed name are compared, so the default value does not affect
     * equality.
     */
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
        final ChannelIDElement other = (ChannelIDElement) obj;
        if (this.maxOccur != other.maxOccur)
        {
            return false;
        }
        if (this.name == null ? other.name != null : !this.name.equals(other.name))
        {
            return false;
        }
        return true;
    }

    /**
     * Built from the same fields as equals, with different seed and multiplier constants than the
     * sibling classes.
     */
    @Override
    public int hashCode()
    {
        int hash = 3;
        hash = 29 * hash + this.maxOccur;
        hash = 29 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * set the XSD version against which this DCI version should be validated
     *
     * @param xsdVersion XSD version as string
     *
     */
    public void setXSDVersion(String xsdVersion)
    {
        // Stored as given, without any check.
        this.XSDVersion = xsdVersion;
    }

    /**
     * get the XSD version against DCI should be validated
     *
     * @return the XSD version
     */
    public String getXSDVersion()
    {
        return this.XSDVersion;
    }
}
