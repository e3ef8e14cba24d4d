package de.braveto.bpng.client.log.tsa.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.products.BravetoProduct;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.app.util.tsa.TSABinaryModule;
import de.braveto.bpng.client.app.util.tsa.TSAModuleWriter;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class TSAConfiguration implements ConfigRoot, PropertyChangeable, TSAModuleWriter, IUnmarshallable, IMarshallable {

  /**
   * 
   * @brief the active property id
   */
  public static final String PROP_ACTIVE = "active";

  /**
   * 
   * @brief is TSA active?
   */
  private boolean active;

  /**
   * 
   * @brief module list
   */
  private ObservableList<TSAModule> tsaModuleList;

  /**
   * 
   * @brief backup archive file name
   */
  private String backupArchive;

  /**
   * 
   * @brief the configuration variant
   */
  private ConfigVariant configVariant;

  /**
   * 
   * @brief the license feature
   */
  private String licenseFeature;

  /**
   * 
   * @brief package id of config for TSA
   */
  private int packageId;

  /**
   * 
   * @brief target
   */
  private BravetoProduct target;

  /**
   * Transient, so listeners are never carried along when the object is serialized.
   */
  private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    boolean oldValue = this.active;
    this.active = active;
    // PropertyChangeSupport fires nothing when the old and new values are equal.
    pcs.firePropertyChange(PROP_ACTIVE, oldValue, this.active);
  }

  /**
   * 
   * @brief Returns the modulelist
   * @return the list of modules
   */
  public List<TSAModule> getTSAModuleList() {
    // Returns the live observable list, so changes made by callers reach the configuration and its
    // list listeners.
    return tsaModuleList;
  }

  public ObservableList<TSAModule> getTSAModuleObservableList() {
    return tsaModuleList;
  }

  /**
   * 
   * @brief Sets the new module list
   * @param tsaModuleList The new list of modules
   */
  public void setTSAModuleList(List<TSAModule> tsaModuleList) {
    // A null list is replaced by an empty one, so the module list is never null after this setter.
    if (tsaModuleList == null) {
      tsaModuleList = new ArrayList<TSAModule>();
    }
    // The list is wrapped, not copied; later changes made through the caller's original list
    // bypass the observable notifications.
    this.tsaModuleList = ObservableCollections.observableList(tsaModuleList);
  }

  /**
   * 
   * @brief gets the backup archive file name
   * @return the file name
   */
  public String getBackupArchive() {
    return backupArchive;
  }

  /**
   * 
   * @brief sets the backup archive file
   * @param backupArchive the backup archive file path
   */
  public void setBackupArchive(String backupArchive) {
    this.backupArchive = backupArchive;
  }

  public String getLicenseFeature() {
    return licenseFeature;
  }

  public void setLicenseFeature(String licenseFeature) {
    this.licenseFeature = licenseFeature;
  }

  @Override
  public ConfigFileType getConfigClass() {
    return ConfigFileType.CFT_TSA;
  }

  /**
   * 
   * @return package id of config for TSA
   */
  public int getPackageId() {
    return packageId;
  }

  /**
   * 
   * @brief package id of config for TSA
   * @param packageId
   */
  public void setPackageId(int packageId) {
    this.packageId = packageId;
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener p) {
    // The null check only matters if a listener is registered before pcs is initialized; removal
    // below has no such guard.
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
   * @brief search for a tsa module with a specific uuid
   * @param uuid uuid to search module for
   * @return the module connected to the handed uuid
   */
  public TSAModule getTSUModuleWithIndex(UUID uuid) {
    // Matches on the session UUID, which is new on every run, so a lookup only works within one
    // session. Returns null when no module matches.
    for (TSAModule tsa : tsaModuleList) {
      if (tsa.getSessionUuid().equals(uuid)) {
        return tsa;
      }
    }
    return null;
  }

  /**
   * 
   * @brief removes the module from the list
   * @param moduleToDelete the module object to be removed
   */
  public void removeTSAModule(TSAModule moduleToDelete) {
    tsaModuleList.remove(moduleToDelete);
  }

  /**
   * 
   * @brief adds a new TSA module to the list
   * @param newModule the new module object
   */
  public void addTSAModule(TSAModule newModule) {
    tsaModuleList.add(newModule);
  }

  /**
   * 
   * @return the maximum number of modules
   */
  public int getTSAModuleListMax() {
    // The limit is fixed at one module; add methods do not check it, so callers have to.
    return 1;
  }

  public BravetoProduct getTarget() {
    return target;
  }

  public void setTarget(BravetoProduct target) {
    this.target = target;
  }

  @Override
  public List<TSABinaryModule> getModulesWithAdditionalConfigZipFiles() {
    List<TSABinaryModule> retVal = new ArrayList<>();
    // Copies into a new list, so adding to or removing from the result leaves the configuration's
    // list unchanged.
    for (TSAModule mod : tsaModuleList) {
      retVal.add(mod);
    }
    return retVal;
  }

  @Override
  public void addAdditionalConfigZipFile(TSABinaryModule importedModule) {
    // Modules of any other TSABinaryModule type are dropped without notice.
    if (importedModule instanceof TSAModule) {
      tsaModuleList.add((TSAModule) importedModule);
    }
  }

  @Override
  public String encryptData(File toEncrypt) throws IOException {
    return BpngClient.getDESKeyForFile(toEncrypt);
  }

  public void setConfigVariant(ConfigVariant configVariant) {
    this.configVariant = configVariant;
  }

  public ConfigVariant getConfigVariant() {
    return configVariant;
  }

  public TSAConfiguration() {
    super();
    // Starts with an empty observable list, so a configuration built without the setter still
    // never has a null list.
    tsaModuleList = ObservableCollections.observableList(new ArrayList<TSAModule>());
  }

  @Override
  public void setSchemaLocation(String location) {
  }

  @Override
  public String getSchemaLocation() {
    return getDefaultSchemaLocation();
  }

  @Override
  public void unmarshal(IUnmarshallingContext arg1) throws JiBXException {
    // Hands unmarshalling to the binding's unmarshaller, which is looked up by this class name;
    // the name must match the one in JiBX_getName.
    arg1.getUnmarshaller("de.braveto.bpng.client.log.tsa.model.TSAConfiguration").unmarshal(this, arg1);
  }

  @Override
  public String JiBX_getName() {
    return "de.braveto.bpng.client.log.tsa.model.TSAConfiguration";
  }

  @Override
  public String JiBX_className() {
    return "de.braveto.bpng.client.log.tsa.model.TSAConfiguration";
  }

  @Override
  public void marshal(IMarshallingContext arg1) throws JiBXException {
    arg1.getMarshaller("de.braveto.bpng.client.log.tsa.model.TSAConfiguration").marshal(this, arg1);
  }

  public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.tsa.JiBX_bindingFactory|";
}
