package de.braveto.bpng.client.log.oem1.most25.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * This class represents wake up active xml schema element
 */
public class WakeupActiveElement implements SchemaElementInterface {

    private int maxOccur = 1;
    /**
     * Used only as the XML tag and for equality; the XPaths below look up the element named
     * active.
     */
    private final String name = "wakeUpActive";
    private boolean defaultVal = true;
    /**
     * Points at the active child of the most25WakeUpGroup type, which shares its local name with
     * the one in the keep awake group.
     */
    private final String xPathToCheckElement = "//xs:complexType[@name='most25WakeUpGroup']/xs:sequence/xs:element[@name='active']";
    /**
     * Reads the default attribute of that active element inside the wake up group.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='most25WakeUpGroup']/xs:sequence/xs:element[@name='active']/@default";
    private String XSDVersion ="1.0.0";
    
    /**
     * Getter for maxOccur parameter
     * @return maxOccur
     */
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * Setter for maxOccur parameter
     * @param maxOccur
     */
    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    /**
     * Getter for name of the element
     * @return name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Getter for default value of the element
     * @return defaultVal
     */
    public boolean getDefaultValue() {
        return defaultVal;
    }

    /**
     * Setter for default value of the element
     * @param defaultVal
     */
    public void setDefaultValue(boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    /**
     * Getter for XPath to check the element
     * @return xPathToCheckElement
     */
    public String  getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    /**
     * Getter for XPath to read default value of the element
     * @return xPathToReadDefaultValue
     */
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    /**
     * Getter for type of the element
     * @return ElementType
     */
    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    /**
     * Getter for XML string of the default value
     * @return xml component as string
     */
    public String  toXMLString(){
        // Writes the wakeUpActive tag, for example <wakeUpActive>true</wakeUpActive>, not the
        // schema name active.
        return "<"+name+">"+defaultVal+"</"+name+">";
    }

    /**
     * Equality ignores the default value and XSD version and compares only maxOccur and name.
     */
    @Override
    public boolean equals(Object obj) {
            if (obj == null) {
                    return false;
            }
            if (getClass() != obj.getClass()) {
                    return false;
            }
            final WakeupActiveElement other = (WakeupActiveElement) obj;
            if (this.maxOccur != other.maxOccur) {
                    return false;
            }
            if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
                    return false;
            }
            return true;
    }

    /**
     * Uses the same fields as equals, so equal instances always hash alike.
     */
    @Override
    public int hashCode() {
            int hash = 7;
            hash = 97 * hash + this.maxOccur;
            hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
            return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}
