/*
 * Turns a context-menu click into a call on a ContextMenuActionExecuter. The action type string,
 * fixed at construction, picks which call is made. Only the details action passes on the stored
 * message.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ContextMenuActionListener implements ActionListener
{
   private final String type;
   private final ContextMenuActionExecuter actionExecuter;
   private final Message message;
   public static final String EXPORT_ALL = "exportAllMessages";
   public static final String EXPORT_SELECTION = "exportSelection";
   public static final String VIEW_DETAILS = "viewMsgDetails";

   public ContextMenuActionListener(ContextMenuActionExecuter executer, String type)
   {
      // Listeners built this way carry no message, so a details action would hand null to the
      // executer.
      this(executer, type, null);
   }
   
   public ContextMenuActionListener(ContextMenuActionExecuter executer, String type, Message msg)
   {
      super();
      this.actionExecuter = executer;
      this.type = type;
      this.message = msg;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // A type matching none of the three constants does nothing, while a null type throws
      // NullPointerException, as a String switch requires.
      switch (this.type)
      {
         case EXPORT_ALL:
            this.actionExecuter.export(false);
            break;
          case EXPORT_SELECTION:
            this.actionExecuter.export(true);
            break;
          case VIEW_DETAILS:
            this.actionExecuter.messageInNewDetailsPane(this.message);
            break;
      }
   }

}
