/*
 * Models the baudRate entry of the flexRayCtrlConfig schema type as an integer element. Besides
 * the existence-check path, it holds separate XPaths for the element's default attribute, its
 * tmng:unit attribute and the enumeration values of the flexRayBaudRate simple type. The results
 * of evaluating them can be stored back through setDefaultValue, setUnit and setBaudrateList.
 * Until then the element holds 10000, "bits/s" and an empty list. toXMLString writes the integer
 * value, and equality rests on occurrence count and name only.
 */
package de.braveto.bpng.client.log.flexrayGeneral.schema;

import de.braveto.bpng.client.app.common.BaudrateElementInterface;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class BaudrateElement implements BaudrateElementInterface {

    private int maxOccur = 1;
    private final String name = "baudRate";
    private final String xPathToCheckElement = "//xs:complexType[@name='flexRayCtrlConfig']" + "/xs:sequence/xs:element"
            + "[@name='baudRate']";
    /**
     * Ends at the default attribute, so evaluating it yields attribute text, which must be parsed
     * into an int before it can be passed to setDefaultValue.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='flexRayCtrlConfig']"
            + "/xs:sequence/xs:element[@name='baudRate']/@default";
    /**
     * Needs the tmng prefix bound as well as xs when evaluated.
     */
    private final String xPathToReadUnit = "//xs:complexType[@name='flexRayCtrlConfig']" + "/xs:sequence/xs:element"
            + "[@name='baudRate']/@tmng:unit";
    /**
     * Selects every xs:enumeration under the flexRayBaudRate restriction, one node per allowed
     * rate, rather than the baudRate element itself.
     */
    private final String xPathToGetBaudrateList = "//xs:simpleType[@name='flexRayBaudRate']"
            + "/xs:restriction/xs:enumeration";
    private String XSDVersion = "1.0.0";

    /**
     * Starts empty, so getBaudrateList returns an empty list until setBaudrateList replaces it.
     */
    private ArrayList<String> baudrateList = new ArrayList<String>();

    private String unit = "bits/s";
    private int defaultVal = 10000;

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    public String getName() {
        return name;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public int getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(int defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToReadUnit() {
        return xPathToReadUnit;
    }

    public String getXPathToGetBaudrateList() {
        return xPathToGetBaudrateList;
    }

    /**
     * Returns the stored list itself, so changes a caller makes are seen by this element.
     * setBaudrateList likewise keeps the reference passed in.
     */
    public ArrayList<String> getBaudrateList() {
        return baudrateList;
    }

    public void setBaudrateList(ArrayList<String> baudrateList) {
        this.baudrateList = baudrateList;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * Writes the default baud rate into the element body.
     */
    public String toXMLString() {
        // With the initial value this produces <baudRate>10000</baudRate>, and neither the unit
        // nor the list is written.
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
        // For maxOccur 1: 17*7+1 = 120, then 17*120 = 2040 plus the hash of "baudRate".
        int hash = 7;
        hash = 17 * hash + this.maxOccur;
        hash = 17 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }
    // ---------------------------------- XSDVersion handling------------------------------------------------
    // ------------------ start

    public void setXSDVersion(String xsdVersion) {
        // Only the version string changes, since the XPath fields are final and do not depend on
        // it.
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return this.XSDVersion;
    }
    // -----------------------------------end-----------------------------------------------------------------
}
