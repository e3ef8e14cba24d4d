/*
 * Describes the AnalogChannel element declared in the sequence of the analogInterface complex
 * type. It is treated as a boolean element with a mutable default, an occurrence count and a
 * schema version string. Callers get the XPath of its declaration to check that it exists in an
 * XML Schema document. toXMLString wraps the current default in AnalogChannel tags. Equality and
 * hashing rest on name and maxOccur only.
 */
package de.braveto.bpng.client.log.aiChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class AnalogChannelElement implements SchemaElementInterface {

	/**
	 * Starts at 1 and can be changed by setMaxOccur. Because equals and hashCode use it, an
	 * instance must not have it changed while it sits in a hash-based collection.
	 */
	private int maxOccur = 1;
	private final String name = "AnalogChannel";
	/**
	 * Written out by toXMLString, so the initial true yields <AnalogChannel>true</AnalogChannel>.
	 */
	private boolean defaultVal = true;
	private final String xPathToCheckElement = "//xs:complexType[@name='analogInterface']/xs:sequence/xs:element[@name='AnalogChannel']";
	/**
	 * Identical to the check path, with no attribute step appended, so it selects the element
	 * declaration node itself.
	 */
	private final String xPathToReadDefaultValue = "//xs:complexType[@name='analogInterface']/xs:sequence/xs:element[@name='AnalogChannel']";
    private String XSDVersion = "1.0.0";

	public AnalogChannelElement() {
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
	public ElementType getType() {
		return ElementType.BOOL_ELEMENT;
	}

    @Override
	public String toXMLString() {
		return "<" + name + ">" + defaultVal + "</" + name + ">";
	}

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AnalogChannelElement other = (AnalogChannelElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    /**
     * Folds maxOccur and name with multiplier 13 from seed 3. These are the same two fields equals
     * compares, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 13 * hash + this.maxOccur;
        hash = 13 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
