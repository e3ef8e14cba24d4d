/*
 * Answers questions about one XML Schema for the general configuration: whether a setting is
 * declared, and what default, unit or allowed range the schema gives it. Each query builds an
 * XPath expression and passes it to an inherited SchemaFileBase helper. Most paths go from a named
 * xs:complexType through its xs:all group to the setting's xs:element. The helper's kind
 * (presence, string, boolean, integer or range) fixes the Java result type. Presence and value
 * lookups are separate calls, because no default getter checks whether its element exists. parse
 * stores the config version, then hands the schema stream, its name and the shared global schema
 * documents to loadSchemaFile.
 */
package de.braveto.bpng.client.log.general.schema;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

public class GeneralSchemaFile extends SchemaFileBase {

    /**
     * Shared by all instances; parse logs its start and outcome through it at INFO and the schema
     * name at FINE.
     */
    private static final Logger LOG = Logger.getLogger(GeneralSchemaFile.class.getName());

    /**
     * The variant goes to SchemaFileBase, and isCountryActive and isCountryCodeActive later read
     * its config version through the inherited variant field.
     */
    public GeneralSchemaFile(ConfigVariant variant) {
        super(variant);
    }

    /**
     * True when the schema declares an element of the given name, wherever it stands.
     */
    public boolean isFeatureActive(String elementNameInSchema) {
        // The name sits between single quotes in a descendant search that pins no complexType, so
        // a same-named element in any type matches; for example isFeatureActive("dhcp") builds
        // //xs:element[@name='dhcp'].
        return isElementExistInSchema("//xs:element[@name='" + elementNameInSchema + "']");
    }

    /**
     * Unlike isFeatureActive, the path pins the networkConfig type and its xs:all group, so a dhcp
     * element declared under another type does not count.
     */
    public boolean isDHCPModeActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='networkConfig']/xs:all/xs:element[@name='dhcp']");
    }

    public String getDHCPModeDefaultValue() {
        // Reads the default attribute as text; whether the element exists at all is a separate
        // question answered by isDHCPModeActive.
        return getStringValue(
                "//xs:complexType[@name='networkConfig']/xs:all/xs:element[@name='dhcp']/@default");
    }

    public boolean isDataCompressionActiveActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='traceFileCompression']");
    }

    /**
     * getBooleanValue is used here, so the default attribute of traceFileCompression comes back as
     * a boolean rather than as its text.
     */
    public boolean getDataCompressionActiveDefaultValue() {
        return getBooleanValue(
                "//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='traceFileCompression']/@default");
    }

    public boolean isDeactivateAutomaticShutdownActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='deactivateAutomaticShutdown']");
    }

    public boolean getDeactivateAutomaticShutdownDefaultValue() {
        return getBooleanValue(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='deactivateAutomaticShutdown']/@default");
    }

    public boolean isIpActive() {
        return isElementExistInSchema("//xs:complexType[@name='networkConfig']/xs:all/xs:element[@name='ip']");
    }

    public String getIpDefaultValue() {
        return getStringValue(
                "//xs:complexType[@name='networkConfig']/xs:all/xs:element[@name='ip']/@default");
    }

    public boolean isLastStartupActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='lastStartup']");
    }

    public boolean getLastStartupDefaultValue() {
        // lastStartup lives in timeSpanConfig and, like nextShutdown, its default is read as a
        // boolean.
        return getBooleanValue("//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='lastStartup']/@default");
    }

    public boolean isNameActive() {
        return isElementExistInSchema("//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='name']");
    }

    public String getNameDefaultValue() {
        return getStringValue(
                "//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='name']/@default");
    }

    public boolean isConfigNameActive() {
        return isElementExistInSchema("//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='configName']");
    }

    public String getConfigNameDefaultValue() {
        return getStringValue("//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='configName']/@default");
    }

    public boolean isTimeZoneActive() {
        return isElementExistInSchema("//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='timeZone']");
    }

    public String getTimeZoneDefaultValue() {
        return getStringValue(
                "//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='timeZone']/@default");
    }

    public boolean isCountryActive() {
        // The && short-circuits: a config version below CLIENT_CONFIG_VERSION_6_1_0 returns false
        // without running the XPath, even if the schema declares country; only at that version or
        // later is the schema consulted.
        return variant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_1_0)
                && isElementExistInSchema("//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='country']");
    }

    public String getCountryDefaultValue() {
        // Unlike isCountryActive, no version check is made here, so the default is read from the
        // schema for any config version.
        return getStringValue("//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='country']/@default");
    }

    public boolean isCountryCodeActive() {
        // Uses the same version gate as isCountryActive, applied on its own to the countryCode
        // element.
        return variant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_1_0)
                && isElementExistInSchema("//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='countryCode']");
    }

    public String getCountryCodeDefaultValue() {
        return getStringValue("//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='countryCode']/@default");
    }

    public boolean isNetmaskActive() {
        return isElementExistInSchema("//xs:complexType[@name='networkConfig']/xs:all/xs:element[@name='netmask']");
    }

    public String getNetmaskDefaultValue() {
        return getStringValue(
                "//xs:complexType[@name='networkConfig']/xs:all/xs:element[@name='netmask']/@default");
    }

    public boolean isNextShutdownActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='nextShutdown']");
    }

    public boolean getNextShutdownDefaultValue() {
        return getBooleanValue(
                "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='nextShutdown']/@default");
    }

    public boolean isPostMarkerTimeActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='postMarkerTime']");
    }

    /**
     * Read as an int through getIntegerValue; its unit is fetched separately by
     * getPostMarkerTimeUnit.
     */
    public int getPostMarkerTimeDefaultValue() {
        return getIntegerValue(
                "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='postMarkerTime']/@default");
    }

    public String getPostMarkerTimeUnit() {
        // The unit is a tmng:unit attribute on the same element, not an XSD facet, so it is read
        // as plain text beside @default.
        return getStringValue(
                "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='postMarkerTime']/@tmng:unit");
    }

    public boolean isPreMarkerTimeActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='preMarkerTime']");
    }

    public int getPreMarkerTimeDefaultValue() {
        return getIntegerValue(
                "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='preMarkerTime']/@default");
    }

    public String getPreMarkerTimeUnit() {
        return getStringValue(
                "//xs:complexType[@name='timeSpanConfig']/xs:all/xs:element[@name='preMarkerTime']/@tmng:unit");
    }

    public boolean isProtectMarkerFilesActiveActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='loggerConfig']/xs:all/xs:element[@name='protectMarkerFiles']");
    }

    public boolean getProtectMarkerFilesActiveDefaultValue() {
        return getBooleanValue(
                "//xs:complexType[@name='loggerConfig']/xs:all/xs:element[@name='protectMarkerFiles']/@default");
    }

    public boolean isRemoveVideoFirstActiveActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='loggerConfig']/xs:all/xs:element[@name='removeVideoFirst']");
    }

    public boolean getRemoveVideoFirstActiveDefaultValue() {
        return getBooleanValue(
                "//xs:complexType[@name='loggerConfig']/xs:all/xs:element[@name='removeVideoFirst']/@default");
    }

    public boolean isRingBufferActiveActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='loggerConfig']/xs:all/xs:element[@name='ringBufferActive']");
    }

    public boolean getRingBufferActiveDefaultValue() {
        return getBooleanValue(
                "//xs:complexType[@name='loggerConfig']/xs:all/xs:element[@name='ringBufferActive']/@default");
    }

    public boolean isCpuLoadHysteresisHighActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='loggerConfig']/xs:all/xs:element[@name='cpuLoadHysteresisHigh']");
    }

    /**
     * cpuLoadHysteresisHigh and cpuLoadHysteresisLow are two independent lookups; nothing here
     * relates the high default to the low one.
     */
    public int getCpuLoadHysteresisHighDefaultValue() {
        return getIntegerValue(
                "//xs:complexType[@name='loggerConfig']/xs:all/xs:element[@name='cpuLoadHysteresisHigh']/@default");
    }

    public boolean isCpuLoadHysteresisLowActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='loggerConfig']/xs:all/xs:element[@name='cpuLoadHysteresisLow']");
    }

    public int getCpuLoadHysteresisLowDefaultValue() {
        return getIntegerValue(
                "//xs:complexType[@name='loggerConfig']/xs:all/xs:element[@name='cpuLoadHysteresisLow']/@default");
    }

    public boolean isSleepMessageTimeoutActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepMessageTimeout']");
    }

    public int getSleepMessageTimeoutDefaultValue() {
        return getIntegerValue(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepMessageTimeout']/@default");
    }

    public String getSleepMessageTimeoutUnit() {
        return getStringValue(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepMessageTimeout']/@tmng:unit");
    }

    /**
     * Points at the xs:restriction inside the element's xs:simpleType, and getIntegerRange builds
     * the TMRange<Integer> from that node.
     */
    public TMRange<Integer> getSleepMessageTimeoutRange() {
        return getIntegerRange(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepMessageTimeout']/xs:simpleType/xs:restriction");
    }

    public boolean isSleepNetworkTimeoutActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepNetworkTimeout']");
    }

    public int getSleepNetworkTimeoutDefaultValue() {
        return getIntegerValue(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepNetworkTimeout']/@default");
    }

    public String getSleepNetworkTimeoutUnit() {
        return getStringValue(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepNetworkTimeout']/@tmng:unit");
    }

    public TMRange<Integer> getSleepNetworkTimeoutRange() {
        return getIntegerRange(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='sleepNetworkTimeout']/xs:simpleType/xs:restriction");
    }

    /**
     * The schema name clamp15keepAwake has a lowercase k, and XPath name tests are case-sensitive,
     * so the literal must match the schema exactly.
     */
    public boolean isClamp15KeepAwakeActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='clamp15keepAwake']");
    }

    public boolean getClamp15KeepAwakeActiveDefaultValue() {
        return getBooleanValue(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='clamp15keepAwake']/@default");
    }

    public boolean isClamp15WakeUpActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='clamp15wakeUp']");
    }

    public boolean getClamp15WakeUpActiveDefaultValue() {
        return getBooleanValue(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='clamp15wakeUp']/@default");
    }

    /**
     * Presence is checked on customRestartTimeout as a member of powerManagementConfig, while the
     * range and defaults below come from a separate complexType named customRestartTimeout that
     * holds active and waitingTime.
     */
    public boolean isCustomRestartTimeoutActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='powerManagementConfig']/xs:all/xs:element[@name='customRestartTimeout']");
    }

    /**
     * The two literals join into one path ending at the xs:restriction of waitingTime inside the
     * customRestartTimeout type.
     */
    public TMRange<Integer> getCustomRestartTimeoutWaitingTimeRange() {
        return getIntegerRange(
                "//xs:complexType[@name='customRestartTimeout']/xs:all/xs:element[@name='waitingTime']"
                        + "/xs:simpleType/xs:restriction");
    }

    public boolean getCustomRestartTimeoutActiveDefaultValue() {
        return getBooleanValue(
                "//xs:complexType[@name='customRestartTimeout']/xs:all/xs:element[@name='active']/@default");
    }

    public int getCustomRestartTimeoutWaitingTimeDefaultValue() {
        return getIntegerValue(
                "//xs:complexType[@name='customRestartTimeout']/xs:all/xs:element[@name='waitingTime']/@default");
    }

    /**
     * Presence is tested on an element named PingToClient under networkConfig, while the default
     * getters below read a complexType spelled pingToClient; because the literals differ in case,
     * they match separately.
     */
    public boolean isPingToClientActive() {
        return isElementExistInSchema(
                "//xs:complexType[@name='networkConfig']/xs:all/xs:element[@name='PingToClient']");
    }

    public boolean getPingToClientActiveDefaultValue() {
        // Reads the active child of pingToClient; the next getter uses the same type but addresses
        // clientNameOrIP.
        return getBooleanValue(
                "//xs:complexType[@name='pingToClient']/xs:all/xs:element[@name='active']/@default");
    }

    public String getPingToClientClientNameOrIPDefaultValue() {
        return getStringValue(
                "//xs:complexType[@name='pingToClient']/xs:all/xs:element[@name='clientNameOrIP']/@default");
    }

    /**
     * Only IOException is caught, logged as NOK and rethrown unchanged, so callers still get the
     * original failure; any other exception passes through without the NOK line.
     */
    public void parse(InputStream schemaFile, TMVersionNumber configVersion, String schemaName,
                      List<Document> globalSchemas) throws IOException {
        try {
            // The version is stored before loading, so it is already set when loadSchemaFile runs
            // and remains set if loading then fails.
            setConfigVersion(configVersion);
            LOG.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);
            // The stream, its name and the shared global schema documents all go to loadSchemaFile
            // in one call.
            loadSchemaFile(schemaFile, schemaName, globalSchemas);
            LOG.log(Level.FINE, "Schema path: {0}", schemaName);
            // Reached only when loadSchemaFile returns normally.
            LOG.log(Level.INFO, "parse(), OK");
        } catch (IOException exception) {
            LOG.log(Level.INFO, "parse(), NOK");
            // Rethrowing keeps the declared throws IOException contract, so the logging above does
            // not hide the failure from the caller.
            throw exception;
        }
    }

}
