/*
 * Describes the baudRate element of the serialChannelConfig schema type. Besides the paths to the
 * element and its default attribute, it carries a path to the element's unit attribute and one to
 * the enumeration entries of the serialBaudRate simple type. The default value, unit, allowed baud
 * rates as strings and schema version sit in fields with setters, so they can be replaced after
 * construction. toXMLString writes the current default as an XML fragment.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class BaudrateElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private int defaultVal;
    private final String xPathToReadUnit;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private final String xPathToGetBaudrateList;
    /**
     * Starts empty and stays empty until setBaudrateList supplies entries, since nothing in this
     * class fills it on its own.
     */
    private ArrayList<String> baudrateList = new ArrayList<String>();
    private String XSDVersion = "1.0.0";
    private String unit;

    public BaudrateElement() {
        maxOccur = 1;
        name = "baudRate";
        unit = "bits/s";
        defaultVal = 115200;
        xPathToCheckElement = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='baudRate']";
        xPathToReadDefaultValue = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='baudRate']/@default";
        // Besides xs, this path uses the tmng prefix, so the evaluating namespace context must
        // bind both.
        xPathToReadUnit = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit";
        // Selects every enumeration node under the restriction rather than a single value, so its
        // result is a node list.
        xPathToGetBaudrateList = "//xs:simpleType[@name='serialBaudRate']/xs:restriction/xs:enumeration";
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

    public String getXPathToReadUnit() {
        return xPathToReadUnit;
    }

    public String getXPathToGetBaudrateList() {
        return xPathToGetBaudrateList;
    }

    /**
     * @return the baudrateList
     */
    public ArrayList<String> getBaudrateList() {
        // Returns the stored list itself, so a caller that adds to it changes this element's list.
        return baudrateList;
    }

    /**
     * @param baudrateList the baudrateList to set
     */
    public void setBaudrateList(ArrayList<String> baudrateList) {
        // Keeps the given reference as is; passing null here makes getBaudrateList return null.
        this.baudrateList = baudrateList;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString() {
        // With the defaults this gives <baudRate>115200</baudRate>; the unit is not written.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Only maxOccur and name decide equality; the default, the unit and the list take no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BaudrateElement other = (BaudrateElement) obj;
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
        hash = 53 * hash + this.maxOccur;
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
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
