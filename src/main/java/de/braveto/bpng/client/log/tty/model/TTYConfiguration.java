/*
 * Holds the TTY logging setup of one configuration package: one channel configuration per
 * protocol, plus package id, config variant and a connection crypt used for encrypt and decrypt.
 * Every instance starts with default QXDM, Android gateway and QXDM binary channels. The variant's
 * version and licenses decide which channels getTTYInterfaceList exposes and which missing ones
 * adjustTTYInterfaces adds. The variant must therefore be set before the supports methods or
 * adjustTTYInterfaces are called.
 */
package de.braveto.bpng.client.log.tty.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AdditionalZipConfig;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCrypt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class TTYConfiguration implements
        ConfigRoot, LoggerConnectionCrypt, AdditionalZipConfig<TtyChannelConfig>,
        IUnmarshallable,
        IMarshallable {

    /**
     * Holds at most one channel per protocol; the constructor fills all three keys, so lookups
     * here find an entry unless it was replaced with null.
     */
    private final Map<TtyProtocol, TtyChannelConfig> protocolChannels = new HashMap<>();
    private String backupArchive;
    private int packageId;
    private ConfigVariant configVariant;
    private LoggerConnectionCrypt loggerConnectionCrypt;

    /**
     * The defaults carry package id -1 until setPackageId overwrites it on every channel.
     */
    public TTYConfiguration() {
        protocolChannels.put(TtyProtocol.QXDM, createDefaultQXDMChannel(-1));
        protocolChannels.put(TtyProtocol.ANDROID_GW, createDefaultAndroidGWChannel(-1));
        protocolChannels.put(TtyProtocol.QXDM_BIN, createDefaultQXDMBinChannel(-1));
    }

    @Deprecated
    public TtyChannelConfig getTTYInterface() {
        return protocolChannels.get(TtyProtocol.QXDM);
    }

    @Deprecated
    public final void setTTYInterface(TtyChannelConfig TTYInterface) {
        setTTYInterface(TtyProtocol.QXDM, TTYInterface);
    }

    /**
     * Stamps the current packageId onto the incoming channel, so a channel set after setPackageId
     * still matches the package. The follow-up call dereferences the stored value, so the channel
     * must not be null.
     */
    private void setTTYInterface(TtyProtocol protocol, TtyChannelConfig TTYInterface) {
        protocolChannels.put(protocol, TTYInterface);
        protocolChannels.get(protocol).setPackageId(packageId);
    }

    /**
     * Returns an empty list while no variant is set. Otherwise QXDM always comes first, the
     * Android gateway second from 8.12.0, and the QXDM binary channel third from 8.13.0 with the
     * QXDM license. Since 8.13.0 implies 8.12.0, these positions match the ones
     * setTTYInterfaceList reads. For example, 8.13.0 without the license yields two entries.
     */
    public List<TtyChannelConfig> getTTYInterfaceList() {
        List<TtyChannelConfig> retVal = new ArrayList<>();
        if (configVariant != null) {
            retVal.add(protocolChannels.get(TtyProtocol.QXDM));
            if (supportsAndroidGW()) {
                retVal.add(protocolChannels.get(TtyProtocol.ANDROID_GW));
            }
            if (supportsQXDMBin()) {
                retVal.add(protocolChannels.get(TtyProtocol.QXDM_BIN));
            }
        }
        return retVal;
    }

    /**
     * Assigns by position: index 0 to QXDM, 1 to the Android gateway, 2 to QXDM binary. A shorter
     * list leaves the remaining channels untouched, extra entries are ignored and a null list
     * changes nothing. A two-element list, for example, keeps the current QXDM binary channel.
     */
    public void setTTYInterfaceList(List<TtyChannelConfig> list) {
        if (list != null) {
            if (list.size() >= 1) {
                setTTYInterface(TtyProtocol.QXDM, list.get(0));
            }
            if (list.size() >= 2) {
                setTTYInterface(TtyProtocol.ANDROID_GW, list.get(1));
            }
            if (list.size() >= 3) {
                setTTYInterface(TtyProtocol.QXDM_BIN, list.get(2));
            }
        }
    }

    public String getBackupArchive() {
        return backupArchive;
    }

    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_TTY;
    }

    public int getPackageId() {
        return packageId;
    }

    /**
     * Pushes the id into every non-null channel so the channels and the configuration agree; this
     * is what replaces the -1 of the default channels.
     */
    public void setPackageId(int packageId) {
        this.packageId = packageId;
        protocolChannels.forEach((protocol, channel) -> {
            if (channel != null) {
                channel.setPackageId(packageId);
            }
        });
    }

    public void setConfigVariant(ConfigVariant variant) {
        this.configVariant = variant;
    }

    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    public void setLoggerConnectionCrypt(LoggerConnectionCrypt loggerConnectionCrypt) {
        this.loggerConnectionCrypt = loggerConnectionCrypt;
    }

    /**
     * These three checks dereference configVariant, so setConfigVariant must have been called with
     * a non-null variant first.
     */
    public boolean supportsQXDM() {
        return this.configVariant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_QXDM);
    }

    public boolean supportsAndroidGW() {
        return this.configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_12_0);
    }

    /**
     * Needs both version 8.13.0 or later and the QXDM license, while supportsAndroidGW needs only
     * the version.
     */
    public boolean supportsQXDMBin() {
        return this.configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_13_0)
                && this.configVariant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_QXDM);
    }

    public TtyChannelConfig getQXDM() {
        return protocolChannels.get(TtyProtocol.QXDM);
    }

    public TtyChannelConfig getAndroidGW() {
        return protocolChannels.get(TtyProtocol.ANDROID_GW);
    }

    public TtyChannelConfig getQXDMBin() {
        return protocolChannels.get(TtyProtocol.QXDM_BIN);
    }

    /**
     * putIfAbsent only fills a protocol with no entry or a null entry, so existing channels are
     * kept. QXDM is always filled; the Android gateway and QXDM binary slots are filled only when
     * the variant supports them.
     */
    public void adjustTTYInterfaces() {
        protocolChannels.putIfAbsent(TtyProtocol.QXDM, createDefaultQXDMChannel(this.packageId));

        if (supportsAndroidGW()) {
            protocolChannels.putIfAbsent(TtyProtocol.ANDROID_GW, createDefaultAndroidGWChannel(this.packageId));
        }
        if (supportsQXDMBin()) {
            protocolChannels.putIfAbsent(TtyProtocol.QXDM_BIN, createDefaultQXDMBinChannel(this.packageId));
        }
    }

    /**
     * Both crypt methods delegate to the object given to setLoggerConnectionCrypt and need it set
     * first.
     */
    @Override
    public String encrypt(String encrypted) {
        return loggerConnectionCrypt.encrypt(encrypted);
    }

    @Override
    public String decrypt(String decrypted) {
        return loggerConnectionCrypt.decrypt(decrypted);
    }

    /**
     * Offers the QXDM binary channel for an extra zip only when it is supported and names a
     * non-empty configuration file; otherwise it returns an empty list rather than null.
     */
    @Override
    public List<TtyChannelConfig> getModulesWithAdditionalConfigZipFiles() {
        if (this.supportsQXDMBin() &&
                this.getQXDMBin().getConfigurationFile() != null &&
                !this.getQXDMBin().getConfigurationFile().isEmpty()) {
            return Collections.singletonList(this.getQXDMBin());
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public String getAdditionalConfigZipName() {
        return "qxdm.zip";
    }

    /**
     * The three default builders differ only in channel id 0, 1 or 2, in name and in protocol;
     * each one starts inactive and uses the QXDM license feature.
     */
    private static TtyChannelConfig createDefaultQXDMChannel(int packageId) {
        TtyChannelConfig qxdm = new TtyChannelConfig();
        qxdm.setChannelID(0);
        qxdm.setActive(false);
        qxdm.setName("Connected-Gateway MLBevo");
        qxdm.setProtocolTtyProtocol(TtyProtocol.QXDM);
        qxdm.setProtocolLicenseFeature("QXDM");
        qxdm.setPackageId(packageId);

        return qxdm;
    }

    private static TtyChannelConfig createDefaultAndroidGWChannel(int packageId) {
        TtyChannelConfig androidGW = new TtyChannelConfig();
        androidGW.setChannelID(1);
        androidGW.setActive(false);
        androidGW.setName("Android Gateway");
        androidGW.setProtocolTtyProtocol(TtyProtocol.ANDROID_GW);
        androidGW.setProtocolLicenseFeature("QXDM");
        androidGW.setPackageId(packageId);

        return androidGW;
    }

    @Override
    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    public void setSchemaLocation(String schemaLocation) {
    }

    private static TtyChannelConfig createDefaultQXDMBinChannel(int packageId) {
        TtyChannelConfig qxdm = new TtyChannelConfig();
        qxdm.setChannelID(2);
        qxdm.setActive(false);
        qxdm.setName("QXDM");
        qxdm.setProtocolTtyProtocol(TtyProtocol.QXDM_BIN);
        qxdm.setProtocolLicenseFeature("QXDM");
        qxdm.setPackageId(packageId);

        return qxdm;
    }

    /**
     * Names the three binding factory classes for this type, one for each of the binding,
     * binding_02 and binding_03 names that the feature reader chooses by version.
     */
    public static final String JiBX_bindingList =
            "|de.braveto.bpng.client.log.tty.JiBX_bindingFactory|"
                    + "de.braveto.bpng.client.log.tty.model.JiBX_binding_02Factory|"
                    + "de.braveto.bpng.client.log.tty.model.JiBX_binding_03Factory|";

    /**
     * Hands this object to the unmarshaller registered for the class name; the binding_03 access
     * unmarshaller fills a non-null object in place instead of creating a new one.
     */
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        ctx.getUnmarshaller("de.braveto.bpng.client.log.tty.model.TTYConfiguration").unmarshal(this, ctx);
    }

    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.tty.model.TTYConfiguration";
    }

    @Override
    public String JiBX_className() {
        return "de.braveto.bpng.client.log.tty.model.TTYConfiguration";
    }

    /**
     * Looks up the marshaller registered for this class name in the context and lets it write this
     * object.
     */
    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller("de.braveto.bpng.client.log.tty.model.TTYConfiguration").marshal(this, ctx);
    }
}
