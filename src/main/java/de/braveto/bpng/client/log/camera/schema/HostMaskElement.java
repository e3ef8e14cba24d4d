/*
 * Describes the hostMask element of the cameraChannelConfig schema type: a string element whose
 * default value, maximum occurrence and schema version can be changed after construction.
 * getXPathToCheckElement and getXPathToReadDefaultValue give expressions for finding the element's
 * declaration and its default attribute in the schema; toXMLString renders the current default.
 * equals and hashCode use only maxOccur and the constant name, so changing the default leaves both
 * unchanged.
 */
package de.braveto.bpng.client.log.camera.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * This class implements the host mask element.
 */
public class HostMaskElement implements SchemaElementInterface {

    /**
     * Attribute maxOccur
     */
    private int maxOccur = 1;

    /**
     * Attribute name
     */
    private final String name = "hostMask";

    /**
     * Attribute defaultVal
     */
    private String defaultVal = "255.255.255.0";

    /**
     * Attribute xPathToCheckElement
     */
    private final String xPathToCheckElement
            = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='hostMask']";

    /**
     * Attribute xPathToReadDefaultValue
     */
    private final String xPathToReadDefaultValue
            = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='hostMask']/@default";

    /**
     * Attribute xsdVersion
     */
    private String xsdVersion = "1.0.0";

    
    public HostMaskElement() {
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
    
    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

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
        final HostMaskElement other = (HostMaskElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    /**
     * With multiplier 97 and the initial maxOccur of 1 the first step gives 97*3+1 = 292, which is
     * then multiplied by 97 and added to the name's hash; using the same fields as equals keeps
     * equal objects hashing alike.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 97 * hash + this.maxOccur;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String version) {
        this.xsdVersion = version;
    }

    public String getXSDVersion() {
        return xsdVersion;
    }
}
