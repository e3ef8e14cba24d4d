/*
 * Describes the boolean element named "active" inside the linKeepAwakeGroup complex type of an XML
 * schema. It holds XPath queries for that element and for its default attribute, a default value
 * that starts at true, a maximum occurrence count and a schema version string. Here name differs
 * from the schema element it points to. Only the XML output uses name, while the XPaths match on
 * 'active'.
 */
package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class KeepAwakeActiveElement implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    private boolean defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion = "1.0.0";

    public KeepAwakeActiveElement() {
        this.maxOccur = 1;
        // "keepAwakeActive" is not concatenated into the paths below. Those paths use the literal
        // 'active', so changing name changes the XML output but not what the queries select.
        this.name = "keepAwakeActive";
        this.defaultVal = true;
        this.xPathToCheckElement = "//xs:complexType[@name='linKeepAwakeGroup']/xs:sequence/xs:element[@name='active']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='linKeepAwakeGroup']/xs:sequence/xs:element[@name='active']/@default";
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

    public boolean getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(boolean defaultVal) {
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
    public SchemaElementInterface.ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    @Override
    public String toXMLString() {
        return "<"+this.name+">" + this.defaultVal + "</"+this.name+">";
    }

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

    @Override
    public int hashCode() {
        int hash = 7;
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
