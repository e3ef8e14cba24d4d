/*
 * Models the default entry of flexRayCtrlRegister as a string element with the same shape as the
 * address and name entries. It holds a text value, an occurrence count, two XPaths that both
 * select the element node, and a version string. toXMLString emits the text value, while equals
 * and hashCode ignore it.
 */
package de.braveto.bpng.client.log.flexrayGeneral.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class DefaultElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "default";
    private String defaultVal = "";
    /**
     * This field is not final because setXSDVersion reassigns it. The check path and the read path
     * are identical and select the element, not a default attribute.
     */
    private String xPathToCheckElement = "//xs:complexType[@name='flexRayCtrlRegister']" + "/xs:sequence/xs:element"
            + "[@name='default']";
    private String xPathToReadDefaultValue = "//xs:complexType[@name='flexRayCtrlRegister']" + "/xs:sequence/xs:element"
            + "[@name='default']";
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

    public String getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    /**
     * The text is inserted verbatim, without escaping, and the empty initial value gives
     * <default></default>.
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
        final DefaultElement other = (DefaultElement) obj;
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
        // Seeds with 5 and multiplies by 67: for maxOccur 1 that is 67*5+1 = 336, then 67*336 =
        // 22512 plus the hash of "default".
        int hash = 5;
        hash = 67 * hash + this.maxOccur;
        hash = 67 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }
    // ---------------------------------- XSDVersion handling------------------------------------------------
    // ------------------ start

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
        // Reassigns the same strings the fields were initialised with, so the version has no
        // effect on the lookups.
        this.xPathToCheckElement = "//xs:complexType[@name='flexRayCtrlRegister']" + "/xs:sequence/xs:element"
                + "[@name='default']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='flexRayCtrlRegister']" + "/xs:sequence/xs:element"
                + "[@name='default']";
    }

    public String getXSDVersion() {
        return this.XSDVersion;
    }
    // -----------------------------------end-----------------------------------------------------------------
}
