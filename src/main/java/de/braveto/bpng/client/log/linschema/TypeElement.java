package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * ************************************************************
 * Class Name: TypeElement Class.java Description: this TypeElement object
 * represents the Type Element that describes the linChannelConfig of the
 * current Channel.
 * ============================================================
 */
public class TypeElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private String defaultVal;   // the default value is represented as a string
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion;

    //Default constructor
    public TypeElement() {
        this.maxOccur = 1; // The number of available types. Only one Type must be specified.
        this.name = "type"; // the elementname -> here "type"
        this.defaultVal = "TJA1020"; // initialize with TJA1020
        this.XSDVersion = "1.0.0";   // initialize element with version 1.0.0

        //xPaths
        xPathToCheckElement = "//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='type']";
        // Reads the fixed attribute rather than default, because the schema pins the transceiver
        // type to one value.
        xPathToReadDefaultValue = "//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='type']/@fixed";
    }

    //Gets the maximum allowed number of type Elements in the loadedXSDVersion at a specific xPath
    public int getMaxOccur() {
        return maxOccur;
    }

    //Sets the maximum allowed number of type Elements in the loadedXSDVersion at a specific xPath
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    //Gets the elementname -> here "type"
    public String getName() {
        return name;
    }

    //Get the default value/type of the linChannelConfig
    public String getDefaultValue() {
        return defaultVal;
    }

    //Set the default value/type of the linChannelConfig
    public void setDefaultValue(String defaultVal) {
        // The string is put into toXMLString unescaped, so a value holding markup characters gives
        // malformed XML.
        this.defaultVal = defaultVal;
    }

    //Get the  xPath String to check if the Element is present in the specific XSD Schema
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    //Get the  xPath String to read the default value of this Element in the specific XSD Schema
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    @Override
    public ElementType getType() {
        // The type is held and written as text, unlike the integer and boolean elements.
        return ElementType.STRING_ELEMENT;
    }


    //Returns the xml representation of a type Element
    @Override
    public String toXMLString() {
        // With the initial value this gives "<type>TJA1020</type>".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Only maxOccur and name are compared; two elements with different default types still count
     * as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TypeElement other = (TypeElement) obj;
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
        // Uses the same fields as equals so that equal objects hash alike.
        int hash = 3;
        hash = 53 * hash + this.maxOccur;
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    @Override
    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    @Override
    public String getXSDVersion() {
        return this.XSDVersion;
    }

}
//===********** end of class TypeElement **********===
