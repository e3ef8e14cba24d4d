/*
 * Fills a Multiplexer from a multiplexed-PDU element by forwarding each reader event to three
 * parsers it owns: switch, static part and dynamic part. Each one gets the matching sub-object of
 * the Multiplexer and the multiplexer's own start path. It returns no children, so these parts are
 * reached only through that direct forwarding. Finally it reads the extended-addressing attribute.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.Multiplexer;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class MultiplexerParser implements Parser<Multiplexer>
{
   private final FIBEXTags tags;
   /**
    * The three part parsers are built once in the constructor with the same tags and are reused on
    * every handleStreamElement call.
    */
   private final SwitchParser switchParser;
   private final StaticPartParser staticPartParser;
   private final DynamicPartParser dynamicPartParser;

   public MultiplexerParser(FIBEXTags tags)
   {
      this.tags = tags;
      this.switchParser = new SwitchParser(tags);
      this.staticPartParser = new StaticPartParser(tags);
      this.dynamicPartParser = new DynamicPartParser(tags);
   }

   @Override
   public String getStartElement()
   {
      return tags.getTAG_MULTIPLEXED_I_PDU();
   }

   @Override
   public Parser[] createChildren()
   {
      return new Parser[0];
   }


   @Override
   public void handleStreamElement(StreamElement reader, Path startElementPath, Multiplexer resultObject)
         throws ParserReadingException
   {
      // The sub-parsers receive the multiplexer's path, not a path of their own element, so they
      // match their tags relative to the multiplexed-PDU element.
      switchParser.handleStreamElement(reader, startElementPath, resultObject.getSwitsch());
      staticPartParser.handleStreamElement(reader, startElementPath, resultObject.getStaticPart());
      dynamicPartParser.handleStreamElement(reader, startElementPath, resultObject.getDynamicPart());
      
      if (reader.containsAttributeForPath(startElementPath))
      {
         // Boolean.parseBoolean gives true only for "true" in any letter case; any other value,
         // including null, gives false.
         resultObject.setExtendedAddressing(Boolean.parseBoolean(
               reader.getAttributeValue(tags.getATTR_EXTENDED_ADDRESSING(), true)));
      }
   }

   @Override
   public Class<Multiplexer> getResultClass()
   {

      return Multiplexer.class;
   }
}
