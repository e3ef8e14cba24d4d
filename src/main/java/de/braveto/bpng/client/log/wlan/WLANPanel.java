/*
 * Shows and edits the WLAN settings of one configuration file as a Swing panel. The constructor
 * builds the widgets, then ties them to the file's WLANSetup through WLANBindings, so edits flow
 * into that setup object and its changes flow back to the widgets. The DHCP mode is not bound
 * directly: the three DHCP radio buttons write it into this panel's own dhcpMode bean property,
 * and the bindings receive the panel itself to carry that property across. Field checks run in the
 * inherited validation group, which is re-run when setup properties or IP fields change. Choosing
 * operating mode "Master" reveals the channel and DHCP-server controls; choosing anything else
 * hides them.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.ui.TMPasswordField;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.TerminalIPRangeValidator;
import de.braveto.bpng.client.log.general.CountryProperties;
import de.braveto.bpng.client.log.wlan.schema.WLANSchemaFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.NbBundle;

/**
 * Config panel for one WLAN setup. Field rules live in the validation group, and
 * validateConfigImpl adds no errors of its own. Nearly every widget field is created in
 * initComponents, so the constructor must call it before any field is used.
 */
@Deprecated
public final class WLANPanel extends ConfigPanelBase
{
    /**
     * Name of the bean property fired by setDhcpMode, so listeners (the DHCP binding among them)
     * can watch this panel for DHCP mode changes.
     */
    public static final String PROP_DHCP_MODE = "dhcpMode";
    /**
     * Bundle path is built from the package name, for example
     * "de/braveto/bpng/client/log/wlan/Bundle".
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(WLANPanel.class
                                                                            .getPackage().getName()
                                                                                         .replace(".", "/")
                                                                                         .concat("/Bundle"));
    /**
     * Used only to report a schema file of the wrong type in showActiveFeatures.
     */
    private static final Logger log = Logger.getLogger("config.loggeneral.WLANPanel");
    /**
     * Licence variant of the config file; the terminal IP range validator uses it together with
     * wlanSetup.
     */
    private final ConfigVariant licenses;
    /**
     * Package id of the config file, shown in the border title built by setDisplayedLabels.
     */
    private final int packageId;
    /**
     * Model object that every binding and several validators read and write; it belongs to the
     * config file passed to the constructor.
     */
    private final WLANSetup wlanSetup;
    /**
     * Current DHCP mode as text. The radio handlers use "server", "client" and "off". It stays
     * null until setDhcpMode is first called.
     */
    private String dhcpMode;
    private JComboBox authModeCombobox;
    private JLabel authModeLabel;
    private JComboBox<Integer> channelComboBox;
    private JLabel channelLabel;
    private JRadioButton channelRangeANAC5Radio;
    private JRadioButton channelRangeANAC5_5Radio;
    private JRadioButton channelRangeBGNRadio;
    private ButtonGroup channelRangeGroup;
    private JLabel channelRangeLabel;
    private JLabel defaultIPLabel;
    private JLabel defaultSubnetLabel;
    private JRadioButton dhcpClientRadio;
    private ButtonGroup dhcpGroup;
    private JRadioButton dhcpOffRadio;
    private JPanel dhcpPanel;
    private JRadioButton dhcpServerRadio;
    private TMPasswordField encryptionKey;
    private JLabel encryptionLabel;
    private JLabel essIdLabel;
    private HyperlinkButton gotoZonesButton;
    private JLabel ipLabel;
    private IPAddressPanel ipPanel;
    private JCheckBox isActiveCheckbox;
    private JComboBox keyLengthCombobox;
    private JLabel keyLengthLabel;
    private JComboBox keyTypeCombobox;
    private JLabel keyTypeLabel;
    private IPAddressPanel maskPanel;
    private JTextField networkNameEssidTextField;
    private JComboBox opModeCombobox;
    private JLabel opModeLabel;
    private JCheckBox showPasswordBox;
    private JLabel subnetLabel;
    private JLabel zoneDescLabel;

    /**
     * Wires the panel in a fixed order: create widgets, read the model from the config file,
     * register bindings, bind, add validators and listeners, then start the inherited change
     * listener last, once everything it may observe exists.
     */
    public WLANPanel(WLANConfigFile configFile, CountryProperties cProp, ConfigurationUIService uiService)
    {
        super(uiService);
        // Must come first, because every binding call below passes widget fields that are null
        // until this runs.
        initComponents();

        this.wlanSetup = configFile.getWLANSetup();
        this.licenses = configFile.getConfigVariant();

        // Saved for setDisplayedLabels, which puts it in the border title.
        this.packageId = configFile.getPackageId();

        // The bindings object is local. After bind() it is reached only through the listeners it
        // installs.
        WLANBindings bindings = new WLANBindings(this.wlanSetup);
        
        bindings.addActive(isActiveCheckbox);
        // The zone description label and the hyperlink button are registered with the operating
        // mode, together with the country properties that the hyperlink navigates to.
        bindings.addOpMode(opModeCombobox, zoneDescLabel, gotoZonesButton, cProp);
        bindings.addEssid(networkNameEssidTextField);
        bindings.addAuthMode(authModeCombobox);
        bindings.addKeyType(keyTypeCombobox);
        bindings.addKeyLength(keyLengthCombobox, keyLengthLabel);
        // The channel list is bound together with the three range radios, so the range choice and
        // the channel choice share one binding.
        bindings.addChannel(channelComboBox, channelRangeBGNRadio, channelRangeANAC5Radio, channelRangeANAC5_5Radio);
        bindings.addKey(encryptionKey);
        bindings.addLoggerIP(ipPanel);
        bindings.addSubnet(maskPanel);
        // Passes the panel itself, because the DHCP mode is the panel's own property
        // (PROP_DHCP_MODE) and not a widget value.
        bindings.addDHCPMode(this);
        // Registers the widgets that follow the active checkbox. The checkbox is left out so it
        // can always be toggled back on. The IP panels and channelRangeLabel are not in this list,
        // and the IP panels get their own rule on the next call. A new widget that should follow
        // the active state must be added here.
        bindings.addOnActiveEnabled(channelRangeANAC5Radio, channelRangeANAC5_5Radio,
                                    authModeCombobox, authModeLabel, encryptionKey, encryptionLabel,
                                    opModeCombobox, opModeLabel, essIdLabel, networkNameEssidTextField,
                                    keyLengthCombobox, keyLengthLabel, keyTypeCombobox, keyTypeLabel,
                                    showPasswordBox, dhcpPanel, dhcpOffRadio, dhcpClientRadio,
                                    dhcpServerRadio, ipLabel, defaultIPLabel, subnetLabel, defaultSubnetLabel
                                    , channelComboBox, channelLabel, channelRangeBGNRadio);
        bindings.addIPInputEnable(ipPanel, maskPanel);
        // Passes the key-type and key widgets, with their labels and the show-password box, to the
        // bindings as one group.
        bindings.addOnWepOpenNoAuthInvisible(keyTypeCombobox, keyTypeLabel, encryptionKey, encryptionLabel, showPasswordBox);
        
        // Called once, after every add call above, so the binding covers all registered widgets.
        bindings.bind();
        
        // The hyperlink asks the UI service to select the node whose lookup holds the same
        // CountryProperties object that was handed to the operating-mode binding.
        gotoZonesButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ae)
            {
                uiService.selectNodeByLookupContent(cProp);
            }
        });

        // The key validator receives wlanSetup instead of a fixed value. For that reason the setup
        // listener below re-runs validation whenever the properties it may depend on change.
        getValGroup().add(encryptionKey, new EncryptionKeyValidator(wlanSetup));
        // The ESSID field is required: an empty string fails validation.
        getValGroup().add(networkNameEssidTextField, StringValidators.REQUIRE_NON_EMPTY_STRING);

        // Setup changes made through the bindings do not all come from the field being validated.
        // For example, switching the auth mode can make an already typed key invalid. So the whole
        // group is re-run for these property names.
        wlanSetup.addPropertyChangeListener(new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent evt)
            {
                // Only these six setup properties trigger revalidation. Other property changes,
                // such as the DHCP mode or the IP address, are covered by other listeners.
                if (equalsPropName(evt, "authMode")
                    || equalsPropName(evt, "keyType")
                    || equalsPropName(evt, "key")
                    || equalsPropName(evt, "keyLength")
                    || equalsPropName(evt, "essid")
                    || equalsPropName(evt, "channel"))
                {
                    getValGroup().performValidation();
                }
            }

            // Puts the literal first, so an event with a null property name simply does not match.
            private boolean equalsPropName(PropertyChangeEvent evt, String propName)
            {
                return propName.equals(evt.getPropertyName());
            }
        });


        // Only checks the schema type and refreshes the look. See showActiveFeatures.
        showActiveFeatures(configFile.getSchemaFile());
        // Adds the IP panel's address format checks to the shared group. The range check on the
        // next line is added separately.
        ipPanel.addIPAddressValidator(getValGroup());
        // The terminal range check is attached to the first octet field, so any error it reports
        // is shown at that field.
        getValGroup().add(ipPanel.getByte0(), new TerminalIPRangeValidator(this.wlanSetup, licenses));
        maskPanel.addSubnetMaskValidator(getValGroup());
        // Both IP panels share one listener class that re-runs config validation when their
        // "ipAddress" property changes.
        ipPanel.addPropertyChangeListener(new ValidateListener());
        maskPanel.addPropertyChangeListener(new ValidateListener());
        
        // Inherited hook, called last so that every widget and binding already exists.
        initChangeListener();
    }

    /**
     * Returns whatever setDhcpMode last stored, possibly null or a value outside the three known
     * modes.
     */
    public String getDhcpMode()
    {
        return dhcpMode;
    }

    /**
     * Stores the mode, selects the matching radio, then fires PROP_DHCP_MODE. A value other than
     * "server", "client" or "off", including null, is still stored and fired, but the radio
     * selection stays as it was. Because of the standard bean rule, nothing is fired when the old
     * and new values are equal and non-null.
     */
    public void setDhcpMode(String dhcpMode)
    {
        String oldValue = this.dhcpMode;
        this.dhcpMode = dhcpMode;
        if ("server".equals(dhcpMode))
        {
            // Selecting a radio that is already selected fires no new item event. The radio
            // handlers call back into this method, and this rule is what ends that loop.
            dhcpServerRadio.setSelected(true);
        }
        else if ("client".equals(dhcpMode))
        {
            dhcpClientRadio.setSelected(true);
        }
        else if ("off".equals(dhcpMode))
        {
            dhcpOffRadio.setSelected(true);
        }
        // Fired after the radio has changed, so listeners see the widgets and the property in
        // agreement.
        firePropertyChange(PROP_DHCP_MODE, oldValue, this.dhcpMode);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        dhcpGroup = new javax.swing.ButtonGroup();
        channelRangeGroup = new javax.swing.ButtonGroup();
        isActiveCheckbox = new javax.swing.JCheckBox();
        dhcpPanel = new javax.swing.JPanel();
        dhcpOffRadio = new javax.swing.JRadioButton();
        dhcpClientRadio = new javax.swing.JRadioButton();
        ipLabel = new javax.swing.JLabel();
        defaultIPLabel = new javax.swing.JLabel();
        subnetLabel = new javax.swing.JLabel();
        defaultSubnetLabel = new javax.swing.JLabel();
        ipPanel = new de.braveto.bpng.client.app.ui.IPAddressPanel();
        maskPanel = new de.braveto.bpng.client.app.ui.IPAddressPanel();
        dhcpServerRadio = new javax.swing.JRadioButton();
        channelLabel = new javax.swing.JLabel();
        zoneDescLabel = new javax.swing.JLabel();
        gotoZonesButton = new de.braveto.bpng.client.app.ui.HyperlinkButton();
        encryptionKey = new de.braveto.bpng.client.app.ui.TMPasswordField();
        showPasswordBox = new javax.swing.JCheckBox();
        keyLengthCombobox = new javax.swing.JComboBox<>();
        encryptionLabel = new javax.swing.JLabel();
        keyTypeCombobox = new javax.swing.JComboBox<>();
        keyLengthLabel = new javax.swing.JLabel();
        keyTypeLabel = new javax.swing.JLabel();
        opModeCombobox = new javax.swing.JComboBox<>();
        networkNameEssidTextField = new javax.swing.JTextField();
        essIdLabel = new javax.swing.JLabel();
        opModeLabel = new javax.swing.JLabel();
        authModeCombobox = new javax.swing.JComboBox<>();
        authModeLabel = new javax.swing.JLabel();
        channelRangeBGNRadio = new javax.swing.JRadioButton();
        channelRangeANAC5Radio = new javax.swing.JRadioButton();
        channelRangeANAC5_5Radio = new javax.swing.JRadioButton();
        channelRangeLabel = new javax.swing.JLabel();
        channelComboBox = new javax.swing.JComboBox<>();

        // Initial title only. setDisplayedLabels replaces it with a title that includes the
        // package id.
        setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.border.title"))); // NOI18N

        isActiveCheckbox.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.isActiveCheckbox.text")); // NOI18N
        isActiveCheckbox.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                isActiveCheckboxItemStateChanged(evt);
            }
        });

        dhcpPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.dhcpPanel.border.title"))); // NOI18N

        // Putting the three DHCP radios in one ButtonGroup makes them mutually exclusive, so
        // selecting one deselects the previous one and fires both events.
        dhcpGroup.add(dhcpOffRadio);
        dhcpOffRadio.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.dhcpOffRadio.text")); // NOI18N
        dhcpOffRadio.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                dhcpOffRadioItemStateChanged(evt);
            }
        });

        dhcpGroup.add(dhcpClientRadio);
        dhcpClientRadio.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.dhcpClientRadio.text")); // NOI18N
        dhcpClientRadio.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                dhcpClientRadioItemStateChanged(evt);
            }
        });

        // BUNDLE and NbBundle.getMessage for WLANPanel.class resolve the same base name, the
        // package's "Bundle", so mixing them reads texts from one file.
        ipLabel.setText(BUNDLE.getString("WLANPanel.ipLabel.text")); // NOI18N

        defaultIPLabel.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.defaultIPLabel.text")); // NOI18N

        subnetLabel.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.subnetLabel.text")); // NOI18N

        defaultSubnetLabel.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.defaultSubnetLabel.text")); // NOI18N

        maskPanel.setName(BUNDLE.getString("WLANPanel.maskPanel.name")); // NOI18N

        dhcpGroup.add(dhcpServerRadio);
        dhcpServerRadio.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.dhcpServerRadio.text")); // NOI18N
        dhcpServerRadio.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                dhcpServerRadioItemStateChanged(evt);
            }
        });

        // DHCP sub-panel layout: the three radios stacked vertically as server, client, off, and
        // below them a grid of label, address input and default-value label for the IP address and
        // the subnet mask.
        javax.swing.GroupLayout dhcpPanelLayout = new javax.swing.GroupLayout(dhcpPanel);
        dhcpPanel.setLayout(dhcpPanelLayout);
        dhcpPanelLayout.setHorizontalGroup(
            dhcpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(dhcpPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(dhcpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(dhcpPanelLayout.createSequentialGroup()
                        .addGroup(dhcpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(subnetLabel)
                            .addComponent(ipLabel))
                        .addGap(18, 18, 18)
                        .addGroup(dhcpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(ipPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(maskPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(dhcpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(defaultIPLabel)
                            .addComponent(defaultSubnetLabel))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(dhcpPanelLayout.createSequentialGroup()
                        .addGroup(dhcpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(dhcpOffRadio)
                            .addComponent(dhcpClientRadio)
                            .addComponent(dhcpServerRadio))
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        dhcpPanelLayout.setVerticalGroup(
            dhcpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(dhcpPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(dhcpServerRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dhcpClientRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dhcpOffRadio)
                .addGap(5, 5, 5)
                .addGroup(dhcpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(ipLabel)
                    .addGroup(dhcpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(ipPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(defaultIPLabel)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(dhcpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(subnetLabel)
                    .addComponent(maskPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(defaultSubnetLabel)))
        );

        channelLabel.setText(BUNDLE.getString("WLANPanel.channelLabel.text")); // NOI18N
        channelLabel.setToolTipText(BUNDLE.getString("WLANPanel.channelLabel.toolTipText")); // NOI18N

        zoneDescLabel.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.zoneDescLabel.text")); // NOI18N
        zoneDescLabel.setToolTipText(BUNDLE.getString("WLANPanel.zoneDescLabel.toolTipText")); // NOI18N

        gotoZonesButton.setText(BUNDLE.getString("WLANPanel.gotoZonesButton.text")); // NOI18N

        encryptionKey.setText(BUNDLE.getString("WLANPanel.encryptionKey.text")); // NOI18N

        showPasswordBox.setText(BUNDLE.getString("WLANPanel.showPasswordBox.text")); // NOI18N
        showPasswordBox.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                showPasswordBoxItemStateChanged(evt);
            }
        });

        encryptionLabel.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.encryptionLabel.text")); // NOI18N

        keyLengthLabel.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.keyLengthLabel.text")); // NOI18N

        keyTypeLabel.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.keyTypeLabel.text")); // NOI18N

        opModeCombobox.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                opModeComboboxItemStateChanged(evt);
            }
        });

        networkNameEssidTextField.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.ESSID.text")); // NOI18N
        networkNameEssidTextField.setName("ESSID"); // NOI18N

        essIdLabel.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.essIdLabel.text")); // NOI18N

        opModeLabel.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.opModeLabel.text")); // NOI18N

        authModeLabel.setText(org.openide.util.NbBundle.getMessage(WLANPanel.class, "WLANPanel.authModeLabel.text")); // NOI18N

        // The three channel range radios form their own group, separate from the DHCP group, so
        // exactly one range can be selected at a time.
        channelRangeGroup.add(channelRangeBGNRadio);
        channelRangeBGNRadio.setText(NbBundle.getBundle(WLANPanel.class).getString("WLANPanel.channelRangeBGNRadio.text") );

        channelRangeGroup.add(channelRangeANAC5Radio);
        channelRangeANAC5Radio.setText(NbBundle.getBundle(WLANPanel.class).getString("WLANPanel.channelRangeANAC5Radio.text") );

        channelRangeGroup.add(channelRangeANAC5_5Radio);
        channelRangeANAC5_5Radio.setText(NbBundle.getBundle(WLANPanel.class).getString("WLANPanel.channelRangeANAC5_5Radio.text") );

        channelRangeLabel.setText(NbBundle.getBundle(WLANPanel.class).getString("WLANPanel.channelRangeLabel.text") );

        // Main layout, top to bottom: active checkbox, operating mode row with the zone link,
        // channel row with the range radios, ESSID, auth mode, key type, key length, key with the
        // show-password box, then the DHCP sub-panel.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(dhcpPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(isActiveCheckbox)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(authModeLabel)
                                    .addComponent(essIdLabel))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(networkNameEssidTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(authModeCombobox, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(keyTypeCombobox, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                            .addComponent(channelComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(opModeCombobox, 0, 200, Short.MAX_VALUE))
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addGroup(layout.createSequentialGroup()
                                                .addGap(18, 18, 18)
                                                .addComponent(zoneDescLabel)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(gotoZonesButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(18, 18, 18)
                                                .addComponent(channelRangeLabel)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(channelRangeBGNRadio)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(channelRangeANAC5Radio)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(channelRangeANAC5_5Radio))))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                            .addComponent(encryptionKey, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(keyLengthCombobox, javax.swing.GroupLayout.Alignment.LEADING, 0, 200, Short.MAX_VALUE))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(showPasswordBox)))))
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(opModeLabel)
                            .addComponent(encryptionLabel)
                            .addComponent(keyLengthLabel)
                            .addComponent(keyTypeLabel)
                            .addComponent(channelLabel))
                        .addGap(0, 0, Short.MAX_VALUE))))
        );

        // Gives all left-hand labels one shared width, so the input column lines up.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {authModeLabel, channelLabel, encryptionLabel, essIdLabel, keyLengthLabel, keyTypeLabel, opModeLabel});

        // Gives all main input widgets one shared width, taken from the widest of them.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {authModeCombobox, channelComboBox, encryptionKey, keyLengthCombobox, keyTypeCombobox, networkNameEssidTextField, opModeCombobox});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(isActiveCheckbox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(opModeCombobox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(opModeLabel)
                    .addComponent(zoneDescLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(gotoZonesButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(channelLabel)
                    .addComponent(channelRangeBGNRadio)
                    .addComponent(channelRangeANAC5Radio)
                    .addComponent(channelRangeANAC5_5Radio)
                    .addComponent(channelRangeLabel)
                    .addComponent(channelComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(essIdLabel)
                    .addComponent(networkNameEssidTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(authModeLabel)
                    .addComponent(authModeCombobox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(keyTypeLabel)
                    .addComponent(keyTypeCombobox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(keyLengthLabel)
                    .addComponent(keyLengthCombobox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(encryptionLabel)
                    .addComponent(showPasswordBox)
                    .addComponent(encryptionKey, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(dhcpPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Item state 1 is ItemEvent.SELECTED. A checked box sets the echo char to 0, which
     * JPasswordField treats as "show plain text". Unchecking restores U+25CF, the black circle.
     * Focus then goes back to the key field, so typing can continue.
     */
    private void showPasswordBoxItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_showPasswordBoxItemStateChanged
    {//GEN-HEADEREND:event_showPasswordBoxItemStateChanged
        if (evt.getStateChange() == 1)
        {
            encryptionKey.setEchoChar((char)0);
        }
        else
        {
            encryptionKey.setEchoChar('\u25CF');
        }
        encryptionKey.requestFocusInWindow();
    }//GEN-LAST:event_showPasswordBoxItemStateChanged

    /**
     * Re-runs validation when the active state changes, since the set of enabled fields changes
     * with it.
     */
    private void isActiveCheckboxItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_isActiveCheckboxItemStateChanged
    {//GEN-HEADEREND:event_isActiveCheckboxItemStateChanged
        validateConfig();
    }//GEN-LAST:event_isActiveCheckboxItemStateChanged

    /**
     * Only SELECTED (1) is handled. Switching from server to client fires DESELECTED on the server
     * radio, which is ignored, and SELECTED here, which stores "client". So each switch writes the
     * mode exactly once.
     */
    private void dhcpClientRadioItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_dhcpClientRadioItemStateChanged
    {//GEN-HEADEREND:event_dhcpClientRadioItemStateChanged
        if (evt.getStateChange() == 1)
        {
            validateConfig();
            setDhcpMode("client");
        }
    }//GEN-LAST:event_dhcpClientRadioItemStateChanged

    /**
     * Same pattern as the client handler: only the newly selected radio records its mode, here
     * "off".
     */
    private void dhcpOffRadioItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_dhcpOffRadioItemStateChanged
    {//GEN-HEADEREND:event_dhcpOffRadioItemStateChanged
        if (evt.getStateChange() == 1)
        {
            validateConfig();
            setDhcpMode("off");
        }
    }//GEN-LAST:event_dhcpOffRadioItemStateChanged

    /**
     * Same pattern, storing "server". This radio is only visible while the operating mode is
     * "Master".
     */
    private void dhcpServerRadioItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_dhcpServerRadioItemStateChanged
    {//GEN-HEADEREND:event_dhcpServerRadioItemStateChanged
        if (evt.getStateChange() == 1)
        {
            validateConfig();
            setDhcpMode("server");
        }
    }//GEN-LAST:event_dhcpServerRadioItemStateChanged

    /**
     * On SELECTED (1), the master-only controls are shown exactly when the new item equals
     * "Master". On DESELECTED (2) of "Master" while the server radio is on, the selection moves to
     * client before the server radio is hidden. Example: Master with DHCP server, then the user
     * picks another mode. The DESELECTED event arrives with "Master", the client radio is
     * selected, and its handler stores "client". Then SELECTED hides the server radio.
     */
    private void opModeComboboxItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_opModeComboboxItemStateChanged
    {//GEN-HEADEREND:event_opModeComboboxItemStateChanged
        if (evt.getStateChange() == 1)
        {
            setMasterConfigUIVisible("Master".equals(evt.getItem()));
        }
        else if (evt.getStateChange() == 2 && "Master".equals(evt.getItem()) &&
                 dhcpServerRadio.isSelected())
        {
            dhcpClientRadio.setSelected(true);
        }
    }//GEN-LAST:event_opModeComboboxItemStateChanged

    /**
     * Both are empty. In this panel, widget values are tied to wlanSetup by the WLANBindings
     * installed in the constructor.
     */
    public void updatePanelFromProp()
    { /* do nothing */ }

    public void updatePropFromPanel()
    { /* do nothing */ }

    /**
     * Shows or hides the DHCP server radio and the whole channel row, including its label, list,
     * range label and range radios, as one unit.
     */
    private void setMasterConfigUIVisible(boolean state)
    {
        dhcpServerRadio.setVisible(state);
        channelLabel.setVisible(state);
        channelComboBox.setVisible(state);
        channelRangeLabel.setVisible(state);
        channelRangeBGNRadio.setVisible(state);
        channelRangeANAC5Radio.setVisible(state);
        channelRangeANAC5_5Radio.setVisible(state);
    }

    /**
     * Always reports no error. Every field check in this panel goes through the validation group
     * instead.
     */
    public ConfigError validateConfigImpl()
    {
        return ConfigError.NO_ERROR;
    }

    /**
     * A null argument also fails the instanceof test, so it is logged and ignored like any other
     * non-WLAN schema. For a WLANSchemaFile, only the Swing look-and-feel refresh runs.
     */
    private void showActiveFeatures(SchemaFileBase _schemaFile)
    {
        if (!( _schemaFile instanceof WLANSchemaFile))
        {
            log.log(Level.INFO, "showActiveFeatures(): invalid schema file");
            return;
        }
        updateUI();
    }

    /**
     * Shared by the IP and mask panels. Property changes with any other name are ignored.
     */
    private class ValidateListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent evt)
        {
            if ("ipAddress".equals(evt.getPropertyName()))
            {
                validateConfig();
            }
        }
    }

    
    /**
     * Rebuilds the titled border, adding the package id to the bundle title through the inherited
     * generateBorderTitle helper.
     */
    @Override
    protected void setDisplayedLabels()
    {
      setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(WLANPanel.class, "WLANPanel.border.title"), packageId)));
    }
}
