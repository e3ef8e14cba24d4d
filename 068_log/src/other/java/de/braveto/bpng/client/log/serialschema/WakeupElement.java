/*
 * Describes the wakeUp element of serialCommonConfig, whose relevant value is how often it may
 * occur. The constructor fixes the name and two XPaths. The second XPath reads the declaration's
 * maxOccurs attribute rather than a default value. maxOccur starts at 1, can be changed through
 * the setter, and drives both the XML output and equality.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class WakeupElement implements SchemaElementInterface {

  private int maxOccur;
  private final String name;
  private final String xPathToCheckElement;
  private final String xPathToReadDefaultValue;
  private String XSDVersion = "1.0.0";

  public WakeupElement() {
    maxOccur = 1;
    name = "wakeUp";
    xPathToCheckElement = "//xs:complexType[@name='serialCommonConfig']/xs:sequence/xs:element[@name='wakeUp']";
    // Selects the maxOccurs attribute, not @default, of the wakeUp declaration.
    xPathToReadDefaultValue = "//xs:complexType[@name='serialCommonConfig']/xs:sequence/xs:element[@name='wakeUp']/@maxOccurs";
  }

  public int getMaxOccur() {
    return maxOccur;
  }

  public void setMaxOccur(int maxOccur) {
    this.maxOccur = maxOccur;
  }

  @Override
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
    return ElementType.BOOL_ELEMENT;
  }

  public String toXMLString() {
    // Writes the occurrence count as text, e.g. <wakeUp>1</wakeUp> with the constructor's value.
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
    final WakeupElement other = (WakeupElement) obj;
    // Since maxOccur is compared, instances holding counts of 1 and 2 are unequal even though
    // their names match.
    if (this.maxOccur != other.maxOccur) {
      return false;
    }
    if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int hash = 7;
    hash = 67 * hash + this.maxOccur;
    hash = 67 * hash + (this.name != null ? this.name.hashCode() : 0);
    return hash;
  }

  /**
   * @param XSDVersion the XSDVersion to set
   */
  public void setXSDVersion(String XSDVersion) {
    this.XSDVersion = XSDVersion;
  }

  /**
   * @return the XSDVersion
   */
  public String getXSDVersion() {
    return XSDVersion;
  }
}
