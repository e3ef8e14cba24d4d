/*
 * Fills an IncludedPdu from an included-PDU element: the id-ref of its PDU-triggering reference
 * and a complete-PDU flag. Included signals are handled by IncludedSignalsParser.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.IncludedPdu;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class IncludedPduParser implements Parser<IncludedPdu>
{
  private final FIBEXTags tags;

  public IncludedPduParser(FIBEXTags tags)
  {
    this.tags = tags;
  }

  @Override
  public String getStartElement()
  {
    return tags.getTAG_INCLUDED_PDU();
  }

  @Override
  public Parser[] createChildren()
  {
    Parser[] children = {new IncludedSignalsParser(tags)};
    return children;
  }


  @Override
  public void handleStreamElement(StreamElement reader, Path startElementPath,
      IncludedPdu resultObject) throws ParserReadingException
  {
    if (reader.containsAttributeForPath(startElementPath,
        tags.getTAG_PDU_TRIGGERING_REF()))
    {
      resultObject
          .setPduRef(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
    }
    // The text itself is not examined: whenever the reader holds text at the complete-PDU tag, the
    // flag is set to true, and this method never sets it to false.
    if (reader.containsTextForPath(startElementPath,
        tags.getTAG_COMPLETE_PDU()))
    {
      resultObject.setCompletePdu(true);
    }
  }

  @Override
  public Class<IncludedPdu> getResultClass()
  {
    return IncludedPdu.class;
  }
}
