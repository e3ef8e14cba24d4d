/*
 * Describes the keepAwakeChannelIDs schema element. It holds an XPath that finds the channelIDs
 * element inside the serialKeepAwakeGroup complex type, a second XPath for that element's
 * enumeration values, and a list to keep those values in. It also carries an occurrence count and
 * a schema version string. toXMLString emits an empty element pair, and equality and hashing
 * depend only on maxOccur and name.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class KeepAwakeChannelIDsElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadChannelIdsList;
    /**
     * Starts empty, and nothing in this class adds to it. The getter and setter pass the same list
     * reference in and out, so changes made through either side are shared.
     */
    private ArrayList<String> channdelIdsList;

    private String XSDVersion;

    public KeepAwakeChannelIDsElement() {
        this.channdelIdsList = new ArrayList<String>();
        this.maxOccur = 1;
        this.name = "keepAwakeChannelIDs";
        this.xPathToCheckElement = "//xs:complexType[@name='serialKeepAwakeGroup']/xs:sequence/xs:element[@name='channelIDs']";
        // Selects every xs:enumeration under the restriction of the anonymous simple type of
        // channelIDs; the xs prefix must be bound to a namespace when the path is evaluated.
        this.xPathToReadChannelIdsList = "//xs:complexType[@name='serialKeepAwakeGroup']/xs:sequence/xs:element[@name='channelIDs']/xs:simpleType/xs:restriction/xs:enumeration";
        this.XSDVersion = "1.0.0";
    }

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    public String getName() {
        return this.name;
    }

    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return "";
    }

    public String getXPathToReadChannelIdsList() {
        return this.xPathToReadChannelIdsList;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // Writes no content between the tags, giving "<keepAwakeChannelIDs></keepAwakeChannelIDs>"
        // whatever maxOccur or the list hold.
        return "<" + this.name + ">" + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final KeepAwakeChannelIDsElement other = (KeepAwakeChannelIDsElement)obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // name is set once from a literal, so for two instances of this class this test passes and
        // maxOccur alone decides the result.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // With maxOccur 1: 97*5+1 = 486, then 97*486 plus the hash of name; int overflow wraps
        // silently.
        hash = 97*hash + this.maxOccur;
        hash = 97*hash + ((this.name != null) ? this.name.hashCode() : 0);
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
        this.channdelIdsList = channdelIdsList;
    }

    public void setXSDVersion(String version) {
        XSDVersion = version;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
