/*
 * Describes the boolean MDPFilterSourceEntry element. Unlike the complex-type elements, it is
 * declared in the xs:group named MDPFilterEntry, and both XPath expressions start from that group.
 * The default value starts as true and is emitted by toXMLString. maxOccur and the fixed name
 * alone decide equality and the hash code, while the XSD version string is stored and returned
 * without further use here.
 */
package de.braveto.bpng.client.log.most150Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class MDPFilterSourceEntryElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "MDPFilterSourceEntry";
    /**
     * Starts true, so a fresh instance renders <MDPFilterSourceEntry>true</MDPFilterSourceEntry>.
     */
    private boolean defaultVal = true;
    private final String xPathToCheckElement = "//xs:group[@name='MDPFilterEntry']/xs:sequence/xs:element[@name='MDPFilterSourceEntry']";
    /**
     * Reads the default attribute of the declaration inside the MDPFilterEntry group, not inside a
     * complex type.
     */
    private final String xPathToReadDefaultValue = "//xs:group[@name='MDPFilterEntry']/xs:sequence/xs:element[@name='MDPFilterSourceEntry']/@default";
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
    	// Only the occurrence count and the name are compared, so two objects differing in
    	// defaultVal are still equal.
    	final MDPFilterSourceEntryElement other = (MDPFilterSourceEntryElement) obj;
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
    	// For maxOccur 1 the hash is 53 × (53 × 3 + 1) = 8480 plus the name's hash.
    	int hash = 3;
    	hash = 53 * hash + this.maxOccur;
    	hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
    	return hash;
    }

    public void setXSDVersion(String xsdVersion) {
    	this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
