package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Schema element for the containerID of linChannelConfig, typed as a long.
 */
public class ContainerIDElement implements SchemaElementInterface
{
    private int     maxOccur    = 1;
    private final String  name   = "containerID";
    /**
     * Matches the 0xFFFFFFFF value that CANLSProperties treats as "no bus spec".
     */
    private long  defaultVal  = 0xFFFFFFFFL;       // unsigned 32-bit value held in a long
    private final String  xPathToCheckElement = "//xs:complexType[@name='linChannelConfig']/" +
                                         "xs:sequence/xs:element[@name='containerID']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='linChannelConfig']/" +
                                         "xs:sequence/xs:element[@name='containerID']/@default";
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
    public long getDefaultValue()
    {
        return defaultVal;
    }

    /**
     * Set the value of defaultVal
     *
     * @param defaultVal new value of defaultVal
     */
    public void setDefaultValue(long defaultVal)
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
        return ElementType.LONG_ELEMENT;
    }

    /**
     * Returns the this object in XML representation
     * @return String in XML
     */
    public String toXMLString()
    {
        // A long keeps the value positive, so this writes "<containerID>4294967295</containerID>"
        // and not a negative number.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Equality depends only on maxOccur and the fixed name. The default value is not compared.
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
        final ContainerIDElement other = (ContainerIDElement) obj;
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
     * Uses the same fields as equals.
     */
    @Override
    public int hashCode()
    {
        int hash = 7;
        hash = 83 * hash + this.maxOccur;
        hash = 83 * hash + (this.name != null ? this.name.hashCode() : 0);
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
        // Stored as given, without validation.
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
