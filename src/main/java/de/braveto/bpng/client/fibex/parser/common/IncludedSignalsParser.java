/*
 * Gathers the signal instances an included PDU carries: each signal-instance reference found under
 * the included-signal element adds its id-ref string to the IncludedSignals. It has no children
 * and is created by IncludedPduParser.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.IncludedSignals;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class IncludedSignalsParser implements Parser<IncludedSignals>
{
  private final FIBEXTags tags;

  public IncludedSignalsParser(FIBEXTags tags)
  {
    this.tags = tags;
  }

  @Override
  public String getStartElement()
  {
    return tags.getTAG_INCLUDED_SIGNAL();
  }

  @Override
  public Parser[] createChildren()
  {
    Parser[] children = {};
    return children;
  }

  @Override
  public void handleStreamElement(StreamElement reader, Path startElementPath,
      IncludedSignals resultObject) throws ParserReadingException
  {
    // Unlike the single-value setters in the sibling parsers, addIncludedSignal is called once per
    // matching reference, so one element can collect several ids, in the order the reader reaches
    // them.
    if (reader.containsAttributeForPath(startElementPath,
        tags.getTAG_SIGNAL_INSTANCE_REF()))
    {
      resultObject
          .addIncludedSignal(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
    }
  }

  @Override
  public Class<IncludedSignals> getResultClass()
  {
    return IncludedSignals.class;
  }
}
