/*
 * Describes the boolean MDPFilterTargetEntry element, a member of the xs:group named
 * MDPFilterEntry. One XPath checks that the declaration exists and the other selects its default
 * attribute. defaultVal begins as true, may be overwritten through setDefaultValue, and is written
 * between the element's tags by toXMLString. Equality and hashing depend on the occurrence count
 * and the constant name alone.
 */
package de.braveto.bpng.client.log.most150Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class MDPFilterTargetEntryElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "MDPFilterTargetEntry";
    /**
     * Starts true; toXMLString therefore yields <MDPFilterTargetEntry>true</MDPFilterTargetEntry>
     * until it is set to false.
     */
    private boolean defaultVal = true;
    private final String xPathToCheckElement = "//xs:group[@name='MDPFilterEntry']/xs:sequence/xs:element[@name='MDPFilterTargetEntry']";
    /**
     * Like the path above, this is anchored on the MDPFilterEntry group; it ends at the default
     * attribute.
     */
    private final String xPathToReadDefaultValue = "//xs:group[@name='MDPFilterEntry']/xs:sequence/xs:element[@name='MDPFilterTargetEntry']/@default";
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
    	// Safe cast after the exact class test; only maxOccur and name decide the result, never
    	// defaultVal.
    	final MDPFilterTargetEntryElement other = (MDPFilterTargetEntryElement) obj;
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
    	// With maxOccur 1: 71 × (71 × 5 + 1) = 25276, plus the name's hash.
    	int hash = 5;
    	hash = 71 * hash + this.maxOccur;
    	hash = 71 * hash + (this.name != null ? this.name.hashCode() : 0);
    	return hash;
    }

    public void setXSDVersion(String xsdVersion) {
    	this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
