/*
 * Models the active flag of the digitalInChannelConfig complex type as a boolean schema element.
 * Its default starts as true, and the second XPath selects the @default attribute of the
 * declaration. The getters hand out the fixed name and XPaths; the setters store a default, an
 * occurrence limit and a schema version. toXMLString renders the current default, for example
 * <active>true</active>. Equality and hashing use only maxOccur and the name.
 */
package de.braveto.bpng.client.log.diChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ActiveElement implements SchemaElementInterface{

  private int maxOccur = 1;
  private final String name = "active";
  private boolean defaultVal = true;
  private final String xPathToCheckElement = "//xs:complexType[@name='digitalInChannelConfig']/xs:sequence/xs:element[@name='active']";
  private final String xPathToReadDefaultValue = "//xs:complexType[@name='digitalInChannelConfig']/xs:sequence/xs:element[@name='active']/@default";
  private String XSDVersion = "1.0.0";

  public ActiveElement() {
  }

  @Override
  public int getMaxOccur() {
    return maxOccur;
  }

  /**
   * Accepts any int without a range check; because the value feeds equals and hashCode, changing
   * it on an element already held in a hash-based collection breaks lookups.
   */
  @Override
  public void setMaxOccur(int maxOccur) {
    this.maxOccur = maxOccur;
  }

  @Override
  public String getName() {
    return name;
  }

  public boolean getDefaultValue() {
    return defaultVal;
  }

  public void setDefaultValue(boolean defaultVal) {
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
    return ElementType.BOOL_ELEMENT;
  }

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
    final ActiveElement other = (ActiveElement) obj;
    if (this.maxOccur != other.maxOccur) {
      return false;
    }
    if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
      return false;
    }
    return true;
  }

  /**
   * Seeded with 5 rather than 7: for maxOccur 1 the first step gives 71*5+1 = 356.
   */
  @Override
  public int hashCode() {
    int hash = 5;
    hash = 71 * hash + this.maxOccur;
    hash = 71 * hash + (this.name != null ? this.name.hashCode() : 0);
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
