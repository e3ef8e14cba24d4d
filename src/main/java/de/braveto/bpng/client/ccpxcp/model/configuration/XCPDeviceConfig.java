/*
 * Holds the configuration of one XCP device on top of the shared DeviceConfig state: seven integer
 * settings t1 to t7, the maxCTO and maxDTO limits, the address granularity and the block support
 * mode. Most inherited accessors are overridden only to forward to DeviceConfig unchanged. Some
 * capability queries return fixed answers, whatever the stored flags say. The one computed answer
 * is supportsShortUpload, which scans the optional command list. Fields start at Java defaults (0
 * or null) and change only through their setters, so callers must set them before reading.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import java.util.List;

public class XCPDeviceConfig extends DeviceConfig {
    private int t1;
    private int t2;
    private int t3;
    private int t4;
    private int t5;
    private int t6;
    private int t7;
    private int maxCTO;
    /**
     * Only this limit overrides an inherited getter (getMaxDTO); maxCTO is read only through this
     * class's own getMaxCTO.
     */
    private int maxDTO;

    /**
     * Null until setAddressGranularity is called, and the setter accepts null as well.
     */
    private AddressGranularityT addressGranularity;

    private BlockSupportType blockSupport;

    //See bindings
    public final static java.lang.String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v03Factory"+
    "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v04Factory"+
    "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v05Factory"+
    "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v06Factory|";

    /**
     * Each override of this kind calls the DeviceConfig method and returns its result as is, so
     * the stored value and behaviour are the inherited ones.
     */
    @Override
    public Integer getDeviceID() {
        return super.getDeviceID();
    }

    @Override
    public A2lInfoType getA2lInfo() {
        return super.getA2lInfo();
    }

    @Override
    public Integer getBusloadMax() {
        return super.getBusloadMax();
    }

    @Override
    public EcuByteOrderType getEcuByteOrder() {
        return super.getEcuByteOrder();
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public ProtocolVersionType getProtocolVersion() {
        return super.getProtocolVersion();
    }

    @Override
    public Integer getRxSlaveTimeout() {
        return super.getRxSlaveTimeout();
    }

    /**
     * Always true, even when the stored flag from isSeedAndKey is false, so callers that need the
     * configured setting must use isSeedAndKey.
     */
    @Override
    public boolean supportsSeedAndKey() {
        return true;
    }

    /**
     * A fixed privilege value that does not depend on any stored field.
     */
    @Override
    public int getSeedKeyPrivilege() {
        return 4;
    }

    public int getT1() {
        return t1;
    }

    public int getT2() {
        return t2;
    }

    public int getT3() {
        return t3;
    }

    public int getT4() {
        return t4;
    }

    public int getT5() {
        return t5;
    }

    public int getT6() {
        return t6;
    }

    public int getT7() {
        return t7;
    }

    public int getMaxCTO() {
        return maxCTO;
    }

    @Override
    public int getMaxDTO() {
        return maxDTO;
    }

    /**
     * Always true; this configuration has no setting that switches DAQ off.
     */
    @Override
    public boolean supportsDAQ() {
        return true;
    }

    @Override
    public java.util.List<byte[]> getOptCmd() {
        return super.getOptCmd();
    }

    @Override
    public java.lang.String getSeedAndKeyFilename() {
        return super.getSeedAndKeyFilename();
    }

    @Override
    public java.lang.String getSeedAndKeyFunctionName() {
        return super.getSeedAndKeyFunctionName();
    }

    @Override
    public java.lang.Integer getSeedAndKeyFunctionType() {
        return super.getSeedAndKeyFunctionType();
    }

    @Override
    public String getCalibrationProtocol() { return ""; }

    @Override
    public Integer getTransportID() {
        return super.getTransportID();
    }

    /**
     * Returns true as soon as one optional command's first byte matches the SHORT_UPLOAD code, and
     * false when the list has no match or is empty. The code is cast to byte before the compare,
     * so both sides are sign-extended the same way. A code above 0x7F would otherwise never match
     * a negative byte.
     */
    @Override
    public boolean supportsShortUpload() {
        for (byte[] cmd : getOptCmd()) {
            if (cmd[0] == (byte)XCPCommand.SHORT_UPLOAD.getCode()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public boolean isSeedAndKey() {
        return super.isSeedAndKey();
    }

    /**
     * A constant answer, unlike the other flags in this class, which come from stored state.
     */
    public boolean isSetSStatusMissing() { return false; }

    public AddressGranularityT getAddressGranularity() {
        return addressGranularity;
    }

    public BlockSupportType getBlockSupport() {
        return blockSupport;
    }

    @Override
    public void setA2lInfo(de.braveto.bpng.client.ccpxcp.model.configuration.A2lInfoType a2lInfo) {
        super.setA2lInfo(a2lInfo);
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
    }

    @Override
    public void setBusloadMax(Integer busloadMax) {
        super.setBusloadMax(busloadMax);
    }

    @Override
    public void setDeviceID(Integer deviceID) {
        super.setDeviceID(deviceID);
    }

    @Override
    public void setEcuByteOrder(EcuByteOrderType ecuByteOrder) {
        super.setEcuByteOrder(ecuByteOrder);
    }

    @Override
    public void setName(java.lang.String name) {
        super.setName(name);
    }

    @Override
    public void setProtocolVersion(ProtocolVersionType value) {
        super.setProtocolVersion(value);
    }

    @Override
    public void setRxSlaveTimeout(Integer rxSlaveTimeout) {
        super.setRxSlaveTimeout(rxSlaveTimeout);
    }

    /**
     * These setters store the value as given, with no range check. An int field that is never set
     * reads back as 0.
     */
    public void setT1(int t1) {
        this.t1 = t1;
    }

    public void setT2(int t2) {
        this.t2 = t2;
    }

    public void setT3(int t3) {
        this.t3 = t3;
    }

    public void setT4(int t4) {
        this.t4 = t4;
    }

    public void setT5(int t5) {
        this.t5 = t5;
    }

    public void setT6(int t6) {
        this.t6 = t6;
    }

    public void setT7(int t7) {
        this.t7 = t7;
    }

    public void setMaxCTO(int maxCTO) {
        this.maxCTO = maxCTO;
    }

    public void setMaxDTO(int maxDTO) {
        this.maxDTO = maxDTO;
    }

    @Override
    public void setSeedAndKey(boolean seedAndKey) {
        super.setSeedAndKey(seedAndKey);
    }

    @Override
    public void setSeedAndKeyFilename(java.lang.String seedAndKeyFilename) {
        super.setSeedAndKeyFilename(seedAndKeyFilename);
    }

    @Override
    public void setSeedAndKeyFunctionName(java.lang.String seedAndKeyFunctionName) {
        super.setSeedAndKeyFunctionName(seedAndKeyFunctionName);
    }

    @Override
    public void setSeedAndKeyFunctionType(java.lang.Integer seedAndKeyFunctionType) {
        super.setSeedAndKeyFunctionType(seedAndKeyFunctionType);
    }

    @Override
    public void setTransportID(Integer transportID) {
        super.setTransportID(transportID);
    }

    /**
     * Stores the reference as given; null is kept and returned later by getAddressGranularity.
     */
    public void setAddressGranularity(AddressGranularityT addressGranularityT) {
        this.addressGranularity = addressGranularityT;
    }

    public void setBlockSupport(BlockSupportType blockSupportType) {
        this.blockSupport = blockSupportType;
    }
}
