/*
 * Builds CCP and XCP device configurations from importer objects that read a device description
 * and an A2L description. Each public create method first builds the protocol-specific object with
 * its own settings, then runs the shared fill step for the common fields, then sets the package
 * id. The configuration version given to the constructor is stamped on every device created and
 * decides whether auto reconnect after a transmit NACK error starts switched on.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.ccpxcp.importer.api.A2LInfoImport;
import de.braveto.bpng.client.ccpxcp.importer.api.CCPDeviceConfigImport;
import de.braveto.bpng.client.ccpxcp.importer.api.DeviceConfigImport;
import de.braveto.bpng.client.ccpxcp.importer.api.XCPDeviceConfigImport;

class DeviceConfigFactory{

    private final TMVersionNumber configVersion;

    public DeviceConfigFactory(TMVersionNumber configVersion){
        this.configVersion = configVersion;
    }

    public CCPDeviceConfig createCCPDeviceConfig(Integer deviceID, int packageId, CCPDeviceConfigImport devImport, A2LInfoImport a2lImport) {
        CCPDeviceConfig result = createCCPDeviceConfig(devImport);
        fillDeviceConfig(deviceID, devImport, a2lImport, result);
        result.setPackageId(packageId);
        return result;
    }

    public XCPDeviceConfig createXCPDeviceConfig(Integer deviceId, int packageId, XCPDeviceConfigImport devImport, A2LInfoImport a2lImport) {
        XCPDeviceConfig result = createXCPDeviceConfig(devImport);
        fillDeviceConfig(deviceId, devImport, a2lImport, result);
        result.setPackageId(packageId);
        return result;
    }

    /**
     * Sets the fields common to both protocols; each import call is given the default it falls
     * back to. deviceID must be non-null because the default name unboxes it, e.g. ID 0 gives
     * "ECU_1", and it also becomes the transport ID.
     */
    private void fillDeviceConfig(Integer deviceID, DeviceConfigImport deviceImport, A2LInfoImport a2lInfoReader, DeviceConfig deviceConfig) {
        deviceConfig.setProtocolVersion(deviceImport.importProtocolVersion(null));
        deviceConfig.setProtocolVersionString(deviceImport.importProtocolVersionString(""));
        deviceConfig.setA2lInfo(createA2lInfo(a2lInfoReader));
        deviceConfig.setActive(true);
        deviceConfig.setBusloadMax(100);
        deviceConfig.setDeviceID(deviceID);
        deviceConfig.setProtocolByteOrder(deviceImport.importProtocolByteOrder(null));
        // Protocol byte order is set first so the common byte order can default to it when the
        // import gives none.
        deviceConfig.setCommonByteOrder(deviceImport.importCommonByteOrder(deviceConfig.getProtocolByteOrder()));
        //nicht hart uebersetzen im Parsingprozess
        deviceConfig.setName(deviceImport.importDeviceName(String.format("ECU_%d", deviceID + 1)));
        deviceConfig.setRxSlaveTimeout(2000);
        deviceConfig.setDaqResponseTimeout(2000);
        deviceConfig.setSeedAndKey(deviceImport.importSeedAndKeyEnabled(false));
        deviceConfig.setSeedAndKeyFilename(deviceImport.importSeedAndKeyDllFileName("no file"));
        deviceConfig.setTransportID(deviceID);
        // getOptCmd creates the list on first use, so the imported commands are appended to it
        // rather than replacing it.
        deviceConfig.getOptCmd().addAll(deviceImport.importOptCmd());
        // Only configurations of version 8.6.5 or higher get auto reconnect enabled by default;
        // older ones keep it off.
        deviceConfig.setAutoConnectAfterTxNackError(configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_5));
        deviceConfig.setAutoConnectRetries(30);

        // Runs after the imported seed-and-key flag is set, so a device that does not support it
        // ends up with it off whatever the import says.
        if (!deviceConfig.supportsSeedAndKey()) {
            deviceConfig.setSeedAndKey(false);
        }
    }

    /**
     * Sets only the CCP-specific fields: ECU address, the standard CCP seed-and-key function name
     * and type, and the config version.
     */
    private CCPDeviceConfig createCCPDeviceConfig(CCPDeviceConfigImport ccpImport) {
        CCPDeviceConfig ccpDevice = new CCPDeviceConfig();
        ccpDevice.setEcuAddress(ccpImport.importEcuCcpAddress(0L));
        ccpDevice.setSeedAndKeyFunctionName("ASAP1A_CCP_ComputeKeyFromSeed");
        ccpDevice.setSeedAndKeyFunctionType(SeedKeyFunctionType.CCP_STANDARD_FUNCTIONTYPE.getIntValue());
        ccpDevice.setConfigVersion(configVersion);
        return ccpDevice;
    }

    /**
     * Sets the XCP timing values T1 to T7, CTO/DTO sizes, address granularity and block mode
     * settings, each defaulting to zero, BYTE or false, plus the standard XCP seed-and-key
     * function and the config version.
     */
    private XCPDeviceConfig createXCPDeviceConfig(XCPDeviceConfigImport xcpImport) {
        XCPDeviceConfig xcpDevice = new XCPDeviceConfig();
        xcpDevice.setT1(xcpImport.importT1(0));
        xcpDevice.setT2(xcpImport.importT2(0));
        xcpDevice.setT3(xcpImport.importT3(0));
        xcpDevice.setT4(xcpImport.importT4(0));
        xcpDevice.setT5(xcpImport.importT5(0));
        xcpDevice.setT6(xcpImport.importT6(0));
        xcpDevice.setT7(xcpImport.importT7(0));
        xcpDevice.setMaxCTO(xcpImport.importMaxCTO(0));
        xcpDevice.setMaxDTO(xcpImport.importMaxDTO(0));
        xcpDevice.setAddressGranularity(xcpImport.importAddressGranularity(AddressGranularityT.BYTE));
        xcpDevice.setBlockSupport(createBlockSupportType(xcpImport));
        xcpDevice.setSeedAndKeyFunctionName("computeKeyFromSeed");
        xcpDevice.setSeedAndKeyFunctionType(SeedKeyFunctionType.XCP_STANDARD_FUNCTIONTYPE.getIntValue());
        xcpDevice.setConfigVersion(configVersion);
        return xcpDevice;
    }

    private BlockSupportType createBlockSupportType(XCPDeviceConfigImport xcpImport) {
        BlockSupportType result = new BlockSupportType();
        result.setMasterBlock(xcpImport.importMasterBlock(Boolean.FALSE));
        result.setSlaveBlock(xcpImport.importSlaveBlock(Boolean.FALSE));
        result.setMaxBs(xcpImport.importMaxBs(0));
        result.setMinSt(xcpImport.importMinSt(0));
        return result;
    }

    private A2lInfoType createA2lInfo(A2LInfoImport importer) {
        A2lInfoType result = new A2lInfoType();
        result.setProjectName(importer.importProjectName(""));
        result.setChecksum(importer.importChecksum(""));
        result.setLocalPath(importer.importLocalPath(""));
        result.setModuleName(importer.importModuleName(""));
        result.setEpk(importer.importEPKField(null));
        return result;
    }

}
