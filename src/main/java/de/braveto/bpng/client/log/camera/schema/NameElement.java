/*
 * Describes the name element of the cameraChannelConfig schema type, a string element whose
 * default starts as Camera. It keeps the default value, maximum occurrence and schema version in
 * mutable fields and returns fixed XPath expressions for the element declaration and its default
 * attribute. toXMLString writes the current default between name tags, and equality and hash
 * compare only maxOccur and the constant name.
 */
package de.braveto.bpng.client.log.camera.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * This class represents the name of a camera
 */
public class NameElement implements SchemaElementInterface {

    /**
     * Attribute maxOccur
     */
    private int maxOccur = 1;

    /**
     * Attribute name
     */
    private final String name = "name";

    /**
     * Attribute default value
     */
    private String defaultVal = "Camera";

    /**
     * Attribute xPathToCheckElement
     */
    private final String xPathToCheckElement
            = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='name']";

    /**
     * Attribute xPathToReadDefaultValue
     */
    private final String xPathToReadDefaultValue
            = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='name']/@default";
    private String XSDVersion = "1.0.0";

    public NameElement() {
        
    }
    
    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultVal;
    }

    /**
     * Replaces the value used by toXMLString; maxOccur and equality are unaffected.
     */
    public void setDefaultValue(String defaultVal) {
        this.defaultVal = defaultVal;
    }
    
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }
    
    
    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    /**
     * With no default set the result is <name>Camera</name>; the element name and the tag are both
     * the word name here.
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
        final NameElement other = (NameElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    /**
     * Starts at 7 rather than 3; with maxOccur 1 the first step is 97*7+1 = 680 before the name
     * hash is folded in.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 97 * hash + this.maxOccur;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
