/*
 * Collects the numerator coefficients of a compu scale: each text matched at the V tag under the
 * numerator element is parsed as a double and passed to the CompuNumerator. It has no children and
 * reads nothing else.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.CompuNumerator;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class CompuNumeratorParser implements Parser<CompuNumerator>
{
   private final FIBEXTags tags;

   public CompuNumeratorParser(FIBEXTags tags)
   {
      this.tags = tags;
   }

   @Override
   public String getStartElement()
   {
      return tags.getTAG_COMPU_NUMERATOR();
   }

   @Override
   public Parser[] createChildren()
   {
      Parser[] children = {};
      return children;
   }

   @Override
   public void handleStreamElement(StreamElement reader, Path startElementPath,
         CompuNumerator resultObject) throws ParserReadingException
   {
      // addV is called once per matching V, in the order the reader delivers them, so texts "0"
      // then "0.5" pass 0.0 and then 0.5. Text that is not a number throws NumberFormatException.
      if (reader.containsTextForPath(startElementPath, tags.getTAG_V()))
      {
         resultObject.addV(Double.parseDouble(reader.getCurrentText()));
      }
   }

   @Override
   public Class<CompuNumerator> getResultClass()
   {
      return CompuNumerator.class;
   }
}
