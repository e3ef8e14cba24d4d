/*
 * Reads and writes a package's camera configuration XML. initReading clears earlier results,
 * parses the matching XSD into the schema file, and takes from it the channel count and the
 * default values, then makes sure one general-properties object exists. The SAX callbacks then
 * build one CameraProperties per Camera element and fill that shared general object from the
 * Common children. createOutputDocument turns the general object and then each camera back into
 * DOM elements, writing only the elements that the schema marks active. The same camera list backs
 * the position and channel lookups, the channel views and the lazily built VideoServer.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraCommon;
import de.braveto.bpng.client.log.global.EthernetInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;

import java.io.IOException;
import java.util.ArrayList;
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
 * Access to the config-<no>.xml file in the configuration package for cameras
 *
 */
public class CameraConfigFile extends ConfigFileBase implements VideoServerProvider, CameraChannelProvider {

    public static final ConfigFileType CONFIG_FILE_TYPE = ConfigFileType.CFT_CAMERA;
    private static final Logger log = Logger.getLogger("config.logcamera.CameraConfigFile");
    private static final String DEFAULT_CAMERA_DOCUMENT_TAG = "tmng:CameraConfiguration";
    public static final String TAG_CAMERA_START = "Camera";
    public static final String TAG_CHANNEL_ID = "channelID";
    public static final String TAG_NAME = "name";
    public static final String TAG_IP = "ip";
    public static final String TAG_HOST_IP = "hostIp";
    public static final String TAG_HOST_MASK = "hostMask";
    public static final String TAG_ACTIVE = "active";
    public static final String TAG_ADMIN_PASS = "adminPassword";
    public static final String TAG_CONTAINER_ID = "containerID";
    public static final String TAG_CAMERA_COMMON_START = "Common";
    public static final String TAG_VIDEO_LEN = "videoLength";
    public static final String TAG_TIME_REFRESH = "timeRefresh";
    public static final String TAG_VIDEO_MARKER_ONLY = "videoMarkerOnly";
    public static final String TAG_VIDEO_CHANNEL = "videoChannel";
    public static final String TAG_DEVICE = "device";
    /**
     * Text of the element being parsed: replaced at every start tag and extended by characters, so
     * it holds the leaf element's text when endElement reads it.
     */
    private StringBuilder currentTagValue = new StringBuilder();
    /**
     * Cameras in document order, appended when a Camera element closes; cleared by resetParam but
     * never replaced.
     */
    private final List<CameraProperties> configPropList;
    /**
     * Camera being filled between a Camera start and end tag; it is null until the first Camera
     * start, so a camera field tag before it raises the NullPointerException that endElement logs.
     */
    private CameraProperties currentCameraProp;
    /**
     * One object for the whole file, shared by every Common element; the videoLength, timeRefresh
     * and videoMarkerOnly tags write into it.
     */
    private CameraGeneralProperties currentCameraGeneralProp;
    private CameraDefaultConfig cameraDefaultConfig = null;
    private CameraGeneralDefaultConfig cameraGeneralDefaultConfig = null;
    /**
     * Zero means the schema does not give a channel count, and getNumCameraChannels then falls
     * back to the list size.
     */
    private int numCameraChannelsFromSchema = 0;
    private final CameraSchemaFile schemaFile;
    /**
     * Built on the first getVideoServer call and cached afterwards; resetParam and initReading do
     * not clear it.
     */
    private VideoServer videoServer;
    private final ConfigVariant configVariant;

    /**
     * The package itself serves as the config variant, and the schema file is created for that
     * variant before any reading.
     */
    public CameraConfigFile(ConfigPackage configPackage) {
        super(CONFIG_FILE_TYPE);
        this.numCameraChannelsFromSchema = 0;
        this.configPropList = new ArrayList<CameraProperties>();
        this.configVariant = configPackage;
        schemaFile = new CameraSchemaFile(configVariant);
    }

    /**
     * Dropping the general object lets the next createCameraGeneralProperty build a new one from
     * the current defaults; channel count, defaults and the cached VideoServer are left untouched.
     */
    public void resetParam() {
        if (configPropList != null) {
            configPropList.clear();
        }
        currentCameraGeneralProp = null;
    }

    /**
     * A count from the schema wins over the number of parsed cameras: schema 4 with 2 cameras
     * gives 4, while no schema count (0) with 2 cameras gives 2.
     */
    public int getNumCameraChannels() {
        if (numCameraChannelsFromSchema != 0) {
            return numCameraChannelsFromSchema;
        }
        return configPropList.size();
    }

    @Override
    public void startElement(String uri, String localName,
            String qName, Attributes attributes) throws SAXException {

        // Each Camera element starts a new object, given the defaults read in initReading and this
        // file; it reaches the list only at the matching end tag.
        if (qName.equals(TAG_CAMERA_START)) {
            currentCameraProp = new CameraProperties(cameraDefaultConfig,
                    this,
                    configVariant);
        } else {
            // Common only creates the general object if none exists; after initReading one already
            // does, so parsed values overwrite the schema defaults on that same object.
            if (qName.equals(TAG_CAMERA_COMMON_START)) {
                createCameraGeneralProperty();
            }
        }

        // A fresh buffer at each start tag keeps a child's text from being added to the text of
        // the element before it.
        currentTagValue = new StringBuilder();
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        // SAX may deliver one element's text in several chunks, so they are appended rather than
        // assigned.
        currentTagValue.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName,
            String qName) throws SAXException {
        // The closing tag's name selects the target: Camera commits the current camera, camera
        // field tags set it, and the three general tags set the shared general object. Text is
        // used untrimmed, so " 5 " fails Integer.parseInt; Boolean.parseBoolean never throws and
        // yields false for anything but "true", ignoring case.
        try {
            if (qName.equals(TAG_CAMERA_START)) {
                configPropList.add(currentCameraProp);
            } else if (qName.equals(TAG_NAME)) {
                currentCameraProp.setName(currentTagValue.toString());
            } else if (qName.equals(TAG_ACTIVE)) {
                currentCameraProp.setActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_CHANNEL_ID)) {
                currentCameraProp.setChannelID(Integer.parseInt(currentTagValue.toString()));
            } else if (qName.equals(TAG_IP)) {
                currentCameraProp.setTargetIP(currentTagValue.toString());
            } else if (qName.equals(TAG_HOST_IP)) {
                currentCameraProp.setLoggerIP(currentTagValue.toString());
            } else if (qName.equals(TAG_HOST_MASK)) {
                currentCameraProp.setSubnetMask(currentTagValue.toString());
            } else if (qName.equals(TAG_ADMIN_PASS)) {
                currentCameraProp.setEncryptedAdminPass(currentTagValue.toString());
            } else if (qName.equals(TAG_CONTAINER_ID)) {
                currentCameraProp.setContainerID(Long.parseLong(currentTagValue.toString()));
            } else if (qName.equals(TAG_VIDEO_LEN)) {
                currentCameraGeneralProp.setVideoLength(Integer.parseInt(currentTagValue.toString()));
            } else if (qName.equals(TAG_TIME_REFRESH)) {
                currentCameraGeneralProp.setTimeRefresh(Integer.parseInt(currentTagValue.toString()));
            } else if (qName.equals(TAG_VIDEO_MARKER_ONLY)) {
                currentCameraGeneralProp.setVideoMarkerOnly(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_VIDEO_CHANNEL)) {
                currentCameraProp.setVideoChannel(currentTagValue.toString());
            } else if (qName.equals(TAG_DEVICE)) {
                currentCameraProp.setEthernetInterface(EthernetInterface.findFromXmlName(currentTagValue.toString()));
            } else {
                // Any other end tag, including the root and Common, only logs the collected text
                // at FINE level.
                log.log(Level.FINE, String.format("Unhandled tag: %s", currentTagValue));
            }
        } catch (NumberFormatException e) {
            // A bad number is logged with its tag and text and parsing goes on; the field keeps
            // whatever value it had before.
            log.log(Level.WARNING, "NumberFormatException: {0}={1}", new Object[]{qName, currentTagValue});
        } catch (NullPointerException e) {
            log.log(Level.WARNING, "NullPointerException: {0}={1}", new Object[]{qName, currentTagValue});
        }
    }

    /**
     * Create a DOM tree based on a Camera property
     *
     * @param property the CameraProperties to convert into DOM tree
     * @param doc      the Document where the DOM tree will be created
     * @return Element newly created DOM tree element representing the Camera
     * property
     */
    private Element convertPropToXmlElement(final CameraProperties property,
            final Document doc, final CameraSchemaFile writingConfigSchema) {
        // Children are appended in a fixed order, channelID, active, name, device, ip,
        // videoChannel, hostIp, hostMask, adminPassword, containerID, whatever their order when
        // read, and each only if the writing schema marks it active.
        String rootCameraElementText = TAG_CAMERA_START;
        Element rootCameraElement = doc.createElement(rootCameraElementText);

        // write the channel ID only if the schema supports it
        if (writingConfigSchema.isChannelIdActive()) {
            Element indexElement = doc.createElement(TAG_CHANNEL_ID);
            Text indexText = doc.createTextNode(Integer.toString(property.getChannelID()));
            indexElement.appendChild(indexText);
            rootCameraElement.appendChild(indexElement);
        }
        if (writingConfigSchema.isActiveActive()) {
            Element isActiveElement = doc.createElement(TAG_ACTIVE);
            Text isActiveText = doc.createTextNode(Boolean.toString(property.isActive()));
            isActiveElement.appendChild(isActiveText);
            rootCameraElement.appendChild(isActiveElement);
        }

        if (writingConfigSchema.isNameActive()) {
            Element nameElement = doc.createElement(TAG_NAME);
            Text nameText = doc.createTextNode(property.getName());
            nameElement.appendChild(nameText);
            rootCameraElement.appendChild(nameElement);
        }
        if (writingConfigSchema.isDeviceActive()) {
            Element deviceElement = doc.createElement(TAG_DEVICE);
            // Nothing here catches a null interface, so a camera without one throws while writing
            // whenever the schema marks device active.
            Text deviceText = doc.createTextNode(property.getEthernetInterface().getXmlName());
            deviceElement.appendChild(deviceText);
            rootCameraElement.appendChild(deviceElement);
        }
        if (writingConfigSchema.isIpActive()) {
            Element ipElement = doc.createElement(TAG_IP);
            Text ipText = doc.createTextNode(property.getTargetIP());
            ipElement.appendChild(ipText);
            rootCameraElement.appendChild(ipElement);
        }
        if (writingConfigSchema.isVideoChannelActive()) {
            // Same element-plus-text-node steps as the other fields, done through
            // createTextElement.
            Element videoChannelElement =
                    createTextElement(doc, TAG_VIDEO_CHANNEL, property.getVideoChannel());
            rootCameraElement.appendChild(videoChannelElement);
        }
        if (writingConfigSchema.isHostIpActive()) {
            Element ipElement = doc.createElement(TAG_HOST_IP);
            Text ipText = doc.createTextNode(property.getLoggerIP());
            ipElement.appendChild(ipText);
            rootCameraElement.appendChild(ipElement);
        }
        if (writingConfigSchema.isHostMaskActive()) {
            Element hostElement = doc.createElement(TAG_HOST_MASK);
            Text hostText = doc.createTextNode(property.getSubnetMask());
            hostElement.appendChild(hostText);
            rootCameraElement.appendChild(hostElement);
        }
        if (writingConfigSchema.isAdminPasswordActive()) {
            Element adminPassElement = doc.createElement(TAG_ADMIN_PASS);
            Text adminPassText = doc.createTextNode(property.getEncryptedAdminPass());
            adminPassElement.appendChild(adminPassText);
            rootCameraElement.appendChild(adminPassElement);
        }
        if (writingConfigSchema.isContainerIDActive()) {
            Element conatinerIDElement = doc.createElement(TAG_CONTAINER_ID);
            Text conatinerIDText = doc.createTextNode(Long.toString(property.getContainerID()));
            conatinerIDElement.appendChild(conatinerIDText);
            rootCameraElement.appendChild(conatinerIDElement);
        }
        return rootCameraElement;
    }

    /**
     * Create a DOM tree based on a Camera general property
     *
     * @param property the CameraGeneralProperties to convert into DOM tree
     * @param doc      the Document where the DOM tree will be created
     * @return Element newly created DOM tree element representing the Camera
     * general property
     */
    private Element convertPropToXmlElement(final CameraGeneralProperties property,
            final Document doc, final CameraSchemaFile writingConfigSchema) {
        // The general element is written as videoMarkerOnly, videoLength, timeRefresh, again each
        // only when active in the schema.
        String rootCameraGeneralElementText = TAG_CAMERA_COMMON_START;
        Element rootCameraGeneralElement = doc.createElement(rootCameraGeneralElementText);

        if (writingConfigSchema.isVideoMarkerOnlyActive()) {
            Element viderMarkerOnlyElement = doc.createElement(TAG_VIDEO_MARKER_ONLY);
            Text videoMarkerOnlyText = doc.createTextNode(Boolean.toString(property.isVideoMarkerOnly()));
            viderMarkerOnlyElement.appendChild(videoMarkerOnlyText);
            rootCameraGeneralElement.appendChild(viderMarkerOnlyElement);
        }
        if (writingConfigSchema.isVideoLengthActive()) {
            Element videoLenElement = doc.createElement(TAG_VIDEO_LEN);
            Text videoLenText = doc.createTextNode(Integer.toString(property.getVideoLength()));
            videoLenElement.appendChild(videoLenText);
            rootCameraGeneralElement.appendChild(videoLenElement);
        }
        if (writingConfigSchema.isTimeRefreshActive()) {
            Element timeRefreshElement = doc.createElement(TAG_TIME_REFRESH);
            Text timeRefreshText = doc.createTextNode(Integer.toString(property.getTimeRefresh()));
            timeRefreshElement.appendChild(timeRefreshText);
            rootCameraGeneralElement.appendChild(timeRefreshElement);
        }
        return rootCameraGeneralElement;
    }

    @Override
    protected Document createOutputDocument(
            TMVersionNumber configVersion, ConfigPackage targetPackage) throws ParserConfigurationException {
        // Output follows the schema parsed for the package that was read, not one taken from
        // targetPackage.
        SchemaFileBase configSchema = getSchemaFile();

        Document doc = createDocument();

        Element rootElement = createDOMTree(DEFAULT_CAMERA_DOCUMENT_TAG, doc, targetPackage);
        String licenseFeature;
        // The root's license attribute depends on the output version: 4.0.0 or higher writes
        // "bP2Camera", and any older version writes "camera".
        if (configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_4_0_0)) {
            licenseFeature = "bP2Camera";
        } else {
            licenseFeature = "camera";
        }
        rootElement.setAttribute("tmng:licenseFeature", licenseFeature);

        // The general element is written before all cameras. It needs the general object that
        // initReading creates; after resetParam alone it is null.
        Element propCamerGeneralElement = convertPropToXmlElement(
                this.currentCameraGeneralProp, doc, (CameraSchemaFile) configSchema);
        rootElement.appendChild(propCamerGeneralElement);

        // Cameras are written in list order, which is the order they were read in.
        for (int pos = 0; pos < configPropList.size(); pos++) {
            CameraProperties prop = configPropList.get(pos);
            Element propCameraElement = convertPropToXmlElement(prop, doc, (CameraSchemaFile) configSchema);
            rootElement.appendChild(propCameraElement);
        }

        return doc;
    }

    /**
     * The steps run in a set order: reset, parse the XSD, then derive the channel count and
     * defaults from it, and last create the general object so it starts from the defaults just
     * read.
     */
    public void initReading(ConfigPackage configPackage, ConfigReaderInfo readerInfo)
            throws IOException {
        String version = configPackage.getConfigVersion().toString();
        log.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, Name:{1}", new Object[]{
                    version, getConfigFileXMLName(configPackage)});

        resetParam();

        // The XSD stream, name and global schemas all come from the package, chosen by this file's
        // config type.
        schemaFile.parse(
                configPackage.getXSDFileAsStream(configType),
                configPackage.getConfigVersion(),
                configPackage.getXSDName(configType),
                configPackage.getGlobalSchemas());

        // Must follow the schema parse, as must the two default reads below.
        numCameraChannelsFromSchema = getNumCameraChannelsFromSchema(this.schemaFile);
        cameraDefaultConfig = new CameraDefaultConfig();
        cameraGeneralDefaultConfig = new CameraGeneralDefaultConfig();
        readCameraDefaultParametersFromSchemaFile(cameraDefaultConfig, schemaFile);
        readCameraGeneralDefaultParametersFromSchemaFile(cameraGeneralDefaultConfig, schemaFile);
        // Made here so a general object exists even when the XML has no Common element; the later
        // Common start tag then reuses it.
        createCameraGeneralProperty(); // Should always exist at the end of reading config.
        log.log(Level.INFO, "readConfigFile(), OK");
    }

    /**
     * Get the CameraProperties for a given index.
     *
     * @param index index of the camera to return.
     * @return CameraProperties
     */
    public CameraProperties getCameraProperties(int index) {
        // Looks up by list position (document order), not by channel ID; an index outside the list
        // throws IndexOutOfBoundsException.
        return configPropList.get(index);
    }

    /**
     * Returns the Camera for the given Id
     *
     * @param index the channel ID of the camera
     * @return the camera, or null if none has this channel ID
     */
    public CameraProperties getCamera(int index) {
        // Linear search by channel ID that returns the first match: with cameras 1 and 3 in the
        // list, 3 returns the second one and 2 returns null.
        for (int pos = 0; pos < configPropList.size(); pos++) {
            if (configPropList.get(pos).getChannelID() == index) {
                return configPropList.get(pos);
            }
        }
        return null;
    }

    /**
     * Returns the CameraGeneralProperty
     *
     * @return the general camera properties
     */
    public CameraCommon getCameraGeneral() {
        return this.currentCameraGeneralProp;
    }

    /**
     * Create a new VideoServer configuration from the camera properties. The
     * operation requires the camera properties to be available.
     *
     * @return the new VideoServer configuration
     */
    private VideoServer createVideoServer() {
        // A VideoServer is only built once at least one camera has been parsed.
        if (configPropList.isEmpty()) {
            throw new IllegalStateException("Camera properties not initialized yet.");
        }

        final VideoServer result = new VideoServer(configPropList);
        // The default IP is only set when initReading has already built the camera defaults.
        if (this.cameraDefaultConfig != null) {
            result.setDefaultIP(cameraDefaultConfig.getIp());
        }
        return result;
    }

    @Override
    public VideoServer getVideoServer() {
        // Once built, the server is kept even after the file is read again. If building throws
        // because the list is empty, the field stays null and the next call tries again.
        if (videoServer == null) {
            videoServer = createVideoServer();
        }

        return videoServer;
    }

    /**
     * Creates the general camera property if it does not exist yet.
     */
    private void createCameraGeneralProperty() {
        // Idempotent: a second call keeps the existing object and its values.
        if (currentCameraGeneralProp == null) {
            currentCameraGeneralProp = new CameraGeneralProperties(cameraGeneralDefaultConfig);
        }
    }

    /**
     * Read number of camera channels from the schema file.
     *
     * @param configSchema
     */
    private int getNumCameraChannelsFromSchema(CameraSchemaFile configSchema) {
        // An inactive channel count in the schema maps to 0, the value getNumCameraChannels treats
        // as "use the list size".
        if (configSchema.isNumChannelsActive()) {
            return configSchema.getNumChannels();
        } else {
            return 0;
        }
    }

    /**
     * Read default parameters from the schema file.
     *
     * @param cameraDefaultCfg
     * @param configSchema
     */
    private void readCameraDefaultParametersFromSchemaFile(
            CameraDefaultConfig cameraDefaultCfg,
            CameraSchemaFile configSchema) {
        // Only entries the schema marks active replace CameraDefaultConfig's built-in values; the
        // rest keep the values set in that class.
        if (configSchema.isNameActive()) {
            String nameDefaultValue = configSchema.getNameDefaultValue();
            cameraDefaultCfg.setName(nameDefaultValue);
        }

        if (configSchema.isActiveActive()) {
            boolean isActiveDefaultValue = configSchema.getCameraActiveDefaultValue();
            cameraDefaultCfg.setActive(isActiveDefaultValue);
        }

        if (configSchema.isIpActive()) {
            String ipDefaultValue = configSchema.getIpDefaultValue();
            cameraDefaultCfg.setIp(ipDefaultValue);
        }

        if (configSchema.isVideoChannelActive()) {
            String videoChannelDefaultValue = configSchema.getVideoChannelDefaultValue();
            cameraDefaultCfg.setVideoChannel(videoChannelDefaultValue);
        }

        if (configSchema.isHostIpActive()) {
            String hostIpaDefaultValue = configSchema.getHostIpDefaultValue();
            cameraDefaultCfg.setHostIp(hostIpaDefaultValue);
        }

        if (configSchema.isHostMaskActive()) {
            String hostMaskDefaultValue = configSchema.getHostMaskDefaultValue();
            cameraDefaultCfg.setHostMask(hostMaskDefaultValue);
        }

        if (configSchema.isAdminPasswordActive()) {
            String adminPasswordDefaultValue = configSchema.getAdminPasswordDefaultValue();
            cameraDefaultCfg.setAdminPass(adminPasswordDefaultValue);
        }

        if (configSchema.isContainerIDActive()) {
            Long containerIDValue = configSchema.getContainerIDDefaultValue();
            cameraDefaultCfg.setContainerID(containerIDValue);
        }

        if (configSchema.isDeviceActive()) {
            // The schema's default device text is mapped to an interface by its XML name, the same
            // way device tags are read.
            cameraDefaultCfg.setEthernetInterface(EthernetInterface.findFromXmlName(configSchema.getDeviceDefaultValue()));
        }
    }

    /**
     * Read default parameters from the schema file.
     *
     * @param cameraGeneralDefaultCfg
     * @param configSchema
     */
    private void readCameraGeneralDefaultParametersFromSchemaFile(
            CameraGeneralDefaultConfig cameraGeneralDefaultCfg,
            CameraSchemaFile configSchema) {
        if (configSchema.isVideoMarkerOnlyActive()) {
            boolean videoMarkerOnlyDefaultVal = configSchema.getVideoMarkerOnlyDefaultValue();
            cameraGeneralDefaultCfg.setVideoMarkerOnly(videoMarkerOnlyDefaultVal);
        }

        // Without a range in the schema the range is only logged as missing and not set, but the
        // default value is still copied.
        if (configSchema.isTimeRefreshActive()) {
            TMRange<Integer> timeRefreshRange = configSchema.getTimeRefreshRange();
            if (timeRefreshRange != null) {
                cameraGeneralDefaultCfg.setTimeRefreshRange(timeRefreshRange);
            } else {
                log.info("timerefresh not found in the schema file");
            }
            cameraGeneralDefaultCfg.setTimeRefresh(configSchema.getTimeRefreshDefaultValue());
        }
        // Same pattern as timeRefresh: the range is optional and the default value is set either
        // way.
        if (configSchema.isVideoLengthActive()) {
            TMRange<Integer> videoLengthRange = configSchema.getVideoLengthRange();
            if (videoLengthRange != null) {
                cameraGeneralDefaultCfg.setVideoLengthRange(videoLengthRange);
            } else {
                log.info("videoLengthRange not found in the schema file");
            }
            cameraGeneralDefaultCfg.setVideoLength(configSchema.getVideoLengthDefaultValue());
        }
    }

    @Override
    public CameraSchemaFile getSchemaFile() {
        return schemaFile;
    }

    public ConfigVariant getVariant() {
        return configVariant;
    }

    /**
     * The variant field is final and set in the constructor, so this call leaves it unchanged.
     */
    @Override
    public void setConfigVariant(ConfigVariant configVariant) {
    }

    @Override
    public ConfigVariant getConfigVariant() {
        return this.configVariant;
    }

    /**
     * Always the default location, since setSchemaLocation stores nothing.
     */
    @Override
    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    @Override
    public void setSchemaLocation(String schemaLocation) {
        // nothing
    }

    private Element createTextElement(Document doc, String tagName, String text) {
        Element result = doc.createElement(tagName);
        Text resultContent = doc.createTextNode(text);
        result.appendChild(resultContent);
        return result;
    }

    @Override
    public List<CameraChannel> getCameraChannels() {
        // A new list on every call holding the same camera objects: adding or removing items does
        // not touch configPropList, but changing a camera does.
        return new ArrayList<CameraChannel>(configPropList);
    }

    @Override
    public void setPackageId(int packageId) {
        // The general object receives the ID as getPackageId returns it after the superclass
        // stored it, and each camera gets the argument. Cameras read afterwards are not updated.
        super.setPackageId(packageId);
        if (currentCameraGeneralProp != null) {
            currentCameraGeneralProp.setPackageId(this.getPackageId());
        }
        for (CameraProperties cameraProp : configPropList) {
            cameraProp.setPackageId(packageId);
        }
    }
}
