/*
 * Describes the boolean MOST25 filter option that switches the message length limit on or off. It
 * keeps the element name, occurrence limit, default and schema version next to fixed XPath
 * expressions that find the element and its default attribute in an XSD. Values read from the
 * schema are stored through setDefaultValue and setXSDVersion; until then the default is false.
 */
package de.braveto.bpng.client.log.oem1.most25Filter.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * option in MOST25 Filter configuration
 *
 */
public class MEPMsgLengthLimitActiveElement implements SchemaElementInterface {

    private int maxOccur = 1;
    private final String name = "MEPMsgLengthLimitActive";
    private boolean defaultVal = false;
    private final String xPathToCheckElement = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLengthLimitActive']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLengthLimitActive']/@default";
    private String XSDVersion = "1.0.0";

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
        // Concatenating the boolean gives its text form, for example
        // <MEPMsgLengthLimitActive>false</MEPMsgLengthLimitActive> for a fresh instance.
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
        MEPMsgLengthLimitActiveElement other = (MEPMsgLengthLimitActiveElement) obj;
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
        hash = 89 * hash + this.maxOccur;
        hash = 89 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
