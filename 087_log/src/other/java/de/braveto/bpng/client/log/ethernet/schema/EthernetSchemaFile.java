/*
 * Reads an XML Schema that describes Ethernet logging channels and answers questions about it, one
 * configuration field at a time. For each field it can say whether the schema declares it, what
 * its default is, its allowed numeric range or its list of allowed values. Each query is an XPath
 * expression passed to an inherited helper. Per-channel fields are looked up under the complex
 * type ethernetChannelConfig, filter settings under macFilter, ipFilter and vlanFilter, and ranges
 * and value lists under named simple types. The parse method hands the schema stream to
 * loadSchemaFile. The protocol list is also trimmed by the licenses that the variant reports.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.ConfigVariantProvider;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMPair;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

public class EthernetSchemaFile extends SchemaFileBase {
    
    /**
     * The logger name is built from a fixed prefix plus the simple class name, so this class logs
     * under "config.logethernet.EthernetSchemaFile".
     */
    private static final Logger log = Logger.getLogger( "config.logethernet." + EthernetSchemaFile.class.getSimpleName());
    
    /**
     * The variant goes to the base constructor, and later reads of the inherited variant field
     * depend on it. A null variant is accepted, and isLicenseActive then reports every license as
     * inactive.
     */
    public EthernetSchemaFile(ConfigVariantProvider variant) {
    	super(variant);
    }
    
    public boolean isNumChannelsActive() {
        // The trailing [1] limits the match to the first EthernetChannel element inside the
        // EthernetConfiguration sequence. This check therefore looks at the same node as
        // getNumChannels.
        return isElementExistInSchema("//xs:element[@name='EthernetConfiguration']/xs:complexType/xs:sequence/xs:element[@name='EthernetChannel'][1]");
    }
    
    public int getNumChannels() {
    	// This reads the maxOccurs attribute of that first EthernetChannel declaration, not a
    	// count of elements. For example, maxOccurs="4" is returned as 4, after getIntegerValue
    	// converts the attribute text.
    	return getIntegerValue("//xs:element[@name='EthernetConfiguration']/xs:complexType/xs:sequence/xs:element[@name='EthernetChannel'][1]/@maxOccurs");
    }
    
    public boolean isNameActive() {
        // Each "is...Active" method below only tests whether the XPath matches a declaration in
        // the schema. It does not read any value, so a field counts as active simply because the
        // schema declares it.
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='name']");
    }
    
    public String getNameDefaultValue() {
    	// Each "get...DefaultValue" method reads the XSD default attribute of the same element its
    	// "is...Active" partner checks. Which typed helper is used decides the return type:
    	// string, boolean, int or long.
    	return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='name']/@default");
    }
    
    public boolean isActiveActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='active']");
    }
    
    public boolean getActiveDefaultValue() {
        return getBooleanValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='active']/@default");
    }
    
    public boolean isChannelIdActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='channelID']");
    }
    
    public boolean isContainerIDActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='containerID']");
    }
    
    public long getContainerIDDefaultValue() {
    	// containerID is the only default read through getLongValue, so it can hold values beyond
    	// the int range.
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
    
    public TMPair<Integer, Integer> getDLTVersionRange() {
    	// The range comes from the restriction of the DLTProtocolVersion simple type, not from the
    	// DLTVersion element. Both ends are returned as one Integer pair.
    	return getRangeValue("//xs:simpleType[@name='DLTProtocolVersion']/xs:restriction");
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
    
    public ArrayList<String> getDLTLogLevelList() {
        // The log level choices are the enumeration entries of the dltDebugLevel simple type,
        // returned in the order getArrayList gives them.
        return getArrayList("//xs:simpleType[@name='dltDebugLevel']/xs:restriction/xs:enumeration");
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
    
    public ArrayList<String> getTraceStatusList() {
        return getArrayList("//xs:simpleType[@name='dltTraceStatus']/xs:restriction/xs:enumeration");
    }
    
    public boolean isHostIpActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='hostIp']");
    }
    
    public String getHostIpDefaultValue() {
    	return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='hostIp']/@default");
    }
    
    public boolean isHostMaskActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='hostMask']");
    }
    
    public String getHostMaskDefaultValue() {
    	return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='hostMask']/@default");
    }
    
    public boolean isIpActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='ip']");
    }
    
    public String getIpDefaultValue() {
    	return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='ip']/@default");
    }
    
    public boolean isPortActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='port']");
    }
    
    public int getPortDefaultValue() {
    	return getIntegerValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='port']/@default");
    }
    
    public boolean isProtocolActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='protocol']");
    }
    
    public String getProtocolDefaultValue() {
    	return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='protocol']/@default");
    }
    
    public ArrayList<String> getProtocolList() {
        // The enumeration values must match the names passed below character for character, for
        // example "DLT BMW" with its space. A protocol spelled any other way in the schema stays
        // in the list whatever the license state.
        ArrayList<String> protocolList = getArrayList("//xs:simpleType[@name='ethernetProtocol']/xs:restriction/xs:enumeration");
        // Protocols whose license is not active are not offered
        removeIfUnlicensed(LicenseProvider.BPNGLicenseType.LT_DLT_BMW_LOG, "DLT BMW", protocolList);
        // Each license is checked on its own, and a name is dropped only when its own license is
        // inactive. Example: the schema lists UDP, DLT BMW, SpyMode and EsoTrace, and only
        // LT_SPY_MODE is active. The result is then UDP and SpyMode.
        removeIfUnlicensed(LicenseProvider.BPNGLicenseType.LT_SPY_MODE, "SpyMode", protocolList);
        removeIfUnlicensed(LicenseProvider.BPNGLicenseType.LT_ESO_TRACE, "EsoTrace", protocolList);
        // The returned list is the one getArrayList produced, minus any removals made above.
        return protocolList;
    }
    
    public boolean isTimeoutActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='timeout']");
    }
    
    public int getTimeoutDefaultValue() {
        return getIntegerValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='timeout']/@default");
    }
    
    public TMPair<Integer, Integer> getTimeoutRange() {
        // The timeout's allowed range comes from the restriction on the ethernetTimeout simple
        // type. Its default comes from the timeout element itself.
        return getRangeValue("//xs:simpleType[@name='ethernetTimeout']/xs:restriction");
    }
    
    public String getTimeoutUnit() {
    	// The unit is stored in a tmng-prefixed attribute on the timeout element rather than in an
    	// xs attribute. It is read the same way as a string default.
    	return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='timeout']/@tmng:unit");
    }
    
    public boolean isVLANActiveActive() {
        // The method name says VLAN active, but the element matched is named vlan. The related ID
        // field lives in the separate vlanID element.
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='vlan']");
    }
    
    public boolean getVLANActiveDefaultValue() {
        return getBooleanValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='vlan']/@default");
    }
    
    public boolean isVLANIDActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='vlanID']");
    }
    
    public int getVLANIDDefaultValue() {
    	return getIntegerValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='vlanID']/@default");
    }
    
    public TMPair<Integer, Integer> getVLANIDRange() {
    	// The VLAN ID bounds come from the vlanId simple type, whose lowercase name differs from
    	// the vlanID element.
    	return getRangeValue("//xs:simpleType[@name='vlanId']/xs:restriction");
    }
    
    public boolean isDeviceActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='device']");
    }
    
    public String getDeviceDefaultValue() {
    	return getStringValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='device']/@default");
    }
    
    // MAC filter ===================================
    public boolean isMACFilterActive() {
	// This tests only whether the macFilter complex type is declared, not whether any channel
	// element uses it. The next three methods look at fields inside that type.
	return isElementExistInSchema("//xs:complexType[@name='macFilter']");	
    }
    
    public boolean isMACFilterActiveActive() {
        return isElementExistInSchema("//xs:complexType[@name='macFilter']/xs:sequence/xs:element[@name='active']");
    }
    
    public boolean getMACFilterActiveDefaultValue() {
        return getBooleanValue("//xs:complexType[@name='macFilter']/xs:sequence/xs:element[@name='active']/@default");
    }
    
    public boolean isMACFilterAddressActive() {
	// The address field is matched by the uppercase element name MACADDRESS. No default is read
	// for it.
	return isElementExistInSchema("//xs:complexType[@name='macFilter']/xs:sequence/xs:element[@name='MACADDRESS']");
    }
    // ==============================================
    
    // IP filter ===================================
    public boolean isIPFilterActive() {
	// This has the same shape as the MAC filter block, but it targets the ipFilter type and its
	// IPADDRESS element.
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
    // ==============================================

    // VLAN filter ===================================
    public boolean isVLANFilterActive() {
	// The VLAN filter's network field is the element VLANNETWORK within the vlanFilter type.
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
    // ==============================================
    
    // Filter Own MAC ===================================
    public boolean isFilterOwnMacActive() {
        return isElementExistInSchema("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='filterOwnMAC']");
    }
    
    public boolean getFilterOwnMacDefaultValue() {
        return getBooleanValue("//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='filterOwnMAC']/@default");
    }
    // ==============================================
    
    public boolean isEthernetCommonActive() {
	// EthernetCommon is looked up as a direct child of the EthernetConfiguration sequence,
	// alongside the channel elements, not inside ethernetChannelConfig.
	return isElementExistInSchema("//xs:element[@name='EthernetConfiguration']/xs:complexType/xs:sequence/xs:element[@name='EthernetCommon']");    	
    }
    
    public boolean isKeepAwakeActiveActive() {
        // Keep-awake settings are read from the ethernetKeepAwakeGroup complex type, which is
        // separate from the per-channel type.
        return isElementExistInSchema("//xs:complexType[@name='ethernetKeepAwakeGroup']/xs:sequence/xs:element[@name='active']");
    }
    
    public boolean getKeepAwakeActiveDefaultValue() {
        return getBooleanValue("//xs:complexType[@name='ethernetKeepAwakeGroup']/xs:sequence/xs:element[@name='active']/@default");
    }

    /**
     * schemaName and globalSchemas go straight to loadSchemaFile. Here schemaName is used only in
     * log output.
     */
    public void parse(InputStream schemaFile, String configVersion, String schemaName, List<Document> globalSchemas) throws IOException {
        try {
            // The config version is stored before loading starts, so it is already set while
            // loadSchemaFile runs. It also stays set if loading throws.
            xsdConfigVersion = configVersion;
            log.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);
            loadSchemaFile(schemaFile, schemaName, globalSchemas);
            log.log(Level.FINE, "Schema path: {0}", schemaName);
            log.log(Level.INFO, "parse(), OK");
        } catch (IOException exception) {
            log.log(Level.INFO, "parse(), NOK");
            throw exception;
        }
    }

    /**
     * Despite its name, this returns the whole variant provider rather than a single license
     * value. The result is null when the object was built with a null variant.
     */
    public ConfigVariantProvider getLicense() {
        return variant;
    }

    /**
     * A missing variant is treated as having no licenses, so every license-gated protocol is
     * removed from getProtocolList.
     */
    private boolean isLicenseActive(LicenseProvider.BPNGLicenseType licenseType) {
        if (variant != null)
            return variant.isLicenseActive(licenseType);
        return false;
    }

    /**
     * ArrayList.remove(Object) drops the first entry equal to the given string. A name that is not
     * in the list leaves the list unchanged.
     */
    private void removeFromList(ArrayList<String> protocolList, String dltBmw) {
        if (protocolList.contains(dltBmw))
            protocolList.remove(dltBmw);
    }

    /**
     * The check reduces to: remove licenseName from protocolList only when bpngLicenseType is not
     * active for the current variant. The list is changed in place.
     */
    private void removeIfUnlicensed(LicenseProvider.BPNGLicenseType bpngLicenseType, String licenseName, ArrayList<String> protocolList) {
        if (!isLicenseActive(bpngLicenseType))
            removeFromList(protocolList, licenseName);
    }
}
