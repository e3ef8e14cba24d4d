/*
 * Describes the wpaPSKKeyLength element in the passphrase group of the logger config schema. It
 * holds the element name, occurrence limit, XSD version and a default value of "128". It also
 * holds XPath expressions to find the element, read its default attribute and list the allowed key
 * lengths. The list starts empty and, like the default, changes only through setters.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

/**
 * Class that represents an element of the wpaPSKKeyLength of a loggerconfig.xml
 *
 */
public class WPAPSKKeyLengthElement
								implements SchemaElementInterface {

	private int maxOccur = 1;

	private final String name = "wpaPSKKeyLength";

	private String defaultValue;

	private final String xPathToCheckElement = "//xs:group[@name='wlanWPAPSKPassphraseGroup']/xs:sequence/xs:element[@name='wpaPSKKeyLength']";
	
	private final String xPathToReadDefaultValue =
						"//xs:group[@name='wlanWPAPSKPassphraseGroup']/xs:sequence/xs:element[@name='wpaPSKKeyLength']/@default";
	
	private final String xPathToGetWpaPskKeyLengthList =
						"//xs:simpleType[@name='wlanWPAPSKKeyLength']/xs:restriction/xs:enumeration";
	
	private ArrayList<String> wpaPskKeyLengthList = new ArrayList<>();

	private String XSDVersion = "1.0.0";

	public WPAPSKKeyLengthElement() {
		defaultValue = "128";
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

	public String getXPathToReadDefaultValue() {
		return xPathToReadDefaultValue;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultVal) {
		this.defaultValue = defaultVal;
	}

	/**
	 * Returns the XPath for the wlanWPAPSKKeyLength enumeration values.
	 */
	public String getXPathToGetWepKeyTypeList() {
		return xPathToGetWpaPskKeyLengthList;
	}

	public ArrayList<String> getWPAPSKKeyLengthList() {
		return wpaPskKeyLengthList;
	}

	/**
	 * Keeps the caller's list itself rather than a copy.
	 */
	public void setWPAPSKKeyLengthList(ArrayList<String> wpaPskKeyLengthList) {
		this.wpaPskKeyLengthList = wpaPskKeyLengthList;
	}

	public ElementType getType() {
		return ElementType.STRING_ELEMENT;
	}

	/**
	 * Embeds the current default, so a fresh instance gives the text 128 between wpaPSKKeyLength
	 * tags. After setDefaultValue(null), string concatenation turns the content into the word
	 * null.
	 */
	public String toXMLString() {
		return "<" + name + ">"
						+ defaultValue
						+ "</" + name + ">";
	}

	/**
	 * Ignores defaultValue and the length list; only maxOccur and the constant name are compared,
	 * matching hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final WPAPSKKeyLengthElement other = (WPAPSKKeyLengthElement) obj;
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

	@Override
	public int hashCode() {
		// With maxOccur 1, the first step gives 37 * 3 + 1 = 112 before the name's hash is folded
		// in.
		int hash = 3;
		hash = 37 * hash + maxOccur;
		hash = 37 * hash + (name != null
			? name.hashCode()
			: 0);
		return hash;
	}

	public void setXSDVersion(String xsdVersion) {
		this.XSDVersion = xsdVersion;
	}

	public String getXSDVersion() {
		return XSDVersion;
	}
}
