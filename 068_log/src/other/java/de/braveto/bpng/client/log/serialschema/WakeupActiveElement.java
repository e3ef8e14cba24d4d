/*
 * Describes one boolean schema element, the active flag of the serial wake-up group, so it can be
 * checked and read against an XSD. The constructor fixes the tag name and two XPath expressions.
 * One expression locates the element declaration, and the other selects its default attribute.
 * Callers can overwrite the default value and the occurrence limit, then render the element as an
 * XML fragment.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class WakeupActiveElement implements SchemaElementInterface {

  private int maxOccur;
  private final String name;
  private boolean defaultVal;
  private final String xPathToCheckElement;
  private final String xPathToReadDefaultValue;

  private String XSDVersion = "1.0.0";

  public WakeupActiveElement() {
    maxOccur = 1;
    name = "wakeUpActive";
    defaultVal = true;
    // Matches the declaration named active inside the sequence of the complexType
    // serialWakeUpGroup; the next path adds a step for its default attribute.
    xPathToCheckElement = "//xs:complexType[@name='serialWakeUpGroup']/xs:sequence/xs:element[@name='active']";
    xPathToReadDefaultValue = "//xs:complexType[@name='serialWakeUpGroup']/xs:sequence/xs:element[@name='active']/@default";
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

  public boolean getDefaultValue() {
    return defaultVal;
  }

  public void setDefaultValue(boolean defaultVal) {
    this.defaultVal = defaultVal;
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

  /**
   * Puts the current default into a single element, e.g. <wakeUpActive>true</wakeUpActive>
   * straight after construction.
   */
  public String toXMLString() {
    return "<" + name + ">" + defaultVal + "</" + name + ">";
  }

  /**
   * Only maxOccur and name are compared, so instances that differ only in defaultVal or XSDVersion
   * count as equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final WakeupActiveElement other = (WakeupActiveElement) obj;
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
    hash = 89 * hash + this.maxOccur;
    hash = 89 * hash + (this.name != null ? this.name.hashCode() : 0);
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
