/*
 * Models the controllerID entry of flexRayCtrlConfig as an integer element with no separate value
 * field. Its read path targets the schema's maxOccurs attribute, and the occurrence count is the
 * number toXMLString writes. equals and hashCode use the count and the tag name.
 */
package de.braveto.bpng.client.log.flexrayGeneral.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ControllerIDElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "controllerID";
    private final String xPathToCheckElement = "//xs:complexType[@name='flexRayCtrlConfig']" + "/xs:sequence/xs:element"
            + "[@name='controllerID']";
    /**
     * Reads the maxOccurs attribute rather than a default attribute, so the number obtained here
     * is an occurrence limit. maxOccur is the only number this class writes out.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='flexRayCtrlConfig']" + "/xs:sequence/xs:element"
            + "[@name='controllerID']/@maxOccurs";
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

    public String toXMLString() {
        // With the initial count this produces <controllerID>1</controllerID>.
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
        final ControllerIDElement other = (ControllerIDElement) obj;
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
        // For maxOccur 1: 17*7+1 = 120, then 17*120 = 2040 plus the hash of "controllerID".
        int hash = 7;
        hash = 17 * hash + this.maxOccur;
        hash = 17 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }
    // ---------------------------------- XSDVersion handling------------------------------------------------
    // ------------------ start

    public void setXSDVersion(String xsdVersion) {
        // Only the stored version changes, and the final XPaths stay as declared.
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return this.XSDVersion;
    }
    // -----------------------------------end-----------------------------------------------------------------
}
