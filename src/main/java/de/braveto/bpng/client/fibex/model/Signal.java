package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

/**
 * Signal definition; its length, value type and conversion come from the referenced coding.
 */
public class Signal implements Referrable {

  private String shortName;
  private String ID;
  private String description;
  /**
   * Only checked for presence here; it is not resolved to a coding.
   */
  private String codingRef;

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

  /**
   * A signal without a coding reference cannot be decoded and is treated as invalid.
   */
  @Override
  public boolean isValid() {
    // An empty string counts as missing, the same as null.
    return codingRef != null && !codingRef.isEmpty();
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getCodingRef() {
    return codingRef;
  }

  public void setCodingRef(String codingRef) {
    this.codingRef = codingRef;
  }
}
