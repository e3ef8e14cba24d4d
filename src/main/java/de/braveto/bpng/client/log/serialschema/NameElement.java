/*
 * Describes the name element of the serialChannelConfig complex type. It holds XPath strings that
 * locate the element and its default attribute, a string default value that starts as "Serial", an
 * occurrence count and a schema version. toXMLString puts the current default between name tags.
 * equals and hashCode look only at maxOccur and name, so two instances with different default
 * values compare equal.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class NameElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private String defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;

    private String XSDVersion;

    public NameElement() {
        this.maxOccur = 1;
        this.name = "name";
        this.defaultVal = "Serial";
        this.xPathToCheckElement = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='name']";
        // Ends in /@default, so evaluating it yields the attribute node that holds the default
        // declared in the schema rather than the element.
        this.xPathToReadDefaultValue = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='name']/@default";
        this.XSDVersion = "1.0.0";
    }

    public int getMaxOccur() {
        return this.maxOccur;
    }

    public void setMaxOccur(int maxOcc) {
        this.maxOccur = maxOcc;
    }

    public String getName() {
        return this.name;
    }

    public String getDefaultValue() {
        return this.defaultVal;
    }

    /**
     * Accepts any string, including null; toXMLString would then write the text "null" between the
     * tags, because string concatenation renders null that way.
     */
    public void setDefaultValue(String s) {
        this.defaultVal = s;
    }

    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // Initially produces "<name>Serial</name>"; the value is concatenated as-is, with no XML
        // escaping.
        return "<" + this.name + ">" + this.defaultVal + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final NameElement other = (NameElement)obj;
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
        // From 7 with maxOccur 1: 79*7+1 = 554, then 79*554 plus the hash of name.
        hash = 79*hash + this.maxOccur;
        hash = 79*hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String version) {
        this.XSDVersion = version;
    }

    public String getXSDVersion() {
        return this.XSDVersion;
    }
}
