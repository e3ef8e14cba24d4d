/*
 * Declares the XCP-specific settings a device configuration import supplies on top of
 * DeviceConfigImport: T1 to T7, MaxCTO, MaxDTO, address granularity, slave and master block flags,
 * MaxBs and MinSt. Each method takes a default value of the type it returns, for use when no value
 * is found.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import de.braveto.bpng.client.ccpxcp.model.configuration.AddressGranularityT;

public interface XCPDeviceConfigImport extends DeviceConfigImport {

    public Integer importT1(Integer defaultValue);

    public Integer importT2(Integer defaultValue);

    public Integer importT3(Integer defaultValue);

    public Integer importT4(Integer defaultValue);

    public Integer importT5(Integer defaultValue);

    public Integer importT6(Integer defaultValue);

    public Integer importT7(Integer defaultValue);

    public Integer importMaxCTO(Integer defaultValue);

    public Integer importMaxDTO(Integer defaultValue);

    public AddressGranularityT importAddressGranularity(AddressGranularityT defaultValue);

    public Boolean importSlaveBlock(Boolean defaultValue);

    public Boolean importMasterBlock(Boolean defaultValue);

    public Integer importMaxBs(Integer defaultValue);

    public Integer importMinSt(Integer defaultValue);

}
