/*
 * Model of a frame triggering. It refers to a frame, holds the frame's absolutely scheduled
 * timings and carries a sender name, which FIBEXDB fills in from ECU output ports and the frame
 * builders read. It has no short name: the getter returns "" and the setter ignores its input.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class FrameTriggering implements Referrable {

  private String ID;
  private String frameRef;
  private final List<AbsolutelyScheduledTiming> absoluteScheduledTimingList = new ArrayList<AbsolutelyScheduledTiming>();

  /**
   * A numeric ID kept apart from the string identifier, which stays -1 until set.
   */
  private int identifier = -1;
  /**
   * Starts empty, and frame builders treat an empty name as an unknown sender.
   */
  private String senderName = "";

  @Override
  public String getShortName() {
    return "";
  }

  @Override
  public void setShortName(String shortName) {
  }

  @Override
  public String getIdentifier() {
    return ID;
  }

  @Override
  public void setIdentifier(String identifier) {
    this.ID = identifier;
  }

  @ParserXmlAdd
  public void addAbsolutelyScheduledTiming(AbsolutelyScheduledTiming absTiming) {
    this.absoluteScheduledTimingList.add(absTiming);
  }

  public List<AbsolutelyScheduledTiming> getAbsolutelyScheduledTimingList() {
    return absoluteScheduledTimingList;
  }

  @Override
  public boolean isValid() {
    // Valid when every timing is valid, so a triggering with no timings is valid as well.
    for (AbsolutelyScheduledTiming timing : absoluteScheduledTimingList) {
      if (!timing.isValid()) {
        return false;
      }
    }
    return true;
  }

  public String getFrameRef() {
    return frameRef;
  }

  public void setFrameRef(String frameRef) {
    this.frameRef = frameRef;
  }

  public AbsolutelyScheduledTiming getAbsolutelyScheduledTiming() {
    // Returns the first timing; ArrayList.get(0) throws IndexOutOfBoundsException on an empty
    // list, which is why the frame builders skip triggerings without timings.
    return absoluteScheduledTimingList.get(0);
  }

  public String getSenderName() {
    return senderName;
  }

  public void setSenderName(String senderName) {
    this.senderName = senderName;
  }

  public int getId() {
    return identifier;
  }

  public void setId(int identifier) {
    this.identifier = identifier;
  }

}
