/*
 * Describes the recordLength element of the rcVoice block in a remote-control XSD. It holds the
 * XPath expressions that RemoteCtrlSchemaFile uses to find the element and read its default, unit
 * and value range, and it stores the values read. equals and hashCode use only maxOccur and name,
 * which is how schema comparison decides whether two elements match.
 */
package de.braveto.bpng.client.log.remotectrl.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

public class RecordLengthElement implements SchemaElementInterface
{
    /**
     * Defaults to 1 and is part of equality.
     */
    private int maxOccur = 1;
    private final String name = "recordLength";
    private String unit = "s";
    /**
     * The starting values 160 and "s" remain only until parse stores values read from the schema.
     */
    private int defaultVal = 160;
    /**
     * All four paths share the same prefix down to the recordLength element declaration.
     */
    private final String xPathToCheckElement =
            "//xs:element[@name='RemoteControlConfiguration']/xs:complexType/xs:sequence"
            + "/xs:element[@name='rcVoice']/xs:complexType/xs:all/xs:element[@name='recordLength']";
    private final String xPathToReadDefaultValue =
            "//xs:element[@name='RemoteControlConfiguration']/xs:complexType/xs:sequence"
            + "/xs:element[@name='rcVoice']/xs:complexType/xs:all/xs:element[@name='recordLength']/@default";
    /**
     * Reads the tmng:unit attribute, which is a prefixed attribute outside the XSD namespace.
     */
    private final String xPathToReadUnit =
            "//xs:element[@name='RemoteControlConfiguration']/xs:complexType/xs:sequence"
            + "/xs:element[@name='rcVoice']/xs:complexType/xs:all/xs:element[@name='recordLength']/@tmng:unit";

    /**
     * Points at the simpleType restriction that holds the allowed range.
     */
    private final String xPathToGetRecordLenRange =
            "//xs:element[@name='RemoteControlConfiguration']/xs:complexType/xs:sequence"
            + "/xs:element[@name='rcVoice']/xs:complexType/xs:all/xs:element[@name='recordLength']/xs:simpleType/xs:restriction";
    /**
     * Stays null until parse sets it.
     */
    private TMPair<Integer, Integer> recordLenRange = null;
    /**
     * Overwritten by parse with the supported or fallback config version.
     */
    private String XSDVersion = "1.0.0";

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

    public int getDefaultValue()
    {
        return defaultVal;
    }

    public void setDefaultValue(int defaultVal)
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

    public String getXPathToReadUnit()
    {
        return xPathToReadUnit;
    }

    public String getXPathToGetRecordLenRange()
    {
        return xPathToGetRecordLenRange;
    }

    public void setRecordLenRange(final TMPair<Integer, Integer> range)
    {
        recordLenRange = range;
    }

    public TMPair<Integer, Integer> getRecordLenRange()
    {
        return recordLenRange;
    }

    public ElementType getType()
    {
        return ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString()
    {
        // With the default value, this gives "<recordLength>160</recordLength>".
        String xmlString = new StringBuilder().append("<").append(name).append(">").append(defaultVal).append("</")
            .append(name).append(">").toString();
        return xmlString;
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
        final RecordLengthElement other = (RecordLengthElement)obj;
        // Equality ignores unit, default, range and version, so two elements with defaults 160 and
        // 200 are equal if maxOccur and name match.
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
        int hash = 7;
        // The hash uses the same two fields as equals, so equal elements give equal hashes. For
        // example, with maxOccur 1 the first step gives 89*7+1 = 624.
        hash = 89 * hash + this.maxOccur;
        hash = 89 * hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(final String XSDVersion)
    {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion()
    {
        return XSDVersion;
    }

    public String getUnit()
    {
        return unit;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }
}
