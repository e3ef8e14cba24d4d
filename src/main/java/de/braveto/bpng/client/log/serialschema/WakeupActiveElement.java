/*
 * Describes the active element of the serialWakeUpGroup complex type under the name wakeUpActive.
 * XPath strings locate the element and its default attribute, and a boolean default that starts as
 * true is what toXMLString writes. getType reports a boolean element. Equality and hashing rest on
 * maxOccur and name, not on the default.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class WakeupActiveElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private boolean defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;

    private String XSDVersion;

    public WakeupActiveElement() {
        this.maxOccur = 1;
        // This name differs from the schema element being targeted: the XPaths look for 'active',
        // while toXMLString writes wakeUpActive tags.
        this.name = "wakeUpActive";
        this.defaultVal = true;
        this.xPathToCheckElement = "//xs:complexType[@name='serialWakeUpGroup']/xs:sequence/xs:element[@name='active']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='serialWakeUpGroup']/xs:sequence/xs:element[@name='active']/@default";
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

    public boolean getDefaultValue() {
        return this.defaultVal;
    }

    public void setDefaultValue(boolean defVal) {
        this.defaultVal = defVal;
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

    @Override
    public String toXMLString() {
        // A boolean concatenates as "true" or "false", so the initial output is
        // "<wakeUpActive>true</wakeUpActive>".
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
        final WakeupActiveElement other = (WakeupActiveElement)obj;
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
        // From 7 with maxOccur 1: 89*7+1 = 624, then 89*624 plus the hash of name.
        hash = 89*hash + this.maxOccur;
        hash = 89*hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String version) {
        XSDVersion = version;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
