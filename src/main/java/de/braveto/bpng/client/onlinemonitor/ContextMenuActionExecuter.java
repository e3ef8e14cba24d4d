package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.onlinemonitor.messages.Message;

public interface ContextMenuActionExecuter
{
   /**
    * Called to export all messages or the selected messages.
    * 
    * @param selected
    */
   void export(boolean selected);

   
   /**
    * Called to open a new msg details area.
    * 
    * @param msg
    */
   void messageInNewDetailsPane(Message msg);
   
   /**
    * Empties the message table models held by the executer; the context menu listener never calls
    * this.
    */
   void clearMessageTableModels();
}
