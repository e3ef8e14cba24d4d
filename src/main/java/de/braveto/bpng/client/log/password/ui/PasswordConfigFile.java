/*
 * Holds one package's password configuration and loads it on demand. loadPasswordFile reads the
 * package's file through the reader, unmarshalls it with JiBX, registers a writer under the
 * package id and stores the result. Storing the result fires a passwordConfig property change,
 * which lets listeners track which packages are loaded. Until a load succeeds the configuration is
 * null, and a failed load reports to the user and keeps the previous value.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.BPNGErrorException;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.configmanager.api.PasswordConfigReader;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class PasswordConfigFile {
    private final static Logger LOG = Logger.getLogger(PasswordConfigFile.class.getName());

    public static final String PROP_PASSWORD_CONFIG = "passwordConfig";

    private final PasswordConfigReader reader;
    private final ConfigPackage configPackage;
    /**
     * Null until loadPasswordFile succeeds, and replaced by a new object on each successful load.
     */
    private PasswordConfiguration passwordConfig;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public PasswordConfigFile(PasswordConfigReader reader, ConfigPackage configPackage) {
        this.reader = reader;
        this.configPackage = configPackage;
    }

    public void loadPasswordFile() {
        try {
            InputStream inStream = reader.getPasswordFile(configPackage);

            PasswordConfiguration pwConfig
                    = (PasswordConfiguration) JiBXHelper.unmarshall(inStream, PasswordConfigWriterDefault.BINDING_NAME,
                                                                    PasswordConfiguration.class);

            // The writer wraps this same object, so later edits to the configuration are what the
            // writer compares and writes.
            reader.registerConfigWriter(new PasswordConfigWriterDefault(pwConfig), configPackage.getPackageId());
            // Stamps the package id onto the model so later code can tell which package it belongs
            // to.
            pwConfig.setPackageId(configPackage.getPackageId());

            // Stored last, so listeners only ever see a configuration whose writer is already
            // registered and whose id is already set.
            setPasswordConfig(pwConfig);
        } catch (BPNGErrorException ex) {
            // A cancelled login is not treated as an error: it is logged at INFO with the stack
            // trace only at FINEST, and no dialog is shown.
            if (ex.getErrorCode() == BpngClientLibInterface.BPNGErrCode.BPNG_LOGIN_CANCELED) {
                LOG.log(Level.INFO, "Login canceled by user");
                LOG.log(Level.FINEST, "", ex);
            } else {
                // Any other BPNG error shows the exception's own message in an error dialog.
                NotifyDescriptor.Message message = new NotifyDescriptor.Message(ex.getMessage(),
                        NotifyDescriptor.ERROR_MESSAGE);
                DialogDisplayer.getDefault().notify(message);
            }
        } catch (IOException ex) {
            // An I/O failure is logged with its stack trace, and the user sees a generic localized
            // message instead of the exception text.
            LOG.log(Level.SEVERE, "Could not load password configuration", ex);
            // show error to user
            NotifyDescriptor.Message message = new NotifyDescriptor.Message(
                    NbBundle.getMessage(PasswordConfigFile.class, "LogDataTypePassword.couldNotLoadPasswordFile"),
                    NotifyDescriptor.ERROR_MESSAGE);
            DialogDisplayer.getDefault().notify(message);
        }
    }

    public PasswordConfiguration getPasswordConfig() {
        return passwordConfig;
    }

    private void setPasswordConfig(PasswordConfiguration passwordConfig) {
        PasswordConfiguration oldValue = this.passwordConfig;
        this.passwordConfig = passwordConfig;

        // The old value is null on the first load; PropertyChangeSupport suppresses the event only
        // when both values are non-null and equal.
        pcs.firePropertyChange(PROP_PASSWORD_CONFIG, oldValue, this.passwordConfig);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Returns null before a configuration is loaded, instead of delegating to a null
     * configuration.
     */
    User findUserByID(Integer userID) {
        if (passwordConfig == null) {
            return (null);
        }

        return passwordConfig.findUserByID(userID);
    }

    /**
     * Read from the package rather than the configuration, so it works before loading; it is used
     * for sorting and for node names.
     */
    public int getPackageId() {
        return configPackage.getPackageId();
    }
}
