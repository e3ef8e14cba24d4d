/*
 * Answers questions about an Ethernet configuration XML schema. Each query runs one XPath
 * expression through helpers inherited from SchemaFileBase. The "is…Active" methods report whether
 * an element or type is declared. The getters read an element's default attribute, the enumeration
 * values of a simple type, or the range of its restriction. parse records the config version and
 * then loads the schema stream, together with the given global schema documents, through the base
 * class. Four network address getters return a built-in value when the schema declares no default;
 * every other getter returns whatever the base helper gives for its path.
 */
package de.braveto.bpng.client.log.ethernet.schema;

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
 * used to get all the information concerning the different channel options
 * (active, visible, list of values, default value...).
 */
public class EthernetSchemaFile extends SchemaFileBase {

    /**
     * The logger name is a fixed string rather than being derived from the class, so logging
     * configuration has to refer to this exact name.
     */
    private static final Logger LOG = Logger.getLogger("config.logethernet.EthernetSchemaFile");

    /**
     * The variant is only passed on to SchemaFileBase.
     */
    public EthernetSchemaFile(ConfigVariant variant) {
        super(variant);
    }

    public boolean isNumChannelsActive() {
        // The [1] predicate selects the first EthernetChannel element declared in the
        // EthernetConfiguration sequence; the result is true only when that declaration exists.
        return isElementExistInSchema("//xs:element[@name='EthernetConfiguration']/xs:complexType/xs:sequence/xs:element[@name='EthernetChannel'][1]");
    }

    public int getNumChannels() {
        // The channel count is that element's maxOccurs attribute read as an integer, for example
        // maxOccurs="4" gives 4.
        return getIntegerValue("//xs:element[@name='EthernetConfiguration']/xs:complexType/xs:sequence/xs:element[@name='EthernetChannel'][1]/@maxOccurs");
    }

    public boolean isNameActive() {
        // Per-channel fields are declared in the complex type ethernetChannelConfig. A field
        // counts as active when that type's sequence declares an element with this name, and the
        // getters below read from the same element.
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='name']");
    }

    public String getNameDefaultValue() {
        // Returns the element's @default attribute as text.
        return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='name']/@default");
    }

    public boolean isActiveActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='active']");
    }

    public boolean getActiveDefaultValue() {
        // The default of the active element is read as a boolean.
        return getBooleanValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='active']/@default");
    }

    public boolean isChannelIdActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='channelID']");
    }

    public boolean isContainerIDActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='containerID']");
    }

    public long getContainerIDDefaultValue() {
        // The container ID default is read as a long, unlike the other numeric defaults, which are
        // read as int.
        return getLongValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='containerID']/@default");
    }

    public boolean isAutosarVersionActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='AUTOSARVersion']");
    }

    public String getAutosarVersionDefaultValue() {
        return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='AUTOSARVersion']/@default");
    }

    public boolean isDLTVersionActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='DLTVersion']");
    }

    public String getDLTVersionDefaultValue() {
        return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='DLTVersion']/@default");
    }

    public TMRange<Integer> getDLTVersionRange() {
        // The DLT version range comes from the restriction of the simple type DLTProtocolVersion,
        // not from the DLTVersion element. Which facets count as the bounds is decided by
        // getIntegerRange.
        return getIntegerRange("//xs:simpleType[@name='DLTProtocolVersion']/xs:restriction");
    }

    public boolean isDebugLevelActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='debugLevel']");
    }

    public int getDebugLevelDefaultValue() {
        return getIntegerValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='debugLevel']/@default");
    }

    public boolean isECUIDActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='ECUID']");
    }

    public String getECUIDDefaultValue() {
        return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='ECUID']/@default");
    }

    public boolean isDLTLogLevelActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='DLTLogLevel']");
    }

    public String getDLTLogLevelDefaultValue() {
        return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='DLTLogLevel']/@default");
    }

    public List<String> getDLTLogLevelList() {
        // Gives one entry for each xs:enumeration under the restriction of dltDebugLevel.
        return getList("//xs:simpleType[@name='dltDebugLevel']/xs:restriction/xs:enumeration");
    }

    public boolean isDLTVerboseModeActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='DLTVerboseMode']");
    }

    public boolean getDLTVerboseDefaultValue() {
        return getBooleanValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='DLTVerboseMode']/@default");
    }

    public boolean isTraceStatusActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='traceStatus']");
    }

    public String getTraceStatusDefaultValue() {
        return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='traceStatus']/@default");
    }

    public List<String> getTraceStatusList() {
        // Gives the trace status choices from the enumeration of dltTraceStatus, in the same way
        // as getDLTLogLevelList.
        return getList("//xs:simpleType[@name='dltTraceStatus']/xs:restriction/xs:enumeration");
    }

    public boolean isHostIpActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='hostIp']");
    }

    public String getHostIpDefaultValue() {
        // The @default attribute is checked for existence before it is read, so a schema that
        // declares hostIp without a default still yields an address.
        if (isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='hostIp']/@default")) {
            return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='hostIp']/@default");
        } else {
            // This fallback is used only when the schema's hostIp element has no default
            // attribute.
            return "192.168.1.233";
        }
    }

    public boolean isHostMaskActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='hostMask']");
    }

    public String getHostMaskDefaultValue() {
        // Follows the same pattern as getHostIpDefaultValue: the schema default is used when
        // present, otherwise the fixed mask below.
        if (isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='hostMask']/@default")) {
            return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='hostMask']/@default");
        } else {
            return "255.255.255.0";
        }
    }

    public boolean isGatewayIpActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='gateway']");
    }

    public String getGatewayIpDefaultValue() {
        // Follows the same pattern: the gateway element's default is used when declared, otherwise
        // the all-zero address below.
        if (isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='gateway']/@default")) {
            return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='gateway']/@default");
        } else {
            return "0.0.0.0";
        }
    }

    public boolean isIpActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='ip']");
    }

    public String getIpDefaultValue() {
        // Follows the same pattern: the ip element's default is used when declared, otherwise the
        // fixed address below.
        if (isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='ip']/@default")) {
            return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='ip']/@default");
        } else {
            return "192.168.1.101";
        }
    }

    public boolean isPortActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='port']");
    }

    public int getPortDefaultValue() {
        // The port default is read as an int, with no fallback value.
        return getIntegerValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='port']/@default");
    }

    public boolean isProtocolActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='protocol']");
    }

    public String getProtocolDefaultValue() {
        return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='protocol']/@default");
    }

    public List<String> getProtocolList() {
        // Gives the protocol choices from the enumeration of ethernetProtocol.
        return getList("//xs:simpleType[@name='ethernetProtocol']/xs:restriction/xs:enumeration");
    }

    public boolean isTimeoutActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='timeout']");
    }

    public int getTimeoutDefaultValue() {
        return getIntegerValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='timeout']/@default");
    }

    public TMRange<Integer> getTimeoutRange() {
        // The timeout range comes from the restriction of the simple type ethernetTimeout.
        return getIntegerRange("//xs:simpleType[@name='ethernetTimeout']/xs:restriction");
    }

    public String getTimeoutUnit() {
        // Reads the namespaced attribute tmng:unit, so the XPath evaluation has to be able to
        // resolve the tmng prefix.
        return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='timeout']/@tmng:unit");
    }

    public boolean getVLANActiveDefaultValue() {
        // Reads the default of the element named vlan, while the ID methods below use the element
        // vlanID.
        return getBooleanValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='vlan']/@default");
    }

    public boolean isVLANIDActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='vlanID']");
    }

    public int getVLANIDDefaultValue() {
        return getIntegerValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='vlanID']/@default");
    }

    public TMRange<Integer> getVLANIDRange() {
        // The simple type is named vlanId (lowercase d), which is different from the element name
        // vlanID used just above.
        return getIntegerRange("//xs:simpleType[@name='vlanId']/xs:restriction");
    }

    public boolean isDeviceActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='device']");
    }

    public String getDeviceDefaultValue() {
        return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='device']/@default");
    }

    public boolean isMACFilterActive() {
        // The filter checks test whether the complex type macFilter is defined at all; the two
        // methods below then test for its active and MACADDRESS elements.
        return isElementExistInSchema("//xs:complexType[@name='macFilter']");
    }

    public boolean isMACFilterActiveActive() {
        return isElementExistInSchema("//xs:complexType[@name='macFilter']/xs:sequence/xs:element[@name='active']");
    }

    public boolean getMACFilterActiveDefaultValue() {
        // Reads the default of the active element inside macFilter, not the one in
        // ethernetChannelConfig.
        return getBooleanValue("//xs:complexType[@name='macFilter']/xs:sequence/xs:element[@name='active']/@default");
    }

    public boolean isMACFilterAddressActive() {
        return isElementExistInSchema("//xs:complexType[@name='macFilter']/xs:sequence/xs:element[@name='MACADDRESS']");
    }

    public boolean isIPFilterActive() {
        // This check and the next three follow the macFilter pattern, applied to the complex type
        // ipFilter and its IPADDRESS element.
        return isElementExistInSchema("//xs:complexType[@name='ipFilter']");
    }

    public boolean isIPFilterActiveActive() {
        return isElementExistInSchema("//xs:complexType[@name='ipFilter']/xs:sequence/xs:element[@name='active']");
    }

    public boolean getIPFilterActiveDefaultValue() {
        return getBooleanValue("//xs:complexType[@name='ipFilter']/xs:sequence/xs:element[@name='active']/@default");
    }

    public boolean isIPFilterAddressActive() {
        return isElementExistInSchema("//xs:complexType[@name='ipFilter']/xs:sequence/xs:element[@name='IPADDRESS']");
    }

    public boolean isPortFilterActive() {
        // Follows the same pattern for portFilter, whose address element is named PORT.
        return isElementExistInSchema("//xs:complexType[@name='portFilter']");
    }

    public boolean isPortFilterActiveActive() {
        return isElementExistInSchema("//xs:complexType[@name='portFilter']/xs:sequence/xs:element[@name='active']");
    }

    public boolean getPortFilterActiveDefaultValue() {
        return getBooleanValue("//xs:complexType[@name='portFilter']/xs:sequence/xs:element[@name='active']/@default");
    }

    public boolean isPortFilterPortActive() {
        return isElementExistInSchema("//xs:complexType[@name='portFilter']/xs:sequence/xs:element[@name='PORT']");
    }

    public boolean isVLANFilterActive() {
        // Follows the same pattern for vlanFilter, whose address element is named VLANNETWORK.
        return isElementExistInSchema("//xs:complexType[@name='vlanFilter']");
    }

    public boolean isVLANFilterActiveActive() {
        return isElementExistInSchema("//xs:complexType[@name='vlanFilter']/xs:sequence/xs:element[@name='active']");
    }

    public boolean getVLANFilterActiveDefaultValue() {
        return getBooleanValue("//xs:complexType[@name='vlanFilter']/xs:sequence/xs:element[@name='active']/@default");
    }

    public boolean isVLANFilterAddressActive() {
        return isElementExistInSchema("//xs:complexType[@name='vlanFilter']/xs:sequence/xs:element[@name='VLANNETWORK']");
    }

    public boolean isFilterOwnMacActive() {
        // filterOwnMAC is a per-channel element in ethernetChannelConfig, not part of any filter
        // type.
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='filterOwnMAC']");
    }

    public boolean getFilterOwnMacDefaultValue() {
        return getBooleanValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='filterOwnMAC']/@default");
    }

    public boolean isEthernetCommonActive() {
        // EthernetCommon is looked up as an element in the EthernetConfiguration sequence, next to
        // EthernetChannel, rather than as a named complex type.
        return isElementExistInSchema("//xs:element[@name='EthernetConfiguration']/xs:complexType/xs:sequence/xs:element[@name='EthernetCommon']");
    }

    public boolean isKeepAwakeActiveActive() {
        // The keep-awake settings are declared in the complex type ethernetKeepAwakeGroup.
        return isElementExistInSchema("//xs:complexType[@name='ethernetKeepAwakeGroup']/xs:sequence/xs:element[@name='active']");
    }

    public boolean getKeepAwakeActiveDefaultValue() {
        return getBooleanValue("//xs:complexType[@name='ethernetKeepAwakeGroup']/xs:sequence/xs:element[@name='active']/@default");
    }

    public void parse(InputStream schemaFile, TMVersionNumber configVersion, String schemaName, List<Document> globalSchemas) throws IOException {
        try {
            // The config version is set before the schema is loaded.
            setConfigVersion(configVersion);
            LOG.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);
            loadSchemaFile(schemaFile, schemaName, globalSchemas);
            LOG.log(Level.FINE, "Schema path: {0}", schemaName);

            LOG.log(Level.INFO, "parse(), OK");
        } catch (IOException exception) {
            LOG.log(Level.INFO, "parse(), NOK");
            // An IOException is logged as NOK and rethrown unchanged; any other exception passes
            // through without that log line.
            throw exception;
        }
    }

}
