package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Validateable;

import java.util.ArrayList;
import java.util.List;

/**
 * Connector of an ECU to a channel; its outputs name the frame triggerings the ECU sends.
 */
public class Connector implements Validateable {

  private String channelRef;
  /**
   * Duplicates are kept in the order they were added.
   */
  private final List<Output> outputs = new ArrayList<>();

  /**
   * Always valid; a connector that only receives has no outputs and is kept as well.
   */
  @Override
  public boolean isValid() {
    return true;
  }

  public String getChannelRef() {
    return channelRef;
  }

  public void setChannelRef(String channelRef) {
    this.channelRef = channelRef;
  }

  public List<Output> getOutputs() {
    // The live list, not a copy.
    return outputs;
  }

  @ParserXmlAdd
  public void addOutput(Output output) {
    outputs.add(output);
  }
}
