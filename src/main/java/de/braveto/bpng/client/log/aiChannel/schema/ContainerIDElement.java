/*
 * Describes the containerID element of the analogChannelConfig complex type as a long-valued
 * element. It carries an occurrence count, a mutable default and a schema version string. Its
 * XPath expressions find the element declaration and its default attribute in an XML Schema
 * document. toXMLString writes the current default in decimal. Equality and hashing use only name
 * and maxOccur.
 */
package de.braveto.bpng.client.log.aiChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ContainerIDElement implements SchemaElementInterface {

	private int maxOccur = 1;
	private final String name = "containerID";
	/**
	 * A long is needed because 4294967295 is above Integer.MAX_VALUE (2147483647), so an int could
	 * not hold it. Until setDefaultValue replaces it, toXMLString gives
	 * <containerID>4294967295</containerID>.
	 */
	private long defaultVal = 4294967295L;
	private final String xPathToCheckElement = "//xs:complexType[@name='analogChannelConfig']/xs:sequence/xs:element[@name='containerID']";
	private final String xPathToReadDefaultValue = "//xs:complexType[@name='analogChannelConfig']/xs:sequence/xs:element[@name='containerID']/@default";
    private String XSDVersion = "1.0.0";

	public ContainerIDElement() {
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

	public long getDefaultValue() {
		return defaultVal;
	}

	public void setDefaultValue(long defaultVal)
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
		// LONG_ELEMENT matches the long type of defaultVal and of getDefaultValue.
		return ElementType.LONG_ELEMENT;
	}

    @Override
	public String toXMLString() {
		return "<" + name + ">" + defaultVal + "</" + name + ">";
	}

    /**
     * defaultVal and XSDVersion are not compared, so two instances differing only in those are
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
        final ContainerIDElement other = (ContainerIDElement) obj;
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
        // Seed 3 with multiplier 83 over maxOccur and name, the same fields equals checks.
        int hash = 3;
        hash = 83 * hash + this.maxOccur;
        hash = 83 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }
    public String getXSDVersion() {
        return XSDVersion;
    }
}
