/*
 * Describes the wpaPSKKeyType element of the logger config schema. It holds the element name,
 * occurrence limit, XSD version and three XPath expressions into the XSD: one to find the element,
 * one for its default attribute and one for the enumeration values of the key type. The default
 * value starts as null and the enumeration list starts empty; both change only through their
 * setters.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * Class that represents an element of the wpaPSKKeyType of a loggerconfig.xml
 *
 */
public class WPAPSKKeyInputTypeElement
						implements SchemaElementInterface {

	private int maxOccur = 1;

	private final String name = "wpaPSKKeyType";

	private String defaultValue;

	private final String xPathToCheckElement
			= "//xs:complexType[@name='wlanWPAPSK']/xs:sequence/xs:element[@name='wpaPSKKeyType']";
	
	private final String xPathToReadDefaultValue
			= "//xs:complexType[@name='wlanWPAPSK']/xs:sequence/xs:element[@name='wpaPSKKeyType']/@default";
	
	private final String xPathToGetWpaPskKeyTypeList =
						"//xs:simpleType[@name='wlanWPAPSKKeyType']/xs:restriction/xs:enumeration";
	
	private ArrayList<String> wpaPskKeyTypeList = new ArrayList<>();

	private String XSDVersion = "1.0.0";

	public WPAPSKKeyInputTypeElement() {
	}

	public int getMaxOccur() {
		return maxOccur;
	}

	public void setMaxOccur(int maxOccur) {
		this.maxOccur = maxOccur;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getXPathToCheckElement() {
		return xPathToCheckElement;
	}

	public ElementType getType() {
		return ElementType.STRING_ELEMENT;
	}

	/**
	 * Always writes an empty element; defaultValue is not used here.
	 */
	public String toXMLString() {
		return "<" + name + ">"
						+ ""
						+ "</" + name + ">";
	}

	/**
	 * Compares only maxOccur and name, and name is the same constant in every instance, so two
	 * instances with different default values or lists are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final WPAPSKKeyInputTypeElement other = (WPAPSKKeyInputTypeElement) obj;
		if (this.maxOccur != other.maxOccur) {
			return false;
		}
		if (this.name == null
							? other.name != null
							: !this.name.equals(other.name)) {
			return false;
		}
		return true;
	}

	/**
	 * With the default maxOccur of 1, the first step gives 37 * 3 + 1 = 112, which is then
	 * multiplied by 37 and added to the name's hash.
	 */
	@Override
	public int hashCode() {
		int hash = 3;
		hash = 37 * hash + this.maxOccur;
		hash = 37 * hash + (this.name != null
			? this.name.hashCode()
			: 0);
		return hash;
	}

	public void setXSDVersion(String xsdVersion) {
		this.XSDVersion = xsdVersion;
	}

	public String getXSDVersion() {
		return XSDVersion;
	}

	public String getXPathToReadDefaultValue() {
		return xPathToReadDefaultValue;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getXPathToGetWpaPskKeyTypeList() {
		return xPathToGetWpaPskKeyTypeList;
	}
	
	public ArrayList<String> getWpaKeyTypeList() {
		return wpaPskKeyTypeList;
	}

	/**
	 * Stores the given list itself, so later changes to it show through getWpaKeyTypeList.
	 */
	public void setWpaKeyTypeList(ArrayList<String> wpaPskKeyTypeList) {
		this.wpaPskKeyTypeList = wpaPskKeyTypeList;
	}
}
