package de.braveto.bpng.client.log.cascade.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

/**
 * FlexRay channel start element of schema file
 * 
 */
public class FlexRayChannelStartElement implements SchemaElementInterface
{
	/**
	 * Part of equality and hashing together with the name.
	 */
	private int maxOccur = 1;
	/**
	 * Capitalized, as for the CAN element; the XPaths must match this case exactly.
	 */
	private final String name = "FlexRayChannelStart";
	/**
	 * Replaced by the schema default whenever the element is found during parsing.
	 */
	private int defaultVal = 1;
	private final String xPathToCheckElement = "//xs:element[@name='CascadeConfiguration']" + "/xs:complexType/xs:all/xs:element[@name='FlexRayChannelStart']";
	private final String xPathToReadDefaultValue = "//xs:element[@name='CascadeConfiguration']" + "/xs:complexType/xs:all/xs:element[@name='FlexRayChannelStart']" + "/@default";
        /**
         * Reads the restriction that bounds the allowed values.
         */
        private final String xPathToGetRange = "//xs:element[@name='CascadeConfiguration']" + "/xs:complexType/xs:all/xs:element[@name='FlexRayChannelStart']" + "/xs:simpleType/xs:restriction";
        /**
         * Null until the parser sets it.
         */
        private TMPair<Integer, Integer> range = null;
        private String XSDVersion = "1.0.0";  

        /**
         * Get max occurrence
         * @return Max occurrence in schema
         */
	public int getMaxOccur ()
	{
		return maxOccur;
	}    

        /**
         * Set max occurrence
         * @param maxOccur Max occurrence in schema
         */
	public void setMaxOccur (int maxOccur)
	{
		this.maxOccur = maxOccur;
	}    

        /**
         * Get element name
         * @return Element name
         */	
	@Override
	public String getName ()
	{
		return name;
	}   

        /**
         * Get default value
         * @return Default value
         */	
	public int getDefaultValue ()
	{
		return defaultVal;
	}    

        /**
         * Set default value
         * @param defaultVal Default value
         */	
	public void setDefaultValue (int defaultVal)
	{
		this.defaultVal = defaultVal;
	}      
        
        /**
         * Get XPath to check element
         * @return XPath to check element
         */	        
	public String getXPathToCheckElement ()
	{
		return xPathToCheckElement;
	}   
	
        /**
         * Get XPath to read default value
         * @return XPath to read default value
         */	
	public String getXPathToReadDefaultValue ()
	{
		return xPathToReadDefaultValue;
	}       
        
        /**
         * Get XPath to read range
         * @return XPath to read range
         */
        public String getXPathToGetRange() {
            return xPathToGetRange;
        }

        /**
         * Set range
         * @param range Range read from schema
         */
        public void setRange(TMPair<Integer, Integer> range) {
            this.range = range;
        }
        
        /**
         * Get range
         * @return Range
         */
        public TMPair<Integer, Integer> getRange() {
            return range;
        }        

        /**
         * Get element type
         * @return Element type
         */	
	public ElementType getType ()
	{
		return ElementType.INTEGER_ELEMENT;
	}    

	
	/**
	 * Converts elements to XML String
	 * @return XML String
	 */
	public String toXMLString() 
	{
		// Example with the initial value: <FlexRayChannelStart>1</FlexRayChannelStart>.
		String XMLString = "<" + name + ">" + defaultVal + "</" + name + ">";
		
		return XMLString;
	}

        
        /**
         * Overrides the equals() method of class Object
         * @param obj Object to be compared
         * @return True if the argument is equal to this object
         *         Otherwise false
         */
	@Override public boolean equals (Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (getClass () != obj.getClass ())
		{
			return false;
		}
		
		final FlexRayChannelStartElement other = (FlexRayChannelStartElement) obj;
		
		// Only maxOccur and name take part; the default, range and version do not.
		if (this.maxOccur != other.maxOccur)
		{
			return false;
		}
		if ((this.name == null) ? (other.name != null) : !this.name.equals (other.name))
		{
			return false;
		}
		
		return true;
	}    

        @Override public int hashCode ()
	{
		// Built from the same fields as equals.
		int hash = 3;
		hash = 59 * hash + this.maxOccur;
		hash = 59 * hash + (this.name != null ? this.name.hashCode () : 0);
		
		return hash;
	}

    /**
     * Set by the schema file to the parsed version, or to the current config version when that one
     * is unsupported.
     */
    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }   
}
