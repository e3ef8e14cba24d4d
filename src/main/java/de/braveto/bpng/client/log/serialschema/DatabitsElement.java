/*
 * Describes the dataBits element of the serialChannelConfig schema type. Two paths find the
 * element and its default attribute, and a third selects the enumeration entries of the
 * serialDataBits simple type. The element keeps the default of 8, a caller-supplied list of
 * allowed values as strings, an occurrence limit and the schema version. toXMLString renders the
 * default as an XML fragment.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class DatabitsElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private int defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private final String xPathToGetDatabitsList;
    /**
     * Empty until setDatabitsList is called; nothing in this class fills it from the enumeration
     * path.
     */
    private ArrayList<String> databitsList = new ArrayList<String>();
    private String XSDVersion = "1.0.0";

    public DatabitsElement() {
        maxOccur = 1;
        name = "dataBits";
        defaultVal = 8;
        xPathToCheckElement = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='dataBits']";
        xPathToReadDefaultValue = "//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='dataBits']/@default";
        // Targets a named simple type rather than the complex type, so it returns every
        // enumeration node of serialDataBits.
        xPathToGetDatabitsList = "//xs:simpleType[@name='serialDataBits']/xs:restriction/xs:enumeration";
    }

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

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

    public String getXPathToGetDatabitsList() {
        return xPathToGetDatabitsList;
    }

    /**
     * @return the databitsList
     */
    public ArrayList<String> getDatabitsList() {
        // Returns the live list, so changes made by the caller show up here.
        return databitsList;
    }

    /**
     * @param databitsList the databitsList to set
     */
    public void setDatabitsList(ArrayList<String> databitsList) {
        // Stores the reference it is given, null included.
        this.databitsList = databitsList;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    public String toXMLString() {
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Only maxOccur and name take part, so a different default or list does not make two
        // instances unequal.
        final DatabitsElement other = (DatabitsElement) obj;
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
        // For the defaults this is 17 * (17 * 5 + 1) = 1462 plus the hash of "dataBits".
        // ActiveElement uses the same formula, so only the name hash separates the two.
        int hash = 5;
        hash = 17 * hash + this.maxOccur;
        hash = 17 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
