/*
 * Reads a coding element into a Coding: the value type comes from the encoding attribute of the
 * coded-type element, and the bit length from the text of its bit-length child. Compu methods
 * inside the coding are handed to a CompuMethodParser. An encoding that is absent or unknown falls
 * back to unsigned.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.fibex.model.Coding;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class CodingParser implements Parser<Coding>
{
   private final FIBEXTags tags;

   public CodingParser(FIBEXTags tags)
   {
      this.tags = tags;
   }

   @Override
   public String getStartElement()
   {
      return tags.getTAG_CODING();
   }

   @Override
   public Parser[] createChildren()
   {
      Parser[] children = { new CompuMethodParser(tags) };
      return children;
   }

   @Override
   public void handleStreamElement(StreamElement reader, Path startElementPath, Coding resultObject)
         throws ParserReadingException
   {
      // When the reader is at the coded-type element's attributes, the encoding attribute is read
      // with the flag false; a null result maps to UNSIGNED in getValueTypeFromXmlString.
      if (reader.containsAttributeForPath(startElementPath, tags.getTAG_CODED_TYPE()))
      {
         resultObject.setValueType(
               getValueTypeFromXmlString(reader.getAttributeValue(tags.getATTR_ENCODING(), false)));
      }
      // Bit length sits one level deeper, under coded-type, so the path is extended with "/" plus
      // the coded-type tag before matching; text "16" sets a bit length of 16.
      if (reader.containsTextForPath(
            startElementPath.concat("/" + tags.getTAG_CODED_TYPE()),
            tags.getTAG_BIT_LENGTH()))
      {
         resultObject.setBitLength(Integer.parseInt(reader.getCurrentText()));
      }

   }

   @Override
   public Class<Coding> getResultClass()
   {
      return Coding.class;
   }

   /**
    * Matches the encoding string exactly and case-sensitively: "IEEE-FLOATING-TYPE" gives
    * IEEE_DOUBLE and "SIGNED" gives SIGNED, while null, "UNSIGNED" and any other text, such as
    * lower-case "signed", give UNSIGNED.
    */
   private ValueType getValueTypeFromXmlString(String xmlString)
   {
      if (xmlString == null)
      {
         return ValueType.UNSIGNED;
      }

      switch (xmlString)
      {
         case "SIGNED":
            return ValueType.SIGNED;
         case "IEEE-FLOATING-TYPE":
            return ValueType.IEEE_DOUBLE;
         case "UNSIGNED":
            return ValueType.UNSIGNED;
         default:
            return ValueType.UNSIGNED;
      }
   }
}
