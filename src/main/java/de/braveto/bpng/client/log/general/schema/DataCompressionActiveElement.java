package de.braveto.bpng.client.log.general.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Schema element to configure the compression of the raw data
 */
public class DataCompressionActiveElement implements SchemaElementInterface{

    /**
     * The occurrence of the element. Default value is 1.
     */
    private int maxOccur = 1;

    /**
     * Name of the element
     */
    private final String name = "traceFileCompression";

    /**
     * Default value.
     */
    private boolean defaultVal = false;

    /**
     * Xpath to check the element in a xsd file.
     */
    private final String xPathToCheckElement = "//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='traceFileCompression']";

    /**
     * Xpath to read the default value in a xsd file.
     */
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='traceFileCompression']/@default";

    /**
     * Version of the XSD file this element belongs to
     */
    private String XSDVersion = "1.0.0";

    /**
     * {@inheritDoc}
     */
    public int getMaxOccur() {
        return maxOccur;
    }

    /**
     * {@inheritDoc}
     */
    public void setMaxOccur( int maxOccur ){
        // This is part of equals and hashCode. Changing it on an instance stored in a hash-based
        // collection makes that instance unfindable.
        this.maxOccur = maxOccur;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // The element name is "traceFileCompression", not the class name. Both XPaths and
        // toXMLString use this name.
        return name;
    }

    /**
     * {@inheritDoc}
     */
    public boolean getDefaultValue() {
        return defaultVal;
    }

    /**
     * {@inheritDoc}
     */
    public void setDefaultValue( boolean defaultVal ){
        this.defaultVal = defaultVal;
    }

    /**
     * {@inheritDoc}
     */
    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    /**
     * {@inheritDoc}
     */
    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    /**
     * {@inheritDoc}
     */
    public ElementType getType() {
        // BOOL_ELEMENT matches the boolean default value and setter.
        return ElementType.BOOL_ELEMENT;
    }

    /**
     * {@inheritDoc}
     */
    public String toXMLString() {
        // Boolean concatenation writes "true" or "false", the lexical form xs:boolean accepts. The
        // default gives <traceFileCompression>false</traceFileCompression>.
        return "<" + this.name + ">" + this.defaultVal + "</" + this.name + ">";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DataCompressionActiveElement other = (DataCompressionActiveElement) obj;
        // Only maxOccur and name decide equality; the on/off value and XSDVersion are ignored.
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        int hash = 5;
        // With maxOccur 1: 67*5+1 = 336, then 67*336 = 22512 plus the name hash; int overflow
        // wraps.
        hash = 67 * hash + this.maxOccur;
        hash = 67 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * {@inheritDoc}
     */
    public void setXSDVersion(String XSDVersion){
        this.XSDVersion = XSDVersion;
    }

    /**
     * {@inheritDoc}
     */
    public String getXSDVersion(){
        return this.XSDVersion;
    }
}
