/*
 * Lists discovered data loggers in an outline table and turns the selected row, or a typed IP
 * address, into a LoggerUnit that is handed either to pluggable TMClientAction services
 * (configuration, download, conversion, firmware update, bug report, monitor, TSA) or to direct
 * BpngClient commands (restart, shutdown, set time, marker, LED blink, default config). Table
 * selection changes, additions to the connected-ID list and NetworkAdmin property events all lead
 * into checkDeviceSelectionAndActivateButtons, which enables toolbar buttons from occupancy and
 * device type. The right-click menu copies those button states. Most actions block repeats with a
 * request ID made of an action prefix plus the device IP, kept in openRequestIDs while the work
 * runs. The ctrlPressed flag, kept by a global key dispatcher, lets expert mode skip TSL grouping
 * when the selection is resolved.
 */
package de.braveto.bpng.client.deviceexplorer.gui;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.ui.table.ETableSettings;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerStatus;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.OccupiedState;
import de.braveto.bpng.client.app.ui.topcomponent.TMTopComponent;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.ExplorerTCCursorSetter;
import de.braveto.bpng.client.app.util.HiddenFeatures;
import javax.xml.ws.Holder;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.deviceexplorer.NetworkDevicesOutline;
import de.braveto.bpng.client.deviceexplorer.OnlineTSLActionCause;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.nativelib.TMClientAction;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.Mnemonics;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.Utilities;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays online devices.
 */

public final class NetworkDeviceTopComponent extends TMTopComponent {


    /**
     * Passed to ETableSettings together with the deviceTable preferences node when the constructor
     * reads the stored table settings.
     */
    private static final int DEVICE_TABLE_REVISION = 1;


    /**
     * Command keys for ContextMenuActionListener. Each popup item is created with one of these
     * keys, and the listener's switch maps the key to an action method. A new menu entry therefore
     * needs a constant here and a matching case in that switch.
     */
    private static final String DEVICE_ACTION_BUGREPORT = "startBugreport";
    private static final String DEVICE_ACTION_FIRMWARE_UPATE = "startFWUpdate";
    private static final String DEVICE_ACTION_CONVERSION = "startConversion";
    private static final String DEVICE_ACTION_DOWNLOAD = "startDownload";
    private static final String DEVICE_ACTION_CONFIG = "startConfig";
    private static final String DEVICE_ACTION_TRIGGER = "addMarker";
    private static final String DEVICE_ACTION_BLINK_LED = "blinkDeviceLED";
    private static final String DEVICE_ACTION_SEND_CONFIG = "sendConfig";
    private static final String DEVICE_ACTION_SET_DEFAULT_CONFIG = "setDefaultConfig";
    private static final String DEVICE_ACTION_LIVEVIEW = "startLiveView";
    private static final String DEVICE_ACTION_MONITOR = "startMonitor";
    private static final String DEVICE_ACTION_RESTART = "restartDevice";
    private static final String DEVICE_ACTION_SHUTDOWN = "shutdownDevice";
    private static final String DEVICE_ACTION_SETTIME = "setTime";
    private static final String DEVICE_ACTION_TSA = "startTsa";

    /**
     * Named logger; openConfig logs at FINE each TMClientAction it inspects and warns when no
     * CONFIG action is registered.
     */
    private static final Logger LOG = Logger.getLogger("deviceexplorer.gui.NetworkDeviceTopComponent");
    private static final String PREFERRED_ID = "NetworkDeviceTopComponent";
    /**
     * Singleton slot. getDefault fills it lazily, and readProperties fills it when the window
     * system restores the component. propertyChange applies cursor changes through getDefault, so
     * it acts on this slot rather than on the receiving instance.
     */
    private static NetworkDeviceTopComponent instance;

    Set<String> openRequestIDs = new HashSet<>();
    /**
     * Whether the IP entry panel is expanded. It starts collapsed, and each click on enterIPLabel
     * flips it.
     */
    boolean showEnterIPPanel = false;

    /**
     * Column layout store for the device table. It is read once in the constructor and written
     * back by writeSettings.
     */
    private final ETableSettings devicesTableSettings;
    /**
     * Tracks whether Ctrl is held, updated by the key dispatcher from addKeyboardListener. openTSA
     * also forces it to true for its own duration. In expert mode, getCurrentIPSelection reads it
     * to drop the TSL grouping.
     */
    private boolean ctrlPressed;


    /**
     * Default constructor.
     */
    public NetworkDeviceTopComponent() {
        // Must run first, because every later step in the constructor uses the components this
        // call creates.
        initComponents();
        ctrlPressed = false;

        // Starts with an empty logger unit named after this component's preferred ID.
        unit = LoggerUnit.getEmpty(PREFERRED_ID);

        // Registers this component with the ExplorerTCCursorSetter service from the default
        // Lookup.
        Lookup.getDefault().lookup(ExplorerTCCursorSetter.class).addTopComponent(this);
        // No row is selected yet, so all toolbar actions start disabled.
        enableButtons(false);

        // Disable sorting
        devicesTable.setAutoCreateRowSorter(false);
        // Without a row sorter, the view row returned by getSelectedRow is the same as the row
        // index passed to getDeviceForIndex.
        devicesTable.setRowSorter(null);

        // Overwrites the texts that initComponents set. The "+" argument tells the label that the
        // IP panel is collapsed; enterIPLabelMouseClicked switches it between "+" and "-".
        useEnterredIPCheckBox.setText(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.useEnterredIPCheckBox.text"));
        enterIPLabel.setText(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.enterIPLabel.text", "+"));
        // Prefills the entry field with a fixed default address. The validator attached on the
        // next line checks this value and every later edit.
        iPAddressPanel.setIpAddress("192.168.0.233");
        iPAddressPanel.addIPAddressValidator(ipValidationPanel.getValidationGroup());
        // This component receives the panel's "ipAddress" property changes. propertyChange
        // revalidates on each one and toggles the buttons while manual IP mode is on.
        iPAddressPanel.addPropertyChangeListener(this);
        // showEnterIPPanel is false at this point, so the IP row, checkbox and validation panel
        // start hidden.
        displayIPPanel(showEnterIPPanel);


        // Every selection change re-derives button states. The handler itself skips adjusting
        // events and events arriving in manual IP mode.
        devicesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                checkDeviceSelectionAndActivateButtons(evt);
            }

        });

        setName(NbBundle.getMessage(NetworkDeviceTopComponent.class, "CTL_NetworkDeviceTopComponent"));
        setToolTipText(NbBundle.getMessage(NetworkDeviceTopComponent.class, "HINT_NetworkDeviceTopComponent"));

        // Re-check the buttons whenever a connection ID is added to the list of connected IDs.
        BpngClient.addConnectedIDsListener(new ObservableListAdapter<String>() {
            @Override
            protected void elementAdded(String addedElement) {
                // A null event skips the adjusting and negative-index checks, so the current table
                // selection is read again once this client holds a new connection.
                checkDeviceSelectionAndActivateButtons(null);
            }

            @Override
            protected void elementRemoved(String removedElement) {
                // Not needed - don't do anything.
            }

        });

        // Outside expert mode the TSA button is hidden. enableButtons still switches its enabled
        // state, which the expert-mode popup item copies.
        if (!HiddenFeatures.getDefault().isExpertMode()) {
            tsaButton.setVisible(false);
        }

        // Read the table settings
        devicesTableSettings = new ETableSettings((NetworkDevicesOutline) devicesTable, NbPreferences.forModule(NetworkDeviceTopComponent.class).node("deviceTable"), DEVICE_TABLE_REVISION);
        // Applies the stored settings from the deviceTable preferences node; writeSettings stores
        // them back.
        devicesTableSettings.readSettings();
        // NetworkAdmin events arrive in propertyChange, which handles DeviceUserChanged and
        // CURSOR_STATUS_PROP.
        NetworkAdmin.getInstance().addPropertyChangeListener(this);

        // Installs the global Ctrl tracker used by getCurrentIPSelection in expert mode.
        addKeyboardListener();
    }

    // GUI element and function handling
    /**
     * Gets the index of the current selection and enables / disables the buttons
     * (depending on the internal state and support for certain device types, e.g. online monitoring)
     *
     * @param evt the selection event, or null
     */
    public void checkDeviceSelectionAndActivateButtons(ListSelectionEvent evt) {
        // Skips intermediate events while a selection drag is still adjusting. Manual IP mode is
        // also skipped, because there the button state follows IP validation, set in
        // useEnterredIPCheckBoxActionPerformed and propertyChange.
        if ((evt != null && evt.getValueIsAdjusting()) || useEnterredIPCheckBox.isSelected()) {
            return;
        }

        // An event that reports no valid first index disables every action.
        if (evt != null && evt.getFirstIndex() < 0) {
            enableButtons(false);
            return;
        }
        ListSelectionModel model = devicesTable.getSelectionModel();
        boolean selectionEmpty = model.isSelectionEmpty();
        boolean rowCountIsZero = devicesTable.getModel().getRowCount() == 0;

        // An empty selection or an empty model leaves nothing to act on, so all buttons are
        // disabled.
        if (selectionEmpty || rowCountIsZero) {
            enableButtons(false);
        } else {
            // getSelectedRow gives the first selected row. Because sorting is off, this index is
            // used directly as the outline's device index.
            final int index = devicesTable.getSelectedRow();
            // getDeviceForIndex sets this holder to true when the row is a TSL node rather than a
            // single device. enableButtons then disables TSA for it.
            final Holder<Boolean> tslSelected = new Holder<Boolean>(false);
            OnlineLoggerInfo oli;
            try {
                // A failed cast or a null inside the outline ends the check and leaves the buttons
                // in their previous state.
                oli = ((NetworkDevicesOutline) devicesTable).getDeviceForIndex(index, tslSelected);
            } catch (ClassCastException cEx) {
                return;
            } catch (NullPointerException nEx) {
                return;
            }
            // Passes the resolved device and the TSL flag to the type- and occupancy-aware
            // overload.
            enableButtons(oli, tslSelected.value);
        }
    }

    /**
     * Decides whether a device counts as occupied when buttons are enabled. The checks run in this
     * order: a debugging app is never occupied; the internconfigclient user is ignored when
     * HiddenFeatures allows it; a standalone device (TSL network ID -1) in firmware update mode is
     * occupied; a standalone device whose connection ID this client already holds is free; any
     * other standalone device uses its own reported state; and a TSL member takes the state of its
     * whole TSL network from the outline.
     */
    private OccupiedState getOccupiedState(OnlineLoggerInfo oli) {
        if (CommonFunctions.isDebuggingApp()) {
            return OccupiedState.NOT_OCCUPIED;
        }
        // The user name comparison ignores case, and both conditions must hold before the reported
        // user is disregarded.
        if (oli.getCurrentUser().equalsIgnoreCase("internconfigclient") && HiddenFeatures.getDefault().ignoreInternConfigClient()) {
            return OccupiedState.NOT_OCCUPIED;
        }

        // Standalone logger - we can directly check the currently connected IDs
        if (oli.getTSLNetworkId() == -1) {
            // special case - a logger in firmware update mode counts as occupied
            if (oli.getLoggerStatus().equals(LoggerStatus.LS_FWUPDATE)) {
                return OccupiedState.OCCUPIED_BY_CLIENT;
            } else {
                // A connection held by this client does not block its own actions, so the device
                // counts as free even if it reports itself as occupied.
                if (BpngClient.getAllConnectedIDs().contains(oli.getConnectionID())) {
                    return OccupiedState.NOT_OCCUPIED;
                }
                return oli.getOccupiedState();
            }
        } else {
            // Find out if anybody else is connected to the system
            return ((NetworkDevicesOutline) devicesTable).isTSLConnectionOccupied(oli.getTSLNetworkId());
        }
    }

    // test function to open the config and close it again.
    public void testConfigOpenFunction() {
        // Starts a background thread that loops without end. Each pass waits 5 s, then selects
        // rows from index 0 upward until the resolved unit is a TSL named TSL_Colors with number
        // 4. It opens that unit's configuration, waits 35 s, and closes the first open top
        // component whose class name contains ConfigTopComponent. An interrupt only prints its
        // trace, and the loop continues.
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(5000);
                        {
                            int index = 0;
                            ((NetworkDevicesOutline) devicesTable).getSelectionModel().setSelectionInterval(index, index);
                            LoggerUnit logger = getCurrentIPSelection(OnlineTSLActionCause.MODIFICATION_ANALYSIS);
                            // Keeps stepping through rows until the selection resolves to the
                            // wanted TSL; a null unit means the current row resolved to nothing.
                            while (logger == null || !logger.isTSL() || !(logger.getName().equals("TSL_Colors") && logger.getNum() == 4)) {
                                if (logger == null) {
                                    Thread.sleep(1000);
                                    // With no resolvable unit, the loop waits 1 s and sets index
                                    // to -1, so the increment below restarts the scan at row 0.
                                    index = -1;
                                }
                                ++index;

                                ((NetworkDevicesOutline) devicesTable).getSelectionModel().setSelectionInterval(index, index);
                                logger = getCurrentIPSelection(OnlineTSLActionCause.MODIFICATION_ANALYSIS);
                            }
                        }
                        openConfig();
                        Thread.sleep(35000);
                        boolean configOpen = false;
                        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
                            String className = tc.getClass().getName();
                            if (className.contains("ConfigTopComponent")) {
                                // Closing a window must happen on the event thread, so the close
                                // is queued there, and the loop breaks after the first match.
                                SwingUtilities.invokeLater(() -> {
                                    tc.close();
                                });
                                break;
                            }
                        }
                    } catch (InterruptedException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            }

        });
        t.start();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Builds the widget tree: a white outer panel holds the device table, the expander label,
        // the IP entry panel and the button bar. Every handler below is attached here.
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        // The table field is declared as JTable but always holds a NetworkDevicesOutline. Every
        // cast to NetworkDevicesOutline in this class relies on that.
        devicesTable = new NetworkDevicesOutline();
        jPanel2 = new JPanel();
        convertDataButton = new JButton();
        firmwareUpdateButton = new JButton();
        bugreporterButton = new JButton();
        openConfigButton = new JButton();
        downloadDataButton = new JButton();
        streamingButton = new JButton();
        tsaButton = new JButton();
        liveviewButton = new JButton();
        jPanel3 = new JPanel();
        ipLabel = new JLabel();
        iPAddressPanel = new IPAddressPanel();
        useEnterredIPCheckBox = new JCheckBox();
        ipValidationPanel = new ValidationPanel();
        enterIPLabel = new JLabel();

        setBackground(Color.white);

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setPreferredSize(new Dimension(190, 303));

        // Columns are not rebuilt from the model automatically; grid lines and row margin are
        // switched off for a list-like look.
        devicesTable.setAutoCreateColumnsFromModel(false);
        devicesTable.setFillsViewportHeight(true);
        devicesTable.setRowMargin(0);
        devicesTable.setShowHorizontalLines(false);
        devicesTable.setShowVerticalLines(false);
        // Clicks go to devicesTableMouseClicked, which shows the device context menu on
        // right-click.
        devicesTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                devicesTableMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(devicesTable);

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setPreferredSize(new Dimension(200, 54));

        // Toolbar icons are loaded from the classpath. Each button gets a tooltip and label from
        // the bundle, a fixed 33x31 preferred size, and a listener that forwards to its handler.
        convertDataButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/umwandlung24x24.png"))); // NOI18N
        convertDataButton.setToolTipText(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.convertDataButton.toolTipText")); // NOI18N
        convertDataButton.setFocusPainted(false);
        convertDataButton.setLabel(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.convertDataButton.label")); // NOI18N
        convertDataButton.setPreferredSize(new Dimension(33, 31));
        convertDataButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                convertDataButtonActionPerformed(evt);
            }
        });

        firmwareUpdateButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/firmware24x24.png"))); // NOI18N
        firmwareUpdateButton.setToolTipText(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.firmwareUpdateButton.toolTipText")); // NOI18N
        firmwareUpdateButton.setFocusPainted(false);
        firmwareUpdateButton.setLabel(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.firmwareUpdateButton.label")); // NOI18N
        firmwareUpdateButton.setPreferredSize(new Dimension(33, 31));
        firmwareUpdateButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                firmwareUpdateButtonActionPerformed(evt);
            }
        });

        bugreporterButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/fehlerreport24x24.png"))); // NOI18N
        bugreporterButton.setToolTipText(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.bugreporterButton.toolTipText")); // NOI18N
        bugreporterButton.setFocusPainted(false);
        bugreporterButton.setLabel(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.bugreporterButton.label")); // NOI18N
        bugreporterButton.setPreferredSize(new Dimension(33, 31));
        bugreporterButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                bugreporterButtonActionPerformed(evt);
            }
        });

        // The config button is not focusable, so clicking it does not take keyboard focus away
        // from the table.
        openConfigButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/konfiguration24x24.png"))); // NOI18N
        Mnemonics.setLocalizedText(openConfigButton, NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.openConfigButton.text")); // NOI18N
        openConfigButton.setToolTipText(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.openConfigButton.toolTipText")); // NOI18N
        openConfigButton.setFocusPainted(false);
        openConfigButton.setFocusable(false);
        openConfigButton.setPreferredSize(new Dimension(33, 31));
        openConfigButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                openConfigButtonActionPerformed(evt);
            }
        });

        downloadDataButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/download24x24.png"))); // NOI18N
        downloadDataButton.setToolTipText(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.downloadDataButton.toolTipText")); // NOI18N
        downloadDataButton.setFocusPainted(false);
        downloadDataButton.setLabel(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.downloadDataButton.label")); // NOI18N
        downloadDataButton.setPreferredSize(new Dimension(33, 31));
        downloadDataButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                downloadDataButtonActionPerformed(evt);
            }
        });

        // The monitor, TSA and live view buttons use zero margins so their 24-pixel icons fit the
        // 33x31 size.
        streamingButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/tracemonitor24x24.png"))); // NOI18N
        Mnemonics.setLocalizedText(streamingButton, NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.streamingButton.text_1")); // NOI18N
        streamingButton.setToolTipText(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.streamingButton.toolTipText")); // NOI18N
        streamingButton.setMargin(new Insets(0, 0, 0, 0));
        streamingButton.setPreferredSize(new Dimension(33, 31));
        streamingButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                streamingButtonActionPerformed(evt);
            }
        });

        tsaButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/tsa24x24.png"))); // NOI18N
        Mnemonics.setLocalizedText(tsaButton, NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.tsaButton.text")); // NOI18N
        tsaButton.setToolTipText(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.tsaButton.toolTipText")); // NOI18N
        tsaButton.setMargin(new Insets(0, 0, 0, 0));
        tsaButton.setPreferredSize(new Dimension(33, 31));
        tsaButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                tsaButtonActionPerformed(evt);
            }
        });

        liveviewButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/liveview24x24.png"))); // NOI18N
        Mnemonics.setLocalizedText(liveviewButton, NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.liveviewButton.text")); // NOI18N
        liveviewButton.setToolTipText(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.liveviewButton.toolTipText")); // NOI18N
        liveviewButton.setMargin(new Insets(0, 0, 0, 0));
        liveviewButton.setPreferredSize(new Dimension(33, 31));
        liveviewButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                liveviewButtonActionPerformed(evt);
            }
        });

        // Buttons are laid out right-aligned in this order: TSA, live view, monitor, download,
        // convert, config, firmware, bug report. The stretchable leading gap pushes them to the
        // right edge.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(-1, Short.MAX_VALUE)
                .addComponent(tsaButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(liveviewButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(streamingButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(downloadDataButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(convertDataButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(openConfigButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(firmwareUpdateButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bugreporterButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Vertically, the bug report button may grow to fill the row, while the others keep their
        // preferred height.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(bugreporterButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(liveviewButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(streamingButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(downloadDataButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(convertDataButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(openConfigButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(firmwareUpdateButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(tsaButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        Mnemonics.setLocalizedText(ipLabel, NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.ipLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(useEnterredIPCheckBox, NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.useEnterredIPCheckBox.text")); // NOI18N
        useEnterredIPCheckBox.setFocusPainted(false);
        // Toggling the checkbox switches between table selection and the typed IP as the device
        // source.
        useEnterredIPCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                useEnterredIPCheckBoxActionPerformed(evt);
            }
        });

        // The IP row, the checkbox and the validation panel sit in jPanel3, which displayIPPanel
        // shows and hides as a unit.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ipValidationPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(ipLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(iPAddressPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(useEnterredIPCheckBox))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(iPAddressPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ipLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(useEnterredIPCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ipValidationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Plain 10-point text; the enter and exit handlers switch it to bold (style 1) and back to
        // plain (style 0) as a hover cue.
        enterIPLabel.setFont(new Font("Tahoma", 0, 10)); // NOI18N
        Mnemonics.setLocalizedText(enterIPLabel, NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.enterIPLabel.text")); // NOI18N
        enterIPLabel.setOpaque(true);
        // Click toggles the IP panel, and enter/exit switch the hand cursor and bold text on and
        // off.
        enterIPLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                enterIPLabelMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                enterIPLabelMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                enterIPLabelMouseExited(evt);
            }
        });

        // jPanel1 stacks its parts top to bottom: the table scroll pane (207 preferred, growable),
        // the expander label, the IP panel, and the 43-high button bar.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            .addComponent(enterIPLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(enterIPLabel)
                .addGap(0, 0, 0)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The outer layout lets jPanel1 fill the whole component in both directions.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 372, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents

    /**
     * Queues openConfig on the event thread. openConfig then queues the actual action lookup once
     * more, so the opening happens two event-queue turns after the click.
     */
    private void openConfigButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_openConfigButtonActionPerformed
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                openConfig();
            }

        });

    }//GEN-LAST:event_openConfigButtonActionPerformed

    /**
     * Runs the download opening directly inside the click handler on the event thread.
     */
    private void downloadDataButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_downloadDataButtonActionPerformed
        openDownload();

    }//GEN-LAST:event_downloadDataButtonActionPerformed

    private void convertDataButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_convertDataButtonActionPerformed
        openConversion();
    }//GEN-LAST:event_convertDataButtonActionPerformed

    /**
     * The firmware update is deferred to a later event-queue turn; openFirmwareupdate defers the
     * open itself once more.
     */
    private void firmwareUpdateButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_firmwareUpdateButtonActionPerformed
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                openFirmwareupdate();
            }

        });

    }//GEN-LAST:event_firmwareUpdateButtonActionPerformed

    /**
     * The bug report is deferred the same way as the firmware update.
     */
    private void bugreporterButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bugreporterButtonActionPerformed
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                openBugreport();
            }

        });
    }//GEN-LAST:event_bugreporterButtonActionPerformed

    /**
     * Resolves the selection with TSL grouping, blocks repeats per IP under the BUGREPORT prefix,
     * and queues one open call for each registered TMClientAction of type BUGREPORT.
     */
    private void openBugreport() {
        // Get the selected Logger information
        final LoggerUnit logger = getCurrentIPSelection(OnlineTSLActionCause.MODIFICATION_ANALYSIS);

        // If empty, do nothing
        if (logger == null || logger.getIP().isEmpty()) {
            return;
        }

        String requestID = "BUGREPORT" + logger.getIP();
        if (openRequestIDs.contains(requestID)) {
            return;
        }
        openRequestIDs.add(requestID);


        // Open the bug report through the matching client action
        Collection<? extends TMClientAction> openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
        // If several services report the BUGREPORT type, each one gets its own queued runnable and
        // its own open call.
        for (final TMClientAction action : openActions) {
            if (action.getType().equals(TMClientAction.TMClientActionType.BUGREPORT)) {

                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // Set a wait cursor until the action has opened its view.
                        setCursor(Utilities.createProgressCursor(NetworkDeviceTopComponent.this));
                        // When open returns false, the wait cursor is reset at once. When it
                        // returns true, the progress cursor stays until something calls
                        // setCursor(null), such as a CURSOR_STATUS_PROP event with value NORMAL in
                        // propertyChange.
                        if (!action.open(logger)) {
                            setCursor(null);
                        }
                        // The ID is released only after the queued open has run, so clicks made in
                        // between are ignored.
                        openRequestIDs.remove(requestID);
                    }
                });
            }
        }
    }

    /**
     * Opens the configuration view for the selected unit. It refuses units whose own occupied
     * state is OCCUPIED_BY_TEMP_CONFIG, blocks repeats under the CONFIG prefix, and runs the
     * lookup and open call later on the event thread.
     */
    private void openConfig() {
        LOG.fine("openConfig entered");
        final LoggerUnit logger = getCurrentIPSelection(OnlineTSLActionCause.MODIFICATION_ANALYSIS);
        if (logger == null || logger.getIP().isEmpty()) {
            return;
        }
        // This check uses the LoggerUnit's occupied state, not the per-device state from
        // getOccupiedState, and shows an error instead of opening.
        if (logger.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_TEMP_CONFIG)) {
            Dialoger.error(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.tempConfigActive.config.error.text"));
            return;
        }

        final String requestID = "CONFIG" + logger.getIP();
        if (openRequestIDs.contains(requestID)) {
            return;
        }
        openRequestIDs.add(requestID);

        // The whole lookup, the cursor change and the ID release happen inside this runnable. The
        // method itself returns before any configuration view is opened.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Open the configuration through the matching client action
                boolean actionFound = false;
                Collection<? extends TMClientAction> openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
                for (final TMClientAction action : openActions) {
                    LOG.log(Level.FINE, "TMClientAction: {0}", action.getClass().getCanonicalName());
                    if (action.getType().equals(TMClientAction.TMClientActionType.CONFIG)) {
                        actionFound = true;
                        // Set a wait cursor until the action has opened its view.
                        setCursor(Utilities.createProgressCursor(NetworkDeviceTopComponent.this));
                        // If open returns false, the progress cursor is cleared immediately; if it
                        // returns true, the cursor stays until another caller resets it.
                        if (!action.open(logger)) {
                            setCursor(null);
                        }
                        openRequestIDs.remove(requestID);
                    }
                }
                // With no CONFIG service registered, the method logs a warning and clears the
                // cursor so it does not stay busy.
                if (!actionFound) {
                    LOG.warning("Config openAction not found");
                    setCursor(null);
                }
            }
        };
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Opens the conversion view synchronously on the calling thread. The CONVERSION cause is
     * passed to the outline when it builds a TSL unit, and repeats are blocked under the
     * CONVERSION prefix.
     */
    private void openConversion() {
        // Get the selected Logger information
        final LoggerUnit logger = getCurrentIPSelection(OnlineTSLActionCause.CONVERSION);

        // If empty, do nothing
        if (logger == null || logger.getIP().isEmpty()) {
            return;
        }

        String requestID = "CONVERSION" + logger.getIP();
        if (openRequestIDs.contains(requestID)) {
            return;
        }
        openRequestIDs.add(requestID);

        // Open the conversion through the matching client action
        Collection<? extends TMClientAction> openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
        for (TMClientAction action : openActions) {
            if (action.getType().equals(TMClientAction.TMClientActionType.CONVERSION)) {


                // Set a wait cursor until the action has opened its view.
                setCursor(Utilities.createProgressCursor(this));
                // A false result means the action did not open, so the progress cursor is cleared
                // here; a true result leaves it for the opened view's side to reset.
                boolean opened = action.open(logger);
                if (!opened) {
                    setCursor(null);
                }
                openRequestIDs.remove(requestID);
            }
        }
    }

    /**
     * Opens the download view through the action of type OFFLINE_SET_CREATION. The cause DOWNLOAD
     * shapes TSL unit building, and repeats are blocked under the DOWNLOAD prefix.
     */
    private void openDownload() {
        // Get the selected Logger information
        final LoggerUnit logger = getCurrentIPSelection(OnlineTSLActionCause.DOWNLOAD);

        // If empty, do nothing
        if (logger == null || logger.getIP().isEmpty()) {
            return;
        }

        String requestID = "DOWNLOAD" + logger.getIP();
        if (openRequestIDs.contains(requestID)) {
            return;
        }
        openRequestIDs.add(requestID);

        // Open the download through the matching client action
        Collection<? extends TMClientAction> openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
        for (TMClientAction action : openActions) {
            if (action.getType().equals(TMClientAction.TMClientActionType.OFFLINE_SET_CREATION)) {

                // Set a wait cursor until the action has opened its view.
                setCursor(Utilities.createProgressCursor(this));
                if (!action.open(logger)) {
                    setCursor(null);
                }
                openRequestIDs.remove(requestID);
            }
        }
    }

    /**
     * Opens the firmware update view. Like openConfig, it refuses units occupied by a temporary
     * config and blocks repeats per IP, here under the FIRMWARE prefix. The open call is deferred
     * to the event thread.
     */
    private void openFirmwareupdate() {
        // Get the selected Logger information
        final LoggerUnit logger = getCurrentIPSelection(OnlineTSLActionCause.MODIFICATION_ANALYSIS);

        // If empty, do nothing
        if (logger == null || logger.getIP().isEmpty()) {
            return;
        }
        if (logger.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_TEMP_CONFIG)) {
            Dialoger.error(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.tempConfigActive.fwupdate.error.text"));
            return;
        }

        final String requestID = "FIRMWARE" + logger.getIP();
        if (openRequestIDs.contains(requestID)) {
            return;
        }
        openRequestIDs.add(requestID);

        // Open the firmware update through the matching client action
        Collection<? extends TMClientAction> openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
        for (final TMClientAction action : openActions) {
            if (action.getType().equals(TMClientAction.TMClientActionType.FW_UPDATE)) {

                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // Set a wait cursor until the action has opened its view.
                        setCursor(Utilities.createProgressCursor(NetworkDeviceTopComponent.this));
                        if (!action.open(logger)) {
                            setCursor(null);
                        }
                        // If a TSL is selected, set the selection back to the TSL root
                        if (((NetworkDevicesOutline) devicesTable).isTSLSelected()) {
                            ((NetworkDevicesOutline) devicesTable).setSelectionToTSLRoot();
                        }

                        // Released only after the open and the TSL root reselection have run.
                        openRequestIDs.remove(requestID);
                    }
                });
            }
        }
    }

    /**
     * Resolves with checkTSL false, so the unit follows the selected device rather than its TSL
     * group. The first device from the unit's iterator provides the IP and firmware version for
     * the browser view.
     */
    private void openLiveView() {
        // Get the selected Logger information
        final LoggerUnit logger = getCurrentIPSelection(false, OnlineTSLActionCause.MODIFICATION_ANALYSIS);

        // If empty, do nothing
        if (logger == null || logger.getIP().isEmpty()) {
            return;
        }
        Iterator<OnlineLoggerInfo> loggerIterator = logger.iterator();
        OnlineLoggerInfo loggerInfo = loggerIterator.next();
        openLiveView(loggerInfo.getIp(), loggerInfo.getFWVersion());
    }

    /**
     * Opens the device's live view in the system browser. An invalid version throws
     * IllegalArgumentException. An available version below 2.1.1, for example 2.0.5, gets an error
     * dialog queued through notifyLater, and no browser opens. When the version is not available,
     * the check is skipped and the browser opens anyway.
     */
    private void openLiveView(String ip, TMVersionNumber fwVersion) {
        if (!fwVersion.isValid()) {
            throw new IllegalArgumentException("Found invalid firmware version " + fwVersion);
        }
        if (fwVersion.isAvailable() && fwVersion.isLess(new TMVersionNumber("2.1.1"))) {
            String msg = NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.liveview.fwTooOld", fwVersion.toString());
            NotifyDescriptor.Message messageDescriptor = new NotifyDescriptor.Message(msg, NotifyDescriptor.ERROR_MESSAGE);
            DialogDisplayer.getDefault().notifyLater(messageDescriptor);
            return;
        }
        try {
            Desktop.getDesktop().browse(URI.create("http://" + ip + "/liveview"));
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Opens the online monitor through the ONLINE_MONITOR action. The MONITORING cause is passed
     * to TSL unit building, and repeats are blocked under the ONLINEMONITOR prefix.
     */
    private void openOnlineMonitor() {
        // Get the selected Logger information
        final LoggerUnit logger = getCurrentIPSelection(OnlineTSLActionCause.MONITORING);

        // If empty, do nothing
        if (logger == null || logger.getIP().isEmpty()) {
            return;
        }

        String requestID = "ONLINEMONITOR" + logger.getIP();
        if (openRequestIDs.contains(requestID)) {
            return;
        }
        openRequestIDs.add(requestID);

        // Open the online monitor through the matching client action
        Collection<? extends TMClientAction> openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
        for (TMClientAction action : openActions) {
            if (action.getType().equals(TMClientAction.TMClientActionType.ONLINE_MONITOR)) {

                // Set a wait cursor until the action has opened its view.
                setCursor(Utilities.createProgressCursor(this));
                if (!action.open(logger)) {
                    setCursor(null);
                }
                openRequestIDs.remove(requestID);
            }
        }
    }

    /**
     * Opens the TSA view for the selection, resolved with the CONVERSION cause. Repeats are
     * blocked under the TSA prefix.
     */
    private void openTSA() {
        // Act as if Ctrl were pressed, so the TSL check is skipped in expert mode
        ctrlPressed = true;

        // Get the selected Logger information
        final LoggerUnit logger = getCurrentIPSelection(OnlineTSLActionCause.CONVERSION);

        // If empty, do nothing
        if (logger == null || logger.getIP().isEmpty()) {
            // Every exit path sets ctrlPressed back to false; otherwise a later action would keep
            // skipping the TSL grouping until the next Ctrl release.
            ctrlPressed = false;
            return;
        }

        String requestID = "TSA" + logger.getIP();
        if (openRequestIDs.contains(requestID)) {
            ctrlPressed = false;
            return;
        }
        openRequestIDs.add(requestID);

        // Open the TSA through the matching client action
        Collection<? extends TMClientAction> openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
        for (TMClientAction action : openActions) {
            if (action.getType().equals(TMClientAction.TMClientActionType.TSA)) {

                // Set a wait cursor until the action has opened its view.
                setCursor(Utilities.createProgressCursor(this));
                if (!action.open(logger)) {
                    setCursor(null);
                }
                openRequestIDs.remove(requestID);
            }
        }

        ctrlPressed = false;
    }

    /**
     * Lets the user pick a config archive and uploads it to the selected device on a SwingWorker.
     * A cancelled file choice, signalled by null, does nothing. No request ID guard applies here.
     */
    private void sendConfig() {
        File configArchive = ConfigUploader.selectConfigFile(this);
        if (configArchive != null) {
            final OnlineLoggerInfo oli = getCurrentSelection();
            if (oli == null) {
                // Reaching this point with no device means the menu item was enabled without a
                // resolvable selection, so the method stops with an exception instead of uploading
                // nowhere.
                throw new IllegalStateException("No logger selected. Cannot upload config");
            }
            final ConfigUploader uploader = new ConfigUploader(oli, configArchive);
            // The upload runs in the background, and done runs on the event thread. Only a TRUE
            // result shows success; FALSE shows nothing from here; an exception shows the failure.
            // finish runs in every case.
            SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
                @Override
                protected Boolean doInBackground() throws Exception {
                    return uploader.uploadConfig();
                }

                @Override
                protected void done() {
                    try {
                        if (Boolean.TRUE.equals(get())) {
                            uploader.showUploadSuccessful();
                        }
                    } catch (InterruptedException | ExecutionException ex) {
                        uploader.showUploadFailed(ex);
                        return;
                    } finally {
                        uploader.finish();
                    }
                }
            };
            // Progress is started before the worker runs, so finish in done always has a started
            // progress to end.
            uploader.startProgress();
            worker.execute();
        }
    }

    /**
     * Resets the selected unit to its default configuration after a yes/no warning dialog. The
     * work runs on the calling thread under a wait cursor, and repeats are blocked under the
     * DEFAULTCONFIG prefix.
     */
    private void setDefaultConfig() {
        final LoggerUnit logger = getCurrentIPSelection(OnlineTSLActionCause.MODIFICATION_ANALYSIS);
        if (logger == null) {
            return;
        }
        String ip = logger.getIP();
        if (ip == null) {
            return;
        }
        int ret = JOptionPane.showConfirmDialog(this, NbBundle.getMessage(NetworkDeviceTopComponent.class,
                "NetworkDeviceTopComponent.setDefaultConfig.confirmation"), NbBundle.getMessage(NetworkDeviceTopComponent.class,
                        "NetworkDeviceTopComponent.Warning.text"), JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE);
        // Any answer other than Yes, including closing the dialog, cancels before any request ID
        // is taken.
        if (ret != JOptionPane.YES_OPTION) {
            return;
        }
        String requestID = "DEFAULTCONFIG" + ip;
        if (openRequestIDs.contains(requestID)) {
            return;
        }
        openRequestIDs.add(requestID);

        try {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            BpngClient bpng = new BpngClient(logger, true, "SetDefaultConfig");
            // The reset, disconnect and status text happen only after a successful connect.
            // release runs whether or not the connect succeeded.
            if (bpng.connectLogger()) {
                bpng.setDefaultConfig();
                bpng.disconnectLogger();
                StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                        "NetworkDeviceTopComponent.configReset.text"));
            }

            bpng.release();
            setCursor(null);
        } catch (BpngClientLibOutOfMemoryException ex) {
            handleBpngClientLibOutOfMemoryException();
            return;
        } finally {
            // The finally block frees the ID on success, on a failed connect and on the
            // out-of-memory path alike.
            openRequestIDs.remove(requestID);
        }
    }

    /**
     * Sends a trigger marker to the selected device on a later event-queue turn. The selection is
     * resolved with checkTSL false, and a notification is shown after a successful connect. No
     * request ID guard applies.
     */
    private void setMarker() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                final LoggerUnit logger = getCurrentIPSelection(false, OnlineTSLActionCause.MODIFICATION_ANALYSIS);
                if (logger == null) {
                    return;
                }
                String ip = logger.getIP();
                if (ip == null) {
                    return;
                }
                try {
                    BpngClient bpng = new BpngClient(logger, true, "BlinkDeviceLED");
                    // The marker is sent and the success notification shown only when the connect
                    // succeeds; release follows either way.
                    if (bpng.connectLogger(false)) {
                        bpng.setMarker();
                        bpng.disconnectLogger(false);
                        Lookup.getDefault().lookup(NotificationService.class).notification(
                                new NotificationService.NotificationBuilder("Info",
                                        ImageGetter.getIcon("information.png"),
                                        NbBundle.getMessage(NetworkDeviceTopComponent.class,
                                                "NetworkDeviceTopComponent.Trigger.success")));
                    }

                    bpng.release();
                } catch (BpngClientLibOutOfMemoryException ex) {
                    handleBpngClientLibOutOfMemoryException();
                    return;
                }
            }
        });
    }

    /**
     * Makes the selected device's LED flash, using checkTSL false and the BLINKLED request prefix.
     * The connect, flash, disconnect and release all run synchronously on the calling thread.
     */
    private void blinkDeviceLED() {
        final LoggerUnit logger = getCurrentIPSelection(false, OnlineTSLActionCause.MODIFICATION_ANALYSIS);
        if (logger == null) {
            return;
        }
        String ip = logger.getIP();
        if (ip == null) {
            return;
        }
        String requestID = "BLINKLED" + ip;
        if (openRequestIDs.contains(requestID)) {
            return;
        }
        openRequestIDs.add(requestID);
        try {
            BpngClient bpng = new BpngClient(logger, true, "BlinkDeviceLED");
            if (bpng.connectLogger(false)) {
                bpng.flashDeviceLED();
                bpng.disconnectLogger(false);
            }

            bpng.release();
        } catch (BpngClientLibOutOfMemoryException ex) {
            handleBpngClientLibOutOfMemoryException();
            return;
        } finally {
            openRequestIDs.remove(requestID);
        }
    }

    /**
     * Restarts the current selection, resolved with checkTSL false, through requestFromLogger's
     * background worker.
     */
    private void restartDevice() {
        requestFromLogger(new RestartDeviceRequest());
    }

    /**
     * Restarts a given unit; setTime uses this when its result asks for a restart.
     */
    private void restartDevice(LoggerUnit loggerUnit) {
        requestFromLogger(new RestartDeviceRequest(), loggerUnit);
    }


    /**
     * Restart request with ID prefix RESTART and log source RestartDevice. requestFromLogger calls
     * request on a worker thread and handleResponse afterwards on the event thread.
     */
    class RestartDeviceRequest extends BpngClientRequest {
        public RestartDeviceRequest() {
            super("RESTART", "RestartDevice");
        }

        @Override
        public Integer request(BpngClient bpng) {
            // The returned code is handed to handleResponse unchanged.
            return bpng.restartDevice(false);
        }

        @Override
        public void handleResponse(LoggerUnit logger, Integer responseCode) {
            // A null code means the connect failed or the native client ran out of memory, so
            // there is no result to report.
            if (responseCode == null) {
                return;
            }
            handleRestartLoggerResult(responseCode);
        }
    }

    /**
     * Shuts down the selected device through requestFromLogger and reports the result code as a
     * notification.
     */
    private void shutdownDevice() {
        requestFromLogger(new BpngClientRequest("SHUTDOWN", "ShutdownDevice") {
            @Override
            public Integer request(BpngClient bpng) {
                return bpng.shutdownDevice();
            }

            @Override
            public void handleResponse(LoggerUnit logger, Integer responseCode) {
                // A missing result, from a failed connect or out of memory, is treated as code 0
                // and reported as a failed shutdown.
                if (responseCode == null) {
                    responseCode = 0;
                }
                // The codes map as follows: -1 gives the invalid-version warning, 1 gives success,
                // and 0, -2 and any other value give failure; each message carries the unit name.
                switch (responseCode) {
                    case -1:
                        Lookup.getDefault().lookup(NotificationService.class).notification(
                                new NotificationService.NotificationBuilder("Info",
                                        ImageGetter.getIcon("warning.png"),
                                        NbBundle.getMessage(NetworkDeviceTopComponent.class,
                                                "NetworkDeviceTopComponent.shutdownDevice.invalidVersion", logger.getName())));
                        break;
                    case 1:
                        Lookup.getDefault().lookup(NotificationService.class).notification(
                                new NotificationService.NotificationBuilder("Info",
                                        ImageGetter.getIcon("information.png"),
                                        NbBundle.getMessage(NetworkDeviceTopComponent.class,
                                                "NetworkDeviceTopComponent.shutdownDevice.success", logger.getName())));
                        break;
                    case 0:
                    case -2:
                    default:
                        Lookup.getDefault().lookup(NotificationService.class).notification(
                                new NotificationService.NotificationBuilder("Info",
                                        ImageGetter.getIcon("error.png"),
                                        NbBundle.getMessage(NetworkDeviceTopComponent.class,
                                                "NetworkDeviceTopComponent.shutdownDevice.fail", logger.getName())));
                        break;
                }
            }

        });

    }

    /**
     * Sets the device clock on a SwingWorker, blocking repeats under the SETTIME prefix. The time
     * value is built from the time zone read from the device. If handleSetTimeResult asks for it,
     * done then restarts the unit.
     */
    private void setTime() {
        final LoggerUnit logger = getCurrentIPSelection(false, OnlineTSLActionCause.MODIFICATION_ANALYSIS);
        if (logger == null) {
            return;
        }
        String ip = logger.getIP();
        if (ip == null) {
            return;
        }
        final String requestID = "SETTIME" + ip;
        if (openRequestIDs.contains(requestID)) {
            return;
        }
        openRequestIDs.add(requestID);
        SwingWorker<Boolean, Void> runnable = new SwingWorker<Boolean, Void>() {

            @Override
            protected Boolean doInBackground() throws Exception {
                // The progress text includes the unit's unique ID; the progress is stopped in the
                // finally block below.
                startProgress(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                        "NetworkDeviceTopComponent.setTime.progress.text", logger.getUniqueId()), false);
                boolean restart = false;
                try {
                    BpngClient bpng = new BpngClient(logger, true, "SetTime");
                    if (bpng.connectLogger()) {
                        // handleSetTimeResult receives the setTime result, whether this is a TSL
                        // client, and whether the last error was a cancelled login. Its boolean
                        // return decides the restart.
                        restart = handleSetTimeResult(bpng.setTime(getTimeValueForSetTime(bpng.readCurrentTimeZone())), "",
                                bpng.isTSLClient(), BpngClient.wasLoginCanceled(bpng.getLastError()));
                        bpng.disconnectLogger();
                    }
                    bpng.release();
                } catch (BpngClientLibOutOfMemoryException ex) {
                    handleBpngClientLibOutOfMemoryException();
                } finally {
                    stopProgress(false);
                    // SETTIME is released before done runs, and the restart in done uses its own
                    // RESTART ID, so the two do not block each other.
                    openRequestIDs.remove(requestID);
                }
                return restart;
            }

            @Override
            protected void done() {
                try {
                    // true means a restart was requested. A worker that failed or was interrupted
                    // leads to no restart.
                    if (get()) {
                        restartDevice(logger);
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    // ignored - no restart
                }
            }

        };
        runnable.execute();
    }

    /**
     * The base class's progress hooks have no extra work to do in this component.
     */
    @Override
    protected void startProgressInternal() {
    }

    @Override
    protected void stopProgressInternal() {
    }

    /**
     * Called if the user clicks on the table
     *
     * @param evt the Mouse event
     */
    private void devicesTableMouseClicked(MouseEvent evt) {//GEN-FIRST:event_devicesTableMouseClicked
        // If this is "use Entered IP"-mode -> no further action required (selection is disabled anyway).
        if (useEnterredIPCheckBox.isSelected()) {
            // Dispatches on right-click only.
            return;
        }

        boolean disableContextMenu = false;

        if (!disableContextMenu) {

            // Show the context menu
            if ((evt.getModifiers() & MouseEvent.BUTTON3_MASK) == MouseEvent.BUTTON3_MASK) {
                int y = evt.getY();
                // Get the row number from the X/Y coordinates (column does not matter)
                // Set to row
                int row = Math.round(y / devicesTable.getRowHeight());
                // A click below the last row shows no menu.
                if (row < devicesTable.getModel().getRowCount()) {

                    // Selecting the row fires the selection listener at once, so the toolbar
                    // buttons are updated before the menu items copy their enabled state.
                    devicesTable.setRowSelectionInterval(row, row);

                    // Get the device for the selected row
                    int index = devicesTable.getSelectionModel().getMinSelectionIndex();
                    // The popup always acts on the lowest selected index, which is the clicked row
                    // after the call above.
                    OnlineLoggerInfo oli = ((NetworkDevicesOutline) devicesTable).getDeviceForIndex(index, new Holder<Boolean>(false));

                    boolean error = oli.getLoggerStatus().equals(LoggerStatus.LS_ERROR);
                    boolean warning = oli.getLoggerStatus().equals(LoggerStatus.LS_WARNING);

                    JPopupMenu popupMenu = new JPopupMenu();
                    JMenuItem item;

                    // Add "open"-Menu
                    item = new JMenuItem(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                            "NetworkDeviceTopComponent.liveview.open"), ImageGetter.getIcon("liveview16x16.png"));
                    // Each action item copies the enabled state of its matching toolbar button, so
                    // the menu and the toolbar offer the same actions.
                    item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_LIVEVIEW));
                    item.setEnabled(liveviewButton.isEnabled());
                    popupMenu.add(item);
                    item = new JMenuItem(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                            "NetworkDeviceTopComponent.openTraceMonitor.text"), ImageGetter.getIcon("tracemonitor16x16.png"));
                    item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_MONITOR));
                    item.setEnabled(streamingButton.isEnabled());
                    popupMenu.add(item);
                    item = new JMenuItem(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                            "NetworkDeviceTopComponent.downloadData.text"), ImageGetter.getIcon("download16x16.png"));
                    item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_DOWNLOAD));
                    item.setEnabled(downloadDataButton.isEnabled());
                    popupMenu.add(item);
                    item = new JMenuItem(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                            "NetworkDeviceTopComponent.convertData.text"), ImageGetter.getIcon("umwandlung16x16.png"));
                    item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_CONVERSION));
                    item.setEnabled(convertDataButton.isEnabled());
                    popupMenu.add(item);
                    item = new JMenuItem(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                            "NetworkDeviceTopComponent.showConfig.text"), ImageGetter.getIcon("konfiguration16x16.png"));
                    item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_CONFIG));
                    item.setEnabled(openConfigButton.isEnabled());
                    popupMenu.add(item);
                    item = new JMenuItem(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                            "NetworkDeviceTopComponent.updateFirmware.text"), ImageGetter.getIcon("firmware16x16.png"));
                    item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_FIRMWARE_UPATE));
                    item.setEnabled(firmwareUpdateButton.isEnabled());
                    popupMenu.add(item);

                    item = new JMenuItem(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                            "NetworkDeviceTopComponent.showBugreport.text"), ImageGetter.getIcon("fehlerreport16x16.png"));
                    item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_BUGREPORT));
                    item.setEnabled(bugreporterButton.isEnabled());
                    popupMenu.add(item);
                    // The TSA entry exists only in expert mode, matching the TSA button's
                    // visibility.
                    if (HiddenFeatures.getDefault().isExpertMode()) {
                        item = new JMenuItem(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                                "NetworkDeviceTopComponent.tsa.text"), ImageGetter.getIcon("tsa16x16.png"));
                        item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_TSA));
                        item.setEnabled(tsaButton.isEnabled());
                        popupMenu.add(item);
                    }

                    // Config upload is offered only for standalone devices; TSL members have no
                    // such item.
                    if (oli.getTSLNetworkId() == -1) {
                        popupMenu.addSeparator();
                        item = new JMenuItem(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                                "NetworkDeviceTopComponent.uploadConfig.text"));
                        item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_SEND_CONFIG));
                        item.setEnabled(openConfigButton.isEnabled());
                        popupMenu.add(item);
                    }

                    item = new JMenuItem(
                        NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.resetToDefaultConfig.text"));
                    // For standalone devices the item runs setDefaultConfig. For TSL members it
                    // opens an explanatory error dialog instead, while still following the config
                    // button's enabled state.
                    if (oli.getTSLNetworkId() == -1) {
                        item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_SET_DEFAULT_CONFIG));
                    } else {
                        // indicate why we cannot select this command
                        item.addActionListener(new ActionListener() {

                            @Override
                            public void actionPerformed(ActionEvent e) {
                                String msg = NbBundle
                                    .getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.defaultConfigHintForTSL");
                                JOptionPane
                                    .showMessageDialog(NetworkDeviceTopComponent.this, msg, "Info", JOptionPane.ERROR_MESSAGE);
                            }

                        });
                    }

                    item.setEnabled(openConfigButton.isEnabled());
                    popupMenu.add(item);

                    popupMenu.addSeparator();

                    item = new JMenuItem(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                            "NetworkDeviceTopComponent.Trigger.text"));
                    // Marker and LED blink stay enabled whatever the occupancy or device type.
                    item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_TRIGGER));
                    item.setEnabled(true);
                    popupMenu.add(item);

                    item = new JMenuItem(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                            "NetworkDeviceTopComponent.flashDeviceLED.text"));
                    item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_BLINK_LED));
                    item.setEnabled(true);
                    popupMenu.add(item);

                    item = new JMenuItem(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                            "NetworkDeviceTopComponent.setTime.text"));
                    item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_SETTIME));
                    // Set time, restart and shutdown follow the config button, so they are
                    // disabled whenever configuration is.
                    item.setEnabled(openConfigButton.isEnabled());
                    popupMenu.add(item);

                    popupMenu.addSeparator();
                    item = new JMenuItem(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                            "NetworkDeviceTopComponent.restartDevice.text"));
                    item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_RESTART));
                    item.setEnabled(openConfigButton.isEnabled());
                    popupMenu.add(item);

                    item = new JMenuItem(NbBundle.getMessage(NetworkDeviceTopComponent.class,
                            "NetworkDeviceTopComponent.shutdownDevice.text"));
                    item.addActionListener(new ContextMenuActionListener(this, DEVICE_ACTION_SHUTDOWN));
                    item.setEnabled(openConfigButton.isEnabled());
                    popupMenu.add(item);

                    // Opens the menu at the click point inside the table.
                    popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
                }
            }
        }
    }//GEN-LAST:event_devicesTableMouseClicked


    /**
     * Called if useEnteredIPCheckBox is clicked - enable / disable button
     * depending on validated IP address
     *
     * @param evt
     */
    private void useEnterredIPCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_useEnterredIPCheckBoxActionPerformed
        // Entering manual IP mode greys the table, blocks row selection, clears it, and enables
        // all buttons only if the typed IP validates; a null Problem means valid.
        if (useEnterredIPCheckBox.isSelected()) {
            devicesTable.setBackground(new Color(224, 223, 227));
            devicesTable.setRowSelectionAllowed(false);
            devicesTable.clearSelection();

            Problem prob = ipValidationPanel.getValidationGroup().performValidation();
            enableButtons(prob == null);
        } else {
            // Leaving manual mode restores the table look and re-derives the buttons from the
            // table selection, if one exists.
            devicesTable.setBackground(Color.WHITE);
            devicesTable.setRowSelectionAllowed(true);

            checkDeviceSelectionAndActivateButtons(null);
        }

    }//GEN-LAST:event_useEnterredIPCheckBoxActionPerformed

    private void enterIPLabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_enterIPLabelMouseClicked
        // Flips the panel and updates the label marker: "-" when expanded, "+" when collapsed.
        showEnterIPPanel = !showEnterIPPanel;
        if (showEnterIPPanel) {
            enterIPLabel.setText(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.enterIPLabel.text", "-"));
        } else {
            enterIPLabel.setText(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.enterIPLabel.text", "+"));
        }

        displayIPPanel(showEnterIPPanel);

        // Collapsing the panel while manual IP mode is on clicks the checkbox programmatically.
        // That fires its action handler, which returns to table selection.
        if (useEnterredIPCheckBox.isSelected() && !showEnterIPPanel) {
            useEnterredIPCheckBox.doClick();
        }
        // Undoes the hand cursor and bold font that the mouse-entered handler set.
        setCursor(null);
        enterIPLabel.setFont(new Font("Tahoma", 0, 10));
    }//GEN-LAST:event_enterIPLabelMouseClicked

    private void enterIPLabelMouseEntered(MouseEvent evt) {//GEN-FIRST:event_enterIPLabelMouseEntered
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        enterIPLabel.setFont(new Font("Tahoma", 1, 10));
    }//GEN-LAST:event_enterIPLabelMouseEntered

    private void enterIPLabelMouseExited(MouseEvent evt) {//GEN-FIRST:event_enterIPLabelMouseExited
        setCursor(null);
        enterIPLabel.setFont(new Font("Tahoma", 0, 10));
    }//GEN-LAST:event_enterIPLabelMouseExited

    private void streamingButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_streamingButtonActionPerformed
        openOnlineMonitor();
    }//GEN-LAST:event_streamingButtonActionPerformed

    private void tsaButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_tsaButtonActionPerformed
        openTSA();
    }//GEN-LAST:event_tsaButtonActionPerformed

    private void liveviewButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_liveviewButtonActionPerformed
        openLiveView();
    }//GEN-LAST:event_liveviewButtonActionPerformed


    // Handling of Singleton and Java-"Standards of Top Components"
    public static synchronized NetworkDeviceTopComponent getDefault() {
        // Lazily creates the singleton; the method is synchronized so concurrent callers get one
        // instance.
        if (instance == null) {
            instance = new NetworkDeviceTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the NetworkDeviceTopComponent instance. Never call
     * {@link #getDefault} directly!
     */
    public static synchronized NetworkDeviceTopComponent findInstance() {
        // Looks the component up by its ID in the window system. If it is missing, or is another
        // class under that ID, the method logs a warning and falls back to getDefault.
        TopComponent win = WindowManager.getDefault().findTopComponent("NetworkDeviceTopComponent");
        if (win == null) {
            Logger.getLogger(NetworkDeviceTopComponent.class.getName()).warning(
                    "Cannot find NetworkDeviceTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof NetworkDeviceTopComponent) {
            return (NetworkDeviceTopComponent) win;
        }
        Logger.getLogger(NetworkDeviceTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'NetworkDeviceTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window system persists this component regardless of whether it is open.
        return TopComponent.PERSISTENCE_ALWAYS;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    public void writeSettings() {
        // Stores the current table layout in the deviceTable preferences node.
        devicesTableSettings.writeSettings();
    }

    void writeProperties(Properties p) {
        // version the stored settings
        p.setProperty("version", "1.0");
    }

    Object readProperties(Properties p) {
        // A restored instance becomes the singleton only if none exists yet. Otherwise the
        // existing singleton reads the properties and is returned in place of this instance.
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    private void readPropertiesImpl(Properties p) {
        String version = p.getProperty("version");
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    /**
     * Sets all eight toolbar buttons alike, including the TSA button when it is hidden.
     */
    private void enableButtons(boolean b) {
        openConfigButton.setEnabled(b);
        downloadDataButton.setEnabled(b);
        convertDataButton.setEnabled(b);
        firmwareUpdateButton.setEnabled(b);
        bugreporterButton.setEnabled(b);
        streamingButton.setEnabled(b);
        liveviewButton.setEnabled(b);
        tsaButton.setEnabled(b);
    }

    /**
     * Enable Buttons depending on device type and connection status.
     *
     * @param oli the selected device
     * @param tslNodeSelected whether a TSL node is selected
     */
    private void enableButtons(OnlineLoggerInfo oli, boolean tslNodeSelected) {

        // Occupancy sets the base state first; the type checks below then only disable, except for
        // live view. For example, a free standalone BP_COLLECT starts with all buttons on. It
        // loses convert, monitor, live view and TSA, then download, leaving config, firmware and
        // bug report.
        boolean occupied = getOccupiedState(oli).equals(OccupiedState.OCCUPIED_BY_CLIENT);
        // If the device is connected by anybody, disable all buttons
        enableButtons(!occupied);

        // Disable buttons that are not supported by the devices double-check if it is single device

        if (!oli.getLoggerStatus().equals(LoggerStatus.LS_FWUPDATE)) {
            // Live view is turned back on even for occupied devices, except in firmware update
            // mode; the type checks below may still disable it.
            liveviewButton.setEnabled(true);
        }

        // A standalone RC_TOUCH loses download, convert, monitor and live view; inside a TSL these
        // stay as occupancy set them.
        boolean isSingleRCTouch = oli.getDeviceType().equals(BPDeviceType.RC_TOUCH) && oli.getTSLNetworkId() == -1;
        if (isSingleRCTouch) {
            downloadDataButton.setEnabled(false);
            convertDataButton.setEnabled(false);
            streamingButton.setEnabled(false);
            liveviewButton.setEnabled(false);
        }

        // Both standalone collect variants lose convert, monitor, live view and TSA.
        boolean isSingleTC = (oli.getDeviceType().equals(BPDeviceType.BP_COLLECT)
                || oli.getDeviceType().equals(BPDeviceType.BP_COLLECT_DS)) && oli.getTSLNetworkId() == -1;
        if (isSingleTC) {
            convertDataButton.setEnabled(false);
            streamingButton.setEnabled(false);
            liveviewButton.setEnabled(false);
            tsaButton.setEnabled(false);
        }


        // Only plain BP_COLLECT also loses download; BP_COLLECT_DS keeps it.
        boolean isSingleTcNAS = oli.getDeviceType().equals(BPDeviceType.BP_COLLECT) && oli.getTSLNetworkId() == -1;
        if (isSingleTcNAS) {
            downloadDataButton.setEnabled(false);
        }

        // TSA is never offered for a TSL node row.
        if (tslNodeSelected) {
            tsaButton.setEnabled(false);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The ipAddress property matters only in manual mode. Other properties, including
        // ipAddress outside manual mode, fall through to the last branch, which acts only on
        // CURSOR_STATUS_PROP.
        if ((evt.getPropertyName().equals("ipAddress") && useEnterredIPCheckBox.isSelected())) {
            boolean activeButtons = ipValidationPanel.getValidationGroup().performValidation() == null;
            enableButtons(activeButtons);
        } else if (evt.getPropertyName().equals("DeviceUserChanged")) {
            // DeviceUserChanged may arrive off the event thread, so the button check is queued
            // there with a null event.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    checkDeviceSelectionAndActivateButtons(null);
                }

            });
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (evt.getPropertyName().equalsIgnoreCase("CURSOR_STATUS_PROP")) {
                        // WAIT sets the progress cursor and NORMAL clears it; any other value
                        // leaves the cursor unchanged.
                        if (evt.getNewValue().equals("WAIT")) {
                            NetworkDeviceTopComponent.getDefault()
                                    .setCursor(Utilities.createProgressCursor(NetworkDeviceTopComponent.this));
                        } else if (evt.getNewValue().equals("NORMAL")) {
                            NetworkDeviceTopComponent.getDefault().setCursor(null);
                        }
                    }

                }

            };
            SwingUtilities.invokeLater(runnable);

        }
    }

    /**
     * Display / hide the panel to enter the IP. Set visibility for all elements.
     *
     * @param b
     */
    private void displayIPPanel(boolean b) {
        // Shows or hides every part of the IP entry area together.
        iPAddressPanel.setVisible(b);
        ipValidationPanel.setVisible(b);
        ipLabel.setVisible(b);
        useEnterredIPCheckBox.setVisible(b);
        jPanel3.setVisible(b);
    }

    private LoggerUnit getCurrentIPSelection(OnlineTSLActionCause cause) {
        // Defaults to TSL grouping, so a device inside a TSL resolves to its whole TSL unit.
        return getCurrentIPSelection(true, cause);
    }

    /**
     * Get logger or tsl unit of online logger for current selection.
     *
     * @return the logger unit, or null if none can be determined
     */
    private LoggerUnit getCurrentIPSelection(boolean checkTSL, OnlineTSLActionCause cause) {

        // Holding Ctrl in expert mode overrides the caller's choice and resolves single devices
        // even inside a TSL.
        if (HiddenFeatures.getDefault().isExpertMode() && ctrlPressed) {
            checkTSL = false;
        }

        LoggerUnit loggerUnit;

        // In manual mode, the device comes from the typed IP. A standalone device becomes a
        // one-device unit named after it. A TSL member becomes a unit named after its TSL and
        // filled by the outline for that network ID; if filling fails, the result is null.
        if (useEnterredIPCheckBox.isSelected()) {


            OnlineLoggerInfo oli = getCurrentSelection();
            if (oli == null) {
                return null;
            }

            if (oli.getTSLNetworkId() == -1) {
                loggerUnit = LoggerUnit.getForDevices(Collections.singletonList(oli), true, oli.getName());
            } else {
                loggerUnit = LoggerUnit.getEmpty(oli.getTSLName());
                if (!((NetworkDevicesOutline) devicesTable).getTSLLoggerUnitForId(oli.getTSLNetworkId(),
                        loggerUnit, cause)) {
                    return null;
                }
            }

        } else {

            // In table mode, the unit is named after the selection's tab name and filled by the
            // outline for the current selection; a false result means nothing usable is selected.
            loggerUnit = LoggerUnit.getEmpty(((NetworkDevicesOutline) devicesTable).getTabNameForCurrentSelection(checkTSL));
            if (!((NetworkDevicesOutline) devicesTable).getLoggerUnitForCurrentSelection(checkTSL, loggerUnit, cause)) {
                return null;
            }
        }

        // Every connection ID in the unit is checked; if any IP is ambiguous, a critical error is
        // reported and null is returned, so callers stop before connecting.
        String ambiguousIP = containsAmbiguousIP(loggerUnit.getAllConnectionIDs());
        if (!ambiguousIP.isEmpty()) {
            ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.ambiguousIP.error", ambiguousIP));
            return null;
        }

        return loggerUnit;
    }

    /**
     * Get the online logger info for the current selection or the entered IP.
     *
     * @return the logger info, or null if none is available
     */
    private OnlineLoggerInfo getCurrentSelection() {


        // In manual mode, the device comes from the validated typed IP. It is looked up first in
        // the table and then through NetworkAdmin, and rejected with a dialog if someone else
        // holds it.
        if (useEnterredIPCheckBox.isSelected()) {
            // Read oli from entered IP address
            if (ipValidationPanel.getValidationGroup().performValidation() != null) {
                return null;
            }
            final String ip = iPAddressPanel.getIpAddress();

            // Check if ip address is in list of devices.
            OnlineLoggerInfo oli = ((NetworkDevicesOutline) devicesTable).getDeviceForIp(ip);
            if (oli == null) {
                oli = NetworkAdmin.getInstance().getOnlineLoggerInfoForIpSelection(ip);
                if (oli == null) {
                    return null;
                }
            }

            // Check if occupied truly means that it is occupied by some other component.
            boolean occupiedBySomeoneElse = oli.getOccupiedState().isOccupied()
                    && !BpngClient.getAllConnectedIDs().contains(oli.getConnectionID());
            // For a TSL member that passed the device check, the whole TSL network is checked as
            // well.
            if (!occupiedBySomeoneElse && oli.getTSLNetworkId() != -1) {
                occupiedBySomeoneElse = ((NetworkDevicesOutline) devicesTable).isTSLConnectionOccupied(oli.getTSLNetworkId()).isOccupied();
            }

            if (occupiedBySomeoneElse) {
                JOptionPane.showMessageDialog(this,
                        NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.deviceOccupied.text"),
                        NbBundle.getMessage(NetworkDeviceTopComponent.class, "NetworkDeviceTopComponent.occupiedTitle.text"),
                        JOptionPane.ERROR_MESSAGE);
                return null;
            }
            return oli;
        } else {
            // Read oli from selection in devices table
            int index = devicesTable.getSelectedRow();
            if (index < 0) {
                return null;
            }
            try {
                OnlineLoggerInfo oli = ((NetworkDevicesOutline) devicesTable).getDeviceForIndex(index, new Holder<Boolean>(false));
                return oli;
            } catch (ClassCastException cEx) {
                return null;
            }
        }

    }

    /**
     * Returns the first ambiguous IP contained in connectionString, or an empty string if there is none
     *
     * @param connectionString semicolon separated connection IDs
     * @return the ambiguous connection ID or ""
     */
    private String containsAmbiguousIP(String connectionString) {
        String[] ids = connectionString.split(";");
        for (String connectionID : ids) {
            if (NetworkAdmin.getInstance().isAmbiguousIP(connectionID)) {
                return connectionID;
            }
        }
        return "";
    }

    private void requestFromLogger(BpngClientRequest request) {
        // The default target is the current selection without TSL grouping, resolved for the
        // MODIFICATION_ANALYSIS cause.
        requestFromLogger(request, getCurrentIPSelection(false, OnlineTSLActionCause.MODIFICATION_ANALYSIS));
    }

    /**
     * Runs one BpngClientRequest in the background. A null unit or IP and a request ID already in
     * use end the call at once. The wait cursor is set here and cleared in done.
     */
    private void requestFromLogger(final BpngClientRequest request, final LoggerUnit logger) {
        if (logger == null) {
            return;
        }
        String ip = logger.getIP();
        if (ip == null) {
            return;
        }
        // The ID combines the request's own prefix with the IP, for example RESTART10.0.0.5.
        final String requestID = request.getRequestIDPrefix() + ip;
        if (openRequestIDs.contains(requestID)) {
            return;
        }
        openRequestIDs.add(requestID);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        SwingWorker worker = new SwingWorker<Integer, Void>() {
            @Override
            protected Integer doInBackground() throws Exception {
                BpngClient bpng = null;
                try {
                    bpng = new BpngClient(logger, true, request.getLogDataSource());
                    if (bpng.connectLogger()) {
                        // The request runs only after a successful connect; a failed connect
                        // returns null, which each handleResponse must accept.
                        return request.request(bpng);
                    } else {
                        return null;
                    }
                } catch (BpngClientLibOutOfMemoryException ex) {
                    handleBpngClientLibOutOfMemoryException();
                    return null;
                } finally {
                    // The finally block disconnects only a client that is still connected and
                    // releases every created client, whichever path returned.
                    if (bpng != null) {
                        if (bpng.isConnected()) {
                            bpng.disconnectLogger();
                        }
                        bpng.release();
                    }
                }
            }

            @Override
            protected void done() {
                setCursor(null);
                try {
                    // get returns the background result or null, and handleResponse runs on the
                    // event thread. A worker exception is printed, and the request ID is freed
                    // either way.
                    request.handleResponse(logger, get());
                } catch (InterruptedException | ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    openRequestIDs.remove(requestID);
                }
            }

        };
        worker.execute();
    }

    /**
     * Registers a dispatcher with the global keyboard focus manager, so Ctrl presses in any window
     * of the application update ctrlPressed.
     */
    private void addKeyboardListener() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
            @Override
            public boolean dispatchKeyEvent(KeyEvent ke) {
                switch (ke.getID()) {
                    case KeyEvent.KEY_PRESSED:
                        if (ke.getKeyCode() == KeyEvent.VK_CONTROL) {
                            ctrlPressed = true;
                        }
                        break;

                    case KeyEvent.KEY_RELEASED:
                        if (ke.getKeyCode() == KeyEvent.VK_CONTROL) {
                            ctrlPressed = false;
                        }
                        break;

                    default:
                        break;
                }
                // Returning false passes every key event on to its normal target.
                return false;
            }
        });
    }

    /**
     * Action listener for context menu entries. Call the method corresponding to the passed string parameter
     * of the constructor.
     */
    class ContextMenuActionListener implements ActionListener {

        private final String type;
        private final NetworkDeviceTopComponent topComp;

        /**
         * Holds the component and the command key for one menu item; the key is compared against
         * the DEVICE_ACTION constants.
         */
        public ContextMenuActionListener(NetworkDeviceTopComponent tc, String type) {
            topComp = tc;
            this.type = type;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // A key with no matching case does nothing.
            switch (type) {
                case DEVICE_ACTION_BUGREPORT:
                    topComp.openBugreport();
                    break;
                case DEVICE_ACTION_FIRMWARE_UPATE:
                    topComp.openFirmwareupdate();
                    break;
                case DEVICE_ACTION_CONVERSION:
                    topComp.openConversion();
                    break;
                case DEVICE_ACTION_DOWNLOAD:
                    topComp.openDownload();
                    break;
                case DEVICE_ACTION_CONFIG:
                    topComp.openConfig();
                    break;
                case DEVICE_ACTION_SEND_CONFIG:
                    topComp.sendConfig();
                    break;
                case DEVICE_ACTION_SET_DEFAULT_CONFIG:
                    topComp.setDefaultConfig();
                    break;
                case DEVICE_ACTION_TRIGGER:
                    topComp.setMarker();
                    break;
                case DEVICE_ACTION_BLINK_LED:
                    topComp.blinkDeviceLED();
                    break;
                case DEVICE_ACTION_LIVEVIEW:
                    topComp.openLiveView();
                    break;
                case DEVICE_ACTION_MONITOR:
                    topComp.openOnlineMonitor();
                    break;
                case DEVICE_ACTION_RESTART:
                    topComp.restartDevice();
                    break;
                case DEVICE_ACTION_SHUTDOWN:
                    topComp.shutdownDevice();
                    break;
                case DEVICE_ACTION_SETTIME:
                    topComp.setTime();
                    break;
                case DEVICE_ACTION_TSA:
                    topComp.openTSA();
                    break;
            }
        }

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton bugreporterButton;
    private JButton convertDataButton;
    /**
     * Declared as JTable but always assigned a NetworkDevicesOutline in initComponents, which the
     * casts in this class depend on.
     */
    private JTable devicesTable;
    private JButton downloadDataButton;
    private JLabel enterIPLabel;
    private JButton firmwareUpdateButton;
    private IPAddressPanel iPAddressPanel;
    private JLabel ipLabel;
    private ValidationPanel ipValidationPanel;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JButton liveviewButton;
    private JButton openConfigButton;
    private JButton streamingButton;
    private JButton tsaButton;
    /**
     * Its selected state switches the whole component between table-based and typed-IP device
     * selection.
     */
    private JCheckBox useEnterredIPCheckBox;
    // End of variables declaration//GEN-END:variables
}
