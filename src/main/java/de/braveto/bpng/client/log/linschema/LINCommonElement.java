/*
 * Describes the "LINCommon" element as a direct child of the document root element in an XML
 * schema. The root element's name is supplied at construction. It keeps a path that locates that
 * element, a maximum occurrence count starting at 1 and a schema version string. toXMLString
 * writes the occurrence count between LINCommon tags.
 */
package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class LINCommonElement implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion = "1.0.0";

    public LINCommonElement(String docRootTag) {
        this.maxOccur = 1;
        this.name = "LINCommon";
        this.xPathToCheckElement = String.format("//xs:element[@name='%s']/xs:complexType/xs:sequence/xs:element[@name='LINCommon']", docRootTag);
        this.xPathToReadDefaultValue = String.format("//xs:element[@name='%s']/xs:complexType/xs:sequence/xs:element[@name='LINCommon']", docRootTag);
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
        return xPathToReadDefaultValue;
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
        final LINCommonElement other = (LINCommonElement) obj;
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
        hash = 79 * hash + this.maxOccur;
        hash = 79 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
