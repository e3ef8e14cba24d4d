/*
 * Describes the DigitalInCommon entry of an XSD schema through the common schema-element
 * interface. It holds a fixed element name, XPath expressions that locate the entry inside the
 * digitalInInterface complex type, an occurrence count and a schema version string. Callers can
 * change the count and the version through setters, while the name and the paths are final.
 */
package de.braveto.bpng.client.log.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class DigitalInCommonElement implements SchemaElementInterface
{
	private int					maxOccur							= 1;
	private final String		name								= "DigitalInCommon";
	/**
	 * Both paths select the same element node, and neither ends in an attribute step, so the
	 * default-value path returns the element itself.
	 */
	private final String		xPathToCheckElement					= "//xs:complexType[@name='digitalInInterface']/xs:sequence/xs:element[@name='DigitalInCommon']";
	private final String		xPathToReadDefaultValue	= "//xs:complexType[@name='digitalInInterface']/xs:sequence/xs:element[@name='DigitalInCommon']";
	private String              XSDVersion                              = "1.0.0";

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

	@Override
	public ElementType getType()
	{
		return ElementType.COMPLEX_ELEMENT;
	}

	@Override
	public String toXMLString()
	{
		// Writes the occurrence count as the content, so the initial state gives
		// <DigitalInCommon>1</DigitalInCommon>.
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
		final DigitalInCommonElement other = (DigitalInCommonElement) obj;
		// Equality looks only at maxOccur and name, matching hashCode; the XSD version is not
		// compared.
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
		// With maxOccur 1 this yields 13 * (13 * 3 + 1) plus the name hash, that is 520 plus the
		// name hash, wrapping on int overflow.
		int hash = 3;
		hash = 13 * hash + this.maxOccur;
		hash = 13 * hash + (this.name != null ? this.name.hashCode() : 0);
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
