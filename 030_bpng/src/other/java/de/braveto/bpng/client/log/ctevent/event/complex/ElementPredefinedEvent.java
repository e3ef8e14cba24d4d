/*
 * Represents a named predefined event inside a complex event expression. It is shown as the name
 * in angle brackets, and written to the configuration as a PredefinedEvent call with the name in
 * quotes. The end index is derived from the view text length.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;

public class ElementPredefinedEvent extends ElementBase implements ElementInterface
{

   private String name = "";

   public ElementPredefinedEvent(int position, String name)
   {
      super(ElementBase.ElementType.ET_PREDEFINED_EVENT, Color.BLUE);
      this.startIndexInView = position;
      // The name has to be set before the end index is computed, because the view text includes
      // it.
      this.name = name;
      // Example: the name "Start" gives "<Start>", which is seven characters, so position 10 ends
      // at 17.
      this.endIndexInView = this.startIndexInView + getViewTextSize();
   }

   public String getViewText()
   {
      StringBuilder viewText = new StringBuilder("");
      viewText.append("<").append(name).append(">"); //NOI18N
      return viewText.toString();
   }

   public String getConfigText()
   {
      StringBuilder configText = new StringBuilder();
      configText.append("PredefinedEvent").append(".(\"").append(name).append("\")"); //NOI18N
      return configText.toString();
   }

   public final int getViewTextSize()
   {
      return getViewText().length();
   }

   public boolean isSelectable()
   {
      return true;
   }

   public String getName()
   {
      return name;
   }

   @Override
   protected ElementBase duplicate()
   {
      return new ElementPredefinedEvent(startIndexInView, name);
   }
}
