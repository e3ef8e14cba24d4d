/*
 * Specializes DeviceConfig for CCP: it adds an ECU address with change notification and answers
 * capability queries by scanning the optional command list from getOptCmd. Each check reads only
 * the first byte of every entry as the command code. Short upload needs 0x0F, seed-and-key needs
 * both 0x12 and 0x13, and DAQ needs all five of 0x06, 0x0C, 0x14, 0x15 and 0x16. The DTO size is
 * fixed at 8 and the seed-key privilege at 0x02.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

/**
 * Configuration for CCP devices.
 */
public class CCPDeviceConfig extends DeviceConfig {

    /*
     * IMPORTANT: keep this in sync with JiBX_binding_*.xml
     */
    public static final String PROP_ECU_ADDRESS = "ecuAddress";

    /**
     * ECU address.
     */
    protected Long ecuAddress;

    /*
     * IMPORTANT: keep this in sync with JiBX_binding_*.xml
     */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v02Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v03Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v04Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v05Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v06Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v07Factory"
        + "|";

    public Long getEcuAddress() {
        return ecuAddress;
    }

    public void setEcuAddress(Long value) {
        // The old value is captured before assignment so the event fired under "ecuAddress"
        // carries both values.
        final Long oldValue = ecuAddress;
        ecuAddress = value;
        pcs.firePropertyChange(PROP_ECU_ADDRESS, oldValue, ecuAddress);
    }

    @Override
    public String getCalibrationProtocol() {
        return "CCP";
    }

    @Override
    public boolean supportsShortUpload() {
        // Every entry must hold at least one byte, since cmd[0] is read without a length check,
        // and the loop stops at the first match.
        for (final byte[] cmd : getOptCmd()) {
            if (cmd[0] == (byte) 0x0F) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean supportsSeedAndKey() {
        // Example: entries starting 0x12 and 0x0F set only getSeed, so the result is false; entry
        // order and duplicates make no difference.
        boolean getSeed = false;
        boolean unlock = false;
        for (final byte[] cmd : getOptCmd()) {
            if (cmd[0] == (byte) 0x12) {
                getSeed = true;
            } else if (cmd[0] == (byte) 0x13) {
                unlock = true;
            }
        }
        return getSeed && unlock;
    }

    @Override
    public boolean supportsDAQ() {
        // All five flags must end up true. If any single code is missing, for example 0x16, the
        // result is false even when the other four are present.
        boolean startStop = false;
        boolean setSStatus = false;
        boolean getDAQSize = false;
        boolean setDAQPtr = false;
        boolean writeDAQ = false;
        for (final byte[] cmd : getOptCmd()) {
            if (cmd[0] == (byte) 0x06) {
                startStop = true;
            } else if (cmd[0] == (byte) 0x0c) {
                setSStatus = true;
            } else if (cmd[0] == (byte) 0x14) {
                getDAQSize = true;
            } else if (cmd[0] == (byte) 0x15) {
                setDAQPtr = true;
            } else if (cmd[0] == (byte) 0x16) {
                writeDAQ = true;
            }
        }
        return startStop && setSStatus && getDAQSize && setDAQPtr && writeDAQ;
    }

    @Override
    public int getMaxDTO() {
        // Fixed at 8 regardless of transport or of the commands listed.
        return 8;
    }

    @Override
    public int getSeedKeyPrivilege() {
        return 0x02;
    }
}
