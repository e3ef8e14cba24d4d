/*
 * Describes the DigitalInCommon complex element of an XSD schema. It holds XPath expressions that
 * locate the element's declaration inside the digitalInInterface complex type, a maximum
 * occurrence count and a schema version string, and it renders the count as a small XML fragment.
 * Equality and hashing depend only on the count and the fixed name.
 */
package de.braveto.bpng.client.log.oem1.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class DigitalInCommonElement implements SchemaElementInterface
{
    private int maxOccur=1;
    private final String name="DigitalInCommon";
    private String XSDVersion = "1.0.0" ;

    /**
     * Selects the DigitalInCommon declaration in the sequence of the digitalInInterface complex
     * type. Whoever evaluates it must bind the xs prefix to the schema namespace.
     */
    private final String xPathToCheckElement="//xs:complexType[@name='digitalInInterface']/xs:sequence/xs:element[@name='DigitalInCommon']";
    /**
     * This is the same expression as the check path, so it selects the element node rather than a
     * default attribute.
     */
    private final String xPathToReadDefaultValue="//xs:complexType[@name='digitalInInterface']/xs:sequence/xs:element[@name='DigitalInCommon']";



    public DigitalInCommonElement() {
    }

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.COMPLEX_ELEMENT;
    }

    public String toXMLString() {
        // Wraps the occurrence count in the element name, so the starting count of 1 gives
        // "<DigitalInCommon>1</DigitalInCommon>".
        return "<" + name + ">" + maxOccur + "</" + name + ">";

    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DigitalInCommonElement other = (DigitalInCommonElement) obj;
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
        // With maxOccur 1 the hash goes from 3 to 13*3+1 = 40, then to 13*40 plus the name's hash.
        // XSDVersion is left out, as it is in equals.
        int hash = 3;
        hash = 13 * hash + this.maxOccur;
        hash = 13 * hash + (this.name != null ? this.name.hashCode() : 0);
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
