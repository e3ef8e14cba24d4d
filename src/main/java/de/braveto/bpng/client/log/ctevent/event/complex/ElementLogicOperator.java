/*
 * Models the AND or OR connective between operands of a complex event expression; NONE produces
 * empty text. The view uses single symbols padded with spaces, while the configuration uses
 * doubled symbols, so the two texts differ in length.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;

/**
 * Defines the logic operator AND/OR
 *
 */
public class ElementLogicOperator extends ElementBase implements ElementInterface
{

   public enum OperatorType
   {

      AND,
      OR,
      NONE
   };
   private OperatorType opType = OperatorType.NONE;

   /**
    * Creates a new LogicOperator
    *
    * @param position the position where this element is placed in the complete
    * view text
    * @param opType the kind of logic operator
    */
   public ElementLogicOperator(int position, OperatorType opType)
   {
      super(ElementBase.ElementType.ET_LOGIC, Color.BLACK);
      this.startIndexInView = position;
      // opType must be assigned before the end index is computed, since the view text depends on
      // it.
      this.opType = opType;
      // AND yields " & ", which is three characters, so position 5 ends at 8. NONE yields an empty
      // string, so the end index equals the start index.
      this.endIndexInView = this.startIndexInView + getViewTextSize();
   }

   public String getViewText()
   {
      StringBuilder retVal = new StringBuilder("");
      switch (opType)
      {
         case AND:
            retVal.append(" & ");
            break;
         case OR:
            retVal.append(" | ");
            break;
         case NONE:
            retVal.append("");
            break;
      }
      return retVal.toString();
   }

   public String getConfigText()
   {
      StringBuilder retVal = new StringBuilder("");
      // The config text is one character longer than the view text, for example " && " against " &
      // ". View offsets therefore don't map directly onto config text offsets.
      switch (opType)
      {
         case AND:
            retVal.append(" && ");
            break;
         case OR:
            retVal.append(" || ");
            break;
         case NONE:
            retVal.append("");
            break;
      }
      return retVal.toString();
   }

   public final int getViewTextSize()
   {
      return getViewText().length();
   }

   public boolean isSelectable()
   {
      return false;
   }

   @Override
   protected ElementBase duplicate()
   {
      // Only the position and operator are copied; the constructor recomputes the end index from
      // them.
      return new ElementLogicOperator(startIndexInView, opType);
   }
}
