/*
 * Describes the protocol child of the ethernetChannelConfig schema type as a string element with a
 * replaceable default, plus a list meant for the allowed protocol values. Besides the XPaths for
 * the element and its default attribute, it carries a third XPath that selects the enumeration
 * entries of the ethernetProtocol simple type. Nothing in the class runs that XPath, so the list
 * stays empty until a caller fills it. Equality and hashing use only the occurrence limit and the
 * fixed name.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class ProtocolElement implements SchemaElementInterface {

    private int maxOccur = 1;
    final private String name = "protocol";
    private String defaultVal = "GNLogger";
    final private String xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='protocol']";
    final private String xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='protocol']/@default";
    /**
     * Matches every enumeration child of the restriction, giving one node per allowed protocol
     * value.
     */
    final private String xPathToGetProtocolList = "//xs:simpleType[@name='ethernetProtocol']/xs:restriction/xs:enumeration";
    /**
     * Starts empty. getProtocolList returns this same list object, so a caller's additions show up
     * here. setProtocolList replaces it by reference and stores a null argument as given.
     */
    private ArrayList<String> protocolList = new ArrayList<String>();
    private String XSDVersion = "1.0.0";

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public String getXPathToGetProtocolList() {
        return xPathToGetProtocolList;
    }

    public ArrayList<String> getProtocolList() {
        return protocolList;
    }

    public void setProtocolList(ArrayList<String> protocolList) {
        this.protocolList = protocolList;
    }

    public ElementType getType() {
        return de.braveto.bpng.client.app.common.SchemaElementInterface.ElementType.STRING_ELEMENT;
    }

    public String toXMLString() {
        // With the initial default this gives <protocol>GNLogger</protocol>.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class match, so a subclass instance never equals a ProtocolElement. The protocol
        // list and default are ignored by the checks below.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ProtocolElement other = (ProtocolElement) obj;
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
        // With the initial limit 1 this is 61 * (61 * 5 + 1) = 18666 plus name.hashCode(), and int
        // overflow wraps.
        int hash = 5;
        hash = 61 * hash + this.maxOccur;
        hash = 61 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
    
}
