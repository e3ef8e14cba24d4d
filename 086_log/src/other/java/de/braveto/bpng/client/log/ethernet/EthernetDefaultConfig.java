/*
 * Mutable holder of starting values for a new Ethernet channel. It covers addressing, protocol,
 * DLT and AUTOSAR settings, a timeout with its allowed range, VLAN settings, the physical
 * interface, and three filters, each with an on/off flag and a list. The constructor fills every
 * field, and plain getters and setters follow. The filter lists have no setters and are handed out
 * as the live instances.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.log.global.EthernetInterface;

import java.util.ArrayList;
import java.util.List;

public class EthernetDefaultConfig extends DefaultConfig {
    private String ip;
    private String name;
    private boolean deviceActive;
    private String hostIp;
    private String hostMask;
    private String protocol;
    private int debugLevel;
    private int port;
    /**
     * Held as a long because its default does not fit in an int.
     */
    private long containerID;
    private String autosarVersion;
    private String dltVersion;
    private String ecuID;
    private int timeout;
    private String dltLogLevel;
    private String traceStatus;
    private IntegerPair timeoutRange;
    private boolean vlanActive;
    private int vlanID;
    private EthernetInterface device;
    private boolean macFilterActive;
    /**
     * The list fields are final: each instance lasts as long as the object, and callers change the
     * contents through the getters.
     */
    private final List<String> macFilterList;
    private boolean ipFilterActive;
    private final List<String> ipFilterList;
    private boolean vlanFilterActive;
    private final List<Integer> vlanFilterList;
    private boolean dltVerboseMode;

    public EthernetDefaultConfig() {
        // Any default below can be replaced through its setter before the config is used; only the
        // three lists stay the same objects.
        ip = "192.168.0.233";
        name = "Ethernet";
        deviceActive = false;
        hostIp = "192.168.0.101";
        hostMask = "255.255.0.0";
        protocol = "GNLogger";
        // debugLevel and port are plain ints with no range check in this class.
        debugLevel = 2;
        port = 851;
        containerID = 4294967295L;
        autosarVersion = "4.0";
        dltVersion = "1";
        ecuID = "NEW";
        timeout = 30;
        dltLogLevel = "DLT_LOG_ERROR";
        traceStatus = "On";
        // Bounds for timeout; the default of 30 set above lies between 0 and 3600.
        timeoutRange = new IntegerPair(0, 3600);
        
        vlanActive = false;
        vlanID = 1;
        
        device = EthernetInterface.ETH1;
        
        macFilterActive = false;
        macFilterList = new ArrayList<>();
        ipFilterActive = false;
        ipFilterList = new ArrayList<>();
        vlanFilterActive = false;
        // vlanFilterList holds Integer values, while the MAC and IP lists hold strings.
        vlanFilterList = new ArrayList<>();
        dltVerboseMode = true;
    }
    
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDeviceActive() {
        return deviceActive;
    }

    public void setDeviceActive(boolean deviceActive) {
        this.deviceActive = deviceActive;
    }

    public String getHostIp() {
        return hostIp;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public String getHostMask() {
        return hostMask;
    }

    public void setHostMask(String hostMask) {
        this.hostMask = hostMask;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getDebugLevel() {
        return debugLevel;
    }

    public void setDebugLevel(int debugLevel) {
        this.debugLevel = debugLevel;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    public String getAutosarVersion() {
        return autosarVersion;
    }

    public void setAutosarVersion(String autosarVersion) {
        this.autosarVersion = autosarVersion;
    }

    /**
     * Bean introspection derives the property name DLTVersion from this getter because its first
     * two letters are upper case; getECUId and isVLANActive likewise give ECUId and VLANActive.
     */
    public String getDLTVersion() {
        return dltVersion;
    }

    public void setDLTVersion(String DLTVersion) {
        this.dltVersion = DLTVersion;
    }

    public String getECUId() {
        return ecuID;
    }

    public void setECUId(String ECUId) {
        this.ecuID = ECUId;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Stores the pair as given; timeout is not checked or clamped against it here.
     */
    public void setTimeoutRange(IntegerPair timeoutRange) {
        this.timeoutRange = timeoutRange;
    }

    public IntegerPair getTimeoutRange() {
        return timeoutRange;
    }

    public String getDltLogLevel() {
        return dltLogLevel;
    }

    public void setDltLogLevel(String dltLogLevel) {
        this.dltLogLevel = dltLogLevel;
    }

    public String getTraceStatus() {
        return traceStatus;
    }

    public void setTraceStatus(String traceStatus) {
        this.traceStatus = traceStatus;
    }

    public boolean isVLANActive() {
        return vlanActive;
    }

    public void setVLANActive(boolean VLANActive) {
        this.vlanActive = VLANActive;
    }

    public int getVLANId() {
        return vlanID;
    }

    public void setVLANId(int VLANId) {
        this.vlanID = VLANId;
    }

    public EthernetInterface getDevice() {
        return device;
    }

    /**
     * Accepts any EthernetInterface value without a check.
     */
    public void setDevice(EthernetInterface device) {
        this.device = device;
    }

    /**
     * Returns the live list, so adding to it changes this config; there is no setter, and the list
     * is never null.
     */
    public List<String> getMacFilterList() {
        return macFilterList;
    }
    
    public List<String> getIpFilterList() {
        return ipFilterList;
    }
    
    public List<Integer> getVlanFilterList() {
        return vlanFilterList;
    }
    
    public boolean isMacFilterActive() {
        return macFilterActive;
    }

    public void setMacFilterActive(boolean macFilterActive) {
        this.macFilterActive = macFilterActive;
    }

    public boolean isIpFilterActive() {
        return ipFilterActive;
    }

    public void setIpFilterActive(boolean ipFilterActive) {
        this.ipFilterActive = ipFilterActive;
    }

    public boolean isVlanFilterActive() {
        return vlanFilterActive;
    }

    public void setVlanFilterActive(boolean vlanFilterActive) {
        this.vlanFilterActive = vlanFilterActive;
    }

    /**
     * Package-private, unlike the other accessors, so only classes in this package read or change
     * the verbose flag, which defaults to true.
     */
    boolean getDltVerboseMode() {
        return dltVerboseMode;
    }

    void setDltVerboseMode(boolean verboseMode) {
        this.dltVerboseMode = verboseMode;
    }
    
}
