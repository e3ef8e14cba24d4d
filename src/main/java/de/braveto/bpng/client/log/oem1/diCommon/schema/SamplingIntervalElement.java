/*
 * Describes the samplingInterval integer element, found in a choice of the digitalInCommonConfig
 * complex type. Besides the name, count and schema version it keeps a default interval, a unit
 * text and a range pair. Each has a matching XPath expression: the declaration's default
 * attribute, its tmng:unit attribute, and its restriction. The XML fragment contains the default
 * interval rather than the count, while equality and hashing use only the count and the name.
 */
package de.braveto.bpng.client.log.oem1.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

public class SamplingIntervalElement implements SchemaElementInterface
{
    private int maxOccur=1;
    private final String name="samplingInterval";
    private String XSDVersion = "1.0.0" ;

    /**
     * Starts at 100000 in the unit held by unit. setDefaultVal does not check it against range.
     */
    private int defaultVal=100000;
    /**
     * The micro sign followed by s, meaning microseconds, until setUnit replaces it.
     */
    private String unit="\u00b5s";
    /**
     * A pair holding 12 and 1000000. setRange replaces the whole pair, and nothing here compares
     * defaultVal with it.
     */
    private TMPair<Integer,Integer> range= new TMPair<Integer, Integer>(12, 1000000);


    private final String xPathToCheckElement="//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']";
    private final String xPathToReadDefaultValue="//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']/@default";
    /**
     * Uses the tmng prefix, so the evaluator's namespace context must bind tmng as well as xs for
     * this path to be evaluated.
     */
    private final String xPathToReadUnit="//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']/@tmng:unit";
    /**
     * Selects the restriction element itself rather than an attribute, so the two limits for the
     * range pair have to be read from its child facets.
     */
    private final String xPathToGetRange="//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']/xs:simpleType/xs:restriction";



    public SamplingIntervalElement() 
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
     * @return the xPathToReadUnit
     */
    public String getXPathToReadUnit() {
        return xPathToReadUnit;
    }


    /**
     * @return the xPathToGetRange
     */
    public String getXPathToGetRange() {
        return xPathToGetRange;
    }


    /**
     * @return the type
     */
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * Writes the interval. For example, the default of 100000 gives
     * "<samplingInterval>100000</samplingInterval>".
     */
    public String toXMLString()
    {
        // The string concatenation turns the int into decimal text, with no unit attached.
        return "<" + name + ">" + defaultVal  + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // defaultVal, unit and range are not compared, so intervals of 100 and 200 with equal
        // counts are equal and hash alike.
        final SamplingIntervalElement other = (SamplingIntervalElement) obj;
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

    public void setRange(TMPair<Integer,Integer> range)
    {
        // Stores the given pair reference as is, and a null pair is accepted.
        this.range=range;
    }


    public TMPair<Integer,Integer> getRange()
    {
        return range;
    }


    /**
     * @return the defaultVal
     */
    public int getDefaultVal() {
        return defaultVal;
    }

    /**
     * @param defaultVal the defaultVal to set
     */
    public void setDefaultVal(int defaultVal) {
        this.defaultVal = defaultVal;
    }

    public void setXSDVersion(String xsdVersion) 
    {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() 
    {
        return XSDVersion;
    }

    /**
     * @return the unit
     */
    public String getUnit() {
    	return unit;
    }

    /**
     * @param unit the unit to set
     */
    public void setUnit(String unit) {
    	this.unit = unit;
    }
}
