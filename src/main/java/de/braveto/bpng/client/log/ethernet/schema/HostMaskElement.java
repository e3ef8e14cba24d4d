/*
 * Describes the hostMask child of the ethernetChannelConfig schema type. It carries two XPath
 * expressions: one finds the element in the schema and the other selects its default attribute. It
 * also holds a replaceable string default and an occurrence limit. toXMLString renders the current
 * default as a single XML element. equals and hashCode look only at the occurrence limit and the
 * fixed name.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class HostMaskElement implements SchemaElementInterface {

    /**
     * Occurrence limit. It takes part in equals and hashCode, so changing it while the object is a
     * hash key or set member breaks lookups.
     */
    private int maxOccur = 1;
    final private String name = "hostMask";
    /**
     * Replaced through setDefaultValue. It is not part of equality, so two instances with
     * different defaults still compare equal.
     */
    private String defaultVal = "255.255.255.0";
    final private String xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='hostMask']";
    final private String xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='hostMask']/@default";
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
        // Exact class comparison, so an instance of a subclass never equals a HostMaskElement.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final HostMaskElement other = (HostMaskElement) obj;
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
        // With the initial limit of 1 the result is 37 * (37 * 5 + 1) = 6882 plus name.hashCode(),
        // and int overflow wraps silently.
        int hash = 5;
        hash = 37 * hash + this.maxOccur;
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
    
}
