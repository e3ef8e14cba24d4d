/*
 * Holds the default values for one ethernet logging device as a plain mutable bean built on
 * DefaultConfig. It covers addresses, protocol and DLT settings, a timeout with its allowed range,
 * the VLAN choice, and three filters that each pair an on/off flag with a list. Scalar settings
 * are replaced through setters. The three filter lists are final and handed out by reference, so
 * callers fill or clear them in place. The DLT verbose flag can be read and changed only from
 * within this package.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.configmanager.api.model.EthernetInterface;

import java.util.ArrayList;
import java.util.List;

public class EthernetDefaultConfig extends DefaultConfig {
    private String ip = "192.168.0.233";
    private String name = "Ethernet";
    /**
     * The device starts inactive, so a fresh default config stays switched off until a caller
     * enables it.
     */
    private boolean deviceActive = false;
    private String hostIp = "192.168.0.101";
    private String hostMask = "255.255.0.0";
    private String protocol = "GNLogger";
    private int debugLevel = 2;
    private int port = 851;
    /**
     * 4294967295 is 2^32 − 1, the largest unsigned 32-bit value. It is beyond int's range, which
     * is why the field is a long and the literal carries the l suffix.
     */
    private long containerID = 4294967295l;
    private String autosarVersion = "4.0";
    private String dltVersion = "1";
    private String ecuID = "NEW";
    /**
     * The default of 30 lies inside timeoutRange, but setTimeout stores any int without consulting
     * that range.
     */
    private int timeout = 30;
    private String dltLogLevel = "DLT_LOG_ERROR";
    private String traceStatus = "On";
    /**
     * The bounds 0 and 3600 are held together as one pair, and setTimeoutRange replaces the whole
     * pair rather than either end.
     */
    private TMPair<Integer, Integer> timeoutRange = new TMPair<>(0, 3600);
    /**
     * The flag and vlanID are stored independently, so the id (default 1) is kept while the flag
     * is false.
     */
    private boolean vlanActive = false;
    private int vlanID = 1;
    private EthernetInterface device = EthernetInterface.ETH1;
    private boolean macFilterActive = false;
    /**
     * The list is final and never reassigned, and getMacFilterList returns this same instance, so
     * entries a caller adds stay in the config. macFilterActive is a separate flag that the list
     * does not track.
     */
    private final List<String> macFilterList = new ArrayList<>();
    private boolean ipFilterActive = false;
    private final List<String> ipFilterList = new ArrayList<>();
    private boolean vlanFilterActive = false;
    private final List<Integer> vlanFilterList = new ArrayList<>();
    
    private boolean dltVerboseMode = true;

    public EthernetDefaultConfig() {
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

    public void setTimeoutRange(TMPair<Integer, Integer> timeoutRange) {
        this.timeoutRange = timeoutRange;
    }

    public TMPair<Integer, Integer> getTimeoutRange() {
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

    public void setDevice(EthernetInterface device) {
        this.device = device;
    }

    /**
     * Returns the live list, not a copy. With no setter for any of the three lists, changing a
     * filter means editing the returned list.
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
     * Unlike the other accessors this pair is package-private and uses get rather than is. Code
     * outside this package cannot read or change verbose mode, which defaults to true.
     */
    boolean getDltVerboseMode() {
        return dltVerboseMode;
    }

    void setDltVerboseMode(boolean verboseMode) {
        dltVerboseMode = verboseMode;
    }
}
