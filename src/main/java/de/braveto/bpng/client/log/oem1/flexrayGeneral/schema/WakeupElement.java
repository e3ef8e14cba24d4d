/*
 * Describes the wakeUp child of flexRayCommonConfig as an integer element whose value is its
 * occurrence limit. The check XPath locates the element, and the read XPath selects the element's
 * maxOccurs attribute. A count stored through setMaxOccur is what toXMLString writes, and equals
 * and hashCode compare that count together with the constant name. The XSD version is kept apart
 * and starts at 1.0.0.
 */
package de.braveto.bpng.client.log.oem1.flexrayGeneral.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Schema element "wakeUp" of flexRayCommonConfig; its maxOccurs gives the number of wake-up entries.
 */
public class WakeupElement implements SchemaElementInterface {

    /**
     * Starts at 1, so toXMLString gives <wakeUp>1</wakeUp> until a count is set.
     */
    private int maxOccur = 1;
    private final String name = "wakeUp";
    private final String xPathToCheckElement = "//xs:complexType[@name='flexRayCommonConfig']"
            + "/xs:sequence/xs:element" + "[@name='wakeUp']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='flexRayCommonConfig']"
            + "/xs:sequence/xs:element" + "[@name='wakeUp']/@maxOccurs";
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
     * Body is maxOccur, e.g. a limit of 4 gives <wakeUp>4</wakeUp>.
     */
    public String toXMLString() {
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
        final WakeupElement other = (WakeupElement) obj;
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
        // Seeds with 5 and multiplies by 13. With maxOccur 1 this gives 13 * 5 + 1 = 66, and the
        // name's hash is then mixed in as 13 * 66 + name.hashCode().
        int hash = 5;
        hash = 13 * hash + this.maxOccur;
        hash = 13 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }
    // ---------------------------------- XSDVersion handling------------------------------------------------
    // ------------------ start

    public void setXSDVersion(String xsdVersion) {
        // Stored unchecked and not used by equals, hashCode or toXMLString.
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return this.XSDVersion;
    }
    // -----------------------------------end-----------------------------------------------------------------
}
