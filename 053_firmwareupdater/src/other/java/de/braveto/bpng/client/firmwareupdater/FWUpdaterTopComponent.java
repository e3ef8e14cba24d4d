/*
 * Shows the firmware update screen for one logger unit as a window-system tab, with a device-time
 * toolbar above a scrollable content area. The client-bound constructor chooses the TSL or
 * single-device manager and panel pair from the client, and registers this component as a property
 * listener on both the manager and the toolbar. In propertyChange, update start and end events
 * lock and unlock the toolbar, and refreshTime events re-read the device time. get(unit) reuses an
 * opened tab whose getIdKey equals the unit's mainboard number, or builds a client and opens a new
 * tab. Closing releases the observer, the temporary directory, the manager's logger, the client
 * and the toolbar thread, and canClose refuses while an update runs.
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
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import org.openide.util.Lookup;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays the FWUpdater GUI
 * 
 */
public final class FWUpdaterTopComponent extends TMTopComponent {

    /**
     * Singleton used by getDefault and readProperties; built by the private constructor, so it has
     * no client, observer or manager.
     */
    private static FWUpdaterTopComponent instance;
    /**
     * The bundle path comes from the package name, e.g.
     * "de.braveto.bpng.client.firmwareupdater" becomes
     * "de/braveto/bpng/client/firmwareupdater/Bundle".
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(FWUpdaterTopComponent.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    /**
     * Window-system ID returned by preferredID and looked up by findInstance.
     */
    static final String PREFERRED_ID = "FWUpdaterTopComponent";
    private Logger log;
    private IFirmwareUpdateManager firmwareupdateManager;
    private String topComponentTabName;
    private ConnectionObserver connectionObserver;
    private BpngClient bpngClient;
    private FWUpdaterPanel panel;
    /**
     * Empty logging parameters for the bare instance; the client constructor replaces them with
     * the client's own.
     */
    private ClientLogForwarder.ClientLogParameters clp = new ClientLogForwarder.ClientLogParameters("", "");

    private JPanel contentPanel;
    private DeviceTimeToolbar deviceTimeToolbar;
    private JScrollPane scrollPane;

    /**
     * Builds only the Swing parts; the client fields stay null, and componentClosed and
     * propertyChange check for that.
     */
    private FWUpdaterTopComponent() {
        this.bpngClient = null;
        this.connectionObserver = null;
        this.firmwareupdateManager = null;

        // Must run before the scroll pane is touched below, since initComponents is what creates
        // it.
        initComponents();
        this.log = null;

        topComponentTabName = BUNDLE.getString("CTL_FWUpdaterTopComponent");

        // One scroll-wheel or arrow step moves the view by 5 pixels.
        scrollPane.getVerticalScrollBar().setUnitIncrement(5);

        setName(topComponentTabName);
        setToolTipText(BUNDLE.getString("HINT_FWUpdaterTopComponent"));
        setIcon(ImageGetter.getImage("firmware16x16.png"));

    }

    /**
     * Chains to the private constructor for the UI, then binds the client and the inherited unit
     * field. The steps after that depend on the client being set.
     */
    public FWUpdaterTopComponent(BpngClient client, LoggerUnit unit) {
        this();
        this.unit = unit;
        this.bpngClient = client;
        clp = bpngClient.getLoggingParameter();
        // The hex hash code in the logger name gives each tab its own logger, for example
        // "FWUpdaterTopComponent_1b6d3586".
        log = Logger.getLogger(FWUpdaterTopComponent.class.getSimpleName() + "_" + Integer.toHexString(this.hashCode()));
        log.log(Level.INFO, "", clp);
        log.log(Level.INFO, "****************************************************", clp);
        log.log(Level.INFO, "********** Create FWUpdate-Top-Component ***********", clp);
        log.log(Level.INFO, "****************************************************", clp);
        log.log(Level.INFO, "FW-Update for: {0}", new Object[]{bpngClient.getCurrentName(), clp});
        log.log(Level.INFO, "", clp);

        // The tab title gets the unit's unique ID as a suffix, or its IP when the ID is empty.
        String appendix = unit.getUniqueId();
        if (appendix.isEmpty()) {
            appendix = unit.getIP();
        }

        topComponentTabName = BUNDLE.getString("CTL_FWUpdaterTopComponent") + " (" + appendix + ")";
        setName(topComponentTabName);
        setToolTipText(bpngClient.getCurrentName());

        // The observer receives the tab-name prefix and the raw unique ID, not the IP fallback
        // chosen above.
        connectionObserver = new ConnectionObserver(bpngClient, ConnectionObserver.ConnectionStatus.DEVICE_CONNECTED, this, BUNDLE.getString("CTL_FWUpdaterTopComponent") + " (", unit.getUniqueId(),
                                                                                       bpngClient.getLoggingParameter());

        // Replaces the GroupLayout set by initComponents. The update panel sits in row 0, takes
        // all extra width and is pinned to the top left.
        contentPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1d;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // Manager and panel must be the same flavour, because each panel constructor takes its
        // concrete manager type. Each cast targets the object created on the line before.
        if (bpngClient.isTSLClient()) {
            firmwareupdateManager = new FirmwareUpdateManagerTSL(bpngClient);
            FWUpdaterTSLPanel tslPanel = new FWUpdaterTSLPanel(bpngClient, connectionObserver,
                                                               (FirmwareUpdateManagerTSL) this.firmwareupdateManager, log);
            panel = tslPanel;
            contentPanel.add(tslPanel, gbc);
        } else {
            firmwareupdateManager = new FirmwareUpdateManagerSingle(bpngClient);
            FWUpdaterSinglePanel singlePanel = new FWUpdaterSinglePanel(bpngClient, connectionObserver,
                                                                        (FirmwareUpdateManagerSingle) this.firmwareupdateManager, log);
            panel = singlePanel;
            contentPanel.add(singlePanel, gbc);
        }
        // Update start and end events from the manager reach propertyChange through this listener.
        firmwareupdateManager.addPropertyChangeListener(this);

        // add dummy to fill the rest if scrollpane is bigger than panels in it 
        gbc.gridy++;
        // Only the filler row has vertical weight, so spare height goes below the update panel
        // instead of stretching it.
        gbc.weighty = 1d;
        contentPanel.add(new JPanel(), gbc);

        // The set-time button is hidden. The toolbar's own refresh events come back to
        // propertyChange, and the last call shows the device time once at startup.
        deviceTimeToolbar.initDeviceTimeDisplayer(bpngClient.isTSLClient());
        deviceTimeToolbar.showSetTime(false);
        deviceTimeToolbar.addPropertyChangeListener(this);
        deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
    }

    /**
     * Property names are matched ignoring case. The toolbar stays disabled from update start until
     * update end, so no time refresh happens during flashing.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equalsIgnoreCase("refreshTime")) {
            // With an observer present, a failed connection preparation aborts the refresh and
            // leaves the toolbar buttons unchanged.
            if (connectionObserver != null) {
                if (!connectionObserver.prepareConnectionForMiscellaneous("")) {
                    return;
                }
            }

            // Buttons are off while the time is read on this thread and on again afterwards.
            deviceTimeToolbar.enableButtons(false);
            deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
            deviceTimeToolbar.enableButtons(true);
        } else if (evt.getPropertyName().equalsIgnoreCase("FW_UPDATE_STARTED")) {
            // disable setTime tool bar if FW update starting
            deviceTimeToolbar.enableButtons(false);
        } else if (evt.getPropertyName().equalsIgnoreCase("FW_UPDATE_END")) {
            // enable setTime tool bar if FW update ended
            deviceTimeToolbar.enableButtons(true);
        }

    }

    @Override
    protected void startProgressInternal() {
        // nothing to do
    }

    @Override
    protected void stopProgressInternal() {
        // nothing to do
    }

    /**
     * Places the toolbar at natural height on top and lets the scroll pane fill the rest.
     * contentPanel is the scroll viewport.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        scrollPane = new javax.swing.JScrollPane();
        contentPanel = new javax.swing.JPanel();
        deviceTimeToolbar = new de.braveto.bpng.client.app.ui.DeviceTimeToolbar();

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 502, Short.MAX_VALUE));
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 489, Short.MAX_VALUE));
        scrollPane.setViewportView(contentPanel);

        // Draws a one-pixel line under the toolbar in the look-and-feel separator colour.
        deviceTimeToolbar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getDefaults().getColor("Separator.foreground")));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)
                .addComponent(deviceTimeToolbar, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(deviceTimeToolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 491, Short.MAX_VALUE)));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Lazily creates the bare instance; synchronized so concurrent callers get the same object.
     */
    public static synchronized FWUpdaterTopComponent getDefault() {
        if (instance == null) {
            instance = new FWUpdaterTopComponent();
        }
        return instance;
    }

    /**
     * The first opened tab whose getIdKey equals the unit's mainboard number wins. Otherwise a new
     * client-bound tab is created and opened. Returns null if no client could be created.
     */
    static public FWUpdaterTopComponent get(LoggerUnit unit) {
        Logger log = Logger.getLogger(FWUpdaterTopComponent.class.getName());
        log.log(Level.FINE, "FWUpdaterTopComponent.get(),  loggerID: {0}", unit.getIP());
        FWUpdaterTopComponent matchingInstance = null;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (!(tc instanceof FWUpdaterTopComponent)) {
                continue;
            }
            FWUpdaterTopComponent ctc = (FWUpdaterTopComponent) tc;

            // find by mainboard number
            if (ctc.getIdKey().equals(unit.getMbnr())) {
                log.fine("FWUpdaterTopComponent.get(), tc already open");
                matchingInstance = ctc;
                break;
            }

        }
        if (matchingInstance == null) {

            BpngClient client = BpngClient.getNewInitialisedBpngClientForFWUpdate(unit, null, "FWUpdate");
            if (client == null) {
                // This early return skips the cursor reset at the end.
                return null;
            }

            matchingInstance = new FWUpdaterTopComponent(client, unit);

            log.fine("FWUpdaterTopComponent is not found in the registry, new instance is created now");
            matchingInstance.open();
        }
        // The cursor setter comes from the global lookup and is used without a null check.
        ExplorerTCCursorSetter cursorSetter = (ExplorerTCCursorSetter) Lookup.getDefault().lookup(ExplorerTCCursorSetter.class);
        cursorSetter.setDefaultCursor();
        return matchingInstance;
    }

    /**
     * Obtains the instance registered in the window system, falling back to
     * the default instance if none is found.
     */
    public static synchronized FWUpdaterTopComponent findInstance() {
        Logger log = Logger.getLogger(FWUpdaterTopComponent.class.getName());
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            log.warning("Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            return getDefault();
        }
        // If a component holds this ID but is another type, the method warns and falls back to the
        // singleton.
        if (win instanceof FWUpdaterTopComponent) {
            return (FWUpdaterTopComponent) win;
        }
        log.warning("There seem to be multiple components with the '" + PREFERRED_ID + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    public int getPersistenceType() {
        // The window system persists this tab only if it was open.
        return TopComponent.PERSISTENCE_ONLY_OPENED;
    }

    @Override
    public void componentOpened() {
    }

    /**
     * Each resource is null-checked because the bare singleton never gets them. The client is
     * released after the observer and manager that use it.
     */
    @Override
    public void componentClosed() {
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

    /**
     * Shows a warning and vetoes closing while the panel reports a running update.
     */
    public boolean canClose() {
        if (panel != null && panel.isFWUpdateRunning()) {
            JOptionPane.showMessageDialog(this, BUNDLE.getString("DONT_CLOSE_FWUPDATE_RUNNING"), BUNDLE.getString("DONT_CLOSE_FWUPDATE_RUNNING_TITLE"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    void writeProperties(java.util.Properties p) {
        // Only a version marker is stored; no unit or client state survives a restart.
        p.setProperty("version", "1.0");
    }

    /**
     * The first deserialized object becomes the singleton, so the returned object may differ from
     * this one.
     */
    Object readProperties(java.util.Properties p) {
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    private void readPropertiesImpl(java.util.Properties p) {
        p.getProperty("version");
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }
}
