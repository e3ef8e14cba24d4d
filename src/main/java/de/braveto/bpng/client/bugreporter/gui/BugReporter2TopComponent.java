/*
 * Shows the fault database of a logger unit, either live over a BpngClient or from an offline
 * bugreport folder or zip, and saves full bugreports. The static get methods reuse an open
 * instance with the same id key, or create a client and a new instance. Online, the constructor
 * queues an FDB/RDB download through BugReporterController; its property-change events toggle the
 * buttons and the close guard, and on completion call initMainTable. Offline, initMainTable and
 * showOfflineBugReport run on the event thread instead. initMainTable loads the fdb, adb and sdb
 * databases for each device, and selection listeners chain statistics row, error-log row and
 * detail fields.
 */
package de.braveto.bpng.client.bugreporter.gui;

import de.braveto.bpng.client.app.products.InvalidProductException;
import de.braveto.bpng.client.app.ui.DeviceTimeToolbar;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.TMColors;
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
import de.braveto.bpng.client.bugreporter.BugReporterController;
import de.braveto.bpng.client.bugreporter.MbnrLocalPartPair;
import de.braveto.bpng.client.bugreporter.databases.faultdatabase.FaultDescriptionEntry;
import de.braveto.bpng.client.bugreporter.databases.faultdatabase.FaultInstanceDB;
import de.braveto.bpng.client.bugreporter.databases.faultdatabase.FaultStatisticEntry;
import de.braveto.bpng.client.bugreporter.databases.faultdatabase.FaultTableEntry;
import de.braveto.bpng.client.bugreporter.logviewer.ClientLogPanel;
import de.braveto.bpng.client.bugreporter.models.ErrorLogTableModel;
import de.braveto.bpng.client.bugreporter.models.ErrorStatisticsTableModel;
import de.braveto.bpng.client.bugreporter.models.ErrorStatisticsTableModelEntry;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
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
import javax.swing.GroupLayout.Alignment;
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
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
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
import javax.swing.text.JTextComponent;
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
 * Top component which displays the fault database of a connected logger or of an offline bugreport. <p>
 * To see this TopComponent (TC), right click on a logger and select "Bugreport", or open
 * a bugreport (offline data) from the harddisk. <p>
 *
 * This TC is named with the title prefix and the logger or file name to make it easy to identify
 * more than one opened TC at a time. <p>
 *
 * It offers several ways to save a bugreport. Without traces, with all traces, or with the traces
 * of a user defined time span.
 */
@TopComponent.Description(preferredID = BugReporter2TopComponent.PREFERRED_ID,
        persistenceType = TopComponent.PERSISTENCE_ALWAYS)
public final class BugReporter2TopComponent extends TMTopComponent {

    /**
     * Lazily created singleton that only getDefault and findInstance hand out. It is separate from
     * the per-logger and per-file instances that the two get methods create and open.
     */
    private static BugReporter2TopComponent instance;
    /**
     * Window-system id shared by the TopComponent.Description annotation, preferredID() and the
     * lookup in findInstance, so these three must stay in step.
     */
    static final String PREFERRED_ID = "BugReporter2TopComponent";

    /**
     * Logger named "bugreporter." plus the simple class name. It records cancelled downloads and
     * failures while reading offline archives, which are otherwise only logged and not shown to
     * the user.
     */
    private static final Logger LOG = Logger.getLogger("bugreporter." + BugReporter2TopComponent.class.getSimpleName());

    /* Phrases for the generated test values */
    private static final String[] PHRASES = new String[] {
        "\"Schmuuuf\"", "\"Successfulletschka\"", "\"Bobbelbobbel-Böm\"", "\"Schmaaaaauud\"",
        "\"Loggerretteee\"", "\"OHHHH Tante Judda!\""
    };

    /* Fonts used for the cursive information in the bugreport options dialog */
    private static final Font DEFAULT_CURSIVE = new Font("Tahoma", Font.ITALIC, 11);
    /**
     * The two fonts double as state markers for the description fields. Italic (DEFAULT_CURSIVE)
     * means the field shows its placeholder and counts as empty in hasJTextComponentValidContent,
     * validateErrorDescription and storeErrorDetails. Plain (DEFAULT) means the text is user
     * content. Any code that fills a field must therefore set the plain font, or the value is
     * ignored.
     */
    private static final Font DEFAULT = new Font("Tahoma", Font.PLAIN, 11);

    /* Flag for bugreport options dialog and store error details */
    private boolean optionsDialogReturnValueOK;

    /* Atomic boolean for the deciding if the TC can be closed */
    private final AtomicBoolean canClose;

    /* Flag for knowing if the TC is closed by force because the user really wants this! */
    private boolean closeInProgress;

    /* Flag if FDB table was initialized and set */
    private boolean initFromConstructorOK;

    /* bpngClient */
    private final BpngClient bpngClient;

    /* bugreportcontroller */
    private final BugReporterController controller;

    /* fault data base maps (may be more than one) */
    private final Map<OnlineLoggerInfo, FaultInstanceDB> fdbMap;

    /* access database controllers (may be more than one) */
    private final Map<OnlineLoggerInfo, AccessDatabaseController> accessDatabaseControllers;

    /* system database controllers (may be more than one) */
    private final Map<OnlineLoggerInfo, SystemDatabaseController> systemDatabaseControllers;

    /* TS control panel showing the logging time span to be used a bugreport time range */
    private final TimeSpanCtrlPanel timeSpanCtrlPanel;

    /* Connection observer */
    private final ConnectionObserver connectionObserver;

    /* Error log model of the currently selected statistics entry */
    private ErrorLogTableModel currentErrorLogModel;

    /* Error statistics table model */
    private ErrorStatisticsTableModel errorStatisticsTableModel;

    /* Table model to show string like "no error" */
    private final DefaultTableModel noActiveFailuresTableModel;

    /* Information variables for saving the error description details */
    private String shortDesc;
    /**
     * Last accepted description values, written by storeErrorDetails only from fields in plain
     * font and read back by loadErrorDetails. Null means no value has been stored yet, and
     * loadErrorDetails then leaves that field untouched. The values survive both OK and abort of
     * the options dialog for the lifetime of this component.
     */
    private String company;
    private String customer;
    private String loggerSN;
    private String lastSteps;
    private String exactDesc;
    private String errorTimeStamp;
    private String reproducability;

    /* Output full path used as download destination */
    private String outFullpath;

    /* TSL bugreport version number */
    private final TMVersionNumber tslBugVersionNumber;

    /**
     * Swing components created and wired in initComponents. bugreporterOptionsDialog and the
     * panels inside it form the separate modal save dialog; the remaining components make up the
     * top component's own content behind contentScrollPane.
     */
    private JButton abortButton;
    private JPanel bottomButtonPanel;
    private JPanel bugReporterDownloadPanel;
    private JPanel bugreportDescriptionPanel;
    private JTextArea bugreportOptionsDescriptionTextArea;
    private JPanel bugreportOptionsPanel;
    private JScrollPane bugreportOptionsScrollPane;
    private JDialog bugreporterOptionsDialog;
    private JLabel companyMandatoryLabel;
    private JTextField companyTextField;
    private JPanel contentPane;
    private JScrollPane contentScrollPane;
    private JLabel customerNameMandatoryLabel;
    private JTextField customerNameTextField;
    private JLabel descriptionLabel;
    private JLabel descriptionMandatoryLabel;
    private JScrollPane descriptionScrollPane;
    private JTextArea descriptionTextArea;
    private JLabel detailDescriptionLabel;
    private JScrollPane detailDescriptionScrollPane;
    private JTextArea detailDescriptionTextArea;
    private JLabel deviceLabel;
    private JScrollPane deviceScrollPane;
    private JTextArea deviceTextArea;
    private DeviceTimeToolbar deviceTimeToolbar;
    private JPanel errorDetailsPanel;
    private JScrollPane errorLogScrollPane;
    private JTable errorLogTable;
    private JScrollPane errorStatisticsScrollPane;
    private JTable errorStatisticsTable;
    private JLabel errorTimeStampMandatoryLabel;
    private JTextField errorTimeStampTextField;
    private JLabel exactDescriptionMandatoryLabel;
    private JScrollPane exactDescriptionScrollPane;
    private JTextArea exactDescriptionTextArea;
    private JPanel fdbPanel;
    private JButton generateRandomValueButton;
    private JScrollPane headerScrollPane;
    private JTextArea headerTextArea;
    private JLabel helpLabel;
    private JScrollPane helpScrollPane;
    private JTextArea helpTextArea;
    private JScrollPane lastStepsScrollPane;
    private JTextArea lastStepsTextField;
    private JButton loadLastButton;
    private JButton logViewerButton;
    private JTextField loggerSNTextField;
    private JLabel mandatoryHintLabel;
    private JLabel missingDescriptionField;
    private JLabel moduleLabel;
    private JTextField moduleNameTextField;
    private JLabel nameLabel;
    private JTextField nameTextField;
    private JButton okButton;
    private ButtonGroup optionsButtonGroup;
    private JLabel parameterLabel;
    private JScrollPane parameterScrollPane;
    private JTextArea parameterTextArea;
    private JButton rdbViewerButton;
    private JButton refreshButton;
    private JComboBox reproducibilityComboBox;
    private JLabel reproducibilityLabel;
    private JLabel reproducibilityMandatoryLabel;
    private JButton resetErrorMemoryButton;
    private JButton saveBugreportButton;
    private JLabel shortDescriptionLabel;
    private JScrollPane shortDescriptionScrollPane;
    private JTextArea shortDescriptionTextArea;
    private JTextField shortDescriptionTextField;
    private JButton showDumpButton;
    private JTabbedPane tabbedPane;
    private JPanel timeSpanCtrlPlaceHolder;
    private JPanel typeInfoPanel;
    private JCheckBox viewInactiveComboBox;
    private JRadioButton withAllTracesRadionButton;
    private JRadioButton withTimeSpanTracesRadionButton;
    private JRadioButton withoutTracesRadionButton;

    /**
     * Default constructor, not to be called.
     */
    private BugReporter2TopComponent() {
        // Only getDefault calls this constructor. It delegates with no client, an empty LoggerUnit
        // and the version-2 bugreport number.
        this( null, LoggerUnit.getEmpty( "" ), BugReporterController.BUG_REPORT_VERSION_2 );
    }

    /**
     * Constructor for new connections via {@link get(LoggerUnit)} and for offline bugreports.
     *
     * @param client the bpngClient with the connected logger unit
     * @param unit the LoggerUnit
     * @param version the TSL bugreport version number
     */
    public BugReporter2TopComponent( final BpngClient client, final LoggerUnit unit, final TMVersionNumber version ) {
        // The order of the steps matters. The controller and the maps must exist before
        // initComponents, and initComponents must build the widgets before the time span panel,
        // the title and the expert-mode visibility are applied to them.
        super();

        // init the class members
        this.unit = unit;
        optionsDialogReturnValueOK = false;
        canClose = new AtomicBoolean( true );
        closeInProgress = false;
        initFromConstructorOK = false;
        bpngClient = client;
        // The controller is built for the same client, and this component registers as its
        // listener. That is how download start, failure, abort and completion reach
        // propertyChange.
        this.controller = new BugReporterController( client);
        this.controller.addPropertyChangeListener( this );
        // Per-device state keyed by OnlineLoggerInfo. initDatabasesForDevice fills it;
        // updateErrorLogTable and the tab builders read it. A refresh overwrites or reuses the
        // entries for the same device.
        fdbMap = new HashMap<>();
        accessDatabaseControllers = new HashMap<>();
        systemDatabaseControllers = new HashMap<>();

        // init the UI components
        initComponents();

        // show that something is in progress
        setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

        // init the time span control panel for a possible time based bugreport generation
        timeSpanCtrlPanel = new TimeSpanCtrlPanel( null, true );
        // The placeholder's GroupLayout from initComponents is replaced by a horizontal BoxLayout
        // so the TimeSpanCtrlPanel can fill it. The panel stays disabled until
        // withTimeSpanTracesRadionButtonStateChanged sees the time span option selected.
        timeSpanCtrlPlaceHolder.setLayout( new BoxLayout( timeSpanCtrlPlaceHolder, BoxLayout.LINE_AXIS ) );
        timeSpanCtrlPlaceHolder.add( timeSpanCtrlPanel );
        timeSpanCtrlPanel.setEnabled( false );

        String title;
        final String titlePrefix = NbBundle.getMessage( BugReporter2TopComponent.class, "BugReporter2TopComponent.titlePrefix" );

        // The title identifies the instance. Online it is the unit's unique id; offline it is the
        // last path element of the offline data, for example "report.zip" for "/data/report.zip".
        if ( client.isRemoteConnection() ) {
            // set TC name
            title = unit.getUniqueId();
        } else {
            // set TC name
            final File offlineData = new File( client.getOfflinePath() );
            title = offlineData.getName();

            // when offline do not allow further bugreport downloads
            saveBugreportButton.setEnabled( false );
        }

        // The window name joins the localized prefix, the title and a closing ") ", so several
        // open instances can be told apart.
        setName( titlePrefix + title + ") " );

        // initialize a connection observer if online (logger with active ethernet connection)
        if ( client.isRemoteConnection() ) {
            // A connection observer exists only online. Every later use checks it for null first,
            // so offline instances skip the connection preparation that the save and refresh
            // buttons otherwise do.
            connectionObserver = new ConnectionObserver( client, ConnectionObserver.ConnectionStatus.DEVICE_CONNECTED, this,
                    titlePrefix, title, bpngClient.getLoggingParameter() );
        } else {
            connectionObserver = null;
        }

        // save TSL bugreport number (~version)
        tslBugVersionNumber = version;

        // show or hide elements available only in expert mode
        showDumpButton.setVisible( HiddenFeatures.getDefault().isExpertMode() );
        // The dump, RDB viewer and log viewer buttons are shown only in expert mode; users in
        // normal mode never reach their handlers.
        rdbViewerButton.setVisible( HiddenFeatures.getDefault().isExpertMode() );
        logViewerButton.setVisible( HiddenFeatures.getDefault().isExpertMode() );

        // The log viewer can be used only for offline data; online the button is disabled even in
        // expert mode.
        logViewerButton.setEnabled( !client.isRemoteConnection() );

        // dispose the bugreport option dialog when it is closed
        bugreporterOptionsDialog.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );

        // default icon size is 16x16
        setIcon( ImageGetter.getImage( "fehlerreport16x16.png" ) );

        // show or hide elements available only in expert mode
        resetErrorMemoryButton.setVisible( HiddenFeatures.getDefault().isExpertMode() );

        // open dialog only when connected to a logger
        if ( client.isRemoteConnection() ) {
            // start the download later on the EDT
            final Runnable runnable = () -> {// execute in EDT
                // The first load uses FDB/RDB mode into a temp file with a time range of 0 to 0.
                // The completion event sets initFromConstructorOK and fills the tables, while a
                // failure before that closes this component.
                manageBugReportDownload( BugReporterController.BugReportMode.BUGREPORT_FDB_RDB_MODE, true, 0, 0 );
            };

            // Deferring to invokeLater lets the constructor return and get(LoggerUnit) call open()
            // before the download starts on the event thread.
            SwingUtilities.invokeLater( runnable );

            // init and configure the device time panel and enable the time thread if online
            deviceTimeToolbar.initDeviceTimeDisplayer( client.isTSLClient() );
            // The device time toolbar only displays the time here; its set-time control is hidden.
            // Refresh clicks reach propertyChange as "refreshTime" through the listener registered
            // next.
            deviceTimeToolbar.showSetTime( false );

            // observer for time refresh button
            deviceTimeToolbar.addPropertyChangeListener( this );
        } else {
            // fill the tables later on the EDT
            final Runnable runnable = () -> {// execute in EDT
                // The table filling is posted twice, so it runs behind any events queued while the
                // outer runnable waited, including those from open() in get(File).
                SwingUtilities.invokeLater( () -> {
                    // fill TC with functionality from offline bugreport (use table model)
                    initMainTable();
                    // initMainTable must run first. For TSL offline data it sets the controller's
                    // full path and the per-device part paths, which showOfflineBugReport reads
                    // through controller.getFullpath().
                    showOfflineBugReport();
                } );

            };

            // Offline instances have no live device, so the device time toolbar is hidden and
            // never started.
            SwingUtilities.invokeLater( runnable );

            // for offline bug reports disable also the device time panel
            deviceTimeToolbar.setVisible( false );
        }

        // show elements available only in expert mode
        loadLastButton.setVisible( HiddenFeatures.getDefault().isExpertMode() );
        // The load-last and random-value buttons in the options dialog are also limited to expert
        // mode.
        generateRandomValueButton.setVisible( HiddenFeatures.getDefault().isExpertMode() );

        // update the look and feel
        this.updateUI();

        // init table model with one error name
        final Object[][] data = { { NbBundle.getMessage( BugReporter2TopComponent.class,
                        "BugReporter2TopComponent.noActiveError.text" ) }
        };

        // Builds a one-column, one-row model holding the localized "no active error" text.
        // setBugReporterNoActiveFailures swaps it into the statistics table whenever there is
        // nothing to list.
        final Object[] columnNames = { NbBundle.getMessage( BugReporter2TopComponent.class,
                        "BugReporter2TopComponent.errorName.columnName" ) };

        // The placeholder row must not be editable, so isCellEditable answers false for every
        // cell.
        noActiveFailuresTableModel = new DefaultTableModel( data, columnNames ) {
            @Override public boolean isCellEditable( final int row, final int column ) {
                return false;
            }
        };

        // limit the size of the input fields
        shortDescriptionTextField.setMaximumSize( new java.awt.Dimension( 311, 20 ) );
        // All seven description inputs share the same 311x20 maximum size. For the two text areas,
        // lastStepsTextField and exactDescriptionTextArea, the cap applies to the area inside its
        // scroll pane.
        companyTextField.setMaximumSize( new java.awt.Dimension( 311, 20 ) );
        customerNameTextField.setMaximumSize( new java.awt.Dimension( 311, 20 ) );
        loggerSNTextField.setMaximumSize( new java.awt.Dimension( 311, 20 ) );
        lastStepsTextField.setMaximumSize( new java.awt.Dimension( 311, 20 ) );
        exactDescriptionTextArea.setMaximumSize( new java.awt.Dimension( 311, 20 ) );
        errorTimeStampTextField.setMaximumSize( new java.awt.Dimension( 311, 20 ) );

    }

    /**
     * TMTopComponent requires these progress hooks. This component shows progress with its cursor
     * instead, so both stay empty.
     */
    @Override protected void startProgressInternal() {
    }

    @Override protected void stopProgressInternal() {
    }

    /**
     * Let the user choose the output zip file.
     *
     * The {@link #outFullpath} is only set if the user really clicked on 'Save'
     * and confirmed overwriting existing files.
     *
     * @return true if an output file was chosen, false if the user cancelled
     */
    private boolean letUserChooseOutdir()
    {
        // Each exit path resets the cursor with setCursor(null), because the progress cursor is
        // set before the chooser opens.
        BugReporter2TopComponent.LOG.info( "letUserChooseOutdir called" );

        String lastSaveDir;
        // Reads the directory remembered from the last successful choice under the "SAVE_DIR" key.
        // A separator is appended if missing, so the file name can be concatenated directly; for
        // example "C:\reports" becomes "C:\reports/".
        lastSaveDir = NbPreferences.forModule( BugReporterController.class ).get( "SAVE_DIR", "" );

        if ( !lastSaveDir.endsWith( "/" ) && !lastSaveDir.endsWith( "\\" ) ) {
            lastSaveDir += "/";
        }

        JFileChooser fileChooser = new JFileChooser();

        // build the default file name from prefix, device, firmware version and serial or mainboard number
        final StringBuilder newName = new StringBuilder( lastSaveDir );
        newName.
        append( NbBundle.getMessage( BugReporter2TopComponent.class, "BugReporter2TopComponent.bugReportPrefix" ) );

        // add device name like bPTSL_
        try {
            // TSL clients always get "bPTSL_", other devices their product's file name prefix. If
            // the product cannot be determined, "bp_inval" keeps the name buildable instead of
            // failing the save.
            newName.append( bpngClient.isTSLClient() ? "bPTSL_" : controller.getProduct().getProductFileNamePrefix() );
        } catch ( final InvalidProductException ex ) {
            newName.append( "bp_inval" );
        }

        // add FW version
        newName.append( "FW-" ).append( controller.getFWVersion() );

        // A device without a serial number falls back to its mainboard number. The name then ends
        // in "_MN-" plus the mainboard number instead of "_SN-" plus the serial, for example
        // "...FW-<version>_SN-<serial>".
        final String sn = controller.getDeviceSN();

        if ( sn.isEmpty() ) {
            newName.append( "_MN-" ).append( controller.getDeviceMB() );
        } else {
            // add SN / MN
            newName.append( "_SN-" ).append( sn );
        }

        // remove trailing '.' if there are some
        while ( newName.toString().endsWith( "." ) ) {
            // Trailing dots are dropped from the suggestion, so a firmware version or serial
            // ending in "." does not leave "name." as the file name.
            newName.deleteCharAt( newName.length() - 1 );
        }

        fileChooser.setDialogTitle( NbBundle.getMessage( BugReporter2TopComponent.class,
                "BugReporter2TopComponent.enterBRNamePrompt.text" ) );
        // Only the zip filter is offered; the all-files filter is switched off.
        fileChooser.setAcceptAllFileFilterUsed( false );

        fileChooser.setFileFilter( new FileNameExtensionFilter( NbBundle.getMessage( BugReporter2TopComponent.class,
                                                                                    "BugReporter2TopComponent.zipArchive.text" ),
                                                                "zip" ) );

        int ret, cnt;
        // Finds a free suggestion by appending "_(2)", "_(3)" and so on while a file with that
        // name exists. The check uses the name as built, without a ".zip" extension.
        File f = new File( newName.toString() );
        cnt = 2;

        // find a file name which does not exist yet
        while ( f.exists() ) {
            f = new File( newName.toString() + "_(" + cnt + ")" );
            cnt++;
        }

        fileChooser.setSelectedFile( f );

        // The progress cursor covers the whole dialog sequence, including the overwrite
        // confirmations below.
        setCursor( Utilities.createProgressCursor( this ) );

        String fullpath = "";

        do {
            // The dialog is shown again while CommonFunctions rejects the chosen path as an
            // invalid network path. Only CANCEL_OPTION ends the loop early and returns false.
            ret = fileChooser.showSaveDialog( bugreporterOptionsDialog );

            if ( ret == JFileChooser.CANCEL_OPTION ) {
                // reset Cursor is required
                setCursor( null );
                return false;
            }

            fullpath = fileChooser.getSelectedFile().getAbsolutePath();
        } while ( CommonFunctions.isInvalidNetworkPath( fullpath ) );

        // The parent folder of the accepted choice becomes the default for the next save.
        NbPreferences.forModule( BugReporterController.class ).put( "SAVE_DIR", ( fileChooser.getSelectedFile()
                                                                                .getParent() ) );

        // remove trailing '.' if there are some
        while ( fullpath.endsWith( "." ) ) {
            // Trailing dots are stripped again because the user may have typed a new name in the
            // chooser.
            fullpath = fullpath.substring( 0, fullpath.length() - 1 );
        }

        // check if file path ends with ".zip"
        if ( !fullpath.endsWith( ".zip" ) ) {
            // ".zip" is appended when missing, for example "report" becomes "report.zip". The
            // check is case-sensitive, so "a.ZIP" becomes "a.ZIP.zip".
            fullpath += ".zip";
        }

        f = new File( fullpath );

        // An existing target file needs an explicit YES and is then deleted, so the download
        // starts with a fresh file. Any other answer returns false without touching the file.
        if ( f.exists() ) {
            ret = JOptionPane.showConfirmDialog( null,
                                                 NbBundle.getMessage( BugReporter2TopComponent.class,
                                                                      "BugReporter2TopComponent.dialogText.overwriteQuestion",
                                                                      f.getName() ),
                                                 NbBundle.getMessage( BugReporter2TopComponent.class,
                                                                      "BugReporter2TopComponent.dialogTitle.overwriteQuestion" ),
                                                 JOptionPane.YES_NO_OPTION,
                                                 JOptionPane.WARNING_MESSAGE );

            // check overwrite confirmation
            if ( ret != JOptionPane.YES_OPTION ) {
                // reset Cursor is required
                setCursor( null );
                return false;
            }

            CommonFunctions.deleteFile( f );
        }

        // Split parts follow the pattern "<base>_#<n>.zip", where base is the path before the
        // first ".zip". For example, "/out/br.zip" gives the first part "/out/br_#1.zip".
        String fullpath2 = fullpath.substring( 0, fullpath.indexOf( ".zip" ) );
        fullpath2 += "_#1.zip";

        File f2 = new File( fullpath2 );

        if ( f2.exists() ) {
            // The confirmation shows the main file's name, not the name of the part file that was
            // found.
            ret = JOptionPane.showConfirmDialog( null,
                                                 NbBundle.getMessage( BugReporter2TopComponent.class,
                                                                      "BugReporter2TopComponent.dialogText.overwriteQuestion",
                                                                      f.getName() ),
                                                 NbBundle.getMessage( BugReporter2TopComponent.class,
                                                                      "BugReporter2TopComponent.dialogTitle.overwriteQuestion" ),
                                                 JOptionPane.YES_NO_OPTION,
                                                 JOptionPane.WARNING_MESSAGE );

            // check overwrite confirmation
            if ( ret != JOptionPane.YES_OPTION ) {
                // reset Cursor is required
                setCursor( null );
                return false;
            }

            // delete all existing split parts
            cnt = 2;

            // After confirmation, parts are deleted in order _#1, _#2, _#3 and so on until the
            // first missing number. A gap in the numbering therefore stops the deletion.
            while ( f2.exists() ) {
                CommonFunctions.deleteFile( f2 );
                fullpath2 = fullpath.substring( 0, fullpath.indexOf( ".zip" ) );
                fullpath2 += "_#" + ( cnt++ ) + ".zip";
                f2 = new File( fullpath2 );
            }
        }

        // reset Cursor is required
        setCursor( null );

        // outFullpath is written only on this success path. manageBugReportDownload reads it
        // whenever it is called without a temp file.
        this.outFullpath = fullpath;

        return true;
    }

    @Override
    public void propertyChange( final PropertyChangeEvent evt ) {
        // Handles the controller's download and fault-memory events, plus "refreshTime" from the
        // device time toolbar. Other property names fall through to default and are ignored.
        switch ( evt.getPropertyName() ) {
        // Bugreport download is running
        case "BugReporterPROP_DOWNLOAD_START":
            // While a download runs, the three action buttons are disabled and canClose is false,
            // so closing asks for confirmation and aborts the download.
            saveBugreportButton.setEnabled( false );
            refreshButton.setEnabled( false );
            resetErrorMemoryButton.setEnabled( false );
            canClose.set( false );
            break;

        // Bugreport download failed or was interrupted
        case "BugReporterDownloadFailed":
            // only change download buttons - for a failed download the TC must not be deactivated
            canClose.set( true );
            // A failed download re-enables the buttons and closing, but keeps the tables and
            // component as they are.
            saveBugreportButton.setEnabled( true );
            refreshButton.setEnabled( true );
            resetErrorMemoryButton.setEnabled( true );

            // if the first download failed, close the TC -
            // this happens usually after opening a new BR-TC object
            if ( !initFromConstructorOK ) {
                // end busy cursor
                setCursor( null );

                // close also the component when it was not setup
                WindowManager.getDefault().invokeWhenUIReady( () -> {
                      // initFromConstructorOK is still false when the very first FDB/RDB load
                      // failed, so there is nothing to show and the component closes once the UI
                      // is ready. canClose was reset to true just before, so canClose() lets the
                      // close through without asking.
                      close();
                } );
            }

            break;

        // A user abort from the download dialog restores the idle state: normal cursor, buttons
        // enabled, closing allowed.
        case "BugReporterDownloadAborted":
            // end busy cursor
            setCursor( null );

            // user aborted the download via bugreporter.dialog
            saveBugreportButton.setEnabled( true );
            refreshButton.setEnabled( true );
            resetErrorMemoryButton.setEnabled( true );

            // allow closing again
            canClose.set( true );

            break;

        // Bugreport download has finished
        case "BugReporterDownloadDone":

            // mode returned
            final BugReporterController.BugReportMode mode = (BugReporterController.BugReportMode) evt.getNewValue();

            // The event carries the finished mode as new value and the output path as old value.
            // FDB/RDB mode, used both for the first load and for refresh, marks the tables as
            // initialized and rebuilds them with initMainTable. The full modes only report the
            // saved path.
            if ( mode == BugReporterController.BugReportMode.BUGREPORT_FDB_RDB_MODE ) {
                // the fault database tables are initialized
                initFromConstructorOK = true;

                initMainTable();
            } else {
                // bugreport download full
                // path returned
                final String path = (String) evt.getOldValue();

                // An empty path produces no status-bar message.
                if ( !path.isEmpty() ) {
                    // show message on the RCP status bar
                    StatusDisplayer.getDefault().setStatusText( NbBundle.getMessage( BugReporter2TopComponent.class,
                        "BugReporter2TopComponent.brDownloaded.text" ) + ": " + path );
                }
            }

            // make sure buttons are always enabled, handle also errors
            saveBugreportButton.setEnabled( true );
            // The steps after this are common to every completed download. For FDB/RDB mode the
            // RDB time zones go to the time span panel. Then the cursor is reset,
            // viewInactiveComboBoxActionPerformed(null) reapplies the active-only filter and
            // selects the first row, the device time is updated and closing is allowed again.
            refreshButton.setEnabled( true );
            resetErrorMemoryButton.setEnabled( true );

            // only for 'get all bugreporter data' config
            if ( controller.getBugReportMode() == BugReporterController.BugReportMode.BUGREPORT_FDB_RDB_MODE ) {
                // get the current log time zones
                final List<String> rdbTimeZones = controller.getRdbTimeZones();

                // pass the time zones to the time span panel
                if ( ( rdbTimeZones != null ) && !rdbTimeZones.isEmpty() ) {
                    // The time zone list is handed to the time span panel in a later event-thread
                    // task, and only when it is non-null and non-empty.
                    SwingUtilities.invokeLater( () -> {
                        timeSpanCtrlPanel.setTimeZoneList( rdbTimeZones );
                    } );
                }
            }

            // end busy cursor
            setCursor( null );

            // refresh the statistics table
            viewInactiveComboBoxActionPerformed( null );

            // update the device time
            deviceTimeToolbar.updateDeviceTimeDisplayer( bpngClient );

            // allow closing again
            canClose.set( true );
            // Completing the download is the only event here that also updates the device time and
            // the statistics selection.
            break;

        // Clearing the fault memory started
        case "BugReporterCLEAR_FAULT_MEM_START":
            // Clearing the fault memory runs on a background thread started by
            // resetErrorMemoryButtonActionPerformed. This start/stop pair only locks and unlocks
            // the buttons; canClose is left unchanged.
            saveBugreportButton.setEnabled( false );
            refreshButton.setEnabled( false );
            resetErrorMemoryButton.setEnabled( false );
            break;

        case "BugReporterCLEAR_FAULT_MEM_STOP":
            saveBugreportButton.setEnabled( true );
            refreshButton.setEnabled( true );
            resetErrorMemoryButton.setEnabled( true );
            break;

        case "refreshTime":
            // A time refresh is honoured only online and only if the connection observer can
            // prepare the connection. The toolbar buttons stay disabled while the device time is
            // fetched synchronously.
            if ( bpngClient.isRemoteConnection() ) {
                if ( ( connectionObserver != null )
                     && !connectionObserver.prepareConnectionForMiscellaneous( "" ) ) {
                    // exit on error
                    return;
                }

                // disable buttons
                deviceTimeToolbar.enableButtons( false );

                deviceTimeToolbar.updateDeviceTimeDisplayer( bpngClient );

                // enable buttons
                deviceTimeToolbar.enableButtons( true );
            }

            break;
            // Unknown property names are ignored.
            default:
                break;
        }

    }

    /* ********************************************************************
        TM methods (e.g. to find TC)
    ******************************************************************** */
    /**
     * Return current open TC or new instance.
     *
     * If no TC is found, a new instance is created and a new device connection is opened.
     *
     * @param unit LoggerUnit which enables this method to create the file name & display name
     * @return BugReporter2TopComponent TC or null if the client could not be created
     */
    public static BugReporter2TopComponent get( final LoggerUnit unit ) {
        // Looks among all opened components of this class for one whose id key equals the unit's
        // mainboard number. The first match is reused, so one logger never gets two bugreport
        // windows.
        BugReporter2TopComponent matchingInstance = null;

        for ( final TopComponent tc : TopComponent.getRegistry().getOpened() ) {
            if ( !( tc instanceof BugReporter2TopComponent ) ) {
                continue;
            }

            final BugReporter2TopComponent brtc = (BugReporter2TopComponent) tc;

            if ( brtc.getIdKey().equals( unit.getMbnr() ) ) {
                matchingInstance = brtc;
                break;
            }
        }

        if ( matchingInstance == null ) {
            final BpngClient client;

            try {
                // The new client is created with true as second argument, where get(File) passes
                // false. An out-of-memory failure in the native library shows its dialog and makes
                // this method return null.
                client = new BpngClient( unit, true, "Bugreporter" );
            } catch ( final BpngClientLibOutOfMemoryException ex ) {
                ex.showDialog();
                return null;
            }

            // Online instances always use bugreport version "2.0".
            matchingInstance = new BugReporter2TopComponent( client, unit, new TMVersionNumber( "2.0" ) );
            matchingInstance.open();
        }

        ( (ExplorerTCCursorSetter) Lookup.getDefault().lookup( ExplorerTCCursorSetter.class ) ).setDefaultCursor();

        // The explorer's cursor has been reset to the default through ExplorerTCCursorSetter, both
        // when an instance is reused and when a new one is opened.
        return matchingInstance;
    }

    /**
     * Create new TC for the given offline BugReporter {@link File}.
     *
     * An already opened TC for the same file is given back instead.
     *
     * @param offline {@link File} which is a BugReport as folder or as zip archive
     *
     * @return new or last BugReporter TC for the given File, or null if the client could not be created
     */
    public static BugReporter2TopComponent get( final File offline ) {
        // Offline instances are matched by the absolute path of the file or folder, so the same
        // archive opened twice reuses its window, while different archives get their own.
        BugReporter2TopComponent matchingInstance = null;

        for ( final TopComponent tc : TopComponent.getRegistry().getOpened() ) {
            if ( !( tc instanceof BugReporter2TopComponent ) ) {
                continue;
            }

            final BugReporter2TopComponent brtc = (BugReporter2TopComponent) tc;

            // use the full path as identification as more "offline" bugreports than one can be opened
            if ( brtc.getIdKey().equals( offline.getAbsolutePath() ) ) {
                matchingInstance = brtc;
                break;
            }
        }

        if ( matchingInstance == null ) {
            // set BugReport Version to latest as default
            boolean isTSL = false;
            // tslLevel holds the number of path separators in the name of the TSL marker entry.
            // The second pass below uses it to accept only part archives at that same depth.
            int tslLevel = 0;
            // zipKeys is seeded with one element, so a report without a TSL marker counts as a
            // single part. When a marker is found, the set is cleared and filled with the real
            // part keys instead.
            Set<String> zipKeys = new HashSet<>();
            zipKeys.add( "" );
            // The version starts as "2.0" and drops to "1.0" only when a TSL marker without
            // "bugReportTSL2" in its name is found.
            String version = "2.0";
            ZipEntry zipEntry;
            String zipEntryName;
            Enumeration e;
            ZipFile zip;
            // The zip check ignores case, so "REPORT.ZIP" is read as an archive.
            final boolean isZIP = offline.getAbsolutePath().toLowerCase().endsWith( ".zip" );

            try {
                if ( isZIP ) {
                    // First pass over the archive: the first entry whose name contains
                    // "bugReportTSL" marks a TSL report. Directory entries lose their trailing "/"
                    // before the check. The marker's separator count becomes tslLevel, so
                    // "export/bugReportTSL2" gives 1.
                    zip = new ZipFile( offline );
                    e = zip.entries();

                    while ( e.hasMoreElements() ) {
                        zipEntry = (ZipEntry) e.nextElement();
                        zipEntryName = zipEntry.getName();

                        if ( zipEntry.isDirectory() ) {
                            zipEntryName = zipEntryName.substring( 0, zipEntryName.length() - 1 );
                        }

                        if ( zipEntryName.contains( "bugReportTSL" ) ) {
                            isTSL = true;

                            for ( int x = 0; x < zipEntryName.length(); x++ ) {
                                if ( ( zipEntryName.charAt( x ) == '/' ) || ( zipEntryName.charAt( x ) == '\\' ) ) {
                                    tslLevel++;
                                }
                            }

                            if ( !zipEntryName.contains( "bugReportTSL2" ) ) {
                                version = "1.0";
                            }

                            // Only the first marker entry counts; scanning stops there.
                            break;
                        }
                    }
                } else {
                    // For a folder, only its direct children are examined and every matching name
                    // is checked. A single name without "bugReportTSL2" therefore sets version
                    // "1.0" even if another name has it.
                    File[] listFiles = offline.listFiles();

                    for ( int i = 0; i < listFiles.length; i++ ) {
                        String name = listFiles[i].getName();

                        if ( name.contains( "bugReportTSL" ) ) {
                            isTSL = true;

                            if ( !name.contains( "bugReportTSL2" ) ) {
                                version = "1.0";
                            }
                        }
                    }
                }

                // Second pass, TSL only: each ".zip" entry whose separator count equals tslLevel
                // contributes its key. For example, with marker "export/bugReportTSL2",
                // "export/4711.zip" counts but "export/sub/4711.zip" does not. getZipKey drops
                // split parts numbered above 1, and the set counts each key once.
                if ( isTSL ) {
                    zipKeys.clear();

                    if ( isZIP ) {
                        zip = new ZipFile( offline );
                        e = zip.entries();

                        while ( e.hasMoreElements() ) {
                            zipEntry = (ZipEntry) e.nextElement();
                            zipEntryName = zipEntry.getName();

                            if ( zipEntryName.toLowerCase().endsWith( ".zip" ) ) {
                                int level = 0;

                                for ( int x = 0; x < zipEntryName.length(); x++ ) {
                                    if ( ( zipEntryName.charAt( x ) == '/' ) || ( zipEntryName.charAt( x ) == '\\' ) ) {
                                        level++;
                                    }
                                }

                                if ( level == tslLevel ) {
                                    String zipKey = getZipKey( zipEntryName );

                                    if ( zipKey != null ) {
                                        zipKeys.add( zipKey );
                                    }
                                }
                            }
                        }
                    } else {
                        // In a folder every direct ".zip" child contributes its key; depth does
                        // not matter here.
                        final File[] listFiles = offline.listFiles();

                        for ( int i = 0; i < listFiles.length; i++ ) {
                            String name = listFiles[i].getName();

                            if ( name.toLowerCase().endsWith( ".zip" ) ) {
                                String zipKey = getZipKey( name );

                                if ( zipKey != null ) {
                                    zipKeys.add( zipKey );
                                }

                            }

                        }
                    }
                }

            } catch ( final IOException iEx ) {
                // Read errors are only logged. The unit is then built from whatever keys were
                // gathered up to that point.
                BugReporter2TopComponent.LOG.severe( "BugReporter2TopComponent.get(offline):  IOException " );
            }

            // The number of distinct keys becomes the part count of the offline unit: one for
            // plain reports, one per device archive for TSL reports.
            final LoggerUnit unit = LoggerUnit.getForOfflineFile( offline, zipKeys.size() );
            unit.setOfflineFile( offline );

            final BpngClient client;

            try {
                client = new BpngClient( unit, false, "Bugreporter" );
            } catch ( final BpngClientLibOutOfMemoryException ex ) {
                ex.showDialog();
                return null;
            }

            // The detected version, "2.0" or "1.0", is passed on and later decides how
            // getMainboardNumberFromTSLOfflineBugReportKey reads part keys.
            matchingInstance = new BugReporter2TopComponent( client, unit, new TMVersionNumber( version ) );
            matchingInstance.open();
        }

        return matchingInstance;
    }

    /* ********************************************************************
        Here comes the initializing code (ugh.), generated by the NB GUI
    ******************************************************************** */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds two independent component trees. One is the modal options dialog: a header, the
        // trace options with the time span placeholder, the description form and OK/abort. The
        // other is the component's own content: the device time toolbar, the tabbed fault-database
        // view and the bottom button row.
        optionsButtonGroup = new ButtonGroup();
        bugreporterOptionsDialog = new JDialog();
        bugReporterDownloadPanel = new JPanel();
        headerScrollPane = new JScrollPane();
        headerTextArea = new JTextArea();
        bugreportOptionsPanel = new JPanel();
        bugreportOptionsScrollPane = new JScrollPane();
        bugreportOptionsDescriptionTextArea = new JTextArea();
        withoutTracesRadionButton = new JRadioButton();
        withAllTracesRadionButton = new JRadioButton();
        withTimeSpanTracesRadionButton = new JRadioButton();
        timeSpanCtrlPlaceHolder = new JPanel();
        abortButton = new JButton();
        okButton = new JButton();
        bugreportDescriptionPanel = new JPanel();
        shortDescriptionTextField = new JTextField();
        mandatoryHintLabel = new JLabel();
        companyTextField = new JTextField();
        customerNameTextField = new JTextField();
        loggerSNTextField = new JTextField();
        lastStepsScrollPane = new JScrollPane();
        lastStepsTextField = new JTextArea();
        exactDescriptionScrollPane = new JScrollPane();
        exactDescriptionTextArea = new JTextArea();
        errorTimeStampTextField = new JTextField();
        reproducibilityLabel = new JLabel();
        reproducibilityComboBox = new JComboBox<>();
        descriptionMandatoryLabel = new JLabel();
        errorTimeStampMandatoryLabel = new JLabel();
        reproducibilityMandatoryLabel = new JLabel();
        exactDescriptionMandatoryLabel = new JLabel();
        companyMandatoryLabel = new JLabel();
        customerNameMandatoryLabel = new JLabel();
        missingDescriptionField = new JLabel();
        loadLastButton = new JButton();
        generateRandomValueButton = new JButton();
        contentScrollPane = new JScrollPane();
        contentPane = new JPanel();
        deviceTimeToolbar = new DeviceTimeToolbar();
        bottomButtonPanel = new JPanel();
        saveBugreportButton = new JButton();
        showDumpButton = new JButton();
        refreshButton = new JButton();
        resetErrorMemoryButton = new JButton();
        rdbViewerButton = new JButton();
        logViewerButton = new JButton();
        tabbedPane = new JTabbedPane();
        fdbPanel = new JPanel();
        errorStatisticsScrollPane = new JScrollPane();
        // Both tables are created as ETable, which the casts in disableColumnHidings depend on.
        errorStatisticsTable = new ETable();
        typeInfoPanel = new JPanel();
        nameLabel = new JLabel();
        nameTextField = new JTextField();
        shortDescriptionLabel = new JLabel();
        shortDescriptionScrollPane = new JScrollPane();
        shortDescriptionTextArea = new JTextArea();
        descriptionLabel = new JLabel();
        descriptionScrollPane = new JScrollPane();
        descriptionTextArea = new JTextArea();
        helpLabel = new JLabel();
        helpScrollPane = new JScrollPane();
        helpTextArea = new JTextArea();
        deviceLabel = new JLabel();
        deviceScrollPane = new JScrollPane();
        deviceTextArea = new JTextArea();
        viewInactiveComboBox = new JCheckBox();
        errorLogScrollPane = new JScrollPane();
        errorLogTable = new ETable();
        errorDetailsPanel = new JPanel();
        moduleLabel = new JLabel();
        moduleNameTextField = new JTextField();
        parameterLabel = new JLabel();
        parameterScrollPane = new JScrollPane();
        parameterTextArea = new JTextArea();
        detailDescriptionLabel = new JLabel();
        detailDescriptionScrollPane = new JScrollPane();
        detailDescriptionTextArea = new JTextArea();

        bugreporterOptionsDialog.setTitle(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.bugreporterOptionsDialog.title")); // NOI18N
        bugreporterOptionsDialog.setIconImage(null);
        bugreporterOptionsDialog.setResizable(false);

        headerTextArea.setEditable(false);
        headerTextArea.setBackground(getBackground());
        headerTextArea.setColumns(20);
        headerTextArea.setFont(new Font("Arial", 0, 13)); // NOI18N
        headerTextArea.setLineWrap(true);
        headerTextArea.setRows(6);
        headerTextArea.setText(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.headerTextArea.text")); // NOI18N
        headerTextArea.setWrapStyleWord(true);
        headerScrollPane.setViewportView(headerTextArea);

        bugreportOptionsPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.bugreportOptionsPanel.border.title"))); // NOI18N

        bugreportOptionsDescriptionTextArea.setEditable(false);
        bugreportOptionsDescriptionTextArea.setBackground(getBackground());
        bugreportOptionsDescriptionTextArea.setColumns(20);
        bugreportOptionsDescriptionTextArea.setFont(new Font("Arial", 0, 13)); // NOI18N
        bugreportOptionsDescriptionTextArea.setLineWrap(true);
        bugreportOptionsDescriptionTextArea.setRows(4);
        bugreportOptionsDescriptionTextArea.setText(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.bugreportOptionsDescriptionTextArea.text")); // NOI18N
        bugreportOptionsDescriptionTextArea.setWrapStyleWord(true);
        bugreportOptionsScrollPane.setViewportView(bugreportOptionsDescriptionTextArea);

        optionsButtonGroup.add(withoutTracesRadionButton);
        // "Without traces" is the preselected option, so some mode is always selected when the
        // dialog opens.
        withoutTracesRadionButton.setSelected(true);
        Mnemonics.setLocalizedText(withoutTracesRadionButton, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.withoutTracesRadionButton.text")); // NOI18N

        optionsButtonGroup.add(withAllTracesRadionButton);
        Mnemonics.setLocalizedText(withAllTracesRadionButton, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.withAllTracesRadionButton.text")); // NOI18N

        optionsButtonGroup.add(withTimeSpanTracesRadionButton);
        Mnemonics.setLocalizedText(withTimeSpanTracesRadionButton, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.withTimeSpanTracesRadionButton.text")); // NOI18N
        // Each selection change of the time span option enables or disables the TimeSpanCtrlPanel.
        withTimeSpanTracesRadionButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                withTimeSpanTracesRadionButtonStateChanged(evt);
            }
        });

        GroupLayout timeSpanCtrlPlaceHolderLayout = new GroupLayout(timeSpanCtrlPlaceHolder);
        timeSpanCtrlPlaceHolder.setLayout(timeSpanCtrlPlaceHolderLayout);
        timeSpanCtrlPlaceHolderLayout.setHorizontalGroup(
            timeSpanCtrlPlaceHolderLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 457, Short.MAX_VALUE)
        );
        timeSpanCtrlPlaceHolderLayout.setVerticalGroup(
            timeSpanCtrlPlaceHolderLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );

        GroupLayout bugreportOptionsPanelLayout = new GroupLayout(bugreportOptionsPanel);
        bugreportOptionsPanel.setLayout(bugreportOptionsPanelLayout);
        bugreportOptionsPanelLayout.setHorizontalGroup(
            bugreportOptionsPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(bugreportOptionsScrollPane, Alignment.TRAILING)
                .addGroup(bugreportOptionsPanelLayout.createSequentialGroup()
                    .addGroup(bugreportOptionsPanelLayout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(withoutTracesRadionButton)
                        .addComponent(withAllTracesRadionButton)
                        .addComponent(timeSpanCtrlPlaceHolder, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(withTimeSpanTracesRadionButton))
                    .addContainerGap())
        );
        bugreportOptionsPanelLayout.setVerticalGroup(
            bugreportOptionsPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(bugreportOptionsPanelLayout.createSequentialGroup()
                    .addComponent(bugreportOptionsScrollPane, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(withoutTracesRadionButton)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(withAllTracesRadionButton)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(withTimeSpanTracesRadionButton)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(timeSpanCtrlPlaceHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
        );

        Mnemonics.setLocalizedText(abortButton, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.abortButton.text")); // NOI18N
        abortButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                abortButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(okButton, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.okButton.text")); // NOI18N
        // OK starts disabled; the key and combo handlers enable it only when
        // validateErrorDescription passes.
        okButton.setEnabled(false);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        bugreportDescriptionPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.bugreportDescriptionPanel.border.title"))); // NOI18N

        // Style 2 is Font.ITALIC, so every description field starts in the placeholder state that
        // the validation treats as empty.
        shortDescriptionTextField.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        shortDescriptionTextField.setText(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.shortDescriptionTextField.text")); // NOI18N
        shortDescriptionTextField.setPreferredSize(new Dimension(136, 20));
        shortDescriptionTextField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                shortDescriptionTextFieldFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                shortDescriptionTextFieldFocusLost(evt);
            }
        });
        // Each key release revalidates the whole form and sets OK's enabled state from the result.
        shortDescriptionTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                shortDescriptionTextFieldKeyReleased(evt);
            }
        });

        mandatoryHintLabel.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        Mnemonics.setLocalizedText(mandatoryHintLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.mandatoryHintLabel.text")); // NOI18N

        companyTextField.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        companyTextField.setText(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.companyTextField.text")); // NOI18N
        companyTextField.setPreferredSize(new Dimension(136, 20));
        companyTextField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                companyTextFieldFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                companyTextFieldFocusLost(evt);
            }
        });
        companyTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                companyTextFieldKeyReleased(evt);
            }
        });

        customerNameTextField.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        customerNameTextField.setText(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.customerNameTextField.text")); // NOI18N
        customerNameTextField.setPreferredSize(new Dimension(136, 20));
        customerNameTextField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                customerNameTextFieldFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                customerNameTextFieldFocusLost(evt);
            }
        });
        customerNameTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                customerNameTextFieldKeyReleased(evt);
            }
        });

        loggerSNTextField.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        loggerSNTextField.setText(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.loggerSNTextField.text")); // NOI18N
        // The serial number field has focus listeners but no key listener, because it is optional
        // and never validated.
        loggerSNTextField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                loggerSNTextFieldFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                loggerSNTextFieldFocusLost(evt);
            }
        });

        lastStepsTextField.setColumns(20);
        lastStepsTextField.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        lastStepsTextField.setLineWrap(true);
        lastStepsTextField.setRows(5);
        lastStepsTextField.setText(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.lastStepsTextField.text")); // NOI18N
        lastStepsTextField.setWrapStyleWord(true);
        lastStepsTextField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                lastStepsTextFieldFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                lastStepsTextFieldFocusLost(evt);
            }
        });
        // The multi-line fields handle Tab themselves. Tab and Shift+Tab presses are consumed, and
        // the typed-key handler moves the focus to the next or previous field.
        lastStepsTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                lastStepsTextFieldKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                lastStepsTextFieldKeyTyped(evt);
            }
        });
        lastStepsScrollPane.setViewportView(lastStepsTextField);

        exactDescriptionTextArea.setColumns(20);
        exactDescriptionTextArea.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        exactDescriptionTextArea.setLineWrap(true);
        exactDescriptionTextArea.setRows(5);
        exactDescriptionTextArea.setText(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.exactDescriptionTextArea.text")); // NOI18N
        exactDescriptionTextArea.setWrapStyleWord(true);
        exactDescriptionTextArea.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                exactDescriptionTextAreaFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                exactDescriptionTextAreaFocusLost(evt);
            }
        });
        exactDescriptionTextArea.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                exactDescriptionTextAreaKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                exactDescriptionTextAreaKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                exactDescriptionTextAreaKeyTyped(evt);
            }
        });
        exactDescriptionScrollPane.setViewportView(exactDescriptionTextArea);

        errorTimeStampTextField.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        errorTimeStampTextField.setText(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.errorTimeStampTextField.text")); // NOI18N
        errorTimeStampTextField.setPreferredSize(new Dimension(136, 20));
        errorTimeStampTextField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                errorTimeStampTextFieldFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                errorTimeStampTextFieldFocusLost(evt);
            }
        });
        errorTimeStampTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                errorTimeStampTextFieldKeyReleased(evt);
            }
        });

        Mnemonics.setLocalizedText(reproducibilityLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.reproducibilityLabel.text")); // NOI18N

        // Four localized reproducibility options. The first one is selected by default, so the
        // "nothing selected" check in validateErrorDescription passes unless the selection is
        // cleared.
        reproducibilityComboBox.setModel(new DefaultComboBoxModel<>(new String[] { NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.reproducibilityOption.OccuredOnce"), NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.reproducibilityOption.OccuredSpradicallySeldom"), NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.reproducibilityOption.OccuredSporadicallyOften"), NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.reproducibilityOption.OccuredAlways") }));
        reproducibilityComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reproducibilityComboBoxActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(descriptionMandatoryLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.descriptionMandatoryLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(errorTimeStampMandatoryLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.errorTimeStampMandatoryLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(reproducibilityMandatoryLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.reproducibilityMandatoryLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(exactDescriptionMandatoryLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.exactDescriptionMandatoryLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(companyMandatoryLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.companyMandatoryLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(customerNameMandatoryLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.customerNameMandatoryLabel.text")); // NOI18N

        // Red label in which validateErrorDescription reports the first invalid field, or shows
        // nothing when all fields pass.
        missingDescriptionField.setForeground(new Color(255, 0, 0));
        Mnemonics.setLocalizedText(missingDescriptionField, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.missingDescriptionField.text")); // NOI18N

        Mnemonics.setLocalizedText(loadLastButton, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.loadLastButton.text")); // NOI18N
        loadLastButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadLastButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(generateRandomValueButton, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.generateRandomValueButton.text")); // NOI18N
        generateRandomValueButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                generateRandomValueButtonActionPerformed(evt);
            }
        });

        GroupLayout bugreportDescriptionPanelLayout = new GroupLayout(bugreportDescriptionPanel);
        bugreportDescriptionPanel.setLayout(bugreportDescriptionPanelLayout);
        bugreportDescriptionPanelLayout.setHorizontalGroup(
            bugreportDescriptionPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, bugreportDescriptionPanelLayout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(mandatoryHintLabel))
                .addGroup(bugreportDescriptionPanelLayout.createSequentialGroup()
                    .addGroup(bugreportDescriptionPanelLayout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(missingDescriptionField)
                        .addGroup(bugreportDescriptionPanelLayout.createSequentialGroup()
                            .addGroup(bugreportDescriptionPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(customerNameTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(companyTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(shortDescriptionTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(bugreportDescriptionPanelLayout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(customerNameMandatoryLabel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(companyMandatoryLabel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(descriptionMandatoryLabel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addGroup(bugreportDescriptionPanelLayout.createSequentialGroup()
                            .addGroup(bugreportDescriptionPanelLayout.createParallelGroup(Alignment.TRAILING, false)
                                .addComponent(loggerSNTextField, Alignment.LEADING)
                                .addComponent(lastStepsScrollPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE)
                                .addComponent(exactDescriptionScrollPane, Alignment.LEADING))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(exactDescriptionMandatoryLabel))
                        .addGroup(Alignment.TRAILING, bugreportDescriptionPanelLayout.createSequentialGroup()
                            .addGroup(bugreportDescriptionPanelLayout.createParallelGroup(Alignment.TRAILING)
                                .addGroup(bugreportDescriptionPanelLayout.createSequentialGroup()
                                    .addComponent(loadLastButton)
                                    .addPreferredGap(ComponentPlacement.RELATED, 49, Short.MAX_VALUE)
                                    .addComponent(generateRandomValueButton))
                                .addGroup(Alignment.LEADING, bugreportDescriptionPanelLayout.createSequentialGroup()
                                    .addComponent(reproducibilityLabel)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(reproducibilityComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addComponent(errorTimeStampTextField, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(bugreportDescriptionPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(errorTimeStampMandatoryLabel)
                                .addComponent(reproducibilityMandatoryLabel))))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // All "mandatory" marker labels get the same width so the input fields line up.
        bugreportDescriptionPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {companyMandatoryLabel, customerNameMandatoryLabel, descriptionMandatoryLabel, errorTimeStampMandatoryLabel, exactDescriptionMandatoryLabel, reproducibilityMandatoryLabel, });

        bugreportDescriptionPanelLayout.setVerticalGroup(
            bugreportDescriptionPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(bugreportDescriptionPanelLayout.createSequentialGroup()
                    .addComponent(mandatoryHintLabel)
                    .addGap(13, 13, 13)
                    .addGroup(bugreportDescriptionPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(shortDescriptionTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(descriptionMandatoryLabel))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(bugreportDescriptionPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(companyTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(companyMandatoryLabel))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(bugreportDescriptionPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(customerNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(customerNameMandatoryLabel))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(loggerSNTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lastStepsScrollPane, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(bugreportDescriptionPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(exactDescriptionMandatoryLabel)
                        .addComponent(exactDescriptionScrollPane, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(bugreportDescriptionPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(bugreportDescriptionPanelLayout.createSequentialGroup()
                            .addComponent(errorTimeStampTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(bugreportDescriptionPanelLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(reproducibilityLabel)
                                .addComponent(reproducibilityComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(reproducibilityMandatoryLabel))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(missingDescriptionField))
                        .addComponent(errorTimeStampMandatoryLabel))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(bugreportDescriptionPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(loadLastButton)
                        .addComponent(generateRandomValueButton))
                    .addContainerGap())
        );

        GroupLayout bugReporterDownloadPanelLayout = new GroupLayout(bugReporterDownloadPanel);
        bugReporterDownloadPanel.setLayout(bugReporterDownloadPanelLayout);
        bugReporterDownloadPanelLayout.setHorizontalGroup(
            bugReporterDownloadPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(bugReporterDownloadPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(bugReporterDownloadPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, bugReporterDownloadPanelLayout.createSequentialGroup()
                            .addComponent(okButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(abortButton))
                        .addGroup(bugReporterDownloadPanelLayout.createSequentialGroup()
                            .addGroup(bugReporterDownloadPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(bugReporterDownloadPanelLayout.createSequentialGroup()
                                    .addComponent(bugreportOptionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addGap(4, 4, 4))
                                .addComponent(headerScrollPane, GroupLayout.PREFERRED_SIZE, 483, GroupLayout.PREFERRED_SIZE))
                            .addComponent(bugreportDescriptionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        bugReporterDownloadPanelLayout.setVerticalGroup(
            bugReporterDownloadPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(bugReporterDownloadPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(bugReporterDownloadPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(bugReporterDownloadPanelLayout.createSequentialGroup()
                            .addComponent(headerScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(bugreportOptionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addComponent(bugreportDescriptionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(bugReporterDownloadPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(abortButton)
                        .addComponent(okButton))
                    .addContainerGap())
        );

        GroupLayout bugreporterOptionsDialogLayout = new GroupLayout(bugreporterOptionsDialog.getContentPane());
        bugreporterOptionsDialog.getContentPane().setLayout(bugreporterOptionsDialogLayout);
        bugreporterOptionsDialogLayout.setHorizontalGroup(
            bugreporterOptionsDialogLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(bugreporterOptionsDialogLayout.createSequentialGroup()
                    .addComponent(bugReporterDownloadPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        bugreporterOptionsDialogLayout.setVerticalGroup(
            bugreporterOptionsDialogLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(bugreporterOptionsDialogLayout.createSequentialGroup()
                    .addComponent(bugReporterDownloadPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE))
        );

        bugreporterOptionsDialog.getAccessibleContext().setAccessibleParent(this);

        contentPane.setPreferredSize(new Dimension(730, 582));
        contentPane.setRequestFocusEnabled(false);

        deviceTimeToolbar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getDefaults().getColor("Separator.foreground")));

        Mnemonics.setLocalizedText(saveBugreportButton, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.saveBugreportButton.text")); // NOI18N
        saveBugreportButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveBugreportButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(showDumpButton, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.showDumpButton.text")); // NOI18N
        // The dump button starts disabled and has no action listener.
        showDumpButton.setEnabled(false);

        Mnemonics.setLocalizedText(refreshButton, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.refreshButton.text")); // NOI18N
        // Refresh stays disabled until the first download's done, failed or aborted event enables
        // it.
        refreshButton.setEnabled(false);
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                refreshButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(resetErrorMemoryButton, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.resetErrorMemoryButton.text")); // NOI18N
        resetErrorMemoryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                resetErrorMemoryButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(rdbViewerButton, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.rdbViewerButton.text")); // NOI18N
        rdbViewerButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbViewerButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(logViewerButton, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.logViewerButton.text")); // NOI18N
        logViewerButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                logViewerButtonActionPerformed(evt);
            }
        });

        GroupLayout bottomButtonPanelLayout = new GroupLayout(bottomButtonPanel);
        bottomButtonPanel.setLayout(bottomButtonPanelLayout);
        bottomButtonPanelLayout.setHorizontalGroup(
            bottomButtonPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(bottomButtonPanelLayout.createSequentialGroup()
                    .addComponent(saveBugreportButton)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(showDumpButton)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(refreshButton)
                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(logViewerButton)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(rdbViewerButton)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(resetErrorMemoryButton))
        );
        bottomButtonPanelLayout.setVerticalGroup(
            bottomButtonPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, bottomButtonPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(bottomButtonPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(saveBugreportButton)
                        .addComponent(showDumpButton)
                        .addComponent(refreshButton)
                        .addComponent(resetErrorMemoryButton)
                        .addComponent(rdbViewerButton)
                        .addComponent(logViewerButton))
                    .addContainerGap())
        );

        tabbedPane.setMinimumSize(new Dimension(0, 60));

        errorStatisticsScrollPane.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.errorStatisticsScrollPane.border.title"))); // NOI18N
        errorStatisticsScrollPane.setMinimumSize(new Dimension(634, 282));
        errorStatisticsScrollPane.setPreferredSize(new Dimension(634, 282));

        // Empty model until initMainTable installs the statistics model.
        errorStatisticsTable.setModel(new DefaultTableModel(new Object [][] {

        }, new String [] {

        }));
        errorStatisticsTable.setFillsViewportHeight(true);
        errorStatisticsTable.setIntercellSpacing(new Dimension(0, 1));
        errorStatisticsTable.setShowVerticalLines(false);
        errorStatisticsScrollPane.setViewportView(errorStatisticsTable);

        typeInfoPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.typeInfoPanel.border.title"))); // NOI18N

        Mnemonics.setLocalizedText(nameLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.nameLabel.text")); // NOI18N

        nameTextField.setEditable(false);
        nameTextField.setText(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.nameTextField.text")); // NOI18N

        Mnemonics.setLocalizedText(shortDescriptionLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.shortDescriptionLabel.text")); // NOI18N

        shortDescriptionTextArea.setEditable(false);
        shortDescriptionTextArea.setColumns(20);
        shortDescriptionTextArea.setLineWrap(true);
        shortDescriptionTextArea.setRows(2);
        shortDescriptionTextArea.setWrapStyleWord(true);
        shortDescriptionScrollPane.setViewportView(shortDescriptionTextArea);

        Mnemonics.setLocalizedText(descriptionLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.descriptionLabel.text")); // NOI18N

        descriptionTextArea.setEditable(false);
        descriptionTextArea.setColumns(20);
        descriptionTextArea.setLineWrap(true);
        descriptionTextArea.setRows(3);
        descriptionTextArea.setWrapStyleWord(true);
        descriptionScrollPane.setViewportView(descriptionTextArea);

        Mnemonics.setLocalizedText(helpLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.helpLabel.text")); // NOI18N

        helpTextArea.setEditable(false);
        helpTextArea.setColumns(20);
        helpTextArea.setLineWrap(true);
        helpTextArea.setRows(5);
        helpTextArea.setWrapStyleWord(true);
        helpScrollPane.setViewportView(helpTextArea);

        Mnemonics.setLocalizedText(deviceLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.deviceLabel.text")); // NOI18N

        deviceTextArea.setEditable(false);
        deviceTextArea.setColumns(20);
        deviceTextArea.setLineWrap(true);
        deviceTextArea.setRows(1);
        deviceTextArea.setWrapStyleWord(true);
        deviceTextArea.setAutoscrolls(false);
        deviceScrollPane.setViewportView(deviceTextArea);

        GroupLayout typeInfoPanelLayout = new GroupLayout(typeInfoPanel);
        typeInfoPanel.setLayout(typeInfoPanelLayout);
        typeInfoPanelLayout.setHorizontalGroup(
            typeInfoPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(typeInfoPanelLayout.createSequentialGroup()
                    .addGroup(typeInfoPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(shortDescriptionLabel, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addComponent(helpLabel, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                        .addComponent(deviceLabel, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                        .addComponent(descriptionLabel))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(typeInfoPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(helpScrollPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                        .addComponent(descriptionScrollPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                        .addComponent(shortDescriptionScrollPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                        .addComponent(nameTextField, Alignment.TRAILING)
                        .addComponent(deviceScrollPane, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE))
                    .addContainerGap())
        );
        typeInfoPanelLayout.setVerticalGroup(
            typeInfoPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(typeInfoPanelLayout.createSequentialGroup()
                    .addGroup(typeInfoPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(nameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(typeInfoPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(shortDescriptionLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addComponent(shortDescriptionScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(typeInfoPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addComponent(descriptionScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(5, 5, 5)
                    .addGroup(typeInfoPanelLayout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(deviceLabel, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                        .addComponent(deviceScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(typeInfoPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(helpScrollPane, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                        .addComponent(helpLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );

        Mnemonics.setLocalizedText(viewInactiveComboBox, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.viewInactiveComboBox.text")); // NOI18N
        viewInactiveComboBox.setFocusPainted(false);
        viewInactiveComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewInactiveComboBoxActionPerformed(evt);
            }
        });

        errorLogScrollPane.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.errorLogScrollPane.border.title"))); // NOI18N
        errorLogScrollPane.setPreferredSize(new Dimension(100, 100));

        errorLogTable.setModel(new DefaultTableModel(new Object [][] {

        }, new String [] {

        }));
        errorLogTable.setFillsViewportHeight(true);
        errorLogScrollPane.setViewportView(errorLogTable);

        errorDetailsPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.errorDetailsPanel.border.title"))); // NOI18N
        errorDetailsPanel.setMinimumSize(new Dimension(250, 0));

        Mnemonics.setLocalizedText(moduleLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.moduleLabel.text")); // NOI18N

        moduleNameTextField.setEditable(false);
        moduleNameTextField.setText(NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.moduleNameTextField.text")); // NOI18N

        Mnemonics.setLocalizedText(parameterLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.parameterLabel.text")); // NOI18N

        parameterTextArea.setEditable(false);
        parameterTextArea.setColumns(20);
        parameterTextArea.setLineWrap(true);
        parameterTextArea.setRows(3);
        parameterTextArea.setWrapStyleWord(true);
        parameterScrollPane.setViewportView(parameterTextArea);

        Mnemonics.setLocalizedText(detailDescriptionLabel, NbBundle.getMessage(BugReporter2TopComponent.class, "BugReporter2TopComponent.detailDescriptionLabel.text")); // NOI18N

        detailDescriptionTextArea.setEditable(false);
        detailDescriptionTextArea.setColumns(20);
        detailDescriptionTextArea.setLineWrap(true);
        detailDescriptionTextArea.setRows(3);
        detailDescriptionTextArea.setWrapStyleWord(true);
        detailDescriptionScrollPane.setViewportView(detailDescriptionTextArea);

        GroupLayout errorDetailsPanelLayout = new GroupLayout(errorDetailsPanel);
        errorDetailsPanel.setLayout(errorDetailsPanelLayout);
        errorDetailsPanelLayout.setHorizontalGroup(
            errorDetailsPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, errorDetailsPanelLayout.createSequentialGroup()
                    .addGroup(errorDetailsPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(moduleLabel)
                        .addComponent(detailDescriptionLabel)
                        .addComponent(parameterLabel))
                    .addGap(26, 26, 26)
                    .addGroup(errorDetailsPanelLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(moduleNameTextField)
                        .addComponent(parameterScrollPane, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)
                        .addComponent(detailDescriptionScrollPane, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                    .addContainerGap())
        );
        errorDetailsPanelLayout.setVerticalGroup(
            errorDetailsPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(errorDetailsPanelLayout.createSequentialGroup()
                    .addGroup(errorDetailsPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(moduleLabel)
                        .addComponent(moduleNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(errorDetailsPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(parameterLabel)
                        .addComponent(parameterScrollPane, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(errorDetailsPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(detailDescriptionLabel)
                        .addComponent(detailDescriptionScrollPane, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE))
                    .addGap(0, 0, 0))
        );

        GroupLayout fdbPanelLayout = new GroupLayout(fdbPanel);
        fdbPanel.setLayout(fdbPanelLayout);
        fdbPanelLayout.setHorizontalGroup(
            fdbPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(fdbPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(fdbPanelLayout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(viewInactiveComboBox)
                        .addComponent(errorStatisticsScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(errorLogScrollPane, GroupLayout.PREFERRED_SIZE, 634, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(fdbPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(typeInfoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(errorDetailsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        fdbPanelLayout.setVerticalGroup(
            fdbPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(fdbPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(fdbPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(fdbPanelLayout.createSequentialGroup()
                            .addComponent(errorStatisticsScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(viewInactiveComboBox)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(errorLogScrollPane, GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE))
                        .addGroup(fdbPanelLayout.createSequentialGroup()
                            .addComponent(typeInfoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(errorDetailsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addContainerGap())
        );

        // This tab title is read directly from the package's Bundle resource and not through
        // NbBundle.getMessage.
        tabbedPane.addTab(NbBundle.getBundle("de/braveto/bpng/client/bugreporter/gui/Bundle").getString("BugReporter2TopComponent.fdbPanel.TabConstraints.tabTitle"), fdbPanel); // NOI18N

        GroupLayout contentPaneLayout = new GroupLayout(contentPane);
        contentPane.setLayout(contentPaneLayout);
        contentPaneLayout.setHorizontalGroup(
            contentPaneLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(deviceTimeToolbar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(contentPaneLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(contentPaneLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(bottomButtonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        contentPaneLayout.setVerticalGroup(
            contentPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(contentPaneLayout.createSequentialGroup()
                    .addComponent(deviceTimeToolbar, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(bottomButtonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0))
        );

        // The content sits in a scroll pane, so the 730x582 preferred size stays reachable in
        // smaller windows.
        contentScrollPane.setViewportView(contentPane);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(contentScrollPane, GroupLayout.DEFAULT_SIZE, 1030, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(contentScrollPane, GroupLayout.DEFAULT_SIZE, 921, Short.MAX_VALUE)
        );

    }

    private void viewInactiveComboBoxActionPerformed( final ActionEvent evt ) {
        // errorStatisticsTableModel is null until initMainTable has run, so calls from the
        // completion event before then do nothing.
        if ( errorStatisticsTableModel != null ) {
            // The check box means "view inactive too": when it is unchecked, the model shows only
            // active entries.
            errorStatisticsTableModel.setDisplayOnlyActive( !viewInactiveComboBox.isSelected() );
            // The statistics model stays visible when inactive entries are requested or active
            // ones exist; otherwise the "no active error" model takes its place.
            setBugReporterNoActiveFailures( viewInactiveComboBox.isSelected()
                                            || errorStatisticsTableModel.hasActiveEntries() );

            // Selecting row 0 triggers StatisticTableSelectionListener, which fills the error log
            // and the info fields. With no rows, the old error log and details are cleared by hand
            // instead.
            if ( errorStatisticsTableModel.getRowCount() > 0 ) {
                errorStatisticsTable.setRowSelectionInterval( 0, 0 );
            } else {
                // no failures to show - clean up
                if ( currentErrorLogModel != null ) {
                    currentErrorLogModel.clear();
                }

                clearDetailsFields();
            }
        }
    }

    /**
     * SaveBugreport->Options->Save->
     *
     * Shows the options dialog, writes the error description to a temp file
     * and starts the full bugreport download in the selected mode.
     *
     * @param evt the ActionEvent containing the details
     */
    private void saveBugreportButtonActionPerformed( final ActionEvent evt ) {
        // Online, the connection must be prepared first; if that fails, the save is dropped
        // without showing the dialog.
        if ( ( connectionObserver != null ) &&
             !connectionObserver.prepareConnectionForMiscellaneous( NbBundle.getMessage( BugReporter2TopComponent.class,
                             "BugReporter2TopComponent.failedDownloadBR.text" ) ) ) {
            // exit on error
            return;
        }

        final BugReporterController.BugReportMode mode;
        // Full bugreports go to the file chosen in the dialog, never to a temp file.
        final boolean writeToTempFile = false;

        setOpaque( true );

        bugreporterOptionsDialog.pack();
        // The modal dialog makes setVisible(true) block until okButtonActionPerformed or
        // abortButtonActionPerformed hides it, or the user closes it.
        bugreporterOptionsDialog.setModal( true );

        // Reset before each showing, so closing or aborting the dialog never starts a download.
        optionsDialogReturnValueOK = false;

        bugreporterOptionsDialog.setLocationRelativeTo( JOptionPane.getFrameForComponent( this ) );

        final String sn = controller.getDeviceSN();

        // A known serial number is prefilled in plain font, so it counts as user content for
        // storing and saving.
        if ( ( sn != null ) && ( !sn.isEmpty() ) ) {
            setTextAndFontToJTextComponent( loggerSNTextField, DEFAULT, sn );
        }

        bugreporterOptionsDialog.setVisible( true );

        // user confirmed the options dialog and chose an output file
        if ( optionsDialogReturnValueOK ) {
            // Write error description to a file
            try {

                // The form text is written to "BrDescFile" plus the client's IP in the system temp
                // directory, overwriting any earlier file for the same IP. A write error is
                // printed and the download continues anyway.
                final String descriptionText = getErrorDesciption();

                // Parameters for the file
                final String descFilePath = System.getProperty( "java.io.tmpdir" ) + "/" + "BrDescFile" +
                                      bpngClient.getIp();
                final FileWriter descFile = new FileWriter( descFilePath );

                // Closing the BufferedWriter also closes the FileWriter it wraps.
                try (final BufferedWriter buf = new BufferedWriter( descFile )) {
                    buf.write( descriptionText );
                }
            } catch ( final IOException ex ) {
                Exceptions.printStackTrace( ex );
            }

            // evaluate selected download option
            if ( withoutTracesRadionButton.isSelected() ) {
                // Maps the selected radio button to a full download mode: no traces, all traces,
                // or traces within a time span.
                mode = BugReporterController.BugReportMode.BUGREPORT_FULL_WO_TRACES_MODE;
            } else if ( withAllTracesRadionButton.isSelected() ) {
                mode = BugReporterController.BugReportMode.BUGREPORT_FULL_ALL_TRACES_MODE;
            } else if ( withTimeSpanTracesRadionButton.isSelected() ) {
                mode = BugReporterController.BugReportMode.BUGREPORT_FULL_TIMESPAN_TRACES_MODE;
            } else {
                // error - mode must be selected at this point
                mode = null;
            }

            // start download in selected mode
            if ( mode == BugReporterController.BugReportMode.BUGREPORT_FULL_TIMESPAN_TRACES_MODE ) {
                // get the from- / to timestamp and start the download
                final TimeSpan ts = timeSpanCtrlPanel.getCurrentTimeSpanEntry();

                // Only time span mode passes real start and end times; okButtonActionPerformed
                // already checked this entry before closing the dialog.
                manageBugReportDownload( mode, writeToTempFile, ts.getStartTime(), ts.getEndTime() );
            } else {
                manageBugReportDownload( mode, writeToTempFile, 0, 0 );
            }
        }
    }

    /**
     * Reloads the fault databases into a temp file.
     *
     * @param evt the ActionEvent containing the details
     */
    private void refreshButtonActionPerformed( final ActionEvent evt ) {
        // Refresh needs a prepared connection online, just like saving, and gives up quietly when
        // preparation fails.
        if ( ( connectionObserver != null ) &&
             !connectionObserver.prepareConnectionForMiscellaneous( NbBundle.getMessage( BugReporter2TopComponent.class,
                             "BugReporter2TopComponent.failedRefreshBR.text" ) ) ) {
            // exit on error
            return;
        }

        setCursor( Utilities.createProgressCursor( this ) );

        // Reloads the databases into a temp file; its completion event rebuilds the tables through
        // initMainTable.
        manageBugReportDownload( BugReporterController.BugReportMode.BUGREPORT_FDB_RDB_MODE, true, 0, 0 );
    }

    private void resetErrorMemoryButtonActionPerformed( final ActionEvent evt ) {

        // confirmation required
        final Object answer = Dialoger.ask( NbBundle.getMessage( BugReporter2TopComponent.class,
                                                   "BugReporter2TopComponent.deleteBugreport.confirmMessage" ),
                                          NbBundle.getMessage( BugReporter2TopComponent.class,
                                                               "BugReporter2TopComponent.deleteBugreport.confirmQuestion" ) );

        // abort if not confirmed
        if ( answer.equals( NotifyDescriptor.NO_OPTION ) ) {
            // Only an explicit NO_OPTION cancels; any other answer goes on.
            return;
        }

        // Run the request in a separate non EDT thread
        new Thread( () -> {
            // reset fault memories
            controller.clearFaultMem();
        }, "clearFaultMem" ).start();
    }

    private void rdbViewerButtonActionPerformed( final ActionEvent evt ) {
        // Opens one ExpertPanel per device of the working unit, each on that device's RDB path.
        for (OnlineLoggerInfo device : bpngClient.getWorkingUnit()) {
            new ExpertPanel(controller.getRdbPath(device), Lookup.getDefault()).createAndShowGUI(this);
        }
    }

    private void logViewerButtonActionPerformed( final ActionEvent evt ) {
        // Opens one ClientLogPanel per device, titled with the device name and fed that device's
        // client log paths.
        for (OnlineLoggerInfo device : bpngClient.getWorkingUnit()) {
            new ClientLogPanel(controller.getClientLogPaths(device), controller).createAndShowGUI(device.name);
        }
    }

    private void withTimeSpanTracesRadionButtonStateChanged( final ChangeEvent evt ) {
        // Keeps the time span panel usable only while its option is selected.
        timeSpanCtrlPanel.setEnabled( withTimeSpanTracesRadionButton.isSelected() );

    }

    private void abortButtonActionPerformed( final ActionEvent evt ) {
        // Even an abort stores the entered values, so loadLastButton can restore them later.
        // optionsDialogReturnValueOK stays false, so no download follows.
        storeErrorDetails();
        bugreporterOptionsDialog.setVisible( false );
    }

    private void okButtonActionPerformed( final ActionEvent evt ) {
        // when time mode selected check for valid time span
        if ( withTimeSpanTracesRadionButton.isSelected() && !timeSpanCtrlPanel.checkCurrentTimeSpanEntry() ) {
            return;
        }

        storeErrorDetails();

        // abort on cancel
        if ( !letUserChooseOutdir() ) {
            return;
        }

        // Set only after a path has been stored in outFullpath, so
        // saveBugreportButtonActionPerformed downloads only with a valid target.
        optionsDialogReturnValueOK = true;
        bugreporterOptionsDialog.setVisible( false );
    }

    private void shortDescriptionTextFieldFocusGained( final FocusEvent evt ) {
        // On focus, a field that shows its placeholder (italic or empty) is cleared and switched
        // to the plain font, so typing produces user content. Real content is left as it is.
        if ( hasJTextComponentValidContent( shortDescriptionTextField ) ) {
            return;
        }

        setTextAndFontToJTextComponent( shortDescriptionTextField, DEFAULT, "" );
    }

    private void shortDescriptionTextFieldFocusLost( final FocusEvent evt ) {
        // focus lost, so show placeholder!
        if ( hasJTextComponentValidContent( shortDescriptionTextField ) ) {
            return;
        }

        // The restored placeholder for the short description comes from a different bundle key
        // than the one set in initComponents.
        final String text = NbBundle.getMessage( BugReporter2TopComponent.class,
                                           "BugReporter2TopComponent.shortDescTextFieldFocusLost.text" );

        setTextAndFontAndForeGroundToJTextComponent( shortDescriptionTextField, DEFAULT_CURSIVE, text, Color.BLACK );
    }

    private void shortDescriptionTextFieldKeyReleased( final KeyEvent evt ) {
        // enable button
        okButton.setEnabled( validateErrorDescription() );
    }

    private void companyTextFieldFocusGained( final FocusEvent evt ) {
        if ( hasJTextComponentValidContent( companyTextField ) ) {
            return;
        }

        setTextAndFontToJTextComponent( companyTextField, DEFAULT, "" );
    }

    private void companyTextFieldFocusLost( final FocusEvent evt ) {
        if ( hasJTextComponentValidContent( companyTextField ) ) {
            return;
        }

        final String text = NbBundle.getMessage( BugReporter2TopComponent.class,
                                           "BugReporter2TopComponent.companyTextField.text" );

        setTextAndFontAndForeGroundToJTextComponent( companyTextField, DEFAULT_CURSIVE, text, Color.BLACK );
    }

    private void companyTextFieldKeyReleased( final KeyEvent evt ) {
        // enable button
        okButton.setEnabled( validateErrorDescription() );
    }

    private void customerNameTextFieldFocusGained( final FocusEvent evt ) {
        if ( hasJTextComponentValidContent( customerNameTextField ) ) {
            return;
        }

        setTextAndFontToJTextComponent( customerNameTextField, DEFAULT, "" );
    }

    private void customerNameTextFieldFocusLost( final FocusEvent evt ) {
        if ( hasJTextComponentValidContent( customerNameTextField ) ) {
            return;
        }

        final String text = NbBundle.getMessage( BugReporter2TopComponent.class,
                                           "BugReporter2TopComponent.customerNameTextField.text" );

        setTextAndFontAndForeGroundToJTextComponent( customerNameTextField, DEFAULT_CURSIVE, text, Color.BLACK );
    }

    private void customerNameTextFieldKeyReleased( final KeyEvent evt ) {
        // enable button
        okButton.setEnabled( validateErrorDescription() );
    }

    private void loggerSNTextFieldFocusGained( final FocusEvent evt ) {
        // Same placeholder handling as the mandatory fields, but the serial number takes no part
        // in validation.
        if ( hasJTextComponentValidContent( loggerSNTextField ) ) {
            return;
        }

        setTextAndFontToJTextComponent( loggerSNTextField, DEFAULT, "" );
    }

    private void loggerSNTextFieldFocusLost( final FocusEvent evt ) {
        if ( hasJTextComponentValidContent( loggerSNTextField ) ) {
            return;
        }

        final String text = NbBundle.getMessage( BugReporter2TopComponent.class,
                                           "BugReporter2TopComponent.loggerSNTextField.text" );

        setTextAndFontAndForeGroundToJTextComponent( loggerSNTextField, DEFAULT_CURSIVE, text, Color.BLACK );
    }

    private void lastStepsTextFieldFocusGained( final FocusEvent evt ) {
        if ( hasJTextComponentValidContent( lastStepsTextField ) ) {
            return;
        }

        setTextAndFontToJTextComponent( lastStepsTextField, DEFAULT, "" );
    }

    private void lastStepsTextFieldFocusLost( final FocusEvent evt ) {
        if ( hasJTextComponentValidContent( lastStepsTextField ) ) {
            return;
        }

        final String text = NbBundle.getMessage( BugReporter2TopComponent.class,
                                           "BugReporter2TopComponent.lastStepsTextField.text" );

        setTextAndFontAndForeGroundToJTextComponent( lastStepsTextField, DEFAULT_CURSIVE, text, Color.BLACK );
    }

    private void lastStepsTextFieldKeyPressed( final KeyEvent evt ) {
        // Tab presses are consumed here; lastStepsTextFieldKeyTyped performs the focus move
        // instead.
        final char c = evt.getKeyChar();

        if ( c == '\t' ) {
            // Tab character, get the key event.
            evt.consume();
        }
    }

    private void lastStepsTextFieldKeyTyped( final KeyEvent evt ) {
        final char c = evt.getKeyChar();

        // Only Tab is handled; all other typed characters go into the text.
        if ( c != '\t' ) {
            return;
        }

        // it's a TAB character!
        if ( evt.isShiftDown() ) {
            // Shift+TAB - go to field before
            loggerSNTextField.requestFocus();
        } else {
            // TAB, go to field after
            exactDescriptionTextArea.requestFocus();
        }
    }

    private void exactDescriptionTextAreaFocusGained( final FocusEvent evt ) {
        if ( hasJTextComponentValidContent( exactDescriptionTextArea ) ) {
            return;
        }

        setTextAndFontToJTextComponent( exactDescriptionTextArea, DEFAULT, "" );
    }

    private void exactDescriptionTextAreaFocusLost( final FocusEvent evt ) {
        if ( hasJTextComponentValidContent( exactDescriptionTextArea ) ) {
            return;
        }

        final String text = NbBundle.getMessage( BugReporter2TopComponent.class,
                                           "BugReporter2TopComponent.exactDescTextArea.text" );

        setTextAndFontAndForeGroundToJTextComponent( exactDescriptionTextArea, DEFAULT_CURSIVE, text, Color.BLACK );
    }

    private void exactDescriptionTextAreaKeyPressed( final KeyEvent evt ) {
        // Tab presses are consumed here as well; exactDescriptionTextAreaKeyTyped moves the focus.
        final char c = evt.getKeyChar();

        if ( c == '\t' ) {
            // Tab character, get the key event.
            evt.consume();
        }
    }

    private void exactDescriptionTextAreaKeyReleased( final KeyEvent evt ) {
        // enable button
        okButton.setEnabled( validateErrorDescription() );
    }

    private void exactDescriptionTextAreaKeyTyped( final KeyEvent evt ) {
        final char c = evt.getKeyChar();

        if ( c != '\t' ) {
            return;
        }

        // it's a TAB character!
        if ( evt.isShiftDown() ) {
            // Shift+TAB - go to field before
            lastStepsTextField.requestFocus();
        } else {
            // TAB, go to field after
            errorTimeStampTextField.requestFocus();
        }
    }

    private void errorTimeStampTextFieldFocusGained( final FocusEvent evt ) {
        if ( hasJTextComponentValidContent( errorTimeStampTextField ) ) {
            return;
        }

        setTextAndFontToJTextComponent( errorTimeStampTextField, DEFAULT, "" );
    }

    private void errorTimeStampTextFieldFocusLost( final FocusEvent evt ) {
        if ( hasJTextComponentValidContent( errorTimeStampTextField ) ) {
            return;
        }

        final String text = NbBundle.getMessage( BugReporter2TopComponent.class,
                                           "BugReporter2TopComponent.errorTimeStampTextField.text" );

        setTextAndFontAndForeGroundToJTextComponent( errorTimeStampTextField, DEFAULT_CURSIVE, text, Color.BLACK );
    }

    private void errorTimeStampTextFieldKeyReleased( final KeyEvent evt ) {
        // enable button
        okButton.setEnabled( validateErrorDescription() );
    }

    private void reproducibilityComboBoxActionPerformed( final ActionEvent evt ) {
        // enable button
        okButton.setEnabled( validateErrorDescription() );
    }

    private void loadLastButtonActionPerformed( final ActionEvent evt ) {
        // Restores the values cached by the last OK or abort.
        loadErrorDetails();
    }

    private void generateRandomValueButtonActionPerformed( final ActionEvent evt ) {
        // Expert-only helper that fills every mandatory field with fixed plain-font text, so the
        // form passes validation at once.
        setTextAndFontToJTextComponent( shortDescriptionTextField, DEFAULT, "Enhancement" );
        setTextAndFontToJTextComponent( companyTextField, DEFAULT, "EN-1" );
        setTextAndFontToJTextComponent( customerNameTextField, DEFAULT, "Max Mustermann" );

        // generate dummy data
        setTextAndFontToJTextComponent( lastStepsTextField, DEFAULT,
                                        BugReporter2TopComponent.PHRASES[(int) ( Math.random() * BugReporter2TopComponent.PHRASES.length )]
                                        + "- Erik Probe" );

        setTextAndFontToJTextComponent( exactDescriptionTextArea, DEFAULT, "Hier befindet sich eine Fehlerbeschreibung" );
        // The time stamp is the current local date and time as text, which is always longer than
        // the 3-character minimum.
        setTextAndFontToJTextComponent( errorTimeStampTextField, DEFAULT, new Date().toLocaleString() );

        // enable button
        okButton.setEnabled( validateErrorDescription() );
    }

    /**
     * Default recommended singleton getter for {@link TopComponent}.
     * @return singleton BugReporter2TopComponent instance
     */
    public static synchronized BugReporter2TopComponent getDefault() {
        // Synchronized lazy creation; the first call builds the instance through the private
        // constructor.
        if ( instance == null ) {
            instance = new BugReporter2TopComponent();
        }

        return instance;
    }

    /**
     * Recommended getter for opened {@link TopComponent} in the Nb Window Manager.
     *
     * @return current opened instance of a BugReport TC
     */
    public static synchronized BugReporter2TopComponent findInstance() {
        // Asks the window manager for the component registered under PREFERRED_ID. If it is
        // missing or of another type, a warning is logged and the singleton from getDefault is
        // returned.
        final TopComponent win = WindowManager.getDefault().findTopComponent( BugReporter2TopComponent.PREFERRED_ID );

        if ( win == null ) {
            Logger.getLogger( BugReporter2TopComponent.class.getName() ).warning(
                "Cannot find BugReporter2TopComponent component. It will not be located properly in the window system." );
            return BugReporter2TopComponent.getDefault();
        }

        if ( win instanceof BugReporter2TopComponent ) {
            return (BugReporter2TopComponent) win;
        }

        Logger.getLogger( BugReporter2TopComponent.class.getName() ).warning(
            "There seem to be multiple components with the 'BugReporter2TopComponent' ID. That is a potential source of errors and unexpected behavior." );

        return BugReporter2TopComponent.getDefault();
    }

    @Override
    public int getPersistenceType() {
        // Reports PERSISTENCE_NEVER to the window system, overriding the PERSISTENCE_ALWAYS in the
        // class annotation.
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
        // closeInProgress is cleared on every attempt, so only a confirmed forced close reaches
        // componentClosed with true. No running download means close at once. Otherwise YES aborts
        // the download and allows the close, and NO keeps the component open.
        closeInProgress = false;

        if ( canClose.get() ) {
            return true;
        }

        if ( JOptionPane.showConfirmDialog( this,
                                            NbBundle.getMessage( BugReporter2TopComponent.class,
                                                                 "BugReporter2TopComponent.closeInProgress.messageDialog.desc" ),
                                            NbBundle.getMessage( BugReporter2TopComponent.class,
                                                                 "BugReporter2TopComponent.closeInProgress.messageDialog.title" ),
                                            JOptionPane.YES_NO_OPTION,
                                            JOptionPane.WARNING_MESSAGE ) == JOptionPane.YES_OPTION ) {
            controller.abortDownload();
            closeInProgress = true;
            return true;
        }

        return false;
    }

    @Override
    public void componentClosed() {
        // Tear-down order: the controller is cleaned up and unhooked first, so no further events
        // arrive. Then the connection observer is released, the logger disconnected and the device
        // time thread stopped.
        controller.cleanUp();
        controller.removePropertyChangeListener( this );

        if ( connectionObserver != null ) {
            connectionObserver.cleanup();
        }

        if ( bpngClient != null ) {
            if ( closeInProgress ) {
                // a download was aborted - disconnect logger in a different Thread
                final Thread disconnectThread =
                    new Thread( () -> bpngClient.disconnectLogger(), "Bugreporter2TopComponent.disconnectThread" );
                // After a confirmed abort, the disconnect runs on its own thread, so the closing
                // thread does not wait for it.
                disconnectThread.start();
            } else {
                bpngClient.disconnectLogger();
            }
        }

        if ( deviceTimeToolbar != null ) {
            deviceTimeToolbar.stopThread();
        }
    }

    void writeProperties( final Properties p ) {
        // Saved state holds just the "version" property, and readProperties restores nothing from
        // it.
        p.setProperty( "version", "1.0" );
    }

    Object readProperties( final Properties p ) {
        final String version = p.getProperty( "version" );

        return this;
    }

    @Override
    protected String preferredID() {
        // Same id as the annotation and findInstance.
        return BugReporter2TopComponent.PREFERRED_ID;
    }

    /* ********************************************************************
     Helper functions
     ******************************************************************** */
    /**
     * Download the bugreport.
     *
     * Only in this method the real download is started! <p>
     *
     * If writeToTempFile is false, the output file chosen before with the
     * options dialog is used.
     *
     * @param bugReportMode the download mode
     * @param writeToTempFile true if download should go to a temp file or false for saving to the chosen file
     * @param startTime start of the timestamps range
     * @param endTime end of the timestamps range
     */
    public void manageBugReportDownload( final BugReporterController.BugReportMode bugReportMode,
                                         final boolean writeToTempFile,
                                         final long startTime,
                                         final long endTime ) {
        try {
            if ( writeToTempFile ) {
                // Temp targets get a fresh name built from "TmBp2" and ".zip". Any earlier choice
                // in outFullpath is overwritten, so a later save needs a new dialog choice.
                outFullpath = FileUtilities.getPathAndNameForTempfile( "TmBp2", ".zip" );
            }

            // check whether zip file was selected
            if ( outFullpath.isEmpty() ) {
                LOG.info( "User cancelled BugReport generation." );

                // remove busy icon
                setCursor( null );

                return;
            }

            // start the download in the given mode
            controller.downloadBugReport( bugReportMode, outFullpath, startTime, endTime );
        } catch ( final IOException ex ) {
            // IOExceptions from this block are passed to the central ErrorHandler.
            ErrorHandler.getDefault().handle( "manageBugReportDownload", ex );
        }
    }

    /**
     * Extracts and reads the data of an offline bugreport.
     */
    public void showOfflineBugReport() {
        try {
            // extract RDB directory from rdb.zip
            controller.extractRdbToTmp( controller.getFullpath() );

            // read log files for RDB trace window
            controller.readLogFiles( controller.getFullpath() );
        } catch ( final IOException ex ) {
            LOG.log( Level.INFO, "BugReporterTopComponent.showOfflineBugReport() ", ex );
            // A read failure is logged and reported in an RDB error dialog; the tables already
            // filled stay visible.
            JOptionPane.showMessageDialog( null,
                                           NbBundle.getMessage( BugReporterController.class,
                                                                "BugReporterController.rdbError.messageDialog.desc" ),
                                           NbBundle.getMessage( BugReporterController.class,
                                                                "BugReporterController.diskSpace.messageDialog.title" ),
                                           JOptionPane.ERROR_MESSAGE );
        } finally {
            // remove busy icon
            setCursor( null );

            ( (ExplorerTCCursorSetter) Lookup.getDefault().lookup( ExplorerTCCursorSetter.class ) ).
                setDefaultCursor();
        }
    }

    /**
     * Fills the type info fields with the description of the fault type
     * of the selected statistics entry.
     *
     * @param modelEntry the selected statistics entry
     */
    private void updateTypeInfoFields( final ErrorStatisticsTableModelEntry modelEntry ) {
        // Rows without statistics data, as in the "no active error" model, leave the info fields
        // unchanged.
        if ( modelEntry.getStatisticsEntry() == null ) {
            return;
        }

        final FaultDescriptionEntry descEntry =
            controller.getFaultDescriptionEntry( modelEntry.getStatisticsEntry().getFaultCode(),
                                                 modelEntry.getDevice() );
        // A fault code without a description, as when the fault type database could not be
        // read, leaves the fields unchanged as well.
        if ( descEntry == null ) {
            return;
        }

        // Shows the description data of the fault code, looked up per device because each device
        // may have its own fault type database.
        nameTextField.setText( descEntry.getName() );
        shortDescriptionTextArea.setText( descEntry.getShortDescription() );
        descriptionTextArea.setText( descEntry.getDescription() );
        // The device text shows the entry's display name; for non-TSL clients initMainTable hides
        // this field.
        deviceTextArea.setText( modelEntry.getDisplayName() );

        helpTextArea.setText( descEntry.getRemedy() );
    }

    /**
     * Shows module name, parameter and description of the selected
     * failure instance in the details fields.
     */
    private void updateDetailsFields( final FaultTableEntry faultTblEntry ) {
        // A missing fault instance leaves the detail fields unchanged.
        if ( faultTblEntry == null ) {
            return;
        }

        moduleNameTextField.setText( faultTblEntry.getModuleName() );
        parameterTextArea.setText( faultTblEntry.getParameter() );
        detailDescriptionTextArea.setText( faultTblEntry.getDescription() );
    }

    /**
     * Initializes the tables with the databases of all devices.
     *
     * Called for online and offline BR!
     */
    @SuppressWarnings("unchecked")
    private void initMainTable() {
        // Runs after each successful FDB/RDB download and once for offline data. It resolves the
        // base path, maps offline parts to devices, loads each device's databases, installs the
        // models, adds the selection listeners and selects the first statistics row.
        final boolean isTSL = bpngClient.isTSLClient();
        final boolean isOffline = !bpngClient.isRemoteConnection();
        String basepath = controller.getFullpath();

        if ( !isTSL ) {
            // Only TSL units hold several devices, so the device field is hidden for single
            // loggers.
            deviceTextArea.setVisible( false );
            deviceLabel.setVisible( false );
        }

        // A new statistics model is built on each call, so a refresh starts from an empty model
        // filled again per device.
        errorStatisticsTableModel = new ErrorStatisticsTableModel( !isTSL );

        if ( isTSL && !isOffline && basepath.endsWith( ".zip" ) ) {
            // Online TSL downloads are read from the folder form of the temp path: the ".zip" is
            // removed, so "/tmp/TmBp2x.zip" becomes "/tmp/TmBp2x".
            basepath = basepath.replace( ".zip", "" );
        }

        if ( isOffline ) {
            if ( isTSL ) {
                if ( bpngClient.getOfflinePath().toLowerCase().endsWith( ".zip" ) ) {
                    // A zipped TSL report is unpacked to a temp folder first, and that folder
                    // becomes the base path. A folder report is used in place.
                    basepath = ZipFileHandler.unZiptoTemp( bpngClient.getOfflinePath() ).getAbsolutePath();
                } else {
                    basepath = bpngClient.getOfflinePath();
                }

                // Stores the resolved base path in the controller, where showOfflineBugReport and
                // the database lookups read it.
                controller.setFullPath( basepath );
                // Pairs part archives, sorted by mainboard number, with the devices in iteration
                // order. Each device gets its number and part path. If there are more keys than
                // devices, or more devices than keys, the surplus is left unmatched.
                Iterator<OnlineLoggerInfo> devices = bpngClient.getWorkingUnit().iterator();

                // update offline parts
                for ( final MbnrLocalPartPair key : getKeysFromTSLOfflineBugreport() ) {
                    if ( devices.hasNext() ) {
                        OnlineLoggerInfo device = devices.next();
                        device.mbnr = Long.toString(key.getMbnr());
                        controller.addLocalOfflinePartPath( device, key.getLocalPartName() );
                    }
                }

            } else {
                Iterator<OnlineLoggerInfo> devices = bpngClient.getWorkingUnit().iterator();
                while (devices.hasNext()) {
                OnlineLoggerInfo next = devices.next();
                // Non-TSL offline devices all get the fixed ip and mbnr values shown here. Their
                // part path is the mbnr plus ".zip", for example "1234.zip".
                next.ip = "1.2.3.4";
                next.mbnr = "1234";

                controller.addLocalOfflinePartPath( next, next.getMbnr() + ".zip" );
                }

            }
        }
        // Populate table model
        for (OnlineLoggerInfo device : bpngClient.getWorkingUnit()) {
            // Each device adds its rows to the shared statistics model and may add access and
            // system log tabs.
            initDatabasesForDevice( device, basepath );
        }

        // Finish initializing table model
        errorStatisticsTable.setModel( errorStatisticsTableModel );
        // The error log starts empty until a statistics row is selected.
        errorLogTable.setModel( new ErrorLogTableModel( Collections.EMPTY_LIST ) );

        clearDetailsFields();

        // handle order of creating list selection listeners correct
        final ListSelectionListener statisticListener = new StatisticTableSelectionListener();
        // The statistics listener is installed before the error-log listener, and both exist
        // before row 0 is selected. That selection then fills the error log, whose own first-row
        // selection fills the detail fields.
        errorStatisticsTable.getSelectionModel().addListSelectionListener( statisticListener );

        final ListSelectionListener errorLogListener = new ErrorLogTableSelectionListener();
        errorLogTable.getSelectionModel().addListSelectionListener( errorLogListener );

        // by default select first entry
        if ( errorStatisticsTableModel.getRowCount() > 0 ) {
            // Column hiding is switched off only after the models are in place.
            errorStatisticsTable.setRowSelectionInterval( 0, 0 );
        }

        // disable column hiding
        disableColumnHidings();
    }

    /**
     * Disable column hiding as this is unwanted for the tables
     * used in the fault database.
     */
    private void disableColumnHidings() {
        // Both casts hold because initComponents creates both tables as ETable.
        disableColumnHiding( (ETable) errorLogTable );
        disableColumnHiding( (ETable) errorStatisticsTable );
    }

    /**
     * Disables column hiding for the given table.
     * @param table table for which column hiding should be disabled
     */
    private void disableColumnHiding( final ETable table ) {
        table.setColumnHidingAllowed( false );
    }

    /**
     * Initializes the common databases of the logger or TSL -
     * FDB, ADB, SDB.
     * @param device The device
     * @param basepath The base path in the filesystem
     * @throws MissingResourceException
     */
    private void initDatabasesForDevice( final OnlineLoggerInfo device, final String basepath )
            throws MissingResourceException {

        if (!bpngClient.isRemoteConnection()) {
            // Offline devices are named from the General.xml in their part archive. For non-TSL
            // clients getDeviceNameForKey returns "", so the name is cleared.
            device.name = getDeviceNameForKey( controller.getLocalZipPartForDevice( device));
        }

        // Try to initialize all needed databases
        try {
            // The fault database is required; if reading it fails, the catch below skips the
            // access and system databases for this device.
            initFDBTable( device, basepath );

            // The access and system databases are optional: initADBTable and initSDBTable return
            // false when their file is missing, and then no tab is added. A tab with the same
            // title is added only once, so refreshes do not duplicate tabs.
            if ( initADBTable( device, basepath ) ) {
                String tabTitle = createTabTitle( NbBundle.getMessage( BugReporter2TopComponent.class, "BugReporter2TopComponent.accessLogPanel.TabConstraints.tabTitle" ), device );

                if ( !existsTab( tabTitle ) ) {
                    tabbedPane.addTab( tabTitle,
                            new AccessDatabasePanelBuilder( accessDatabaseControllers.get( device ) ).build() );
                }
            }

            if ( initSDBTable( device, basepath ) ) {
                String tabTitle = createTabTitle( NbBundle.getMessage( BugReporter2TopComponent.class, "BugReporter2TopComponent.systemLogPanel.TabConstraints.tabTitle" ), device );

                if ( !existsTab( tabTitle ) ) {
                    tabbedPane.addTab( tabTitle,
                            new SystemDatabasePanelBuilder( systemDatabaseControllers.get( device ) ).build() );
                }
            }
        } catch ( IOException | URISyntaxException e ) {
            // Read errors go to the ErrorHandler; the other devices are still processed by the
            // loop in initMainTable.
            ErrorHandler.getDefault().handle( "readStatisticsFromFolder: error while reading: ", e );
        }

    }

    /**
     * Returns true if there would be an existing tab having the provided title
     * @param tabTitle The title of the tab
     * @return True if a tab already exists with the provided title or false if not.
     */
    private boolean existsTab( String tabTitle ) {
        boolean tabExists = false;

        final int totalTabs = tabbedPane.getTabCount();

        for ( int i = 0 ; i < totalTabs ; i++ ) {
            // The test uses contains, not equals. A plain prefix title such as "Access" therefore
            // also matches an existing "Access - name (mbnr)" tab.
            if (tabbedPane.getTitleAt( i ).contains( tabTitle ) ) {
                tabExists = true;
                break;
            }
        }

        return tabExists;
    }

    /**
     * Creates the tab title.
     * @param prefix The title prefix
     * @param device The device, whose name and mainboard number are added for TSL clients
     * @return The tab title
     */
    private String createTabTitle( final String prefix, final OnlineLoggerInfo device ) {
        if ( bpngClient.isTSLClient() ) {
            // TSL titles name the device, as "<prefix> - <name> (<mbnr>)", so every device gets
            // its own tab; single loggers use the bare prefix.
            return new StringBuilder( prefix ).append( " - " ).append( device.getName() ).append( " (" ).append( device.getMbnr() ).append( ")" ).toString();
        } else {
            return prefix;
        }
    }

    private void clearDetailsFields() {
        // Empties both the fault type info fields and the fault instance detail fields.
        nameTextField.setText( "" );
        shortDescriptionTextArea.setText( "" );
        descriptionTextArea.setText( "" );
        helpTextArea.setText( "" );
        deviceTextArea.setText( "" );

        moduleNameTextField.setText( "" );
        parameterTextArea.setText( "" );
        detailDescriptionTextArea.setText( "" );
    }

    /**
     * Validate all input fields except {@link #loggerSNTextField} and {@link #lastStepsTextField}.
     *
     * The company needs 2 characters, the other text fields need 3 characters; fields showing
     * the placeholder are invalid. Invalid non-placeholder content is shown in red.
     *
     * @return true if all mandatory fields have sensible values
     */
    private boolean validateErrorDescription() {
        // check short description
        if ( shortDescriptionTextField.getFont().isItalic() ||
             ( shortDescriptionTextField.getText().length() < 3 ) ) {
            missingDescriptionField.setText( NbBundle.getMessage( BugReporter2TopComponent.class,
                                                                  "BugReporter2TopComponent.shortDescTextField.missingText" ) );

            // Only real input is colored red; a placeholder keeps its black italic look and is
            // reported only through the message.
            if ( !shortDescriptionTextField.getFont().isItalic() ) {
                shortDescriptionTextField.setForeground( Color.RED );
            }

            return false;
        } else {
            // A passing field goes back to black, undoing any red from an earlier check.
            shortDescriptionTextField.setForeground( Color.BLACK );
        }

        // check company (Firma)
        if ( companyTextField.getFont().isItalic() ||
             ( companyTextField.getText().length() < 2 ) ) {
            missingDescriptionField.setText( NbBundle.getMessage( BugReporter2TopComponent.class,
                                                                  "BugReporter2TopComponent.companyTextField.missingText" ) );

            if ( !companyTextField.getFont().isItalic() ) {
                companyTextField.setForeground( Color.red );
            }

            return false;
        } else {
            companyTextField.setForeground( Color.BLACK );
        }

        // check customer name
        if ( customerNameTextField.getFont().isItalic() ||
             ( customerNameTextField.getText().length() < 3 ) ) {
            missingDescriptionField.setText( NbBundle.getMessage( BugReporter2TopComponent.class,
                                                                  "BugReporter2TopComponent.customerNameTextField.missingText" ) );

            if ( !customerNameTextField.getFont().isItalic() ) {
                customerNameTextField.setForeground( Color.red );
            }

            return false;
        } else {
            customerNameTextField.setForeground( Color.BLACK );
        }

        // check exact description
        if ( exactDescriptionTextArea.getFont().isItalic() ||
             ( exactDescriptionTextArea.getText().length() < 3 ) ) {
            missingDescriptionField.setText( NbBundle.getMessage( BugReporter2TopComponent.class,
                                                                  "BugReporter2TopComponent.exactDescTextArea.missingText" ) );

            if ( !exactDescriptionTextArea.getFont().isItalic() ) {
                exactDescriptionTextArea.setForeground( Color.red );
            }

            return false;
        } else {
            exactDescriptionTextArea.setForeground( Color.BLACK );
        }

        // check error time stamp
        if ( errorTimeStampTextField.getFont().isItalic() ||
             ( errorTimeStampTextField.getText().length() < 3 ) ) {
            missingDescriptionField.setText( NbBundle.getMessage( BugReporter2TopComponent.class,
                                                                  "BugReporter2TopComponent.errorTimeStampTextField.missingText" ) );

            if ( !errorTimeStampTextField.getFont().isItalic() ) {
                errorTimeStampTextField.setForeground( Color.red );
            }

            return false;
        } else {
            errorTimeStampTextField.setForeground( Color.BLACK );
        }

        // check if an item of the combo box is selected
        if ( reproducibilityComboBox.getSelectedIndex() == -1 ) {
            missingDescriptionField.setText( NbBundle.getMessage( BugReporter2TopComponent.class,
                                                                  "BugReporter2TopComponent.reproducibilityComboBox.missingText" ) );

            return false;
        } else {
            // All fields passed, so the message is cleared.
            missingDescriptionField.setText( "" );
        }

        return true;
    }

    /**
     * Returns {@link String} with the newest error description
     *
     * @return String with error description
     */
    private String getErrorDesciption() {
        // Joins the labeled sections, each label on its own line followed by a blank line. Fields
        // are read as shown, so an optional field still in its placeholder state contributes the
        // placeholder text.
        return "Short description:" + "\n"
               + shortDescriptionTextField.getText() + "\n\n"

               + "Company:" + "\n"
                   + companyTextField.getText() + "\n\n"

                       + "Customer name and contact:" + "\n"
                           + customerNameTextField.getText() + "\n\n"

                               + "Logger S/N:" + "\n"
                                   + loggerSNTextField.getText() + "\n\n"

                                       + "Last steps before error:" + "\n"
                                           + lastStepsTextField.getText() + "\n\n"

                                               + "Detailed error description:" + "\n"
                                                   + exactDescriptionTextArea.getText() + "\n\n"

                                                       + "Fehlerzeitpunkt:" + "\n"
                                                           + errorTimeStampTextField.getText() + "\n\n"

                                                               + "Reproducibility:" + "\n"
                                                                   + reproducibilityComboBox.getSelectedItem();
    }

    /**
     * Checks if {@link JTextComponent} has valid content, e.g. text and no cursive
     * font
     * @param component {@link JTextComponent} to check
     * @return true if component has valid data for input, otherwise false
     */
    private boolean hasJTextComponentValidContent( final JTextComponent component ) {
        // Valid means plain font and non-empty text. Italic text, or an empty plain field, counts
        // as no content.
        return !( component.getFont().isItalic() || component.getText().isEmpty() );
    }

    /**
     * Set text and font of provided {@link JTextComponent}
     * @param target {@link JTextComponent} to configure
     * @param newFont {@link Font} to set
     * @param text The {@link String} as text to set
     */
    private void setTextAndFontToJTextComponent( final JTextComponent target, final Font newFont,
                                                 final String text ) {
        // Passing null keeps the current foreground, which may still be red from validation.
        setTextAndFontAndForeGroundToJTextComponent( target, newFont, text, null );
    }

    /**
     * Set text, font and foreground of provided {@link JTextComponent}
     * @param target {@link JTextComponent} to configure
     * @param newFont {@link Font} to set
     * @param text The {@link String} as text to set
     * @param foreground The {@link Color} of the component, not changed if null
     */
    private void setTextAndFontAndForeGroundToJTextComponent( final JTextComponent target, final Font newFont,
                                                              final String text,
                                                              final Color foreground ) {
        // The font is set along with the text, because the font is what marks placeholder versus
        // user content.
        target.setText( text );
        target.setFont( newFont );

        if ( foreground != null ) {
            target.setForeground( foreground );
        }

    }

    /**
     * Store error details
     */
    private void storeErrorDetails() {
        // Only fields in plain font overwrite their cached value; a field showing its placeholder
        // keeps the previously stored one.
        if ( !shortDescriptionTextField.getFont().isItalic() ) {
            shortDesc = shortDescriptionTextField.getText();
        }

        if ( !companyTextField.getFont().isItalic() ) {
            company = companyTextField.getText();
        }

        if ( !customerNameTextField.getFont().isItalic() ) {
            customer = customerNameTextField.getText();
        }

        if ( !loggerSNTextField.getFont().isItalic() ) {
            loggerSN = loggerSNTextField.getText();
        }

        if ( !lastStepsTextField.getFont().isItalic() ) {
            lastSteps = lastStepsTextField.getText();
        }

        if ( !exactDescriptionTextArea.getFont().isItalic() ) {
            exactDesc = exactDescriptionTextArea.getText();
        }

        if ( !errorTimeStampTextField.getFont().isItalic() ) {
            errorTimeStamp = errorTimeStampTextField.getText();
        }

        // The reproducibility choice is stored every time, as the combo box has no placeholder
        // state.
        reproducability = (String) reproducibilityComboBox.getSelectedItem();
    }

    /**
     * Restores the last stored error details
     */
    private void loadErrorDetails() {
        // Restores every non-null cached value in plain font, so it counts as user input.
        if ( shortDesc != null ) {
            setTextAndFontToJTextComponent( shortDescriptionTextField, DEFAULT, shortDesc );
        }

        if ( company != null ) {
            setTextAndFontToJTextComponent( companyTextField, DEFAULT, company );
        }

        if ( customer != null ) {
            setTextAndFontToJTextComponent( customerNameTextField, DEFAULT, customer );
        }

        if ( loggerSN != null ) {
            setTextAndFontToJTextComponent( loggerSNTextField, DEFAULT, loggerSN );
        }

        if ( lastSteps != null ) {
            setTextAndFontToJTextComponent( lastStepsTextField, DEFAULT, lastSteps );
        }

        if ( exactDesc != null ) {
            setTextAndFontToJTextComponent( exactDescriptionTextArea, DEFAULT, exactDesc );
        }

        if ( errorTimeStamp != null ) {
            setTextAndFontToJTextComponent( errorTimeStampTextField, DEFAULT, errorTimeStamp );
        }

        if ( reproducability != null ) {
            reproducibilityComboBox.setSelectedItem( reproducability );
        }

        // Recolors the fields and updates the message; the OK button's enabled state is not
        // changed here.
        validateErrorDescription();
    }

    /**
     * Looks up the mainboard number for the given IP. Online the NetworkAdmin is asked,
     * offline the sysinfo.txt of the matching part of the bugreport is read.
     *
     * @param ip Devices IP
     * @return MB serial number of mainboard to the given IP, <code>0</code> if not found online
     * or <code>-1</code> if not found offline.
     *
     * @see NetworkAdmin#getMbnrForIp(java.lang.String)
     */
    private long getMainboardNrForIp( final String ip ) {
        // Online, NetworkAdmin answers with "NOT FOUND" when it has no mainboard number, and this
        // method then returns 0. Long.valueOf throws NumberFormatException for a non-numeric
        // answer, which checkBugreporterEntryAndAddDeviceEntry catches.
        if ( bpngClient.isRemoteConnection() ) {
            final String mbnr = NetworkAdmin.getInstance().getMbnrForIp( ip );

            if ( !mbnr.equals( "NOT FOUND" ) ) {
                return Long.valueOf( mbnr );
            }

            return 0;
        }
        else {
            try {
                File report = new File(controller.getFullpath());
                // Offline lookup works only on an unpacked folder; a file path gives -1.
                if (!report.isDirectory()) {
                    return -1;
                }
                for (File f : report.listFiles()) {
                    // The first file whose name contains the IP is used: its "sysinfo.txt" entry
                    // is copied to a temp file, read as a config file, and its "mb SN" value
                    // returned with -1 as default. No other file is consulted after that.
                    if (f.getName().contains(ip)) {
                        File temp = File.createTempFile("sysinfo", ".txt");
                        OutputStream out = new FileOutputStream( temp );

                        FileInputStream fin = new FileInputStream(f);
                        BufferedInputStream bin = new BufferedInputStream(fin);
                        ZipInputStream zin = new ZipInputStream(bin);

                        int len;
                        ZipEntry ze;
                        while((ze = zin.getNextEntry()) != null) {
                            if(ze.getName().contains("sysinfo.txt")) {
                                byte[] buffer = new byte[8192];
                                while ((len = zin.read(buffer)) != -1) {
                                    out.write(buffer, 0, len);
                                }
                                out.close();
                                break;
                            }
                        }
                        ConfigContainer container = new ConfigContainer();
                        container.readConfigFile(temp.getAbsolutePath(), true);
                        return container.getIntegerProperty("", "mb SN", -1);
                    }
                }
            } catch (IOException iEx) {
                LOG.severe( "BugReporter2TopComponent.get(offline):  IOException " );
            }

        }

        // Also reached when no file name contains the IP or reading failed.
        return -1;
    }

    private String getDeviceNameForKey(String key) {
        // Device names exist only for TSL parts; single loggers get "".
        if (!bpngClient.isTSLClient()) {
            return "";
        }
        try {
            File[] files = new File(controller.getFullpath()).listFiles();

            for (File f : files) {
                // The first file under the full path whose name contains the key is opened as a
                // zip. A missing "etc/General.xml" in it yields "".
                if (f.getName().contains(key)) {
                    ZipFile zipFile = new ZipFile(f);
                    ZipEntry entry = zipFile.getEntry("etc/General.xml");
                    if (entry == null) {
                        return "";
                    }
                    BufferedInputStream bin = new BufferedInputStream(zipFile.getInputStream(entry));

                    File temp = File.createTempFile("general", ".xml");
                    OutputStream out = new FileOutputStream( temp );
                    try {

                        int len;
                        byte[] buffer = new byte[8192];

                        while ((len = bin.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        // Flushed before parsing, so parseGeneralXMLForName reads the complete
                        // copy through its own stream.
                        out.flush();

                        return parseGeneralXMLForName(temp);
                    }
                    finally {
                        // Closing happens after parsing has returned its result.
                        out.close();
                    }
                }

            }
        } catch (IOException iEx) {
            LOG.severe( "BugReporter2TopComponent.get(offline):  IOException " );
        }

        return "";
    }

    /**
     * Parses the General.xml which contains the name of the device.
     * @param generalXML The File object of the General.xml
     * @return The name of the device
     */
    private String parseGeneralXMLForName( File generalXML ) {
        // Returns the text of the first "name" element that directly holds characters, so
        // "<name>Unit A</name>" gives "Unit A". A "name" element that starts with a child element
        // is passed over and the search continues. Any parse or read error yields "".
        if (generalXML == null) {
            return "";
        }

        try ( InputStream in = new FileInputStream( generalXML ) ) {
            // First create a new XMLInputFactory
            final XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            // do not resolve external entities
            inputFactory.setProperty( XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE );
            // Setup a new eventReader
            XMLEventReader eventReader = inputFactory.createXMLEventReader( in );

            // read the XML document
            while ( eventReader.hasNext() ) {
                XMLEvent event = eventReader.nextEvent();

                if (event.isStartElement() ) {
                    StartElement startElement = event.asStartElement();

                    if ( startElement.getName().getLocalPart().equals("name") ) {
                        if (!eventReader.hasNext())
                            break;

                        event = eventReader.nextEvent();

                        if ( event.isCharacters() ) {
                            return event.asCharacters().getData();
                        }
                    }
                }
            }

        } catch ( IOException | XMLStreamException | FactoryConfigurationError ex ) {
            LOG.log( Level.INFO, "BugReporterTopComponent.get(offline) failed parsing general xml", ex );
        }

        return "";
    }

    /**
     * Fills the {@link #errorLogTable} with the failure instances of the
     * fault code of the given statistics entry.
     *
     * @param modelEntry the selected statistics entry
     */
    private void updateErrorLogTable( final ErrorStatisticsTableModelEntry modelEntry ) {
        // Rows without statistics data leave the error log as it is.
        if ( modelEntry.getStatisticsEntry() == null ) {
            return;
        }

        // Update faultTblEntry for connected device
        if (fdbMap.containsKey(modelEntry.getDevice())) {
            List<FaultTableEntry> resultEntries = fdbMap.get(modelEntry.getDevice()).getFaultTblEntriesForFaultCode(
                    modelEntry.getStatisticsEntry().getFaultCode());

            // The model is stored in currentErrorLogModel as well, because
            // ErrorLogTableSelectionListener reads the selected entry from it.
            currentErrorLogModel = new ErrorLogTableModel( resultEntries );
            errorLogTable.setModel( currentErrorLogModel );

            if ( !resultEntries.isEmpty() ) {
                // Selecting the first instance fills the detail fields; an empty result leaves
                // them as they were.
                errorLogTable.setRowSelectionInterval( 0, 0 );
            }
        }
    }

    /**
     * Gets all keys from the offline bugreport of the working unit.
     *
     * @return A (sorted) {@link List} of found keys in the offline bugreport.
     */
    private List<MbnrLocalPartPair> getKeysFromTSLOfflineBugreport() {
        // Collects (mainboard number, part path) pairs for every ".zip" entry at any depth in an
        // archive, or among a folder's direct children. The set drops pairs that are equal under
        // MbnrLocalPartPair's equals, and the result is sorted by mainboard number.
        Set<MbnrLocalPartPair> keys = new HashSet<>();
        ZipFile zip;
        ZipEntry zipEntry;
        String zipEntryName;
        Enumeration e;
        String name;
        // The ".zip" check on the offline file is case-sensitive here, unlike the one in
        // get(File).
        final boolean isZIP = bpngClient.getWorkingUnit().getOfflineFile().getName().endsWith( ".zip" );

        try {
            if ( isZIP ) {
                zip = new ZipFile( bpngClient.getWorkingUnit().getOfflineFile() );
                e = zip.entries();

                while ( e.hasMoreElements() ) {
                    zipEntry = (ZipEntry) e.nextElement();
                    zipEntryName = zipEntry.getName();

                    if ( zipEntry.isDirectory() ) {
                        zipEntryName = zipEntryName.substring( 0, zipEntryName.length() - 1 );
                    }

                    if ( zipEntryName.endsWith( ".zip" ) ) {
                        // The full entry name, including its folder path, becomes the local part
                        // name.
                        checkBugreporterEntryAndAddDeviceEntry( zipEntryName, keys );
                    }
                }
            } else {
                final File[] listFiles = bpngClient.getWorkingUnit().getOfflineFile().listFiles();

                for ( int i = 0; i < listFiles.length; i++ ) {
                    name = listFiles[i].getName();

                    if ( name.endsWith( ".zip" ) ) {
                        checkBugreporterEntryAndAddDeviceEntry( name, keys );
                    }

                }
            }

        } catch ( final IOException iEx ) {
            // A read failure is logged, and the keys found so far are still returned.
            BugReporter2TopComponent.LOG.severe( "BugReporter2TopComponent.get(offline):  IOException " );
        }

        final List<MbnrLocalPartPair> retVal = new ArrayList<>( keys );
        Collections.sort( retVal, MbnrLocalPartPair.getSortByMbnrCompoarator() );

        return retVal;

    }

    /**
     * Gets the key of a bugreport archive out of the zip entry name.
     *
     * @param zipEntryName zipEntry name which needs to be parsed in order to get
     * the key.
     *
     * @return The key of the zip entry name or <code>null</code> if the entry
     * should be skipped.
     */
    private static String getZipKey( final String zipEntryName ) {
        // The key is the text before the first ".zip". A "_<n>" suffix is decoded with
        // Integer.decode: n above 1 drops the entry as a later split part, an undecodable n drops
        // it with a log entry, and otherwise the suffix is cut off. For example, "4711.zip" gives
        // "4711", "4711_1.zip" gives "4711", "4711_2.zip" gives null and "4711_x.zip" gives null.
        String key = zipEntryName.substring( 0, zipEntryName.indexOf( ".zip" ) );

        // remove trailing ~backup number
        if ( key.contains( "_" ) ) {
            try {
                int number = Integer.decode( key.substring( key.indexOf( "_" ) + 1 ) );

                // Integer.decode also accepts forms such as "01" or "0x1", which count as part 1.
                if ( number > 1 ) {
                    // skip further split parts
                    return null;
                }

            } catch ( NumberFormatException e ) {
                // discard entries with an invalid number
                LOG.log( Level.SEVERE, "Found invalid entry {0}", zipEntryName );
                return null;
            }

            key = key.substring( 0, key.indexOf( "_" ) );
        }

        return key;
    }

    /**
     * Checks whether the entry could be a bugreporter entry and adds the device information
     * if possible.
     *
     * @see #getKeysFromTSLOfflineBugreport()
     * @param fileName The name of the file to be checked and parsed.
     * @param keys The set of known keys which need to be extend after a valid entry was found
     */
    private void checkBugreporterEntryAndAddDeviceEntry( final String fileName, Set<MbnrLocalPartPair> keys ) {

        // Reduces the name to its last path element, whichever separator is used. For example,
        // "export/sub\4711_1.zip" becomes "4711_1.zip", whose key is "4711".
        final int nameStart = Math.max( fileName.lastIndexOf( '/' ), fileName.lastIndexOf( '\\' ) ) + 1;
        String key = getZipKey( fileName.substring( nameStart ) );

        if ( key == null ) {
            // unknown key
            return;
        }

        final long mbnr;

        try {
            // A key that is not a valid number in version-2 reports throws NumberFormatException
            // here, and the entry is skipped with a log entry.
            mbnr = getMainboardNumberFromTSLOfflineBugReportKey( key );
        } catch ( NumberFormatException e ) {
            // discard entries whose key is not a mainboard number
            LOG.log( Level.SEVERE, "Found invalid entry {0}", fileName );
            return;
        }

        // The stored pair keeps the full file name, so the part can be found again in the archive
        // or folder.
        keys.add( new MbnrLocalPartPair( mbnr, fileName ) );

    }

    /**
     * Retrieves the mainboard number from a key of an offline bugreport.
     *
     * @param key The key of the offline bugreport
     * @return The mainboard number of the device
     */
    private long getMainboardNumberFromTSLOfflineBugReportKey( final String key ) {
        // Cuts the key at its first "_", so "4711_a" is read as "4711".
        String realKey = key;
        // TSL bugreport
        if ( realKey.contains( "_" ) ) {
            realKey = realKey.substring( 0, realKey.indexOf( "_" ) );
        }

        // Version-2 keys are mainboard numbers read with Long.decode, so "4711" gives 4711 and
        // "0x10" gives 16. Version-1 keys are IPs resolved through getMainboardNrForIp, which
        // gives 0 or -1 when the number is not found.
        if ( tslBugVersionNumber.equals( BugReporterController.BUG_REPORT_VERSION_2 ) ) {
            // BugReport Version 2 - key is the MBNR
            return Long.decode( realKey );
        } else {
            // BugReport Version 1 - key is the IP
            return getMainboardNrForIp( realKey );
        }

    }

    /**
     * Shows the statistics table model or the "no active error" model and sets all
     * background colors for the fault result texts depending on activeFailures.
     *
     * @param activeFailures true if failures are to be shown
     */
    private void setBugReporterNoActiveFailures( final boolean activeFailures ) {
        // show the statistics or the 'no active error' table
        errorStatisticsTable.setModel( activeFailures ? errorStatisticsTableModel : noActiveFailuresTableModel );

        // get the color for selected role
        final Color color = TMColors.BUGREPORTER_FAILURE_BACKROUND.getColor( activeFailures );

        // change backgrounds of output fields
        shortDescriptionTextArea.setBackground( color );
        descriptionTextArea.setBackground( color );
        deviceTextArea.setBackground( color );
        helpTextArea.setBackground( color );
        parameterTextArea.setBackground( color );
        detailDescriptionTextArea.setBackground( color );

    }

    private String retrieveDatabaseFile(final OnlineLoggerInfo device, final String path,
            final String databaseName) throws URISyntaxException, IOException {
        // Builds the archive or folder and the entry path of the named database. For TSL, the
        // device's local part is appended to the base path, so "/tmp/br" with part "4711.zip" and
        // name "adb" gives "/tmp/br/4711.zip" and the entry "/adb/adb.sqlite". For single loggers
        // the base path itself is used.
        URL dbUrl = TmNbUtils.getUrlForFileInFolderOrZip( new File( path +
                ( bpngClient.isTSLClient() ? "/" + controller.getLocalZipPartForDevice(device) : "" ) ),
                                                              "/" + databaseName + "/" + databaseName + ".sqlite" );

        return TmNbUtils.getFileFromFolderOrZipUrl(dbUrl).getAbsolutePath();
    }

    private void initFDBTable( final OnlineLoggerInfo device, final String path )
            throws URISyntaxException, IOException {
        // Load the fault database
        FaultInstanceDB fdb = new FaultInstanceDB();

        // Reads the device's fault instance database, where the statistics rows come from.
        fdb.read(retrieveDatabaseFile( device, path, "fdb" ) );

        // Set faultStatisticEntries for selected device, internal faults only in expert mode
        List<FaultStatisticEntry> entries = fdb.getFaultStatisticEntries();

        for ( int i = 0; i < entries.size(); i++ ) {
            final int faultCode = entries.get( i ).getFaultCode();

            // Outside expert mode, internal fault codes are removed, and i steps back so the
            // element that moves into slot i is checked too. For example, with [internal A, B], A
            // is removed at index 0, i goes to -1 and then to 0, and B is examined. Every kept
            // entry gets its fault type from the controller.
            if ( controller.isInternal( faultCode, device ) &&
                 !HiddenFeatures.getDefault().isExpertMode() ) {
                entries.remove( i );
                i--;
            } else {
                entries.get( i ).setFaultType( controller.getFaultType( faultCode, device ) );
            }
        }

        // On refresh, a device's entry in fdbMap is replaced by the newly read database.
        fdbMap.put(device, fdb);
        // Hands the filtered rows to the shared statistics model under this device.
        errorStatisticsTableModel.setCurrentErrors( entries, device );
    }

    private boolean initADBTable( final OnlineLoggerInfo device, final String path ) throws URISyntaxException, IOException {
        try {
            // One controller per device is kept across refreshes and initialized again with the
            // current file.
            if ( !accessDatabaseControllers.containsKey( device ) ) {
                accessDatabaseControllers.put( device, new AccessDatabaseController() );
            }

            accessDatabaseControllers.get( device ).initialize( retrieveDatabaseFile( device, path, "adb" ) );
        } catch ( FileNotFoundException ex ) {
            // Only a missing file counts as "no access database" and adds no tab; other errors
            // propagate to initDatabasesForDevice.
            return false;
        }
        return true;
    }

    private boolean initSDBTable( final OnlineLoggerInfo device, final String path ) throws URISyntaxException, IOException {
        try {
            // Same rule as the access database: one controller per device, reused and
            // reinitialized on refresh.
            if ( !systemDatabaseControllers.containsKey( device ) ) {
                systemDatabaseControllers.put( device, new SystemDatabaseController() );
            }

            systemDatabaseControllers.get( device ).initialize( retrieveDatabaseFile( device, path, "sdb" ) );
        } catch ( FileNotFoundException ex ) {
            // A missing system database adds no tab; other errors propagate.
            return false;
        }
        return true;
    }

    /* ********************************************************************
     Table selection listeners
     ******************************************************************** */
    /**
     * Updates the error log table and the type info fields for the
     * selected entry of the error statistics table.
     */
    private class StatisticTableSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged( final ListSelectionEvent event ) {
            // Intermediate selection events during a drag are ignored; only the final selection is
            // handled.
            if ( event.getValueIsAdjusting() ) {
                return;
            }

            // The view row is converted to the model row, since the ETable can be sorted.
            final ErrorStatisticsTableModelEntry modelEntry = errorStatisticsTableModel.getEntryAt(
                    errorStatisticsTable.convertRowIndexToModel( ( (ListSelectionModel) event.getSource() ).
            getMinSelectionIndex() ) );

            // Placeholder rows, or rows without statistics data, change nothing.
            if ( ( modelEntry == null ) || ( modelEntry.getStatisticsEntry() == null ) ) {
                return;
            }

            // Update title of errorLogScrollPane
            final StringBuilder builder = new StringBuilder( NbBundle.getMessage( BugReporter2TopComponent.class,
                                                                            "BugReporter2TopComponent.errorLogPane.title.prefix" ) );
            // The error log border shows the fault code name and, for TSL units, the device's
            // display name.
            builder.append( " - " );
            builder.append( modelEntry.getStatisticsEntry().getFaultCodeName() );

            // add the device name for TSL clients
            if ( bpngClient.isTSLClient() ) {
                builder.append( " - " ).append( modelEntry.getDisplayName() );
            }

            errorLogScrollPane.setBorder( BorderFactory.createTitledBorder( builder.toString() ) );

            setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

            // The error log is updated first, and its first-row selection fills the details; then
            // the type info fields follow. Both run synchronously under the wait cursor.
            updateErrorLogTable( modelEntry );
            updateTypeInfoFields( modelEntry );

            setCursor( null );
        }

    }

    /**
     * Shows the details of the selected entry of the error log table.
     */
    private class ErrorLogTableSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged( final ListSelectionEvent event ) {
            // As with the statistics table, only the final selection counts.
            if ( event.getValueIsAdjusting() ) {
                return;
            }

            // The entry is read from currentErrorLogModel, the model that updateErrorLogTable last
            // installed.
            final FaultTableEntry faultTblEntry = currentErrorLogModel.getFaultTblEntry(
                errorLogTable.convertRowIndexToModel( ( (ListSelectionModel) event.getSource() ).
            getMinSelectionIndex() ) );

            // An empty selection or a missing entry leaves the detail fields as they are.
            if ( faultTblEntry == null ) {
                return;
            }

            updateDetailsFields( faultTblEntry );
        }

    }

}
