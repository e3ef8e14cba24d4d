/*
 * Describes the keepAwake element of the serialCommonConfig complex type. Its XPath strings locate
 * that element and its maxOccurs attribute, and maxOccur holds an occurrence count that starts at
 * 1 and can be changed through the setter. getType reports a boolean element, while toXMLString
 * writes the count as the element's content. Equality and hashing use maxOccur and name, and
 * XSDVersion plays no part in them.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class KeepAwakeElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;

    private String XSDVersion;

    public KeepAwakeElement() {
        this.maxOccur = 1;
        this.name = "keepAwake";
        this.xPathToCheckElement = "//xs:complexType[@name='serialCommonConfig']/xs:sequence/xs:element[@name='keepAwake']";
        // Targets the maxOccurs attribute of keepAwake, not a default attribute, so evaluating it
        // yields the declared occurrence limit.
        this.xPathToReadDefaultValue = "//xs:complexType[@name='serialCommonConfig']/xs:sequence/xs:element[@name='keepAwake']/@maxOccurs";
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

    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // With the initial count this yields "<keepAwake>1</keepAwake>".
        return "<" + this.name + ">" + this.maxOccur + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final KeepAwakeElement other = (KeepAwakeElement)obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // name comes from a literal in the constructor, so two instances of this class can differ
        // here only through maxOccur.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Starting from 7 with maxOccur 1 gives 67*7+1 = 470 before the hash of name is folded in.
        hash = 67*hash + this.maxOccur;
        hash = 67*hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String version) {
        XSDVersion = version;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
