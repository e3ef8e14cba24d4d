/*
 * Leaf parser for BOOLEAN-LITERAL elements: it creates no children and copies the VALUE text,
 * converted by getCurrentTextAsBoolean, into the literal.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.BooleanLiteral;
import de.braveto.bpng.client.autosar.parser.internal.AutosarStreamElement;
import de.braveto.bpng.client.autosar.parser.internal.Parser;
import de.braveto.bpng.client.autosar.parser.internal.Path;

public class BooleanLiteralParser implements Parser<BooleanLiteral> {

  @Override
  public Parser[] createChildren() {
    // An empty array marks this parser as a leaf.
    return new Parser[0];
  }

  @Override
  public Class<BooleanLiteral> getResultClass() {
    return BooleanLiteral.class;
  }

  @Override
  public String getStartElement() {
    return "BOOLEAN-LITERAL";
  }

  @Override
  public void handleStreamElement(final AutosarStreamElement element, final Path startElementPath, final BooleanLiteral literal) {
    // Any other element under the literal is ignored.
    if (element.containsTextForPath(startElementPath, "VALUE")) {
      literal.setValue(element.getCurrentTextAsBoolean());
    }
  }
}
