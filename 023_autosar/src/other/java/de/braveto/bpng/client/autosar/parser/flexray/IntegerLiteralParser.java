/*
 * Leaf parser for INTEGER-LITERAL elements that reads the VALUE text as a long into the literal.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.IntegerLiteral;
import de.braveto.bpng.client.autosar.parser.internal.AutosarStreamElement;
import de.braveto.bpng.client.autosar.parser.internal.Parser;
import de.braveto.bpng.client.autosar.parser.internal.Path;

public class IntegerLiteralParser implements Parser<IntegerLiteral> {

  @Override
  public Parser[] createChildren() {
    // No children: this parser is a leaf.
    return new Parser[0];
  }

  @Override
  public String getStartElement() {
    return "INTEGER-LITERAL";
  }

  @Override
  public void handleStreamElement(final AutosarStreamElement element, final Path startElementPath, final IntegerLiteral literal) {
    if (element.containsTextForPath(startElementPath, "VALUE")) {
      // 0L is the argument given to getCurrentTextAsLong. The value is kept as a long, unlike the
      // int fields of the FlexRay parsers.
      literal.setValue(element.getCurrentTextAsLong(0L));
    }
  }

  @Override
  public Class<IntegerLiteral> getResultClass() {
    return IntegerLiteral.class;
  }
}
