package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;

/**
 * Defines the element sign operator "-"
 *
 */
public class ElementSignOperator extends ElementBase implements ElementInterface
{

   /**
    * Creates a new sign operator
    *
    * @param position the position where this element is placed in the complete
    * view text
    */
   public ElementSignOperator(int position)
   {
      super(ElementBase.ElementType.ET_SIGN, Color.BLACK);
      this.startIndexInView = position;
      this.endIndexInView = this.startIndexInView + getViewTextSize();
   }

   public String getViewText()
   {
      // A single character, so the end index is always start plus one; view and config text are
      // identical.
      return "-"; //NOI18N
   }

   public String getConfigText()
   {
      return "-"; //NOI18N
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
      return new ElementSignOperator(startIndexInView);
   }
}
