package de.braveto.bpng.client.log.oem1.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * Describes the channelIDs list of digitalInKeepAwakeGroup. Its allowed IDs are an inline
 * enumeration, and it has no default value.
 */
public class KeepAwakeChannelIDsElement implements SchemaElementInterface
{
    private int maxOccur=1;
    private final String name="keepAwakeChannelIDs";
    /**
     * Holds the allowed channel IDs as strings, in the order they are read.
     */
    private ArrayList<String> channdelIdsList= new ArrayList<>();
    private String XSDVersion = "1.0.0" ;

    private final String xPathToCheckElement="//xs:complexType[@name='digitalInKeepAwakeGroup']/xs:sequence/xs:element[@name='channelIDs']";
    /**
     * The enumeration is declared inline under the element, not in a named simpleType. That is why
     * the path walks through xs:simpleType below the element.
     */
    private final String xPathToReadChannelIdsList="//xs:complexType[@name='digitalInKeepAwakeGroup']/xs:sequence/xs:element[@name='channelIDs']/xs:simpleType/xs:restriction/xs:enumeration";
    //no default value for list type elements.
    //TODO: check and see if no element default value would lead to exception and if so how it needs to be handled.


    public KeepAwakeChannelIDsElement() 
    {

    }

    /**
     * @return the maxOccur
     */
    public int getMaxOccur() 
    {
        return maxOccur;
    }

    /**
     * @param maxOccur the maxOccur to set
     */
    public void setMaxOccur(int maxOccur) 
    {
        this.maxOccur = maxOccur;
    }

    /**
     * @return the name
     */
    @Override
    public String getName() 
    {
        return name;
    }

    /**
     * @return the xPathToCheckElement
     */
    public String getXPathToCheckElement() 
    {
        return xPathToCheckElement;
    }

    /**
     * @return an empty string, as list elements have no default value
     */
    public String getXPathToReadDefaultValue() 
    {
        // Returns "" in place of an XPath. Callers must check for the empty string before
        // evaluating it.
        return "";
    }

    /**
     * @return the xPathToReadChannelIdsList
     */
    public String getXPathToReadChannelIdsList()
    {
        return xPathToReadChannelIdsList;
    }

    /**
     * @return the type
     */
    public ElementType getType() 
    {
        // The type is INTEGER_ELEMENT even though the IDs are kept as strings.
        return ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString()
    {
        // The body is always empty. No count or value is written.
        return "<" + name + ">" + "</" + name + ">";
    }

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
     * @return the channdelIdsList
     */
    public ArrayList<String> getChanndelIdsList() {
        return channdelIdsList;
    }

    /**
     * @param channdelIdsList the channdelIdsList to set
     */
    public void setChanndelIdsList(ArrayList<String> channdelIdsList) {
        // Keeps the caller's list reference rather than a copy.
        this.channdelIdsList = channdelIdsList;
    }

    public void setXSDVersion(String xsdVersion) 
    {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() 
    {
        return XSDVersion;
    }
}
