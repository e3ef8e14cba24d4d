/*
 * Describes the boolean active child of the ethernetChannelConfig complex type in an XML schema:
 * its tag name, occurrence limit, default value, schema version and two XPath expressions that
 * locate it. Both XPaths use the xs prefix, so whatever evaluates them must bind xs to the XML
 * Schema namespace. toXMLString turns the current default into a tag, while equals and hashCode
 * look only at maxOccur and name.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ActiveElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private boolean defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    //default XSD version = 1.0.0
    private String XSDVersion = "1.0.0";

    public ActiveElement() {
        this.maxOccur = 1;
        this.name = "active";
        this.defaultVal = false;
        this.xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='active']";
        // This is the check path with /@default added, so it selects the element's default
        // attribute instead of the element node.
        this.xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='active']/@default";
    }

    @Override
    public int getMaxOccur() {
        return maxOccur;
    }

    @Override
    public void setMaxOccur(final int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(final boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    @Override
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    @Override
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    @Override
    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // The boolean is written as text with no escaping; with the constructor values the result
        // is <active>false</active>.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        // Because runtime classes are compared, an instance of a subclass never equals an
        // ActiveElement.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ActiveElement other = (ActiveElement) obj;
        // Only maxOccur and name decide equality, so two instances with different defaults or XSD
        // versions still compare equal.
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // This uses the same two fields as equals, so equal instances hash alike; with maxOccur 1
        // this step gives 31 * 7 + 1 = 218.
        hash = 31 * hash + this.maxOccur;
        hash = 31 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    @Override
    public void setXSDVersion(final String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    @Override
    public String getXSDVersion() {
        return XSDVersion;
    }
}
