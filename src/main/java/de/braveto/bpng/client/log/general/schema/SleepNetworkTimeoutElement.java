package de.braveto.bpng.client.log.general.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

/**
 *This class represents the logger schema element "sleepNetworkTimeout"
 * The element can occur once 
 * The value is an integer
 * The default value can be changed via the schema file. 
 * The element is used in the power management settings.
 * The unit is second.
 * 
 */
public class SleepNetworkTimeoutElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "sleepNetworkTimeout";
    /**
     * The built-in default is 3600, in the default unit "s", which is one hour. A schema file may
     * replace it through setDefaultValue.
     */
    private int defaultVal = 3600;
    /**
     * The range is null until setRange is called, and getRange returns it unchanged.
     */
    private TMPair<Integer,Integer> range = null;
    private String unit="s";
    private final String xPathToCheckElement = "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepNetworkTimeout']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepNetworkTimeout']/@default";
    private final String xPtahToReadUnit= "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepNetworkTimeout']/@tmng:unit";
    /**
     * The path selects the xs:restriction node, from which the bounds have to be read.
     */
    private final String xPathToGetRange="//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepNetworkTimeout']/xs:simpleType/xs:restriction";
    private String XSDVersion="1.0.0";


    /**
     * Default Constructor.
     * Does nothing. 
     */
    public SleepNetworkTimeoutElement() {
    }

    /**
     * This method gives the information how often the element can occur in an xml 
     * Will be parsed out from the schema file 
     * @return occurrence of the element.
     */
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * This method sets the  information how often the element can occur in an xml 
     * Will be parsed out from the schema file 
     * @param maxOccur occurrence of the element.
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * This method gets the name of the element
     * @return name of the element
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * This method gets the default value of the element
     * Will be parsed out from the schema file 
     * @return default value of the element
     */
    public int getDefaultValue() {
        return defaultVal;
    }

    /**
     * This method sets the default value of the element
     * Will be parsed out from the schema file
     * @param defaultVal default value of the element
     */
    public void setDefaultValue(int defaultVal) {
        // No range check is done; the value is written by toXMLString as is.
        this.defaultVal = defaultVal;
    }

    /**
     * This method gets the xpath to check if the element is available
     * in the schema file
     * @return xpath to check if the element is available
     */
    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    /**
     * This method gets  the xpath to read the default value
     * in the schema file
     * @return xpath to read the default value of the element 
     */
    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }
    
    /**
     * This method gets  the xpath to read the unit of the value
     * in the schema file
     * @return xpath to read the unit of the values 
     */
    public String getXPathToReadUnit() {
        return this.xPtahToReadUnit;
    }

    /**
     * This method gets the xpath to read the range of the value
     * in the schema file
     * @return xpath to read the range of the value
     */
    public String getXPathToGetRange() {
        return this.xPathToGetRange;
    }

    /**
     * This method sets the range of the value
     * @param range the range of the value
     */
    public void setRange(TMPair<Integer, Integer> range) {
        // The pair is stored by reference, and it is not checked against defaultVal.
        this.range=range;
    }
    /**
     * This method gets the range of the value
     * @return range of the value
     */
    public TMPair<Integer, Integer> getRange() {
        return this.range;
    }

    /**
     * This method gets the element type of the element
     * @return the type of the element
     */
    public ElementType getType() {
        // The type reported is LONG_ELEMENT, while the value is held as an int.
        return ElementType.LONG_ELEMENT;
    }

    /**
     * This method marshals the data from the internal java data type in an xml format
     * @return xml representation of the internal java data type
     */
    public String toXMLString() {
        // Writes the current default as a bare integer, for example
        // "<sleepNetworkTimeout>3600</sleepNetworkTimeout>". The unit and range are omitted.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Comparing exact classes means subclasses never compare equal to this one.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SleepNetworkTimeoutElement other = (SleepNetworkTimeoutElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // The name is a final constant, so only maxOccur can make two instances of this class
        // unequal.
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
    
    /**
     * This method sets the XSD version of the element  
     * @param xsdVersion xsdVersion of the element
     */
    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion=xsdVersion;
    }
    
    /**
     * This method gets the XSD version of the element  
     * @return xsdVersion of the element
     */
    public String getXSDVersion() {
        return this.XSDVersion;
    }
    /**
     * This method returns the unit of the value
     * @return unit of the value
     */
    public String getUnit() {
        return this.unit;
    }
    
    /**
     * This method sets the unit of the value
     * @param unit unit of the value
     */
    public void setUnit(String unit) {
         // The unit is stored as given, and defaultVal is not converted when it changes.
         this.unit=unit;
    }
}
