/*
 * Holds schema metadata for the boolean MEPFilterActive element of most25FilterConfig: constant
 * name, occurrence limit, a default starting at false, schema version, and XPath strings for its
 * declaration and default attribute. Nothing in the class reads XML; it returns the paths and
 * stores what callers set. toXMLString serializes the stored default, and equality and hashing are
 * based on maxOccur and name.
 */
package de.braveto.bpng.client.log.oem1.most25Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class MEPFilterActiveElement implements SchemaElementInterface{
    private int maxOccur = 1;
    private final String name = "MEPFilterActive";
    private boolean defaultVal = false;
    private final String xPathToCheckElement = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MEPFilterActive']";
    /**
     * Yields the default attribute's text, which callers must turn into a boolean before passing
     * it to setDefaultValue.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MEPFilterActive']/@default";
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
        // Requires the exact same class, so subclasses are never equal to a plain instance.
        if (getClass() != obj.getClass()) {
            return false;
        }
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
        int hash = 7;
        // maxOccur 1 gives 89*7+1 = 624, then 89*624 plus the name hash.
        hash = 89 * hash + this.maxOccur;
        hash = 89 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }
    
    public void setXSDVersion(final String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }
    
    public String getXSDVersion() {
        return this.XSDVersion;
    }
}
