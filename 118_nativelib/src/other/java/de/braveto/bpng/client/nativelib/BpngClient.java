/*
 * Wraps a native client library reached through the singleton LIB and keeps the Java-side state
 * that goes with one native client. The constructor obtains two native handles, choosing a
 * multi-member (TSL) or single creation call by member count, and registers warning and login
 * callbacks on them. Most methods check one handle for null, forward the call to LIB and turn int
 * results into booleans with != 0. Initialisation runs either asynchronously through initAsync and
 * InitBpngSwingWorker, which report through property change events, or synchronously through the
 * static getNewInitialisedBpngClient factories, which report through BpngClientInitCallbacks and
 * return null on failure. A static observable list, shared by all instances, records connected
 * keys: connectLogger adds to it and disconnectLogger removes from it.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.BpngClientAccessInterface;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGErrCode;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BpngClientLibrary;
import de.braveto.bpng.client.nativelib.ClientLogForwarder.ClientLogParameters;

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
import java.util.Iterator;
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
 * This class calls the wrapper library functions
 */
public class BpngClient implements ConnectLoggerInterface, BpngClientAccessInterface {
    private static final Logger LOG = Logger.getLogger(BpngClient.class.getName());

    /**
     * Native client handle taken from pointers.clientPtr. It is set together with extendedPointer
     * in the constructor and cleared together with it in release(), so a guard on either one
     * covers calls that use the other. Guarded methods return a default (false, 0, -1, null or "")
     * once it is null.
     */
    private Pointer customPointer = null;
    /**
     * Second native handle, taken from pointers.functionsPtr, used by the calls that take the
     * extended handle. It is null exactly when customPointer is null.
     */
    private Pointer extendedPointer = null;
    /**
     * Assigned BpngClientLibrary.INSTANCE in the constructor, the same object used directly in
     * getAvailableConversionFormats.
     */
    private BpngClientLibInterface.BpngClientLibrary LIB = null;

    /**
     * Set only by a successful connectLogger(String) and cleared by disconnectLogger. initOnline
     * and initOnlineForConfig copy it into key, so they expect a connect first; without one, key
     * becomes "".
     */
    private String currentConnectedIP = "";
    /**
     * An IP address for device clients, possibly several addresses joined with ';' for TSL clients
     * (the code splits it at ';'), or an offline data path after initOffline.
     */
    private String key = "";
    /**
     * Chooses between the online and the offline path in InitBpngSwingWorker, and gates getIp and
     * the no-argument connectLogger.
     */
    private boolean isDevice = false;

    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Event fired from the worker's done() with old value false and new value true, only when
     * initialisation succeeded.
     */
    public static String PROP_BPNG_CLIENT_INITIALISED = "bpngclientinitialised";
    /**
     * Event fired from doInBackground, with null old and new values, on each failed initialisation
     * path.
     */
    public static String PROP_BPNG_CLIENT_INITIALISATION_FAILED = "bpngclientinitialisationerror";

    /**
     * Last warning text stored by the warning callback. A later warning overwrites an earlier one
     * until resetWarning clears it.
     */
    private String warning = "";
    private boolean isWarning = false;
    /**
     * Both listener structs are held in final fields, which keeps the callback objects reachable
     * for as long as the native side may call them.
     */
    private final BPNGClientListener warningListener;
    private final BPNGClientListener passwordListener;
    
    /**
     * Passed to the native checkMinClientVersion right before initOnlineForConfig. The FWUpdate
     * factories switch it off and the Configuration factories keep it on.
     */
    boolean  m_checkMinClientVersionBeforeConnect=true;
		
    /**
     * Static, so it is shared by every instance. Entries are keys exactly as connected, so one TSL
     * entry can hold several ';'-joined IPs.
     */
    private static ObservableList<String> allConnectedIPs = ObservableCollections.observableList(new ArrayList<String>());

    public static ArrayList<String> getAllConnectedIPs() {
        ArrayList<String> allIPs = new ArrayList<>();
        for (String s : allConnectedIPs) {
            if (s.contains(";"))
                allIPs.addAll(Arrays.asList(s.split(";")));
            else
            allIPs.add(s);
        }
        return allIPs;
    }
    public static void addToConnectedIPs(String ip){
        // Observers registered through addConnectedIPsListener are notified of each add.
        allConnectedIPs.add(ip);
    }
    public static void removeFromConnectedIPs(String ip){
        // List.remove(Object) removes only the first equal entry, so a key connected twice keeps
        // one entry.
        allConnectedIPs.remove(ip);
    }
    public static void addConnectedIPsListener(ObservableListAdapter<String> listener){
        allConnectedIPs.addObservableListListener(listener);
    }
    
    /**
     * Reset to false by initAsync and set to true in the worker's finally block, so it signals
     * that initialisation finished, not that it succeeded.
     */
    private boolean initialised = false;
    /**
     * Empty placeholder until the constructor succeeds or setLoggingParameter replaces it.
     */
    private ClientLogForwarder.ClientLogParameters clientLogParams = new ClientLogForwarder.ClientLogParameters("","");

    /**
     * True when the constructor was given more than one member; it selects the TSL creation call
     * and the TSL name lookup.
     */
    private boolean isTSL;
    private int numTSLMember = 1;
    /**
     * Display name. It follows key through setKey only while the two are equal.
     */
    private String currentName = "";

    /**
     * Single-member, offline client with an empty key.
     */
    public BpngClient(String logFeatureComponent, String logDataSource) throws BpngClientLibOutOfMemoryException
    {
      // The delegated constructor already sets currentName from key, which is still "" at that
      // point.
      this(1,logFeatureComponent,logDataSource);
      isDevice = false;
      key= "";
    }

    /**
     * The delegated constructor runs before key is assigned, so currentName is set again here to
     * pick up the real key.
     */
    public BpngClient(String key, boolean online, int numMember, String logFeatureComponent, String logDataSource) throws BpngClientLibOutOfMemoryException
    {
        this(numMember,logFeatureComponent,logDataSource);
        isDevice = online;
        this.key = key;
        currentName = key;
    }

    /**
     * Creates the native client and wires the callbacks; throws BpngClientLibOutOfMemoryException
     * when the library faults or returns incomplete handles.
     */
    public BpngClient(int numMember, String logFeatureComponent, String logDataSource) throws BpngClientLibOutOfMemoryException {
        warningListener = new BPNGClientListener();
        passwordListener = new BPNGClientListener();
        LIB = BpngClientLibInterface.BpngClientLibrary.INSTANCE;

        BpngClientLibInterface.BPNGPointers pointers = null;
        this.numTSLMember = numMember;
        try {
            // Example: numMember 3 uses getTSLClient2 and sets isTSL; numMember 1, 0 or a negative
            // value uses getBPNGClient3.
            if (numMember > 1) {
                pointers = LIB.getTSLClient2(numMember, logFeatureComponent, logDataSource);
                isTSL = true;
            } else {
                pointers = LIB.getBPNGClient3(logFeatureComponent, logDataSource);
                isTSL = false;
            }
        } catch (Error e) {
            if (e.getMessage().equals("Invalid memory access")) {
                LOG.log(Level.SEVERE, "Invalid memory access on creating BpngClient object");
                throw new BpngClientLibOutOfMemoryException();
            } else
                throw e;
        }
        // All three pointers must be present; otherwise construction fails, and nothing has been
        // registered yet.
        if (pointers != null && pointers.clientPtr != null && pointers.functionsPtr != null) {
        	clientLogParams = new ClientLogForwarder.ClientLogParameters(logFeatureComponent, logDataSource);
            // The handles are stored before either addListener call below, because addListener
            // returns silently while customPointer is null.
            customPointer = pointers.clientPtr;
            extendedPointer = pointers.functionsPtr;
        	m_checkMinClientVersionBeforeConnect=true;
            // Native warning callback. A NO_ESO_TRACE warning with a non-empty message is shown at
            // once in a dialog scheduled on the event thread; any other warning is stored in
            // isWarning and warning for the init code to read afterwards.
            warningListener.warning = new BpngClientLibInterface.ListenerFunctions.OnWarningFunction() {
                @Override
                public void callback(int code, String warnMsg) {

                    // The numeric code is mapped to the warning enum before comparison; equals is
                    // called on the mapped value.
                    BpngClientLibInterface.BPNGWarningCode warningCode = BpngClientLibInterface.BPNGWarningCode.getBPNGWarningCode(code);
                    if (warningCode.equals(BpngClientLibInterface.BPNGWarningCode.BPNG_WARNING_NO_ESO_TRACE) && !warnMsg.isEmpty()) {
                        final String message = warnMsg;
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                JOptionPane.showMessageDialog(null, message, NbBundle.getMessage(BpngClient.class, "BpngClient.warningDialog.title.text"), JOptionPane.WARNING_MESSAGE);
                            }
                        });
                    } else {
                        isWarning = true;
                        warning = new String(warnMsg);
                    }
                }
            };
            addListener(warningListener);

            // Native request for login data for deviceIP. The dialog must run on the event
            // dispatch thread, so it is called directly when already there; otherwise
            // invokeAndWait blocks the calling native thread until the user answers. The dialog is
            // given the authFailed and noRequieredPrivilege flags.
            passwordListener.onLoginDataRequired = new BpngClientLibInterface.ListenerFunctions.OnLogInDataRequired() {
                @Override
                public String callback(final String deviceIP) {
                    try {
                        if (SwingUtilities.isEventDispatchThread()) {
                            String receivedLogin = OnLogInDataDialog.showOnLoginDataDialog(deviceIP, authFailed, noRequieredPrivilege);
                            // The privilege hint applies to one dialog only and is cleared after
                            // it is shown.
                            noRequieredPrivilege = false;
                            return receivedLogin;
                        } else {
                            // The Runnable cannot assign a local variable, so the answer is
                            // carried out through the Holder.
                            final Holder<String> result = new Holder<>();
                            SwingUtilities.invokeAndWait(new Runnable() {
                                @Override
                                public void run() {
                                    result.value = OnLogInDataDialog.showOnLoginDataDialog(deviceIP, authFailed, noRequieredPrivilege);
                                    noRequieredPrivilege = false;
                                }
                            });
                            return result.value;
                        }
                    } catch (InterruptedException | InvocationTargetException ex) {
                        Exceptions.printStackTrace(ex);
                        return "";
                    }
                }
            };

            // Resolves a display name for the reporting IP through NetworkAdminAccessInterface and
            // raises a critical error with it.
            passwordListener.onInvalidPwConfigFound = new BpngClientLibInterface.ListenerFunctions.OnInvalidPwConfigFound() {
                @Override
                public void callback(String ipAddress) {
                    String deviceName = Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).getNameForIp(ipAddress);
                    ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(BpngClient.class, "BPNGClientListener.onInvalidPwConfigFound.text", deviceName));
                }
            };

            passwordListener.onLoginDataFailed = new BpngClientLibInterface.ListenerFunctions.OnLogInDataFailed() {
                @Override
                public void callback() {
                    // Stays true until the native side reports onResetLoginDataFailed, so each
                    // following login dialog is told that the previous attempt failed.
                    authFailed = true;
                }
            };

            passwordListener.onResetLoginDataFailed = new BpngClientLibInterface.ListenerFunctions.OnResetLogInDataFailed() {
                @Override
                public void callback() {
                    authFailed = false;
                }
            };

            passwordListener.onFuncAccessDenied = new BpngClientLibInterface.ListenerFunctions.OnFuncAccessDenied() {
                @Override
                public void callback() {
                    // Consumed and reset by the next login dialog.
                    noRequieredPrivilege = true;
                }
            };

            // Registered only after all its callback fields are filled.
            addListener(passwordListener);
            currentName = key;
        } else {
            // Missing handles are reported as the same out-of-memory condition as a native memory
            // fault.
            LOG.log(Level.SEVERE, "Lib return NULL on creating BpngClient object: Not enough memory!");
            throw new BpngClientLibOutOfMemoryException();
        }
    }

    /**
     * Always returns true. The outcome arrives later through the two property events, so listeners
     * should be added before this call. The worker runs doInBackground on a background thread and
     * done() on the event thread.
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

    public boolean isDevice() {
        return isDevice;
    }

    public void setIsDevice(boolean flag) {
        isDevice = flag;
    }

    public String getKey() {
        return key;
    }

    /**
     * currentName follows the key only if it still equals the old key. Example: key "a",
     * currentName "a", setKey("b") gives both "b"; with currentName "Front" the name stays
     * "Front".
     */
    public void setKey(String key) {
    	LOG.info(String.format("Setting logger key from \"%s\" to \"%s\"", this.key, key));
        if (currentName.equals(this.key)) {
            currentName = key;
        }
      this.key = key;
    }
    
    /**
     * Runs only for device clients with a live handle. It creates a native info struct, fills the
     * general XCP fields and then the CAN fields, passes each boolean as 1 or 0, runs the analysis
     * on the extended handle, and frees the struct before returning the result.
     */
    public boolean makeXcpOnCanDeviceAnalysis(XCPDeviceAnalyzer.XCPDeviceInfo infos){
        if (customPointer == null || !isDevice) {
            return false;
        }
        Pointer deviceInfoPtr = LIB.createXCPDeviceInfos();
        LIB.setXCPDeviceInfos(deviceInfoPtr, infos.addressGranularity, infos.maxCto, infos.maxDto, infos.protocolVersion,
                infos.transportVersion, infos.daqConfigType, infos.overloadIndicationType, infos.maxDaq,
                infos.maxEventChannel, infos.minDaq, infos.optimasationType, infos.addressExtensionType,
                infos.identificationFieldType, (infos.slaveBlockMode ? 1 : 0), (infos.isByteOrderLE ? 1 : 0), (infos.prescalerSupported ? 1 : 0),
                (infos.resumeSupported ? 1 : 0), (infos.timestampSupported ? 1 : 0), (infos.pidOffSupported ? 1 : 0));
        LIB.setXCPonCanDeviceInfos(deviceInfoPtr, infos.canTransportId, infos.canChannel, infos.canIdMaster, infos.canIdSlave,
                (infos.canMaxDlc ? 1 : 0), (infos.canIdMasterExtended ? 1 : 0), (infos.canIdSlaveExtended ? 1 : 0));
        boolean retVal = LIB.makeXcpOnCanDeviceAnalysis(extendedPointer, deviceInfoPtr);
        LIB.freeXCPDeviceInfosMemory(deviceInfoPtr);
        return retVal;
    }

    /**
     * Disconnects and releases the native client when it was not released explicitly. release()
     * nulls customPointer, so after an explicit release this does nothing and the handle is not
     * released twice.
     */
    @Override
    protected void finalize() throws Throwable {
        if (customPointer != null) {
            LIB.disconnectLogger(customPointer);
            LIB.release(customPointer);
        }
        super.finalize();
    }

    /**
     * A nonzero native result means success. On success the key becomes the IP recorded by
     * connectLogger and the client is marked as a device.
     */
    public boolean initOnline() {
        if (customPointer == null) {
            return false;
        }
        boolean ok = LIB.initOnline(customPointer) != 0;
        if (ok) {
            setKey(currentConnectedIP);
            isDevice = true;
        }
        return ok;
    }

    /**
     * On success the key becomes the offline path and the client is marked as not a device.
     */
    public boolean initOffline(String path) {
        if (customPointer == null) {
            return false;
        }
        boolean ok = LIB.initOffline(customPointer, path) != 0;
        if (ok) {
            setKey(path);
            isDevice = false;
        }
        return ok;
    }

    /**
     * Returns the native result unchanged, or 0 when the client was released.
     */
    public int downloadDataSpans(int numSpans, DataSpan[] dataSpans, String target, int doSorting) {
        if (customPointer == null) {
            return 0;
        }
        return LIB.downloadDataSpans(customPointer, numSpans, dataSpans, target, doSorting);
    }
    
    /**
     * Guarded on customPointer but calls with extendedPointer; the two are always null together,
     * so the guard holds.
     */
    public int resumeDownload(String offlineDataSet) {
        if (customPointer == null) {

            return 0;
        }
        return LIB.resumeDownload(extendedPointer, offlineDataSet);
    }

    /**
     * 0 when released, which is also a possible native value.
     */
    public long getTerminalMaxBlockId() {
        if (extendedPointer == null) {
            return 0;
        }
        return LIB.getTerminalMaxBlockId(extendedPointer);
    }
    
    public long getTerminalMaxBlockEndTime() {
        if (extendedPointer == null) {
            return 0;
        }
        return LIB.getTerminalMaxBlockEndTime(extendedPointer);
    }    
    
    /**
     * Sets the FDA folder-structure flag on the extended handle as 1 or 0 before each conversion,
     * so every call applies its own value instead of relying on an earlier one.
     */
    public int convertData(ConversionSet conversionSet, String target, boolean fdaFolderStructure) {
        if (customPointer == null || extendedPointer==null) {
            return 0;
        }
        LIB.complexFilterFDA(extendedPointer, (fdaFolderStructure ? 1 : 0));
        return LIB.convertData(customPointer, conversionSet.getPointer(), target);
    }

    /**
     * Same as the three-argument form, with the FDA folder structure off.
     */
    public int convertData(ConversionSet conversionSet, String target) {        
        return convertData(conversionSet, target, false);
    }

    
    /**
     * Passes the last message bytes and their length through to the native resume call together
     * with the raw conversion-set pointer.
     */
    public int resumeConversion(Pointer conversionSet, String target, byte[] lastMessage, int len, boolean fdaFolderStructure) {
        if (extendedPointer==null) {
            return 0;
        }
        LIB.complexFilterFDA(extendedPointer, (fdaFolderStructure ? 1 : 0));
        return LIB.resumeConversion(extendedPointer, conversionSet, target, lastMessage, len);
    }
    
    public void scanNetworkForLogger() {
        if (customPointer == null) {
            return;
        }
        LIB.scanNetworkForLogger(customPointer);
    }

    public void scanTerminalNetwork() {
        if (extendedPointer == null) {
            return;
        }
        LIB.scanTerminalNetwork(extendedPointer);
    }

    /**
     * Each of these getters returns null instead of calling native code once the client is
     * released.
     */
    public String getInstanceName() {
        if (customPointer == null) {
            return null;
        }
        return LIB.getInstanceName(customPointer);
    }

    public Integer getInstanceId() {
        if (customPointer == null) {
            return null;
        }
        return LIB.getInstanceId(customPointer);
    }

    public String getReferenceDataBasePath() {
        if (customPointer == null) {
            return null;
        }
        return LIB.getReferenceDataBasePath(customPointer);
    }

    public String getConfigPath() {
        if (customPointer == null) {
            return null;
        }
        return LIB.getConfigPath(customPointer);
    }

    public String getDeviceName() {
        if (customPointer == null) {
            return null;
        }
        return LIB.getDeviceName(customPointer);
    }

    /**
     * The native result is treated as a flag: any nonzero value is success.
     */
    public boolean getConfig(String targetPath) {
        if (customPointer == null) {
            return false;
        }

        return LIB.getConfig(customPointer, targetPath) != 0;
    }

    public boolean reconfigLogger(String configZip) {
        if (customPointer == null) {
            return false;
        }
        return LIB.reconfigLogger(customPointer, configZip) != 0;
    }

    public boolean setDefaultConfig() {
        if (customPointer == null) {
            return false;
        }
        return LIB.setDefaultConfig(customPointer) != 0;
    }

    public boolean deleteData(int numSpans, DataSpan[] dataSpans) {
        if (customPointer == null) {
            return false;
        }
        return LIB.deleteData(customPointer, numSpans, dataSpans) != 0;
    }

    public boolean deleteAllData() {
        if (customPointer == null) {
            return false;
        }
        return LIB.deleteAllData(customPointer) != 0;
    }

    /**
     * Offline clients report "". For TSL device clients the returned key may hold several
     * ';'-joined IPs.
     */
    @Override
    public String getIp() {
        if (isDevice == false) {
            return "";
        }
        return key;
    }

    /**
     * Offline clients cannot connect; device clients connect to their own key.
     */
    @Override
    public boolean connectLogger() {
        if (isDevice == false) {
            return false;
        }

        return connectLogger(key);
    }

    /**
     * On success the IP is recorded, becomes the key (and the display name if it tracked the key),
     * and is added to the shared list. The add uses key after setKey so the entry equals what
     * disconnectLogger later removes.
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

    /**
     * The native disconnect runs whenever a handle exists. The shared list is changed only if this
     * instance had recorded a connected IP, so an instance that never connected does not remove
     * another instance's entry.
     */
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
     * Asks the native side each time instead of using currentConnectedIP.
     */
    public boolean isConnected() {
        if (customPointer == null) {
            return false;
        }
        return LIB.isConnected(customPointer) != 0;
    }

    public boolean setInfoEvent(String msg) {
        if (customPointer == null) {
            return false;
        }
        return LIB.setInfoEvent(customPointer, msg) != 0;
    }

    public boolean setMarker() {
        if (customPointer == null) {
            return false;
        }
        return LIB.setMarker(customPointer) != 0;
    }

    public String readCurrentTimeZone() {
        if (extendedPointer == null) {
            return null;
        }
        return LIB.readCurrentTimeZone(extendedPointer);
    }
    
    public String getBusspecInstallationDir(){        
        return LIB.getBusspecInstallationDir();    
    }
    
    public String getTSLTmpDir(){        
        if (extendedPointer == null) {
            return null;
        }
        return LIB.getTSLTmpDir(extendedPointer);    
    }
    
    /**
     * -1 marks a released client.
     */
    public int readMainboardNr(){        
        if (extendedPointer == null) {
            return -1;
        }
        return LIB.readMainboardNr(extendedPointer);    
    }

    /**
     * "" when released, unlike the null returned by most string getters.
     */
    public String getLastDownloadedOfflinePath(){
        if (extendedPointer == null) {
            return "";
        }
        return LIB.getLastDownloadedOfflinePath(extendedPointer);
    }
    
    
    public boolean checkUpdateLicense(String fwPath){
        if (extendedPointer == null) {
            return false;
        }
        return (LIB.checkUpdateLicense(extendedPointer,fwPath) != 0);
    }
    
    /**
     * -1 marks a released client.
     */
    public long getCurrentLoggerTime() {
        if (customPointer == null) {
            return -1;
        }

        return LIB.getCurrentLoggerTime(customPointer);
    }
    
    public String getCurrentLoggerTimeString() {
        if (extendedPointer == null) {
            return "";
        }

        return LIB.getCurrentLoggerTimeString(extendedPointer);
    }
    
    /**
     * Returns the native status code, or 0 when released.
     */
    public int setTime(int time){
        if (customPointer == null) {
            return 0;
        }

        return LIB.setTime(customPointer,time);
    }
    
    /**
     * Pairs with stopKeepLoggerAlive for the same IP.
     */
    public void keepLoggerAlive(String ip){
        if (customPointer == null) {
            return ;
        }
        LIB.keepLoggerAlive(customPointer,ip);
    }

    public void stopKeepLoggerAlive(String ip){
        if (customPointer == null) {
            return ;
        }
        LIB.stopKeepLoggerAlive(customPointer,ip);
    }
    
    /**
     * force is passed through as an int; a nonzero native result is success.
     */
    public boolean updateFirmware(String filePath, int force) 
    {
        if (customPointer == null) {
            return false;
        }
        return (LIB.updateFirmware(customPointer, filePath, force) != 0);
    }

    /**
     * actionId is passed to the native check unchanged.
     */
    public boolean isUserAuthentificated(int actionId) {
        if (customPointer == null) {
            return false;
        }
        return (LIB.isUserAuthentificated(customPointer, actionId) != 0);
    }
    
    public String getVersionsString(){
        if (customPointer == null) {
            return "";
        }    
        
        return LIB.getVersions(customPointer);
    }
    
    
    public ShowVersionsContainer getVersions(){        
        if (customPointer == null) {
           return new ShowVersionsContainer();
        }            
        String versions = LIB.getVersions(customPointer);
        if (!isTSL) { // append the key only for single loggers
            versions = versions + "|" + getKey();
        }        
        ShowVersionsContainer container = new ShowVersionsContainer();
        container.parseShowVersions(versions);
        return container;
    }

    public boolean updateLicenses(String filePath) {
        if (customPointer == null) {
            return false;
        }
        return LIB.updateLicenses(customPointer, filePath) != 0;
    }

    public String getLicensesString() {
        if (customPointer == null) {
            return "";
        }

        return LIB.getLicenses(customPointer);
    }

    public boolean removeAllLicenses() {
        if (customPointer == null) {
            return false;
        }
        return (LIB.removeAllLicenses(customPointer) != 0);
    }

    /**
     * Targets one device by IP through the extended handle, unlike removeAllLicenses, which acts
     * on the client handle.
     */
    public boolean removeAllLicensesFromDevice(String deviceIP) {
        if (extendedPointer == null) {
            return false;
        }
        return (LIB.removeAllLicensesFromDeviceWithIp(extendedPointer,deviceIP) != 0);
    }

    
    
    public boolean resetMarkerCounter() {
        if (customPointer == null) {
            return false;
        }
        return (LIB.resetMarkerCounter(customPointer) != 0);
    }
    
    /**
     * Returns the native status code, or 0 when released.
     */
    public int setPwdFile(String path){
        if (customPointer == null) {
            return 0;
        }
        return LIB.setPwdFile(customPointer,path);
    }
    
    /**
     * null when released; otherwise the native path for that IP.
     */
    public String getPwdFile(String ip) {
        if (extendedPointer == null) {
            return null;
        }
        String pwFilePath = LIB.getPwdFile(extendedPointer, ip);
        return pwFilePath;
    }    

    public boolean isPasswordProtectionSupported(String ip) {
        if (extendedPointer == null) {
            return false;
        }
        boolean pwdFlag = LIB.isPasswordProtectionSupported(extendedPointer,ip);
        return pwdFlag;
    }
    
    public void setLogClassifier(String featureComponent, String dataSource){
        if (extendedPointer == null) {
            return;
        }
        LIB.setLogClassifier(extendedPointer, featureComponent, dataSource);
    }
    
    /**
     * 0 when released; otherwise the native session value.
     */
    public long startOnlineMonitorSession(){
        if (extendedPointer == null) {
            return 0;
        }
        return LIB.startOnlineMonitorSession(extendedPointer);
    }

    public String getCurrentLoggerTimeZone(){
        if (extendedPointer == null) {
            return "";
        }
        return LIB.getCurrentLoggerTimeZone(extendedPointer);
    }
    
    /**
     * mode and the start and end times go straight to the native call; 0 when released.
     */
    public int downloadBugReport(String target, int mode, long startTime, long endTime) {
        if (customPointer == null) {
            return 0;
        }

        return LIB.downloadBugReport(customPointer, target, mode, startTime, endTime);
    }

    /**
     * waitForRestart is passed to the native call; the result is its status code.
     */
    public int restartDevice(boolean waitForRestart) {
        if (customPointer == null) {
            return 0;
        }

        return LIB.restartDevice(customPointer, waitForRestart);
    }

    public int shutdownDevice() {
        if (customPointer == null) {
            return 0;
        }

        return LIB.shutdownDevice(customPointer);
    }
    
    /**
     * The native call fills the caller's array; false when released.
     */
    public boolean getMemoryFillLevel(BpngClientLibInterface.MemoryFillLevel[] memoryFillLevels) {
        if (customPointer == null) {
            return false;
        }
        return LIB.getMemoryFillLevel(customPointer, memoryFillLevels);
    }

    /**
     * Guarded on customPointer but also uses extendedPointer, covered by the shared invariant. As
     * in convertData, the FDA flag is set before filtering.
     */
    public boolean filterSignals(String pathToFilterSettings, String targetPath, boolean fda)
    {
        if (customPointer == null) {
            return false;
        }
        LIB.complexFilterFDA(extendedPointer, (fda ? 1 : 0));
        return LIB.filterSignals(customPointer, pathToFilterSettings, targetPath) != 0;
        
    }

    public boolean clearFaultMem(int mode)
    {
        if (extendedPointer == null) {
            return false;
        }
        return LIB.clearFaultMem(extendedPointer, mode) !=0;
    }
    
    /**
     * The stored check-min-client-version flag is sent before the init so it applies to this init.
     * On success the key becomes the connected IP and the client is marked as a device.
     */
    public boolean initOnlineForConfig() {
        if (extendedPointer == null) {
            return  false;
        }
        LIB.checkMinClientVersion(extendedPointer, m_checkMinClientVersionBeforeConnect);
        boolean ok = ( LIB.initOnlineForConfig(extendedPointer) != 0);
        if (ok)
        {
            setKey(currentConnectedIP);
            isDevice = true;
        }
        return ok;
    }
    
    /**
     * Splits the native ';'-separated list: "a.dll;b.dll" gives two names. A null result gives an
     * empty array, while an empty string gives one empty element.
     */
    public String[] getWineDLLList() {
        String result = LIB.getWineDLLList(extendedPointer);
        if (result == null) {
            return new String[0];
        }
        return result.split(";");
    }
    
    /**
     * Success requires a native result of exactly 1, unlike the != 0 test used elsewhere.
     */
    public boolean copyDLLsToWine(BpngClientLibInterface.DLL_UPLOAD_TYPE fileType, String fileName) {
        return LIB.cpyDLLsToWine(extendedPointer, fileType.getID(), fileName)==1; 
    }

    public boolean downloadFile(String source, String target) {
        if (extendedPointer== null) {
            return false;
        }
        return (LIB.downloadFile(extendedPointer, source, target) != 0);
    }

    public boolean uploadFile(String source, String target) {
        if (extendedPointer== null) {
            return false;
        }
        return (LIB.uploadFile(extendedPointer, source, target) != 0);
    }

    /**
     * -1 when released; other values are the native result as returned.
     */
    public int fileExists(String source) {
        if (extendedPointer== null) {
            return -1;
        }
        return LIB.fileExists(extendedPointer, source);
    }
    
    public boolean isNewClientAvailableOnDevice() {
        if (extendedPointer== null) {
            return false;
        }
        return (LIB.isNewClientAvailableOnDevice(extendedPointer) != 0);
    }

    /**
     * Raw native format list; getAvailableConversionFormats turns such a list into Java objects.
     */
    public Pointer getAvailableFormats() {
        if (customPointer == null) {
            return null;
        }
        return LIB.getAvailableFormats(customPointer);
    }
    
    public void flashDeviceLED() {
        if (customPointer == null) {
            return ;
        }
        LIB.flashDeviceLED(customPointer);
    }
    
    public boolean createCCPXCPSeqFile(String xsdDir, String xmlDir,boolean forCan){
        if (customPointer == null) {
            return false;
        }
        return (LIB.createCCPXCPSeqFile(customPointer, xsdDir, xmlDir,forCan) !=0);
    }
    
    public boolean createCCPXCPDbcFiles(String dbcDir, String xsdDir, String xmlDir){
        if (customPointer == null) {
            return false;
        }
        return (LIB.createCCPXCPDbcFiles(customPointer, dbcDir, xsdDir, xmlDir) !=0);
    }
    
    /**
     * Sends the property struct first, then assigns each DBC file to its CAN channel index from
     * the map. The map is a HashMap, so assignments happen in no defined order.
     */
    public void setClientProperties(BPNGClientProperties2 prop)
    {
        if (customPointer == null)
            return;
        LIB.setClientProperties(customPointer, prop.getJNAPointer());
        HashMap<Integer, String> dbcAssignment = prop.getDBCAssignment();
        Set<Integer> keySet = dbcAssignment.keySet();
        Iterator<Integer> iterator = keySet.iterator();
        while(iterator.hasNext())
        {
            int channelIndex = iterator.next();
            LIB.assignDBCFile(customPointer, channelIndex, dbcAssignment.get(channelIndex));
        }
    }

    /**
     * Package-private access to the native property struct; null when released.
     */
    Pointer getClientProperties()
    {
        if (customPointer == null)
            return null;
        return LIB.getClientProperties(customPointer);
    }
    
    public void saveProperties(String pathToIni)
    {
        if (customPointer == null)
            return;
        LIB.saveProperties(customPointer, pathToIni);
    }

    public void assignDBCFile(int channelIndexCAN, String dbcFilePath) {
        if (customPointer == null) {
            return;
        }        
        LIB.assignDBCFile(customPointer,channelIndexCAN,dbcFilePath);
    }
    
    /**
     * Needs no client handle. The key parameter is a numeric value unrelated to the key field.
     */
    public String encryptData(String data, long key){
        return LIB.encryptData(data, key);
    }
    
    public String decryptData(String data, long key){
        return LIB.decryptData(data, key);
    }
    
    /**
     * Converts the native channel list through makeLoggerChannelArrayList; null when released.
     */
    public ArrayList<Channel> getLoggerChannels(){
        if (customPointer == null) {
            return null;
        }
        
        Pointer channelList = LIB.getLoggerChannels(customPointer);
        
        return BpngClientLibInterface.makeLoggerChannelArrayList(channelList);
    }


    /**
     * null when released, so callers that read fields of the result need a live client.
     */
    @Override
    public BpngClientLibInterface.BPNGError getLastError() {
        if (customPointer == null) {
            return null;
        }
        
        return LIB.getLastError(customPointer);
    }
    
    /**
     * Errors are read by index from 0 up to this count; -1 marks a released client.
     */
    public int getNumConversionErrors() {
        if (customPointer == null) {
            return -1;
        }
        
        return LIB.getNumConversionErrors(customPointer);
    }
    
    public BpngClientLibInterface.BPNGError getConversionError(int index) {
        if (customPointer == null) {
            return null;
        }
        
        return LIB.getConversionError(customPointer, index);
    }
    
    /**
     * Same scheme as the conversion errors: a count, then getDownloadError by index.
     */
    public int getNumDownloadErrors() {
        if (customPointer == null) {
            return -1;
        }
        
        return LIB.getNumDownloadErrors(customPointer);
    }
    
    public BpngClientLibInterface.BPNGError getDownloadError(int index) {
        if (customPointer == null) {
            return null;
        }
        
        return LIB.getDownloadError(customPointer, index);
    }

    public String getLibVersion() {
        if (customPointer == null) {
            return null;
        }
        return LIB.getLibVersion(customPointer);
    }
    
    public String getFWVersion() {
        if (customPointer == null) {
            return null;
        }
        return LIB.getFWVersion(customPointer);
    }
    
    /**
     * Releases the native client once and nulls both handles, so later calls return their defaults
     * and finalize skips the release. It does not disconnect, so the shared connected-IP entry
     * stays unless disconnectLogger runs first.
     */
    public void release() {
        if (customPointer != null) {
            LIB.release(customPointer);
            customPointer = null;
            extendedPointer = null;
        }
    }
  
    /**
     * Final because the constructor calls it. The log text is the struct's toString cut to end two
     * characters before the first newline, then the struct is registered on the client handle.
     */
    final public void addListener(BpngClientLibInterface.ListenerFunctions functions) {
        if (customPointer == null) {
            return ;
        }
        String foo = functions.toString();
        foo = foo.substring(0, foo.indexOf((int)'\n')-2);
        LOG.log(Level.INFO, "[BZ9273] Add listener to BPNGClient ({0}) - address: {1}", new Object[]{getKey(), foo});
        LIB.addListener(customPointer, functions);
    }

    /**
     * Logs the same way as addListener before unregistering the struct.
     */
    public void removeListener(BpngClientLibInterface.ListenerFunctions functions) {
        if (customPointer == null) {
            return ;
        }
        String foo = functions.toString();
        foo = foo.substring(0, foo.indexOf((int)'\n')-2);
        LOG.log(Level.INFO, "[BZ9273] Remove listener from BPNGClient ({0}) - address: {1}", new Object[]{getKey(), foo});
        LIB.removeListener(customPointer, functions);
    }

    /**
     * Private listeners are registered on the extended handle instead of the client handle.
     */
    public void addPrivateListener(BpngClientLibInterface.PrivateListenerFunctions listener){
        if (extendedPointer == null) {
            return ;
        }
        LIB.addPrivateListener(extendedPointer, listener);
    }

    public void removePrivateListener(BpngClientLibInterface.PrivateListenerFunctions listener){
        if (extendedPointer == null) {
            return ;
        }
        LIB.removePrivateListener(extendedPointer, listener);
    }

    public boolean isSplittedOfflineZip() {
        if (extendedPointer == null) {
            return false;
        }
        return LIB.isSplittedOfflineZip(extendedPointer)!=0;
    }
    
    public String getConsideredZipPaths() {
        if (extendedPointer == null) {
            return "";
        }
        return LIB.getConsideredZipPaths(extendedPointer);
    }
    
    public boolean checkLicense(String license){
        if (extendedPointer == null) {
            return false;
        }
        return LIB.checkLicense(extendedPointer, license)!=0;
    }

    public boolean isWarning() {
        return isWarning;
    }

    public String getWarning() {
        return warning;
    }

    /**
     * Clears both fields so a stale warning is not shown again after the next init.
     */
    public void resetWarning() {
        isWarning = false;
        warning = "";
    }

    public boolean isCheckMinClientVersionBeforeConnect()
    {
      return m_checkMinClientVersionBeforeConnect;
    }
    
    /**
     * Only stores the flag; it takes effect at the next initOnlineForConfig.
     */
    public void 	checkMinClientVersionBeforeConnect(boolean checkMinClientVersionBeforeConnect)
    {
    	m_checkMinClientVersionBeforeConnect = checkMinClientVersionBeforeConnect;
    }

    /**
     * null callbacks make the factory use DefaultInitCallbacks.
     */
    public static BpngClient getNewInitialisedBpngClientForConfig(String key, boolean initForOnline,int numMember){
        return BpngClient.getNewInitialisedBpngClientForConfig(key, initForOnline, numMember, null);
    }
    
    /**
     * Configuration clients check the minimum client version. The log data source is the key
     * online, or just the file name offline: "/data/run1.zip" gives "run1.zip".
     */
    public static BpngClient getNewInitialisedBpngClientForConfig(String key, boolean initForOnline,int numMember, BpngClientInitCallbacks callbacks){
        String dataSource = key;
        if (!initForOnline){
            dataSource = new File(key).getName();
        }
        return getNewInitialisedBpngClient(key, initForOnline, true, numMember, "Configuration", dataSource, callbacks);
    }

    /**
     * FWUpdate clients skip the minimum client version check and log the full key as data source.
     */
    public static BpngClient getNewInitialisedBpngClientForFWUpdate(String key, boolean initForOnline,int numMember){
        return BpngClient.getNewInitialisedBpngClientForFWUpdate(key, initForOnline, numMember, null);
    }    

    public static BpngClient getNewInitialisedBpngClientForFWUpdate(String key, boolean initForOnline, int numMember, BpngClientInitCallbacks callbacks,String logFeatureComponent){
        return getNewInitialisedBpngClient(key, initForOnline,false,numMember,logFeatureComponent, key, callbacks);
    }

    public static BpngClient getNewInitialisedBpngClientForFWUpdate(String key, boolean initForOnline,int numMember, BpngClientInitCallbacks callbacks){
        return getNewInitialisedBpngClient(key, initForOnline,false,numMember,"FWUpdate", key, callbacks);
    }
    

    /**
     * Returns a ready client or null after reporting through callbacks. Online: construct,
     * connect, set the version-check flag, then initOnlineForConfig; offline: construct, then
     * initOffline. Each failure ends with exactly one callback and a null result.
     */
    private static BpngClient getNewInitialisedBpngClient(String key, boolean initForOnline, boolean checkMinClientBeforeConnect,
    	 int numMember, String logFeatureComponent, String logDataSource, BpngClientInitCallbacks callbacks){
        BpngClient client;
        if (callbacks==null)
            callbacks = new DefaultInitCallbacks();
    	try {
            client = new BpngClient(key, initForOnline,numMember,logFeatureComponent,logDataSource);
        } catch (BpngClientLibOutOfMemoryException ex) {
            callbacks.onMemoryException(ex);
            return null;
        }

        if (initForOnline)
        {
            boolean ok = client.connectLogger(key);
            if (!ok)
            {
            	// Connection failed, so there is nothing to disconnect before returning.
            	callbacks.onBPNGError(client.getLastError());
                return null;
            }
      	    client.checkMinClientVersionBeforeConnect(checkMinClientBeforeConnect);
            boolean initOnlineOk = client.initOnlineForConfig();
            if (!initOnlineOk)
            {
                BpngClientLibInterface.BPNGError lastError = client.getLastError();
                // With the version check off, inconsistent TSL firmware versions do not count as a
                // failure and the client is still returned.
                if (!checkMinClientBeforeConnect && lastError.code==BpngClientLibInterface.BPNGErrCode.BPNG_INCONSISTENT_TSL_FWVERSIONS.id)
                {
                	// tolerated when the minimum client version is not checked
                }
                else
                {
                    // Undoes the successful connect before the error is reported.
                    client.disconnectLogger();
                    String name;
                    // For TSL clients the name is looked up by the first IP of the ';'-joined key;
                    // "NOT FOUND" falls back to "IP: " plus the whole key.
                    if(client.isTSLClient())
                        name = Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).getTSLNameForIp(key.split(";")[0]);
                    else
                        name = Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).getNameForIp(key);

                    if(name.equals("NOT FOUND"))
                        name = "IP: " + key;
                    callbacks.onInitError(lastError, name);
                    return null;
                }
            }
            // Warnings stored by the native warning callback during init are passed on, but the
            // client is still returned.
            if (client.isWarning())
            {
                String warning = client.getWarning();
                callbacks.onInitOnlineWarning(warning);
            }
            if (client.isNewClientAvailableOnDevice()){
                callbacks.onNewClientAvailable(key);
            }
        }
        else
        {
            // Offline failures name the path itself in the error.
            boolean ok = client.initOffline(key);
            if (!ok)
            {
                BpngClientLibInterface.BPNGError lastError = client.getLastError();
                callbacks.onInitError(lastError, key);
                return null;
            }
        }
        return client;
    }

    /**
     * True once the async worker has finished, whether or not it succeeded.
     */
    public boolean isInitialised() {
        return initialised;
    }
    
    public void interruptInit() {
        if (extendedPointer == null) {
            return ;
        }
        LIB.interruptInit(extendedPointer);
    }
    
    /**
     * Copies log parameters, key and device flag from the other client, then asks the native side
     * to initialise from its client handle. The fields are copied even when the native call fails,
     * and the values are written into the existing parameters object, so an object passed to
     * setLoggingParameter sees the change.
     */
    public boolean initFromInstance(BpngClient fromClient)
    {
        if (extendedPointer == null) {
            return  false;
        }
        
        clientLogParams.dataSource      = (fromClient.clientLogParams.dataSource);
        clientLogParams.featureComponent= (fromClient.clientLogParams.featureComponent);
        key                             = (fromClient.key);
        isDevice                        = (fromClient.isDevice);
        return LIB.initFromInstance(extendedPointer,fromClient.customPointer) != 0;
    }
    
    /**
     * null when released; otherwise the native key for the given device, privilege and seed.
     */
    public String getKeyForSeed(String deviceName,int deviceID,int privilege,String seed)
    {
        if (extendedPointer == null) {
            return null;
        }
        
        return LIB.getKeyForSeed(extendedPointer, deviceName, deviceID, privilege, seed);
    }
    
    /**
     * -1 when released; otherwise the native error type of the last seed-key request.
     */
    public int getSeedKeyErrorType(){
        if (extendedPointer == null) {
            return -1;
        }
        
        return LIB.getSeedKeyErrorType(extendedPointer);
    }
    
    public String getRequiredVersions(){
        if (extendedPointer == null) {
            return "";
        }
        
        return LIB.getRequiredVersions(extendedPointer);
    }
    
    /**
     * The object is stored as given; initFromInstance later writes into it.
     */
    public void setLoggingParameter(ClientLogParameters param) {
    	clientLogParams = param;
	}

	public ClientLogParameters getLoggingParameter() {
		return clientLogParams;
	}
        
    /**
     * Builds the message from the BPNG_NOT_CONNECTED text and, when present, a newline plus the
     * native error message, then raises it as critical.
     */
    public void onConnectionError(){
        StringBuilder builder = new StringBuilder();
        BPNGError err = getLastError();
        builder.append(BPNGErrCode.BPNG_NOT_CONNECTED.toString());
        if (!err.msg.isEmpty()){
            builder.append("\n");
            builder.append(err.msg);
        }
        ErrorHandler.getDefault().handleCritical(builder.toString());            
    }

    /**
     * Walks the native format list by index. It stops early and returns what it has if a format
     * pointer is null, and skips entries whose id is "INVALID".
     */
    public ArrayList<ConversionFormat> getAvailableConversionFormats() {        
        
        ArrayList<ConversionFormat> availableFormats = new ArrayList<>();
        
        Pointer formatList = LIB.getAvailableFormats(customPointer);
        int numFormats = LIB.formatsListGetSize(formatList);
        for (int i=0; i<numFormats; ++i) {
            Pointer format = LIB.formatListGetFormat(formatList, i);
            if (format == null)
                return availableFormats;
            String formatId = LIB.formatGetId(format);
            if (formatId.equals("INVALID"))
                continue;
            
            HashMap<String,String> descMap = new HashMap<>();
            // German and English names are stored under the keys "de" and "en".
            String germanDesc = BpngClientLibrary.INSTANCE.formatGetName(format, "de");
            String englishDesc = BpngClientLibrary.INSTANCE.formatGetName(format, "en");
            descMap.put("de", germanDesc);
            descMap.put("en", englishDesc);
            
            // Only a native 1 counts as true for these two flags.
            boolean multipleChannelFormat = (LIB.formatIsMultiChannelSupport(format) == 1);
            boolean binary = (LIB.formatIsBinary(format) == 1);
            String ext = LIB.formatGetExtension(format);
            // The leading dot is removed: ".csv" becomes "csv"; a null extension stays null.
            if (ext != null && ext.startsWith("."))
                ext = ext.substring(1);
            String license = LIB.formatGetLicense(format);
            
            ArrayList<ChannelType> supportedChannels = new ArrayList<>();
            int numChannels = LIB.formatGetNumSupportedChannelTypes(format);
            for (int j=0; j<numChannels; ++j) {
                int channelTypeInt = LIB.formatGetChannelType(format, j);
                // Channel type codes map to ChannelType by ordinal; codes at or beyond the number
                // of enum values are dropped.
                if (channelTypeInt < ChannelType.values().length)
                    supportedChannels.add(ChannelType.values()[channelTypeInt]);
            }
            
            availableFormats.add(new ConversionFormat(formatId, descMap, multipleChannelFormat, binary, ext, supportedChannels, license));
        }
        
        return availableFormats;
    }

    /**
     * Callbacks used when a factory gets null: errors become critical messages or dialogs, and a
     * newer client on the device becomes a notification.
     */
    public static class DefaultInitCallbacks implements BpngClientInitCallbacks {

        @Override
        public void onMemoryException(BpngClientLibOutOfMemoryException ex) {
            // The exception shows its own dialog.
            ex.showDialog();
        }

        /**
         * Same message layout as onConnectionError.
         */
        @Override
        public void onBPNGError(BPNGError err) {
            StringBuilder builder = new StringBuilder();
            builder.append(BPNGErrCode.BPNG_NOT_CONNECTED.toString());
            if (!err.msg.isEmpty()){
                builder.append("\n");
                builder.append(err.msg);
            }
            ErrorHandler.getDefault().handleCritical(builder.toString());            
        }

        @Override
        public void onInitError(BPNGError lastError, String deviceName) {
            // The device name sits between two bundle texts; getBPNGErrorMessage then adds the
            // details of lastError.
            String emsg = NbBundle.getMessage(BpngClient.class, "BpngClient.initialization.failed.text1")  + deviceName + NbBundle.getMessage(BpngClient.class, "BpngClient.failed.append.text"); //NOI18N                                    
            emsg = BpngClientLibInterface.getBPNGErrorMessage(emsg, lastError);
            ErrorHandler.getDefault().handleCritical(emsg);
        }

        @Override
        public void onInitOnlineWarning(String warning) {
            final String message = warning;
            // Scheduled on the event thread because the factory can run on any thread.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {                    
                    Dialoger.warn(message);
                }
            });
        }
        
        @Override
        public void onNewClientAvailable(String ip) {            
            showNewClientHint(ip);            
        }
    }
    
    /**
     * Background init for initAsync. Each failure path reports an error, fires the failed event
     * and returns false; the online path connects before initOnline and undoes the connect when
     * initOnline fails. done() fires the initialised event only for a true result.
     */
    protected class InitBpngSwingWorker extends SwingWorker<Boolean, Object> {

        @Override
        protected Boolean doInBackground() throws Exception {
            try {
                if(isDevice){
                    boolean ok = connectLogger(key);
                    if (!ok){
                        // Reports the connection error and fires the failed event here, on the
                        // background thread.
                        onConnectionError();
                        propertyChangeSupport.firePropertyChange(PROP_BPNG_CLIENT_INITIALISATION_FAILED, null, null);                    
                        return false;
                    }
                    boolean initOnlineOk = initOnline();
                    if (!initOnlineOk){
                        // Disconnects before building the message so a failed init does not leave
                        // the logger connected.
                        disconnectLogger();
                        String name;
                        if(isTSLClient())
                            name = Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).getTSLNameForIp(key.split(";")[0]);
                        else
                            name = Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).getNameForIp(key);

                        if(name.equals("NOT FOUND"))
                            name = "IP: " + key;
                        BPNGError lastError = getLastError();
                        String emsg = NbBundle.getMessage(BpngClient.class, "BpngClient.initialization.failed.text1")  + name + NbBundle.getMessage(BpngClient.class, "BpngClient.failed.append.text"); //NOI18N                                    
                       emsg = BpngClientLibInterface.getBPNGErrorMessage(emsg, lastError);
                        // A user-cancelled init shows no error dialog but still fires the failed
                        // event.
                        if (lastError.code != BpngClientLibInterface.BPNGErrCode.BPNG_USER_CANCELLED.id)
                            ErrorHandler.getDefault().handleCritical(emsg);
                        propertyChangeSupport.firePropertyChange(PROP_BPNG_CLIENT_INITIALISATION_FAILED, null, null);                    
                        return false;
                    }
                    if(isWarning()){
                        final String warning = getWarning();
                        // doInBackground runs off the event thread, so the dialog is scheduled
                        // with invokeLater.
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                JOptionPane.showMessageDialog(null, warning, NbBundle.getMessage(BpngClient.class, "BpngClient.warningDialog.title.text"), JOptionPane.WARNING_MESSAGE);
                            }
                        });
                    }
                    // Only the online path checks for a newer client on the device.
                    if (BpngClient.this.isNewClientAvailableOnDevice()){
                        showNewClientHint(key);                            
                    }
                } else {
                    boolean ok = initOffline(key);
                    if(!ok){
                        BPNGError lastError = getLastError();
                        String emsg = NbBundle.getMessage(BpngClient.class, "BpngClient.initialization.failed.text1") + key + NbBundle.getMessage(BpngClient.class, "BpngClient.failed.append.text"); //NOI18N                                    
                        emsg = BpngClientLibInterface.getBPNGErrorMessage(emsg, lastError);
                        if (lastError.code != BpngClientLibInterface.BPNGErrCode.BPNG_USER_CANCELLED.id)
                            ErrorHandler.getDefault().handleCritical(emsg);
                        propertyChangeSupport.firePropertyChange(PROP_BPNG_CLIENT_INITIALISATION_FAILED, null, null);                    
                        return false;
                    }
                    
                    if(isWarning()){
                        final String warning = getWarning();
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                JOptionPane.showMessageDialog(null, warning, NbBundle.getMessage(BpngClient.class, "BpngClient.warningDialog.title.text"), JOptionPane.WARNING_MESSAGE);
                            }
                        });
                    }
                }
                return true;
            } finally {
                // Runs for success, failure and exceptions alike, which is why initialised does
                // not mean success.
                initialised = true;
            }
        }

        @Override
        protected void done() {
            try {
                // get() returns the result of doInBackground, or throws ExecutionException if it
                // threw; in that case the trace is printed and no initialised event is fired.
                boolean success = get();
                if (success) {
                    propertyChangeSupport.firePropertyChange(PROP_BPNG_CLIENT_INITIALISED, false, true);
                }

                super.done();
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    protected static void showNewClientHint(final String key){
        Lookup.getDefault().lookup(NotificationService.class).notification(
            new NotificationService.NotificationBuilder("Update",ImageGetter.getIcon("information.png"), //NOI18N
                                     NbBundle.getMessage(BpngClient.class, "BpngClient.notification.newClientHint.text"),"http://browse.dir.action",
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
            })
        );        
    }

    public boolean isTSLClient(){
        return isTSL;
    }

    public int getNumTSLMember() {
        return this.numTSLMember;
    }

    public String getCurrentName() {
        return currentName;
    }

    /**
     * The factories call exactly one of the first three methods on failure; the last two report
     * conditions on an otherwise successful online init.
     */
    public interface BpngClientInitCallbacks {
        void onMemoryException(BpngClientLibOutOfMemoryException ex);
        void onBPNGError(BPNGError error);
        void onInitError(BPNGError lastError, String deviceName);
        void onInitOnlineWarning(String warning);
        void onNewClientAvailable(String ip);
    }

    /**
     * Written by native login callbacks and read by the login dialog. authFailed persists across
     * dialogs, while noRequieredPrivilege is cleared after each dialog.
     */
    private boolean authFailed = false;
    private boolean noRequieredPrivilege = false;

    /**
     * PropertyChangeSupport fires nothing when the old and new names are equal and non-null.
     */
    @Override
    public void setCurrentName(String currentName) {
        String oldCurrentName = this.currentName;
        this.currentName = currentName;
        propertyChangeSupport.firePropertyChange("currentName", oldCurrentName, this.currentName);
    }
    
    /**
     * Replaces the key directly, without setKey, so currentName stays as it was and the change is
     * not logged.
     */
    @Override
    public void ipAddressChanged(String newIp) {
        key = newIp;
    }

    /**
     * Exposes the extended handle; it is null after release().
     */
    public Pointer getExtendedPointer() {
        return extendedPointer;
    }
}
