/*
 * Shows one package's web-app signal configuration as a leaf node whose title carries the total
 * signal count, plus the maximum when the extended license is inactive. The title is rebuilt when
 * the node is created, on each current-logger change, and after edits to any signal list. List
 * edits reach the rebuild through a RefreshThread holder whose thread hands the work back to the
 * event thread. At the limit the name is shown grayed in HTML, and the context menu offers CAN
 * signal import and deleting all signals.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.app.util.RefreshThread;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.webapp.model.SignalList;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.EventQueue;
import java.util.List;

import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

class WebAppNode extends ValidatingNode {

  private final WebAppConfiguration webAppConfig;
  private final DBConfigFile dbcCfg;

  public WebAppNode(final WebAppConfiguration webAppConfig, final ConfigPanelProviderDefault panelProvider, final DBConfigFile dbcCfg, final ConfigurationUIService uiService) {
    super(Children.LEAF,
      Lookups.fixed(new Object[] { webAppConfig, panelProvider }),
      panelProvider,
      uiService);
    this.webAppConfig = webAppConfig;
    this.dbcCfg = dbcCfg;
    // Queued before the listeners are registered, so a title exists from the start; the text
    // itself is set later on the event queue.
    createAndSetDisplayName();
    uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {

      @Override
      public void stateChanged(final ChangeEvent e) {
        createAndSetDisplayName();
      }
    });

    // register listeners.
    for (SignalList list : webAppConfig.getAllSignalLists()) {
      // One listener per list returned by getAllSignalLists, and each listener gets its own
      // refresh thread holder.
      list.getSignalList().addObservableListListener(new SignalListChangedListener());
    }
  }

  /**
   * Builds the title with the signal count and sets it asynchronously on the event thread.
   */
  private void createAndSetDisplayName() {
    // invokeLater lets this be called from the constructor or from a non-UI thread; the counts are
    // read when the runnable runs, not when it is queued.
    EventQueue.invokeLater(new Runnable() {

      @Override
      public void run() {
        StringBuilder sb = new StringBuilder();
        sb.append(NbBundle.getMessage(WebAppNode.class, "WebAppNode.childNode.name"));
        sb.append(" (");
        sb.append(webAppConfig.getTotalSignalCount());
        // An extended license means no cap is shown, so the title reads, for example, "(12)"
        // instead of "(12/50)".
        if (!webAppConfig.isExtendedLicenseActive()) {
          sb.append("/");
          sb.append(webAppConfig.getMaxOccurs());
        }
        sb.append(")");
        setDisplayName(ValidatingNode.generateNodeName(sb.toString(), webAppConfig.getPackageId()));
      }

    });
  }

  @Override
  public String getHtmlDisplayName() {
    // Uses the same cap as the title: once the count reaches maxOccurs (for example 50 of 50), the
    // name is grayed.
    if (!webAppConfig.isExtendedLicenseActive() && webAppConfig.getTotalSignalCount() >= webAppConfig.getMaxOccurs()) {
      return String.format("<html><font color='!inactiveCaptionText'>%s</font></html>", getDisplayName());
    } else {
      return super.getHtmlDisplayName();
    }
  }

  @Override
  protected void setNodeDisplayName() {
    // Sets a name without counts; the next createAndSetDisplayName call replaces it.
    setDisplayName(generateNodeName(NbBundle.getMessage(WebAppNode.class, "WebAppNode.childNode.name"),
      webAppConfig.getPackageId()));
  }

  @Override
  public Action[] getActions(boolean popup) {
    // A new action array is built on each call; the null entry appears as a separator in the
    // node's popup menu.
    Action[] myActions =
      { new AddCanSignalAction(webAppConfig, dbcCfg, uiService),
        null,
        new DeleteAllSignalsAction(webAppConfig) };
    return myActions;
  }

  /**
   * Trigger a refresh of this node when a signal list changes.
   */
  private class SignalListChangedListener implements ObservableListListener {
    /**
     * Every list event goes through this holder's startOrRestart rather than updating the title
     * directly.
     */
    final RefreshThread.RefreshThreadHolder thread;


    public SignalListChangedListener() {
      thread = new RefreshThread.RefreshThreadHolder(new StartRefreshBufferThread());
    }

    @Override
    public void listElementsAdded(ObservableList list, int index, int length) {
      refresh();
    }

    @Override
    public void listElementsRemoved(ObservableList list, int index, @SuppressWarnings("rawtypes") List oldElements) {
      refresh();
    }

    @Override
    public void listElementReplaced(ObservableList list, int index, Object oldElement) {
      refresh();
    }

    @Override
    public void listElementPropertyChanged(ObservableList list, int index) {
      refresh();
    }

    private void refresh() {
      this.thread.startOrRestart();
    }
  }

  /**
   * Code containing the refresh task executed currently by the refresh thread.
   */
  private class StartRefreshBufferThread extends RefreshThread {
    /**
     * Called by the refresh thread.
     */
    @Override
    protected void threadCode() {
      // threadCode runs on the refresh thread, so the title update is passed back to the Swing
      // event thread; createAndSetDisplayName then queues once more through EventQueue.
      SwingUtilities.invokeLater(new Runnable() {

        @Override
        public void run() {
          createAndSetDisplayName();
        }

      });
    }

    @Override
    protected RefreshThread createNewInstance() {
      // Supplies a new task object whenever RefreshThread needs another instance for a start or
      // restart.
      return new StartRefreshBufferThread();
    }
  }
}
