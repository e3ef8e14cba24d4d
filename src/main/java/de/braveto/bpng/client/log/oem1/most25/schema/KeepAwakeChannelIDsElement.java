package de.braveto.bpng.client.log.oem1.most25.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * This class represents keep awake channel ids xml schema element
 */
public class KeepAwakeChannelIDsElement implements SchemaElementInterface{

    private int maxOccur = 1;
    private final String name = "keepAwakeChannelIDs";
    /**
     * Looks up the channelIDs child of the most25KeepAwakeGroup type; the keepAwakeChannelIDs name
     * is not part of the path.
     */
    private final String xPathToCheckElement = "//xs:complexType[@name='most25KeepAwakeGroup']/xs:sequence/xs:element[@name='channelIDs']";
    /**
     * Selects every enumeration facet of the channelIDs restriction, which gives one node for each
     * allowed channel id value.
     */
    private final String xPathToReadChannelIdsList = "//xs:complexType[@name='most25KeepAwakeGroup']/xs:sequence/xs:element[@name='channelIDs']/xs:simpleType/xs:restriction/xs:enumeration";
    /**
     * Starts empty rather than null, so callers can iterate over the list before any ids are set.
     */
    private ArrayList<String> channdelIdsList = new ArrayList<>();
    private String XSDVersion = "1.0.0";
    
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
        // Returns an empty string instead of an XPath, because this element holds a list of
        // channel ids rather than a single default.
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
        // Always writes an empty element, so the channel id list never appears in the XML output,
        // for example <keepAwakeChannelIDs></keepAwakeChannelIDs>.
        return "<"+name+">"+"</"+name+">";
    }

    /**
     * The channel id list is not compared, so two instances with different lists still compare
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final KeepAwakeChannelIDsElement other = (KeepAwakeChannelIDsElement) obj;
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
     * Getter for channel id list
     * @return channdelIdsList
     */    
    public ArrayList<String> getChanndelIdsList() {
        // Returns the stored list itself, so changes made by the caller show up in this element.
        return channdelIdsList;
    }

    /**
     * Setter for channel id list
     * @param channdelIdsList
     */    
    public void setChanndelIdsList(ArrayList<String> channdelIdsList) {
        // Keeps the given reference without copying it; passing null replaces the empty list with
        // null.
        this.channdelIdsList = channdelIdsList;
    }
    

}
