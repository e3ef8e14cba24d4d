/*
 * Describes the boolean AnalogCommon child of analogInterface in an XML Schema and renders its
 * current value as a one-line XML fragment. The two XPath strings locate the entry in a schema
 * document. A caller can store a value through setDefaultValue, and toXMLString then emits it.
 * Identity rests on the element name and its maximum count alone.
 */
package de.braveto.bpng.client.log.aiCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Schema element "AnalogCommon" of the complex type "analogInterface".
 */
public class AnalogCommonElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "AnalogCommon";
    private boolean defaultVal = true;
    private final String xPathToCheckElement = "//xs:complexType[@name='analogInterface']/xs:sequence/xs:element[@name='AnalogCommon']";
    /**
     * This is the same path as the check path above, so it selects the element node itself rather
     * than a default attribute.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='analogInterface']/xs:sequence/xs:element[@name='AnalogCommon']";

    private String XSDVersion = "1.0.0";

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    public String getName() {
        return name;
    }

    public boolean getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    /**
     * With the initial value this yields <AnalogCommon>true</AnalogCommon>; after
     * setDefaultValue(false) it yields <AnalogCommon>false</AnalogCommon>.
     */
    public String toXMLString() {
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
        // The default value and schema version are left out, so an instance holding true equals
        // one holding false when both have maxOccur 1.
        final AnalogCommonElement other = (AnalogCommonElement) obj;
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
        // With maxOccur 1 the hash becomes 37*7+1 = 260 before the name's hash is mixed in; it
        // uses the same two fields as equals, so equal objects hash alike.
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
