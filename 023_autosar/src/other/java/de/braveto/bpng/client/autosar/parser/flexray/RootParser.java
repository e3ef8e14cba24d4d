/*
 * Top-level parser for the AUTOSAR element. It holds the child parsers handed to its constructor
 * and reads the xmlns attribute of the start element into the Autosar result.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.Autosar;
import de.braveto.bpng.client.autosar.parser.internal.AutosarStreamElement;
import de.braveto.bpng.client.autosar.parser.internal.Parser;
import de.braveto.bpng.client.autosar.parser.internal.Path;

public class RootParser implements Parser<Autosar> {

  /**
   * The varargs array is stored as given, without a copy.
   */
  private final Parser[] children;

  public RootParser(final Parser... children) {
    this.children = children;
  }

  @Override
  public Parser[] createChildren() {
    // Returns the same array on every call, whereas the other parsers build a new one each time,
    // so changes to it are seen by later callers.
    return children;
  }

  @Override
  public String getStartElement() {
    return "AUTOSAR";
  }

  @Override
  public void handleStreamElement(final AutosarStreamElement reader, final Path startElementPath, final Autosar resultObject) {
    // The AUTOSAR start element contains attributes containing some general information for the file
    if (reader.containsAttributeForPath(startElementPath)) {
      // Only xmlns is read; other attributes of the start element are ignored.
      resultObject.setXmlns(reader.getAttributeValue("xmlns", true));
    }
  }

  @Override
  public Class<Autosar> getResultClass() {
    return Autosar.class;
  }

}
