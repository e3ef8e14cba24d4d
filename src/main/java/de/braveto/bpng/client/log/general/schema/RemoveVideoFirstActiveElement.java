package de.braveto.bpng.client.log.general.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 *This class represents the logger schema element "removeVideoFirst"
 * The element can occur once 
 * The value maybe true or false
 * The default value can be changed via the schema file. 
 * This element is used in the logger configuration
 */
public class RemoveVideoFirstActiveElement implements SchemaElementInterface {

    /**
     * Starts at one and may be overwritten by setMaxOccur. It is one of only two fields that take
     * part in equals and hashCode.
     */
    private int maxOccur=1;
    private final String name = "removeVideoFirst";
    /**
     * The built-in default is false until setDefaultValue replaces it.
     */
    private boolean defaultVal = false;
    /**
     * Both paths look only under the loggerConfig complex type's xs:all group.
     */
    private final String xPathToCheckElement = "//xs:complexType[@name='loggerConfig']/xs:all/xs:element[@name='removeVideoFirst']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='loggerConfig']/xs:all/xs:element[@name='removeVideoFirst']/@default";
    private String XSDVersion="1.0.0";

    /**
     * Default Constructor.
     * Does nothing. 
     */
    public RemoveVideoFirstActiveElement() {
    }
    
    /**
     * This method gives the information how often the element can occur in an xml 
     * Will be parsed out from the schema file 
     * @return occurrence of the element.
     */
    public int getMaxOccur() {
        return maxOccur;
    }
    
    /**
     * This method sets the  information how often the element can occur in an xml 
     * Will be parsed out from the schema file 
     * @param maxOccur occurrence of the element.
     */
    public void setMaxOccur(int maxOccur) {
        // The value is stored as given, with no validation.
        this.maxOccur = maxOccur;
    }

    /**
     * This method gets the name of the element
     * @return name of the element
     */
    @Override
    public String getName() {
        return name;
    }
    
    /**
     * This method gets the default value of the element
     * Will be parsed out from the schema file 
     * @return default value of the element
     */
    public boolean getDefaultValue() {
        return defaultVal;
    }

    /**
     * This method sets the default value of the element
     * Will be parsed out from the schema file
     * @param defaultVal default value of the element
     */
    public void setDefaultValue(boolean defaultVal) {
        this.defaultVal = defaultVal;
    }

    
    /**
     * This method gets the xpath to check if the element is available
     * in the schema file
     * @return xpath to check if the element is available
     */
    public String getXPathToCheckElement() {
        return this.xPathToCheckElement;
    }

    /**
     * This method gets  the xpath to read the default value
     * in the schema file
     * @return xpath to read the default value of the element 
     */
    public String getXPathToReadDefaultValue() {
        return this.xPathToReadDefaultValue;
    }

    /**
     * This method gets the element type of the element
     * @return the type of the element
     */
    public ElementType getType() {
        return ElementType.BOOL_ELEMENT;
    }

    public String toXMLString() {
        // Writes the current default, for example "<removeVideoFirst>false</removeVideoFirst>".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Comparing exact classes means subclasses never compare equal to this one.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final RemoveVideoFirstActiveElement other = (RemoveVideoFirstActiveElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // The name is a final constant, so only maxOccur can make two instances of this class
        // unequal.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 37 * hash + this.maxOccur;
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * This method sets the XSD version of the element  
     * @param xsdVersion xsdVersion of the element
     */
    public void setXSDVersion(String xsdVersion) {
        this.XSDVersion=xsdVersion;
    }
    
    /**
     * This method gets the XSD version of the element  
     * @return xsdVersion of the element
     */
    public String getXSDVersion() {
        return this.XSDVersion;
    }
}
