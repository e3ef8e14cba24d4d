/*
 * Describes the containerID element of the serialChannelConfig schema type, whose default is held
 * as a long and reported as LONG_ELEMENT. Its XPaths locate the element and its default attribute
 * in an XSD. toXMLString renders the current default, and equals and hashCode depend only on
 * maxOccur and name.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ContainerIDElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    /**
     * A long, unlike the int-based channel and data-bit elements, so setDefaultValue accepts
     * values beyond the int range.
     */
    private long defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion = "1.0.0";

    public ContainerIDElement() {
        maxOccur = 1;
        name = "containerID";
        defaultVal = 429496729L;
        xPathToCheckElement = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='containerID']";
        xPathToReadDefaultValue = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='containerID']/@default";
    }

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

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
        return ElementType.LONG_ELEMENT;
    }

    public String toXMLString() {
        // Concatenation writes the long in decimal without a suffix, so the default gives
        // <containerID>429496729</containerID>.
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
        final ContainerIDElement other = (ContainerIDElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    /**
     * Starts at 7 and multiplies by 97: with maxOccur 1 this is 97 * (97 * 7 + 1) = 65960 plus the
     * hash of "containerID".
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 97 * hash + this.maxOccur;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
