/*
 * Describes the 'containerID' element of the flexRayChannelConfig schema type as a long-valued
 * entry. Fixed XPath expressions point to its declaration and its default attribute, defaultVal
 * holds the default, and toXMLString writes it as an element. The starting default, 0xFFFFFFFFL,
 * is the one value for which FlexRayProperties.isBusSpecChannel returns false.
 */
package de.braveto.bpng.client.log.flexray.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Class containing the necessary information for reading/writing the 'Container ID' field from/into XML
 */
public class ContainerIDElement implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    private long defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion;

    public ContainerIDElement() {
        super();
        XSDVersion = "1.0.0";
        maxOccur = 1;
        name = "containerID";
        // Kept in a long because 0xFFFFFFFF as an int literal would be -1; as a long it stays the
        // positive value 4294967295.
        defaultVal = 0xFFFFFFFFL;

        xPathToCheckElement = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='containerID']";
        xPathToReadDefaultValue = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='containerID']/@default";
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

    public long getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(long defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        // LONG_ELEMENT matches the long defaultVal, unlike the int-typed channel ID element.
        return ElementType.LONG_ELEMENT;
    }

    public String toXMLString() {
        // Prints the value in decimal, so a fresh instance gives
        // "<containerID>4294967295</containerID>".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Only maxOccur and name decide equality; hashCode (seed 3, multiplier 43) mixes the same two
     * fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final ContainerIDElement other = (ContainerIDElement) obj;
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
        int hash = 3;
        hash = 43 * hash + this.maxOccur;
        hash = 43 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
