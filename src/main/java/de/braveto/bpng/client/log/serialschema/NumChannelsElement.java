/*
 * Describes the SerialInterface element under a root element whose name is given at construction.
 * Its XPath strings locate the first such element in the root's sequence and that element's
 * maxOccurs attribute. maxOccur starts at 6, and toXMLString writes it as the element's content.
 * Equality and hashing use only maxOccur and name, so the root tag does not tell instances apart.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class NumChannelsElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;

    private String XSDVersion;

    public NumChannelsElement(String RootTag) {
        this.maxOccur = 6;
        this.name = "SerialInterface";
        // RootTag is placed inside the quoted predicate, so for "Root" the path begins
        // //xs:element[@name='Root']. The [1] keeps only the first SerialInterface declaration
        // within each matching sequence.
        this.xPathToCheckElement = String.format("//xs:element[@name='%s']/xs:complexType/xs:sequence/xs:element[@name='SerialInterface'][1]", RootTag);
        this.xPathToReadDefaultValue = String.format("//xs:element[@name='%s']/xs:complexType/xs:sequence/xs:element[@name='SerialInterface'][1]/@maxOccurs", RootTag);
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
        return ElementType.INTEGER_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // With the initial count this yields "<SerialInterface>6</SerialInterface>".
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
        final NumChannelsElement other = (NumChannelsElement)obj;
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
        int hash = 3;
        // From 3 with maxOccur 6: 71*3+6 = 219, then 71*219 plus the hash of name.
        hash = 71*hash + this.maxOccur;
        hash = 71*hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String version) {
        XSDVersion = version;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
