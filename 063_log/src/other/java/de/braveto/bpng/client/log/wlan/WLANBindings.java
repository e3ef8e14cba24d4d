/*
 * Connects the fields of a WLANSetup bean to Swing components using Beans Binding, and adds
 * property-change listeners for the enabled and visible states that bindings do not cover. Each
 * add method registers its bindings in one BindingGroup, and none of them take effect until bind
 * is called. The listener-based methods set the component state at once and then follow later bean
 * events. Visibility of key-length and zone controls depends on the authentication mode and the
 * operating-mode selection.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.log.general.CountryProperties;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

public class WLANBindings {

    /**
     * Formats a localized message from this class's resource bundle, filling placeholders from
     * args.
     */
    private static String bundle(String bundleKey, Object... args)
    {
        return NbBundle.getMessage(WLANBindings.class, bundleKey, args);
    }
    
    /**
     * Collects every binding made by the add methods, and none of them is active until bind runs.
     */
    private final BindingGroup bindings = new BindingGroup();
    private final WLANSetup wlanSetup;

    public WLANBindings(final WLANSetup wlanSetup) {
        this.wlanSetup = wlanSetup;
    }

    public void addActive(JCheckBox activeBox) {
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.<WLANSetup, Boolean>create("active"), activeBox, BeanProperty.<JCheckBox, Boolean>create("selected")));
    }

    public void addOpMode(final JComboBox opmodeBox, final JLabel zoneDescLabel,
            final JButton goToZoneButton, final CountryProperties countryProperties) {
        // READ_ONCE fills the combo items from the list a single time, so later changes to the
        // list do not appear.
        bindings.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ_ONCE,
                wlanSetup.getOpModeList(), opmodeBox));
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE,
                wlanSetup, BeanProperty.<WLANSetup, String>create("opMode"),
                opmodeBox, BeanProperty.<JComboBox, Object>create("selectedItem")));
        // The label text follows the country one way only: each country change sends the name
        // through the converter into a localized zone description.
        AutoBinding<CountryProperties, String, JLabel, String> binding = Bindings.createAutoBinding(UpdateStrategy.READ,
                countryProperties,
                BeanProperty.<CountryProperties, String>create("country"),
                zoneDescLabel,
                BeanProperty.<JLabel, String>create("text"));

        binding.setConverter(new Converter<String, String>() {
            @Override
            public String convertForward(String s) {
                return bundle("WLANBindings.opMode.master.zoneDesc", s);
            }

            @Override
            public String convertReverse(String t) {
                // With a READ strategy values flow only from the bean to the label, so no reverse
                // conversion is needed.
                throw new IllegalStateException("Reverse conversion not allowed");
            }
        });
        bindings.addBinding(binding);
        // Visibility changes only on item events, so the label and button keep their existing
        // visibility until the selection first changes. The label and button are shown only when
        // the selected item equals "Master".
        opmodeBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (((String)opmodeBox.getSelectedItem()).equals("Master")) {
                    zoneDescLabel.setVisible(true);
                    goToZoneButton.setVisible(true);
                } else {
                    zoneDescLabel.setVisible(false);
                    goToZoneButton.setVisible(false);
                }            }
        });

    }

    public void addEssid(JTextField essidField) {
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.<WLANSetup, String>create("essid"), essidField, BeanProperty.<JTextField, String>create("text")));
    }

    public void addAuthMode(final JComboBox authModeBox) {
        // Unlike the operating-mode combo, READ keeps these combo items in step with later changes
        // to the auth-mode list.
        bindings.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ,
                wlanSetup.getAuthModeList(), authModeBox));
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE,
                wlanSetup, BeanProperty.<WLANSetup, AuthMode>create("authMode"),
                authModeBox, BeanProperty.<JComboBox, Object>create("selectedItem")));
    }

    public void addKeyType(final JComboBox keyTypeBox) {
        bindings.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ,
                wlanSetup.getKeyTypeList(), keyTypeBox));
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE,
                wlanSetup, BeanProperty.<WLANSetup, KeyType>create("keyType"),
                keyTypeBox, BeanProperty.<JComboBox, Object>create("selectedItem")));
    }

    void addChannel(JTextField channelField) {
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.<WLANSetup, Integer>create("channel"), channelField, BeanProperty.<JTextField, String>create("text")));
    }

    void addKeyLength(JComboBox keyLengthCombobox, JLabel keyLengthLabel) {
        bindings.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ,
                wlanSetup.getKeyLengthList(), keyLengthCombobox));
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE,
                wlanSetup, BeanProperty.<WLANSetup, Integer>create("keyLength"),
                keyLengthCombobox, BeanProperty.<JComboBox, Object>create("selectedItem")));

        // The key-length combo and its label are shown only while AuthMode.isWepWithAuth holds for
        // the current authMode. Both bindings are one-way.
        Binding comboBoxVisibleBinding = Bindings.createAutoBinding(UpdateStrategy.READ,
                wlanSetup, BeanProperty.<WLANSetup,AuthMode>create("authMode"),
                keyLengthCombobox, BeanProperty.<JComboBox, Boolean>create("visible"));
        // Each binding gets its own converter instance.
        comboBoxVisibleBinding.setConverter(new AuthModeIsWEPConverter());
        bindings.addBinding(comboBoxVisibleBinding);

        Binding labelVisibleBinding = Bindings.createAutoBinding(UpdateStrategy.READ,
                wlanSetup, BeanProperty.<WLANSetup,AuthMode>create("authMode"),
                keyLengthLabel, BeanProperty.<JLabel, Boolean>create("visible"));
        labelVisibleBinding.setConverter(new AuthModeIsWEPConverter());
        bindings.addBinding(labelVisibleBinding);
    }

    void addKey(JTextField keyField) {
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.<WLANSetup, String>create("key"), keyField, BeanProperty.<JTextField, String>create("text")));
    }

    /**
     * The components are set once from the current value, because the listener reacts only to
     * later changes of "active".
     */
    void addOnActiveEnabled(final JComponent... components) {
        setComponentsEnabled(components, wlanSetup.isActive());
        wlanSetup.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("active".equals(evt.getPropertyName())) {
                    setComponentsEnabled(components, (Boolean) evt.getNewValue());
                }
            }
        });
    }

    void addOnWepOpenNoAuthInvisible(final JComponent... components) {
        // The state is applied once now and again on each authMode change. Changes to "active"
        // alone do not update these components.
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

    /**
     * Activates every binding added to the group so far.
     */
    public void bind() {
        bindings.bind();
    }

    void addLoggerIP(IPAddressPanel ipPanel) {
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.<WLANSetup, Integer>create("loggerIP"), ipPanel, BeanProperty.<IPAddressPanel, Integer>create("ipAddress")));

    }

    void addSubnet(IPAddressPanel maskPanel) {
        bindings.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlanSetup,
                BeanProperty.<WLANSetup, Integer>create("subnetMask"), maskPanel, BeanProperty.<IPAddressPanel, Integer>create("ipAddress")));
    }

    /**
     * Links the setup's dhcpMode in both directions with the panel's own dhcpMode property.
     */
    void addDHCPMode(final WLANPanel wlanPanel) {
        final Binding binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, wlanSetup,
            BeanProperty.<WLANSetup, Boolean>create("dhcpMode"), wlanPanel, BeanProperty.<WLANPanel, Boolean>create("dhcpMode"));

         bindings.addBinding(binding);
    }

    private void setComponentsEnabled(final JComponent[] components, boolean enabled) {
        for (JComponent component : components) {
            component.setEnabled(enabled);
        }

    }

    /**
     * Both IP panels start from isIPInputEnabled and are updated again whenever "active" or
     * "dhcpMode" changes.
     */
    void addIPInputEnable(final IPAddressPanel ipPanel, final IPAddressPanel maskPanel) {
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

    private void setVisibleForAuthMode(final JComponent[] components) {
        for (JComponent component : components) {
            // For example, with active true and authMode WepOpenNoAuth, isVisible is false, so the
            // component is hidden and disabled. With any other mode it is shown and enabled only
            // while active.
            final boolean isVisible = !AuthMode.WepOpenNoAuth.equals(wlanSetup.getAuthMode());
            component.setEnabled(isVisible && wlanSetup.isActive());
            component.setVisible(isVisible);
        }
    }

    /**
     * A one-way converter that turns an auth mode into a visibility flag and rejects reverse
     * conversion.
     */
    private static class AuthModeIsWEPConverter extends Converter<AuthMode, Boolean> {

        @Override
        public Boolean convertForward(AuthMode s) {
            return AuthMode.isWepWithAuth(s);
        }

        @Override
        public AuthMode convertReverse(Boolean t) {
            throw new UnsupportedOperationException("Property binding is read-only");
        }
    }
}
