/*
 * Describes the LINInterface child of a caller-named root element in an XSD. It holds a maximum
 * channel count (8 unless changed), the schema version it was set for, and two XPath queries built
 * once from the root tag: one finds the first LINInterface declaration, and the other reads its
 * maxOccurs attribute. toXMLString serializes the current count.
 */
package de.braveto.bpng.client.log.linschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * ************************************************************
 * Class Name: NumChannelsElement Class.java Description: This class represents
 * the LINInterface element that arranges the amount of possible LIN channels.
 * ============================================================
 */
public class NumChannelsElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private String XSDVersion;

    public NumChannelsElement(String docRootTag) {

        maxOccur = 8;
        name = "LINInterface";
        XSDVersion = "1.0.0"; // initialize element with version 1.0.0

        // docRootTag is placed inside a single-quoted predicate, so a tag containing a single
        // quote breaks the query; [1] selects only the first LINInterface declaration in the
        // sequence.
        xPathToCheckElement = String.format("//xs:element[@name='%s']/xs:complexType/xs:sequence/xs:element[@name='LINInterface'][1]", docRootTag);
        xPathToReadDefaultValue = String.format("//xs:element[@name='%s']/xs:complexType/xs:sequence/xs:element[@name='LINInterface'][1]/@maxOccurs", docRootTag);
    }

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    public String getName() {
        return name;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    @Override
    public String toXMLString() {
        // The count is the element's content, so maxOccur 8 yields
        // "<LINInterface>8</LINInterface>".
        return "<" + name + ">" + maxOccur + "</" + name + ">";
    }

    /**
     * Only maxOccur and name are compared; XSDVersion and the root-tag XPaths are ignored, so
     * instances built for different roots are equal when their counts match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final NumChannelsElement other = (NumChannelsElement) obj;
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
        // Uses the same two fields as equals, keeping the two consistent; for maxOccur 8 this step
        // gives 79*5+8 = 403.
        hash = 79 * hash + this.maxOccur;
        hash = 79 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }


	@Override
	public void setXSDVersion(String XSDVersion) {
		this.XSDVersion=XSDVersion;
	}

	@Override
	public String getXSDVersion() {
		return XSDVersion;
	}
}
//===**********************   end of class NumChannelsElement **********************===
