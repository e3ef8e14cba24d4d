/*
 * Models the containerID entry of digitalInChannelConfig as a long-valued schema element. It holds
 * the XPaths to the element declaration and its @default attribute, a mutable default, an
 * occurrence limit and a schema version. toXMLString writes the current default. Equality and
 * hashing use only maxOccur and the name, so the default has no effect on them.
 */
package de.braveto.bpng.client.log.diChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class ContainerIDElement implements SchemaElementInterface{

  private int maxOccur = 1;
  private final String name = "containerID";
  /**
   * 4294967295 is above Integer.MAX_VALUE (2147483647), so the field must be a long and the
   * literal needs the L suffix, matching the LONG_ELEMENT type.
   */
  private long defaultVal = 4294967295L;
  private final String xPathToCheckElement = "//xs:complexType[@name='digitalInChannelConfig']/xs:sequence/xs:element[@name='containerID']";
  private final String xPathToReadDefaultValue = "//xs:complexType[@name='digitalInChannelConfig']/xs:sequence/xs:element[@name='containerID']/@default";
  private String XSDVersion = "1.0.0";

  public ContainerIDElement() {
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

  public long getDefaultValue() {
    return defaultVal;
  }

  public void setDefaultValue(long defaultVal) {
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
    return ElementType.LONG_ELEMENT;
  }

  /**
   * With the starting default this yields <containerID>4294967295</containerID>.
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
    final ContainerIDElement other = (ContainerIDElement) obj;
    if (this.maxOccur != other.maxOccur) {
      return false;
    }
    if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
      return false;
    }
    return true;
  }

  /**
   * With seed 3 and multiplier 83, maxOccur 1 gives 83*3+1 = 250 after the first step.
   */
  @Override
  public int hashCode() {
    int hash = 3;
    hash = 83 * hash + this.maxOccur;
    hash = 83 * hash + (this.name != null ? this.name.hashCode() : 0);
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
