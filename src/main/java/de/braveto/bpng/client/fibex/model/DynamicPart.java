/*
 * Parser model for a FIBEX dynamic part, a referrable element with a short name and identifier
 * that collects switched PDU instances and segment positions as the XML parser adds them.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class DynamicPart implements Referrable {

  private String shortName;
  private String ID;

  /**
   * Both lists fill in the order elements are added, and the getters return the lists themselves.
   */
  private final List<SwitchedPduInstance> switchedPduInstances = new ArrayList<SwitchedPduInstance>();

  private final List<SegmentPosition> segmentPositions = new ArrayList<SegmentPosition>();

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
    // Always valid, whatever the lists contain.
    return true;
  }

  public List<SwitchedPduInstance> getSwitchedPduInstances() {
    return switchedPduInstances;
  }

  public List<SegmentPosition> getSegmentPositions() {
    return segmentPositions;
  }

  /**
   * Children are added one at a time through these annotated methods rather than as whole lists.
   */
  @ParserXmlAdd
  public void addSwitchedPduInstace(SwitchedPduInstance switchedPduInstance) {
    this.switchedPduInstances.add(switchedPduInstance);
  }

  @ParserXmlAdd
  public void addSegmentPosition(SegmentPosition segmentPosition) {
    this.segmentPositions.add(segmentPosition);
  }

}
