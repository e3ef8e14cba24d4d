/*
 * Plain holder for a unit's short name, identifier and display name that fulfils the Referrable
 * contract without validating any of them.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

/**
 * Unit referenced by a compu method, with an optional display name.
 */
public class Unit implements Referrable {

  private String shortName;
  private String ID;
  private String displayName;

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
   * Returns true whatever fields are set, so a unit with a null name and identifier still counts
   * as valid.
   */
  @Override
  public boolean isValid() {
    return true;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }
}
