package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * **************************************************************
 * Class Name: SamplePositionElement Class.java Description: this object
 * represents the samplePosition Element of the linChannelConfig child element
 * of the respective LINInterface element.
 * =============================================================
 */
public class SamplePositionElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private int defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private final String xPathToGetSamplePositionList;
    private ArrayList<String> samplePosList;
    private String XSDVersion;

    //Default constructor
    public SamplePositionElement() {
        // Starts empty so getSamplePositionList never returns null before a list is set.
        samplePosList = new ArrayList<String>();
        this.maxOccur = 1; // The number of available samplePosition Elements.
        this.name = "samplePosition"; // the elementname -> here "samplePosition"
        this.defaultVal = 8; // initial default sample position
        this.XSDVersion = "1.0.0";  // initialize element with version 1.0.0

        //xPaths
        xPathToCheckElement = "//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='samplePosition']";
        xPathToReadDefaultValue = "//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='samplePosition']/@default";
        // Gathers the enumeration values of linSamplePosition, the sample positions the loaded
        // schema allows.
        xPathToGetSamplePositionList = "//xs:simpleType[@name='linSamplePosition']/xs:restriction/xs:enumeration";
    }

    //Get the maximum of samplePositions
    public int getMaxOccur() {
        return maxOccur;
    }

    //Set the maximum of Sampleposition Elements
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    //Get the elementname -> here "samplePosition"
    public String getName() {
        return name;
    }

    //Gets the default SamplePosition as int
    public int getDefaultValue() {
        return this.defaultVal;
    }

    public void setDefaultValue(int defaultVal) {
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

    //Get the  xPath String to read the Sample Positions possible in the specific XSD Schema
    public String getXPathToGetSamplePositionList() {
        return xPathToGetSamplePositionList;
    }

    //Returns an array list with all the samplePositions
    public ArrayList<String> getSamplePositionList() {
        // Hands out the stored list itself, so changes by the caller show up in this element.
        return this.samplePosList;
    }

    //Sets the samplePosition Array List
    public void setSamplePositionList(ArrayList<String> samplePositionList) {
        // Stores the given list as it is; a null argument makes getSamplePositionList return null.
        this.samplePosList = samplePositionList;
    }

    @Override
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // Writes the default sample position, not maxOccur, e.g.
        // "<samplePosition>8</samplePosition>".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Compares maxOccur and name only; the default value, the list and the XSD version do not take
     * part.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SamplePositionElement other = (SamplePositionElement) obj;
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
        // Hashes only the fields equals uses, so equal elements always share a hash.
        int hash = 7;
        hash = 79 * hash + this.maxOccur;
        hash = 79 * hash + (this.name != null ? this.name.hashCode() : 0);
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
//===********** end of class SamplePositionElement **********===
