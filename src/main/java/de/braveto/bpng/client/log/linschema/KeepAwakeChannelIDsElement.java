/*
 * Describes the "channelIDs" element of the linKeepAwakeGroup complex type in an XML schema. It
 * has a path that locates the element and a path that selects every xs:enumeration under its
 * inline simple type restriction. The enumeration values are stored as strings in a list that
 * starts empty and is filled through the setter. Unlike the other elements, there is no default
 * value, and toXMLString emits an empty element whatever the list holds.
 */
package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class KeepAwakeChannelIDsElement implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    /**
     * Selects the enumeration entries of the anonymous simpleType defined inside the channelIDs
     * element, not of a named type.
     */
    private final String xPathToReadChannelIdsList;
    private ArrayList<String> channdelIdsList = new ArrayList<String>();
    private String XSDVersion = "1.0.0";

    public KeepAwakeChannelIDsElement() {
        this.maxOccur = 1;
        this.name = "keepAwakeChannelIDs";
        this.xPathToCheckElement = "//xs:complexType[@name='linKeepAwakeGroup']/xs:sequence/xs:element[@name='channelIDs']";
        this.xPathToReadChannelIdsList = "//xs:complexType[@name='linKeepAwakeGroup']/xs:sequence/xs:element[@name='channelIDs']/xs:simpleType/xs:restriction/xs:enumeration";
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
        return name;
    }

    @Override
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    @Override
    public String getXPathToReadDefaultValue() {
        return "";
    }

    public String getXPathToReadChannelIdsList() {
        return xPathToReadChannelIdsList;
    }

    @Override
    public SchemaElementInterface.ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    @Override
    public String toXMLString() {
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
     * Returns the stored list itself rather than a copy, so changes through it are visible in this
     * element.
     */
    public ArrayList<String> getChanndelIdsList() {
        return channdelIdsList;
    }

    public void setChanndelIdsList(ArrayList<String> channdelIdsList) {
        this.channdelIdsList = channdelIdsList;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

}
