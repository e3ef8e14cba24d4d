/*
 * Describes the channelIDs element of the serial wake-up group and holds a list of channel ID
 * strings. Unlike its siblings it has no default-value path. Instead, a third XPath selects each
 * enumeration facet of the element's inline simple type, and the list is filled from outside
 * through the setter. Equality and hashing use only maxOccur and name, so the list contents never
 * affect them.
 */
package de.braveto.bpng.client.log.serialschema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class WakeupChannelIDsElement implements SchemaElementInterface {

  private int maxOccur;
  private final String name;
  private final String xPathToCheckElement;
  private final String xPathToReadChannelIdsList;
  /**
   * Starts empty. The setter replaces the reference and the getter returns this same object, so
   * changes a caller makes to the returned list show up here.
   */
  private ArrayList<String> channdelIdsList = new ArrayList<String>();
  private String XSDVersion = "1.0.0";

  public WakeupChannelIDsElement() {
    maxOccur = 1;
    name = "channelIDs";
    xPathToCheckElement = "//xs:complexType[@name='serialWakeUpGroup']/xs:sequence/xs:element[@name='channelIDs']";
    // Goes from the element declaration into its inline simpleType restriction and selects every
    // xs:enumeration node beneath it.
    xPathToReadChannelIdsList =
            "//xs:complexType[@name='serialWakeUpGroup']/xs:sequence/xs:element[@name='channelIDs']/xs:simpleType/xs:restriction/xs:enumeration";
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
    return "";
  }

  public String getXPathToReadChannelIdsList() {
    return xPathToReadChannelIdsList;
  }

  public ElementType getType() {
    return ElementType.INTEGER_ELEMENT;
  }

  public String toXMLString() {
    // Always emits an empty element, <channelIDs></channelIDs>, whatever the list holds.
    return "<" + name + ">" + "</" + name + ">";
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final WakeupChannelIDsElement other = (WakeupChannelIDsElement) obj;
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
    int hash = 5;
    hash = 97 * hash + this.maxOccur;
    hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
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

  /**
   * @return the channdelIdsList
   */
  public ArrayList<String> getChanndelIdsList() {
    return channdelIdsList;
  }

  /**
   * @param channdelIdsList the channdelIdsList to set
   */
  public void setChanndelIdsList(ArrayList<String> channdelIdsList) {
    this.channdelIdsList = channdelIdsList;
  }
}
