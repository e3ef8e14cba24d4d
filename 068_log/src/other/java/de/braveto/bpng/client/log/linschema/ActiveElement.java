package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Schema element describing the boolean "active" field of linChannelConfig. The element name is
 * fixed, and maxOccur and the default value can be changed.
 */
public class ActiveElement implements SchemaElementInterface
{
    private int     maxOccur    = 1;
    private final String  name   = "active";
    private boolean defaultVal  = true;
    private final String xPathToCheckElement = "//xs:complexType[@name='linChannelConfig']/" +
                                         "xs:sequence/xs:element[@name='active']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='linChannelConfig']/" +
                                         "xs:sequence/xs:element[@name='active']/@default";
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
    public boolean getDefaultValue()
    {
        return defaultVal;
    }

    /**
     * Set the value of defaultVal
     *
     * @param defaultVal new value of defaultVal
     */
    public void setDefaultValue(boolean defaultVal)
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
        return ElementType.BOOL_ELEMENT;
    }

    /**
     * Returns the this object in XML representation
     * @return String in XML
     */
    public String toXMLString()
    {
        // Writes the current default, e.g. "<active>true</active>".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Only maxOccur and name take part in the comparison. Since name is final and fixed, two
     * instances are equal exactly when their maxOccur values match, whatever their default or XSD
     * version.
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
        final ActiveElement other = (ActiveElement) obj;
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
     * Built from the same two fields as equals, so the two stay consistent.
     */
    @Override
    public int hashCode()
    {
        int hash = 7;
        hash = 79 * hash + this.maxOccur;
        hash = 79 * hash + (this.name != null ? this.name.hashCode() : 0);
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
        // Stored as given, with no validation of the version format.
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
