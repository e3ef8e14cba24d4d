/*
 * Describes the channelIDs element of the serial wake-up group in an XSD schema. It holds the
 * element's name, how often it may occur, the XPath that finds it and the XPath to its enumeration
 * of allowed channel IDs. A list of channel ID strings and the schema version are kept alongside
 * for callers to fill and read. Equality and hash code look at maxOccur and name only.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * Represents the serial log wakeup channel ID list
 */
public class WakeupChannelIDsElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadChannelIdsList; //enum node
    /**
     * Starts empty; the setter replaces the reference, and the getter returns the live list.
     */
    private ArrayList<String> channdelIdsList;
    private String XSDVersion;

    public WakeupChannelIDsElement() {
        this.channdelIdsList = new ArrayList<>();
        this.XSDVersion = "1.0.0";
        this.maxOccur = 1;
        this.name = "channelIDs";
        this.xPathToCheckElement = "//xs:complexType[@name='serialWakeUpGroup']/xs:sequence/xs:element[@name='channelIDs']";
        // Points at the enumeration values under the element's restriction, which list the
        // selectable channel IDs.
        this.xPathToReadChannelIdsList = "//xs:complexType[@name='serialWakeUpGroup']/xs:sequence/xs:element[@name='channelIDs']" + "/xs:simpleType/xs:restriction/xs:enumeration";  // enum that holds the list of possible channels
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
        return this.name;
    }

    @Override
    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    @Override
    public String getXPathToReadDefaultValue() {
        // This element has no default-value path, so callers get an empty string.
        return "";
    }

    public String getXPathToReadChannelIdsList() {
        return this.xPathToReadChannelIdsList;
    }

    @Override
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // Writes an empty element, e.g. <channelIDs></channelIDs>, without the channel IDs or
        // maxOccur.
        return "<" + name + ">" + "</" + name + ">";
    }

    /**
     * The ID list and XSDVersion are not compared. Since the constructor fixes the name, two
     * instances can differ here only by maxOccur.
     */
    @Override
    public boolean equals(Object obj) {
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
        int hash = 5;
        hash = 97 * hash + this.maxOccur;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    @Override
    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return this.XSDVersion;
    }


    /**
     * @return the channdelIdsList
     */
    public ArrayList<String> getChanndelIdsList() {
        return channdelIdsList;
    }

    /**
     * @param channdelIdsList the channdelIdsList to set
     */
    public void setChanndelIdsList(ArrayList<String> channdelIdsList) {
        this.channdelIdsList = channdelIdsList;
    }
}
