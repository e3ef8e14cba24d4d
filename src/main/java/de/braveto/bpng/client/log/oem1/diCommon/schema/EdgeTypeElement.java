/*
 * Describes the edgeType string element, found in a choice of the digitalInCommonConfig complex
 * type. Alongside the name and an occurrence count it keeps a default DIEdgeType, which is BOTH
 * until set, and a list of allowed edge types. It also carries three XPath expressions: one finds
 * the declaration, one reads its default attribute, and one reads the enumeration entries of the
 * digitalInEdgeType simple type. The setters store whatever a caller supplies; nothing here
 * evaluates the paths.
 */
package de.braveto.bpng.client.log.oem1.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.configmanager.api.model.DIEdgeType;

import java.util.ArrayList;
import java.util.List;

public class EdgeTypeElement implements SchemaElementInterface
{
    private int maxOccur=1;
    private final String name="edgeType";
    private DIEdgeType defaultVal=DIEdgeType.BOTH;
    /**
     * Starts empty and has no enumeration values until setEdgeTypeList replaces it.
     */
    private List<DIEdgeType> edgeTypeList= new ArrayList<>();
    private String XSDVersion = "1.0.0" ;


    private final String xPathToCheckElement="//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='edgeType']";
    /**
     * Targets the default attribute of the declaration, so evaluating it yields text that has to
     * become a DIEdgeType before setDefaultVal accepts it.
     */
    private final String xPathToReadDefaultValue="//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='edgeType']/@default";
    /**
     * Unlike the other two paths, this one starts at the digitalInEdgeType simple type and matches
     * each enumeration node under its restriction, giving one node per allowed value.
     */
    private final String xPathToReadEdgeTypeList="//xs:simpleType[@name='digitalInEdgeType']/xs:restriction/xs:enumeration";

    public EdgeTypeElement()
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
     * @return the xPathToReadEdgeTypeList
     */
    public String getXPathToReadEdgeTypeList() {
        return xPathToReadEdgeTypeList;
    }

    /**
     * @return the type
     */
    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    public String toXMLString()
    {
        // Writes the occurrence count, not the default edge type, so an untouched element gives
        // "<edgeType>1</edgeType>".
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
        // Only maxOccur and name are compared. Because name is the same constant in every
        // instance, two EdgeTypeElements with equal counts are equal even if their defaults or
        // lists differ.
        final EdgeTypeElement other = (EdgeTypeElement) obj;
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
        hash = 11 * hash + this.maxOccur;
        hash = 11 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * @param edgeTypeList the edgeTypeList to set
     */
    public void setEdgeTypeList(List<DIEdgeType> edgeTypeList) {
        // Keeps the caller's list reference without copying it, so later changes to that list show
        // through getEdgeTypeList.
        this.edgeTypeList = edgeTypeList;
    }

    /**
     * @return the edgeTypeList
     */
    public List<DIEdgeType> getEdgeTypeList() {
        return edgeTypeList;
    }

    /**
     * @return the defaultVal
     */
    public DIEdgeType getDefaultVal() {
        return defaultVal;
    }

    /**
     * @param defaultVal the defaultVal to set
     */
    public void setDefaultVal(DIEdgeType defaultVal) {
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
