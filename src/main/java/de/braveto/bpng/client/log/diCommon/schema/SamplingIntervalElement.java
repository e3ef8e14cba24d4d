/*
 * Describes the samplingInterval choice entry of the digitalInCommonConfig complex type as an
 * integer element with a unit, a default and a permitted range. Four XPaths reach the element, its
 * default attribute, its unit attribute in the tmng namespace, and the restriction of its inline
 * simple type. The matching fields start at 100000, µs and the pair 12 and 1000000 until a caller
 * replaces them. The XML form writes the default interval, while equality and hashing use only the
 * occurrence count and the name.
 */
package de.braveto.bpng.client.log.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

public class SamplingIntervalElement implements SchemaElementInterface
{
	private int							maxOccur			= 1;
	private int							defaultVal			= 100000;
	private final String				name				= "samplingInterval";
	private String						unit				= "µs";
	/**
	 * Uses the tmng namespace prefix, so the XPath evaluator must have both the xs and the tmng
	 * prefixes bound for this path to match anything.
	 */
	private final String				xPathToReadUnit		= "//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']/@tmng:unit";
	private final String				xPathToCheckElement	= "//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']";
	private final String				xPathToReadDefaultValue	= "//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']/@default";
	/**
	 * Selects the restriction node itself rather than an attribute, so the bound facets are
	 * children of the result and have to be read from there.
	 */
	private final String				xPathToGetRange		= "//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']/xs:simpleType/xs:restriction";
	/**
	 * The initial default of 100000 lies between the two values of this pair, 12 and 1000000.
	 */
	private TMPair<Integer, Integer>	range				= new TMPair<Integer, Integer>( 12, 1000000 );
	private String                      XSDVersion          = "1.0.0";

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

	public String getXPathToReadUnit()
	{
		return xPathToReadUnit;
	}

	public String getXPathToGetRange()
	{
		return xPathToGetRange;
	}

	@Override
	public ElementType getType()
	{
		return ElementType.INTEGER_ELEMENT;
	}

	@Override
	public String toXMLString()
	{
		// Writes the interval.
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
		final SamplingIntervalElement other = (SamplingIntervalElement) obj;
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

	public void setRange( TMPair<Integer, Integer> range )
	{
		// Replaces the pair as given; the current default is not checked against it.
		this.range = range;
	}

	public TMPair<Integer, Integer> getRange()
	{
		return range;
	}

	public int getDefaultVal()
	{
		return defaultVal;
	}

	public void setDefaultVal( int defaultVal )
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

	public String getUnit()
	{
		return unit;
	}

	public void setUnit( String unit )
	{
		this.unit = unit;
	}
}
