/*
 * Connects Swing controls of the WLAN panel to properties of one WLANSetup, collecting bean
 * bindings in one BindingGroup and adding plain listeners for the enable and visibility rules. The
 * add methods only register bindings, and bind must be called afterwards to activate the whole
 * group. The initial control states and listeners set by addChannel, addOnActiveEnabled,
 * addOnWepOpenNoAuthInvisible and addIPInputEnable take effect immediately, without bind. Channel
 * handling swaps the model of the channel combo box between fixed per-band lists, and the chosen
 * band depends on the config version and the current channel.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.app.binding.IPBindingValidator;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.log.general.CountryProperties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

/**
 * This class contains the binding logic of the UI panel to the configuration node.
 */
@Deprecated
public class WLANBindings {
    /**
     * Holds every binding registered by the add methods until bind activates them together.
     */
    private final BindingGroup bindings = new BindingGroup();
    private final WLANSetup wlanSetup;

    public WLANBindings(WLANSetup wlanSetup) {
        this.wlanSetup = wlanSetup;
    }

    public void addActive(JCheckBox activeBox) {
        // READ_WRITE keeps the check box selection and the active property in step in both
        // directions.
        bindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.create("active"), activeBox,
                BeanProperty.create("selected")));
    }

    public void addOpMode(final JComboBox opmodeBox, final JLabel zoneDescLabel, JButton goToZoneButton, CountryProperties countryProperties) {
        // READ_ONCE fills the items from the op mode list once, so later changes to that list do
        // not reach the combo box.
        bindings.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE, wlanSetup.getOpModeList(), opmodeBox));
        bindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.create("opMode"), opmodeBox,
                BeanProperty.create("selectedItem")));

        // One-way READ binding from the country property to the label text, so the label follows
        // country changes.
        AutoBinding<CountryProperties,String, JLabel, String> createAutoBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                countryProperties, BeanProperty.create("country"), zoneDescLabel, BeanProperty.create("text"));
        createAutoBinding.setConverter(new Converter<String, String>() {

            @Override
            public String convertForward(String zone) {
                // The label shows a localized template with the country value filled in, not the
                // raw value.
                return NbBundle.getMessage(WLANBindings.class, "WLANBindings.opMode.master.zoneDesc", zone);
            }

            @Override
            public String convertReverse(String t) {
                // A READ binding never writes back to the source, so this path is not expected to
                // run and throws if it does.
                throw new IllegalStateException("Reverse conversion not allowed");
            }
        });
        bindings.addBinding(createAutoBinding);
        // Shows the zone label and button only while "Master" is selected; the listener reacts to
        // item events only, so their state before the first selection change is whatever the panel
        // set.
        opmodeBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // The cast requires the selected op mode item to be a String.
                if (((String)opmodeBox.getSelectedItem()).equals("Master")) {
                    zoneDescLabel.setVisible(true);
                    goToZoneButton.setVisible(true);
                }
                else {
                    zoneDescLabel.setVisible(false);
                    goToZoneButton.setVisible(false);
                }

            }
        });
    }

    public void addEssid(JTextField essidField) {
        bindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.create("essid"), essidField, BeanProperty.create("text")));
    }

    public void addAuthMode(JComboBox authModeBox) {
        // READ here, unlike the op mode list, so the combo items follow later changes to the auth
        // mode list.
        bindings.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, wlanSetup.getAuthModeList(), authModeBox));
        bindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.create("authMode"), authModeBox,
                BeanProperty.create("selectedItem")));
    }

    public void addKeyType(JComboBox keyTypeBox) {
        bindings.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, wlanSetup.getKeyTypeList(), keyTypeBox));
        bindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.create("keyType"), keyTypeBox,
                BeanProperty.create("selectedItem")));
    }

    void addChannel(final JComboBox channelComboBox, final JRadioButton channelRangeBGNRadio, final JRadioButton channelRangeANAC5Radio,
            final JRadioButton channelRangeANAC5_5Radio) {
        bindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.create("channel"), channelComboBox,
                BeanProperty.create("selectedItem")));

        // Each radio button gets its own listener that holds a fixed model with the channel
        // numbers of its band; picking that radio puts the model into the channel combo box.
        SetChannelGroupModelActionListener actionListenerBGN = new SetChannelGroupModelActionListener(
                new DefaultComboBoxModel<Integer>(WLANSetup.getBgnList()), channelComboBox, channelRangeBGNRadio);
        channelRangeBGNRadio.addActionListener(actionListenerBGN);

        // From config version 8.7.0 on, all three bands are offered and the starting band follows
        // the stored channel.
        if (wlanSetup.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0)) {
            SetChannelGroupModelActionListener actionListenerANAC5 = new SetChannelGroupModelActionListener(new DefaultComboBoxModel<Integer>(
                    WLANSetup.getAnac5List()), channelComboBox, channelRangeANAC5Radio);
            channelRangeANAC5Radio.addActionListener(actionListenerANAC5);

            SetChannelGroupModelActionListener actionListenerANAC5_5 = new SetChannelGroupModelActionListener(new DefaultComboBoxModel<Integer>(
                    WLANSetup.getAnac5_5List()), channelComboBox, channelRangeANAC5_5Radio);
            channelRangeANAC5_5Radio.addActionListener(actionListenerANAC5_5);

            // set combobox model and select radiobutton depending on selected channel
            if (wlanSetup.getChannel() <= 11) {
                channelRangeBGNRadio.setSelected(true);
                actionListenerBGN.set();
            } else if ((wlanSetup.getChannel() > 11) && (wlanSetup.getChannel() <= 64)) {
                channelRangeANAC5Radio.setSelected(true);
                actionListenerANAC5.set();
            } else {
                channelRangeANAC5_5Radio.setSelected(true);
                actionListenerANAC5_5.set();
            }
        } else {
            // Older config versions always start on BGN, and the two other band radios are
            // disabled.
            channelRangeBGNRadio.setSelected(true);
            actionListenerBGN.set();
            // disable new ANAC5 channels in case of client config version < 8.7.0
            channelRangeANAC5Radio.setEnabled(false);
            channelRangeANAC5_5Radio.setEnabled(false);
        }
    }

    void addKeyLength(JComboBox keyLengthCombobox, JLabel keyLengthLabel) {
        // READ keeps the key length items in step with the setup's key length list.
        bindings.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, wlanSetup.getKeyLengthList(), keyLengthCombobox));
        bindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.create("keyLength"), keyLengthCombobox,
                BeanProperty.create("selectedItem")));

        // set combobox and label visible only for WEP auth mode
        Binding comboBoxVisibleBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, wlanSetup,
                BeanProperty.create("authMode"), keyLengthCombobox,
                BeanProperty.create("visible"));
        comboBoxVisibleBinding.setConverter(new AuthModeIsWEPConverter());
        bindings.addBinding(comboBoxVisibleBinding);

        // Same rule as the combo box, so the label and its combo appear and disappear together.
        Binding labelVisibleBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, wlanSetup,
                BeanProperty.create("authMode"), keyLengthLabel,
                BeanProperty.create("visible"));
        labelVisibleBinding.setConverter(new AuthModeIsWEPConverter());
        bindings.addBinding(labelVisibleBinding);
    }


    void addKey(JTextField keyField) {
        bindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.create("key"), keyField, BeanProperty.create("text")));
    }

    void addOnActiveEnabled(final JRadioButton channelRangeANAC5Radio, final JRadioButton channelRangeANAC5_5Radio, final JComponent... components) {
        // Applies the current active flag once now, and the listener then keeps the components in
        // step with it.
        setComponentsEnabled(components,wlanSetup.isActive());
        wlanSetup.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("active".equals(evt.getPropertyName())) {
                    // The cast requires the new value of active to be a non-null Boolean.
                    setComponentsEnabled(components,(Boolean) evt.getNewValue());
                    // The two ANAC radios follow the active flag only from version 8.7.0 on; below
                    // that they stay disabled as addChannel left them.
                    if (wlanSetup.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0)) {
                        setComponentsEnabled(new JComponent[] {channelRangeANAC5Radio, channelRangeANAC5_5Radio}, (Boolean) evt.getNewValue());
                    }
                }
            }
        });
    }

    void addOnWepOpenNoAuthInvisible(final JComponent... components) {
        // Applies the rule once for the current auth mode before listening for changes.
        setVisibleForAuthMode(components);
        wlanSetup.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("authMode".equals(evt.getPropertyName())) {
                    setVisibleForAuthMode(components);
                }
            }
        });
    }

    public void bind() {        
        // Activates every binding added so far; the add methods register bindings without
        // activating them.
        bindings.bind();
    }

    void addLoggerIP(final IPAddressPanel ipPanel) {
        final AutoBinding loggerIpBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.create("loggerIP"), ipPanel, BeanProperty.create("ipAddress"));
        // add validator
        loggerIpBinding.setValidator(new IPBindingValidator());
        bindings.addBinding(loggerIpBinding);
    }

    void addSubnet(final IPAddressPanel maskPanel) {
        bindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.create("subnetMask"), maskPanel, BeanProperty.create("ipAddress")));
    }

    void addDHCPMode(final WLANPanel wlanPanel) {
        // The target is a dhcpMode bean property on the panel itself, so the panel must expose
        // that property for the two-way sync to work.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.create("dhcpMode"), wlanPanel,
                BeanProperty.create("dhcpMode"));
        bindings.addBinding(binding);
    }

    private void setComponentsEnabled(JComponent[] components, boolean isEnabled) {
        for (JComponent component : components) {
            component.setEnabled(isEnabled);
        }
    }

    void addIPInputEnable(final IPAddressPanel ipPanel,final IPAddressPanel maskPanel) {
        // Sets the initial enabled state from isIPInputEnabled; the listener re-checks it whenever
        // active or dhcpMode changes.
        ipPanel.setEnabled(wlanSetup.isIPInputEnabled());
        maskPanel.setEnabled(wlanSetup.isIPInputEnabled());
        wlanSetup.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("active".equals(evt.getPropertyName()) || "dhcpMode".equals(evt.getPropertyName())) {
                    ipPanel.setEnabled(wlanSetup.isIPInputEnabled());
                    maskPanel.setEnabled(wlanSetup.isIPInputEnabled());
                }
            }
        });
    }

    private void setVisibleForAuthMode(JComponent[] components) {
        for (final JComponent component : components) {
            // WepOpenNoAuth hides and disables the components; any other mode shows them and
            // enables them only while the setup is active.
            boolean isVisible = !AuthMode.WepOpenNoAuth.equals(wlanSetup.getAuthMode());
            component.setEnabled(isVisible && wlanSetup.isActive());
            component.setVisible(isVisible);
        }
    }

    /**
     * Converts an auth mode to the visibility flag, true only for WEP modes with authentication.
     */
    private static class AuthModeIsWEPConverter extends Converter<AuthMode, Boolean> {
        @Override
        public Boolean convertForward(AuthMode value) {
            return AuthMode.isWepWithAuth(value);
        }
        @Override
        public AuthMode convertReverse(Boolean t) {
            throw new UnsupportedOperationException("Property binding is read-only");
        }
    };

    /**
     * Tied to one radio button and one band model; the model is kept and reused on every switch,
     * so each band's model keeps its own selected channel.
     */
    private class SetChannelGroupModelActionListener implements ActionListener {
        private final DefaultComboBoxModel<Integer> model;
        private final JComboBox channelComboBox;
        private final JRadioButton channelRangeRadio;

        public SetChannelGroupModelActionListener(DefaultComboBoxModel<Integer> model, JComboBox channelComboBox, JRadioButton channelRangeRadio) {
            this.model = model;
            this.channelComboBox = channelComboBox;
            this.channelRangeRadio = channelRangeRadio;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Installs the model only while its own radio is selected.
            if (channelRangeRadio.isSelected()) {
                set();
            }
        }

        public void set() {
            channelComboBox.setModel(model);
        }
    }
}
