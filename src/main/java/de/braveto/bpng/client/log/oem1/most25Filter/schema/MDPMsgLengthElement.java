/*
 * Describes the integer MDPMsgLength element of the most25FilterConfig complex type: fixed name,
 * occurrence limit, a default starting at 3, a schema version, and XPath strings to the
 * declaration, its default attribute and the xs:restriction of its inline simple type. Nothing is
 * read from the schema here; the default and the TMPair range are filled only through their
 * setters. toXMLString emits the stored integer, and equality and hashing use maxOccur and name
 * only.
 */
package de.braveto.bpng.client.log.oem1.most25Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

public class MDPMsgLengthElement implements SchemaElementInterface{
    private int maxOccur = 1;
    private final String name = "MDPMsgLength";
    private int defaultVal = 3;
    private final String xPathToCheckElement = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLength']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLength']/@default";
    /**
     * Stops at the restriction element itself; reading its facet children into a pair is left to
     * the caller.
     */
    private final String xPathToGetRange = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLength']/xs:simpleType/xs:restriction";
    /**
     * Stays null until setRange is called, so getRange can return null.
     */
    private TMPair<Integer, Integer> range = null;
    private String XSDVersion = "1.0.0";
    
    public int getMaxOccur() {
        return maxOccur;
    }
    
	public void setMaxOccur(final int maxOccur) {
        this.maxOccur = maxOccur;
    }

    public String getName() {
        return this.name;
    }
    
    public int getDefaultValue() {
        return this.defaultVal;
    }
    
    public void setDefaultValue(final int defaultVal) {
        this.defaultVal = defaultVal;
    }
    
    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }
    
    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }
    
    public String getXPathToGetRange() {
        return this.xPathToGetRange;
    }
    
    public void setRange(final TMPair<Integer, Integer> range) {
        this.range = range;
    }
    
    public TMPair<Integer, Integer> getRange() {
        return this.range;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }
    
    /**
     * With the initial default this gives <MDPMsgLength>3</MDPMsgLength>; no range check happens
     * here, so an out-of-range default is written as is.
     */
    public String toXMLString() {
        return "<" + this.name + ">"
                + this.defaultVal
                + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MDPMsgLengthElement other = (MDPMsgLengthElement) obj;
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
        // Default maxOccur 1: 17*7+1 = 120, then 17*120 plus the name hash.
        hash = 17 * hash + this.maxOccur;
        hash = 17 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }
    
    public void setXSDVersion(final String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }
    
    public String getXSDVersion() {
        return this.XSDVersion;
    }
}
