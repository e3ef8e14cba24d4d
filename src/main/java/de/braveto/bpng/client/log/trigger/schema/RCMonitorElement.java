/*
 * Describes the RCMonitor entry of the TriggerConfiguration sequence in an XML Schema, with an
 * occurrence count that defaults to 10. The name and XPath strings are fixed in the constructor
 * and locate the declaration and its maxOccurs attribute, while the mutable count feeds
 * toXMLString, equals and hashCode.
 */
package de.braveto.bpng.client.log.trigger.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class RCMonitorElement implements SchemaElementInterface {

    /**
     * This stays mutable after construction, so changing it while the object sits in a hash-based
     * collection changes its hash code.
     */
    private int maxOccur = 10;
    private String XSDVersion = "1.0.0";
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;

    public RCMonitorElement() {
        name = "RCMonitor";
        xPathToCheckElement = "//xs:element[@name='TriggerConfiguration']/xs:complexType/xs:sequence/" + "xs:element[@name='RCMonitor']";
        xPathToReadDefaultValue = "//xs:element[@name='TriggerConfiguration']/xs:complexType/xs:sequence/"
                + "xs:element[@name='RCMonitor']/@maxOccurs";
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
        // The default output is <RCMonitor>10</RCMonitor>.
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
        final RCMonitorElement other = (RCMonitorElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // The name is set once in the constructor from a literal and is never null, so only the
        // equals branch runs here.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // For the default 10 this is 17*7+10 = 129, then 17*129 = 2193 plus the name's hash.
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
