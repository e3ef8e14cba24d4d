/*
 * Describes the threshold integer element of the digitalInCommonConfig complex type. It keeps a
 * default threshold of 7000 and bounds of 0 and 12000. It also holds XPath expressions for the
 * declaration's default attribute and for the minInclusive and maxInclusive values of the
 * digitalThreshold simple type. The default feeds the XML fragment, while equality and hashing use
 * only the count and the name.
 */
package de.braveto.bpng.client.log.oem1.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ThresholdElement implements SchemaElementInterface
{
    private int maxOccur=1;
    private final String name="threshold";
    private int defValue=7000;
    private String XSDVersion = "1.0.0" ;

    /**
     * The bounds are independent fields with plain setters. Nothing here keeps minValue at or
     * below maxValue, or keeps defValue between them.
     */
    private int minValue=0;
    private int maxValue=12000;

    private final String xPathToCheckElement="//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='threshold']";
    private final String xPathToReadDefaultValue="//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='threshold']/@default";
    /**
     * Reads the value attribute of minInclusive in the digitalThreshold simple type, so the bounds
     * come from that type rather than from the threshold declaration.
     */
    private final String xPathToReadMinValue="//xs:simpleType[@name='digitalThreshold']/xs:restriction/xs:minInclusive/@value";
    private final String xPathToReadMaxValue="//xs:simpleType[@name='digitalThreshold']/xs:restriction/xs:maxInclusive/@value";


    public ThresholdElement()
    {

    }

    /**
     * @return the maxOccur
     */
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * @param maxOccur the maxOccur to set
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * @return the name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @return the xPathToCheckElement
     */
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    /**
     * @return the xPathToReadDefaultValue
     */
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    /**
     * @return the xPathToReadMinValue
     */
    public String getxPathToReadMinValue() {
        // This accessor and getxPathToReadMaxValue use a lower-case x, unlike
        // getXPathToReadDefaultValue, so callers must use this exact spelling.
        return xPathToReadMinValue;
    }

    /**
     * @return the xPathToReadMaxValue
     */
    public String getxPathToReadMaxValue() {
        return xPathToReadMaxValue;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * Writes the threshold. For example, the default of 7000 gives
     * "<threshold>7000</threshold>".
     */
    public String toXMLString()
    {
        // String concatenation writes defValue in decimal, so setDefaultValue(-5) gives
        // "<threshold>-5</threshold>".
        return "<" + name + ">" + defValue  + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // defValue, minValue and maxValue are not compared, so two thresholds with equal counts
        // are equal whatever their limits.
        final ThresholdElement other = (ThresholdElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 11 * hash + this.maxOccur;
        hash = 11 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * @return the defaultValue
     */
    public int getDefaultValue() {
        return defValue;
    }

    /**
     * @param defValue the defValue to set
     */
    public void setDefaultValue(int defValue) {
        this.defValue = defValue;
    }

    public void setXSDVersion(String xsdVersion) 
    {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() 
    {
        return XSDVersion;
    }

    public int getMinValue() 
    {
        return minValue;
    }

    public int getMaxValue() 
    {
        return maxValue;
    }

    /**
     * Stores the value as given. For example, setting 13000 while maxValue stays 12000 leaves
     * minValue above maxValue.
     */
    public void setMinValue(int minValue) 
    {
        this.minValue=minValue;
    }
    
    public void setMaxValue(int maxValue) 
    {
        this.maxValue=maxValue;
    }
}
