/*
 * Describes the keepAwake integer element of the digitalInCommonConfig complex type. It holds an
 * occurrence count, the element name, a schema version string and XPath expressions for the
 * declaration and its maxOccurs attribute. Apart from the version, the count is the only
 * changeable value, and it drives both the XML fragment and equality.
 */
package de.braveto.bpng.client.log.oem1.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class KeepAwakeElement implements SchemaElementInterface
{
    private int maxOccur=1;
    private final String name="keepAwake";
    private String XSDVersion = "1.0.0" ;

    private final String xPathToCheckElement="//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='keepAwake']";
    /**
     * Reads the maxOccurs attribute, not a default attribute. This element keeps no separate
     * default field, only maxOccur.
     */
    private final String xPathToReadDefaultValue="//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='keepAwake']/@maxOccurs";


    public KeepAwakeElement() 
    {

    }

    /**
     * @return the maxOccur
     */
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * @param maxOccur the maxOccur to set
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * @return the name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @return the xPathToCheckElement
     */
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    /**
     * @return the xPathToReadDefaultValue
     */
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    /**
     * @return the type
     */
    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString()
    {
        // An untouched element gives "<keepAwake>1</keepAwake>".
        return "<" + name + ">" + maxOccur  + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final KeepAwakeElement other = (KeepAwakeElement) obj;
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
        // With maxOccur 1 this gives 11*7+1 = 78, then 11*78 plus the name's hash.
        int hash = 7;
        hash = 11 * hash + this.maxOccur;
        hash = 11 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) 
    {
        XSDVersion = xsdVersion;
    }
    
    public String getXSDVersion() 
    {
        return XSDVersion;
    }
}
