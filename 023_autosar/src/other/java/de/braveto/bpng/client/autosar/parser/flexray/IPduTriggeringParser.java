/*
 * Leaf parser for I-PDU-TRIGGERING elements that copies the I-PDU-REF text into the triggering.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.IPduTriggering;
import de.braveto.bpng.client.autosar.parser.internal.AutosarStreamElement;
import de.braveto.bpng.client.autosar.parser.internal.Parser;
import de.braveto.bpng.client.autosar.parser.internal.Path;

public class IPduTriggeringParser implements Parser<IPduTriggering> {

  @Override
  public Parser[] createChildren() {
    // No child parsers, so nested elements other than I-PDU-REF are not read.
    return new Parser[0];
  }

  @Override
  public Class<IPduTriggering> getResultClass() {
    return IPduTriggering.class;
  }

  @Override
  public String getStartElement() {
    return "I-PDU-TRIGGERING";
  }

  @Override
  public void handleStreamElement(final AutosarStreamElement streamElement, final Path startElementPath, final IPduTriggering iPduTriggering) {
    if (streamElement.containsTextForPath(startElementPath, "I-PDU-REF")) {
      // Stored as the raw string; no lookup of the referenced PDU happens here.
      iPduTriggering.setIPduRef(streamElement.getCurrentText());
    }
  }
}
