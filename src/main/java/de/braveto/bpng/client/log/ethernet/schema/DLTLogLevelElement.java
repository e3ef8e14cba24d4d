package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * Schema element for the "DLTLogLevel" string tag; it also knows where to read the allowed level
 * values from the schema.
 */
public class DLTLogLevelElement implements SchemaElementInterface {

    /**
     * Max occurrence of xml tag
     */
    private int maxOccur;
    /**
     * Xml tag name
     */
    private final String name;
    /**
     * Default value for xml tag
     */
    private String defaultVal;
    /**
     * XPath to check existence of DLTLogLevel xml tag.
     * This tag is specific to DLT and should only be present if DLT is active
     */
    private final String xPathToCheckElement;
    /**
     * XPath to read default value of DLTLogLevel xml tag that is available in
     * the schema.
     */
    private final String xPathToReadDefaultValue;
    /**
     * XPath to read DLT log level available in schema file.
     */
    private final String xPathToGetLogLevelList;
    /**
     * List of log levels read from the schema file
     */
    private ArrayList<String> logLevelList = new ArrayList<String>();
    /**
     * Schema version for which current element is valid.
     */
    private String XSDVersion;

    public DLTLogLevelElement() {
        this.maxOccur = 1;
        this.name = "DLTLogLevel";
        this.defaultVal = "DLT_LOG_ERROR";
        this.xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='DLTLogLevel']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='DLTLogLevel']/@default";
        // Selects each enumeration entry of the dltDebugLevel type; the results are meant to fill
        // logLevelList.
        this.xPathToGetLogLevelList = "//xs:simpleType[@name='dltDebugLevel']/xs:restriction/xs:enumeration";
        //default XSD version = 1.0.0
        this.XSDVersion = "1.0.0";
    }

    @Override
    public int getMaxOccur() {
        return maxOccur;
    }

    @Override
    public void setMaxOccur(final int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(final String defaultVal) {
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

    public String getXPathToGetLogLevelList() {
        return xPathToGetLogLevelList;
    }

    /**
     * Returns the live list, not a copy, so callers can change this element's state.
     */
    public ArrayList<String> getLogLevelList() {
        return logLevelList;
    }

    /**
     * Replaces the list by reference, so later changes made by the caller show through here.
     */
    public void setLogLevelList(final ArrayList<String> logLevelList) {
        this.logLevelList = logLevelList;
    }

    @Override
    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    @Override
    public String toXMLString() {
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * The log level list and default take no part in equality, so only maxOccur and name count.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DLTLogLevelElement other = (DLTLogLevelElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 79 * hash + this.maxOccur;
        hash = 79 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    @Override
    public void setXSDVersion(final String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    @Override
    public String getXSDVersion() {
        return XSDVersion;
    }
}
