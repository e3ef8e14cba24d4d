/*
 * Reads nothing itself for the dynamic part of a multiplexed PDU and leaves all content to its
 * child parsers for the segment position and the switched PDU instances. MultiplexerParser also
 * calls handleStreamElement directly with the multiplexer's dynamic part; that call has no effect
 * because the body is empty.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.DynamicPart;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class DynamicPartParser implements Parser<DynamicPart>
{
   private final FIBEXTags tags;

   public DynamicPartParser(FIBEXTags tags)
   {
      this.tags = tags;
   }

   @Override
   public String getStartElement()
   {
      return tags.getTAG_DYNAMIC_PART();
   }

   @Override
   public Parser[] createChildren()
   {
      Parser[] children = { new SegmentPositionParser(tags), new SwitchedPduInstanceParser(tags)};
      return children;
   }


   @Override
   public void handleStreamElement(StreamElement reader, Path startElementPath,
         DynamicPart resultObject) throws ParserReadingException
   {

   }

   @Override
   public Class<DynamicPart> getResultClass()
   {

      return DynamicPart.class;
   }
}
