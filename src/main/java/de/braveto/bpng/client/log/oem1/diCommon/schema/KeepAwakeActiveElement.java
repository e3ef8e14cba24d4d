/*
 * Describes the boolean active element of the digitalInKeepAwakeGroup complex type, exposed under
 * the name keepAwakeActive. It keeps a default flag, which is true until set, an occurrence count,
 * a schema version string and XPath expressions for the declaration and its default attribute. It
 * renders the flag as an XML fragment. Two accessor pairs read and write the same flag field.
 */
package de.braveto.bpng.client.log.oem1.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class KeepAwakeActiveElement implements SchemaElementInterface
{
    private int maxOccur=1;
    private final String name="keepAwakeActive";
    private boolean defaultVal= true;
    private String XSDVersion = "1.0.0" ;

    /**
     * The schema declaration is named active; keepAwakeActive is only the name this object reports
     * through getName.
     */
    private final String xPathToCheckElement="//xs:complexType[@name='digitalInKeepAwakeGroup']/xs:sequence/xs:element[@name='active']";
    /**
     * Evaluating this yields the default attribute as text, which has to be turned into a boolean
     * before it can be passed to setDefaultValue.
     */
    private final String xPathToReadDefaultValue="//xs:complexType[@name='digitalInKeepAwakeGroup']/xs:sequence/xs:element[@name='active']/@default";


    public KeepAwakeActiveElement() 
    {

    }

    /**
     * @return the maxOccur
     */
    public int getMaxOccur() 
    {
        return maxOccur;
    }

    /**
     * @param maxOccur the maxOccur to set
     */
    public void setMaxOccur(int maxOccur) 
    {
        this.maxOccur = maxOccur;
    }

    /**
     * @return the name
     */
    @Override
    public String getName() 
    {
        return name;
    }

    /**
     * @return the default value
     */
    public boolean getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(boolean defaultValue) {
        defaultVal = defaultValue;
    }

    /**
     * @return the xPathToCheckElement
     */
    public String getXPathToCheckElement() 
    {
        return xPathToCheckElement;
    }

    /**
     * @return the xPathToReadDefaultValue
     */
    public String getXPathToReadDefaultValue() 
    {
        return xPathToReadDefaultValue;
    }

    /**
     * @return the type
     */
    public ElementType getType() 
    {
        return ElementType.BOOL_ELEMENT;
    }

    public String toXMLString()
    {
        // Writes the flag rather than the count, so the starting state gives
        // "<keepAwakeActive>true</keepAwakeActive>".
        return "<" + name + ">" + defaultVal  + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // The flag is not compared, so elements that differ only in their default are equal and
        // hash alike.
        final KeepAwakeActiveElement other = (KeepAwakeActiveElement) obj;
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
        int hash = 7;
        // With maxOccur 1 this gives 53*7+1 = 372, then 53*372 plus the name's hash on the next
        // line.
        hash = 53 * hash + this.maxOccur;
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * @return the defaultVal
     */
    public boolean isDefaultVal() {
        // Reads the same field as getDefaultValue, and setDefaultVal writes the same field as
        // setDefaultValue, so either pair can be used.
        return defaultVal;
    }

    /**
     * @param defaultVal the defaultVal to set
     */
    public void setDefaultVal(boolean defaultVal) {
        this.defaultVal = defaultVal;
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
