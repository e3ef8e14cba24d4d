/*
 * Describes the serialChannelStart integer element of the CascadeConfiguration schema, with the
 * name spelled in lower camel case exactly as the XPath expressions match it. A new instance has
 * default 1, maxOccur 1 and no range. The three XPath expressions locate the element, its default
 * attribute and its restriction. toXMLString emits the current default, for instance
 * <serialChannelStart>1</serialChannelStart>.
 */
package de.braveto.bpng.client.log.cascade.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

public class SerialChannelStartElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private int defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private final String xPathToGetRange;
    private TMPair<Integer, Integer> range = null;
    /**
     * Set to 1.0.0 on creation and replaced only through setXSDVersion; equality ignores it.
     */
    private String XSDVersion = "1.0.0";
    
    /**
     * Creates a new instance of the SerialChannelStartElement class with default values
     */
    public SerialChannelStartElement() {
        this.maxOccur = 1;
        this.name = "serialChannelStart";
        this.defaultVal = 1;
        // Each path finds the element by its name attribute within the xs:all group of the
        // CascadeConfiguration complex type; the later two add the default attribute and the
        // restriction step.
        this.xPathToCheckElement = "//xs:element[@name='CascadeConfiguration']/xs:complexType/" +
                "xs:all/xs:element[@name='serialChannelStart']";
        this.xPathToReadDefaultValue = "//xs:element[@name='CascadeConfiguration']/" +
                "xs:complexType/xs:all/xs:element[@name='serialChannelStart']/@default";
        this.xPathToGetRange = "//xs:element[@name='CascadeConfiguration']/xs:complexType/xs:all/"
                + "xs:element[@name='serialChannelStart']/xs:simpleType/xs:restriction";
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

    public int getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(int newVal) {
        this.defaultVal = newVal;
    }

    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    public String getXPathToGetRange() {
        return this.xPathToGetRange;
    }

    /**
     * Stores whatever pair is given, null included; no bounds are checked here.
     */
    public void setRange(TMPair<Integer, Integer> range) {
        this.range = range;
    }

    public TMPair<Integer, Integer> getRange() {
        return this.range;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString() {
        return "<" + this.name + ">" + this.defaultVal + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SerialChannelStartElement other = (SerialChannelStartElement) obj;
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
        // Combines the two fields equals uses. A new instance yields 31 * 3 + 1 = 94 before the
        // name's hash is mixed in, and int overflow wraps around.
        int hash = 3;
        hash = 31 * hash + this.maxOccur;
        hash = 31 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
