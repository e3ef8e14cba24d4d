/*
 * Fills a CompuMethod from a compu-method element. The category text is converted with
 * CompuCategory.fromXMLString, and the unit reference is taken from the id-ref attribute of the
 * unit-ref element. Each compu scale inside is parsed by a CompuScaleParser, which in turn hands
 * numerators to CompuNumeratorParser.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.CompuCategory;
import de.braveto.bpng.client.fibex.model.CompuMethod;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class CompuMethodParser implements Parser<CompuMethod>
{
   private final FIBEXTags tags;

   public CompuMethodParser(FIBEXTags tags)
   {
      this.tags = tags;
   }

   @Override
   public String getStartElement()
   {
      return tags.getTAG_COMPU_METHOD();
   }

   @Override
   public Parser[] createChildren()
   {
      Parser[] children = { new CompuScaleParser(tags) };
      return children;
   }

   @Override
   public void handleStreamElement(StreamElement reader, Path startElementPath,
         CompuMethod resultObject) throws ParserReadingException
   {
      if (reader.containsTextForPath(startElementPath, tags.getTAG_CATEGORY()))
      {
         resultObject.setCategory(CompuCategory.fromXMLString(reader.getCurrentText()));
      }
      // The unit reference is an attribute of the unit-ref child, not text, so the attribute check
      // on that tag is used and the id-ref string is stored as given.
      if (reader.containsAttributeForPath(startElementPath, tags.getTAG_UNIT_REF()))
      {
         resultObject.setUnitRef(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
      }
   }

   @Override
   public Class<CompuMethod> getResultClass()
   {
      return CompuMethod.class;
   }
}
