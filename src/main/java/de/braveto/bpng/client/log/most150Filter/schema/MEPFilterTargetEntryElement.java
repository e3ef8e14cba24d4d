package de.braveto.bpng.client.log.most150Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Describes the MEPFilterTargetEntry element of the most150FilterConfig schema type, whose value
 * is written as a boolean although the element may occur up to maxOccur times.
 */
public class MEPFilterTargetEntryElement implements SchemaElementInterface {
    
    private int maxOccur = 5;                                                  //max number of occurrence of the element
    private final String name = "MEPFilterTargetEntry";                        //name of element
       
    private boolean defaultVal = true;
    
    private final String xPathToCheckElement = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPFilterTargetEntry']";
    
    /**
     * Unlike the other boolean elements, this path reads the maxOccurs attribute rather than a
     * default attribute, so the value found there is an occurrence count.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPFilterTargetEntry']/@maxOccurs";

    /**default value of the schema version**/
    private String XSDVersion = "1.0.0";
    
    public int getMaxOccur() {                                                  //returns max number of occurrence of the element
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {                                     //sets max number of occurrence of the element
        this.maxOccur = maxOccur;
    }

    public String getName() {                                                   //returns the name of the element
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
        // Only one occurrence is written, whatever maxOccur holds, and the boolean prints as
        // "true" or "false", e.g. <MEPFilterTargetEntry>true</MEPFilterTargetEntry>.
        return "<"+name+">"+defaultVal+"</"+name+">";
    }

    /**
     * Equality uses only maxOccur and name, so two instances with different default values or
     * schema versions still compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MEPFilterTargetEntryElement other = (MEPFilterTargetEntryElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // The name is final and never null, so this reduces to a plain string comparison.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps equal objects in the same
        // hash bucket.
        int hash = 3;
        hash = 29 * hash + this.maxOccur;
        hash = 29 * hash + (this.name != null ? this.name.hashCode() : 0);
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
