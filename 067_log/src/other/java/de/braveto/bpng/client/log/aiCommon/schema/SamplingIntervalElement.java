/*
 * Describes the integer samplingInterval entry of analogCommonConfig in an XML Schema. Four XPath
 * strings reach its node, its default attribute, its unit attribute and its restriction. A caller
 * can store what those paths yield through setDefaultValue, setUnit and setRange; until then the
 * fields keep their built-in values and the range stays null. toXMLString writes only the default
 * value, never the unit or range, and equality and hashing use just the name and maxOccur.
 */
package de.braveto.bpng.client.log.aiCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

/**
 * Schema element "samplingInterval" of the complex type "analogCommonConfig".
 * Default value, unit and range are read from the schema.
 */
public class SamplingIntervalElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "samplingInterval";
    private int defaultVal = 10000;
    private final String xPathToCheckElement = "//xs:complexType[@name='analogCommonConfig']/xs:sequence/xs:element[@name='samplingInterval']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='analogCommonConfig']/xs:sequence/xs:element[@name='samplingInterval']/@default";
    private final String xPathToReadUnit = "//xs:complexType[@name='analogCommonConfig']/xs:sequence/xs:element[@name='samplingInterval']/@tmng:unit";
    /**
     * This selects the xs:restriction node under the element's inline simple type, not a value;
     * the bounds have to be taken from that node's children and then passed to setRange.
     */
    private final String xPathToGetRange = "//xs:complexType[@name='analogCommonConfig']/xs:sequence/xs:element[@name='samplingInterval']/xs:simpleType/xs:restriction";

    /**
     * The range stays null until setRange is called, so callers of getRange must handle null.
     */
    private TMPair<Integer,Integer> range = null;
    private String XSDVersion = "1.0.0";
    /**
     * This value is kept until setUnit stores the text read through xPathToReadUnit.
     */
    private String unit = "\u00b5s";

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    public String getName() {
        return name;
    }

    public int getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(int defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    public String getXPathToGetRange() {
        return this.xPathToGetRange;
    }
    
    public String getXPathToGetUnit(){
        return this.xPathToReadUnit;
    }

    public void setRange(TMPair<Integer,Integer> range) {
        this.range = range;
    }
    public TMPair<Integer, Integer> getRange() {
        return range;
    }

    /**
     * With the initial default this gives <samplingInterval>10000</samplingInterval>; the unit and
     * range do not appear.
     */
    public String toXMLString() {
        return "<" + this.name + ">" + this.defaultVal + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Range, unit, default value and version are not compared, so instances with different
        // ranges are still equal.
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
        int hash = 5;
        // With maxOccur 1 this gives 29*5+1 = 146 before the name hash is added.
        hash = 29 * hash + this.maxOccur;
        hash = 29 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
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
