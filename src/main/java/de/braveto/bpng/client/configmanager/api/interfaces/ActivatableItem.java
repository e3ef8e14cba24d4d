/*
 * Named config item that can be switched active or inactive. PROP_ACTIVE is the property name for
 * changes of that flag.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.PropertyChangeable;

public interface ActivatableItem extends ConfigItem, PropertyChangeable, NameItem {

    String PROP_ACTIVE = "active";

    boolean isActive();

    void setActive(boolean active);
}
