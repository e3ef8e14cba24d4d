package de.braveto.bpng.client.log.ctevent.event.complex;

/**
 * Container class for Text within the View component.
 *
 */
public class ElementViewText
{

   /**
    * Color names used by the view component; independent of the java.awt colors passed by the
    * elements.
    */
   public static enum TextColor
   {

      BLACK,
      BLUE,
      RED
   };
   private TextColor color = TextColor.BLACK;
   private String viewText = "";
   private int startIndexInView = 0;

   public ElementViewText(TextColor color, String viewText, int startIndexInView)
   {
      this.color = color;
      this.viewText = viewText;
      this.startIndexInView = startIndexInView;
   }

   public ElementViewText()
   {
   }

   /**
    * Gets the color the text should be displayed with in the view component.
    *
    * @return the color
    */
   public TextColor getColor()
   {
      return color;
   }

   /**
    * Sets the color the text should be displayed with in the view component.
    *
    * @param color the color to set
    */
   public void setColor(TextColor color)
   {
      this.color = color;
   }

   /**
    * Gets the complete view text as string
    *
    * @return the viewText
    */
   public String getViewText()
   {
      return viewText;
   }

   /**
    * Sets the complete view text as string
    *
    * @param viewText the viewText to set
    */
   public void setViewText(String viewText)
   {
      this.viewText = viewText;
   }

   /**
    * Gets the start index of this element in view displayed view text.
    *
    * @return the startIndexInView
    */
   public int getStartIndexInView()
   {
      return startIndexInView;
   }

   /**
    * Sets the start index of this element in view displayed view text.
    *
    * @param startIndexInView the startIndexInView to set
    */
   public void setStartIndexInView(int startIndexInView)
   {
      this.startIndexInView = startIndexInView;
   }

   /**
    * Color is not compared: two texts with the same string and start index are equal even if
    * colors differ.
    */
   @Override
   public boolean equals(Object obj)
   {
      if (obj == null)
      {
         return false;
      }
      if (getClass() != obj.getClass())
      {
         return false;
      }
      final ElementViewText other = (ElementViewText) obj;
      if ((this.viewText == null) ? (other.viewText != null) : !this.viewText.equals(other.viewText))
      {
         return false;
      }
      if (this.startIndexInView != other.startIndexInView)
      {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode()
   {
      // Hash uses only viewText and startIndexInView, consistent with equals ignoring color.
      int hash = 7;
      hash = 83 * hash + (this.viewText != null ? this.viewText.hashCode() : 0);
      hash = 83 * hash + this.startIndexInView;
      return hash;
   }
}
