/*
 * Describes the boolean active element inside the digitalInKeepAwakeGroup complex type, published
 * under the name keepAwakeActive, with XPaths to the element and to its default attribute. The
 * default starts as true. Two accessor pairs, getDefaultValue/setDefaultValue and
 * isDefaultVal/setDefaultVal, both read and write that same field. Equality and hashing use only
 * the occurrence count and the name.
 */
package de.braveto.bpng.client.log.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class KeepAwakeActiveElement implements SchemaElementInterface
{
	private int					maxOccur		= 1;
	/**
	 * The reported name is keepAwakeActive, while the schema element the paths locate is named
	 * active.
	 */
	private final String		name			= "keepAwakeActive";
	private boolean			defaultVal	= true;
	private final String		xPathToCheckElement			= "//xs:complexType[@name='digitalInKeepAwakeGroup']/xs:sequence/xs:element[@name='active']";
	private final String		xPathToReadDefaultValue	= "//xs:complexType[@name='digitalInKeepAwakeGroup']/xs:sequence/xs:element[@name='active']/@default";
	private String              XSDVersion                            = "1.0.0";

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

	public boolean getDefaultValue()
	{
		return defaultVal;
	}

	public void setDefaultValue( boolean defaultVal )
	{
		this.defaultVal = defaultVal;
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

	@Override
	public ElementType getType()
	{
		return ElementType.BOOL_ELEMENT;
	}

	@Override
	public String toXMLString()
	{
		// Writes the boolean default rather than the count, so the initial output is
		// <keepAwakeActive>true</keepAwakeActive>.
		return "<"+name+">"+defaultVal+"</"+name+">";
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
		final KeepAwakeActiveElement other = (KeepAwakeActiveElement) obj;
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
		// With maxOccur 1: 53 * (53 * 7 + 1) = 19716, plus the name hash.
		hash = 53 * hash + this.maxOccur;
		hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
		return hash;
	}

	public boolean isDefaultVal()
	{
		return defaultVal;
	}

	public void setDefaultVal( boolean defaultVal )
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
