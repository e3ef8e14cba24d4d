package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;

/**
 * Defines the open bracket
 *
 */
public class ElementOpenBracket extends ElementBase implements ElementInterface
{

   /**
    * Creates a new OpenBracket
    *
    * @param position the position where this element is placed in the complete
    * view text
    */
   public ElementOpenBracket(int position)
   {
      super(ElementBase.ElementType.ET_BRACKET_OPEN, Color.BLACK);
      this.startIndexInView = position;
      // The bracket occupies exactly one character, so the end index is always start plus one.
      this.endIndexInView = this.startIndexInView + getViewTextSize();
   }

   public String getViewText()
   {
      // View and config text are identical, so no translation is applied to the bracket.
      return "("; //NOI18N
   }

   public String getConfigText()
   {
      return "("; //NOI18N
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
      return new ElementOpenBracket(startIndexInView);
   }
}
