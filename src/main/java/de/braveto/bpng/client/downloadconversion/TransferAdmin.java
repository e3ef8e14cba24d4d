/*
 * Coordinates one data-transfer session against a BpngClient. It loads logger channels, conversion
 * formats and the reference database, keeps per-view event and test-drive table models, and runs
 * downloads, resumes, conversions and deletions on background threads. Results go out through a
 * PropertyChangeSupport under the PROP_ names. The listener of each started process is kept by
 * name, so cancel requests can reach it. Initialisation starts when the client reports it is
 * initialised: initialise() loads channels and formats, one SwingWorker reads the reference
 * database and starts a second one for the table models, and PROP_TOTALLY_INITIALISED fires once
 * both have finished. Setting the time and restarting the device run in SwingWorkers whose done()
 * runs the follow-up step.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockTbl;
import de.braveto.bpng.ReferenceDatabase.RdbWrapper;
import de.braveto.bpng.ReferenceDatabase.ReferenceDb;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialog;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.TMTopComponent;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.MarkerScreenshot;
import de.braveto.bpng.client.app.util.MemoryFillLevel;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.TmNbUtils;
import de.braveto.bpng.client.app.util.loggerchannel.EthernetSpyLoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.configmanager.CurrentTslLoggerList;
import de.braveto.bpng.client.configmanager.api.BrowseDirAction;
import de.braveto.bpng.client.downloadconversion.gui.BPNGClientGUIProperties;
import de.braveto.bpng.client.downloadconversion.gui.DefectBlockSelectionPanel;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionLogOutput;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionTopComponentInterface;
import de.braveto.bpng.client.downloadconversion.gui.MemoryFillLevelPanel;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.ExtractionPasswordListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.SwingWorker;
import javax.swing.event.TableModelEvent;
import javax.xml.ws.Holder;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * Also acts as the caller for the ExtractionPasswordListener: it supplies the stored camera
 * passwords and the abort flag polled during screenshot extraction.
 */
public class TransferAdmin implements PropertyChangeListener, ExtractionPasswordListener.ExtractionCaller {

    /**
     * Property names fired through pcs; listeners compare against these strings, so changing a
     * value silently disconnects any listener that matches on the old literal.
     */
    public static final String PROP_CONVERSIONINPROGRESS = "conversionInProgress";

    public static final String PROP_INPROGRESS = "downloadInProgress";

    public static final String PROP_DELETIONINPROGRESS = "deletionInProgress";

    public static final String PROP_DISABLED_CHANNEL_SELECTED = "disabledChannelSelected";

    public static final String PROP_DATA_DELETED = "dataDeleted";

    public static final String PROP_TIME_ZONES_READ = "timeZonesRead";

    public static final String PROP_DATA_CHANNELS_INITIALISED = "dataChannelInit";

    public static final String PROP_COMPLEXFILTER_OLD_CHANNELS_ADD = "complexFilterChannelAdd";

    public static final String PROP_TOTALLY_INITIALISED = "totallyInitialised";

    public static final String PROP_DONWLOAD_DONE = "DOWNLOADdone";

    public static final String PROP_TIME_WAS_SET = "TimeWasSet";
    
    public static final String PROP_TIME_WAS_SET_RESTART = "TimeWasSetRestart";
    
    public static final String PROP_FORMATS_INITIALISED = "FormatsInitialised";

    public static final String PROP_INIT_EVENT_TABLE_MODEL_DONE = "InitEventModelSwingWorker";

    public static final String PROP_INIT_ADMIN_STARTED = "InitAdminStarted";
    public static final String PROP_BPNG_CLIENT_INITIALISED = "BpngClientInitialisedFromAdmin";
    public static final String PROP_BPNG_CLIENT_INITIALISATION_FAILED = "BpngClientInitialisedFromAdminFailed";

    /**
     * Every event of this class goes through here. PropertyChangeSupport drops a fire whose old
     * and new values are equal and non-null, so Boolean flags notify only on a real change, while
     * fires with null values always go out.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Firmware below this version gets no memory fill level popup; initMemoryFillLevel compares
     * against it.
     */
    private static final TMVersionNumber MINIMUM_MEM_FILL_LEVEL_SW_VERSION = new TMVersionNumber("2.1.0.20");
    /**
     * formatsInitialized is set by initFormats and is not reset by initialise(). The other three
     * are cleared in initialise() and set again by the two workers, and totalInitStatus is true
     * only when both worker flags are true.
     */
    private boolean formatsInitialized = false;
    private boolean eventModelInitStatus = false;
    private boolean dataChannelsInitStatus = false;
    private boolean totalInitStatus = false;

    /**
     * Once set through ignorePropertyChangeEvents(), propertyChange drops every incoming event;
     * nothing in this class clears it again.
     */
    private boolean ignorePropertyChangeEvents = false;

    private final ClientLogForwarder.ClientLogParameters clp;
    private final DownloadConversionLogOutput logOutputHandler;
    private int defaultColorID;
        
    /**
     * Replaced, not filled, by initLoggerChannels, and initialise() loads it only while it is
     * empty.
     */
    private List<LoggerChannel> loggerChannels;
    private final List<ConversionFormat> availableFormats;

    private boolean deletionInProgress;

    private boolean conversionInProgress;
    private boolean inProgress;

    private final de.braveto.bpng.client.nativelib.BpngClient bpngClient;

    /**
     * Maps a process name (download, deletion or packet name) to the listener that cancels it. A
     * later process with the same name replaces the earlier entry. This class only ever adds
     * entries, so the cancel loops also reach processes that have already finished.
     */
    private final Map<String, DownloadConversionDeletionListener> processListenerMap;

    /**
     * Filled by InitFromRdbSwingWorker. The same list object is returned by getAvailableTimeZones
     * and sent with PROP_TIME_ZONES_READ, so holders of it see later refills.
     */
    private final List<String> rdbTimeZones;

    /**
     * Name of the latest download or resume, built from a bundle text plus the client's current
     * name; bringDownloadProgressToFront uses it to find that process's output.
     */
    private String currentOfflineCreationProcessName;

    private final Logger log;

    private final Lookup lookup;
    private final RdbWrapper rdbWrapper;

    /**
     * Holds the data loaded from the reference database; each view gets its own copy through
     * getEventTableModel(id).
     */
    private final EventTableModel baseEventTableModel;
    private final Map<Integer, EventTableModel> eventTableModels;
    /**
     * Handed out by getEventTableUniqueId with post-increment, so the base model built in the
     * constructor takes 0.
     */
    private int eventTableUniqueId;

    private final TestDriveTableModel baseTestDriveTableModel;
    /**
     * This field and baseTestDriveTableModel are null when the calling component does not support
     * test drives.
     */
    private final Map<Integer, TestDriveTableModel> testDriveTableModels;
    private int testDriveTableUniqueId;

    /**
     * Passwords gathered during archive extraction through addPassword and read back by index
     * through the extraction caller methods.
     */
    private final List<String> cameraPasswordList;
    private final ExtractionPasswordListener extractionPasswordListener;
    /**
     * Set by userAbort and polled once per entry in getScreenshots, so an abort takes effect
     * before the next entry is fetched.
     */
    private boolean abortScreenshotExtraction;
    
    private final DownloadConversionTopComponentInterface callingComponent;
    
    /**
     * The order matters here: lookup must exist before rdbWrapper and the table models are built
     * from it. This object registers on the client as a property listener, so the client's
     * initialisation event triggers initialise(). It also registers the extraction password
     * listener on the client.
     */
    public TransferAdmin(final BpngClient bpngClient, final DownloadConversionTopComponentInterface callingComponent) {
        this.clp = bpngClient.getLoggingParameter();
        this.logOutputHandler = new DownloadConversionLogOutput();
        this.defaultColorID = BPNGClientGUIProperties.getDefault().clientGUIProperties.defaultColorID;
        this.loggerChannels = new ArrayList<>();
        this.availableFormats = new ArrayList<>();
        this.deletionInProgress = false;
        this.conversionInProgress = false;
        this.inProgress = false;

        this.eventTableUniqueId = 0;
        
        this.bpngClient = bpngClient;
        this.bpngClient.addPropertyChangeListener(this);

        this.processListenerMap = new HashMap<>();

        this.rdbTimeZones = new ArrayList<>();

        this.currentOfflineCreationProcessName = "";

        // The hash suffix gives each instance its own logger name, so two sessions log under
        // separate names.
        log = Logger.getLogger(TransferAdmin.class.getSimpleName() + "_" + Integer.toHexString(hashCode()));

        // A remote connection uses the global default lookup. A local session gets a private
        // lookup holding a fresh CurrentTslLoggerList, so local sessions do not share that list.
        if (this.bpngClient.isRemoteConnection()) {
            this.lookup = Lookup.getDefault();
        } else {
            InstanceContent instanceContent = new InstanceContent();
            instanceContent.add(new CurrentTslLoggerList());
            lookup = new AbstractLookup(instanceContent);
        }
        this.rdbWrapper = new RdbWrapper(lookup);
        
        this.baseEventTableModel = new EventTableModel(getEventTableUniqueId(), rdbWrapper, getLookup());
        this.eventTableModels = new HashMap<>();
        
        this.callingComponent = callingComponent;
        if (this.callingComponent.supportTestDrives()) {
            // getTestDriveTableUniqueId pre-increments, so this base model takes id 1 and the
            // first view id handed out after it is 2.
            this.baseTestDriveTableModel = new TestDriveTableModel(getTestDriveTableUniqueId(), rdbWrapper, getLookup());
            this.testDriveTableModels = new HashMap<>();
        } else {
            this.baseTestDriveTableModel = null;
            this.testDriveTableModels = null;
        }

        this.cameraPasswordList = new ArrayList<>();
        // The same listener instance is also added to every per-conversion client in
        // getSingleConversionProcess, so passwords entered once serve all of them.
        this.extractionPasswordListener = new ExtractionPasswordListener(this);
        this.bpngClient.addListener(extractionPasswordListener);
    }

    
    /**
     * Union of the channels found in every span; a channel present in several spans appears once
     * because the result is a set.
     */
    public Set<LoggerChannel> getChannelsInTimeSpans(List<TimeSpan> spans) {
        Set<LoggerChannel> returnSet = new HashSet<>();
        for (TimeSpan span : spans) {
            returnSet.addAll(getChannelsInTimeSpan(span.getStartTime(), span.getEndTime()));
        }
        return returnSet;
    }

    public Set<LoggerChannel> getChannelsInTimeSpan(Long dataStartTimeUTC, Long dataEndTimeUTC) {
        // Asks the database wrapper for the span and converts its result into LoggerChannel
        // objects.
        return DataSelectionTableModel.toLoggerChannels(rdbWrapper.getChannelsInTimeSpan(dataStartTimeUTC, dataEndTimeUTC));
    }

    /**
     * For each screenshot whose path does not exist locally, fetches a local copy through getFile
     * and replaces the entry in place. Entries that getFile cannot find are removed. Entries with
     * a null path or an existing file stay untouched. Returns true in every case that does not
     * throw, including after an abort, which empties the list.
     */
    public boolean getScreenshots(List<MarkerScreenshot> screenshots) throws Exception {
        this.abortScreenshotExtraction = false;
        for (int i = 0; i < screenshots.size(); i++) {
            if (abortScreenshotExtraction) {
                screenshots.clear();
                return true;
            }
            String path = screenshots.get(i).getPath();
            if (path != null && !new File(path).exists()) {
                String localPath = getFile(path, "screenshot");
                if (localPath != null) {
                    screenshots.set(i, new MarkerScreenshot(screenshots.get(i).getMainboardNumber(), screenshots.get(i).getCamIndex(), localPath));
                } else {
                    // Stepping i back after the removal keeps the element that moved into slot i
                    // from being skipped. With three entries and entry 1 missing, the former entry
                    // 2 is checked next, at index 1.
                    screenshots.remove(i);
                    i--;
                }
            }
        }
        return true;
    }
            
    /**
     * Persists the choice at once by writing the GUI properties file, so every call costs a file
     * write.
     */
    public void setDefaultColorID(final int id) {
        defaultColorID = id;
        BPNGClientGUIProperties.getDefault().clientGUIProperties.defaultColorID = id;
        BPNGClientGUIProperties.getDefault().writeToXmlFile();
    }

    public int getDefaultColorID() {
        return defaultColorID;
    }
    
    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * PROP_INPROGRESS fires only when the value actually changes, since equal Boolean values are
     * suppressed. Downloads, deletions and the device workers all set and clear this single flag.
     */
    public void setInProgress(boolean downloadInProgress) {
        boolean oldInProgress = this.inProgress;
        this.inProgress = downloadInProgress;
        this.pcs.firePropertyChange(PROP_INPROGRESS, oldInProgress, downloadInProgress);
    }

    public boolean isConversionInProgress() {
        return conversionInProgress;
    }

    /**
     * Fires the same change-only event under PROP_CONVERSIONINPROGRESS; convertData sets it around
     * a whole batch of packets.
     */
    public void setConversionInProgress(boolean conversionInProgress) {
        boolean oldInProgress = this.conversionInProgress;
        this.conversionInProgress = conversionInProgress;
        this.pcs.firePropertyChange(PROP_CONVERSIONINPROGRESS, oldInProgress, conversionInProgress);
    }
    

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        if (this.pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }
    
    /**
     * Receives events from the client and from every view table model created here. CancelAction
     * cancels only a process registered under the given name. The client's initialisation event
     * first announces PROP_BPNG_CLIENT_INITIALISED and then runs initialise(). The favorites and
     * wait-cursor events are passed on to this object's listeners. OpenConversionDir opens the
     * given directory through a browse action.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        if(ignorePropertyChangeEvents) return;
        switch (evt.getPropertyName()) {
            case "CancelAction": {
                String processName = (String)  evt.getNewValue();
                if(this.processListenerMap.containsKey(processName)) {
                    this.log.log(Level.INFO, "TransferAdmin is cancelling conversion {0}", new Object[]{processName, this.clp});
                    DownloadConversionDeletionListener listener = this.processListenerMap.get(processName);
                    listener.setCanceled(true);
                }
                break;
            }
            case "bpngclientinitialised": {
                this.pcs.firePropertyChange(TransferAdmin.PROP_BPNG_CLIENT_INITIALISED, false, true);
                this.initialise();
                break;
            }
            case "AddOfflineDataToFavorites": {
                this.pcs.firePropertyChange("AddOfflineDataToFavorites", null, evt.getNewValue());
                break;
            }
            case "OpenConversionDir": {
                BrowseDirAction action = new BrowseDirAction(new File((String) evt.getNewValue()));
                action.actionPerformed(null);
                break;
            }
            case "ShowWaitCursor": {
                // Re-fires the original event object unchanged, so listeners see the original
                // sender as its source rather than this object.
                this.pcs.firePropertyChange(evt);
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * Lazily creates one model per id, seeds it from the base model's data and registers this
     * object for its events; later calls with the same id return the cached model. Nothing checks
     * the id against the numbers handed out by getEventTableUniqueId.
     */
    public EventTableModel getEventTableModel(final int id) {
        EventTableModel model = this.eventTableModels.get(id);
        if (model == null) {
            model = new EventTableModel(id, this.rdbWrapper, getLookup());
            model.addPropertyChangeListener(this);
            model.updateFrom(this.baseEventTableModel);
            this.eventTableModels.put(id, model);
        }        
        return model;
    }

    /**
     * Returns null whenever test drives are unsupported, because the backing map is null in that
     * case.
     */
    public TestDriveTableModel getTestDriveTableModel(final int id) {
        if (!this.callingComponent.supportTestDrives()) {
            return null;
        }
        TestDriveTableModel model = this.testDriveTableModels.get(id);
        if (model == null) {
            model = new TestDriveTableModel(id, this.rdbWrapper, getLookup());
            model.addPropertyChangeListener(this);
            model.updateFrom(this.baseTestDriveTableModel);
            this.testDriveTableModels.put(id, model);
        }
        return model;
    }

    /**
     * A model id never requested through getEventTableModel counts as no selection.
     */
    public boolean isDataOnEventTableSelected(int modelId) {
        return isDataSelected(eventTableModels.get(modelId));
    }
    
    /**
     * Only meaningful when test drives are supported, since only then does the model map exist.
     */
    public boolean isDataOnTestDriveTableSelected(int modelId) {
        return isDataSelected(testDriveTableModels.get(modelId));
    }

    private boolean isDataSelected(DataSelectionTableModel model) {
        if(model == null) return false;
        else return model.isDataSelected();
    }
    
    /**
     * The model for modelId must already exist through getEventTableModel; this method does no
     * null check.
     */
    public void selectEventData(int modelId, final List<DataSpan> dataSpans) {
        this.eventTableModels.get(modelId).selectEvents(dataSpans);
    }
    
    /**
     * Runs the download on its own thread and returns at once. The model is looked up inside that
     * thread, so a missing id reports its error from there. Unlike storeTimeSpanData, no
     * PROP_DONWLOAD_DONE event fires when it finishes.
     */
    public void storeEventData(final int modelId, final String fullpath, final boolean doSorting, final String topCompTitle) {
        Runnable downloadRun = () -> {
            log.log(Level.INFO, "TransferAdmin starts event data storing", clp);
            setInProgress(true);
            final EventTableModel model = eventTableModels.get(modelId);
            if (model == null) {
                ErrorHandler.getDefault().handle(NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.saveData.error.text"));
                setInProgress(false);
                return;
            }
            currentOfflineCreationProcessName = NbBundle.getMessage(TransferAdmin.class, "DataDownload.text") + " (" + bpngClient.getCurrentName() + ")";
            // Client properties are refreshed from the current defaults before each process, so
            // settings changed since the last job take effect.
            bpngClient.setClientProperties(BPNGClientProperties2.getDefault());
            OfflineDataCreationProcess downloadProcess = new OfflineDataCreationProcess(this, currentOfflineCreationProcessName, fullpath, bpngClient, model.calcEventDataSpans(), doSorting, topCompTitle);
            // Registering the listener under the process name lets a CancelAction event or the
            // cancel methods reach this run.
            this.processListenerMap.put(currentOfflineCreationProcessName, downloadProcess.getListener());
            downloadProcess.create();
            setInProgress(false);
        };
        Thread downloadThread = new Thread(downloadRun, "TransferAdmin.storeEventData");
        downloadThread.start();
    }

    public void storeTimeSpanData(final List<TimeSpan> selectedTimeSpans, final String fullpath, final boolean doSorting, final String topCompTitle) {
        Runnable downloadRun = () -> {
            log.log(Level.INFO, "TransferAdmin starts time span data storing", clp);
            setInProgress(true);
            currentOfflineCreationProcessName = NbBundle.getMessage(TransferAdmin.class, "DataDownload.text") + " (" + bpngClient.getCurrentName() + ")";
            List<DataSpan> spans = new ArrayList<>();
            // Each time span becomes a DataSpan of type 1 with the same start and end;
            // calcDefectDataSpans builds its marker spans with the same type.
            for (TimeSpan ts : selectedTimeSpans) {
                DataSpan span = new DataSpan();
                span.type = 1;
                span.start = ts.getStartTime();
                span.end = ts.getEndTime();
                spans.add(span);
            }
            bpngClient.setClientProperties(BPNGClientProperties2.getDefault());
            OfflineDataCreationProcess downloadProcess = new OfflineDataCreationProcess(this, currentOfflineCreationProcessName, fullpath, bpngClient, spans, doSorting, topCompTitle);
            this.processListenerMap.put(currentOfflineCreationProcessName, downloadProcess.getListener());
            downloadProcess.create();

            setInProgress(false);
            // The target path travels as the new value; resumeDownload sends its integer result
            // under the same property name instead.
            pcs.firePropertyChange(PROP_DONWLOAD_DONE, null, fullpath);
        };
        Thread downloadThread = new Thread(downloadRun, "TransferAdmin.storeTimeSpanData");
        downloadThread.start();
    }
    
    
    /**
     * Continues an earlier download stored at offlineDataPath on a new thread. The int returned by
     * create() is published with PROP_DONWLOAD_DONE so listeners can inspect the outcome.
     */
    public void resumeDownload(final String offlineDataPath, final String topCompTitle) {
        Runnable downloadRun = () -> {
            log.log(Level.INFO, "TransferAdmin starts download resume", clp);
            setInProgress(true);
            this.currentOfflineCreationProcessName = NbBundle.getMessage(TransferAdmin.class, "DataDownload.text") + " (" + bpngClient.getCurrentName() + ")";
           
            bpngClient.setClientProperties(BPNGClientProperties2.getDefault());
            ResumeDownloadProcess downloadProcess = new ResumeDownloadProcess(this, this.currentOfflineCreationProcessName, offlineDataPath, bpngClient, topCompTitle);
            this.processListenerMap.put(currentOfflineCreationProcessName, downloadProcess.getListener());
            int retVal = downloadProcess.create();
            
            setInProgress(false);
            pcs.firePropertyChange(PROP_DONWLOAD_DONE, null, retVal);
        };
        Thread downloadThread = new Thread(downloadRun, "TransferAdmin.resumeDownload");
        downloadThread.start();
    }

    public void disabledChannelActivated() {
        pcs.firePropertyChange(PROP_DISABLED_CHANNEL_SELECTED, null, null);
    }
    
    /**
     * Each channel gets this admin's lookup before the list is handed to the base models, so the
     * models and the channels share one lookup.
     */
    private void initLoggerChannels() {
        this.loggerChannels = this.bpngClient.getLoggerChannels();
        
        for (LoggerChannel ch : this.loggerChannels) {
            ch.setLookup(lookup);
        }
        
        this.baseEventTableModel.setLoggerChannels(loggerChannels);
        if (this.callingComponent.supportTestDrives()) {
            this.baseTestDriveTableModel.setLoggerChannels(loggerChannels);
        }
    }

    public List<LoggerChannel> getLoggerChannels() {
        return loggerChannels;
    }
    
    public Set<LoggerChannel> getChannelsWithDataAvailable() {              
        return DataSelectionTableModel.toLoggerChannels(rdbWrapper.getChannelsWithDataAvailable());
    }
    
    /**
     * Always fires PROP_FORMATS_INITIALISED, even when the client returns no formats. An empty
     * result leaves the list empty, so the next initialise() asks the client again.
     */
    private void initFormats() {
        this.availableFormats.clear();
        this.availableFormats.addAll(this.bpngClient.getAvailableConversionFormats());
        formatsInitialized = true;
        this.pcs.firePropertyChange(PROP_FORMATS_INITIALISED, false, true);
    }

    /**
     * Filters the formats down to those supporting channelType and allowed by a licence, then
     * sorts them with the format comparator. The firmware string is cut at its first semicolon
     * before parsing, so "3.4.1;x" is compared as 3.4.1. Two specific licence names are accepted
     * on firmware higher than 2.0.0 and 3.2.0 respectively without asking the client. Every other
     * format, and those two on older firmware, goes through checkLicense, where a null or empty
     * licence passes.
     */
    public List<ConversionFormat> getAvailableFormats(final ChannelType channelType) {
        //Special case: call with channelType == null gives the unfiltered list of formats
        if (channelType == null) return this.availableFormats;

        // For non-null types a new list is built, while the null case above hands out the internal
        // list itself, so changes made by that caller alter it.
        List<ConversionFormat> formats = new ArrayList<>();
        String fwVersionStr = bpngClient.getFWVersion();
        if (fwVersionStr.contains(";")) {
            fwVersionStr = fwVersionStr.substring(0, fwVersionStr.indexOf(";"));
        }
        
        TMVersionNumber fwVersion = new TMVersionNumber(fwVersionStr);
        TMVersionNumber fw200 = new TMVersionNumber("2.0.0");
        TMVersionNumber fw320 = new TMVersionNumber("3.2.0");
        boolean fwGreater200 = fwVersion.isHigher(fw200);
        boolean fwGreater320 = fwVersion.isHigher(fw320);
        
        for (ConversionFormat f : this.availableFormats) {
            if (f.getSupportedChannelTypes().contains(channelType)) {
                String lic = f.getRequiredLicense();
                if (lic.equals("esoTrace") && fwGreater200) {
                    formats.add(f);
                } else if (lic.equals("bP2DltBMWLog") && fwGreater320) {
                    formats.add(f);
                } else if(checkLicense(lic)) {
                    formats.add(f);
                }
            }
        }

        Collections.sort(formats, ConversionFormat.getComparator());
        return formats;
    }

    /**
     * Post-increment: returns the current value and then advances, so the first call returns 0.
     */
    public final int getEventTableUniqueId() {
        return this.eventTableUniqueId++;
    }

    /**
     * Pre-increment: advances first, so the first call returns 1.
     */
    public final int getTestDriveTableUniqueId() {
        return ++testDriveTableUniqueId;
    }
    
    /**
     * Resets the worker status flags, so getInitStatus reports false until the database and model
     * workers finish again. Channels and formats load only while their lists are empty, so a
     * refresh reuses them. With no reference database path, no worker starts and the init flags
     * stay false.
     */
    public void initialise() {
        this.totalInitStatus = false;
        this.dataChannelsInitStatus = false;
        this.eventModelInitStatus = false;
        if (this.loggerChannels.isEmpty()) {
            initLoggerChannels();
        }
        if (this.availableFormats.isEmpty()) {
            initFormats();
        }
        String rdbPath = this.bpngClient.getReferenceDataBasePath();
        if (rdbPath != null && !rdbPath.isEmpty()) {
            InitFromRdbSwingWorker rdbWorker = new InitFromRdbSwingWorker(rdbPath);
            rdbWorker.execute();
        }
    }

    /**
     * Builds one span for each marker that is selected directly or lies inside a selected test
     * drive. Each span reaches the configured seconds before and after the marker and is clipped
     * to the surrounding drive. With the default 20 seconds and a marker at timestamp T, the span
     * runs from T minus 20,000,000 to T plus 20,000,000, since seconds are multiplied by one
     * million. If the drive started at T minus 5,000,000, the start moves there.
     */
    private List<DataSpan> calcDefectDataSpans(TestDriveTableModel model) {
        List<DataSpan> selectedDefects = new ArrayList<>();
        int preSecs = NbPreferences.forModule(DefectBlockSelectionPanel.class).getInt("DEFECT_PRE_SECS", 20);
        int postSecs = NbPreferences.forModule(DefectBlockSelectionPanel.class).getInt("DEFECT_POST_SECS", 20);
        List<EventListEntryBase> selectedEvents = new ArrayList<>();
        List<EventListEntryBase> allEvents = new ArrayList<>();
        // All rows go into allEvents in table order; the drive searches below rely on that order.
        for (int i = 0; i < model.getRowCount(); i++) {
            EventListEntryBase event = (EventListEntryBase) model.getValueAt(i, 0, true);
            allEvents.add(event);
            if(    (event.getType().equals(EventListEntryBase.EventType.MARKER)
                    ||event.getType().equals(EventListEntryBase.EventType.START_TESTDRIVE))
                    && event.isSelected() && !event.isDisabled()) {
                selectedEvents.add(event);
            }
        }
        // A marker selected together with its drive yields two spans, one from each branch.
        // Markers inside a selected drive are taken whether or not they are selected or disabled
        // themselves.
        for (EventListEntryBase selectedEvent : selectedEvents) {
            if (selectedEvent.getType().equals(EventListEntryBase.EventType.MARKER)) {
                DataSpan span = new DataSpan();
                span.type = 1;
                span.start = selectedEvent.getTimestamp() - (preSecs * 1000000L);
                span.end = selectedEvent.getTimestamp() + (postSecs * 1000000L);
                span.id = selectedEvent.getUniqueId();

                EventListEntryBase start = null;
                EventListEntryBase end = null;
                // Scans in table order: the last drive start at or before the marker wins, and the
                // first drive stop at or after the marker ends the scan.
                for (EventListEntryBase event : allEvents) {
                    if (event.getType().equals(EventListEntryBase.EventType.START_TESTDRIVE) && event.getTimestamp() <= selectedEvent.getTimestamp()) {
                        start = event;
                    } else if (event.getType().equals(EventListEntryBase.EventType.STOP_TESTDRIVE) && event.getTimestamp() >= selectedEvent.getTimestamp()) {
                        end = event;
                        break;
                    }
                }
                if (start != null) {
                    if (span.start < start.getTimestamp()) span.start = start.getTimestamp();
                }
                if (end != null) {
                    if (span.end > end.getTimestamp()) span.end = end.getTimestamp();
                }
                selectedDefects.add(span);
            } else if (selectedEvent.getType().equals(EventListEntryBase.EventType.START_TESTDRIVE)) {
                boolean startFound = false;
                for (EventListEntryBase event : allEvents) {
                    // The selected drive is located by type, timestamp and unique id. From there,
                    // every following marker gets a span until the first stop.
                    if (selectedEvent.getType().equals(event.getType()) && event.getTimestamp() == selectedEvent.getTimestamp() && event.getUniqueId() == selectedEvent.getUniqueId()) {
                        startFound = true;
                    }
                    if (startFound && event.getType().equals(EventListEntryBase.EventType.MARKER)) {
                        DataSpan span = new DataSpan();
                        span.type = 1;
                        span.start = event.getTimestamp() - (preSecs * 1000000L);
                        span.end = event.getTimestamp() + (postSecs * 1000000L);
                        span.id = event.getUniqueId();
                        // Only the start is clipped in this branch, to the drive's own start.
                        if (span.start < selectedEvent.getTimestamp()) span.start = selectedEvent.getTimestamp();
                        selectedDefects.add(span);
                    }
                    if (startFound && event.getType().equals(EventListEntryBase.EventType.STOP_TESTDRIVE)) {
                        // At the stop only the most recently added span has its end clipped. That
                        // span may come from an earlier selected event when this drive produced no
                        // markers.
                        if (selectedDefects.isEmpty() == false && selectedDefects.get(selectedDefects.size() - 1).end > event.getTimestamp()) selectedDefects.get(selectedDefects.size() - 1).end = event.getTimestamp();
                        break;
                    }
                }
            }
        }
        return selectedDefects;
    }


    /**
     * Validates all packets first, which can show dialogs and ask for confirmation. It then starts
     * one thread per packet and waits for them on a coordinating thread before clearing the
     * conversion flag. If a packet's process cannot be built, the coordinator returns at that
     * point and the packets after it are not started.
     */
    public void convertData(final List<ConversionPacket> packets) {
        Runnable allConversions = () -> {
            log.log(Level.INFO, "TransferAdmin creates conversion process(es)", clp);
            if (!validateConversionPackets(packets)) {
                log.log(Level.WARNING, "Invalid conversion packet(s), conversion aborted.", clp);
                return;
            }
            setConversionInProgress(true);

            List<Thread> allThreads = new ArrayList<>();

            for (int i = 0; i < packets.size(); i++) {
                ConversionPacket curPacket = packets.get(i);
                final ConversionProcess singleConversion = getSingleConversionProcess(curPacket, i == 0);
                if (singleConversion == null) {
                    setConversionInProgress(false);
                    return;
                }

                // Registered under the packet name, which is also the thread name, so cancel
                // requests address each conversion separately.
                this.processListenerMap.put(curPacket.getPacketName(), singleConversion.getListener());

                Runnable singleConversionRun = () -> {
                    String logmsg = "Start conversion thread for " + singleConversion.processName;
                    log.log(Level.INFO, logmsg, clp);
                    singleConversion.convert();
                };
                Thread singleConversionThread = new Thread(singleConversionRun, curPacket.getPacketName());
                singleConversionThread.start();
                allThreads.add(singleConversionThread);
            }

            // The flag clears only after the last thread has ended. An interrupt during a join is
            // reported, and the remaining threads are still joined.
            for (Thread t : allThreads) {
                try {
                    t.join();
                } catch (InterruptedException ex) {
                    ErrorHandler.getDefault().handle("Exception in conversion thread join()", ex);
                }
            }
            setConversionInProgress(false);
            log.log(Level.INFO, "TransferAdmin conversion finished.", clp);
            log.log(Level.INFO, "", clp);
        };
        Thread allConversionsThread = new Thread(allConversions, "TransferAdmin.allConversionsThread");
        allConversionsThread.start();
    }
    
    
    /**
     * Turns a packet into spans according to its selection type, then creates a copy of the shared
     * client so each conversion works on its own client instance. Returns null when the model id
     * or the model is missing, when the selection type is unknown, or when the client copy runs
     * out of memory, in which case the memory dialog is shown first.
     */
    private ConversionProcess getSingleConversionProcess(final ConversionPacket packet, final boolean firstPacket) {
        List<DataSpan> conversionSpans;
        switch (packet.getDataSelectionType()) {
            case EVENT_SELECTION: {
                if (packet.getTableModelId() == null) return null;
                EventTableModel evModel = this.eventTableModels.get(packet.getTableModelId());
                if (evModel == null) return null;
                conversionSpans = evModel.calcEventDataSpans();
                break;
            }
            case TIMESPAN_SELECTION: {
                conversionSpans = new ArrayList<>();
                List<DataSpan> timeSpans = packet.getTimeSpans();
                // Copies the packet's spans into a new list rather than using the packet's own
                // list.
                for (DataSpan sp : timeSpans) {
                    conversionSpans.add(sp);
                }
                break;
            }
            case TESTDRIVE_SELECTION: {
                if (packet.getTableModelId() == null) return null;
                TestDriveTableModel model = this.testDriveTableModels.get(packet.getTableModelId());
                if (model == null) return null;
                conversionSpans = calcDefectDataSpans(model);
                break;
            }
            default:
                return null;
        }

        StringBuilder dataSource = new StringBuilder();

        if (this.bpngClient.isRemoteConnection()) {
            dataSource.append(this.bpngClient.getIp()).append("_").append(packet.getPacketName());
        } else {
            dataSource.append(packet.getPacketName());
        }
        
        BpngClient client;
        try {
            client = new BpngClient(this.bpngClient);
        } catch (BpngClientLibOutOfMemoryException ex) {
            ex.showDialog();
            return null;
        }
        
        // A remote copy needs its own connection before it can take over state from the shared
        // client.
        if (this.bpngClient.isRemoteConnection()) {
            client.connectLogger();
        }
        client.initFromInstance(this.bpngClient);
        client.addListener(extractionPasswordListener);

        return new ConversionProcess(this, packet, conversionSpans, client);
    }
        
    
    /**
     * Marks every listener ever registered as canceled, downloads and deletions included;
     * cancelCurrentDownloads below does exactly the same.
     */
    public void cancelCurrentConversions() {
        this.log.log(Level.INFO, "TransferAdmin cancels current conversions", this.clp);
        for (Map.Entry<String, DownloadConversionDeletionListener> entry : this.processListenerMap.entrySet()) {
            DownloadConversionDeletionListener listener = entry.getValue();
            listener.setCanceled(true);
        }
    }

    public void cancelCurrentDownloads() {
        log.log(Level.INFO, "TransferAdmin cancels current downloads", this.clp);
        for (Map.Entry<String, DownloadConversionDeletionListener> entry : this.processListenerMap.entrySet()) {
            DownloadConversionDeletionListener listener = entry.getValue();
            listener.setCanceled(true);
        }
    }

    /**
     * When the logger unit has excluded members, a temporary client is built from a copy of the
     * unit, connected, used and released; otherwise the shared client is used. In both variants
     * the device's current time zone is read first to compute the time value, and the caller
     * interprets the result. A true result makes done() restart the device.
     */
    public void setDateAndTime(final TMTopComponent callingInstance) {
        SetTimeWorker runnable;
        if (callingInstance.getLoggerUnit().hasExcluded()) {
            runnable = new SetTimeWorker(callingInstance) {

                @Override
                protected Boolean doInBackground() throws Exception {
                    boolean restart = false;
                    try {
                        setInProgress(true);
                        BpngClient bpng = new BpngClient(LoggerUnit.getCopy(callingInstance.getLoggerUnit(), true), true, "SetTime");
                        if (bpng.connectLogger()) {
                            restart = callingInstance.handleSetTimeResult(bpng.setTime(callingInstance.getTimeValueForSetTime(bpng.readCurrentTimeZone())),
                                    NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.setTime.clientLib.busy.text"),
                                    bpng.isTSLClient(),
                                    BpngClient.wasLoginCanceled(bpng.getLastError()));
                            bpng.disconnectLogger();
                        }
                        bpng.release();
                    } catch (BpngClientLibOutOfMemoryException ex) {
                        callingInstance.handleBpngClientLibOutOfMemoryException();
                    } finally {
                        // Sits in finally, so the event fires and the flag clears even when the
                        // client cannot be created; restart stays false in that case.
                        pcs.firePropertyChange(restart ? TransferAdmin.PROP_TIME_WAS_SET_RESTART : TransferAdmin.PROP_TIME_WAS_SET, true, false);
                        setInProgress(false);
                    }
                    return restart;
                }
            };
        } else {
            runnable = new SetTimeWorker(callingInstance) {

                @Override
                protected Boolean doInBackground() throws Exception {
                    log.log(Level.INFO, "TransferAdmin sets data and time - ThreadId: {0}", new Object[]{Thread.currentThread().getId(), clp});
                    setInProgress(true);
                    boolean restart = callingInstance.handleSetTimeResult(bpngClient.setTime(callingInstance.getTimeValueForSetTime(bpngClient.readCurrentTimeZone())),
                            NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.setTime.clientLib.busy.text"),
                            bpngClient.isTSLClient(),
                            BpngClient.wasLoginCanceled(bpngClient.getLastError()));
                    pcs.firePropertyChange(restart ? TransferAdmin.PROP_TIME_WAS_SET_RESTART : TransferAdmin.PROP_TIME_WAS_SET, true, false);
                    setInProgress(false);
                    return restart;
                }
            };
        }
        runnable.execute();
    }

    /**
     * Uses the same split as setDateAndTime. The integer from restartDevice(false) reaches the
     * caller's handleRestartLoggerResult through done(). When the temporary client cannot connect,
     * 0 is reported.
     */
    private void restartDevice(final TMTopComponent callingInstance) {
        RestartDeviceWorker runnable;
        if (callingInstance.getLoggerUnit().hasExcluded()) {
            runnable = new RestartDeviceWorker(callingInstance) {

                @Override
                protected Integer doInBackground() throws Exception {
                    int retVal = 0;
                    try {
                        setInProgress(true);
                        BpngClient bpng = new BpngClient(LoggerUnit.getCopy(callingInstance.getLoggerUnit(), true), true, "Restart");
                        if (bpng.connectLogger()) {
                            retVal = bpng.restartDevice(false);
                            bpng.disconnectLogger();
                        }
                        bpng.release();
                    } catch (BpngClientLibOutOfMemoryException ex) {
                        callingInstance.handleBpngClientLibOutOfMemoryException();
                    } finally {
                        setInProgress(false);
                    }
                    return retVal;
                }
            };
        } else {
            runnable = new RestartDeviceWorker(callingInstance) {

                @Override
                protected Integer doInBackground() throws Exception {
                    log.log(Level.INFO, "TransferAdmin sets data and time - ThreadId: {0}", new Object[]{Thread.currentThread().getId(), clp});
                    setInProgress(true);
                    int restart = bpngClient.restartDevice(false);
                    setInProgress(false);
                    return restart;
                }
            };
        }
        runnable.execute();
    }
    
    /**
     * Runs on the calling thread. A failure shows a critical error unless the last error says the
     * login was canceled; success shows an info notification.
     */
    public void resetMarkerCounter() {
        if (!this.bpngClient.resetMarkerCounter()) {
            BpngClientLibInterface.BPNGError err = this.bpngClient.getLastError();
            if(!BpngClient.wasLoginCanceled(err)) {
                ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(err));                
            }
        } else {
            Lookup.getDefault().lookup(NotificationService.class)
                    .notification(new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("information.png"), NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.resetMarker.success.message")));
        }
    }

    /**
     * The model is checked on the calling thread, so a bad id fails without starting a thread. The
     * deletion thread computes the spans and runs the deletion. It then announces
     * PROP_DATA_DELETED and reloads the events, writing progress lines to the deletion's log
     * before and after the reload.
     */
    public void deleteSelectedEventData(int modelId, final String topCompTitle) {
        final EventTableModel model = eventTableModels.get(modelId);
        if (model == null) {
            ErrorHandler.getDefault().handle(NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.saveData.error.text"));
            return;
        }
        Runnable runnable = () -> {
            // deletionInProgress is set directly, without an event; isDeletionInProgress reads it.
            deletionInProgress = true;
            log.log(Level.INFO, "TransferAdmin deletes selected event data, ThreadId: {0}", new Object[]{Thread.currentThread().getId(), clp});
            setInProgress(true);
            List<DataSpan> spans = model.calcEventDataSpans();
            String deletionProcessName = NbBundle.getMessage(TransferAdmin.class, "DataDeletion.text") + " (" + bpngClient.getCurrentName() + ")";
            bpngClient.setClientProperties(BPNGClientProperties2.getDefault());

            DeletionProcess deletionProcess = new DeletionProcess(this, deletionProcessName, topCompTitle, bpngClient, spans);
            this.processListenerMap.put(deletionProcessName, deletionProcess.getListener());
            deletionProcess.delete();

            pcs.firePropertyChange(PROP_DATA_DELETED, null, null);
            Logger.getLogger(deletionProcess.getProgressLogId()).log(Level.INFO, NbBundle.getMessage(TransferAdmin.class, "RefreshEvents.log.text"));
            this.refreshEvents();
            Logger.getLogger(deletionProcess.getProgressLogId()).log(Level.INFO, NbBundle.getMessage(TransferAdmin.class, "RefreshEvents.log.text2"));
            setInProgress(false);
            deletionInProgress = false;
        };
        Thread deletionThread = new Thread(runnable, "TransferAdmin.deletionThread.selectedData");
        deletionThread.start();            
    }

    /**
     * Events are reloaded and PROP_DATA_DELETED fires only when the client reports success. A
     * failure shows an error unless the login was canceled.
     */
    public void deleteAllData() {
        Runnable runnable = () -> {
            deletionInProgress = true;
            log.log(Level.INFO, "TransferAdmin deletes all data, ThreadId: {0}", new Object[]{Thread.currentThread().getId(), clp});
            setInProgress(true);
            if (!bpngClient.deleteAllData()) {
                BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
                if(!BpngClient.wasLoginCanceled(err)) {
                    ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(err));
                }
            } else {
                this.refreshEvents();
                pcs.firePropertyChange(PROP_DATA_DELETED, null, null);
            }
            setInProgress(false);
            deletionInProgress = false;
        };
        Thread deletionThread = new Thread(runnable, "TransferAdmin.deletionThread.allData");
        deletionThread.start();
    }
    
    public boolean isOnlineMode() {
        return this.bpngClient.isRemoteConnection();
    }
        
    /**
     * Offline sessions need no reload and return true. Online, the client is reconnected if needed
     * and reinitialised. A report of no trace data on the device clears the database wrapper and
     * still counts as success. Other errors show a critical error and return false. On success,
     * initialise() reloads while reusing channels and formats that are already loaded.
     */
    public boolean refreshEvents() {
        if (this.bpngClient.isRemoteConnection()) {
            log.log(Level.INFO, "TransferAdmin reloads events", clp);
            // connectLogger is tried only when the client is not connected; if it fails, the
            // client's connection error handling runs.
            if (!bpngClient.isConnected() && !this.bpngClient.connectLogger()) {
                this.bpngClient.onConnectionError();
                return false;
            }
            if (!this.bpngClient.initialize()) {
                BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
                if (err.code == BpngClientLibInterface.BPNGErrCode.BPNG_NO_TRACE_DATA_ON_DOWNLOAD_STATION.id) {
                    this.rdbWrapper.clear();
                    return true;
                }
                ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(err));
                return false;
            }
            initialise();
            return true;
        } else {
            return true;
        }
    }
    
    public List<String> getAvailableTimeZones() {
        return this.rdbTimeZones;
    }
    
    /**
     * Checks the packets in order and stops at the first problem, showing a dialog for it. The
     * problems are: an empty target directory, duplicate channel and format pairs the user
     * declines, no selected data for an event or test-drive selection, or no conversion formats.
     * Closing the duplicate dialog without choosing counts as continuing, since only NO aborts.
     */
    private boolean validateConversionPackets(final List<ConversionPacket> packets) {
        for (ConversionPacket p : packets) {
            if (p.getTargetDir().isEmpty()) {
                JOptionPane.showMessageDialog(null, NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.enterTarget.prompt.text", p.getPacketName()), NbBundle.getMessage(TransferAdmin.class, "Information.text"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            
            Set<String> dublicateChannels = new HashSet<>();
            // Two entries are duplicates when channel type, index, mainboard number and format id
            // all match. The outer loop skips the last entry, but the inner loop covers every
            // entry, so a pair is still found from its earlier member. For [A, B, A2] with A2
            // matching A, i=0 and j=2 match and A's label is added.
            for(int i=0; i < p.getConversionFormats().size()-1; i++) {
                ChannelType type1 = p.getConversionFormats().get(i).getChannel().getChannelType();
                int chIndex1 = p.getConversionFormats().get(i).getChannel().getIndex();
                int mbnr1 = p.getConversionFormats().get(i).getChannel().getMainboardnumber();
                for(int j=0; j < p.getConversionFormats().size(); j++){
                    if(j!=i) {
                        ChannelType type2 = p.getConversionFormats().get(j).getChannel().getChannelType();
                        int chIndex2 = p.getConversionFormats().get(j).getChannel().getIndex();
                        int mbnr2 = p.getConversionFormats().get(j).getChannel().getMainboardnumber();
                        if(type1.equals(type2) && chIndex1==chIndex2 && mbnr1==mbnr2
                        && p.getConversionFormats().get(i).getFormatId().equals(p.getConversionFormats().get(j).getFormatId())) {
                            dublicateChannels.add(p.getConversionFormats().get(i).getChannel().getDisplayLabel(true, true));
                        }
                    }
                }
            }
            
            
            if(!dublicateChannels.isEmpty()) {
                StringBuilder msg = new StringBuilder(NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.duplicateConfirmation.warning.text"));
                for(String n : dublicateChannels) {
                    msg.append('\n').append(n);
                }
                int dialogButton = JOptionPane.showConfirmDialog (null, msg.toString(), NbBundle.getMessage(TransferAdmin.class, "Information.text"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if(dialogButton == JOptionPane.NO_OPTION ) {
                    log.log(Level.INFO, NbBundle.getMessage(TransferAdmin.class, "Conversion.cancelled.text"));
                    return false; //user abort
                }
            }
            
            boolean selected = true;
            // Time-span selections carry their spans in the packet, so only table-based selections
            // are checked here.
            switch (p.getDataSelectionType()) {
                case EVENT_SELECTION:
                    selected = isDataOnEventTableSelected(p.getTableModelId());
                    break;
                case TESTDRIVE_SELECTION:
                    selected = isDataOnTestDriveTableSelected(p.getTableModelId());
                    break;
                default:
                    break;
            }
            if (!selected) {
                JOptionPane.showMessageDialog(null, NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.selectData.prompt.text", p.getPacketName()), NbBundle.getMessage(TransferAdmin.class, "Information.text"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            boolean channel = !p.getConversionFormats().isEmpty();
            if (!channel) {
                String msg;
                if (this.bpngClient.isRemoteConnection()) {
                    msg = NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.selectChannels.prompt.online.text");
                } else {
                    msg = NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.selectChannels.prompt.offline.text", p.getPacketName());
                }
                JOptionPane.showMessageDialog(null, msg, NbBundle.getMessage(TransferAdmin.class, "Information.text"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        }
        return true;
    }
    
    public String getCurrentDownloadProcessName() {
        return currentOfflineCreationProcessName;
    }

    /**
     * Resolves the marker's file the same way screenshots are resolved, using its own prefix for
     * temp names.
     */
    public String getVoiceNote(EventListEntryBase.MarkerData voiceNote) throws Exception {
        return getFile(voiceNote.path, "voiceNote");
    }

    /**
     * The suffix is everything from the last dot, dot included, so the path must contain a dot.
     * Remote sessions copy the file from the device into the temp directory; offline sessions read
     * it from the data set. A .zip result is extracted into a fresh temp directory and the first
     * listed file is returned. A failed or empty extraction throws. A null from the offline lookup
     * is passed back as null.
     */
    private String getFile(String pathFromRdb, String tempFilePrefix) throws Exception {
        String tempFileSuffix = pathFromRdb.substring(pathFromRdb.lastIndexOf("."));
        String localFile;
        if (this.bpngClient.isRemoteConnection()) {
            localFile = getFileFromDevice(pathFromRdb, tempFilePrefix, tempFileSuffix);
        } else {
            localFile = getFileFromOfflineDataSet(pathFromRdb);
        }
        if (localFile != null && tempFileSuffix.equals(".zip")) {
            File tempDir = Files.createTempDirectory(new File(System.getProperty("java.io.tmpdir")).toPath(), tempFilePrefix).toFile();
            if (bpngClient.extractArchive(localFile, tempDir.getAbsolutePath()) && tempDir.listFiles().length > 0) {
                localFile = tempDir.listFiles()[0].getAbsolutePath();
            } else {
                throw new Exception(NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.getFile.error"));
            }
        }
        return localFile;
    }

    /**
     * The temp file is created only to obtain a unique name, and the download target is that name
     * in the temp directory. Each working unit is tried with the number from getLongMbnr, narrowed
     * to int, until one download succeeds. If none succeeds, or the client is not connected, an
     * exception is thrown.
     */
    private String getFileFromDevice(String pathFromRdb, String tempFilePrefix, String tempFileSuffix) throws Exception {
        if (!bpngClient.isConnected()) {
            throw new Exception(NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.getFile.error"));
        }
        log.log(Level.INFO, "TransferAdmin downloads " + tempFilePrefix + " from device.", clp);
        File tmp = File.createTempFile(tempFilePrefix, tempFileSuffix);
        String target = System.getProperty("java.io.tmpdir") + File.separator + tmp.getName();
        String source = "/var/opt/braveto/data/" + pathFromRdb;

        for (OnlineLoggerInfo oli : bpngClient.getWorkingUnit()) {
            if (bpngClient.downloadFile(source, target, (int) oli.getLongMbnr())) {
                return target;
            }
        }
        throw new Exception(NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.failedToGetFileFromDevice.error"));
    }

    /**
     * returns path to the requested file, taken from the first (zip-) file that contains it
     *
     * @param pathFromRdb filename extracted from rdb
     * @return path to extracted file, null if none of the considered zip files contains it
     */
    private String getFileFromOfflineDataSet(String pathFromRdb) throws Exception {
        // Split data sets list their zip paths one per line. Each is tried in turn, and a
        // FileNotFoundException just moves on to the next.
        if (bpngClient.isSplittedOfflineZip()) {
            for (String zip : bpngClient.getConsideredZipPaths().split("\n")) {
                try {
                    return TmNbUtils.getFileFromFolderOrZipUrl(TmNbUtils.getUrlForFileInFolderOrZip(new File(zip), "/data/" + pathFromRdb)).getAbsolutePath();
                } catch (FileNotFoundException e) {
                }
            }
            return null;
        } else {
            return TmNbUtils.getFileFromFolderOrZipUrl(TmNbUtils.getUrlForFileInFolderOrZip(new File(bpngClient.getOfflinePath()), "/data/" + pathFromRdb)).getAbsolutePath();
        }
    }

    public DownloadConversionLogOutput getLogOutputHandler() {
        return logOutputHandler;
    }


    public boolean hasTestDrive() {
        return this.callingComponent.supportTestDrives();
    }


    /**
     * Reads the client's current channel list, not the cached loggerChannels, and keeps the
     * Ethernet spy channels whose group equals spyGroup.
     */
    public List<LoggerChannel> getChannelsOfSpyGroup(SpyGroupInfo spyGroup) {
        List<LoggerChannel> list = new ArrayList<>();
        for (LoggerChannel ch : bpngClient.getLoggerChannels()) {
            if (ch instanceof EthernetSpyLoggerChannel) {
                if (((EthernetSpyLoggerChannel) ch).getSpyGroupInfo().equals(spyGroup)) {
                    list.add(ch);
                }
            }
        }
        return list;
    }

    /**
     * The holders are in-out. On entry, startTime and endTime give the span to search. When the
     * database returns trace blocks for that span, the times are replaced by the lowest and
     * highest block timestamps, and the time-zone holders are handed to those calls. With no
     * blocks, every holder stays as it was.
     */
    public void getTraceBlockRange(Holder<Long> startTime, Holder<Long> endTime, Holder<String> startTZ, Holder<String> endTZ) {
        RdbTraceBlockTbl blocks = rdbWrapper.getTraceBlockTblByTimeSpan(startTime.value.longValue(), endTime.value.longValue());
        if (!blocks.isEmpty()) {
            startTime.value = blocks.getLowestTimeStamp(startTZ);
            endTime.value = blocks.getHighestTimeStamp(endTZ);
        }
    }

    /**
     * First stage of initialisation, run off the UI thread. It opens the reference database, loads
     * it into the wrapper, marks the data channels ready, starts the model worker and finally
     * publishes the time-zone list.
     */
    private class InitFromRdbSwingWorker extends SwingWorker<Boolean, Object> {

        private final String rdbPath;
        boolean optimized;

        public InitFromRdbSwingWorker(final String dbPath) {
            this.rdbPath = dbPath;
        }

        @Override
        protected Boolean doInBackground() throws Exception {
            log.log(Level.INFO, "TransferAdmin initialises from RDB, ThreadId: {0}", new Object[]{Thread.currentThread().getId(), clp});
            final ReferenceDb referenceDb = ReferenceDb.getReferenceDbForPath(getLookup(), this.rdbPath);
            if (!referenceDb.open()) {
                log.log(Level.SEVERE, "Failed to open rdb file: {0}", new Object[]{this.rdbPath, clp});
                ErrorHandler.getDefault().handle(NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.cannotOpenRDB.error.text"));
                return false;
            }
            rdbWrapper.initialiseFromRdbFile(referenceDb,
                    TransferAdmin.this.callingComponent.requiresInitializedDataChannels());

            if (TransferAdmin.this.callingComponent.requiresInitializedDataChannels()) {
                // Old and new values are always opposite Booleans, so the event always fires; its
                // new value tells whether the database is a TSL one.
                pcs.firePropertyChange(PROP_DATA_CHANNELS_INITIALISED, !rdbWrapper.isTSLReferenceDb(), rdbWrapper.isTSLReferenceDb());
            }
            dataChannelsInitStatus = true;

            // Both workers report here, and the combined event fires from whichever call finds
            // both flags set.
            checkTotalInitStatus();

            List<String> tz = rdbWrapper.getTimeZones();

            // Started before the time zones are copied, so the models load alongside the rest of
            // this worker.
            InitModelsSwingWorker eventModelWorker = new InitModelsSwingWorker();
            eventModelWorker.execute();

            // Cleared in place, so holders of the list returned by getAvailableTimeZones see the
            // new zones.
            rdbTimeZones.clear();

            if (tz == null) {
                log.log(Level.INFO, "Time zone list from rdb is null", clp);
            } else {
                rdbTimeZones.addAll(tz);
            }

            // The fire sits in a loop bounded to one second. After a fire it pauses 100 ms and
            // leaves the loop. An interrupt during that pause is logged, and the loop repeats
            // while time remains. fireFailed stays true only if no pass reaches the line after the
            // fire.
            boolean fireFailed = true;
            long start = System.currentTimeMillis();
            while (System.currentTimeMillis() - start < 1000) {
                try {
                    pcs.firePropertyChange(PROP_TIME_ZONES_READ, null, rdbTimeZones);
                    fireFailed = false;
                    Thread.sleep(100);
                    break;
                } catch (InterruptedException e) {
                    log.log(Level.SEVERE, "Exception caught in" + "propertyChangeSupport.firePropertyChange(TransferAdmin.PROP_TIME_ZONES_READ, null, rdbTimeZones);", clp);
                }
            }
            // On failure a critical error is shown and the failed-initialisation event fires.
            if (fireFailed) {
                String emsg = NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.initDataOverview.error.text");
                log.log(Level.SEVERE, "Fire property changed for TIME_ZONE_READ failed, Bug #5457", clp);
                ErrorHandler.getDefault().handleCritical(emsg);
                pcs.firePropertyChange(PROP_BPNG_CLIENT_INITIALISATION_FAILED, null, null);
                return false;
            }
            return true;
        }
    }

    /**
     * Second stage of initialisation. It hands the client's channels to the base models, refreshes
     * every cached view model from them and sets the model flag. Any exception becomes a critical
     * error plus the failed-initialisation event.
     */
    private class InitModelsSwingWorker extends SwingWorker<Boolean, Object> {

        @Override
        protected Boolean doInBackground() throws Exception {
            try {
                log.log(Level.INFO, "TransferAdmin initialises event model, ThreadId: {0}", new Object[]{Thread.currentThread().getId(), clp});

                initModel(baseEventTableModel);
                initEventModelsFromBase();

                if (TransferAdmin.this.callingComponent.supportTestDrives()) {
                    initModel(baseTestDriveTableModel);
                    initTestDriveModelsFromBase();
                }
                eventModelInitStatus = true;
                checkTotalInitStatus();
                return true;

            } catch (Exception ex) {
                String emsg = NbBundle.getMessage(TransferAdmin.class, "TransferAdmin.initDataOverview.error.text");
                log.log(Level.SEVERE, "InitEventModelSwingWorker failed", clp);
                ErrorHandler.getDefault().handleCritical(emsg);
                pcs.firePropertyChange(PROP_BPNG_CLIENT_INITIALISATION_FAILED, null, null);
                return false;
            }
        }

        @Override
        protected void done() {
            // Runs on the event thread after doInBackground and tells each event table to redraw;
            // test-drive models get no such event here.
            Iterator<EventTableModel> iter = eventTableModels.values().iterator();
            while (iter.hasNext()) {
                EventTableModel em = iter.next();
                em.fireTableChanged(new TableModelEvent(em));
            }
        }

        private void initModel(final DataSelectionTableModel model) {
            // Uses the client's current channel list rather than the cached loggerChannels.
            model.setLoggerChannels(bpngClient.getLoggerChannels());
        }

        private void initEventModelsFromBase() {
            Iterator<EventTableModel> iter = eventTableModels.values().iterator();
            while (iter.hasNext()) {
                EventTableModel em = iter.next();
                // Each view keeps its current date: it is read before the refresh and passed to
                // updateList afterwards.
                Date date = em.getCurrentDate();
                em.updateFrom(baseEventTableModel);
                em.updateList(date);
            }
        }

        private void initTestDriveModelsFromBase() {
            Iterator<TestDriveTableModel> iter = testDriveTableModels.values().iterator();
            while (iter.hasNext()) {
                TestDriveTableModel em = iter.next();
                Date date = em.getCurrentDate();
                em.updateFrom(baseTestDriveTableModel);
                em.updateList(date);
            }
        }
    }
    
    /**
     * Synchronized because both workers call it from background threads. PROP_TOTALLY_INITIALISED
     * fires with null values, so it goes out on every call that finds both flags set.
     */
    private synchronized void checkTotalInitStatus() {
        log.log(Level.INFO, "Init status: event model = {0}, dataChannels = {1}", new Object[]{eventModelInitStatus, dataChannelsInitStatus, clp});
        this.totalInitStatus = (eventModelInitStatus && dataChannelsInitStatus);
        if( totalInitStatus ) {
            pcs.firePropertyChange(PROP_TOTALLY_INITIALISED, null, null);
            log.log(Level.INFO, "INIT COMPLETE", clp);
        }
    }

    public boolean getInitStatus() {
        return this.totalInitStatus;
    }

    public boolean getDataChannelsInitStatus() {
        return this.dataChannelsInitStatus;
    }

    public boolean areFormatsInitialized() {
        return formatsInitialized;
    }
    
    public BpngClient getBpngClient() {
        return this.bpngClient;
    }

    private boolean checkLicense(String requiredLicense) {
        if (requiredLicense == null || requiredLicense.isEmpty()) {
            return true;
        }
        return this.bpngClient.checkLicense(requiredLicense);
    }
    
    public void bringDownloadProgressToFront() {
        this.logOutputHandler.bringToFront(currentOfflineCreationProcessName);
    }

    public final Lookup getLookup() {
        return this.lookup;
    }
    
    public boolean isTSL() {
        return this.bpngClient.isTSLClient();
    }

    public boolean isDeletionInProgress() {
        return this.deletionInProgress;
    }

    /**
     * Returns false without adding a listener when the firmware is older than the minimum.
     * Otherwise each press on target opens a non-modal 500 by 220 dialog showing panel. The dialog
     * is placed 310 pixels left of and 10 above the press point and closes when focus is lost.
     * Each call adds one more listener.
     */
    public boolean initMemoryFillLevel( JToggleButton target, MemoryFillLevelPanel panel) {

        ShowVersionsContainer versionsContainer = this.bpngClient.getVersions();
        String fwVersion = versionsContainer.getFWVersion();
        TMVersionNumber actVersion = new TMVersionNumber(fwVersion);
        if (actVersion.isLess(MINIMUM_MEM_FILL_LEVEL_SW_VERSION)) {
            return false;
        }

        target.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                TMSimpleStyleDialog dialog;
                dialog = new TMSimpleStyleDialog(null, false, new Dimension(500, 220), panel);
                Point locationOnScreen = e.getLocationOnScreen();
                locationOnScreen.x -= 310;
                locationOnScreen.y -= 10;
                dialog.setLocation(locationOnScreen);
                dialog.setDisposeOnFocusLost(target);
                dialog.setVisible(true);
                dialog.requestFocus();
            }
        });
        return true;
    }

    /**
     * Asks the client for one fill level per TSL member. If that fails, the panel is not updated
     * and the button gets the panel's foreground colour. The button turns red when any member's
     * main, external or second fill exceeds 95 percent: 96 turns it red, exactly 95 does not.
     */
    public void updateMemoryFillLevel(MemoryFillLevelPanel panel, JToggleButton targetButton) {
        if (panel != null) {
            MemoryFillLevel[] memoryFillLevels = new MemoryFillLevel[this.bpngClient.getNumTSLMember()];
            boolean warning = false;
            if (this.bpngClient.getMemoryFillLevel(memoryFillLevels)) {
                List<MemoryFillLevel> memoryFillLevelsList = new ArrayList<>(Arrays.asList(memoryFillLevels));
                panel.update(memoryFillLevelsList);
                for (MemoryFillLevel level : memoryFillLevelsList) {
                    if (level.percentageFill > 95 || level.extPercentageFill > 95 || level.secondPercentageFill > 95) {
                        warning = true;
                        break;
                    }
                }
            }
            if (warning) {
                targetButton.setForeground(Color.RED);
            } else {
                targetButton.setForeground(panel.getForeground());
            }
        }
    }

    /**
     * Checks whether the spans of an interrupted download still exist in the reference database.
     * Empty input returns false. When the first span's type is not 0, the spans are accepted
     * without checks. For type 0, each span's start and end must be known ids, except that the
     * last span's end may be missing when end minus 1 is present. With ids {5, 6, 7}, a last span
     * 5 to 8 passes, but 5 to 9 fails.
     */
    public boolean checkDataAvailabilityForDownloadResume(List<DataSpan> dataSpans) {
        if (dataSpans.isEmpty()) {
            return false;
        }

        Set<Long> ids = rdbWrapper.getAllDataBaseEntryIDs();

        if (dataSpans.iterator().next().type == 0) {
            for (DataSpan span : dataSpans) {
                if (!ids.contains(span.start)) {
                    return false;
                } else
                // the end id of the last span may be missing if the id just before it is present
                if (!ids.contains(span.end)
                        && !(dataSpans.indexOf(span) == dataSpans.size() - 1 && ids.contains(span.end - 1))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Backs the extraction caller: the password listener asks whether passwords exist, reads them
     * by index and adds new ones.
     */
    public boolean hasPasswords() {
        return !this.cameraPasswordList.isEmpty();
    }

    public int getPasswordListSize() {
        return cameraPasswordList.size();
    }

    public String getPassword(final int index) {
        return this.cameraPasswordList.get(index);
    }

    public void addPassword(final String password) {
        this.cameraPasswordList.add(password);
    }

    /**
     * Called through the extraction caller; it only stops getScreenshots, at its next entry.
     */
    public void userAbort() {
        this.abortScreenshotExtraction = true;
    }
    
    /**
     * One-way switch: nothing in this class turns event handling back on.
     */
    public void ignorePropertyChangeEvents() {
        this.ignorePropertyChangeEvents = true;
    }
    
    /**
     * Provides the done() shared by both setTime variants: a true result from doInBackground
     * starts restartDevice for the same caller.
     */
    private abstract class SetTimeWorker extends SwingWorker<Boolean, Void> {

        private final TMTopComponent callingInstance;

        public SetTimeWorker(final TMTopComponent callingInstance) {
            this.callingInstance = callingInstance;
        }

        @Override
        protected final void done()
        {
            try {
                if(get()) { //time was set
                    restartDevice(callingInstance);
                }
            } catch (InterruptedException | ExecutionException ex) {
                //if an exception occurs at this point the error has been handled elsewhere this behaviour should be ok
            }
        }
    }
    
    /**
     * Passes the integer result of the restart to the caller's handler once the background work
     * has ended.
     */
    private abstract class RestartDeviceWorker extends SwingWorker<Integer, Void> {

        private final TMTopComponent callingInstance;

        public RestartDeviceWorker(final TMTopComponent callingInstance) {
            this.callingInstance = callingInstance;
        }

        @Override
        protected final void done()
        {
            try {
                callingInstance.handleRestartLoggerResult(get());
            } catch (InterruptedException | ExecutionException ex) {
                //if an exception occurs at this point the error has been handled elsewhere this behaviour should be ok
            }
        }

    }
}
