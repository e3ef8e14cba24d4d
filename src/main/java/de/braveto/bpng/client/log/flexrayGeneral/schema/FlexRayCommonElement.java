/*
 * Models the FlexRayCommon child of flexRayInterface as a boolean element. It holds a flag that
 * starts false and can be read and set, two identical XPaths selecting the element node, an
 * occurrence count and a version string. toXMLString writes the occurrence count rather than the
 * flag. Equality uses the count and the tag name.
 */
package de.braveto.bpng.client.log.flexrayGeneral.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class FlexRayCommonElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "FlexRayCommon";
    /**
     * Left at the Java default of false. Neither toXMLString nor equals reads it, so it is visible
     * only through getDefaultValue.
     */
    private boolean defaultVal;
    private final String xPathToCheckElement = "//xs:complexType[@name='flexRayInterface']"
            + "/xs:sequence/xs:element[@name='FlexRayCommon']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='flexRayInterface']"
            + "/xs:sequence/xs:element[@name='FlexRayCommon']";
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
     * Writes maxOccur, so with the initial count the result is <FlexRayCommon>1</FlexRayCommon>
     * whatever the flag holds.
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
        final FlexRayCommonElement other = (FlexRayCommonElement) obj;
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
        // For maxOccur 1: 59*7+1 = 414, then 59*414 = 24426 plus the hash of "FlexRayCommon".
        int hash = 7;
        hash = 59 * hash + this.maxOccur;
        hash = 59 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }
    // ---------------------------------- XSDVersion handling------------------------------------------------
    // ------------------ start

    public void setXSDVersion(String xsdVersion) {
        // Only the version field changes, and the final XPaths stay as declared.
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return this.XSDVersion;
    }
    // -----------------------------------end-----------------------------------------------------------------
}
