/*
 * Models the name entry of flexRayCtrlRegister as a string element. It holds a text value that
 * starts empty, an occurrence count, two identical XPaths that select the element node, and a
 * version string. toXMLString emits the text value, and equals and hashCode use the count and the
 * fixed tag name. setXSDVersion stores the version and resets both paths.
 */
package de.braveto.bpng.client.log.flexrayGeneral.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class NameElement implements SchemaElementInterface {

    private int maxOccur = 1;
    /**
     * Used both as the tag written by toXMLString and as the name compared by equals. It is also
     * the value matched by the schema's name attribute in both XPaths.
     */
    private final String name = "name";
    private String defaultVal = "";
    private String xPathToCheckElement = "//xs:complexType[@name='flexRayCtrlRegister']" + "/xs:sequence/xs:element"
            + "[@name='name']";
    private String xPathToReadDefaultValue = "//xs:complexType[@name='flexRayCtrlRegister']" + "/xs:sequence/xs:element"
            + "[@name='name']";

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
     * <name></name>.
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
        final NameElement other = (NameElement) obj;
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
        // For maxOccur 1: 59*7+1 = 414, then 59*414 = 24426 plus the hash of "name".
        int hash = 7;
        hash = 59 * hash + this.maxOccur;
        hash = 59 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }
    // ---------------------------------- XSDVersion handling------------------------------------------------
    // ------------------ start

    public void setXSDVersion(String xsdVersion) {
        this.xsdVersion = xsdVersion;
        // Both paths get the same strings they were initialised with, so the version does not
        // change what they select.
        this.xPathToCheckElement = "//xs:complexType[@name='flexRayCtrlRegister']" + "/xs:sequence/xs:element"
                + "[@name='name']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='flexRayCtrlRegister']" + "/xs:sequence/xs:element"
                + "[@name='name']";
    }

    /**
     * Declared after setXSDVersion, which has no effect. Field initialisers run during
     * construction, before any method can be called on the object.
     */
    private String xsdVersion = "1.0.0";

    public String getXSDVersion() {
        return this.xsdVersion;
    }
    // -----------------------------------end-----------------------------------------------------------------
}
