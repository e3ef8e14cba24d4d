/*
 * Parser model for a group of included signal names, stored in a HashSet so duplicates collapse
 * and iteration does not follow insertion order. It has no name or identifier: the getters return
 * "" and the setters ignore input.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.HashSet;
import java.util.Set;

public class IncludedSignals implements Referrable {

  private final Set<String> includedSignals = new HashSet<String>();

  @Override
  public String getShortName() {
    return "";
  }

  @Override
  public void setShortName(String shortName) {
  }

  @Override
  public String getIdentifier() {
    return "";
  }

  @Override
  public void setIdentifier(String identifier) {
  }

  @Override
  public boolean isValid() {
    // A group with no signal names fails validation.
    return !includedSignals.isEmpty();
  }

  public Set<String> getIncludedSignals() {
    return includedSignals;
  }

  @ParserXmlAdd
  public void addIncludedSignal(String signal) {
    this.includedSignals.add(signal);
  }
  
}
