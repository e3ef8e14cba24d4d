/*
 * Describes the MOSTChannelStart integer element inside the CascadeConfiguration schema. It keeps
 * the element name, a replaceable default of 1, a maximum occurrence of 1 and three XPath
 * expressions for the element, its default attribute and its restriction. The range is null until
 * a caller sets it. toXMLString renders the current default, giving
 * <MOSTChannelStart>1</MOSTChannelStart> for a new instance.
 */
package de.braveto.bpng.client.log.cascade.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

public class MOSTChannelStartElement implements SchemaElementInterface{
    private int maxOccur;
    private final String name;
    private int defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private final String xPathToGetRange;
    private TMPair<Integer,Integer> range=null;
    /**
     * Defaults to 1.0.0, is changed only by setXSDVersion and is not used by equals or hashCode.
     */
    private String XSDVersion = "1.0.0";

    public MOSTChannelStartElement(){
        maxOccur = 1;
        name = "MOSTChannelStart";
        defaultVal = 1;
        // The default and range paths append /@default and /xs:simpleType/xs:restriction to the
        // path that locates the element itself.
        xPathToCheckElement = "//xs:element[@name='CascadeConfiguration']/xs:complexType/" +
                "xs:all/xs:element[@name='MOSTChannelStart']";
        xPathToReadDefaultValue = "//xs:element[@name='CascadeConfiguration']/" +
                "xs:complexType/xs:all/xs:element[@name='MOSTChannelStart']/@default";
        xPathToGetRange = "//xs:element[@name='CascadeConfiguration']/xs:complexType/xs:all/"
                +"xs:element[@name='MOSTChannelStart']/xs:simpleType/xs:restriction";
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
    public int getDefaultValue(){
        return defaultVal;
    }
    public void setDefaultValue(int newVal){
        this.defaultVal=newVal;
    }

    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }
    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }
    public String getXPathToGetRange(){
        return this.xPathToGetRange;
    }
    public void setRange(TMPair<Integer,Integer> range){
        this.range = range;
    }
    public TMPair<Integer,Integer> getRange(){
        return this.range;
    }
    /**
     * Always reports an integer element, whatever range or default is set.
     */
    public ElementType getType(){
        return ElementType.INTEGER_ELEMENT;
    }
    public String toXMLString() {
        return "<" + this.name + ">" + this.defaultVal + "</" + this.name + ">";
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MOSTChannelStartElement other = (MOSTChannelStartElement) obj;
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
        // Uses the same fields as equals, so equal instances share a hash. A fresh instance
        // reaches 97 * 3 + 1 = 292 before the name's hash is folded in, with int overflow
        // wrapping.
        int hash = 3;
        hash = 97 * hash + this.maxOccur;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
