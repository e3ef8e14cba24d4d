/*
 * Reads and writes the XML configuration that assigns a database file to each bus channel, keeping
 * one DBConfig each for CAN, LIN, FlexRay and Ethernet spy (MII) channels. Reading runs as a SAX
 * handler: startElement and characters gather text, endElement collects channel ID, file path and
 * bus type for each DBCConfig block and commits an entry to that bus's controller when the block
 * closes. Closing the root element starts asynchronous database loading and adds placeholder
 * entries for channels that got none. Writing builds a DOM under the same root, with buses and
 * elements gated by the target config version and by the schema parsed in initReading. The
 * current* fields hold parse state shared across the callbacks, so a single parse has to run to
 * completion in callback order.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.interfaces.BusDBConfig;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;
import de.braveto.bpng.client.configmanager.files.DBCANConfigInterface;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.log.global.BusID;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Class to read and write DBCAN configuration files
 *
 */
public class DBConfigFile extends ConfigFileBase implements DBCANConfigInterface {

    private static final Logger LOG = Logger.getLogger(DBConfigFile.class.getName());

    /**
     * Root element name; it is used as the output document's root, and its end tag during parsing
     * triggers loading and filling up of channels.
     */
    private static final String DEFAULT_DBCCONFIG_DOCUMENT_TAG = "tmng:DBCConfiguration";

    // xml tag
    private static final String TAG_DBC_CONFIG_START = "DBCConfig";
    /**
     * Child elements of one DBCConfig block; their values stay pending until the enclosing
     * DBCConfig end tag commits them.
     */
    private static final String TAG_CHANNEL_ID = "channelID";
    private static final String TAG_FILE_PATH = "filePath";
    private static final String TAG_BUS_TYPE = "busType";

    /**
     * One DBConfig per bus type, each built from that bus's channel list; the BusID switches below
     * route every per-bus call to one of these four.
     */
    private final DBConfig<CanDBChannelEntry, CANChannel> canDBConfig;
    private final DBConfig<LinDBChannelEntry, LINChannel> linDBConfig;
    private final DBConfig<FlexRayDBChannelEntry, FlexRayChannel> flexrayDBConfig;
    private final DBConfig<EthernetDBChannelEntry, EthernetSpyChannel> ethernetDBConfig;

    /**
     * Schema for this config type, filled by initReading; writeDBChannelEntry asks it which
     * elements are active before writing.
     */
    private final DBCANSchemaFile schemaFile;

    /**
     * Channel ID of the block being parsed; -1 means no channelID element was seen, and such a
     * block is dropped on commit.
     */
    private int currentChannelId;

    /**
     * Path of the block being parsed, already passed through translateDBPath, so it is either an
     * absolute path or the don't-use string.
     */
    private String currentFilePath;
    /**
     * Bus of the block being parsed. It is not reset at a block start, so a block without a
     * busType element keeps the previous block's bus, which is CAN before any block.
     */
    private BusID currentBusID;

    /**
     * Text collected by characters for the innermost open element; replaced at each start tag so
     * that each end tag sees only its own text.
     */
    private StringBuilder currentTagValue;

    // The following TSL offsets are passed down to the contained db controllers, so we need to remember the values
    // on this level.
    private int tslCanOffset;
    /**
     * Each offset starts at 1 and is pushed into its DBConfig by setTslOffset and again each time
     * getDBController is called.
     */
    private int tslLinOffset;
    private int tslFlexRayOffset;
    private int tslEthernetSpyOffset;

    /**
     * Version of the package this object was built for; it decides how busType is read and which
     * buses fillUpChannels and containsBusDB take into account.
     */
    private final TMVersionNumber configVersion;
    /**
     * Only stored and returned through the variant accessors at the end.
     */
    private ConfigVariant configVariant;

    /**
     * Fires "tslOffset" changes from setTslOffset to registered listeners.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Each channel list becomes the channel list of one DBConfig, and the package supplies the
     * config version, the package ID passed to each builder, and the schema source.
     */
    public DBConfigFile(List<CANChannel> canChannels, List<LINChannel> linChannels, List<FlexRayChannel> flexRayChannels, List<EthernetSpyChannel> ethernetSpyChannels, ConfigPackage configPackage) {
        super(ConfigFileType.CFT_DBC_CONFIG);

        // All four buses start with offset 1, the same value getTslOffset reports.
        tslEthernetSpyOffset = 1;
        tslFlexRayOffset = 1;
        tslLinOffset = 1;
        tslCanOffset = 1;

        // Parse state starts as if a block had just been opened: empty text, CAN bus, no path and
        // channel ID -1.
        currentTagValue = new StringBuilder();
        currentBusID = BusID.CAN;
        currentFilePath = "";
        currentChannelId = -1;

        // Must be set before the four DBConfig lines below, because each builder receives
        // this.configVersion.
        configVersion = configPackage.getConfigVersion();

        this.canDBConfig = new DBConfig<>(DBConfigBuilder.createForCAN(canChannels, configPackage.getPackageId(), this.configVersion));
        this.linDBConfig = new DBConfig<>(DBConfigBuilder.createForLIN(linChannels, configPackage.getPackageId(), this.configVersion));
        this.flexrayDBConfig = new DBConfig<>(DBConfigBuilder.createForFlexRay(flexRayChannels, configPackage.getPackageId(), this.configVersion));
        this.ethernetDBConfig = new DBConfig<>(DBConfigBuilder.createForEthernetSpy(ethernetSpyChannels, configPackage.getPackageId(), this.configVersion));
        this.schemaFile = new DBCANSchemaFile(configPackage);
    }

    /**
     * Typed accessor that skips the BusID switch; unlike getDBController it does not push the
     * stored TSL offset first.
     */
    public BusDBController<CanDBChannelEntry> getCanDBController() {
        return canDBConfig.getDBController();
    }

    public BusDBController<LinDBChannelEntry> getLinDBController() {
        return linDBConfig.getDBController();
    }

    public BusDBController<FlexRayDBChannelEntry> getFlexRayDBController() {
        return flexrayDBConfig.getDBController();
    }

    public BusDBController<EthernetDBChannelEntry> getEthernetSpyDBController() {
        return ethernetDBConfig.getDBController();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // A new DBCConfig block clears the channel ID and path of the previous block, so stale
        // values cannot leak into it; the bus type is deliberately left alone here.
        if (qName.equals(TAG_DBC_CONFIG_START)) {
            this.currentChannelId = -1;
            this.currentFilePath = "";
        }

        // Every start tag, including nested ones, begins a fresh buffer, so whitespace between
        // elements never reaches a value.
        this.currentTagValue = new StringBuilder();
    }

    @Override
    public void characters(char[] chars, int start, int length) throws SAXException {
        // SAX may deliver one element's text in several chunks, so they are appended rather than
        // assigned.
        this.currentTagValue.append(chars, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        switch (qName) {
            case TAG_CHANNEL_ID:
                // Non-numeric text makes Integer.parseInt throw NumberFormatException, which
                // aborts the parse.
                this.currentChannelId = Integer.parseInt(this.currentTagValue.toString());
                break;

            case TAG_FILE_PATH:
                // Relative or empty paths become the don't-use string here, which
                // setupChannelEntry later turns into a FAILURE_NOT_FOUND entry.
                this.currentFilePath = this.translateDBPath(this.currentTagValue.toString());
                break;

            case TAG_BUS_TYPE:
                // Files older than 8.5.0 only hold CAN entries, so the busType text is ignored and
                // CAN is forced.
                if (this.configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)) {
                    this.currentBusID = BusID.convert(this.currentTagValue.toString());
                } else {
                    this.currentBusID = BusID.CAN;
                }
                break;

            // End of one block: the collected values are turned into an entry for the bus chosen
            // by currentBusID and stored in that bus's controller.
            case TAG_DBC_CONFIG_START:
                // A block without a channelID element leaves the ID at -1 and is skipped, so no
                // entry is created for it.
                if (this.currentChannelId != -1) {
                    switch (this.currentBusID) {
                        case CAN:
                            CanDBChannelEntry dbEntryCAN = new CanDBChannelEntry(this.currentChannelId, configVersion);
                            this.setupChannelEntry(dbEntryCAN);
                            this.canDBConfig.getDBController().setDBChannelEntry(dbEntryCAN);
                            break;
                        case LIN:
                            LinDBChannelEntry dbEntryLIN = new LinDBChannelEntry(this.currentChannelId, this.configVersion);
                            this.setupChannelEntry(dbEntryLIN);
                            this.linDBConfig.getDBController().setDBChannelEntry(dbEntryLIN);
                            break;
                        case FLEX_RAY:
                            FlexRayDBChannelEntry dbEntryFR = new FlexRayDBChannelEntry(this.currentChannelId, this.configVersion);
                            this.setupChannelEntry(dbEntryFR);
                            this.flexrayDBConfig.getDBController().setDBChannelEntry(dbEntryFR);
                            break;
                        case MII:
                            EthernetDBChannelEntry dbEntryMII = new EthernetDBChannelEntry(this.currentChannelId, this.configVersion);
                            this.setupChannelEntry(dbEntryMII);
                            this.ethernetDBConfig.getDBController().setDBChannelEntry(dbEntryMII);
                            break;
                        // Bus IDs other than the four handled ones produce no entry.
                        default:
                            break;
                    }
                }
                break;
            // The root end tag arrives after every block has been committed, so each controller
            // already holds all entries read from the file.
            case DEFAULT_DBCCONFIG_DOCUMENT_TAG:
                // here all entries are read and we can load the database
                this.canDBConfig.getDBController().loadAllDatabaseAsync();
                this.flexrayDBConfig.getDBController().loadAllDatabaseAsync();
                this.linDBConfig.getDBController().loadAllDatabaseAsync();
                this.ethernetDBConfig.getDBController().loadAllDatabaseAsync();
                // Runs after the loads have started, so the placeholder entries it adds, which
                // have an empty path, are not part of those loads.
                this.fillUpChannels();
                break;
            default:
                break;
        }
    }

    /**
     * Only the per-bus form setTslOffset(int, BusID) stores offsets; this form always throws.
     */
    @Override
    public void setTslOffset(int offset) {
        throw new UnsupportedOperationException("Not supported.");
    }

    /**
     * Example: a path of "/opt/db/a.dbc" is stored as is, while the don't-use string becomes an
     * empty path with state FAILURE_NOT_FOUND, matching the placeholders created in
     * fillUpChannels.
     */
    private void setupChannelEntry(DBChannelEntryBase entry) {
        if (this.currentFilePath.equals(DBChannelEntryBase.getDontUseDBString())) {
            entry.setDBPath("");
            entry.setState(BusDBChannelEntry.LoadingState.FAILURE_NOT_FOUND);
        } else {
            entry.setDBPath(this.currentFilePath);
        }
    }

    /**
     * Fixed answers for this config type: node index 0 and TSL offset 1, whatever offsets were set
     * per bus.
     */
    @Override
    public int getNodeIndex() {
        return 0;
    }

    @Override
    public int getTslOffset() {
        return 1;
    }

    /**
     * Stores the offset for one bus, forwards it to that bus's DBConfig, and reports old and new
     * value to listeners.
     */
    @Override
    public void setTslOffset(int offset, BusID type) {
        int oldValue;

        switch (type) {
            case CAN:
                oldValue = this.tslCanOffset;
                this.tslCanOffset = offset;
                this.canDBConfig.setTslOffset(offset);
                break;
            case LIN:
                oldValue = this.tslLinOffset;
                this.tslLinOffset = offset;
                this.linDBConfig.setTslOffset(offset);
                break;
            case FLEX_RAY:
                oldValue = this.tslFlexRayOffset;
                this.tslFlexRayOffset = offset;
                this.flexrayDBConfig.setTslOffset(offset);
                break;
            case MII:
                oldValue = this.tslEthernetSpyOffset;
                this.tslEthernetSpyOffset = offset;
                this.ethernetDBConfig.setTslOffset(offset);
                break;
            // An unhandled bus type changes nothing and fires no event.
            default:
                return;
        }
        // PropertyChangeSupport fires no event when the old and new values are equal, so setting
        // the same offset twice notifies only once.
        this.pcs.firePropertyChange("tslOffset", oldValue, offset);
    }

    /**
     * Listeners receive the "tslOffset" events fired by setTslOffset.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (this.pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    /**
     * Builds the root element for the target package, then appends one block per entry according
     * to this object's schema and the requested version.
     */
    @Override
    protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage targetPackage) throws ParserConfigurationException {
        Document doc = createDocument();
        Element rootElement = createDOMTree(DEFAULT_DBCCONFIG_DOCUMENT_TAG, doc, targetPackage);
        this.convertToXmlElement(doc, rootElement, this.schemaFile, configVersion);
        return doc;
    }

    /**
     * Delegates to the DBConfig of the given bus; bus types outside the four handled ones throw
     * UnsupportedOperationException.
     */
    @Override
    public BusDBChannelEntry getDBChannelEntry(int channelIndex, BusID type) {
        switch (type) {
            case CAN:
                return this.canDBConfig.getDBChannelEntry(channelIndex);
            case LIN:
                return this.linDBConfig.getDBChannelEntry(channelIndex);
            case FLEX_RAY:
                return this.flexrayDBConfig.getDBChannelEntry(channelIndex);
            case MII:
                return this.ethernetDBConfig.getDBChannelEntry(channelIndex);
            default:
                throw new UnsupportedOperationException("Bustype not supported yet");
        }
    }

    /**
     * Same routing as getDBChannelEntry, returning the entries held for every channel of that bus.
     */
    @Override
    public Collection<? extends DBChannelEntryBase> getDBChannelList(BusID type) {
        switch (type) {
            case CAN:
                return this.canDBConfig.getDBChannelList();
            case LIN:
                return this.linDBConfig.getDBChannelList();
            case FLEX_RAY:
                return this.flexrayDBConfig.getDBChannelList();
            case MII:
                return this.ethernetDBConfig.getDBChannelList();
            default:
                throw new UnsupportedOperationException("Bustype not supported yet");
        }
    }

    //<editor-fold defaultstate="collapsed" desc="XML Output Methods">
    private void convertToXmlElement(Document doc, Element rootElement, DBCANSchemaFile writingConfigSchema, TMVersionNumber targetVersion) {
        // CAN entries are written for every target version, and they always come first in the
        // output.
        for (CanDBChannelEntry entry : this.canDBConfig.getDBChannelList()) {
            this.writeDBChannelEntry(doc, rootElement, writingConfigSchema, entry, BusID.CAN);
        }
        // Example: a target of 8.5.0 writes CAN, LIN and FlexRay blocks but no Ethernet blocks,
        // since those need 9.0.0 or higher.
        if (targetVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)) {
            for (LinDBChannelEntry entry : this.linDBConfig.getDBChannelList()) {
                this.writeDBChannelEntry(doc, rootElement, writingConfigSchema, entry, BusID.LIN);
            }
            for (FlexRayDBChannelEntry entry : this.flexrayDBConfig.getDBChannelList()) {
                this.writeDBChannelEntry(doc, rootElement, writingConfigSchema, entry, BusID.FLEX_RAY);
            }
        }
        if (targetVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            for (EthernetDBChannelEntry entry : this.ethernetDBConfig.getDBChannelList()) {
                this.writeDBChannelEntry(doc, rootElement, writingConfigSchema, entry, BusID.MII);
            }
        }
    }

    /**
     * Writes one DBCConfig block, with busType, channelID and filePath in that order, for a single
     * entry.
     */
    private void writeDBChannelEntry(Document doc, Element rootElement, DBCANSchemaFile writingConfigSchema, DBChannelEntryBase entry, BusID instance) {
        // If the schema lacks either the channelID or the filePath element, no block is written
        // for the entry at all.
        if (writingConfigSchema.isChannelIDActive() && writingConfigSchema.isFilePathActive()) {
            String dbcElementText = TAG_DBC_CONFIG_START;
            Element dbcElement = doc.createElement(dbcElementText);

            // busType is written only if the schema has it; when reading such a file, blocks
            // without busType keep whatever bus the previous block had.
            if (writingConfigSchema.isBusTypeActive()) {
                Element busTypeElement = doc.createElement(TAG_BUS_TYPE);
                Text busTypeElementText = doc.createTextNode(instance.xmlValue());
                busTypeElement.appendChild(busTypeElementText);
                dbcElement.appendChild(busTypeElement);
            }

            Element channelIDElement = doc.createElement(TAG_CHANNEL_ID);
            Text channelIDElementText = doc.createTextNode(Integer.toString(entry.getChannelIndex()));
            channelIDElement.appendChild(channelIDElementText);
            dbcElement.appendChild(channelIDElement);

            Element filePathElement = doc.createElement(TAG_FILE_PATH);
            // An entry without a database file is written as "no database"; read back, that text
            // is not an absolute path, so translateDBPath maps it to the don't-use string and the
            // entry becomes FAILURE_NOT_FOUND.
            String path = (entry.getDBFile() == null) ? "no database"
                    : entry.getDBPath();
            Text filePathElementText = doc.createTextNode(path);
            filePathElement.appendChild(filePathElementText);
            dbcElement.appendChild(filePathElement);

            // Blocks are appended in call order, so the output keeps the bus order chosen in
            // convertToXmlElement.
            rootElement.appendChild(dbcElement);
        }
    }

    /**
     * Parses the XSD for this config type and the package's version into schemaFile, which
     * writeDBChannelEntry later checks for active elements.
     */
    public void initReading(ConfigPackage configPackage, ConfigReaderInfo readerInfo) throws IOException {
        LOG.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, SrcPath:{1}", new Object[]{configPackage.getConfigVersion().toString(), this.getConfigFileXMLName(configPackage)});
        this.schemaFile.parse(configPackage.getXSDFileAsStream(this.configType), configPackage.getConfigVersion(), configPackage.getXSDName(this.configType), configPackage.getGlobalSchemas());
        LOG.log(Level.INFO, "readConfigFile(), OK");
    }

    //</editor-fold>

    @Override
    public BusDBController<? extends DBChannelEntryBase> getDBController(BusID type) {
        // Each call first pushes the stored TSL offset of the bus into its DBConfig, so the
        // returned controller reflects the latest setTslOffset value.
        switch (type) {
            case CAN:
                this.canDBConfig.setTslOffset(this.tslCanOffset);
                return this.canDBConfig.getDBController();
            case LIN:
                this.linDBConfig.setTslOffset(this.tslLinOffset);
                return this.linDBConfig.getDBController();
            case FLEX_RAY:
                this.flexrayDBConfig.setTslOffset(this.tslFlexRayOffset);
                return this.flexrayDBConfig.getDBController();
            case MII:
                this.ethernetDBConfig.setTslOffset(this.tslEthernetSpyOffset);
                return this.ethernetDBConfig.getDBController();
            default:
                throw new UnsupportedOperationException("Bustype not supported yet");
        }
    }

    @Override
    public DBCANSchemaFile getSchemaFile() {
        return this.schemaFile;
    }

    /**
     * Counts configured CAN channels, not CAN entries read from the file.
     */
    public int getNumCANChannels() {
        return this.canDBConfig.getChannelList().size();
    }

    /**
     * Adds a placeholder entry, with an empty path and state FAILURE_NOT_FOUND, for each
     * configured channel that got no entry while reading, so every channel can be looked up
     * afterwards.
     */
    private void fillUpChannels() {
        for (CANChannel canChannel : this.canDBConfig.getChannelList()) {

            // Channels that already have an entry from the file are kept unchanged.
            if (this.canDBConfig.getDBChannelEntry(canChannel.getChannelID()) == null) {
                CanDBChannelEntry entry = new CanDBChannelEntry(canChannel.getChannelID(), this.configVersion);
                entry.setDBPath("");
                entry.setState(BusDBChannelEntry.LoadingState.FAILURE_NOT_FOUND);
                this.canDBConfig.getDBController().setDBChannelEntry(entry);
            }
        }
        // LIN and FlexRay channels are filled only for 8.5.0 or higher, matching the versions in
        // which convertToXmlElement writes them.
        if (this.configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)) {
            for (LINChannel linChannel : this.linDBConfig.getChannelList()) {
                if (this.linDBConfig.getDBChannelEntry(linChannel.getChannelID()) == null) {
                    LinDBChannelEntry entry = new LinDBChannelEntry(linChannel.getChannelID(), this.configVersion);
                    entry.setDBPath("");
                    entry.setState(BusDBChannelEntry.LoadingState.FAILURE_NOT_FOUND);
                    this.linDBConfig.getDBController().setDBChannelEntry(entry);
                }
            }
            for (FlexRayChannel flexRayChannel : this.flexrayDBConfig.getChannelList()) {
                if (this.flexrayDBConfig.getDBChannelEntry(flexRayChannel.getChannelID()) == null) {
                    FlexRayDBChannelEntry entry = new FlexRayDBChannelEntry(flexRayChannel.getChannelID(), this.configVersion);
                    entry.setDBPath("");
                    entry.setState(BusDBChannelEntry.LoadingState.FAILURE_NOT_FOUND);
                    this.flexrayDBConfig.getDBController().setDBChannelEntry(entry);
                }
            }
        }
        // Ethernet spy channels are filled only for 9.0.0 or higher, matching the writer's version
        // gate.
        if (this.configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            for (EthernetSpyChannel spyChannel : this.ethernetDBConfig.getChannelList()) {
                if (this.ethernetDBConfig.getDBChannelEntry(spyChannel.getChannelID()) == null) {
                    EthernetDBChannelEntry entry = new EthernetDBChannelEntry(spyChannel.getChannelID(), this.configVersion);
                    entry.setDBPath("");
                    entry.setState(BusDBChannelEntry.LoadingState.FAILURE_NOT_FOUND);
                    this.ethernetDBConfig.getDBController().setDBChannelEntry(entry);
                }
            }
        }
    }

    /**
     * Sets the new path on the existing entry of the channel and asks that bus's controller to
     * load it; the entry is returned right away while loading continues in the background.
     */
    @Override
    public BusDBChannelEntry loadDatabaseAsync(int channelIndex, String databasePath, BusID type) {
        switch (type) {
            case CAN:
                // The channel must already have an entry, otherwise calling setDBPath on the
                // lookup result throws a NullPointerException; after reading, fillUpChannels
                // supplies one for each configured channel of the buses it handles.
                CanDBChannelEntry canDatabaseEntry = this.canDBConfig.getDBChannelEntry(channelIndex);
                canDatabaseEntry.setDBPath(databasePath);
                this.canDBConfig.getDBController().loadDatabaseAsync(canDatabaseEntry);
                return canDatabaseEntry;
            case FLEX_RAY:
                FlexRayDBChannelEntry flexRayDatabaseEntry = this.flexrayDBConfig.getDBChannelEntry(channelIndex);
                flexRayDatabaseEntry.setDBPath(databasePath);
                this.flexrayDBConfig.getDBController().loadDatabaseAsync(flexRayDatabaseEntry);
                return flexRayDatabaseEntry;
            case LIN:
                LinDBChannelEntry linDatabaseEntry = this.linDBConfig.getDBChannelEntry(channelIndex);
                linDatabaseEntry.setDBPath(databasePath);
                this.linDBConfig.getDBController().loadDatabaseAsync(linDatabaseEntry);
                return linDatabaseEntry;
            case MII:
                EthernetDBChannelEntry ethernetDataBaseEntry = this.ethernetDBConfig.getDBChannelEntry(channelIndex);
                ethernetDataBaseEntry.setDBPath(databasePath);
                this.ethernetDBConfig.getDBController().loadDatabaseAsync(ethernetDataBaseEntry);
                return ethernetDataBaseEntry;
            default:
                throw new UnsupportedOperationException("Bustype not supported yet");
        }
    }

    /**
     * Returns the configured channels of the bus, the same list fillUpChannels iterates over.
     */
    @Override
    public List<? extends Channel> getChannelList(BusID type) {
        switch (type) {
            case CAN:
                return this.canDBConfig.getChannelList();
            case FLEX_RAY:
                return this.flexrayDBConfig.getChannelList();
            case LIN:
                return this.linDBConfig.getChannelList();
            case MII:
                return this.ethernetDBConfig.getChannelList();
            default:
                throw new UnsupportedOperationException("Bustype not supported yet");
        }
    }

    /**
     * Each bus keeps its own history key, supplied by its DBConfig.
     */
    @Override
    public String getPathHistoryKey(BusID type) {
        switch (type) {
            case CAN:
                return this.canDBConfig.getPathHistoryKey();
            case FLEX_RAY:
                return this.flexrayDBConfig.getPathHistoryKey();
            case LIN:
                return this.linDBConfig.getPathHistoryKey();
            case MII:
                return this.ethernetDBConfig.getPathHistoryKey();
            default:
                throw new UnsupportedOperationException("Bustype not supported yet");
        }
    }

    /**
     * A bus counts only if it has configured channels and the config version supports it; example:
     * a 9.0.0 config with Ethernet spy channels yields true for MII, while an 8.5.0 config yields
     * false.
     */
    @Override
    public boolean containsBusDB(BusID type) {
        switch (type) {
            case CAN:
                return !this.canDBConfig.getChannelList().isEmpty();
            case FLEX_RAY:
                return !this.flexrayDBConfig.getChannelList().isEmpty() && this.configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0);
            case LIN:
                return !this.linDBConfig.getChannelList().isEmpty() && this.configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0);
            case MII:
                return !this.ethernetDBConfig.getChannelList().isEmpty() && this.configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0);
            default:
                return false;
        }
    }

    /**
     * Gives direct access to the DBConfig of one bus; bus types outside the four handled ones
     * throw.
     */
    @Override
    public BusDBConfig getBusDBConfig(BusID type) {
        switch (type) {
            case CAN:
                return this.canDBConfig;
            case FLEX_RAY:
                return this.flexrayDBConfig;
            case LIN:
                return this.linDBConfig;
            case MII:
                return this.ethernetDBConfig;
            default:
                throw new UnsupportedOperationException("Bustype not supported yet");
        }
    }

    /**
     * This config type has no channel mapping: the ID is always -1, mapping is never active, and
     * the setters ignore their input.
     */
    @Override
    public int getMappingChannelID() {
        return -1;
    }

    @Override
    public void setMappingChannelID(int id) {
        // not used here
    }

    @Override
    public boolean isMappingActive() {
        return false;
    }

    @Override
    public void setMappingActive(boolean active, boolean firePC) {
        // not used here
    }

    @Override
    public String getMappingString() {
        return "";
    }

    /**
     * Check if path is an absolute path (drive letter, UNC or unix style)
     *
     * @param path DB path
     * @return the path if valid, otherwise the don't-use-database string
     */
    private String translateDBPath(String path) {
        // Accepted forms: "C:\db\a.dbc", "C:/db/a.dbc", "\\server\share\a.dbc" and "/opt/a.dbc";
        // "db/a.dbc", "C:\" and "" fail because each pattern needs at least one character after
        // its prefix.
        if (path.matches("[a-zA-Z]:\\\\.+") || path.matches("[a-zA-Z]:/.+") || path.matches("\\\\\\\\.+") || path.matches("/.+")) {
            return path;
        } else {
            return DBChannelEntryBase.getDontUseDBString();
        }
    }

    /**
     * Variant is only stored here and returned by getConfigVariant; nothing else in this class
     * reads it.
     */
    @Override
    public void setConfigVariant(ConfigVariant variant) {
        this.configVariant = variant;
    }

    @Override
    public ConfigVariant getConfigVariant() {
        return this.configVariant;
    }

    /**
     * Always the default location from the base class; the setter below ignores its argument.
     */
    @Override
    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    @Override
    public void setSchemaLocation(String schemaLocation) {
        // not used here
    }
}
