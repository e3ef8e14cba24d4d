/*
 * Builds the WLAN settings panel and connects it to the WLAN model for the configuration UI. The
 * caller must call createPresenter first, since it creates the panel and presenter that
 * initBindings and initValidators both use. initBindings links panel widgets to the first
 * WlanConfig of the WLAN and ends with a single bind call. initValidators adds field checks to the
 * presenter's validation group. The config version decides whether certificate bindings are added
 * or the certificate panels are hidden.
 */
package de.braveto.bpng.client.log.wlan.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.TerminalIPRangeValidator;
import de.braveto.bpng.client.log.general.CountryProperties;
import de.braveto.bpng.client.log.wlan.model.WLAN;
import de.braveto.bpng.client.log.wlan.model.WlanConfig;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;

public class WLANPanelBuilder implements ConfigPanelBuilderInterface {

    private final WLAN wlan;

    private final WLANPanelBindings bindings;

    private final CountryProperties cProp;

    /**
     * Null until createPresenter runs; initBindings and initValidators read it without a null
     * check, so calling either one first throws a NullPointerException.
     */
    private WLANPanel panel;

    private WLANPanelPresenter presenter;
    
    private final ConfigurationUIService uiService;

    /**
     * Only stores the collaborators; no panel exists until createPresenter is called.
     */
    public WLANPanelBuilder(WLAN wlan, WLANPanelBindings bindings, CountryProperties cProp, ConfigurationUIService uiService) {
        this.bindings = bindings;
        this.wlan = wlan;
        this.cProp = cProp;
        this.uiService = uiService;

    }

    @Override
    public void createPresenter() {
        panel = new WLANPanel();
        presenter = new WLANPanelPresenter(this.wlan, panel);
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initBindings() {
        // Computed once and passed to the disable-UI, authentication-mode and EAP-type bindings,
        // so all of them agree on whether certificate options exist; it also selects the branch
        // below.
        final boolean hasCertificates = (wlan.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_11_0));
        this.bindings.addActiveBinding(this.wlan, panel.getIsActiveCheckbox());
        this.bindings.addDisableUIBinding(this.wlan, this.wlan.getWLANConfigList().get(0), panel, hasCertificates);
        this.bindings.addEnabledBinding(this.wlan.getWLANConfigList().get(0), panel.getIsActiveCheckbox());
        this.bindings.addOperatingModeBinding(this.wlan.getWLANConfigList().get(0), panel, this.cProp);
        this.bindings.addEssidBinding(this.wlan.getWLANConfigList().get(0), panel.getNetworkNameEssidTextField());
        this.bindings.addAuthenticationModeBinding(this.wlan.getWLANConfigList().get(0), hasCertificates, panel);
        this.bindings.addKeyTypeBinding(this.wlan.getWLANConfigList().get(0), panel);
        this.bindings.addChannelBinding(this.wlan.getWLANConfigList().get(0), panel);
        this.bindings.addPassPhraseKeyBinding(this.wlan, this.wlan.getWLANConfigList().get(0), panel.getEncryptionKey());
        this.bindings.addHexKeyBinding(this.wlan.getWLANConfigList().get(0), panel.getHexEncryptionKey());
        this.bindings.addUserNameBinding(this.wlan.getWLANConfigList().get(0), panel.getUserNameTextField());
        this.bindings.addLoggerIPBinding(this.wlan.getWLANConfigList().get(0), panel.getIpPanel());

        this.bindings.addSubnetBinding(this.wlan.getWLANConfigList().get(0), panel.getMaskPanel());
        this.bindings.addDHCPModeBinding(this.wlan.getWLANConfigList().get(0), panel.getDhcpModeComboBox(), panel.getIpPanel(), panel.getMaskPanel());
        this.bindings.addEapAuthTypeModeBinding(this.wlan.getWLANConfigList().get(0), hasCertificates, panel);
        this.bindings.addEapAuthTypeTokenModeBinding(this.wlan.getWLANConfigList().get(0), panel.getEapAuthTypeTokenComboBox());
        this.bindings.addPeapVersionBinding(this.wlan.getWLANConfigList().get(0), panel.getPeapVersionComboBox());
        this.bindings.addPeapLabelBinding(this.wlan.getWLANConfigList().get(0), panel.getPeapLabelComboBox());
        this.bindings.addGotoZoneBinding(this.cProp, panel.getGotoZonesButton(), this.uiService);
        // Two separate show-password bindings, one for the passphrase field and one for the hex
        // key field, each toggled by its own checkbox.
        this.bindings.addShowPasswordBinding(panel.getEncryptionKey(), panel.getShowPasswordBox());
        this.bindings.addShowPasswordBinding(panel.getHexEncryptionKey(), panel.getShowHexPasswordBox());
        // Receives the WLAN's remote-connection flag, so the EAP authentication binding can act
        // differently for remote connections.
        this.bindings.addEapAuthentificiationTypeBinding(this.wlan.getWLANConfigList().get(0), panel, this.wlan.isRemoteConnection());

        // When certificates are supported, binds the CA and client certificate fields for both the
        // certificate and TLS certificate panels, their key types and their passphrase and hex key
        // fields.
        if (hasCertificates) {
            this.bindings.addCACertificateBinding(this.wlan, this.wlan.getWLANConfigList().get(0), panel);
            this.bindings.addClientCertificateBinding(this.wlan, this.wlan.getWLANConfigList().get(0), panel);
            this.bindings.addTLSCACertificateBinding(this.wlan, this.wlan.getWLANConfigList().get(0), panel);
            this.bindings.addTLSClientCertificateBinding(this.wlan, this.wlan.getWLANConfigList().get(0), panel);
            this.bindings.addClientCertificateKeyFileKeyTypeBinding(this.wlan.getWLANConfigList().get(0), panel);
            this.bindings.addTlsClientCertificateKeyFileKeyTypeBinding(this.wlan.getWLANConfigList().get(0), panel);
            this.bindings.addClientCertificatePassPhraseKeyBinding(this.wlan, this.wlan.getWLANConfigList().get(0), panel.getClientCertificateEncryptionKey());
            this.bindings.addClientCertificateHexKeyBinding(this.wlan.getWLANConfigList().get(0), panel.getClientCertificateHexEncryptionKey());
            this.bindings.addTlsClientCertificatePassPhraseKeyBinding(this.wlan, this.wlan.getWLANConfigList().get(0), panel.getTlsClientCertificateEncryptionKey());
            this.bindings.addTlsClientCertificateHexKeyBinding(this.wlan.getWLANConfigList().get(0), panel.getTlsClientCertificateHexEncryptionKey());
            this.bindings.addShowPasswordBinding(panel.getClientCertificateEncryptionKey(), panel.getClientCertificateShowPasswordBox());
            this.bindings.addShowPasswordBinding(panel.getClientCertificateHexEncryptionKey(), panel.getClientCertificateShowHexPasswordBox());
            this.bindings.addShowPasswordBinding(panel.getTlsClientCertificateEncryptionKey(), panel.getTlsClientCertificateShowPasswordBox());
            this.bindings.addShowPasswordBinding(panel.getTlsClientCertificateHexEncryptionKey(), panel.getTlsClientCertificateShowHexPasswordBox());
        } else {
            // Older configs get no certificate bindings; the certificate panels are hidden and the
            // token radio button is selected and locked, and the certificate button is disabled,
            // so token authentication is the only choice.
            panel.getCertificatePanel().setVisible(false);
            panel.getTlsCertificatePanel().setVisible(false);
            panel.getAuthentificationTokenRadionButton().setSelected(true);
            panel.getAuthentificationTokenRadionButton().setEnabled(false);
            panel.getAuthentificationCertificateRadionButton().setEnabled(false);
        }
        // Called after every add call above, with the same first WlanConfig, so all registered
        // bindings take effect together.
        this.bindings.bind(this.wlan.getWLANConfigList().get(0));
    }

    @Override
    public void initValidators() {
        // The boolean selects the key format: false checks the passphrase field and true checks
        // the hex key field.
        presenter.getValGroup().add(panel.getEncryptionKey(), new EncryptionKeyValidator(wlan.getWLANConfigList().get(0), false));
        presenter.getValGroup().add(panel.getHexEncryptionKey(), new EncryptionKeyValidator(wlan.getWLANConfigList().get(0), true));
        presenter.getValGroup().add(panel.getNetworkNameEssidTextField(), StringValidators.REQUIRE_NON_EMPTY_STRING);
        

        // IP Settings
        panel.getIpPanel().addIPAddressValidator(presenter.getValGroup());
        // Besides the IP panel's own address validator, byte 0 of the address is checked against
        // the terminal IP range for this config and the WLAN's config variant.
        presenter.getValGroup().add(panel.getIpPanel().getByte0(), new TerminalIPRangeValidator(wlan.getWLANConfigList().get(0), wlan.getConfigVariant()));
        panel.getMaskPanel().addSubnetMaskValidator(presenter.getValGroup());

        presenter.getValGroup().add(panel.getDhcpModeComboBox(), new DHCPModeValidator(wlan.getWLANConfigList().get(0)));

        // One validator instance is registered on both the operating-mode and authentication-mode
        // combo boxes, so changing either one re-runs the same combined check.
        final AuthModeToOpModeValidator authModeToOpModeValidator = new AuthModeToOpModeValidator(wlan.getWLANConfigList().get(0));
        presenter.getValGroup().add(panel.getOpModeCombobox(), authModeToOpModeValidator);
        presenter.getValGroup().add(panel.getAuthModeCombobox(), authModeToOpModeValidator);

        // This uses the 8.10.1 threshold and not the 8.11.0 one behind hasCertificates, so a
        // config at or above 8.10.1 but below 8.11.0 gets these validators even though
        // initBindings hid the certificate panels.
        if (wlan.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_10_1)) {
            presenter.getValGroup().add(panel.getClientCertificateEncryptionKey(), new SwitchableCertificateEncryptionKeyValidator(wlan.getWLANConfigList().get(0), false, panel.getCertificatePanel()));
            presenter.getValGroup().add(panel.getClientCertificateHexEncryptionKey(), new SwitchableCertificateEncryptionKeyValidator(wlan.getWLANConfigList().get(0), true, panel.getCertificatePanel()));
            presenter.getValGroup().add(panel.getTlsClientCertificateEncryptionKey(), new SwitchableTlsCertificateEncryptionKeyValidator(wlan.getWLANConfigList().get(0), false, panel.getTlsCertificatePanel()));
            presenter.getValGroup().add(panel.getTlsClientCertificateHexEncryptionKey(), new SwitchableTlsCertificateEncryptionKeyValidator(wlan.getWLANConfigList().get(0), true, panel.getTlsCertificatePanel()));
        }
    }

}
