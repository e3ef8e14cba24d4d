/*
 * Describes the timeZone element of the generalConfig type in the logger config schema, with
 * XPaths to find it and read its default attribute. toXMLString wraps the current default in
 * timeZone tags; that default starts as a full POSIX TZ rule.
 */
package de.braveto.bpng.client.log.zone;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Class that represents the configuration of an {@code <timeZone>} element in a
 * BPNGLog configuration file.
 *
 */
public class TimeZoneElement
						implements SchemaElementInterface {

	private int maxOccur = 1;
	
	private final String name = "timeZone";
	
	private String defaultVal;
	
	private final String xPathToCheckElement
			= "//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='timeZone']";
	
	private final String xPathToReadDefaultValue
			= "//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='timeZone']/@default";
	
	private String XSDVersion = "1.0.0";

	/**
	 * Gives the standard name with offset -1 and the daylight name with offset -2. The rules
	 * M3.5.0/2:0:0 and M10.5.0/3:0:0 then set when daylight time starts and ends, in POSIX
	 * month.week.day/time form.
	 */
	public TimeZoneElement() {
		defaultVal = "WEuropeStandardTime-1DST-2,"
			+ "M3.5.0/2:0:0,"
			+ "M10.5.0/3:0:0";
	}

	public int getMaxOccur() {
		return maxOccur;
	}

	public void setMaxOccur(int maxOccur) {
		this.maxOccur = maxOccur;
	}

	public String getDefaultValue() {
		return defaultVal;
	}

	public void setDefaultValue(String defaultVal) {
		this.defaultVal = defaultVal;
	}

	public String getXPathToCheckElement() {
		return xPathToCheckElement;
	}

	public String getXPathToReadDefaultValue() {
		return xPathToReadDefaultValue;
	}

	public ElementType getType() {
		return ElementType.STRING_ELEMENT;
	}

	public String toXMLString() {
		return "<" + name + ">"
						+ defaultVal
						+ "</" + name + ">";
	}

	/**
	 * Compares maxOccur and the constant name only, so the default string plays no part.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final TimeZoneElement other = (TimeZoneElement) obj;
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
	 * With maxOccur 1, the first step is 59 * 5 + 1 = 296, which is then multiplied by 59 and
	 * added to the name's hash.
	 */
	@Override
	public int hashCode() {
		int hash = 5;
		hash = 59 * hash + this.maxOccur;
		hash = 59 * hash + (this.name != null
			? this.name.hashCode()
			: 0);
		return hash;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setXSDVersion(String xsdVersion) {
		this.XSDVersion = xsdVersion;
	}

	public String getXSDVersion() {
		return XSDVersion;
	}
}
