/*
 * Shows a logger's fault statistics, fault log and fault details, and builds bug-report zip
 * archives from either a live device or offline report data. The static get methods reuse an open
 * window with a matching id key, or create a BpngClient and a new window. The
 * BugReporterController runs the downloads and reports progress as property-change events;
 * propertyChange uses them to enable or disable buttons, to set the canClose flag and to rebuild
 * the tables. initMainTable opens one FaultInstanceDB per device, and selection listeners carry a
 * selection from the statistics table to the log table and the detail fields. Saving opens a modal
 * options dialog, then starts a full download.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.products.InvalidProductException;
import de.braveto.bpng.client.app.ui.DeviceTimeToolbar;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.TMTopComponent;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigContainer;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.ExplorerTCCursorSetter;
import de.braveto.bpng.client.app.util.FileUtilities;
import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.TmNbUtils;
import de.braveto.bpng.client.app.util.ZipFileHandler;
import de.braveto.bpng.client.app.util.pair.MbnrIPPair;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.downloadconversion.TimeSpan;
import de.braveto.bpng.client.downloadconversion.gui.ExpertPanel;
import de.braveto.bpng.client.downloadconversion.gui.TimeSpanCtrlPanel;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.netbeans.swing.etable.ETable;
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
 * Top component which displays the error memory of a logger and generates
 * bug reports with configuration options.
 */
@TopComponent.Description(
        preferredID = "BugReporter2TopComponent",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS)
public final class BugReporter2TopComponent extends TMTopComponent {

    /**
     * Lazily created by getDefault through the private no-arg constructor and returned by
     * findInstance as a fallback; the windows that get() opens are never stored here.
     */
    private static BugReporter2TopComponent instance;
    /**
     * Must match the preferredID in the class annotation, because findInstance looks the window up
     * by this string and preferredID() returns it.
     */
    private static final String PREFERRED_ID = "BugReporter2TopComponent";
    private static final Logger log = Logger.getLogger(
            "bugreporter.BugReporter2TopComponent");
    /**
     * Reset to false before the modal options dialog opens. Only okButtonActionPerformed sets it
     * to true, and only after the time-span check passes. saveBugreportButtonActionPerformed reads
     * it after setVisible(true) returns to decide whether a download starts.
     */
    private boolean optionsDialogReturnValueOK;
    /**
     * False from the download-start event until a done, failed or aborted event. While it is
     * false, canClose() asks the user before letting the window close. The fault-memory clear
     * events do not change it.
     */
    private boolean canClose;
    /**
     * Set to true only when the user confirms closing during a download. componentClosed then
     * disconnects the logger on a separate thread instead of the calling thread.
     */
    private boolean closeInProgress;
    /**
     * Becomes true when the first FDB/RDB download finishes. While it is still false, a failed
     * download closes the window, because there is no data to show.
     */
    private boolean initFromConstructorOK;
    /**
     * Source of every connection decision: isRemoteConnection picks between the live-device path
     * and the offline-data path in the constructor, in initMainTable and in the mainboard lookup.
     */
    private final BpngClient bpngClient;
    /**
     * Performs downloads, fault-memory clearing and fault type lookups. This window is registered
     * as its property-change listener, so every state change reaches propertyChange.
     */
    private final BugReporterController controller;
    /**
     * OnlineLoggerInfo->FaultInstanceDB mapping
     */
    private final Map<OnlineLoggerInfo, FaultInstanceDB> fIDB;
    /**
     * Created with a null argument and hosted in timeSpanCtrlPlaceHolder. It stays disabled unless
     * the time-span radio button is selected, and it supplies the start and end times for a
     * time-span report.
     */
    private final TimeSpanCtrlPanel timeSpanCtrlPanel;
    /**
     * Exists only for remote connections and is null offline. Every network action first calls
     * prepareConnectionForMiscellaneous on it and stops when that returns false.
     */
    private final ConnectionObserver connectionObserver;
    // table models
    private ErrorLogTableModel currentErrorLogModel;
    /**
     * Null until initMainTable first runs, which is why viewInactiveCB1ActionPerformed checks it
     * before use.
     */
    private ErrorStatisticsTableModel errorStatisticsTableModel;
    /**
     * 1=short description
     */
    private String shortDesc;
    /**
     * 2=company
     */
    private String company;
    /**
     * 3=customer
     */
    private String customer;
    /**
     * 4=loggerSN
     */
    private String loggerSN;
    /**
     * 5=lastSteps before error
     */
    private String lastSteps;
    /**
     * 6=exactDescription
     */
    private String exactDesc;
    /**
     * 7=errorTimeStamp
     */
    private String errorTimeStamp;
    /**
     * 8=reproducability
     */
    private String reproducability;
    /**
     * Controls how logger keys are built and how an offline TSL member key becomes a mainboard
     * number. With version 2 the key is decoded as a number; otherwise the number is looked up
     * through the key used as an IP.
     */
    private final TMVersionNumber tslBugVersionNumber;
    private JButton abortButton;
    private JPanel bugReporterDownloadPanel;
    /**
     * Built in initComponents but not placed inside this window. The save button shows it modally,
     * and the constructor sets DISPOSE_ON_CLOSE on it.
     */
    private JDialog bugreporterOptionsDialog;
    private JTextField companyTextField;
    private JPanel contentPane;
    private JScrollPane contentScrollPane;
    private JTextField customerNameTextField;
    /**
     * Shows the device clock for remote connections only and is hidden offline. Its "refreshTime"
     * property event is handled in propertyChange.
     */
    private DeviceTimeToolbar deviceTimeToolbar;
    private JTextField errorTimeStampTextField;
    private JTextArea exactDescTextArea;
    private JButton jButtonResetErrorMemory;
    private JButton jButtonShowDump;
    private JLabel jLabel1;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel37;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanelErrorDetails7;
    private JPanel jPanelForButtons;
    private JPanel jPanelTypeInfo;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane21;
    private JScrollPane jScrollPane22;
    private JScrollPane jScrollPane23;
    private JScrollPane jScrollPane24;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane9;
    private JScrollPane jScrollPaneErrorLog;
    private JScrollPane jScrollPaneErrorStatistics;
    private JTable jTableErrorLog;
    private JTable jTableErrorStatistics;
    private JTextArea jTextArea1;
    private JTextArea jTextArea3;
    private JTextArea jTextAreaDesc;
    private JTextArea jTextAreaDeviceAddress;
    private JTextArea jTextAreaFaultTblDesc7;
    private JTextArea jTextAreaParameter7;
    private JTextArea jTextAreaRemedy;
    private JTextArea jTextAreaShortDesc;
    private JTextField jTextModuleName7;
    private JTextField jTextName;
    private JTextArea lastStepsTextField;
    private JButton loadLastButton;
    private JButton logViewerButton;
    private JTextField loggerSNTextField;
    /**
     * Red label that validateErrorDescription fills with the message for the first missing or too
     * short field, and empties when every check passes.
     */
    private JLabel missingDescriptionField;
    private JButton okButton;
    /**
     * Groups the three trace options so that at most one can be selected; withoutTracesRB starts
     * selected, so the save handler finds a mode.
     */
    private ButtonGroup optionsButtonGroup;
    private JButton rdbViewerButton;
    private JButton refreshButton;
    /**
     * Holds four localized reproducibility choices. Its selected string is saved into
     * reproducability and written at the end of the description text.
     */
    private JComboBox reproducibilityComboBox;
    private JButton saveBugreportButton;
    private JTextField shortDescTextField;
    /**
     * Its generated layout is replaced in the constructor by a horizontal BoxLayout that holds the
     * TimeSpanCtrlPanel.
     */
    private JPanel timeSpanCtrlPlaceHolder;
    private JCheckBox viewInactiveCB1;
    private JRadioButton withAllTracesRB;
    private JRadioButton withTimeSpanTracesRB;
    private JRadioButton withoutTracesRB;

    /**
     * Passes a null client, an empty logger unit and version 2 to the main constructor; getDefault
     * is the only caller.
     */
    private BugReporter2TopComponent() {
        //pls. do not use!
        this(null, LoggerUnit.getEmpty(""), BugReporterController.BUG_REPORT_VERSION_2);
    }

    /**
     * Constructor BugReporter2TopComponent
     *
     * @param client
     * @param unit
     * @param tslBugVersionNumber
     */
    public BugReporter2TopComponent(BpngClient client, LoggerUnit unit,
            TMVersionNumber tslBugVersionNumber) {
        // Stores the unit in the field inherited from TMTopComponent, before any other setup runs.
        this.unit = unit;
        optionsDialogReturnValueOK = false;
        canClose = true;
        closeInProgress = false;
        initFromConstructorOK = false;

        bpngClient = client;
        // The controller is created and this window registered as its listener before any download
        // is scheduled, so no event from the first refresh can be missed.
        controller = new BugReporterController(client, tslBugVersionNumber);
        controller.addPropertyChangeListener(this);
        fIDB = new HashMap<>();

        // Every widget field is null until this call returns, so all the widget setup below must
        // come after it.
        initComponents();

        // wait cursor until the first data is shown
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // The panel starts disabled and is enabled only by withTimeSpanTracesRBStateChanged. The
        // BoxLayout replaces the placeholder's generated layout so that the panel fills the
        // reserved row.
        timeSpanCtrlPanel = new TimeSpanCtrlPanel(null);
        timeSpanCtrlPlaceHolder.setLayout(
                new BoxLayout(timeSpanCtrlPlaceHolder, BoxLayout.LINE_AXIS));
        timeSpanCtrlPlaceHolder.add(timeSpanCtrlPanel);
        timeSpanCtrlPanel.setEnabled(false);

        // The title is the localized prefix, then the unit's unique id (remote) or the offline
        // file or folder name, then ") ". For an offline path ending in report.zip, the name
        // becomes prefix + "report.zip) ". Saving is disabled offline because there is no device
        // to download from.
        String titlePrefix = NbBundle.getMessage(BugReporter2TopComponent.class,
                "BugReporterTopComponent.titlePrefix");
        String title;
        if (bpngClient.isRemoteConnection()) {
            title = unit.getUniqueId();
        } else {
            File offlineData = new File(bpngClient.getOfflinePath());
            title = offlineData.getName();
            saveBugreportButton.setEnabled(false);
        }
        setName(titlePrefix + title + ") ");

        // The observer receives the connected status, this window, and both title parts, so it can
        // act on connection changes for this window.
        if (bpngClient.isRemoteConnection()) {
            connectionObserver = new ConnectionObserver(bpngClient,
                    ConnectionObserver.ConnectionStatus.DEVICE_CONNECTED, this, titlePrefix,
                    title, bpngClient.getLoggingParameter());
        } else {
            connectionObserver = null;
        }

        this.tslBugVersionNumber = tslBugVersionNumber;

        // The dump, RDB viewer and log viewer buttons appear only in expert mode. The log viewer
        // is enabled only for offline data.
        jButtonShowDump.setVisible(HiddenFeatures.getDefault().isExpertMode());
        rdbViewerButton.setVisible(HiddenFeatures.getDefault().isExpertMode());
        logViewerButton.setVisible(HiddenFeatures.getDefault().isExpertMode());
        logViewerButton.setEnabled(!bpngClient.isRemoteConnection());

        bugreporterOptionsDialog.setDefaultCloseOperation(
                JDialog.DISPOSE_ON_CLOSE);
        setIcon(ImageGetter.getImage("fehlerreport16x16.png"));

        // Resetting the error memory is offered only in expert mode. Outside it the button is
        // hidden, although the download and clear events still toggle whether it is enabled.
        if (!HiddenFeatures.getDefault().isExpertMode()) {
            jButtonResetErrorMemory.setVisible(false);
        }

        // The first FDB/RDB download is queued on the event thread, so it starts after the
        // constructor returns. It writes to a temp file with no file chooser, and 0L for both
        // times means no time span. The BugReporterDownloadDone event later builds the tables.
        if (bpngClient.isRemoteConnection()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    boolean writeToTempFile = true; // directly after instantiation of TC execute first 'refresh'
                    manageBugReportDownload(
                            BugReporterController.BugReportMode.BUGREPORT_FDB_RDB_MODE,
                            writeToTempFile, 0L, 0L);
                }
            };
            SwingUtilities.invokeLater(runnable);
            deviceTimeToolbar.initDeviceTimeDisplayer(
                    bpngClient.isTSLClient());
            deviceTimeToolbar.showSetTime(false);
            this.deviceTimeToolbar.addPropertyChangeListener(this);
        } else {
            // The nested invokeLater defers the work by one more pass of the event queue.
            // initMainTable must run before showOfflineBugReport, because for TSL data it sets the
            // controller path that showOfflineBugReport then reads.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            initMainTable();
                            showOfflineBugReport();
                        }
                    });
                }
            };
            SwingUtilities.invokeLater(runnable);
            // Offline data has no live device clock, so the time toolbar is hidden.
            deviceTimeToolbar.setVisible(false);
        }

        // Restoring the last entered description is an expert-only feature.
        loadLastButton.setVisible(HiddenFeatures.getDefault().isExpertMode());

        updateUI();
    }

    /**
     * TC doesn't use progress bar - therefore the empty implementations override
     * the ones of the parent class
     */
    @Override
    protected void startProgressInternal() {
    }

    @Override
    protected void stopProgressInternal() {
    }

    /**
     * Builds a suggested name and shows a zip-only save dialog until the chosen path is not an
     * invalid network path, then normalises the name to end in .zip. It offers to replace an
     * existing report and its split parts. It returns an empty string when the user cancels or
     * declines to overwrite; manageBugReportDownload treats that as cancellation. The progress
     * cursor is reset on every return path.
     */
    private String letUserChooseOutdir() {
        log.info("letUserChooseOutdir called");

        // Reads the last used folder from the module preferences and appends a separator so the
        // file name can follow directly. With no stored folder, the empty default becomes "/".
        String lastSaveDir = NbPreferences.forModule(BugReporterController.class).
                get("SAVE_DIR", "");
        if (!lastSaveDir.endsWith("/") && !lastSaveDir.endsWith("\\")) {
            lastSaveDir = lastSaveDir + "/";
        }

        String fullpath;
        int ret;

        JFileChooser fileChooser = new JFileChooser();
        StringBuilder newName = new StringBuilder(lastSaveDir);
        newName.append(NbBundle.getMessage(BugReporter2TopComponent.class,
                "BugReporterTopComponent.bugReportPrefix"));
        // The product prefix may be unavailable; the literal fallback still lets the dialog offer
        // a name.
        try {
            newName.append(controller.getProduct().getProductFileNamePrefix());
        } catch(InvalidProductException ex) {
            newName.append("bp_inval");
        }
        newName.append("FW-").append(controller.getFWVersion());
        // Without a serial number the mainboard number is used. For firmware 3.1, an empty serial
        // and mainboard 4711, the name ends in "FW-3.1_MN-4711"; with serial 99 it ends in
        // "FW-3.1_SN-99".
        if(controller.getDeviceSN().isEmpty()) {
            newName.append("_MN-").append(controller.getDeviceMB());
        } else {
            newName.append("_SN-").append(controller.getDeviceSN());
        }

        // Removes trailing dots one at a time, so a name ending in "FW-3.1." becomes "FW-3.1".
        while (newName.toString().endsWith(".")) {
            // purge trailing points
            newName.deleteCharAt(newName.length() - 1);
        }
        fileChooser.setDialogTitle(NbBundle.getMessage(BugReporter2TopComponent.class,
                "BugReporter.enterBRNamePrompt.text"));
        // With the all-files filter switched off, the zip filter is the only choice in the dialog.
        fileChooser.setAcceptAllFileFilterUsed(false);
        FileNameExtensionFilter zipFileFilter = new FileNameExtensionFilter(
                NbBundle.getMessage(BugReporter2TopComponent.class,
                "BugReporter.zipArchive.text"), "zip");
        fileChooser.setFileFilter(zipFileFilter);
        fileChooser.setSelectedFile(new File(newName.toString()));

        // The progress cursor stays on while the dialog is open; each early return below resets it
        // to null before leaving.
        setCursor(Utilities.createProgressCursor(this));
        // ask again as long as an invalid network path is chosen
        do {
            // Only CANCEL_OPTION ends the method here. If the path is reported as an invalid
            // network path, the dialog opens again and the user can pick another place.
            ret = fileChooser.showSaveDialog(this);
            if (ret == JFileChooser.CANCEL_OPTION) {
                setCursor(null);
                return "";
            }
            fullpath = fileChooser.getSelectedFile().getAbsolutePath();
        } while (CommonFunctions.isInvalidNetworkPath(fullpath));
        // The parent folder is stored before the overwrite questions, so it is remembered even
        // when the user then declines.
        NbPreferences.forModule(BugReporterController.class).put("SAVE_DIR",
                fileChooser.getSelectedFile().getParent());

        // strip trailing points and make sure the name ends with .zip
        while (fullpath.endsWith(".")) {
            // Strips trailing dots before appending the suffix, so a typed "C:/r/report." becomes
            // "C:/r/report" and then "C:/r/report.zip". A path already ending in ".zip" is left as
            // it is.
            fullpath = fullpath.substring(0, fullpath.length() - 1);
        }
        if (!fullpath.endsWith(".zip")) {
            fullpath = fullpath + ".zip";
        }

        File f = new File(fullpath);
        // Confirming deletes the existing archive at once, before any download starts; declining
        // returns the empty string, which cancels the report.
        if (f.exists()) {
            ret = JOptionPane.showConfirmDialog(null,
                    NbBundle.getMessage(BugReporter2TopComponent.class,
                    "BugReporter.dialogText.overwriteQuestion", f.getName()),
                    NbBundle.getMessage(BugReporter2TopComponent.class,
                    "BugReporter.dialogTitle.overwriteQuestion"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if (ret == JOptionPane.YES_OPTION) {
                CommonFunctions.deleteFile(f);
            } else {
                setCursor(null);
                return "";
            }
        }

        // remove the split parts (_#1, _#2, ...) of an existing report with the same name
        String fullpath2 = fullpath.substring(0, fullpath.indexOf(".zip"));
        // The base is cut at the first ".zip" in the path: "C:/r/a.zip" gives "C:/r/a_#1.zip", the
        // name of the first split part.
        fullpath2 = fullpath2 + "_#1.zip";
        File f2 = new File(fullpath2);
        // The question names the main file, not the part. After a yes, parts are deleted in order
        // from _#1 up to the first missing number. If _#1, _#2 and _#4 exist, _#1 and _#2 are
        // deleted, the loop stops at the missing _#3, and _#4 remains.
        if (f2.exists()) {
            ret = JOptionPane.showConfirmDialog(null,
                    NbBundle.getMessage(BugReporter2TopComponent.class,
                    "BugReporter.dialogText.overwriteQuestion", f.getName()),
                    NbBundle.getMessage(BugReporter2TopComponent.class,
                    "BugReporter.dialogTitle.overwriteQuestion"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if (ret == JOptionPane.YES_OPTION) {
                // Numbering continues at 2 because f2 already points at part 1 when the loop is
                // entered.
                int cnt = 2;
                while (f2.exists()) {
                    CommonFunctions.deleteFile(f2);
                    fullpath2 = fullpath.substring(0, fullpath.indexOf(".zip"));
                    fullpath2 = fullpath2 + "_#" + cnt++ + ".zip";
                    f2 = new File(fullpath2);
                }
            } else {
                setCursor(null);
                return "";
            }
        }
        // The path returned here always ends in ".zip" and has no file in its way, unless
        // deleteFile did not remove it.
        setCursor(null);
        return fullpath;
    }

    /**
     * Handles the controller's download and clear events and the toolbar's "refreshTime" event.
     * Each branch sets the three main buttons and the canClose flag together, so they match the
     * running operation.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        switch (evt.getPropertyName()) {
            // Saving, refreshing and resetting are blocked while a download runs, and canClose
            // becomes false, so closing first asks the user to abort.
            case "BugReporterPROP_DOWNLOAD_START":
                // disable buttons while downloading
                saveBugreportButton.setEnabled(false);
                refreshButton.setEnabled(false);
                jButtonResetErrorMemory.setEnabled(false);
                canClose = false;
                break;
            // Restores the buttons. If no FDB/RDB download has succeeded yet, the window holds no
            // data, so the wait cursor from the constructor is cleared and the window closes once
            // the UI is ready.
            case "BugReporterDownloadFailed":
                canClose = true;
                saveBugreportButton.setEnabled(true);
                refreshButton.setEnabled(true);
                jButtonResetErrorMemory.setEnabled(true);
                if (!initFromConstructorOK) {
                    setCursor(null);
                    WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
                        @Override
                        public void run() {
                            BugReporter2TopComponent.this.close();
                        }
                    });
                }
                break;
            // An abort leaves initFromConstructorOK as it is, so unlike a failure it never closes
            // the window; only the cursor, the buttons and canClose are restored.
            case "BugReporterDownloadAborted":
                setCursor(null);
                saveBugreportButton.setEnabled(true);
                refreshButton.setEnabled(true);
                jButtonResetErrorMemory.setEnabled(true);
                canClose = true;
                break;
            // The new value carries the downloaded mode. An FDB/RDB download marks the first load
            // as done and rebuilds the tables. Any other mode carries the saved archive path in
            // the old value, shown in the status bar when not empty.
            case "BugReporterDownloadDone":
                // information which bugreport mode was downloaded
                BugReporterController.BugReportMode mode = (BugReporterController.BugReportMode) evt.getNewValue();
                if (mode == BugReporterController.BugReportMode.BUGREPORT_FDB_RDB_MODE) {
                    initFromConstructorOK = true;
                    // refresh button pressed or startup
                    initMainTable();
                } else {
                    String path = (String) evt.getOldValue();
                    if (!path.isEmpty()) {
                        StatusDisplayer.getDefault().setStatusText(
                                NbBundle.getMessage(BugReporter2TopComponent.class,
                                        "BugReporterTopComponent.brDownloaded.text")
                                + ": " + path);
                    }
                }
                saveBugreportButton.setEnabled(true);
                refreshButton.setEnabled(true);
                jButtonResetErrorMemory.setEnabled(true);

                // This check asks the controller for its mode, not the event. Only a non-empty RDB
                // time zone list replaces the panel's list, and the update is queued on the event
                // thread.
                if (controller.getBugReportMode()
                        == BugReporterController.BugReportMode.BUGREPORT_FDB_RDB_MODE) {
                    // update time zone list
                    final List<String> rdbTimeZones = controller.getRdbTimeZones();
                    if (rdbTimeZones != null && !rdbTimeZones.isEmpty()) {
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                timeSpanCtrlPanel.setTimeZoneList(rdbTimeZones);
                            }
                        });
                    }
                }

                // Calling the checkbox handler with a null event is allowed because it ignores the
                // event. It reapplies the active-only filter to the new model and selects the
                // first row.
                setCursor(null);
                viewInactiveCB1ActionPerformed(null);
                deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
                canClose = true;
                break;
            // Clearing the fault memory only toggles the buttons; canClose is left unchanged for
            // the whole clear.
            case "BugReporterCLEAR_FAULT_MEM_START":
                // disable buttons while clearing the fault memory
                saveBugreportButton.setEnabled(false);
                refreshButton.setEnabled(false);
                jButtonResetErrorMemory.setEnabled(false);
                break;
            case "BugReporterCLEAR_FAULT_MEM_STOP":
                saveBugreportButton.setEnabled(true);
                refreshButton.setEnabled(true);
                jButtonResetErrorMemory.setEnabled(true);
                break;
            // A remote-only time refresh; it stops when the observer refuses the connection. The
            // toolbar buttons are off while the device time is read.
            case "refreshTime":
                if (bpngClient.isRemoteConnection()) {
                    if (connectionObserver != null
                            && !connectionObserver
                            .prepareConnectionForMiscellaneous("")) {
                        return;
                    }
                    deviceTimeToolbar.enableButtons(false);
                    deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
                    deviceTimeToolbar.enableButtons(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Obtains the instance for the given unit. If such an instance does not
     * yet exist, it will get created before that.
     *
     * @param unit Description of the captured device
     * @return instance of BugReporter2TopComponent.
     */
    public static BugReporter2TopComponent get(LoggerUnit unit) {
        log.info("get() called");
        BugReporter2TopComponent matchingInstance = null;
        // Only opened windows are searched, so a closed window for the same unit is never reused.
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (!(tc instanceof BugReporter2TopComponent)) {
                continue;
            }
            BugReporter2TopComponent brtc = (BugReporter2TopComponent) tc;
            // find correct tc-instance
            if (brtc.getIdKey().equals(unit.getMbnr())) {
                matchingInstance = brtc;
                break;
            }
        }
        // create new instance if necessary and show tc
        if (matchingInstance == null) {
            BpngClient client;
            try {
                // The second argument true selects a remote client; creating it can fail with the
                // native library's out-of-memory exception, handled just below.
                client = new BpngClient(unit, true, "Bugreporter",
                        unit.getIP());
            } catch (BpngClientLibOutOfMemoryException ex) {
                ex.showDialog();
                return null;
            }
            matchingInstance = new BugReporter2TopComponent(
                    client, unit, new TMVersionNumber("2.0"));
            matchingInstance.open();
        }
        // The default cursor is restored through a service from the default Lookup for both the
        // reused and the new window, but not on the out-of-memory return.
        Lookup
                .getDefault()
                .lookup(ExplorerTCCursorSetter.class)
                .setDefaultCursor();

        return matchingInstance;
    }

    /**
     * Obtains the instance for offline data.
     *
     * @param offline path to directory or zip file of offline data
     * @return instance of BugReporter2TopComponent.
     */
    public static BugReporter2TopComponent get(File offline) {
        log.info("get() called");
        BugReporter2TopComponent matchingInstance = null;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (!(tc instanceof BugReporter2TopComponent)) {
                continue;
            }
            BugReporter2TopComponent brtc = (BugReporter2TopComponent) tc;
            // find correct tc-instance
            if (brtc.getIdKey().equals(offline.getAbsolutePath())) {
                matchingInstance = brtc;
                break;
            }
        }
        // create new instance if necessary and show tc
        if (matchingInstance == null) {
            // Defaults used when no marker is found: not TSL, one member and version 2.0.
            boolean isTSL = false, isZIP;
            int level, tslLevel = 0;
            int numMembers = 1;
            String version = "2.0";
            String name;
            // Lower-casing before the suffix test means a name ending in ".ZIP" is also read as a
            // zip archive.
            isZIP = offline.getAbsolutePath().toLowerCase().endsWith(".zip");
            try {
                // In a zip, the first entry whose name contains the marker wins. Its separator
                // count becomes tslLevel, the depth where member archives are expected. For a
                // directory entry "out/bugReportTSL2/" the trailing slash is cut first, giving
                // level 1 and version 2.0.
                if (isZIP) {
                    ZipFile zip = new ZipFile(offline);
                    Enumeration entries = zip.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                        String zipEntryName = zipEntry.getName();
                        if (zipEntry.isDirectory()) {
                            zipEntryName = zipEntryName.substring(0,
                                    zipEntryName.length() - 1);
                        }
                        if (zipEntryName.contains("bugReportTSL")) {
                            isTSL = true;
                            // Both '/' and '\' count as separators, so entry names written with
                            // either style get the same depth.
                            for (int x = 0; x < zipEntryName.length(); x++) {
                                if (zipEntryName.charAt(x) == '/' || zipEntryName.charAt(
                                        x) == '\\') {
                                    tslLevel++;
                                }
                            }
                            if (zipEntryName.contains("bugReportTSL2")) {
                                version = "2.0";
                            } else {
                                version = "1.0";
                            }
                            break;
                        }
                    }
                } else {
                    // In a folder every file is checked and there is no break, so one marker name
                    // without "TSL2" sets version 1.0 whatever the other names are.
                    File[] listFiles = offline.listFiles();

                    for (int i = 0; i < listFiles.length; i++) {
                        name = listFiles[i].getName();
                        if (name.contains("bugReportTSL")) {
                            isTSL = true;
                            if (!name.contains("bugReportTSL2")) {
                                version = "1.0";
                            }
                        }
                    }
                }
                // Members are counted again from zero for TSL data. Inside a zip only archives at
                // the marker's depth count: with marker "out/bugReportTSL2" (level 1),
                // "out/12.zip" counts and "out/a/9.zip" (level 2) does not. In a folder every
                // direct .zip file counts.
                if (isTSL) {
                    numMembers = 0;
                    if (isZIP) {
                        ZipFile zip = new ZipFile(offline);
                        Enumeration entries = zip.entries();
                        while (entries.hasMoreElements()) {
                            ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                            String zipEntryName = zipEntry.getName();
                            if (zipEntryName.toLowerCase().endsWith(".zip")) {
                                level = 0;
                                for (int x = 0; x < zipEntryName.length(); x++) {
                                    if (zipEntryName.charAt(x) == '/' || zipEntryName.charAt(
                                            x) == '\\') {
                                        level++;
                                    }
                                }
                                // only member zips on the level of the TSL marker count
                                if (level == tslLevel) {
                                    numMembers++;
                                }
                            }
                        }
                    } else {
                        File[] listFiles = offline.listFiles();
                        for (int i = 0; i < listFiles.length; i++) {
                            name = listFiles[i].getName();
                            if (name.toLowerCase().endsWith(".zip")) {
                                numMembers++;
                            }
                        }
                    }
                }
            } catch (IOException iEx) {
                log.severe(
                        "BugReporter2TopComponent.get(offline):  IOException ");
            }
            // The offline unit carries the member count, and the client is created as non-remote
            // with the file name as its label; the detected version string selects the window's
            // report version.
            LoggerUnit unit = LoggerUnit.getForOfflineFile(offline,
                    numMembers);
            unit.setOfflineFile(offline);
            BpngClient client;
            try {
                client = new BpngClient(unit, false, "Bugreporter",
                        offline.getName());
            } catch (BpngClientLibOutOfMemoryException ex) {
                ex.showDialog();
                return null;
            }
            matchingInstance = new BugReporter2TopComponent(
                    client, unit, new TMVersionNumber(version));
            matchingInstance.open();
        }

        return matchingInstance;
    }

    /** This method is called from within the constructor to
     * initialize the form.
    WARNING: Do NOT modify this code. The content of this method is
    always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        // The options dialog and its widgets are built first; the main window content follows from
        // contentScrollPane onward.
        optionsButtonGroup = new ButtonGroup();
        bugreporterOptionsDialog = new JDialog();
        bugReporterDownloadPanel = new JPanel();
        jScrollPane23 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jPanel1 = new JPanel();
        jScrollPane24 = new JScrollPane();
        jTextArea3 = new JTextArea();
        withoutTracesRB = new JRadioButton();
        withAllTracesRB = new JRadioButton();
        withTimeSpanTracesRB = new JRadioButton();
        timeSpanCtrlPlaceHolder = new JPanel();
        abortButton = new JButton();
        okButton = new JButton();
        jPanel2 = new JPanel();
        shortDescTextField = new JTextField();
        jLabel4 = new JLabel();
        companyTextField = new JTextField();
        customerNameTextField = new JTextField();
        loggerSNTextField = new JTextField();
        jScrollPane1 = new JScrollPane();
        lastStepsTextField = new JTextArea();
        jScrollPane4 = new JScrollPane();
        exactDescTextArea = new JTextArea();
        errorTimeStampTextField = new JTextField();
        jLabel31 = new JLabel();
        reproducibilityComboBox = new JComboBox();
        jLabel32 = new JLabel();
        jLabel33 = new JLabel();
        jLabel34 = new JLabel();
        jLabel35 = new JLabel();
        jLabel36 = new JLabel();
        jLabel37 = new JLabel();
        missingDescriptionField = new JLabel();
        loadLastButton = new JButton();
        contentScrollPane = new JScrollPane();
        contentPane = new JPanel();
        deviceTimeToolbar = new DeviceTimeToolbar();
        jScrollPaneErrorStatistics = new JScrollPane();
        // Both tables are ETable instances; initMainTable relies on this when it casts them to
        // turn off column hiding.
        jTableErrorStatistics = new ETable();
        jPanelTypeInfo = new JPanel();
        jLabel1 = new JLabel();
        jTextName = new JTextField();
        jLabel2 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jTextAreaShortDesc = new JTextArea();
        jLabel3 = new JLabel();
        jScrollPane3 = new JScrollPane();
        jTextAreaDesc = new JTextArea();
        jLabel5 = new JLabel();
        jScrollPane5 = new JScrollPane();
        jTextAreaRemedy = new JTextArea();
        jLabel16 = new JLabel();
        jScrollPane9 = new JScrollPane();
        jTextAreaDeviceAddress = new JTextArea();
        viewInactiveCB1 = new JCheckBox();
        jScrollPaneErrorLog = new JScrollPane();
        jTableErrorLog = new ETable();
        jPanelErrorDetails7 = new JPanel();
        jLabel28 = new JLabel();
        jTextModuleName7 = new JTextField();
        jLabel29 = new JLabel();
        jScrollPane21 = new JScrollPane();
        jTextAreaParameter7 = new JTextArea();
        jLabel30 = new JLabel();
        jScrollPane22 = new JScrollPane();
        jTextAreaFaultTblDesc7 = new JTextArea();
        jPanelForButtons = new JPanel();
        saveBugreportButton = new JButton();
        jButtonShowDump = new JButton();
        refreshButton = new JButton();
        jButtonResetErrorMemory = new JButton();
        rdbViewerButton = new JButton();
        logViewerButton = new JButton();

        bugreporterOptionsDialog.setTitle(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.bugreporterOptionsDialog.title")); // NOI18N
        bugreporterOptionsDialog.setIconImage(null);
        bugreporterOptionsDialog.setResizable(false);

        jScrollPane23.setBorder(null);

        jTextArea1.setBackground(getBackground());
        jTextArea1.setColumns(20);
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new Font("Arial", 0, 13)); // NOI18N
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(6);
        jTextArea1.setText(NbBundle.getMessage(BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jTextArea1.text")); // NOI18N
        jTextArea1.setWrapStyleWord(true);
        jScrollPane23.setViewportView(jTextArea1);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(
                NbBundle.getMessage(BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jPanel1.border.title"))); // NOI18N

        jScrollPane24.setBorder(null);

        jTextArea3.setBackground(getBackground());
        jTextArea3.setColumns(20);
        jTextArea3.setEditable(false);
        jTextArea3.setFont(new Font("Arial", 0, 13)); // NOI18N
        jTextArea3.setLineWrap(true);
        jTextArea3.setRows(4);
        jTextArea3.setText(NbBundle.getMessage(BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jTextArea3.text")); // NOI18N
        jTextArea3.setWrapStyleWord(true);
        jScrollPane24.setViewportView(jTextArea3);

        optionsButtonGroup.add(withoutTracesRB);
        withoutTracesRB.setSelected(true);
        Mnemonics.setLocalizedText(withoutTracesRB, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.withoutTracesRB.text")); // NOI18N

        optionsButtonGroup.add(withAllTracesRB);
        Mnemonics.setLocalizedText(withAllTracesRB, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.withAllTracesRB.text")); // NOI18N

        optionsButtonGroup.add(withTimeSpanTracesRB);
        Mnemonics.setLocalizedText(withTimeSpanTracesRB, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.withTimeSpanTracesRB.text")); // NOI18N
        // Any state change of the time-span radio button, including losing selection to another
        // option, updates whether the time-span panel is enabled.
        withTimeSpanTracesRB.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                withTimeSpanTracesRBStateChanged(evt);
            }
        });

        GroupLayout timeSpanCtrlPlaceHolderLayout = new GroupLayout(
                timeSpanCtrlPlaceHolder);
        timeSpanCtrlPlaceHolder.setLayout(timeSpanCtrlPlaceHolderLayout);
        timeSpanCtrlPlaceHolderLayout.setHorizontalGroup(timeSpanCtrlPlaceHolderLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 457, Short.MAX_VALUE));
        timeSpanCtrlPlaceHolderLayout.setVerticalGroup(timeSpanCtrlPlaceHolderLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane24, GroupLayout.Alignment.TRAILING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout
                .createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(withoutTracesRB).addComponent(withAllTracesRB)
                .addComponent(timeSpanCtrlPlaceHolder,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(withTimeSpanTracesRB))
                .addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout
                .createSequentialGroup()
                .addComponent(jScrollPane24,
                GroupLayout.PREFERRED_SIZE, 68,
                GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(withoutTracesRB)
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(withAllTracesRB)
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(withTimeSpanTracesRB)
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(timeSpanCtrlPlaceHolder,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)
                .addContainerGap()));

        Mnemonics.setLocalizedText(abortButton, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.abortButton.text")); // NOI18N
        abortButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                abortButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(okButton, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.okButton.text")); // NOI18N
        // OK starts disabled and is enabled only by the key and combo handlers when
        // validateErrorDescription passes.
        okButton.setEnabled(false);
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(
                NbBundle.getMessage(BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jPanel2.border.title"))); // NOI18N

        // The italic font marks placeholder text. The focus handlers, the validation and
        // storeErrorDetails all treat an italic field as having no user input.
        shortDescTextField.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        shortDescTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.shortDescTextField.text")); // NOI18N
        shortDescTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                shortDescTextFieldFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                shortDescTextFieldFocusLost(evt);
            }
        });
        shortDescTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                shortDescTextFieldKeyReleased(evt);
            }
        });

        jLabel4.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        Mnemonics.setLocalizedText(jLabel4, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel4.text")); // NOI18N

        companyTextField.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        companyTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.companyTextField.text")); // NOI18N
        companyTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                companyTextFieldFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                companyTextFieldFocusLost(evt);
            }
        });
        companyTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                companyTextFieldKeyReleased(evt);
            }
        });

        customerNameTextField.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        customerNameTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.customerNameTextField.text")); // NOI18N
        customerNameTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                customerNameTextFieldFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                customerNameTextFieldFocusLost(evt);
            }
        });
        customerNameTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                customerNameTextFieldKeyReleased(evt);
            }
        });

        loggerSNTextField.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        loggerSNTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.loggerSNTextField.text")); // NOI18N
        // The serial-number field has focus listeners but no key listener, so typing in it never
        // re-runs the validation and it is not one of the validated fields.
        loggerSNTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                loggerSNTextFieldFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                loggerSNTextFieldFocusLost(evt);
            }
        });

        lastStepsTextField.setColumns(20);
        lastStepsTextField.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        lastStepsTextField.setLineWrap(true);
        lastStepsTextField.setRows(5);
        lastStepsTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.lastStepsTextField.text")); // NOI18N
        lastStepsTextField.setWrapStyleWord(true);
        lastStepsTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                lastStepsTextFieldFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                lastStepsTextFieldFocusLost(evt);
            }
        });
        // Only Tab handling is attached here; the last-steps text is not checked by the
        // validation, so it needs no key-released handler.
        lastStepsTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                lastStepsTextFieldKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                lastStepsTextFieldKeyTyped(evt);
            }
        });
        jScrollPane1.setViewportView(lastStepsTextField);

        exactDescTextArea.setColumns(20);
        exactDescTextArea.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        exactDescTextArea.setLineWrap(true);
        exactDescTextArea.setRows(5);
        exactDescTextArea.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.exactDescTextArea.text")); // NOI18N
        exactDescTextArea.setWrapStyleWord(true);
        exactDescTextArea.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                exactDescTextAreaFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                exactDescTextAreaFocusLost(evt);
            }
        });
        exactDescTextArea.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                exactDescTextAreaKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                exactDescTextAreaKeyReleased(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                exactDescTextAreaKeyTyped(evt);
            }
        });
        jScrollPane4.setViewportView(exactDescTextArea);

        errorTimeStampTextField.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        errorTimeStampTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.errorTimeStampTextField.text")); // NOI18N
        errorTimeStampTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                errorTimeStampTextFieldFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                errorTimeStampTextFieldFocusLost(evt);
            }
        });
        errorTimeStampTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                errorTimeStampTextFieldKeyReleased(evt);
            }
        });

        Mnemonics.setLocalizedText(jLabel31, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel31.text")); // NOI18N

        // With a non-empty DefaultComboBoxModel the first option starts selected, so the
        // validation's -1 case only arises if the selection is cleared.
        reproducibilityComboBox.setModel(new DefaultComboBoxModel(
                new String[]{
            NbBundle.getMessage(BugReporter2TopComponent.class,
            "BugReporterTopComponent.reproducibilityOption.OccuredOnce"),
            NbBundle.getMessage(BugReporter2TopComponent.class,
            "BugReporterTopComponent.reproducibilityOption.OccuredSpradicallySeldom"),
            NbBundle.getMessage(BugReporter2TopComponent.class,
            "BugReporterTopComponent.reproducibilityOption.OccuredSporadicallyOften"),
            NbBundle.getMessage(BugReporter2TopComponent.class,
            "BugReporterTopComponent.reproducibilityOption.OccuredAlways")}));
        reproducibilityComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                reproducibilityComboBoxActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(jLabel32, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel32.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel33, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel33.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel34, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel34.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel35, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel35.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel36, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel36.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel37, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel37.text")); // NOI18N

        missingDescriptionField.setForeground(new Color(255, 0, 0));
        Mnemonics.setLocalizedText(missingDescriptionField, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.missingDescriptionField.text")); // NOI18N

        Mnemonics.setLocalizedText(loadLastButton, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.loadLastButton.text")); // NOI18N
        loadLastButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                loadLastButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                jPanel2Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jLabel4))
                .addGroup(jPanel2Layout
                .createSequentialGroup()
                .addGroup(jPanel2Layout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING,
                false)
                .addComponent(missingDescriptionField)
                .addGroup(jPanel2Layout
                .createSequentialGroup()
                .addGroup(jPanel2Layout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addGroup(
                jPanel2Layout.createSequentialGroup()
                .addComponent(
                jLabel31)
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(
                reproducibilityComboBox,
                0, -1, Short.MAX_VALUE))
                .addComponent(
                errorTimeStampTextField))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                jPanel2Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addComponent(
                jLabel33)
                .addComponent(
                jLabel34)))
                .addComponent(loadLastButton)
                .addGroup(
                jPanel2Layout.createSequentialGroup()
                .addGroup(
                jPanel2Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addComponent(
                customerNameTextField,
                GroupLayout.DEFAULT_SIZE, 311,
                Short.MAX_VALUE)
                .addComponent(
                companyTextField)
                .addComponent(
                shortDescTextField))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                jPanel2Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING,
                false)
                .addComponent(
                jLabel37,
                GroupLayout.Alignment.TRAILING,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)
                .addComponent(
                jLabel36,
                GroupLayout.Alignment.TRAILING,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)
                .addComponent(
                jLabel32,
                GroupLayout.Alignment.TRAILING,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)))
                .addGroup(
                jPanel2Layout.createSequentialGroup()
                .addGroup(
                jPanel2Layout.createParallelGroup(
                GroupLayout.Alignment.TRAILING,
                false)
                .addComponent(loggerSNTextField,
                GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1,
                GroupLayout.Alignment.LEADING,
                GroupLayout.DEFAULT_SIZE, 311,
                Short.MAX_VALUE)
                .addComponent(jScrollPane4,
                GroupLayout.Alignment.LEADING))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel35)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)));
        // Gives the six required-field marker labels the same width, so the fields next to them
        // line up.
        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{
                    jLabel32, jLabel33, jLabel34, jLabel35, jLabel36, jLabel37
                });

        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout
                .createSequentialGroup()
                .addComponent(jLabel4)
                .addGap(13, 13, 13)
                .addGroup(jPanel2Layout
                .createParallelGroup(
                GroupLayout.Alignment.BASELINE)
                .addComponent(shortDescTextField,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel32))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                jPanel2Layout.createParallelGroup(
                GroupLayout.Alignment.BASELINE)
                .addComponent(companyTextField,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel36))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                jPanel2Layout.createParallelGroup(
                GroupLayout.Alignment.BASELINE)
                .addComponent(
                customerNameTextField,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel37))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loggerSNTextField,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1,
                GroupLayout.PREFERRED_SIZE, 76,
                GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                jPanel2Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addComponent(jLabel35)
                .addComponent(jScrollPane4,
                GroupLayout.DEFAULT_SIZE, 96,
                Short.MAX_VALUE))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                jPanel2Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addGroup(
                jPanel2Layout.createSequentialGroup()
                .addComponent(
                errorTimeStampTextField,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                jPanel2Layout.createParallelGroup(
                GroupLayout.Alignment.BASELINE)
                .addComponent(
                jLabel31)
                .addComponent(
                reproducibilityComboBox,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)
                .addComponent(
                jLabel34))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(missingDescriptionField))
                .addComponent(jLabel33))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(loadLastButton)
                .addContainerGap()));

        GroupLayout bugReporterDownloadPanelLayout = new GroupLayout(
                bugReporterDownloadPanel);
        bugReporterDownloadPanel.setLayout(bugReporterDownloadPanelLayout);
        bugReporterDownloadPanelLayout.setHorizontalGroup(bugReporterDownloadPanelLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(bugReporterDownloadPanelLayout
                .createSequentialGroup()
                .addContainerGap()
                .addGroup(bugReporterDownloadPanelLayout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addGroup(
                GroupLayout.Alignment.TRAILING,
                bugReporterDownloadPanelLayout
                .createSequentialGroup()
                .addComponent(okButton)
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(abortButton))
                .addGroup(
                bugReporterDownloadPanelLayout
                .createSequentialGroup()
                .addGroup(
                bugReporterDownloadPanelLayout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addGroup(
                bugReporterDownloadPanelLayout
                .createSequentialGroup()
                .addComponent(
                jPanel1,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)
                .addGap(4,
                4, 4))
                .addComponent(
                jScrollPane23,
                GroupLayout.PREFERRED_SIZE,
                483,
                GroupLayout.PREFERRED_SIZE))
                .addComponent(jPanel2,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)))
                .addContainerGap()));
        bugReporterDownloadPanelLayout.setVerticalGroup(bugReporterDownloadPanelLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(bugReporterDownloadPanelLayout
                .createSequentialGroup()
                .addContainerGap()
                .addGroup(bugReporterDownloadPanelLayout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addGroup(
                bugReporterDownloadPanelLayout
                .createSequentialGroup()
                .addComponent(
                jScrollPane23,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(
                jPanel1,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE))
                .addComponent(
                jPanel2,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                bugReporterDownloadPanelLayout
                .createParallelGroup(
                GroupLayout.Alignment.BASELINE)
                .addComponent(abortButton)
                .addComponent(okButton))
                .addContainerGap()));

        GroupLayout bugreporterOptionsDialogLayout = new GroupLayout(
                bugreporterOptionsDialog.getContentPane());
        bugreporterOptionsDialog.getContentPane().setLayout(
                bugreporterOptionsDialogLayout);
        bugreporterOptionsDialogLayout.setHorizontalGroup(bugreporterOptionsDialogLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(bugreporterOptionsDialogLayout
                .createSequentialGroup()
                .addComponent(bugReporterDownloadPanel,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)));
        bugreporterOptionsDialogLayout.setVerticalGroup(bugreporterOptionsDialogLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(bugReporterDownloadPanel,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // The content pane has a fixed preferred size inside contentScrollPane, so a smaller
        // window shows scroll bars instead of squeezing the tables.
        contentPane.setPreferredSize(new Dimension(502, 582));
        contentPane.setRequestFocusEnabled(false);

        deviceTimeToolbar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
                UIManager.getDefaults().getColor("Separator.foreground")));

        jScrollPaneErrorStatistics.setBorder(javax.swing.BorderFactory
                .createTitledBorder(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jScrollPaneErrorStatistics.border.title"))); // NOI18N
        jScrollPaneErrorStatistics.setMinimumSize(new Dimension(634, 282));
        jScrollPaneErrorStatistics.setPreferredSize(new Dimension(634, 282));

        // An empty model serves until initMainTable installs the statistics model.
        jTableErrorStatistics.setModel(new DefaultTableModel(new Object[][]{}, new String[]{}));
        jTableErrorStatistics.setFillsViewportHeight(true);
        jTableErrorStatistics.setIntercellSpacing(new Dimension(0, 1));
        jTableErrorStatistics.setShowVerticalLines(false);
        jScrollPaneErrorStatistics.setViewportView(jTableErrorStatistics);

        jPanelTypeInfo.setBorder(javax.swing.BorderFactory.createTitledBorder(
                NbBundle.getMessage(BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jPanelTypeInfo.border.title"))); // NOI18N

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel1.text")); // NOI18N

        jTextName.setEditable(false);
        jTextName.setText(NbBundle.getMessage(BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jTextName.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel2, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel2.text")); // NOI18N

        jTextAreaShortDesc.setEditable(false);
        jTextAreaShortDesc.setColumns(20);
        jTextAreaShortDesc.setLineWrap(true);
        jTextAreaShortDesc.setRows(2);
        jTextAreaShortDesc.setWrapStyleWord(true);
        jScrollPane2.setViewportView(jTextAreaShortDesc);

        Mnemonics.setLocalizedText(jLabel3, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel3.text")); // NOI18N

        jTextAreaDesc.setEditable(false);
        jTextAreaDesc.setColumns(20);
        jTextAreaDesc.setLineWrap(true);
        jTextAreaDesc.setRows(3);
        jTextAreaDesc.setWrapStyleWord(true);
        jScrollPane3.setViewportView(jTextAreaDesc);

        Mnemonics.setLocalizedText(jLabel5, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel5.text")); // NOI18N

        jTextAreaRemedy.setEditable(false);
        jTextAreaRemedy.setColumns(20);
        jTextAreaRemedy.setLineWrap(true);
        jTextAreaRemedy.setRows(5);
        jTextAreaRemedy.setWrapStyleWord(true);
        jScrollPane5.setViewportView(jTextAreaRemedy);

        Mnemonics.setLocalizedText(jLabel16, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel16.text")); // NOI18N

        jTextAreaDeviceAddress.setEditable(false);
        jTextAreaDeviceAddress.setColumns(20);
        jTextAreaDeviceAddress.setLineWrap(true);
        jTextAreaDeviceAddress.setRows(1);
        jTextAreaDeviceAddress.setWrapStyleWord(true);
        jTextAreaDeviceAddress.setAutoscrolls(false);
        jScrollPane9.setViewportView(jTextAreaDeviceAddress);

        GroupLayout jPanelTypeInfoLayout = new GroupLayout(jPanelTypeInfo);
        jPanelTypeInfo.setLayout(jPanelTypeInfoLayout);
        jPanelTypeInfoLayout.setHorizontalGroup(jPanelTypeInfoLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelTypeInfoLayout
                .createSequentialGroup()
                .addGroup(jPanelTypeInfoLayout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addComponent(jLabel2,
                GroupLayout.PREFERRED_SIZE,
                85, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel3,
                GroupLayout.PREFERRED_SIZE,
                64, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1,
                GroupLayout.PREFERRED_SIZE,
                85, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel5,
                GroupLayout.PREFERRED_SIZE,
                47, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel16,
                GroupLayout.PREFERRED_SIZE,
                64, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                jPanelTypeInfoLayout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane5,
                GroupLayout.Alignment.TRAILING)
                .addComponent(jScrollPane3,
                GroupLayout.Alignment.TRAILING)
                .addComponent(jScrollPane2,
                GroupLayout.Alignment.TRAILING)
                .addComponent(jTextName,
                GroupLayout.Alignment.TRAILING)
                .addComponent(jScrollPane9))
                .addContainerGap()));
        jPanelTypeInfoLayout.setVerticalGroup(jPanelTypeInfoLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelTypeInfoLayout
                .createSequentialGroup()
                .addGroup(jPanelTypeInfoLayout
                .createParallelGroup(
                GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)
                .addComponent(jTextName,
                GroupLayout.PREFERRED_SIZE, 23,
                GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                jPanelTypeInfoLayout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addComponent(jLabel2,
                GroupLayout.PREFERRED_SIZE, 20,
                GroupLayout.PREFERRED_SIZE)
                .addComponent(jScrollPane2,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                jPanelTypeInfoLayout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addComponent(jLabel3,
                GroupLayout.PREFERRED_SIZE, 20,
                GroupLayout.PREFERRED_SIZE)
                .addComponent(jScrollPane3,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addGroup(
                jPanelTypeInfoLayout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING,
                false)
                .addComponent(jLabel16,
                GroupLayout.DEFAULT_SIZE, 20,
                Short.MAX_VALUE)
                .addComponent(jScrollPane9,
                GroupLayout.PREFERRED_SIZE, 0,
                Short.MAX_VALUE))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(
                jPanelTypeInfoLayout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane5,
                GroupLayout.PREFERRED_SIZE, 74,
                GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel5,
                GroupLayout.PREFERRED_SIZE, 20,
                GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));

        Mnemonics.setLocalizedText(viewInactiveCB1, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.viewInactiveCB1.text")); // NOI18N
        viewInactiveCB1.setFocusPainted(false);
        viewInactiveCB1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                viewInactiveCB1ActionPerformed(evt);
            }
        });

        jScrollPaneErrorLog.setBorder(javax.swing.BorderFactory
                .createTitledBorder(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jScrollPaneErrorLog.border.title"))); // NOI18N
        jScrollPaneErrorLog.setPreferredSize(new Dimension(100, 100));

        // An empty model serves until initMainTable installs the first ErrorLogTableModel.
        jTableErrorLog.setModel(new DefaultTableModel(new Object[][]{}, new String[]{}));
        jTableErrorLog.setFillsViewportHeight(true);
        jScrollPaneErrorLog.setViewportView(jTableErrorLog);

        jPanelErrorDetails7.setBorder(javax.swing.BorderFactory
                .createTitledBorder(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jPanelErrorDetails7.border.title"))); // NOI18N
        jPanelErrorDetails7.setMinimumSize(new Dimension(250, 0));

        Mnemonics.setLocalizedText(jLabel28, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel28.text")); // NOI18N

        jTextModuleName7.setEditable(false);
        jTextModuleName7.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jTextModuleName7.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel29, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel29.text")); // NOI18N

        jTextAreaParameter7.setEditable(false);
        jTextAreaParameter7.setColumns(20);
        jTextAreaParameter7.setLineWrap(true);
        jTextAreaParameter7.setRows(3);
        jTextAreaParameter7.setWrapStyleWord(true);
        jScrollPane21.setViewportView(jTextAreaParameter7);

        Mnemonics.setLocalizedText(jLabel30, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jLabel30.text")); // NOI18N

        jTextAreaFaultTblDesc7.setEditable(false);
        jTextAreaFaultTblDesc7.setColumns(20);
        jTextAreaFaultTblDesc7.setLineWrap(true);
        jTextAreaFaultTblDesc7.setRows(3);
        jTextAreaFaultTblDesc7.setWrapStyleWord(true);
        jScrollPane22.setViewportView(jTextAreaFaultTblDesc7);

        GroupLayout jPanelErrorDetails7Layout = new GroupLayout(
                jPanelErrorDetails7);
        jPanelErrorDetails7.setLayout(jPanelErrorDetails7Layout);
        jPanelErrorDetails7Layout
                .setHorizontalGroup(jPanelErrorDetails7Layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                GroupLayout.Alignment.TRAILING,
                jPanelErrorDetails7Layout
                .createSequentialGroup()
                .addGroup(
                jPanelErrorDetails7Layout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addComponent(jLabel28)
                .addComponent(jLabel30)
                .addComponent(jLabel29))
                .addGap(26, 26, 26)
                .addGroup(
                jPanelErrorDetails7Layout
                .createParallelGroup(
                GroupLayout.Alignment.TRAILING)
                .addComponent(
                jTextModuleName7)
                .addComponent(
                jScrollPane21,
                GroupLayout.PREFERRED_SIZE,
                0,
                Short.MAX_VALUE)
                .addComponent(
                jScrollPane22,
                GroupLayout.Alignment.LEADING,
                GroupLayout.PREFERRED_SIZE,
                0,
                Short.MAX_VALUE))
                .addContainerGap()));
        jPanelErrorDetails7Layout
                .setVerticalGroup(jPanelErrorDetails7Layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                jPanelErrorDetails7Layout
                .createSequentialGroup()
                .addGroup(
                jPanelErrorDetails7Layout
                .createParallelGroup(
                GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel28)
                .addComponent(jTextModuleName7,
                GroupLayout.PREFERRED_SIZE, 23,
                GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                jPanelErrorDetails7Layout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addComponent(jLabel29)
                .addComponent(
                jScrollPane21,
                GroupLayout.PREFERRED_SIZE,
                68,
                GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                jPanelErrorDetails7Layout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addComponent(jLabel30)
                .addComponent(
                jScrollPane22,
                GroupLayout.DEFAULT_SIZE, 401,
                Short.MAX_VALUE))
                .addGap(0, 0, 0)));

        Mnemonics.setLocalizedText(saveBugreportButton, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.saveBugreportButton.text")); // NOI18N
        saveBugreportButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                saveBugreportButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(jButtonShowDump, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jButtonShowDump.text")); // NOI18N
        jButtonShowDump.setEnabled(false);
        jButtonShowDump.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonShowDumpActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(refreshButton, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.refreshButton.text")); // NOI18N
        // Refresh starts disabled; only the done, failed, aborted and clear-stop branches in
        // propertyChange enable it again.
        refreshButton.setEnabled(false);
        refreshButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                refreshButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(jButtonResetErrorMemory, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.jButtonResetErrorMemory.text")); // NOI18N
        jButtonResetErrorMemory.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonResetErrorMemoryActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(rdbViewerButton, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.rdbViewerButton.text")); // NOI18N
        rdbViewerButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbViewerButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(logViewerButton, NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporter2TopComponent.logViewerButton.text")); // NOI18N
        logViewerButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                logViewerButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanelForButtonsLayout = new GroupLayout(jPanelForButtons);
        jPanelForButtons.setLayout(jPanelForButtonsLayout);
        jPanelForButtonsLayout.setHorizontalGroup(jPanelForButtonsLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelForButtonsLayout
                .createSequentialGroup()
                .addComponent(saveBugreportButton,
                GroupLayout.PREFERRED_SIZE, 141,
                GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonShowDump)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(refreshButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                296, Short.MAX_VALUE)
                .addComponent(logViewerButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rdbViewerButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonResetErrorMemory)));
        jPanelForButtonsLayout.setVerticalGroup(jPanelForButtonsLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                jPanelForButtonsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(
                jPanelForButtonsLayout
                .createParallelGroup(
                GroupLayout.Alignment.BASELINE)
                .addComponent(saveBugreportButton)
                .addComponent(jButtonShowDump)
                .addComponent(refreshButton)
                .addComponent(jButtonResetErrorMemory)
                .addComponent(rdbViewerButton)
                .addComponent(logViewerButton))
                .addContainerGap()));

        GroupLayout contentPaneLayout = new GroupLayout(contentPane);
        contentPane.setLayout(contentPaneLayout);
        contentPaneLayout.setHorizontalGroup(contentPaneLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(deviceTimeToolbar, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(contentPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPaneLayout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addGroup(
                contentPaneLayout
                .createSequentialGroup()
                .addGroup(
                contentPaneLayout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING,
                false)
                .addComponent(
                viewInactiveCB1)
                .addComponent(
                jScrollPaneErrorStatistics,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)
                .addComponent(
                jScrollPaneErrorLog,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                contentPaneLayout
                .createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addComponent(
                jPanelTypeInfo,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)
                .addComponent(
                jPanelErrorDetails7,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)))
                .addComponent(jPanelForButtons,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE))
                .addContainerGap()));
        contentPaneLayout.setVerticalGroup(contentPaneLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contentPaneLayout
                .createSequentialGroup()
                .addComponent(deviceTimeToolbar,
                GroupLayout.PREFERRED_SIZE, 31,
                GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(
                contentPaneLayout.createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addGroup(
                contentPaneLayout
                .createSequentialGroup()
                .addComponent(
                jScrollPaneErrorStatistics,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(
                viewInactiveCB1)
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(
                jScrollPaneErrorLog,
                GroupLayout.DEFAULT_SIZE, 495,
                Short.MAX_VALUE))
                .addGroup(
                contentPaneLayout
                .createSequentialGroup()
                .addComponent(
                jPanelTypeInfo,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(
                jPanelErrorDetails7,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)))
                .addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelForButtons,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)));

        contentScrollPane.setViewportView(contentPane);

        // The window itself holds only the scroll pane, which wraps all other content.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addComponent(contentScrollPane, GroupLayout.DEFAULT_SIZE, 1030,
                Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING)
                .addComponent(contentScrollPane, GroupLayout.DEFAULT_SIZE, 921,
                Short.MAX_VALUE));
    }//GEN-END:initComponents

    /**
     * A selected checkbox shows inactive faults too, so the model is told to show only active ones
     * when it is unchecked. If rows remain, selecting row 0 refills the log through the selection
     * listener. Otherwise the log and the details are cleared directly. Before the first model
     * exists it does nothing.
     */
    private void viewInactiveCB1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_viewInactiveCB1ActionPerformed
        if (errorStatisticsTableModel != null) {
            errorStatisticsTableModel.setDisplayOnlyActive(
                    !viewInactiveCB1.isSelected());
            if (errorStatisticsTableModel.getRowCount() > 0) {
                jTableErrorStatistics.setRowSelectionInterval(0, 0);
            } else {
                if (currentErrorLogModel != null) {
                    currentErrorLogModel.clear();
                }
                clearDetailsFields();
            }
        }
    }//GEN-LAST:event_viewInactiveCB1ActionPerformed

    /**
     * Checks the connection, resets the options dialog and fills in the device serial number when
     * one is known. Then it blocks on the modal dialog. After OK it writes the description to a
     * temp file and starts a download in the chosen trace mode, writing to a user-chosen file.
     */
    private void saveBugreportButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveBugreportButtonActionPerformed
        if (connectionObserver != null
                && !connectionObserver
                .prepareConnectionForMiscellaneous(
                NbBundle.getMessage(BugReporter2TopComponent.class,
                "BugReporterTopComponent.failedDownloadBR.text"))) {
            return;
        }

        boolean writeToTempFile = false;

        setOpaque(true);
        bugreporterOptionsDialog.pack();
        // A modal dialog makes setVisible(true) below block until OK or abort hides it, so
        // optionsDialogReturnValueOK is already final when it is read.
        bugreporterOptionsDialog.setModal(true);
        optionsDialogReturnValueOK = false;
        bugreporterOptionsDialog.setLocationRelativeTo(this);
        clearOptionsDialogTextFields();
        String sn = controller.getDeviceSN();
        if (sn != null && !sn.isEmpty()) {
            // A known serial number is shown in the plain font, so the focus handlers and
            // storeErrorDetails treat it as entered text, not a placeholder.
            loggerSNTextField.setFont(new Font("Tahoma", Font.PLAIN, 11));
            loggerSNTextField.setText(sn);
        }
        bugreporterOptionsDialog.setVisible(true);

        if (optionsDialogReturnValueOK) {
            String descriptionText = getErrorDesciption();
            String descFilePath = System.getProperty("java.io.tmpdir")
                    + "/" + "BrDescFile" + bpngClient.getIp();
            try (FileWriter descFile = new FileWriter(descFilePath);
                    BufferedWriter buf = new BufferedWriter(descFile)) {
                buf.write(descriptionText);
            } catch(IOException ex) {
                Exceptions.printStackTrace(ex);
            }

            // The button group starts with one option selected, so one branch sets the mode.
            BugReporterController.BugReportMode mode = null;
            if (withoutTracesRB.isSelected()) {
                mode = BugReporterController.BugReportMode.BUGREPORT_FULL_WO_TRACES_MODE;

            } else if (withAllTracesRB.isSelected()) {
                mode = BugReporterController.BugReportMode.BUGREPORT_FULL_ALL_TRACES_MODE;

            } else if (withTimeSpanTracesRB.isSelected()) {
                mode = BugReporterController.BugReportMode.BUGREPORT_FULL_TIMESPAN_TRACES_MODE;
            }

            // Only the time-span mode passes the panel's start and end; the OK handler has already
            // checked that entry. The other modes pass 0L for both.
            if (mode == BugReporterController.BugReportMode.BUGREPORT_FULL_TIMESPAN_TRACES_MODE) {
                TimeSpan ts = timeSpanCtrlPanel.getCurrentTimeSpanEntry();
                manageBugReportDownload(mode,
                        writeToTempFile, ts.getStartTime(), ts.getEndTime());
            } else {
                manageBugReportDownload(mode,
                        writeToTempFile, 0L, 0L);
            }
        }
    }//GEN-LAST:event_saveBugreportButtonActionPerformed

    private void jButtonShowDumpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonShowDumpActionPerformed
        // todo: implement action
    }//GEN-LAST:event_jButtonShowDumpActionPerformed

    /**
     * Repeats the start-up download after a connection check. The FDB/RDB data goes to a temp
     * file, and the done event rebuilds the tables.
     */
    private void refreshButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refreshButtonActionPerformed
        if (connectionObserver != null
                && !connectionObserver
                .prepareConnectionForMiscellaneous(
                NbBundle.getMessage(BugReporter2TopComponent.class,
                "BugReporterTopComponent.failedRefreshBR.text"))) {
            return;
        }
        setCursor(Utilities.createProgressCursor(this));
        boolean writeToTempFile = true;
        manageBugReportDownload(BugReporterController.BugReportMode.BUGREPORT_FDB_RDB_MODE,
                writeToTempFile, 0L, 0L);
    }//GEN-LAST:event_refreshButtonActionPerformed

    // fehlerSpeicher löschen...!
    private void jButtonResetErrorMemoryActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonResetErrorMemoryActionPerformed
        // Only an explicit NO_OPTION stops the reset; any other value returned by the question
        // goes on to clear the memory.
        Object result = Dialoger.ask(
                NbBundle.getMessage(BugReporter2TopComponent.class,
                "BugReporterTopComponent.deleteBugreport.confirmMessage"),
                NbBundle.getMessage(BugReporter2TopComponent.class,
                "BugReporterTopComponent.deleteBugreport.confirmQuestion"));
        if (result == NotifyDescriptor.NO_OPTION) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                BugReporter2TopComponent.this.controller.clearFaultMem();
            }
        };
        // Clearing runs on its own named thread, so the event thread stays free; the controller's
        // start and stop events handle the buttons.
        Thread thread = new Thread(runnable, "clearFaultMem");
        thread.start();
    }//GEN-LAST:event_jButtonResetErrorMemoryActionPerformed

    private void rdbViewerButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbViewerButtonActionPerformed
        // Opens one RDB viewer per device of the working unit, each on that device's RDB path from
        // the controller.
        for (OnlineLoggerInfo device : bpngClient.getWorkingUnit()) {
            ExpertPanel expert = new ExpertPanel(controller.getRdbPath(device), Lookup.getDefault());
            expert.createAndShowGUI(this);
        }
    }//GEN-LAST:event_rdbViewerButtonActionPerformed

    private void logViewerButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_logViewerButtonActionPerformed
        // Opens one client log panel per device, titled with the device name; the button is
        // enabled only for offline data.
        for (OnlineLoggerInfo device : bpngClient.getWorkingUnit()) {
            ClientLogPanel clientLogPanel = new ClientLogPanel(controller.getClientLogPaths(device), controller);
            clientLogPanel.createAndShowGUI(device.name);
        }
    }//GEN-LAST:event_logViewerButtonActionPerformed

    private void withTimeSpanTracesRBStateChanged(ChangeEvent evt) {//GEN-FIRST:event_withTimeSpanTracesRBStateChanged
        timeSpanCtrlPanel.setEnabled(withTimeSpanTracesRB.isSelected());
    }//GEN-LAST:event_withTimeSpanTracesRBStateChanged

    /**
     * Details are stored even on abort, so the expert "load last" button can bring back what was
     * typed. Hiding the dialog ends the blocking setVisible call in the save handler.
     */
    private void abortButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_abortButtonActionPerformed
        optionsDialogReturnValueOK = false;
        storeErrorDetails();
        bugreporterOptionsDialog.setVisible(false);
    }//GEN-LAST:event_abortButtonActionPerformed

    private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        // An invalid time span keeps the dialog open with the flag unchanged, so the user can
        // correct the entry.
        if (withTimeSpanTracesRB.isSelected()) {
            if (!timeSpanCtrlPanel.checkCurrentTimeSpanEntry()) {
                return;
            }
        }
        optionsDialogReturnValueOK = true;
        storeErrorDetails();
        bugreporterOptionsDialog.setVisible(false);
    }//GEN-LAST:event_okButtonActionPerformed

    /**
     * A focused field is cleared and switched to the plain font only when it still shows italic
     * placeholder text or is empty; real text in the plain font is kept.
     */
    private void shortDescTextFieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_shortDescTextFieldFocusGained
        if (!shortDescTextField.getFont().isItalic()
                && (shortDescTextField.getText().length() != 0)) {
            return;
        }
        shortDescTextField.setText("");
        shortDescTextField.setFont(new Font("Tahoma", Font.PLAIN, 11));
    }//GEN-LAST:event_shortDescTextFieldFocusGained

    /**
     * Restores the italic placeholder when nothing was typed. The black foreground also undoes any
     * red set by the validation.
     */
    private void shortDescTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_shortDescTextFieldFocusLost
        if (!shortDescTextField.getFont().isItalic()
                && (shortDescTextField.getText().length() != 0)) {
            return;
        }
        shortDescTextField.setFont(new Font("Tahoma", Font.ITALIC, 11));
        shortDescTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporterTopComponent.shortDescTextFieldFocusLost.text"));
        shortDescTextField.setForeground(Color.BLACK);
    }//GEN-LAST:event_shortDescTextFieldFocusLost

    private void shortDescTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_shortDescTextFieldKeyReleased
        // Every released key re-runs the full validation, so OK is enabled exactly when all
        // checked fields pass.
        okButton.setEnabled(validateErrorDescription());
    }//GEN-LAST:event_shortDescTextFieldKeyReleased

    /**
     * Same placeholder rule as the short description: italic or empty means the field is cleared
     * for typing.
     */
    private void companyTextFieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_companyTextFieldFocusGained
        if (!companyTextField.getFont().isItalic()
                && (companyTextField.getText().length() != 0)) {
            return;
        }
        companyTextField.setText("");
        companyTextField.setFont(new Font("Tahoma", Font.PLAIN, 11));
    }//GEN-LAST:event_companyTextFieldFocusGained

    /**
     * Puts back the company placeholder and italic font when the field is left empty or unchanged,
     * which the validation reads as missing.
     */
    private void companyTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_companyTextFieldFocusLost
        if (!companyTextField.getFont().isItalic()
                && (companyTextField.getText().length() != 0)) {
            return;
        }
        companyTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporterTopComponent.companyTextField.text"));
        companyTextField.setFont(new Font("Tahoma", Font.ITALIC, 11));
        companyTextField.setForeground(Color.BLACK);
    }//GEN-LAST:event_companyTextFieldFocusLost

    private void companyTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_companyTextFieldKeyReleased
        okButton.setEnabled(validateErrorDescription());
    }//GEN-LAST:event_companyTextFieldKeyReleased

    /**
     * Clears the placeholder on focus; text the user already typed in the plain font stays.
     */
    private void customerNameTextFieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_customerNameTextFieldFocusGained
        if (!customerNameTextField.getFont().isItalic()
                && (customerNameTextField.getText().length() != 0)) {
            return;
        }
        customerNameTextField.setText("");
        customerNameTextField.setFont(new Font("Tahoma", Font.PLAIN, 11));
    }//GEN-LAST:event_customerNameTextFieldFocusGained

    /**
     * Restores the customer placeholder when nothing was entered, and resets a red validation
     * colour to black.
     */
    private void customerNameTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_customerNameTextFieldFocusLost
        if (!customerNameTextField.getFont().isItalic()
                && (customerNameTextField.getText().length() != 0)) {
            return;
        }
        customerNameTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporterTopComponent.customerNameTextField.text"));
        customerNameTextField.setFont(new Font("Tahoma", Font.ITALIC, 11));
        customerNameTextField.setForeground(Color.BLACK);
    }//GEN-LAST:event_customerNameTextFieldFocusLost

    private void customerNameTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_customerNameTextFieldKeyReleased
        okButton.setEnabled(validateErrorDescription());
    }//GEN-LAST:event_customerNameTextFieldKeyReleased

    /**
     * Clears the serial-number placeholder on focus. Text set by the save handler is plain, so it
     * survives focus.
     */
    private void loggerSNTextFieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_loggerSNTextFieldFocusGained
        if (!loggerSNTextField.getFont().isItalic()
                && (loggerSNTextField.getText().length() != 0)) {
            return;
        }
        loggerSNTextField.setText("");
        loggerSNTextField.setFont(new Font("Tahoma", Font.PLAIN, 11));
    }//GEN-LAST:event_loggerSNTextFieldFocusGained

    /**
     * An empty serial field gets its italic placeholder back, which storeErrorDetails then skips.
     */
    private void loggerSNTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_loggerSNTextFieldFocusLost
        if (!loggerSNTextField.getFont().isItalic()
                && (loggerSNTextField.getText().length() != 0)) {
            return;
        }
        loggerSNTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporterTopComponent.loggerSNTextField.text"));
        loggerSNTextField.setFont(new Font("Tahoma", Font.ITALIC, 11));
        loggerSNTextField.setForeground(Color.BLACK);
    }//GEN-LAST:event_loggerSNTextFieldFocusLost

    private void lastStepsTextFieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_lastStepsTextFieldFocusGained
        // Clears the last-steps placeholder on focus, using the same italic-or-empty test as the
        // single-line fields.
        if (!lastStepsTextField.getFont().isItalic()
                && (lastStepsTextField.getText().length() != 0)) {
            return;
        }
        lastStepsTextField.setText("");
        lastStepsTextField.setFont(new Font("Tahoma", Font.PLAIN, 11));
    }//GEN-LAST:event_lastStepsTextFieldFocusGained

    private void lastStepsTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_lastStepsTextFieldFocusLost
        // Puts the last-steps placeholder back in italics when the area is left empty.
        if (!lastStepsTextField.getFont().isItalic()
                && (lastStepsTextField.getText().length() != 0)) {
            return;
        }
        lastStepsTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporterTopComponent.lastStepsTextField.text"));
        lastStepsTextField.setFont(new Font("Tahoma", Font.ITALIC, 11));
        lastStepsTextField.setForeground(Color.BLACK);
    }//GEN-LAST:event_lastStepsTextFieldFocusLost

    private void lastStepsTextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_lastStepsTextFieldKeyPressed
        // Consumes the key press so that, together with the key-typed handler, Tab moves focus out
        // of the area.
        if (evt.getKeyChar() == KeyEvent.VK_TAB) {
            evt.consume();
        }
    }//GEN-LAST:event_lastStepsTextFieldKeyPressed

    private void lastStepsTextFieldKeyTyped(KeyEvent evt) {//GEN-FIRST:event_lastStepsTextFieldKeyTyped
        // Tab moves forward to the exact description and Shift+Tab back to the serial-number
        // field, which keeps the dialog's field order.
        if (evt.getKeyChar() == KeyEvent.VK_TAB) {
            if (evt.isShiftDown()) {
                // back tab
                loggerSNTextField.requestFocus();
            } else {
                exactDescTextArea.requestFocus();
            }
        }
    }//GEN-LAST:event_lastStepsTextFieldKeyTyped

    private void exactDescTextAreaFocusGained(FocusEvent evt) {//GEN-FIRST:event_exactDescTextAreaFocusGained
        // Clears the exact-description placeholder on focus so the user can start typing.
        if (!exactDescTextArea.getFont().isItalic()
                && (exactDescTextArea.getText().length() != 0)) {
            return;
        }
        exactDescTextArea.setText("");
        exactDescTextArea.setFont(new Font("Tahoma", Font.PLAIN, 11));
    }//GEN-LAST:event_exactDescTextAreaFocusGained

    private void exactDescTextAreaFocusLost(FocusEvent evt) {//GEN-FIRST:event_exactDescTextAreaFocusLost
        // Puts the exact-description placeholder back when the area is left empty; the validation
        // then reports it as missing.
        if (!exactDescTextArea.getFont().isItalic()
                && (exactDescTextArea.getText().length() != 0)) {
            return;
        }
        exactDescTextArea.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporterTopComponent.exactDescTextArea.text"));
        exactDescTextArea.setFont(new Font("Tahoma", Font.ITALIC, 11));
        exactDescTextArea.setForeground(Color.BLACK);
    }//GEN-LAST:event_exactDescTextAreaFocusLost

    private void exactDescTextAreaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_exactDescTextAreaKeyPressed
        // Consumes the Tab press in the exact-description area, like in the last-steps area.
        if (evt.getKeyChar() == KeyEvent.VK_TAB) {
            evt.consume();
        }
    }//GEN-LAST:event_exactDescTextAreaKeyPressed

    private void exactDescTextAreaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_exactDescTextAreaKeyReleased
        // Re-validates on each key release, so a description reaching three characters can enable
        // OK.
        okButton.setEnabled(validateErrorDescription());
    }//GEN-LAST:event_exactDescTextAreaKeyReleased

    private void exactDescTextAreaKeyTyped(KeyEvent evt) {//GEN-FIRST:event_exactDescTextAreaKeyTyped
        // Tab moves on to the time-stamp field and Shift+Tab back to the last-steps area.
        if (evt.getKeyChar() == KeyEvent.VK_TAB) {
            if (evt.isShiftDown()) {
                // back tab
                lastStepsTextField.requestFocus();
            } else {
                errorTimeStampTextField.requestFocus();
            }
        }
    }//GEN-LAST:event_exactDescTextAreaKeyTyped

    private void errorTimeStampTextFieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_errorTimeStampTextFieldFocusGained
        // Clears the time-stamp placeholder on focus.
        if (!errorTimeStampTextField.getFont().isItalic()
                && (errorTimeStampTextField.getText().length() != 0)) {
            return;
        }
        errorTimeStampTextField.setText("");
        errorTimeStampTextField.setFont(new Font("Tahoma", Font.PLAIN, 11));
    }//GEN-LAST:event_errorTimeStampTextFieldFocusGained

    private void errorTimeStampTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_errorTimeStampTextFieldFocusLost
        // An empty time-stamp field gets its italic placeholder back and a black foreground.
        if (!errorTimeStampTextField.getFont().isItalic()
                && (errorTimeStampTextField.getText().length() != 0)) {
            return;
        }
        errorTimeStampTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporterTopComponent.errorTimeStampTextField.text"));
        errorTimeStampTextField.setFont(new Font("Tahoma", Font.ITALIC, 11));
        errorTimeStampTextField.setForeground(Color.BLACK);
    }//GEN-LAST:event_errorTimeStampTextFieldFocusLost

    private void errorTimeStampTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_errorTimeStampTextFieldKeyReleased
        // Re-validates after each key in the time-stamp field, the fifth of the checked text
        // fields.
        okButton.setEnabled(validateErrorDescription());
    }//GEN-LAST:event_errorTimeStampTextFieldKeyReleased

    private void reproducibilityComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reproducibilityComboBoxActionPerformed
        // Choosing a reproducibility option re-validates, because an empty selection blocks OK.
        okButton.setEnabled(validateErrorDescription());
    }//GEN-LAST:event_reproducibilityComboBoxActionPerformed

    // loads last configured error details
    private void loadLastButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadLastButtonActionPerformed
        // Fills the dialog with the values kept by storeErrorDetails from the last OK or abort.
        loadErrorDetails();
    }//GEN-LAST:event_loadLastButtonActionPerformed

    /**
     * gets default instance. Do not use directly: reserved for *.settings files
     * only, i.e. deserialization routines; otherwise you could get a
     * non-deserialized instance. To obtain the singleton instance, use
     * {@link findInstance}.
     */
    public static synchronized BugReporter2TopComponent getDefault() {
        // The synchronized lazy creation makes concurrent callers receive the same default window.
        if (instance == null) {
            instance = new BugReporter2TopComponent();
        }
        return instance;
    }

    /**
     * Obtain the BugReporter2TopComponent instance. Never call {@link getDefault}
     * directly!
     */
    public static synchronized BugReporter2TopComponent findInstance() {
        // Falls back to getDefault with a warning when no window has PREFERRED_ID or when the
        // found window has another type.
        TopComponent win = WindowManager.getDefault().findTopComponent(
                PREFERRED_ID);
        if (win == null) {
            Logger
                    .getLogger(BugReporter2TopComponent.class.getName()).
                    warning(
                    "Cannot find BugReporter2TopComponent component." + " It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof BugReporter2TopComponent) {
            return (BugReporter2TopComponent) win;
        }
        Logger
                .getLogger(BugReporter2TopComponent.class.getName()).
                warning(
                "There seem to be multiple components with the 'BugReporter2TopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // NEVER keeps these windows out of the stored window layout, so none are reopened in a
        // later session.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    protected void componentShowing() {
        super.componentShowing();
    }

    @Override
    public boolean canClose() {
        // The flag is reset first, so only a close confirmed in this call counts. During a
        // download the user may abort; a yes asks the controller to abort, marks the close as in
        // progress and allows it.
        closeInProgress = false;
        // only allow close, when no bugreport currently downloaded from this logger
        if (!canClose) {
            int response = JOptionPane.showConfirmDialog(this,
                    NbBundle.getMessage(BugReporter2TopComponent.class,
                    "BugReporterTopComponent.closeInProgress.messageDialog.desc"),
                    NbBundle.getMessage(BugReporter2TopComponent.class,
                    "BugReporterTopComponent.closeInProgress.messageDialog.title"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if (response == JOptionPane.YES_OPTION) {
                controller.abortDownload();
                closeInProgress = true;
                return true;
            } else {
                return false;
            }
        }

        return canClose;
    }

    @Override
    public void componentClosed() {
        // The controller is cleaned up and this listener removed first, so no further events reach
        // the closed window. After a close during a download the logger is disconnected on a new
        // thread; otherwise on the calling thread. The toolbar thread is stopped, then every fault
        // database is closed.
        controller.cleanUp();
        controller.removePropertyChangeListener(this);
        if (connectionObserver != null) {
            connectionObserver.cleanup();
        }
        if (bpngClient != null) {
            if (closeInProgress) {
                Thread disconnectThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        bpngClient.disconnectLogger();
                    }
                });
                disconnectThread.start();
            } else {
                bpngClient.disconnectLogger();
            }
        }
        if (deviceTimeToolbar != null) {
            deviceTimeToolbar.stopThread();
        }
        Iterator<Map.Entry<OnlineLoggerInfo, FaultInstanceDB>> iter = fIDB.
                entrySet().iterator();
        while (iter.hasNext()) {
            iter.next().getValue().close();
        }
    }

    void writeProperties(Properties p) {
        // Only a version entry is written for the window's stored settings.
        p.setProperty("version", "1.0");
    }

    Object readProperties(Properties p) {
        // The version is read without being checked, and this same window is returned as the
        // restored object.
        p.getProperty("version");
        return this;
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    /**
     * Picks the target file (a fresh temp file with prefix TmBp2 and suffix .zip, or the user's
     * choice) and hands it to the controller with the mode and time range. An empty path means the
     * user cancelled: the cursor is reset and nothing is downloaded. Called at start-up, by
     * refresh and by save.
     */
    public void manageBugReportDownload(BugReporterController.BugReportMode bugReportMode,
            boolean writeToTempFile, long startTime, long endTime) {
        try {
            String outFullpath;
            if (writeToTempFile) {
                outFullpath = FileUtilities.getPathAndNameForTempfile(
                        "TmBp2", ".zip");
            } else {
                outFullpath = letUserChooseOutdir();
            }
            if (outFullpath.isEmpty()) {
                log.info("User cancelled BugReport generation.");
                setCursor(null);
                return;
            }
            controller.downloadBugReport(
                    bugReportMode, outFullpath, startTime, endTime);
        } catch(IOException ex) {
            // Errors while creating the temp file or starting the download go to the central
            // ErrorHandler; no download event follows, so the buttons keep their state.
            ErrorHandler.getDefault().handle("manageBugReportDownload", ex);
        }
    }

    /**
     * Extracts the RDB and reads the log files from the controller's current path, which
     * initMainTable may have changed for TSL data. Errors are only printed; the finally block
     * clears this window's wait cursor and the explorer's cursor whether or not it worked.
     */
    public void showOfflineBugReport() {
        try {
            controller.extractRdbToTmp(controller.getFullpath());
            controller.readLogFiles(controller.getFullpath());
        } catch(IOException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            setCursor(null);
            Lookup
                    .getDefault()
                    .lookup(ExplorerTCCursorSetter.class)
                    .setDefaultCursor();
        }
    }

    @Override
    public void updateGUI() {
    }

    private void updateTypeInfoFields(
            ErrorStatisticsTableModelEntry modelEntry) {
        // A model entry without statistics leaves the type fields as they are.
        if (modelEntry.getStatisticsEntry() == null) {
            return;
        }
        int faultCode = modelEntry.getStatisticsEntry().getFaultCode();
        // The description is looked up by fault code and by device, so the same code can have
        // different texts on different devices of a TSL unit.
        FaultTypeDB.FaultDescriptionEntry descEntry = controller.getFaultDescriptionEntry(
                faultCode, modelEntry.getDevice());
        jTextName.setText(descEntry.getName());
        jTextAreaShortDesc.setText(descEntry.getShort_description());
        jTextAreaDesc.setText(descEntry.getDescription());
        jTextAreaDeviceAddress.setText(modelEntry.getDisplayName());
        jTextAreaRemedy.setText(descEntry.getRemedy());
    }

    private void updateDetailsFields(FaultInstanceDB.FaultTblEntry faultTblEntry) {
        // A null entry leaves the detail fields unchanged.
        if (faultTblEntry == null) {
            return;
        }
        jTextModuleName7.setText(faultTblEntry.getModuleName());
        jTextAreaParameter7.setText(faultTblEntry.getParameter());
        jTextAreaFaultTblDesc7.setText(faultTblEntry.getDescription());
    }

    /**
     * Works out the folder or zip that holds the per-device data and opens each device's
     * fdb/fdb.sqlite as a FaultInstanceDB. Internal faults are filtered out outside expert mode,
     * and the statistics model is filled per device. It then installs fresh table models and
     * selection listeners and selects the first row. Offline, it also gives each device its
     * mainboard number, address and name first.
     */
    private void initMainTable() {
        boolean isTSL = bpngClient.isTSLClient();
        boolean isOffline = !bpngClient.isRemoteConnection();
        URL url = null;
        String str = controller.getFullpath();

        // Only TSL units show the device address row; the statistics model receives the inverse
        // flag.
        if (!isTSL) {
            jTextAreaDeviceAddress.setVisible(false);
            jLabel16.setVisible(false);
        }
        errorStatisticsTableModel = new ErrorStatisticsTableModel(!isTSL);

        // A remote TSL download path loses ".zip" (every occurrence is replaced), and the member
        // archives are then looked up under it: with str "/tmp/x" and key "4711" the database
        // comes from "/tmp/x/4711.zip".
        if (isTSL && !isOffline && str.endsWith(".zip")) {
            str = str.replace(".zip", "");
        }

        if (isOffline) {
            if (isTSL) {
                // An offline TSL zip is unpacked to a temp folder, while a folder is used
                // directly. setFullPath then makes later controller and name lookups use that
                // location.
                if (bpngClient.getOfflinePath().toLowerCase().endsWith(".zip")) {
                    str = ZipFileHandler.unZiptoTemp(
                            bpngClient.getOfflinePath()).getAbsolutePath();
                } else {
                    str = bpngClient.getOfflinePath();
                }

                controller.setFullPath(str);
                Iterator<OnlineLoggerInfo> devices = bpngClient.
                        getWorkingUnit().
                        iterator();

                // Keys sorted by mainboard number are given to the devices in iteration order.
                // Extra keys are ignored, and devices left over keep their values. For version 1
                // reports the pair's IP part, which holds the key, also becomes the device
                // address.
                for (MbnrIPPair key : getKeysFromTSLOfflineBugreport()) {
                    if (devices.hasNext()) {
                        OnlineLoggerInfo device = devices.next();
                        device.mbnr = Long.toString(key.getMbnr());
                        if (tslBugVersionNumber.equals(BugReporterController.BUG_REPORT_VERSION_1)) {
                            device.ip = key.getIP();
                        }
                    }
                }
            } else {
                Iterator<OnlineLoggerInfo> devices = bpngClient.
                        getWorkingUnit().
                        iterator();

                // For non-TSL offline data every device gets the same fixed address and mainboard
                // number.
                while (devices.hasNext()) {
                    OnlineLoggerInfo next = devices.next();
                    next.ip = "1.2.3.4";
                    next.mbnr = "1234";
                }
            }
        }

        for (OnlineLoggerInfo device : bpngClient.getWorkingUnit()) {
            // Offline, names come from etc/General.xml inside the member archive that matches the
            // device's logger key; getDeviceNameForKey returns "" for non-TSL clients.
            if (!bpngClient.isRemoteConnection()) {
                device.name = getDeviceNameForKey(
                        BugReporterController.getLoggerKey(
                        tslBugVersionNumber, device));
            }
            try {
                // Non-TSL data reads the database straight from str. TSL data first picks the
                // device's member archive, and the helper then looks inside that folder or zip for
                // "/fdb/fdb.sqlite".
                url = TmNbUtils.getUrlForFileInFolderOrZip(new File(str + (
                        isTSL ? "/" + BugReporterController.getLoggerKey(
                        tslBugVersionNumber, device) + ".zip" : "")),
                        "/fdb/fdb.sqlite");
                File selFile = TmNbUtils.getFileFromFolderOrZipUrl(url);

                FaultInstanceDB fdb = new FaultInstanceDB();
                fdb.open(selFile.getAbsolutePath());
                List<FaultInstanceDB.FaultStatisticEntry> entries = new ArrayList<>();
                fdb.getFaultStatisticEntries(entries);
                // Removing an entry shifts the rest left, so i-- makes the next pass re-check the
                // same index. For [A internal, B], A is removed at 0, i goes to -1 and then 0, and
                // B is checked.
                for (int i = 0; i < entries.size(); i++) {
                    int faultCode = entries.get(i).getFaultCode();
                    if (controller.isInternal(faultCode, device)
                            && !HiddenFeatures.getDefault().isExpertMode()) {
                        entries.remove(i);
                        i--;
                    } else {
                        entries.get(i).setFaultType(
                                controller.getFaultType(faultCode, device));
                    }
                }

                // The database stays open in fIDB so that row selections can query its fault table
                // later; componentClosed closes it.
                fIDB.put(device, fdb);
                errorStatisticsTableModel.setCurrentErrors(entries, device);
            } catch(IOException | URISyntaxException e) {
                // A read error for one device is reported and the loop goes on with the next
                // device; url is null in the message if building it failed.
                ErrorHandler.getDefault().handle(
                        "readStatisticsFromFolder: error while reading: "
                        + url, e);
            }
        }
        jTableErrorStatistics.setModel(errorStatisticsTableModel);
        currentErrorLogModel = new ErrorLogTableModel();
        jTableErrorLog.setModel(currentErrorLogModel);
        // set detail fields to empty
        clearDetailsFields();
        // add table listeners
        //    - statistics table: listener which fills error log table (+type and technical details for selected error)
        StatisticTableSelectionListener listener =
                new StatisticTableSelectionListener();
        jTableErrorStatistics.getSelectionModel().addListSelectionListener(
                listener);
        //    - error log table: listener which fills type and technical details for selected error
        ErrorLogTableSelectionListener listener2 =
                new ErrorLogTableSelectionListener();
        jTableErrorLog.getSelectionModel().addListSelectionListener(listener2);

        // Selecting the first statistics row fires StatisticTableSelectionListener, which fills
        // the log table and the type fields.
        if (errorStatisticsTableModel.getRowCount() > 0) {
            jTableErrorStatistics.setRowSelectionInterval(0, 0);
        }

        ((ETable) jTableErrorLog).setColumnHidingAllowed(false);
        ((ETable) jTableErrorStatistics).setColumnHidingAllowed(false);
    }

    /**
     * Empties both the type fields and the technical detail fields; called when there is no row to
     * show.
     */
    private void clearDetailsFields() {
        jTextName.setText("");
        jTextAreaShortDesc.setText("");
        jTextAreaDesc.setText("");
        jTextAreaRemedy.setText("");
        jTextAreaDeviceAddress.setText("");
        jTextModuleName7.setText("");
        jTextAreaParameter7.setText("");
        jTextAreaFaultTblDesc7.setText("");
    }

    /**
     * Checks the fields in dialog order and stops at the first failure, showing only that field's
     * message. Italic placeholder text counts as missing. The minimum lengths are 3 for short
     * description, customer, exact description and time stamp, and 2 for company, so "AB" passes
     * as company and "A" fails. Red is applied only to real text; fields after the failing one
     * keep their colour.
     */
    private boolean validateErrorDescription() {
        if (shortDescTextField.getFont().isItalic()
                || shortDescTextField.getText().length() < 3) {
            missingDescriptionField.setText(NbBundle.getMessage(
                    BugReporter2TopComponent.class,
                    "BugReporterTopComponent.shortDescTextField.missingText"));
            if (!shortDescTextField.getFont().isItalic()) {
                shortDescTextField.setForeground(Color.RED);
            }
            return false;
        } else {
            shortDescTextField.setForeground(Color.BLACK);
        }
        if (companyTextField.getFont().isItalic()
                || companyTextField.getText().length() < 2) {
            missingDescriptionField.setText(NbBundle.getMessage(
                    BugReporter2TopComponent.class,
                    "BugReporterTopComponent.companyTextField.missingText"));
            if (!companyTextField.getFont().isItalic()) {
                companyTextField.setForeground(Color.RED);
            }
            return false;
        } else {
            companyTextField.setForeground(Color.BLACK);
        }
        if (customerNameTextField.getFont().isItalic()
                || customerNameTextField.getText().length() < 3) {
            missingDescriptionField.setText(NbBundle.getMessage(
                    BugReporter2TopComponent.class,
                    "BugReporterTopComponent.customerNameTextField.missingText"));
            if (!customerNameTextField.getFont().isItalic()) {
                customerNameTextField.setForeground(Color.RED);
            }
            return false;
        } else {
            customerNameTextField.setForeground(Color.BLACK);
        }
        if (exactDescTextArea.getFont().isItalic()
                || exactDescTextArea.getText().length() < 3) {
            missingDescriptionField.setText(NbBundle.getMessage(
                    BugReporter2TopComponent.class,
                    "BugReporterTopComponent.exactDescTextArea.missingText"));
            if (!exactDescTextArea.getFont().isItalic()) {
                exactDescTextArea.setForeground(Color.RED);
            }
            return false;
        } else {
            exactDescTextArea.setForeground(Color.BLACK);
        }
        if (errorTimeStampTextField.getFont().isItalic()
                || errorTimeStampTextField.getText().length() < 3) {
            missingDescriptionField.setText(NbBundle.getMessage(
                    BugReporter2TopComponent.class,
                    "BugReporterTopComponent.errorTimeStampTextField.missingText"));
            if (!errorTimeStampTextField.getFont().isItalic()) {
                errorTimeStampTextField.setForeground(Color.RED);
            }
            return false;
        } else {
            errorTimeStampTextField.setForeground(Color.BLACK);
        }
        // -1 means no reproducibility option is selected; reaching the else branch means every
        // check passed, so the message is emptied.
        if (reproducibilityComboBox.getSelectedIndex() == -1) {
            missingDescriptionField.setText(NbBundle.getMessage(
                    BugReporter2TopComponent.class,
                    "BugReporterTopComponent.reproducibilityComboBox.missingText"));
            return false;
        } else {
            missingDescriptionField.setText("");
        }
        return true;
    }

    private String getErrorDesciption() {
        // Builds labelled sections separated by blank lines, in the dialog's field order. The
        // serial and last-steps fields are not validated, so they may still hold their placeholder
        // text here. The reproducibility value is the selected item's string.
        String retStr = "Short description:" + "\n"
                + shortDescTextField.getText()
                + "\n\n" + "Company:" + "\n"
                + companyTextField.getText()
                + "\n\n" + "Customer name and contact:" + "\n"
                + customerNameTextField.getText()
                + "\n\n" + "Logger S/N:" + "\n"
                + loggerSNTextField.getText()
                + "\n\n" + "Last steps before error:" + "\n"
                + lastStepsTextField.getText()
                + "\n\n" + "Detailed error description:" + "\n"
                + exactDescTextArea.getText()
                + "\n\n" + "Fehlerzeitpunkt:" + "\n"
                + errorTimeStampTextField.getText()
                + "\n\n" + "Reproducibility:" + "\n"
                + reproducibilityComboBox.getSelectedItem().toString();

        return retStr;
    }

    private void clearOptionsDialogTextFields() {
        // Puts back every placeholder in italics so no earlier input is reused. The
        // reproducibility choice is kept, and the final validation refreshes the missing-field
        // message.
        shortDescTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporterTopComponent.shortDescTextField.text"));
        shortDescTextField.setFont(new Font("Tahoma", Font.ITALIC, 11));
        companyTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporterTopComponent.companyTextField.text"));
        companyTextField.setFont(new Font("Tahoma", Font.ITALIC, 11));
        customerNameTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporterTopComponent.customerNameTextField.text"));
        customerNameTextField.setFont(new Font("Tahoma", Font.ITALIC, 11));
        loggerSNTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporterTopComponent.loggerSNTextField.text"));
        loggerSNTextField.setFont(new Font("Tahoma", Font.ITALIC, 11));
        lastStepsTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporterTopComponent.lastStepsTextField.text"));
        lastStepsTextField.setFont(new Font("Tahoma", Font.ITALIC, 11));
        exactDescTextArea.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporterTopComponent.exactDescTextArea.text"));
        exactDescTextArea.setFont(new Font("Tahoma", Font.ITALIC, 11));
        errorTimeStampTextField.setText(NbBundle.getMessage(
                BugReporter2TopComponent.class,
                "BugReporterTopComponent.errorTimeStampTextField.text"));
        errorTimeStampTextField.setFont(new Font("Tahoma", Font.ITALIC, 11));
        validateErrorDescription();
    }

    private void storeErrorDetails() {
        // Only fields in the plain font, meaning real input, are copied; a field still showing its
        // placeholder keeps the value stored before, which is null at first. The reproducibility
        // choice is copied each time.
        if (!shortDescTextField.getFont().isItalic()) {
            shortDesc = shortDescTextField.getText();
        }
        if (!companyTextField.getFont().isItalic()) {
            company = companyTextField.getText();
        }
        if (!customerNameTextField.getFont().isItalic()) {
            customer = customerNameTextField.getText();
        }
        if (!loggerSNTextField.getFont().isItalic()) {
            loggerSN = loggerSNTextField.getText();
        }
        if (!lastStepsTextField.getFont().isItalic()) {
            lastSteps = lastStepsTextField.getText();
        }
        if (!exactDescTextArea.getFont().isItalic()) {
            exactDesc = exactDescTextArea.getText();
        }
        if (!errorTimeStampTextField.getFont().isItalic()) {
            errorTimeStamp = errorTimeStampTextField.getText();
        }
        reproducability = (String) reproducibilityComboBox.getSelectedItem();
    }

    private void loadErrorDetails() {
        // Each stored value that is not null returns in the plain font so it counts as real input.
        // The closing validation updates the message label.
        if (shortDesc != null) {
            shortDescTextField.setText(shortDesc);
            shortDescTextField.setFont(new Font("Tahoma", Font.PLAIN, 11));
        }
        if (company != null) {
            companyTextField.setText(company);
            companyTextField.setFont(new Font("Tahoma", Font.PLAIN, 11));
        }
        if (customer != null) {
            customerNameTextField.setText(customer);
            customerNameTextField.setFont(new Font("Tahoma", Font.PLAIN, 11));
        }
        if (loggerSN != null) {
            loggerSNTextField.setText(loggerSN);
            loggerSNTextField.setFont(new Font("Tahoma", Font.PLAIN, 11));
        }
        if (lastSteps != null) {
            lastStepsTextField.setText(lastSteps);
            lastStepsTextField.setFont(new Font("Tahoma", Font.PLAIN, 11));
        }
        if (exactDesc != null) {
            exactDescTextArea.setText(exactDesc);
            exactDescTextArea.setFont(new Font("Tahoma", Font.PLAIN, 11));
        }
        if (errorTimeStamp != null) {
            errorTimeStampTextField.setText(errorTimeStamp);
            errorTimeStampTextField.setFont(new Font("Tahoma", Font.PLAIN, 11));
        }
        if (reproducability != null) {
            reproducibilityComboBox.setSelectedItem(reproducability);
        }
        validateErrorDescription();
    }

    /**
     * Remote: asks NetworkAdmin for the mainboard number of the IP, and an answer of "NOT FOUND"
     * gives 0. Offline: in a report folder, the first file whose name contains the IP is opened as
     * a zip. Its sysinfo.txt entry is copied to a temp file and its "mb SN" value is read, with -1
     * as default. No folder, no match or an I/O error gives -1.
     */
    private long getMainboardNrForIp(String ip) {
        if (bpngClient.isRemoteConnection()) {
            String mbnr = NetworkAdmin.getInstance().getMbnrForIp(ip);
            if (!mbnr.equals("NOT FOUND")) {
                return Long.valueOf(mbnr);
            } else {
                return 0L; // kein Fehlerfall -> disconnected+notFound auf dasselbe
            }
        } else {
            try {
                File report = new File(controller.getFullpath());

                if (report.isDirectory()) {
                    // contains() matches anywhere in the name, so the first listed file holding
                    // the IP text is used.
                    for (File f : report.listFiles()) {
                        if (f.getName().contains(ip)) {
                            File temp = File.createTempFile("sysinfo", ".txt");
                            OutputStream out = new FileOutputStream(temp);

                            FileInputStream fin = new FileInputStream(f);
                            BufferedInputStream bin = new BufferedInputStream(
                                    fin);
                            ZipInputStream zin = new ZipInputStream(bin);
                            ZipEntry ze = null;
                            // Only the first entry whose name contains "sysinfo.txt" is copied. If
                            // none exists, the temp file stays empty and the property lookup falls
                            // back to -1.
                            while ((ze = zin.getNextEntry()) != null) {
                                if (ze.getName().contains("sysinfo.txt")) {
                                    byte[] buffer = new byte[8192];
                                    int len;
                                    while ((len = zin.read(buffer)) != -1) {
                                        out.write(buffer, 0, len);
                                    }
                                    out.close();
                                    break;
                                }
                            }

                            ConfigContainer container =
                                    new ConfigContainer();
                            container.readConfigFile(temp.getAbsolutePath(),
                                    true);
                            // The integer read from the copied sysinfo is widened to long on
                            // return.
                            return container.getIntegerProperty("", "mb SN",
                                    -1);
                        }
                    }
                    return -1;
                }
            } catch(IOException iEx) {
                log.severe(
                        "BugReporter2TopComponent.get(offline):  IOException ");
            }
            return -1;
        }
    }

    /**
     * For TSL clients, takes the first file in the controller's folder whose name contains the
     * key, copies its etc/General.xml entry to a temp file, and parses the device name from it. A
     * missing entry, no matching file or an I/O error gives "".
     */
    private String getDeviceNameForKey(String key) {
        if (!bpngClient.isTSLClient()) {
            return "";
        }
        try {
            File[] files = new File(controller.getFullpath()).listFiles();
            for (File f : files) {
                if (f.getName().contains(key)) {

                    ZipFile zipFile = new ZipFile(f);
                    ZipEntry entry = zipFile.getEntry("etc/General.xml");
                    if (entry == null) {
                        return "";
                    }
                    BufferedInputStream bin = new BufferedInputStream(
                            zipFile.getInputStream(entry));

                    File temp = File.createTempFile("general", ".xml");
                    try (OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        // The entry is copied in 8 KiB chunks until read returns -1, and flushed
                        // before parsing, so the parser sees the whole file.
                        while ((len = bin.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        out.flush();
                        return parseGeneralXMLForName(temp);
                    }

                }
            }
        } catch(IOException iEx) {
            log.severe(
                    "BugReporter2TopComponent.get(offline):  IOException ");
        }
        return "";
    }

    /**
     * Reads the XML as a stream of events with DTD and external-entity support switched off. It
     * returns the text directly following the first <name> start tag that has character data. For
     * <device><name>Logger A</name></device> it returns "Logger A". A null file, no such tag or a
     * parse error gives "".
     */
    private String parseGeneralXMLForName(File generalXML) {
        if (generalXML == null) {
            return "";
        }
        XMLEventReader eventReader;
        try (InputStream in = new FileInputStream(generalXML)) {
            XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            eventReader = inputFactory.createXMLEventReader(in);
            while (eventReader.hasNext()) {
                XMLEvent event = eventReader.nextEvent();

                if (event.isStartElement()) {
                    StartElement startElement = event.asStartElement();
                    if (startElement.getName().getLocalPart().equals("name")) {

                        if (eventReader.hasNext()) {
                            event = eventReader.nextEvent();
                            // If the event after <name> is not text, scanning goes on, and a later
                            // <name> element can still supply the result.
                            if (event.isCharacters()) {
                                return event.asCharacters().getData();
                            }
                        }
                    }
                }
            }
        } catch(FactoryConfigurationError | XMLStreamException |
                IOException ex) {
            log.log(
                    Level.INFO,
                    "BugReporterTopComponent.get(offline) "
                    + "failed parsing general xml", ex);
        }
        return "";
    }

    /**
     * Queries the fault table of the selected device's database for the selected fault code,
     * installs a fresh log model and selects its first row. That selection fires
     * ErrorLogTableSelectionListener, which fills the details. If the device has no database, the
     * table is left as it was.
     */
    private void updateErrorLogTable(ErrorStatisticsTableModelEntry modelEntry) {
        if (modelEntry.getStatisticsEntry() == null) {
            return;
        }
        List<FaultInstanceDB.FaultTblEntry> resultEntries = new ArrayList<>();
        if (fIDB.containsKey(modelEntry.getDevice())) {
            fIDB.get(modelEntry.getDevice()).getFaultTblEntriesForFaultCode(
                    modelEntry.getStatisticsEntry().getFaultCode(),
                    resultEntries);
            currentErrorLogModel = new ErrorLogTableModel();
            currentErrorLogModel.setErrorLog(resultEntries);
            jTableErrorLog.setModel(currentErrorLogModel);
            if (!resultEntries.isEmpty()) {
                jTableErrorLog.setRowSelectionInterval(0, 0);
            }
        }
    }

    private class StatisticTableSelectionListener
            implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent event) {
            // when one single click -> ignore. after mousereleased -> update.
            if (event.getValueIsAdjusting()) {
                return;
            }
            // only the first selected entry is of interest
            ErrorStatisticsTableModelEntry modelEntry =
                    errorStatisticsTableModel
                    .getEntryAt(jTableErrorStatistics
                    .convertRowIndexToModel(((ListSelectionModel) event
                    .getSource()).getMinSelectionIndex()));

            if (modelEntry == null || modelEntry.getStatisticsEntry() == null) {
                return;
            }

            // The log pane's title is the localized prefix, " - " and the fault code name, plus "
            // - " and the device display name for TSL clients.
            StringBuilder builder = new StringBuilder(NbBundle.getMessage(
                    BugReporter2TopComponent.class,
                    "BugReporterTopComponent.errorLogPane.title.prefix"));
            builder.append(" - ");
            builder.append(modelEntry.getStatisticsEntry().getFaultCodeName());
            if (bpngClient.isTSLClient()) {
                builder.append(" - ");
                builder.append(modelEntry.getDisplayName());
            }
            jScrollPaneErrorLog.setBorder(javax.swing.BorderFactory.
                    createTitledBorder(builder.toString()));
            // The wait cursor covers the database query and the text updates, and is cleared
            // afterwards.
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            updateErrorLogTable(modelEntry);
            updateTypeInfoFields(modelEntry);
            setCursor(null);
        }
    }

    private class ErrorLogTableSelectionListener
            implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent event) {
            // when one single click -> ignore. after mousereleased -> update.
            if (event.getValueIsAdjusting()) {
                return;
            }
            // only the first selected entry is of interest
            FaultInstanceDB.FaultTblEntry faultTblEntry = currentErrorLogModel
                    .getFaultTblEntry(jTableErrorLog
                    .convertRowIndexToModel(((ListSelectionModel) event
                    .getSource()).getMinSelectionIndex()));

            if (faultTblEntry == null) {
                return;
            }
            updateDetailsFields(faultTblEntry);
        }
    }

    /**
     * Collects the member archives of an offline TSL report, from the zip at any depth or directly
     * in the folder. Each base name without ".zip" becomes a key, and the key's mainboard number
     * is paired with it. The list is sorted by mainboard number, so initMainTable can hand keys
     * out in a fixed order. An I/O error is logged and the keys found so far are returned.
     */
    private List<MbnrIPPair> getKeysFromTSLOfflineBugreport() {
        List<MbnrIPPair> keys = new ArrayList<>();
        String key;
        long mbnr;
        boolean isZIP;
        isZIP = bpngClient.getWorkingUnit().getOfflineFile().getName().endsWith(
                ".zip");
        try {
            if (isZIP) {
                ZipFile zip = new ZipFile(bpngClient.getWorkingUnit().
                        getOfflineFile());
                Enumeration entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                    String zipEntryName = zipEntry.getName();
                    if (zipEntry.isDirectory()) {
                        zipEntryName = zipEntryName.substring(0,
                                zipEntryName.length() - 1);
                    }
                    if (zipEntryName.endsWith(".zip")) {
                        // Takes whichever separator comes last; when there is none both indexes
                        // are -1 and the cut starts at 0. "out/bugReportTSL2/4711.zip" gives
                        // "4711.zip" and then the key "4711".
                        String baseName = zipEntryName.substring(Math.max(
                                zipEntryName.lastIndexOf('/'),
                                zipEntryName.lastIndexOf('\\')) + 1);
                        key = baseName.substring(0, baseName.indexOf(
                                ".zip"));
                        mbnr = getMainboardNumberFromTSLOfflineBugReportKey(
                                key);
                        keys.add(new MbnrIPPair(mbnr, key));
                    }
                }
            } else {
                File[] listFiles = bpngClient.getWorkingUnit().getOfflineFile().
                        listFiles();

                for (int i = 0; i < listFiles.length; i++) {
                    String name = listFiles[i].getName();
                    if (name.endsWith(".zip")) {
                        key = name.substring(0, name.indexOf(".zip"));
                        mbnr = getMainboardNumberFromTSLOfflineBugReportKey(
                                key);
                        keys.add(new MbnrIPPair(mbnr, key));
                    }
                }
            }
        } catch(IOException iEx) {
            log.severe(
                    "BugReporter2TopComponent.get(offline):  IOException ");
        }
        // Sorting by mainboard number fixes the order in which initMainTable assigns keys to
        // devices.
        Collections.sort(keys, MbnrIPPair.getSortByMbnrCompoarator());
        return keys;
    }

    /**
     * Version 2 keys are parsed with Long.decode, so "4711" is 4711, "0x10" is 16 and a leading
     * zero reads as octal ("010" is 8). Other versions treat the key as an IP and look the number
     * up with getMainboardNrForIp.
     */
    private long getMainboardNumberFromTSLOfflineBugReportKey(String key) {
        if (tslBugVersionNumber.equals(BugReporterController.BUG_REPORT_VERSION_2)) {
            return Long.decode(key);
        } else {
            return getMainboardNrForIp(key);
        }
    }
}
