/*
 * Contract for named config items that can report property changes and whose active flag can be
 * read and set; PROP_ACTIVE and PROP_NAME hold the property names.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

public interface ActivatableItem extends ConfigItem, PropertyChangeable {

    String PROP_ACTIVE = "active";
    String PROP_NAME = "name";

    boolean isActive();

    void setActive(boolean active);

    String getName();
}
