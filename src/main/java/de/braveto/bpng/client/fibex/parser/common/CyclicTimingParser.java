/*
 * Fills a CyclicTiming from the cyclic-timing element by copying the text of its description tag
 * and nothing else. It has no child parsers, so any other content of the element is not read here.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.CyclicTiming;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class CyclicTimingParser implements Parser<CyclicTiming>
{
   private final FIBEXTags tags;

   public CyclicTimingParser(FIBEXTags tags)
   {
      this.tags = tags;
   }

   @Override
   public String getStartElement()
   {
      return tags.getTAG_CYCLIC_TIMING();
   }

   @Override
   public Parser[] createChildren()
   {
      Parser[] children = { };
      return children;
   }


   @Override
   public void handleStreamElement(StreamElement reader, Path startElementPath, CyclicTiming resultObject)
         throws ParserReadingException
   {
      // The description is stored exactly as getCurrentText delivers it, with no parsing, so
      // unlike the numeric fields in the sibling parsers it cannot raise NumberFormatException.
      if (reader.containsTextForPath(startElementPath,
            tags.getTAG_DESC()))
      {
         resultObject.setDescription(reader.getCurrentText());
      }
   }

   @Override
   public Class<CyclicTiming> getResultClass()
   {
      return CyclicTiming.class;
   }

}
