/*
 * Keeps a set of default TSL settings, editable through plain setters, and copies them onto a
 * TSLConfiguration with resetToDefaults. Values are stored here exactly as given. Range checks and
 * change events happen only when the values pass through the target's setters.
 */
package de.braveto.bpng.client.log.tsl.model;

/**
 * Default values that can be applied to a TSLConfiguration.
 */
public class TSLConfigurationDefaults {
    /**
     * Every flag except keepOthersAwake starts false, the id and version start at 0, and each
     * channel start is 1, the lowest value the matching TSLConfiguration setters keep.
     */
    private boolean tslActive = false;
    private boolean disableFirstIface = false;
    /**
     * resetToDefaults writes this placeholder into the target's name, replacing whatever name it
     * had.
     */
    private String tslName = "NoTSLName";
    private int tslId = 0;
    private int tslVersion = 0;
    private int cANChannelStart  = 1;
    
    private int lINChannelStart = 1;
    private int serialChannelStart = 1;
    private int ethernetChannelStart  = 1;
    private int analogChannelStart = 1;
    private int digitalInChannelStart = 1;
    private int fpgaEChannelStart = 1;
    private int cameraChannelStart = 1;
    private int flexRayChannelStart = 1;
    
    private int ccpXcpChannelStart = 1;
    
    
    /**
     * This is the only flag whose default is true, so a reset turns keeping the others awake on.
     */
    private boolean keepOthersAwake = true;
    

    /**
     * Calls one setter on tsl per field, so a null tsl throws NullPointerException. Listeners on
     * tsl get one event for each property whose value actually changes, while the version changes
     * silently. Target fields with no default here keep their values, among them the digital-out
     * and MII channel starts, the mapping id, package id, backup archive, device codes and
     * monitoring list.
     */
    public void resetToDefaults(TSLConfiguration tsl) {
        tsl.setTslActive(tslActive);
        tsl.setDisableFirstIface(disableFirstIface);
        tsl.setTslVersion(tslVersion);
        tsl.setTslName(tslName);
        tsl.setTslId(tslId);
        
        tsl.setCanChannelStart(cANChannelStart);
        tsl.setLinChannelStart(lINChannelStart);
        tsl.setSerialChannelStart(serialChannelStart);
        tsl.setEthernetChannelStart(ethernetChannelStart);
        tsl.setAnalogChannelStart(analogChannelStart);
        tsl.setDigitalInChannelStart(digitalInChannelStart);
        tsl.setFpgaEChannelStart(fpgaEChannelStart);
        tsl.setCameraChannelStart(cameraChannelStart);
        tsl.setFlexRayChannelStart(flexRayChannelStart);
        tsl.setCcpXcpChannelStart(ccpXcpChannelStart);
        
        tsl.setKeepOthersAwake(keepOthersAwake);
    }
    
    
    public boolean isTslActive() {
        return tslActive;
    }
    public void setTslActive(boolean tslActive) {
        this.tslActive = tslActive;
    }
    public boolean isDisableFirstIface() {
        return disableFirstIface;
    }
    public void setDisableFirstIface(boolean disableFirstIface) {
        this.disableFirstIface = disableFirstIface;
    }
    public int getTslVersion() {
        return tslVersion;
    }
    public void setTslVersion(int tslVersion) {
        this.tslVersion = tslVersion;
    }
    public String getTslName() {
        return tslName;
    }
    public void setTslName(String tslName) {
        this.tslName = tslName;
    }
    public int getTslId() {
        return tslId;
    }
    public void setTslId(int tslId) {
        this.tslId = tslId;
    }
    public int getCANChannelStart() {
        return cANChannelStart;
    }
    /**
     * Accepts any value without checking. For example, after setCANChannelStart(0) a reset still
     * gives the target a CAN start of 1, because the target's setter raises values of 0 and below
     * to 1.
     */
    public void setCANChannelStart(int cANChannelStart) {
        this.cANChannelStart = cANChannelStart;
    }
    public int getLINChannelStart() {
        return lINChannelStart;
    }
    public void setLINChannelStart(int lINChannelStart) {
        this.lINChannelStart = lINChannelStart;
    }
    public int getSerialChannelStart() {
        return serialChannelStart;
    }
    public void setSerialChannelStart(int serialChannelStart) {
        this.serialChannelStart = serialChannelStart;
    }
    public int getEthernetChannelStart() {
        return ethernetChannelStart;
    }
    public void setEthernetChannelStart(int ethernetChannelStart) {
        this.ethernetChannelStart = ethernetChannelStart;
    }

		public int getAnalogChannelStart() {
			return analogChannelStart;
		}

		public void setAnalogChannelStart(int analogChannelStart) {
			this.analogChannelStart = analogChannelStart;
		}

    public int getDigitalInChannelStart() {
			return digitalInChannelStart;
		}

		public void setDigitalInChannelStart(int digitalInChannelStart) {
			this.digitalInChannelStart = digitalInChannelStart;
		}

		public int getFpgaEChannelStart() {
			return fpgaEChannelStart;
		}

		public void setFpgaEChannelStart(int fpgaEChannelStart) {
			this.fpgaEChannelStart = fpgaEChannelStart;
		}

		public int getCameraChannelStart() {
			return cameraChannelStart;
		}

		public void setCameraChannelStart(int cameraChannelStart) {
			this.cameraChannelStart = cameraChannelStart;
		}

		public int getFlexRayChannelStart() {
			return flexRayChannelStart;
		}

		public void setFlexRayChannelStart(int flexRayChannelStart) {
			this.flexRayChannelStart = flexRayChannelStart;
		}

		public int getCcpXcpChannelStart() {
			return ccpXcpChannelStart;
		}

		public void setCcpXcpChannelStart(int ccpXcpChannelStart) {
			this.ccpXcpChannelStart = ccpXcpChannelStart;
		}
		
		public boolean getKeepOthersAwake() {
			return keepOthersAwake;
		}

		/**
		 * Like the other setters here, this only stores the value; it reaches a TSLConfiguration
		 * only through the next resetToDefaults call.
		 */
		public void setKeepOthersAwake(boolean keepOthersAwake) {
			this.keepOthersAwake = keepOthersAwake;
		}

}
