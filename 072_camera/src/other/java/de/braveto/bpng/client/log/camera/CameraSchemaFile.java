package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.ConfigVariantProvider;
import de.braveto.bpng.client.app.util.TMPair;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

/**
 * Reads element presence, default values, units and ranges for camera settings from the loaded XML
 * schema through XPath queries.
 */
public class CameraSchemaFile extends SchemaFileBase {

    private static final Logger log = Logger.getLogger("config.logcamera.CameraSchemaFile");

    public CameraSchemaFile(ConfigVariantProvider variant) {
        super(variant);
    }

    /**
     * @return true if element is part of the schema, otherwise false
     */
    public boolean isActiveActive() {
        // Each "Active" method reports whether the schema for the current variant defines the
        // element, so callers can hide settings the firmware does not support.
        return isElementExistInSchema("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='active']");
    }

    /**
     * @return the element default value
     */
    public boolean getCameraActiveDefaultValue() {
        // Default values are taken from the element's default attribute; the result when the
        // attribute is absent depends on getBooleanValue.
        return getBooleanValue("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='active']/@default");
    }

    /**
     * @return true if element is part of the schema, otherwise false
     */
    public boolean isChannelIdActive() {
        return isElementExistInSchema("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='channelID']");
    }

    /**
     * @return true if element is part of the schema, otherwise false
     */
    public boolean isNameActive() {
        return isElementExistInSchema("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='name']");
    }

    /**
     * @return the element default value
     */
    public String getNameDefaultValue() {
        return getStringValue("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='name']/@default");
    }

    /**
     * @return true if element is part of the schema, otherwise false
     */
    public boolean isIpActive() {
        return isElementExistInSchema("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='ip']");
    }

    /**
     * @return the element default value
     */
    public String getIpDefaultValue() {
        return getStringValue("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='ip']/@default");
    }

    /**
     * @return true if element is part of the schema, otherwise false
     */
    public boolean isVideoChannelActive() {
        return isElementExistInSchema("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='videoChannel']");
    }

    /**
     * @return the default value of tag videoChannel
     */
    public String getVideoChannelDefaultValue() {
        return getStringValue("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='videoChannel']/@default");
    }

    /**
     * @return true if element is part of the schema, otherwise false
     */
    public boolean isHostIpActive() {
        return isElementExistInSchema("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='hostIp']");
    }

    /**
     * @return the element default value
     */
    public String getHostIpDefaultValue() {
        return getStringValue("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='hostIp']/@default");
    }

    /**
     * @return true if element is part of the schema, otherwise false
     */
    public boolean isHostMaskActive() {
        return isElementExistInSchema("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='hostMask']");
    }

    /**
     * @return the element default value
     */
    public String getHostMaskDefaultValue() {
        return getStringValue("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='hostMask']/@default");
    }

    /**
     * @return true if element is part of the schema, otherwise false
     */
    public boolean isAdminPasswordActive() {
        return isElementExistInSchema("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='adminPassword']");
    }

    /**
     * @return the element default value
     */
    public String getAdminPasswordDefaultValue() {
        return getStringValue("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='adminPassword']/@default");
    }

    /**
     * @return true if element is part of the schema, otherwise false
     */
    public boolean isContainerIDActive() {
        return isElementExistInSchema("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='containerID']");
    }

    /**
     * @return the element default value
     */
    public long getContainerIDDefaultValue() {
        return getLongValue("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='containerID']/@default");
    }
    
    /**
     * @return true if element is part of the schema, otherwise false
     */
    public boolean isDeviceActive() {
        return isElementExistInSchema("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='device']");
    }

    /**
     * @return the element default value
     */
    public String getDeviceDefaultValue() {
        return getStringValue("//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='device']/@default");
    }

    /**
     * @return true if element is part of the schema, otherwise false
     */
    public boolean isTimeRefreshActive() {
        // The common settings live under an xs:all group, unlike channel settings, which use
        // xs:sequence, so the XPath differs.
        return isElementExistInSchema("//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='timeRefresh']");
    }

    /**
     * @return the element default value
     */
    public int getTimeRefreshDefaultValue() {
        return getIntegerValue("//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='timeRefresh']/@default");
    }
    
    /**
     * @return the element unit attribute
     */
    public String getTimeRefreshUnit() {
        // The unit comes from the tmng:unit attribute, so the schema must declare the tmng
        // namespace prefix.
        return getStringValue("//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='timeRefresh']/@tmng:unit");
    }

    /**
     * @return the element range value
     */
    public TMPair<Integer, Integer> getTimeRefreshRange() {
        // Range is read from the restriction of the element's simple type as a pair of lower and
        // upper bound.
        return getRangeValue("//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='timeRefresh']/xs:simpleType/xs:restriction");
    }

    /**
     * @return true if element is part of the schema, otherwise false
     */
    public boolean isVideoMarkerOnlyActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoMarkerOnly']");
    }

    /**
     * @return the element default value
     */
    public boolean getVideoMarkerOnlyDefaultValue() {
        return getBooleanValue(
                "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoMarkerOnly']/@default");
    }

    /**
     * @return true if element is part of the schema, otherwise false
     */
    public boolean isVideoLengthActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoLength']");
    }
    
    /**
     * @return the element default value
     */
    public int getVideoLengthDefaultValue() {
        return getIntegerValue(
                "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoLength']/@default");
    }

    /**
     * @return the element unit attribute
     */
    public String getVideoLengthUnit() {
        return getStringValue("//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoLength']/@tmng:unit");
    }

    /**
     * @return the element range value
     */
    public TMPair<Integer, Integer> getVideoLengthRange() {
        return getRangeValue(
                "//xs:complexType[@name='cameraCommonConfig']/xs:all/xs:element[@name='videoLength']/xs:simpleType/xs:restriction");
    }

    /**
     * @return true if element is part of the schema, otherwise false
     */
    public boolean isNumChannelsActive() {
        // Camera channel support is detected by the presence of the Camera element inside
        // CameraConfiguration.
        return isElementExistInSchema(
                "//xs:element[@name='CameraConfiguration']/xs:complexType/xs:sequence/xs:element[@name='Camera']");
    }

    /**
     * @return the maximum number of camera channels
     */
    public int getNumChannels() {
        // The channel count is the maxOccurs attribute of the Camera element, so it is the upper
        // limit of channels, not the configured number.
        return getIntegerValue(
                "//xs:element[@name='CameraConfiguration']/xs:complexType/xs:sequence/xs:element[@name='Camera']/@maxOccurs");
    }

    public void parse(InputStream schemaFile, String configVersion, String schemaName, List<Document> globalSchemas) throws IOException {
        try {
            // The version is stored before loading so it stays set even if loading fails.
            xsdConfigVersion = configVersion;
            log.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);
            loadSchemaFile(schemaFile, schemaName, globalSchemas);              
            log.log(Level.FINE, "Schema path: {0}", schemaName);
            log.log(Level.INFO, "parse(), OK");
        } catch (IOException exception) {
            log.log(Level.INFO, "parse(), NOK");
            // Failures are logged and rethrown unchanged so the caller decides how to react.
            throw exception;
        }
    }    
}
