/*
 * Describes the boolean element active inside the analogChannelConfig complex type. It holds the
 * element's name, its occurrence count, its current default and a schema version string. Two XPath
 * expressions locate the element declaration in an XML Schema document and its declared default
 * attribute. The default can then be stored through setDefaultValue and serialized by toXMLString.
 * Equality depends only on name and occurrence count.
 */
package de.braveto.bpng.client.log.aiChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ActiveElement implements SchemaElementInterface {

	private int maxOccur = 1;
	private final String name = "active";
	/**
	 * Starts as true and is replaced only through setDefaultValue. toXMLString writes it, so the
	 * initial value yields <active>true</active>.
	 */
	private boolean defaultVal = true;
	private final String xPathToCheckElement = "//xs:complexType[@name='analogChannelConfig']/xs:sequence/xs:element[@name='active']";
	private final String xPathToReadDefaultValue = "//xs:complexType[@name='analogChannelConfig']/xs:sequence/xs:element[@name='active']/@default";
    /**
     * Reached only through its getter and setter. It takes no part in equals, hashCode or
     * toXMLString.
     */
    private String XSDVersion = "1.0.0";

	public ActiveElement() {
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

	public boolean getDefaultValue() {
		return defaultVal;
	}

	public void setDefaultValue(boolean defaultVal)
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
	public ElementType getType()
	{
		return ElementType.BOOL_ELEMENT;
	}

    @Override
	public String toXMLString() {
		return "<" + name + ">" + defaultVal + "</" + name + ">";
	}

    /**
     * Compares only maxOccur and name, so defaultVal and XSDVersion are ignored. Two instances
     * with different defaults are therefore still equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ActiveElement other = (ActiveElement) obj;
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
        int hash = 5;
        hash = 71 * hash + this.maxOccur;
        hash = 71 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }
    public String getXSDVersion() {
        return XSDVersion;
    }
}
