/*
 * Model of a FIBEX frame with a short name, an identifier, a byte length and its PDU instances in
 * the order they were added; it is always valid.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class Frame implements Referrable {

  private String shortName;
  private String ID;
  private int byteLength;


  /**
   * Holds PduInstance objects, and the getter returns this list itself.
   */
  private final List<PduInstance> pduRefs = new ArrayList<PduInstance>();

  @Override
  public String getShortName() {
    return shortName;
  }

  @Override
  public void setShortName(String shortName) {
    this.shortName = shortName;
  }

  @Override
  public String getIdentifier() {
    return ID;
  }

  @Override
  public void setIdentifier(String identifier) {
    this.ID = identifier;
  }

  @Override
  public boolean isValid() {
    return true;
  }

  public int getByteLength() {
    return byteLength;
  }

  public void setByteLength(int byteLength) {
    this.byteLength = byteLength;
  }

  public List<PduInstance> getPduInstances() {
    return pduRefs;
  }

  @ParserXmlAdd
  public void addPduInstance(PduInstance pduInstance) {
    // Adding through the getter puts the instance into the same list that callers iterate.
    this.getPduInstances().add(pduInstance);
  }

}
