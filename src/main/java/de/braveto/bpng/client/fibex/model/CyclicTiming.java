package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.model.Validateable;

/**
 * Cyclic timing of a frame triggering, of which only the description is kept.
 */
public class CyclicTiming implements Validateable {

  private String description;

  @Override
  public boolean isValid() {
    // Valid even when the description is null.
    return true;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
