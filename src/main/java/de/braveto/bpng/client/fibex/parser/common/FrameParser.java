/*
 * Fills a Frame from a frame element: the frame-length text becomes the byte length, and PDU
 * instances placed in the frame are handled by the child PduIntanceParser.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.Frame;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class FrameParser implements Parser<Frame>
{
   private final FIBEXTags tags;

   public FrameParser(FIBEXTags tags)
   {
      this.tags = tags;
   }

   @Override
   public String getStartElement()
   {
      return tags.getTAG_FRAME();
   }

   @Override
   public Parser[] createChildren()
   {
      Parser[] children = { new PduIntanceParser(tags)};
      return children;
   }


   @Override
   public void handleStreamElement(StreamElement reader, Path startElementPath, Frame resultObject)
         throws ParserReadingException
   {
      if(reader.containsTextForPath(startElementPath, tags.getTAG_FRAME_LENGTH()))
      {
         // Integer.valueOf parses the same decimal forms as parseInt, so "8" gives a byte length
         // of 8; empty or non-numeric text throws NumberFormatException out of the call.
         resultObject.setByteLength(Integer.valueOf(reader.getCurrentText()));
      }
   }

   @Override
   public Class<Frame> getResultClass()
   {

      return Frame.class;
   }
}
