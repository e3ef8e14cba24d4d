package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * ************************************************************
 * Class Name: WakeupElement Class.java Description: The Wakeup
 * Element( child element of the linCommonConfig ) only with the maxOccurs
 * attribute, which is set to the default value 4. This element has the child
 * Elements active and channelIDs.
 * ============================================================
 */
public class WakeupElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion;

    //Default constructor
    public WakeupElement() {
        // the maximum number of wakeup Elements
        this.maxOccur = 4;
        // the name of the Element is here "wakeUp"
        this.name = "wakeUp";

        this.XSDVersion = "1.0.0"; //initialize with version 1.0.0

        //xPaths
        xPathToCheckElement = "//xs:complexType[@name='linCommonConfig']/xs:sequence/xs:element[@name='wakeUp']";
        // Reads the maxOccurs attribute of wakeUp; the schema's value stands in for the 4 set
        // above.
        xPathToReadDefaultValue = "//xs:complexType[@name='linCommonConfig']/xs:sequence/xs:element[@name='wakeUp']/@maxOccurs";
    }

    //Gets the current Number of MaxOccur Elements in the given loaded XSD Schema
    public int getMaxOccur() {
        return maxOccur;
    }

    //Sets the number of maximum Occurs in the current loadedXSDSchema here it is meant for the wake up elements
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    //Gets the wakeupelement name -> here "wakeUp"
    public String getName() {
        return name;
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
        // Reported as a boolean element, although toXMLString writes the integer maxOccur.
        return ElementType.BOOL_ELEMENT;
    }

    //Returns the xml string representation of the wakeupElement
    @Override
    public String toXMLString() {
        // The content is the wake-up group limit, e.g. "<wakeUp>4</wakeUp>".
        return "<" + name + ">" + maxOccur + "</" + name + ">";
    }

    /**
     * Equality depends only on maxOccur and name, not on the XSD version.
     */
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
        // Hashes the same fields as equals, so equal elements always share a hash.
        int hash = 7;
        hash = 11 * hash + this.maxOccur;
        hash = 11 * hash + (this.name != null ? this.name.hashCode() : 0);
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
//===********** end of class WakeupElement **********===
