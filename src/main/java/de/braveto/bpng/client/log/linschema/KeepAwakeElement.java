/*
 * Describes the "keepAwake" child of the linCommonConfig complex type in an XML schema. It holds
 * one XPath that locates the element and one that reads its maxOccurs attribute. The maximum
 * occurrence count starts at 4, and it is both the value callers update from the schema and the
 * value toXMLString writes.
 */
package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class KeepAwakeElement implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadMaxOccurs;
    private String XSDVersion = "1.0.0";

    public KeepAwakeElement() {
        // Starts at 4 instead of 1 like the other elements, and it is also the number that
        // toXMLString emits.
        this.maxOccur = 4;
        this.name = "keepAwake";
        this.xPathToCheckElement = "//xs:complexType[@name='linCommonConfig']/xs:sequence/xs:element[@name='"+this.name+"']";
        this.xPathToReadMaxOccurs = "//xs:complexType[@name='linCommonConfig']/xs:sequence/xs:element[@name='"+this.name+"']/@maxOccurs";
    }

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

    @Override
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    @Override
    public String getXPathToReadDefaultValue() {
        return this.xPathToReadMaxOccurs;
    }

    @Override
    public SchemaElementInterface.ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    @Override
    public String toXMLString() {
        return "<"+this.name+">" + this.maxOccur + "</"+this.name+">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final KeepAwakeElement other = (KeepAwakeElement) obj;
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
        hash = 11 * hash + this.maxOccur;
        hash = 11 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

}
