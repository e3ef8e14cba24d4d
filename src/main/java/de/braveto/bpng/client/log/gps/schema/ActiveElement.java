/*
 * Describes the schema's boolean "active" element of GPSConfiguration: the XPath expressions that
 * locate it and its default attribute, the default value read from there, a max occurrence and the
 * XSD version it belongs to. Equality and hash use only name and maxOccur, so two instances with
 * different defaults or versions compare equal.
 */
package de.braveto.bpng.client.log.gps.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * This class represents the active element in the config file.
 */
public class ActiveElement implements SchemaElementInterface {
    private int  maxOccur = 1;
    private final String name="active";
    private boolean defaultVal = false;
    /**
     * Selects the "active" element in the sequence of the GPSConfiguration complex type; the next
     * path selects that element's default attribute.
     */
    private final String xPathToCheckElement="//xs:element[@name='GPSConfiguration']/xs:complexType/xs:sequence/xs:element[@name='active']";
    private final String xPathToReadDefaultValue="//xs:element[@name='GPSConfiguration']/xs:complexType/xs:sequence/xs:element[@name='active']/@default";
    private String XSDVersion = "1.0.0";

    public ActiveElement() {
    }

    @Override  
    public int getMaxOccur(){
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur){
        this.maxOccur=maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(boolean defaultVal) {
        this.defaultVal= defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    @Override
    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.BOOL_ELEMENT;
    }

    /**
     * Compares the current Object to another ActiveElement object by considering  name, maxOccur
     * @param obj the reference object with which to compare.
     * @return <b>false</b> if this Object does not represent the same object
     */

    @Override
      public boolean equals(final Object obj) {
        if (obj == null) {
          return false;
         }
        if (getClass() != obj.getClass()) {
          return false;
        }
        final ActiveElement other = (ActiveElement) obj;
        // Default value and XSD version are not compared, so a list contains check finds the
        // element whatever its default.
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
     * @see #equals(Object)
     */
    @Override
    public int hashCode() {
      int hash = 7;
      // Uses the same two fields as equals, so equal objects get equal hashes.
      hash = 89 * hash + this.maxOccur;
      hash = 89 * hash + (this.name != null ? this.name.hashCode() : 0);
      return hash;
    }

    @Override
    public String toXMLString(){
        // Emits the default value, for a new instance "<active>false</active>".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public void setXSDVersion(final String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    @Override
    public String getXSDVersion() {
        return XSDVersion;
    }
}
