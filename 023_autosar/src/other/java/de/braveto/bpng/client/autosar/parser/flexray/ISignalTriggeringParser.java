/*
 * Leaf parser for I-SIGNAL-TRIGGERING elements that copies the SIGNAL-REF text into the
 * triggering's I-signal reference.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.ISignalTriggering;
import de.braveto.bpng.client.autosar.parser.internal.AutosarStreamElement;
import de.braveto.bpng.client.autosar.parser.internal.Parser;
import de.braveto.bpng.client.autosar.parser.internal.Path;

public class ISignalTriggeringParser implements Parser<ISignalTriggering> {

  @Override
  public Parser[] createChildren() {
    return new Parser[0];
  }

  @Override
  public Class<ISignalTriggering> getResultClass() {
    return ISignalTriggering.class;
  }

  @Override
  public String getStartElement() {
    return "I-SIGNAL-TRIGGERING";
  }

  @Override
  public void handleStreamElement(final AutosarStreamElement streamElement, final Path startElementPath,
                                  final ISignalTriggering iSignalTriggering) {
    // The mapping parser also reads an element named SIGNAL-REF, into setSignalRef. Each parser
    // checks it against its own start path, so the same name feeds different setters.
    if (streamElement.containsTextForPath(startElementPath, "SIGNAL-REF")) {
      iSignalTriggering.setISignalRef(streamElement.getCurrentText());
    }
  }
}
