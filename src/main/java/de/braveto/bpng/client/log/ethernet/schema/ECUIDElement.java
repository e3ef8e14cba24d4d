/*
 * Describes the ECUID child of the ethernetChannelConfig schema type. It holds a fixed name,
 * XPaths to locate the declaration and its default attribute, a mutable string default starting as
 * "NEW", and an occurrence limit starting at 1. toXMLString wraps the current default in an ECUID
 * element. Equality and hashing use only maxOccur and name, so the default and XSD version don't
 * affect them.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ECUIDElement implements SchemaElementInterface{

    //REQUIRED VARIABLES
    private int maxOccur = 1;
    private final String name = "ECUID";
    private String defaultVal = "NEW";
    private final String xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='ECUID']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='ECUID']/@default";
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
        return ElementType.STRING_ELEMENT;
    }

    public String toXMLString() {
        // With the initial default this yields <ECUID>NEW</ECUID>; the string is concatenated
        // exactly as stored.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison means a subclass instance is never equal to an ECUIDElement.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ECUIDElement other = (ECUIDElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // name is final and always "ECUID", so between two ECUIDElement instances only maxOccur
        // decides the result.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // With maxOccur 1 this step gives 79*3+1 = 238 before the name's hash is added.
        hash = 79 * hash + this.maxOccur;
        hash = 79 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

}
