/*
 * Writes one in-memory password configuration back out and reports what the write will change.
 * compareOnWrite unmarshalls the copy currently on the logger and adds a localized message when
 * protection is being switched on or when the admin password hash differs. writePasswordConfig
 * marshalls the same object with JiBX.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.api.ConfigFileDOM;
import de.braveto.bpng.client.configmanager.api.ExtMemDeviceInterface;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.configmanager.api.PasswordConfigWriter;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.openide.util.NbBundle;

class PasswordConfigWriterDefault implements PasswordConfigWriter {

    /**
     * Shared with PasswordConfigFile, so reading and writing use the same JiBX binding.
     */
    final static String BINDING_NAME = "binding";
    /**
     * This is the same object that PasswordConfigFile stores, so UI edits made through that file
     * are visible here.
     */
    private final PasswordConfiguration passwordConfig;

    public PasswordConfigWriterDefault(PasswordConfiguration pwConfig) {
        passwordConfig = pwConfig;
    }

    @Override
    public List<String> compareOnWrite(InputStream pwFileOnLogger) throws IOException {
        PasswordConfiguration pwConfigOnLogger = (PasswordConfiguration) JiBXHelper.unmarshall(pwFileOnLogger,
                                                                                               BINDING_NAME,
                                                                                               PasswordConfiguration.class);
        List<String> changes = new ArrayList<String>();

        // Only the switch from off to on is reported. For example, if the logger copy is inactive
        // and the local copy is active, one wasActivated message is added; switching off adds
        // nothing.
        if (!pwConfigOnLogger.isActive() && passwordConfig.isActive()) {
            changes.add(NbBundle.getMessage(PasswordConfigWriterDefault.class,
                                            "PasswordConfigWriterDefault.wasActivated"));
        }

        // Only the hashes are compared, not the salts.
        if (!adminPasswordSame(pwConfigOnLogger, passwordConfig)) {
            changes.add(NbBundle.getMessage(PasswordConfigWriterDefault.class,
                                            "PasswordConfigWriterDefault.adminPasswordChanged"));
        }

        // An empty list means neither difference was found.
        return changes;
    }

    public PasswordConfiguration getPasswordConfig() {
        return passwordConfig;
    }

    /**
     * Password protection can be bypassed through external media, so an active protection does
     * not match an external memory device config that allows external firmware update or
     * configuration.
     */
    @Override
    public boolean checkMatchingWithExtMemDeviceConfig(ExtMemDeviceInterface extMemDeviceConfig) {
        return !(passwordConfig.isActive() && extMemDeviceConfig.isExternalFWUpdateOrConfigurationActivated());
    }

    @Override
    public void writePasswordConfig(OutputStream outStream) throws IOException {
        // first save in memory
        ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
        // Marshalling into memory first means nothing reaches the target stream if marshalling
        // throws.
        JiBXHelper.marshall(tempOut,
                            BINDING_NAME,
                            passwordConfig,
                            ConfigFileDOM.createFullComment("PasswordConfiguration.xml"));

        // second write to stream
        outStream.write(tempOut.toByteArray());
        // The stream is flushed but not closed, so closing it is left to the caller.
        outStream.flush();
    }

    /**
     * compares admin password hashes for equality
     *
     * @param firstConfig  first configuration object
     * @param secondConfig second configuration object
     *
     * @return true if passwords are equal, false otherwise.
     */
    private boolean adminPasswordSame(PasswordConfiguration firstConfig, PasswordConfiguration secondConfig) {
        // Arrays.equals treats two null hashes as equal, and a null hash against a non-null one as
        // different.
        return Arrays.equals(firstConfig.getAdminPasswordHash(), secondConfig.getAdminPasswordHash());
    }

}
