package de.braveto.bpng.client.log.cascade.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

/**
 * Ethernet channel start element of schema file
 *
 */
public class EthernetChannelStartElement implements SchemaElementInterface {

    /**
     * Part of equals and hashCode.
     */
    private int maxOccur = 1;
    /**
     * Lowercase first letter; the XPaths below must use exactly this spelling.
     */
    private final String name = "ethernetChannelStart";
    /**
     * Initial value 1 is kept only until a parse reads the schema default.
     */
    private int defaultVal = 1;
    private final String xPathToCheckElement = "//xs:element[@name='CascadeConfiguration']" + "/xs:complexType/xs:all/xs:element[@name='ethernetChannelStart']";
    private final String xPathToReadDefaultValue = "//xs:element[@name='CascadeConfiguration']" + "/xs:complexType/xs:all/xs:element[@name='ethernetChannelStart']" + "/@default";
    /**
     * Points at the simple type restriction that gives the allowed range.
     */
    private final String xPathToGetRange = "//xs:element[@name='CascadeConfiguration']" + "/xs:complexType/xs:all/xs:element[@name='ethernetChannelStart']" + "/xs:simpleType/xs:restriction";
    /**
     * Null until set by the parser; it is also left null for a schema that was never parsed.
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
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * Converts elements to XML string
     *
     * @return XML string
     */
    public String toXMLString() {
        // Example output before parsing: <ethernetChannelStart>1</ethernetChannelStart>.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Range and default are excluded, so comparing schema files checks only which elements exist.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EthernetChannelStartElement other = (EthernetChannelStartElement) obj;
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
        // Same fields as equals, so hash codes stay consistent with equality.
        int hash = 7;
        hash = 31 * hash + this.maxOccur;
        hash = 31 * hash + (this.name != null ? this.name.hashCode() : 0);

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
