package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * ************************************************************
 * Class Name: VersionElement Class.java Description: This VersionElement object
 * represents the Version element of the linChannelConfig.
 * =============================================================
 */
public class VersionElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private String defaultVal;   // the default value is represented here as a string
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private final String xPathToGetVersionList;
    private ArrayList<String> versionList;
    private String XSDVersion;

    //Default Constructor
    public VersionElement() {
        // Starts empty so getVersionList never returns null before a list is set.
        versionList = new ArrayList<String>();
        this.maxOccur = 1; //the maximum of the Version element appears here only once.
        this.name = "version"; //the name of the element
        this.defaultVal = "dontcare"; // initialize with dontcare
        this.XSDVersion = "1.0.0"; // initialize element with version 1.0.0

        //xPaths
        xPathToCheckElement = "//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='version']";
        xPathToReadDefaultValue = "//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='version']/@default";
        // Gathers the enumeration values of linVersion, the versions the loaded schema offers for
        // selection.
        xPathToGetVersionList = "//xs:simpleType[@name='linVersion']/xs:restriction/xs:enumeration";
    }

    //Gets the maximum number of Versions specified in a given loadedXSDVersion
    public int getMaxOccur() {
        return maxOccur;
    }

    //Sets the number of possible Versions in a specific loadedXSDVersion
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    //Gets the Element name here "version"
    public String getName() {
        return name;
    }

    //Gets the default Value of the Version Element , the version number as a string
    public String getDefaultValue() {
        return this.defaultVal;
    }

    //Sets the defaultValue in the given loadedXSD Version
    public void setDefaultValue(String defaultVal) {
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

    //Get the  xPath String to read the possible versions in the given loadedXSD Schema
    public String getXPathToGetVerionList() {
        // The method name is spelled getXPathToGetVerionList; callers have to use that spelling.
        return xPathToGetVersionList;
    }

    //Get the version List of possible Version elements in the given xsd Schema
    public ArrayList<String> getVersionList() {
        // Returns the stored list itself, not a copy, so changes by the caller reach this element.
        return this.versionList;
    }

    //Sets all possible Versions elements in the given loadedXSD Schema
    public void setVersionList(ArrayList<String> versionList) {
        // The list is kept by reference; a null argument leaves getVersionList returning null.
        this.versionList = versionList;
    }

    @Override
    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    //returns the xml String representation of the Element
    @Override
    public String toXMLString() {
        // Writes the default version string, e.g. "<version>dontcare</version>" with the initial
        // value.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    /**
     * Equality depends only on maxOccur and name; the default value, the version list and the XSD
     * version are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final VersionElement other = (VersionElement) obj;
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
        // Hashes the same fields equals compares, which keeps the equals and hashCode contract.
        int hash = 3;
        hash = 47 * hash + this.maxOccur;
        hash = 47 * hash + (this.name != null ? this.name.hashCode() : 0);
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
//===********** end of class VersionElement **********===
