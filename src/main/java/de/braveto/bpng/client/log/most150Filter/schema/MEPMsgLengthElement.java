package de.braveto.bpng.client.log.most150Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

/**
 * Describes the integer element MEPMsgLength of most150FilterConfig, with a default of 3 and an
 * optional min/max range read from the schema.
 */
public class MEPMsgLengthElement implements SchemaElementInterface {
    
    private int maxOccur = 1;                                                  //max number of occurrence of this element
    private final String name = "MEPMsgLength";                                //name of element
    
    private int defaultVal = 3;
    
    private final String xPathToCheckElement = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLength']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLength']/@default";
    /**
     * Points at the xs:restriction node, whose facets are expected to supply the minimum and
     * maximum later stored with setRange.
     */
    private final String xPathToGetRange = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLength']/xs:simpleType/xs:restriction";

    /**range as a pair between min value and max value**/
    private TMPair<Integer, Integer> range = null;

    /**default value of the schema version**/
    private String XSDVersion = "1.0.0";
    
    public int getMaxOccur() {                                                  //returns max number of occurrence of this element 
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {                                     //sets max number of occurrence of this element
        this.maxOccur = maxOccur;
    }

    public String getName() {                                                   //returns name of this element
        return name;
    }

    public int getDefaultValue() {                                              //returns default value of this element
        return defaultVal;
    }

    public void setDefaultValue(int defaultVal) {                               //sets default valueof this element
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {                                    //returns xPath to check this element is available or not in respective schema
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {                                //returns xPath to read default value from respective schema
        return xPathToReadDefaultValue;
    }

    public String getXPathToGetRange() {                                        //returns xPath to check range of the element in respective schema

        return xPathToGetRange;
    }

    /**
     * The pair is stored without any check that the first value is not above the second, and the
     * default value is not checked against it.
     */
    public void setRange(TMPair<Integer, Integer> range) {                      //sets range of this element
        this.range = range;
    }

    public TMPair<Integer, Integer> getRange() {                                //returns range of this element
        return range;
    }

    public SchemaElementInterface.ElementType getType() {                       //returns element type 
        return SchemaElementInterface.ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString() {                                               //returns element as XML String
        // Writes the current default value as a decimal integer, e.g.
        // <MEPMsgLength>3</MEPMsgLength>; the range is not included.
        return "<"+name+">"+defaultVal+"</"+name+">";
    }

    
    /**
     * Equality uses only maxOccur and name; the default value, the range and the schema version
     * play no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MEPMsgLengthElement other = (MEPMsgLengthElement) obj;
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
        // Matches equals by hashing only maxOccur and name.
        int hash = 7;
        hash = 37 * hash + this.maxOccur;
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**set schema version
     * 
     * @param XSDVersion 
     */
    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    /** returns xsd version
     * 
     * @return 
     */
    public String getXSDVersion() {
        return XSDVersion;
    }
}
