/*
 * Model of an ECU with a short name, an identifier and its connectors. FIBEXDB walks these
 * connectors to write the ECU's short name onto the frame triggerings it sends.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class Ecu implements Referrable {

  private String shortName;
  private String ID;
  private final List<Connector> connectors = new ArrayList<>();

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
    // An ECU with no connectors fails validation.
    return !connectors.isEmpty();
  }

  public List<Connector> getConnectors() {
    // Returns the list itself, so callers iterate the parsed connectors directly.
    return connectors;
  }

  @ParserXmlAdd
  public void addConnector(Connector connector) {
    connectors.add(connector);
  }
}
