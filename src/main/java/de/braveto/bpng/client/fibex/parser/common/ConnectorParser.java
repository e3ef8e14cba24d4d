/*
 * Reads a connector element of an ECU into a Connector, keeping only the id-ref of its channel
 * reference. Outputs listed in the connector are parsed by an OutputParser built with the same
 * tags.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.Connector;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class ConnectorParser implements Parser<Connector>
{
   private final FIBEXTags tags;

   public ConnectorParser(FIBEXTags tags)
   {
      this.tags = tags;
   }

   @Override
   public String getStartElement()
   {
      return tags.getTAG_CONNECTOR();
   }

   @Override
   public Parser[] createChildren()
   {
      Parser[] children = { new OutputParser(tags) };
      return children;
   }

   @Override
   public void handleStreamElement(StreamElement reader, Path startElementPath, Connector resultObject)
         throws ParserReadingException
   {
      // The channel reference is matched as an attribute of the channel-ref child. Its id-ref is
      // stored as a string, so the connector holds the referenced id rather than a Channel object.
      if (reader.containsAttributeForPath(startElementPath,
            tags.getTAG_CHANNEL_REF()))
      {
         resultObject.setChannelRef(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
      }
   }

   @Override
   public Class<Connector> getResultClass()
   {
      return Connector.class;
   }
}
