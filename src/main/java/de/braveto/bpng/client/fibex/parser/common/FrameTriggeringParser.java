/*
 * Reads a FlexRay frame triggering: the id-ref of its frame reference and its numeric identifier
 * value. The absolutely scheduled timing inside is filled by AbsolutelyScheduledTimingParser. It
 * is one of the two child parsers that ChannelParser creates, and it receives that parser's tags
 * instance.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.FrameTriggering;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class FrameTriggeringParser implements Parser<FrameTriggering>
{
   private final FIBEXTags tags;

   public FrameTriggeringParser(FIBEXTags tags)
   {
      this.tags = tags;
   }

   @Override
   public String getStartElement()
   {
      return tags.getTAG_FLEXRAY_FRAME_TRIGGERING();
   }

   @Override
   public Parser[] createChildren()
   {
      Parser[] children = { new AbsolutelyScheduledTimingParser(tags) };
      return children;
   }


   @Override
   public void handleStreamElement(StreamElement reader, Path startElementPath, FrameTriggering resultObject)
         throws ParserReadingException
   {
      if (reader.containsAttributeForPath(startElementPath,
            tags.getTAG_FRAME_REF()))
      {
         resultObject.setFrameRef(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
      }
      // The identifier value is nested one level below identifier, so the path is extended with
      // "/" plus the identifier tag. Text "42" sets id 42, and non-numeric text throws
      // NumberFormatException.
      if (reader.containsTextForPath(
            startElementPath.concat("/" + tags.getTAG_IDENTIFIER()),
            tags.getTAG_IDENTIFIER_VALUE()))
      {
         resultObject.setId(Integer.parseInt(reader.getCurrentText()));
      }
   }

   @Override
   public Class<FrameTriggering> getResultClass()
   {

      return FrameTriggering.class;
   }
}
