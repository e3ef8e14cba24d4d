package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.util.pair.SameTypePair;
import de.braveto.bpng.client.configmanager.ConfigPackage;

import java.beans.PropertyChangeSupport;

/**
 * A neutral pair of ConfigPackages whos ordering can be changed.
 */
public class ConfigPackageMatchingPair extends SameTypePair<ConfigPackage> {

  /**
   * Property name to listen for notifications about changes of the "on target" config package.
   */
  public static final String PROP_TARGETCONFIGPACKAGE = "onTargetConfigPackage";
  /**
   * Property name to listen for notifications about changes of the "to write" config package.
   */
  public static final String PROP_SOURCECONFIGPACKAGE = "toWriteConfigPackage";

  /**
   * Transient so listener registrations are not serialized with the pair.
   */
  private final transient PropertyChangeSupport pcs;

  public ConfigPackageMatchingPair(ConfigPackage onTarget, ConfigPackage toWrite) {
    super(onTarget, toWrite);
    pcs = new PropertyChangeSupport(this);
  }

  public void setOnTargetConfigPackage(ConfigPackage onTarget) {
    ConfigPackage oldValue = getL();
    // L holds the on-target package and R the to-write package; events fire after the value is set
    // and only when old and new differ.
    setL(onTarget);
    pcs.firePropertyChange(PROP_TARGETCONFIGPACKAGE, oldValue, onTarget);
  }

  public ConfigPackage getOnTargetConfigPackage() {
    return getL();
  }

  public void setToWriteConfigPackage(ConfigPackage toWrite) {
    ConfigPackage oldValue = getR();
    setR(toWrite);
    pcs.firePropertyChange(PROP_SOURCECONFIGPACKAGE, oldValue, toWrite);
  }

  public ConfigPackage getToWriteConfigPackage() {
    return getR();
  }

  /**
   * Simply forwards to the package id of the on-target config package.
   *
   * @return the package id of the on-target config package
   */
  public int getPackageId() {
    // Throws NullPointerException when no on-target package is set.
    return getL().getPackageId();
  }
}
