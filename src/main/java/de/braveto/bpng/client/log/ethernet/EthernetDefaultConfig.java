/*
 * Holds the starting values for a new Ethernet logging channel: its addresses, protocol, DLT and
 * AUTOSAR fields, timeout, VLAN settings and four filter lists. The constructor sets every
 * default, and plain getters and setters expose them. No setter validates its input or ties one
 * value to another. The filter lists are fixed objects that callers fill in place.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.log.global.EthernetInterface;

import java.util.ArrayList;
import java.util.List;

public class EthernetDefaultConfig extends DefaultConfig {

    private String ip;
    private String name;
    private boolean deviceActive;
    private String hostIp;
    private String hostMask;
    private String gatewayIp;
    private String protocol;
    private int debugLevel;
    private int port;
    /**
     * The constructor sets this to 0xFFFFFFFFL, which has all 32 low bits set. That value is too
     * large for an int, so the field is a long.
     */
    private long containerID;
    private String autosarVersion;
    private String dltVersion;
    private String ecuID;
    private int timeout;
    private String dltLogLevel;
    private String traceStatus;
    /**
     * The range is only stored here. setTimeout does not check the timeout against it.
     */
    private TMRange<Integer> timeoutRange;
    private boolean vlanActive;
    private int vlanID;

    /**
     * The constructor sets ETH1 as the default interface.
     */
    private EthernetInterface device;

    private boolean macFilterActive;
    /**
     * This list and the other three filter lists are final and have no setters. Their getters
     * return the live list, so filters are changed by editing the returned list, and the change
     * shows in this object.
     */
    private final List<String> macFilterList;
    private boolean ipFilterActive;
    private final List<String> ipFilterList;
    private boolean portFilterActive;
    private final List<String> portFilterList;
    private boolean vlanFilterActive;
    private final List<Integer> vlanFilterList;

    /**
     * Verbose mode is on by default, and its getter and setter are package-private.
     */
    private boolean dltVerboseMode = true;

    //<editor-fold defaultstate="collapsed" desc="Constructor">
    public EthernetDefaultConfig() {
        // Every filter starts empty and inactive, so nothing is filtered until a list is filled
        // and its flag is set.
        this.vlanFilterList = new ArrayList<Integer>();
        this.vlanFilterActive = false;
        this.ipFilterList = new ArrayList<String>();
        this.ipFilterActive = false;
        this.macFilterList = new ArrayList<String>();
        this.macFilterActive = false;
        this.portFilterList = new ArrayList<String>();
        this.portFilterActive = false;
        // The VLAN id defaults to 1, but VLAN stays inactive (set below), so the id has no effect
        // until VLAN is turned on.
        this.device = EthernetInterface.ETH1;
        this.vlanID = 1;
        this.traceStatus = "On";
        this.dltLogLevel = "DLT_LOG_ERROR";
        // A timeout of 30 lies inside the default 0 to 3600 range set at the end of the
        // constructor.
        this.timeout = 30;
        this.ecuID = "NEW";
        this.dltVersion = "1";
        this.autosarVersion = "4.0";
        this.containerID = 0xFFFFFFFFL;
        this.port = 851;
        this.debugLevel = 2;
        this.protocol = "GNLogger";
        this.hostMask = "255.255.0.0";
        this.gatewayIp = "0.0.0.0";
        this.deviceActive = false;
        this.hostIp = "192.168.0.101";
        this.name = "Ethernet";
        this.ip = "192.168.0.233";
        this.vlanActive = false;
        // The range is created last. It bounds the timeout at 0 to 3600, with the default of 30
        // inside.
        this.timeoutRange = new TMRange<Integer>(0, 3600);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="getter/setter">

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

    public String getGatewayIp() {
        return gatewayIp;
    }

    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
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
        // The timeout is stored as given. Negative values and values above the range are not
        // rejected.
        this.timeout = timeout;
    }

    public void setTimeoutRange(TMRange<Integer> timeoutRange) {
        // This replaces the range object itself. The current timeout is not checked against the
        // new bounds.
        this.timeoutRange = timeoutRange;
    }

    public TMRange<Integer> getTimeoutRange() {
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

    public List<String> getMacFilterList() {
        // This returns the internal list, not a copy.
        return macFilterList;
    }

    public List<String> getIpFilterList() {
        return ipFilterList;
    }

    public List<String> getPortFilterList() {
        return portFilterList;
    }

    public List<Integer> getVlanFilterList() {
        // Entries here are Integers, while the other three filter lists hold strings.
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

    public boolean isPortFilterActive() {
        return portFilterActive;
    }

    public void setPortFilterActive(boolean portFilterActive) {
        this.portFilterActive = portFilterActive;
    }

    public boolean isVlanFilterActive() {
        return vlanFilterActive;
    }

    public void setVlanFilterActive(boolean vlanFilterActive) {
        this.vlanFilterActive = vlanFilterActive;
    }

    boolean getDltVerboseMode() {
        // Package-private, so only classes in this package can read or change verbose mode.
        return this.dltVerboseMode;
    }

    void setDltVerboseMode(boolean verboseMode) {
        this.dltVerboseMode = verboseMode;
    }
//</editor-fold>
}
