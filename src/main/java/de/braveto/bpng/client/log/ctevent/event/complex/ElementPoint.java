/*
 * Represents a dot separator in a complex event expression. The configuration text is always a
 * literal period, while the view text is read from the localized STR_POINT resource.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;

import org.openide.util.NbBundle;

public class ElementPoint extends ElementBase implements ElementInterface
{

   public ElementPoint(int position)
   {
      super(ElementBase.ElementType.ET_POINT, Color.BLACK);

      this.startIndexInView = position;
      // The end index follows the length of the localized string, so it may vary with the locale.
      this.endIndexInView = this.startIndexInView + getViewTextSize();
   }

   public String getViewText()
   {
      return NbBundle.getMessage(ElementPoint.class, "STR_POINT");
   }

   public String getConfigText()
   {
      return "."; //NOI18N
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
      return new ElementPoint(startIndexInView);
   }
}
