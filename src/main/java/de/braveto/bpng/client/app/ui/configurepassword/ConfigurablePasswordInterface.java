package de.braveto.bpng.client.app.ui.configurepassword;

import java.beans.PropertyChangeListener;

/**
 * Configuration item with a password that is set and deleted through the ConfigurePasswordPanel.
 * Changes of the password are reported as property "password".
 */
public interface ConfigurablePasswordInterface {

    String PROP_PASSWORD = "password";

    /**
     * @return the plain password, empty when none is set
     */
    String getPassword();

    void setPassword(String password);

    boolean hasPasswordHint();

    String getPasswordHint();

    boolean hasAdditionalPasswordHint();

    String getAdditionalPasswordHint();

    /**
     * @return the name of the feature the password protects
     */
    String getFeatureName();

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);
}
