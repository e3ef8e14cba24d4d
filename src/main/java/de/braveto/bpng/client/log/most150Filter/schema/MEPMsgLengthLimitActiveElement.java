package de.braveto.bpng.client.log.most150Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Describes the boolean element MEPMsgLengthLimitActive of most150FilterConfig, which is false by
 * default and occurs at most once.
 */
public class MEPMsgLengthLimitActiveElement implements SchemaElementInterface {
    
    private int maxOccur = 1;                                                  //max number of occurrence of the element
    private final String name = "MEPMsgLengthLimitActive";                     //name of element
    
    private boolean defaultVal = false;
    
    private final String xPathToCheckElement = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLengthLimitActive']";
    /**
     * Reads the default attribute of the element; the value found there is stored through
     * setDefaultValue.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLengthLimitActive']/@default";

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

    public boolean getDefaultValue() {                                          //returns default value which is assigned to this element
        return defaultVal;
    }

    public void setDefaultValue(boolean defaultVal) {                           //sets default value to this element
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {                                    //returns xPath to check this element is available or not in respective schema
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {                                //returns xPath to read default value from respective schema
        return xPathToReadDefaultValue;
    }

    public SchemaElementInterface.ElementType getType() {                       //returns element type 
        return SchemaElementInterface.ElementType.BOOL_ELEMENT;
    }
    
    public String toXMLString() {                                               //returns element as XML String
        // Writes the flag as text, e.g. <MEPMsgLengthLimitActive>false</MEPMsgLengthLimitActive>
        // with the initial value.
        return "<"+name+">"+defaultVal+"</"+name+">";
    }

    /**
     * Two instances are equal whenever maxOccur and name match, even if their flags or schema
     * versions differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MEPMsgLengthLimitActiveElement other = (MEPMsgLengthLimitActiveElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // The name is a final constant, so this branch only ever compares equal strings.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects get equal hashes.
        int hash = 7;
        hash = 89 * hash + this.maxOccur;
        hash = 89 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**set schema version
     * 
     * @param XSDVersion 
     */
    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    /**returns schema version
     * 
     * @return 
     */
    public String getXSDVersion() {
        return XSDVersion;
    }
}
