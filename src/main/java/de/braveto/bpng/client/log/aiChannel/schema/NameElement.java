/*
 * Describes the string element name of the analogChannelConfig complex type. It holds an
 * occurrence count, a mutable default and a schema version string. Its two XPath expressions
 * locate the element declaration and its default attribute in an XML Schema document. toXMLString
 * emits the current default between name tags. Equality and hashing ignore the default.
 */
package de.braveto.bpng.client.log.aiChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class NameElement implements SchemaElementInterface {

	private int maxOccur = 1;
	private final String name = "name";
	/**
	 * Initial value Analog, which toXMLString outputs as <name>Analog</name>. The string goes into
	 * the tags unchanged.
	 */
	private String defaultVal = "Analog";
	private final String xPathToCheckElement = "//xs:complexType[@name='analogChannelConfig']/xs:sequence/xs:element[@name='name']";
	private final String xPathToReadDefaultValue = "//xs:complexType[@name='analogChannelConfig']/xs:sequence/xs:element[@name='name']/@default";
    private String XSDVersion = "1.0.0";

	public NameElement() {
	}

    @Override
	public int getMaxOccur() {
		return maxOccur;
	}

    @Override
	public void setMaxOccur(int maxOccur) {
		this.maxOccur = maxOccur;
	}

    @Override
	public String getName() {
		return name;
	}

	public String getDefaultValue() {
		return defaultVal;
	}

	public void setDefaultValue(String defaultVal)
	{
		this.defaultVal = defaultVal;
	}

    @Override
	public String getXPathToCheckElement() {
		return xPathToCheckElement;
	}

    @Override
	public String getXPathToReadDefaultValue() {
		return xPathToReadDefaultValue;
	}

    @Override
	public ElementType getType() {
		return ElementType.STRING_ELEMENT;
	}

    @Override
	public String toXMLString() {
		return "<" + name + ">" + defaultVal + "</" + name + ">";
	}

    /**
     * The default string is not compared, so instances with different names stored as defaults are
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
        final NameElement other = (NameElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same seed 7 and multiplier 37 as DirectionElement. The differing name strings
        // give the two types different results for equal maxOccur.
        int hash = 7;
        hash = 37 * hash + this.maxOccur;
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }
    public String getXSDVersion() {
        return XSDVersion;
    }
}
