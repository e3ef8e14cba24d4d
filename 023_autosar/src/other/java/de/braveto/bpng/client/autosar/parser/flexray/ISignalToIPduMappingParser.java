/*
 * Leaf parser for I-SIGNAL-TO-I-PDU-MAPPING elements. It reads the signal reference, the start
 * position as an int and the packing byte order. The two known byte-order tokens are translated
 * into ByteOrder values, and any other token is logged.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.ByteOrder;
import de.braveto.bpng.client.autosar.model.ISignalToIPduMapping;
import de.braveto.bpng.client.autosar.parser.internal.AutosarStreamElement;
import de.braveto.bpng.client.autosar.parser.internal.Parser;
import de.braveto.bpng.client.autosar.parser.internal.Path;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ISignalToIPduMappingParser implements Parser<ISignalToIPduMapping> {
  private static final Logger LOG = Logger.getLogger(ISignalToIPduMappingParser.class.getName());

  @Override
  public Parser[] createChildren() {
    return new Parser[0];
  }

  @Override
  public String getStartElement() {
    return "I-SIGNAL-TO-I-PDU-MAPPING";
  }

  @Override
  public Class<ISignalToIPduMapping> getResultClass() {
    return ISignalToIPduMapping.class;
  }

  @Override
  public void handleStreamElement(final AutosarStreamElement reader, final Path startElementPath, final ISignalToIPduMapping resultObject) {
    // The branches are exclusive, so one stream element sets at most one of the three fields.
    if (reader.containsTextForPath(startElementPath, "PACKING-BYTE-ORDER")) {
      final ByteOrder byteOrder;
      final String currentText = reader.getCurrentText();
      // A switch on a String throws NullPointerException if getCurrentText returns null.
      switch (currentText) {
        case "MOST-SIGNIFICANT-BYTE-FIRST":
          byteOrder = ByteOrder.MSB_FIRST;
          break;
        case "MOST-SIGNIFICANT-BYTE-LAST":
          byteOrder = ByteOrder.MSB_LAST;
          break;
        default:
          // Unknown tokens still reach the setter, so a later unknown value replaces an earlier
          // valid one with null. For example, MOST-SIGNIFICANT-BYTE-FIRST gives MSB_FIRST, while
          // LITTLE gives null plus a warning.
          byteOrder = null;
          LOG.log(Level.WARNING, "Unknown byte order \"{0}\" at \"{1}\"", new Object[] {currentText, reader.getXmlPath()});
      }
      resultObject.setPackingByteOrder(byteOrder);
    } else if (reader.containsTextForPath(startElementPath, "SIGNAL-REF")) {
      resultObject.setSignalRef(reader.getCurrentText());
    } else if (reader.containsTextForPath(startElementPath, "START-POSITION")) {
      // -1 is passed here, as for the base cycle in the frame-timing parser.
      resultObject.setStartPosition(reader.getCurrentTextAsInt(-1));
    }
  }
}
