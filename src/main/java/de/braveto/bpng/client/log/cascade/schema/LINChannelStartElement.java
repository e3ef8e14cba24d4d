/*
 * Describes the LINChannelStart integer element of the CascadeConfiguration schema. It holds the
 * element's name, a default value of 1 that callers may replace, how often the element may occur,
 * and three XPath expressions. These find the element, its default attribute and its restriction.
 * The range stays null until setRange is called, and toXMLString writes the current default, for
 * example <LINChannelStart>1</LINChannelStart>.
 */
package de.braveto.bpng.client.log.cascade.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

public class LINChannelStartElement implements SchemaElementInterface{
    private int maxOccur;
    private final String name;
    private int defaultVal;
    private  final String xPathToCheckElement;
    private  final String xPathToReadDefaultValue;
    private  final String xPathToGetRange;
    private TMPair<Integer,Integer> range=null;
    /**
     * Starts at 1.0.0 and changes only through setXSDVersion; it plays no part in equality.
     */
    private String XSDVersion = "1.0.0";

    public LINChannelStartElement(){
        maxOccur = 1;
        name = "LINChannelStart";
        defaultVal = 1;
        // All three paths select the element by its name attribute inside the xs:all group of the
        // CascadeConfiguration complex type; the other two extend this path.
        xPathToCheckElement = "//xs:element[@name='CascadeConfiguration']/xs:complexType/" +
           "xs:all/xs:element[@name='LINChannelStart']";
        xPathToReadDefaultValue = "//xs:element[@name='CascadeConfiguration']/xs:complexType/" +
            "xs:all/xs:element[@name='LINChannelStart']/@default";
        xPathToGetRange = "//xs:element[@name='CascadeConfiguration']/xs:complexType/xs:all/"
            +"xs:element[@name='LINChannelStart']/xs:simpleType/xs:restriction";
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
        defaultVal=newVal;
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
        return range;
    }
    /**
     * Fixed answer: this element is always handled as an integer.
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
        final LINChannelStartElement other = (LINChannelStartElement) obj;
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
        // Mixes the same two fields that equals compares. For a new instance the first step gives
        // 79 * 7 + 1 = 554 before the name's hash is added, and int overflow simply wraps.
        int hash = 7;
        hash = 79 * hash + this.maxOccur;
        hash = 79 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
