package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * Schema element for the "DLTVerboseMode" tag, default true.
 */
public class DLTVerboseModeElement implements SchemaElementInterface {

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
    private boolean defaultVal;
    /**
     * XPath to check existence of DLTVerboseMode xml tag. This tag is specific to DLT and should only be present if DLT is active
     */
    private final String xPathToCheckElement;
    /**
     * XPath to read default value of DLTVerboseMode xml tag that is available in
     * the schema.
     */
    private final String xPathToReadDefaultValue;
    /**
     * XPath to read a log level list; not set for this element.
     */
    private String xPathToGetLogLevelList;
    /**
     * List of log levels read from the schema file
     */
    private ArrayList<String> logLevelList = new ArrayList<String>();
    /**
     * Schema version for which current element is valid.
     */
    private String XSDVersion;

    public DLTVerboseModeElement() {
        this.maxOccur = 1;
        this.name = "DLTVerboseMode";
        this.defaultVal = true;
        this.xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='DLTVerboseMode']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='DLTVerboseMode']/@default";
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

    public boolean getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(final boolean defaultVal) {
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

    /**
     * This path is never assigned, so the getter returns null.
     */
    public String getXPathToGetLogLevelList() {
        return xPathToGetLogLevelList;
    }

    public ArrayList<String> getLogLevelList() {
        return logLevelList;
    }

    public void setLogLevelList(final ArrayList<String> logLevelList) {
        this.logLevelList = logLevelList;
    }

    @Override
    public ElementType getType() {
        // Reports a string type although the default value is a boolean.
        return ElementType.STRING_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // Writes "<DLTVerboseMode>true</DLTVerboseMode>" with the default.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Only maxOccur and name count; the log level list and default are ignored.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DLTVerboseModeElement other = (DLTVerboseModeElement) obj;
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
        return this.XSDVersion;
    }
}
