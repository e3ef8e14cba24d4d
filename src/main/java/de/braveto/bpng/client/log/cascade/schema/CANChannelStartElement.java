package de.braveto.bpng.client.log.cascade.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

/**
 * CAN channel start element of schema file
 *
 */
public class CANChannelStartElement implements SchemaElementInterface {

    /**
     * Number of times this element may occur in the schema; it is part of equals and hashCode, so
     * changing it after the element is stored alters lookups in hash-based collections.
     */
    private int maxOccur = 1;
    private final String name = "CANChannelStart";
    private int defaultVal = 0;
    /**
     * Checked first by the schema file parser; the default value and range are read only when this
     * path matches an element in the loaded schema.
     */
    private final String xPathToCheckElement = "//xs:element[@name='CascadeConfiguration']" + "/xs:complexType/xs:all/xs:element[@name='CANChannelStart']";
    /**
     * Selects the default attribute of the same schema element; its text is read as an integer.
     */
    private final String xPathToReadDefaultValue = "//xs:element[@name='CascadeConfiguration']" + "/xs:complexType/xs:all/xs:element[@name='CANChannelStart']" + "/@default";
    private final String xPathToGetRange = "//xs:element[@name='CascadeConfiguration']" + "/xs:complexType/xs:all/xs:element[@name='CANChannelStart']" + "/xs:simpleType/xs:restriction";
    /**
     * Stays null until the parser sets it from the schema restriction, so callers must handle a
     * missing range.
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
        // Writes the current default value as element text, for example the initial 0 gives
        // <CANChannelStart>0</CANChannelStart>; the value is not escaped.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Equality uses only maxOccur and name, so the default value, range and XSD version are
     * ignored when schema files are compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CANChannelStartElement other = (CANChannelStartElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // The name is final and never null here, so the null branch only matters if the field is
        // changed.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash covers the same two fields as equals, keeping equal objects at equal hash codes.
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
