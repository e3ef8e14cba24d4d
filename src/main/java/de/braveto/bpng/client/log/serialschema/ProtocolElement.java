/*
 * Describes the protocol element of serialChannelConfig. XPath strings locate the element, its
 * default attribute and the enumeration values of the serialProtocol simple type, and a list holds
 * those values. The default starts as "none" and is what toXMLString writes. equals and hashCode
 * compare only maxOccur and name, so neither the default nor the list affects equality.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class ProtocolElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private String defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private final String xPathToGetProtocolList;
    /**
     * Starts empty, and nothing in this class fills it. The getter and setter share one reference
     * with the caller, so changes made through a returned or supplied list show up here too.
     */
    private ArrayList<String> protocolList;

    private String XSDVersion;

    public ProtocolElement() {
        this.protocolList = new ArrayList<String>();
        this.maxOccur = 1;
        this.name = "protocol";
        this.defaultVal = "none";
        this.xPathToCheckElement = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='protocol']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='protocol']/@default";
        // Not scoped to serialChannelConfig: it selects the xs:enumeration entries of the
        // serialProtocol simple type wherever that type is declared.
        this.xPathToGetProtocolList = "//xs:simpleType[@name='serialProtocol']/xs:restriction/xs:enumeration";
        this.XSDVersion = "1.0.0";
    }

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(String val) {
        this.defaultVal = val;
    }

    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    public String getXPathToGetProtocolList() {
        return this.xPathToGetProtocolList;
    }

    public ArrayList<String> getProtocolList() {
        return protocolList;
    }

    public void setProtocolList(ArrayList<String> protocolList) {
        this.protocolList = protocolList;
    }

    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // Initially produces "<protocol>none</protocol>".
        return "<" + this.name + ">" + this.defaultVal + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ProtocolElement other = (ProtocolElement)obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // name is fixed by a literal, so two instances of this class differ here only through
        // maxOccur.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // From 7 with maxOccur 1: 23*7+1 = 162, then 23*162 plus the hash of name.
        hash = 23*hash + this.maxOccur;
        hash = 23*hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String version) {
        XSDVersion = version;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
