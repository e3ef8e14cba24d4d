/*
 * Describes the DLTVersion child of ethernetChannelConfig, a string element whose default starts
 * as "1". Besides the usual XPaths to the element declaration and its default attribute, it
 * carries a third XPath to the restriction of the DLTProtocolVersion simple type and a pair of
 * Integers that starts as (1, 7). Nothing in this class evaluates the XPaths or checks the default
 * against the pair, so callers read and fill these values through the getters and setters.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

public class DLTVersionElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private String defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    /**
     * Unlike the other two paths, this one points outside ethernetChannelConfig, to the
     * xs:restriction node of a named simpleType.
     */
    private final String xPathToGetDLTVersionRange;
    private String XSDVersion;
    /**
     * The getter returns this same object rather than a copy, and setDltVersionRange replaces the
     * whole pair.
     */
    private TMPair<Integer, Integer> dltVersionRange = new TMPair<Integer, Integer>(1, 7);

    public DLTVersionElement() {
        this.maxOccur = 1;
        this.name = "DLTVersion";
        // The default is a String even though the range pair holds Integers, and toXMLString
        // writes it as given.
        this.defaultVal = "1";
        this.xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='DLTVersion']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='DLTVersion']/@default";
        this.xPathToGetDLTVersionRange = "//xs:simpleType[@name='DLTProtocolVersion']/xs:restriction";
        //default XSD version = 1.0.0
        this.XSDVersion = "1.0.0";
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

    public String getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(final String defaultVal) {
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

    public String getXPathToGetDLTVersionRange() {
        return xPathToGetDLTVersionRange;
    }

    public TMPair<Integer, Integer> getDltVersionRange() {
        return dltVersionRange;
    }

    public void setDltVersionRange(final TMPair<Integer, Integer> dltVersionRange) {
        this.dltVersionRange = dltVersionRange;
    }

    @Override
    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // With the constructor values this produces <DLTVersion>1</DLTVersion>; the value is not
        // escaped.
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
        final DLTVersionElement other = (DLTVersionElement) obj;
        // Equality ignores defaultVal, XSDVersion and dltVersionRange, so instances with different
        // ranges still compare equal.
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
        int hash = 3;
        // This is seeded with 3 and multiplied by 41; with maxOccur 1 this step gives 41 * 3 + 1 =
        // 124.
        hash = 41 * hash + this.maxOccur;
        hash = 41 * hash + (this.name != null ? this.name.hashCode() : 0);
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
