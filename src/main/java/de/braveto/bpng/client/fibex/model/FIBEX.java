package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.model.Validateable;

/**
 * Root element of a FIBEX document; it holds the document's version only.
 */
public class FIBEX implements Validateable {

  private String version;

  /**
   * Always valid, whether or not a version was set.
   */
  @Override
  public boolean isValid() {
    return true;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }
}
