package de.braveto.bpng.client.log.most150Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Describes the boolean element packetChannelActive of most150FilterConfig, which is false by
 * default; the name starts with a lower-case letter, as in the schema paths.
 */
public class PacketChannelActiveElement implements SchemaElementInterface {
    
    private int maxOccur = 1;                                                   //max number of occurrence of element
    private final String name = "packetChannelActive";                          //name of element
    
    private boolean defaultVal = false;
    
    private final String xPathToCheckElement = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='packetChannelActive']";
    /**
     * Reads the default attribute of the element so that the schema's default can replace the
     * initial false.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='packetChannelActive']/@default";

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
        // Writes the flag, e.g. <packetChannelActive>false</packetChannelActive>; the name's case
        // must match the schema.
        return "<"+name+">"+defaultVal+"</"+name+">";
    }

    /**
     * Equality ignores the flag and schema version and compares only maxOccur and name.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PacketChannelActiveElement other = (PacketChannelActiveElement) obj;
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
        // Hashes only the fields that equals compares.
        int hash = 7;
        hash = 53 * hash + this.maxOccur;
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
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
