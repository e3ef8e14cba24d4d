/*
 * Models the channelID entry of digitalInChannelConfig as an integer element with no default
 * attribute. getXPathToReadChannelIdsList exposes the path to the enumeration of the
 * digitalInChannelID simple type. Numbers stored through setChanndelIdsList drive toXMLString,
 * which writes only the first of them. Equality and hashing use only maxOccur and the name, not
 * the list.
 */
package de.braveto.bpng.client.log.diChannel.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

import java.util.ArrayList;

public class ChannelIDElement implements SchemaElementInterface {

  private int maxOccur = 1;
  private final String name = "channelID";
  /**
   * defaultVal is final and always 0; toXMLString writes the first entry of the channel ID list
   * instead, and 0 only when that list is null or empty.
   */
  private final int defaultVal = 0;
  private final String xPathToCheckElement = "//xs:complexType[@name='digitalInChannelConfig']/xs:sequence/xs:element[@name='channelID']";
  private final String xPathToReadChannelIdsList = "//xs:simpleType[@name='digitalInChannelID']/xs:restriction/xs:enumeration";
  /**
   * Starts empty, so the written value is 0 until a list is set; the setter stores the caller's
   * reference, so later changes to that list show up here.
   */
  private ArrayList<Integer> channdelIdsList = new ArrayList<Integer>();
  private String XSDVersion = "1.0.0";

  public ChannelIDElement() {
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

  @Override
  public String getXPathToCheckElement() {
    return xPathToCheckElement;
  }

  /**
   * No attribute path is given for this element's default; its values are taken from the
   * enumeration path below instead.
   */
  public String getXPathToReadDefaultValue() {
    return "";
  }

  public String getXPathToReadChannelIdsList() {
    return xPathToReadChannelIdsList;
  }

  public ElementType getType() {
    return ElementType.INTEGER_ELEMENT;
  }

  /**
   * With a stored list [3, 4, 5] this yields <channelID>3</channelID>.
   */
  public String toXMLString() {
    return "<" + name + ">" + getStartingValueOfChannelId() + "</" + name + ">";
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final ChannelIDElement other = (ChannelIDElement) obj;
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
    hash = 97 * hash + this.maxOccur;
    hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
    return hash;
  }

  public ArrayList<Integer> getChanndelIdsList() {
    return channdelIdsList;
  }

  public void setChanndelIdsList(ArrayList<Integer> channdelIdsList) {
    this.channdelIdsList = channdelIdsList;
  }

  /**
   * For a list [3, 4, 5] this returns 3, and a null or empty list returns 0; a null entry at index
   * 0 throws NullPointerException on unboxing.
   */
  public int getStartingValueOfChannelId() {
    if (channdelIdsList == null || channdelIdsList.isEmpty()) {
      return 0;
    }
    return channdelIdsList.get(0);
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
