/*
 * Describes a configuration item that can be switched on or off, has a name, and supports
 * property-change notification. PROP_ACTIVE and PROP_NAME hold the property names for those two
 * values.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;

public interface ActivatableItem extends ConfigItem, PropertyChangeable {

    String PROP_ACTIVE = "active";
    String PROP_NAME = "name";

    boolean isActive();

    void setActive(boolean active);

    String getName();
}
