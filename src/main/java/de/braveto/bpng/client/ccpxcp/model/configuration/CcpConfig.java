package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.configmanager.api.interfaces.TSLItem;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Root element of the TM Client CCP configuration file as defined in CCPXCPConfiguration.xml
 */
public class CcpConfig implements TSLItem {
    /**
     * License feature name
     */
    private String licenseFeature = "CCP";
    /**
     * List of ECUIDs as defined in CCPXCPConfiguration.xml
     */
    private List<CCPDeviceConfig> ccpDevice;
    /**
     * List of CCP transport information as defined in CCPXCPConfiguration.xml
     */
    private List<CCPTransport> ccpTransport;
    /**
     * Pushed into every CCP device whenever the device list or the offset changes, and into each
     * device added through addDevice.
     */
    private int tslOffset = 1;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v02Factory|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v03Factory|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v04Factory|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v05Factory|";

    /**
     * Getter for property licenseFeature.
     * @return Value of property licenseFeature.
     */
    public String getLicenseFeature() {
        return licenseFeature;
    }

    /**
     * Setter for property licenseFeature.
     * @param licenseFeature New value of property licenseFeature.
     */
    public void setLicenseFeature(String licenseFeature) {
        this.licenseFeature = licenseFeature;
    }

    /**
     * Getter for property ccpDevice.
     * @return Value of property ccpDevice.
     */
    public List<CCPDeviceConfig> getCcpDevice() {
        // Created lazily so callers and iteration never see a null list, even when unmarshalling
        // left the field unset.
        if (ccpDevice == null) {
            ccpDevice = new ArrayList<CCPDeviceConfig>();
        }

        return this.ccpDevice;
    }

    /**
     * Setter for property ccpDevice.
     * @param ccpDevice New value of property ccpDevice.
     */
    public void setCcpDevice(List<CCPDeviceConfig> ccpDevice) {
        this.ccpDevice = ccpDevice;
        // Devices in a newly assigned list are aligned to the current offset.
        setOffset();
    }

    public List<CCPTransport> getCcpTransport() {
        if (ccpTransport == null) {
            ccpTransport = new ArrayList<CCPTransport>();
        }

        return this.ccpTransport;
    }

    /**
     * Setter for property ccpTransport.
     * @param ccpTransport New value of property ccpTransport.
     */
    public void setCcpTransport(List<CCPTransport> ccpTransport) {
        this.ccpTransport = ccpTransport;
    }

    /**
     * Returns the first match or null. A null transportID throws NullPointerException.
     */
    public CCPTransport findCCPTransport(Integer transportID) {
        for (CCPTransport transport : getCcpTransport()) {
            if (transportID.equals(transport.getTransportID())) {
                return transport;
            }
        }
        return null;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    @Override
    public void setTslOffset(int offset) {
        this.tslOffset = offset;
        setOffset();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    // Only to satisfy TSLItem interface
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
    // Only to satisfy TSLItem interface
    }

    void addDevice(CCPDeviceConfig deviceConfig) {
        // The offset is applied before the device is added, keeping every stored device at the
        // section's offset.
        deviceConfig.setTslOffset(tslOffset);
        getCcpDevice().add(deviceConfig);
    }

    void addTransport(CCPTransport ccpTransport) {
        getCcpTransport().add(ccpTransport);
    }

    private void setOffset() {
        // Reads the field directly, so it does not create an empty list just to do nothing.
        if (ccpDevice != null) {
            for (CCPDeviceConfig c : ccpDevice) {
                c.setTslOffset(tslOffset);
            }
        }
    }

    public int getMappingChannelID() {
        return -1;
    }

    public void setMappingChannelID(int id) {
    }

    public boolean isMappingActive() {
        return false;
    }

    public void setMappingActive(boolean active, boolean firePC) {
    }

    public String getMappingString() {
        return "";
    }
}
