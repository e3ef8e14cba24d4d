package de.braveto.bpng.client.log.doChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * Digital Out schema Channel's channelID elmement
 */
public class ChannelIDElement implements SchemaElementInterface {

    /**
     * Name of this Element
     */
    private final String name;
    /**
     * Xpath of this Element in the schema file
     */
    private final String xPathToCheckElement;
    /**
     * Default integer value of this Element
     */
    private final int defaultVal;
    /**
     * Xpath of the Enumeration list in the schema file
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
    private ArrayList<Integer> channdelIdsList = new ArrayList<>();

    /**
     * Constructor initializes the Element properties
     */
    public ChannelIDElement() {
        // defaultVal is final and set to 0; toXMLString writes the first channel ID instead.
        this.maxOccur = 1;
        this.name = "channelID";
        this.defaultVal = 0;
        //Prepare the XPath for searching the channelID element in the schema file
        this.xPathToCheckElement =
                "//xs:complexType[@name='digitalOutChannelConfig']/xs:sequence"
                + "/xs:element[@name='channelID']";
        //Prepare the XPath for searching the digitalOutChannelID in the schema file
        this.xPathToReadChannelIdsList =
                "//xs:simpleType[@name='digitalOutChannelID']/xs:restriction/xs:enumeration";
    }

    /**
     * Get the maximum occurrence of the channelID element
     *
     * @return Maximum occurrences integer count
     */
    public int getMaxOccur() {
        return this.maxOccur;
    }

    /**
     * Set the maximum occurrence of the channelID Element
     *
     * @param maxOccur Maximum occurrences as integer
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Get the name of the channelID element
     *
     * @return Name of the channelID Element
     */
    public String getName() {
        return this.name;
    }

    /**
     * Get the XPath of the channelID element in the XSD schema
     *
     * @return channelID Element's XPath
     */
    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    /**
     * Get the XPath of the channelID element's Default Value in the XSD schema
     *
     * @return Always an empty string, this element has no default value XPath
     */
    public String getXPathToReadDefaultValue() {
        // An empty string tells callers there is no default value XPath to read.
        return "";
    }

    /**
     * Get the XPath of the digital out channelID element's Enumeration List in the XSD schema
     *
     * @return channdelIdsList Enumeration List XPath
     */
    public String getXPathToReadChannelIdsList() {
        return this.xPathToReadChannelIdsList;
    }

    /**
     * Get the type of channelID Element
     *
     * @return Type of this element
     */
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * Get the string representation of the channelID Element
     *
     * @return channelID Element as a string in XML format
     */
    public String toXMLString() {
        // Writes the first entry of the channel ID list, or 0 when that list is null or empty.
        return "<" + this.name + ">"
                + getStartingValueOfChannelId()
                + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ChannelIDElement other = (ChannelIDElement) obj;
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
        hash = 97 * hash + this.maxOccur;
        hash = 97 * hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * Returns the live list, so caller changes affect getStartingValueOfChannelId.
     */
    public ArrayList<Integer> getChanndelIdsList() {
        return channdelIdsList;
    }

    public void setChanndelIdsList(ArrayList<Integer> channdelIdsList) {
        this.channdelIdsList = channdelIdsList;
    }

    /**
     * Gives the first enumerated ID in list order, not the smallest; on a null or empty list it
     * returns 0.
     */
    public int getStartingValueOfChannelId() {
        if (channdelIdsList != null && !channdelIdsList.isEmpty()) {
            return channdelIdsList.get(0);
        } else {
            return 0;
        }
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
    
}
