/*
 * Describes the mode string element of the digitalInCommonConfig complex type. It keeps the name,
 * an occurrence count, a default DIMode (TIMING_MODE until set), a list of allowed modes and a
 * schema version. It also holds XPath expressions for the declaration, its default attribute and
 * the enumeration entries of the digitalInMode simple type. Only the count and the name appear in
 * the XML fragment and take part in equality and hashing.
 */
package de.braveto.bpng.client.log.oem1.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.configmanager.api.model.DIMode;

import java.util.ArrayList;
import java.util.List;

public class ModeElement implements SchemaElementInterface
{
    private int maxOccur=1;
    private final String name="mode";
    private DIMode defaultVal=DIMode.TIMING_MODE;
    /**
     * Empty until setModeList stores a list. The setter keeps the given reference, so the caller
     * and this object share one list.
     */
    private List<DIMode> modeList=new ArrayList<>();
    private String XSDVersion = "1.0.0" ;

    private final String xPathToCheckElement="//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='mode']";
    /**
     * Evaluating this yields the default attribute as text, which has to be converted to a DIMode
     * before setDefaultVal accepts it.
     */
    private final String xPathToReadDefaultValue="//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='mode']/@default";
    /**
     * Unlike the other two paths, this one starts at the digitalInMode simple type and matches
     * each enumeration node under its restriction, one per allowed mode.
     */
    private final String xPathToReadModeList="//xs:simpleType[@name='digitalInMode']/xs:restriction/xs:enumeration";


    public ModeElement() 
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
     * @return the xPathToReadModeList
     */
    public String getXPathToReadModeList() {
        return xPathToReadModeList;
    }


    /**
     * @return the modeList
     */
    public List<DIMode> getModeList() {
        return modeList;
    }

    /**
     * @param modeList the modeList to set
     */
    public void setModeList(List<DIMode> modeList) {
        this.modeList = modeList;
    }

    /**
     * @return the type
     */
    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    public String toXMLString()
    {
        // Writes the count, not the mode, so an untouched element gives "<mode>1</mode>".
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
        // The default mode and the mode list are ignored here, so a ModeElement equals another
        // with the same count whatever modes each holds.
        final ModeElement other = (ModeElement) obj;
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
     * @return the defaultVal
     */
    public DIMode getDefaultVal() {
        return defaultVal;
    }

    /**
     * @param defaultVal the defaultVal to set
     */
    public void setDefaultVal(DIMode defaultVal) {
        // Accepts any DIMode, including one absent from modeList; nothing here checks membership.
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
