/*
 * Describes the integer "baudRate" child of linChannelConfig in an XML schema, with XPath queries
 * for four things: the element itself, its default attribute, its tmng:unit attribute, and the
 * enumeration values of the linBaudRate simple type. The default starts at 19200 and the unit
 * starts as "bits/s". The list of allowed rates starts empty and is filled through
 * setBaudrateList. toXMLString writes only the name and the default value. The unit, the rate list
 * and the XSD version are kept for callers to read, and they are not part of the XML output or of
 * equality.
 */
package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class BaudrateElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private int defaultVal;
    private String unit;
    private final String xPathToReadUnit;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private final String xPathToGetBaudrateList;
    /**
     * Starts as an empty list, so getBaudrateList never returns null unless a caller passes null
     * to the setter.
     */
    private ArrayList<String> baudrateList = new ArrayList<String>();
    private String XSDVersion = "1.0.0";

    /**
     * The check, default and unit paths are built from name, so name must be assigned first. The
     * rate-list path does not depend on name. It selects every xs:enumeration under the
     * restriction of linBaudRate.
     */
    public BaudrateElement() {
        this.maxOccur = 1;
        this.name = "baudRate";
        this.unit = "bits/s";
        this.defaultVal = 19200;
        this.xPathToCheckElement = "//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='"+this.name+"']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='"+this.name+"']/@default";
        this.xPathToReadUnit = "//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='"+this.name+"']/@tmng:unit";
        this.xPathToGetBaudrateList = "//xs:simpleType[@name='linBaudRate']/xs:restriction/xs:enumeration";
    }

    @Override
    public int getMaxOccur() {
        return maxOccur;
    }

    @Override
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

    @Override
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    @Override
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
     * Returns the field itself, so adding to the returned list changes this element's list. The
     * setter likewise keeps the exact reference it is given.
     */
    public ArrayList<String> getBaudrateList() {
        return baudrateList;
    }

    public void setBaudrateList(ArrayList<String> baudrateList) {
        this.baudrateList = baudrateList;
    }

    @Override
    public SchemaElementInterface.ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    @Override
    public String toXMLString() {
        return "<"+this.name+">" + this.defaultVal + "</"+this.name+">";
    }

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
        hash = 83 * hash + this.maxOccur;
        hash = 83 * hash + (this.name != null ? this.name.hashCode() : 0);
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
