/*
 * Models the samplingInterval entry of the analogCommonConfig complex type as an integer schema
 * element whose default starts at 10000. Besides the paths to the element and its @default
 * attribute, it offers paths to the tmng:unit attribute and to the xs:restriction under the
 * element's simple type. Matching setters store a unit string and a range pair. No method here
 * reads the range or unit, so they are only kept for callers. toXMLString writes the current
 * default alone, without the unit, and equality and hashing ignore default, range, unit and
 * version.
 */
package de.braveto.bpng.client.log.aiCommon.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

public class SamplingIntervalElement implements SchemaElementInterface{

  private int maxOccur = 1;
  private final String name = "samplingInterval";
  private int defaultVal = 10000;
  private final String xPathToCheckElement = "//xs:complexType[@name='analogCommonConfig']/xs:sequence/xs:element[@name='samplingInterval']";
  private final String xPathToReadUnit = "//xs:complexType[@name='analogCommonConfig']/xs:sequence/xs:element[@name='samplingInterval']/@tmng:unit";
  private final String xPathToReadDefaultValue = "//xs:complexType[@name='analogCommonConfig']/xs:sequence/xs:element[@name='samplingInterval']/@default";
  private final String xPathToGetRange = "//xs:complexType[@name='analogCommonConfig']/xs:sequence/xs:element[@name='samplingInterval']/xs:simpleType/xs:restriction";
  /**
   * Stays null until setRange is called, so getRange returns null for a freshly built element.
   */
  private TMPair<Integer, Integer> range = null;
  /**
   * Changes only through setUnit; toXMLString never includes it.
   */
  private String unit = "\u00b5s";
  /**
   * Starts at 1.0.0 and changes only through setXSDVersion; apart from its getter, no method reads
   * it.
   */
  private String XSDVersion = "1.0.0";

  public SamplingIntervalElement() {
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

  public int getDefaultValue() {
    return defaultVal;
  }

  public void setDefaultValue(int defaultVal) {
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

  public String getXPathToGetRange() {
    return xPathToGetRange;
  }

  public String getXPathToGetUnit() {
    return xPathToReadUnit;
  }

  /**
   * Stores the given pair reference as is, with no check that it is non-null or ordered.
   */
  public void setRange(TMPair<Integer, Integer> range) {
    this.range = range;
  }

  public TMPair<Integer, Integer> getRange() {
    return range;
  }

  @Override
  public ElementType getType() {
    return ElementType.INTEGER_ELEMENT;
  }

  /**
   * With the starting default this yields <samplingInterval>10000</samplingInterval>.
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
    final SamplingIntervalElement other = (SamplingIntervalElement) obj;
    if (this.maxOccur != other.maxOccur) {
      return false;
    }
    if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
      return false;
    }
    return true;
  }

  /**
   * Same scheme as the other elements with multiplier 67: for maxOccur 1 the first step gives
   * 67*7+1 = 470.
   */
  @Override
  public int hashCode() {
    int hash = 7;
    hash = 67 * hash + this.maxOccur;
    hash = 67 * hash + (this.name != null ? this.name.hashCode() : 0);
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

  public String getUnit() {
    return unit;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }
}
