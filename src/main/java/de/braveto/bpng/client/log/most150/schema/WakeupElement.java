/*
 * Describes the wakeUp element of the most150Interface complex type in an XML Schema. Two XPath
 * expressions locate the element's declaration and its maxOccurs attribute. The mutable maxOccur
 * count holds the value, and toXMLString renders it as one XML element. Equality and hashing use
 * only maxOccur and the fixed name.
 */
package de.braveto.bpng.client.log.most150.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class WakeupElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "wakeUp";
    private final String xPathToCheckElement = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='wakeUp']";
    /**
     * Unlike the path above, this one ends at the maxOccurs attribute, so the value read through
     * it is an occurrence count rather than a default.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='wakeUp']/@maxOccurs";
    private String XSDVersion = "1.0.0";

    public int getMaxOccur() {
        return this.maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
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

    /**
     * Writes maxOccur as the element text; with the initial count of 1 the result is
     * <wakeUp>1</wakeUp>.
     */
    public String toXMLString() {
        return "<" + name + ">" + maxOccur + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final WakeupElement other = (WakeupElement) obj;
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
        // Combines the same two fields that equals checks, so equal objects hash alike; for
        // maxOccur 1 the result is 17 × (17 × 3 + 1) = 884 plus the name's hash.
        int hash = 3;
        hash = 17 * hash + this.maxOccur;
        hash = 17 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
