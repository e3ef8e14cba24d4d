/*
 * Describes the boolean "active" element of the cameraChannelConfig schema type for
 * CameraSchemaFile. One XPath detects the element and the other reads its default attribute. The
 * default starts as false and the schema version as "1.0.0" until the parser stores the values it
 * finds.
 */
package de.braveto.bpng.client.log.camera.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ActiveElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private boolean defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion;

    public ActiveElement() {
        XSDVersion = "1.0.0";
        maxOccur = 1;
        name = "active";
        defaultVal = false;
        xPathToCheckElement = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='active']";
        xPathToReadDefaultValue = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='active']/@default";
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

    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.BOOL_ELEMENT;
    }

    /**
     * Emits the element with its current default, e.g. "<active>false</active>" before any schema
     * value is set.
     */
    public String toXMLString() {
        return ("<" + name + ">" + defaultVal + "</" + name + ">");
    }

    /**
     * Only maxOccur and name decide equality; defaultVal and XSDVersion are ignored, so the
     * default value never affects CameraSchemaFile.compare.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ActiveElement other = (ActiveElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same two fields that equals compares, so equal elements hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 89 * hash + this.maxOccur;
        hash = 89 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
