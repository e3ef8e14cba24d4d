package de.braveto.bpng.client.app.util;

import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Error Handler. Dieser obliegen mehrere Aufgaben: 
 * * Zentraler Fehlerbehandler 
 * * Differenzieren in kritische und nicht kritische Fehler 
 * * Kritische Fehler werden direkt dem User gemeldet, unkritische werden ins
 * Loggfile geschrieben 
 * * Behandlung des in Exception-Objekten enthaltenen Stackstrace.
 * 
 */
public class ErrorHandler
{

   /**
    * Per-id message stacks; the empty-string id serves as the default stack.
    */
   private final Hashtable<String, java.util.Stack<String>> errorStack = new Hashtable<String, java.util.Stack<String>>();
   private static volatile ErrorHandler instance;
   private static final Lock staticLock = new ReentrantLock();
   private static final Logger log = Logger.getLogger("common.util.ErrorHandler");

   /**
    * Double-checked locking; the volatile field makes the instance set under the lock visible to
    * threads that skip the lock.
    */
   public static ErrorHandler getDefault()
   {
      if (instance == null)
      {
         staticLock.lock();
         try
         {
            /*
            * In dem Moment, wo das lock gehalten wird, kann man sicherstellen, 
            * dass keine anderen Threads das instance-Objekt verändert haben, 
            * sodass nach verlassen der Methode als Rückgabewert immer das
            * gleiche Objekt erhalten wird.
            */
            if (instance == null)
            {
               instance = new ErrorHandler();
            }
         }
         finally
         {
            staticLock.unlock();
         }
      }
      return instance;
   }

   private void push(final String msg)
   {
      push("", msg);
   }

   private void push(final String id, final String msg)
   {
      if (!errorStack.containsKey(id))
      {
         errorStack.put(id, new java.util.Stack<String>());
      }
      errorStack.get(id).push(msg);
   }

   private String pop()
   {
      return pop("");
   }

   private String pop(final String id)
   {
      if (!errorStack.containsKey(id))
      {
         return null;
      }
      // Throws EmptyStackException when the id exists but its stack has been emptied.
      return errorStack.get(id).pop().toString();
   }

   public void handle(String msg)
   {
      ErrorHandler.log.log(Level.SEVERE, msg);
   }

   public void handle(String msg, Throwable ex)
   {
      ErrorHandler.log.log(Level.SEVERE, msg, ex);
   }

   /**
    * Logs a failure caught in a callback or worker, with its stack trace, without telling the
    * user.
    */
   public void logStacktrace(String msg, Exception ex)
   {
      ErrorHandler.log.log(Level.SEVERE, msg, ex);
   }

   public void handleCritical(String msg)
   {
      handleCritical(msg, null, true);
   }

   public void handleCritical(String msg, Exception ex)
   {
      handleCritical(msg, ex, true);

   }

   private void handleCritical(String msg, Exception ex, boolean modal)
   {
      if (modal)
      {
         // The dialog is shown before logging and blocks the caller until it is dismissed.
         String title = ResourceBundle.getBundle("de/braveto/bpng/client/app/util/Bundle").getString("ERROR");
         JOptionPane.showMessageDialog(null, msg, title, JOptionPane.ERROR_MESSAGE);
      }

      // The trace is that of the current thread, not of ex; ex is still passed to the logger
      // separately.
      StackTraceElement stes[] = Thread.currentThread().getStackTrace();
      String stackTrace = msg + ((ex != null) ? "\n" + ex.toString() + "\n" : "\n");
      for (int i = 0; i < stes.length; i++)
      {
         stackTrace += stes[i].toString() + "\n";
      }

      ErrorHandler.log.log(Level.SEVERE, stackTrace, ex);
   }

   /**
    * Liefert Datei, Methode und Zeile des ersten Aufrufers außerhalb des
    * ErrorHandlers sowie des davor liegenden Stackframes als String.
    * 
    * @return Beschreibung der beiden Stackframes
    */
   public String getStackTraceString()
   {
      StackTraceElement[] stes = Thread.currentThread().getStackTrace();

      // Index 0 is Thread.getStackTrace and 1 is this method; the scan skips further ErrorHandler
      // frames to reach the first outside caller.
      int stackEntry = 2;
      for (stackEntry = 2; stackEntry < stes.length; stackEntry++)
      {
         String callingClass = stes[stackEntry].getClassName();

         if (!callingClass.equals(ErrorHandler.class.getName()))
         {
            break;
         }
      }

      // Aufrufer und dessen vorhergehender Stackframe
      int prevStackEntry = stackEntry + 1;
      String stackTraceString = "Call Stack: " + Thread.currentThread().getStackTrace()[stackEntry].getFileName() + ":"
         + Thread.currentThread().getStackTrace()[stackEntry].getMethodName() + ":"
         + Thread.currentThread().getStackTrace()[stackEntry].getLineNumber() + "; previous: "
         + Thread.currentThread().getStackTrace()[prevStackEntry].getFileName() + ":"
         + Thread.currentThread().getStackTrace()[prevStackEntry].getMethodName() + ":"
         + Thread.currentThread().getStackTrace()[prevStackEntry].getLineNumber();

      return stackTraceString;
   }

}
