/*
 * Describes the PredefinedEvent entry of the TriggerConfiguration sequence in an XML Schema, with
 * an occurrence count that defaults to -1. The name and two XPath strings are fixed in the
 * constructor, while the count can be replaced by the setter and drives toXMLString, equals and
 * hashCode.
 */
package de.braveto.bpng.client.log.trigger.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class PredefinedEventElement implements SchemaElementInterface {

    /**
     * The default -1 is stored and emitted as is; no method here treats negative values specially.
     */
    private int maxOccur = -1;
    private String XSDVersion = "1.0.0";
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;

    public PredefinedEventElement() {
        name = "PredefinedEvent";
        xPathToCheckElement = "//xs:element[@name='TriggerConfiguration']/xs:complexType/xs:sequence/"
                + "xs:element[@name='PredefinedEvent']";
        // Ends in /@maxOccurs, which addresses the attribute on the element that the check path
        // selects.
        xPathToReadDefaultValue = "//xs:element[@name='TriggerConfiguration']/xs:complexType/xs:sequence/"
                + "xs:element[@name='PredefinedEvent']/@maxOccurs";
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
        return "<" + name + ">" + maxOccur + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // PredefinedEventElement.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PredefinedEventElement other = (PredefinedEventElement) obj;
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
        // For the default -1 this is 17*7-1 = 118, then 17*118 = 2006 plus the name's hash.
        hash = 17 * hash + this.maxOccur;
        hash = 17 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String ver) {
        // Stores any string, null included; the version plays no part in equality.
        XSDVersion = ver;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
