package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;

import org.openide.util.NbBundle;

/**
 * Defines the element remote control function key element
 *
 */
public class ElementRemoteControlFunctionKey extends ElementBase implements ElementInterface
{

   /**
    * Defines the condition when a event is considered as fulfilled.
    */
   public enum KeyCondition
   {

      PRESSED,
      RELEASED
   };
   /**
    * Defaults are overwritten by the constructor; they only apply to the field declarations.
    */
   private KeyCondition keyCondition = KeyCondition.PRESSED;
   private int index = 1;

   /**
    * Creates a new remote control function key element
    *
    * @param position the position where this element is placed in the complete
    * view text
    * @param condition the key condition that fulfils the event
    * @param index the index of the function key
    */
   public ElementRemoteControlFunctionKey(int position, KeyCondition condition, int index)
   {
      super(ElementBase.ElementType.ET_RC_FK, Color.BLUE);
      this.startIndexInView = position;
      this.keyCondition = condition;
      // Condition and index must be assigned before the end index, because the view text contains
      // both and its length sets the span.
      this.index = index;
      this.endIndexInView = this.startIndexInView + getViewTextSize();
   }

   /**
    * Gets the index of the function key.
    *
    * @return the index
    */
   public int getIndex()
   {
      return index;
   }

   public String getViewText()
   {
      StringBuilder viewText = new StringBuilder();
      // For index 3 the view text starts with "RC.F3 = ", followed by the localized condition
      // word.
      viewText.append("RC.F").append(index).append(" = ");
      switch (keyCondition)
      {
         case PRESSED:
            viewText.append(
               NbBundle.getMessage(ElementRemoteControlFunctionKey.class, "ElementRemoteControlFunctionKey.viewText.pressed"));
            break;
         case RELEASED:
            viewText.append(
               NbBundle.getMessage(ElementRemoteControlFunctionKey.class, "ElementRemoteControlFunctionKey.viewText.released"));
            break;
         // Any other condition falls back to the pressed wording, matching the default config
         // text.
         default:
            viewText.append(
               NbBundle.getMessage(ElementRemoteControlFunctionKey.class, "ElementRemoteControlFunctionKey.viewText.pressed"));
            break;
      }
      return viewText.toString();
   }

   public String getConfigText()
   {
      StringBuilder configText = new StringBuilder();
      // Config text uses "==" without spaces and fixed English words, e.g. index 2 released gives
      // RC.F2==released.
      configText.append("RC.F").append(index).append("=="); //NOI18N
      switch (keyCondition)
      {
         case PRESSED:
            configText.append("pressed"); //NOI18N
            break;
         case RELEASED:
            configText.append("released"); //NOI18N
            break;
         default:
            configText.append("pressed"); //NOI18N
            break;
      }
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

   @Override
   protected ElementBase duplicate()
   {
      return new ElementRemoteControlFunctionKey(startIndexInView, keyCondition, index);
   }
}
