/*
 * Leaf parser for SYSTEM-SIGNAL elements. It stores the data-type reference, the init-value
 * reference and the length from element texts. The DEST attribute of each reference element goes
 * into a separate field.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.SystemSignal;
import de.braveto.bpng.client.autosar.parser.internal.AutosarStreamElement;
import de.braveto.bpng.client.autosar.parser.internal.Parser;
import de.braveto.bpng.client.autosar.parser.internal.Path;

public class SystemSignalParser implements Parser<SystemSignal> {

  @Override
  public Parser[] createChildren() {
    return new Parser[0];
  }

  @Override
  public String getStartElement() {
    return "SYSTEM-SIGNAL";
  }

  @Override
  public Class<SystemSignal> getResultClass() {
    return SystemSignal.class;
  }

  /**
   * Declared final, so subclasses cannot change this mapping.
   */
  @Override
  public final void handleStreamElement(final AutosarStreamElement element, final Path systemSignalXmlPath, final SystemSignal systemSignal) {
    // Text checks come first in the else-if chain, so the attribute checks only run for stream
    // elements with no matching text. LENGTH passes 0 to getCurrentTextAsInt.
    if (element.containsTextForPath(systemSignalXmlPath, "DATA-TYPE-REF")) {
      systemSignal.setDataTypeRef(element.getCurrentText());
    } else if (element.containsTextForPath(systemSignalXmlPath, "INIT-VALUE-REF")) {
      systemSignal.setInitValueRef(element.getCurrentText());
    } else if (element.containsTextForPath(systemSignalXmlPath, "LENGTH")) {
      systemSignal.setLength(element.getCurrentTextAsInt(0));
    } else if (element.containsAttributeForPath(systemSignalXmlPath, "DATA-TYPE-REF")) {
      // Both reference elements carry an attribute named DEST, but each value goes into its own
      // field.
      systemSignal.setDataTypeDest(element.getAttributeValue("DEST", true));
    } else if (element.containsAttributeForPath(systemSignalXmlPath, "INIT-VALUE-REF")) {
      systemSignal.setInitValueDest(element.getAttributeValue("DEST", true));
    }
  }

}
