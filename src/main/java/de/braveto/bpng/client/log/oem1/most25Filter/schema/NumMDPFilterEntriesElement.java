/*
 * Describes how many MDP filter entries the MOST25 filter configuration may hold. There is no
 * separate default field: maxOccur, starting at 5, is both the occurrence limit and the value
 * written by toXMLString. The XPath expressions address the tmng:MDPFilterEntry group reference
 * and that group's maxOccurs attribute. A count read from that attribute can only be kept through
 * setMaxOccur.
 */
package de.braveto.bpng.client.log.oem1.most25Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * option in MOST25 Filter configuration
 *
 */
public class NumMDPFilterEntriesElement implements SchemaElementInterface {

    private int maxOccur = 5;
    private final String name = "NumMDPFilterEntries";
    private final String xPathToCheckElement = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:group[@ref='tmng:MDPFilterEntry']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:group[@ref='tmng:MDPFilterEntry']/@maxOccurs";
    private String XSDVersion = "1.0.0";

    /**
     * Adds nothing to the field initialisers, so a new instance starts with a count of 5 and
     * schema version 1.0.0.
     */
    public NumMDPFilterEntriesElement() {

    }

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
        // Writes the count, for example <NumMDPFilterEntries>5</NumMDPFilterEntries> for a fresh
        // instance.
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
        NumMDPFilterEntriesElement other = (NumMDPFilterEntriesElement) obj;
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
        int hash = 5;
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
