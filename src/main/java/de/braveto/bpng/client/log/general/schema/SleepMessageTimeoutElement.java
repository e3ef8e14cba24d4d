package de.braveto.bpng.client.log.general.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

/**
 *This class represents the logger schema element "sleepMessageTimeout"
 * The element can occur once 
 * The value is an integer
 * The default value can be changed via the schema file. 
 * The element is used in the power management settings.
 * The unit is second.
 * 
 */
public class SleepMessageTimeoutElement implements SchemaElementInterface{

    /**
     * The element can occur once in an xml 
     * Will be parsed out from the schema file 
     */
    private int maxOccur = 1;
    
    /**
     * The name of the element
     */
    private final String name = "sleepMessageTimeout";

    /**
     * The default value of the element
     * Will be parsed out from the schema file
     */
    private int defaultVal = 180;
    
    /**
     * The range of the value
     */
    private TMPair<Integer,Integer> range = null;
    
    /**
     * The unit of the element
     * Will be parsed out from the schema file
     */
    private String unit="s";
    
    
    /** 
     * This string representes the xpath to check if the element is available
     * in the schema file
     */
    private final String xPathToCheckElement = "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepMessageTimeout']";
    /** 
     * This string representes the xpath to read the default value
     * in the schema file
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepMessageTimeout']/@default";
    /** 
     * This string representes the xpath to read the unit of the value
     * in the schema file
     */
    private final String xPtahToReadUnit= "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepMessageTimeout']/@tmng:unit";

    /** 
     * This string representes the xpath to read the range of the value
     * in the schema file
     */
    private final String xPathToGetRange="//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepMessageTimeout']/xs:simpleType/xs:restriction";
    
    /**
     * the schema version of this element
     */
    private String XSDVersion="1.0.0";

    
    /**
     * Default Constructor.
     * Does nothing. 
     */
    public SleepMessageTimeoutElement() {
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
        // The value is stored as given, with no validation.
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
        // The value is not checked against range, so it can fall outside the bounds that were
        // read.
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
        // The path selects the xs:restriction node, not a single value, so the bounds still have
        // to be read from its facets.
        return this.xPathToGetRange;
    }
    
    /**
     * This method sets the range of the value
     * @param range the range of the value
     */
    public void setRange (TMPair<Integer,Integer> range) {
        // The range stays null until this setter is called, so callers of getRange must handle
        // null. The pair is stored by reference.
        this.range=range;
    }
    
    /**
     * This method gets the range of the value
     * @return range of the value
     */
    public TMPair<Integer,Integer> getRange () {
        // Returns null when no range has been set. No check against defaultVal is made here.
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
        // "<sleepMessageTimeout>180</sleepMessageTimeout>". Neither the unit nor the range appears
        // in the XML.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
  }

     @Override
     /**
      * {@inheritDoc} 
      */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Comparing exact classes means subclasses never compare equal to this one.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SleepMessageTimeoutElement other = (SleepMessageTimeoutElement) obj;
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
     /**
      * {@inheritDoc} 
      */
    public int hashCode() {
        int hash = 7;
        hash = 89 * hash + this.maxOccur;
        hash = 89 * hash + (this.name != null ? this.name.hashCode() : 0);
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
         // The unit defaults to "s". defaultVal is not rescaled when the unit changes.
         this.unit=unit;
    }
    
}
