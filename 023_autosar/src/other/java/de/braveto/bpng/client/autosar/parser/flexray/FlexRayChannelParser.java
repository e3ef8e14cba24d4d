/*
 * Parser for FLEXRAY-PHYSICAL-CHANNEL elements that reads no fields itself; its content comes only
 * from three child parsers for frame, I-PDU and I-signal triggerings.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.FlexRayChannel;
import de.braveto.bpng.client.autosar.parser.internal.AutosarStreamElement;
import de.braveto.bpng.client.autosar.parser.internal.Parser;
import de.braveto.bpng.client.autosar.parser.internal.Path;

/**
 * Package-private, so only code in this package, such as FlexRayClusterParser, can create it.
 */
class FlexRayChannelParser implements Parser<FlexRayChannel> {

  @Override
  public Parser[] createChildren() {
    // A new array and new child parsers are built on every call.
    return new Parser[] {
        new FlexRayFrameTriggeringParser(),
        new IPduTriggeringParser(),
        new ISignalTriggeringParser()
    };
  }

  @Override
  public String getStartElement() {
    return "FLEXRAY-PHYSICAL-CHANNEL";
  }

  @Override
  public Class<FlexRayChannel> getResultClass() {
    return FlexRayChannel.class;
  }

  @Override
  public void handleStreamElement(final AutosarStreamElement reader, final Path startElementPath, final FlexRayChannel resultObject) {

  }
}
