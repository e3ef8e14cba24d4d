/*
 * Represents the boolean MEPChannelActive element of the most150FilterConfig complex type in an
 * XML Schema. The check XPath finds the declaration, and the default XPath finds its default
 * attribute. The mutable defaultVal, initially false, is rendered as element text by toXMLString.
 * Identity rests on maxOccur and the fixed name alone, so equals and hashCode ignore the default
 * and the version string.
 */
package de.braveto.bpng.client.log.most150Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class MEPChannelActiveElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "MEPChannelActive";
    /**
     * Starts false and is independent of equality, so setDefaultValue does not change hash codes.
     */
    private boolean defaultVal = false;
    private final String xPathToCheckElement = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPChannelActive']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPChannelActive']/@default";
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
    
    public boolean getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
    	return this.xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    /**
     * A fresh instance yields <MEPChannelActive>false</MEPChannelActive>, with the boolean
     * converted to text by concatenation.
     */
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
    	// Reached only for an object of exactly this class; maxOccur and name are then compared in
    	// turn.
    	final MEPChannelActiveElement other = (MEPChannelActiveElement) obj;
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
    	// For maxOccur 1: 43 × (43 × 5 + 1) = 9288 plus the name's hash; the different name keeps
    	// the hash apart from other elements built with the same constants.
    	int hash = 5;
    	hash = 43 * hash + this.maxOccur;
    	hash = 43 * hash + (this.name != null ? this.name.hashCode() : 0);
    	return hash;
    }

    public void setXSDVersion(String xsdVersion) {
    	this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
