package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * Schema element for the LIN "baudRate" integer. It also holds the unit and the list of allowed
 * rates read from the XSD enumeration.
 */
public class BaudrateElement implements SchemaElementInterface
{
    private int     maxOccur    = 1;
    private final String  name   = "baudRate";
    /**
     * Default rate in the unit given by the unit field, bits/s unless changed.
     */
    private int     defaultVal  = 19200;
    private String  unit        = "bits/s";
    /**
     * Reads the tmng:unit attribute. Any code that evaluates this path needs the tmng prefix bound
     * to a namespace.
     */
    private final String xPathToReadUnit = "//xs:complexType[@name='linChannelConfig']/" +
                                         "xs:sequence/xs:element[@name='baudRate']/@tmng:unit";
    private final String  xPathToCheckElement = "//xs:complexType[@name='linChannelConfig']/" +
                                         "xs:sequence/xs:element[@name='baudRate']";
    private final String  xPathToReadDefaultValue = "//xs:complexType[@name='linChannelConfig']/" +
                                         "xs:sequence/xs:element[@name='baudRate']/@default";
    /**
     * Selects every enumeration value of the linBaudRate simple type. The matches are meant to
     * fill baudrateList.
     */
    private final String  xPathToGetBaudrateList = "//xs:simpleType[@name='linBaudRate']/xs:restriction/xs:enumeration";
    private ArrayList<String> baudrateList = new ArrayList<>();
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
     * Get xPathToReadUnit
     *
     * @return the value of xPathToReadUnit
     */
    public String getXPathToReadUnit()
    {
        return xPathToReadUnit;
    }

    /**
     * Get xPathToGetBaudrateList
     *
     * @return the value of xPathToGetBaudrateList
     */
    public String getXPathToGetBaudrateList()
    {
        return xPathToGetBaudrateList;
    }

    /**
     * Get baudrateList
     *
     * @return the value of baudrateList
     */
    public ArrayList<String> getBaudrateList()
    {
        // Returns the live list. Changes made by callers affect this element.
        return baudrateList;
    }

    /**
     * Set baudrateList
     *
     * @param baudrateList to add as valid list items
     */
    public void setBaudrateList(ArrayList<String> baudrateList)
    {
        // Stores the caller's list reference and does no copying.
        this.baudrateList = baudrateList;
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
        // Example: "<baudRate>19200</baudRate>". The unit is not written out.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Compares only maxOccur and the fixed name. The default value, unit and baudrate list are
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
        final BaudrateElement other = (BaudrateElement) obj;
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

    /**
     * @return the unit
     */
    public String getUnit()
    {
        return this.unit;
    }

    /**
     * @param unit the unit to set
     */
    public void setUnit( String unit )
    {
        this.unit = unit;
    }
}
