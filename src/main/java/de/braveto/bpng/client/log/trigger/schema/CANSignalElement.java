/*
 * Describes the CANSignals entry of the TriggerConfiguration sequence in an XML Schema, with an
 * occurrence count that starts at 1. The constructor fixes the name and two XPath strings,
 * toXMLString renders the count, and equals and hashCode key on the count and the name.
 */
package de.braveto.bpng.client.log.trigger.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class CANSignalElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private String XSDVersion = "1.0.0";
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;

    public CANSignalElement() {
        name = "CANSignals";
        xPathToCheckElement = "//xs:element[@name='TriggerConfiguration']/xs:complexType/xs:sequence/" + "xs:element[@name='CANSignals']";
        // Appends /@maxOccurs to the check path, so it selects the attribute instead of the
        // element.
        xPathToReadDefaultValue = "//xs:element[@name='TriggerConfiguration']/xs:complexType/xs:sequence/" + "xs:element[@name='CANSignals']/@maxOccurs";
    }

    // setter - getter
    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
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

    public ElementType getType() {
        return ElementType.COMPLEX_ELEMENT;
    }

    public String toXMLString() {
        // With the default count this gives <CANSignals>1</CANSignals>; the setter accepts any int
        // without a range check.
        return "<" + name + ">" + maxOccur + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CANSignalElement other = (CANSignalElement) obj;
        // XSDVersion and the XPath strings are not compared, so elements that differ only in
        // version are equal.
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
        // For count 1 this is 17*7+1 = 120, then 17*120 = 2040 plus the name's hash; int overflow
        // wraps.
        hash = 17 * hash + this.maxOccur;
        hash = 17 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String ver) {
        XSDVersion = ver;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
