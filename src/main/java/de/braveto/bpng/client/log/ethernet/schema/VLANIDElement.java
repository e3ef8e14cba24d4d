/*
 * Describes the vlanID child of ethernetChannelConfig as an integer element with a fallback
 * default of 1 and a fallback pair of 1 and 4094. It also holds XPath expressions that locate the
 * element, its default attribute and the restriction of the vlanId simple type. Setters let a
 * schema reader overwrite the default, the pair and the schema version, and toXMLString renders
 * the current default.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

public class VLANIDElement  implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    private int defaultVal;

    private final String xPathToCheckElement;// check if vlanID node exists
    private final String xPathToReadDefaultValue;

    private final String xPathToReadIDRange;
    private String XSDVersion = "1.0.0";
    /**
     * The fallback pair 1 and 4094 is replaced as a whole by setIDRange, which keeps the given
     * object and accepts null.
     */
    private TMPair<Integer, Integer> idRange = new TMPair<>(1, 4094);

    public VLANIDElement(){
        maxOccur = 1;
        name = "vlanID";
        defaultVal = 1;
        xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='vlanID']";
        xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='vlanID']/@default";
        // Selects the restriction node of the vlanId simple type as a whole rather than a single
        // attribute value.
        xPathToReadIDRange = "//xs:simpleType[@name='vlanId']/xs:restriction";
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

    public int getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(int defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public String getXPathToGetIDRange() {
        return xPathToReadIDRange;
    }

    public void setIDRange(TMPair<Integer, Integer> range) {
        idRange = range;
    }

    public TMPair<Integer, Integer> getIDRange() {
        return idRange;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * With the defaults this returns <vlanID>1</vlanID>.
     */
    public String toXMLString() {
        return "<"+name+">"+defaultVal+"</"+name+">";
    }

    /**
     * Only maxOccur and name are compared, so a changed default, range or schema version does not
     * affect equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
        {
            return false;
        }
        
        if (getClass() != obj.getClass())
            return false;
        
        final VLANIDElement other = (VLANIDElement) obj;
        if (this.maxOccur != other.maxOccur)
            return false;
        
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name))
            return false;
        
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from 5 rather than 3. With maxOccur 1 the result is 73 * 366 + name.hashCode(),
        // which is 26718 plus the name's hash.
        int hash = 5;
        hash = 73 * hash + this.maxOccur;
        hash = 73 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
