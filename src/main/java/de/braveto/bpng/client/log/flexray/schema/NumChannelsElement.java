/*
 * Describes how many FlexRayChannel elements the flexRayCtrlConfig schema type allows. The read
 * path targets the element's maxOccurs attribute rather than a default, and maxOccur, starting at
 * 2, is also the value toXMLString writes. Unlike the per-field element classes, it has no
 * separate default value, its XPath fields are not final, and setXSDVersion rewrites them.
 */
package de.braveto.bpng.client.log.flexray.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Class containing the necessary information for reading/writing the number of 'FlexRayChannel' elements from/into XML
 */
public class NumChannelsElement implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    private String xPathToCheckElement;
    private String xPathToReadDefaultValue;
    private String xsdVersion;

    public NumChannelsElement() {
        super();
        xsdVersion = "1.0.0";
        // 2 is both the occurrence limit and the channel count this element reports until
        // setMaxOccur changes it.
        maxOccur = 2;
        name = "FlexRayChannel";

        xPathToCheckElement = "//xs:complexType[@name='flexRayCtrlConfig']/xs:sequence/xs:element[@name='FlexRayChannel']";
        // Ends in /@maxOccurs, so reading this path yields the schema's channel limit.
        xPathToReadDefaultValue = "//xs:complexType[@name='flexRayCtrlConfig']/xs:sequence/xs:element[@name='FlexRayChannel']/@maxOccurs";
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
        // A fresh instance writes "<FlexRayChannel>2</FlexRayChannel>".
        return "<" + name + ">" + maxOccur + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final NumChannelsElement other = (NumChannelsElement) obj;
        // Because maxOccur is the payload here, instances with different channel counts are
        // unequal.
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
        hash = 17 * hash + this.maxOccur;
        hash = 17 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.xsdVersion = xsdVersion;
        // Reassigns the same strings the constructor set, so the paths do not vary with the
        // version.
        xPathToCheckElement = "//xs:complexType[@name='flexRayCtrlConfig']/xs:sequence/xs:element[@name='FlexRayChannel']";
        xPathToReadDefaultValue = "//xs:complexType[@name='flexRayCtrlConfig']/xs:sequence/xs:element[@name='FlexRayChannel']/@maxOccurs";
    }

    public String getXSDVersion() {
        return xsdVersion;
    }
}
