/*
 * Describes how many Camera elements the CameraConfiguration root element may hold. Unlike the
 * other element classes here, its XPath for the default reads the maxOccurs attribute of the
 * Camera declaration, and the count is kept in maxOccur rather than in a separate default field.
 * toXMLString emits that count, and equals and hashCode therefore change whenever the count is
 * set.
 */
package de.braveto.bpng.client.log.camera.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * This class implements the number of camera channels element.
 */
public class NumChannelsElement implements SchemaElementInterface {

    /**
     * Attribute maxOccur
     */
    private int maxOccur = 4;

    /**
     * Attribute name
     */
    private final String name = "Camera";

    /**
     * Attribute xPathToCheckElement
     */
    private final String xPathToCheckElement
            = "//xs:element[@name='CameraConfiguration']/xs:complexType/xs:sequence/xs:element[@name='Camera']";

    /**
     * Attribute xPathToReadDefaultValue
     */
    private final String xPathToReadDefaultValue
            = "//xs:element[@name='CameraConfiguration']/xs:complexType/xs:sequence/xs:element[@name='Camera']/@maxOccurs";
    private String XSDVersion = "1.0.0";

    public NumChannelsElement() {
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

    /**
     * Writes maxOccur as the element content, so the initial state produces <Camera>4</Camera>.
     */
    public String toXMLString() {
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
        final NumChannelsElement other = (NumChannelsElement) obj;
        // Two instances with different channel counts, say 4 and 2, are unequal, since maxOccur is
        // this element's value.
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
        hash = 97 * hash + this.maxOccur;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
