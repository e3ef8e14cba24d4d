/*
 * Describes the videoLength element of the cameraCommonConfig complex type in an XSD schema. It
 * holds fixed XPath expressions that locate the element declaration, its default attribute, its
 * tmng:unit attribute and its restriction, with getters for each. It also holds values that start
 * as fallbacks (60, "s", version "1.0.0", no range) and can be replaced through setters.
 * toXMLString renders the current default as one XML element. Equality and hashing look only at
 * maxOccur and name.
 */
package de.braveto.bpng.client.log.camera.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

public class VideoLengthElement implements SchemaElementInterface 
{
    private int maxOccur;
    private final String name;
    private int defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private final String xPathToGetRange;
    /**
     * Stays null until setRange is called, so getRange returns null before that.
     */
    private TMPair<Integer,Integer> range = null;
    /**
     * Kept only as a string and not part of equals or hashCode.
     */
    private String XSDVersion = "1.0.0";
    private String unit;
    private final String xPathToReadUnit;

    public VideoLengthElement()
    {
        this.maxOccur = 1;
        this.name = "videoLength";
        this.unit = "s";
        this.defaultVal = 60;
        // The default, unit and range paths all extend this path, so each assumes the element is
        // declared directly inside xs:all of cameraCommonConfig; the xs and tmng prefixes must be
        // bound by whatever evaluates them.
        this.xPathToCheckElement = "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoLength']";
        this.xPathToReadDefaultValue =
            "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoLength']/@default";
        this.xPathToReadUnit =
                "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoLength']/@tmng:unit"; 
        this.xPathToGetRange = 
                "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoLength']/xs:simpleType/xs:restriction";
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
    
    public int getDefaultValue()
    {
        return this.defaultVal;
    }
    
    public void setDefaultValue(int defaultVal)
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

    public String getXPathToReadUnit() 
    {
        return xPathToReadUnit;
    }
    
    public String getXPathToGetRange() 
    {
        return xPathToGetRange;
    }
    
    public void setRange(TMPair<Integer,Integer> range) 
    {
        this.range = range;
    }

    public TMPair<Integer,Integer> getRange() 
    {
        return this.range;
    }    

    /**
     * Always reports an integer element, whatever unit or range is set.
     */
    public ElementType getType() 
    {
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * With the constructor values this yields "<videoLength>60</videoLength>"; the unit and range
     * are not written.
     */
    public String toXMLString() 
    {
        return "<" + this.name + ">" + this.defaultVal + "</" + this.name + ">";
    }

    /**
     * Only maxOccur and name are compared, so instances with different defaults, units, ranges or
     * versions are equal; the exact class check keeps subclasses unequal.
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
        
        final VideoLengthElement other = (VideoLengthElement) obj;
        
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
        // Uses the same two fields as equals so equal instances hash alike; with maxOccur 1 the
        // first step gives 41 * 7 + 1 = 288.
        hash = 41 * hash + this.maxOccur;
        hash = 41 * hash + (this.name != null ? this.name.hashCode() : 0);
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

    public String getUnit() 
    {
        return this.unit;
    }

    public void setUnit(String unit) 
    {
        this.unit = unit;
    }
    
}
