/*
 * Maps the channel element onto a Channel without reading any of its own text or attributes. All
 * of its content comes from the two child parsers, one for PDU triggerings and one for frame
 * triggerings.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.Channel;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class ChannelParser implements Parser<Channel>
{
   private final FIBEXTags tags;

   public ChannelParser(FIBEXTags tags)
   {
      this.tags = tags;
   }

   @Override
   public String getStartElement()
   {
      return tags.getTAG_CHANNEL();
   }

   @Override
   public Parser[] createChildren()
   {
      // Each call builds fresh child parsers, both given the same tags instance, so nested
      // elements are matched with the same tag names as this one.
      Parser[] children = { new PduTriggeringParser(tags), new FrameTriggeringParser(tags) };
      return children;
   }


   @Override
   public void handleStreamElement(StreamElement reader, Path startElementPath, Channel resultObject)
         throws ParserReadingException
   {
      return;
   }

   @Override
   public Class<Channel> getResultClass()
   {

      return Channel.class;
   }
}
