/*
 * Holds the Ethernet link settings of one CCP/XCP device: target IP and port, UDP or TCP, logger
 * IP, subnet mask, gateway, address type and the wired interface. Each setter keeps the old value
 * and fires a property change through the inherited pcs, so listeners see the old and the new
 * value. The EthernetChannel methods this transport does not use answer with fixed values and
 * ignore their setters: no VLAN, no mapping, no logger port, always XCP. Name and channel ID live
 * on the owning device config. During unmarshalling, JiBX builds the object through
 * unmarshalEthernetTransport.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetProtocolType;
import de.braveto.bpng.client.configmanager.api.model.IPAddressType;
import de.braveto.bpng.client.config.model.globals.EthernetDevice;
import de.braveto.bpng.client.log.global.EthernetInterface;

import java.util.Arrays;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;

public class EthernetTransport extends Transport implements EthernetChannel {

    /**
     * Property name in the events from setIpProtocolType, so listeners can tell this change apart
     * from others.
     */
    public static final String PROP_IP_PROTOCOL_TYPE = "ipProtocolType";

    protected String targetIP;
    /**
     * Starts at 0 until set; the target-port and port accessor pairs both use this one field.
     */
    protected int port;

    /**
     * Starts null and must be set before getTransportProtocolName, which calls name() on it.
     */
    private IpProtocolType ipProtocolType;
    /**
     * Defaults to ETH1; getDevice and setDevice both convert through this field by XML name.
     */
    private EthernetInterface ethernetInterface = EthernetInterface.ETH1;
    private String loggerIP;
    private String hostMask;
    private String gatewayIP;
    /**
     * Defaults to IPv4, which matches supportsIPv6 returning false.
     */
    private IPAddressType ipAddressType = IPAddressType.IP_V4;

    public EthernetTransport(DeviceConfig deviceConfig) {
        super(deviceConfig);
    }

    private EthernetTransport(DeviceConfigProvider prov) {
        super(prov);
    }

    /**
     * JiBX factory: getStackObject(2) takes the object two levels above the current one on the
     * unmarshalling stack, which must be a DeviceConfigProvider or the cast fails.
     */
    @SuppressWarnings({"UnusedDeclaration"}) // called by JiBX
    public static EthernetTransport unmarshalEthernetTransport(IUnmarshallingContext context) {
        final DeviceConfigProvider devConfProv = (DeviceConfigProvider) context.getStackObject(2);
        return new EthernetTransport(devConfProv);
    }

    @Override
    public String getTargetIP() {
        return targetIP;
    }

    @Override
    public void setTargetIP(String value) {
        // The old value is kept so the event carries both values; PropertyChangeSupport fires
        // nothing when old and new are equal and non-null, so setting the same IP twice yields one
        // event.
        final String oldValue = this.targetIP;
        this.targetIP = value;
        pcs.firePropertyChange("targetIP", oldValue, this.targetIP);
    }

    @Override
    public void setTargetPort(int value) {
        // Both ints are boxed for the event; changing 502 to 502 fires nothing.
        final int oldValue = this.port;
        this.port = value;
        pcs.firePropertyChange("targetPort", oldValue, this.port);
    }

    @Override
    public int getTargetPort() {
        return port;
    }

    /**
     * Alias of setTargetPort: it writes the same field and fires "targetPort", not "port".
     */
    public void setPort(int value) {
        setTargetPort(value);
    }

    public int getPort() {
        return getTargetPort();
    }

    /**
     * No logger port here: the getter returns -1 and the setter drops its value.
     */
    @Override
    public int getLoggerPort() {
        return -1;
    }

    @Override
    public void setLoggerPort(int loggerPort) {
    }

    @Override
    public boolean isServedByLogger() {
        return false;
    }

    @Override
    public boolean isMultipleTargetsPerPortSupported() {
	    // Several targets may share a port only when the device config's version is
	    // CLIENT_CONFIG_VERSION_8_6_3 or higher.
	    return getDeviceConfig().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_3);
    }

    public List<EthernetInterface> getEthInterfaces() {
        // The transport does not know its config variant; both wired interfaces are offered.
        return Arrays.asList(EthernetInterface.getWiredInterfaces(null, true));
    }

    public IpProtocolType getIpProtocolType() {
        return ipProtocolType;
    }

    public void setIpProtocolType(IpProtocolType protocol) {
        final IpProtocolType oldValue = this.ipProtocolType;
        this.ipProtocolType = protocol;
        pcs.firePropertyChange(PROP_IP_PROTOCOL_TYPE, oldValue, this.ipProtocolType);
    }

    public EthernetDevice getDevice() {
        return EthernetDevice.convert(ethernetInterface.getXmlName());
    }

    public void setDevice(EthernetDevice device) {
        // device must not be null, because xmlValue() is called on it.
        setEthernetInterface(EthernetInterface.findFromXmlName(device.xmlValue()));
    }

    public String getLoggerIP() {
        return loggerIP;
    }

    public void setLoggerIP(String loggerIP) {
        final String oldValue = this.loggerIP;
        this.loggerIP = loggerIP;
        this.pcs.firePropertyChange("loggerIP", oldValue, this.loggerIP);
    }

    /**
     * Reads hostMask, which setSubnetMask fires as "subnetMask".
     */
    public String getSubnetMask() {
        return hostMask;
    }

    @Override
    public void setSubnetMask(String hostMask) {
        final String oldValue = this.hostMask;
        this.hostMask = hostMask;
        this.pcs.firePropertyChange("subnetMask", oldValue, this.hostMask);
    }

    @Override
    public String getGatewayIP() {
        return gatewayIP;
    }

    @Override
    public void setGatewayIP(String gatewayIP) {
        final String oldValue = this.gatewayIP;
        this.gatewayIP = gatewayIP;
        this.pcs.firePropertyChange(PROP_GATEWAY_IP, oldValue, this.gatewayIP);
    }

    @Override
    public IPAddressType getIpAddressType() {
        return ipAddressType;
    }

    @Override
    public void setIpAddressType(IPAddressType ipAddressType) {
        final IPAddressType oldValue = this.ipAddressType;
        this.ipAddressType = ipAddressType;
        this.pcs.firePropertyChange(PROP_IP_ADDRESS_TYPE, oldValue, this.ipAddressType);
    }

    /**
     * The CCP/XCP configuration file holds IPv4 addresses only.
     */
    @Override
    public boolean supportsIPv6() {
        return false;
    }

    @Override
    public boolean isSubnetKnown() {
        return true;
    }

    @Override
	public boolean isLoggerIPValidationActive() {
        // Logger IP checks run only while the owning device config is active.
        return deviceConfig.isActive();
    }

    @Override
    public String getFullDisplayName() {
        // The concatenation turns a null name into the text "null" instead of returning null.
        return "" + deviceConfig.getName();
    }

    @Override
    public String getChannelTypeName() {
        return "";
    }

    public EthernetInterface getEthernetInterface() {
        return ethernetInterface;
    }

    public void setEthernetInterface(EthernetInterface ethernetInterface) {
        final EthernetInterface oldValue = this.ethernetInterface;
        this.ethernetInterface = ethernetInterface;
        this.pcs.firePropertyChange("ethernetInterface", oldValue, this.ethernetInterface);
    }

    @Override
    public boolean shouldValidateTargetWith(EthernetChannel channel) {
        // Checked against every other channel, whatever the argument.
        return true;
    }

    @Override
    public void setName(String name) {
        // The name is stored only on the device config, so renaming the transport renames the
        // config and getName reads it back.
        deviceConfig.setName(name);
    }

    @Override
    public int getChannelID() {
        return deviceConfig.getDeviceID();
    }

    @Override
    public boolean isBusSpecChannel() {
        return false;
    }

    @Override
    public String getName() {
        return deviceConfig.getName();
    }

    @Override
    public EthernetProtocolType getProtocol() {
        return EthernetProtocolType.XCP;
    }

    @Override
    public boolean isSpyMode() {
        return false;
    }

    @Override
    public boolean isVlanActive() {
        // VLAN is always off with ID 1; both setters ignore their input.
        return false;
    }

    @Override
    public int getVlanID() {
        return 1;
    }

    @Override
    public void setVlanActive(boolean vlanActive) {
    }

    @Override
    public void setVlanID(int vlanID) {
    }

    @Override
    public int getTslOffset() {
        return 0;
    }

    @Override
    public void setTslOffset(int offset) {
    }

    @Override
    public int getNodeIndex() {
        // Node index, container ID, TSL offset and mapping values are fixed, and their setters
        // change nothing.
        return Integer.MAX_VALUE;
    }

    @Override
    public long getContainerID() {
        return 0xFFFFFFFFL;
    }

    @Override
    public void setContainerID(long containerID) {
    }

    @Override
    public int getMappingChannelID() {
        return -1;
    }

    @Override
    public void setMappingChannelID(int id) {
    }

    @Override
    public boolean isMappingActive() {
        return false;
    }

    @Override
    public void setMappingActive(boolean active, boolean firePC) {
    }

    @Override
    public String getMappingString() {
        return "";
    }

    @Override
    public String getTransportProtocolName() {
        // Gives "UDP" or "TCP".
        return ipProtocolType.name();
    }

    /**
     * Constant JiBX Binding List
     */
    public static final String JiBX_bindingList =
            "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v03Factory" +
            "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v04Factory" +
            "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v05Factory" +
            "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v06Factory" +
            "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v07Factory" +
            "|";


    @Override
    public String toString() {
        // Same text as getFullDisplayName.
        return getFullDisplayName();
    }

}
