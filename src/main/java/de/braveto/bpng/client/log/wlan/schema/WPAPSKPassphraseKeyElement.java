/*
 * Describes the wpaPSKPassphraseKey element of the logger config schema, with its name, occurrence
 * limit, XSD version and an XPath to find the element. It also has an XPath to the restriction of
 * the wlanWPAPassphrasePSK type and keeps an Integer pair, 8 and 63 until setWPAPSKPPKeyRange
 * replaces it. It has no default value field, and toXMLString always writes an empty element.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

/**
 * Class that represents an element of the wpaPSKPassphraseKey of a loggerconfig.xml
 *
 */
public class WPAPSKPassphraseKeyElement
								implements SchemaElementInterface {

	private int maxOccur = 1;

	private final String name = "wpaPSKPassphraseKey";

	private final String xPathToCheckElement = "//xs:group[@name='wlanWPAPSKPassphraseGroup']/xs:sequence/xs:element[@name='wpaPSKPassphraseKey']";

	private final String xPathToReadDefaultValue = "";

	private final String xPathToGetWpaPskPPKeyTypeRange =
						"//xs:simpleType[@name='wlanWPAPassphrasePSK']/xs:restriction";

	/**
	 * Built with the raw TMPair constructor, so the generic types are not checked at this line; 8
	 * and 63 autobox to Integer.
	 */
	private TMPair<Integer, Integer> wpaPskPassphraseKeyRange = new TMPair(8, 63);

	private String XSDVersion = "1.0.0";

	public WPAPSKPassphraseKeyElement() {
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

	public String getXPathToGetWPAPSKPPKeyRange() {
		return xPathToGetWpaPskPPKeyTypeRange;
	}

	public TMPair<Integer, Integer> getWPAPSKPPKeyRange() {
		return wpaPskPassphraseKeyRange;
	}

	/**
	 * Stores the given pair reference itself.
	 */
	public void setWPAPSKPPKeyRange(TMPair<Integer, Integer> wpaPskPPKeyTypeList) {
		this.wpaPskPassphraseKeyRange = wpaPskPPKeyTypeList;
	}

	public ElementType getType() {
		return ElementType.STRING_ELEMENT;
	}

	public String toXMLString() {
		return "<" + name + ">"
						+ ""
						+ "</" + name + ">";
	}

	/**
	 * Only maxOccur and the constant name decide equality, so instances with different pairs are
	 * equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final WPAPSKPassphraseKeyElement other = (WPAPSKPassphraseKeyElement) obj;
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
