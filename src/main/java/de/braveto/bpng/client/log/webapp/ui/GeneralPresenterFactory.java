/*
 * Builds the presenter for a web app's general settings panel and wires the panel's controls to
 * the configuration. createPresenter must run before initBindings, which reads the panel it
 * creates; until then getPresenter returns null. The change-password button writes a new hash and
 * salt into the configuration. The link button opens the web app in the system browser, and only
 * for remote connections. The standard-password label follows the configuration's initial-password
 * flag, and the border title is rebuilt from the package id on every logger change.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.util.HexBinarySerializer;
import de.braveto.bpng.client.config.gui.pw.ChangePasswordAction;
import de.braveto.bpng.client.config.gui.pw.ChangePasswordCallback;
import de.braveto.bpng.client.config.gui.pw.ChangePasswordResult;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URISyntaxException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

class GeneralPresenterFactory implements ConfigPanelBuilderInterface {

    private final WebAppConfiguration config;
    private final LoggerConnectionConfig connection;
    private final ConfigurationUIService uiService;
    private GeneralPanel panel;
    private ConfigPanelPresenter presenter;

    public GeneralPresenterFactory(WebAppConfiguration config, LoggerConnectionConfig connection, ConfigurationUIService uiService) {
        this.config = config;
        this.connection = connection;
        this.uiService = uiService;
    }

    @Override
    public void createPresenter() {
        panel = new GeneralPanel();
        // Validation always returns NO_ERROR, since the panel has only buttons and labels and no
        // input fields to check.
        presenter = new ConfigPanelPresenterSimple(panel) {
            @Override
            protected ConfigError validateConfigImpl() {
                return ConfigError.NO_ERROR;
            }
        };
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initBindings() {
        addChangePasswordAction(panel.getChangePasswordButton());
        addOpenWebAppAction(panel.getOpenWebAppButton());
        addStandardPasswordBinding(panel.getStandardPasswordLabel());
        // The package id is read once here and captured by the border listener; a later change to
        // it does not update the title.
        addDisplayLabelChangeListener(config.getPackageId(), panel, uiService);
    }

    private void addChangePasswordAction(JButton changePasswordButton) {
        ChangePasswordAction action = new ChangePasswordAction(new ChangePasswordCallback() {
            @Override
            public void onPasswordChange(ChangePasswordResult changeResult) {
                // The hash arrives as bytes and is stored as a hex string; the salt is stored as
                // the result provides it.
                config.setPasswordHash(HexBinarySerializer.serializeHexBinary(changeResult.getPasswordHash()));
                config.setPasswordSalt(changeResult.getPasswordSalt());
            }
        });
        // Permits an empty password to be entered in the change dialog.
        action.setAllowEmptyPassword(true);
        changePasswordButton.addActionListener(action);
    }

    private void addOpenWebAppAction(final HyperlinkButton openWebAppButton) {
        // Visibility is set once at binding time; the listener checks again at click time, so a
        // click does nothing once the connection is not remote.
        openWebAppButton.setVisible(connection.isRemoteConnection());
        openWebAppButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (connection.isRemoteConnection()) {
                    try {
                        // IO and URI-syntax failures are only passed to the platform exception
                        // handler; the user gets no other feedback.
                        Desktop.getDesktop().browse(connection.getWebAppURI(config.getPackageId()));
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    } catch (URISyntaxException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            }
        });
    }

    private void addStandardPasswordBinding(final JLabel standardPasswordLabel) {
        // The listener is added only when the password starts as the initial one; otherwise the
        // label stays hidden for the panel's life. Once a passwordHash change clears the flag, the
        // label hides.
        standardPasswordLabel.setVisible(config.isInitialPassword());
        if (config.isInitialPassword()) {
            config.addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent pce) {
                    // Only hash changes trigger a recheck; other property changes, including the
                    // salt set by the same update, are ignored.
                    if ("passwordHash".equals(pce.getPropertyName())) {
                        standardPasswordLabel.setVisible(config.isInitialPassword());
                    }
                }
            });
        }
    }

    /**
     * The border is set now and again on each logger change, so the title shows whatever
     * generateBorderTitle returns for this package id at that time; the parameters shadow the
     * fields of the same names.
     */
    public void addDisplayLabelChangeListener(final int packageId, final GeneralPanel panel, ConfigurationUIService uiService) {
        panel.setBorder(BorderFactory.createTitledBorder(ConfigPanelBase.generateBorderTitle(NbBundle.getMessage(
                GeneralPresenterFactory.class, "GeneralPanel.border.text"), packageId)));
        uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                panel.setBorder(BorderFactory.createTitledBorder(ConfigPanelBase.generateBorderTitle(NbBundle.getMessage(
                        GeneralPresenterFactory.class, "GeneralPanel.border.text"), packageId)));
            }
        });
    }
}
