/*
 * Hosts a window-system panel that converts logged data from a connected device or from an offline
 * folder or zip, with one tab per conversion job. The static get methods return an already open
 * panel with the same client key, or build a new client and panel and open it. The constructor
 * sets up logging, registers this panel as a listener on the client and on a TransferAdmin, builds
 * the job tabs, shows an init panel and starts asynchronous client initialisation. Events from the
 * client, the admin and the job panels all arrive in propertyChange, which swaps in the main
 * content once initialisation completes, flips the convert button to abort while converting, and
 * closes the panel if initialisation fails. Pressing convert builds one ConversionPacket per tab,
 * validates the format choices and passes the list to the admin; closing saves the active tab's
 * formats, stops threads and releases the client.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import com.sun.java.swing.plaf.windows.WindowsTabbedPaneUI;

import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.ui.DontShowAgainDialog;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NGLogHandler;
import de.braveto.bpng.client.configmanager.CurrentTslLoggerList;
import de.braveto.bpng.client.configmanager.TslLoggerInfo;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.downloadconversion.ChannelFormatSelection;
import de.braveto.bpng.client.downloadconversion.ConversionPacket;
import de.braveto.bpng.client.downloadconversion.TransferAdmin;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.AnalogPortPseudoSettings;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.ws.Holder;

import org.netbeans.api.options.OptionsDisplayer;
import org.openide.awt.Mnemonics;
import org.openide.explorer.ExplorerManager;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays the conversion panel
 */
public final class ConversionTopComponent extends TopComponent implements ExplorerManager.Provider, PropertyChangeListener {

    /**
     * Default instance used by getDefault, findInstance and readProperties; panels created through
     * the get methods are not stored here.
     */
    private static ConversionTopComponent instance;
    private static final String PREFERRED_ID = "ConversionTopComponent";
    /**
     * Sends CURSOR_STATUS_PROP changes ("NORMAL" to "WAIT" and back) to the device explorer
     * windows registered in addDeviceExplorerAsPropChangeListener.
     */
    private PropertyChangeSupport propChangeSender = new PropertyChangeSupport(this);
    /**
     * Only the constructor taking a client assigns this, through initLogging; the no-argument
     * constructor leaves it null.
     */
    private Logger log = null;
    private ResourceBundle resourceBundle = java.util.ResourceBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/Bundle"); // NOI18N

    /**
     * Reports only on the default instance; panels opened through get(...) do not count.
     */
    public static boolean isCreated() {
        return instance != null;
    }
    private ExplorerManager explorerManager = new ExplorerManager();
    private TransferAdmin admin;
    /**
     * Holds the job panels in tab order, so list index i matches tab index i; any plus tab is
     * always last, after every job tab, and convertData and closeTabActionPerformed rely on this
     * pairing.
     */
    private ArrayList<ConversionGroupPanel> conversionGroupPanels = new ArrayList<ConversionGroupPanel>();
    private BpngClient bpngClient = null;
    /**
     * Next job number for offline tab titles; it only grows, so closing "#2" and adding a tab
     * gives "#3", not "#2" again.
     */
    private int tabCnt = 1;
    /**
     * Stays null for offline data, which makes the prepareConnection checks before converting and
     * refreshing skip.
     */
    private ConnectionObserver connectionObserver = null;
    private String title = "";
    private AbstractNode root;
    /**
     * Created only for offline data; null for a device, hence the null check in
     * enableTopComponentsChildren.
     */
    private JButton addButton = null;
    /**
     * Mirrors the admin's "conversionInProgress" event and decides whether the action button
     * cancels or starts a conversion.
     */
    private boolean conversionInProgress = false;
    /**
     * Forwards native status text to the init panel while the client initialises; removed again
     * when "BpngClientInitialisedFromAdmin" arrives.
     */
    private BPNGClientListener initStatusListener = null;
    private TopComponentInitPanel initPanel = new TopComponentInitPanel();
    /**
     * Suffix such as " (K)" for device key K, or " (run1)" for an offline folder named run1;
     * appended to packet names and log tab titles so jobs from different panels can be told apart.
     */
    private String topComponentTitleAdding;
    /**
     * Handle of this panel's own log file from NGLogHandler; stays 0 if creating the file fails.
     */
    private int logFileId = 0;

    /**
     * Empty shell used by getDefault: no client, admin, logger or components are set up.
     */
    public ConversionTopComponent() {
    }

    public ConversionTopComponent(BpngClient client) {
        bpngClient = client;

        // Must run first: the logger is null until here, and the client's instance id and log file
        // id are wired in this call.
        initLogging();

        bpngClient.addPropertyChangeListener(this);

        // The admin is built on the same client; both it and the client report back through
        // propertyChange on this panel.
        admin = new TransferAdmin(bpngClient);
        admin.addPropertyChangeListener(this);

        // A device key is used as is for the title suffix; an offline key is a path, so only its
        // last name goes into the title and the full absolute path becomes the tooltip.
        if (bpngClient.isDevice()) {
            topComponentTitleAdding = " (" + bpngClient.getKey() + ")";
            title = resourceBundle.getString("CONVERSION_TAB_TITLE") + topComponentTitleAdding;
            // The observer is consulted before converting and refreshing so that a device
            // connection is prepared first.
            connectionObserver = new ConnectionObserver(bpngClient, ConnectionObserver.ConnectionStatus.DEVICE_CONNECTED, this, title, bpngClient.getKey());
        } else {
            File offlineData = new File(bpngClient.getKey());
            setToolTipText(offlineData.getAbsolutePath());
            topComponentTitleAdding = " (" + offlineData.getName() + ")";
            title = resourceBundle.getString("CONVERSION_TAB_TITLE") + topComponentTitleAdding;
        }

        log.info("");
        log.info("****************************************************");
        log.info("******** Created Conversion-Top-Component **********");
        log.info("****************************************************");
        log.log(Level.INFO, "Conversion from: {0}", bpngClient.getKey());
        log.log(Level.INFO, "Log file: {0}", NGLogHandler.getInstance().getLogFileName(logFileId));
        log.info("");

        setName(title);
        setIcon(ImageGetter.getImage("umwandlung16x16.png"));

        // Registered before the WAIT event below so the explorer windows receive it; only windows
        // already open at this point are added.
        addDeviceExplorerAsPropChangeListener();

        // Old and new values differ, so the event always fires; firePropertyResetCursor at the end
        // sends the reverse change.
        propChangeSender.firePropertyChange("CURSOR_STATUS_PROP", "NORMAL", "WAIT");

        initComponents();
        
        // The expert button is hidden unless expert mode is on.
        expertButton.setVisible(CommonFunctions.isExpertMode());

        // Fixes every tab's height at 18 pixels whatever the font height, so the custom title
        // panels with their close labels line up.
        conversionGroupsTabbedPane.setUI(new WindowsTabbedPaneUI() {

            @Override
            protected int calculateTabHeight(int tabPlacement, int tabIndex, int fontHeight) {
                return 18;
            }
        });

        // Offline panels get a "+" tab, at index 0 for now; addConversionTab inserts job tabs
        // before it, so it ends up last.
        if (!bpngClient.isDevice()) {
            conversionGroupsTabbedPane.addTab("+", new JPanel());
            addButton = new JButton("+");
            addButton.setContentAreaFilled(false);
            addButton.setBorder(null);
            addButton.setFocusPainted(false);
            addButton.setMargin(new Insets(2, 2, 2, 2));
            addButton.setToolTipText(resourceBundle.getString("ADD_CONV_JOB"));
            addButton.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    addButtonActionPerformed(evt);
                }
            });

            // The button replaces the tab's own header, so clicks reach addButtonActionPerformed
            // instead of merely selecting the tab.
            conversionGroupsTabbedPane.setTabComponentAt(0, addButton);
        }

        // Inserts "Job" at index 0; for offline data the plus tab moves to index 1.
        addConversionTab();

        // Index 0 is now a job panel, so the cast to ConversionGroupPanel on the next lines
        // succeeds.
        conversionGroupsTabbedPane.setSelectedIndex(0);

        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        ((ConversionGroupPanel) conversionGroupsTabbedPane.getSelectedComponent()).setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // Job panels, close labels and the add button stay disabled until "totallyInitialised"
        // re-enables them.
        enableTopComponentsChildren(false);
        
        initStatusListener = new BPNGClientListener();
        // Status text is wrapped as HTML with line breaks turned into <br>, e.g. "a\r\nb" becomes
        // "<html>a<br>b</html>"; replacing "\r\n" before "\n" keeps a stray "\r" from being left
        // in the text.
        initStatusListener.statusMessage = new BpngClientLibInterface.ListenerFunctions.OnStatusMessageFunction() {

            @Override
            public int callback(String statusMsg) {
                log.log(Level.INFO, "Status callback: {0}", statusMsg);
                String msg = "<html>" + statusMsg + "</html>";
                msg = msg.replace("\r\n", "<br>");
                msg = msg.replace("\n", "<br>");
                initPanel.setMessage(msg);
                return 1;
            }
        };
        
        // Attached before initAsync so that status messages from the start of initialisation are
        // shown.
        bpngClient.addPureCListener(initStatusListener);
        
        initPanel.setMessage(resourceBundle.getString("WAIT_FOR_INIT_CONVERSION"));
        // The init panel fills the window with the action buttons hidden until initialisation
        // finishes.
        setVisiblePanel(initPanel, false);

        // Returns without waiting; the outcome comes back as property events handled in
        // propertyChange.
        bpngClient.initAsync();

        firePropertyResetCursor();
    }

    /**
     * Device key or absolute offline path; the get methods compare against this to reuse an open
     * panel.
     */
    public String getLoggerKey() {
        return bpngClient.getKey();
    }
    
    /**
     * Field prefixes recognised in TSL.txt lines by initLoggerList.
     */
    private static final String MBNR = "MbNr.:";
    private static final String IP = "IP:";
    private static final String NAME = "Name:";

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds the default layout of scroll pane and buttons; setVisiblePanel later replaces
        // this layout as a whole.
        contentPane = new JScrollPane();
        jPanel2 = new JPanel();
        conversionGroupsTabbedPane = new JTabbedPane();
        convertCancelButton = new JButton();
        settingsButton = new JButton();
        expertButton = new JButton();

        contentPane.setBorder(null);
        contentPane.setPreferredSize(new Dimension(1060, 530));

        jPanel2.setPreferredSize(new Dimension(1060, 530));

        conversionGroupsTabbedPane.setPreferredSize(new Dimension(905, 500));
        // Tab switches route to conversionGroupsTabbedPaneStateChanged, which brings the matching
        // log tab to the front.
        conversionGroupsTabbedPane.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                conversionGroupsTabbedPaneStateChanged(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(conversionGroupsTabbedPane, GroupLayout.DEFAULT_SIZE, 1040, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(conversionGroupsTabbedPane, GroupLayout.DEFAULT_SIZE, 519, Short.MAX_VALUE)
                .addContainerGap())
        );

        contentPane.setViewportView(jPanel2);

        // Bold face marks the primary action; its label toggles between start and abort in
        // propertyChange.
        convertCancelButton.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        Mnemonics.setLocalizedText(convertCancelButton, NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.convertCancelButton.text")); // NOI18N
        convertCancelButton.setFocusPainted(false);
        convertCancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                convertCancelButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(settingsButton, NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.settingsButton.text")); // NOI18N
        settingsButton.setFocusPainted(false);
        settingsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                settingsButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(expertButton, NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.expertButton.text")); // NOI18N
        expertButton.setFocusPainted(false);
        expertButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                expertButtonActionPerformed(evt);
            }
        });

        // Buttons sit right-aligned in one row below the content, in the order expert, settings,
        // convert.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(contentPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(expertButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(settingsButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(convertCancelButton)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(contentPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(convertCancelButton)
                    .addComponent(settingsButton)
                    .addComponent(expertButton))
                .addContainerGap())
        );
    }

    /**
     * Tells the registered explorer windows to restore their normal cursor; get(...) also calls it
     * when it reuses an open panel.
     */
    public void firePropertyResetCursor() {
        propChangeSender.firePropertyChange("CURSOR_STATUS_PROP", "WAIT", "NORMAL");
    }

    private void convertCancelButtonActionPerformed(ActionEvent evt) {
        // The same button cancels running conversions or starts a new one, depending on the flag
        // kept by propertyChange.
        if (conversionInProgress) {
            log.info("*** Cancel button pressed ***");
            admin.cancelCurrentConversions();
        } else {
            log.info("*** Conversion button pressed ***");
            String additionalErrorString = resourceBundle.getString("CANNOT_START_CONV_MSG");

            // Only device panels have an observer; if it cannot prepare the connection, a warning
            // is logged and no conversion starts.
            if (connectionObserver != null) {
                if (!connectionObserver.prepareConnection(additionalErrorString)) {
                    log.warning("Prepare connection failed.");
                    return;
                }
            }

            // Any exception from building or validating the packets goes to the ErrorHandler
            // instead of escaping into the Swing event thread.
            try {
                convertData();
            } catch (Exception e) {
                ErrorHandler.getDefault().handle(e.getMessage(), e);
            }
        }
    }

    private void conversionGroupsTabbedPaneStateChanged(ChangeEvent evt) {
        // The last tab is the plus tab for offline data; for a device with its single tab, index 0
        // equals count minus one, so the method also returns here.
        if (conversionGroupsTabbedPane.getSelectedIndex() == conversionGroupsTabbedPane.getTabCount() - 1) {
            return;
        }
        
        int selectedIndex = conversionGroupsTabbedPane.getSelectedIndex();
        // The trimmed tab title, e.g. "Job #2", is the key the log output handler uses for that
        // job's log tab.
        String name = ((TabTitlePanel) conversionGroupsTabbedPane.getTabComponentAt(selectedIndex)).getTabTitle();

        if (root == null) {
            return;
        }
        
        admin.getLogOutputHandler().bringToFront(name);
    }

    private void settingsButtonActionPerformed(ActionEvent evt) {
        // Opens the options dialog at its "ConversionOptions" category.
        OptionsDisplayer.getDefault().open("ConversionOptions");
    }

    private void expertButtonActionPerformed(ActionEvent evt) {
        // A new expert window is built on each press, sharing this panel's client.
        ExpertPanel expert = new ExpertPanel(bpngClient);
        expert.createAndShowGUI();
    }

    private JScrollPane contentPane;
    private JTabbedPane conversionGroupsTabbedPane;
    private JButton convertCancelButton;
    private JButton expertButton;
    private JPanel jPanel2;
    private JButton settingsButton;

    /**
     * Gets default instance.
     */
    public static synchronized ConversionTopComponent getDefault() {
        // Lazily builds the empty default instance; synchronized so concurrent callers get the
        // same object.
        if (instance == null) {
            instance = new ConversionTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the ConversionTopComponent instance.
     */
    public static synchronized ConversionTopComponent findInstance() {
        // Falls back to getDefault both when no window with this ID exists and when the one found
        // has another type, logging a warning in each case.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(ConversionTopComponent.class.getName()).warning("Cannot find ConversionTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof ConversionTopComponent) {
            return (ConversionTopComponent) win;
        }
        Logger.getLogger(ConversionTopComponent.class.getName()).warning("There seem to be multiple components with the 'ConversionTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window system will not save this panel between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
        // Settings are saved first, while the tabs still exist; the client is released only after
        // all admin and time threads are stopped, and the log file is closed last so the closing
        // messages still reach it.
        log.info("componentClosed entered");
        saveFormatSettings();

        if (connectionObserver != null) {
            connectionObserver.cleanup();
        }
        
        // Only device clients hold a logger connection that has to be dropped here.
        if (bpngClient.isDevice()) {
            bpngClient.disconnectLogger();
        }
        
        admin.stopAllEventModelThreads();

        admin.removePropertyChangeListener(this);

        // Log tabs belong to this panel's jobs and would otherwise stay open after it is gone.
        admin.getLogOutputHandler().closeAllLogTabs();

        for (ConversionGroupPanel p : conversionGroupPanels) {
            p.stopTimeThread();
        }

        log.info("Release BPNG Client");
        bpngClient.release();
        log.info("*** Conversion top component closed ***");

        NGLogHandler.getInstance().closeLogFile(logFileId);
    }

    @Override
    public boolean canClose() {
        // While initialisation is still running it is interrupted, and the calling thread waits in
        // 100 ms steps until the client reports it is initialised; closing is then allowed
        // straight away.
        try {
            if (!bpngClient.isInitialised()) {
                bpngClient.interruptInit();
                while (!bpngClient.isInitialised()) {
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    Thread.sleep(100);
                }
                setCursor(null);
                return true;
            }
            
            // During a conversion the user must confirm; answering no vetoes the close, yes
            // cancels all running conversions and lets the close go ahead.
            if (admin.isConversionInProgress()) {
                Logger.getLogger("").info("canClose: conversion in progress");
                int response = JOptionPane.showConfirmDialog(this, resourceBundle.getString("CLOSE_DURING_CONVERSION_QUESTION"), resourceBundle.getString("CANCEL_CONV_QUESTION"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (response != JOptionPane.YES_OPTION) {
                    return false;
                }
                Logger.getLogger("").info("canClose: close conversion");
                admin.cancelCurrentConversions();
                return true;
            }
        } catch (InterruptedException ex) {
            Exceptions.printStackTrace(ex);
        }

        // With no initialisation or conversion pending, the default window-system rule decides.
        return super.canClose();
    }

    void writeProperties(Properties p) {
        // Only a version marker is written; no panel state is stored.
        p.setProperty("version", "1.0");
    }

    Object readProperties(Properties p) {
        // Adopts this object as the default instance if none exists yet, then returns whichever
        // instance is the default.
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    private void readPropertiesImpl(Properties p) {
        p.getProperty("version");
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    public static ConversionTopComponent get(String ip) {
        // Check if already open
        ConversionTopComponent matchingInstance = null;
        // Scans every opened window for a conversion panel whose key equals the given string
        // exactly.
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (!(tc instanceof ConversionTopComponent)) {
                continue;
            }

            ConversionTopComponent ctc = (ConversionTopComponent) tc;

            if (ctc.getLoggerKey().equals(ip)) {
                matchingInstance = ctc;
                break;
            }
        }

        if (matchingInstance == null) {
            BpngClient client;
            // A key containing ";", e.g. "a;b", is built with the four-argument constructor and a
            // further true flag; any other key uses the three-argument form.
            if (ip.contains(";")) {
                client = new BpngClient(ip, true, true, true);
            } else {
                client = new BpngClient(ip, true, true);
            }
            matchingInstance = new ConversionTopComponent(client);
            // open() adds the new panel to the window system; reused panels only get the cursor
            // reset below.
            matchingInstance.open();
        } else {
            matchingInstance.firePropertyResetCursor();
        }

        return matchingInstance;
    }

    public static ConversionTopComponent get(File offlineData) {
        // Check if already open
        ConversionTopComponent matchingInstance = null;
        // Matches on the absolute path, which is also the key the constructor below gives the new
        // client.
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (!(tc instanceof ConversionTopComponent)) {
                continue;
            }

            ConversionTopComponent ctc = (ConversionTopComponent) tc;

            if (ctc.getLoggerKey().equals(offlineData.getAbsolutePath())) {
                matchingInstance = ctc;
                break;
            }
        }

        if (matchingInstance == null) {
            boolean isTSL = false;
            // Only names ending in ".zip" (case-sensitive) are opened as archives; any entry whose
            // name contains "abstract_TSL.txt" marks TSL data, and a read error leaves the flag
            // false.
            if (offlineData.getName().endsWith(".zip")) {
                try (ZipFile zip = new ZipFile(offlineData)) {
                    Enumeration<? extends ZipEntry> entries = zip.entries();

                    while (entries.hasMoreElements()) {
                        ZipEntry zipEntry = entries.nextElement();
                        String zipEntryName = zipEntry.getName();
                        if (zipEntryName.contains("abstract_TSL.txt")) {
                            isTSL = true;
                            break;
                        }
                    }
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else if (offlineData.isDirectory()) {
                // Only direct children of the folder are checked; a plain file that is not a zip
                // is never treated as TSL.
                for (File f : offlineData.listFiles()) {
                    if (f.getName().contains("abstract_TSL.txt")) {
                        isTSL = true;
                        break;
                    }
                }
            }

            // False marks the client as offline rather than a device; the TSL flag found above is
            // passed as the last argument.
            BpngClient client = new BpngClient(offlineData.getAbsolutePath(), false, true, isTSL);
            if (client == null) {
                return null;
            }
            matchingInstance = new ConversionTopComponent(client);
            matchingInstance.open();
        } else {
            matchingInstance.firePropertyResetCursor();
        }

        return matchingInstance;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // Events come from the client, from the admin and from the job panels; names are compared
        // with equalsIgnoreCase or equals, so their case matters for the last four branches.
        String propName = evt.getPropertyName();

        if (propName.equalsIgnoreCase("conversionInProgress")) {
            // Besides relabelling the button, children are disabled while converting and
            // re-enabled when it ends.
            conversionInProgress = (Boolean) evt.getNewValue();

            if (conversionInProgress) {
                convertCancelButton.setText(resourceBundle.getString("ABORT_LABEL"));
            } else {
                convertCancelButton.setText(resourceBundle.getString("START_CONVERSION_LABEL"));
            }
            enableTopComponentsChildren(!conversionInProgress);
        } else if (propName.equalsIgnoreCase(DataSelectionPanel.PROP_REFRESH)) {
            // A refresh request from a job panel: if the connection cannot be prepared the active
            // panel is re-enabled at once, otherwise the events are refreshed on a worker thread.
            final ConversionGroupPanel activePanel = (ConversionGroupPanel) conversionGroupsTabbedPane.getSelectedComponent();
            String additionalErrorString = resourceBundle.getString("CANNOT_REFRESH_EVENTS");

            if (connectionObserver != null) {
                if (!connectionObserver.prepareConnection(additionalErrorString)) {
                    activePanel.setEnabled(true);
                    return;
                }
            }
            SwingWorker<Boolean, Object> refreshSW = new SwingWorker<Boolean, Object>() {

                @Override
                protected Boolean doInBackground() throws Exception {
                    return admin.refreshEvents();
                }

                @Override
                protected void done() {
                    // done() runs on the event thread after doInBackground, whether it returned or
                    // threw, so the panel is re-enabled in either case.
                    activePanel.setEnabled(true);
                }
            };

            refreshSW.execute();
        } else if (propName.equals("BpngClientInitialisedFromAdmin")) {
            // Init status text is no longer needed once the admin reports the client initialised;
            // TSL clients then load their logger list from TSL.txt.
            bpngClient.removePureCListener(initStatusListener);
            if (bpngClient.isTSLClient()) {
                initLoggerList(bpngClient);
            }
        } else if (propName.equals("TimeWasSet")) {
            // A changed device time only matters for device panels, where every job tab updates
            // its displayed device time.
            if (bpngClient.isDevice()) {
                for (ConversionGroupPanel cgp : conversionGroupPanels) {
                    cgp.updateDeviceTimeDisplayer();
                }
            }
        } else if (propName.equals("totallyInitialised")) {
            // The UI changes are queued onto the event thread: cursors reset, children enabled,
            // the init panel swapped for the content with buttons, and the time-span control
            // updated.
            final ConversionGroupPanel activePanel = (ConversionGroupPanel) conversionGroupsTabbedPane.getSelectedComponent();
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    setCursor(null);
                    activePanel.setCursor(null);
                    enableTopComponentsChildren(true);

                    setVisiblePanel(contentPane, true);

                    activePanel.updateTimeSpanCtrl();
                    
                    // For offline data split over several zips, the user is told which zip paths
                    // were taken into account.
                    if (bpngClient.isSplittedOfflineZip()) {
                        String zips = bpngClient.getConsideredZipPaths();
                        String multiZipMsg = resourceBundle.getString("MULTI_ZIP_MSG") + "\n\n" + zips;
                        JOptionPane.showMessageDialog(ConversionTopComponent.this, multiZipMsg);
                    }
                }
            });
        } else if (propName.equals(BpngClient.PROP_BPNG_CLIENT_INITIALISATION_FAILED) || propName.equals("BpngClientInitialisedFromAdminFailed")) {
            // Either failure event closes the panel, but only once the window system UI is ready.
            setCursor(null);
            WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

                @Override
                public void run() {
                    close();
                }
            });
        }

    }

    private void convertData() {

        // The active tab's target path becomes the remembered base directory only if it is
        // non-empty and no base directory is set yet.
        ConversionGroupPanel activePanel = (ConversionGroupPanel) conversionGroupsTabbedPane.getSelectedComponent();
        String targetPath = activePanel.getTargetPath();
        if (!targetPath.isEmpty()) {
            if (BPNGClientGUIProperties.getDefault().clientGUIProperties.targetBaseDir.isEmpty()) {
                BPNGClientGUIProperties.getDefault().clientGUIProperties.targetBaseDir = targetPath;
            }
        }

        ArrayList<ConversionPacket> conversionPackets = new ArrayList<ConversionPacket>();

        // Counts tabs alongside panels; this works because job tabs come first and in the same
        // order as the list.
        int i = 0;
        for (ConversionGroupPanel p : conversionGroupPanels) {
            ConversionPacket packet = new ConversionPacket();

            // A packet carries either the id of the panel's event table or a data span with type 1
            // and start and end times from the panel, never both.
            if (p.isEventSelection()) {
                packet.eventTabelModelId = p.getEventTableModelId();
            } else {
                packet.timeSpan = new BpngClientLibInterface.DataSpan();
                packet.timeSpan.type = 1;
                Holder<Long> st = new Holder<Long>();
                Holder<Long> et = new Holder<Long>();

                // A bad time range in any tab stops the whole conversion; no packet goes to the
                // admin.
                if (!p.checkTimeRange() || !p.getSelectedTimeRange(st, et, null)) {
                    log.info("Time range check failed. Conversion not started.");
                    return;
                }

                packet.timeSpan.start = st.value;
                packet.timeSpan.end = et.value;
            }

            String target = p.getTargetPath();
            packet.targetDir = target;
            packet.conversionFormats = p.getChannelFormatSelection(true);
            // The trimmed tab title plus the panel suffix, e.g. "Job #2" and " (run1)" give "Job
            // #2 (run1)", is also the log tab name closed in closeTabActionPerformed.
            packet.packetName = ((TabTitlePanel) conversionGroupsTabbedPane.getTabComponentAt(i++)).getTabTitle();
            packet.packetName += topComponentTitleAdding;
            packet.topComponentTitle = title;
            conversionPackets.add(packet);
        }

        // All packets are checked before any conversion starts; a failed check has already shown
        // its error.
        if (!checkFormatSelection(conversionPackets)) {
            log.info("Formate selection check failed. Conversion not started.");
            return;
        }

        admin.convertData(conversionPackets);
    }

    /**
     * Checks each packet's format choices in turn; the first broken rule shows a critical error
     * and returns false. Each GNLOG file may take at most 3 ethernet and 2 serial channels, CAN
     * signals as MDF need a DBC file, analog to CANOE or BLF needs active pseudo messages and an
     * existing DBC file, and on a device a camera may be joined only once per packet.
     */
    private boolean checkFormatSelection(ArrayList<ConversionPacket> conversionPackets) {
        boolean tsFormatSelected = false;

        for (ConversionPacket p : conversionPackets) {
            ArrayList<ChannelFormatSelection> formats = p.conversionFormats;

            // Rebuilt for each packet, so the same camera joined in two different jobs passes.
            ArrayList<Integer> camChannelsWithJoindedFormat = new ArrayList<Integer>();

            class TwoInt {

                TwoInt(int s, int e) {
                    serial = s;
                    eth = e;
                }
                public int serial = 0;
                public int eth = 0;
            }

            // key == file index
            HashMap<Integer, TwoInt> map = new HashMap<Integer, TwoInt>();
            for (ChannelFormatSelection cfs : formats) {
                if (cfs.formatid == BpngClientLibInterface.FormatId.GNLOG) {
                    if (cfs.fileId == -1) {
                        continue;
                    }

                    if (!map.containsKey(cfs.fileId)) {
                        map.put(cfs.fileId, new TwoInt(0, 0));
                    }
                    if (cfs.channel.getType() == ChannelType.CH_SERIAL) {
                        map.get(cfs.fileId).serial++;
                    } else if (cfs.channel.getType() == ChannelType.CH_ETHERNET) {
                        map.get(cfs.fileId).eth++;
                    }
                }

                // CAN signals as mdf requires a dbc file
                HashMap<Integer, String> dbcAssignment = BPNGClientProperties2.getDefault().getDBCAssignment();
                if (cfs.formatid == BpngClientLibInterface.FormatId.MDF_CAN_SIG) {
                    // Settings are keyed by index plus offset minus one, e.g. index 3 with offset
                    // 4 gives key 6; a missing key or an empty path fails the check.
                    int index = cfs.channel.getIndex() + cfs.channel.getOffset() - 1;
                    if (!dbcAssignment.containsKey(index) || dbcAssignment.get(cfs.channel.getIndex() + cfs.channel.getOffset() - 1).isEmpty()) {
                        String emsg = resourceBundle.getString("DBC_ASSIGNMENT_ERROR");
                        ErrorHandler.getDefault().handleCritical(emsg);
                        return false;
                    }
                }

                // Analog to CAN is only possible if analog pseudo messages are 
                // activated and a dbc file is assigned to the CAN channel
                if (cfs.channel.getType() == ChannelType.CH_ANALOG_IN && (cfs.formatid == BpngClientLibInterface.FormatId.CANOE
                        || cfs.formatid == BpngClientLibInterface.FormatId.BLF)) {

                    if (!BPNGClientProperties2.getDefault().isWriteAnalogPseudoMessages()) {
                        String emsg = resourceBundle.getString("ANALOG_TO_CAN_NOT_ACTIVATED");
                        ErrorHandler.getDefault().handleCritical(emsg);
                        return false;
                    } else {
                        HashMap<Integer, AnalogPortPseudoSettings> aps = BPNGClientProperties2.getDefault().getAnalogPortSettings();

                        // + 1 s.below in message
                        int index = cfs.channel.getIndex() + cfs.channel.getOffset() - 1;
                        boolean isActive = aps.get(index).isActive;
                        index = aps.get(index).canChannel;
                        // The port must be active, and its pseudo CAN channel needs a non-empty
                        // DBC path whose file exists on disk.
                        if (!isActive || !dbcAssignment.containsKey(index) || dbcAssignment.get(index).isEmpty()) {
                            String emsg = resourceBundle.getString("ANALOG_CHANNEL_NOT_CONFIGURED_FOR_CAN_PSEUDO");
                            ErrorHandler.getDefault().handleCritical(emsg);
                            return false;
                        } else if (!new File(dbcAssignment.get(index)).exists()) {
                            String emsg = String.format(resourceBundle.getString("DBC_FILE_DOESNT_EXISTS"), "" + (index + 1));
                            ErrorHandler.getDefault().handleCritical(emsg);
                            return false;
                        }
                    }
                }

                if (cfs.formatid == BpngClientLibInterface.FormatId.TS) {
                    tsFormatSelected = true;
                }

                if (bpngClient.isDevice() && cfs.channel.getType() == ChannelType.CH_CAMERA) {
                    if (cfs.formatid == BpngClientLibInterface.FormatId.MPEG4_JOINED) {
                        // Camera channels are identified by index plus offset, without the minus
                        // one used for the DBC keys above.
                        if (!camChannelsWithJoindedFormat.contains(cfs.channel.getIndex() + cfs.channel.getOffset())) {
                            camChannelsWithJoindedFormat.add(cfs.channel.getIndex() + cfs.channel.getOffset());
                        } else {
                            String emsg = resourceBundle.getString("SAME_CAM_CHANNEL_TWICE_AS_JOINDED");
                            ErrorHandler.getDefault().handleCritical(emsg);
                            return false;
                        }
                    }
                }
            }

            // Runs after all formats of a packet are seen, e.g. four ethernet channels in file 0
            // fail with the three-channel limit.
            for (Map.Entry<Integer, TwoInt> entry : map.entrySet()) {
                if (entry.getValue().eth > 3) {
                    String emsg = resourceBundle.getString("MAX_3_ETH_IN_GNLOG_MSG");
                    ErrorHandler.getDefault().handleCritical(emsg);
                    return false;
                }
                if (entry.getValue().serial > 2) {
                    String emsg = resourceBundle.getString("MAX_2_SERIAL_IN_GNLOG_MSG");
                    ErrorHandler.getDefault().handleCritical(emsg);
                    return false;
                }
            }
        }

        // Shown once after every packet has passed; ticking "never again" stores the flag in the
        // XML database so the hint stays off afterwards.
        if (tsFormatSelected && !BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowTSHintAgain) {
            DontShowAgainDialog dialog = new DontShowAgainDialog(WindowManager.getDefault().getMainWindow(), true);
            dialog.setLocationRelativeTo(null);
            dialog.setText(resourceBundle.getString("TS_FORMAT_HINT"));
            dialog.setVisible(true);

            if (dialog.isShowNeverAgainSelected()) {
                BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowTSHintAgain = true;
                BPNGClientGUIProperties.getDefault().writeToXmlDatabase(BPNGClientGUIProperties.getDefault().clientGUIProperties);
            }
        }

        return true;
    }

    private void enableTopComponentsChildren(boolean b) {
        // Close labels are only touched for offline panels with more than one job tab; a tab count
        // above 2 includes the plus tab.
        for (int i = 0; i < conversionGroupPanels.size(); ++i) {
            ConversionGroupPanel panel = conversionGroupPanels.get(i);
            panel.setEnabled(b);

            if (!bpngClient.isDevice() && conversionGroupsTabbedPane.getTabCount() > 2) {
                ((TabTitlePanel) conversionGroupsTabbedPane.getTabComponentAt(i)).setCloseLabelVisible(b);
            }
        }

        if (addButton != null) {
            addButton.setEnabled(b);
        }
    }

    private void saveFormatSettings() {
        // Only the active tab's formats are stored, overwriting recentFormatSettings.xml in the
        // config root on every close; a JAXB failure is printed, not thrown.
        ConversionGroupPanel activePanel = (ConversionGroupPanel) conversionGroupsTabbedPane.getSelectedComponent();
        ConversionGroupPanel.ImportExportConversionSettings exportSettings = new ConversionGroupPanel.ImportExportConversionSettings(activePanel.getChannelFormatSelection(false));
        try {
            FileObject rootF = FileUtil.getConfigRoot();
            File file = new File(FileUtil.toFile(rootF).getPath() + File.separator + "recentFormatSettings.xml");
            JAXBContext jaxbContext = JAXBContext.newInstance(ConversionGroupPanel.ImportExportConversionSettings.class);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.marshal(exportSettings, file);
        } catch (JAXBException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void setVisiblePanel(JComponent panel, boolean showButtons) {
        // The init panel is shown only when it is the panel passed in, and hidden in every other
        // case.
        initPanel.setVisible(panel.equals(initPanel));
        
        // A fresh layout is built each time, so earlier groups are dropped; without showButtons
        // the three buttons are left out of it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        GroupLayout.ParallelGroup hGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);

        GroupLayout.SequentialGroup vGroupSeq = layout.createSequentialGroup()
            .addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);

        if (showButtons) {
            hGroup.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(expertButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(settingsButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(convertCancelButton)
                .addContainerGap());

            vGroupSeq.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(convertCancelButton)
                .addComponent(settingsButton)
                .addComponent(expertButton))
            .addContainerGap();
        }
        
        layout.setHorizontalGroup(hGroup);
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(vGroupSeq));
        // Repaint so the switch between init panel and content shows at once.
        repaint();
    }

    /* Displays tab title and closing button.*/
    private class TabTitlePanel extends JPanel {

        /**
         * Job tab header: the title label, then a " x" label that turns bold while hovered and
         * closes the tab when clicked.
         */
        private JLabel tabLabel = null;
        private JLabel closeLabel = null;

        public TabTitlePanel(String title) {
            tabLabel = new JLabel(title);
            tabLabel.setFont(new Font("Tahoma", 0, 11));

            closeLabel = new JLabel(" x");
            closeLabel.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseEntered(MouseEvent evt) {
                    closeLabel.setFont(new Font("Tahoma", 1, 11));
                }

                @Override
                public void mouseExited(MouseEvent evt) {
                    closeLabel.setFont(new Font("Tahoma", 0, 11));
                }

                @Override
                public void mouseClicked(MouseEvent evt) {
                    closeTabActionPerformed(evt);
                }
            });
            closeLabel.setFont(new Font("Tahoma", 0, 11));

            tabLabel.setOpaque(false);
            closeLabel.setOpaque(false);

            add(tabLabel);
            add(closeLabel);

            setOpaque(false);
        }

        public void setCloseLabelVisible(boolean b) {
            closeLabel.setVisible(b);
        }

        private String getTabTitle() {
            // Trims the two trailing spaces that addConversionTab adds to offline titles.
            return tabLabel.getText().trim();
        }
    }

    private void addConversionTab() {

        // Registering this panel as listener lets the job panel's refresh requests reach
        // propertyChange.
        ConversionGroupPanel conversionPanel = new ConversionGroupPanel(admin);
        conversionPanel.addDataSelectionPanelListener(this);

        // Inserting at the count of job panels puts the new tab after the last job and before any
        // plus tab.
        int insertIndex = conversionGroupPanels.size();
        conversionGroupsTabbedPane.insertTab("", null, conversionPanel, null, insertIndex);

        String jobtitle = resourceBundle.getString("JOB");

        if (!bpngClient.isDevice()) {
            // Offline titles get a number, e.g. "Job #1  " then "Job #2  "; a device has only one
            // job and keeps the bare title.
            jobtitle += " #" + (tabCnt++) + "  ";
        }

        TabTitlePanel tabTitle = new TabTitlePanel(jobtitle);

        conversionGroupsTabbedPane.setTabComponentAt(insertIndex, tabTitle);
        // Selecting index size() before the list grows picks the tab just inserted.
        conversionGroupsTabbedPane.setSelectedIndex(conversionGroupPanels.size());
        conversionGroupPanels.add(conversionPanel);

        boolean plusTabActive = !bpngClient.isDevice();
        boolean closeVisible = false;

        if (plusTabActive) {
            // Close labels appear only with at least two job tabs: [Job #1, +] gives 2 tabs and no
            // labels, [Job #1, Job #2, +] gives 3 and shows them.
            closeVisible = conversionGroupsTabbedPane.getTabCount() > 2;
        }

        int i = 0, tabCount = 1;

        if (plusTabActive) {
            tabCount = conversionGroupsTabbedPane.getTabCount() - 1;
        }

        // All job tabs are enabled; for a device the loop covers only tab 0, since there is no
        // plus tab.
        for (; i < tabCount; ++i) {
            conversionGroupsTabbedPane.setEnabledAt(i, true);
            ((TabTitlePanel) conversionGroupsTabbedPane.getTabComponentAt(i)).setCloseLabelVisible(closeVisible);
        }

        if (plusTabActive) {
            // The plus tab itself is disabled so it cannot be selected; its button header still
            // takes clicks.
            conversionGroupsTabbedPane.setEnabledAt(i, false);
        }
    }

    private void addButtonActionPerformed(ActionEvent evt) {
        addConversionTab();
    }

    private void closeTabActionPerformed(MouseEvent evt) {
        // The clicked label's parent is the TabTitlePanel, which the tabbed pane can look up as a
        // tab component.
        JPanel p = (JPanel) ((JLabel) evt.getSource()).getParent();
        int i = conversionGroupsTabbedPane.indexOfTabComponent(p);

        String tabTitle = ((TabTitlePanel) conversionGroupsTabbedPane.getTabComponentAt(i)).getTabTitle();
        tabTitle += topComponentTitleAdding;

        if (i != -1) {
            int index = conversionGroupsTabbedPane.getSelectedIndex();
            // If the closing tab is selected, selection moves off it first: to the next tab when
            // it is first, which becomes index 0 after removal, otherwise to the previous one.
            if (index == i) {
                if (index == 0) {
                    conversionGroupsTabbedPane.setSelectedIndex(i + 1);
                } else {
                    conversionGroupsTabbedPane.setSelectedIndex(i - 1);
                }
            }
            conversionGroupsTabbedPane.remove(i);
            // Removing the same index from tabs and list keeps the tab-to-panel pairing intact.
            conversionGroupPanels.remove(i);
        }

        // The job's log tab is named like its conversion packet, title plus panel suffix.
        admin.getLogOutputHandler().closeLogTab(tabTitle);

        boolean closeVisible = conversionGroupsTabbedPane.getTabCount() > 2;

        // Close labels are recomputed for the job tabs left, hiding them once only one job
        // remains.
        for (i = 0; i < conversionGroupsTabbedPane.getTabCount() - 1; ++i) {
            ((TabTitlePanel) conversionGroupsTabbedPane.getTabComponentAt(i)).setCloseLabelVisible(closeVisible);
        }
    }

    /**
     * Forces a refresh of all channel tree icons.
     */
    public void refreshChannelTreeView() {
        // Nothing happens until a channel tree root is set.
        if (root == null) {
            return;
        }

        Children rootChildren = root.getChildren();
        Node n;
        Children channels;

        for (int i = rootChildren.getNodesCount() - 1; i >= 0 ; --i) {
            Node busTypeNode = rootChildren.getNodeAt(i);
            channels = busTypeNode.getChildren();
        
            for (int j = 0; j < channels.getNodesCount(); ++j) {
                n = channels.getNodeAt(j);
             
                if (n instanceof ChannelTreeChannelItem) {
                    ChannelTreeChannelItem channel = (ChannelTreeChannelItem) n;
                    String displayName = channel.getDisplayName();
                    // Setting a different name and then the original one makes each change produce
                    // a notification, so the node is redrawn with the refreshed icon.
                    channel.setDisplayName(displayName + " ");
                    channel.setDisplayName(displayName);
                    channel.updateIcon();
                }
            }
        }

    }

    private void addDeviceExplorerAsPropChangeListener() {
        TopComponent.Registry tr = TopComponent.getRegistry();
        for (TopComponent tc : tr.getOpened()) {
            // Matches open windows by text in their class name and casts them to
            // PropertyChangeListener; windows opened later are not added.
            if (tc.getClass().getCanonicalName().contains("NetworkDevice") || tc.getClass().getCanonicalName().contains("DeviceImage")) {
                propChangeSender.addPropertyChangeListener((PropertyChangeListener) tc);
            }
        }
    }

    private void initLogging() {
        // A per-instance name such as "ConversionTopComponent_1a2b3c" keeps each panel's messages
        // routed to its own log file.
        log = Logger.getLogger(ConversionTopComponent.class.getSimpleName() + "_" + Integer.toHexString(hashCode()));

        try {
            // On failure a severe message is logged and logFileId stays 0, which is still passed
            // on below.
            logFileId = NGLogHandler.getInstance().createLogFile("bp2_conversion.log", true);
        } catch (IOException ex) {
            log.severe("Failed to create conversion log file");
            log.severe(ex.getMessage());
        }

        NGLogHandler.getInstance().assignLoggerToLogFile(log.getName(), logFileId);
        // Messages from this client's native side also land in the panel's log file.
        NGLogHandler.getInstance().assignNativeInterfaceIdToLogFile(bpngClient.getInstanceId(), logFileId);
        bpngClient.setLogFileId(logFileId);
    }

    public static void initLoggerList(BpngClient client) {
        // Searches for TSL.txt: without a reference database path, it looks in the first ";"
        // segment of the config path; otherwise it looks next to the database file, then two
        // folders up. If still not found, it tries two folders up from the first config segment
        // and returns silently if that fails as well.
        String rdbPath = client.getReferenceDataBasePath();

        File tsl;

        if (rdbPath.isEmpty()) {
            rdbPath = client.getConfigPath();
            StringTokenizer tokenizer = new StringTokenizer(rdbPath, ";");
            rdbPath = tokenizer.nextToken();
            tsl = new File(rdbPath + "//TSL.txt");
        } else {
            File path = new File(rdbPath).getParentFile();
            tsl = new File(path.getAbsolutePath() + "//TSL.txt");

            if (!tsl.exists()) {
                path = new File(rdbPath).getParentFile().getParentFile();
                tsl = new File(path.getAbsolutePath() + "//TSL.txt");
            }
        }

        if (!tsl.exists()) {
            rdbPath = client.getConfigPath();
            StringTokenizer tokenizer = new StringTokenizer(rdbPath, ";");

            rdbPath = tokenizer.nextToken();

            File path = new File(rdbPath).getParentFile().getParentFile();

            tsl = new File(path.getAbsolutePath() + "//TSL.txt");

            if (!tsl.exists()) {
                return;
            }
        }
        BufferedReader br = null;

        try {
            String line;

            br = new BufferedReader(new FileReader(tsl));
            while ((line = br.readLine()) != null) {
                // Each line holds ";"-separated fields; the text after the first colon is trimmed,
                // e.g. "Name: L1;MbNr.: 7;IP: h1" gives name "L1", number 7 and address "h1".
                TslLoggerInfo tslLoggerInfo = new TslLoggerInfo();
                StringTokenizer tokenizer = new StringTokenizer(line, ";");

                while (tokenizer.hasMoreElements()) {
                    String info = tokenizer.nextToken();

                    // Prefixes are tested in the order name, number, address, so a field
                    // containing more than one prefix is taken by the first that matches.
                    if (info.contains(NAME)) {
                        info = info.substring(info.indexOf(":") + 1).replace(";", "").trim();
                        tslLoggerInfo.setCurrentName(info);
                    } else if (info.contains(MBNR)) {
                        info = info.substring(info.indexOf(":") + 1).replace(";", "").trim();
                        tslLoggerInfo.setMbNr(Integer.valueOf(info));
                    } else if (info.contains(IP)) {
                        info = info.substring(info.indexOf(":") + 1).replace(";", "").trim();
                        tslLoggerInfo.setIpAddress(info);
                    }
                }

                // A logger is added to the shared list from the lookup only when its address is
                // not empty and its number is not -1.
                if (!tslLoggerInfo.getIpAddress().equals("") && tslLoggerInfo.getMbNr() != -1) {
                    ((CurrentTslLoggerList) Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).add(tslLoggerInfo);
                }
            }
            br.close();
        } catch (IOException | NumberFormatException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
}
