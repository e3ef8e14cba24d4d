/*
 * Holds the number of analog channels as an integer element named analogInterface. The count is
 * stored in maxOccur rather than in a separate default field. Its XPath reads the maxOccurs
 * attribute of the AnalogChannel element declaration inside the analogInterface complex type, so
 * the schema's repetition limit serves as the channel count. toXMLString writes that count, and
 * equals compares it.
 */
package de.braveto.bpng.client.log.aiChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class NumAnalogChannelsElement implements SchemaElementInterface {

    /**
     * The initial count of 8 gives <analogInterface>8</analogInterface>. setMaxOccur is the only
     * way to change it.
     */
    private int maxOccur = 8;
    private final String name = "analogInterface";
    /**
     * Selects the same AnalogChannel declaration as the check path of AnalogChannelElement. The
     * name field analogInterface is the enclosing complex type, not the element matched.
     */
    private final String xPathToCheckElement = "//xs:complexType[@name='analogInterface']/xs:sequence/xs:element[@name='AnalogChannel']";
    //the maxOccurs attribute of the AnalogChannel element gives the number of analog channels
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='analogInterface']/xs:sequence/xs:element[@name='AnalogChannel']/@maxOccurs";
    private String XSDVersion = "1.0.0";

    public NumAnalogChannelsElement() {
    }

    @Override
    public int getMaxOccur() {
        return maxOccur;
    }

    @Override
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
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
        // INTEGER_ELEMENT matches the int count kept in maxOccur.
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * Writes maxOccur, not a default value, because the count itself is this element's content.
     */
    @Override
    public String toXMLString() {
        return "<" + name + ">" + maxOccur + "</" + name + ">";
    }

    /**
     * Here maxOccur is the payload itself, so two instances holding different channel counts are
     * unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final NumAnalogChannelsElement other = (NumAnalogChannelsElement) obj;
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
        // Seed 3 and multiplier 73 over the count and name, matching the fields equals compares.
        int hash = 3;
        hash = 73 * hash + this.maxOccur;
        hash = 73 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }
    public String getXSDVersion() {
        return XSDVersion;
    }

}
