/*
 * Describes the string "adminPassword" element of the cameraChannelConfig schema type for
 * CameraSchemaFile, with XPaths to detect the element and to read its default attribute. The
 * default starts as an empty string and the schema version as "1.0.0" until the parser overwrites
 * them.
 */
package de.braveto.bpng.client.log.camera.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class AdminPassElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private String defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion;

    public AdminPassElement() {
        XSDVersion = "1.0.0";
        maxOccur = 1;
        name = "adminPassword";
        defaultVal = "";
        xPathToCheckElement = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='adminPassword']";
        xPathToReadDefaultValue = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='adminPassword']/@default";
    }

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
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

    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.STRING_ELEMENT;
    }

    /**
     * The default goes in as plain text, e.g. the initial empty default gives
     * "<adminPassword></adminPassword>".
     */
    public String toXMLString() {
        return ("<" + name + ">" + defaultVal + "</" + name + ">");
    }

    /**
     * Only maxOccur and name take part, so two schemas with different default passwords still
     * compare as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AdminPassElement other = (AdminPassElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same fields as equals, combined with multiplier 37, so equal instances share a hash
     * code.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 37 * hash + this.maxOccur;
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
