/*
 * Exposes a user's active flag as an editable Boolean node property under the key "active". Both
 * getValue and setValue go straight to the wrapped User with no caching of their own, so the value
 * shown is the model's value at the moment it is read.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.log.password.model.User;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Property for the active state of a user.
 */
class UserActiveProperty extends PropertySupport.ReadWrite<Boolean> {

    private final User user;

    public UserActiveProperty(User user, String name, String description) {
        super("active", Boolean.class, name, description);

        this.user = user;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return user.isActive();
    }

    @Override
    public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException,
            InvocationTargetException {
        user.setActive(val);
    }
}
