/*
 * Describes the edgeType choice entry of the digitalInCommonConfig complex type. It holds XPath
 * expressions for the element, for its default attribute and for the digitalInEdgeType
 * enumeration, along with slots for the values read through them. The edge type list starts empty
 * and the default starts at DIEdgeType.BOTH, and a caller overwrites both after evaluating the
 * paths against a schema. Equality and hashing use only the occurrence count and the name.
 */
package de.braveto.bpng.client.log.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.configmanager.api.model.DIEdgeType;

import java.util.ArrayList;
import java.util.List;

public class EdgeTypeElement implements SchemaElementInterface
{
	private int					maxOccur							= 1;
	private final String		name								= "edgeType";
	private final String		xPathToCheckElement					= "//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='edgeType']";
	private final String		xPathToReadDefaultValue				= "//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='edgeType']/@default";
	/**
	 * Targets the named digitalInEdgeType simple type rather than the edgeType element, and yields
	 * one enumeration node per allowed edge type.
	 */
	private final String		xPathToReadEdgeTypeList				= "//xs:simpleType[@name='digitalInEdgeType']/xs:restriction/xs:enumeration";
	private List<DIEdgeType>	edgeTypeList						= new ArrayList<DIEdgeType>();
	private DIEdgeType			defaultVal							= DIEdgeType.BOTH;
	private String              XSDVersion                          = "1.0.0";

	@Override
	public int getMaxOccur()
	{
		return maxOccur;
	}

	@Override
	public void setMaxOccur( int maxOccur )
	{
		this.maxOccur = maxOccur;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getXPathToCheckElement()
	{
		return xPathToCheckElement;
	}

	@Override
	public String getXPathToReadDefaultValue()
	{
		return xPathToReadDefaultValue;
	}

	public String getXPathToReadEdgeTypeList()
	{
		return xPathToReadEdgeTypeList;
	}

	@Override
	public ElementType getType()
	{
		// Reported as a string element even though the stored default is a DIEdgeType constant.
		return ElementType.STRING_ELEMENT;
	}

	@Override
	public String toXMLString()
	{
		// Writes the occurrence count as the content, for example <edgeType>1</edgeType> in the
		// initial state.
		return "<"+name+">"+maxOccur+"</"+name+">";
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		final EdgeTypeElement other = (EdgeTypeElement) obj;
		if (this.maxOccur != other.maxOccur)
		{
			return false;
		}
		if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		int hash = 7;
		hash = 11 * hash + this.maxOccur;
		hash = 11 * hash + (this.name != null ? this.name.hashCode() : 0);
		return hash;
	}

	public void setEdgeTypeList( List<DIEdgeType> list )
	{
		// Keeps the caller's list reference without copying it, so later changes to that list show
		// through getEdgeTypeList; null is accepted as well.
		this.edgeTypeList = list;
	}

	public List<DIEdgeType> getEdgeTypeList()
	{
		return edgeTypeList;
	}

	public DIEdgeType getDefaultVal()
	{
		return defaultVal;
	}

	public void setDefaultVal( DIEdgeType defaultVal )
	{
		this.defaultVal = defaultVal;
	}

	@Override
	public void setXSDVersion(String xsdVersion) {
		this.XSDVersion = xsdVersion;
	}

	@Override
	public String getXSDVersion() {
		return this.XSDVersion;
	}

}
