/*
 * Leaf parser for I-SIGNAL elements that keeps only the SYSTEM-SIGNAL-REF text as a string
 * reference.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.ISignal;
import de.braveto.bpng.client.autosar.parser.internal.AutosarStreamElement;
import de.braveto.bpng.client.autosar.parser.internal.Parser;
import de.braveto.bpng.client.autosar.parser.internal.Path;

public class ISignalParser implements Parser<ISignal> {

  @Override
  public Parser[] createChildren() {
    // An empty array means no nested parsers.
    return new Parser[0];
  }

  @Override
  public Class<ISignal> getResultClass() {
    return ISignal.class;
  }

  @Override
  public String getStartElement() {
    return "I-SIGNAL";
  }

  @Override
  public void handleStreamElement(final AutosarStreamElement streamElement, final Path startElementPath, final ISignal iSignal) {
    if (streamElement.containsTextForPath(startElementPath, "SYSTEM-SIGNAL-REF")) {
      // Stored as raw text; it is not linked to a parsed SystemSignal here.
      iSignal.setSystemSignalRef(streamElement.getCurrentText());
    }
  }
}
