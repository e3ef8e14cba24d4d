/*
 * Describes the keepAwake element of the most150Interface complex type. It has no default-value
 * field: the XPath used for reading a default selects the element's maxOccurs attribute, and
 * toXMLString renders the current maxOccur. It also holds an XSD version string. Equality and
 * hashing depend on maxOccur and name.
 */
package de.braveto.bpng.client.log.most150.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class KeepAwakeElement implements SchemaElementInterface {
    private int maxOccur = 1;
    private final String name = "keepAwake";
    private final String xPathToCheckElement = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='keepAwake']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name" +
                                                   "='keepAwake']/@maxOccurs";
    private String XSDVersion = "1.0.0";

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(final int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.BOOL_ELEMENT;
    }

    public String toXMLString() {
        // After setMaxOccur(4) this yields <keepAwake>4</keepAwake>; with the starting value it is
        // <keepAwake>1</keepAwake>.
        return "<" + name + ">" + maxOccur + "</" + name + ">";
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final KeepAwakeElement other = (KeepAwakeElement) obj;
        if (maxOccur != other.maxOccur) {
            return false;
        }
        // name is fixed, so maxOccur decides equality between two instances.
        if (name == null ? other.name != null : !name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // With maxOccur 1 the hash is 17*3+1 = 52 before the name's hash is mixed in.
        hash = 17 * hash + maxOccur;
        hash = 17 * hash + (name != null ? name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(final String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

}
