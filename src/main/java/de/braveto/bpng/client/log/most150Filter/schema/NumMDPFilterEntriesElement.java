package de.braveto.bpng.client.log.most150Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Describes the NumMDPFilterEntries value, taken from the MDPFilterEntry group reference rather
 * than from an element, and it has no separate default value.
 */
public class NumMDPFilterEntriesElement implements SchemaElementInterface {
    
    private int maxOccur = 5;                                                   //max number of occurrence of element
    private final String name = "NumMDPFilterEntries";                          //name of element
    
    private final String xPathToCheckElement = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:group[@ref='tmng:MDPFilterEntry']";
    /**
     * Reads maxOccurs of the group, so the schema's limit on MDP filter entries becomes this
     * element's value.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:group[@ref='tmng:MDPFilterEntry']/@maxOccurs";

    /**default value of the schema version**/
    private String XSDVersion = "1.0.0";
    
    public int getMaxOccur() {                                                  //gets max no of occurrence of the element
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {                                     //sets max no of occurrence of the element
        this.maxOccur = maxOccur;
    }

    public String getName() {                                                   //returns name of the element                            
        return name;
    }

    public String getXPathToCheckElement() {                                    //returns xPath to check this element is available or not in respective schema
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {                                //returns xPath to read default value from respective schema
        return xPathToReadDefaultValue;
    }
    
    public SchemaElementInterface.ElementType getType() {                       //returns element type 
        return SchemaElementInterface.ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString() {                                               //returns element as XML String
        // Writes maxOccur as the value, e.g. <NumMDPFilterEntries>5</NumMDPFilterEntries>, so
        // setMaxOccur changes the written output.
        return "<"+name+">"+maxOccur+"</"+name+">";
    }

    /**
     * Because maxOccur is also the written value, equal objects here always give the same XML.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final NumMDPFilterEntriesElement other = (NumMDPFilterEntriesElement) obj;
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
        // Hashes maxOccur and name, the fields used in equals.
        int hash = 5;
        hash = 79 * hash + this.maxOccur;
        hash = 79 * hash + (this.name != null ? this.name.hashCode() : 0);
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
