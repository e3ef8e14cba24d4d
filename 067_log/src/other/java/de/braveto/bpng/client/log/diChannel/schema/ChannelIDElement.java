/*
 * Describes the channelID entry of digitalInChannelConfig, whose allowed values come from the
 * enumeration of the digitalInChannelID simple type rather than from a default attribute. A caller
 * reads the enumeration through getXPathToReadChannelIdsList and stores the ids with
 * setChanndelIdsList. toXMLString then writes the first stored id, and falls back to 0 when no ids
 * are held. Equality and hashing use the name and maxOccur only.
 */
package de.braveto.bpng.client.log.diChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * Schema element "channelID" of the complex type "digitalInChannelConfig".
 * The valid channel ids are the enumeration values of the simple type "digitalInChannelID".
 */
public class ChannelIDElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "channelID";
    /**
     * This is final and has no setter; toXMLString writes the first id of the list instead.
     */
    private final int defaultVal = 0;
    private final String xPathToCheckElement = "//xs:complexType[@name='digitalInChannelConfig']/xs:sequence/xs:element[@name='channelID']";
    /**
     * This selects every xs:enumeration node, one per allowed id; the order in which the ids are
     * stored decides which id becomes the starting value.
     */
    private final String xPathToReadChannelIdsList = "//xs:simpleType[@name='digitalInChannelID']/xs:restriction/xs:enumeration";
    private ArrayList<Integer> channdelIdsList = new ArrayList<Integer>();
    private String XSDVersion = "1.0.0";
    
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

    /**
     * No default path is kept for this element; the ids are reached through the separate list path
     * below.
     */
    public String getXPathToReadDefaultValue() {
        return "";
    }
    public String getXPathToReadChannelIdsList(){
        return this.xPathToReadChannelIdsList;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }
    
    /**
     * For stored ids [2, 3] this gives <channelID>2</channelID>; with no ids it gives
     * <channelID>0</channelID>.
     */
    public String toXMLString(){
        return "<"+this.name+">"+getStartingValueOfChannelId()+"</"+this.name+">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // The id list and version are not compared, so instances holding different ids are equal.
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
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * @return the channdelIdsList
     */
    public ArrayList<Integer> getChanndelIdsList() {
        // This returns the held list itself, so changes made through it alter what toXMLString
        // writes.
        return channdelIdsList;
    }

    /**
     * @param channdelIdsList the channdelIdsList to set
     */
    public void setChanndelIdsList(ArrayList<Integer> channdelIdsList) {
        // The reference is stored as given; null is accepted and is later treated like an empty
        // list.
        this.channdelIdsList = channdelIdsList;
    }
    /**
     * The method returns 0 when the list is null or empty, otherwise its first entry; for [4, 7,
     * 9] the result is 4.
     */
    public int getStartingValueOfChannelId(){
        if(this.channdelIdsList == null || channdelIdsList.isEmpty()){
            return 0;
        }
        return this.channdelIdsList.get(0);
    }

    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

}
