/*
 * Describes the ECUID element of the serialChannelConfig schema type, the one string-valued
 * element among these, with a default of "NEW". The XPaths find the element and its default
 * attribute. toXMLString writes the current default between tags, and equality and hashing use
 * only maxOccur and name.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ECUIDElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private String defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion = "1.0.0";

    public ECUIDElement() {
        maxOccur = 1;
        name = "ECUID";
        defaultVal = "NEW";
        // The attribute predicate is a case-sensitive match, so the schema must spell the element
        // exactly ECUID.
        xPathToCheckElement = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='ECUID']";
        xPathToReadDefaultValue = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='ECUID']/@default";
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

    public String getDefaultValue() {
        return defaultVal;
    }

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

    public String toXMLString() {
        // The string goes in unchanged, giving <ECUID>NEW</ECUID>; a null default would be written
        // as the text null.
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
        final ECUIDElement other = (ECUIDElement) obj;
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
        // With maxOccur 1 this is 79 * (79 * 3 + 1) = 18802 plus the hash of "ECUID".
        int hash = 3;
        hash = 79 * hash + this.maxOccur;
        hash = 79 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
