/*
 * Describes the containerID child of ethernetChannelConfig, whose default is held as a long. The
 * constructor sets the tag name, an occurrence limit of 1 and two XPaths: one to the element
 * declaration and one to its default attribute. toXMLString renders the default, and equals and
 * hashCode depend only on maxOccur and name.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ContainerIDElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    /**
     * A long is needed because the starting default, 4294967295, is larger than Integer.MAX_VALUE,
     * which is 2147483647.
     */
    private long defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    //default XSD version = 1.0.0
    private String XSDVersion = "1.0.0";

    public ContainerIDElement() {
        this.maxOccur = 1;
        this.name = "containerID";
        // The L suffix matters here, because without it 0xFFFFFFFF is the int -1 and would widen
        // to -1 rather than 4294967295.
        this.defaultVal = 0xFFFFFFFFL;
        this.xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='containerID']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='containerID']/@default";
    }

    @Override
    public int getMaxOccur() {
        return maxOccur;
    }

    @Override
    public void setMaxOccur(final int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public long getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(final long defaultVal) {
        this.defaultVal = defaultVal;
    }

    @Override
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    @Override
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    @Override
    public ElementType getType() {
        return ElementType.LONG_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // The long is written in decimal, not hex, so the constructor values give
        // <containerID>4294967295</containerID>.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ContainerIDElement other = (ContainerIDElement) obj;
        // Equality ignores defaultVal and XSDVersion, so the default value does not affect equals
        // or hashCode.
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // This is seeded with 7 and multiplied by 17; with maxOccur 1 this step gives 17 * 7 + 1 =
        // 120.
        hash = 17 * hash + this.maxOccur;
        hash = 17 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    @Override
    public void setXSDVersion(final String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    @Override
    public String getXSDVersion() {
        return XSDVersion;
    }
}
