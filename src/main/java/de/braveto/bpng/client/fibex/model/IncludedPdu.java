/*
 * Parser model for a PDU included by reference, either completely or through groups of included
 * signal names. It has no name or identifier of its own: both getters return "" and both setters
 * ignore their input.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class IncludedPdu implements Referrable {

  private String pduRef;
  private boolean completePdu;
  private final List<IncludedSignals> includedSignals = new ArrayList<IncludedSignals>();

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
    // Needs a non-empty reference plus either the complete flag or at least one signal group, so a
    // non-empty reference with completePdu false and no groups is invalid.
    return pduRef != null && !pduRef.isEmpty() && (completePdu || !includedSignals.isEmpty());
  }

  public String getPduRef() {
    return pduRef;
  }

  public void setPduRef(String pduRef) {
    this.pduRef = pduRef;
  }

  public boolean isCompletePdu() {
    return completePdu;
  }

  public void setCompletePdu(boolean completePdu) {
    this.completePdu = completePdu;
  }

  public List<IncludedSignals> getIncludedSignals() {
    return includedSignals;
  }

  @ParserXmlAdd
  public void addIncludedSignal(IncludedSignals includedSignal) {
    this.includedSignals.add(includedSignal);
  }
  
}
