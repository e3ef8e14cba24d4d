/*
 * Runs a firmware update for one logger unit inside a NetBeans window tab. get(unit) reuses an
 * open tab whose id key equals the unit's Mbnr. Otherwise it builds a BpngClient and a new tab and
 * opens it. The full constructor picks a TSL or single-logger update manager with its matching
 * panel and stacks it above a filler in a scrolling content panel. The tab listens to both the
 * manager and the device-time toolbar: update start and end events toggle the toolbar buttons,
 * closing is refused while an update runs, and componentClosed releases observer, temp dir, logger
 * connection, client and toolbar thread.
 */
package de.braveto.bpng.client.firmwareupdater;

import de.braveto.bpng.client.app.ui.DeviceTimeToolbar;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.TMTopComponent;
import de.braveto.bpng.client.app.util.ExplorerTCCursorSetter;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.fwupdatemanager.FirmwareUpdateManagerSingle;
import de.braveto.bpng.client.fwupdatemanager.FirmwareUpdateManagerTSL;
import de.braveto.bpng.client.fwupdatemanager.IFirmwareUpdateManager;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;
import de.braveto.bpng.client.ui.FWUpdaterPanel;
import de.braveto.bpng.client.ui.FWUpdaterSinglePanel;
import de.braveto.bpng.client.ui.FWUpdaterTSLPanel;

import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public final class FWUpdaterTopComponent extends TMTopComponent {

    /**
     * Shared instance created lazily by getDefault or adopted by readProperties; tabs made through
     * get(unit) are never stored here.
     */
    private static FWUpdaterTopComponent instance;
    /**
     * The preferred id of the top component
     */
    static final String PREFERRED_ID = "FWUpdaterTopComponent";
    /**
     * Stays null for the default instance; the full constructor gives each tab its own logger.
     */
    private Logger log;
    /**
     * lib to control the fw-update
     */
    private IFirmwareUpdateManager firmwareupdateManager;
    /**
     * Plain bundle name for the default instance; the full constructor appends the unit's id or IP
     * in parentheses.
     */
    private String topComponentTabName;
    /**
     * instance variable to use the connection-dialog
     */
    private ConnectionObserver connectionObserver;
    /**
     * bpng-app to read information from the logger
     */
    private BpngClient bpngClient;
    /**
     * Firmware-Update panel
     */
    private FWUpdaterPanel panel;
    /**
     * Empty parameters until the full constructor replaces them with the client's; passed along
     * with each log record.
     */
    private ClientLogForwarder.ClientLogParameters clp = new ClientLogForwarder.ClientLogParameters("", "");
    /**
     * Created in initComponents; its GroupLayout is replaced by a GridBagLayout in the full
     * constructor.
     */
    private javax.swing.JPanel contentPanel;
    private DeviceTimeToolbar deviceTimeToolbar;
    private javax.swing.JScrollPane scrollPane;

    /**
     * Leaves client, manager and panel null. canClose() and componentClosed() skip them while
     * they are null.
     */
    private FWUpdaterTopComponent() {
        bpngClient = null;
        connectionObserver = null;
        firmwareupdateManager = null;

        initComponents();
        log = null;
        topComponentTabName = NbBundle.getMessage(FWUpdaterTopComponent.class, "FWUpdaterTopComponent.name");
        // Vertical scrolling moves 5 pixels per unit step.
        scrollPane.getVerticalScrollBar().setUnitIncrement(5);
        setName(topComponentTabName);
        setToolTipText(NbBundle.getMessage(FWUpdaterTopComponent.class, "FWUpdaterTopComponent.name"));
        setIcon(ImageGetter.getImage("firmware16x16.png"));

    }

    /**
     * Calls this() first so the form components exist before the client, observer, manager and
     * panel are wired in.
     */
    public FWUpdaterTopComponent(BpngClient client, LoggerUnit unit) {
        this();
        // Stores the unit in the field inherited from TMTopComponent.
        this.unit = unit;
        bpngClient = client;
        clp = bpngClient.getLoggingParameter();

        // The name carries the hex identity hash, for example "FWUpdaterTopComponent_1a2b3c", so
        // records from several open tabs stay apart.
        log = Logger.getLogger(FWUpdaterTopComponent.class.getSimpleName() + "_" + Integer.toHexString(this.hashCode()));
        log.log(Level.INFO, "", clp);
        log.log(Level.INFO, "****************************************************", clp);
        log.log(Level.INFO, "********** Create FWUpdate-Top-Component ***********", clp);
        log.log(Level.INFO, "****************************************************", clp);
        // The array fills {0} with the client's current name; clp rides along as the second
        // parameter.
        log.log(Level.INFO, "FW-Update for: {0}", new Object[]{bpngClient.getCurrentName(), clp});
        log.log(Level.INFO, "", clp);

        // Tab title suffix: the unique id, or the IP when the id is empty, giving "name (suffix)".
        String appendix = unit.getUniqueId();
        if (appendix.isEmpty()) {
            appendix = unit.getIP();
        }
        topComponentTabName = NbBundle.getMessage(FWUpdaterTopComponent.class, "FWUpdaterTopComponent.name") + " (" + appendix + ")";
        setName(topComponentTabName);
        setToolTipText(bpngClient.getCurrentName());

        // The observer is passed the raw unique id, not the IP fallback used in the tab title.
        connectionObserver = new ConnectionObserver(bpngClient,
                ConnectionObserver.ConnectionStatus.DEVICE_CONNECTED, this,
                NbBundle.getMessage(FWUpdaterTopComponent.class, "FWUpdaterTopComponent.name") + " (",
                unit.getUniqueId(), bpngClient.getLoggingParameter());


        //TSL and single loggers each get their own panel and update manager,
        //both driven through the common fw-update manager interface
        contentPanel.setLayout(new java.awt.GridBagLayout());
        // A single column with weightx 1.0 lets the update panel span the width, anchored
        // top-left.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;

        // The client decides the variant; each cast below is to the type just created, so it
        // cannot fail.
        if (bpngClient.isTSLClient()) {
            firmwareupdateManager = new FirmwareUpdateManagerTSL(bpngClient);
            FWUpdaterTSLPanel tslPanel = new FWUpdaterTSLPanel(bpngClient, connectionObserver, (FirmwareUpdateManagerTSL) firmwareupdateManager, log);
            panel = tslPanel;
            contentPanel.add(tslPanel, gbc);
        } else {
            firmwareupdateManager = new FirmwareUpdateManagerSingle(bpngClient);
            FWUpdaterSinglePanel singlePanel = new FWUpdaterSinglePanel(bpngClient, connectionObserver, (FirmwareUpdateManagerSingle) firmwareupdateManager, log);
            panel = singlePanel;
            contentPanel.add(singlePanel, gbc);
        }
        // Routes the manager's property events into propertyChange, where update start and end
        // toggle the toolbar.
        firmwareupdateManager.addPropertyChangeListener(this);

        // A filler in row 1 with weighty 1.0 takes all spare height, so the update panel stays at
        // the top.
        gbc.gridy++;
        gbc.weighty = 1.0;
        contentPanel.add(new JPanel(), gbc);

        // Sets up the toolbar for the client type, hides its set-time control, routes its events
        // here and fills it once from the device.
        deviceTimeToolbar.initDeviceTimeDisplayer(bpngClient.isTSLClient());
        deviceTimeToolbar.showSetTime(false);
        deviceTimeToolbar.addPropertyChangeListener(this);
        deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Property names are matched case-insensitively; other events are ignored.
        if (evt.getPropertyName().equalsIgnoreCase("refreshTime")) {
            // With no observer the connection check is skipped; if the observer cannot prepare the
            // connection, the toolbar is left untouched.
            if (connectionObserver != null) {
                if (!connectionObserver.prepareConnectionForMiscellaneous("")) {
                    // yet disconnected!
                    return;
                }
            }
            // Buttons stay disabled while the device time is read, so a second refresh cannot
            // start meanwhile.
            deviceTimeToolbar.enableButtons(false);
            deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
            deviceTimeToolbar.enableButtons(true);
        } else if (evt.getPropertyName().equalsIgnoreCase("FW_UPDATE_STARTED")) {
            deviceTimeToolbar.enableButtons(false);
        } else if (evt.getPropertyName().equalsIgnoreCase("FW_UPDATE_END")) {
            deviceTimeToolbar.enableButtons(true);
        }
    }

    /**
     * No progress display; both hooks do nothing.
     */
    @Override
    protected void startProgressInternal() {
    }

    @Override
    protected void stopProgressInternal() {
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        scrollPane = new javax.swing.JScrollPane();
        contentPanel = new javax.swing.JPanel();
        deviceTimeToolbar = new DeviceTimeToolbar();

        // Placeholder size of 502 by 489 from the form editor; the full constructor swaps this
        // layout out.
        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 502, Short.MAX_VALUE));
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 489, Short.MAX_VALUE));

        scrollPane.setViewportView(contentPanel);

        // One-pixel bottom border in the separator colour divides the toolbar from the scroll
        // area.
        deviceTimeToolbar.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, javax.swing.UIManager.getDefaults().getColor("Separator.foreground")));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)
                        .addComponent(deviceTimeToolbar, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE));
        // Toolbar on top at its preferred height, directly followed by the scroll pane, which
        // takes the remaining height.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(deviceTimeToolbar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 491, Short.MAX_VALUE)));
    }// </editor-fold>                        

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files
     * only, i.e. deserialization routines; otherwise you could get a
     * non-deserialized instance. To obtain the singleton instance, use
     * {@link #findInstance()}.
     */
    public static synchronized FWUpdaterTopComponent getDefault() {
        // Lazy creation under the class lock; this instance has no client, manager or panel.
        if (instance == null) {
            instance = new FWUpdaterTopComponent();
        }
        return instance;

    }

    /**
     * Returns the open tab for the unit or a newly opened one, and null when no client can be
     * created.
     */
    public static FWUpdaterTopComponent get(LoggerUnit unit) {
        Logger log = Logger.getLogger(FWUpdaterTopComponent.class.getName());
        log.log(Level.FINE, "FWUpdaterTopComponent.get(),  loggerID: {0}", unit.getIP());

        FWUpdaterTopComponent matchingInstance = null;
        //check registry
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof FWUpdaterTopComponent) {
                FWUpdaterTopComponent ctc = (FWUpdaterTopComponent) tc;
                // Matching uses the Mbnr, while the log line above records the IP.
                if (ctc.getIdKey().equals(unit.getMbnr())) {
                    log.fine("FWUpdaterTopComponent.get(), tc already open");
                    matchingInstance = ctc;
                    break;
                }
            }
        }
        //if not found, create new instance
        if (matchingInstance == null) {
            //connect to bpng for communication in the new Component
            BpngClient client = BpngClient.getNewInitialisedBpngClientForFWUpdate(unit, null, "FWUpdate");
            // Returning here skips the explorer cursor reset below; callers must handle null.
            if (client == null) {
                return null;
            }

            matchingInstance = new FWUpdaterTopComponent(client, unit);
            log.fine("FWUpdaterTopComponent is not found in the registry, new instance is created now");
            // Only new tabs are opened; a found tab is returned as it is.
            matchingInstance.open();
        }
        //reset the cursor
        ((ExplorerTCCursorSetter) Lookup.getDefault().lookup(ExplorerTCCursorSetter.class)).setDefaultCursor();
        return matchingInstance;
    }

    /**
     * Resets the wait cursor of the explorer once a worker of this tab has finished.
     */
    public void firePropertyResetCursor() {
        Lookup.getDefault().lookup(ExplorerTCCursorSetter.class).setDefaultCursor();
    }

    /**
     * Obtain the FWUpdaterTopComponent instance. Never call {@link #getDefault}
     * directly!
     */
    public static synchronized FWUpdaterTopComponent findInstance() {
        Logger log = Logger.getLogger(FWUpdaterTopComponent.class.getName());

        // Looks up the window system's component with PREFERRED_ID and falls back to the lazily
        // created default.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            log.warning("Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof FWUpdaterTopComponent) {
            return (FWUpdaterTopComponent) win;
        }
        // The id belongs to a component of another type.
        log.warning("There seem to be multiple components with the '" + PREFERRED_ID + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // Tabs are never saved, so none is restored on the next start.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
        // Each step is null-checked because the default instance has none of these; the manager
        // disconnects the logger before the client it was built on is released.
        if (connectionObserver != null) {
            connectionObserver.cleanup();
        }
        if (panel != null) {
            panel.removeTempDir();
        }
        if (firmwareupdateManager != null) {
            firmwareupdateManager.disconnectLogger();
        }
        if (bpngClient != null) {
            bpngClient.release();
        }

        if (deviceTimeToolbar != null) {
            deviceTimeToolbar.stopThread();
        }
    }

    @Override
    public boolean canClose() {
        // if fw-update running inhibit closing the tab
        if (panel != null && panel.isFWUpdateRunning()) {
            String str = NbBundle.getMessage(FWUpdaterTopComponent.class, "FWUpdaterTopComponent.canClose.fwUpdateRunning");
            String str2 = NbBundle.getMessage(FWUpdaterTopComponent.class, "FWUpdaterTopComponent.canClose.fwUpdateRunning.title");
            // Modal warning; returning false keeps the tab open.
            JOptionPane.showMessageDialog(this, str, str2, JOptionPane.WARNING_MESSAGE);

            return false;
        }
        return true;
    }

    void writeProperties(java.util.Properties p) {
        // Only a version marker is written.
        p.setProperty("version", "1.0");
    }

    Object readProperties(java.util.Properties p) {
        // The first call adopts this deserialized object as the shared instance; later calls
        // return the existing one.
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);

        return instance;
    }

    private void readPropertiesImpl(java.util.Properties p) {
        String version = p.getProperty("version");
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }
}
