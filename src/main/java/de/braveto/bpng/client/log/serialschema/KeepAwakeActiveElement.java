/*
 * Describes the boolean active flag inside the serialKeepAwakeGroup schema type, with true as the
 * default. Its XPaths look for an element named active there. The name field, and with it the tags
 * from toXMLString, is keepAwakeActive, so the output tag differs from the schema element name.
 * Equality and hashing rest only on maxOccur and name.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class KeepAwakeActiveElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private boolean defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion = "1.0.0";

    public KeepAwakeActiveElement() {
        maxOccur = 1;
        name = "keepAwakeActive";
        defaultVal = true;
        // This path searches serialKeepAwakeGroup, whereas ActiveElement searches
        // serialChannelConfig, so both classes can look for an element named active without
        // matching the same declaration.
        xPathToCheckElement = "//xs:complexType[@name='serialKeepAwakeGroup']/xs:sequence/xs:element[@name='active']";
        xPathToReadDefaultValue = "//xs:complexType[@name='serialKeepAwakeGroup']/xs:sequence/xs:element[@name='active']/@default";
    }

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    public String getName() {
        return name;
    }

    public boolean getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    public String toXMLString() {
        // With the default this gives <keepAwakeActive>true</keepAwakeActive>.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * The getClass check rules out equality with ActiveElement, even though both describe an
     * element called active in the schema.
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
     * With maxOccur 1 this is 89 * (89 * 7 + 1) = 55536 plus the hash of "keepAwakeActive".
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 89 * hash + this.maxOccur;
        hash = 89 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
