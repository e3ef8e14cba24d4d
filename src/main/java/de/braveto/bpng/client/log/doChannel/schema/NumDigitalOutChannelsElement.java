/*
 * Describes one integer schema element: how many digital-out channels are allowed. The count
 * defaults to 1 and is written as a single XML element. It also holds two XPath expressions
 * against an XSD. The first finds the DigitalOutChannel element inside the digitalOutInterface
 * complex type. The second reads that element's maxOccurs attribute.
 */
package de.braveto.bpng.client.log.doChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class NumDigitalOutChannelsElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "NumDigitalOutChannel";
    private final String xPathToCheckElement = "//xs:complexType[@name='digitalOutInterface']/xs:sequence/xs:element[@name='DigitalOutChannel']";
    /**
     * Selects the same element as xPathToCheckElement, but returns its maxOccurs attribute.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='digitalOutInterface']/xs:sequence/xs:element[@name='DigitalOutChannel']/@maxOccurs";
    private String XSDVersion = "1.0.0";

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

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
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * No escaping is done, e.g. maxOccur 4 gives "<NumDigitalOutChannel>4</NumDigitalOutChannel>".
     */
    public String toXMLString() {
        return "<" + name + ">" + maxOccur + "</" + name + ">";
    }

    /**
     * Only maxOccur and name decide equality; two objects with different XSD versions can still be
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final NumDigitalOutChannelsElement other = (NumDigitalOutChannelsElement) obj;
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
        // Uses the same two fields as equals.
        int hash = 3;
        hash = 73 * hash + this.maxOccur;
        hash = 73 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * Not checked against any format, and not used by equals, hashCode or toXMLString.
     */
    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
