/*
 * Models the name entry of the digitalInChannelConfig complex type as a string schema element
 * whose default starts as DigitalIn. The XPaths locate the element declaration and its @default
 * attribute. The setters store a default, an occurrence limit and a schema version. toXMLString
 * wraps the current default in a name tag. Equality and hashing use only maxOccur and the name,
 * not the default.
 */
package de.braveto.bpng.client.log.diChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class NameElement implements SchemaElementInterface{

  private int maxOccur = 1;
  private final String name = "name";
  private String defaultVal = "DigitalIn";
  private final String xPathToCheckElement = "//xs:complexType[@name='digitalInChannelConfig']/xs:sequence/xs:element[@name='name']";
  private final String xPathToReadDefaultValue = "//xs:complexType[@name='digitalInChannelConfig']/xs:sequence/xs:element[@name='name']/@default";
  private String XSDVersion = "1.0.0";

  public NameElement() {
  }

  @Override
  public int getMaxOccur() {
    return maxOccur;
  }

  @Override
  public void setMaxOccur(int maxOccur) {
    this.maxOccur = maxOccur;
  }

  @Override
  public String getName() {
    return name;
  }

  public String getDefaultValue() {
    return defaultVal;
  }

  /**
   * Accepts any string, including null, in which case toXMLString writes the text null; characters
   * such as < or & are inserted without escaping.
   */
  public void setDefaultValue(String defaultVal) {
    this.defaultVal = defaultVal;
  }

  @Override
  public String getXPathToCheckElement() {
    return xPathToCheckElement;
  }

  @Override
  public String getXPathToReadDefaultValue() {
    return xPathToReadDefaultValue;
  }

  @Override
  public ElementType getType() {
    return ElementType.STRING_ELEMENT;
  }

  /**
   * With the starting default this yields <name>DigitalIn</name>.
   */
  @Override
  public String toXMLString() {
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
    final NameElement other = (NameElement) obj;
    if (this.maxOccur != other.maxOccur) {
      return false;
    }
    if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
      return false;
    }
    return true;
  }

  /**
   * With seed 7 and multiplier 37, maxOccur 1 gives 37*7+1 = 260 after the first step.
   */
  @Override
  public int hashCode() {
    int hash = 7;
    hash = 37 * hash + this.maxOccur;
    hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
    return hash;
  }

  @Override
  public void setXSDVersion(String xsdVersion) {
    this.XSDVersion = xsdVersion;
  }

  @Override
  public String getXSDVersion() {
    return XSDVersion;
  }
}
