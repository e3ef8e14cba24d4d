package de.braveto.bpng.client.log.powerbackup.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class PowerBackupConfiguration implements ConfigRoot, IUnmarshallable, IMarshallable {

	private List<MessageConfig> messageConfig = new ArrayList<>();
	private List<WakeUp> wakeUp = new ArrayList<>();
	private List<PowerManagement> powerManagement = new ArrayList<>();
	private List<PowerBackupConfig> powerBackupConfig = new ArrayList<>();
	private List<PowerBackupCoolingConfig> powerBackupCoolingConfig = new ArrayList<>();

	/**
	 * Never returns null; a null list is replaced by an empty one that is then stored, so callers
	 * can add to the returned list directly.
	 */
	public List<MessageConfig> getMessageConfiguration() {
		if( messageConfig == null ) {
			messageConfig = new ArrayList<MessageConfig>();
		}
		return messageConfig;
	}

	/**
	 * A null argument is ignored and keeps the current list, so these lists cannot be cleared to
	 * null through the setters.
	 */
	public void setMessageConfiguration(List<MessageConfig> config) {
		if( config != null ) {
			messageConfig = config;
		}
	}

	public List<WakeUp> getWakeUpConfiguration() {
		if( wakeUp == null ) {
			wakeUp = new ArrayList<WakeUp>();
		}
		return wakeUp;
	}

	public void setWakeUpConfiguration(List<WakeUp> config) {
		if( config != null ) {
			wakeUp = config;
		}
	}

	public List<PowerManagement> getPowerManagementConfiguration() {
		if( powerManagement == null ) {
			powerManagement = new ArrayList<PowerManagement>();
		}
		return powerManagement;
	}

	public void setPowerManagementConfiguration(List<PowerManagement> config) {
		if( config != null ) {
			powerManagement = config;
		}
	}

	public List<PowerBackupConfig> getPowerBackupConfig() {
		if( powerBackupConfig == null ) {
			powerBackupConfig = new ArrayList<PowerBackupConfig>();
		}
		return powerBackupConfig;
	}

	public void setPowerBackupConfig(List<PowerBackupConfig> config) {
		if( config != null ) {
			powerBackupConfig = config;
		}
	}

	public List<PowerBackupCoolingConfig> getPowerBackupCoolingConfig() {
		if( powerBackupCoolingConfig == null ) {
			powerBackupCoolingConfig = new ArrayList<PowerBackupCoolingConfig>();
		}
		return powerBackupCoolingConfig;
	}

	public void setPowerBackupCoolingConfig(List<PowerBackupCoolingConfig> config) {
		if( config != null ) {
			powerBackupCoolingConfig = config;
		}
	}

	/**
	 * defaults
	 */
	private PowerBackupConfigDefaults defaults;

	/**
	 * @param escConfig
	 *            defaults
	 */
	public void setDefaults(PowerBackupConfigDefaults escConfig) {
		defaults = escConfig;
	}

	/**
	 * @return defaults
	 */
	public PowerBackupConfigDefaults getDefaults() {
		return defaults;
	}

	/**
	 * power backup archive file name
	 */
	private String backupArchive;

	/**
	 * get power backup archive file name
	 * 
	 * @return file name
	 */
	public final String getBackupArchive() {
		return backupArchive;
	}

	/**
	 * set power backup archive file name
	 * 
	 * @param backupArchive
	 *            file name
	 */
	public final void setBackupArchive(String backupArchive) {
		this.backupArchive = backupArchive;
	}
	
	/**
	 * package ID
	 */

	private int packageId;

	/**
	 * @return package ID
	 */
	public final int getPackageId() {
		return packageId;
	}

	/**
	 * @param packageId
	 *            package ID
	 */

	public final void setPackageId(int packageId) {
		this.packageId = packageId;
	}
	
	/**
	 * the config variant
	 */
	private ConfigVariant configVariant;

	/**
	 * @param configVariant
	 *            the config variant
	 */
	public void setConfigVariant(ConfigVariant configVariant) {
		this.configVariant = configVariant;

	}

	/**
	 * @return the config variant
	 */
	public final ConfigVariant getConfigVariant() {
		return configVariant;
	}
	
	/**
	 * device power backup version
	 */
	private String devicePowerBackupVersion;

	/**
	 * @param devicePBType
	 *            device power backup version
	 */
	public void setDevicePBVersion(String devicePBType) {
		this.devicePowerBackupVersion = devicePBType;

	}
	
	/**
	 *  verify device power backup / package ID version 
	 *  
	 * @param packageId package ID
	 *        
	 *   @return true if power backup configuration is supported
	 */
	public boolean isPowerBackupConfigurationSupport( int packageId){
			try {
				if( this.packageId == packageId) {
					return support(devicePowerBackupVersion);
				}
				
			}catch( Exception ex) {
				return false;
			}
			
		return false;
	}
	
	private boolean support( final String version) {
		final StringTokenizer tokensPowerBackupVersion = new StringTokenizer(version, ".");
		int token = 1;
		int numberOfToken = 0;
		// min version of the last part
		int MIN_VERSION_LAST_PARTIAL = 4;
		// third part must be greater than this
		int MIN_VERSION_NEXT_TO_LAST_PARTIAL = 1;
		
		if( tokensPowerBackupVersion.countTokens() == 4 ) {
			numberOfToken = tokensPowerBackupVersion.countTokens();
			while(tokensPowerBackupVersion.hasMoreTokens()) {
				// A non-numeric part throws NumberFormatException, which the caller turns into
				// false.
				final int tokenValue = Integer.valueOf(tokensPowerBackupVersion.nextToken());
		
				// supported if the third part is greater than 1 or the last part is at least 4
				if( token == 3 && tokenValue > MIN_VERSION_NEXT_TO_LAST_PARTIAL ){
					return true;
				}
				
				if( token == numberOfToken && tokenValue >= MIN_VERSION_LAST_PARTIAL ) {
					return true;
				}
				token++;
			}
		}
		return false;
	}

	/**
	 * @return device power backup version
	 */
	public String getDevicePBVersion() {
		return this.devicePowerBackupVersion;
	}

	@Override
	public String getSchemaLocation() {
		return getDefaultSchemaLocation();
	}

	/**
	 * Ignored on purpose; getSchemaLocation always answers the class default.
	 */
	@Override
	public void setSchemaLocation(String schemaLocation) {
		// nothing to do, location is always the default location for this class
	}

	@Override
	public ConfigFileType getConfigClass() {
		return ConfigFileType.CFT_POWERBACKUP;
	}

	/**
	 * Names the JiBX binding factory; the unmarshal, marshal and JiBX_getName methods look up the
	 * (un)marshaller by this class's full name, so renaming the class or package breaks binding.
	 */
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.powerbackup.JiBX_binding_01Factory|";

	/**
	 * Fills this instance in place from the XML context instead of creating a new object.
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration").unmarshal(this,ctx);
	}

	public String JiBX_getName() {
		return "de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration";
	}

	@Override
	public String JiBX_className() {
		return "de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration";
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration").marshal(this,ctx);
	}

}
