/*
 * Wraps a native client library reached through JNA, keeping two native handles that the
 * constructor obtains: one for core client operations and one for extended functions. Most methods
 * check the handle they need for null and then forward the call, turning nonzero int results into
 * true. Initialisation runs either through initAsync, whose SwingWorker connects and initialises
 * on a background thread and reports the outcome as property change events, or through the static
 * factory methods, which do the same steps synchronously and return null on failure. A static
 * observable list records the keys of connected clients, and native listener callbacks feed
 * warning and login state into fields that the init paths read afterwards.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.BpngClientAccessInterface;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.xml.ws.Holder;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Meets both interfaces by forwarding to the native handles; getIp, connectLogger(),
 * disconnectLogger, getLastError, setCurrentName and ipAddressChanged are the overridden entry
 * points.
 */
public class BpngClient implements ConnectLoggerInterface, BpngClientAccessInterface {

    private static final Logger LOG = Logger.getLogger(BpngClient.class.getName());

    //Resource Bundle Path for java files in this package
    private static String bundlePath = "de/braveto/bpng/client/nativelib/Bundle";
    /**
     * Custom Pointer, contains the client itself (devices and instances).
     */
    private Pointer customPointer = null;
    /**
     * Custom Pointer, contains the functions that reach beyond the interface specifications of the client
     * (for Formats, Infos, etc.).
     */
    private Pointer extendedPointer = null;
    /**
     * The lib for the BPNGClient.
     */
    private BpngClientLibInterface.BpngClientLibrary LIB = null;
    /**
     * The IP of the currently connected logger, set by a successful call to connectLogger.
     */
    private String currentConnectedIP = "";
    /**
     * Unique key for this client.
     */
    private String key = "";
    /**
     * True if the client connects to an online device.
     */
    private boolean isDevice = false;
    /**
     * Fires the initialised and initialisation-failed events and currentName changes.
     */
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Fired from done() with old value false and new value true once the worker succeeded.
     */
    public static String PROP_BPNG_CLIENT_INITIALISED = "bpngclientinitialised";
    /**
     * Fired with null old and new values, which PropertyChangeSupport still delivers because it
     * skips only equal non-null pairs.
     */
    public static String PROP_BPNG_CLIENT_INITIALISATION_FAILED = "bpngclientinitialisationerror";
    /**
     * Filled by the native warning callback and read after init; it stays set until resetWarning
     * is called.
     */
    private String warning = "";
    private boolean isWarning = false;
    /**
     * Registered in the constructor with only its warning callback assigned.
     */
    private final BPNGClientListener warningListener = new BPNGClientListener();
    /**
     * Registered in the constructor with the login, password-config and privilege callbacks.
     */
    private final BPNGClientListener passwordListener = new BPNGClientListener();
    /**
     * Passed to the library by initOnlineForConfig; the static factory sets it before that call.
     */
    boolean m_checkMinClientVersionBeforeConnect = true;

    /**
     * Shared by all instances; entries are client keys, so a TSL client adds one entry holding all
     * its IPs joined with ';'.
     */
    private static ObservableList<String> allConnectedIPs = ObservableCollections.observableList(new ArrayList<String>());
    private boolean initialised = false;

    public static ArrayList<String> getAllConnectedIPs() {
        ArrayList<String> allIPs = new ArrayList<>();

        for (String ip : allConnectedIPs) {
            if (ip.contains(";")) {
                //tsl handling
                allIPs.addAll(Arrays.asList(ip.split(";")));
            } else {
                allIPs.add(ip);
            }
        }
        return allIPs;
    }

    /**
     * Appends without checking for duplicates, so each successful connect adds one entry.
     */
    public static void addToConnectedIPs(String ip) {
        allConnectedIPs.add(ip);
    }

    /**
     * Removes only the first equal entry, so one call undoes one add.
     */
    public static void removeFromConnectedIPs(String ip) {
        allConnectedIPs.remove(ip);
    }

    /**
     * The listener is notified of every add and remove made through the two methods above.
     */
    public static void addConnectedIPsListener(ObservableListAdapter<String> listener) {
        allConnectedIPs.addObservableListListener(listener);
    }
    /**
     * Placeholder with empty parameters; the constructor replaces it once native handles exist.
     */
    private ClientLogForwarder.ClientLogParameters clientLogParams = new ClientLogForwarder.ClientLogParameters("","");

    /**
     * Constructs a non logger (offline only) library.
     * @throws de.braveto.bpng.client.nativelib.BpngClient.BpngClientLibOutOfMemoryError
     */
    public BpngClient(final String logFeatureComponent, final String logDataSource) throws BpngClientLibOutOfMemoryError {
        this(1, logFeatureComponent, logDataSource);
        isDevice = false;
        key = "";
    }

    /**
     * Constructs a logger library for given ip
     *
     * @param key (IP or other Id)
     * @param online true if this connects to a device
     * @param numMember member of this devices, numMember > 1 construct TSL Client!
     * @throws de.braveto.bpng.client.nativelib.BpngClient.BpngClientLibOutOfMemoryError
     */
    public BpngClient(final String key, final boolean online, int numMember, final String logFeatureComponent, final String logDataSource) throws BpngClientLibOutOfMemoryError {
        // The delegate ran with an empty key, so currentName is set again here from the real key.
        this(numMember, logFeatureComponent, logDataSource);
        isDevice = online;
        this.key = key;
        currentName = key;
    }

    /**
     * Constructs a logger library with the given number of members, numMember > 1 constructs a TSL Client!
     *
     * @throws de.braveto.bpng.client.nativelib.BpngClient.BpngClientLibOutOfMemoryError
     */
    public BpngClient(int numMember, final String logFeatureComponent, final String logDataSource) throws BpngClientLibOutOfMemoryError {
        LIB = BpngClientLibInterface.BpngClientLibrary.INSTANCE;
        BpngClientLibInterface.BPNGPointers pointers = null;
        // Kept so getNumTSLMember reports what was requested, e.g. 3 for a three-member TSL client
        // and 1 for a plain one.
        numTSLMember = numMember;
        try {
            // More than one member builds a TSL client; 0 or 1 builds a plain client.
            if (numMember > 1) {
                pointers = LIB.getTSLClient2(numMember, logFeatureComponent, logDataSource);
                isTSL = true;
            } else {
                pointers = LIB.getBPNGClient3(logFeatureComponent, logDataSource);
                isTSL = false;
            }
        } catch (Error e) {
            // An Error with the message "Invalid memory access" becomes the checked exception; any
            // other Error is dropped here and leaves pointers null, which the check below turns
            // into the same exception.
            if (e.getMessage().equals("Invalid memory access")) {
                throw new BpngClientLibOutOfMemoryError();
            }
        }
        // All three values must be present; a missing client or function handle means the client
        // cannot be used.
        if (pointers == null || pointers.clientPtr == null || pointers.functionsPtr == null) {
            throw new BpngClientLibOutOfMemoryError();
        }
        clientLogParams = new ClientLogForwarder.ClientLogParameters(logFeatureComponent, logDataSource);
        customPointer = pointers.clientPtr;
        extendedPointer = pointers.functionsPtr;
        m_checkMinClientVersionBeforeConnect = true;
        // Stores warnings for the init paths to show later, except a non-empty NO_ESO_TRACE
        // warning, which is shown at once on the event dispatch thread and not stored.
        warningListener.warning = new BpngClientLibInterface.ListenerFunctions.OnWarningFunction() {
            @Override
            public void callback(int code, final String warnMsg) {
                BpngClientLibInterface.BPNGWarningCode warningCode = BpngClientLibInterface.BPNGWarningCode.getBPNGWarningCode(code);
                if (warningCode.equals(BpngClientLibInterface.BPNGWarningCode.BPNG_WARNING_NO_ESO_TRACE) && !warnMsg.isEmpty()) {
                    // shown directly instead of being kept as pending warning
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            JOptionPane.showMessageDialog(null, warnMsg, NbBundle.getMessage(BpngClient.class, "BpngClient.warningDialog.title.text"), JOptionPane.WARNING_MESSAGE);
                        }
                    });
                    return;
                }
                // These two fields are what isWarning and getWarning return to the init code after
                // initOnline or initOffline.
                BpngClient.this.isWarning = true;
                BpngClient.this.warning = new String(warnMsg);
            }
        };
        addListener(warningListener);
        // Returns the login string the library asks for; the privilege flag is cleared after each
        // dialog, so a denied access affects only the next prompt.
        passwordListener.onLoginDataRequired = new BpngClientLibInterface.ListenerFunctions.OnLogInDataRequired() {
            @Override
            public String callback(final String deviceIP) {
                try {
                    // SwingUtilities.invokeAndWait throws when called on the event dispatch
                    // thread, so the dialog is opened directly in that case.
                    if (SwingUtilities.isEventDispatchThread()) {
                        String receivedLogin = OnLogInDataDialog.showOnLoginDataDialog(deviceIP, authFailed, noRequieredPrivilege);
                        noRequieredPrivilege = false;
                        return receivedLogin;
                    }
                    // the dialog has to be shown on the event dispatch thread
                    final Holder<String> result = new Holder<>();
                    SwingUtilities.invokeAndWait(new Runnable() {
                        @Override
                        public void run() {
                            result.value = OnLogInDataDialog.showOnLoginDataDialog(deviceIP, authFailed, noRequieredPrivilege);
                            noRequieredPrivilege = false;
                        }
                    });
                    return result.value;
                } catch (InterruptedException | InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                    return "";
                }
            }
        };
        // Reports an invalid password configuration as a critical error, naming the device found
        // by the network admin service for that IP.
        passwordListener.onInvalidPwConfigFound = new BpngClientLibInterface.ListenerFunctions.OnInvalidPwConfigFound() {
            @Override
            public void callback(String ipAddress) {
                String deviceName = ((NetworkAdminAccessInterface) Lookup.getDefault().lookup(NetworkAdminAccessInterface.class)).getNameForIp(ipAddress);
                ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(BpngClient.class, "BPNGClientListener.onInvalidPwConfigFound.text", deviceName));
            }
        };
        // authFailed is passed to the next login dialog so it can show that the previous attempt
        // failed.
        passwordListener.onLoginDataFailed = new BpngClientLibInterface.ListenerFunctions.OnLogInDataFailed() {
            @Override
            public void callback() {
                authFailed = true;
            }
        };
        // Clears the failure state so later login dialogs appear as normal prompts.
        passwordListener.onResetLoginDataFailed = new BpngClientLibInterface.ListenerFunctions.OnResetLogInDataFailed() {
            @Override
            public void callback() {
                authFailed = false;
            }
        };
        // Read and then cleared by the login callback above.
        passwordListener.onFuncAccessDenied = new BpngClientLibInterface.ListenerFunctions.OnFuncAccessDenied() {
            @Override
            public void callback() {
                noRequieredPrivilege = true;
            }
        };
        addListener(passwordListener);
        currentName = key;
    }
    /**
     * Set only by the main constructor, according to the member count.
     */
    private boolean isTSL;

    /**
     * Returns true at once; the result arrives later as one of the two property events, and
     * isInitialised stays false until the worker has finished.
     */
    public boolean initAsync() {
        initialised = false;
        InitBpngSwingWorker worker = new InitBpngSwingWorker();
        worker.execute();
        return true;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Runs connect and init off the event dispatch thread; done() then runs on the event dispatch
     * thread.
     */
    protected class InitBpngSwingWorker extends SwingWorker<Boolean, Object> {

        /**
         * Loads the same bundle as bundlePath, for the failure texts and the warning title.
         */
        protected ResourceBundle resourceBundle2 = ResourceBundle.getBundle("de/braveto/bpng/client/nativelib/Bundle");

        /**
         * Online: connect, init, then show a pending warning and a new-client hint. Offline: open
         * the file at key. Each failure fires the failed event from the background thread and
         * returns false.
         */
        @Override
        protected Boolean doInBackground() throws Exception {

            try {
                if (isDevice) {
                    // connect to a specific ip
                    boolean connected = connectLogger(key);
                    // onConnectionError reports the library's last error before the failed event
                    // goes out.
                    if (!connected) {
                        onConnectionError();
                        propertyChangeSupport.firePropertyChange(BpngClient.PROP_BPNG_CLIENT_INITIALISATION_FAILED, null, null);
                        return false;
                    }
                    boolean initialized = initOnline();
                    if (!initialized) {
                        // Disconnects before reporting, which also removes the key from the shared
                        // connected list.
                        disconnectLogger();
                        String name = "";
                        if (isTSLClient()) {
                            name = ((NetworkAdminAccessInterface) Lookup.getDefault().lookup(NetworkAdminAccessInterface.class)).getTSLNameForIp(key.split(";")[0]);
                        } else {
                            name = ((NetworkAdminAccessInterface) Lookup.getDefault().lookup(NetworkAdminAccessInterface.class)).getNameForIp(key);
                        }
                        // When the lookup returns its not-found marker, the message falls back to
                        // "IP: " plus the key.
                        if (name.equals("NOT FOUND")) {
                            name = "IP: " + key;
                        }
                        BpngClientLibInterface.BPNGError lastError = getLastError();
                        String emsg = resourceBundle2.getString("BpngClient.initialization.failed.text1") + name + resourceBundle2.getString("BpngClient.failed.append.text");
                        emsg = BpngClientLibInterface.getBPNGErrorMessage(emsg, lastError);
                        // A user cancel shows no error dialog, but the failed event is still
                        // fired.
                        if (lastError.code != BpngClientLibInterface.BPNGErrCode.BPNG_USER_CANCELLED.ordinal()) {
                            ErrorHandler.getDefault().handleCritical(emsg);
                        }
                        propertyChangeSupport.firePropertyChange(BpngClient.PROP_BPNG_CLIENT_INITIALISATION_FAILED, null, null);
                        return false;
                    } else {
                        // The warning is read now and shown later on the event dispatch thread, so
                        // a later resetWarning does not change what the dialog shows.
                        if (isWarning()) {
                            final String warning = getWarning();
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    JOptionPane.showMessageDialog(null, warning, resourceBundle2.getString("BpngClient.warningDialog.title.text"), JOptionPane.WARNING_MESSAGE);
                                }
                            });
                        }
                        // Shown only after a successful online init, as a notification with the
                        // key.
                        if (isNewClientAvailableOnDevice()) {
                            showNewClientHint(key);
                        }
                    }
                } else {
                    // connect to file
                    if (!initOffline(key)) {
                        BpngClientLibInterface.BPNGError lastError = getLastError();
                        String emsg = resourceBundle2.getString("BpngClient.initialization.failed.text2") + key + resourceBundle2.getString("BpngClient.failed.append.text");
                        emsg = BpngClientLibInterface.getBPNGErrorMessage(emsg, lastError);
                        if (lastError.code != BpngClientLibInterface.BPNGErrCode.BPNG_USER_CANCELLED.ordinal()) {
                            ErrorHandler.getDefault().handleCritical(emsg);
                        }
                        propertyChangeSupport.firePropertyChange(BpngClient.PROP_BPNG_CLIENT_INITIALISATION_FAILED, null, null);
                        return false;
                    } else {
                        if (isWarning()) {
                            final String warning = getWarning();
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    JOptionPane.showMessageDialog(null, warning, resourceBundle2.getString("BpngClient.warningDialog.title.text"), JOptionPane.WARNING_MESSAGE);
                                }
                            });
                        }
                    }
                }
            } finally {
                // Runs on success, failure and exception alike, so isInitialised means the attempt
                // has finished, not that it worked.
                initialised = true;
            }

            return true;
        }

        /**
         * get() returns false on a handled failure, whose event was already fired, and throws
         * ExecutionException when doInBackground threw, in which case only the stack trace is
         * printed.
         */
        @Override
        protected void done() {
            try {
                if (get()) {
                    propertyChangeSupport.firePropertyChange(BpngClient.PROP_BPNG_CLIENT_INITIALISED, false, true);
                }
                super.done();
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
            }

        }
    }

    /**
     * Posts an update notification through the NotificationService from the global lookup; its
     * action opens the system browser at an address built from the key as host.
     */
    protected static void showNewClientHint(final String key) {
        ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(new NotificationService.NotificationBuilder(
                "Update",
                ImageGetter.getIcon("information.png"),
                ResourceBundle.getBundle(bundlePath).getString("BpngClient.notification.newClientHint.text"),
                "http://browse.dir.action",
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        try {
                            Desktop desktop = Desktop.getDesktop();
                            desktop.browse(URI.create("http://" + key));
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                }));
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        LOG.info(String.format("Setting logger key from \"%s\" to \"%s\"", this.key, key));
        if (currentName.equals(this.key)) {
            currentName = key;
        }
        this.key = key;
    }

    public boolean isDevice() {
        return isDevice;
    }

    public void setIsDevice(boolean flag) {
        isDevice = flag;
    }

    /**
     * Works only for an initialised online client; it builds a native info struct, fills the
     * generic fields and then the CAN-specific fields (booleans as 1 or 0), runs the analysis on
     * the extended handle, and frees the struct only after the result has been read.
     */
    public boolean makeXcpOnCanDeviceAnalysis(XCPDeviceAnalyzer.XCPDeviceInfo infos) {
        if (customPointer == null || !isDevice) {
            return false;
        }
        Pointer deviceInfoPtr = LIB.createXCPDeviceInfos();
        LIB.setXCPDeviceInfos(deviceInfoPtr, infos.addressGranularity, infos.maxCto, infos.maxDto, infos.protocolVersion, infos.transportVersion,
                infos.daqConfigType, infos.overloadIndicationType, infos.maxDaq, infos.maxEventChannel, infos.minDaq, infos.optimasationType,
                infos.addressExtensionType, infos.identificationFieldType, 
                infos.slaveBlockMode ? 1 : 0, infos.isByteOrderLE ? 1 : 0, infos.prescalerSupported ? 1 : 0, infos.resumeSupported ? 1 : 0,
                infos.timestampSupported ? 1 : 0, infos.pidOffSupported ? 1 : 0); 
        LIB.setXCPonCanDeviceInfos(deviceInfoPtr, infos.canTransportId, infos.canChannel, infos.canIdMaster, infos.canIdSlave, 
                infos.canMaxDlc ? 1 : 0, infos.canIdMasterExtended ? 1 : 0, infos.canIdSlaveExtended ? 1 : 0);
        boolean retVal = LIB.makeXcpOnCanDeviceAnalysis(extendedPointer, deviceInfoPtr);
        LIB.freeXCPDeviceInfosMemory(deviceInfoPtr); 
        return retVal;
    }

    /**
     * Thrown by the constructors when the library gives no usable handles or reports an invalid
     * memory access.
     */
    public class BpngClientLibOutOfMemoryError extends Exception {
    }

    //////////////////////////////////////////////////////////////////////
    //                              Methods                             //
    //////////////////////////////////////////////////////////////////////

    @Override
    protected void finalize() throws Throwable {
        if (customPointer != null) {
            LIB.disconnectLogger(customPointer);
            LIB.release(customPointer);
        }
        super.finalize();
    }

    /**
     * Initialises the client for the connected BPNG device.
     *
     * @return true if the logger could be initialised
     */
    public boolean initOnline() {
        if (customPointer == null) {
            return false;
        }
        boolean ok = (LIB.initOnline(customPointer) != 0);
        if (ok) {
            setKey(currentConnectedIP);
            isDevice = true;
        }
        return ok;
    }

    /**
     * Connect to BPNG File that is located at the given path
     *
     * @param path path to a bpng file
     * @return true if file could be opened
     */
    public boolean initOffline(String path) {
        if (customPointer == null) {
            return false;
        }
        boolean ok = (LIB.initOffline(customPointer, path) != 0);
        if (ok) {
            setKey(path);
            isDevice = false;
        }
        return ok;
    }

    /**
     * Create datafiles for each channel in the given spans
     *
     * @param dataSpans containing indices + Ids + Types
     * @return 0 if not initialized
     */
    public int downloadDataSpans(int numSpans, BpngClientLibInterface.DataSpan[] dataSpans, String target, int doSorting) {
        if (customPointer == null) {
            return 0;
        }
        return LIB.downloadDataSpans(customPointer, numSpans, dataSpans, target, doSorting);
    }

    /**
     * Convert binary datafiles to clear data files
     *
     * @param conversionSet the channels to convert
     * @return 0 if bpng client is not initialized
     */
    public int convertData(ConversionSet conversionSet, String target) {
        if (customPointer == null) {
            return 0;
        }
        return LIB.convertData(customPointer, conversionSet.getPointer(), target);
    }

    /**
     * Scans the network for any logger.
     *
     * @return true on success
     */
    public boolean scanNetworkForLogger() {
        if (customPointer == null) {
            return false;
        }
        return (LIB.scanNetworkForLogger(customPointer) != 0);
    }

    /**
     * Returns the instance name that is set in the client configuration
     */
    public String getInstanceName() {
        if (customPointer == null) {
            return null;
        }
        return (LIB.getInstanceName(customPointer));
    }

    /**
     * Returns the instance id that is set in the client configuration
     */
    public Integer getInstanceId() {
        if (customPointer == null) {
            return null;
        }
        return (LIB.getInstanceId(customPointer));
    }

    public String getReferenceDataBasePath() {
        if (customPointer == null) {
            return null;
        }
        return (LIB.getReferenceDataBasePath(customPointer));
    }

    public String getConfigPath() {
        if (customPointer == null) {
            return null;
        }
        return (LIB.getConfigPath(customPointer));
    }

    /**
     * Gets the name of the device.
     *
     * @return null if not initialized
     */
    public String getDeviceName() {
        if (customPointer == null) {
            return null;
        }
        return (LIB.getDeviceName(customPointer));
    }

    /**
     * returns a compressed file with the full config if client library is
     * connected to a device.
     *
     * @param targetPath the zip file to create
     * @return false on error
     */
    public boolean getConfig(String targetPath) {
        if (customPointer == null) {
            return false;
        }
        return (LIB.getConfig(customPointer, targetPath) != 0);
    }

    /**
     * sets the config of the device to the config given in that zip
     *
     * @param configZip filepath to the zip
     * @return false if the raw config could not be uploaded or an error occurred
     * while processing the zip
     */
    public boolean reconfigLogger(String configZip) {
        if (customPointer == null) {
            return false;
        }
        return (LIB.reconfigLogger(customPointer, configZip) != 0);
    }

    /**
     * Restores the default config of the device.
     *
     * @return false if the restore could not be executed
     */
    public boolean setDefaultConfig() {
        if (customPointer == null) {
            return false;
        }
        return (LIB.setDefaultConfig(customPointer) != 0);
    }

    /**
     * delete data on the logger
     *
     * @param dataSpans containing indices + Ids + Types
     * @return false if not initialized or on error
     */
    public boolean deleteData(int numSpans, BpngClientLibInterface.DataSpan[] dataSpans) {
        if (customPointer == null) {
            return false;
        }
        return (LIB.deleteData(customPointer, numSpans, dataSpans) != 0);
    }

    /**
     * delete all data on the logger
     *
     * @return false if not initialized or on error
     */
    public boolean deleteAllData() {
        if (customPointer == null) {
            return false;
        }
        return (LIB.deleteAllData(customPointer) != 0);
    }

    //////////////////////////////////////////////////////////////////////
    //                          Connect Device                          //
    //////////////////////////////////////////////////////////////////////
    /**
     *
     * @return the current ip
     */
    @Override
    public String getIp() {
        if (isDevice == false) {
            return "";
        }
        return key;
    }

    /**
     * connect to the current ip
     *
     * @return true on success
     */
    @Override
    public boolean connectLogger() {
        if (isDevice == false) {
            return false;
        }
        return connectLogger(key);
    }

    /**
     * connect to the given ip
     *
     * @return true on success
     */
    public boolean connectLogger(String ipAddress) {
        if (customPointer == null) {
            return false;
        }
        boolean connectOK = (LIB.connectLogger(customPointer, ipAddress) != 0);
        if (connectOK) {
            currentConnectedIP = ipAddress;
            setKey(currentConnectedIP);
            addToConnectedIPs(key);
        }
        return connectOK;
    }

    @Override
    public void disconnectLogger() {
        if (customPointer == null) {
            return;
        }
        LIB.disconnectLogger(customPointer);
        if (!currentConnectedIP.isEmpty()) {
            currentConnectedIP = "";
            removeFromConnectedIPs(key);
        }
    }

    /**
     * Asks the library each time instead of using currentConnectedIP.
     */
    public boolean isConnected() {
        if (customPointer == null) {
            return false;
        }

        return (LIB.isConnected(customPointer) != 0);
    }

    public boolean setInfoEvent(String msg) {
        if (customPointer == null) {
            return false;
        }
        return (LIB.setInfoEvent(customPointer, msg) != 0);
    }

    public boolean setMarker() {
        if (customPointer == null) {
            return false;
        }
        return (LIB.setMarker(customPointer) != 0);
    }

    /**
     * Get the current timezone from the library
     *
     * @return current timezone of the library, null if not initialized
     */
    public String readCurrentTimeZone() {
        if (extendedPointer == null) {
            return null;
        }
        return (LIB.readCurrentTimeZone(extendedPointer));
    }

    /**
     * Gets the folder where BUSCLIENT of BUSSPEC is installed, otherwise null
     */
    public String getBusspecInstallationDir() {
        String dir = LIB.getBusspecInstallationDir();
        return dir;
    }

    public String getTSLTmpDir() {
        if (extendedPointer == null) {
            return null;
        }
        String dir = LIB.getTSLTmpDir(extendedPointer);
        return dir;
    }

    /**
     * Reads the mainboard Nr. If the client was not initialized, -1 will be
     * returned.
     *
     * @return mainboard nr
     */
    public int readMainboardNr() {
        if (extendedPointer == null) {
            return -1;
        }
        return (LIB.readMainboardNr(extendedPointer));
    }

    /**
     * Returns the filepath of the last downloaded offline file.
     *
     * @return an absolute filepath
     */
    public String getLastDownloadedOfflinePath() {
        if (extendedPointer == null) {
            return "";
        }
        return LIB.getLastDownloadedOfflinePath(extendedPointer);
    }

    /**
     * Checks if the given firmware file contains a license for this device.
     *
     * @param fwPath an absolute filepath
     * @return true if the firmware file is valid and contains a valid license
     * for this device
     */
    public boolean checkUpdateLicense(String fwPath) {
        if (extendedPointer == null) {
            return false;
        }
        return LIB.checkUpdateLicense(extendedPointer, fwPath) != 0;
    }

    /**
     * Get the current device time.
     *
     * @return current device time. If not initialized this returns -1
     */
    public long getCurrentLoggerTime() {
        if (customPointer == null) {
            return -1;
        }
        return LIB.getCurrentLoggerTime(customPointer);
    }

    /**
     * Get current time string of logger in the current time zone
     * @return returns an empty string if not initialized
     *
     */
    public String getCurrentLoggerTimeString() {
        if (extendedPointer == null) {
            return "";
        }
        return LIB.getCurrentLoggerTimeString(extendedPointer);
    }

    /**
     * Sets the time of the connected logger.
     *
     * @param time the time to set
     * @return !=0 if set, 0 on error
     */
    public int setTime(int time) {
        if (customPointer == null) {
            return 0;
        }
        return LIB.setTime(customPointer, time);
    }

    //////////////////////////////////////////////////////////////////////
    //                         Keep Logger Alive                        //
    //////////////////////////////////////////////////////////////////////
    /**
     * Starts sending "Keep alive" packages to the logger.
     *
     * @param ip the IP of the logger
     */
    public void keepLoggerAlive(String ip) {
        if (customPointer == null) {
            return;
        }
        LIB.keepLoggerAlive(customPointer, ip);
    }

    /**
     * Stops sending "Keep alive" packages to the logger.
     *
     * @param ip the IP of the logger
     */
    public void stopKeepLoggerAlive(String ip) {
        if (customPointer == null) {
            return;
        }
        LIB.stopKeepLoggerAlive(customPointer, ip);
    }

    //////////////////////////////////////////////////////////////////////
    //                          Update Firmware                         //
    //////////////////////////////////////////////////////////////////////
    /**
     * Updates the firmware from the given file
     *
     * @param filePath
     */
    public boolean updateFirmware(String filePath, int force) {
        if (customPointer == null) {
            return false;
        }
        return (LIB.updateFirmware(customPointer, filePath, force) != 0);
    }

    //////////////////////////////////////////////////////////////////////
    //                          Password Protection                     //
    //////////////////////////////////////////////////////////////////////
    public boolean isUserAuthentificated(int actionId) {
        if (customPointer == null) {
            return false;
        }
        return (LIB.isUserAuthentificated(customPointer, actionId) != 0);
    }

    //////////////////////////////////////////////////////////////////////
    //                           Get Config and Info                    //
    //////////////////////////////////////////////////////////////////////
    /**
     * Get the version data set on the connected logger.
     *
     * @return a string containing all version infos
     */
    public String getVersionsString() {
        if (customPointer == null) {
            return "";
        }
        return (LIB.getVersions(customPointer));
    }

    /**
     * Without a handle an empty, unparsed container is returned instead of null.
     */
    public ShowVersionsContainer getVersions() {
        if (customPointer == null) {
            return new ShowVersionsContainer();
        }
        String versionsString = LIB.getVersions(customPointer);
        ShowVersionsContainer container = new ShowVersionsContainer();
        container.parseShowVersions(versionsString);
        return container;
    }

    public boolean updateLicenses(String filePath) {
        if (customPointer == null) {
            return false;
        }
        return (LIB.updateLicenses(customPointer, filePath) != 0);
    }

    public String getLicenses() {
        if (customPointer == null) {
            return "";
        }
        return (LIB.getLicenses(customPointer));
    }

    public boolean removeAllLicenses() {
        if (customPointer == null) {
            return false;
        }
        return (LIB.removeAllLicenses(customPointer) != 0);
    }

    public boolean removeAllLicensesFromDevice(String deviceIP) {
        if (extendedPointer == null) {
            return false;
        }
        return (LIB.removeAllLicensesFromDeviceWithIp(extendedPointer, deviceIP) != 0);
    }

    public boolean resetMarkerCounter() {
        if (customPointer == null) {
            return false;
        }
        return (LIB.resetMarkerCounter(customPointer) != 0);
    }

    /**
     * Returns the library's int; 0 also means no handle.
     */
    public int setPwdFile(String path) {
        if (customPointer == null) {
            return 0;
        }
        return LIB.setPwdFile(customPointer, path);
    }

    public String getPwdFile(String ip) {
        if (extendedPointer == null) {
            return null;
        }
        String pwFilePath = LIB.getPwdFile(extendedPointer, ip);
        return (pwFilePath);
    }

    public boolean isPasswordProtectionSupported(String ip) {
        if (extendedPointer == null) {
            return false;
        }
        boolean pwdFlag = LIB.isPasswordProtectionSupported(extendedPointer, ip);
        return (pwdFlag);

    }

    //////////////////////////////////////////////////////////////////////
    //                           get Message conversion                    //
    //////////////////////////////////////////////////////////////////////
    public void setLogClassifier(String featureComponent, String dataSource) {
        if (extendedPointer == null) {
            return;
        }
        LIB.setLogClassifier(extendedPointer, featureComponent, dataSource);
    }

    /**
     * The time zone choice goes to the library as 1 or 0; 0 is also returned without a handle.
     */
    public long startOnlineMonitorSession(boolean useLoggerTZ) {
        if (extendedPointer == null) {
            return 0;
        }
        return LIB.startOnlineMonitorSession(extendedPointer, (useLoggerTZ ? 1 : 0));
    }

    /**
     * Per instance; it serialises only convertMessage, no other native call.
     */
    private final Object convertMessageMutex = new Object();

    /**
     * Only one conversion at a time runs per instance; len is passed as given for the library to
     * read from msg.
     */
    public String convertMessage(byte[] msg, int len, String format) {
        if (extendedPointer == null) {
            return "";
        }
        String convertedMessage;
        synchronized (convertMessageMutex) {
            convertedMessage = LIB.convertMessage(extendedPointer, msg, len, format);
        }
        return convertedMessage;
    }

    public String getCurrentLoggerTimeZone() {
        if (extendedPointer == null) {
            return "";
        }
        return (LIB.getCurrentLoggerTimeZone(extendedPointer));
    }

    /**
     * Wraps the library's returned list in a KeyValueListImpl; null when there is no extended
     * handle.
     */
    public KeyValueListImpl resolveMessage(byte[] msg, int len) {
        if (extendedPointer == null) {
            return null;
        }
        KeyValueListImpl rmsg = new KeyValueListImpl(LIB.resolveMessage(extendedPointer, msg, len));
        return rmsg;
    }

    public int downloadBugReport(String target, int mode, long startTime, long endTime) {
        if (customPointer == null) {
            return 0;
        }
        return LIB.downloadBugReport(customPointer, target, mode, startTime, endTime);
    }

    public int restartDevice(boolean waitForRestart) {
        if (customPointer == null) {
            return 0;
        }
        return LIB.restartDevice(customPointer, waitForRestart);
    }

    /**
     * shutdown the connected device
     *
     * @return true if the shutdown has been requested successfully
     */
    public boolean shutdownDevice() {
        if (customPointer == null) {
            return false;
        }
        return LIB.shutdownDevice(customPointer);
    }

    /**
     * The caller supplies the array, which the library fills.
     */
    public boolean getMemoryFillLevel(BpngClientLibInterface.MemoryFillLevel[] memoryFillLevels) {
        if (customPointer == null) {
            return false;
        }
        return LIB.getMemoryFillLevel(customPointer, memoryFillLevels);
    }

    /**
     * clear the fault memory in the given mode.
     *
     * @return returns if a clean of the faultmemory was requested
     * successfully/is allowed
     */
    public boolean clearFaultMem(int mode) {
        if (extendedPointer == null) {
            return false;
        }
        return LIB.clearFaultMem(extendedPointer, mode) != 0;
    }

    /**
     * Should be called for a connected logger client. Initialises the device
     * for configuration.
     *
     * @return true on success
     */
    public boolean initOnlineForConfig() {
        if (extendedPointer == null) {
            return false;
        }
        LIB.checkMinClientVersion(extendedPointer, m_checkMinClientVersionBeforeConnect);
        boolean ok = LIB.initOnlineForConfig(extendedPointer) != 0;
        if (ok) {
            setKey(currentConnectedIP);
            isDevice = true;
        }
        return ok;
    }

    /**
     * The library returns one ';'-separated string, e.g. "a.dll;b.dll" gives two entries; a null
     * result gives an empty array.
     */
    public String[] getWineDLLList() {
        String result = LIB.getWineDLLList(extendedPointer);
        if (result == null) {
            return new String[0];
        }
        String[] dllList = result.split(";");
        return dllList;
    }

    /**
     * Only a result of exactly 1 counts as success here, while most other methods accept any
     * nonzero value.
     */
    public boolean copyDLLsToWine(BpngClientLibInterface.DLL_UPLOAD_TYPE fileType, String fileName) {
        return LIB.cpyDLLsToWine(extendedPointer, fileType.getID(), fileName) == 1;
    }

    /**
     * -1 stands for a missing handle; other values come from the library.
     */
    public int openTMTraceFile(String absolutePath) {
        if (extendedPointer == null) {
            return -1;
        }
        return LIB.openTMTraceFile(extendedPointer, absolutePath);
    }

    /**
     * hex selects the library's hex form of the message at index.
     */
    public String getMessage(int index, boolean hex) {
        if (extendedPointer == null) {
            return null;
        }
        return LIB.getMessage(extendedPointer, index, hex);
    }

    public void updateTVFilter(String sourceChannelId, boolean exclude) {
        if (extendedPointer == null) {
            return;
        }
        LIB.updateTVFilter(extendedPointer, sourceChannelId, exclude);
    }

    public int refreshTraceViewer() {
        if (extendedPointer == null) {
            return -1;
        }
        return LIB.refreshTraceViewer(extendedPointer);
    }

    /**
     * Maps a row of the filtered trace view back to its index in the full trace;
     * getFilteredMessageIndex maps the other way.
     */
    public int getOrigMessageIndex(int selectedRow) {
        if (extendedPointer == null) {
            return -1;
        }
        return LIB.getOrigMessageIndex(extendedPointer, selectedRow);
    }

    public int getFilteredMessageIndex(int origIndex) {
        if (extendedPointer == null) {
            return -1;
        }
        return LIB.getFilteredMessageIndex(extendedPointer, origIndex);
    }

    public boolean downloadFile(String source, String target) {
        if (extendedPointer == null)
            return false;
        return LIB.downloadFile(extendedPointer, source, target) != 0;
    }

    public boolean uploadFile(String source, String target) {
        if (extendedPointer == null)
            return false;
        return LIB.uploadFile(extendedPointer, source, target) != 0;
    }

    /**
     * Returns the library's int as is, -1 without a handle.
     */
    public int fileExists(String source) {
        if (extendedPointer == null)
            return -1;
        return LIB.fileExists(extendedPointer, source);
    }

    public boolean isNewClientAvailableOnDevice() {
        if (extendedPointer == null)
            return false;
        return LIB.isNewClientAvailableOnDevice(extendedPointer) != 0;
    }

    public Pointer getAvailableFormats() {
        if (customPointer == null)
            return null;
        return LIB.getAvailableFormats(customPointer);
    }

    public void flashDeviceLED() {
        if (customPointer == null)
            return;
        LIB.flashDeviceLED(customPointer);
    }

    public boolean createCCPXCPSeqFile(String xsdDir, String xmlDir, boolean force) {
        if (customPointer == null)
            return false;
        return LIB.createCCPXCPSeqFile(customPointer, xsdDir, xmlDir, force) != 0;
    }

    public boolean createCCPXCPDbcFiles(String dbcDir, String xsdDir, String xmlDir) {
        if (customPointer == null)
            return false;
        return LIB.createCCPXCPDbcFiles(customPointer, dbcDir, xsdDir, xmlDir) != 0;
    }

    /**
     * Pushes the property struct first, then one DBC assignment for each entry of the map, keyed
     * by CAN channel index.
     */
    public void setClientProperties(BPNGClientProperties2 prop) {
        if (customPointer == null)
            return;
        LIB.setClientProperties(customPointer, prop.getJNAPointer());
        HashMap<Integer, String> dbcMap = prop.getDBCAssignment();
        Set<Integer> keys = dbcMap.keySet();
        for (int i : keys) {
            LIB.assignDBCFile(customPointer, i, dbcMap.get(i));
        }
    }

    /**
     * Package-private, so only this package reads the raw property pointer.
     */
    Pointer getClientProperties() {
        if (customPointer == null)
            return null;
        return LIB.getClientProperties(customPointer);
    }

    public void saveProperties(String pathToIni) {
        if (customPointer == null)
            return;
        LIB.saveProperties(customPointer, pathToIni);
    }

    public void assignDBCFile(int channelIndexCAN, String dbcFilePath) {
        if (customPointer == null)
            return;
        LIB.assignDBCFile(customPointer, channelIndexCAN, dbcFilePath);
    }

    /**
     * Needs no handle; the key goes to the library with the data.
     */
    public String encryptData(String data, long key) {
        return LIB.encryptData(data, key);
    }

    public String decryptData(String data, long key) {
        return LIB.decryptData(data, key);
    }

    /**
     * Converts the library's list pointer into Java Channel objects.
     */
    public ArrayList<Channel> getLoggerChannels() {
        if (customPointer == null)
            return null;
        Pointer listPointer = LIB.getLoggerChannels(customPointer);
        ArrayList<Channel> loggerChannels = BpngClientLibInterface.makeLoggerChannelArrayList(listPointer);
        return loggerChannels;
    }

    /*
     * Return the last occurred error
     */
    @Override
    public BpngClientLibInterface.BPNGError getLastError() {
        if (customPointer == null) {
            return null;
        }

        return (LIB.getLastError(customPointer));
    }

    /**
     * @return number of errors happened during conversion.
     */
    public int getNumConversionErrors() {
        if (customPointer == null) {
            return -1;
        }
        return (LIB.getNumConversionErrors(customPointer));
    }

    /**
     * @param index index of the error when getNumConversionErrors != 0
     * @return the error that occurred
     */
    public BpngClientLibInterface.BPNGError getConversionError(int index) {
        if (customPointer == null) {
            return null;
        }
        return (LIB.getConversionError(customPointer, index));
    }

    /**
     * @return number of errors happened while downloadDataSpans was executed.
     */
    public int getNumDownloadErrors() {
        if (customPointer == null) {
            return -1;
        }
        return (LIB.getNumDownloadErrors(customPointer));
    }

    /**
     * @param index index of error in downloadDataSpans, when getNumDownloadErrors != 0
     * @return the error that occurred
     */
    public BpngClientLibInterface.BPNGError getDownloadError(int index) {
        if (customPointer == null) {
            return null;
        }
        return (LIB.getDownloadError(customPointer, index));
    }

    /**
     * Get the version of the BPNGClient
     *
     * @return current version string.
     */
    public String getLibVersion() {
        if (customPointer == null) {
            return null;
        }
        return (LIB.getLibVersion(customPointer));
    }

    /**
     * Get the version of the Firmware
     *
     * @return current version string.
     */
    public String getFWVersion() {
        if (customPointer == null) {
            return null;
        }
        return (LIB.getFWVersion(customPointer));
    }

    /**
     * Release BPNGClient
     */
    public void release() {
        if (customPointer != null) {
            LIB.release(customPointer);
            customPointer = null;
            extendedPointer = null;
        }
    }

    /**
     * Final because the constructor calls it; before registering it logs the first line of the
     * structure's toString, minus its last two characters, together with the key.
     */
    public final void addListener(BpngClientLibInterface.ListenerFunctions functions) {
        if (customPointer == null) {
            return;
        }
        String foo = functions.toString();
        foo = foo.substring(0, foo.indexOf('\n') - 2);
        LOG.log(Level.INFO, "Add listener to BPNGClient ({0}) - address: {1}", new Object[]{getKey(), foo});
        LIB.addListener(customPointer, functions);
    }

    public void removeListener(BpngClientLibInterface.ListenerFunctions functions) {
        if (customPointer == null) {
            return;
        }
        LIB.removeListener(customPointer, functions);
    }

    /**
     * Private listeners go to the extended handle, while addListener uses the core handle.
     */
    public void addPrivateListener(BpngClientLibInterface.PrivateListenerFunctions listener) {
        if (extendedPointer == null) {
            return;
        }
        LIB.addPrivateListener(extendedPointer, listener);
    }

    public void removePrivateListener(BpngClientLibInterface.PrivateListenerFunctions listener) {
        if (extendedPointer == null) {
            return;
        }
        LIB.removePrivateListener(extendedPointer, listener);
    }

    public boolean isSplittedOfflineZip() {
        if (extendedPointer == null)
            return false;
        return LIB.isSplittedOfflineZip(extendedPointer) != 0;
    }

    public String getConsideredZipPaths() {
        if (extendedPointer == null)
            return "";
        return LIB.getConsideredZipPaths(extendedPointer);
    }

    public boolean checkLicense(String license) {
        if (extendedPointer == null)
            return false;
        return (LIB.checkLicense(extendedPointer, license)) != 0;
    }

    public boolean isWarning() {
        return isWarning;
    }

    public String getWarning() {
        return warning;
    }

    /**
     * The init paths do not call this, so a warning stays pending until a caller resets it.
     */
    public void resetWarning() {
        isWarning = false;
        warning = "";
    }

    public boolean isCheckMinClientVersionBeforeConnect() {
        return m_checkMinClientVersionBeforeConnect;
    }

    public void checkMinClientVersionBeforeConnect(boolean m_checkMinClientVersionBeforeConnect) {
        this.m_checkMinClientVersionBeforeConnect = m_checkMinClientVersionBeforeConnect;
    }

    ///////////////////////////////////////////////////////////////////////////////
    ///////////////////////////// BpngClient Creation Helper //////////////////////
    ///////////////////////////////////////////////////////////////////////////////
    /**
     * Method will return a new BpngClient or null on error
     *
     * @param key defines the device, a bpng file or a zip file or an ip
     * @param initForOnline connection/init method for a offline path/file or if
     * BpngClient is connected to an online device
     * @return the new Client, null if errors occurred
     */
    public static BpngClient getNewInitialisedBpngClientForConfig(String key, boolean initForOnline, int numMember) {
        String dataSource = null;
        if (initForOnline) {
            dataSource = key;
        } else {
            File f = new File(key);
            dataSource = f.getName();
        }
        return getNewInitialisedBpngClient(key, initForOnline, true, numMember, "Configuration", dataSource);
    }

    /**
     * Skips the minimum client version check and logs the full key as the data source.
     */
    public static BpngClient getNewInitialisedBpngClientForFWUpdate(String key, boolean initForOnline, int numMember) {
        return getNewInitialisedBpngClient(key, initForOnline, false, numMember, "FWUpdate", key);
    }

    /**
     * Synchronous counterpart of the worker, using initOnlineForConfig; unlike the worker it shows
     * the out-of-memory dialog itself and reports init errors even when the user cancelled,
     * returning null after each reported failure.
     */
    private static BpngClient getNewInitialisedBpngClient(String key, boolean initForOnline, boolean checkMinClientBeforeConnect, int numMember, String logFeatureComponent, String logDataSource) {
        BpngClient client;
        try {
            client = new BpngClient(key, initForOnline, numMember, logFeatureComponent, logDataSource);
        } catch (BpngClientLibOutOfMemoryError ex) {
            JOptionPane.showMessageDialog(null,
                    NbBundle.getMessage(BpngClient.class, "BpngClient.outOfMemory.error.text"),
                    NbBundle.getMessage(BpngClient.class, "JREVersionDialog.errorDialog.title.text"),
                    JOptionPane.ERROR_MESSAGE);
            return null;

        }
        if (initForOnline) {
            boolean ok = client.connectLogger(key);
            if (!ok) {
                client.onConnectionError();
                return null;
            }
            client.checkMinClientVersionBeforeConnect(checkMinClientBeforeConnect);
            boolean initOnlineOk = client.initOnlineForConfig();
            if (!initOnlineOk) {
                BpngClientLibInterface.BPNGError lastError = client.getLastError();
                // With the version check off, inconsistent TSL firmware versions leave the client
                // connected and it is returned.
                if (!checkMinClientBeforeConnect && lastError.code == BpngClientLibInterface.BPNGErrCode.BPNG_INCONSISTENT_TSL_FWVERSIONS.id) {
                    //inconsistent TSL firmware versions are tolerated when the minimum client version is not checked
                } else {
                    client.disconnectLogger();
                    String name = "";
                    if (client.isTSLClient()) {
                        name = ((NetworkAdminAccessInterface) Lookup.getDefault().lookup(NetworkAdminAccessInterface.class)).getTSLNameForIp(key.split(";")[0]);
                    } else {
                        name = ((NetworkAdminAccessInterface) Lookup.getDefault().lookup(NetworkAdminAccessInterface.class)).getNameForIp(key);
                    }
                    if (name.equals("NOT FOUND")) {
                        name = "IP: " + key;
                    }
                    String emsg = ResourceBundle.getBundle(bundlePath).getString("BpngClient.initialization.failed.text1") + name + ResourceBundle.getBundle(bundlePath).getString("BpngClient.failed.append.text");
                    emsg = BpngClientLibInterface.getBPNGErrorMessage(emsg, lastError);
                    ErrorHandler.getDefault().handleCritical(emsg);
                    return null;
                }
            }
            // Pending warnings are shown through Dialoger on the event dispatch thread, while this
            // method goes on.
            if (client.isWarning()) {
                final String warning = client.getWarning();
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        Dialoger.warn(warning);
                    }
                });
            }
            if (client.isNewClientAvailableOnDevice()) {
                showNewClientHint(key);
            }
        } else {
            // The key is taken as a file path, as in the worker's offline branch.
            boolean ok = client.initOffline(key);
            if (!ok) {
                BpngClientLibInterface.BPNGError lastError = client.getLastError();
                String emsg = ResourceBundle.getBundle(bundlePath).getString("BpngClient.initialization.failed.text2") + key + ResourceBundle.getBundle(bundlePath).getString("BpngClient.failed.append.text");
                emsg = BpngClientLibInterface.getBPNGErrorMessage(emsg, lastError);
                ErrorHandler.getDefault().handleCritical(emsg);
                return null;
            }
        }
        return client;
    }

    public boolean isInitialised() {
        return initialised;
    }

    /**
     * Asks the library to stop an init that is in progress, such as the worker's.
     */
    public void interruptInit() {
        if (extendedPointer == null) {
            return;
        }
        LIB.interruptInit(extendedPointer);
    }

    /**
     * Copies the other client's log parameters, key and device flag before the library call, so
     * they change even if the native init fails.
     */
    public boolean initFromInstance(BpngClient client) {
        if (extendedPointer == null) {
            return false;
        }
        clientLogParams.dataSource = client.clientLogParams.dataSource;
        clientLogParams.featureComponent = client.clientLogParams.featureComponent;
        key = client.key;
        isDevice = client.isDevice;
        return LIB.initFromInstance(extendedPointer, client.customPointer) != 0;
    }

    /**
     * Fires "currentName" only when old and new values differ or are null, as
     * PropertyChangeSupport decides.
     */
    @Override
    public void setCurrentName(String currentName) {
        String oldValue = this.currentName;
        this.currentName = currentName;
        propertyChangeSupport.firePropertyChange("currentName", oldValue, this.currentName);
    }

    /* TSL specific functions */
    private int numTSLMember = 1;

    public boolean isTSLClient() {
        return isTSL;
    }

    public int getNumTSLMember() {
        return numTSLMember;
    }

    private String currentName = "";

    public String getCurrentName() {
        return currentName;
    }

    @Override
    public void ipAddressChanged(String newIp) {
        key = newIp;
    }
    /**
     * Written by the login-failed callbacks and read by the login dialog.
     */
    private boolean authFailed = false;
    /**
     * Set when function access is denied and cleared after the next login dialog.
     */
    private boolean noRequieredPrivilege = false;

    /**
     * Returns null when there is no extended handle.
     */
    public String getKeyForSeed(String deviceName, int deviceID, int privilege, String seed) {
        if (extendedPointer == null)
            return null;
        return LIB.getKeyForSeed(extendedPointer, deviceName, deviceID, privilege, seed);
    }

    public int getSeedKeyErrorType() {
        if (extendedPointer == null)
            return -1;
        return LIB.getSeedKeyErrorType(extendedPointer);
    }

    public String getRequiredVersions() {
        if (extendedPointer == null) {
            return "";
        }
        return LIB.getRequiredVersions(extendedPointer);
    }

    public void setLoggingParameter(ClientLogForwarder.ClientLogParameters param) {
        clientLogParams = param;
    }


    public ClientLogForwarder.ClientLogParameters getLoggingParameter() {
        return clientLogParams;
    }

    /**
     * Builds the message from the NOT_CONNECTED code name and, when present, the library's message
     * on a second line.
     */
    public void onConnectionError() {
        BpngClientLibInterface.BPNGError err = getLastError();
        StringBuilder builder = new StringBuilder(BpngClientLibInterface.BPNGErrCode.BPNG_NOT_CONNECTED.toString());
        if (!err.msg.isEmpty()) {
            builder.append("\n");
            builder.append(err.msg);
        }
        ErrorHandler.getDefault().handleCritical(builder.toString());
    }

    /**
     * Walks the native format list, stopping at the first null entry and skipping entries whose id
     * is "INVALID"; each kept format gets German and English names, an extension without its
     * leading dot (".csv" becomes "csv") and only the channel types whose number falls inside the
     * ChannelType range.
     */
    public ArrayList<ConversionFormat> getAvailableConversionFormats() {
        ArrayList<ConversionFormat> availableFormats = new ArrayList<>();
        Pointer formatList = LIB.getAvailableFormats(customPointer);
        int numFormats = LIB.formatsListGetSize(formatList);
        for (int i = 0; i < numFormats; i++) {
            Pointer format = LIB.formatListGetFormat(formatList, i);
            if (format == null) {
                break;
            }
            String formatId = LIB.formatGetId(format);
            if (formatId.equals("INVALID")) {
                //skip this format as we don't know what to do with it
                continue;
            }
            HashMap<String, String> descMap = new HashMap<>();
            String germanDesc = BpngClientLibInterface.BpngClientLibrary.INSTANCE.formatGetName(format, "de");
            String englishDesc = BpngClientLibInterface.BpngClientLibrary.INSTANCE.formatGetName(format, "en");
            descMap.put("de", germanDesc);
            descMap.put("en", englishDesc);
            boolean multipleChannelFormat = (LIB.formatIsMultiChannelSupport(format) == 1);
            boolean binary = (LIB.formatIsBinary(format) == 1);
            String ext = LIB.formatGetExtension(format);
            if (ext != null && ext.startsWith(".")) {
                ext = ext.substring(1);
            }
            String license = LIB.formatGetLicense(format);
           
            ArrayList<ChannelType> supportedChannels = new ArrayList<>();
            int numChannels = LIB.formatGetNumSupportedChannelTypes(format);
            for (int j=0; j < numChannels; j++) {
                int channelTypeInt = LIB.formatGetChannelType(format, j);
                if (channelTypeInt < ChannelType.values().length) {
                    supportedChannels.add(ChannelType.values()[channelTypeInt]);
                }
            }
            availableFormats.add(new ConversionFormat(formatId, descMap, multipleChannelFormat, binary, ext, supportedChannels, license));
        }
        return availableFormats;

    }
}
