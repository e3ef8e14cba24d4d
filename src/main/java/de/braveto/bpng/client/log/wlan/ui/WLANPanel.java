/*
 * Builds a Swing form for wireless LAN settings: an active checkbox, operating mode, channel and
 * band choice, ESSID, authentication mode, key type, user name and two key fields, followed by a
 * titled DHCP box and a titled EAP box that nests a certificate box and a TLS certificate box. The
 * constructor runs initComponents once, which creates every component, applies localized text from
 * the package bundle, groups the radio buttons and lays out each container with GroupLayout,
 * innermost first. No listeners or combo items are set here; the getters hand out the live
 * components so other code can fill models, wire actions and read values.
 */
package de.braveto.bpng.client.log.wlan.ui;

import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.ui.TMPasswordField;
import de.braveto.bpng.client.log.wlan.model.WlanChannel;
import de.braveto.bpng.client.log.wlan.model.WlanDhcpType;
import de.braveto.bpng.client.log.wlan.model.WlanOpMode;
import de.braveto.bpng.client.log.wlan.model.WlanWPAKeyType;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapAuthTypeToken;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapPEAPLabel;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapPEAPVersion;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Keeps no settings of its own: each value lives in a Swing component, so reading or changing a
 * setting means reaching that component through its getter and using its normal Swing API.
 */
public class WLANPanel extends javax.swing.JPanel {

    /**
     * After this returns, every component field is non-null and laid out; like other Swing
     * construction it belongs on the event dispatch thread, since components are created and
     * configured here.
     */
    public WLANPanel() {
        initComponents();
    }

    /**
     * Creates components first, then configures them, then builds layouts from the innermost panel
     * outward: dhcpPanel, certificatePanel, tlsCertificatePanel, eapSettingsPanel and finally this
     * panel. Every component put into a GroupLayout must appear in both its horizontal and its
     * vertical group, or GroupLayout throws IllegalStateException when the container is laid out,
     * so adding or removing a widget means editing both groups.
     */
    private void initComponents() {
        // The groups start empty; each radio button is added to its group just before its text is
        // set, and a ButtonGroup selects nothing by itself, so both pairs open with no choice
        // made.
        channelRangeGroup = new ButtonGroup();
        authentificationGroup = new ButtonGroup();
        // Every field is assigned before any layout code runs, because the GroupLayout builders
        // below take these references and a field still null at that point would break layout
        // construction.
        isActiveCheckbox = new JCheckBox();
        dhcpPanel = new JPanel();
        ipLabel = new JLabel();
        defaultIPLabel = new JLabel();
        subnetLabel = new JLabel();
        defaultSubnetLabel = new JLabel();
        // Address and mask use two separate IPAddressPanel instances; only maskPanel later
        // receives a component name, read from the bundle.
        ipPanel = new IPAddressPanel();
        maskPanel = new IPAddressPanel();
        dhcpModeLabel = new JLabel();
        // Combo boxes are created with empty default models; nothing in this class adds items, so
        // their contents depend entirely on code that calls the getters.
        dhcpModeComboBox = new JComboBox<>();
        channelLabel = new JLabel();
        zoneDescLabel = new JLabel();
        gotoZonesButton = new HyperlinkButton();
        encryptionKey = new TMPasswordField();
        showPasswordBox = new JCheckBox();
        encryptionLabel = new JLabel();
        keyTypeCombobox = new JComboBox<>();
        userNameLabel = new JLabel();
        keyTypeLabel = new JLabel();
        opModeCombobox = new JComboBox<>();
        // The ESSID and user-name text fields start with bundle text and later receive hard-coded
        // component names; they are the two components here named by a literal string.
        networkNameEssidTextField = new JTextField();
        essIdLabel = new JLabel();
        opModeLabel = new JLabel();
        authModeCombobox = new JComboBox<>();
        authModeLabel = new JLabel();
        channelRangeBGNRadio = new JRadioButton();
        channelRangeANAC5Radio = new JRadioButton();
        channelRangeLabel = new JLabel();
        channelComboBox = new JComboBox<>();
        userNameTextField = new JTextField();
        hexEncryptionLabel = new JLabel();
        hexEncryptionKey = new TMPasswordField();
        showHexPasswordBox = new JCheckBox();
        // eapSettingsPanel is the outer titled box; certificatePanel and tlsCertificatePanel,
        // created below, end up inside it through its GroupLayout rather than through explicit add
        // calls.
        eapSettingsPanel = new JPanel();
        eapModeLabel = new JLabel();
        eapAuthTypeLabel = new JLabel();
        eapAuthTypeTokenComboBox = new JComboBox<>();
        eapModeTypeComboBox = new JComboBox<>();
        peapVersionLabel = new JLabel();
        peapLabelLabel = new JLabel();
        peapVersionComboBox = new JComboBox<>();
        peapLabelComboBox = new JComboBox<>();
        // certificatePanel and tlsCertificatePanel get the same shape of rows: CA path, client
        // path, key file, key type, key and hex key, each box with its own separate set of
        // components.
        certificatePanel = new JPanel();
        caCertificateLabel = new JLabel();
        caCertificateTextField = new JTextField();
        clientCertificateLabel = new JLabel();
        clientCertificateTextField = new JTextField();
        openCaCertificateButton = new JButton();
        openClientCertificateButton = new JButton();
        deleteCaCertificateButton = new JButton();
        deleteClientCertificateButton = new JButton();
        clientCertificateKeyFileLabel = new JLabel();
        clientCertificateEncryptionLabel = new JLabel();
        clientCertificateEncryptionKey = new TMPasswordField();
        clientCertificateShowPasswordBox = new JCheckBox();
        clientCertificateHexEncryptionLabel = new JLabel();
        clientCertificateHexEncryptionKey = new TMPasswordField();
        clientCertificateShowHexPasswordBox = new JCheckBox();
        clientCertificateKeyFileTextField = new JTextField();
        openClientCertificateKeyFileButton = new JButton();
        deleteClientCertificateKeyFileButton = new JButton();
        clientCertificateKeyTypeLabel = new JLabel();
        clientCertificateKeyTypeCombobox = new JComboBox<>();
        tlsCertificatePanel = new JPanel();
        tlsCaCertificateLabel = new JLabel();
        tlsCaCertificateTextField = new JTextField();
        tlsClientCertificateLabel = new JLabel();
        tlsClientCertificateTextField = new JTextField();
        openTlsCaCertificateButton = new JButton();
        openTlsClientCertificateButton = new JButton();
        deleteTlsCaCertificateButton = new JButton();
        deleteTslClientCertificateButton = new JButton();
        tlsClientCertificateKeyFileLabel = new JLabel();
        tlsClientCertificateKeyFileTextField = new JTextField();
        openTlsClientCertificateKeyFileButton = new JButton();
        deleteTlsClientCertificateKeyFileButton = new JButton();
        tlsClientCertificateKeyTypeCombobox = new JComboBox<>();
        tlsClientCertificateKeyTypeLabel = new JLabel();
        tlsClientCertificateEncryptionLabel = new JLabel();
        tlsClientCertificateHexEncryptionLabel = new JLabel();
        tlsClientCertificateHexEncryptionKey = new TMPasswordField();
        tlsClientCertificateEncryptionKey = new TMPasswordField();
        tlsClientCertificateShowPasswordBox = new JCheckBox();
        tlsClientCertificateShowHexPasswordBox = new JCheckBox();
        // The authentication label and radios are created last but are laid out inside the EAP
        // box, between the PEAP rows and the token combo.
        authentificationLabel = new JLabel();
        authentificationTokenRadionButton = new JRadioButton();
        authentificationCertificateRadionButton = new JRadioButton();

        //---- isActiveCheckbox ----
        Mnemonics.setLocalizedText(isActiveCheckbox, NbBundle.getMessage(WLANPanel.class, "WLANPanel.isActiveCheckbox.text"));

        //======== dhcpPanel ========
        dhcpPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(WLANPanel.class, "WLANPanel.dhcpPanel.border.title")));

        //---- ipLabel ----
        Mnemonics.setLocalizedText(ipLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.ipLabel.text"));

        //---- defaultIPLabel ----
        Mnemonics.setLocalizedText(defaultIPLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.defaultIPLabel.text"));

        //---- subnetLabel ----
        Mnemonics.setLocalizedText(subnetLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.subnetLabel.text"));

        //---- defaultSubnetLabel ----
        Mnemonics.setLocalizedText(defaultSubnetLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.defaultSubnetLabel.text"));

        //---- maskPanel ----
        maskPanel.setName(NbBundle.getMessage(WLANPanel.class, "WLANPanel.maskPanel.name"));

        //---- dhcpModeLabel ----
        Mnemonics.setLocalizedText(dhcpModeLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.dhcpModeLabel.text"));

        // Each layout is tied to the one container it is constructed with; GroupLayout throws
        // IllegalArgumentException if it is installed on or asked to lay out any other container.
        GroupLayout dhcpPanelLayout = new GroupLayout(dhcpPanel);
        // The layout is installed before its groups are built; that order works because
        // GroupLayout computes positions only when the container is actually laid out.
        dhcpPanel.setLayout(dhcpPanelLayout);
        // Two alternative rows share one non-resizable leading group, whose width is its widest
        // row's preferred width. Because dhcpModeLabel, ipLabel and subnetLabel are linked to one
        // width w, both rows put their second column at w plus the fixed 18-pixel gap, so the mode
        // combo starts exactly under the IP and mask panels. The combo (minimum 0, maximum
        // Short.MAX_VALUE) then stretches to the group width, ending level with the default-value
        // labels. The trailing container gap takes any extra panel width.
        dhcpPanelLayout.setHorizontalGroup(
            dhcpPanelLayout.createParallelGroup()
                .addGroup(dhcpPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(dhcpPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(dhcpPanelLayout.createSequentialGroup()
                            .addGroup(dhcpPanelLayout.createParallelGroup()
                                .addComponent(subnetLabel)
                                .addComponent(ipLabel))
                            .addGap(18, 18, 18)
                            .addGroup(dhcpPanelLayout.createParallelGroup()
                                .addComponent(ipPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(maskPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(dhcpPanelLayout.createParallelGroup()
                                .addComponent(defaultIPLabel)
                                .addComponent(defaultSubnetLabel)))
                        .addGroup(dhcpPanelLayout.createSequentialGroup()
                            .addComponent(dhcpModeLabel)
                            .addGap(18, 18, 18)
                            .addComponent(dhcpModeComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        //---- linkSize ----
        dhcpPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {dhcpModeLabel, ipLabel, subnetLabel});

        // Rows run mode, address, mask from the top. The mode row aligns on text baselines; the
        // address and mask rows align on their top edges, so each IPAddressPanel is placed by its
        // top rather than by a baseline. No container gap is added above or below, leaving the
        // titled border's insets as the vertical margin.
        dhcpPanelLayout.setVerticalGroup(
            dhcpPanelLayout.createParallelGroup()
                .addGroup(dhcpPanelLayout.createSequentialGroup()
                    .addGroup(dhcpPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(dhcpModeLabel)
                        .addComponent(dhcpModeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(dhcpPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(ipPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(defaultIPLabel)
                        .addComponent(ipLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(dhcpPanelLayout.createParallelGroup()
                        .addComponent(subnetLabel)
                        .addComponent(maskPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(defaultSubnetLabel)))
        );

        //---- channelLabel ----
        Mnemonics.setLocalizedText(channelLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.channelLabel.text"));
        // Tooltip keys are looked up the same way as text keys; NbBundle.getMessage throws
        // MissingResourceException for an absent key, which would abort the constructor.
        channelLabel.setToolTipText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.channelLabel.toolTipText"));

        //---- zoneDescLabel ----
        Mnemonics.setLocalizedText(zoneDescLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.zoneDescLabel.text"));
        // The zone description row also carries the link button; both are placed on the
        // operating-mode row, not on the channel row with the band radios.
        zoneDescLabel.setToolTipText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.zoneDescLabel.toolTipText"));

        //---- gotoZonesButton ----
        Mnemonics.setLocalizedText(gotoZonesButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.gotoZonesButton.text"));

        //---- encryptionKey ----
        encryptionKey.setText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.encryptionKey.text"));

        //---- showPasswordBox ----
        Mnemonics.setLocalizedText(showPasswordBox, NbBundle.getMessage(WLANPanel.class, "WLANPanel.showPasswordBox.text"));

        //---- encryptionLabel ----
        Mnemonics.setLocalizedText(encryptionLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.encryptionLabel.text"));

        //---- userNameLabel ----
        Mnemonics.setLocalizedText(userNameLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.userNameLabel.text"));

        //---- keyTypeLabel ----
        Mnemonics.setLocalizedText(keyTypeLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.keyTypeLabel.text"));

        //---- networkNameEssidTextField ----
        networkNameEssidTextField.setText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.networkNameEssidTextField.text"));
        // The component name is a plain string separate from the visible text; it is what
        // getName() returns for this field and it does not change with the locale.
        networkNameEssidTextField.setName("ESSID");

        //---- essIdLabel ----
        Mnemonics.setLocalizedText(essIdLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.essIdLabel.text"));

        //---- opModeLabel ----
        Mnemonics.setLocalizedText(opModeLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.opModeLabel.text"));

        //---- authModeLabel ----
        Mnemonics.setLocalizedText(authModeLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.authModeLabel.text"));

        //---- channelRangeBGNRadio ----
        channelRangeGroup.add(channelRangeBGNRadio);
        // Unlike the neighbouring calls this uses NbBundle.getBundle(...).getString, which reads
        // the same package bundle; ResourceBundle.getString also throws MissingResourceException
        // if the key is missing.
        Mnemonics.setLocalizedText(channelRangeBGNRadio, NbBundle.getBundle(WLANPanel.class).getString("WLANPanel.channelRangeBGNRadio.text"));

        //---- channelRangeANAC5Radio ----
        channelRangeGroup.add(channelRangeANAC5Radio);
        // Together with the radio above, this one belongs to channelRangeGroup, so selecting one
        // band deselects the other; since no setSelected call follows, neither starts selected.
        Mnemonics.setLocalizedText(channelRangeANAC5Radio, NbBundle.getBundle(WLANPanel.class).getString("WLANPanel.channelRangeANAC5Radio.text"));

        //---- channelRangeLabel ----
        Mnemonics.setLocalizedText(channelRangeLabel, NbBundle.getBundle(WLANPanel.class).getString("WLANPanel.channelRangeLabel.text"));

        //---- userNameTextField ----
        userNameTextField.setText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.userNameTextField.text"));
        // Like the ESSID field, the user-name field carries a fixed, locale-independent component
        // name alongside its bundle text.
        userNameTextField.setName("Username");

        //---- hexEncryptionLabel ----
        Mnemonics.setLocalizedText(hexEncryptionLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.hexEncryptionLabel.text"));

        //---- hexEncryptionKey ----
        hexEncryptionKey.setText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.hexEncryptionKey.text"));

        //---- showHexPasswordBox ----
        Mnemonics.setLocalizedText(showHexPasswordBox, NbBundle.getMessage(WLANPanel.class, "WLANPanel.showHexPasswordBox.text"));

        //======== eapSettingsPanel ========
        eapSettingsPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(WLANPanel.class, "WLANPanel.eapSettingsPanel.border.title")));

        //---- eapModeLabel ----
        Mnemonics.setLocalizedText(eapModeLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.eapModeLabel.text"));

        //---- eapAuthTypeLabel ----
        Mnemonics.setLocalizedText(eapAuthTypeLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.eapAuthTypeLabel.text"));

        //---- peapVersionLabel ----
        Mnemonics.setLocalizedText(peapVersionLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.peapVersionLabel.text"));

        //---- peapLabelLabel ----
        Mnemonics.setLocalizedText(peapLabelLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.peapLabelLabel.text"));

        //======== certificatePanel ========
        certificatePanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(WLANPanel.class, "WLANPanel.certificatePanel.border.title")));

        //---- caCertificateLabel ----
        Mnemonics.setLocalizedText(caCertificateLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.caCertificateLabel.text"));

        //---- caCertificateTextField ----
        caCertificateTextField.setEditable(false);
        // Made read-only before its text is set: the user cannot type a certificate path, so what
        // it shows changes through code, starting from the bundle value set here.
        caCertificateTextField.setText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.caCertificateTextField.text"));

        //---- clientCertificateLabel ----
        Mnemonics.setLocalizedText(clientCertificateLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.clientCertificateLabel.text"));

        //---- clientCertificateTextField ----
        clientCertificateTextField.setEditable(false);
        // Same read-only arrangement as the CA field; code can replace its text through
        // getClientCertificateTextField, the user cannot type into it.
        clientCertificateTextField.setText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.clientCertificateTextField.text"));

        //---- openCaCertificateButton ----
        Mnemonics.setLocalizedText(openCaCertificateButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.openCaCertificateButton.text"));

        //---- openClientCertificateButton ----
        Mnemonics.setLocalizedText(openClientCertificateButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.openClientCertificateButton.text"));

        //---- deleteCaCertificateButton ----
        Mnemonics.setLocalizedText(deleteCaCertificateButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.deleteCaCertificateButton.text"));

        //---- deleteClientCertificateButton ----
        Mnemonics.setLocalizedText(deleteClientCertificateButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.deleteClientCertificateButton.text"));

        //---- clientCertificateKeyFileLabel ----
        Mnemonics.setLocalizedText(clientCertificateKeyFileLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.clientCertificateKeyFileLabel.text"));

        //---- clientCertificateEncryptionLabel ----
        Mnemonics.setLocalizedText(clientCertificateEncryptionLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.clientCertificateEncryptionLabel.text"));

        //---- clientCertificateEncryptionKey ----
        clientCertificateEncryptionKey.setText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.clientCertificateEncryptionKey.text"));

        //---- clientCertificateShowPasswordBox ----
        Mnemonics.setLocalizedText(clientCertificateShowPasswordBox, NbBundle.getMessage(WLANPanel.class, "WLANPanel.clientCertificateShowPasswordBox.text"));

        //---- clientCertificateHexEncryptionLabel ----
        Mnemonics.setLocalizedText(clientCertificateHexEncryptionLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.clientCertificateHexEncryptionLabel.text"));

        //---- clientCertificateHexEncryptionKey ----
        clientCertificateHexEncryptionKey.setText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.clientCertificateHexEncryptionKey.text"));

        //---- clientCertificateShowHexPasswordBox ----
        Mnemonics.setLocalizedText(clientCertificateShowHexPasswordBox, NbBundle.getMessage(WLANPanel.class, "WLANPanel.clientCertificateShowHexPasswordBox.text"));

        //---- clientCertificateKeyFileTextField ----
        clientCertificateKeyFileTextField.setEditable(false);
        // The key-file path is read-only as well, so all three path fields in this box take their
        // text from code.
        clientCertificateKeyFileTextField.setText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.clientCertificateKeyFileTextField.text"));

        //---- openClientCertificateKeyFileButton ----
        Mnemonics.setLocalizedText(openClientCertificateKeyFileButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.openClientCertificateKeyFileButton.text"));

        //---- deleteClientCertificateKeyFileButton ----
        Mnemonics.setLocalizedText(deleteClientCertificateKeyFileButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.deleteClientCertificateKeyFileButton.text"));

        //---- clientCertificateKeyTypeLabel ----
        Mnemonics.setLocalizedText(clientCertificateKeyTypeLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.clientCertificateKeyTypeLabel.text"));

        // Linked components in GroupLayout all receive the largest preferred size among them and
        // keep it fixed. Here the six entry components (three path fields, two key fields, the
        // key-type combo) are linked, so with caCertificateTextField and
        // clientCertificateHexEncryptionKey preferring 340 the combo's stated 200 is raised to at
        // least 340, and the Short.MAX_VALUE maxima let none of them stretch.
        GroupLayout certificatePanelLayout = new GroupLayout(certificatePanel);
        certificatePanel.setLayout(certificatePanelLayout);
        // Path fields follow an UNRELATED gap while the key fields follow a fixed 10-pixel gap,
        // both in non-resizable columns. All six labels are linked to one width, so
        // clientCertificateHexEncryptionLabel and clientCertificateKeyTypeLabel, which stand
        // outside the main label column, still match it. The button column holds three open/delete
        // pairs and the two show-password boxes. Width beyond the preferred goes to the trailing
        // container gap, since the linked fields cannot grow.
        certificatePanelLayout.setHorizontalGroup(
            certificatePanelLayout.createParallelGroup()
                .addGroup(certificatePanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(certificatePanelLayout.createParallelGroup()
                        .addComponent(clientCertificateHexEncryptionLabel)
                        .addGroup(certificatePanelLayout.createSequentialGroup()
                            .addGroup(certificatePanelLayout.createParallelGroup()
                                .addComponent(caCertificateLabel)
                                .addComponent(clientCertificateLabel)
                                .addComponent(clientCertificateKeyFileLabel)
                                .addComponent(clientCertificateEncryptionLabel))
                            .addGroup(certificatePanelLayout.createParallelGroup()
                                .addGroup(certificatePanelLayout.createSequentialGroup()
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addGroup(certificatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(clientCertificateKeyFileTextField)
                                        .addComponent(caCertificateTextField, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
                                        .addComponent(clientCertificateTextField)))
                                .addGroup(GroupLayout.Alignment.TRAILING, certificatePanelLayout.createSequentialGroup()
                                    .addGap(10, 10, 10)
                                    .addGroup(certificatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(clientCertificateHexEncryptionKey, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
                                        .addComponent(clientCertificateEncryptionKey, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(certificatePanelLayout.createParallelGroup()
                                .addGroup(certificatePanelLayout.createSequentialGroup()
                                    .addComponent(openClientCertificateKeyFileButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(deleteClientCertificateKeyFileButton))
                                .addGroup(certificatePanelLayout.createSequentialGroup()
                                    .addComponent(openCaCertificateButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(deleteCaCertificateButton))
                                .addGroup(certificatePanelLayout.createSequentialGroup()
                                    .addComponent(openClientCertificateButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(deleteClientCertificateButton))
                                .addComponent(clientCertificateShowHexPasswordBox)
                                .addComponent(clientCertificateShowPasswordBox)))
                        .addGroup(certificatePanelLayout.createSequentialGroup()
                            .addComponent(clientCertificateKeyTypeLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(clientCertificateKeyTypeCombobox, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        //---- linkSize ----
        certificatePanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {caCertificateLabel, clientCertificateEncryptionLabel, clientCertificateHexEncryptionLabel, clientCertificateKeyFileLabel, clientCertificateKeyTypeLabel, clientCertificateLabel});

        //---- linkSize ----
        certificatePanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {openCaCertificateButton, openClientCertificateButton});

        //---- linkSize ----
        certificatePanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {caCertificateTextField, clientCertificateEncryptionKey, clientCertificateHexEncryptionKey, clientCertificateKeyFileTextField, clientCertificateKeyTypeCombobox, clientCertificateTextField});

        // Rows: CA, client certificate, key file, then a stretchable gap, key type, key and hex
        // key. The two key fields are pinned at exactly 20 pixels high by PREFERRED_SIZE, 20,
        // PREFERRED_SIZE. The stretchable gap could push the last three rows down, but
        // eapSettingsPanel places this panel at its preferred height, so the gap stays at its
        // preferred size there.
        certificatePanelLayout.setVerticalGroup(
            certificatePanelLayout.createParallelGroup()
                .addGroup(certificatePanelLayout.createSequentialGroup()
                    .addGroup(certificatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(caCertificateLabel)
                        .addComponent(caCertificateTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(openCaCertificateButton)
                        .addComponent(deleteCaCertificateButton))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(certificatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(clientCertificateLabel)
                        .addComponent(clientCertificateTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(openClientCertificateButton)
                        .addComponent(deleteClientCertificateButton))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(certificatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(clientCertificateKeyFileLabel)
                        .addComponent(clientCertificateKeyFileTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(openClientCertificateKeyFileButton)
                        .addComponent(deleteClientCertificateKeyFileButton))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(certificatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(clientCertificateKeyTypeLabel)
                        .addComponent(clientCertificateKeyTypeCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(certificatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(clientCertificateEncryptionLabel)
                        .addComponent(clientCertificateShowPasswordBox)
                        .addComponent(clientCertificateEncryptionKey, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(certificatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(clientCertificateHexEncryptionLabel)
                        .addComponent(clientCertificateShowHexPasswordBox)
                        .addComponent(clientCertificateHexEncryptionKey, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
        );

        //======== tlsCertificatePanel ========
        tlsCertificatePanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(WLANPanel.class, "WLANPanel.tlsCertificatePanel.border.title")));

        //---- tlsCaCertificateLabel ----
        Mnemonics.setLocalizedText(tlsCaCertificateLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.tlsCaCertificateLabel.text"));

        //---- tlsCaCertificateTextField ----
        tlsCaCertificateTextField.setEditable(false);
        // The TLS box repeats the read-only path fields: the CA path, like its client and key-file
        // siblings below, can be set by code but not typed.
        tlsCaCertificateTextField.setText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.tlsCaCertificateTextField.text"));

        //---- tlsClientCertificateLabel ----
        Mnemonics.setLocalizedText(tlsClientCertificateLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.tlsClientCertificateLabel.text"));

        //---- tlsClientCertificateTextField ----
        tlsClientCertificateTextField.setEditable(false);
        // Read-only like the TLS CA field; the delete button beside it is held in the field
        // spelled deleteTslClientCertificateButton.
        tlsClientCertificateTextField.setText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.tlsClientCertificateTextField.text"));

        //---- openTlsCaCertificateButton ----
        Mnemonics.setLocalizedText(openTlsCaCertificateButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.openTlsCaCertificateButton.text"));

        //---- openTlsClientCertificateButton ----
        Mnemonics.setLocalizedText(openTlsClientCertificateButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.openTlsClientCertificateButton.text"));

        //---- deleteTlsCaCertificateButton ----
        Mnemonics.setLocalizedText(deleteTlsCaCertificateButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.deleteTlsCaCertificateButton.text"));

        //---- deleteTslClientCertificateButton ----
        Mnemonics.setLocalizedText(deleteTslClientCertificateButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.deleteTslClientCertificateButton.text"));

        //---- tlsClientCertificateKeyFileLabel ----
        Mnemonics.setLocalizedText(tlsClientCertificateKeyFileLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.tlsClientCertificateKeyFileLabel.text"));

        //---- tlsClientCertificateKeyFileTextField ----
        tlsClientCertificateKeyFileTextField.setEditable(false);
        // Third read-only path in the TLS box; the preferred width of 338 it is given in the
        // horizontal layout is overridden by the linked width of the TLS entry fields.
        tlsClientCertificateKeyFileTextField.setText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.tlsClientCertificateKeyFileTextField.text"));

        //---- openTlsClientCertificateKeyFileButton ----
        Mnemonics.setLocalizedText(openTlsClientCertificateKeyFileButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.openTlsClientCertificateKeyFileButton.text"));

        //---- deleteTlsClientCertificateKeyFileButton ----
        Mnemonics.setLocalizedText(deleteTlsClientCertificateKeyFileButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.deleteTlsClientCertificateKeyFileButton.text"));

        //---- tlsClientCertificateKeyTypeLabel ----
        Mnemonics.setLocalizedText(tlsClientCertificateKeyTypeLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.tlsClientCertificateKeyTypeLabel.text"));

        //---- tlsClientCertificateEncryptionLabel ----
        Mnemonics.setLocalizedText(tlsClientCertificateEncryptionLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.tlsClientCertificateEncryptionLabel.text"));

        //---- tlsClientCertificateHexEncryptionLabel ----
        Mnemonics.setLocalizedText(tlsClientCertificateHexEncryptionLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.tlsClientCertificateHexEncryptionLabel.text"));

        //---- tlsClientCertificateHexEncryptionKey ----
        tlsClientCertificateHexEncryptionKey.setText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.tlsClientCertificateHexEncryptionKey.text"));

        //---- tlsClientCertificateEncryptionKey ----
        tlsClientCertificateEncryptionKey.setText(NbBundle.getMessage(WLANPanel.class, "WLANPanel.tlsClientCertificateEncryptionKey.text"));

        //---- tlsClientCertificateShowPasswordBox ----
        Mnemonics.setLocalizedText(tlsClientCertificateShowPasswordBox, NbBundle.getMessage(WLANPanel.class, "WLANPanel.tlsClientCertificateShowPasswordBox.text"));

        //---- tlsClientCertificateShowHexPasswordBox ----
        Mnemonics.setLocalizedText(tlsClientCertificateShowHexPasswordBox, NbBundle.getMessage(WLANPanel.class, "WLANPanel.tlsClientCertificateShowHexPasswordBox.text"));

        // Six entry components are linked below and so all take the largest preferred width and
        // keep it: with the hex and encryption keys asking 340, the client path 339, the key-file
        // path 338 and the combo 200, each ends up at least 340 wide.
        GroupLayout tlsCertificatePanelLayout = new GroupLayout(tlsCertificatePanel);
        tlsCertificatePanel.setLayout(tlsCertificatePanelLayout);
        // The CA and client paths share a non-resizable column after their two labels, followed by
        // open/delete pairs. The key rows are separate sequences in one parallel group after the
        // key-type and hex labels: hex key plus show box, key-type combo, key-file path plus its
        // two buttons, key plus show box. The key-file and encryption labels sit alone at the
        // left; label linking gives them the same width as the column labels.
        tlsCertificatePanelLayout.setHorizontalGroup(
            tlsCertificatePanelLayout.createParallelGroup()
                .addGroup(tlsCertificatePanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(tlsCertificatePanelLayout.createParallelGroup()
                        .addComponent(tlsClientCertificateKeyFileLabel)
                        .addComponent(tlsClientCertificateEncryptionLabel)
                        .addGroup(tlsCertificatePanelLayout.createSequentialGroup()
                            .addGroup(tlsCertificatePanelLayout.createParallelGroup()
                                .addComponent(tlsCaCertificateLabel)
                                .addComponent(tlsClientCertificateLabel))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(tlsCertificatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(tlsClientCertificateTextField, GroupLayout.DEFAULT_SIZE, 339, Short.MAX_VALUE)
                                .addComponent(tlsCaCertificateTextField))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(tlsCertificatePanelLayout.createParallelGroup()
                                .addGroup(tlsCertificatePanelLayout.createSequentialGroup()
                                    .addComponent(openTlsCaCertificateButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(deleteTlsCaCertificateButton))
                                .addGroup(tlsCertificatePanelLayout.createSequentialGroup()
                                    .addComponent(openTlsClientCertificateButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(deleteTslClientCertificateButton))))
                        .addGroup(tlsCertificatePanelLayout.createSequentialGroup()
                            .addGroup(tlsCertificatePanelLayout.createParallelGroup()
                                .addComponent(tlsClientCertificateKeyTypeLabel)
                                .addComponent(tlsClientCertificateHexEncryptionLabel))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(tlsCertificatePanelLayout.createParallelGroup()
                                .addGroup(tlsCertificatePanelLayout.createSequentialGroup()
                                    .addComponent(tlsClientCertificateHexEncryptionKey, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(tlsClientCertificateShowHexPasswordBox))
                                .addComponent(tlsClientCertificateKeyTypeCombobox, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addGroup(tlsCertificatePanelLayout.createSequentialGroup()
                                    .addComponent(tlsClientCertificateKeyFileTextField, GroupLayout.PREFERRED_SIZE, 338, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(openTlsClientCertificateKeyFileButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(deleteTlsClientCertificateKeyFileButton))
                                .addGroup(tlsCertificatePanelLayout.createSequentialGroup()
                                    .addComponent(tlsClientCertificateEncryptionKey, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(tlsClientCertificateShowPasswordBox)))))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        //---- linkSize ----
        tlsCertificatePanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {tlsCaCertificateTextField, tlsClientCertificateEncryptionKey, tlsClientCertificateHexEncryptionKey, tlsClientCertificateKeyFileTextField, tlsClientCertificateKeyTypeCombobox, tlsClientCertificateTextField});

        //---- linkSize ----
        tlsCertificatePanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {tlsCaCertificateLabel, tlsClientCertificateEncryptionLabel, tlsClientCertificateHexEncryptionLabel, tlsClientCertificateKeyFileLabel, tlsClientCertificateKeyTypeLabel, tlsClientCertificateLabel});

        // Same row order as the certificate box, with the same stretchable gap before the key-type
        // row and 20-pixel key fields; this box also ends with a container gap below the hex row,
        // which the certificate box does not add.
        tlsCertificatePanelLayout.setVerticalGroup(
            tlsCertificatePanelLayout.createParallelGroup()
                .addGroup(tlsCertificatePanelLayout.createSequentialGroup()
                    .addGroup(tlsCertificatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(tlsCaCertificateLabel)
                        .addComponent(tlsCaCertificateTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(openTlsCaCertificateButton)
                        .addComponent(deleteTlsCaCertificateButton))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(tlsCertificatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(tlsClientCertificateLabel)
                        .addComponent(tlsClientCertificateTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(openTlsClientCertificateButton)
                        .addComponent(deleteTslClientCertificateButton))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(tlsCertificatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(tlsClientCertificateKeyFileLabel)
                        .addComponent(tlsClientCertificateKeyFileTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(openTlsClientCertificateKeyFileButton)
                        .addComponent(deleteTlsClientCertificateKeyFileButton))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(tlsCertificatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(tlsClientCertificateKeyTypeLabel)
                        .addComponent(tlsClientCertificateKeyTypeCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(tlsCertificatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(tlsClientCertificateEncryptionLabel)
                        .addComponent(tlsClientCertificateShowPasswordBox)
                        .addComponent(tlsClientCertificateEncryptionKey, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(tlsCertificatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(tlsClientCertificateHexEncryptionLabel)
                        .addComponent(tlsClientCertificateShowHexPasswordBox)
                        .addComponent(tlsClientCertificateHexEncryptionKey, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );

        //---- authentificationLabel ----
        Mnemonics.setLocalizedText(authentificationLabel, NbBundle.getMessage(WLANPanel.class, "WLANPanel.authentificationLabel.text"));

        //---- authentificationTokenRadionButton ----
        authentificationGroup.add(authentificationTokenRadionButton);
        // The token and certificate radios form authentificationGroup, so choosing one clears the
        // other; no getter returns the group itself, so outside code works with the two buttons.
        Mnemonics.setLocalizedText(authentificationTokenRadionButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.authentificationTokenRadionButton.text"));

        //---- authentificationCertificateRadionButton ----
        authentificationGroup.add(authentificationCertificateRadionButton);
        // Neither authentication radio is selected here, so code reading the choice has to handle
        // the state where both report isSelected() false.
        Mnemonics.setLocalizedText(authentificationCertificateRadionButton, NbBundle.getMessage(WLANPanel.class, "WLANPanel.authentificationCertificateRadionButton.text"));

        // Four labels are linked to one width, and eapAuthTypeLabel's preferred 152 makes that
        // width at least 152; the four combos are linked too, so eapModeTypeComboBox's 315 makes
        // all of them at least 315 wide and fixed. The mode and PEAP combos start at the linked
        // label width plus a related gap; the token combo lines up with them unless
        // authentificationLabel, which shares its column but is not linked, is wider.
        GroupLayout eapSettingsPanelLayout = new GroupLayout(eapSettingsPanel);
        eapSettingsPanel.setLayout(eapSettingsPanelLayout);
        // The certificate and TLS boxes span the full width of the EAP box. The mode, PEAP and
        // authentication rows are followed by gap(0, 0, Short.MAX_VALUE), which soaks up extra
        // width so those rows stay left-aligned; the authentication radio pair and the token combo
        // share one column.
        eapSettingsPanelLayout.setHorizontalGroup(
            eapSettingsPanelLayout.createParallelGroup()
                .addGroup(eapSettingsPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(eapSettingsPanelLayout.createParallelGroup()
                        .addComponent(certificatePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(tlsCertificatePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(eapSettingsPanelLayout.createSequentialGroup()
                            .addGroup(eapSettingsPanelLayout.createParallelGroup()
                                .addGroup(eapSettingsPanelLayout.createSequentialGroup()
                                    .addComponent(eapModeLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(eapModeTypeComboBox, GroupLayout.PREFERRED_SIZE, 315, GroupLayout.PREFERRED_SIZE))
                                .addGroup(eapSettingsPanelLayout.createSequentialGroup()
                                    .addGroup(eapSettingsPanelLayout.createParallelGroup()
                                        .addComponent(peapVersionLabel)
                                        .addComponent(peapLabelLabel))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(eapSettingsPanelLayout.createParallelGroup()
                                        .addComponent(peapVersionComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(peapLabelComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addGroup(eapSettingsPanelLayout.createSequentialGroup()
                                    .addGroup(eapSettingsPanelLayout.createParallelGroup()
                                        .addComponent(eapAuthTypeLabel, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(authentificationLabel))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(eapSettingsPanelLayout.createParallelGroup()
                                        .addGroup(eapSettingsPanelLayout.createSequentialGroup()
                                            .addComponent(authentificationTokenRadionButton)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                            .addComponent(authentificationCertificateRadionButton))
                                        .addComponent(eapAuthTypeTokenComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                            .addGap(0, 0, Short.MAX_VALUE))))
        );

        //---- linkSize ----
        eapSettingsPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {eapAuthTypeLabel, eapModeLabel, peapLabelLabel, peapVersionLabel});

        //---- linkSize ----
        eapSettingsPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {eapAuthTypeTokenComboBox, eapModeTypeComboBox, peapLabelComboBox, peapVersionComboBox});

        // Top to bottom: mode, PEAP version, PEAP label, authentication radios, token combo, then
        // the certificate box and the TLS box, each fixed at its preferred height. Both boxes are
        // part of the layout; because GroupLayout honours component visibility by default, hiding
        // one with setVisible(false) removes its space instead of leaving a hole.
        eapSettingsPanelLayout.setVerticalGroup(
            eapSettingsPanelLayout.createParallelGroup()
                .addGroup(eapSettingsPanelLayout.createSequentialGroup()
                    .addGroup(eapSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(eapModeLabel)
                        .addComponent(eapModeTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(eapSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(peapVersionLabel)
                        .addComponent(peapVersionComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(eapSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(peapLabelLabel)
                        .addComponent(peapLabelComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(eapSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(authentificationLabel)
                        .addComponent(authentificationTokenRadionButton)
                        .addComponent(authentificationCertificateRadionButton))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(eapSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(eapAuthTypeLabel)
                        .addComponent(eapAuthTypeTokenComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(certificatePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(tlsCertificatePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        // Field widths in the top rows are linked: authModeCombobox, channelComboBox,
        // encryptionKey, hexEncryptionKey, keyTypeCombobox, networkNameEssidTextField,
        // opModeCombobox and userNameTextField all receive the largest preferred width among them
        // and keep it. Several ask for 200, so hexEncryptionKey's 199 becomes at least 200, and no
        // field in the column stretches despite Short.MAX_VALUE maxima.
        GroupLayout layout = new GroupLayout(this);
        // Installed on this panel itself, so dhcpPanel, eapSettingsPanel and the top-row
        // components become its children through the groups below rather than through explicit add
        // calls.
        setLayout(layout);
        // The field column starts 18 pixels after the widest of authModeLabel, essIdLabel and
        // hexEncryptionLabel. opModeLabel, channelLabel, keyTypeLabel, userNameLabel,
        // encryptionLabel and isActiveCheckbox sit in a separate leading group padded by gap(0, 0,
        // Short.MAX_VALUE), so their widths do not move that column. The zone row and the
        // band-radio row share one parallel group, so both begin 18 pixels after the op-mode and
        // channel combos. eapSettingsPanel and dhcpPanel stretch across the full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup()
                        .addComponent(eapSettingsPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(dhcpPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup()
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup()
                                    .addComponent(authModeLabel)
                                    .addComponent(essIdLabel)
                                    .addComponent(hexEncryptionLabel))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup()
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(hexEncryptionKey, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(showHexPasswordBox))
                                    .addComponent(networkNameEssidTextField, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(authModeCombobox, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(keyTypeCombobox, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                            .addComponent(channelComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(opModeCombobox, 0, 200, Short.MAX_VALUE))
                                        .addGroup(layout.createParallelGroup()
                                            .addGroup(layout.createSequentialGroup()
                                                .addGap(18, 18, 18)
                                                .addComponent(zoneDescLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(gotoZonesButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(18, 18, 18)
                                                .addComponent(channelRangeLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(channelRangeBGNRadio)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(channelRangeANAC5Radio)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                            .addComponent(encryptionKey, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(userNameTextField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(showPasswordBox))))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(isActiveCheckbox)
                                    .addComponent(opModeLabel)
                                    .addComponent(encryptionLabel)
                                    .addComponent(userNameLabel)
                                    .addComponent(keyTypeLabel)
                                    .addComponent(channelLabel))
                                .addGap(0, 0, Short.MAX_VALUE))))
                    .addContainerGap())
        );

        //---- linkSize ----
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {authModeCombobox, channelComboBox, encryptionKey, hexEncryptionKey, keyTypeCombobox, networkNameEssidTextField, opModeCombobox, userNameTextField});

        // Rows: active checkbox, op mode with zone label and link button, channel with band label
        // and radios, ESSID, authentication mode, key type, user name, key, hex key, then the DHCP
        // box and the EAP box at their preferred heights. Fixed 9-pixel gaps separate the ESSID,
        // authentication-mode and key-type rows; the others use related preferred gaps. Both key
        // fields are exactly 20 pixels tall.
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(isActiveCheckbox)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(opModeCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(opModeLabel)
                        .addComponent(zoneDescLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(gotoZonesButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(channelLabel)
                        .addComponent(channelRangeBGNRadio)
                        .addComponent(channelRangeANAC5Radio)
                        .addComponent(channelRangeLabel)
                        .addComponent(channelComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(essIdLabel)
                        .addComponent(networkNameEssidTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(9, 9, 9)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(authModeLabel)
                        .addComponent(authModeCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(9, 9, 9)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(keyTypeLabel)
                        .addComponent(keyTypeCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(userNameLabel)
                        .addComponent(userNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(encryptionLabel)
                        .addComponent(showPasswordBox)
                        .addComponent(encryptionKey, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(hexEncryptionLabel)
                        .addComponent(showHexPasswordBox)
                        .addComponent(hexEncryptionKey, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dhcpPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(eapSettingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
        );
    }

    /**
     * The order of these fields has no effect on the form; the horizontal and vertical groups in
     * initComponents decide where each component appears.
     */
    private JPanel dhcpPanel;
    private JLabel defaultIPLabel;
    private JLabel subnetLabel;
    /**
     * Address field of the DHCP box; unlike maskPanel it is given no component name.
     */
    private IPAddressPanel ipPanel;
    private IPAddressPanel maskPanel;
    private JLabel dhcpModeLabel;
    /**
     * The element type WlanDhcpType is checked only at compile time; the combo starts empty
     * because initComponents gives it no items.
     */
    private JComboBox<WlanDhcpType> dhcpModeComboBox;
    private JLabel channelLabel;
    private JLabel zoneDescLabel;
    private HyperlinkButton gotoZonesButton;
    /**
     * TMPasswordField is used for every key field in the form: the main key and hex key plus a key
     * and a hex key in each certificate box, six in all.
     */
    private TMPasswordField encryptionKey;
    private JCheckBox showPasswordBox;
    private JLabel encryptionLabel;
    /**
     * keyTypeCombobox and both certificate key-type combos share the element type WlanWPAKeyType,
     * yet each has its own model, so filling one leaves the others empty.
     */
    private JComboBox<WlanWPAKeyType> keyTypeCombobox;
    private JLabel userNameLabel;
    private JLabel keyTypeLabel;
    /**
     * Declared raw, though getOpModeCombobox exposes it as JComboBox<WlanOpMode> through an
     * unchecked conversion; what getSelectedItem returns depends on the items actually added.
     */
    private JComboBox opModeCombobox;
    /**
     * Shown in the ESSID row, directly under the channel row; its hard-coded component name is
     * ESSID.
     */
    private JTextField networkNameEssidTextField;
    private JLabel essIdLabel;
    private JLabel opModeLabel;
    /**
     * Also raw, and its getter keeps it raw, so no element type is stated for the
     * authentication-mode choices.
     */
    private JComboBox authModeCombobox;
    private JLabel authModeLabel;
    private JRadioButton channelRangeBGNRadio;
    private JRadioButton channelRangeANAC5Radio;
    private JLabel channelRangeLabel;
    /**
     * Holds channelRangeBGNRadio and channelRangeANAC5Radio; a ButtonGroup allows at most one
     * selected member, so at most one band is chosen at any time.
     */
    private ButtonGroup channelRangeGroup;
    /**
     * Typed to WlanChannel and linked in width to the other main fields; it shares its row with
     * the band radios.
     */
    private JComboBox<WlanChannel> channelComboBox;
    /**
     * First row of the form, above every field, placed at the leading edge outside the field
     * column.
     */
    private JCheckBox isActiveCheckbox;
    private JLabel ipLabel;
    private JLabel defaultSubnetLabel;
    /**
     * Shares a non-resizable column with encryptionKey; the show-password box placed after that
     * column belongs to the key row below, leaving this row without one.
     */
    private JTextField userNameTextField;
    private TMPasswordField hexEncryptionKey;
    private JLabel hexEncryptionLabel;
    private JCheckBox showHexPasswordBox;
    private JLabel eapModeLabel;
    /**
     * WLANEAPModeTypes is not imported, so it resolves from this class's own package.
     */
    private JComboBox<WLANEAPModeTypes> eapModeTypeComboBox;
    private JComboBox<WlanWPAeapAuthTypeToken> eapAuthTypeTokenComboBox;
    private JLabel eapAuthTypeLabel;
    /**
     * Outer EAP box; it spans the main panel's width and holds the mode, PEAP and authentication
     * rows above the two certificate boxes.
     */
    private JPanel eapSettingsPanel;
    private JRadioButton authentificationCertificateRadionButton;
    /**
     * Holds the token and certificate radios for EAP authentication; like channelRangeGroup it has
     * no getter.
     */
    private ButtonGroup authentificationGroup;
    private JRadioButton authentificationTokenRadionButton;
    private JLabel authentificationLabel;
    /**
     * Titled TLS box inside eapSettingsPanel, laid out below certificatePanel; its getter lets
     * code hide or show it as a whole.
     */
    private JPanel tlsCertificatePanel;
    /**
     * Read-only CA path of the TLS box; the TLS box has its own CA, client and key-file fields,
     * separate from those of the certificate box.
     */
    private JTextField tlsCaCertificateTextField;
    private JLabel caCertificateLabel;
    private JTextField caCertificateTextField;
    private JLabel tlsCaCertificateLabel;
    private TMPasswordField tlsClientCertificateHexEncryptionKey;
    private JLabel tlsClientCertificateHexEncryptionLabel;
    private JLabel tlsClientCertificateKeyFileLabel;
    private JTextField tlsClientCertificateKeyFileTextField;
    /**
     * Third combo using WlanWPAKeyType; its stated 200-pixel width is overridden by the linked
     * width of the TLS entry fields.
     */
    private JComboBox<WlanWPAKeyType> tlsClientCertificateKeyTypeCombobox;
    private JLabel tlsClientCertificateKeyTypeLabel;
    private TMPasswordField tlsClientCertificateEncryptionKey;
    private JLabel tlsClientCertificateEncryptionLabel;
    private JCheckBox tlsClientCertificateShowHexPasswordBox;
    private JCheckBox tlsClientCertificateShowPasswordBox;
    private JButton openTlsCaCertificateButton;
    private JButton openTlsClientCertificateButton;
    private JButton deleteTlsCaCertificateButton;
    /**
     * Delete button for the TLS client certificate, kept under the spelling
     * deleteTslClientCertificateButton, which its bundle key and getter also use.
     */
    private JButton deleteTslClientCertificateButton;
    private JButton openTlsClientCertificateKeyFileButton;
    private JButton deleteTlsClientCertificateKeyFileButton;
    private JTextField clientCertificateTextField;
    private JLabel clientCertificateLabel;
    private JLabel tlsClientCertificateLabel;
    private JTextField tlsClientCertificateTextField;
    private JTextField clientCertificateKeyFileTextField;
    /**
     * Titled box inside eapSettingsPanel, above tlsCertificatePanel; it holds the CA, client and
     * key-file paths plus the key fields for the client certificate.
     */
    private JPanel certificatePanel;
    private JButton openCaCertificateButton;
    private JButton openClientCertificateButton;
    private JLabel peapVersionLabel;
    private JLabel peapLabelLabel;
    /**
     * The PEAP label and version combos are linked in width to the EAP mode and token combos, so
     * all four share one fixed width.
     */
    private JComboBox<WlanWPAeapPEAPLabel> peapLabelComboBox;
    private JComboBox<WlanWPAeapPEAPVersion> peapVersionComboBox;
    private JButton deleteCaCertificateButton;
    private JButton deleteClientCertificateButton;
    /**
     * Key field of the certificate box, pinned at 20 pixels high beside
     * clientCertificateShowPasswordBox.
     */
    private TMPasswordField clientCertificateEncryptionKey;
    private JLabel clientCertificateEncryptionLabel;
    private TMPasswordField clientCertificateHexEncryptionKey;
    private JLabel clientCertificateHexEncryptionLabel;
    private JLabel clientCertificateKeyFileLabel;
    /**
     * Key type for the certificate box; same element type as keyTypeCombobox but a separate,
     * initially empty model.
     */
    private JComboBox<WlanWPAKeyType> clientCertificateKeyTypeCombobox;
    private JLabel clientCertificateKeyTypeLabel;
    private JCheckBox clientCertificateShowHexPasswordBox;
    private JCheckBox clientCertificateShowPasswordBox;
    private JButton deleteClientCertificateKeyFileButton;
    private JButton openClientCertificateKeyFileButton;

    /**
     * Each getter returns the field itself rather than a copy, so changes made through it act on
     * the component shown in this panel. This one is raw, matching its field.
     */
    public JComboBox getAuthModeCombobox() {
        return authModeCombobox;
    }

    /**
     * Labels are returned too, so their text or enabled state can be changed next to the field
     * they describe.
     */
    public JLabel getAuthModeLabel() {
        return authModeLabel;
    }

    /**
     * The channel combo shares a row with channelRangeLabel and both band radios; its width is the
     * linked width of the main field column.
     */
    public JComboBox<WlanChannel> getChannelComboBox() {
        return channelComboBox;
    }

    public JLabel getChannelLabel() {
        return channelLabel;
    }

    /**
     * Band radio in channelRangeGroup; calling setSelected(true) on it deselects
     * channelRangeBGNRadio, and the reverse holds for the other radio.
     */
    public JRadioButton getChannelRangeANAC5Radio() {
        return channelRangeANAC5Radio;
    }

    /**
     * Starts unselected, like its partner; code wanting a default band has to select one of the
     * two.
     */
    public JRadioButton getChannelRangeBGNRadio() {
        return channelRangeBGNRadio;
    }

    public JLabel getChannelRangeLabel() {
        return channelRangeLabel;
    }

    /**
     * Label shown right of the IP panel after an unrelated gap; its text is read from the bundle
     * once in initComponents and this class does not update it afterwards.
     */
    public JLabel getDefaultIPLabel() {
        return defaultIPLabel;
    }

    /**
     * Counterpart of the default-IP label on the mask row, placed in the same column.
     */
    public JLabel getDefaultSubnetLabel() {
        return defaultSubnetLabel;
    }

    /**
     * Returns the titled DHCP box as a whole; hiding it removes its rows from the main layout
     * because GroupLayout honours visibility by default.
     */
    public JPanel getDhcpPanel() {
        return dhcpPanel;
    }

    /**
     * The key field is held at exactly 20 pixels high in the main layout and at the linked width
     * of the field column; its initial text comes from the bundle.
     */
    public TMPasswordField getEncryptionKey() {
        return encryptionKey;
    }

    public JLabel getEncryptionLabel() {
        return encryptionLabel;
    }

    public JLabel getEssIdLabel() {
        return essIdLabel;
    }

    /**
     * The link button is placed after zoneDescLabel on the op-mode row at its preferred width and
     * height.
     */
    public HyperlinkButton getGotoZonesButton() {
        return gotoZonesButton;
    }

    /**
     * ipLabel is linked in width with dhcpModeLabel and subnetLabel, so a longer text here widens
     * all three and moves the whole second column of the DHCP box.
     */
    public JLabel getIpLabel() {
        return ipLabel;
    }

    /**
     * Address panel sharing its column with maskPanel; both are laid out at exactly their
     * preferred size.
     */
    public IPAddressPanel getIpPanel() {
        return ipPanel;
    }

    /**
     * Top of the form; nothing in this class reacts when it toggles.
     */
    public JCheckBox getIsActiveCheckbox() {
        return isActiveCheckbox;
    }

    /**
     * User-name field, named Username; same linked width as the other main fields.
     */
    public JTextField getUserNameTextField() {
        return userNameTextField;
    }

    public JLabel getUserNameLabel() {
        return userNameLabel;
    }

    /**
     * Key-type combo of the main form, in the row between authentication mode and user name.
     */
    public JComboBox<WlanWPAKeyType> getKeyTypeCombobox() {
        return keyTypeCombobox;
    }

    public JLabel getKeyTypeLabel() {
        return keyTypeLabel;
    }

    /**
     * The mask panel is the one IPAddressPanel given a component name, taken from the bundle key
     * WLANPanel.maskPanel.name.
     */
    public IPAddressPanel getMaskPanel() {
        return maskPanel;
    }

    /**
     * ESSID field, named ESSID, with a 200-pixel preferred width that linking may widen.
     */
    public JTextField getNetworkNameEssidTextField() {
        return networkNameEssidTextField;
    }

    /**
     * Unchecked view of the raw opModeCombobox field; the type argument is not enforced at run
     * time, so the items code puts in it decide what getSelectedItem returns.
     */
    public JComboBox<WlanOpMode> getOpModeCombobox() {
        return opModeCombobox;
    }

    public JLabel getOpModeLabel() {
        return opModeLabel;
    }

    /**
     * Show box for encryptionKey, placed right of the user-name and key column; this class
     * attaches no action to it.
     */
    public JCheckBox getShowPasswordBox() {
        return showPasswordBox;
    }

    public JLabel getSubnetLabel() {
        return subnetLabel;
    }

    public JLabel getZoneDescLabel() {
        return zoneDescLabel;
    }

    /**
     * Hex key field, pinned at 20 pixels high; its stated width of 199 is raised by linking to
     * match the other main fields.
     */
    public TMPasswordField getHexEncryptionKey() {
        return hexEncryptionKey;
    }

    public JLabel getHexEncryptionLabel() {
        return hexEncryptionLabel;
    }

    /**
     * Show box for hexEncryptionKey, directly after it on the hex key row.
     */
    public JCheckBox getShowHexPasswordBox() {
        return showHexPasswordBox;
    }

    /**
     * DHCP mode combo in the first row of the DHCP box; it stretches to the width of the address
     * rows below it.
     */
    public JComboBox<WlanDhcpType> getDhcpModeComboBox() {
        return dhcpModeComboBox;
    }

    /**
     * Linked in width with ipLabel and subnetLabel; longer text here widens all three and shifts
     * the DHCP box's second column right.
     */
    public JLabel getDhcpModeLabel() {
        return dhcpModeLabel;
    }

    public JLabel getEapAuthTypeLabel() {
        return eapAuthTypeLabel;
    }

    /**
     * The token combo sits in the last row above the certificate boxes, in the same column as the
     * authentication radios.
     */
    public JComboBox<WlanWPAeapAuthTypeToken> getEapAuthTypeTokenComboBox() {
        return eapAuthTypeTokenComboBox;
    }

    public JLabel getEapModeLabel() {
        return eapModeLabel;
    }

    /**
     * Returns the outer EAP box that contains both certificate boxes, so hiding it hides them too.
     */
    public JPanel getEapSettingsPanel() {
        return eapSettingsPanel;
    }

    /**
     * Mode combo at the top of the EAP box; its preferred width of 315 makes the linked width of
     * all four EAP combos at least 315.
     */
    public JComboBox<WLANEAPModeTypes> getEapModeTypeComboBox() {
        return eapModeTypeComboBox;
    }

    public JComboBox<WlanWPAeapPEAPLabel> getPeapLabelComboBox() {
        return peapLabelComboBox;
    }

    public JLabel getPeapLabelLabel() {
        return peapLabelLabel;
    }

    /**
     * PEAP version combo, second row of the EAP box; its Short.MAX_VALUE maximum has no effect
     * because its width is linked.
     */
    public JComboBox<WlanWPAeapPEAPVersion> getPeapVersionComboBox() {
        return peapVersionComboBox;
    }

    public JLabel getPeapVersionLabel() {
        return peapVersionLabel;
    }

    public JTextField getClientCertificateTextField() {
        return clientCertificateTextField;
    }

    /**
     * Read-only CA path field; its text has to be set with setText because the user cannot edit
     * it.
     */
    public JTextField getCaCertificateTextField() {
        return caCertificateTextField;
    }

    /**
     * Certificate box inside the EAP box; its height stays at its preferred value there, so the
     * stretchable gap inside it does not grow.
     */
    public JPanel getCertificatePanel() {
        return certificatePanel;
    }

    /**
     * The open buttons for CA and client certificate are linked in width; the key-file open button
     * is not part of that link.
     */
    public JButton getOpenCaCertificateButton() {
        return openCaCertificateButton;
    }

    public JButton getOpenClientCertificateButton() {
        return openClientCertificateButton;
    }

    public JLabel getCaCertificateLabel() {
        return caCertificateLabel;
    }

    public JLabel getClientCertificateLabel() {
        return clientCertificateLabel;
    }

    public JButton getOpenTlsCaCertificateButton() {
        return openTlsCaCertificateButton;
    }

    public JButton getOpenTlsClientCertificateButton() {
        return openTlsClientCertificateButton;
    }

    public JLabel getTlsCaCertificateLabel() {
        return tlsCaCertificateLabel;
    }

    public JTextField getTlsCaCertificateTextField() {
        return tlsCaCertificateTextField;
    }

    /**
     * TLS box, placed below the certificate box at its preferred height; hiding it collapses its
     * space in the EAP layout.
     */
    public JPanel getTlsCertificatePanel() {
        return tlsCertificatePanel;
    }

    public JLabel getTlsClientCertificateLabel() {
        return tlsClientCertificateLabel;
    }

    public JTextField getTlsClientCertificateTextField() {
        return tlsClientCertificateTextField;
    }

    /**
     * Certificate radio of authentificationGroup; selecting it clears the token radio returned by
     * getAuthentificationTokenRadionButton.
     */
    public JRadioButton getAuthentificationCertificateRadionButton() {
        return authentificationCertificateRadionButton;
    }

    public JLabel getAuthentificationLabel() {
        return authentificationLabel;
    }

    public JRadioButton getAuthentificationTokenRadionButton() {
        return authentificationTokenRadionButton;
    }

    public JButton getDeleteCaCertificateButton() {
        return deleteCaCertificateButton;
    }

    public JButton getDeleteClientCertificateButton() {
        return deleteClientCertificateButton;
    }

    public JButton getDeleteTlsCaCertificateButton() {
        return deleteTlsCaCertificateButton;
    }

    /**
     * The getter keeps the field's spelling, so callers use getDeleteTslClientCertificateButton
     * for the TLS client delete button.
     */
    public JButton getDeleteTslClientCertificateButton() {
        return deleteTslClientCertificateButton;
    }

    public TMPasswordField getClientCertificateEncryptionKey() {
        return clientCertificateEncryptionKey;
    }

    public JLabel getClientCertificateEncryptionLabel() {
        return clientCertificateEncryptionLabel;
    }

    public TMPasswordField getClientCertificateHexEncryptionKey() {
        return clientCertificateHexEncryptionKey;
    }

    public JLabel getClientCertificateHexEncryptionLabel() {
        return clientCertificateHexEncryptionLabel;
    }

    /**
     * Linked with the five other labels of the certificate box, so its text length can widen the
     * whole label column.
     */
    public JLabel getClientCertificateKeyFileLabel() {
        return clientCertificateKeyFileLabel;
    }

    /**
     * Read-only key-file path of the certificate box, shown in the row between the client
     * certificate and the key-type combo.
     */
    public JTextField getClientCertificateKeyFileTextField() {
        return clientCertificateKeyFileTextField;
    }

    /**
     * Key-type combo of the certificate box; its 200-pixel setting is overridden by the linked
     * width of at least 340.
     */
    public JComboBox<WlanWPAKeyType> getClientCertificateKeyTypeCombobox() {
        return clientCertificateKeyTypeCombobox;
    }

    public JLabel getClientCertificateKeyTypeLabel() {
        return clientCertificateKeyTypeLabel;
    }

    public JCheckBox getClientCertificateShowHexPasswordBox() {
        return clientCertificateShowHexPasswordBox;
    }

    public JCheckBox getClientCertificateShowPasswordBox() {
        return clientCertificateShowPasswordBox;
    }

    public JButton getDeleteClientCertificateKeyFileButton() {
        return deleteClientCertificateKeyFileButton;
    }

    public JButton getDeleteTlsClientCertificateKeyFileButton() {
        return deleteTlsClientCertificateKeyFileButton;
    }

    public JButton getOpenClientCertificateKeyFileButton() {
        return openClientCertificateKeyFileButton;
    }

    public JButton getOpenTlsClientCertificateKeyFileButton() {
        return openTlsClientCertificateKeyFileButton;
    }

    public TMPasswordField getTlsClientCertificateEncryptionKey() {
        return tlsClientCertificateEncryptionKey;
    }

    public JLabel getTlsClientCertificateEncryptionLabel() {
        return tlsClientCertificateEncryptionLabel;
    }

    public TMPasswordField getTlsClientCertificateHexEncryptionKey() {
        return tlsClientCertificateHexEncryptionKey;
    }

    public JLabel getTlsClientCertificateHexEncryptionLabel() {
        return tlsClientCertificateHexEncryptionLabel;
    }

    public JLabel getTlsClientCertificateKeyFileLabel() {
        return tlsClientCertificateKeyFileLabel;
    }

    public JTextField getTlsClientCertificateKeyFileTextField() {
        return tlsClientCertificateKeyFileTextField;
    }

    /**
     * Key-type combo of the TLS box, also widened by linking to at least 340 pixels, with a model
     * separate from the other two key-type combos.
     */
    public JComboBox<WlanWPAKeyType> getTlsClientCertificateKeyTypeCombobox() {
        return tlsClientCertificateKeyTypeCombobox;
    }

    public JLabel getTlsClientCertificateKeyTypeLabel() {
        return tlsClientCertificateKeyTypeLabel;
    }

    /**
     * Show box for the TLS hex key, on the last row of the TLS box after an unrelated gap.
     */
    public JCheckBox getTlsClientCertificateShowHexPasswordBox() {
        return tlsClientCertificateShowHexPasswordBox;
    }

    /**
     * Show box for the TLS key, placed right of tlsClientCertificateEncryptionKey after an
     * unrelated gap; nothing in this class connects it to the field's echo character.
     */
    public JCheckBox getTlsClientCertificateShowPasswordBox() {
        return tlsClientCertificateShowPasswordBox;
    }
}
