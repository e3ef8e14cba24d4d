/*
 * Fills an AbsolutelyScheduledTiming from the element named by the tags object's
 * absolutely-scheduled-timing tag, and has no child parsers. Each handleStreamElement call tests
 * the reader against three tags under the start path. Slot id and base cycle text are parsed as
 * decimal ints and stored directly. Cycle repetition text is parsed and then mapped through
 * CycleRepetition.fromInteger. Non-numeric text raises NumberFormatException out of the call.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.AbsolutelyScheduledTiming;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.common.flexray.CycleRepetition;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class AbsolutelyScheduledTimingParser implements Parser<AbsolutelyScheduledTiming>
{
   private final FIBEXTags tags;

   public AbsolutelyScheduledTimingParser(FIBEXTags tags)
   {
      this.tags = tags;
   }

   @Override
   public String getStartElement()
   {
      return tags.getTAG_ABSOLUTELY_SCHEDULED_TIMING();
   }

   @Override
   public Parser[] createChildren()
   {
      // Empty because slot id, base cycle and repetition are all matched as text under this
      // element's own path, so no nested parser is needed.
      Parser[] children = {};
      return children;
   }


   @Override
   public void handleStreamElement(StreamElement reader, Path startElementPath,
         AbsolutelyScheduledTiming resultObject) throws ParserReadingException
   {
      // Integer.parseInt accepts only an optional sign and decimal digits: text "12" gives slot id
      // 12, while an empty text or one with surrounding spaces throws NumberFormatException.
      if (reader.containsTextForPath(startElementPath, tags.getTAG_SLOT_ID()))
      {
         resultObject.setSlotId(Integer.parseInt(reader.getCurrentText()));
      }
      if (reader.containsTextForPath(startElementPath, tags.getTAG_BASE_CYCLE()))
      {
         resultObject.setBaseCycle(Integer.parseInt(reader.getCurrentText()));
      }
      if (reader.containsTextForPath(startElementPath, tags.getTAG_CYCLE_REPETITION()))
      {
         parseCycleRepetition(reader, resultObject);
      }
   }

   @Override
   public Class<AbsolutelyScheduledTiming> getResultClass()
   {

      return AbsolutelyScheduledTiming.class;
   }

   /**
    * Parses the current text as an int and lets CycleRepetition.fromInteger turn it into the model
    * value, so text "4" becomes fromInteger(4). The NumberFormatException is caught and thrown
    * again unchanged, so callers see the same exception as for the other fields.
    */
   private void parseCycleRepetition(StreamElement streamElement,
         AbsolutelyScheduledTiming resultObject) throws NumberFormatException
   {
      int cycleRepetition;
      try
      {

         cycleRepetition = Integer.parseInt(streamElement.getCurrentText());
         resultObject.setCycleRepetition(CycleRepetition.fromInteger(cycleRepetition));
      }
      catch (NumberFormatException e)
      {
         throw e;
      }

   }
}
