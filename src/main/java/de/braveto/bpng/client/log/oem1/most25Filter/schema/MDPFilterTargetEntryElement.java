/*
 * Captures the schema facts for the boolean MDPFilterTargetEntry element of the MDPFilterEntry
 * group: constant name, mutable occurrence limit, a default starting at true, a version string,
 * and XPath strings to its declaration and default attribute. No XML is parsed here; the setters
 * receive whatever the caller extracted with those paths. toXMLString writes the held default as a
 * single element, and identity for equals and hashCode comes from maxOccur and name alone.
 */
package de.braveto.bpng.client.log.oem1.most25Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class MDPFilterTargetEntryElement implements SchemaElementInterface{
    private int maxOccur = 1;
    private final String name = "MDPFilterTargetEntry";
    private boolean defaultVal = true;
    private final String xPathToCheckElement = "//xs:group[@name='MDPFilterEntry']/xs:sequence/xs:element[@name='MDPFilterTargetEntry']";
    /**
     * Evaluating this against the XSD yields the attribute text, which the caller must turn into a
     * boolean before setDefaultValue.
     */
    private final String xPathToReadDefaultValue = "//xs:group[@name='MDPFilterEntry']/xs:sequence/xs:element[@name='MDPFilterTargetEntry']/@default";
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
        final MDPFilterTargetEntryElement other = (MDPFilterTargetEntryElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // Because both names are the same literal, this never rejects; a different maxOccur is the
        // only way two instances become unequal.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 71 * hash + this.maxOccur;
        hash = 71 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }
    
    public void setXSDVersion(final String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }
    
    public String getXSDVersion() {
        return this.XSDVersion;
    }
}
