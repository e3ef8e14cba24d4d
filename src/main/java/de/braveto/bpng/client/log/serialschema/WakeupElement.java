/*
 * Describes the wakeUp element of the serial common config in an XSD schema, with XPaths to find
 * the element and to read its maxOccurs attribute. The element is typed as boolean, and its XML
 * form carries maxOccur as text. Equality and hash code use maxOccur and name, not the schema
 * version.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Represents Serial log wakeup element
 */
public class WakeupElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion;

    public WakeupElement() {
        this.XSDVersion = "1.0.0";
        this.maxOccur = 1;
        this.name = "wakeUp";
        this.xPathToCheckElement = "//xs:complexType[@name='serialCommonConfig']/xs:sequence/xs:element[@name='wakeUp']";
        // Reads the maxOccurs attribute rather than a default value, so the value found is an
        // occurrence count.
        this.xPathToReadDefaultValue = "//xs:complexType[@name='serialCommonConfig']/xs:sequence/xs:element[@name='wakeUp']" + "/@maxOccurs";  // maxOcurrs attribute of the wakeup element
    }

    @Override
    public int getMaxOccur() {
        return maxOccur;
    }

    @Override
    public void setMaxOccur(int maxOccur) {
        // Changing this alters equals, hashCode and the text written by toXMLString.
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    @Override
    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    @Override
    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // With the default maxOccur of 1 this gives <wakeUp>1</wakeUp>.
        return "<" + name + ">" + maxOccur + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WakeupElement other = (WakeupElement) obj;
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
        hash = 67 * hash + this.maxOccur;
        hash = 67 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    @Override
    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return this.XSDVersion;
    }
}
