/*
 * Describes the string element direction of the analogChannelConfig complex type. Its value comes
 * from the fixed attribute of the element declaration rather than from a default attribute. The
 * value is stored in defaultVal through setDefaultValue and placed between direction tags by
 * toXMLString. Equality uses only name and occurrence count.
 */
package de.braveto.bpng.client.log.aiChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class DirectionElement implements SchemaElementInterface {

	private int maxOccur = 1;
	private final String name = "direction";
	/**
	 * The initial string in is inserted unchanged by toXMLString, giving
	 * <direction>in</direction>. A null value would print as the text null.
	 */
	private String defaultVal = "in";
	private final String xPathToCheckElement = "//xs:complexType[@name='analogChannelConfig']/xs:sequence/xs:element[@name='direction']";
	private final String xPathToReadDefaultValue = "//xs:complexType[@name='analogChannelConfig']/xs:sequence/xs:element[@name='direction']/@fixed";
    private String XSDVersion = "1.0.0";

	public DirectionElement() {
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
		// STRING_ELEMENT matches the String type of defaultVal.
		return ElementType.STRING_ELEMENT;
	}

    @Override
	public String toXMLString() {
		return "<" + name + ">" + defaultVal + "</" + name + ">";
	}

    /**
     * Only maxOccur and name decide equality; the direction value itself is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DirectionElement other = (DirectionElement) obj;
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
