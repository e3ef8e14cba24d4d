/*
 * Describes the channelIDs element of the digitalInKeepAwakeGroup complex type under the name
 * keepAwakeChannelIDs. Besides the element XPath, it holds a path to the enumeration facets of
 * that element's inline simple type and a string list, starting empty, for the channel IDs read
 * from them. No default-value path is located, and the XML form has no content. Equality and
 * hashing use only the occurrence count and the name.
 */
package de.braveto.bpng.client.log.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class KeepAwakeChannelIDsElement implements SchemaElementInterface
{
	private int					maxOccur							= 1;
	private final String		name								= "keepAwakeChannelIDs";
	private final String		xPathToCheckElement					= "//xs:complexType[@name='digitalInKeepAwakeGroup']/xs:sequence/xs:element[@name='channelIDs']";
	/**
	 * The enumeration is declared inline on the channelIDs element, hence the xs:simpleType step
	 * beneath it, unlike the named simple types used by the sibling elements.
	 */
	private final String		xPathToReadChannelIdsList			= "//xs:complexType[@name='digitalInKeepAwakeGroup']/xs:sequence/xs:element[@name='channelIDs']/xs:simpleType/xs:restriction/xs:enumeration";
	private ArrayList<String>	channdelIdsList						= new ArrayList<String>();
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
		// No default value is located for this element, and an empty string is returned in place
		// of a path.
		return "";
	}

	public String getXPathToReadChannelIdsList()
	{
		return xPathToReadChannelIdsList;
	}

	@Override
	public ElementType getType()
	{
		return ElementType.INTEGER_ELEMENT;
	}

	@Override
	public String toXMLString()
	{
		// Emits an empty element, <keepAwakeChannelIDs></keepAwakeChannelIDs>, whatever the list
		// or the count holds.
		return "<"+name+">"+"</"+name+">";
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
		final KeepAwakeChannelIDsElement other = (KeepAwakeChannelIDsElement) obj;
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
		hash = 61 * hash + this.maxOccur;
		hash = 61 * hash + (this.name != null ? this.name.hashCode() : 0);
		return hash;
	}

	public ArrayList<String> getChanndelIdsList()
	{
		return channdelIdsList;
	}

	/**
	 * Keeps the given list itself, so the caller and this object share one list.
	 */
	public void setChanndelIdsList( ArrayList<String> channdelIdsList )
	{
		this.channdelIdsList = channdelIdsList;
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
