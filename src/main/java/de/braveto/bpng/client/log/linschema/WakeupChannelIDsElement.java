package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * ************************************************************
 * Class Name: WakeupChannelIDsElement Class.java Description: This class
 * represents the ChannelIDs Element that summarises all possible IDs of this
 * wakeUp Element. =============================================================
 */
public class WakeupChannelIDsElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadChannelIdsList;
    private ArrayList<String> channdelIdsList;
    private String XSDVersion;

    //Default Constructor
    public WakeupChannelIDsElement() {
        // Starts empty so getChanndelIdsList never returns null before a list is set.
        channdelIdsList = new ArrayList<String>();
        this.maxOccur = 1; // should occur only once in this wakeUp group element
        this.name = "channelIDs"; //the name of the Element channelIDs
        this.XSDVersion = "1.0.0";     // initialize element with version 1.0.0

        //xPaths
        xPathToCheckElement = "//xs:complexType[@name='linWakeUpGroup']/xs:sequence/xs:element[@name='channelIDs']";
        // Reads the enumeration values of the anonymous simple type declared inline on channelIDs,
        // which give the selectable channel IDs.
        xPathToReadChannelIdsList = "//xs:complexType[@name='linWakeUpGroup']/xs:sequence/xs:element[@name='channelIDs']/xs:simpleType/xs:restriction/xs:enumeration";
    }

    //Gets the maximum Occurence of channelID elements in the given loaded XSD Schema
    public int getMaxOccur() {
        return maxOccur;
    }

    //Sets the max Occurence value of the channel IDs Element in the given loadedXSDVersion
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    //Gets the name of the Element -> here "channelIDs"
    public String getName() {
        return name;
    }

    //Get the  xPath String to check if the Element is present in the specific XSD Schema
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    //The element has no default value, so no xPath is given
    public String getXPathToReadDefaultValue() {
        // Returns an empty string instead of null, so callers must treat an empty XPath as "no
        // default value".
        return "";
    }

    //Get the  xPath String to read all the possible channel IDs
    public String getXPathToReadChannelIdsList() {
        return xPathToReadChannelIdsList;
    }

    @Override
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    //The xml Representation of the channelIDs Element as its start and end Tag
    @Override
    public String toXMLString() {
        return "<" + name + ">" + "</" + name + ">";
    }

    /**
     * Compares maxOccur and name only; the channel ID list and the XSD version do not take part.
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
        // Hashes the same fields equals uses.
        int hash = 7;
        hash = 61 * hash + this.maxOccur;
        hash = 61 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    @Override
    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    @Override
    public String getXSDVersion() {
        return this.XSDVersion;
    }

    //Returns the ArrayList of all the possible channel IDs for the ChannelIDs element in the given loadedXSDVersion
    public ArrayList<String> getChanndelIdsList() {
        // Returns the stored list itself, so changes by the caller reach this element.
        return channdelIdsList;
    }

    //Sets all the possible ChannelID Elements in the given loadedXSDVersion
    public void setChanndelIdsList(ArrayList<String> channdelIdsList) {
        // The list is stored by reference; a null argument makes the getter return null.
        this.channdelIdsList = channdelIdsList;
    }

}
//===********** end of class WakeupChannelIDsElement **********===
