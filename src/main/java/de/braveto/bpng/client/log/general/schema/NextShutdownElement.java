package de.braveto.bpng.client.log.general.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 *This class represents the logger schema element "nextShutdown"
 * The element can occure once 
 * The values maybe true or false.
 * The default value can be changed via the schema file. 
 * The element is used in the time span settings.
 * 
 */
public class NextShutdownElement implements SchemaElementInterface {

    /**
     * The element can occur once in an xml 
     * Will be parsed out from the schema file 
     */
    private int maxOccur=1;
    
    /**
     * The name of the element
     */
    private final String name = "nextShutdown";
    
    /**
     * The default value of the element
     * Will be parsed out from the schema file
     */
    private boolean defaultVal = false;
    
    /** 
     * This string representes the xpath to check if the element is available
     * in the schema file
     */
    private final  String xPathToCheckElement = "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='nextShutdown']";
    /** 
     * This string representes the xpath to read the default value
     * in the schema file
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='nextShutdown']/@default";
    
    /**
     * the schema version of this element
     */
    private String XSDVersion="1.0.0";

    /**
     * Default Constructor.
     * Does nothing. 
     */
    public NextShutdownElement() {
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
        // The value is stored as given, with no check for zero or negative values.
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
        // This overwrites the value that toXMLString later writes out.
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

    /**
     * This method marshals the data from the internal java data type in an xml format
     * @return xml representation of the internal java data type
     */
    public String toXMLString() {
        // Writes the current default value between tags named after the element, for example
        // "<nextShutdown>false</nextShutdown>". No escaping is needed because the content is only
        // ever "true" or "false".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    /**
     * {@inheritDoc} 
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Comparing exact classes means a subclass instance is never equal to this one, even with
        // the same fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final NextShutdownElement other = (NextShutdownElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // The name is a final constant, so in practice this check always passes between two
        // instances of this class. Only maxOccur can tell them apart.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    /**
     * {@inheritDoc} 
     */
    public int hashCode() {
        int hash = 7;
        hash = 67 * hash + this.maxOccur;
        hash = 67 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }
    /**
     * This method sets the XSD version of the element  
     * @param xsdVersion xsdVersion of the element
     */
    public void setXSDVersion(String xsdVersion) {
        // Any string is accepted, including null. The version is not part of equals or hashCode.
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
