/*
 * Describes the channelIDs element of the most150WakeUpGroup complex type. Instead of a default,
 * it supplies an XPath selecting the enumeration facets of that element's restricted simple type.
 * It also holds a list of channel ID strings that a caller sets. getXPathToReadDefaultValue
 * returns an empty string and toXMLString an empty element. Equality and hashing use maxOccur and
 * name only.
 */
package de.braveto.bpng.client.log.most150.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class WakeupChannelIDsElement implements SchemaElementInterface {
    private int maxOccur = 1;
    /**
     * This name matches the schema element name channelIDs, whereas the keep-awake counterpart
     * uses keepAwakeChannelIDs.
     */
    private final String name = "channelIDs";
    private final String xPathToCheckElement = "//xs:complexType[@name='most150WakeUpGroup']/xs:sequence/xs:element[@name='channelIDs']";
    /**
     * Selects each xs:enumeration under the element's restriction, one node per allowed channel ID
     * value.
     */
    private final String xPathToReadChannelIdsList = "//xs:complexType[@name='most150WakeUpGroup']/xs:sequence/xs:element[" +
                                                     "@name='channelIDs']/xs:simpleType/xs:restriction/xs:enumeration";
    /**
     * Starts empty; setChanndelIdsList stores the caller's list object itself, and the getter
     * returns that same object.
     */
    private ArrayList<String> channdelIdsList = new ArrayList<String>();
    private String XSDVersion = "1.0.0";

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(final int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return "";
    }


    public String getXPathToReadChannelIdsList() {
        return xPathToReadChannelIdsList;
    }

    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString() {
        // The stored list is not rendered, so the output is always <channelIDs></channelIDs>.
        return "<" + name + ">" + "</" + name + ">";
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WakeupChannelIDsElement other = (WakeupChannelIDsElement) obj;
        if (maxOccur != other.maxOccur) {
            return false;
        }
        if (name == null ? other.name != null : !name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // With maxOccur 1 the hash is 61*7+1 = 428 before the name's hash is mixed in.
        hash = 61 * hash + maxOccur;
        hash = 61 * hash + (name != null ? name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(final String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

    public void setChanndelIdsList(final ArrayList<String> channdelIdsList) {
        this.channdelIdsList = channdelIdsList;
    }

    public ArrayList<String> getChanndelIdsList() {
        return channdelIdsList;
    }

}
