/*
 * Describes the debugLevel child of the ethernetChannelConfig schema type. It holds a fixed
 * element name, an XPath that locates the element declaration and an XPath that reads its default
 * attribute. It also holds a mutable integer default, starting at 2, and an occurrence limit,
 * starting at 1. toXMLString renders the current default as a one-element XML fragment. Equality
 * and hashing look only at maxOccur and name, so changing the default or the XSD version never
 * changes them.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class DebugLevelElement implements SchemaElementInterface{

    //REQUIRED VARIABLES
    private int maxOccur = 1;
    private final String name = "debugLevel";
    private int defaultVal = 2;
    private final String xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='debugLevel']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='debugLevel']/@default";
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

    public int getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(int defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString() {
        // With the initial default this yields <debugLevel>2</debugLevel>; after
        // setDefaultValue(5) it yields <debugLevel>5</debugLevel>.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison rather than instanceof means a subclass instance never equals a
        // DebugLevelElement.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DebugLevelElement other = (DebugLevelElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // name is final and fixed to "debugLevel", so for two instances of this class only
        // maxOccur can make them unequal.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // With maxOccur 1 this step gives 89*5+1 = 446 before the name's hash is mixed in.
        hash = 89 * hash + this.maxOccur;
        hash = 89 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

}
