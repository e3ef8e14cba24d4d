/*
 * Describes the timeRefresh element of the cameraCommonConfig schema type, an integer element with
 * a default, a unit and an optional range of valid values. Its four XPath expressions locate the
 * declaration inside an xs:all group, its default attribute, a unit attribute in the tmng
 * namespace and the xs:restriction that bounds the values. The default, unit and range are plain
 * mutable fields that start at 200, s and null. equals and hashCode use only maxOccur and the
 * name.
 */
package de.braveto.bpng.client.log.camera.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

/**
 * This class implements the Time Refresh Element.
 */
public class TimeRefreshElement implements SchemaElementInterface {

    /**
     * Attribute maxOccur
     */
    private int maxOccur = 1;

    /**
     * Attribute name
     */
    private final String name = "timeRefresh";

    /**
     * Attribute unit
     */
    private String unit = "s";

    /**
     * Attribute defaultVal
     */
    private int defaultVal = 200;

    /**
     * Attribute xPathToCheckElement
     */
    private final String xPathToCheckElement
            = "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='timeRefresh']";
    /**
     * Attribute xPathToReadDefaultValue
     */
    private final String xPathToReadDefaultValue
            = "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='timeRefresh']/@default";

    /**
     * Attribute xPathToReadUnit
     */
    private final String xPathToReadUnit
            = "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='timeRefresh']/@tmng:unit";

    /**
     * Attribute xPathToGetRange
     */
    private final String xPathToGetRange
            = "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='timeRefresh']/xs:simpleType/xs:restriction";

    /**
     * Attribute range of valid values
     */
    private TMPair<Integer, Integer> range = null;
    private String XSDVersion = "1.0.0";
    
    public TimeRefreshElement() {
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
     * The tmng prefix in this expression, like xs, has to be bound to a namespace by whatever
     * evaluates it for the unit attribute to be found.
     */
    public String getXPathToReadUnit() {
        return xPathToReadUnit;
    }

    /**
     * Selects the xs:restriction element itself rather than an attribute, so its bounds have to be
     * read from that node's children.
     */
    public String getXPathToGetRange() {
        return xPathToGetRange;
    }
    
    public void setRange(TMPair<Integer, Integer> range) {
        this.range = range;
    }

    /**
     * Returns null until setRange has been called, so callers need to check before reading either
     * bound.
     */
    public TMPair<Integer, Integer> getRange() {
        return range;
    }
    
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }
    
    /**
     * Only the number is written and the unit is left out, so the initial state gives
     * <timeRefresh>200</timeRefresh>.
     */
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
        final TimeRefreshElement other = (TimeRefreshElement) obj;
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
        hash = 47 * hash + this.maxOccur;
        hash = 47 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
