/*
 * Describes the EthernetChannel entries of the EthernetConfiguration root element as an integer
 * element, and the occurrence limit itself is the value, starting at 8. The XPaths target the
 * first EthernetChannel declaration and its maxOccurs attribute, so a caller can read a schema
 * limit and pass it to setMaxOccur. toXMLString writes that limit. equals and hashCode use only
 * the limit and the fixed name.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class NumChannelsElement implements SchemaElementInterface {

    /**
     * There is no separate default field here. This one value is both what toXMLString writes out
     * and part of equality and hashing.
     */
    private int maxOccur = 8;
    final private String name = "EthernetChannel";
    /**
     * The [1] predicate keeps only the first EthernetChannel declaration among its siblings when
     * the sequence holds several.
     */
    final private String xPathToCheckElement = "//xs:element[@name='EthernetConfiguration']/xs:complexType/xs:sequence/xs:element[@name='EthernetChannel'][1]";
    final private String xPathToReadDefaultValue = "//xs:element[@name='EthernetConfiguration']/xs:complexType/xs:sequence/xs:element[@name='EthernetChannel'][1]/@maxOccurs";
    private String XSDVersion = "1.0.0";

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
        return de.braveto.bpng.client.app.common.SchemaElementInterface.ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString() {
        // With the initial value this gives <EthernetChannel>8</EthernetChannel>.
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
        final NumChannelsElement other = (NumChannelsElement) obj;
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
        // With the initial limit 8 this is 97 * (97 * 3 + 8) = 29003 plus name.hashCode(), and
        // overflow wraps.
        int hash = 3;
        hash = 97 * hash + this.maxOccur;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
    
}
