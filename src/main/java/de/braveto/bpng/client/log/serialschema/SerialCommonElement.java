/*
 * Describes the SerialCommon element inside the sequence of a root element named at construction.
 * Both XPath strings select the element itself, and neither ends in an attribute step. maxOccur
 * starts at 1 and becomes the element's content in toXMLString. Together with name, it decides
 * equality and the hash.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class SerialCommonElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;

    private String XSDVersion;

    public SerialCommonElement(String RootTag) {
        this.maxOccur = 1;
        this.name = "SerialCommon";
        // For RootTag "Root" this becomes
        // //xs:element[@name='Root']/xs:complexType/xs:sequence/xs:element[@name='SerialCommon'];
        // it has no [1] predicate, so every matching SerialCommon declaration is selected.
        this.xPathToCheckElement = String.format("//xs:element[@name='%s']/xs:complexType/xs:sequence/xs:element[@name='SerialCommon']", RootTag);
        this.xPathToReadDefaultValue = String.format("//xs:element[@name='%s']/xs:complexType/xs:sequence/xs:element[@name='SerialCommon']", RootTag);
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
        // Initially produces "<SerialCommon>1</SerialCommon>".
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
        final SerialCommonElement other = (SerialCommonElement)obj;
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
        // Uses the same seed and multiplier as NumChannelsElement: from 3 with maxOccur 1, 71*3+1
        // = 214, then 71*214 plus the hash of name.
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
