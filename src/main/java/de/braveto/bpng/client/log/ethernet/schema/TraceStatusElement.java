/*
 * Describes the traceStatus child of ethernetChannelConfig as a string element whose fallback
 * default is On. Its XPath expressions let a schema reader check that the element exists, read its
 * default attribute and collect the enumeration values of the dltTraceStatus type, which can then
 * be stored through setTraceStatusList. toXMLString writes the current default, and equals and
 * hashCode consider only maxOccur and name.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class TraceStatusElement implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    private String defaultVal;

    private final String xPathToCheckElement;// check if TraceStatus node exists
    private final String xPathToReadDefaultValue;
    private final String xPathToGetTraceStatusList;
    /**
     * Starts empty, so no allowed values are known until a list is set.
     */
    private ArrayList<String> traceStatusList = new ArrayList<>();

    //Default XSDVersion.
    private String XSDVersion = "1.0.0";

    public TraceStatusElement() {
        maxOccur = 1;
        name = "traceStatus";
        defaultVal = "On";
        xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='traceStatus']";
        xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='traceStatus']/@default";
        // Unlike the other expressions, this one matches a node set, one node for each allowed
        // enumeration value.
        xPathToGetTraceStatusList = "//xs:simpleType[@name='dltTraceStatus']/xs:restriction/xs:enumeration";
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

    public String getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public String getXPathToGetTraceStatusList() {
        return xPathToGetTraceStatusList;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this element.
     */
    public ArrayList<String> getTraceStatusList() {
        return traceStatusList;
    }

    /**
     * Keeps the caller's list object rather than a copy, so a later change to that list also
     * changes this element.
     */
    public void setTraceStatusList(ArrayList<String> traceStatusList) {
        this.traceStatusList = traceStatusList;
    }

    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    /**
     * Writes the value without escaping, so the default On gives <traceStatus>On</traceStatus>.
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

        final TraceStatusElement other = (TraceStatusElement) obj;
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
        // With maxOccur 1 this gives 79 * 238 + name.hashCode(), which is 18802 plus the name's
        // hash.
        hash = 79 * hash + this.maxOccur;
        hash = 79 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
