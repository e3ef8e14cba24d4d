package de.braveto.bpng.client.log.general.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 *This class represents the logger schema element "postMarkerTime"
 * The element can occur once 
 * The value is an integer
 * The default value can be changed via the schema file. 
 * The element is used in the time span settings.
 * The unit is second.
 * 
 */
public class PostMarkerTimeElement implements SchemaElementInterface {

        /**
         * The element can occur once in an xml 
         * Will be parsed out from the schema file 
         */
        private int maxOccur=1;
        /**
         * The name of the element
         */
        private final String name = "postMarkerTime";
        /**
         * The default value of the element
         * Will be parsed out from the schema file
         */
        private int defaultVal = 600;
        /**
         * The unit of the element
         * Will be parsed out from the schema file
         */
        private String unit="s";
        /** 
         * This string representes the xpath to read the unit of the value
         * in the schema file
         */
        private final String xPtahToReadUnit = "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='postMarkerTime']/@tmng:unit";
        /** 
         * This string representes the xpath to check if the element is available
         * in the schema file
         */
        private final  String xPathToCheckElement = "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='postMarkerTime']";
        /** 
         * This string representes the xpath to read the default value
         * in the schema file
         */
        private final String xPathToReadDefaultValue = "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='postMarkerTime']/@default";
        
        /**
         * the schema version of this element
         */
        private String XSDVersion="1.0.0";

        /**
         * Default Constructor.
         * Does nothing. 
         */
        public PostMarkerTimeElement() {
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
        public int getDefaultValue() {
            return defaultVal;
        }
        /**
         * This method sets the default value of the element
         * Will be parsed out from the schema file
         * @param defaultVal default value of the element
         */
        public void setDefaultValue(int defaultVal) {
            // No range check is done here; any int, including zero or a negative value, is kept
            // and later written by toXMLString.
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
         * This method gets  the xpath to read the unit of the value
         * in the schema file
         * @return xpath to read the unit of the values 
         */
        public String getXPathToReadUnit() {
            // The path reads an attribute in the tmng namespace, so that prefix must be bound when
            // the path is evaluated.
            return this.xPtahToReadUnit;
        }
        /**
         * This method gets the element type of the element
         * @return the type of the element
         */
        public ElementType getType() {
            return ElementType.INTEGER_ELEMENT;
        }

        /**
         * This method marshals the data from the internal java data type in an xml format
         * @return xml representation of the internal java data type
         */
        public String toXMLString() {
            // Writes the current default as a bare integer, for example
            // "<postMarkerTime>600</postMarkerTime>". The unit is not written into the XML. A
            // negative value would be written with its minus sign.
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
            // Comparing exact classes means a subclass instance is never equal to this one.
            if (getClass() != obj.getClass()) {
                return false;
            }
            final PostMarkerTimeElement other = (PostMarkerTimeElement) obj;
            if (this.maxOccur != other.maxOccur) {
                return false;
            }
            // The name is a final constant, so this check always passes between two instances of
            // this class.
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
            int hash = 5;
            hash = 47 * hash + this.maxOccur;
            hash = 47 * hash + (this.name != null ? this.name.hashCode() : 0);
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
        
        /**
         * This method returns the unit of the value
         * @return unit of the value
         */
        public String getUnit() {
            return this.unit;
        }
        
        /**
         * This method sets the unit of the value
         * @param unit unit of the value
         */
        public void setUnit(String unit) {
             // The unit defaults to "s". It is stored as given, and nothing here converts
             // defaultVal when the unit changes.
             this.unit=unit;
        }
    }
