/*
 * Manages output-window tabs for download and conversion logs, keyed by window name. Opening a log
 * with a filter reuses the tab or creates it, then adds a ProgressOutputHandler for that filter to
 * the root logger and records the handler under its tab. Closing one tab or all tabs therefore
 * removes exactly the handlers that were added for them.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.ProgressOutputHandler;
import de.braveto.bpng.client.downloadconversion.CancelAction;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.Action;

import org.openide.windows.IOProvider;
import org.openide.windows.IOTab;
import org.openide.windows.InputOutput;

public class DownloadConversionLogOutput
{

   /**
    * Maps window name to tab; logFilterHashMap and handlerHashMap are keyed by the tab object
    * itself.
    */
   private final Map<String, InputOutput> ioHashMap;
   private final Map<InputOutput, List<String>> logFilterHashMap = new HashMap<InputOutput, List<String>>();
   private final Map<InputOutput, List<ProgressOutputHandler>> handlerHashMap = new HashMap<InputOutput, List<ProgressOutputHandler>>();

   public DownloadConversionLogOutput()
   {
      this.ioHashMap = new HashMap<String, InputOutput>();
   }

   //Using an existing IO if already there or a new
   public InputOutput initLogOutput(String logFilter, String winName, PropertyChangeListener listener, String tooltip)
   {

      Logger logger;
      InputOutput io = null;
      logger = Logger.getLogger("");
      // A new cancel action is built on every call, but only a newly created tab receives it. A
      // reused tab keeps the actions it was created with.
      CancelAction cancel = new CancelAction(winName);
      cancel.addCancelActionListener(listener);
      Action[] actions = new Action[]
         {
            cancel
      };

      List<String> list;
      if (ioHashMap.containsKey(winName)) {
         io = ioHashMap.get(winName);
         list = logFilterHashMap.get(io);
         // A filter already open in this tab only brings the tab forward and adds no second
         // handler, so each filter has at most one handler per tab.
         if(list.contains(logFilter))
         {
            io.select();
            return io;
         }
         list.add(logFilter);
      } else {
         // For a new tab, the cancel action is attached and the filter list starts with this
         // filter.
         io = IOProvider.getDefault().getIO(winName, actions);
         IOTab.setToolTipText(io, tooltip);
         ioHashMap.put(winName, io);
         list = new ArrayList<String>();
         list.add(logFilter);
         logFilterHashMap.put(io, list);
      }
      io.select();
      ProgressOutputHandler progressOutputHandler = new ProgressOutputHandler(logFilter, io, listener);
      // The handler goes on the root logger, so it sees records from every logger; it is
      // removed when the tab closes.
      logger.addHandler(progressOutputHandler);
      // Handlers are collected per tab so that removeHandlers can later detach all of them.
      List<ProgressOutputHandler> handlers = handlerHashMap.get(io);
      if (handlers == null) {
         handlers = new ArrayList<ProgressOutputHandler>();
         handlerHashMap.put(io, handlers);
      }
      handlers.add(progressOutputHandler);
      return io;
   }

   public void bringToFront(String winName)
   {
      InputOutput io;
      if (ioHashMap.containsKey(winName)) {
         io = ioHashMap.get(winName);
         io.select();
      }
   }

   public void closeLogTab(String winName)
   {
      InputOutput io;
      if (ioHashMap.containsKey(winName)) {
         io = ioHashMap.get(winName);
         io.closeInputOutput();
         // Detached together with the tab, so these handlers stop receiving root-logger records.
         removeHandlers(io);
         ioHashMap.remove(winName);
      }
   }

   void closeAllLogTabs()
   {
      for (Map.Entry<String, InputOutput> entry : ioHashMap.entrySet()) {
         entry.getValue().closeInputOutput();
         removeHandlers(entry.getValue());
      }
      // Cleared after the loop, because removing entries while iterating over the entry set would
      // throw ConcurrentModificationException.
      ioHashMap.clear();
   }

   private void removeHandlers(InputOutput io)
   {
      // remove both returns and drops the list; null means no handler was ever added for this tab.
      List<ProgressOutputHandler> handlers = handlerHashMap.remove(io);
      if (handlers != null) {
         Logger logger = Logger.getLogger("");
         for (ProgressOutputHandler handler : handlers) {
            logger.removeHandler(handler);
         }
      }
   }
}
