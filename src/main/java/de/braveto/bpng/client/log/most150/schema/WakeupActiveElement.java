/*
 * Describes the active flag of the most150WakeUpGroup complex type under the name wakeUpActive. It
 * holds XPath expressions for that element and its @default attribute, a boolean default and
 * maximum occurrence that callers may change, and an XSD version string. toXMLString writes the
 * current default under the wakeUpActive name. Equality and hashing consider only maxOccur and
 * name.
 */
package de.braveto.bpng.client.log.most150.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class WakeupActiveElement implements SchemaElementInterface {
    private int maxOccur = 1;
    private final String name = "wakeUpActive";
    private boolean defaultVal = true;
    /**
     * The schema element is named active inside the wake-up group, while getName and toXMLString
     * use wakeUpActive.
     */
    private final String xPathToCheckElement = "//xs:complexType[@name='most150WakeUpGroup']/xs:sequence/xs:element[" +
                                               "@name='active']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most150WakeUpGroup']/xs:sequence/xs:element[" +
                                                   "@name='active']/@default";
    private String XSDVersion = "1.0.0";

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(final int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(final boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.BOOL_ELEMENT;
    }

    public String toXMLString() {
        // With the starting value this yields <wakeUpActive>true</wakeUpActive>.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        // The class check keeps an instance from ever equalling an object of another element
        // class, even one with the same maxOccur.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WakeupActiveElement other = (WakeupActiveElement) obj;
        if (maxOccur != other.maxOccur) {
            return false;
        }
        if (name == null ? other.name != null : !name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // With maxOccur 1 the hash is 97*7+1 = 680 before the name's hash is added.
        hash = 97 * hash + maxOccur;
        hash = 97 * hash + (name != null ? name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(final String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
