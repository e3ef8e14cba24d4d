package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.BpngClientAccessInterface;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.MemoryFillLevel;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.OnlineLoggerInfoStringPair;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.TSLCluster;
import de.braveto.bpng.client.app.util.loggerchannel.EthernetSpyLoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGErrCode;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGPointers;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGWarningCode;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BpngClientLibrary;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.DLL_UPLOAD_TYPE;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.ISpyGroupInfo;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.ListenerFunctions;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.PrivateListenerFunctions;
import de.braveto.bpng.client.nativelib.ClientLogForwarder.ClientLogParameters;
import de.braveto.bpng.client.nativelib.XCPDeviceAnalyzer.XCPDeviceInfo;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class BpngClient implements ConnectLoggerInterface, BpngClientAccessInterface {

    /**
     * The log.
     */
    private static final Logger LOG = Logger.getLogger(BpngClient.class.getName());
    public static final String PROP_BPNG_CLIENT_INITIALISED = "bpngclientinitialised";
    public static final String PROP_BPNG_CLIENT_INITIALISATION_FAILED = "bpngclientinitialisationerror";

    /**
     * All Strings identifying live IP address and offline path to logger archive
     * which are currently processed by the BPNG library.
     */
    private static ObservableList<String> allConnectedIDs = ObservableCollections.observableList(new ArrayList<String>());
    private Set<String> myConnectedIDs;
    /**
     * Contains listeners which are informed about property changes, e.g. of
     * the current name or the initialisation state.
     */
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private Pointer customPointer;
    private Pointer extendedPointer;
	private final BpngClientLibInterface.BpngClientLibrary LIB = BpngClientLibrary.INSTANCE;
    private LoggerUnit workingUnit;
    private boolean remoteConnection;
    private String warning;
    private boolean isWarning;
    private final BPNGClientListener warningListener;
    private final PasswordListener passwordListener;
    private String currentName;
    private boolean initialised;
    /**
     * Contains infos needed for ClientLogForwarder
     */
    private ClientLogForwarder.ClientLogParameters clientLogParams;

    /**
     * Gives a list over all live IP addresses and offline logger archive path
     * which are currently processed by the BPNG library.
     *
     * @return list with strings identifying all currently processed live
     * logger and offline loggers in a single applicaton instance
     */
    public static List<String> getAllConnectedIDs() {
        List<String> allIPs = new ArrayList<>();
        for (String s : allConnectedIDs) {
            if (s.contains(";")) {
                allIPs.addAll(Arrays.asList(s.split(";")));
            } else {
                allIPs.add(s);
            }
        }
        return allIPs;
    }

    /**
     * Adds all relevant infos to the allConnectedIDs-list
     *
     * @param unit workingUnit which shall be added (online and offline units are
     * allowed)
     */
    protected static void addToAllConnectedIDs(LoggerUnit unit) {
        //check for TSL Cluster which is live due to SOAT and therefore has a device structure, i.e. if we want to add the real IPs instead of the master IP
        if (unit.isTSL() && unit.isWLANConnected()) {
            for (OnlineLoggerInfo oli : unit.getTotalList()) {
                allConnectedIDs.add(oli.getConnectionID());
            }
        } else {
            for (OnlineLoggerInfo oli : unit) {
                allConnectedIDs.add(oli.getConnectionID());
            }
        }
    }

    /**
     * Remove relevant infos from the allConnectedIDs-list
     *
     * @param unit workingUnit which shall be removed (online and offline units are
     * allowed)
     */
    protected static void removeFromAllConnectedIDs(LoggerUnit unit) {
        //check for TSL Cluster which is live due to SOAT and therefore has a device structure, i.e. if we want to remove the real IPs instead of the master IP
        if (unit.isTSL() && unit.isWLANConnected()) {
            for (OnlineLoggerInfo oli : unit.getTotalList()) {
                // List.remove deletes only the first equal entry. If two clients registered the
                // same ID, one copy stays until the other client also disconnects.
                allConnectedIDs.remove(oli.getConnectionID());
            }
        } else {
            for (OnlineLoggerInfo oli : unit) {
                allConnectedIDs.remove(oli.getConnectionID());
            }
        }
    }
    
    /**
     * Add a listener to changes in allConnectedIDs
     *
     * @param listener to add
     */
    public static void addConnectedIDsListener(ObservableListAdapter<String> listener){
        // The list is static, so the listener sees changes made by every BpngClient in the
        // application, not just this one.
        allConnectedIDs.addObservableListListener(listener);
    }
    
	/**
     * Constructor creating a new client for the working unit of the given
     * client.
     *
     * @param other the client whose working unit, connection mode and feature
     * component are used
     * @throws BpngClientLibOutOfMemoryException
     */
    public BpngClient(BpngClient other) throws BpngClientLibOutOfMemoryException {
        // The copy shares the other client's LoggerUnit instance rather than a copy, and it gets
        // its own native handles. It reads other.clientLogParams, so that field must not be null
        // (setLoggingParameter can set it to null).
        this(other.workingUnit, other.remoteConnection, other.clientLogParams.featureComponent);
    }

    /**
     * Constructor for a client with an empty logger unit.
     *
     * @param logFeatureComponent the feature component used for logging
     * @param logDataSource the data source used for logging
     *
     * @throws BpngClientLibOutOfMemoryException
     */
    public BpngClient(String logFeatureComponent, String logDataSource) throws BpngClientLibOutOfMemoryException {
        // The empty unit carries the data source as its client log parameter, and the constructor
        // passes that parameter to the native library.
        this(getLoggerUnitWithClientLogParameterSet(logFeatureComponent, logDataSource), false, logFeatureComponent);
    }
    
    /**
     * Constructor.
     *
     * @param workUnit the logger unit to work on
     * @param remoteConnection true for a live connection
     * @param logFeatureComponent the feature component used for logging
     *
     * @throws BpngClientLibOutOfMemoryException
     */
    public BpngClient(LoggerUnit workUnit, boolean remoteConnection, final String logFeatureComponent) throws BpngClientLibOutOfMemoryException {
        this.workingUnit = workUnit;
        this.remoteConnection = remoteConnection;
        this.warning = "";
        this.isWarning = false;
        this.warningListener = new BPNGClientListener();
        this.passwordListener = new PasswordListener();
        this.currentName = "";
        this.initialised = false;

        clientLogParams = new ClientLogParameters(logFeatureComponent, workUnit.getClientLogParameter());
        this.myConnectedIDs = new HashSet<>();
        BPNGPointers pointers = null;
        try {
            pointers = LIB.getBPNGClient3(logFeatureComponent, workUnit.getClientLogParameter());
        } catch (Error e) {
            // JNA reports a native access violation as an Error with this exact message. Only that
            // case is turned into BpngClientLibOutOfMemoryException; any other Error is rethrown
            // unchanged. If getMessage() returns null, this line itself throws a
            // NullPointerException.
            if (e.getMessage().equals("Invalid memory access")) {
                LOG.log(Level.SEVERE, "Invalid memory access on creating BpngClient object");
                throw new BpngClientLibOutOfMemoryException();
            } else {
                throw e;
            }
        }
        // Both native handles are needed. Most methods of this class guard on one of them and
        // otherwise return a neutral value, so a half-built client is rejected here instead of
        // failing silently later.
        if (pointers == null || pointers.clientPtr == null || pointers.functionsPtr == null) {
            LOG.log(Level.SEVERE, "Lib return NULL on creating BpngClient object: Not enough memory!");
            throw new BpngClientLibOutOfMemoryException();
        }
        customPointer = pointers.clientPtr;
        extendedPointer = pointers.functionsPtr;
        // This must run after both pointers are assigned. setDevice, setTSLCluster and
        // setOfflineData return without effect while customPointer is null.
        this.passWorkingUnitToNativeLib();
        // The callback is set before the listener is registered below, so the native side never
        // sees the listener without a handler. A missing-trace warning with a non-empty text opens
        // a dialog on the Swing thread; every other warning is stored for
        // isWarning()/getWarning().
        warningListener.warning = (code, warnMsg) -> {
			BPNGWarningCode warningCode = BPNGWarningCode.getBPNGWarningCode(code);
			// warningCode is compared with equals(), so getBPNGWarningCode must not return null
			// for any code the library can report.
			if(warningCode.equals(BPNGWarningCode.BPNG_WARNING_NO_ESO_TRACE) && !warnMsg.isEmpty()) {
				final String message = warnMsg;
				SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(null,
						message, 
						 NbBundle.getMessage(BpngClient.class, "BpngClient.warningDialog.title.text"), 
						 JOptionPane.WARNING_MESSAGE));
			}
			else {
				isWarning = true;
				warning = new String(warnMsg);
			}						
		};
        // The password listener is registered as well. removeDefaultPasswordListener relies on
        // passwordListener.get() returning the same instance as here, because removeListener needs
        // the instance that was added.
        this.addListener(warningListener);
        this.addListener(passwordListener.get());
    }

    /**
     * Passes the working unit object to the Native Library in its correct
     * representation
     */
    public final void passWorkingUnitToNativeLib() {
        // The order matters: an offline unit wins even if it also has devices. A live unit with
        // more than one member is passed as a cluster. A live unit with exactly one member is
        // passed as a single device. A live unit with zero members passes nothing.
        if (workingUnit.isOffline()) {
            setOfflineData(workingUnit.getOfflineFile().getAbsolutePath());
        } else {
            if (isTSLClient()) {
                // The member count is narrowed to a byte, so a count above 127 would wrap to a
                // negative value.
                this.setTSLCluster(new TSLCluster((byte) workingUnit.getNum(), workingUnit.getAsArray()));
            } else if (workingUnit.getNum() == 1) {
                setDevice(workingUnit.getAsArray()[0]);
            }
        }
    }

    /**
     * Inits asynchronously
     */
    public boolean initAsync() {
        // The flag is cleared before the worker starts. The worker sets it back to true in its
        // finally block, whether init succeeded or not. The method always returns true, because
        // the result arrives later as a property change.
        this.initialised = false;
        InitBpngSwingWorker worker = new InitBpngSwingWorker();
        worker.execute();
        return true;
    }

    /**
     * Adds the specified propertyChangeListener to the object as a listener.
     *
     * @param listener the listener to add
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (propertyChangeSupport != null) {
            this.propertyChangeSupport.addPropertyChangeListener(listener);
        }
    }

    /**
     * Removes the specified propertyChangeListener from the object's listener
     * list.
     *
     * @param listener the listener that should be removed
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public boolean isRemoteConnection() {
        return remoteConnection;
    }

    /**
     * Executes the device analysis on XCPonCAN Mode
     *
     * @param infos the device infos
     * @return True if successful
     */
    public boolean makeXcpOnCanDeviceAnalysis(final XCPDeviceInfo infos) {
        // XCP-on-CAN analysis only runs on a live connection. Offline clients get false without
        // any native call.
        if (customPointer != null && remoteConnection) {
            Pointer deviceInfoPtr = LIB.createXCPDeviceInfos();
            LIB.setXCPDeviceInfos(deviceInfoPtr, 	infos.addressGranularity,
													infos.maxCto,
													infos.maxDto,
													infos.protocolVersion,
													infos.transportVersion,
													infos.daqConfigType,
													infos.overloadIndicationType,
													infos.maxDaq,
													infos.maxEventChannel,
													infos.minDaq,
													infos.optimasationType,
													infos.addressExtensionType,
													infos.identificationFieldType,
													infos.slaveBlockMode ? 1 : 0,
													infos.isByteOrderLE ? 1 : 0,
													infos.prescalerSupported ? 1 : 0,
													infos.resumeSupported ? 1 : 0,
													infos.timestampSupported ? 1 : 0,
													infos.pidOffSupported ? 1 : 0);
			LIB.setXCPonCanDeviceInfos(deviceInfoPtr, 	infos.canTransportId,
														infos.canChannel,
														infos.canIdMaster,
														infos.canIdSlave,
														infos.canMaxDlc ? 1 : 0,
														infos.canIdMasterExtended ? 1 : 0,
														infos.canIdSlaveExtended ? 1 : 0);
			boolean retVal = LIB.makeXcpOnCanDeviceAnalysis(extendedPointer, deviceInfoPtr);
            // The device-info block is freed on every path after analysis. It is allocated
            // natively, so skipping this call would leak it for each analysis.
            LIB.freeXCPDeviceInfosMemory(deviceInfoPtr);
            return retVal;
        }
        return false;
    }

    @Override
    protected void finalize() throws Throwable {
        // Finalization disconnects and releases the handles if release() was not called first.
        // release() nulls customPointer, so the handles are never released twice.
        if (customPointer != null) {
            LIB.disconnectLogger(customPointer);
            LIB.release(customPointer);
        }
        super.finalize();
    }

    /**
     * Checks if the BPNG Client Version is up to date
     *
     * @param doCheckBeforeConnect whether the check is done before connecting
     */
    public void checkMinClientVersion(boolean doCheckBeforeConnect) {
        if (extendedPointer == null) {
            return;
        }
		LIB.checkMinClientVersion(extendedPointer, doCheckBeforeConnect);
    }

    /**
     * Sets a single device to the library
     *
     * @param device the device to set
     */
    public final void setDevice(OnlineLoggerInfo device) {
        if (customPointer == null) {
            return;
        }
        LIB.setDevice(customPointer, device);
    }

    /**
     * Sets the current cluster
     *
     * @param cluster the cluster to set
     */
    public final void setTSLCluster(TSLCluster cluster) {
        if (customPointer == null) {
            return;
        }
        LIB.setTSLCluster(customPointer, cluster.numDevices, cluster.loggerArray);
    }

    /**
     * Updates the device infos on the library side
     *
     * @param oli the updated device
     */
    public void updateDeviceInfos(OnlineLoggerInfo oli) {
        if (extendedPointer == null) {
            return;
        }
		LIB.updateDeviceInfos(extendedPointer, oli);
    }

    /**
     * Sets a offline bugreport
     *
     * @param path the path to the offline bugreport
     */
    public final void setOfflineData(String path) {
        if (customPointer == null) {
            return;
        }
		LIB.setOfflineData(customPointer, path);
    }

    /**
     * Initializes BRB. It can be online or offline
     * 
     * @return true if successful
     */
    public boolean initialize() {
		if(customPointer == null)
			return false;
		boolean ok = LIB.initialize(customPointer) != 0;
		if(ok){
			// A successful init re-derives the live/offline mode from the unit. This overrides the
			// flag given to the constructor.
			this.remoteConnection = !this.workingUnit.isOffline();
		}
		return ok;
    }

    /**
     * Starts the download
     *
     * @param numSpans number of spans to download
     * @param dataSpans Array with the data spans to be downloaded
     * @param target path to the target folder for the downloaded archive
     * @param doSorting Sort the logfiles per day/hour
     * @return 1 if successful
     */
    public int downloadDataSpans(int numSpans, DataSpan[] dataSpans, String target, int doSorting) {
		if(customPointer == null) {
			return 0;
		}
		return LIB.downloadDataSpans(customPointer, numSpans, dataSpans, target, doSorting);
    }

    /**
     * Starts live download with a given start timestamp
     *
     * @param startTimeStamp Timestamp of start of download
     * @param target Target directory for downloaded data
     * @return 1 if download was successfull.
     */
    public int startLiveDownload(long startTimeStamp, String target) {
		if(customPointer == null) {
			return 0;
		}
		return LIB.startLiveDownload(customPointer, startTimeStamp, target);
    }

    /**
     * Resumes a stopped download of a given file
     *
     * @param offlineDataSet File to resume download with
     * @return 1 if download was successful.
     */
    public int resumeDownload(String offlineDataSet) {
        if(customPointer == null) {
			return 0;
		}
		// The guard checks customPointer, but the native call uses extendedPointer. Both are
		// assigned together in the constructor and cleared together in release(), so they are null
		// or non-null together.
		return LIB.resumeDownload(extendedPointer, offlineDataSet);
    }

    /**
     * Gets Maximum block id of all conversions of a logger
     *
     * @return Maximum block id of all conversions of a logger
     */
    public long getLiveDownloadMaxBlockId() {
        if (extendedPointer == null) {
            return 0;
        }
		return LIB.getLiveDownloadMaxBlockId(extendedPointer);
    }

    /**
     * Gets Maximum end time stamp of all conversions of a logger
     *
     * @return Maximum end time stamp of all conversions of a logger
     */
    public long getLiveDownloadMaxBlockEndTime() {
        if (extendedPointer == null) {
            return 0;
        }
		return LIB.getLiveDownloadMaxBlockEndTime(extendedPointer);
    }

    /**
     * Stars the filtered conversion.
     *
     * @param conversionSet the currently active conversion set
     * @param target the target path of the conversion
     * @param fdaFolderStructure true if the result structure should be according
     * to fda guidelines with sub folders for each device
     *
     * @return True if successful
     */
    public int convertData(ConversionSet conversionSet, String target, final boolean fdaFolderStructure) {
		if(customPointer == null || extendedPointer == null) {
			return 0;
		}
		// The FDA folder setting is stored on the native side before converting, and it stays in
		// effect for later conversions. Always set it explicitly before each call.
		LIB.complexFilterFDA(extendedPointer, fdaFolderStructure ? 1 : 0);

        return LIB.convertData(customPointer,conversionSet.getPointer(), target);
    }
    
    /**
     * Stars the filtered conversion.
     *
     * @param conversionSet the currently active conversion filter set
     * @param target the target path of the conversion without FDA setting
     *
     * @return 1 if successful
     */
    public int convertData(ConversionSet conversionSet, String target){
       // This overload always turns the FDA folder structure off, which overwrites any earlier
       // setting.
       return convertData(conversionSet, target, false); 
    }

    /**
     * Continue a interrupted conversion process. For parameter description see
     * {@link #convertData }
     *
     * @param filterSet the pointer to the conversion set
     * @param target the target path of the conversion
     * @param seekedSnapShot the last converted message
     * @param snapLen the length of the last converted message
     * @param fdaFolderStructure true if the result structure should be according
     * to fda guidelines
     *
     * @return 1 if successful
     */
    public int resumeConversion(final Pointer filterSet, final String target, final byte[] seekedSnapShot, final int snapLen, final boolean fdaFolderStructure) {
        if (extendedPointer == null) {
            return 0;
        }
        LIB.complexFilterFDA(extendedPointer, fdaFolderStructure ? 1 : 0);
        
        return LIB.resumeConversion(extendedPointer,filterSet, target, seekedSnapShot, snapLen);
    }

    /**
     * Scans the netwokr for loggers.
     */
    public void scanNetworkForLogger() {
        if (customPointer == null) {
            return;
        }
        LIB.scanNetworkForLogger(customPointer);
    }

     /**
     * Sets internal data to True
     */
    public void activateGatewayLoggerDetection(){
        if (customPointer == null) {
            return;
        }
        LIB.activateGatewayLoggerDetection(customPointer);
    }
    
    /**
     * Scans the terminal network for loggers.
     */
    public void scanTerminalNetwork() {
        if (extendedPointer == null) {
            return;
        }
        LIB.scanTerminalNetwork(extendedPointer);
    }

    /**
     * Gets the Internal Logging Name. This name is used by the library and is
     * typically the name of the working unit.
     *
     * @return the internal logging name, null if customPointer is not
     * initialized
     */
    public String getInstanceName() {
        if (customPointer == null) {
            return null;
        }
        return LIB.getInstanceName(customPointer);
    }

    /**
     * Gets the Instance ID. This number is used by the library.
     *
     * @return the instance id, null if customPointer is not initialized
     */
    public Integer getInstanceId() {
        if (customPointer == null) {
            return null;
        }
        return LIB.getInstanceId(customPointer);
    }

    /**
     * Gets the path to the actual used RDB.
     *
     * @return the path to the current RDB, null if customPointer is not
     * initialized
     */
    public String getReferenceDataBasePath() {
        if (customPointer == null) {
            return null;
        }
        return LIB.getReferenceDataBasePath(customPointer);
    }

    /**
     * Gets the path to the actual used config.
     *
     * @return the path to the actual used config, null if customPointer is not
     * initialized
     */
    public String getConfigPath() {
        if (customPointer == null) {
            return null;
        }
        return LIB.getConfigPath(customPointer);
    }

    /**
     * Gets the logger name.
     *
     * @return the logger name, null if customPointer is not initialized
     */
    public String getDeviceName() {
        if (customPointer == null) {
            return null;
        }
        return LIB.getDeviceName(customPointer);
    }

    /**
     * Returns the TSL name of the active group
     * @return TSL name, null if extendedPointer is not initialized
     */
    public String getTSLName() {
        if (extendedPointer == null) {
            return null;
        }
        return LIB.getTSLName(this.extendedPointer);
    }

    /**
     * Unpack a given archive So we can deal with file instead of archives(zip)
     * for desktop device offline processing.
     *
     * @param archivePath Path to a archive to extract
     * @param targetPath Target directory to extract files to.
     * @return If extraction was true.
     */
    public boolean extractArchive(String archivePath, String targetPath) {
        if (extendedPointer == null) {
            return false;
        }
        return LIB.extractArchive(extendedPointer, archivePath, targetPath) != 0;
    }
    
    /**
     * Uploads Eap File to given device
     * @param mbnr mbNr of device where eap file should be uploaded
     * @param eapFile absolute path of eap file
	 * @return true if upload is done successfully
     */
    public boolean uploadEAPFile(int mbnr, String eapFile){
        if(extendedPointer == null){
            return false;
        }
        return LIB.uploadEAPFile(extendedPointer, mbnr, eapFile) != 0;
    }
    
    /**
     * Deletes Eap File on given device
     * @param mbnr mbNr of device where eap file should be deleted from
     * @param eapFileExistsAs absolute path of eap file on logger
     */
    public boolean deleteEAPFile(final int mbnr, final String eapFileExistsAs){
        if(extendedPointer == null){
            return false;
        }
		return LIB.deleteEAPFile(extendedPointer, mbnr, eapFileExistsAs) != 0;
    }
    
    /**
     * Gets a list of all EAP Files on given device
     * @param mbnr mbNr of device to check
     * @return the list of eap files in a json string
     */
    public String getEAPFileList(int mbnr){
        if(extendedPointer == null){
            return "";
        }
        return LIB.getEAPFileList(extendedPointer, mbnr);
    }
    
    /**
     * Broadcast RC text to TSL 
     * @param rcName RC Text Alias name
     * @return true if successful
     */
    public boolean broadcastRCTextToTSL(String rcName){
        if(extendedPointer == null){
            return false;
        }
		return LIB.broadcastRCTextToTSL(extendedPointer, rcName) != 0;
		
    }
    
    /**
     * Unlock InterfaceMutex
     */
    public void unlockInterfaceMutex(){
        if(extendedPointer == null){
            return;
        }
        LIB.unlockInterfaceMutex(extendedPointer);
    }
    
    /**
     * Merge RDB path if a TSL device is connected
     * @param BaseRDBPath base RDB path where BPNGClient saves and expects new RDB
     * @return the path to the merged RDB of in case if an error occur empty string will be returned
     */
    public String mergeRDBs(String BaseRDBPath){
        if(extendedPointer == null){
            return "";
        }
        return LIB.mergeRDBs(extendedPointer, BaseRDBPath);
    }
    
    /**
     * Calls the getConfig function of the dll to fetch a config from the logger
     *
     * @param targetPath Target location for the fetched config
     * @return True if successful
     */
    public boolean getConfig(String targetPath) {
        if (customPointer == null) {
            return false;
        }
		return LIB.getConfig(customPointer, targetPath) != 0;
    }

    /**
     * Sends Config to the logger
     *
     * @param loggerConfigPathPairs pairs of logger and config path
     * @param xsdVersionOfConfig the String representing the version of the
     * config
     * @return True of config was successfully sent to the logger. See Dll log
     * for errors.
     */
    public boolean reconfigLogger(final OnlineLoggerInfoStringPair[] loggerConfigPathPairs, final String xsdVersionOfConfig) {
        if (customPointer == null) {
            return false;
        }
        return LIB.reconfigLogger(customPointer, loggerConfigPathPairs.length, loggerConfigPathPairs, xsdVersionOfConfig) != 0;
    }

    /**
     * Sets the default config for logger if session is live and changes file
     * settings in RTC observer to return to mode from CCP /XCP/recorder
     *
     * @return 1 if default settings are applied else zero
     */
    public boolean setDefaultConfig() {
        if (customPointer == null) {
            return false;
        }
        return LIB.setDefaultConfig(customPointer) != 0;
    }

    /**
     * Deletes the given data spans
     *
     * @param numSpans number of spans to delete
     * @param dataSpans Array with the data spans to be deleted
     * @return true if successful
     */
    public boolean deleteData(final int numSpans, final DataSpan[] dataSpans) {
        if (extendedPointer == null) {
            return false;
        }
        return LIB.deleteData(extendedPointer, numSpans, dataSpans) != 0;
    }

    /**
     * Deletes the given startUpIds
     *
     * @param numStartUpIds number of startUpIds
     * @param startUpIds Array with the startUpIds to be deleted
     * @return true if successful
     */
    public boolean deleteSectionsByStartUpIds(final int numStartUpIds, final long[] startUpIds) {
        if (customPointer == null) {
            return false;
        }
        return LIB.deleteSectionsByStartUpIds(customPointer, numStartUpIds, startUpIds) != 0;
    }

    /**
     * Deletes all Data
     *
     * @return 1 if operation was successful
     */
    public boolean deleteAllData() {
        if (customPointer == null) {
            return false;
        }
        return LIB.deleteAllData(customPointer) != 0;
    }

    /**
     * Gets either the IP address or empty string in case of offline processing
     *
     * @return IP address if live processing. Empty string, else
     */
    public String getIp() {
        if (this.remoteConnection) {
            return this.workingUnit.getIP();
        } else {
            return "";
        }
    }

    /**
     *
     * @return Mbnr if online, ""(empty string) otherwise
     */
    public String getMbnr() {
       if (this.remoteConnection) {
            return this.workingUnit.getMbnr();
        } else {
            return "";
        } 
    }

    @Override
    public boolean connectLogger() {
        return this.connectLogger(true);
    }

    /**
     * Connects to logger
     * @param addToConnectedIDs Adds only to allConnectedIDs if true
     * @return Boolean if the connection was successful
     */
    public boolean connectLogger(boolean addToConnectedIDs) {
        // Connecting is refused for offline clients. The IDs are recorded only after a successful
        // connect, and only when the caller asks for it.
        if (this.remoteConnection && customPointer != null) {
            boolean connectOK = LIB.connectLogger(customPointer) != 0;
            if (addToConnectedIDs && connectOK) {
                //add workingUnit to list of allConnectedIDs only if connection was successful
                addToAllConnectedIDs(this.workingUnit);
                addToMyConnectedIDs(this.workingUnit);
            }
            return connectOK;
        } else {
            return false;
        }
    }

    @Override
    public void disconnectLogger() {
        this.disconnectLogger(true);
    }

    /**
     * Disconnects from logger
     * @param removeFromConnectedIDs removes only from allConnectedIDS
     */
    public void disconnectLogger(final boolean removeFromConnectedIDs) {
        if (customPointer == null) {
            return;
        }
        LIB.disconnectLogger(customPointer);
        // IDs are removed only for a live client that recorded them in this instance. This keeps
        // one client from removing IDs that another client registered.
        if (removeFromConnectedIDs && !this.getIp().isEmpty() && !this.myConnectedIDs.isEmpty()) {
            //only remove the IP from the list if it is a live connection
            removeFromAllConnectedIDs(this.workingUnit);
            removeFromMyConnectedIDs(this.workingUnit);
        }
    }

    /**
     * Checks if the device is still connected
     *
     * @return boolean if connection is still up
     */
    public boolean isConnected() {
        if (customPointer == null) {
            return false;
        }

        return LIB.isConnected(customPointer) != 0;
    }

    /**
     * Sets the info event message in the devices log
     *
     * @param marker info to be shown in device log
     * @return boolean if marker was effectively added
     */
    public boolean setInfoEvent(final String marker) {
        if (customPointer == null) {
            return false;
        }

        return LIB.setInfoEvent(customPointer, marker) != 0;
    }

    public boolean setMarker() {
        if (customPointer == null) {
            return false;
        }

        return LIB.setMarker(customPointer) != 0;
    }

    /**
     * Reads the Current Time Zone
     *
     * @return current time zone for device
     */
    public String readCurrentTimeZone() {
        if (extendedPointer == null) {
            return null;
        }

        return LIB.readCurrentTimeZone(extendedPointer);
    }

    /**
     * Gets Busspec installation Dir
     * @return Busspec installation directory
     */
    public String getBusspecInstallationDir() {
        return LIB.getBusspecInstallationDir();
    }

	/**
	 *
	 * @return the temporary directory of TSACore
	 */
    public String getTSLTmpDir() {
        if(extendedPointer == null) {
            return null;
        }
        return LIB.getTSLTmpDir(extendedPointer);
    }

    /**
     * Reads Mainboard number from logger
     * @return logger Mainboard number
     */
    public int readMainboardNr() {
        if (extendedPointer == null) {
            return -1;
        }

        return LIB.readMainboardNr(extendedPointer);
    }

    /**
     * If last downloaded offline file came from a TSL-Cluster, the path to the
     * RDB containing all master ip references will be return. If no TSL-Cluster
     * was downloaded, an empty String will be returned Returned path will get
     * invalid on the next offline import
     * @return json string
     */
    public String getLastDownloadedOfflinePath() {
        if (extendedPointer == null) {
            return "";
        }

        return LIB.getLastDownloadedOfflinePath(extendedPointer);
    }

    /**
     * Checks if new client can be installed at logger
     * @param mbnr mbNr of device to check
     * @param newFwVersion client version that should be installed
     * @return boolean if new client is available for current client
     */
    public boolean checkUpdateLicense(int mbnr, String newFwVersion) {
        if (extendedPointer == null) {
            return false;
        }
        return LIB.checkUpdateLicense(extendedPointer, mbnr, newFwVersion)!=0;
    }

    /**
     * Gets the current time of the logger in nanoseconds since 1.1.1970.
     *
     * @return the current time of the logger in nanoseconds since 1.1.1970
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
     * Sets the logger time to a specified offset in nanoseconds to the
     * System-Time

     * @param timeDiffInNanoSek Time difference in nanoseconds to set compared to
	 * system time in nanoseconds
     *
     * @return 1 if time set was successful
     */
    public int setTime(final int timeDiffInNanoSek) {
        if (customPointer == null) {
            return 0;
        }
        return LIB.setTime(customPointer, timeDiffInNanoSek);
    }

    /**
     * Keeps the given device alive with heartbeat pings. Only valid for live
     * devices (necessary on SmallNet devices only)
     * @param connectionID the connection id of the device
     */
    public void keepLoggerAlive(String connectionID) {
        if (customPointer == null) {
            return;
        }
        LIB.keepLoggerAlive(customPointer, connectionID);
    }

    /**
     * Stops keep alive pings for given logger
     * @param connectionID the connection id of the device
     */
    public void stopKeepLoggerAlive(String connectionID) {
        if (customPointer == null) {
            return;
        }
        LIB.stopKeepLoggerAlive(customPointer, connectionID);
    }

    /**
     * Gets a OnlineLoggerInfo Object of the specified device with specified connectionID
     * @return OnlineLoggerInfo
     */
    public OnlineLoggerInfo getOnlineLoggerInfo(String connectionID) {
        if (customPointer == null) {
            return null;
        }
        return LIB.getOnlineLoggerInfo(customPointer, connectionID);
    }

    /**
     * Start the flow of updating Firmware
     * @param loggerFirmwareUpdatePacketPair pair of logger and update packet
     * @param force force flag passed to the library
     * @return true if successful
     */
    public boolean updateFirmware(OnlineLoggerInfoStringPair loggerFirmwareUpdatePacketPair, int force) {
        if (customPointer == null) {
            return false;
        }

        return LIB.updateFirmware(customPointer, loggerFirmwareUpdatePacketPair, force) != 0;
    }

    /**
     * Starts Update the firmware of the powerboard
     * @param loggerFirmwareUpdatePacketPair pair of logger and update packet
     * @param internalExternalPowerBackup selects the internal or external power backup
     * @return true if successful
     */
    public boolean updatePBFirmware(OnlineLoggerInfoStringPair loggerFirmwareUpdatePacketPair, int internalExternalPowerBackup) {
        if (customPointer == null) {
            return false;
        }

        return LIB.updatePBFirmware(customPointer, loggerFirmwareUpdatePacketPair, internalExternalPowerBackup) != 0;
    }

    /**
     * Checks if the user is authentificated already
     * @param actionId the id of the action
     * @return true if authentificated
     */
    public boolean isUserAuthentificated(int actionId) {
        if (customPointer == null) {
            return false;
        }

        return LIB.isUserAuthentificated(customPointer, actionId) != 0;
    }

	/**
	 *
	 * @return the json flat string from the backend
	 */
    public String getVersionsString(){
        if(this.extendedPointer == null){
            return "";
        }
        return LIB.getVersionString(this.extendedPointer);
    }
    
    /**
     * Getttmtversion
     * @return ttmt version
     */
    public String getTmtVersion() {
        if (customPointer == null) {
            return "";
        }

        return LIB.getTMTVersion(customPointer);
    }

    /**
     * Gets the firmware(s) version(s). This function doesn't matter which is
     * the internal mbnr, it returns always all tsl member versions.
     *
     * @return The container object containing the Firmware and Client version
     * and internal mbnr of all the TSL Members.
     */
    public ShowVersionsContainer getVersions() {
        if (customPointer == null) {
            return ShowVersionsContainer.getEmpty();
        }
        // The array is sized by the number of TSL members, and the library fills it in place. An
        // offline unit with zero members passes an empty array.
        OnlineLoggerInfoStringPair[] versionPairs = new OnlineLoggerInfoStringPair[this.getNumTSLMember()];
        LIB.getVersions(customPointer, versionPairs);
        return ShowVersionsContainer.getShowVersionContainerForLoggerVersionPairs(versionPairs);
    }

    public String getInternalPBVersion(OnlineLoggerInfoStringPair loggerFirmwareUpdatePacketPair) {
        if (customPointer == null) {
            return "";
        }

        return LIB.getInternalPBVersion(customPointer, loggerFirmwareUpdatePacketPair);
    }

    /**
     * Deletes then installs new licenses on given mainboard
     * @param loggerLicenseFilePair pair of logger and license file
     * @return ok: true means license were installed successfully. No Dialog result may not be false.
     */
    public boolean updateLicenses(OnlineLoggerInfoStringPair loggerLicenseFilePair) {
        if (customPointer == null) {
            return false;
        }

        return LIB.updateLicenses(customPointer, loggerLicenseFilePair) != 0;
    }

    public String getLicensesString(final int deviceMbnr) {
        if (customPointer == null) {
            return "";
        }

        return LIB.getLicenses(customPointer, deviceMbnr);
    }

    /**
     * Removes all online and offline licenses from *ALL* tsl members.
     * @return TRUE if at least one license was removed
     */
    public boolean removeAllLicenses() {
        if (customPointer == null) {
            return false;
        }

        return LIB.removeAllLicenses(customPointer) != 0;
    }

    /**
     * Removes all online and offline licenses from a specific device in TSL
     * @param mbnr TSL Member to remove licenses from
     * @return TRUE if at least one license was removed
     */
    public boolean removeAllLicensesFromDevice(int mbnr) {
        if (extendedPointer == null) {
            return false;
        }

        return LIB.removeAllLicensesFromDeviceWithMbnr(extendedPointer, mbnr) != 0;
    }

    public boolean resetMarkerCounter() {
        if (customPointer == null) {
            return false;
        }

        return LIB.resetMarkerCounter(customPointer) != 0;
    }

    /**
     * Sets pwd datafile to given mb
     * @param pwdFilePath path to the pwd file
     * @param mbNr mbNr of the target device
     * @return result of the library, 0 if customPointer is not initialized
     */
    public int setPwdFile(final String pwdFilePath, final int mbNr) {
        if (customPointer == null) {
            return 0;
        }
        return LIB.setPwdFile(customPointer, pwdFilePath, mbNr);
    }

    /**
     * Gets Pwd File
     * @param mbnr mbNr of the source device
     * @return path to pwd file if exists, null otherwise
     */
    public String getPwdFile(final int mbnr){
        if(extendedPointer == null){
            return null;
        }
		// The guard checks extendedPointer, but customPointer is what gets passed. The two are
		// only ever set together.
		String pwFilePath = LIB.getPwdFile(customPointer, mbnr);
        return pwFilePath;
    }

    /**
     * Checks if password protection is supported
     * @param mbnr mbNr of the device
     * @return true if device has bugfix for password protection
     */
    public boolean isPasswordProtectionSupported(final int mbnr){
        if(extendedPointer == null){
            return false;
        }
		boolean pwdFlag = LIB.isPasswordProtectionSupported(customPointer, mbnr);
        return pwdFlag;
    }

    public void setLogClassifier(final String featureComponent, final String dataSource){
        if (extendedPointer == null) {
            return;
        }
        LIB.setLogClassifier(extendedPointer, featureComponent, dataSource);
    }

    public long startOnlineMonitorSession(){
        if (extendedPointer == null) {
            return 0;
        }
        return LIB.startOnlineMonitorSession(extendedPointer);
    }

    public String getCurrentLoggerTimeZone() {
        if (extendedPointer == null) {
            return "";
        }
        return LIB.getCurrentLoggerTimeZone(extendedPointer);
    }

    /**
     * Downloads the bug report
     * @param target Target directory to store the bugreport files to
     * @param mode 1 bugreport + error.conf; 2 bugreport + error.conf + latest trace
     * @param startTime Start timestamp for bugreport
     * @param endTime End timestamp for bugreport
     * @return result of the library, 0 if customPointer is not initialized
     */
    public int downloadBugReport(final String target, final int mode,long startTime, long endTime) {
        if (customPointer == null) {
            return 0;
        }
        return LIB.downloadBugReport(customPointer, target, mode, startTime, endTime);
    }

    /**
     * Performes a restart on the device (excl. Mainboard)
     * @param wait do wait
     * @return 1 if the device should restart and 0 if something went wrong
     */
    public int restartDevice(boolean wait) {
        if (customPointer == null) {
            return 0;
        }

        return LIB.restartDevice(customPointer, wait);
    }

    /**
     * Performes a shutdown on the device (powerboard shutdown)
     * @return 1 if the device should shutdown and 0 if something went wrong
     */
    public int shutdownDevice() {
        if (customPointer == null) {
            return 0;
        }

        return LIB.shutdownDevice(customPointer);
    }

    /**
     * Gets boolean for memory fill level
     * @param memoryFillLevels array filled with the memory fill levels
     * @return true for success and false for failure
     */
    public boolean getMemoryFillLevel(MemoryFillLevel[] memoryFillLevels) {
        if (customPointer == null) {
            return false;
        }
        return LIB.getMemoryFillLevel(customPointer, memoryFillLevels);
    }

    public boolean filterSignals(String pathToFilterSettings, String targetPath, final boolean fda) {
        if (customPointer == null) {
            return false;
        }
        // The FDA flag is set before filtering, as in convertData. The guard checks only
        // customPointer, which is assigned and cleared together with extendedPointer.
        LIB.complexFilterFDA(extendedPointer, fda ? 1 : 0);
        return LIB.filterSignals(customPointer, pathToFilterSettings, targetPath) != 0;
    }

    /**
     * Clears a fault memory
     * @param mode the clear mode
     * @return true on success and false on failure
     */
    public boolean clearFaultMem(int mode) {
        if (extendedPointer == null) {
            return false;
        }
		return LIB.clearFaultMem(extendedPointer, mode) != 0;
    }

    /**
     * Inits the bpng client for a online connection to a logger with tp3
     * configuration. Therefore a xml event file is requested from the device for further
     * use.
     * @return True if init was successful. False otherwise.
     */
    public boolean initOnlineForConfig() {
        if(this.extendedPointer == null) {
            return false;
        }
        boolean ok = LIB.initOnlineForConfig(extendedPointer) != 0;
        if(ok) {
            this.remoteConnection = true;
        }
        return ok;
    }

    /**
     * Gets string array of logger dll paths in its wine simulation
     * @param mbnr the mbnr of the device
     * @return string array with wine dll list
     */
    public String[] getWineDLLList(int mbnr) {
        // There is no pointer guard here. The library's ';'-separated result is split into paths,
        // and a null result becomes an empty array.
        final String result = LIB.getWineDLLList(this.extendedPointer,mbnr);

        if(result == null)
            return new String[0];

        return result.split(";");
    }

    /**
     * Uploads dll to wine folder
     * @param fileType type of dll to be uploaded
     * @param dllPath path of dll to be uploaded
     * @param mbnr the mbnr of the device
     * @return true if dll is uploaded successfully
     */
    public boolean copyDLLsToWine(DLL_UPLOAD_TYPE fileType, String dllPath, int mbnr) {
        // Only a return value of exactly 1 counts as success, unlike the != 0 checks elsewhere.
        return LIB.cpyDLLsToWine(this.extendedPointer, fileType.getID(), dllPath, mbnr) == 1;
    }

    /**
     * Downloads a file from the device.
     *
     * @param source the file on the device
     * @param target the local target file
     * @param mbNr from which device
     * @return true if download was successful
     */
    public boolean downloadFile(final String source, final String target, final int mbNr) {
        if(extendedPointer == null) {
            return false;
        }
		return LIB.downloadFile(extendedPointer, source, target, mbNr) != 0;
    }

    /**
     * Minimal file upload function.
	 *
     * @param source from where
     * @param target to where
     * @param mbNr to which device
     * @return true if upload was successfull
     */
    public boolean uploadFile(final String source, final String target, final int mbNr) {
        if(extendedPointer == null) {
            return false;
        }
		return LIB.uploadFile(extendedPointer, source, target, mbNr) != 0;
    }

    /**
     * Checks if a file exists on logger
     * @param source the file to check
     * @param mbNr mbNr of the device
     * @return 1 if exists, 0 if not, -1 if error
     */
    public int fileExists(String source, int mbNr) {
        if (extendedPointer == null) {
            return -1;
        }

        return LIB.fileExists(extendedPointer, source, mbNr);
    }

    /**
     * True if new Client is installed at logger
     */
    public boolean isNewClientAvailableOnDevice() {
        if (extendedPointer == null) {
            return false;
        }

        return LIB.isNewClientAvailableOnDevice(extendedPointer) != 0;
    }

    /**
     * Gets all available formats by the format converter dynamic module.
     *
     * @return a a pointer containing all available formats
     */
    public Pointer getAvailableFormats() {
        if (customPointer == null) {
            return null;
        }
        return LIB.getAvailableFormats(customPointer);
    }
    
	/**
     * Send Flash LED command to Device
     */
    public void flashDeviceLED(){
        if(customPointer== null){
            return;
        }
        
        LIB.flashDeviceLED(customPointer);
    }

    /**
     * @return true if the TPE mode of the connected logger is on
     */
    public boolean getTPEMode() {
        if (customPointer == null) {
            return false;
        }
        return LIB.getTPEMode(customPointer) != 0;
    }

    /**
     * Switches the TPE mode of the connected logger on or off.
     *
     * @return true if the logger took the setting
     */
    public boolean setTPEMode(boolean active) {
        if (customPointer == null) {
            return false;
        }
        return LIB.setTPEMode(customPointer, active ? 1 : 0) != 0;
    }

    /**
     * Creates ccp/xcp sequence, dbc and xml file from a given xsd dir (on failure raises BPNG exception with type BPNG_ERROR, status_othersystemerror and moreinfo about the RDB)
	 *
     * @param xsdDir the folder containing the xsd
     * @param creationDir the folder to store the created xml in
     * @param force force flag passed to the library
     * @return boolean, if successful
     */
    public boolean createCCPXCPSeqFile(String xsdDir, String creationDir, boolean force){
        if(this.customPointer == null){
            return false;
        }
        return LIB.createCCPXCPSeqFile(customPointer, xsdDir, creationDir, force)!= 0;
    }
    
    /**
     * Creates ccp/xcp/dbc sequence, dbc and xml file from a given xsd dir (on failure raises BPNG exception with type BPNG_ERROR, status_othersystemerror and moreinfo about the RDB)
     *
     * @param xsdDir the folder containing the xsd
     * @param dbcDir the folder containing the corresponding dbc files
     * @param creationDir the folder to store the created xml in
     * @return boolean, if successful
     */
    public boolean createCCPXCPDbcFiles(String dbcDir, String xsdDir, String creationDir){
        if(this.customPointer == null){
            return false;
        }
        return LIB.createCCPXCPDbcFiles(customPointer, dbcDir, xsdDir, creationDir)!= 0;
    }
    
    /**
     * Set client properties, do this after creating the BPNG Client instance (on failure raises BPNG exception with type BPNG_ERROR, status_othersystemerror and moreinfo about the RDB)
     *
     * @param prop the properties to set, including the database assignments
     */
    public void setClientProperties(final BPNGClientProperties2 prop){
        if(customPointer == null){
            return;
        }
        LIB.setClientProperties(customPointer, prop.getJNAPointer());
        // Database assignments go through after the properties block. The channel type is passed
        // by its enum ordinal, so reordering ChannelType changes what the library receives.
        prop.getDatabaseAssignments().forEach(assignement ->
                LIB.assignDatabaseFile(customPointer, assignement.getChannelType().ordinal(), assignement.getChannelIndex(), assignement.getDatabasePath()));
    }
    
    /**
     * Get the client properties that are set inside the C++ Library, e.g. if a function is called, which overwrites a setting (on
     * failure raises BPNG exception with type BPNG_ERROR, status_othersystemerror and moreinfo about the RDB)
     *
     * @return the list of the client properties which are set inside the C++
     */
    Pointer getClientProperties(){
        if(customPointer == null){
            return null;
        }
        return LIB.getClientProperties(customPointer);
    }
    
    /**
     * Save the properties inside the client to the given file
     *
     * @param targetFilePath the target file
     */
    public void saveProperties(String targetFilePath){
        if(customPointer == null){
            return;
        }
		LIB.saveProperties(customPointer, targetFilePath);
    }
    
    /**
     * Encrypts given String if crypt key isn't zero
     * @param encryptMe the string to encrypt
     * @param cryptKey the key
     * @return Encrypted String if crypt key isn't zero. Returns the input otherwise
     */
    public String encryptData(String encryptMe, long cryptKey){
        return LIB.encryptData(encryptMe, cryptKey);
    }
    
    /**
     * Decrypts given String if crypt key isn't zero and input String is encrypted
     * @param decryptMe the string to decrypt
     * @param cryptKey the key
     * @return Decrypted String if crypt key isn't zero. Returns the input otherwise
     */
    public String decryptData(String decryptMe, long cryptKey){
        return LIB.decryptData(decryptMe, cryptKey);
    }
    
    /**
     * Creates a list from device settings received by the backend
     *
     * @return the list of LoggerChannels
     */
    public List<LoggerChannel> getLoggerChannels(){
        if(customPointer == null){
            return null;
        }
        // Ethernet spy channels are given their spy group info here. Channels with no group found
        // keep no group.
        List<LoggerChannel> channels = BpngClientLibInterface.makeLoggerChannelArrayList(LIB.getLoggerChannels(customPointer), isTSLClient());
        for(int i = 0;i <channels.size();i++){
            LoggerChannel ch = channels.get(i);
            if(ch.getChannelType().equals(ChannelType.CH_ETH_SPY)){
                SpyGroupInfo spyGroup = getSpyGroupInfoOfChannel(ch.getChannelType(), ch.getIndex(), ch.getOffset(), ch.getMainboardnumber());
                if(spyGroup != null){
                    ((EthernetSpyLoggerChannel)ch).setSpyGroupInfo(spyGroup);
                }
            }
        }
        return channels;
    }

    /**
     * Gets the last Error from the C++ dll (on failure raises BPNG exception with
     * type BPNG_ERROR, status_othersystemerror and moreinfo about the RDB)
     * @return BPNGError the last error
     */
    @Override
    public BPNGError getLastError() {
        if(customPointer == null){
            return null;
        }
        return LIB.getLastError(customPointer);
    }
    
    /**
     * Gets the number of conversion errors (on failure returns -1)
     * @return number of conversion errors
     */
    public int getNumConversionErrors(){
        if(customPointer == null){
            return -1;
        }
        return LIB.getNumConversionErrors(customPointer);
    }
    
    /**
     * Gets a specific conversion error (by index) (on failure raises BPNG exception with
     * type BPNG_ERROR, status_othersystemerror and moreinfo about the RDB)
     *
     * @param index the index of the conversion error
     * @return BPNGError the conversion error (null, if index is not valid)
     */
    public BPNGError getConversionError(final int index){
        if(customPointer == null){
            return null;
        }
        return LIB.getConversionError(customPointer, index);
    }
    
    /**
     * Gets the number of download errors (on failure returns -1)
     * @return number of download errors
     */
    public int getNumDownloadErrors(){
        if(customPointer == null){
            return -1;
        }
        return LIB.getNumDownloadErrors(customPointer);
    }
    
    /**
     * Gets a specific download error (by index) (on failure raises BPNG exception with
     * type BPNG_ERROR, status_othersystemerror and moreinfo about the RDB)
     * @param index the index of the download error
     * @return BPNGError the download error (null, if index is not valid)
     */
    public BPNGError getDownloadError(final int index){
        if(customPointer == null){
            return null;
        }
        return LIB.getDownloadError(customPointer,index);
    }
    
    /**
     * Gets the actual used version of the C++ dll (on failure raises BPNG exception with
     * type BPNG_ERROR, status_othersystemerror and moreinfo about the RDB)
     * @return the actual used version
     */
    public String getLibVersion(){
        if(customPointer == null){
            return null;
        }
        return LIB.getLibVersion();
    }

    /**
     * Gets the firmware version of the connected logger.
     * (on failure raises BPNG exception with type BPNG_ERROR, status_othersystemerror and moreinfo about the RDB)
     *
     * @return the actual used version, empty string for offline data
     */
    public String getFWVersion(){
        if (customPointer == null) {
            return null;
        }
        return LIB.getFWVersion(this.customPointer);
    }
   
    /**
     * Releases all pointers to C++ dll (on failure raises BPNG exception with
     * type BPNG_ERROR, status_othersystemerror and moreinfo about the RDB)
     */
    public void release() {
        if(this.customPointer != null) {
            LIB.release(this.customPointer);
            this.customPointer = null;
            // Both handles are cleared together. Every other method then returns its neutral value
            // instead of calling into freed native memory.
            this.extendedPointer = null;
        }
    }
    
    /**
     * Adds a listener/handler for callbacks from C++ dll (on failure raises BPNG exception with
     * type BPNG_ERROR, status_othersystemerror and moreinfo about the RDB)
     *
     * @param listener the listener to be added
     */
    public final void addListener(ListenerFunctions listener){
        if(customPointer == null){
            return;
        }
        LIB.addListener(customPointer, listener);
    }
   
    /**
     * Removes a listener/handler for callbacks from C++ dll (must be the same
     * instance as added before) (on failure raises BPNG exception with type
	 * BPNG_ERROR, status_othersystemerror and moreinfo about the RDB)
     * @param listener the listener to be removed
     */
    public void removeListener(ListenerFunctions listener){
        if(customPointer == null){
            return;
        }
        LIB.removeListener(customPointer, listener);
    }
    
    /**
     * Adds a private listener/handler for callbacks from C++ dll (on failure raises BPNG exception with
     * type BPNG_ERROR, status_othersystemerror and moreinfo about the RDB)
     *
     * @param listener the listener to be added
     */
    public void addPrivateListener(PrivateListenerFunctions listener){
        if(extendedPointer == null)
            return;
        LIB.addPrivateListener(extendedPointer,listener);
    }
    
    /**
     * Removes a private listener/handler for callbacks from C++ dll (must be the same instance as added before)
     (on failure raises BPNG exception with type BPNG_ERROR, status_othersystemerror and moreinfo about the RDB)
     * @param listener the listener to be removed
     */
    public void removePrivateListener(PrivateListenerFunctions listener){
        if(extendedPointer == null)
            return;
        LIB.removePrivateListener(extendedPointer,listener);
    }
   
    /**
     * Gets whether the offline zip has more than one log archive
     * @return true if more than one archive is present
     */
    public boolean isSplittedOfflineZip(){
        if(extendedPointer == null)
            return false;
        return LIB.isSplittedOfflineZip(extendedPointer)!=0;
    }
    
    /**
     * Gets the paths to the archives inside the offline zip file, that are going to be considered
     * @return the concatenate paths of the archives inside the offline zip file, divided by ;
     */
    public String getConsideredZipPaths(){
        if(extendedPointer == null)
            return "";
        return LIB.getConsideredZipPaths(extendedPointer);
    }
    
    /**
     * Checks whether or not the license file is valid
     * @param licensePath the path to the license file
     * @return true if the license file is valid;otherwise false
     */
    public boolean checkLicense(String licensePath){
        if(extendedPointer == null)
            return false;
        return LIB.checkLicense(extendedPointer, licensePath)!=0;
    }

    /**
     *
	 * @return true if a warning occured
     */
    public boolean isWarning() {
        return isWarning;
    }

    /**
     * After {@link #isWarning} return true this method
	 * may return additional information about
     *
     * @return the warning if present, returns an empty string if no warning was active
     */
    public String getWarning() {
        return warning;
    }

    /**
     * Resets the warning to initial state "no warning"
     */
    public void resetWarning() {
        isWarning = false;
        warning = "";
    }
    
    /**
     * Method to get a new BpngClient instance and initialise it for 
     * online data access (like communication to ASC)
     * 
     * @param workingUnit the logger unit, that is currently used
     * @param forOnline false only for offline
     * @param callbacks   how to handle initialisation issues
     * @return null on init fails
     */
    public static BpngClient getNewInitialisedBpngClientForConfig(
            LoggerUnit workingUnit,
            boolean forOnline,
            BpngClientInitCallbacks callbacks) {
		
        return getNewInitialisedBpngClient(workingUnit, forOnline, true, 
				"Configuration", callbacks);		
    }
    
    /**
     * Creates a new BpngClient instance and initialise it for online data access (like communication to ASC)
     *
     * @param workingUnit the logger unit, that is currently used
     * @param callbacks    how to handle initialisation issues
     * @param featureComponent to specify the logging
     * @return null on init fails
     */
    public static BpngClient getNewInitialisedBpngClientForFWUpdate(
            LoggerUnit workingUnit,
            BpngClientInitCallbacks callbacks,
            String featureComponent) {

        return getNewInitialisedBpngClient(workingUnit, true, false, featureComponent, callbacks);
    }

    /** 
     * Generic method to get a new BpngClient instance and initiate it correctly.
     * Initialisation issues are reported through the given callbacks.
     * 
     * @param workingUnit the logger unit, that is currently used
     * @param initForOnline init the client for online functionality, else will initiate for offline download
     * @param checkMinClientBeforeConnect whether the min client version shall be checked before connecting/downloading
     * @param featureComponent to specify the logging
     * @param callbacks how to handle initialisation issues
     * @return null on init fails
     */
    private static BpngClient getNewInitialisedBpngClient(
            LoggerUnit workingUnit,
            boolean initForOnline,
            boolean checkMinClientBeforeConnect,
            String featureComponent,
            BpngClientInitCallbacks callbacks) {

        // A null callbacks argument means the default dialogs and notifications are used.
        if(callbacks==null) {
            callbacks = new DefaultInitCallbacks();
        }
        
        BpngClient client;
        try {
            client = new BpngClient(workingUnit, initForOnline, featureComponent);
        } catch (BpngClientLibOutOfMemoryException ex) {
            callbacks.onMemoryException(ex);
            return null;
        }
        
		if(initForOnline) {
			boolean ok = client.connectLogger();
			if(!ok) {
				callbacks.onBPNGError(client.getLastError());
				return null;
			}			
			// The version check runs after connecting but before the online init.
			client.checkMinClientVersion(checkMinClientBeforeConnect);			
			
			boolean initOnlineOk = client.initOnlineForConfig();
			if(!initOnlineOk) {
				BPNGError lastError = client.getLastError();
				// If the min-client check is not done before connect, the
				// inconsistent-TSL-firmware error is tolerated and the client is returned anyway.
				// Any other init failure disconnects and returns null. lastError must not be null
				// here.
				if(checkMinClientBeforeConnect || lastError.code != BPNGErrCode.BPNG_INCONSISTENT_TSL_FWVERSIONS.id) {
					client.disconnectLogger();
					callbacks.onInitError(lastError,client.getDisplayName());
					return null;
				}				
			}
			if(client.isWarning()) {
				String warning = client.getWarning();
                callbacks.onInitOnlineWarning(warning);
			}			
            if(client.isNewClientAvailableOnDevice()) {
                callbacks.onNewClientAvailable(client.getIp());
            }		
		}
		else {
			if(!client.initialize()){
				BPNGError lastError = client.getLastError();
                // The offline path assumes the unit has an offline file. getOfflineFile() would be
                // null for a live unit passed with initForOnline false.
                callbacks.onInitError(lastError,workingUnit.getOfflineFile().getAbsolutePath());
				return null;
			}
		}
		return client;
    }

    /**
     * Indicates if init was run up.
	 * Independent on the init was successful
	 *
     * @return if init() was called at least once
     */
    public boolean isInitialised() {
        return this.initialised;
    }

    /**
     * Interrupts the running initialisation using existing object
     */
    public void interruptInit() {
        if(extendedPointer == null)
            return;
        LIB.interruptInit(extendedPointer);
    }

    /**
     * Initializes object using existing object, e.g. to speed up the object
     * creation
     *
     * @param client the obeject which is used for initialization
     * @return true in case of success
     */
    public boolean initFromInstance(BpngClient client) {
        if (extendedPointer == null) {
            return false;
        }
        // The client-log parameters and the unit are copied before the native call, so they change
        // even if the native init fails.
        this.clientLogParams.dataSource = client.clientLogParams.dataSource;
        this.clientLogParams.featureComponent = client.clientLogParams.featureComponent;
        this.workingUnit=client.workingUnit;
        this.remoteConnection=client.remoteConnection;
		return LIB.initFromInstance(extendedPointer, client.customPointer) != 0;
    }

	/**
	 *
	 * @param varianteName the device name
	 * @param adress the device id
	 * @param adressExtension the privilege
	 * @param seed the seed
	 * @param mbnr the mbnr of the device
	 * @return the key as hex dezimal for a given seed as hex dezimal for a
	 * given mbNr
	 */
    public String getKeyForSeed(final String varianteName,final int adress,final int adressExtension,final String seed,final int mbnr) {
        if(extendedPointer == null)
            return null;
		return LIB.getKeyForSeed(extendedPointer, varianteName, adress,adressExtension,seed,mbnr);
    }
    
    /**
     * @return -1 on error, else known code error types from database
     */
    public int getSeedKeyErrorType() {
        if(extendedPointer == null)
			return -1;
		return LIB.getSeedKeyErrorType(extendedPointer);
    }

	/**
	 *
	 * @return required versions (client, firm ware, client api and fw api)
	 */
    public String getRequiredVersions(){
        if(extendedPointer == null)
			return "";
		return LIB.getRequiredVersions(extendedPointer);
    }
    
    /**
     * @param tsaPackage the package to compile
     * @return the combined string of C, L, E, W lines
     */
    public String compileTSAPackage(String tsaPackage){
        if(extendedPointer == null)
            return "";
        return LIB.compileTSAPackage(extendedPointer, tsaPackage);
    }
    
    /**
     * Start/stop a package on a device
     *
     * @param start true to start, false to stop
     * @return true for success
     */
    public boolean startStopTSAPackage(boolean start){
        if(extendedPointer == null)
			return false;
		return LIB.startStopTSAPackage(extendedPointer, start ? 1 : 0) != 0;
    }

    /**
	 *
     * @return the log (cleared after next start/stop TSA-package command) from the last start/stop of a package
     */
    public String getLastTSALogOutput(){
        if(extendedPointer == null)
            return "";
        return LIB.getLastTSALogOutput(extendedPointer);
    }
    
    /**
	 *
	 * @return the package, that is currently in the device
     */
    public String getTSAPackage(){
        if(extendedPointer == null)
            return "";
        return LIB.getTSAPackage(extendedPointer);
    }
    
    /**
     * Function for creating the test report. This has to be called after the conversion finished
     * @param conversionSet the set of filters to pass to the library
     * @param target location for the new file
     * @return the number of converted blocks
     */
	public int createTestReport(ConversionSet conversionSet,String target) {
		if(customPointer == null || extendedPointer == null) {
			return 0;
		}
		
		return LIB.createTestReport(customPointer,conversionSet.getPointer(),target);
	}

	/**
	 * Gets the spy group info of the given channel.
	 * @param type the channel type
	 * @param offset the channel index
	 * @param offsetpattern the channel offset
	 * @param gwMbnr the mbnr of the device
	 * @return the spy group info, null if no group was found
	 */
    public SpyGroupInfo getSpyGroupInfoOfChannel(ChannelType type, int offset, int offsetpattern, int gwMbnr) {
        // There is no pointer guard. The result must be non-null because groupFound is read
        // straight away.
        ISpyGroupInfo sgi = LIB.getSpyGroupInfosOfChannel(this.extendedPointer, type.ordinal(), offset, gwMbnr);
        if(sgi.groupFound == 0) {
            return null;
        }
        // The spy port number is derived from the index and offset. For example, index 3 with
        // offset 2 gives (3+2-1)/2 = 2, and integer division truncates.
        return new SpyGroupInfo(sgi.portForwardingActive!=0, sgi.groupName,(offset + offsetpattern -1)/2);
    }
    
    /**
     * Sets the single source for the trace collector
     * @param sn the source
     */
    public void setSingleSourceForTraceCollector(int sn){
        if(extendedPointer==null)
            return;
        LIB.setSingleSourceForTraceCollector(extendedPointer, sn);
    }
    
    /**
     * sets the tp4 test configuration
     * @param iniString the configuration
     */
        public boolean updateTSLCascadingForTraceCollector(String iniString){
        if(extendedPointer == null)
            return false;
        return LIB.updateTSLCascadingForTraceCollector(extendedPointer, iniString) != 0;
    }
    
    public void setLoggingParameter(final ClientLogParameters param){
        clientLogParams = param;
    }
    
    public ClientLogParameters getLoggingParameter(){
        return clientLogParams;
    }

    /**
     * Reports the last error as a connection error
     */
    public void onConnectionError(){
        BPNGError err = getLastError();

        StringBuilder builder = new StringBuilder(BPNGErrCode.BPNG_NOT_CONNECTED.toString());
        if(!err.msg.isEmpty()){
            builder.append("\n");
            builder.append(err.msg);
        }
        
        ErrorHandler.getDefault().handleCritical(builder.toString());
    }

    public List<ConversionFormat> getAvailableConversionFormats() {
        List<ConversionFormat> availableFormats = new ArrayList<>();
        // There is no pointer guard here. With a released client, customPointer is null when it is
        // passed on.
        Pointer formatList = LIB.getAvailableFormats(customPointer);
        int numFormats = LIB.formatsListGetSize(formatList);
        for (int i = 0; i < numFormats; i++) {
            Pointer format = LIB.formatListGetFormat(formatList, i);
            // A null entry ends the listing early, returning only the formats collected so far.
            if (format == null) {
                return availableFormats;
            }
            String formatId = LIB.formatGetId(format);
            // Formats reporting the id "INVALID" are skipped.
            if (formatId.equals("INVALID")){
                continue;
            }
            Map<String, String> descMap = new HashMap<>();
            String germanDesc = BpngClientLibrary.INSTANCE.formatGetName(format, "de");
            String englishDesc = BpngClientLibrary.INSTANCE.formatGetName(format, "en");
            descMap.put("de", germanDesc);
            descMap.put("en", englishDesc);
            boolean multipleChannelFormat = LIB.formatIsMultiChannelSupport(format) == 1;
            boolean binary = LIB.formatIsBinary(format) == 1;
            String ext = LIB.formatGetExtension(format);
            // The extension is stored without its leading dot. For example, ".mf4" becomes "mf4".
            if(ext != null && ext.startsWith(".")) {
                ext = ext.substring(1);
            }
            String license = LIB.formatGetLicense(format);
            List<ChannelType> supportedChannels = new ArrayList<>();
            int numChannels = LIB.formatGetNumSupportedChannelTypes(format);
            for(int j = 0;j < numChannels;j++){
                int channelTypeInt = LIB.formatGetChannelType(format, j);
                // Channel-type codes outside the known enum range are dropped instead of throwing.
                if (channelTypeInt < ChannelType.values().length) {
                    supportedChannels.add(ChannelType.values()[channelTypeInt]);
                }
            }
            availableFormats.add(new ConversionFormat(formatId, descMap, multipleChannelFormat,binary, ext, supportedChannels, license));
        }
        return availableFormats;
    }
    
    /**
     * Removes the password listener
     */
    public void removeDefaultPasswordListener() {
        this.removeListener(this.passwordListener.get());
    }
    
    private void addToMyConnectedIDs(LoggerUnit unit) {
        //check for TSL Cluster which is live due to SOAT and therefore has a device structure, i.e. if we want to add the real IPs instead of the master IP
		if(unit.isTSL() && unit.isWLANConnected()){
            for (OnlineLoggerInfo oli : unit.getTotalList()) {
                this.myConnectedIDs.add(oli.getConnectionID());
            }
        } else {
            for (OnlineLoggerInfo oli : unit) {
                this.myConnectedIDs.add(oli.getConnectionID());
            }
        }        
    }
    
    private void removeFromMyConnectedIDs(LoggerUnit unit) {
        //check for TSL Cluster which is live due to SOAT and therefore has a device structure, i.e. if we want to remove the real IPs instead of the master IP
		if(unit.isTSL() && unit.isWLANConnected()){
            for (OnlineLoggerInfo oli : unit.getTotalList()) {
                this.myConnectedIDs.remove(oli.getConnectionID());
            }
        } else {
            for (OnlineLoggerInfo oli : unit) {
                this.myConnectedIDs.remove(oli.getConnectionID());
            }
        }        
    }    
    
    public static class DefaultInitCallbacks implements BpngClientInitCallbacks{
        
        @Override
        public void onMemoryException(BpngClientLibOutOfMemoryException ex){
            ex.showDialog();
        }
        @Override
        public void onBPNGError(BPNGError err){
            StringBuilder builder = new StringBuilder(BPNGErrCode.BPNG_NOT_CONNECTED.toString());
            if(!err.msg.isEmpty()){
                builder.append("\n");
                builder.append(err.msg);
            }
            ErrorHandler.getDefault().handleCritical(builder.toString());
        }
        @Override
        public void onInitError(BPNGError lastError, final String deviceName){
            ErrorHandler.getDefault().handleCritical(
                    BpngClientLibInterface.getBPNGErrorMessage(
                            NbBundle.getMessage(BpngClient.class, "BpngClient.initialization.failed.text1") + deviceName
                            + NbBundle.getMessage(BpngClient.class, "BpngClient.failed.append.text"), lastError));
        }
        @Override
        public void onInitOnlineWarning(final String warning){
            SwingUtilities.invokeLater(() -> {
                Dialoger.warn(warning);
            });
        }
        @Override
        public void onNewClientAvailable(String ip){
            showNewClientHint(ip);
        }
        
    }
    
    public interface BpngClientInitCallbacks{
        public void onMemoryException(BpngClientLibOutOfMemoryException ex);
        public void onBPNGError(BPNGError err);
        public void onInitError(BPNGError lastError, final String deviceName);
        public void onInitOnlineWarning(final String warning);
        public void onNewClientAvailable(final String ip);
    }
    
    protected class InitBpngSwingWorker extends SwingWorker<Boolean, Object> {
        @Override
        protected Boolean doInBackground() throws Exception {
            try {
                // Live init connects first. If init fails after connecting, the worker disconnects
                // again, so connection state does not leak on failure.
                if (BpngClient.this.remoteConnection) {
                    if (!BpngClient.this.connectLogger()) {
                        BpngClient.this.onConnectionError();
                        propertyChangeSupport.firePropertyChange(PROP_BPNG_CLIENT_INITIALISATION_FAILED, null, getLastError());
                        return false;
                    }
                    boolean initOnlineOk = BpngClient.this.initialize();
                    if (!initOnlineOk) {
                        BpngClient.this.disconnectLogger();
                        final BPNGError lastError = getLastError();
                        propertyChangeSupport.firePropertyChange(PROP_BPNG_CLIENT_INITIALISATION_FAILED, null, lastError);
                        return false;
                    }
                    if (BpngClient.this.isWarning()) {
                        final String warning = BpngClient.this.getWarning();
                        SwingUtilities.invokeLater(() -> {
							JOptionPane.showMessageDialog(null, 
									warning,
									NbBundle.getMessage(BpngClient.class, "BpngClient.warningDialog.title.text"), 
									JOptionPane.WARNING_MESSAGE);
                        });
                    }
                    if (BpngClient.this.isNewClientAvailableOnDevice()) {
                        showNewClientHint(BpngClient.this.getIp());
                    }
                } else {
                    if (!BpngClient.this.initialize()) {
                        BPNGError lastError = BpngClient.this.getLastError();
                        // A user cancel is not reported as an error, but the failure event is
                        // still fired.
                        if (lastError.code != BPNGErrCode.BPNG_USER_CANCELLED.id) {
                            ErrorHandler.getDefault().handleCritical(
                                    BpngClientLibInterface.getBPNGErrorMessage(
                                            NbBundle.getMessage(BpngClient.class, "BpngClient.initialization.failed.text1") + BpngClient.this.getOfflinePath()
                                            + NbBundle.getMessage(BpngClient.class, "BpngClient.failed.append.text"), lastError));
                        }
                        propertyChangeSupport.firePropertyChange(PROP_BPNG_CLIENT_INITIALISATION_FAILED, null, lastError);
                        return false;
                    }
                    if (BpngClient.this.isWarning()) {
                        final String warning = BpngClient.this.getWarning();
                        SwingUtilities.invokeLater(() -> {
                            JOptionPane.showMessageDialog(null,
                                    warning,
                                    NbBundle.getMessage(BpngClient.class, "BpngClient.warningDialog.title.text"),
                                    JOptionPane.WARNING_MESSAGE);
                        });
                    }
                }
                return true;
            } finally {
                //mark client as initialized
                BpngClient.this.initialised = true;
            }
        }
            
        @Override
        protected void done() {
            try {
                // The success event is fired from done(), which runs on the Swing event thread.
                if (this.get()) {
                    propertyChangeSupport.firePropertyChange(PROP_BPNG_CLIENT_INITIALISED, false, true);
                }
                super.done();
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }  
    
	protected static void showNewClientHint(String key){
        ((NotificationService)Lookup.getDefault().lookup(NotificationService.class)).notification(
			new NotificationService.NotificationBuilder(
					"Update", 
                    ImageGetter.getIcon("information.png"),
                    NbBundle.getMessage(BpngClient.class, "BpngClient.notification.newClientHint.text"),
					"http://browse.dir.action",					
                    (ActionEvent e) -> {
                        try {
                            Desktop desktop = Desktop.getDesktop();
                            // The hint opens the device's own address as an HTTP URL, using the IP
                            // that was passed in.
                            desktop.browse(URI.create("http://"+ key));
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }));
	}

    /**
     * Checks whether or not the current client represents a cluster
     * @return true, if more than on tsl-member
     */
    public final boolean isTSLClient(){
        // A cluster means more than one member, so a one-member unit is handled as a single
        // device.
        return getNumTSLMember() > 1;
    }
    
    /**
     * Gets the number of tsl-members
     * @return the number of tsl members
     */
    public int getNumTSLMember(){
        return workingUnit.getNum();
    }

    /**
     *
     * @return the current name of the device
     */
    public String getCurrentName() {
        return this.currentName;
    }
    
    @Override
    public void setCurrentName(String currentName) {
        String oldCurrentName = this.currentName;
        this.currentName = currentName;
        this.propertyChangeSupport.firePropertyChange("currentName",oldCurrentName, this.currentName);
    }   

    @Override
    public void ipAddressChanged(OnlineLoggerInfo oli){
        for(OnlineLoggerInfo unit : this.workingUnit){
            if(unit.equals(oli)){
                unit.update(oli);
                updateDeviceInfos(oli);
                break;
            }
        }
    }

    public Pointer getExtendedPointer(){
        return this.extendedPointer;
    }
    
	/**
	 * 
	 * @return The corresponding internal logging name of the client needed be
	 * logging and PortForwarding see {@link #getInstanceName() }
	 */
    public String getInternalLoggingName(){
        // Naming order: an offline unit uses its file name, a unit with no devices uses its unique
        // id, and anything else uses its IP.
        if(this.workingUnit.getOfflineFile() != null){
            return this.workingUnit.getOfflineFile().getName();
		} else if(this.workingUnit.getTotalNum() <= 0){
            return this.workingUnit.getUniqueId();
		}
		return this.workingUnit.getIP();        
    }
    
    /**
     * Gets the path to the offline file, if offline mode is active
     * @return the offline file path;if online mode is active, null will be returned instead
     */
    public String getOfflinePath(){
        if(this.workingUnit.getOfflineFile() == null){
            return null;
        }
        return this.workingUnit.getOfflineFile().getAbsolutePath();
    }
    
    private String getDisplayName(){
        String name;
        if(isTSLClient()){
            // For a cluster, only the first ';'-separated IP is looked up. A missing name falls
            // back to "IP: " plus the address.
            name = ((NetworkAdminAccessInterface)Lookup.getDefault().lookup(NetworkAdminAccessInterface.class)).getTSLNameForIp(this.getIp().split(";")[0]);
        } else{
            name = ((NetworkAdminAccessInterface)Lookup.getDefault().lookup(NetworkAdminAccessInterface.class)).getNameForIp(this.getIp());
        }
        if(name.equals("NOT FOUND")){
            name = "IP: " + getIp();
        }
        return name;
    }

    @Override
    public LoggerUnit getWorkingUnit() {
        return this.workingUnit;
    }

	/**
	 *
	 * @param error the error to check
	 * @return boolean stating whether the used cancelled the permission request
	 */
	public static boolean wasLoginCanceled(BpngClientLibInterface.BPNGError error){
		// The code indexes the table directly, so a code outside BPNG_ERROR_CODES throws
		// ArrayIndexOutOfBoundsException.
		return BpngClientLibInterface.BPNG_ERROR_CODES[error.code].equals(BPNGErrCode.BPNG_LOGIN_CANCELED);
	}

    /**
     * Generates for given file a DES key, that can be used by the C++ for reading this file via an ITSFileReadInterface
     * @param file the file, which shall be used in the C++ ITSFileReadInterface
     * @return the DES key as a string
     * @throws IOException if an error occurs during reading the file
     */
    public static String getDESKeyForFile(File file) throws IOException{
        byte[] data;
        try (FileInputStream fis = new FileInputStream(file)) {
            // The file length is cast to int, so files over 2 GiB are not supported. A single
            // read() may fill less than the whole buffer.
            data = new byte[(int) file.length()];
            fis.read(data);
        } catch (IOException ex) {
            throw ex;
        }
        
        // A key of 0 is passed. The bytes are decoded with the platform default charset before
        // they are handed to the library.
        return BpngClientLibInterface.BpngClientLibrary.INSTANCE.encryptData(new String(data), 0L);
    }
    
    private static LoggerUnit getLoggerUnitWithClientLogParameterSet(String logFeatureComponent, String logDataSource){
        LoggerUnit unit = LoggerUnit.getEmpty(logFeatureComponent);
        unit.setClientLogParameter(logDataSource);
        
        return unit;
    }
}
