/*
 * Coordinates downloads, conversions, deletions and device time setting for one opened client
 * connection, and reports progress and initialisation state to GUI listeners through property
 * change events. The constructor subscribes to the client, and the client's initialised event
 * triggers initialise(), which builds channels and formats and starts an InitFromRdbSwingWorker.
 * That worker reads the reference database, starts an InitEventModelSwingWorker in parallel,
 * publishes time zones and builds the slave offset list. Three flags set along the way are
 * combined in checkTotalInitStatus. Downloads, conversions and deletions run on their own threads,
 * turning selected markers into DataSpans via calcDataSpans, and cancel requests reach running
 * processes through listeners kept in processListenerMap by process name.
 */
package de.braveto.bpng.client.downloadconversion;

import com.sun.jna.Pointer;

import de.braveto.bpng.ReferenceDatabase.ConversionChannel;
import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.EventListEntry.MarkerData;
import de.braveto.bpng.ReferenceDatabase.ReferenceDb;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NGLogHandler;
import de.braveto.bpng.client.app.util.TimeFunctions;
import de.braveto.bpng.client.configmanager.api.BrowseDirAction;
import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties.LowerBoundType;
import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties.UpperBoundType;
import de.braveto.bpng.client.downloadconversion.gui.BPNGClientGUIProperties;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionLogOutput;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.DataSpan;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.FormatId;
import de.braveto.bpng.client.app.util.TmNbUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.event.TableModelEvent;

import org.openide.awt.NotificationDisplayer;
import org.openide.util.Exceptions;

/**
 * Listens both to its client (initialisation, favorites, conversion directory) and to the event
 * table models it creates, and relays some of those events to its own listeners.
 */
public class TransferAdmin implements PropertyChangeListener{
    
    
    /**
     * Created lazily by getLogOutputHandler; bringDownloadProgressToFront does nothing while it is
     * still null.
     */
    private DownloadConversionLogOutput logOutputHandler;
    
    /**
     * as soon the rdp file is opened the event tables are initialized from the event list
     * stored in the reference database (rdb).
     */
    private EventTableModel baseEventTableModel = null;
    /**
     * Per-view event table models keyed by the id callers pass in; each is filled by copying
     * baseEventTableModel, and refilled from it whenever the event model worker reloads the
     * database.
     */
    private HashMap<Integer,EventTableModel> eventTableModels = null;
    
    /**
     * Taken from the GUI properties in the constructor; setDefaultColorID keeps this field and the
     * persisted properties in step.
     */
    private int defaultColorID = -1;
    
    /**
     * Source of the user-facing messages and process name texts used below.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("de/braveto/bpng/client/downloadconversion/Bundle");
    
    /**
     * Set only after initFormats has walked the whole native format list.
     */
    private boolean formatsInitialized = false;
    
    /**
     * Readiness flags written by the init workers; checkTotalInitStatus ANDs the three into
     * totalInitStatus, and initialise resets all four to false before reloading.
     */
    private boolean eventModelInitStatus = false;
    private boolean dataChannelsInitStatus = false;
    private boolean slaveOffsetListInitStatus = false;
    private boolean totalInitStatus;

    // ==================== SLAVE OFFSET HANDLING =======================================
    private class SlaveOffsetEntry{
        /**
         * Offset of one recorded section, subtracted from span times that fall into it; startTime
         * and endTime are the section's startup and section-end timestamps.
         */
        public long slaveOffset;
        public long startTime;
        public long endTime;
    }
    /**
     * Rebuilt by createSlaveOffsetList after each database load and read by subtractSlaveOffset;
     * holds only sections with a nonzero offset, in event order.
     */
    private final ArrayList<SlaveOffsetEntry> slaveOffsetList = new ArrayList<>();
    // ==================================================================================
    
    private ArrayList<ConversionChannel> loggerChannels = null;
    /**
     * Built by initFormats; null until then, which initialise uses to decide whether to build it.
     */
    private ArrayList<ConversionFormat> availableFormats = null;
    /**
     * Also the source of the reference database path, device name, key and license checks; each
     * conversion works on its own client copied from this one.
     */
    private BpngClient bpngClient; // the opened connection to the logger or bpng event file, initialized by
                                   // opened client
    protected boolean conversionInProgress;
    /**
     * Busy flag for downloads, deletions and time setting, written through setInProgress so every
     * change is fired as PROP_INPROGRESS.
     */
    protected boolean inProgress;
    
    /**
     * Property names fired through propertyChangeSupport; listeners compare against these strings,
     * so changing a value breaks their matching.
     */
    public static final String PROP_CONVERSIONINPROGRESS = "conversionInProgress"; // notifies about that a
                                                                                   // conversion progress just
                                                                                   // has started or has finished
    public static final String PROP_INPROGRESS = "downloadInProgress";
    public static final String PROP_DISABLED_CHANNEL_SELECTED = "disabledChannelSelected";
    public static final String PROP_DATA_DELETED = "dataDeleted";
    public static final String PROP_TIME_ZONES_READ = "timeZonesRead";
    public static final String PROP_DATA_CHANNELS_INITIALISED = "dataChannelInit";
    public static final String PROP_COMPLEXFILTER_OLD_CHANNELS_ADD = "complexFilterChannelAdd";
    public static final String PROP_TOTALLY_INITIALISED = "totallyInitialised";
    public static final String PROP_DONWLOAD_DONE = "DOWNLOADdone";
    public static final String PROP_TIME_WAS_SET = "TimeWasSet";
    public static final String PROP_FORMATS_INITIALISED = "FormatsInitialised";
    
    /**
     * Initialisation-related names; success and failure of client initialisation are fired from
     * propertyChange and from the two workers.
     */
    public static final String PROP_INIT_EVENT_TABLE_MODEL_DONE = "InitEventModelSwingWorker";
    public static final String PROP_INIT_ADMIN_STARTED = "InitAdminStarted";
    public static final String PROP_BPNG_CLIENT_INITIALISED = "BpngClientInitialisedFromAdmin";
    public static final String PROP_BPNG_CLIENT_INITIALISATION_FAILED = "BpngClientInitialisedFromAdminFailed";
    
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this); // notifcation 
                                                                                                // about events
    
    private int uniqueId;
    
    /**
     * Maps a process name to the listener of its download or conversion so cancel requests can
     * reach it; a new entry with the same name replaces the earlier one.
     */
    HashMap<String, DownloadConversionListener> processListenerMap = new HashMap<String, DownloadConversionListener>();
    
    /**
     * Time zones read from the database by the init worker; null until then, and may stay null if
     * the database returns none.
     */
    private ArrayList<String> rdbTimeZones = null;
    /**
     * Name of the most recent download, built from a bundle text and the device name; used to
     * cancel it and to bring its log output to front.
     */
    private String currentDownloadProcessName = "";
    
    private Logger log = null;

    /**
     * Names the logger uniquely per instance with the hex hash code and routes it to the client's
     * log file, then subscribes to the client so its initialised event triggers initialise(). The
     * base model takes the first unique id, which is 1 since uniqueId starts at 0.
     */
    public TransferAdmin(BpngClient bpng_client){
        log =  Logger.getLogger(TransferAdmin.class.getSimpleName() + "_"
                + Integer.toHexString(this.hashCode()));
        NGLogHandler.getInstance().assignLoggerToLogFile(log.getName(), bpng_client.getLogFileId());
        
        bpngClient = bpng_client;
        bpngClient.addPropertyChangeListener(this);
        
        eventTableModels = new HashMap<Integer, EventTableModel>();
        baseEventTableModel = new EventTableModel(getUniqueId());
        int colorID = de.braveto.bpng.client.downloadconversion.gui.BPNGClientGUIProperties
                .getDefault().clientGUIProperties.defaultColorID;
        defaultColorID = colorID;
    }
    
    /**
     * Query all channels active within one time-span.
     * 
     * @param dataStartTimeUTCArg
     * @param dataEndTimeUTCArg
     * @return Set with all channels that are active in the defined time-span.
     */
    public HashSet<ConversionChannel> getChannelsInTimeSpan(Long dataStartTimeUTCArg,
            Long dataEndTimeUTCArg, String currentTimeZone)
    {
        Long dataStartTimeUTC = dataStartTimeUTCArg;
        Long dataEndTimeUTC = dataEndTimeUTCArg;
        
        // Opens a new ReferenceDb on each call and closes it before returning; the currentTimeZone
        // argument is not used in the lookup.
        ReferenceDb referencedb = new ReferenceDb();
        referencedb.open(bpngClient.getReferenceDataBasePath());
        HashSet<ConversionChannel> channelsInTS = referencedb
                .getChannelsInTimeSpan(dataStartTimeUTC, dataEndTimeUTC);
        referencedb.close();
    
        return channelsInTS;
    }
    
    /**
     * Replaces each entry of the caller's list in place with a local file path, or removes it when
     * it cannot be fetched; null entries and paths that already exist on disk are left as they
     * are. Returns false only when a device client is not connected.
     */
    public boolean  getScreenshots(ArrayList<String> screenshots) {
        try {
            if (bpngClient.isDevice()){
                if (!bpngClient.isConnected())
                    return false;

                log.info("TransferAdmin downloads camera screenshots from device.");

                // from logger
                for (int i = 0; i < screenshots.size(); i++) {
                    String path = screenshots.get(i);
                    if (path == null) {
                        continue;
                    }
                    File file = new File(path);
                    if (!file.exists()) {
                        // A path not found locally is resolved under the device's data directory
                        // and downloaded into a new temp file.
                        String source = "/var/opt/braveto/data/" + path;
                        File tmp = File.createTempFile("screenshot", "jpeg");
                        String target = tmp.getAbsolutePath();
                        if (!bpngClient.downloadFile(source, target)) {
                            // Removing shifts later entries left, so the index is stepped back to
                            // revisit position i; removing entry 2 of 4 makes the old entry 3 the
                            // new entry 2.
                            screenshots.remove(i);
                            i--;
                        } else
                            screenshots.set(i, target);
                    }
                }
            }else{
                //from folder 
                for (int i=0;i<screenshots.size();i++){
                    try{
                        String path=screenshots.get(i);
                        if (path ==null)
                           continue;
                        File file = new File(path);
                        if (!file.exists()){
                            // Offline data is looked up under /data inside the folder or zip named
                            // by the client key.
                            String localPath="/data/"+path;
                            URL url=TmNbUtils.getUrlForFileInFolderOrZip(new File(bpngClient.getKey()),
                                                                         localPath);
                            File img=TmNbUtils.getFileFromFolderOrZipUrl(url);
                            screenshots.set(i,img.getAbsolutePath());
                        }
                    } catch (URISyntaxException ex1) {
                        // Only a URI error drops the entry here, with the same index step back as
                        // in the device branch.
                        screenshots.remove(i);
                        i--;
                    }
                }
            }
            return true;
        } catch (IOException ex) {
            // An IOException from temp file creation or download ends the loop, leaving later
            // entries untouched, and the method still returns true.
            Exceptions.printStackTrace(ex);
            return true;
        }
        
    }
    
    /**
     * Writes the value into the shared GUI properties and persists them, so other views and later
     * sessions start with the same default color.
     */
    public void setDefaultColorID(int color_id) {
        this.defaultColorID = color_id;
        de.braveto.bpng.client.downloadconversion.gui.BPNGClientGUIProperties
                .getDefault().clientGUIProperties.defaultColorID = color_id;
        de.braveto.bpng.client.downloadconversion.gui.BPNGClientGUIProperties
                .getDefault()
                .writeToXmlDatabase(
                        de.braveto.bpng.client.downloadconversion.gui.BPNGClientGUIProperties
                                .getDefault().clientGUIProperties);
    }
    
    public int getDefaultColorID() {
        return this.defaultColorID;
    }
    
    public boolean isDownloadInProgress() {  
        return inProgress;        
    }
    
    /**
     * PropertyChangeSupport fires only when old and new values differ, so setting the same state
     * twice notifies once.
     */
    public void setInProgress(boolean downloadInProgress) {
        boolean oldDownloadInProgress = this.inProgress;
        inProgress = downloadInProgress;
        propertyChangeSupport.firePropertyChange(PROP_INPROGRESS, oldDownloadInProgress, 
                downloadInProgress);  
    }
    
    public boolean isConversionInProgress(){
        return conversionInProgress;
    }
    
    /**
     * Same pattern as setInProgress, for the conversion busy flag.
     */
    public void setConversionInProgress(boolean conversionInProgress){
        boolean oldConversionInProgress = this.conversionInProgress;
        this.conversionInProgress = conversionInProgress;
        propertyChangeSupport.firePropertyChange(PROP_CONVERSIONINPROGRESS, oldConversionInProgress, 
                conversionInProgress);
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }    
    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
    

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Dispatches on the property name; names not listed here are ignored.
        String propName = evt.getPropertyName();
        
        // A cancel event carries the process name as new value; only processes registered in
        // processListenerMap are cancelled.
        if (propName.equals(CancelAction.PROP_CANCELACTION)) {
            String processName = (String) evt.getNewValue();
            if (processListenerMap.containsKey(processName)) {
                log.log(Level.INFO, "TransferAdmin is cancelling conversion {0}", processName);
                DownloadConversionListener listener = processListenerMap.get(processName);
                listener.setCanceled(true);
            }
        } else if (propName.equals(BpngClient.PROP_BPNG_CLIENT_INITIALISED)) {
            // 1. the client must be initialized before we can read data from it.
            // 2. make all relevant data accessible
            propertyChangeSupport.firePropertyChange(TransferAdmin.PROP_BPNG_CLIENT_INITIALISED, false, true);
            // restart init for the new rdb path
            initialise();
        }else if (propName.equals("AddOfflineDataToFavorites")){
           // forward the data path so it can be added to favorites
           propertyChangeSupport.firePropertyChange("AddOfflineDataToFavorites",
                   null,evt.getNewValue());
        }else if (propName.equals("OpenConversionDir")){
            //open download dir
            BrowseDirAction action = new BrowseDirAction(new File((String) evt.getNewValue()));
            // The directory path arrives as the event's new value; the action is run directly with
            // a null event.
            action.actionPerformed(null);
        } else if (propName.equals(EventTableModel.PROP_ON_MARKER_CHANNELS_UPDATE)) {
            // Re-fires the model's event unchanged, so listeners see the same name and values.
            propertyChangeSupport.firePropertyChange(evt);
        }
    }
    
    /**
     * Creates a model per id on first request; a new one registers this class as listener and
     * copies the base model's current data, so a view opened before the database load is refilled
     * later by the event model worker.
     */
    public EventTableModel getEventTableModel(int id){
        EventTableModel model = eventTableModels.get(id);
       
        if (model == null){
            model = new EventTableModel(id);
            model.addPropertyChangeListener(this);
            model.copyData(baseEventTableModel);
            eventTableModels.put(id, model);
        } 
        return model;
    }
    
    /**
     * Builds a default name from "Offline_", the device and tester names when non-empty, and the
     * start and end times each formatted in their own zone. begin and end are microseconds, so
     * dividing by 1000 gives the milliseconds SimpleDateFormat expects: 1700000000000000 becomes
     * 1700000000000.
     */
    public String getDownloadNameOffer(long begin, long end, String tzS, String tzE) {
         
        SimpleDateFormat dateFormat;
        
        if (BPNGClientProperties2.getDefault().isSeparatedTimeFormatInOfflineSet()){
            dateFormat = new SimpleDateFormat("[yyyy-MM-dd]_HH.mm.ss");
        } else {
            dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        } 
        
        String offer = "Offline_";
        String loggerName = bpngClient.getDeviceName();
        String tester = BPNGClientProperties2.getDefault().getNameOfTester();

        if (!loggerName.equals("")) {
            offer += loggerName + "_";
        }
        if (!tester.equals("")) {
            offer += tester +"_";}

        // Missing or unparseable POSIX zone strings fall back to the PC's default zone.
        TimeZone tz = TimeFunctions.convertFromPosixTZ(tzS);
        if (tz == null)
            tz = TimeZone.getDefault();
        dateFormat.setTimeZone(tz);

        offer += dateFormat.format(begin / 1000) + "_";

        tz = TimeFunctions.convertFromPosixTZ(tzE);
        if (tz == null)
            tz = TimeZone.getDefault();
        dateFormat.setTimeZone(tz);
        offer += dateFormat.format(end / 1000);

        return offer;
    }

    /**
     * An unknown model id counts as nothing selected.
     */
    public boolean isDataSelected(int evModelId){
        EventTableModel model = eventTableModels.get(evModelId);
        if (model == null){
            return false;
        }
        return model.isDataSelected();
    }

    /**
     * Runs on its own thread: computes spans from the model's selected markers, copies the current
     * client properties into the client, then runs the download synchronously inside that thread
     * before clearing the busy flag. Unlike the time span variant it fires no PROP_DONWLOAD_DONE.
     */
    public void downloadEventData(final int evModelId, final String fullpath, final boolean doSorting,
            final String topCompTitle)
    {
        Runnable downloadRun = new Runnable() {
            @Override
            public void run() {
                log.info("TransferAdmin starting download event data");
                setInProgress(true);
                    
                EventTableModel model=eventTableModels.get(evModelId);
                if (model == null){
                    // A missing model is reported and the busy flag cleared before leaving, so
                    // listeners do not stay in the busy state.
                    ErrorHandler.getDefault().handle(bundle.getString("MISSING_EVENT_MODEL"));
                    setInProgress(false);
                    return;
                }
                currentDownloadProcessName = bundle.getString("DATA_DOWNLOAD")
                        + " ("
                        + bpngClient.getDeviceName() + ")";
                // Convert the selected markers to data spans
                ArrayList<DataSpan> spans = calcDataSpans(model);
                
                bpngClient.setClientProperties(BPNGClientProperties2.getDefault());
                
                DownloadProcess downloadProcess =
                        new DownloadProcess(TransferAdmin.this,
                                            currentDownloadProcessName,
                                            fullpath,
                                            bpngClient,
                                            spans,
                                            doSorting,
                                            topCompTitle);
                
                // Registered before download() runs so cancelCurrentDownloads and cancel events
                // can find the listener during the transfer.
                processListenerMap.put(currentDownloadProcessName, downloadProcess.getListener());
                downloadProcess.download();
                setInProgress(false);
            }
        };
        Thread downloadThread = new Thread(downloadRun, "DataDownloadThread");
        downloadThread.start();
    }
    
    /**
     * Same flow as downloadEventData but with one span built from the given start and end, and it
     * announces completion with the target path.
     */
    public void downloadTimeSpanData(final Long start, final Long end, final String fullpath,
            final boolean doSorting, final String topCompTitle)
    {
        Runnable downloadRun = new Runnable() {

            @Override
            public void run() {
                log.info("TransferAdmin starting download time span data");
                setInProgress(true);
                
                currentDownloadProcessName = bundle.getString("DATA_DOWNLOAD")
                        + " ("
                        + bpngClient.getDeviceName() + ")";
                //fill timespan into array
                ArrayList<DataSpan> spans = new ArrayList<>();
                DataSpan span = new DataSpan();
                // Type 1 marks start and end as timestamps; type 0, used in calcDataSpans, marks
                // them as database entry ids.
                span.type = 1; 
                span.start = start;
                span.end = end;
                spans.add(span);
                
                bpngClient.setClientProperties(BPNGClientProperties2.getDefault());
                
                DownloadProcess downloadProcess =
                        new DownloadProcess(TransferAdmin.this,
                                            currentDownloadProcessName,
                                            fullpath,
                                            bpngClient,
                                            spans,
                                            doSorting,
                                            topCompTitle);
                processListenerMap.put(currentDownloadProcessName, downloadProcess.getListener());
                
                downloadProcess.download();
                setInProgress(false);
                propertyChangeSupport.firePropertyChange(PROP_DONWLOAD_DONE, null, fullpath);
            }
        };
        Thread downloadThread = new Thread(downloadRun);
        downloadThread.start();
    }
    

    public void disabledChannelActivated(){
       propertyChangeSupport.firePropertyChange(PROP_DISABLED_CHANNEL_SELECTED, null, null);
    }
    
    /**
     * Wraps each logger channel of the client in list order, so getConversionChannel indices match
     * the client's channel order.
     */
    private void initConversionChannels(){
        loggerChannels = new ArrayList<>();
        ArrayList<Channel> channels = bpngClient.getLoggerChannels();
        for (Channel ch : channels)
            loggerChannels.add(new ConversionChannel(ch));
    }
    
    public ArrayList<ConversionChannel> getLoggerChannels(){
        return loggerChannels;
    }
    
    /**
     * Returns null for an index at or past the list size.
     */
    public ConversionChannel getConversionChannel(Integer index){
        if (index>=loggerChannels.size()){
            return null;
        }
        return loggerChannels.get(index);
    }
    
    /**
     * Walks the native format list by index and turns each entry with a known id into a
     * ConversionFormat; ids and channel types beyond the Java enums are skipped. A null format
     * pointer returns at once, before formatsInitialized is set and the event is fired.
     */
    private void initFormats(){
        availableFormats = new ArrayList<>();
        Pointer formatList = bpngClient.getAvailableFormats();
        int numFormats = bpngClient.formatsListGetSize(formatList);
        Pointer format;
        int formatIdInt;
        FormatId id;
        int channelTypeInt;
        for (int i=0; i<numFormats; ++i){
            format = bpngClient.formatListGetFormat(formatList, i);            
            if (format == null)
                return;            
            formatIdInt = bpngClient.formatGetId(format);
            // The native integer maps to the enum by ordinal, so the enum order must match the
            // library's numbering.
            if (formatIdInt < BpngClientLibInterface.FormatId.values().length){
                id = FormatId.values()[formatIdInt];
                String formatName = (bpngClient.formatGetName(format));
                // The native flags come back as integers; only 1 counts as true.
                boolean multipleChannelFormat = bpngClient.formatIsMultiChannelSupport(format) == 1; 
                boolean binary = bpngClient.formatIsBinary(format) == 1; 
                String ext = bpngClient.formatGetExtension(format); 
                String license = bpngClient.formatGetLicense(format);
                
                ArrayList<ChannelType> supportedChannels = new ArrayList<>();
                int numChannels = bpngClient.formatGetNumSupportedChannelTypes(format);
                for(int j=0;j<numChannels;++j)
                {
                    channelTypeInt = bpngClient.formatGetChannelType(format,j);
                    if (channelTypeInt < ChannelType.values().length){
                        supportedChannels.add(ChannelType.values()[channelTypeInt]);
                    }
                }
                availableFormats.add(new ConversionFormat(id, formatName,  multipleChannelFormat, binary, 
                        ext, supportedChannels, license));
            }
        }
        formatsInitialized = true;
        propertyChangeSupport.firePropertyChange(PROP_FORMATS_INITIALISED, 
                false, 
                true);
    }
    
    /**
     * With a null channel, returns the full list unfiltered and unsorted; otherwise keeps formats
     * supporting the channel's type whose license check passes, and sorts the result.
     */
    public ArrayList<ConversionFormat> getAvailableFormats(Channel channel) {
        if (channel == null) {
            return availableFormats;
        }
        ArrayList<ConversionFormat> formats = new ArrayList<>();
        for (ConversionFormat f : availableFormats) {
            if (f.getSupportedChannelTypes().contains(channel.getType()) && checkLicense(f.getRequiredLicense())) {
                formats.add(f);
            }
        }
        // TMASC moves toward the front and XTMT toward the back, the rest sort by label; formats
        // labelled B and A plus TMASC and XTMT end as TMASC, A, B, XTMT.
        Collections.sort(formats, new Comparator<ConversionFormat>() {
            @Override
            public int compare(ConversionFormat o1, ConversionFormat o2) {
                if ((o1.getFormatId() == BpngClientLibInterface.FormatId.TMASC) 
                        || (o2.getFormatId() == BpngClientLibInterface.FormatId.XTMT)) {
                    return -1;
                } else if ((o2.getFormatId() == BpngClientLibInterface.FormatId.TMASC) 
                        || (o1.getFormatId() == BpngClientLibInterface.FormatId.XTMT)) {
                    return 1;
                } else {
                    return o1.getFormatLabel().compareTo(o2.getFormatLabel());
                }
            }
        });
        return formats;
    }
    
    public final int getUniqueId(){
        uniqueId=uniqueId+1;
        return uniqueId;
    }
    
    /**
     * Resets the readiness flags, builds channels and formats only if not yet built, and starts
     * the database worker when the client has a reference database path; with no path the flags
     * stay false and PROP_TOTALLY_INITIALISED is not fired for this call.
     */
    public void initialise(){
        totalInitStatus = false;
        dataChannelsInitStatus = false;
        eventModelInitStatus = false;
        slaveOffsetListInitStatus = false;
        
        if (loggerChannels == null) {
            initConversionChannels();
        }
        if (availableFormats == null) {
            initFormats();
        }
        String rdpPath = bpngClient.getReferenceDataBasePath();
        if ((rdpPath == null) || (rdpPath.isEmpty()) ){
            return;
        }        
        
        //first send the time zones and channels
        //a channel selector may be calculate the first shown selected values
        InitFromRdbSwingWorker rdbWorker = new InitFromRdbSwingWorker(rdpPath);
        rdbWorker.execute();
    }
    
    /**
     * Turns each selected, enabled, non-headline row of the model into one DataSpan. Startup rows
     * span from themselves to the next section end by entry id. Other markers follow the model's
     * bound settings: event bounds search neighbouring rows, time bounds add pre and post seconds
     * in microseconds. These spans are type 0 (entry ids) only when both bounds are events,
     * otherwise type 1 (timestamps).
     */
    private ArrayList<DataSpan> calcDataSpans(EventTableModel model){
        ArrayList<DataSpan> spans = new ArrayList<>();
        
        MarkerSelectionProperties prop = model.getMarkerSelectionProperties();
        UpperBoundType upper = prop.getUpperBound();
        LowerBoundType lower = prop.getLowerBound();
        
        // Only LAST_STARTUP makes the lower bound an event; the three upper types listed make the
        // upper bound an event.
        boolean lowerBoundIsEvent = (lower == LowerBoundType.LAST_STARTUP);
        boolean upperBoundIsEvent = (upper == UpperBoundType.NEXT_SHUTDOWN 
                                    || upper == UpperBoundType.NEXT_MARKER
                                    || upper == UpperBoundType.NEXT_TEXT_MARKER);
        
        // 1. collect all selected markers
        ArrayList<EventListEntry> selectedEvents = new ArrayList<>();
        ArrayList<EventListEntry> allEvents = new ArrayList<>();
        // All rows, headlines included, are kept so the searches below step across neighbours in
        // table order.
        for (int i=0; i<model.getRowCount(); i++){
            EventListEntry event = (EventListEntry) model.getValueAt(i, 0);
            allEvents.add(event);
            if (event.isSelected() && (event.getType() != EventListEntry.EventType.HEADLINE)
                            && (!event.isDisabled())){
                selectedEvents.add(event);
            }
        }
        
        // generate download intervalls
        for (EventListEntry e : selectedEvents){
            // if startup startshutdown detected the uniqueids are sent
            // to the conversion functions
            if (e.isSectionStartType()){
                // startup/shutdown discovered
                DataSpan span = new DataSpan();
                span.type = 0;  // send start/end ids
                span.start = e.getUniqueId();
                span.end = e.getUniqueId();
                
                //searching for shutdown event
                int index = allEvents.indexOf(e);
                for (int i = index+1;i<allEvents.size(); i++){
                    EventListEntry e2 = allEvents.get(i);
                    if (e2.isSectionEndType()){
                        span.end = e2.getUniqueId();
                        break;
                    }    
                }
                // With no section end found, end still equals start and is widened to the model's
                // highest entry id; startup id 40 with no later end and max id 95 gives span
                // 40..95.
                if (span.end == span.start) {
                    span.end = model.getMaxDataBaseEntryId();
                }
                spans.add(span);
            } else { // all other profits from pre and post values
                DataSpan span = new DataSpan();
                // Mixed bounds, such as last startup with post seconds, use timestamps so an event
                // time and an offset time can be combined in one span.
                if (lowerBoundIsEvent && upperBoundIsEvent){
                    //get start and stop event
                    span.type = 0;  // send start/end ids
                } else { //set one span for stopp event id and start in pre-offset time
                    span.type = 1;
                }
                // find start
                if (lowerBoundIsEvent){
                    // A start of 0 stays when no earlier startup row exists.
                    span.start = 0;
                    span.end = e.getUniqueId();
                    // search back to nearest startup
                    int index = allEvents.indexOf(e);
                    for (int i = index-1;i>=0;i--){
                        EventListEntry e2 = allEvents.get(i);
                        if (e2.isSectionStartType()){
                            if (span.type == 0){
                                span.start = e2.getUniqueId();
                            }else{
                                // For a type 1 span the startup's timestamp is used instead of its
                                // id.
                                span.start = e2.getTimestamp();
                            }
                            break;
                        }
                    }
                } else {                        
                    // Timestamps are microseconds: a marker at 50000000 with 10 pre-seconds starts
                    // at 50000000 - 10000000 = 40000000.
                    span.start = e.getTimestamp() - (prop.getPreSeconds() * 1000000L);
                }
                // find search end
                if (upperBoundIsEvent){
                    int index = allEvents.indexOf(e);
                    // Without a matching event after the marker, the span runs to the last entry
                    // id, or for a time span (type 1) to the latest possible time.
                    if (span.type == 0){
                        span.end = model.getMaxDataBaseEntryId();
                    }else{
                        span.end = Long.MAX_VALUE;
                    }
                    // The first matching row wins: a section end always stops the search,
                    // NEXT_MARKER also stops at any selectable row, and NEXT_TEXT_MARKER only at
                    // selectable rows whose comment equals the configured marker text.
                    for (int i=index+1;i<allEvents.size();i++){
                        EventListEntry e2 = allEvents.get(i);                       
                        if (e2.isSectionEndType()){  // shutdown
                            if (span.type == 0){
                               span.end = e2.getUniqueId();
                            }else{
                               span.end = e2.getTimestamp();
                            }
                            break;
                        }
                        else if ((upper == UpperBoundType.NEXT_MARKER) && (e2.isSelectable())){
                            if (span.type == 0){
                                span.end = e2.getUniqueId();
                            }else{
                                span.end = e2.getTimestamp();
                            }
                            break;
                        } else if ((upper == UpperBoundType.NEXT_TEXT_MARKER) && (e2.isSelectable())
                               && (e2.getComment().equals(prop.getMarkerText()))){
                            if (span.type == 0){
                                span.end = e2.getUniqueId();
                            }else{
                                span.end = e2.getTimestamp();
                            }
                            break;
                        }
                    }
                } else {
                    // A marker at 50000000 with 5 post-seconds ends at 50000000 + 5000000 =
                    // 55000000.
                    span.end = e.getTimestamp() + (prop.getPostSeconds() * 1000000L);
                }
                spans.add(span);
            }
        }

        return spans;
    }
    
    // one conversionpacket will be converted to separate file(s) for every event(model)       (1:n) Trigger -> Packet
    // conversion in one conversion packet will be created as folder (top component title)     (n:1) Conversion,Channel,Spans -> Packet 
    // oneline in gui table is one channel, all channels selected to be converted will be put into one directory    
    public void convertData(final ArrayList<ConversionPacket> packets){
        
        Runnable allConversions = new Runnable() {
            @Override
            public void run() {
                log.info("TransferAdmin creates conversion process(es)");
                // Validation shows a dialog and stops at the first bad packet; no conversion
                // starts and the busy flag is never set in that case.
                if (!validateConversionPackets(packets)) {
                    log.warning("Invalid conversion packet(s), conversion aborted.");
                    return;
                }
                setConversionInProgress(true);
                ArrayList<Thread> allThreads = new ArrayList<Thread>();
                
                for (int i=0; i<packets.size(); ++i){
                    ConversionPacket curPacket = packets.get(i);
                    final ConversionProcess singleConversion = getSingleConversionProcess(curPacket, (i == 0));
                    
                    // Registered before the thread starts so cancelCurrentConversions can reach
                    // the process at once.
                    processListenerMap.put(curPacket.packetName, singleConversion.getListener());
                    Runnable singleConversionRun = new Runnable() {
                        @Override
                        public void run() {
                            String logmsg = "Start conversion thread for " + singleConversion.processName;
                            if (singleConversion.newLogFile) {
                                logmsg += " -> Logfile: "
                                        + NGLogHandler.getInstance().getLogFileName(
                                                singleConversion.logFileId);
                            } else {
                                logmsg += " -> Logfile: this"; 
                            }
                            log.info(logmsg);
                            singleConversion.convert();
                        }
                    };
                    Thread singleConversionThread = new Thread(singleConversionRun, curPacket.packetName);
                    singleConversionThread.start();
                    allThreads.add(singleConversionThread);
                }
                // Joining every thread keeps PROP_CONVERSIONINPROGRESS true until the slowest
                // conversion ends; an interrupted join is reported and the remaining joins still
                // run.
                for (Thread t : allThreads) {
                    try {
                        t.join();
                    } catch (InterruptedException ex) {
                        ErrorHandler.getDefault().handle("Exception in conversion thread join()", ex);
                    }
                }
                
                setConversionInProgress(false);
                log.info("TransferAdmin conversion finished.");
                log.info("");
            }
        };
        Thread allConversionsThread = new Thread(allConversions);
        allConversionsThread.start();
    }
    
    /**
     * Builds spans either from the packet's event model or from its single time span shifted by
     * the slave offsets, then gives the process its own client initialised from the shared one, so
     * parallel conversions do not share a client. Returns null when the model id is unknown.
     */
    private ConversionProcess getSingleConversionProcess(ConversionPacket packet, boolean firstPacket){
        
        ArrayList<DataSpan> conversionSpans;
        if (packet.eventTabelModelId != null) {
            EventTableModel model = eventTableModels.get(packet.eventTabelModelId);
            if (model == null){
                return null;
            }
            conversionSpans = calcDataSpans(model);
        } else {
            conversionSpans = new ArrayList<>();
            // Shifts the packet's own span object in place before adding it.
            subtractSlaveOffset(packet.timeSpan);
            conversionSpans.add(packet.timeSpan);
        }

        BpngClient client;
        // A key containing ";" selects the BpngClient(true) constructor for the copy.
        if (bpngClient.getKey().contains(";")) {
            client = new BpngClient(true);
        } else {
            client = new BpngClient();
        }
        // A device copy connects with the same key before copying state from the shared client.
        if (bpngClient.isDevice()) {
            client.connectLogger(bpngClient.getKey());
        }
        client.initFromInstance(bpngClient);
        
        // Only the first packet logs into the shared client's log file; null lets later processes
        // use their own, as the conversion thread's log message reports.
        Integer logId = firstPacket ? bpngClient.getLogFileId() : null;
        return new ConversionProcess(this, packet.packetName, conversionSpans, packet.conversionFormats,
                                     packet.targetDir, client, 
                                     // online
                                     bpngClient.isDevice(), 
                                     // logger ip or marker file
                                     bpngClient.getKey(), 
                                     packet.topComponentTitle, 
                                     logId);
    }
    
    /**
     * Flags every listener in the map, downloads included, not only conversions.
     */
    public void cancelCurrentConversions(){
        log.info("TransferAdmin cancels current conversions");
        for (Map.Entry<String, DownloadConversionListener> entry : processListenerMap.entrySet()) {
            DownloadConversionListener listener = entry.getValue();
            listener.setCanceled(true);
        }
    }
    
    /**
     * Only the latest download by name is cancelled; an earlier download with the same name was
     * already replaced in the map.
     */
    public void cancelCurrentDownloads(){
        log.info("TransferAdmin cancels current downloads");
        DownloadConversionListener listener = processListenerMap.get(currentDownloadProcessName);
        if (listener != null) {
            listener.setCanceled(true);
        }
    }

    /**
     * Sends the PC's current wall-clock time to the device as if it were local time in the
     * device's zone, as epoch seconds. If the PC reads 12:00:00 and the device zone is UTC,
     * loggerCal becomes 12:00:00 UTC and its epoch seconds go to setTime, so the device clock
     * shows 12:00 in its own zone.
     */
    public void setDateAndTime(){
        
        Runnable runnable = new Runnable(){
           @Override
           public void run(){
               log.log(Level.INFO, "TransferAdmin sets data and time - ThreadId: {0}",
                       Thread.currentThread().getId());    
               setInProgress(true);
               Calendar pcCal = Calendar.getInstance(TimeZone.getDefault());
               pcCal.getTime();
               //current time and tz on logger
               TimeZone loggerTz = TimeFunctions.convertFromPosixTZ(bpngClient.readCurrentTimeZone());
               if (loggerTz == null)
                   loggerTz = TimeZone.getDefault();
               Calendar loggerCal = Calendar.getInstance(loggerTz);
               loggerCal.set(pcCal.get(Calendar.YEAR), 
                             pcCal.get(Calendar.MONTH), 
                             pcCal.get(Calendar.DAY_OF_MONTH), 
                             pcCal.get(Calendar.HOUR_OF_DAY), 
                             pcCal.get(Calendar.MINUTE), 
                             pcCal.get(Calendar.SECOND));
               // Makes the Calendar compute its instant from the fields just set.
               loggerCal.getTime();
               long sec = loggerCal.getTimeInMillis()/1000;
               // The seconds value is narrowed to int for the native call.
               boolean ret = bpngClient.setTime((int)sec);
               if (!ret){
                   BPNGError err = bpngClient.getLastError();
                   String emsg = bundle.getString("SETTIME_FAILED_MSG") + 
                                 BpngClientLibInterface.getBPNGErrCodeDesc(err.code);
                   // The native error text is appended only when it is non-empty.
                   if(! err.msg.isEmpty())
                      emsg += "\n" + err.msg;
                   ErrorHandler.getDefault().handleCritical(emsg);
               } else {                   
                    Icon infoIcon = ImageGetter.getIcon("information.png");
                    NotificationDisplayer.getDefault().notify("Info", infoIcon, 
                          bundle.getString("SETTIME_SUCCESS_MSG"), null);
                    propertyChangeSupport.firePropertyChange(TransferAdmin.PROP_TIME_WAS_SET, null, null);
               }               
               setInProgress(false);
           }
        };
        Thread setTimeThread = new Thread(runnable); 
        setTimeThread.start();
    
    }
    
    /**
     * Runs on the caller's thread, unlike the other device commands here, and reports success or
     * failure directly.
     */
    public void resetMarkerCounter(){
        boolean ret = bpngClient.resetMarkerCounter();
        if (! ret){
            BPNGError err = bpngClient.getLastError();
            String msg = BpngClientLibInterface.getBPNGErrCodeDesc(err.code);
            String em = msg+"\n"+err.msg;
            ErrorHandler.getDefault().handleCritical(em);
        } else {
            Icon infoIcon = ImageGetter.getIcon("information.png");
            NotificationDisplayer.getDefault().notify("Info", infoIcon, 
                     bundle.getString("RESET_MARKER_SUCCESS_MSG"), null);
        }   
    }

    /**
     * Checks the model on the caller's thread so a missing id is reported before any thread
     * starts; the deletion itself runs in the background.
     */
    public void deleteSelectedEventData(final int evModelId){        
        final EventTableModel model = eventTableModels.get(evModelId);
        if (model == null){
            ErrorHandler.getDefault().handle(bundle.getString("MISSING_EVENT_MODEL"));        
            return;
        }
        
        Runnable runnable = new Runnable(){
           @Override
           public void run(){
               log.log(Level.INFO, "TransferAdmin deletes selected event data, ThreadId: {0}",
                       Thread.currentThread().getId());
               
               setInProgress(true);
               // Convert the selected markers to data spans
               ArrayList<DataSpan> spans = calcDataSpans(model);

               bpngClient.setClientProperties(BPNGClientProperties2.getDefault());

               // JNA Structure.toArray allocates a contiguous native array of that many
               // structures, which the native delete call takes together with its length.
               DataSpan[] span_array = (DataSpan[]) new BpngClientLibInterface.DataSpan().toArray(spans.size());
               
               // BPNG only accepts arrays, so this copy is needed.
               for (int i = 0; i < spans.size(); i++) {
                   span_array[i].type = spans.get(i).type;
                   span_array[i].start = spans.get(i).start;
                   span_array[i].end = spans.get(i).end;
               }
               boolean libreturn = bpngClient.deleteData(spans.size(), span_array);
               if (! libreturn){
                   BPNGError err = bpngClient.getLastError();
                   String msg = BpngClientLibInterface.getBPNGErrCodeDesc(err.code);
                   String em = msg+"\n"+ err.msg;
                   ErrorHandler.getDefault().handleCritical(em);
               }else {   
                   // After a successful delete the events are reloaded, which re-runs initialise,
                   // before listeners hear PROP_DATA_DELETED.
                   refreshEvents();
                   propertyChangeSupport.firePropertyChange(TransferAdmin.PROP_DATA_DELETED, null, null);   
               }   
               setInProgress(false);
           }
        };
        Thread deletionThread = new Thread(runnable); 
        deletionThread.start();
    }

    /**
     * Same flow as deleteSelectedEventData but with one timestamp span of type 1 instead of
     * marker-based spans.
     */
    public void deleteSelectedTimeSpanData(final Long start, final Long end){
        Runnable runnable = new Runnable(){
           @Override
           public void run(){
               log.log(Level.INFO, "TransferAdmin deletes selected time span data, ThreadId: {0}",
                       Thread.currentThread().getId());
               
               setInProgress(true);
               DataSpan[] span_array = (DataSpan[]) new BpngClientLibInterface.DataSpan().toArray(1);
               span_array[0].type = 1; //time span
               span_array[0].start = start;
               span_array[0].end = end;
               boolean libreturn = bpngClient.deleteData(span_array.length, span_array);
               if (! libreturn){
                   BPNGError err = bpngClient.getLastError();
                   String msg = BpngClientLibInterface.getBPNGErrCodeDesc(err.code);
                   String em = msg + "\n" + err.msg;
                   ErrorHandler.getDefault().handleCritical(em);
               }else {   
                   refreshEvents();
                   propertyChangeSupport.firePropertyChange(TransferAdmin.PROP_DATA_DELETED, null, null);   
               }   
               setInProgress(false);
           }
        };
        Thread deletionThread = new Thread(runnable); 
        deletionThread.start();
    }
    
    /**
     * Deletes all data through the client in the background, then reloads events and fires
     * PROP_DATA_DELETED on success.
     */
    public void deleteAllData(){
        Runnable runnable = new Runnable(){
           @Override
           public void run(){
               log.log(Level.INFO, "TransferAdmin deletes all data, ThreadId: {0}",
                       Thread.currentThread().getId());
               setInProgress(true);
               boolean libreturn = bpngClient.deleteAllData();
               if (! libreturn){
                   BPNGError err = bpngClient.getLastError();
                   String msg = BpngClientLibInterface.getBPNGErrCodeDesc(err.code);
                   String em = msg+"\n"+ err.msg;
                   ErrorHandler.getDefault().handleCritical(em);
               }else {   
                   refreshEvents();
                   propertyChangeSupport.firePropertyChange(TransferAdmin.PROP_DATA_DELETED, null, null);
               }   
               setInProgress(false);
           }
        };   
        Thread deletionThread = new Thread(runnable); 
        deletionThread.start();      
     }
    
    public boolean isOnlineMode() {
        return bpngClient.isDevice();
    }

    /**
     * Offline data needs no reload and returns true. For a device, reconnects if needed, re-runs
     * the native online init, then initialise(), which starts the database worker again; returns
     * false after reporting a connection or init failure. Channels and formats already built are
     * not rebuilt by initialise.
     */
    public boolean refreshEvents() {
        boolean ret;
        if (!bpngClient.isDevice())
            return true;    //nothing to do
        
        log.info("TransferAdmin reloads events");
        if (!bpngClient.isConnected()){
            ret = bpngClient.connectLogger(bpngClient.getKey());
            if (!ret){
                BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
                String msg = BpngClientLibInterface.getBPNGErrCodeDesc(
                        BpngClientLibInterface.BPNGErrCode.BPNG_NOT_CONNECTED) + "\n"
                            + BpngClientLibInterface.getBPNGErrCodeDesc(err.code);
                String em = msg + "\n" + err.msg;
                ErrorHandler.getDefault().handleCritical(em);
                return false;
            }
        }
        
        if (!bpngClient.initOnline()){           
            BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            String msg = BpngClientLibInterface.getBPNGErrCodeDesc(err.code);
            String em = msg + "\n" + err.msg;
            ErrorHandler.getDefault().handleCritical(em);
            return false;  
        }   
         //reset all data and read it new 
        initialise();
        return true;
    }
    
    public ArrayList<String> getAvailableTimeZones() {
        return rdbTimeZones;
    }
    
    /**
     * Shifts a timestamp span by section offsets, start and end separately. A point inside a
     * section uses that section's offset; a start outside uses the first section beginning after
     * it, an end outside uses the last section ending before it; with none, the value stays.
     * Sections [100,200] offset 5 and [300,400] offset 7 turn span 250..350 into 243..343.
     */
    private void subtractSlaveOffset(DataSpan span) {
        int startTimeInSection = -1;
        int firstSectionAfterStartTime = -1;

        int i;
        for (i = 0; i < slaveOffsetList.size(); i++) {
            SlaveOffsetEntry soe = slaveOffsetList.get(i);
            DataSpan offsetSpan = new DataSpan();
            offsetSpan.start = soe.startTime;
            offsetSpan.end = soe.endTime;
            // Found section with start event
            if ((span.start >= offsetSpan.start) && (span.start <= offsetSpan.end)) {
                startTimeInSection = i;
                break;
            }
            // Only the first section that begins after the start is kept; later ones leave the
            // index unchanged.
            if ((firstSectionAfterStartTime == -1) && (offsetSpan.start > span.start)) {
                firstSectionAfterStartTime = i;
            }
        }
        // Subtract total offset, if span start in no section
        if (startTimeInSection == -1) {
            if (firstSectionAfterStartTime != -1) {
                span.start -= slaveOffsetList.get(firstSectionAfterStartTime).slaveOffset;
            }
        } else {
            span.start -= slaveOffsetList.get(startTimeInSection).slaveOffset;
        }

        int endTimeInSection = -1;
        int lastSectionBeforeEndTime = -1;

        for (i = 0; i < slaveOffsetList.size(); i++) {
            SlaveOffsetEntry soe = slaveOffsetList.get(i);
            DataSpan offsetSpan = new DataSpan();
            offsetSpan.start = soe.startTime;
            offsetSpan.end = soe.endTime;

            // Found section with stop event
            if ((span.end >= offsetSpan.start) && (span.end <= offsetSpan.end)) {
                endTimeInSection = i;
                break;
            }
            // Keeps overwriting, so the last section ending before the span end wins when the list
            // is in time order.
            if (offsetSpan.end < span.end) {
                lastSectionBeforeEndTime = i;
            }
        }
        // Subtract total offset, if span end in no section
        if (endTimeInSection == -1) {
            if (lastSectionBeforeEndTime != -1) {
                span.end -= slaveOffsetList.get(lastSectionBeforeEndTime).slaveOffset;
            }
        } else {
            span.end -= slaveOffsetList.get(endTimeInSection).slaveOffset;
        }
    }
    
    /**
     * Checks packets in order and stops at the first problem with an information dialog: empty
     * target directory, nothing selected in the packet's event model, or no conversion formats.
     * Packets without a model id skip the selection check.
     */
    private boolean validateConversionPackets(ArrayList<ConversionPacket> packets){
        
        for (ConversionPacket p : packets){
            
            if (p.targetDir.isEmpty()){
                String msg = bundle.getString("ENTER_TARGET_DIR_MSG_1") + p.packetName + 
                        bundle.getString("ENTER_TARGET_DIR_MSG_2");
                JOptionPane.showMessageDialog(null, msg, bundle.getString("INFO"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            
            boolean selected = true;
            if (p.eventTabelModelId != null) {
                selected = isDataSelected(p.eventTabelModelId);
            }
            if (!selected){
                String msg = bundle.getString("SELECT_DATA_PROMT_1") + p.packetName + bundle.getString("SELECT_DATA_PROMT_2");
                JOptionPane.showMessageDialog(null, msg, bundle.getString("INFO"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }

            boolean channel = !(p.conversionFormats.isEmpty());
            if (!channel){
                String msg;
                // Device mode uses a message without the packet name.
                if (bpngClient.isDevice()) {
                    msg = bundle.getString("SELECT_CHANNELS_PROMT");
                } else {
                    msg = bundle.getString("SELECT_CHANNELS_PROMT_1") + p.packetName + bundle.getString(
                            "SELECT_CHANNELS_PROMT_2");
                }
                JOptionPane.showMessageDialog(null, msg, bundle.getString("INFO"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        }
        return true;
    }
    
    /**
     * Only device clients are reconnected, using the client's key.
     */
    public void reconnect(){
        if (bpngClient.isDevice()){
            bpngClient.connectLogger(bpngClient.getKey());
        }
    }
    
    public String getCurrentDownloadProcessName() {
        return currentDownloadProcessName;
    }
    
    /**
     * Returns a local path to the voice note, downloaded into a temp file for a device or looked
     * up under /data in the folder or zip for offline data. Returns null when the device is not
     * connected or the download fails, and an empty string after an IO or URI error.
     */
    public String getVoiceNote(MarkerData voiceNote) {
        try {
            if (bpngClient.isDevice()) {
                if (!bpngClient.isConnected())
                    return null;

                log.info("TransferAdmin downloads voice note from device.");
                // from logger
                String source = "/var/opt/braveto/data/" + voiceNote.path;
                File tmp = File.createTempFile("voiceNote", "wav");
                String target = tmp.getAbsolutePath();
                if (bpngClient.downloadFile(source, target)) {
                    return target;
                }

            } else {
                // from folder 
                URL url = TmNbUtils.getUrlForFileInFolderOrZip(new File(bpngClient.getKey()), "/data/" + voiceNote.path);
                File vn = TmNbUtils.getFileFromFolderOrZipUrl(url);
                return vn.getAbsolutePath();
            }
        } catch (IOException | URISyntaxException ex) {
            Exceptions.printStackTrace(ex);
            return "";
        }
        return null;
    }
    
    public DownloadConversionLogOutput getLogOutputHandler() {
        if (logOutputHandler == null) {
            logOutputHandler = new DownloadConversionLogOutput();
        }
        return logOutputHandler;
    }
    
    /**
     * Stops the request processor threads of every per-view model; the base model is not in the
     * map and is not stopped here.
     */
    public void stopAllEventModelThreads (){
        for (EventTableModel model : eventTableModels.values())
            model.stopRequestProcessorThreads();
    }
    
    /**
     * Generates a list containing offsets for all sections of a bpng file.
     * 
     * @param allEvents all events stored in the rdb
     */
    private void createSlaveOffsetList(ArrayList<EventListEntry> allEvents) {
        // Walks events in order, remembering the last startup time and the last slave offset seen;
        // at each section end it stores a section only when both are nonzero, then resets the
        // offset. Startup at 100, offset event 5, end at 200 gives entry [100,200] offset 5; a
        // section without an offset event is skipped. The start is not reset, so an end without a
        // new startup reuses the previous start.
        slaveOffsetList.clear();
        long currentSlaveOffset = 0;
        long start = 0;
        for (EventListEntry entry : allEvents) {
            // End is checked before start, so an entry that is both closes the current section
            // first and then opens the next.
            if (entry.isSectionEndType()) {
                long end = entry.getTimestamp();
                // Store section
                if ((currentSlaveOffset != 0) && (start != 0)) {
                    SlaveOffsetEntry newSlaveOffset = new SlaveOffsetEntry();
                    newSlaveOffset.startTime = start;
                    newSlaveOffset.endTime = end;
                    newSlaveOffset.slaveOffset = currentSlaveOffset;
                    slaveOffsetList.add(newSlaveOffset);
                }
                currentSlaveOffset = 0;
            }
            if (entry.isSectionStartType()) {
                start = entry.getTimestamp();
            }
            if (entry.getType() == EventListEntry.EventType.SLAVE_OFFSET) {
                currentSlaveOffset = entry.getSlaveOffset();
            }
        }
        slaveOffsetListInitStatus = true;
    }
    
    /**
     * Loads the database in the background: marks channels that have data, starts the event model
     * worker in parallel, publishes the time zones, then builds the slave offset list. Returns
     * false when the database cannot be opened or the time zone step fails.
     */
    private class InitFromRdbSwingWorker extends SwingWorker<Boolean,Object>{

        private final String rdbPath;
        boolean optimized;

        public InitFromRdbSwingWorker(String rdbPath) {
            this.rdbPath = rdbPath;
        }

        @Override
        protected Boolean doInBackground() throws Exception {
            log.log(Level.INFO, "TransferAdmin initialises from RDB, ThreadId: {0}",
                    Thread.currentThread().getId());
            
            ReferenceDb referenceDb = new ReferenceDb();
            if(!referenceDb.open(rdbPath)){
                log.log(Level.SEVERE, "Failed to open rdb file: {0}", rdbPath);
                String emsg = bundle.getString("CANT_OPEN_RDB_MSG");
                ErrorHandler.getDefault().handle(emsg);
                return false;
            }
            
            // checkTotalInitStatus runs after each stage because the event model worker may finish
            // before or after this one.
            initDataChannels(referenceDb);
            checkTotalInitStatus();

            InitEventModelSwingWorker eventModelWorker = new InitEventModelSwingWorker(
                    bpngClient.getReferenceDataBasePath());
            eventModelWorker.execute();

            rdbTimeZones = referenceDb.readTimeZones();
            if (rdbTimeZones == null){
                log.info("Time zone list from rdb is null");
            }
            
            // A successful fire clears fireFailed and is followed by a 100 ms sleep before the
            // break; an interrupted sleep is logged and the loop fires again while under one
            // second has passed.
            boolean fireFailed = true;
            long start=System.currentTimeMillis();
            while (System.currentTimeMillis()-start<1000){
                try{
                    propertyChangeSupport.firePropertyChange(TransferAdmin.PROP_TIME_ZONES_READ,
                                                             null,
                                                             rdbTimeZones);
                    fireFailed = false;
                    Thread.sleep(100);
                    break;
                }
                catch(InterruptedException e)
                {
                    log.log(Level.SEVERE, "Exception caught in propertyChangeSupport.firePropertyChange(TransferAdmin.PROP_TIME_ZONES_READ, null, rdbTimeZones);");
                }
            }
            if (fireFailed){              
                String emsg = bundle.getString("INIT_DATA_OVERVIEW_FAILED");
                log.log(Level.SEVERE, "Fire property changed for TIME_ZONE_READ failed, Bug #5457");
                ErrorHandler.getDefault().handleCritical(emsg);
                propertyChangeSupport.firePropertyChange(
                        TransferAdmin.PROP_BPNG_CLIENT_INITIALISATION_FAILED, null, null);
                return false;
            }

            //get events from rdb
            ArrayList<EventListEntry> eventList = referenceDb.getEvents();
            // Events are read before the database is closed; the offset list is built from them
            // afterwards.
            referenceDb.close();
            
            // Create Offsets for all bpng sections
            createSlaveOffsetList(eventList);
            checkTotalInitStatus();
            // Total init results in enabled download and conversion ui
            
            return true;
        }
        
        /**
         * Matches database channels to logger channels by equals and marks the first match as
         * having data; channels missing from the logger list are ignored. The fired old and new
         * values are opposite booleans, so the event always fires, and the new value tells whether
         * the database is a TSL one.
         */
        private void initDataChannels(ReferenceDb referenceDb) {
            HashSet<ConversionChannel> channelsWithDataAvailable = referenceDb.getDataChannels();
            // set all channels information about availablity
            for (ConversionChannel ch : channelsWithDataAvailable) {
                for (ConversionChannel loggerChannel : loggerChannels) {
                    if (loggerChannel.equals(ch)) {
                        loggerChannel.setDataAvailable(true);
                        break;
                    }
                }
            }
            propertyChangeSupport.firePropertyChange(TransferAdmin.PROP_DATA_CHANNELS_INITIALISED,
                                                     !referenceDb.isTSLReferenceDb(),
                                                     referenceDb.isTSLReferenceDb());
            dataChannelsInitStatus = true;
        }
    }
    
    /**
     * Loads the base model from the database and copies it into every per-view model, keeping each
     * view's current date, then sets eventModelInitStatus. Any exception is reported as critical
     * and fires PROP_BPNG_CLIENT_INITIALISATION_FAILED, returning false.
     */
    private class InitEventModelSwingWorker extends SwingWorker<Boolean,Object>{

        private final String rdbPath;
        
        public InitEventModelSwingWorker(String rdbPath) {
            this.rdbPath = rdbPath;
        }
        
        @Override
        protected Boolean doInBackground() throws Exception {    
            try {
                // Get log hierachy from rdb
                log.log(Level.INFO, "TransferAdmin initialises event model, ThreadId: {0}",
                        Thread.currentThread().getId());
                baseEventTableModel.setRDBPath(rdbPath);
                baseEventTableModel.initFromRDB();
                // In total copy all eventmodels => each download has a current episode view.
                Date date;
                for (Iterator<EventTableModel> iter = eventTableModels.values().iterator(); iter.hasNext();) {
                    EventTableModel em = iter.next();
                    // The date is read before copyData so updateList can return the view to it
                    // afterwards.
                    date = em.getCurrentDate();
                    em.copyData(baseEventTableModel);
                    em.updateList(date);
                }
                eventModelInitStatus = true;
                checkTotalInitStatus();

                return true;
            } catch (Exception ex){
                String emsg = bundle.getString("INIT_DATA_OVERVIEW_FAILED");
                log.log(Level.SEVERE, "InitEventModelSwingWorker failed, Bug #5457");
                ErrorHandler.getDefault().handleCritical(emsg);
                propertyChangeSupport.firePropertyChange(
                        TransferAdmin.PROP_BPNG_CLIENT_INITIALISATION_FAILED, null, null);
            }
            return false;
        }
        
        /**
         * SwingWorker runs done on the Swing event thread, so the table change events below reach
         * table listeners there.
         */
        @Override
        protected void done() {
            // fire as the epmodeltable are behind the request rpocessor  
            for (final Iterator<EventTableModel> iter= eventTableModels.values().iterator();iter.hasNext();) {
                final EventTableModel em = iter.next();                           
                //fire the changed after the request processor has been initialised
                // the tablemodel listener will call update visible rows which needs
                // the processor
                em.fireTableChanged(new TableModelEvent(em));
            }
        }
     }
    
    /**
     * Synchronized because the init workers call it from separate background threads; fires
     * PROP_TOTALLY_INITIALISED each time it finds all three flags true.
     */
    private synchronized void checkTotalInitStatus() {
        log.log(Level.INFO, "Init status: event model = {0}, dataChannels = {1}, slave offset list = {2}", 
                new Object[] {eventModelInitStatus, dataChannelsInitStatus, slaveOffsetListInitStatus});
        totalInitStatus = eventModelInitStatus && dataChannelsInitStatus && slaveOffsetListInitStatus;
        if (totalInitStatus) {
            propertyChangeSupport.firePropertyChange(TransferAdmin.PROP_TOTALLY_INITIALISED, null, null);
            log.info("INIT COMPLETE");
        } 
    }
    
    public boolean getInitStatus() {
        return totalInitStatus;
    }
    public boolean getDataChannelsInitStatus() {
        return dataChannelsInitStatus;
    }
    public boolean areFormatsInitialized(){
        return formatsInitialized;
    }
    
    public BpngClient getBpngClient() {
        return bpngClient;
    }

    /**
     * Check is the required license for the given format string is installed.
     * Return true if no license is needed
     * @param requiredLicense the license string for the requested format
     * @return true if no license is required or the license is correctly installed.
     */
    private boolean checkLicense(String requiredLicense) {
        if ((requiredLicense == null) || requiredLicense.isEmpty())
            return true;

        return bpngClient.checkLicense(requiredLicense);
    }
    
    /**
     * Does nothing until the log output handler has been created.
     */
    public void bringDownloadProgressToFront() {
        if (logOutputHandler != null) {
            logOutputHandler.bringToFront(currentDownloadProcessName);
        }
    }
}
