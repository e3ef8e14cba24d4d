/*
 * Describes a boolean schema element that is written under the tag wakeUpActive, while its XPaths
 * look for the child named active in the flexRayWakeUpGroup type. The read XPath selects that
 * child's default attribute. The boolean stored through setDefaultValue is written by toXMLString
 * as the text true or false. Equality and hash use maxOccur and the tag name only.
 */
package de.braveto.bpng.client.log.oem1.flexrayGeneral.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Schema element "wakeUpActive", matched in the schema by the differently named 'active' child
 * of flexRayWakeUpGroup.
 */
public class WakeupActiveElement implements SchemaElementInterface {

    private int maxOccur = 1;
    /**
     * Differs from the schema name 'active' used in both XPaths. This value is the one that equals
     * compares and that toXMLString writes as the tag.
     */
    private final String name = "wakeUpActive";
    /**
     * Starts true, which is what toXMLString writes until setDefaultValue changes it.
     */
    private boolean defaultVal = true;
    private final String xPathToCheckElement = "//xs:complexType[@name='flexRayWakeUpGroup']"
            + "/xs:sequence/xs:element" + "[@name='active']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='flexRayWakeUpGroup']"
            + "/xs:sequence/xs:element" + "[@name='active']/@default";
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

    public boolean getDefaultValue() {
        return defaultVal;
    }

    /**
     * Replaces the value that toXMLString writes; the value plays no part in equals or hashCode.
     */
    public void setDefaultValue(boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    /**
     * Writes the boolean as text, giving <wakeUpActive>true</wakeUpActive> with the initial value.
     */
    public String toXMLString() {
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WakeupActiveElement other = (WakeupActiveElement) obj;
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
        // Multiplier 89: with maxOccur 1 the first step gives 89 * 7 + 1 = 624, and the name's
        // hash is then added to 89 * 624.
        hash = 89 * hash + this.maxOccur;
        hash = 89 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }
    // ---------------------------------- XSDVersion handling------------------------------------------------
    // ------------------ start

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return this.XSDVersion;
    }
    // -----------------------------------end-----------------------------------------------------------------
}
