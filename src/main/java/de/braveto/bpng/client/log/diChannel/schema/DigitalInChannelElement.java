/*
 * Models the DigitalInChannel entry of the digitalInInterface complex type. Unlike the value
 * elements, it keeps no default. Its default-value XPath selects the declaration's maxOccurs
 * attribute, and toXMLString writes maxOccur itself, so the occurrence count is the element's
 * content. Equality and hashing use maxOccur and the name.
 */
package de.braveto.bpng.client.log.diChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class DigitalInChannelElement implements SchemaElementInterface{

  private int maxOccur = 1;
  private final String name = "DigitalInChannel";
  private final String xPathToCheckElement = "//xs:complexType[@name='digitalInInterface']/xs:sequence/xs:element[@name='DigitalInChannel']";
  private final String xPathToReadDefaultValue = "//xs:complexType[@name='digitalInInterface']/xs:sequence/xs:element[@name='DigitalInChannel']/@maxOccurs";
  private String XSDVersion = "1.0.0";

  public DigitalInChannelElement() {
  }

  @Override
  public int getMaxOccur() {
    return maxOccur;
  }

  /**
   * Sets the number that toXMLString writes; there is no range check, so 0 or a negative value is
   * written as it is.
   */
  @Override
  public void setMaxOccur(int maxOccur) {
    this.maxOccur = maxOccur;
  }

  @Override
  public String getName() {
    return name;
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
    return ElementType.INTEGER_ELEMENT;
  }

  /**
   * For maxOccur 4 this yields <DigitalInChannel>4</DigitalInChannel>.
   */
  @Override
  public String toXMLString() {
    return "<" + name + ">" + maxOccur + "</" + name + ">";
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final DigitalInChannelElement other = (DigitalInChannelElement) obj;
    if (this.maxOccur != other.maxOccur) {
      return false;
    }
    if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
      return false;
    }
    return true;
  }

  /**
   * With seed 3 and multiplier 13, maxOccur 1 gives 13*3+1 = 40 after the first step.
   */
  @Override
  public int hashCode() {
    int hash = 3;
    hash = 13 * hash + this.maxOccur;
    hash = 13 * hash + (this.name != null ? this.name.hashCode() : 0);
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
