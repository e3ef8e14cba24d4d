/*
 * Describes the keepAwake element of the digitalInCommonConfig complex type: its name, an XPath to
 * the element, an XPath to its maxOccurs attribute, the occurrence count and a schema version
 * string. The interface's default-value path is answered with the maxOccurs path, so a caller
 * reading through it gets the element's repetition limit.
 */
package de.braveto.bpng.client.log.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class KeepAwakeElement implements SchemaElementInterface
{
	private int					maxOccur					= 1;
	private final String		name						= "keepAwake";
	private final String		xPathToCheckElement			= "//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='keepAwake']";
	private final String		xPathToReadMaxOccurValue	= "//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='keepAwake']/@maxOccurs";
	private String              XSDVersion                  = "1.0.0";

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
		return xPathToReadMaxOccurValue;
	}

	@Override
	public ElementType getType()
	{
		return ElementType.INTEGER_ELEMENT;
	}

	@Override
	public String toXMLString()
	{
		// Writes the occurrence count, giving <keepAwake>1</keepAwake> in the initial state.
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
		final KeepAwakeElement other = (KeepAwakeElement) obj;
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
		// With maxOccur 3 this gives 11 * (11 * 7 + 3) = 880, plus the name hash.
		hash = 11 * hash + this.maxOccur;
		hash = 11 * hash + (this.name != null ? this.name.hashCode() : 0);
		return hash;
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
