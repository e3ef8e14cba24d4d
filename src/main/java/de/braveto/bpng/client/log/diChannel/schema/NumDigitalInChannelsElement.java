/*
 * Models a count of digital input channels as an integer element named NumDigitalInChannel. Both
 * XPaths match those of DigitalInChannelElement: one locates the DigitalInChannel declaration and
 * the other its maxOccurs attribute. This ties the element to that declaration's occurrence limit
 * while its written tag uses its own name. toXMLString writes maxOccur, and equality and hashing
 * use maxOccur and the name.
 */
package de.braveto.bpng.client.log.diChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class NumDigitalInChannelsElement implements SchemaElementInterface {

  private int maxOccur = 1;
  /**
   * Differs from the DigitalInChannel element that the XPaths select; only toXMLString and getName
   * use it.
   */
  private final String name = "NumDigitalInChannel";
  private final String xPathToCheckElement = "//xs:complexType[@name='digitalInInterface']/xs:sequence/xs:element[@name='DigitalInChannel']";
  private final String xPathToReadDefaultValue = "//xs:complexType[@name='digitalInInterface']/xs:sequence/xs:element[@name='DigitalInChannel']/@maxOccurs";
  private String XSDVersion = "1.0.0";

  public NumDigitalInChannelsElement() {
  }

  public int getMaxOccur() {
    return maxOccur;
  }

  public void setMaxOccur(int maxOccur) {
    this.maxOccur = maxOccur;
  }

  public String getName() {
    return name;
  }

  public String getXPathToCheckElement() {
    return xPathToCheckElement;
  }

  public String getXPathToReadDefaultValue() {
    return xPathToReadDefaultValue;
  }

  public ElementType getType() {
    return ElementType.INTEGER_ELEMENT;
  }

  /**
   * For maxOccur 8 this yields <NumDigitalInChannel>8</NumDigitalInChannel>.
   */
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
    final NumDigitalInChannelsElement other = (NumDigitalInChannelsElement) obj;
    if (this.maxOccur != other.maxOccur) {
      return false;
    }
    if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
      return false;
    }
    return true;
  }

  /**
   * With seed 3 and multiplier 73, maxOccur 1 gives 73*3+1 = 220 after the first step.
   */
  @Override
  public int hashCode() {
    int hash = 3;
    hash = 73 * hash + this.maxOccur;
    hash = 73 * hash + (this.name != null ? this.name.hashCode() : 0);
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
