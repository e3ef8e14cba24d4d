/*
 * Describes the boolean 'recordDynamicFrames' element of the flexRayChannelConfig schema type.
 * Fixed XPath expressions find its declaration and its default attribute. defaultVal holds the
 * default, false at first and replaceable through setDefaultValue, and toXMLString writes it as an
 * element. The element name matches the property name FlexRayProperties fires from
 * setRecordDynamicFrames.
 */
package de.braveto.bpng.client.log.flexray.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Class containing the necessary information for reading/writing the 'Record Dynamic Frames' field from/into XML
 */
public class RecordDynamicFramesElement implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    private boolean defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion;

    public RecordDynamicFramesElement() {
        super();
        XSDVersion = "1.0.0";
        maxOccur = 1;
        name = "recordDynamicFrames";
        // A fresh FlexRayProperties also starts with recordDynamicFrames false, so the two agree
        // until setDefaultValue changes this one.
        defaultVal = false;

        xPathToCheckElement = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='recordDynamicFrames']";
        // Appends /@default to the check path to select the declaration's default attribute.
        xPathToReadDefaultValue = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='recordDynamicFrames']/@default";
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

    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    public String toXMLString() {
        // A fresh instance writes "<recordDynamicFrames>false</recordDynamicFrames>".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Ignores defaultVal and XSDVersion; only maxOccur and name count, and hashCode (seed 7,
     * multiplier 19) mixes the same two fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final RecordDynamicFramesElement other = (RecordDynamicFramesElement) obj;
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
        hash = 19 * hash + this.maxOccur;
        hash = 19 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        // Stores the version only; the final XPath fields stay unchanged.
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
