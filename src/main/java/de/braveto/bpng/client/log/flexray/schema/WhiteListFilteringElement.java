/*
 * Models the boolean schema element whiteListFiltering. Fixed XPath expressions find its
 * declaration under the flexRayChannelConfig complex type and that declaration's default
 * attribute. The class also keeps a default value and occurrence limit that callers may set.
 * toXMLString writes the current default as a single element, while equals and hashCode depend
 * solely on maxOccur and the constant name.
 */
package de.braveto.bpng.client.log.flexray.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class WhiteListFilteringElement implements SchemaElementInterface {

    /**
     * Defaults to 1; it feeds hashCode, so changing it while the object is a hash-collection key
     * changes its hash.
     */
    private int maxOccur = 1;
    private final String name = "whiteListFiltering";
    /**
     * Starts false; only getDefaultValue and toXMLString read it.
     */
    private boolean defaultVal = false;
    private final String xPathToCheckElement = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='whiteListFiltering']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='whiteListFiltering']/@default";
    private String XSDVersion = "1.0.0";

    public WhiteListFilteringElement() {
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

    public boolean getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }
    
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    public String toXMLString() {
        // A default of true gives <whiteListFiltering>true</whiteListFiltering>.
        String rtrn = "<" + name + ">" + defaultVal + "</" + name + ">";
        return rtrn;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires the exact same runtime class, so other element classes are never equal to this
        // one even with equal fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WhiteListFilteringElement other = (WhiteListFilteringElement) obj;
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
        // For maxOccur 1: 19 * 7 + 1 = 134, followed by 19 * 134 plus the name's hash.
        hash = 19 * hash + this.maxOccur;
        hash = 19 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return this.XSDVersion;
    }
}
