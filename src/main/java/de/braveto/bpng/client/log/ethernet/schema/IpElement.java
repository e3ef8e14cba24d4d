/*
 * Describes the ip child of the ethernetChannelConfig schema type, in the same shape as
 * HostMaskElement. It holds XPath expressions that locate the element and its default attribute, a
 * replaceable string default, an occurrence limit and a STRING_ELEMENT tag. toXMLString writes the
 * current default as one element. equals and hashCode use only the occurrence limit and the fixed
 * name.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class IpElement implements SchemaElementInterface {

    /**
     * Occurrence limit, included in equals and hashCode. Change it only while the object is not
     * serving as a hash key.
     */
    private int maxOccur = 1;
    final private String name = "ip";
    private String defaultVal = "192.168.0.101";
    final private String xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='ip']";
    final private String xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='ip']/@default";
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

    public ElementType getType() {
        return de.braveto.bpng.client.app.common.SchemaElementInterface.ElementType.STRING_ELEMENT;
    }

    public String toXMLString() {
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class check, so instances of a subclass never compare equal to an IpElement.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final IpElement other = (IpElement) obj;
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
        // With the initial limit 1 this is 17 * (17 * 3 + 1) = 884 plus name.hashCode(), and the
        // int arithmetic wraps on overflow.
        int hash = 3;
        hash = 17 * hash + this.maxOccur;
        hash = 17 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
    
}
