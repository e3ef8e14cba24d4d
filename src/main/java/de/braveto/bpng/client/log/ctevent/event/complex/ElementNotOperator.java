package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;

/**
 * Defines the element NOT
 *
 */
public class ElementNotOperator extends ElementBase implements ElementInterface
{

   /**
    * Creates a new NOT operator
    *
    * @param position the position where this element is placed in the complete
    * view text
    */
   public ElementNotOperator(int position)
   {
      super(ElementBase.ElementType.ET_NOT, Color.BLACK);
      this.startIndexInView = position;
      // End index is start plus the three characters of " !=", so an element at position 4 ends at
      // 7.
      this.endIndexInView = this.startIndexInView + getViewTextSize();
   }

   public String getViewText()
   {
      // View and config text are identical here, so the view width and the config token always
      // match.
      return " !=";
   }

   public String getConfigText()
   {
      return " !=";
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
      return new ElementNotOperator(startIndexInView);
   }
}
