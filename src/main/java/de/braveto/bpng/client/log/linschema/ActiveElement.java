/*
 * Describes the boolean "active" child of the linChannelConfig complex type in an XML schema. It
 * holds two XPath queries, one that locates that element and one that reads its default attribute,
 * along with a default value that starts at true, a maximum occurrence count and a schema version
 * string. Callers can run the XPath getters against a schema, store what they find through the
 * setters, and then call toXMLString to emit the element with its current default.
 */
package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ActiveElement implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    private boolean defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion = "1.0.0";

    public ActiveElement() {
        this.maxOccur = 1;
        this.name = "active";
        this.defaultVal = true;
        this.xPathToCheckElement = "//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='"+this.name+"']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='"+this.name+"']/@default";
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
        final ActiveElement other = (ActiveElement) obj;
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
