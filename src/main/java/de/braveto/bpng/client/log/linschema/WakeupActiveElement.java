package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * ************************************************************
 * Class Name: WakeupActiveElement Class.java Description: This object
 * represents the active Element of a linWakeUpGroup.
 * ============================================================
 */
public class WakeupActiveElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private boolean defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion;

    //Default Constructor
    public WakeupActiveElement() {

        this.maxOccur = 1; // only one active Element should appear
        // The Java name is wakeUpActive while the XPaths look up an element named active;
        // toXMLString writes the wakeUpActive tag.
        this.name = "wakeUpActive"; //the name of the Element
        this.defaultVal = true; //initialize the wakeUpActive element with true
        this.XSDVersion = "1.0.0";    // initialize element with version 1.0.0

        //xPaths
        xPathToCheckElement = "//xs:complexType[@name='linWakeUpGroup']/xs:sequence/xs:element[@name='active']";
        // Reads the default attribute of active inside linWakeUpGroup.
        xPathToReadDefaultValue = "//xs:complexType[@name='linWakeUpGroup']/xs:sequence/xs:element[@name='active']/@default";
    }

    //Gets the maximum number of wakeUpActive Elements
    public int getMaxOccur() {
        return maxOccur;
    }

    //Sets the maximum number of wakeUpActive elements in the given loadedXSD Schema
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    //Gets the name of the Element which is here "wakeUpActive"
    public String getName() {
        return name;
    }

    //Gets the default value of the wakeUpActive Element
    public boolean getDefaultValue() {
        return this.defaultVal;
    }

    //Sets the default value of the wakeUpActive Element
    public void setDefaultValue(boolean defaultVal) {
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
        return ElementType.BOOL_ELEMENT;
    }

    //Returns the xml representation of an active Element
    @Override
    public String toXMLString() {
        // The boolean is written as "true" or "false", e.g. "<wakeUpActive>true</wakeUpActive>".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Compares maxOccur and name only; the boolean default does not take part.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WakeupActiveElement other = (WakeupActiveElement) obj;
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
        // Built from the same fields as equals, so equal elements share a hash.
        int hash = 7;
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
//===********** end of class WakeupActiveElement **********===
