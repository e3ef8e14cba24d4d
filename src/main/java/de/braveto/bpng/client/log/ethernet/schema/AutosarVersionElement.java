/*
 * Holds the schema description of the AUTOSARVersion child of ethernetChannelConfig, a string
 * element whose default starts as "4.0" and can be replaced through setDefaultValue. The two XPath
 * strings are fixed at construction: one finds the element declaration and the other its default
 * attribute. maxOccur, the default and the XSD version, which starts at "1.0.0", all stay mutable
 * after construction.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class AutosarVersionElement implements SchemaElementInterface {

    private int maxOccur;
    private final String name;
    private String defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    //default XSD version = 1.0.0
    private String XSDVersion = "1.0.0";

    public AutosarVersionElement() {
        this.maxOccur = 1;
        this.name = "AUTOSARVersion";
        this.defaultVal = "4.0";
        this.xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='AUTOSARVersion']";
        // The trailing /@default selects the attribute holding the schema's default value rather
        // than the element declaration itself.
        this.xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='AUTOSARVersion']/@default";
    }

    @Override
    public int getMaxOccur() {
        return maxOccur;
    }

    @Override
    public void setMaxOccur(final int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(final String defaultVal) {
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
        // Characters such as < in the value are not escaped, and a null default is written as the
        // text null; with the constructor values the result is
        // <AUTOSARVersion>4.0</AUTOSARVersion>.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AutosarVersionElement other = (AutosarVersionElement) obj;
        // defaultVal and XSDVersion play no part in equality, so changing the default leaves
        // equals and hashCode unchanged.
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // This is seeded with 3 and multiplied by 47; with maxOccur 1 this step yields 47 * 3 + 1
        // = 142.
        hash = 47 * hash + this.maxOccur;
        hash = 47 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    @Override
    public void setXSDVersion(final String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    @Override
    public String getXSDVersion() {
        return XSDVersion;
    }
}
