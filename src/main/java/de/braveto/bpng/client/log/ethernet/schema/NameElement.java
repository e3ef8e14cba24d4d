/*
 * Describes the name child of the ethernetChannelConfig schema type, in the same shape as
 * IpElement and HostMaskElement. It holds XPaths for the element and its default attribute, a
 * replaceable string default, an occurrence limit and a STRING_ELEMENT tag. toXMLString writes the
 * current default as one element. equals and hashCode consider only the limit and the fixed name.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class NameElement implements SchemaElementInterface {

    /**
     * Occurrence limit, part of equals and hashCode. Mutating it while the object is stored in a
     * hash-based collection hides the object from lookups.
     */
    private int maxOccur = 1;
    final private String name = "name";
    private String defaultVal = "Ethernet";
    final private String xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='name']";
    final private String xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='name']/@default";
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
        // With the initial default this gives <name>Ethernet</name>.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class match, so a subclass instance is never equal to a NameElement.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final NameElement other = (NameElement) obj;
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
        // With the initial limit 1 this is 59 * (59 * 7 + 1) = 24426 plus name.hashCode(), and
        // overflow wraps.
        int hash = 7;
        hash = 59 * hash + this.maxOccur;
        hash = 59 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
    
}
