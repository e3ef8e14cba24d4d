package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * Class represents wakeUp Channel IDs Element in <linWakeUpGroup>
 *
 */
public class WakeupChannelIDsElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadChannelIdsList;
    /**
     * Filled from outside the class. The getter hands out this same list and the setter keeps the
     * caller's list, so changes on either side show up here.
     */
    private ArrayList<String> channdelIdsList = new ArrayList<String>();
    private String XSDVersion = "1.0.0";

    /**
     * Constructor
     */
    public WakeupChannelIDsElement() {
        // defaults
        this.maxOccur = 1;
        this.name = "channelIDs";
        // Locates the channelIDs element inside the linWakeUpGroup complex type of the schema.
        this.xPathToCheckElement = "//xs:complexType[@name='linWakeUpGroup']/xs:sequence/xs:element[@name='channelIDs']";
        // Selects every enumeration entry of the channelIDs restriction. Each match is one channel
        // ID the schema allows.
        this.xPathToReadChannelIdsList = "//xs:complexType[@name='linWakeUpGroup']/xs:sequence/xs:element[@name='channelIDs']/xs:simpleType/xs:restriction/xs:enumeration";
    }

    /**
     * Get maximum occurrences for this element
     *
     * @return
     */
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * Set maximum occurrences for this element.
     *
     * @param maxOccur number of maximum occurrences
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Get the name of the XML-Element
     *
     * @return name of the element
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Get the xPathToCheckElement for this element.
     *
     * @return xPathToCheckElement
     */
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    /**
     * WakeupChannelIDs Element does not have a default attribute in the schema.
     *
     * @return Empty String
     */
    public String getXPathToReadDefaultValue() {
        // An empty path means there is no default value to read for this element.
        return "";
    }

    /**
     * Get path to the list of channel IDs available in schema.
     *
     * @return xPathToReadChannelIdsList
     */
    public String getXPathToReadChannelIdsList() {
        return xPathToReadChannelIdsList;
    }

    /**
     * Return type of the element.
     *
     * @return ElementType
     */
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * WakeupChannelIDs Element does neither have a default attribute in the
     * schema, nor a value can be defined in the element.
     *
     * @return xml string
     */
    public String toXMLString() {
        // Always writes an empty element such as "<channelIDs></channelIDs>". Neither maxOccur nor
        // the channel ID list is written.
        return "<" + this.name + ">" + "</" + this.name + ">";
    }

    /**
     * True if compared object is an instance of this class and all fields are
     * identical
     */
    @Override
    public boolean equals(Object obj) {
        // Only maxOccur and name take part in equality. XSDVersion and the channel ID list are
        // ignored.
        if (obj == null) {

            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WakeupChannelIDsElement other = (WakeupChannelIDsElement) obj;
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
        // Uses the same two fields as equals, so equal objects get equal hashes.
        int hash = 7;
        hash = 61 * hash + this.maxOccur;
        hash = 61 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

    /**
     * @return the channdelIdsList
     */
    public ArrayList<String> getChanndelIdsList() {
        // Returns the internal list itself, so a caller's edits change this element.
        return channdelIdsList;
    }

    /**
     * @param channdelIdsList the channdelIdsList to set
     */
    public void setChanndelIdsList(ArrayList<String> channdelIdsList) {
        this.channdelIdsList = channdelIdsList;
    }
}
