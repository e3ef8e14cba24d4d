package de.braveto.bpng.client.log.most150Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Describes the flag named MOST150FilterActive, which is checked against the MOST150Filter element
 * of the most150Interface type, not most150FilterConfig.
 */
public class MOST150FilterActiveElement implements SchemaElementInterface {
    
    private int maxOccur = 1;                                                   //max number of occurrence of element
    private final String name = "MOST150FilterActive";                          //name of element
    
    private boolean defaultVal = true;
    
    /**
     * The element name in this path differs from the name field, so a lookup by name and a lookup
     * by path find different nodes.
     */
    private final String xPathToCheckElement = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='MOST150Filter']";
    /**
     * Both paths are the same and carry no attribute step, so reading a default returns the
     * element node itself, not a default attribute.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='MOST150Filter']";

    /**default value of the schema version**/
    private String XSDVersion = "1.0.0";
    
    public int getMaxOccur() {                                                  //returns max number of occurrence of the element
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {                                     //sets max number of occurrence of the element
        this.maxOccur = maxOccur;
    }

    public String getName() {                                                   //returns name of the element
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
        // Writes the flag under the name field, e.g.
        // <MOST150FilterActive>true</MOST150FilterActive>.
        return "<"+name+">"+defaultVal+"</"+name+">";
    }

    /**
     * Only maxOccur and name decide equality; the flag and schema version are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MOST150FilterActiveElement other = (MOST150FilterActiveElement) obj;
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
        // Hashes the same fields as equals.
        int hash = 5;
        hash = 71 * hash + this.maxOccur;
        hash = 71 * hash + (this.name != null ? this.name.hashCode() : 0);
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
