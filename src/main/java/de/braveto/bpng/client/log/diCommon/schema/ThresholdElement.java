/*
 * Describes the threshold element of the digitalInCommonConfig complex type as an integer element.
 * It collects the XPaths needed to learn the allowed values from the digitalThreshold simple type:
 * its enumeration facets and its minInclusive and maxInclusive values. The matching fields hold a
 * string list of enumerated thresholds, the two bounds and a default of 7000, all set by callers.
 * The XML form writes the default, while equality and hashing use only the occurrence count and
 * the name.
 */
package de.braveto.bpng.client.log.diCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class ThresholdElement implements SchemaElementInterface
{
	private int					maxOccur						= 1;
	private final String		name							= "threshold";
	private final String		xPathToCheckElement				= "//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='threshold']";
	/**
	 * Reads the fixed attribute instead of default, so the value found is the one the schema pins
	 * for this element.
	 */
	private final String		xPathToReadDefaultValue			= "//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='threshold']/@fixed";
	private final String		xPathToReadThresholdList		= "//xs:simpleType[@name='digitalThreshold']/xs:restriction/xs:enumeration";
	private final String		xPathToReadMinValue		= "//xs:simpleType[@name='digitalThreshold']/xs:restriction/xs:minInclusive/@value";
	private final String		xPathToReadMaxValue		= "//xs:simpleType[@name='digitalThreshold']/xs:restriction/xs:maxInclusive/@value";
	private ArrayList<String>	thresholdList					= new ArrayList<String>();
	private int				defValue 						= 7000;
	private String              XSDVersion                      = "1.0.0";
	/**
	 * These fields have no initializer, so both bounds read as 0 until the setters run.
	 */
	private int minValue;
	private int maxValue;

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

	public String getXPathToReadDefaultValue()
	{
		return xPathToReadDefaultValue;
	}

	public String getXPathToReadThresholdList()
	{
		return xPathToReadThresholdList;
	}

	@Override
	public ElementType getType()
	{
		return ElementType.INTEGER_ELEMENT;
	}

	@Override
	public String toXMLString()
	{
		// Writes the threshold.
		return "<"+name+">"+defValue+"</"+name+">";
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
		final ThresholdElement other = (ThresholdElement) obj;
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

	public int getDefaultValue()
	{
		return defValue;
	}

	public void setDefaultValue( int defValue )
	{
		this.defValue = defValue;
	}

	public ArrayList<String> getThresholdList()
	{
		// Returns the held list itself, so edits made by the caller change this element's list.
		return thresholdList;
	}

	public void setThresholdList( ArrayList<String> thresholdList )
	{
		this.thresholdList = thresholdList;
	}

	@Override
	public void setXSDVersion(String xsdVersion) {
		this.XSDVersion = xsdVersion;
	}

	@Override
	public String getXSDVersion() {
		return this.XSDVersion;
	}

	public int getMinValue() {
		return minValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMinValue( int minValue ) {
		this.minValue = minValue;
	}

	public void setMaxValue( int maxValue ) {
		this.maxValue = maxValue;
	}

	public String getxPathToReadMinValue() {
		return xPathToReadMinValue;
	}

	public String getxPathToReadMaxValue() {
		return xPathToReadMaxValue;
	}
}
