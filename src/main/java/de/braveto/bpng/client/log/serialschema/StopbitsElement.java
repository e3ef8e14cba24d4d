/*
 * Describes the stopBits element of serialChannelConfig. XPath strings locate the element, its
 * default attribute and the serialStopBits enumeration, whose values are held as strings in a
 * list. The default itself is an int that starts at 1; toXMLString writes it, and getType reports
 * an integer element. equals and hashCode use only maxOccur and name.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class StopbitsElement  implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    /**
     * Kept as an int while the list entries are strings, so a value taken from the list has to be
     * parsed before setDefaultValue will accept it.
     */
    private int defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private final String xPathToGetStopbitsList;
    /**
     * Starts empty, and nothing in this class adds to it. The getter and setter share one
     * reference, so changes made through either holder are visible to both.
     */
    private ArrayList<String> stopbitsList;

    private String XSDVersion;

    public StopbitsElement() {
        this.stopbitsList = new ArrayList<String>();
        this.maxOccur = 1;
        this.name = "stopBits";
        this.defaultVal = 1;
        this.xPathToCheckElement = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='stopBits']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='stopBits']/@default";
        // Not scoped to serialChannelConfig: it selects the xs:enumeration entries of the
        // serialStopBits simple type anywhere in the schema.
        this.xPathToGetStopbitsList = "//xs:simpleType[@name='serialStopBits']/xs:restriction/xs:enumeration";
        this.XSDVersion = "1.0.0";
    }

    public int getMaxOccur() {
        return this.maxOccur;
    }

    public void setMaxOccur(int maxOcc) {
        this.maxOccur = maxOcc;
    }

    public String getName() {
        return this.name;
    }

    public int getDefaultValue() {
        return this.defaultVal;
    }

    public void setDefaultValue(int defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    public String getXPathToGetStopbitsList() {
        return this.xPathToGetStopbitsList;
    }

    public ArrayList<String> getStopbitsList() {
        return stopbitsList;
    }

    public void setStopbitsList(ArrayList<String> stopbitsList) {
        this.stopbitsList = stopbitsList;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // Initially produces "<stopBits>1</stopBits>"; the int is concatenated as its decimal
        // text.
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
        final StopbitsElement other = (StopbitsElement)obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // name is fixed by a literal, so two instances of this class differ here only through
        // maxOccur.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // From 3 with maxOccur 1: 67*3+1 = 202, then 67*202 plus the hash of name.
        hash = 67*hash + this.maxOccur;
        hash = 67*hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String version) {
        XSDVersion = version;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
