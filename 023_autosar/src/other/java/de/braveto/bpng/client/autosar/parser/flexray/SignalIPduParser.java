/*
 * Parser for SIGNAL-I-PDU elements that reads nothing itself and hands each
 * I-SIGNAL-TO-I-PDU-MAPPING inside to a child parser.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.SignalIPdu;
import de.braveto.bpng.client.autosar.parser.internal.AutosarStreamElement;
import de.braveto.bpng.client.autosar.parser.internal.Parser;
import de.braveto.bpng.client.autosar.parser.internal.Path;

public class SignalIPduParser implements Parser<SignalIPdu> {

  @Override
  public Parser[] createChildren() {
    // A fresh mapping parser is created on each call.
    return new Parser[] {new ISignalToIPduMappingParser()};
  }

  @Override
  public String getStartElement() {
    return "SIGNAL-I-PDU";
  }

  /**
   * The PDU takes no fields of its own; all its content comes from the child parser.
   */
  @Override
  public void handleStreamElement(final AutosarStreamElement reader, final Path startElementPath, final SignalIPdu resultObject) {
  }

  @Override
  public Class<SignalIPdu> getResultClass() {
    return SignalIPdu.class;
  }

}
