/*
 * Maps an ECU instance element to an Ecu; its own handler reads nothing. The connectors inside it
 * are parsed by ConnectorParser, which in turn parses outputs. The tags instance passed in is
 * handed down unchanged to that child.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.Ecu;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class EcuParser implements Parser<Ecu>
{
   private final FIBEXTags tags;

   public EcuParser(FIBEXTags tags)
   {
      this.tags = tags;
   }

   @Override
   public String getStartElement()
   {
      return tags.getTAG_ECU_INSTANCE();
   }

   @Override
   public Parser[] createChildren()
   {
      Parser[] children = { new ConnectorParser(tags) };
      return children;
   }


   @Override
   public void handleStreamElement(StreamElement reader, Path startElementPath, Ecu resultObject)
         throws ParserReadingException
   {
   }

   @Override
   public Class<Ecu> getResultClass()
   {

      return Ecu.class;
   }
}
