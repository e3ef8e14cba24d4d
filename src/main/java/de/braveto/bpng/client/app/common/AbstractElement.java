/*
 * Holds the state shared by schema elements: maxOccur starting at 1, a default value and the XSD
 * version string, which getXSDVersionNumber wraps in a new TMVersionNumber on each call.
 * toXMLString wraps the default value in a tag named by getName. Equality rests on class, maxOccur
 * and name only, so the default value and version never affect equals or hashCode.
 */
package de.braveto.bpng.client.app.common;

import de.braveto.bpng.client.app.util.TMVersionNumber;

/**
 * Base for schema elements holding one default value of type T; subclasses give name, XPaths
 * and type.
 */
public abstract class AbstractElement<T> implements SchemaElementInterface {

    private int maxOccur = 1;
    private T defaultValue;
    private String xsdVersion = "1.0.0";

    @Override
    public int getMaxOccur() {
        return maxOccur;
    }

    @Override
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getXSDVersion() {
        return xsdVersion;
    }

    @Override
    public void setXSDVersion(String xsdVersion) {
        this.xsdVersion = xsdVersion;
    }

    public TMVersionNumber getXSDVersionNumber() {
        return new TMVersionNumber(xsdVersion);
    }

    @Override
    public String toXMLString() {
        // A null default is written as the text "null", and the value is inserted without XML
        // escaping.
        return "<" + getName() + ">" + defaultValue + "</" + getName() + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final AbstractElement<?> other = (AbstractElement<?>) obj;
        if (getMaxOccur() != other.getMaxOccur()) {
            return false;
        }
        // The name is compared null-safely, so two unnamed elements of the same class and maxOccur
        // are equal.
        return getName() == null ? other.getName() == null : getName().equals(other.getName());
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Mixes in the same fields as equals, so equal elements hash alike.
        hash = 13 * hash + getMaxOccur();
        hash = 13 * hash + (getName() != null ? getName().hashCode() : 0);
        return hash;
    }
}
