package de.braveto.bpng.client.log.oem1.most25.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * This class represents wake up channel ids xml schema element
 */
public class WakeupChannelIDsElement implements SchemaElementInterface{
    private int maxOccur = 1;
    /**
     * Unlike the keep awake variant, the tag name here is the same as the schema element name
     * channelIDs.
     */
    private final String name = "channelIDs";
    private final String xPathToCheckElement = "//xs:complexType[@name='most25WakeUpGroup']/xs:sequence/xs:element[@name='channelIDs']";
    private String XSDVersion = "1.0.0";
    /**
     * Selects every enumeration facet under the wake up group's channelIDs, which gives one node
     * for each allowed channel id value.
     */
    private final String xPathToReadChannelIdsList = "//xs:complexType[@name='most25WakeUpGroup']/xs:sequence/xs:element[@name='channelIDs']/xs:simpleType/xs:restriction/xs:enumeration";
    /**
     * Starts empty rather than null, so the list can be read before any ids are set.
     */
    private ArrayList<String> channdelIdsList = new ArrayList<>();
    /**
     * Getter for maxOccur parameter
     * @return maxOccur
     */
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * Setter for maxOccur parameter
     * @param maxOccur
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Getter for name of the element
     * @return name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Getter for XPath to check the element
     * @return xPathToCheckElement
     */
    public String  getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    /**
     * Getter for XPath to read default value of the element
     * @return empty string, this element has no default value
     */
    public String getXPathToReadDefaultValue() {
        //not needed for this element
        return "";
    }

    /**
     * Getter for XPath to read channel id list
     * @return xPathToReadChannelIdsList
     */
    public String getXPathToReadChannelIdsList() {
        return xPathToReadChannelIdsList;
    }

    /**
     * Getter for type of the element
     * @return ElementType
     */
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * Getter for XML string of the empty element
     * @return xml component as string
     */
    public String  toXMLString(){
        // Always writes an empty <channelIDs></channelIDs>; the list contents are never written
        // out.
        return "<"+name+">"+"</"+name+">";
    }

    /**
     * The channel id list is not compared, so instances that differ only in their lists are equal.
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
        int hash = 7;
        hash = 61 * hash + this.maxOccur;
        hash = 61 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * Setter for XSD version
     * @param xsdVersion
     */
    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    /**
     * Getter for XSD version
     * @return XSDVersion
     */
    public String getXSDVersion() {
        return XSDVersion;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this element.
     */
    public ArrayList<String> getChanndelIdsList() {
        return channdelIdsList;
    }

    /**
     * Keeps the given reference without copying it.
     */
    public void setChanndelIdsList(ArrayList<String> channdelIdsList) {
        this.channdelIdsList = channdelIdsList;
    }
       
}
