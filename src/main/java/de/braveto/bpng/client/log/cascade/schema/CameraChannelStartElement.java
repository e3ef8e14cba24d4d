package de.braveto.bpng.client.log.cascade.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

/**
 * Camera channel start element of schema file
 *
 */
public class CameraChannelStartElement implements SchemaElementInterface {

    /**
     * Part of equals and hashCode together with the name.
     */
    private int maxOccur = 1;
    /**
     * Lowercase first letter, unlike the CAN and FlexRay names; the lookup by name in the schema
     * file ignores case, but these XPath strings must match the schema's spelling exactly.
     */
    private final String name = "cameraChannelStart";
    /**
     * Starts at 1, whereas the CAN channel start begins at 0.
     */
    private int defaultVal = 1;
    private final String xPathToCheckElement = "//xs:element[@name='CascadeConfiguration']" + "/xs:complexType/xs:all/xs:element[@name='cameraChannelStart']";
    private final String xPathToReadDefaultValue = "//xs:element[@name='CascadeConfiguration']" + "/xs:complexType/xs:all/xs:element[@name='cameraChannelStart']" + "/@default";
    private final String xPathToGetRange = "//xs:element[@name='CascadeConfiguration']" + "/xs:complexType/xs:all/xs:element[@name='cameraChannelStart']" + "/xs:simpleType/xs:restriction";
    /**
     * Null until the parser stores the restriction read from the schema.
     */
    private TMPair<Integer, Integer> range = null;
    private String XSDVersion = "1.0.0";

    /**
     * Get max occurrence
     *
     * @return Max occurrence in schema
     */
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * Set max occurrence
     *
     * @param maxOccur Max occurrence in schema
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Get element name
     *
     * @return Element name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Get default value
     *
     * @return Default value
     */
    public int getDefaultValue() {
        return defaultVal;
    }

    /**
     * Set default value
     *
     * @param defaultVal Default value
     */
    public void setDefaultValue(int defaultVal) {
        this.defaultVal = defaultVal;
    }
    
    /**
     * Get XPath to check element
     *
     * @return XPath to check element
     */
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    /**
     * Get XPath to read default value
     *
     * @return XPath to read default value
     */
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    /**
     * Get XPath to read range
     * @return XPath to read range
     */
    public String getXPathToGetRange() {
        return xPathToGetRange;
    }

    /**
     * Set range
     * @param range Range read from schema
     */
    public void setRange(TMPair<Integer, Integer> range) {
        this.range = range;
    }
    
    /**
     * Get range
     * @return Range
     */
    public TMPair<Integer, Integer> getRange() {
        return range;
    }

    /**
     * Get element type
     *
     * @return Element type
     */
    public ElementType getType() {
        // Reported as a long element although the value is held and parsed as an int.
        return ElementType.LONG_ELEMENT;
    }

    /**
     * Converts elements to XML string
     *
     * @return XML string
     */
    public String toXMLString() {
        // Writes the default value as element text, for example
        // <cameraChannelStart>1</cameraChannelStart> before any schema is parsed.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Only maxOccur and name take part, so two instances with different defaults or ranges are
     * still equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CameraChannelStartElement other = (CameraChannelStartElement) obj;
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
        // Combines the same fields that equals compares.
        int hash = 3;
        hash = 29 * hash + this.maxOccur;
        hash = 29 * hash + (this.name != null ? this.name.hashCode() : 0);

        return hash;
    }

    /**
     * When multiple config versions are supported, it shall be set the proper one
     *
     * @param xsdVersion The configuration version
     */
    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    } 

    public String getXSDVersion() {
        return XSDVersion;
    }      
}
