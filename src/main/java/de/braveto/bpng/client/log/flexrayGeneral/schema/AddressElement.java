/*
 * Models the address entry of the flexRayCtrlRegister schema type as a string element. It keeps
 * the XPath expressions used to find that entry in an XSD and to read its value, along with a text
 * value, an occurrence count and a schema version string. toXMLString emits the text value as one
 * XML element. equals and hashCode look only at the occurrence count and the tag name.
 */
package de.braveto.bpng.client.log.flexrayGeneral.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class AddressElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "address";
    private String defaultVal = "";
    /**
     * Both XPath strings select the same xs:element node, not one of its attributes. They use the
     * xs prefix, which has to be bound in the namespace context the caller evaluates them with.
     */
    private String xPathToCheckElement = "//xs:complexType[@name='flexRayCtrlRegister']" + "/xs:sequence/xs:element"
            + "[@name='address']";
    private String xPathToReadDefaultValue = "//xs:complexType[@name='flexRayCtrlRegister']" + "/xs:sequence/xs:element"
            + "[@name='address']";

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
     * The text value is placed between the tags verbatim, without escaping, so with the empty
     * initial value this yields <address></address>.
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
        final AddressElement other = (AddressElement) obj;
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
        // For maxOccur 1 the first step gives 41*7+1 = 288, then 41*288 = 11808 plus the hash of
        // "address".
        int hash = 7;
        hash = 41 * hash + this.maxOccur;
        hash = 41 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }
    // ---------------------------------- XSDVersion handling------------------------------------------------
    // ------------------ start

    public void setXSDVersion(String xsdVersion) {
        this.xsdVersion = xsdVersion;
        // Both paths are reassigned to the same strings they were initialised with, so a version
        // change leaves the lookups as they were.
        this.xPathToCheckElement = "//xs:complexType[@name='flexRayCtrlRegister']" + "/xs:sequence/xs:element"
                + "[@name='address']";

        this.xPathToReadDefaultValue = "//xs:complexType[@name='flexRayCtrlRegister']" + "/xs:sequence/xs:element"
                + "[@name='address']";
    }

    private String xsdVersion = "1.0.0";

    public String getXSDVersion() {
        return this.xsdVersion;
    }
    // -----------------------------------end-----------------------------------------------------------------
}
