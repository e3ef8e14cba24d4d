package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

/**
 * CameraSchemaFile for Camera Channel
 */
public class CameraSchemaFile extends SchemaFileBase {

    /**
     * Logger name is a fixed string rather than derived from the class name.
     */
    private static final Logger LOG = Logger.getLogger("config.logcamera.CameraSchemaFile");        // NOI18N 

    /**
     *
     * @param variant the current active config variant
     */
    public CameraSchemaFile(ConfigVariant variant) {
        // The variant is passed to the base class; the schema itself is loaded later by parse.
        super(variant);
    }

    /**
     * To determine attribute value is active for Active. XPath expression is
     * used to parse the schema file with element name 'active' for the child
     * element 'cameraChannelConfig' under parent node 'xs:complexType'.
     *
     * @return true - if it active at Camera Channel Properties
     */
    public boolean isActiveActive() {

        // Each is…Active method only checks whether the element exists in the loaded schema, so a
        // missing element disables that field for this config version.
        String xPathExpression =
                "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='active']";
        boolean activeActive = isElementExistInSchema(xPathExpression);
        return activeActive;
    }

    /**
     * To get Attribute 'default' Value of 'active' from Camera schema file
     *
     * @return true - if default value present in file false - otherwise
     */
    public boolean getCameraActiveDefaultValue() {
        // The result for a missing default attribute depends on getBooleanValue in the base class.
        String xPathExpression = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='active']/@default";
        boolean activeDefault = getBooleanValue(xPathExpression);
        return activeDefault;
    }

    /**
     * To determine attribute value is active for channel ID. XPath expression
     * is used to parse the schema file with element name 'channelID' for the
     * child element 'cameraChannelConfig' under parent node 'xs:complexType'.
     *
     * @return true - if it active at Camera Channel Properties
     */
    public boolean isChannelIdActive() {
        String xPathExpression =
                "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='channelID']";
        boolean channelIdActive = isElementExistInSchema(xPathExpression);
        return channelIdActive;
    }

    /**
     * To determine attribute value is active for Name. XPath expression is used
     * to parse the schema file with element name 'name' for the child element
     * 'cameraChannelConfig' under parent node 'xs:complexType'.
     *
     * @return true - if it active at Camera Channel Properties
     */
    public boolean isNameActive() {
        String xPathExpression = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='name']";
        boolean nameActive = isElementExistInSchema(xPathExpression);
        return nameActive;
    }

    /**
     * To get Attribute 'default' Value of 'name' from Camera schema file
     *
     * @return channelDefaultName - Channel's default name
     */
    public String getNameDefaultValue() {

        String xPathExpression = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='name']/@default";
        String channelDefaultName = getStringValue(xPathExpression);
        return channelDefaultName;
    }

    /**
     * To determine attribute value is active for IP. XPath expression is used
     * to parse the schema file with element name 'ip' for the child element
     * 'cameraChannelConfig' under parent node 'xs:complexType'.
     *
     * @return true - if it active at Camera Channel Properties
     */
    public boolean isIpActive() {
        String xPathExpression =
                "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='ip']";
        boolean ipActive = isElementExistInSchema(xPathExpression);
        return ipActive;
    }

    /**
     * To get Attribute 'default' Value of 'ip' from Camera schema file
     *
     * @return ipDefaultAddres - default IP of the camera
     */
    public String getIpDefaultValue() {
        String xPathExpression = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='ip']/@default";
        String ipDefaultAddres = getStringValue(xPathExpression);
        return ipDefaultAddres;
    }

    /**
     * To determine attribute value is active for Video Channel. XPath
     * expression is used to parse the schema file with element name
     * 'videoChannel' for the child element 'cameraChannelConfig' under parent
     * node 'xs:complexType'.
     *
     * @return true - if it active at Camera Channel Properties
     */
    public boolean isVideoChannelActive() {
        String xPathExpression
                = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='videoChannel']";
        boolean videoChannelActive = isElementExistInSchema(xPathExpression);
        return videoChannelActive;
    }

    /**
     * To get Attribute 'default' Value of 'videoChannel' from Camera schema
     * file
     *
     * @return videoChannelDefalulValue - Returns the default value of the video
     * channel
     */
    public String getVideoChannelDefaultValue() {
        String xPathExpression = "//xs:complexType[@name='cameraChannelConfig']"
                + "/xs:sequence/xs:element[@name='videoChannel']/@default";
        String videoChannelDefalulValue = getStringValue(xPathExpression);
        return videoChannelDefalulValue;
    }

    /**
     * To determine attribute value is active for Host IP. XPath expression is
     * used to parse the schema file with element name 'hostIp' for the child
     * element 'cameraChannelConfig' under parent node 'xs:complexType'.
     *
     * @return true - if it active at Camera Channel Properties
     */
    public boolean isHostIpActive() {
        String xPathExpression
                = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='hostIp']";
        boolean hostIpActive = isElementExistInSchema(xPathExpression);
        return hostIpActive;
    }

    /**
     * To get Attribute 'default' Value of 'hostIp' from Camera schema file
     *
     * @return hostIpDefaultValue - Returning the default value of host's IP
     */
    public String getHostIpDefaultValue() {
        String xPathExpression = "//xs:complexType[@name='cameraChannelConfig']"
                + "/xs:sequence/xs:element[@name='hostIp']/@default";
        String hostIpDefaultValue = getStringValue(xPathExpression);
        return hostIpDefaultValue;
    }

    /**
     * To determine attribute value is active for Host Mask. XPath expression is
     * used to parse the schema file with element name 'hostMask' for the child
     * element 'cameraChannelConfig' under parent node 'xs:complexType'.
     *
     * @return true - if it active at Camera Channel Properties
     */
    public boolean isHostMaskActive() {
        String xPathExpression
                = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='hostMask']";
        boolean hostMaskActive = isElementExistInSchema(xPathExpression);
        return hostMaskActive;
    }

    /**
     * To get Attribute 'default' Value of 'hostMask' from Camera schema file
     *
     * @return hostMaskDefaultValue - Returns the host's default value of the
     * mask
     */
    public String getHostMaskDefaultValue() {
        String xPathExpression = "//xs:complexType[@name='cameraChannelConfig']"
                + "/xs:sequence/xs:element[@name='hostMask']/@default";
        String hostMaskDefaultValue = getStringValue(xPathExpression);
        return hostMaskDefaultValue;
    }

    /**
     * To determine attribute value is active for Admin Password. XPath
     * expression is used to parse the schema file with element name
     * 'adminPassword' for the child element 'cameraChannelConfig' under parent
     * node 'xs:complexType'.
     *
     * @return true - if it active at Camera Channel Properties
     */
    public boolean isAdminPasswordActive() {
        String xPathExpression = "//xs:complexType[@name='cameraChannelConfig']"
                + "/xs:sequence/xs:element[@name='adminPassword']";
        boolean adminPasswordActive = isElementExistInSchema(xPathExpression);
        return adminPasswordActive;
    }

    /**
     * To get Attribute 'default' Value of 'adminPassword' from Camera schema
     * file
     *
     * @return adminPasswordDefaultValue - Returns the admin password default
     * value
     */
    public String getAdminPasswordDefaultValue() {
        String xPathExpression = "//xs:complexType[@name='cameraChannelConfig']"
                + "/xs:sequence/xs:element[@name='adminPassword']/@default";
        String adminPasswordDefaultValue = getStringValue(xPathExpression);
        return adminPasswordDefaultValue;
    }

    /**
     * To determine attribute value is active for Container ID. XPath expression
     * is used to parse the schema file with element name 'containerID' for the
     * child element 'cameraChannelConfig' under parent node 'xs:complexType'.
     *
     * @return true - if it active at Camera Channel Properties
     */
    public boolean isContainerIDActive() {
        String xPathExpression = "//xs:complexType[@name='cameraChannelConfig']"
                + "/xs:sequence/xs:element[@name='containerID']";
        boolean containerIDActive = isElementExistInSchema(xPathExpression);
        return containerIDActive;
    }

    /**
     * To get Attribute 'default' Value of 'containerID' from Camera schema file
     *
     * @return containerIdDefaultValue - Returns the default value of the
     * containerID
     */
    public long getContainerIDDefaultValue() {
        String xPathExpression = "//xs:complexType[@name='cameraChannelConfig']"
                + "/xs:sequence/xs:element[@name='containerID']/@default";
        long containerIdDefaultValue = getLongValue(xPathExpression);
        return containerIdDefaultValue;
    }

    /**
     * To determine attribute value is active for Device . XPath expression is
     * used to parse the schema file with element name 'device' for the child
     * element 'cameraChannelConfig' under parent node 'xs:complexType'.
     *
     * @return true - if it active at Camera Channel Properties
     */
    public boolean isDeviceActive() {
        String xPathExpression = "//xs:complexType[@name='cameraChannelConfig']"
                + "/xs:sequence/xs:element[@name='device']";
        boolean deviceActive = isElementExistInSchema(xPathExpression);
        return deviceActive;
    }

    /**
     * To get Attribute 'default' Value of 'device' from Camera schema file
     *
     * @return deviceDefaultValue - Returns the default value of the device
     */
    public String getDeviceDefaultValue() {
        String xPathExpression = "//xs:complexType[@name='cameraChannelConfig']"
                + "/xs:sequence/xs:element[@name='device']/@default";
        String deviceDefaultValue = getStringValue(xPathExpression);
        return deviceDefaultValue;
    }

    /**
     * To determine attribute value is active for Time Refresh . XPath
     * expression is used to parse the schema file with element name
     * 'timeRefresh' for the child element 'cameraCommonConfig' under parent node
     * 'xs:complexType'.
     *
     * @return true - if it active at Camera Channel Properties
     */
    public boolean isTimeRefreshActive() {
        // Common settings are under xs:all in cameraCommonConfig, while per-channel settings are
        // under xs:sequence in cameraChannelConfig; the paths must match that layout.
        String xPathExpression = "//xs:complexType[@name='cameraCommonConfig']"
                + "/xs:all/xs:element[@name='timeRefresh']";
        boolean timeRefreshActive = isElementExistInSchema(xPathExpression);
        return timeRefreshActive;
    }

    /**
     * To get Attribute 'default' Value of 'timeRefresh' from Camera schema file
     *
     * @return timeRefreshDefaultValue - Returns the Integer value of refresh
     * time
     */
    public int getTimeRefreshDefaultValue() {
        String xPathExpression = "//xs:complexType[@name='cameraCommonConfig']"
                + "/xs:all/xs:element[@name='timeRefresh']/@default";
        int timeRefreshDefaultValue = getIntegerValue(xPathExpression);
        return timeRefreshDefaultValue;
    }

    /**
     * To get Attribute 'unit' Value of 'timeRefresh' from Camera schema file
     *
     * @return timeRefreshValue - Returns the unit of the time
     */
    public String getTimeRefreshUnit() {
        String xPathExpression = "//xs:complexType[@name='cameraCommonConfig']"
                + "/xs:all/xs:element[@name='timeRefresh']/@tmng:unit";
        String timeRefreshValue = getStringValue(xPathExpression);
        return timeRefreshValue;
    }

    /**
     * To get the range of 'timeRefresh' Attribute From Camera Schema File
     *
     * @return timeRefreshIntegerRange - range of time refresh
     */
    public TMRange<Integer> getTimeRefreshRange() {
        String xPathExpression = "//xs:complexType[@name='cameraCommonConfig']"
                + "/xs:all/xs:element[@name='timeRefresh']/xs:simpleType/xs:restriction";
        // The range is built from the xs:restriction facets of the element's inline simple type.
        TMRange<Integer> timeRefreshIntegerRange = getIntegerRange(xPathExpression);
        return timeRefreshIntegerRange;
    }

    /**
     * To determine attribute value is active for Video Marker Only . XPath
     * expression is used to parse the schema file with element name
     * 'videoMarkerOnly' for the child element 'cameraCommonConfig' under parent
     * node 'xs:complexType'.
     *
     * @return true - if it active at Camera Common Properties
     */
    public boolean isVideoMarkerOnlyActive() {
        String xPathExpression = "//xs:complexType[@name='cameraCommonConfig']"
                + "/xs:all/xs:element[@name='videoMarkerOnly']";
        boolean videoMarkerOnlyActive = isElementExistInSchema(xPathExpression);
        return videoMarkerOnlyActive;
    }

    /**
     * To get Attribute 'default' Value of 'videoMarkerOnly' from Camera schema
     * file
     *
     * @return videoMarkerOnlyDefaultValue - default value of videoMarkerOnly
     */
    public boolean getVideoMarkerOnlyDefaultValue() {
        String xPathExpression = "//xs:complexType[@name='cameraCommonConfig']"
                + "/xs:all/xs:element[@name='videoMarkerOnly']/@default";
        boolean videoMarkerOnlyDefaultValue = getBooleanValue(xPathExpression);
        return videoMarkerOnlyDefaultValue;
    }

    /**
     * To find the element videoLength is active
     *
     * @return videoLengthActive - true - if it active at Camera common
     * properties otherwise false
     */
    public boolean isVideoLengthActive() {
        String xPathExpression = "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoLength']";
        boolean videoLengthActive = isElementExistInSchema(xPathExpression);
        return videoLengthActive;
    }

    /**
     * Return default value of videoLength.
     *
     * @return videoLengthDefaultValue - Returns the integer value of the video
     * length
     */
    public int getVideoLengthDefaultValue() {
        String xPathExpression = "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoLength']/@default";
        int videoLengthDefaultValue = getIntegerValue(xPathExpression);
        return videoLengthDefaultValue;
    }

    /**
     * Return Unit value of videoLength from camera schema file.
     *
     * @return a String Representing UNit of videoLength
     */
    public String getVideoLengthUnit() {
        String xPathExpression = "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoLength']/@tmng:unit";
        String videoLengthUnit = getStringValue(xPathExpression);
        return videoLengthUnit;
    }

    /**
     * Return the Range of VideoLength.
     *
     * @return TMRange of min-max value for videoLength.
     */
    public TMRange<Integer> getVideoLengthRange() {
        String xPathExpression = "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoLength']/xs:simpleType/xs:restriction";
        TMRange<Integer> videoLengthRange = getIntegerRange(xPathExpression);
        return videoLengthRange;
    }

    /**
     * To determine attribute value is active for Camera channel . XPath
     * expression is used to parse the schema file with element name
     * 'CameraConfiguration' and 'Camera' for the child element under parent node
     * 'xs:sequence'.
     *
     * @return true - if it active.
     */
    public boolean isNumChannelsActive() {
        String xPathExpression = "//xs:element[@name='CameraConfiguration']/xs:complexType/xs:sequence/xs:element[@name='Camera']";

        boolean numChannelsActive = isElementExistInSchema(xPathExpression);
        return numChannelsActive;
    }

    /**
     * Return attribute 'maxOccurs' of the Camera element from CameraSchemaFile
     *
     * @return maxOccurs - number of channel
     */
    public int getNumChannels() {

        // The highest number of channels equals the Camera element's maxOccurs; a non-numeric
        // value such as "unbounded" depends on getIntegerValue handling.
        String xPathExpression = "//xs:element[@name='CameraConfiguration']/xs:complexType/xs:sequence/xs:element[@name='Camera']/@maxOccurs";
        int maxOccurs = getIntegerValue(xPathExpression);
        return maxOccurs;
    }

    public void parse(final InputStream schemaFile, final TMVersionNumber configVersion, final String schemaName, final List<Document> globalSchemas) throws IOException {

        try {
            // The version is set before loading so the base class sees the right version while
            // reading the schema.
            setConfigVersion(configVersion);
            LOG.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);

            loadSchemaFile(schemaFile, schemaName, globalSchemas);
            LOG.log(Level.FINE, "Schema path: {0}", schemaName); // NOI18N 
            LOG.log(Level.INFO, "parse(), OK"); // NOI18N 
        } catch (IOException exception) {
            // The failure is logged and rethrown unchanged so callers still handle the
            // IOException.
            LOG.log(Level.INFO, "parse(), NOK"); // NOI18N 
            throw exception;
        }
    }
}
