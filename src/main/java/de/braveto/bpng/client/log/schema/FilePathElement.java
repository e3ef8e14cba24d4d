/*
 * Describes the filePath element of the schema's canChannelConfig type: its name, its maximum
 * occurrence, the XPaths that find it and its default attribute, and the default value read from
 * there. toXMLString turns that default into an XML fragment.
 */
package de.braveto.bpng.client.log.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class FilePathElement implements SchemaElementInterface{
    private int maxOccur = 1;
    private final String name = "filePath";
    private String defaultVal = "";

    private final String xPathToCheckElement = "//xs:complexType[@name='canChannelConfig']/xs:sequence/xs:element[@name='filePath']";
    /**
     * The same path as the check XPath, extended to the element's default attribute.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='canChannelConfig']/xs:sequence/xs:element[@name='filePath']/@default";

    private String XSDVersion = "1.0.0";

    
    @Override
    public int getMaxOccur() {
        return maxOccur;
    }

    @Override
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

    public void setDefaultValue(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    @Override
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    @Override
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    @Override
    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // A default of a.dbc gives <filePath>a.dbc</filePath>; the initial empty default gives an
        // empty element.
        return "<"+name+">"+defaultVal+"</"+name+">";
    }

    /**
     * The default value and XSD version are left out, so instances from schemas with different
     * defaults still compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FilePathElement other = (FilePathElement) obj;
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
        int hash = 5;
        // With maxOccur 1 this gives 29 * 5 + 1 = 146, and the name's hash is then added to 29 *
        // 146. It uses the same fields as equals, which keeps the two consistent.
        hash = 29 * hash + this.maxOccur;
        hash = 29 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion){
        this.XSDVersion = xsdVersion;
    }


    public String getXSDVersion() {
        return this.XSDVersion;
    }

}
