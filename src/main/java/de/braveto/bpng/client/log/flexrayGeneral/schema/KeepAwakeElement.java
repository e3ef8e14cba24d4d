/*
 * Models the keepAwake entry of flexRayCommonConfig; getType reports a boolean element, but the
 * element is serialised as its occurrence count. Its read path targets the schema's maxOccurs
 * attribute, so the number read is an occurrence limit, and maxOccur is what toXMLString writes.
 * equals and hashCode use the count and the tag name.
 */
package de.braveto.bpng.client.log.flexrayGeneral.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class KeepAwakeElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "keepAwake";
    private final String xPathToCheckElement = "//xs:complexType[@name='flexRayCommonConfig']"
            + "/xs:sequence/xs:element" + "[@name='keepAwake']";
    /**
     * Ends at the maxOccurs attribute of the keepAwake schema element, not at a default attribute.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='flexRayCommonConfig']"
            + "/xs:sequence/xs:element" + "[@name='keepAwake']/@maxOccurs";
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
        return ElementType.BOOL_ELEMENT;
    }

    /**
     * With the initial count the result is <keepAwake>1</keepAwake>.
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
        final KeepAwakeElement other = (KeepAwakeElement) obj;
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
        // Seeds with 5 and multiplies by 11: for maxOccur 1 that is 11*5+1 = 56, then 11*56 = 616
        // plus the hash of "keepAwake".
        int hash = 5;
        hash = 11 * hash + this.maxOccur;
        hash = 11 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }
    // ---------------------------------- XSDVersion handling------------------------------------------------
    // ------------------ start

    public void setXSDVersion(String xsdVersion) {
        // Only the version string changes, since both XPaths are final.
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return this.XSDVersion;
    }
    // -----------------------------------end-----------------------------------------------------------------
}
