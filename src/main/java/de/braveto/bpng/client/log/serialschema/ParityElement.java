/*
 * Describes the parity element of serialChannelConfig. XPath strings locate the element, its
 * default attribute and the enumeration values of the serialParity simple type, and a list holds
 * those values. The default starts as "none" and is what toXMLString writes. equals and hashCode
 * compare only maxOccur and name, leaving out both the default and the list.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class ParityElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private String defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private final String xPathToGetParityList;
    /**
     * Starts empty, and nothing in this class adds to it. The getter returns the same reference
     * and the setter stores the given one, so edits made through either holder are seen by both.
     */
    private ArrayList<String> parityList;

    private String XSDVersion;

    public ParityElement() {
        this.parityList = new ArrayList<String>();
        this.maxOccur = 1;
        this.name = "parity";
        this.defaultVal = "none";
        this.xPathToCheckElement = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='parity']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='parity']/@default";
        // Unlike the other two paths, this one is not scoped to serialChannelConfig; it finds the
        // xs:enumeration entries of serialParity anywhere in the schema.
        this.xPathToGetParityList = "//xs:simpleType[@name='serialParity']/xs:restriction/xs:enumeration";
        this.XSDVersion = "1.0.0";
    }

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(String val) {
        this.defaultVal = val;
    }

    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    public String getXPathToGetParityList() {
        return this.xPathToGetParityList;
    }

    public ArrayList<String> getParityList() {
        return parityList;
    }

    public void setParityList(ArrayList<String> parityList) {
        this.parityList = parityList;
    }

    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // Initially produces "<parity>none</parity>".
        return "<" + this.name + ">" + this.defaultVal + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ParityElement other = (ParityElement)obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // name is fixed by a literal, so two instances of this class differ here only through
        // maxOccur.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // From 7 with maxOccur 1: 19*7+1 = 134, then 19*134 plus the hash of name.
        hash = 19*hash + this.maxOccur;
        hash = 19*hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String version) {
        XSDVersion = version;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
