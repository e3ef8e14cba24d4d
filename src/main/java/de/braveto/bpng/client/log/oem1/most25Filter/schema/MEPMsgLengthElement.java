/*
 * Describes one integer option of the MOST25 filter configuration schema. It holds the element
 * name, an occurrence limit, a default and a range. It also holds fixed XPath expressions that
 * find the element, its default attribute and its restriction inside an XSD. Callers evaluate
 * those expressions and store the results through the setters, so the default, range and schema
 * version keep their initial values until then. toXMLString renders the current default as a
 * single XML element.
 */
package de.braveto.bpng.client.log.oem1.most25Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

/**
 * option in MOST25 Filter configuration
 *
 */
public class MEPMsgLengthElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "MEPMsgLength";
    private int defaultVal = 3;
    private final String xPathToCheckElement = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLength']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLength']/@default";
    private final String xPathToGetRange = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLength']/xs:simpleType/xs:restriction";
    /**
     * Stays null until setRange is called, so a caller that reads it before the schema has been
     * processed gets null.
     */
    private TMPair<Integer,Integer> range = null;
    private String XSDVersion = "1.0.0";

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

    public void setDefaultValue(int defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    /**
     * (e.g.: = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element"
     *                        + "[@name='MEPMsgLength']/xs:simpleType/xs:restriction") 
     */
    public String getXPathToGetRange() {
        return xPathToGetRange;
    }

    /**
     * @param range sets the range according to the range value that was read from the XSD,
     * using the XPath expression stored in xPathToGetRange
     */
    public void setRange(TMPair<Integer,Integer> range) {
        this.range = range;
    }

    /**
     * @return the range that was read according to the range specification in the XSD
     */
    public TMPair<Integer,Integer> getRange() {
        return range;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString() {
        // With the initial default of 3 this yields <MEPMsgLength>3</MEPMsgLength>; the int is
        // appended as decimal text.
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
        MEPMsgLengthElement other = (MEPMsgLengthElement) obj;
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
        hash = 37 * hash + this.maxOccur;
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
