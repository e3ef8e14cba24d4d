/*
 * Models the initialValue element of digitalOutChannelConfig as a schema element. It holds two
 * XPath expressions, one to check that the element exists and one to read its default, along with
 * an integer default starting at 0 and a maxOccur of 1 until set. toXMLString renders the current
 * default as an XML fragment, and equals and hashCode identify instances by maxOccur and name
 * only.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class InitialValueElement implements SchemaElementInterface {

    private int maxOccur;
    /**
     * schema element name
     */
    private final String name;
    /**
     * default initialValue
     */
    private int defaultVal;
    /**
     * xPath to check, if the element exists in the schema or not
     */
    private final String xPathToCheckElement;
    /**
     * xPath to read the default value
     */
    private final String xPathToReadDefaultValue;
    /**
     * Starts at 1.0.0 and changes only through setXSDVersion; it plays no part in equals or
     * hashCode.
     */
    private String xsdVersion = "1.0.0";

    public InitialValueElement() {
        maxOccur = 1;
        name = "initialValue";
        defaultVal = 0;
        this.xPathToCheckElement = "//xs:complexType[@name='digitalOutChannelConfig']/xs:sequence/xs:element[@name='initialValue']";
        // Same path as xPathToCheckElement plus the default attribute step, so the default is read
        // from the element's default attribute.
        this.xPathToReadDefaultValue = "//xs:complexType[@name='digitalOutChannelConfig']/xs:sequence/xs:element[@name='initialValue']/@default";
    }

    /**
     * @return the maxOccur
     */
    @Override
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * @param maxOccur the maxOccur to set
     */
    @Override
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * @return the name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @return the default value
     */
    public int getDefaultValue() {
        return this.defaultVal;
    }

    /**
     * @param defaultVal the default value to set
     */
    public void setDefaultValue(int defaultVal) {
        this.defaultVal = defaultVal;
    }

    /**
     * @return the xPathToCheckElement
     */
    @Override
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    @Override
    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    @Override
    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.INTEGER_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // With the initial default of 0 this yields <initialValue>0</initialValue>; the value is
        // written as a plain decimal int.
        return "<" + this.name + ">" + this.defaultVal + "</" + this.name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final InitialValueElement other = (InitialValueElement) obj;
        // defaultVal and xsdVersion are not compared, so two instances with different defaults are
        // still equal.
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
        // Combines the same two fields as equals, so equal objects get equal hash codes.
        int hash = 7;
        hash = 37 * hash + this.maxOccur;
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);

        return hash;
    }

    @Override
    public void setXSDVersion(String xsdVersion) {
        this.xsdVersion = xsdVersion;
    }

    @Override
    public String getXSDVersion() {
        return this.xsdVersion;
    }
}
