package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetProtocolType;
import de.braveto.bpng.client.log.global.EthernetDevice;
import de.braveto.bpng.client.log.global.EthernetInterface;

import java.util.Arrays;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;

public class EthernetTransport extends Transport implements EthernetChannel {

    public static final String PROP_IP_PROTOCOL_TYPE = "ipProtocolType";

    protected String targetIP;
    protected int port;

    private IpProtocolType ipProtocolType;
    private EthernetInterface ethernetInterface = EthernetInterface.ETH1;
    private String loggerIP;
    private String hostMask;

    public EthernetTransport(DeviceConfig deviceConfig) {
        super(deviceConfig);
    }

    private EthernetTransport(DeviceConfigProvider prov) {
        super(prov);
    }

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
        final String oldValue = this.targetIP;
        this.targetIP = value;
        pcs.firePropertyChange("targetIP", oldValue, this.targetIP);
    }

    @Override
    public void setTargetPort(int value) {
        final int oldValue = this.port;
        this.port = value;
        pcs.firePropertyChange("targetPort", oldValue, this.port);
    }

    @Override
    public int getTargetPort() {
        return port;
    }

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
	    return getDeviceConfig().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_3);
    }

    public List<EthernetInterface> getEthInterfaces() {
        return Arrays.asList(EthernetInterface.getWiredInterfaces());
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
        return EthernetDevice.valueOf(ethernetInterface);
    }

    public void setDevice(EthernetDevice device) {
        setEthernetInterface(device.getEthernetInterface());
    }

    public String getLoggerIP() {
        return loggerIP;
    }

    public void setLoggerIP(String loggerIP) {
        final String oldValue = this.loggerIP;
        this.loggerIP = loggerIP;
        this.pcs.firePropertyChange("loggerIP", oldValue, this.loggerIP);
    }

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
    public boolean isSubnetKnown() {
        return true;
    }

    @Override
	public boolean isLoggerIPValidationActive() {
        return deviceConfig.isActive();
    }

    @Override
    public String getFullDisplayName() {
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
        return true;
    }

    @Override
    public void setName(String name) {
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
    public void setMappingActive(boolean active) {
    }

    @Override
    public String getMappingString() {
        return "";
    }

    @Override
    public String getTransportProtocolName() {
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
        return getFullDisplayName();
    }

}
