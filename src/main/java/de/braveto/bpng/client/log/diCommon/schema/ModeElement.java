/*
 * Describes the mode element of the digitalInCommonConfig complex type, holding XPaths to the
 * element, to its default attribute and to the enumeration facets of the digitalInMode simple
 * type. The mode list starts empty and the default starts at DIMode.TIMING_MODE. Both are plain
 * slots that a caller overwrites with values obtained through those paths. The XML form carries
 * the occurrence count, and equality and hashing use only the count and the name.
 */
package de.braveto.bpng.client.log.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.configmanager.api.model.DIMode;

import java.util.ArrayList;
import java.util.List;

public class ModeElement implements SchemaElementInterface
{
	private int					maxOccur						= 1;
	private final String		name							= "mode";
	private final String		xPathToCheckElement				= "//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='mode']";
	private final String		xPathToReadDefaultValue			= "//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='mode']/@default";
	/**
	 * Targets the named digitalInMode simple type rather than the mode element, and yields one
	 * node per enumeration facet.
	 */
	private final String		xPathToReadModeList				= "//xs:simpleType[@name='digitalInMode']/xs:restriction/xs:enumeration";
	private List<DIMode>		modeList						= new ArrayList<DIMode>();
	private DIMode				defaultVal						= DIMode.TIMING_MODE;
	private String              XSDVersion                      = "1.0.0";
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

	public String getXPathToReadModeList()
	{
		return xPathToReadModeList;
	}

	public List<DIMode> getModeList()
	{
		return modeList;
	}

	public void setModeList( List<DIMode> modeList )
	{
		// Stores the reference as given, with no copy and null accepted, so getModeList then
		// returns that same object or null.
		this.modeList = modeList;
	}

	@Override
	public ElementType getType()
	{
		// Reported as a string element even though the values are held as DIMode constants.
		return ElementType.STRING_ELEMENT;
	}

	@Override
	public String toXMLString()
	{
		// Writes the count, not the default mode, so the initial state produces <mode>1</mode>.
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
		final ModeElement other = (ModeElement) obj;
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

	public DIMode getDefaultVal()
	{
		return defaultVal;
	}

	public void setDefaultVal( DIMode defaultVal )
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
