package de.braveto.bpng.client.log.oem1.most25.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * This class represents keep awake active xml schema element
 */
public class KeepAwakeActiveElement implements SchemaElementInterface{

    private int maxOccur = 1;
    /**
     * name is used only in the XML output and for equality, not in the XPaths, which look up the
     * element named active.
     */
    private final String name = "keepAwakeActive";
    private boolean defaultVal = true;
    /**
     * Points at the active child of the most25KeepAwakeGroup type, not at an element called
     * keepAwakeActive.
     */
    private final String xPathToCheckElement = "//xs:complexType[@name='most25KeepAwakeGroup']/xs:sequence/xs:element[@name='active']";
    /**
     * Reads the default attribute of that same active element inside the keep awake group.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most25KeepAwakeGroup']/xs:sequence/xs:element[@name='active']/@default";
    private String XSDVersion="1.0.0";
    /**
     * Getter for maxOccur parameter
     * @return maxOccur
     */
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * Setter for maxOccur parameter
     * @param maxOccur
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Getter for name of the element
     * @return name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Getter for default value of the element
     * @return defaultVal
     */
    public boolean getDefaultValue() {
        return defaultVal;
    }

    /**
     * Setter for the default value of the element
     * @param defaultVal
     */
    public void setDefaultValue(boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    /**
     * Getter for XPath to check the element
     * @return xPathToCheckElement
     */
    public String  getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    /**
     * Getter for XPath to read default value of the element
     * @return xPathToReadDefaultValue
     */
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    /**
     * Getter for type of the element
     * @return ElementType
     */
    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    /**
     * Getter for XML string of the default value
     * @return xml component as string
     */
    public String  toXMLString(){
        // Writes the tag as keepAwakeActive even though the schema element is named active, for
        // example <keepAwakeActive>true</keepAwakeActive>.
        return "<"+name+">"+defaultVal+"</"+name+">";
    }

    /**
     * Equality compares only maxOccur and name, so instances that differ only in their default
     * value are equal.
     */
    @Override
    public boolean equals(Object obj) {
            if (obj == null) {
                    return false;
            }
            if (getClass() != obj.getClass()) {
                    return false;
            }
            final KeepAwakeActiveElement other = (KeepAwakeActiveElement) obj;
            if (this.maxOccur != other.maxOccur) {
                    return false;
            }
            if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
                    return false;
            }
            return true;
    }

    /**
     * Hashes the same fields that equals compares, so equal instances always get equal hash codes.
     */
    @Override
    public int hashCode() {
            int hash = 7;
            hash = 97 * hash + this.maxOccur;
            hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
            return hash;
    }

    /**
     * Setter for XSD version
     * @param xsdVersion
     */
    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion =xsdVersion;
    }
    
    /**
     * Getter for XSD version
     * @return XSDVersion
     */
    public String getXSDVersion() {
        return XSDVersion;
    }
}
