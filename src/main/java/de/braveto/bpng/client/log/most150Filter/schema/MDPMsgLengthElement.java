/*
 * Models the integer MDPMsgLength element of the most150FilterConfig complex type. Besides the
 * check and default XPaths, a third expression selects the xs:restriction inside the element's
 * simple type. That restriction is where a caller can read the allowed bounds and store them
 * through setRange as a pair of Integers. The int defaultVal starts at 3 and is what toXMLString
 * writes. Equality and hashing look only at maxOccur and the fixed name, not at the default or the
 * range.
 */
package de.braveto.bpng.client.log.most150Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

public class MDPMsgLengthElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "MDPMsgLength";
    /**
     * Starts at 3, so a fresh instance renders <MDPMsgLength>3</MDPMsgLength>.
     */
    private int defaultVal = 3;
    private final String xPathToCheckElement = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLength']";
    private final String xPathToReadDefaultValue ="//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLength']/@default";
    /**
     * Points at the restriction node of the element's simple type rather than at an attribute, so
     * a reader must take the bounds from that node's children.
     */
    private final String xPathToGetRange = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLength']/xs:simpleType/xs:restriction";
    /**
     * Stays null until setRange is called, so getRange returns null before then and callers must
     * allow for that.
     */
    private TMPair<Integer, Integer> range = null;
    private String XSDVersion = "1.0.0";

    public int getMaxOccur() {
    	return this.maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
    	this.maxOccur = maxOccur;
    }
    
    public String getName() {
    	return this.name;
    }
    
    public int getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(int defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
    	return this.xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    public String getXPathToGetRange() {
    	return xPathToGetRange;
    }
    
    public void setRange(TMPair<Integer, Integer> range) {
    	this.range = range;
    }
    
    public TMPair<Integer, Integer> getRange() {
    	return range;
    }
    
    /**
     * Reported as an integer element, matching the int default value.
     */
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString() {
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }
    
    @Override
    public boolean equals(Object obj) {
    	if (obj == null) {
    		return false;
    	}
    	if (getClass() != obj.getClass()) {
    		return false;
    	}
    	// Only maxOccur and name are compared; a different default value or range does not make
    	// two instances unequal.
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
    	// For maxOccur 1: 17 × (17 × 7 + 1) = 2040, plus the name's hash.
    	int hash = 7;
    	hash = 17 * hash + this.maxOccur;
    	hash = 17 * hash + (this.name != null ? this.name.hashCode() : 0);
    	return hash;
    }

    public void setXSDVersion(String xsdVersion) {
    	this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
