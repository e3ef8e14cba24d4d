package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Schema element for the "active" flag of linKeepAwakeGroup. It is exposed under the name
 * keepAwakeActive.
 */
public class KeepAwakeActiveElement implements SchemaElementInterface
{
    private int     maxOccur    = 1;
    private final String  name   = "keepAwakeActive";
    private boolean defaultVal  = true;
    /**
     * The XSD element is named "active" while this class is named keepAwakeActive. The complex
     * type in the path, linKeepAwakeGroup, is what separates it from ActiveElement.
     */
    private final String  xPathToCheckElement = "//xs:complexType[@name='linKeepAwakeGroup']/" +
                                         "xs:sequence/xs:element[@name='active']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='linKeepAwakeGroup']/" +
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
        // Writes the current default using the exposed name, e.g.
        // "<keepAwakeActive>true</keepAwakeActive>".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Only maxOccur and the fixed name are compared. The default value and XSD version are
     * ignored.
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
        final KeepAwakeActiveElement other = (KeepAwakeActiveElement) obj;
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
     * Built from the same fields as equals.
     */
    @Override
    public int hashCode()
    {
        int hash = 7;
        hash = 53 * hash + this.maxOccur;
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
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
