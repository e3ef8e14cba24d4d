/*
 * Describes the hostIp string element of the ethernetChannelConfig schema type. The constructor
 * fixes the name and XPaths and seeds the occurrence limit, default value and schema version,
 * which setters can later replace. toXMLString renders whatever default is current.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class  HostIPElement implements SchemaElementInterface  {
    

    private  int maxOccur;
    private final String name;
    private  String defaultVal;   
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;  
    /**
     * Starts as "1.0.0" and changes only through setXSDVersion. It takes no part in equals or
     * hashCode.
     */
    private String XSDVersion;
    
    public HostIPElement() {
        XSDVersion                  = "1.0.0"; // NOI18N
        maxOccur                    = 1;
        name                        = "hostIp"; // NOI18N
        defaultVal                  = "203.0.113.233"; // NOI18N
        xPathToCheckElement         = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='hostIp']";
        xPathToReadDefaultValue     = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='hostIp']/@default";
    }


    @Override
    public int getMaxOccur()
    {
        return maxOccur;
    }

    @Override
    public void setMaxOccur(int maxOccur)
    {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName()
    {
        return name;
    }

    public String getDefaultValue()
    {
        return defaultVal;
    }

    public void setDefaultValue(String defaultVal)
    {
        this.defaultVal = defaultVal;
    }

    @Override
    public String getXPathToCheckElement()
    {
        return xPathToCheckElement;
    }

    @Override
    public String getXPathToReadDefaultValue()
    {
        return xPathToReadDefaultValue;
    }

    @Override
    public ElementType getType()
    {
        return ElementType.STRING_ELEMENT;
    }

    @Override
    public String toXMLString()
    {
        String retVal = "<"+ this.name +">" + this.defaultVal + "</"+ this.name +">";
        
        return(retVal);
    } 

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        
        if (getClass() != obj.getClass())
            return false;


        // Equality uses only maxOccur and name, so instances that differ only in default value or
        // XSD version compare equal.
        final HostIPElement other = (HostIPElement) obj;
        if (this.maxOccur != other.maxOccur)
            return false;
        
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name))
            return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        int hash = 5;
        // Mixes the same two fields as equals; with maxOccur 1 this step gives 59*5+1 = 296.
        // Because setMaxOccur changes the hash, do not change maxOccur while the instance sits in
        // a hash-based collection.
        hash = 59 * hash + this.maxOccur;
        hash = 59 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    @Override
    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    @Override
    public String getXSDVersion() {
        return XSDVersion;
    }
}
