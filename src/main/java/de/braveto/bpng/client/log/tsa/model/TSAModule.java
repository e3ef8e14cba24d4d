package de.braveto.bpng.client.log.tsa.model;

import de.braveto.bpng.client.app.products.ProductProcessorArchitecture;
import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.app.util.tsa.TSABinaryModule;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.UUID;

/**
 * 
 * @brief TSA module class for config manager.
 */
public class TSAModule implements PropertyChangeable, TSABinaryModule {
  /**
   * 
   * @brief the version String property id
   */
  public static final String PROP_VERSION = "version";

  /**
   * 
   * @brief the min firmware version String property id
   */
  public static final String PROP_MIN_FW_VERSION = "minFWVersion";

  /**
   * 
   * @brief the architecture String property id
   */
  public static final String PROP_ARCHITECTURE = "architecture";

  /**
   * 
   * @brief the filename of the module
   */
  private String name;

  /**
   * 
   * @brief the version of the module
   */
  private String version;

  /**
   * 
   * @brief the minimum firmware version of the module
   */
  private String minFWVersion;

  /**
   * 
   * @brief the architecture the module is built for
   */
  private ArchitectureType architecture;

  private String localFilePath;

  /**
   * Made fresh for each instance and never persisted, so it identifies a module only within the
   * running session.
   */
  private final UUID sessionUuid = UUID.randomUUID();

  /**
   * Transient, so listeners are never carried along when the module is serialized.
   */
  private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

  /**
   * 
   * @return the module file name
   */
  public String getName() {
    return name;
  }

  /**
   * Alias of getName, so the module name and the file name are the same value.
   */
  public String getModuleName() {
    return getName();
  }

  /**
   * 
   * @brief set the module file name
   * @param name
   */
  public void setName(String name) {
    String oldValue = this.name;
    this.name = name;
    // Fires under "name", a literal with no PROP_ constant, unlike the other properties.
    pcs.firePropertyChange("name", oldValue, this.name);
  }

  public void setModuleName(String moduleName) {
    setName(moduleName);
  }

  /**
   * 
   * @return the module version
   */
  public String getVersion() {
    return version;
  }

  /**
   * 
   * @brief the module version
   * @param version
   */
  public void setVersion(String version) {
    String oldValue = this.version;
    this.version = version;
    pcs.firePropertyChange(PROP_VERSION, oldValue, this.version);
  }

  /**
   * 
   * @return the min firmware version for the module
   */
  public String getMinFWVersion() {
    return minFWVersion;
  }

  /**
   * 
   * @brief the minimum firmware version this module can be loaded to
   * @param minFWVersion
   */
  public void setMinFWVersion(String minFWVersion) {
    String oldValue = this.minFWVersion;
    this.minFWVersion = minFWVersion;
    pcs.firePropertyChange(PROP_MIN_FW_VERSION, oldValue, this.minFWVersion);
  }

  public boolean fitsToProductProcessorArchitecture(ProductProcessorArchitecture architecture) {
    // Throws NullPointerException when the architecture is unset, for example after an unknown XML
    // value was converted.
    return this.architecture.fitsToProductProcessorArchitecture(architecture);
  }

  /**
   * 
   * @return the architecture the module is built for
   */
  public ArchitectureType getArchitecture() {
    return architecture;
  }

  /**
   * 
   * @param architecture the architecture the module is built for
   */
  public void setArchitecture(ArchitectureType architecture) {
    ArchitectureType oldValue = this.architecture;
    this.architecture = architecture;
    pcs.firePropertyChange(PROP_ARCHITECTURE, oldValue, this.architecture);
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener p) {
    if (pcs != null) {
      pcs.addPropertyChangeListener(p);
    }
  }

  @Override
  public void removePropertyChangeListener(PropertyChangeListener p) {
    pcs.removePropertyChangeListener(p);
  }

  /**
   * 
   * @return gets the uuid used in the session
   */
  public UUID getSessionUuid() {
    return sessionUuid;
  }

  /**
   * 
   * @brief gets the file path of the local content
   * @return the path, or null if not existing
   */
  public String getLocalFilePath() {
    return localFilePath;
  }

  /**
   * 
   * @param localFilePath
   */
  public void setLocalFilePath(String localFilePath) {
    this.localFilePath = localFilePath;
  }

  /**
   * 
   * @return the XML value of the architecture
   */
  public String getArchitectureXMLValue() {
    // Throws NullPointerException when the architecture is null.
    return this.getArchitecture().xmlValue();
  }

  /**
   * 
   * @brief sets the architecture from its XML value without firing a property change
   * @param value the XML value of the architecture
   */
  public void setArchitectureByXMLValue(String value) {
    // Writes the field directly, so no listener is told; an unrecognised value sets the
    // architecture to null.
    architecture = ArchitectureType.convert(value);
  }

  public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.tsa.JiBX_bindingFactory|";
}
