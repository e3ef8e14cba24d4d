/*
 * Holds a config file's logger name and config name as bean properties, firing a
 * PropertyChangeEvent from each setter so two-way bindings can follow changes. Equality, hashing
 * and toString look only at the logger name.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.interfaces.NamePropertyInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;
import java.util.logging.Logger;

public class NameProperties extends ConfigPropertiesBase implements NamePropertyInterface {

  /**
   * Property names passed to firePropertyChange and BeanProperty.create; they must match the
   * getter and setter names for bean access to work.
   */
  public static final String PROP_NAME = "name";
  public static final String PROP_CONFIG_NAME = "configName";

  private static final Logger log = Logger.getLogger("config.loggeneral.NameProperties");
  private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

  private String name;
  private String configName;

  /**
   * Instances with the same name but different config names are equal; a subclass instance never
   * equals a NameProperties because the classes are compared exactly.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    boolean isEqual = false;
    if (getClass() == obj.getClass()) {
      NameProperties nameProp = (NameProperties) obj;
      if (Objects.equals(nameProp.name, name)) {
        isEqual = true;
      }
    }

    return isEqual;
  }

  @Override
  public int hashCode() {
    // Uses only the field equals compares; a null name gives 17 * 7 + 0 = 119.
    int hash = 7;
    hash = 17 * hash + (name != null ? name.hashCode() : 0);
    return hash;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(32);
    sb.append("General details -  Logger name: ").append(name);
    return sb.toString();
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    String oldName = this.name;
    this.name = name;
    // PropertyChangeSupport skips the event when old and new values are equal and non-null, so
    // setting the same name again notifies no one.
    pcs.firePropertyChange(PROP_NAME, oldName, name);
  }

  public String getConfigName() {
    return configName;
  }

  public void setConfigName(String configName) {
    String oldConfigName = this.configName;
    this.configName = configName;
    pcs.firePropertyChange(PROP_CONFIG_NAME, oldConfigName, this.configName);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    if (pcs != null) {
      pcs.addPropertyChangeListener(listener);
    }
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    pcs.removePropertyChangeListener(listener);
  }
}
