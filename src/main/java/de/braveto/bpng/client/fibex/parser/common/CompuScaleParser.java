/*
 * Fills a CompuScale from one compu-scale element. It reads the lower and upper limits as doubles,
 * the interval-type attribute of each limit, and a constant taken from the V or VT text inside
 * compu-const. Numerator coefficients nested in the scale go to a CompuNumeratorParser.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.CompuScale;
import de.braveto.bpng.client.fibex.model.IntervalType;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class CompuScaleParser implements Parser<CompuScale>
{
   private final FIBEXTags tags;

   public CompuScaleParser(FIBEXTags tags)
   {
      this.tags = tags;
   }

   @Override
   public String getStartElement()
   {
      return tags.getTAG_COMPU_SCALE();
   }

   @Override
   public Parser[] createChildren()
   {
      Parser[] children = { new CompuNumeratorParser(tags) };
      return children;
   }

   @Override
   public void handleStreamElement(StreamElement reader, Path startElementPath,
         CompuScale resultObject) throws ParserReadingException
   {

      // A limit element carries both text and an attribute, so each limit is tested twice: once
      // for its numeric value and once for its interval-type attribute.
      if (reader.containsTextForPath(startElementPath, tags.getTAG_LOWER_LIMIT()))
      {
         resultObject.setLowerLimit(Double.parseDouble(reader.getCurrentText()));
      }
      if (reader.containsAttributeForPath(startElementPath, tags.getTAG_LOWER_LIMIT()))
      {
         // Both limits use the same interval-type attribute name, so the preceding tag check alone
         // decides whether the lower or the upper setter receives the value.
         resultObject.setLowerLimitType(
               IntervalType.fromXmlValue(
                     reader.getAttributeValue(tags.getATTR_INTERVAL_TYPE(), true)));
      }
      if (reader.containsTextForPath(startElementPath, tags.getTAG_UPPER_LIMIT()))
      {
         resultObject.setUpperLimit(Double.parseDouble(reader.getCurrentText()));
      }
      if (reader.containsAttributeForPath(startElementPath, tags.getTAG_UPPER_LIMIT()))
      {
         resultObject.setUpperLimitType(
               IntervalType.fromXmlValue(
                     reader.getAttributeValue(tags.getATTR_INTERVAL_TYPE(), true)));
      }
      // V and VT constants both live under compu-const, so the path is extended by that tag.
      // Either one is stored as plain text through the same setter, with no numeric parsing.
      if (reader.containsTextForPath(
            startElementPath.concat("/" + tags.getTAG_COMPU_CONST()),
            tags.getTAG_V()))
      {
         resultObject.setConstant(reader.getCurrentText());
      }
      if (reader.containsTextForPath(
            startElementPath.concat("/" + tags.getTAG_COMPU_CONST()),
            tags.getTAG_VT()))
      {
         resultObject.setConstant(reader.getCurrentText());
      }
   }

   @Override
   public Class<CompuScale> getResultClass()
   {
      return CompuScale.class;
   }
}
