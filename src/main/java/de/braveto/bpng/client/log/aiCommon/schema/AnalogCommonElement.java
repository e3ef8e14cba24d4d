/*
 * Models the AnalogCommon entry of the analogInterface complex type as a boolean schema element.
 * The object holds the XPath that locates that declaration, a default that starts as true and is
 * overwritten through setDefaultValue, an occurrence limit and a schema version. toXMLString turns
 * the current default into one XML element. Equality and the hash depend only on maxOccur and the
 * fixed name, so two instances with different defaults or versions compare equal.
 */
package de.braveto.bpng.client.log.aiCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class AnalogCommonElement implements SchemaElementInterface{

  private int maxOccur = 1;
  private final String name = "AnalogCommon";
  private boolean defaultVal = true;
  private final String xPathToCheckElement = "//xs:complexType[@name='analogInterface']/xs:sequence/xs:element[@name='AnalogCommon']";
  /**
   * Holds the same expression as xPathToCheckElement, so both getters select the element
   * declaration itself rather than an attribute of it.
   */
  private final String xPathToReadDefaultValue = "//xs:complexType[@name='analogInterface']/xs:sequence/xs:element[@name='AnalogCommon']";
  private String XSDVersion = "1.0.0";

  public AnalogCommonElement() {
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

  /**
   * With the starting default this yields <AnalogCommon>true</AnalogCommon>; concatenation prints
   * the boolean as true or false.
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
    final AnalogCommonElement other = (AnalogCommonElement) obj;
    if (this.maxOccur != other.maxOccur) {
      return false;
    }
    if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
      return false;
    }
    return true;
  }

  /**
   * Starting from 7 with maxOccur 1, the first step gives 71*7+1 = 498, and the second multiplies
   * by 71 again before adding the name's hash; int overflow wraps silently.
   */
  @Override
  public int hashCode() {
    int hash = 7;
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
