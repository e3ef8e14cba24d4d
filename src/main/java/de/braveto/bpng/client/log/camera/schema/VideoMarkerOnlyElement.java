/*
 * Describes the boolean videoMarkerOnly element of the cameraCommonConfig complex type in an XSD
 * schema. It holds fixed XPath expressions for locating the element declaration and its default
 * attribute, plus a default of true, a maxOccur of 1 and an XSD version string that setters can
 * replace. toXMLString renders the current default, and equality and hashing use only maxOccur and
 * name.
 */
package de.braveto.bpng.client.log.camera.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class VideoMarkerOnlyElement implements SchemaElementInterface 
{
    private int maxOccur;
    private final String name;
    private boolean defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    /**
     * Kept only as a string and not part of equals or hashCode.
     */
    private String XSDVersion = "1.0.0";
    
    
    public VideoMarkerOnlyElement()
    {
        this.maxOccur = 1;
        this.name = "videoMarkerOnly";
        this.defaultVal = true;
        this.xPathToCheckElement = "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoMarkerOnly']";
        // Extends the element path with /@default, so it finds only a default declared on that
        // element itself.
        this.xPathToReadDefaultValue =
        "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoMarkerOnly']/@default";
    }

    public int getMaxOccur() 
    {
        return this.maxOccur;
    }

    public void setMaxOccur(int maxOccur) 
    {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() 
    {
        return this.name;
    }
    
    public boolean getDefaultValue()
    {
        return this.defaultVal;
    }
    
    public void setDefaultValue(boolean defaultVal)
    {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() 
    {
        return this.xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() 
    {
        return xPathToReadDefaultValue;
    }

    /**
     * Always reports a boolean element.
     */
    public ElementType getType() 
    {
        return ElementType.BOOL_ELEMENT;
    }

    public String toXMLString() 
    {
        // The boolean is concatenated as "true" or "false", giving
        // "<videoMarkerOnly>true</videoMarkerOnly>" with the constructor values.
        return "<" + this.name + ">" + this.defaultVal + "</" + this.name + ">";
    }
    /**
     * Only maxOccur and name are compared, so instances with different defaults or versions are
     * equal.
     */
    @Override
    public boolean equals(Object obj) 
    {
        if (obj == null) 
        {
            return false;
        }
        if (getClass() != obj.getClass()) 
        {
            return false;
        }
        
        final VideoMarkerOnlyElement other = (VideoMarkerOnlyElement) obj;
        
        if (this.maxOccur != other.maxOccur)
        {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) 
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() 
    {
        int hash = 7;
        // Same fields as equals; with maxOccur 1 the first step gives 53 * 7 + 1 = 372.
        hash = 53 * hash + this.maxOccur;
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) 
    {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() 
    {
        return this.XSDVersion;
    }
}
