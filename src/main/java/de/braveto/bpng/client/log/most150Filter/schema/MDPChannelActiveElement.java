/*
 * Models the boolean MDPChannelActive element of the most150FilterConfig complex type in an XML
 * Schema. One XPath finds the element's declaration and the other finds its default attribute. The
 * boolean defaultVal is what toXMLString writes; it stays false until setDefaultValue changes it.
 * maxOccur starts at 1, and it and the fixed name are the only state that equals and hashCode
 * read.
 */
package de.braveto.bpng.client.log.most150Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class MDPChannelActiveElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "MDPChannelActive";
    /**
     * Kept apart from the equality fields, so changing it leaves equals and hashCode results
     * unchanged.
     */
    private boolean defaultVal = false;
    private final String xPathToCheckElement = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MDPChannelActive']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MDPChannelActive']/@default";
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
     * With the initial value this yields <MDPChannelActive>false</MDPChannelActive>, because
     * string concatenation turns the boolean into the text true or false.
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
    	// Reached only when obj has exactly this runtime class, so subclass instances never
    	// compare equal; defaultVal and the XSD version are not compared.
    	final MDPChannelActiveElement other = (MDPChannelActiveElement) obj;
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
    	// For maxOccur 1 the hash is 41 × (41 × 7 + 1) = 11808 plus the name's hash.
    	int hash = 7;
    	hash = 41 * hash + this.maxOccur;
    	hash = 41 * hash + (this.name != null ? this.name.hashCode() : 0);
    	return hash;
    }

    public void setXSDVersion(String xsdVersion) {
    	this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
