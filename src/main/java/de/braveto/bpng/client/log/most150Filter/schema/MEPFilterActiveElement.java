/*
 * Models the boolean MEPFilterActive element of the most150FilterConfig complex type in an XML
 * Schema. Its two XPath strings select the declaration and its default attribute. defaultVal
 * starts false, is set through setDefaultValue, and is written by toXMLString. Only maxOccur and
 * the constant name take part in equals and hashCode, and the XSD version string is stored for
 * callers and otherwise unused here.
 */
package de.braveto.bpng.client.log.most150Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class MEPFilterActiveElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "MEPFilterActive";
    /**
     * Starts false, so toXMLString gives <MEPFilterActive>false</MEPFilterActive> until this is
     * changed.
     */
    private boolean defaultVal = false;
    private final String xPathToCheckElement = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPFilterActive']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPFilterActive']/@default";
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
    	// The class check above makes this cast succeed; defaultVal is not part of the comparison.
    	final MEPFilterActiveElement other = (MEPFilterActiveElement) obj;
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
    	// With maxOccur 1: 89 × (89 × 7 + 1) = 55536, plus the name's hash.
    	int hash = 7;
    	hash = 89 * hash + this.maxOccur;
    	hash = 89 * hash + (this.name != null ? this.name.hashCode() : 0);
    	return hash;
    }

    public void setXSDVersion(String xsdVersion) {
    	this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
