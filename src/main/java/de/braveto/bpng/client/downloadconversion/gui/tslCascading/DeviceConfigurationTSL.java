package de.braveto.bpng.client.downloadconversion.gui.tslCascading;

import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

/**
 * Holds the channel counts of one logger, identified by its mainboard number, together with the
 * TSL configuration whose channel start values the cascading dialog edits.
 */
public class DeviceConfigurationTSL {

    /**
     * The number given at construction; other fields stay at their defaults, 0 for counts and null
     * for strings and configuration, until their setters are called.
     */
    private int mainboardNr;
    private String serialNr;
    private String loggerName;
    private int numCANChannels;
    private int numLINChannels;
    private int numSerialChannels;
    private int numEthernetChannels;
    private int numFPGAEChannels;
    private int numFlexRayChannels;
    private int numAnalogChannels;
    private int numGPIOChannels;
    private int numCCPXCPChannels;
    private int numMIIChannels;
    private int numCameraChannels;
    /**
     * Must be set before the instance is passed to CascadingPanel, which calls getTSLConfiguration
     * on every entry to add ranges and property listeners.
     */
    TSLConfiguration tslConfiguration;

    public DeviceConfigurationTSL(int mbnr, String name) {
        this.mainboardNr = mbnr;
        this.loggerName = name;
    }

    /**
     * @return the mainboardNr
     */
    public int getMainboardNr() {
        return mainboardNr;
    }

    /**
     * @param mainboardNr the mainboardNr to set
     */
    public void setMainboardNr(int mainboardNr) {
        this.mainboardNr = mainboardNr;
    }

    /**
     * @return the serialNr
     */
    public String getSerialNr() {
        return serialNr;
    }

    /**
     * @param serialNr the serialNr to set
     */
    public void setSerialNr(String serialNr) {
        this.serialNr = serialNr;
    }

    /**
     * @return the loggerName
     */
    public String getLoggerName() {
        return loggerName;
    }

    /**
     * @param loggerName the loggerName to set
     */
    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    /**
     * @return the numCANChannels
     */
    public int getNumCANChannels() {
        return numCANChannels;
    }

    /**
     * @param numCANChannels the numCANChannels to set
     */
    public void setNumCANChannels(int numCANChannels) {
        this.numCANChannels = numCANChannels;
    }

    /**
     * @return the numLINChannels
     */
    public int getNumLINChannels() {
        return numLINChannels;
    }

    /**
     * @param numLINChannels the numLINChannels to set
     */
    public void setNumLINChannels(int numLINChannels) {
        this.numLINChannels = numLINChannels;
    }

    /**
     * @return the numSerialChannels
     */
    public int getNumSerialChannels() {
        return numSerialChannels;
    }

    /**
     * @param numSerialChannels the numSerialChannels to set
     */
    public void setNumSerialChannels(int numSerialChannels) {
        this.numSerialChannels = numSerialChannels;
    }

    /**
     * @return the numEthernetChannels
     */
    public int getNumEthernetChannels() {
        return numEthernetChannels;
    }

    /**
     * @param numEthernetChannels the numEthernetChannels to set
     */
    public void setNumEthernetChannels(int numEthernetChannels) {
        this.numEthernetChannels = numEthernetChannels;
    }

    /**
     * @return the numFPGAEChannels
     */
    public int getNumFPGAEChannels() {
        return numFPGAEChannels;
    }

    /**
     * @param numFPGAEChannels the numFPGAEChannels to set
     */
    public void setNumFPGAEChannels(int numFPGAEChannels) {
        this.numFPGAEChannels = numFPGAEChannels;
    }

    /**
     * @return the numFlexRayChannels
     */
    public int getNumFlexRayChannels() {
        return numFlexRayChannels;
    }

    /**
     * @param numFlexRayChannels the numFlexRayChannels to set
     */
    public void setNumFlexRayChannels(int numFlexRayChannels) {
        this.numFlexRayChannels = numFlexRayChannels;
    }

    /**
     * @return the numAnalogChannels
     */
    public int getNumAnalogChannels() {
        return numAnalogChannels;
    }

    /**
     * @param numAnalogChannels the numAnalogChannels to set
     */
    public void setNumAnalogChannels(int numAnalogChannels) {
        this.numAnalogChannels = numAnalogChannels;
    }

    /**
     * @return the numGPIOChannels
     */
    public int getNumGPIOChannels() {
        return numGPIOChannels;
    }

    /**
     * @param numGPIOChannels the numGPIOChannels to set
     */
    public void setNumGPIOChannels(int numGPIOChannels) {
        this.numGPIOChannels = numGPIOChannels;
    }

    /**
     * @return the numCCPXCPChannels
     */
    public int getNumCCPXCPChannels() {
        // The cascading panel does not read this count; it uses a fixed CCP/XCP range of 4
        // instead.
        return numCCPXCPChannels;
    }

    /**
     * @param numCCPXCPChannels the numCCPXCPChannels to set
     */
    public void setNumCCPXCPChannels(int numCCPXCPChannels) {
        this.numCCPXCPChannels = numCCPXCPChannels;
    }

    /**
     * @return the numMIIChannels
     */
    public int getNumMIIChannels() {
        return numMIIChannels;
    }

    /**
     * @param numMIIChannels the numMIIChannels to set
     */
    public void setNumMIIChannels(int numMIIChannels) {
        this.numMIIChannels = numMIIChannels;
    }

    /**
     * @return the numCameraChannels
     */
    public int getNumCameraChannels() {
        return numCameraChannels;
    }

    /**
     * @param numCameraChannels the numCameraChannels to set
     */
    public void setNumCameraChannels(int numCameraChannels) {
        this.numCameraChannels = numCameraChannels;
    }

    public TSLConfiguration getTSLConfiguration() {
        return tslConfiguration;
    }

    public void setTSLConfiguration(TSLConfiguration tslConfig) {
        this.tslConfiguration = tslConfig;
    }
}
