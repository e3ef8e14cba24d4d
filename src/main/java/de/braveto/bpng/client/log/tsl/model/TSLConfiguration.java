/*
 * Holds TSL settings: a name and id, an active flag, the first channel number for each bus or
 * signal type, wake behaviour, device codes, monitoring entries, and links to a config variant and
 * its packages. Most setters report changes to PropertyChangeListeners, and nearly all
 * channel-start setters turn zero or negative input into 1. Version, product and monitoring
 * support are read through the ConfigVariant, so it must be set before those calls.
 * TSLConfigurationDefaults writes its values back through these setters, and JiBX reads and writes
 * the object through a marshaller or unmarshaller looked up under the class name.
 */
package de.braveto.bpng.client.log.tsl.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.products.BravetoProduct;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class TSLConfiguration implements TSLDeviceTypeProperty, IUnmarshallable, IMarshallable
{
    // property names
    public static final String PROP_TSL_NAME = "tslName";
    /**
     * These constants are the event names given to firePropertyChange. The other properties use
     * string literals equal to their field names, such as "tslActive" or "canChannelStart", and
     * listeners must match those exact strings.
     */
    public static final String PROP_DISABLE_FIRST_IFACE = "disableFirstIface";
    public static final String PROP_KEEP_OTHERS_AWAKE = "keepOthersAwake";
    
    
    /**
     * getLicenseFeature returns this same constant for every instance, whatever is passed to
     * setLicenseFeature.
     */
    private static final String LICENSETEXT = "TSL";
    /**
     * This is the source of getConfigVersion, getProduct and isTSLMonitoringSupported. It stays
     * null until setConfigVariant is called, and those calls throw NullPointerException before
     * then.
     */
    private ConfigVariant configVariant;

    private boolean tslActive;
    private boolean disableFirstIface;
    /**
     * This field is changed without an event, unlike tslActive and tslId.
     */
    private int tslVersion;

    private String tslName;
    private int tslId;
    /**
     * The value is -1 until setTslMappingId stores another value, which fires no event.
     */
    private int tslMappingId = -1;

    /**
     * The channel starts are 0 from Java field defaults until a setter or resetToDefaults writes
     * them. After that, every setter except the MII one keeps them at 1 or above.
     */
    private int canChannelStart;
    private int linChannelStart;
    private int serialChannelStart;
    private int ethernetChannelStart;
		private int analogChannelStart;
    private int digitalInChannelStart;
    private int digitalOutChannelStart;

		private int fpgaEChannelStart;
    private int cameraChannelStart;
    private int flexRayChannelStart;
		private int ccpXcpChannelStart;
    private int miiChannelStart;
    
    /**
     * The backup archive, package id, device codes, logger name, monitoring list and packages are
     * stored without events, so listeners learn nothing of their changes.
     */
    private String backupArchive;
    
    
    private boolean keepOthersAwake;
    
    private int packageId;
    
    
    /**
     * transient keeps the support object out of Java serialization. Because the field is final and
     * created with the instance, listeners stay attached to it for the object's whole life.
     */
    protected final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    
    /**
     * This class only holds the defaults and never applies them; resetToDefaults on that object
     * has to be called with this configuration.
     */
    private TSLConfigurationDefaults defaults;

    /**
     * Monitoring entries of the TSL (binding v08 and later); null until read or set.
     */
    private List<Monitoring<Logger>> monitoring;
    private String MBDeviceCode;
    private String ExtDeviceCode;
    /**
     * Display name of the logger package this configuration belongs to.
     */
    private String loggerName;
    /**
     * All reading packages of the configuration this TSL configuration was read with.
     */
    private List<ConfigPackage> configPackages;

    /**
     * Lists every JiBX binding factory, v01 to v08, that can handle this class.
     */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.log.tsl.model.JiBX_binding_v01Factory"
        + "|de.braveto.bpng.client.log.tsl.model.JiBX_binding_v02Factory"
        + "|de.braveto.bpng.client.log.tsl.model.JiBX_binding_v03Factory"
        + "|de.braveto.bpng.client.log.tsl.model.JiBX_binding_v04Factory"
        + "|de.braveto.bpng.client.log.tsl.model.JiBX_binding_v05Factory"
        + "|de.braveto.bpng.client.log.tsl.model.JiBX_binding_v06Factory"
        + "|de.braveto.bpng.client.log.tsl.model.JiBX_binding_v07Factory"
        + "|de.braveto.bpng.client.log.tsl.model.JiBX_binding_v08Factory|";

    public boolean isTslActive()
    {
        return tslActive;
    }

    /**
     * Reports the old and new value under "tslActive". PropertyChangeSupport sends nothing when
     * both are equal, so setting the same value twice notifies only once.
     */
    public void setTslActive(boolean tslActive)
    {
        boolean oldValue = this.tslActive;
        this.tslActive = tslActive;
        pcs.firePropertyChange("tslActive", oldValue, this.tslActive);
    }

    public boolean isDisableFirstIface() {
        return disableFirstIface;
    }

    public void setDisableFirstIface(boolean disableFirstIface) {
    	boolean old = this.disableFirstIface;
        this.disableFirstIface = disableFirstIface;
        pcs.firePropertyChange(PROP_DISABLE_FIRST_IFACE, old, this.disableFirstIface);        
    }

    public int getTslVersion()
    {
        return tslVersion;
    }

    public void setTslVersion(int tslVersion)
    {
        this.tslVersion = tslVersion;
    }

    public String getTslName()
    {
        return tslName;
    }

    public void setTslName(String tslName)
    {
        String oldValue = this.tslName;
        this.tslName = tslName;
        pcs.firePropertyChange(PROP_TSL_NAME, oldValue, this.tslName);
    }

    public int getTslId()
    {
        return tslId;
    }

    public void setTslId(int tslId)
    {
    	int oldValue = this.tslId;
        this.tslId = tslId;
        pcs.firePropertyChange("tslId", oldValue, this.tslId);
    }

    public int getTslMappingId()
    {
        return tslMappingId;
    }

    public void setTslMappingId(int tslMappingId)
    {
        this.tslMappingId = tslMappingId;
    }

    public int getCanChannelStart()
    {
        return canChannelStart;
    }

    /**
     * Input of 0 or below is stored as 1, so setCanChannelStart(-3) stores 1. An event is sent
     * only if the previous value was not already 1. The LIN, serial, Ethernet, analog, digital,
     * FPGA, camera, FlexRay and CCP/XCP setters follow the same rule.
     */
    public void setCanChannelStart(int canChannelStart)
    {
        if (canChannelStart <=0 )
            canChannelStart = 1;
        int oldValue = this.canChannelStart;
        this.canChannelStart = canChannelStart;
        pcs.firePropertyChange("canChannelStart", oldValue, this.canChannelStart);
    }

    public int getLinChannelStart()
    {
        return linChannelStart;
    }

    public void setLinChannelStart(int linChannelStart)
    {
    	if (linChannelStart <=0 )
            linChannelStart = 1;
    	int oldValue = this.linChannelStart;
        this.linChannelStart = linChannelStart;
        pcs.firePropertyChange("linChannelStart", oldValue, this.linChannelStart);
    }

    public int getSerialChannelStart()
    {
        return serialChannelStart;
    }

    public void setSerialChannelStart(int serialChannelStart)
    {
        if (serialChannelStart <=0 )
            serialChannelStart = 1;
        int oldValue = this.serialChannelStart;
        this.serialChannelStart = serialChannelStart;
        pcs.firePropertyChange("serialChannelStart", oldValue, this.serialChannelStart);
    }

    public int getEthernetChannelStart()
    {
        return ethernetChannelStart;
    }

    public void setEthernetChannelStart(int ethernetChannelStart)
    {
        if (ethernetChannelStart <=0 )
            ethernetChannelStart = 1;
        int oldValue = this.ethernetChannelStart;
        this.ethernetChannelStart = ethernetChannelStart;
        pcs.firePropertyChange("ethernetChannelStart", oldValue, this.ethernetChannelStart);
    }

		public int getAnalogChannelStart() {
			return analogChannelStart;
		}

		public void setAnalogChannelStart(int analogChannelStart) {
			if (analogChannelStart <= 0)
				analogChannelStart = 1;
			int oldValue = this.analogChannelStart;
			this.analogChannelStart = analogChannelStart;
			pcs.firePropertyChange("analogChannelStart", oldValue, this.analogChannelStart);
		}

    public int getDigitalInChannelStart() {
			return digitalInChannelStart;
		}

		public void setDigitalInChannelStart(int digitalInChannelStart) {
			if (digitalInChannelStart <= 0)
				digitalInChannelStart = 1;
			int oldValue = this.digitalInChannelStart;
			this.digitalInChannelStart = digitalInChannelStart;
			pcs.firePropertyChange("digitalInChannelStart", oldValue, this.digitalInChannelStart);
		}

    public int getDigitalOutChannelStart() {
			return digitalOutChannelStart;
		}

		/**
		 * This value is clamped like the others, but TSLConfigurationDefaults carries no
		 * digital-out value, so resetToDefaults leaves it as it is.
		 */
		public void setDigitalOutChannelStart(int digitalOutChannelStart) {
			if (digitalOutChannelStart <= 0)
        digitalOutChannelStart = 1;
			int oldValue = this.digitalOutChannelStart;
			this.digitalOutChannelStart = digitalOutChannelStart;
			pcs.firePropertyChange("digitalOutChannelStart", oldValue, this.digitalOutChannelStart);
		}

		public int getFpgaEChannelStart() {
			return fpgaEChannelStart;
		}

		public void setFpgaEChannelStart(int fpgaEChannelStart) {
			if ( fpgaEChannelStart <= 0)
				fpgaEChannelStart = 1;
			int oldValue = this.fpgaEChannelStart;
			this.fpgaEChannelStart = fpgaEChannelStart;
			pcs.firePropertyChange("fpgaEChannelStart", oldValue, this.fpgaEChannelStart);
		}

    public int getMiiChannelStart() {
      return miiChannelStart;
    }

    /**
     * Stores the value as given, so 0 or a negative number is kept. resetToDefaults does not touch
     * this field.
     */
    public void setMiiChannelStart(int miiChannelStart) {
      int oldValue = this.miiChannelStart;
      this.miiChannelStart = miiChannelStart;
      pcs.firePropertyChange("miiChannelStart", oldValue, this.miiChannelStart);
    }

    public int getCameraChannelStart() {
			return cameraChannelStart;
		}

		public void setCameraChannelStart(int cameraChannelStart) {
			if (cameraChannelStart <= 0)
				cameraChannelStart = 1;
			int oldValue = this.cameraChannelStart;
			this.cameraChannelStart = cameraChannelStart;
			pcs.firePropertyChange("cameraChannelStart", oldValue, this.cameraChannelStart);
		}

    public int getFlexRayChannelStart() {
			return flexRayChannelStart;
		}

		public void setFlexRayChannelStart(int flexRayChannelStart) {
			if (flexRayChannelStart <= 0)
				flexRayChannelStart = 1;
			int oldValue = this.flexRayChannelStart;
			this.flexRayChannelStart = flexRayChannelStart;
			pcs.firePropertyChange("flexRayChannelStart", oldValue, this.flexRayChannelStart);
		}
    
		public int getCcpXcpChannelStart() {
			return ccpXcpChannelStart;
		}

		public void setCcpXcpChannelStart(int ccpXcpChannelStart) {
			if (ccpXcpChannelStart <= 0)
				ccpXcpChannelStart = 1;
			int oldValue = this.ccpXcpChannelStart;
			this.ccpXcpChannelStart = ccpXcpChannelStart;
			pcs.firePropertyChange("ccpXcpChannelStart", oldValue, this.ccpXcpChannelStart);
		}
	
		public boolean getKeepOthersAwake() {
			return keepOthersAwake;
		}

		public void setKeepOthersAwake(boolean keepOthersAwake) {
	    	boolean old = this.keepOthersAwake;
	        this.keepOthersAwake = keepOthersAwake;
	        pcs.firePropertyChange(PROP_KEEP_OTHERS_AWAKE, old, this.keepOthersAwake);        
	    }

    public String getLicenseFeature() {
        return LICENSETEXT;
    }

    public void setLicenseFeature(String licenseFeature) {
        // no implementation, the license feature is fixed
    }
    
    public String getBackupArchive() {
      return backupArchive;
    }

    public void setBackupArchive(String backupArchive) {
      this.backupArchive = backupArchive;
    }
    
    public void setConfigVariant(ConfigVariant variant) {
        configVariant = variant;        
    }
    
    public ConfigVariant getConfigVariant() {
        return configVariant;
    }    

	/**
	 * Returns CFT_TSL no matter which config variant is set.
	 */
	public ConfigFileType getConfigClass() {
		return ConfigFileType.CFT_TSL;		
	}

  public int getPackageId() {
    return packageId;
  }

  public void setPackageId(int packageId) {
    this.packageId = packageId;
  }
  

  /**
   * Returns the stored list itself, so changes made by the caller show up in this object. The
   * result is null until setMonitoring is called.
   */
  public List<Monitoring<Logger>> getMonitoring() {
      return monitoring;
  }

  public void setMonitoring(List<Monitoring<Logger>> monitoring) {
      this.monitoring = monitoring;
  }

  public String getMBDeviceCode() {
      return MBDeviceCode;
  }

  public void setMBDeviceCode(String MBDeviceCode) {
      this.MBDeviceCode = MBDeviceCode;
  }

  public String getExtDeviceCode() {
      return ExtDeviceCode;
  }

  public void setExtDeviceCode(String ExtDeviceCode) {
      this.ExtDeviceCode = ExtDeviceCode;
  }

  public String getLoggerName() {
      return loggerName;
  }

  public void setLoggerName(String loggerName) {
      this.loggerName = loggerName;
  }

  public List<ConfigPackage> getConfigPackages() {
      return configPackages;
  }

  public void setConfigPackages(List<ConfigPackage> configPackages) {
      this.configPackages = configPackages;
  }

  /**
   * TSL monitoring is written from config version 9.2.10 on (binding v08).
   */
  public boolean isTSLMonitoringSupported() {
      // Requires configVariant to be set, because getConfigVersion reads it. The comparison itself
      // is done by TMVersionNumber.isEqualOrHigher, so a version equal to the constant also yields
      // true.
      return getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_10);
  }

  public void setDefaults(TSLConfigurationDefaults defaults) {
      this.defaults = defaults;
  }

  public TSLConfigurationDefaults getDefaults() {
      return defaults;
  }

  //
  // PropertyChanges
  //

  public void addPropertyChangeListener( PropertyChangeListener listener )
  {
      if (pcs != null)
          pcs.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener( PropertyChangeListener listener )
  {
      pcs.removePropertyChangeListener(listener);
  }

  public TMVersionNumber getConfigVersion()
  {
      // Delegates to the config variant and throws NullPointerException if setConfigVariant has
      // not been called.
      return configVariant.getConfigVersion();
  }

  public BravetoProduct getProduct()
  {
      return configVariant.getProduct();
  }

  public String getSchemaLocation()
  {
      // Any value passed to setSchemaLocation is ignored; getDefaultSchemaLocation() is returned
      // on every call.
      return getDefaultSchemaLocation();
  }

  public void setSchemaLocation(String schemaLocation)
  {
      // no implementation, the default schema location is always used
  }

  
  /**
   * Looks up the unmarshaller registered under this class name and passes this object to it. With
   * an unmarshaller such as the v07 access class, the non-null branch is taken, so this instance
   * is filled instead of a new one being built.
   */
  public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
    ctx.getUnmarshaller("de.braveto.bpng.client.log.tsl.model.TSLConfiguration")
        .unmarshal(this, ctx);
  }
  /**
   * JiBX_getName and JiBX_className both return the fully qualified name that marshal and
   * unmarshal use as their lookup key.
   */
  public String JiBX_getName() {
    return "de.braveto.bpng.client.log.tsl.model.TSLConfiguration";
  }
  public String JiBX_className() {
    return "de.braveto.bpng.client.log.tsl.model.TSLConfiguration";
  }
  /**
   * Writing goes through the marshaller registered under the same key; the v07 access class, for
   * example, writes the element's attributes and then its content.
   */
  public void marshal(IMarshallingContext ctx) throws JiBXException {
    ctx.getMarshaller("de.braveto.bpng.client.log.tsl.model.TSLConfiguration")
        .marshal(this, ctx);
  }
  
}
