/*
 * Connects a WLAN configuration model to the Swing widgets of a WLAN settings panel through Beans
 * Binding, and uses listeners to show, hide, enable and disable those widgets as the selections
 * change. Bindings are collected into groups. One group stays bound. One only holds combo-box item
 * lists. One holds the channel and is bound only in MASTER operating mode. A PSK group and an EAP
 * group alternate with the authentication mode, and three EAP subgroups (TTLS tunnel, PEAP tunnel,
 * no tunnel) alternate with the EAP mode combo. Several widgets are bound to different model
 * objects in sibling groups, so the listeners unbind the siblings before binding one, and each
 * shared widget is driven by one model object at a time. Callers register everything through the
 * add methods, then call bind with the config, which binds the groups that match its current
 * state. The upload and delete listeners move certificate and key files to and from the logger
 * through WLAN.
 */
package de.braveto.bpng.client.log.wlan.ui;

import de.braveto.bpng.client.app.binding.IPBindingValidator;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.ui.TMPasswordField;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCrypt;
import de.braveto.bpng.client.log.general.CountryProperties;
import de.braveto.bpng.client.log.wlan.model.WLAN;
import de.braveto.bpng.client.log.wlan.model.WLANChannelType;
import de.braveto.bpng.client.log.wlan.model.WLANWPAAuthentification;
import de.braveto.bpng.client.log.wlan.model.WlanAuthMode;
import de.braveto.bpng.client.log.wlan.model.WlanChannel;
import de.braveto.bpng.client.log.wlan.model.WlanConfig;
import de.braveto.bpng.client.log.wlan.model.WlanDhcpType;
import de.braveto.bpng.client.log.wlan.model.WlanOpMode;
import de.braveto.bpng.client.log.wlan.model.WlanWPAKeyType;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapAuthType;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapAuthTypeToken;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapCert;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapClientCert;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapModeType;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapPEAPLabel;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapPEAPVersion;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

/**
 * One instance serves one panel. Most add methods only put bindings into the groups below, and
 * those bindings reach the widgets only when bind runs. A few add methods also set widget state or
 * attach listeners at once.
 */
public class WLANPanelBindings {

    /**
     * Bound last by bind and never unbound here. It holds the enabled-state bindings and the
     * bindings for active, ESSID, operating mode, authentication mode, user name, IP, subnet, DHCP
     * and the PEAP version and label.
     */
    private final BindingGroup bindings = new BindingGroup();
    /**
     * Bound first in bind, so the key-type, EAP mode and token combos already hold their items
     * when selectedItem bindings in the other groups set a selection. A non-editable JComboBox
     * ignores a selection that is not in its list.
     */
    private final BindingGroup comboBoxBindings = new BindingGroup();
    /**
     * Holds the channel selectedItem binding. It is bound only while the operating mode is MASTER,
     * both in bind and in the operating-mode listener, and unbound otherwise.
     */
    private final BindingGroup channelBindings = new BindingGroup();
    /**
     * Binds the key type, passphrase and hex key widgets to the WPA-EAP user object, plus the EAP
     * mode type binding. It alternates with pskBindingGroup.
     */
    private final BindingGroup eapBindingGroup = new BindingGroup();
    /**
     * Binds the same key type, passphrase and hex key widgets as eapBindingGroup, but to the
     * WPA-PSK object. Both groups are never bound at once by bind or by
     * AuthenticationModeItemListener.
     */
    private final BindingGroup pskBindingGroup = new BindingGroup();
    /**
     * Holds the bindings for the TTLS tunnel path: the token combo, the auth-type radios, the
     * certificate and key fields and their key settings. The EAP mode listener and bind keep at
     * most one of the three EAP subgroups bound.
     */
    private final BindingGroup eapTunnelTTLSBindingGroup = new BindingGroup();
    /**
     * Same role as the TTLS group, for the PEAP tunnel path. It shares its widgets with the other
     * two subgroups.
     */
    private final BindingGroup eapTunnelPEAPBindingGroup = new BindingGroup();
    /**
     * Same role for the untunneled path. It has no plain CA or client-certificate bindings, only
     * the TLS ones, because those helpers pass null for this path.
     */
    private final BindingGroup eapNoTunnelBindingGroup = new BindingGroup();

    /**
     * Stays false until bind runs. While it is false, AuthenticationModeItemListener ignores item
     * events, so earlier selection changes on the auth-mode combo do not swap the PSK and EAP
     * groups. The flag is set before the groups are bound, so the events fired by those bindings
     * do reach the listener.
     */
    private boolean enableChangeBindingItemListener = false;

    /**
     * Preference key under which UploadActionListener stores the path of the last chosen file, per
     * module through NbPreferences.
     */
    private static final String LAST_USED_FOLDER = "WLANPanelBindings.lastUsedFolder";
    /**
     * Used with the accept-all filter switched off, so the certificate chooser lists only files
     * with these four extensions.
     */
    private static final FileNameExtensionFilter CERTIFICATE_FILTER = new FileNameExtensionFilter(NbBundle.getMessage(WLANPanelBindings.class, "WLANPanelBindings.UploadAction.certificateFilter.text"), "pem", "cer", "crt", "der");
    /**
     * The key-file chooser lists only these three extensions.
     */
    private static final FileNameExtensionFilter KEYFILE_FILTER = new FileNameExtensionFilter(NbBundle.getMessage(WLANPanelBindings.class, "WLANPanelBindings.UploadAction.keyFileFilter.text"), "key", "prv", "p12");

    /**
     * Binds the enabled property of nearly every panel widget, one way, to the config's enabled
     * flag, with converters that add extra conditions for some widgets. A converter runs again
     * only when the enabled flag changes or the binding is bound. Later changes to the DHCP mode
     * or the EAP auth type alone are applied by the listeners from addDHCPModeBinding and
     * addEapAuthentificiationTypeBinding.
     */
    public void addDisableUIBinding(final WLAN wlan, final WlanConfig wlanConfig, final WLANPanel panel, boolean hasCertificates) {
        // Keeps the IP and mask panels disabled whenever the config's DHCP mode is CLIENT, even if
        // the config is enabled.
        final Converter disableIPAndMaskPanel = new DisableIPAndMaskPanelConverter(wlanConfig);
        // The remote-connection state is read once here. The open and delete buttons that use this
        // converter keep that value for as long as these bindings exist.
        final Converter remoteConnectionConverter = new AdditionalBoolParamterEnableConverter(wlan.isRemoteConnection());
        // The token and certificate radios become enabled only if the caller reports that
        // certificates are available. Otherwise they stay disabled.
        final Converter hasCertificatesConverter = new AdditionalBoolParamterEnableConverter(hasCertificates);
        // Enables the token combo and its label only when the selected EAP path carries an EAP
        // auth type.
        final Converter enableTokenConverter = new EAPAuthTypeTokenEnableConverter(wlanConfig);
        // For the TLS open and delete buttons. They are enabled only with a remote connection and
        // only when the selected EAP path uses EAP-TLS.
        final Converter tlsRemoteConnectionConverter = new TlsCertificateEnableConverter(wlan.isRemoteConnection(), wlanConfig, true);
        // For the TLS key fields and labels. Same EAP-TLS check as the button converter, but
        // without the remote-connection condition.
        final Converter tlsConverter = new TlsCertificateEnableConverter(wlan.isRemoteConnection(), wlanConfig, false);

        addEnabledBindingForComponent(wlanConfig, panel.getAuthModeCombobox());
        addEnabledBindingForComponent(wlanConfig, panel.getAuthModeLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getChannelComboBox());
        addEnabledBindingForComponent(wlanConfig, panel.getChannelLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getChannelRangeANAC5Radio());
        addEnabledBindingForComponent(wlanConfig, panel.getChannelRangeBGNRadio());
        addEnabledBindingForComponent(wlanConfig, panel.getChannelRangeLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getDefaultIPLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getDefaultSubnetLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getDhcpModeLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getDhcpModeComboBox());
        addEnabledBindingForComponent(wlanConfig, panel.getDhcpPanel());
        addEnabledBindingForComponent(wlanConfig, panel.getEncryptionKey());
        addEnabledBindingForComponent(wlanConfig, panel.getEncryptionLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getEssIdLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getGotoZonesButton());
        addEnabledBindingForComponent(wlanConfig, panel.getIpLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getIpPanel(), disableIPAndMaskPanel);
        addEnabledBindingForComponent(wlanConfig, panel.getMaskPanel(), disableIPAndMaskPanel);
        addEnabledBindingForComponent(wlanConfig, panel.getUserNameTextField());
        addEnabledBindingForComponent(wlanConfig, panel.getUserNameLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getKeyTypeCombobox());
        addEnabledBindingForComponent(wlanConfig, panel.getKeyTypeLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getNetworkNameEssidTextField());
        addEnabledBindingForComponent(wlanConfig, panel.getOpModeCombobox());
        addEnabledBindingForComponent(wlanConfig, panel.getOpModeLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getShowPasswordBox());
        addEnabledBindingForComponent(wlanConfig, panel.getSubnetLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getZoneDescLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getHexEncryptionKey());
        addEnabledBindingForComponent(wlanConfig, panel.getShowHexPasswordBox());
        addEnabledBindingForComponent(wlanConfig, panel.getEapAuthTypeLabel(), enableTokenConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getEapAuthTypeTokenComboBox(), enableTokenConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getEapModeLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getEapSettingsPanel());
        addEnabledBindingForComponent(wlanConfig, panel.getEapModeTypeComboBox());
        addEnabledBindingForComponent(wlanConfig, panel.getPeapLabelComboBox());
        addEnabledBindingForComponent(wlanConfig, panel.getPeapLabelLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getPeapVersionComboBox());
        addEnabledBindingForComponent(wlanConfig, panel.getPeapVersionLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getCertificatePanel());
        addEnabledBindingForComponent(wlanConfig, panel.getCaCertificateTextField());
        addEnabledBindingForComponent(wlanConfig, panel.getClientCertificateTextField());
        addEnabledBindingForComponent(wlanConfig, panel.getCaCertificateLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getClientCertificateLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getTlsCertificatePanel());
        addEnabledBindingForComponent(wlanConfig, panel.getTlsCaCertificateTextField());
        addEnabledBindingForComponent(wlanConfig, panel.getTlsClientCertificateTextField());
        addEnabledBindingForComponent(wlanConfig, panel.getTlsCaCertificateLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getTlsClientCertificateLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getAuthentificationLabel());
        // Example: with hasCertificates false, both radios stay disabled even while the config is
        // enabled, because the converter returns false.
        addEnabledBindingForComponent(wlanConfig, panel.getAuthentificationTokenRadionButton(), hasCertificatesConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getAuthentificationCertificateRadionButton(), hasCertificatesConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getOpenCaCertificateButton(), remoteConnectionConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getOpenClientCertificateButton(), remoteConnectionConverter);
        // These four TLS buttons need three things together: the config enabled, a remote
        // connection and an EAP-TLS path.
        addEnabledBindingForComponent(wlanConfig, panel.getOpenTlsCaCertificateButton(), tlsRemoteConnectionConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getOpenTlsClientCertificateButton(), tlsRemoteConnectionConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getDeleteCaCertificateButton(), remoteConnectionConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getDeleteClientCertificateButton(), remoteConnectionConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getDeleteTlsCaCertificateButton(), tlsRemoteConnectionConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getDeleteTslClientCertificateButton(), tlsRemoteConnectionConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getClientCertificateEncryptionKey());
        addEnabledBindingForComponent(wlanConfig, panel.getClientCertificateEncryptionLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getClientCertificateHexEncryptionKey());
        addEnabledBindingForComponent(wlanConfig, panel.getClientCertificateHexEncryptionLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getClientCertificateKeyFileLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getClientCertificateKeyFileTextField());
        addEnabledBindingForComponent(wlanConfig, panel.getClientCertificateKeyTypeCombobox());
        addEnabledBindingForComponent(wlanConfig, panel.getClientCertificateKeyTypeLabel());
        addEnabledBindingForComponent(wlanConfig, panel.getClientCertificateShowHexPasswordBox());
        addEnabledBindingForComponent(wlanConfig, panel.getClientCertificateShowPasswordBox());
        addEnabledBindingForComponent(wlanConfig, panel.getDeleteClientCertificateKeyFileButton(), remoteConnectionConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getDeleteTlsClientCertificateKeyFileButton(), tlsRemoteConnectionConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getOpenClientCertificateKeyFileButton(), remoteConnectionConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getOpenTlsClientCertificateKeyFileButton(), tlsRemoteConnectionConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getTlsClientCertificateEncryptionKey(), tlsConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getTlsClientCertificateEncryptionLabel(), tlsConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getTlsClientCertificateHexEncryptionKey(), tlsConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getTlsClientCertificateHexEncryptionLabel(), tlsConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getTlsClientCertificateKeyFileLabel(), tlsConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getTlsClientCertificateKeyFileTextField(), tlsConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getTlsClientCertificateKeyTypeCombobox(), tlsConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getTlsClientCertificateKeyTypeLabel(), tlsConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getTlsClientCertificateShowHexPasswordBox(), tlsConverter);
        addEnabledBindingForComponent(wlanConfig, panel.getTlsClientCertificateShowPasswordBox(), tlsConverter);
    }

    /**
     * Shortcut for an enabled binding that copies the config's enabled value unchanged.
     */
    private void addEnabledBindingForComponent(final WlanConfig wlan, final Component component) {
        addEnabledBindingForComponent(wlan, component, null);
    }

    /**
     * The READ strategy only copies the model value to the widget, so enabling or disabling a
     * widget in code never writes back to the config. A null converter copies the value as it is.
     */
    private void addEnabledBindingForComponent(final WlanConfig wlan, final Component component, final Converter converter) {
        // The binding goes into the bindings group, so it has no effect until bind is called.
        final AutoBinding binding = Bindings.createAutoBinding(UpdateStrategy.READ, wlan, BeanProperty.create("enabled"), component, BeanProperty.create("enabled"));
        if (converter != null) {
            binding.setConverter(converter);
        }
        bindings.addBinding(binding);
    }

    /**
     * Two-way link between the checkbox and the WLAN's active flag. It uses the WLAN object, not
     * the WlanConfig.
     */
    public void addActiveBinding(final WLAN wlan, final JCheckBox activeBox) {
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan, BeanProperty.create("active"), activeBox, BeanProperty.create("selected")));
    }

    /**
     * Ticking this checkbox changes the config's enabled flag. That change drives every READ
     * enabled binding created in addDisableUIBinding.
     */
    public void addEnabledBinding(final WlanConfig wlan, final JCheckBox enabledBox) {
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan, BeanProperty.create("enabled"), enabledBox, BeanProperty.create("selected")));
    }

    /**
     * Fills the operating-mode combo, keeps its selection in sync with the config, writes the
     * country-based zone text into the zone label, and shows or hides the zone and channel widgets
     * by operating mode.
     */
    public void addOperatingModeBinding(final WlanConfig wlan, final WLANPanel panel, final CountryProperties countryProperties) {
        // READ_ONCE loads the enum constants into the combo once, at bind time.
        bindings.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ_ONCE, Arrays.asList(WlanOpMode.values()), panel.getOpModeCombobox()));
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan, BeanProperty.create("operatingMode"), panel.getOpModeCombobox(), BeanProperty.create("selectedItem")));
        // One way: each change of the country property rewrites the zone label text.
        AutoBinding binding = Bindings.createAutoBinding(UpdateStrategy.READ, countryProperties, BeanProperty.create("country"), panel.getZoneDescLabel(), BeanProperty.create("text"));
        binding.setConverter(new Converter<String, String>() {
            @Override
            public String convertForward(String s) {
                // The country string is passed as the argument of the bundle message, so the label
                // shows the localised zone text with the country filled in.
                return NbBundle.getMessage(WLANPanelBindings.class, "WLANPanelBindings.opMode.master.zoneDesc", s);
            }

            @Override
            public String convertReverse(String t) {
                // A READ binding converts only forward, so this binding does not use this
                // direction.
                throw new IllegalStateException("Reverse conversion not allowed");
            }
        });
        bindings.addBinding(binding);

        // Components shown only in MASTER mode. The listener below switches their visibility
        // together.
        final List<Component> channelComponents = Arrays.asList(panel.getChannelLabel(), panel.getChannelRangeLabel(), panel.getChannelComboBox(), panel.getChannelRangeBGNRadio(), panel.getChannelRangeANAC5Radio());
        // JComboBox sends a DESELECTED and then a SELECTED event on each change. Both runs read
        // the current selection, so the result is the same.
        panel.getOpModeCombobox().addItemListener(new ItemListener() {
            @Override
            public final void itemStateChanged(ItemEvent e) {
                // Both decisions compare the combo's current selection with MASTER, not the item
                // carried by the event.
                showZoneUI(panel.getOpModeCombobox().getSelectedItem().equals(WlanOpMode.MASTER));
                setMasterConfigUIVisible(panel.getOpModeCombobox().getSelectedItem().equals(WlanOpMode.MASTER));
            }

            private void showZoneUI(final boolean show) {
                panel.getZoneDescLabel().setVisible(show);
                panel.getGotoZonesButton().setVisible(show);
            }

            private void setMasterConfigUIVisible(final boolean opModeMaster) {
                for (final Component c : channelComponents) {
                    c.setVisible(opModeMaster);
                }
                // Entering MASTER binds the channel binding. Leaving MASTER unbinds it, so the
                // channel combo no longer writes into the model while hidden.
                if (opModeMaster) {
                    channelBindings.bind();
                    // With no channel in the model, the B/G/N range is picked as the default.
                    // setSelected does not fire the radio's action listeners, so the combo model
                    // is replaced directly here instead of through
                    // SetChannelGroupModelActionListener.
                    if (wlan.getChannel() == null) {
                        panel.getChannelRangeBGNRadio().setSelected(true);
                        panel.getChannelComboBox().setModel(new DefaultComboBoxModel<WlanChannel>(WlanChannel.getTypeList(WLANChannelType.B_G_N)));
                    }
                } else {
                    channelBindings.unbind();
                }
            }
        });

    }

    /**
     * Two-way link between the ESSID field's text and the config's ESSID property.
     */
    public void addEssidBinding(WlanConfig wlan, JTextField essidField) {
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan, BeanProperty.create("ESSID"), essidField, BeanProperty.create("text")));
    }

    /**
     * Fills the auth-mode combo, keeps its selection in sync with the config, and adds the
     * listener that swaps the PSK and EAP groups.
     */
    public void addAuthenticationModeBinding(final WlanConfig wlan, boolean allowCertificatePanels, WLANPanel panel) {
        bindings.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ, Arrays.asList(WlanAuthMode.values()), panel.getAuthModeCombobox()));

        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan, BeanProperty.create("authenticationMode"), panel.getAuthModeCombobox(), BeanProperty.create("selectedItem")));
        // The varargs part lists the components shown only in WPA-EAP mode: the user-name label
        // and field, the EAP settings panel, the authentication label and both auth-type radios.
        panel.getAuthModeCombobox().addItemListener(new AuthenticationModeItemListener(panel.getAuthModeCombobox(), allowCertificatePanels, panel.getCertificatePanel(), panel.getTlsCertificatePanel(), panel.getEapModeTypeComboBox(), wlan, panel.getUserNameLabel(), panel.getUserNameTextField(), panel.getEapSettingsPanel(),
                                                                                 panel.getAuthentificationLabel(), panel.getAuthentificationTokenRadionButton(), panel.getAuthentificationCertificateRadionButton()));
    }

    /**
     * Two-way binding of a key-type combo's selection to the keyType of one authentication object,
     * added to the given group.
     */
    private void addKeyTypeBinding(final BindingGroup targetBinding, final WLANWPAAuthentification source, final JComboBox<WlanWPAKeyType> target) {
        targetBinding.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, source, BeanProperty.create("keyType"), target, BeanProperty.create("selectedItem")));
    }

    /**
     * One key-type combo is bound to two model objects, PSK and EAP user, in separate groups. Only
     * the group of the current auth mode is bound, so the combo edits the matching object. The
     * listener swaps the passphrase and hex widgets.
     */
    public void addKeyTypeBinding(final WlanConfig wlan, final WLANPanel panel) {
        comboBoxBindings.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ, Arrays.asList(WlanWPAKeyType.values()), panel.getKeyTypeCombobox()));
        addKeyTypeBinding(pskBindingGroup, wlan.getWPAPSK(), panel.getKeyTypeCombobox());
        addKeyTypeBinding(eapBindingGroup, wlan.getWPAEAP().getWpaEAPUser(), panel.getKeyTypeCombobox());
        panel.getKeyTypeCombobox().addItemListener(new KeyTypeItemListener(panel.getKeyTypeCombobox(), panel.getEncryptionLabel(), panel.getEncryptionKey(), panel.getShowPasswordBox(), panel.getHexEncryptionLabel(), panel.getHexEncryptionKey(), panel.getShowHexPasswordBox()));
    }

    /**
     * The client-certificate key-type combo is bound to the PEAP and TTLS tunnel client
     * certificates. The untunneled path has no binding for it.
     */
    public void addClientCertificateKeyFileKeyTypeBinding(final WlanConfig wlan, final WLANPanel panel) {
        comboBoxBindings.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ, Arrays.asList(WlanWPAKeyType.values()), panel.getClientCertificateKeyTypeCombobox()));
        addKeyTypeBinding(eapTunnelPEAPBindingGroup, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapCert().getWpaClientCert(), panel.getClientCertificateKeyTypeCombobox());
        addKeyTypeBinding(eapTunnelTTLSBindingGroup, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsCert().getWpaClientCert(), panel.getClientCertificateKeyTypeCombobox());
        panel.getClientCertificateKeyTypeCombobox().addItemListener(new KeyTypeItemListener(panel.getClientCertificateKeyTypeCombobox(), panel.getClientCertificateEncryptionLabel(), panel.getClientCertificateEncryptionKey(), panel.getClientCertificateShowPasswordBox(), panel.getClientCertificateHexEncryptionLabel(), panel.getClientCertificateHexEncryptionKey(), panel
                .getClientCertificateShowHexPasswordBox()));
    }

    /**
     * The TLS client-certificate key-type combo is bound to three objects, one per EAP subgroup:
     * PEAP, TTLS and the untunneled EAP-TLS certificate.
     */
    public void addTlsClientCertificateKeyFileKeyTypeBinding(final WlanConfig wlan, final WLANPanel panel) {
        comboBoxBindings.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ, Arrays.asList(WlanWPAKeyType.values()), panel.getTlsClientCertificateKeyTypeCombobox()));
        addKeyTypeBinding(eapTunnelPEAPBindingGroup, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapAuthType().getEapTLS().getTlsCert().getWpaClientCert(), panel.getTlsClientCertificateKeyTypeCombobox());
        addKeyTypeBinding(eapTunnelTTLSBindingGroup, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsAuthType().getEapTLS().getTlsCert().getWpaClientCert(), panel.getTlsClientCertificateKeyTypeCombobox());
        addKeyTypeBinding(eapNoTunnelBindingGroup, wlan.getWPAEAP().getWpaEAPModeType().getAuth().getEapTLS().getTlsCert().getWpaClientCert(), panel.getTlsClientCertificateKeyTypeCombobox());
        panel.getTlsClientCertificateKeyTypeCombobox().addItemListener(new KeyTypeItemListener(panel.getTlsClientCertificateKeyTypeCombobox(), panel.getTlsClientCertificateEncryptionLabel(), panel.getTlsClientCertificateEncryptionKey(), panel.getTlsClientCertificateShowPasswordBox(), panel.getTlsClientCertificateHexEncryptionLabel(), panel.getTlsClientCertificateHexEncryptionKey(), panel
                .getTlsClientCertificateShowHexPasswordBox()));
    }

    /**
     * Binds the channel combo's selection to the config and gives each range radio a listener that
     * puts its own channel list into the combo.
     */
    @SuppressWarnings("unchecked")
    void addChannelBinding(final WlanConfig wlan, final WLANPanel panel) {
        channelBindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan, BeanProperty.create("channel"), panel.getChannelComboBox(), BeanProperty.create("selectedItem")));

        // Each listener keeps one model built here. Switching back to a range reuses that same
        // model object instead of building a new one.
        final SetChannelGroupModelActionListener bgn = new SetChannelGroupModelActionListener(new DefaultComboBoxModel<WlanChannel>(
                        WlanChannel.getTypeList(WLANChannelType.B_G_N)), panel.getChannelComboBox(), panel.getChannelRangeBGNRadio());
        panel.getChannelRangeBGNRadio().addActionListener(bgn);
        final SetChannelGroupModelActionListener anac5 = new SetChannelGroupModelActionListener(new DefaultComboBoxModel<WlanChannel>(
                        WlanChannel.getTypeList(WLANChannelType.A_N_AC_5)), panel.getChannelComboBox(), panel.getChannelRangeANAC5Radio());
        panel.getChannelRangeANAC5Radio().addActionListener(anac5);
        // Picks the starting range from the current channel. Example: a channel whose isB_G_N is
        // true selects the B/G/N radio and loads the B/G/N list, and any other channel selects
        // A/N/AC 5. setSelected fires no action listener, so set() is called directly. With no
        // channel, nothing is chosen here, and the operating-mode listener picks a default.
        if (wlan.getChannel() != null) {
            if (wlan.getChannel().isB_G_N()) {
                panel.getChannelRangeBGNRadio().setSelected(true);
                bgn.set();
            } else {
                panel.getChannelRangeANAC5Radio().setSelected(true);
                anac5.set();
            }
        }
    }

    /**
     * Through PassphraseConverter, the field shows the decrypted passphrase and the model receives
     * it encrypted.
     */
    private void addPassPhraseBinding(final BindingGroup bindingGroup, final LoggerConnectionCrypt crypt, final WLANWPAAuthentification source, final JTextField target) {
        final Binding passPhrase = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, source, BeanProperty.create("passphraseKey"), target, BeanProperty.create("text"));
        passPhrase.setConverter(new PassphraseConverter(crypt));
        bindingGroup.addBinding(passPhrase);
    }

    /**
     * The hex key is bound without conversion, unlike the passphrase.
     */
    private void addHexPassPhraseBinding(final BindingGroup bindingGroup, final WLANWPAAuthentification source, final JTextField target) {
        bindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, source, BeanProperty.create("hexKey"), target, BeanProperty.create("text")));
    }

    /**
     * One passphrase field is bound in both the PSK and EAP groups. The auth-mode swap decides
     * which object it edits.
     */
    void addPassPhraseKeyBinding(final LoggerConnectionCrypt crypt, final WlanConfig wlan, final JTextField keyField) {
        addPassPhraseBinding(pskBindingGroup, crypt, wlan.getWPAPSK(), keyField);
        addPassPhraseBinding(eapBindingGroup, crypt, wlan.getWPAEAP().getWpaEAPUser(), keyField);
    }

    /**
     * Same split as the passphrase: the hex field follows PSK or EAP user, depending on which
     * group is bound.
     */
    void addHexKeyBinding(final WlanConfig wlan, final JTextField keyField) {
        addHexPassPhraseBinding(pskBindingGroup, wlan.getWPAPSK(), keyField);
        addHexPassPhraseBinding(eapBindingGroup, wlan.getWPAEAP().getWpaEAPUser(), keyField);
    }

    /**
     * Covers only the tunneled client certificates. The untunneled path uses the TLS field bound
     * below.
     */
    public void addClientCertificatePassPhraseKeyBinding(final LoggerConnectionCrypt crypt, final WlanConfig wlan, final JTextField keyField) {
        addPassPhraseBinding(eapTunnelPEAPBindingGroup, crypt, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapCert().getWpaClientCert(), keyField);
        addPassPhraseBinding(eapTunnelTTLSBindingGroup, crypt, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsCert().getWpaClientCert(), keyField);
    }

    public void addClientCertificateHexKeyBinding(final WlanConfig wlan, final JTextField keyField) {
        addHexPassPhraseBinding(eapTunnelPEAPBindingGroup, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapCert().getWpaClientCert(), keyField);
        addHexPassPhraseBinding(eapTunnelTTLSBindingGroup, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsCert().getWpaClientCert(), keyField);
    }

    /**
     * The TLS passphrase field maps to three client certificates, one per EAP subgroup, so it
     * edits the one for the selected EAP mode.
     */
    public void addTlsClientCertificatePassPhraseKeyBinding(final LoggerConnectionCrypt crypt, final WlanConfig wlan, final JTextField keyField) {
        addPassPhraseBinding(eapTunnelPEAPBindingGroup, crypt, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapAuthType().getEapTLS().getTlsCert().getWpaClientCert(), keyField);
        addPassPhraseBinding(eapTunnelTTLSBindingGroup, crypt, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsAuthType().getEapTLS().getTlsCert().getWpaClientCert(), keyField);
        addPassPhraseBinding(eapNoTunnelBindingGroup, crypt, wlan.getWPAEAP().getWpaEAPModeType().getAuth().getEapTLS().getTlsCert().getWpaClientCert(), keyField);
    }

    /**
     * The TLS hex-key field has the same three-way split as the TLS passphrase field.
     */
    public void addTlsClientCertificateHexKeyBinding(final WlanConfig wlan, final JTextField keyField) {
        addHexPassPhraseBinding(eapTunnelPEAPBindingGroup, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapAuthType().getEapTLS().getTlsCert().getWpaClientCert(), keyField);
        addHexPassPhraseBinding(eapTunnelTTLSBindingGroup, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsAuthType().getEapTLS().getTlsCert().getWpaClientCert(), keyField);
        addHexPassPhraseBinding(eapNoTunnelBindingGroup, wlan.getWPAEAP().getWpaEAPModeType().getAuth().getEapTLS().getTlsCert().getWpaClientCert(), keyField);
    }

    /**
     * The user name is bound in the always-bound group, so it stays linked even while WPA-PSK is
     * selected.
     */
    void addUserNameBinding(final WlanConfig wlan, final JTextField userNameField) {
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan.getWPAEAP().getWpaEAPUser(), BeanProperty.create("username"), userNameField, BeanProperty.create("text")));
    }

    /**
     * Two-way link of the logger IP to the IP panel. When the validator rejects the panel value,
     * Beans Binding does not write it into the model.
     */
    void addLoggerIPBinding(final WlanConfig wlan, final IPAddressPanel ipPanel) {
        AutoBinding loggerIpBinding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan, BeanProperty.create("loggerIP"), ipPanel, BeanProperty.create("ipAddress"));
        loggerIpBinding.setValidator(new IPBindingValidator());
        bindings.addBinding(loggerIpBinding);
    }

    /**
     * Subnet mask binding. It has no validator, unlike the logger IP.
     */
    void addSubnetBinding(final WlanConfig wlan, final IPAddressPanel maskPanel) {
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan, BeanProperty.create("subnetMask"), maskPanel, BeanProperty.create("ipAddress")));
    }

    /**
     * Fills the DHCP combo, keeps it in sync with the config, and enables the IP and mask panels
     * only when the mode is not CLIENT.
     */
    void addDHCPModeBinding(final WlanConfig wlan, final JComboBox<WlanDhcpType> dhcpTypeComboBox, final IPAddressPanel ipPanel, final IPAddressPanel maskPanel) {
        bindings.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ, Arrays.asList(WlanDhcpType.values()), dhcpTypeComboBox));
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan, BeanProperty.create("dhcp"), dhcpTypeComboBox, BeanProperty.create("selectedItem")));
        // Sets the starting state directly, because the listener reacts only to later changes. If
        // addDisableUIBinding was used, its READ bindings set these panels again when bind runs.
        ipPanel.setEnabled(!wlan.getDhcp().equals(WlanDhcpType.CLIENT));
        maskPanel.setEnabled(!wlan.getDhcp().equals(WlanDhcpType.CLIENT));
        dhcpTypeComboBox.addItemListener(new ItemListener() {
            @Override
            public final void itemStateChanged(ItemEvent e) {
                // Example: selecting CLIENT disables both panels. Any other mode enables them only
                // if the config itself is enabled.
                enableIPSettings(!dhcpTypeComboBox.getSelectedItem().equals(WlanDhcpType.CLIENT));
            }

            private void enableIPSettings(boolean enable) {
                ipPanel.setEnabled(wlan.isEnabled() && enable);
                maskPanel.setEnabled(wlan.isEnabled() && enable);
            }
        });
    }

    /**
     * Fills the EAP mode combo, binds it to the tunnel mode type, and adds the listener that picks
     * the matching EAP subgroup and widgets.
     */
    void addEapAuthTypeModeBinding(final WlanConfig wlan, final boolean allowCertificatePanels, final WLANPanel panel) {
        comboBoxBindings.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ, WLANEAPModeTypes.getAvailableWLANEAPModeTypes(), panel.getEapModeTypeComboBox()));
        // Every selection, including NO_TUNNEL and NONE, is stored on the tunneled object's
        // tunnelAuthModeType. This is also what bind reads later.
        AutoBinding binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld(), BeanProperty.create("tunnelAuthModeType"),
                         panel.getEapModeTypeComboBox(), BeanProperty.create("selectedItem"));
        binding.setConverter(new Converter<WLANEAPModeTypes, WLANEAPModeTypes>() {

            @Override
            public WLANEAPModeTypes convertForward(WLANEAPModeTypes s) {
                return s;
            }

            // Writing a selection back also switches the model between its two variants. Example:
            // NO_TUNNEL sets the mode type to AUTH, and TTLS, PEAP or NONE set it to TUNNELD. This
            // is the type that bind checks first.
            @Override
            public WLANEAPModeTypes convertReverse(WLANEAPModeTypes t) {
                if (t.equals(WLANEAPModeTypes.NO_TUNNEL)) {
                    wlan.getWPAEAP().getWpaEAPModeType().setType(WlanWPAeapModeType.WlanWPAeapModeTypes.AUTH);
                } else {
                    wlan.getWPAEAP().getWpaEAPModeType().setType(WlanWPAeapModeType.WlanWPAeapModeTypes.TUNNELD);
                }
                return t;
            }
        });
        // In eapBindingGroup, so the EAP mode selection is linked only while WPA-EAP is the bound
        // auth mode.
        eapBindingGroup.addBinding(binding);
        // Also runs when AuthenticationModeItemListener forwards its events here, so an auth-mode
        // switch re-applies the EAP mode layout.
        panel.getEapModeTypeComboBox().addItemListener(new ItemListener() {
            @Override
            public final void itemStateChanged(ItemEvent e) {
                // Hides everything and unbinds all three subgroups first. Example: on a switch
                // from PEAP to TTLS, the PEAP widgets are hidden and the PEAP group no longer
                // writes the shared fields into the PEAP model before the TTLS group is bound.
                showEAPAuthComponents(false);
                showPeapComponents(false);
                showCertificateSettings(false);
                showTLSCertificateSettings(false);
                eapNoTunnelBindingGroup.unbind();
                eapTunnelPEAPBindingGroup.unbind();
                eapTunnelTTLSBindingGroup.unbind();
                switch ((WLANEAPModeTypes) panel.getEapModeTypeComboBox().getSelectedItem()) {
                    case NONE:
                        break;
                    case TTLS:
                        showEAPAuthComponents(true);
                        showCertificateSettings(true);
                        showTLSCertificateSettings(true);
                        eapTunnelTTLSBindingGroup.bind();
                        break;
                    case PEAP:
                        showEAPAuthComponents(true);
                        showPeapComponents(true);
                        showCertificateSettings(true);
                        showTLSCertificateSettings(true);
                        eapTunnelPEAPBindingGroup.bind();
                        break;
                    // Selecting the certificate radio after eapNoTunnelBindingGroup is bound lets
                    // that group's READ_WRITE radio binding carry the choice into the untunneled
                    // auth type. The radios themselves stay hidden in this mode.
                    case NO_TUNNEL:
                        showTLSCertificateSettings(true);
                        eapNoTunnelBindingGroup.bind();
                        panel.getAuthentificationCertificateRadionButton().setSelected(true);
                        break;
                    // Reached only for a constant not handled above. The error message is that
                    // constant's name.
                    default:
                        throw new AssertionError(((WLANEAPModeTypes) panel.getEapModeTypeComboBox().getSelectedItem()).name());
                }

            }

            // setVisible alone does not change which token or certificate widgets are enabled.
            // Firing every action listener of the token radio with a synthetic event makes
            // AuthentificationTypeRadioButtonListener recompute those states.
            private void showEAPAuthComponents(final boolean show) {
                panel.getEapAuthTypeLabel().setVisible(show);
                panel.getEapAuthTypeTokenComboBox().setVisible(show);
                panel.getAuthentificationLabel().setVisible(show);
                panel.getAuthentificationTokenRadionButton().setVisible(show);
                panel.getAuthentificationCertificateRadionButton().setVisible(show);
                for (final ActionListener listener : panel.getAuthentificationTokenRadionButton().getActionListeners()) {
                    listener.actionPerformed(new ActionEvent(this, 0, ""));
                }
            }

            private void showPeapComponents(final boolean show) {
                panel.getPeapLabelComboBox().setVisible(show);
                panel.getPeapLabelLabel().setVisible(show);
                panel.getPeapVersionComboBox().setVisible(show);
                panel.getPeapVersionLabel().setVisible(show);
            }

            // The certificate panel is shown only when the caller allowed certificate panels,
            // whatever the mode asks for.
            private void showCertificateSettings(final boolean show) {
                panel.getCertificatePanel().setVisible(allowCertificatePanels && show);
            }

            // Same rule for the TLS certificate panel.
            private void showTLSCertificateSettings(final boolean show) {
                panel.getTlsCertificatePanel().setVisible(allowCertificatePanels && show);
            }
        });
    }

    /**
     * Loads the token combo's items, then binds its selection to the eapAuthType of each of the
     * three EAP paths, one per subgroup.
     */
    void addEapAuthTypeTokenModeBinding(final WlanConfig wlan, final JComboBox<WlanWPAeapAuthTypeToken> eapModeTypeTokenComboBox) {
        comboBoxBindings.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ, Arrays.asList(WlanWPAeapAuthTypeToken.values()), eapModeTypeTokenComboBox));
        eapTunnelTTLSBindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsAuthType(),
                                                  BeanProperty.create("eapAuthType"), eapModeTypeTokenComboBox, BeanProperty.create("selectedItem")));
        eapTunnelPEAPBindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapAuthType(),
                                                  BeanProperty.create("eapAuthType"), eapModeTypeTokenComboBox, BeanProperty.create("selectedItem")));
        eapNoTunnelBindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan.getWPAEAP().getWpaEAPModeType().getAuth(),
                                                  BeanProperty.create("eapAuthType"), eapModeTypeTokenComboBox, BeanProperty.create("selectedItem")));
    }

    /**
     * Links the token and certificate radios to the auth type of each EAP path, and adds one
     * listener that enables the token or certificate widgets to match the radios.
     */
    void addEapAuthentificiationTypeBinding(final WlanConfig wlan, final WLANPanel panel, final boolean isRemoteConfig) {
        final List<Component> tokenComponents = new ArrayList<>();
        Collections.addAll(tokenComponents, panel.getEapAuthTypeLabel(), panel.getEapAuthTypeTokenComboBox());
        final List<Component> certificateComponents = new ArrayList<>();
        Collections.addAll(certificateComponents, panel.getTlsCaCertificateTextField(), panel.getTlsClientCertificateTextField(), panel.getTlsCaCertificateLabel(),
                        panel.getTlsClientCertificateLabel(), panel.getTlsCertificatePanel(), panel.getTlsClientCertificateKeyFileLabel(), panel.getTlsClientCertificateKeyFileTextField(),
                        panel.getTlsClientCertificateKeyTypeLabel(), panel.getTlsClientCertificateKeyTypeCombobox(), panel.getTlsClientCertificateEncryptionLabel(),
                        panel.getTlsClientCertificateEncryptionKey(), panel.getTlsClientCertificateShowPasswordBox(), panel.getTlsClientCertificateHexEncryptionLabel(),
                        panel.getTlsClientCertificateHexEncryptionKey(), panel.getTlsClientCertificateShowHexPasswordBox());

        // These buttons also need the remote-config flag to become enabled, unlike the plain
        // certificate components.
        final List<JButton> buttons = new ArrayList<>();
        Collections.addAll(buttons, panel.getOpenTlsCaCertificateButton(), panel.getOpenTlsClientCertificateButton(), panel.getDeleteTlsCaCertificateButton(), panel.getDeleteTslClientCertificateButton(), panel.getOpenTlsClientCertificateKeyFileButton(), panel.getDeleteTlsClientCertificateKeyFileButton());

        // Each path gets two bindings on the same type property, one per radio. Example: type TLS
        // shows the token radio unselected and the certificate radio selected. Selecting the token
        // radio writes NO_TLS.
        final Binding b = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsAuthType(), BeanProperty.create("type"), panel.getAuthentificationTokenRadionButton(), BeanProperty.create("selected"));
        b.setConverter(new WlanWPAeapAuthTypeTypeToBooleanConverter(false));
        eapTunnelTTLSBindingGroup.addBinding(b);

        final Binding b1 = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsAuthType(), BeanProperty.create("type"), panel.getAuthentificationCertificateRadionButton(), BeanProperty.create("selected"));
        b1.setConverter(new WlanWPAeapAuthTypeTypeToBooleanConverter(true));
        eapTunnelTTLSBindingGroup.addBinding(b1);

        final Binding b2 = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapAuthType(),
                        BeanProperty.create("type"), panel.getAuthentificationTokenRadionButton(), BeanProperty.create("selected"));
        b2.setConverter(new WlanWPAeapAuthTypeTypeToBooleanConverter(false));
        eapTunnelPEAPBindingGroup.addBinding(b2);

        final Binding b3 = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapAuthType(),
                        BeanProperty.create("type"), panel.getAuthentificationCertificateRadionButton(), BeanProperty.create("selected"));
        b3.setConverter(new WlanWPAeapAuthTypeTypeToBooleanConverter(true));
        eapTunnelPEAPBindingGroup.addBinding(b3);

        final Binding b4 = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan.getWPAEAP().getWpaEAPModeType().getAuth(),
                        BeanProperty.create("type"), panel.getAuthentificationTokenRadionButton(), BeanProperty.create("selected"));
        b4.setConverter(new WlanWPAeapAuthTypeTypeToBooleanConverter(false));
        eapNoTunnelBindingGroup.addBinding(b4);

        final Binding b5 = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan.getWPAEAP().getWpaEAPModeType().getAuth(),
                        BeanProperty.create("type"), panel.getAuthentificationCertificateRadionButton(), BeanProperty.create("selected"));
        b5.setConverter(new WlanWPAeapAuthTypeTypeToBooleanConverter(true));
        eapNoTunnelBindingGroup.addBinding(b5);

        // One listener instance is shared by both radios and always reads the state of both, so it
        // does not matter which radio fired.
        final AuthentificationTypeRadioButtonListener listener = new AuthentificationTypeRadioButtonListener(wlan,
                        panel.getAuthentificationTokenRadionButton(), panel.getAuthentificationCertificateRadionButton(), tokenComponents, certificateComponents, buttons, isRemoteConfig);
        panel.getAuthentificationTokenRadionButton().addActionListener(listener);
        panel.getAuthentificationCertificateRadionButton().addActionListener(listener);
    }

    /**
     * Binds the CA text field in the TTLS and PEAP groups, and in the untunneled group when that
     * certificate is non-null. It also sets the buttons' enabled state from the current
     * remote-connection state and attaches the upload and delete actions.
     */
    private void addCaCertificateBinding(final WLAN wlan, final JTextField certificateTextField, final JButton openCertificateButton, final JButton deleteCertificateButton, WlanWPAeapCert ttlsCertificate, WlanWPAeapCert peapCertificate, WlanWPAeapCert noTunnelCertificate) {
        eapTunnelTTLSBindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, ttlsCertificate, BeanProperty.create("wpaCaCert"), certificateTextField, BeanProperty.create("text")));
        eapTunnelPEAPBindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, peapCertificate, BeanProperty.create("wpaCaCert"), certificateTextField, BeanProperty.create("text")));
        if (noTunnelCertificate != null) {
            eapNoTunnelBindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, noTunnelCertificate, BeanProperty.create("wpaCaCert"), certificateTextField, BeanProperty.create("text")));
        }
        // This direct setEnabled is overwritten later by any enabled binding that
        // addDisableUIBinding created for the same button.
        openCertificateButton.setEnabled(wlan.isRemoteConnection());
        deleteCertificateButton.setEnabled(wlan.isRemoteConnection());
        openCertificateButton.addActionListener(new UploadActionListener(certificateTextField, wlan, CERTIFICATE_FILTER));
        deleteCertificateButton.addActionListener(new DeleteActionListener(certificateTextField, wlan));
    }

    /**
     * Like the CA helper, but binds both the client certificate name and the private key file
     * name. Each field gets its own upload and delete buttons, and the key-file upload uses the
     * key-file filter.
     */
    private void addClientCertificateBinding(final WLAN wlan, final JTextField certificateTextField, final JTextField clientKeyFileTextField, final JButton openCertificateButton, final JButton deleteCertificateButton, final JButton openClientKeyFileButton, final JButton deleteClientKeyFileButton, WlanWPAeapClientCert ttlsCertificate, WlanWPAeapClientCert peapCertificate, WlanWPAeapClientCert noTunnelCertificate) {
        eapTunnelTTLSBindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, ttlsCertificate, BeanProperty.create("clientCert"), certificateTextField, BeanProperty.create("text")));
        eapTunnelTTLSBindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, ttlsCertificate, BeanProperty.create("privateKey"), clientKeyFileTextField, BeanProperty.create("text")));
        eapTunnelPEAPBindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, peapCertificate, BeanProperty.create("clientCert"), certificateTextField, BeanProperty.create("text")));
        eapTunnelPEAPBindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, peapCertificate, BeanProperty.create("privateKey"), clientKeyFileTextField, BeanProperty.create("text")));
        if (noTunnelCertificate != null) {
            eapNoTunnelBindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, noTunnelCertificate, BeanProperty.create("clientCert"), certificateTextField, BeanProperty.create("text")));
            eapNoTunnelBindingGroup.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, noTunnelCertificate, BeanProperty.create("privateKey"), clientKeyFileTextField, BeanProperty.create("text")));
        }
        openCertificateButton.setEnabled(wlan.isRemoteConnection());
        deleteCertificateButton.setEnabled(wlan.isRemoteConnection());
        openClientKeyFileButton.setEnabled(wlan.isRemoteConnection());
        deleteClientKeyFileButton.setEnabled(wlan.isRemoteConnection());
        openCertificateButton.addActionListener(new UploadActionListener(certificateTextField, wlan, CERTIFICATE_FILTER));
        deleteCertificateButton.addActionListener(new DeleteActionListener(certificateTextField, wlan));
        openClientKeyFileButton.addActionListener(new UploadActionListener(clientKeyFileTextField, wlan, KEYFILE_FILTER));
        deleteClientKeyFileButton.addActionListener(new DeleteActionListener(clientKeyFileTextField, wlan));
    }

    /**
     * Passes null for the untunneled path, so the plain CA field is never bound in
     * eapNoTunnelBindingGroup.
     */
    void addCACertificateBinding(final WLAN wlan, final WlanConfig wlanConfig, final WLANPanel panel) {

        addCaCertificateBinding(wlan, panel.getCaCertificateTextField(), panel.getOpenCaCertificateButton(), panel.getDeleteCaCertificateButton(), wlanConfig.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsCert(), wlanConfig.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapCert(), null);
    }

    /**
     * The plain client-certificate field also passes null for the untunneled path.
     */
    void addClientCertificateBinding(final WLAN wlan, final WlanConfig wlanConfig, final WLANPanel panel) {
        addClientCertificateBinding(wlan, panel.getClientCertificateTextField(), panel.getClientCertificateKeyFileTextField(), panel.getOpenClientCertificateButton(), panel.getDeleteClientCertificateButton(), panel.getOpenClientCertificateKeyFileButton(), panel.getDeleteClientCertificateKeyFileButton(), wlanConfig.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsCert().getWpaClientCert(), wlanConfig.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapCert().getWpaClientCert(), null);
    }

    /**
     * The TLS CA field is bound for all three paths, including the untunneled EAP-TLS certificate.
     */
    void addTLSCACertificateBinding(final WLAN wlan, final WlanConfig wlanConfig, final WLANPanel panel) {
        addCaCertificateBinding(wlan, panel.getTlsCaCertificateTextField(), panel.getOpenTlsCaCertificateButton(), panel.getDeleteTlsCaCertificateButton(), wlanConfig.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsAuthType().getEapTLS().getTlsCert(), wlanConfig.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapAuthType().getEapTLS().getTlsCert(), wlanConfig.getWPAEAP().getWpaEAPModeType().getAuth()
                        .getEapTLS().getTlsCert());
    }

    /**
     * Same three paths for the TLS client certificate and its private key file.
     */
    void addTLSClientCertificateBinding(final WLAN wlan, final WlanConfig wlanConfig, final WLANPanel panel) {
        addClientCertificateBinding(wlan, panel.getTlsClientCertificateTextField(), panel.getTlsClientCertificateKeyFileTextField(), panel.getOpenTlsClientCertificateButton(), panel.getDeleteTslClientCertificateButton(), panel.getOpenTlsClientCertificateKeyFileButton(), panel.getDeleteTlsClientCertificateKeyFileButton(), wlanConfig.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsAuthType().getEapTLS().getTlsCert().getWpaClientCert(), wlanConfig.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapAuthType().getEapTLS().getTlsCert().getWpaClientCert(), wlanConfig.getWPAEAP().getWpaEAPModeType().getAuth().getEapTLS().getTlsCert()
                        .getWpaClientCert());
    }

    /**
     * The PEAP version is bound in the always-bound group, so it stays linked outside PEAP mode as
     * well.
     */
    void addPeapVersionBinding(final WlanConfig wlan, final JComboBox<WlanWPAeapPEAPVersion> peapVersionComboBox) {
        bindings.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ, Arrays.asList(WlanWPAeapPEAPVersion.values()), peapVersionComboBox));
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP(), BeanProperty.create("peapVersion"), peapVersionComboBox, BeanProperty.create("selectedItem")));
    }

    /**
     * The PEAP label also stays linked in every mode.
     */
    void addPeapLabelBinding(final WlanConfig wlan, final JComboBox<WlanWPAeapPEAPLabel> peapLabelComboBox) {
        bindings.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ, Arrays.asList(WlanWPAeapPEAPLabel.values()), peapLabelComboBox));
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP(), BeanProperty.create("peapLabel"), peapLabelComboBox, BeanProperty.create("selectedItem")));
    }

    /**
     * The button asks the UI service to select the node that contains these country properties.
     */
    void addGotoZoneBinding(final CountryProperties properties, final JButton gotoZonesButton, final ConfigurationUIService uiService) {
        gotoZonesButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                uiService.selectNodeByLookupContent(properties);
            }
        });
    }

    /**
     * Ticking the box shows the password in clear text. Clearing it masks the password again.
     */
    void addShowPasswordBinding(final TMPasswordField passwordField, final JCheckBox showPasswordBox) {
        showPasswordBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    // An echo character of 0 makes the password field show its text as typed.
                    passwordField.setEchoChar((char) 0);
                } else {
                    // Restores masking with the black-circle character U+25CF.
                    passwordField.setEchoChar('\u25cf');
                }
                // Gives focus back to the field so typing can continue right after toggling.
                passwordField.requestFocusInWindow();
            }
        });
    }

    /**
     * Binds the groups that match the config's current state, in a fixed order. Example: WPA-EAP,
     * mode type TUNNELD, tunnel mode PEAP gives comboBoxBindings, eapBindingGroup, the PEAP group,
     * channelBindings if the operating mode is MASTER, and bindings last.
     */
    public void bind(final WlanConfig config) {
        comboBoxBindings.bind();
        this.enableChangeBindingItemListener = true;
        if (config.ifWPAPSK()) {
            pskBindingGroup.bind();
        } else {
            eapBindingGroup.bind();
            // AUTH means untunneled EAP, and then the tunnel mode type is not consulted.
            if (config.getWPAEAP().getWpaEAPModeType().getType().equals(WlanWPAeapModeType.WlanWPAeapModeTypes.AUTH)) {
                eapNoTunnelBindingGroup.bind();
            } else {
                switch (config.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getTunnelAuthModeType()) {
                    // NONE and NO_TUNNEL under TUNNELD bind no subgroup, so the certificate and
                    // token fields stay unlinked.
                    case NONE:
                    case NO_TUNNEL:
                        break;
                    case TTLS:
                        eapTunnelTTLSBindingGroup.bind();
                        break;
                    case PEAP:
                        eapTunnelPEAPBindingGroup.bind();
                        break;
                    default:
                        throw new AssertionError(config.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getTunnelAuthModeType().name());
                }
            }
        }
        if (config.getOperatingMode().equals(WlanOpMode.MASTER)) {
            channelBindings.bind();
        }
        // The always-bound group comes last. When it sets the auth-mode and operating-mode
        // selections, the listeners those changes trigger already find the mode groups bound.
        bindings.bind();
    }

    /**
     * Passes the enabled value through only when the config is WPA-EAP and its selected path uses
     * EAP-TLS: untunneled, PEAP or TTLS. Otherwise it returns false. With checkRemoteConnection
     * set and no remote connection, it returns false before any check. Example: remote false and
     * check true always gives false, and remote false and check false depends only on the EAP-TLS
     * test.
     */
    private class TlsCertificateEnableConverter extends Converter<Boolean, Boolean> {

        private final boolean remoteConnection;
        private final WlanConfig wlan;
        private final boolean checkRemoteConnection;

        public TlsCertificateEnableConverter(boolean remoteConnection, WlanConfig wlan, boolean checkRemoteConnection) {
            this.remoteConnection = remoteConnection;
            this.wlan = wlan;
            this.checkRemoteConnection = checkRemoteConnection;
        }

        @Override
        public Boolean convertForward(Boolean s) {
            if (checkRemoteConnection && !remoteConnection) {
                return false;
            }
            // The three branches cover the untunneled auth, the PEAP tunnel and the TTLS tunnel,
            // each asking whether that path's auth type is EAP-TLS.
            if (wlan.ifWPAEAP() && wlan.getWPAEAP().getWpaEAPModeType().ifAuth() && wlan.getWPAEAP().getWpaEAPModeType().getAuth().ifEapTLS()) {
                return s;
            } else if (wlan.ifWPAEAP() && wlan.getWPAEAP().getWpaEAPModeType().ifAuthTunneld() && wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().ifEapPEAP() && wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapAuthType().ifEapTLS()) {
                return s;
            } else if (wlan.ifWPAEAP() && wlan.getWPAEAP().getWpaEAPModeType().ifAuthTunneld() && wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().ifEapTTLS() && wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsAuthType().ifEapTLS()) {
                return s;
            }
            return false;
        }

        @Override
        public Boolean convertReverse(Boolean t) {
            return t;
        }
    }

    /**
     * Same structure as the TLS converter, but the test is whether the selected path carries an
     * EAP auth type. There is no remote-connection condition. A non-EAP config always gives false.
     */
    private class EAPAuthTypeTokenEnableConverter extends Converter<Boolean, Boolean> {

        private final WlanConfig wlan;

        public EAPAuthTypeTokenEnableConverter(WlanConfig wlan) {
            this.wlan = wlan;
        }

        @Override
        public Boolean convertForward(Boolean s) {
            if (wlan.ifWPAEAP() && wlan.getWPAEAP().getWpaEAPModeType().ifAuth() && wlan.getWPAEAP().getWpaEAPModeType().getAuth().ifEapAuthType()) {
                return s;
            } else if (wlan.ifWPAEAP() && wlan.getWPAEAP().getWpaEAPModeType().ifAuthTunneld() && wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().ifEapPEAP() && wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapAuthType().ifEapAuthType()) {
                return s;
            } else if (wlan.ifWPAEAP() && wlan.getWPAEAP().getWpaEAPModeType().ifAuthTunneld() && wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().ifEapTTLS() && wlan.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsAuthType().ifEapAuthType()) {
                return s;
            } else {
                return false;
            }
        }

        @Override
        public Boolean convertReverse(Boolean t) {
            return t;
        }
    }

    /**
     * Passes the enabled value through when the flag fixed at construction is true, and returns
     * false when it is false. Example: with a false flag, enabling the config still leaves the
     * widget disabled.
     */
    private class AdditionalBoolParamterEnableConverter extends Converter<Boolean, Boolean> {

        private final boolean additionalBoolParameter;

        public AdditionalBoolParamterEnableConverter(boolean additionalBoolParameter) {
            this.additionalBoolParameter = additionalBoolParameter;
        }

        @Override
        public Boolean convertForward(Boolean s) {
            if (additionalBoolParameter) {
                return s;
            }
            return false;
        }

        @Override
        public Boolean convertReverse(Boolean t) {
            return t;
        }

    }

    /**
     * A DHCP mode of CLIENT forces false. Any other mode passes the enabled value through
     * unchanged.
     */
    private class DisableIPAndMaskPanelConverter extends Converter<Boolean, Boolean> {

        private final WlanConfig wlan;

        public DisableIPAndMaskPanelConverter(final WlanConfig wlan) {
            this.wlan = wlan;
        }

        @Override
        public Boolean convertForward(Boolean s) {
            if (wlan.getDhcp().equals(WlanDhcpType.CLIENT)) {
                return false;
            }
            return s;
        }

        @Override
        public Boolean convertReverse(Boolean t) {
            return t;
        }
    }

    /**
     * Shows the passphrase label, field and checkbox when the combo holds PASSPHRASE. For any
     * other key type it shows the hex counterparts instead, so exactly one set is visible.
     */
    private class KeyTypeItemListener implements ItemListener {

        private final JComboBox<WlanWPAKeyType> source;
        private final JLabel encryptionLabel;
        private final TMPasswordField encryptionKey;
        private final JCheckBox showPasswordBox;
        private final JLabel hexEncrpytionLabel;
        private final TMPasswordField hexEncryptionKey;
        private final JCheckBox showHexPasswordBox;

        public KeyTypeItemListener(final JComboBox<WlanWPAKeyType> source,
                        final JLabel encryptionLabel, final TMPasswordField encryptionKey, final JCheckBox showPasswordBox,
                        JLabel hexEncrpytionLabel, TMPasswordField hexEncryptionKey, JCheckBox showHexPasswordBox) {
            this.source = source;
            this.encryptionLabel = encryptionLabel;
            this.encryptionKey = encryptionKey;
            this.showPasswordBox = showPasswordBox;
            this.hexEncrpytionLabel = hexEncrpytionLabel;
            this.hexEncryptionKey = hexEncryptionKey;
            this.showHexPasswordBox = showHexPasswordBox;
        }

        @Override
        public final void itemStateChanged(ItemEvent e) {
            // Reads the combo's current selection rather than the event item, so the DESELECTED
            // and SELECTED events of one change give the same result.
            showPasswordSettings(source.getSelectedItem().equals(WlanWPAKeyType.PASSPHRASE));

        }

        private void showPasswordSettings(final boolean isPassphrase) {
            encryptionLabel.setVisible(isPassphrase);
            encryptionKey.setVisible(isPassphrase);
            showPasswordBox.setVisible(isPassphrase);
            hexEncrpytionLabel.setVisible(!isPassphrase);
            hexEncryptionKey.setVisible(!isPassphrase);
            showHexPasswordBox.setVisible(!isPassphrase);
        }

    }

    /**
     * Enables the token components when the token radio is selected and the certificate components
     * when the certificate radio is selected. Both cases also require the config to be active, and
     * the open and delete buttons additionally need a remote config. Example: certificate
     * selected, active, not remote enables the fields and disables all six buttons.
     */
    private class AuthentificationTypeRadioButtonListener implements ActionListener {

        private final WlanConfig config;
        private final JRadioButton tokenRadionButton;
        private final JRadioButton certificateRadioButton;
        private final List<Component> tokenComponents;
        private final List<Component> certificateComponents;
        private final List<JButton> openButtons;
        private final boolean isRemoteConfig;

        public AuthentificationTypeRadioButtonListener(final WlanConfig config, final JRadioButton tokenRadionButton, final JRadioButton certificateRadioButton, final List<Component> tokenComponents, final List<Component> certificateComponents, final List<JButton> openButtons, final boolean isRemoteConfig) {
            this.config = config;
            this.tokenRadionButton = tokenRadionButton;
            this.certificateRadioButton = certificateRadioButton;
            this.tokenComponents = tokenComponents;
            this.certificateComponents = certificateComponents;
            this.openButtons = openButtons;
            this.isRemoteConfig = isRemoteConfig;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            enableTokenComponents(tokenRadionButton.isSelected());
            enableCertificateComponents(certificateRadioButton.isSelected());
        }

        private void enableTokenComponents(final boolean selected) {
            for (final Component c : tokenComponents) {
                c.setEnabled(selected && config.isActive());
            }
        }

        private void enableCertificateComponents(final boolean selected) {
            for (final Component c : certificateComponents) {
                c.setEnabled(selected && config.isActive());
            }
            for (final JButton c : openButtons) {
                c.setEnabled(isRemoteConfig && selected && config.isActive());
            }
        }
    }

    /**
     * Does nothing when the field is empty or the connection check fails. If the logger's file
     * list does not contain the name, only the field is cleared. If it does, the file is deleted
     * and the field cleared on success. On failure an error is shown and the field keeps its name.
     */
    private class DeleteActionListener implements ActionListener {

        private final JTextField targetTextField;
        private final WLAN wlan;

        public DeleteActionListener(final JTextField targetTextField, final WLAN wlan) {
            this.targetTextField = targetTextField;
            this.wlan = wlan;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            if (!targetTextField.getText().isEmpty() && wlan.checkConnection()) {
                if (!wlan.getEAPFileList().contains(targetTextField.getText()) || wlan.deleteEAPFile(targetTextField.getText())) {
                    targetTextField.setText("");
                } else {
                    Dialoger.error(NbBundle.getMessage(WLANPanelBindings.class, "WLANPanelBindings.DeleteAction.error"));
                }
            }
        }
    }

    /**
     * Opens a file chooser, removes any file already named in the field from the logger, uploads
     * the chosen file, and writes the uploaded name into the field. A failed connection check
     * stops it before the chooser opens.
     */
    private class UploadActionListener implements ActionListener {

        private final JTextField targetTextField;
        private final WLAN wlan;
        private final FileNameExtensionFilter filter;

        public UploadActionListener(final JTextField targetTextField, final WLAN wlan, final FileNameExtensionFilter filter) {
            this.targetTextField = targetTextField;
            this.wlan = wlan;
            this.filter = filter;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            if ((!wlan.checkConnection())) {
                return;
            }
            // The stored value is a file path, not a folder. When JFileChooser gets a path that is
            // not a directory, it opens that file's parent.
            final JFileChooser finder = new JFileChooser(NbPreferences.forModule(WLANPanelBindings.class).get(LAST_USED_FOLDER, ""));
            finder.setDialogTitle(NbBundle.getMessage(WLANPanelBindings.class, "WLANPanelBindings.certificateFileChooser.title"));
            finder.setFileFilter(filter);
            finder.setAcceptAllFileFilterUsed(false);
            if (finder.showOpenDialog(WindowManager.getDefault().getMainWindow()) == JFileChooser.APPROVE_OPTION) {
                File eapFile = finder.getSelectedFile();
                NbPreferences.forModule(WLANPanelBindings.class).put(LAST_USED_FOLDER, eapFile.getAbsolutePath());
                // The old file is deleted before the upload. If that deletion fails, the action
                // stops with an error and the field keeps the old name.
                if (!targetTextField.getText().isEmpty()) {
                    if (!wlan.deleteEAPFile(targetTextField.getText())) {
                        Dialoger.error(NbBundle.getMessage(WLANPanelBindings.class, "WLANPanelBindings.DeleteAction.error"));
                        return;
                    }
                    targetTextField.setText("");
                }
                try {
                    // A name not yet on the logger is uploaded as it is, and only a clashing name
                    // goes through a temporary copy.
                    if (!wlan.getEAPFileList().contains(eapFile.getName())) {
                    } else {
                        // a file with this name already exists on the logger, upload a renamed temporary copy
                        int i = eapFile.getName().lastIndexOf('.');
                        if (i > 0) {
                            String tmpFilePrefix = eapFile.getName().substring(0, i);
                            // File.createTempFile rejects prefixes shorter than three characters,
                            // so "ca" is padded to "caa".
                            while (tmpFilePrefix.length() < 3) {
                                tmpFilePrefix = tmpFilePrefix.concat("a");
                            }
                            final File tmpEapFile = File.createTempFile(tmpFilePrefix, eapFile.getName().substring(i));
                            // The empty temp file is removed because Files.copy without
                            // REPLACE_EXISTING fails when the target already exists.
                            tmpEapFile.delete();
                            Files.copy(eapFile.toPath(), tmpEapFile.toPath());
                            eapFile = tmpEapFile;
                        } else {
                            Dialoger.error(NbBundle.getMessage(WLANPanelBindings.class, "WLANPanelBindings.UploadAction.error"));
                            return;
                        }
                    }
                } catch (IOException ex) {
                    Dialoger.error(NbBundle.getMessage(WLANPanelBindings.class, "WLANPanelBindings.UploadAction.error"));
                    return;
                }
                // On success the field shows the uploaded name. For a renamed copy, that is the
                // temporary file's name, not the original one.
                if (wlan.uploadEAPFile(eapFile)) {
                    targetTextField.setText(eapFile.getName());
                } else {
                    Dialoger.error(NbBundle.getMessage(WLANPanelBindings.class, "WLANPanelBindings.UploadAction.error"));
                }
            }
        }
    }

    /**
     * Gated by the bind flag through its base class. On each allowed event it swaps the PSK and
     * EAP groups, shows or hides the EAP components, and then passes the event to the EAP mode
     * combo's listeners.
     */
    private class AuthenticationModeItemListener extends WLANPanelChangeBindingsItemListener {

        private final JComboBox<WlanAuthMode> authModeBox;
        private final Component[] eapComponents;
        private final JPanel certificatePanel;
        private final JPanel tlsCertificatePanel;
        private final WlanConfig wlanConfig;
        private final boolean allowCertificatePanels;
        private final JComboBox eapAuthModeComboBox;

        public AuthenticationModeItemListener(final JComboBox<WlanAuthMode> authModeBox,
                        boolean allowCertificatePanels, final JPanel certificatePanel, JPanel tlsCertificatePanel, JComboBox eapAuthModeComboBox, final WlanConfig wlanConfig, final Component... eapComponents) {
            super();
            this.authModeBox = authModeBox;
            this.eapComponents = eapComponents;
            this.certificatePanel = certificatePanel;
            this.tlsCertificatePanel = tlsCertificatePanel;
            this.wlanConfig = wlanConfig;
            this.allowCertificatePanels = allowCertificatePanels;
            this.eapAuthModeComboBox = eapAuthModeComboBox;
        }

        @Override
        public void action(ItemEvent e) {
            handleAuthenticationModeSwitch();
            forwardAction(e);

        }

        /**
         * Unbinding both groups first keeps the shared key widgets from being linked to both the
         * PSK and the EAP objects at the same time.
         */
        private void handleAuthenticationModeSwitch() {
            pskBindingGroup.unbind();
            eapBindingGroup.unbind();
            showEAPComponents(false);
            switch ((WlanAuthMode) authModeBox.getSelectedItem()) {
                case WPAPSK:
                    pskBindingGroup.bind();
                    break;
                case WPAEAP:
                    eapBindingGroup.bind();
                    showEAPComponents(true);
                    break;
                default:
                    // Any auth mode other than WPAPSK and WPAEAP raises an AssertionError carrying
                    // that mode's name.
                    throw new AssertionError(((WlanAuthMode) authModeBox.getSelectedItem()).name());
            }
        }

        /**
         * Calls every item listener registered on the EAP mode combo with this auth-mode event, so
         * the EAP subgroup and its widgets are chosen again for the new auth mode.
         */
        private void forwardAction(ItemEvent e) {
            for (final ItemListener listener : eapAuthModeComboBox.getItemListeners()) {
                listener.itemStateChanged(e);
            }
        }

        /**
         * Each certificate panel needs three things: the caller allows certificate panels, the
         * current tunnel mode type permits that kind of certificate, and EAP is being shown.
         */
        private void showEAPComponents(boolean show) {
            for (final Component c : eapComponents) {
                c.setVisible(show);
            }
            certificatePanel.setVisible(
                            allowCertificatePanels && wlanConfig.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getTunnelAuthModeType().isAllowCertificates() && show);
            tlsCertificatePanel.setVisible(
                            allowCertificatePanels && wlanConfig.getWPAEAP().getWpaEAPModeType().getAuthTunneld().getTunnelAuthModeType().isAllowTlsCertificates() && show);
        }
    }

    /**
     * Drops every item event while the bind flag is false, and otherwise passes it to action.
     * itemStateChanged is final, so subclasses can only provide action.
     */
    private abstract class WLANPanelChangeBindingsItemListener implements ItemListener {

        public abstract void action(ItemEvent e);

        @Override
        public final void itemStateChanged(ItemEvent e) {
            if (enableChangeBindingItemListener) {
                action(e);
            }
        }

    }

    /**
     * Puts one fixed channel list into the channel combo, but only when its own radio is selected.
     * Each range radio has its own instance.
     */
    private class SetChannelGroupModelActionListener implements ActionListener {

        private final DefaultComboBoxModel<WlanChannel> model;
        private final JComboBox channelComboBox;
        private final JRadioButton channelRangeRadio;

        public SetChannelGroupModelActionListener(final DefaultComboBoxModel<WlanChannel> model, final JComboBox channelComboBox, final JRadioButton channelRangeRadio) {
            this.model = model;
            this.channelComboBox = channelComboBox;
            this.channelRangeRadio = channelRangeRadio;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            if (channelRangeRadio.isSelected()) {
                set();
            }
        }

        /**
         * Public so that addChannelBinding can apply the range directly, without an action event.
         */
        public void set() {
            channelComboBox.setModel(model);
        }

    }

    /**
     * The model holds the passphrase encrypted. Forward decrypts it for the field, and reverse
     * encrypts the typed text before it reaches the model.
     */
    private class PassphraseConverter extends Converter<String, String> {

        private final LoggerConnectionCrypt crypt;

        public PassphraseConverter(LoggerConnectionCrypt crypt) {
            this.crypt = crypt;
        }

        @Override
        public String convertForward(String s) {
            return crypt.decrypt(s);
        }

        @Override
        public String convertReverse(String t) {
            return crypt.encrypt(t);
        }

    }

    /**
     * Maps the auth type to one radio's selected state. With tlsIsTrue the radio stands for TLS,
     * and without it for NO_TLS. Example: for the certificate radio (true), TLS gives true and
     * NO_TLS false. When that radio is unselected, false converts back to NO_TLS.
     */
    private class WlanWPAeapAuthTypeTypeToBooleanConverter extends Converter<WlanWPAeapAuthType.WlanWPAeapAuthTypeType, Boolean> {

        private final boolean tlsIsTrue;

        public WlanWPAeapAuthTypeTypeToBooleanConverter(boolean tlsIsTrue) {
            this.tlsIsTrue = tlsIsTrue;
        }

        @Override
        public Boolean convertForward(WlanWPAeapAuthType.WlanWPAeapAuthTypeType s) {
            if (tlsIsTrue) {
                return s.equals(WlanWPAeapAuthType.WlanWPAeapAuthTypeType.TLS);
            } else {
                return s.equals(WlanWPAeapAuthType.WlanWPAeapAuthTypeType.NO_TLS);
            }
        }

        @Override
        public WlanWPAeapAuthType.WlanWPAeapAuthTypeType convertReverse(Boolean t) {
            if (tlsIsTrue) {
                return t ? WlanWPAeapAuthType.WlanWPAeapAuthTypeType.TLS : WlanWPAeapAuthType.WlanWPAeapAuthTypeType.NO_TLS;
            } else {
                // For the token radio, selected means NO_TLS and unselected means TLS, which
                // mirrors the certificate radio so both bindings agree on the type.
                return t ? WlanWPAeapAuthType.WlanWPAeapAuthTypeType.NO_TLS : WlanWPAeapAuthType.WlanWPAeapAuthTypeType.TLS;
            }
        }

    }

}
