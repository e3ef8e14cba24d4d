package de.braveto.bpng.client.log.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * Digital i/p schema WakeUp channelIDs element which contains its sub-elements
 */
public class WakeupChannelIDsElement implements SchemaElementInterface {

    /**
     * Name of this Element
     */
    private final String name;
    /**
     * Xpath of this Element in the schema file
     */
    private final String xPathToCheckElement;
    /**
     * Xpath of this Enumeration in the schema file
     */
    private final String xPathToReadChannelIdsList;
    /**
     * XSD version of the file this element found in
     */
    private String XSDVersion = "1.0.0";
    /**
     * Maximum occurrence of this Element
     */
    private int maxOccur;
    /**
     * Possible values of this element in an Enumeration list
     */
    private ArrayList<String> channdelIdsList = new ArrayList<>();

    /**
     * Constructor initializes the Element properties
     */
    public WakeupChannelIDsElement() {
        // Starts at 1; only equals and hashCode read it here, since toXMLString writes no value.
        this.maxOccur = 1;
        this.name = "channelIDs";
        //Prepare the XPath for searching the channelIds rule in the schema file
        this.xPathToCheckElement =
                "//xs:complexType[@name='digitalInWakeUpGroup']/xs:sequence"
                + "/xs:element[@name='channelIDs']";
        //Prepare the XPath for searching the channelIds in the schema file
        this.xPathToReadChannelIdsList =
                "//xs:complexType[@name='digitalInWakeUpGroup']/xs:sequence"
                + "/xs:element[@name='channelIDs']"
                + "/xs:simpleType/xs:restriction/xs:enumeration";
    }

    /**
     * Get the maximum occurrence of the channelIDs element
     *
     * @return Maximum occurrences integer count
     */
    public int getMaxOccur() {
        return this.maxOccur;
    }

    /**
     * Set the maximum occurrence of the channelIDs Element
     *
     * @param maxOccur Maximum occurrences as integer
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Get the name of the channelIDs element
     *
     * @return Name of the channelIDs Element
     */
    public String getName() {
        return this.name;
    }

    /**
     * Get the XPath of the channelIDs element in the XSD schema
     *
     * @return channelIDs Element's XPath
     */
    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    /**
     * Get the XPath of the channelIDs element's Default Value in the XSD schema
     *
     * @return Always an empty string, this element has no default value
     */
    public String getXPathToReadDefaultValue() {
        // Returns an empty string rather than null, so callers must treat "" as having no default
        // value to read.
        return "";
    }

    /**
     * Get the XPath of the channelIDs element's Enumeration List in the XSD schema
     *
     * @return channdelIdsList Enumeration List XPath
     */
    public String getXPathToReadChannelIdsList() {
        // Selects every xs:enumeration under the inline restriction, one node per allowed channel
        // ID.
        return this.xPathToReadChannelIdsList;
    }

    /**
     * Get the type of channelIDs Element
     *
     * @return Type of this element
     */
    public ElementType getType() {
        // Reports INTEGER_ELEMENT even though the enumeration values are held as strings.
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * Get the string representation of the channelIDs Element
     *
     * @return channelIDs Element as a string in XML format
     */
    public String toXMLString() {
        // Always writes an empty element, e.g. <channelIDs></channelIDs>, whatever the ID list
        // holds.
        return "<" + this.name + ">"
                + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        // The ID list and XSDVersion are left out of equality, like in the other schema elements.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WakeupChannelIDsElement other =
                (WakeupChannelIDsElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null)
                ? (other.name != null)
                : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 61 * hash + this.maxOccur;
        hash = 61 * hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * Returns the live list, not a copy; changes by the caller alter this element.
     */
    public ArrayList<String> getChanndelIdsList() {
        return channdelIdsList;
    }

    /**
     * Stores the reference as given; passing null makes the getter return null.
     */
    public void setChanndelIdsList(ArrayList<String> channdelIdsList) {
        this.channdelIdsList = channdelIdsList;
    }

    /**
     * Set the XSD version of this element
     *
     * @param xsdVersion Version value like 1.0.0
     */
    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    /**
     * Get the XSD version of this element
     *
     * @return XSD version of the Element
     */
    public String getXSDVersion() {
        return XSDVersion;
    }
}
