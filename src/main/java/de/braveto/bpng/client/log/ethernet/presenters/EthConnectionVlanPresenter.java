/*
 * Connects the VLAN part of an Ethernet channel editor to its channel model. The VLAN-active
 * checkbox and the ID text field are two-way bound to the channel. The ID is shown in decimal or
 * hexadecimal depending on which radio button is selected. The chosen radix is kept as a NetBeans
 * module preference and is restored by loadPreferences before the bindings are created. When a
 * radio button is selected, its listener rewrites the field text into the new radix, switches the
 * validator's hex mode, re-runs configuration validation and saves the preference. The converter
 * and the listeners read the radio buttons at call time, so the field text and the model use the
 * same radix.
 */
package de.braveto.bpng.client.log.ethernet.presenters;

import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionEthernet;
import de.braveto.bpng.client.log.ethernet.EthConnectionVlanView;
import de.braveto.bpng.client.log.ethernet.EthernetPanel;
import de.braveto.bpng.client.log.ethernet.VlanIdValidator;

import java.awt.event.ItemEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.openide.util.NbPreferences;

public class EthConnectionVlanPresenter implements EthConnectionPresenter {

    /**
     * Preference key where true means the ID is shown in hex; when the key is absent, every read
     * here defaults to false, which means decimal.
     */
    private static final String PREF_VLAN_HEX_ACTIVE = "VLAN.General.isHexActive";

    private static final Logger LOG = Logger.getLogger(EthConnectionVlanPresenter.class.getName());

    private final EthernetChannel ethChannel;
    private final EthConnectionVlanView panel;
    private final VlanIdValidator vlanIdValidator;

    /**
     * Constructor.
     *
     * @param ethChannel Ethernet channel
     * @param panel panel
     */
    public EthConnectionVlanPresenter(EthernetChannel ethChannel, EthConnectionVlanView panel) {
        this.ethChannel = ethChannel;
        this.panel = panel;

        // Accepts IDs from 1 to 4094. The same instance is registered in initValidators and
        // switched between hex and decimal by the radio listeners, so it has to be one shared
        // field.
        this.vlanIdValidator = new VlanIdValidator(new IntegerPair(1, 4094));
    }

    @Override
    public void initBindings(BindingGroup group) {
        // Runs first so the radio selection exists before the converter formats vlanID for the
        // first time; otherwise the initial text could be in a radix other than the one the radio
        // shows.
        loadPreferences();

        group.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                this.ethChannel, BeanProperty.create("vlanActive"),
                this.panel.getVLANActiveBox(), BeanProperty.create("selected")));

        // The model holds an Integer and the field holds a String, so this binding needs the radix
        // converter set below.
        AutoBinding<EthernetChannel, Integer, JTextField, String> vlanBinding
                = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                        this.ethChannel, BeanProperty.create("vlanID"),
                        this.panel.getVLANValueField(), BeanProperty.create("text"));

        final JRadioButton vlanDecimalRadioButton = this.panel.getVLANDecimalRadio();

        // bind vlanId as decimal or hexadecimal, depending on the selected radio button
        vlanBinding.setConverter(new Converter<Integer, String>() {
            @Override
            public String convertForward(Integer s) {
                if (vlanDecimalRadioButton.isSelected()) {
                    return s.toString();
                } else {
                    // Integer.toHexString gives lowercase digits, for example 100 becomes "64" and
                    // 4094 becomes "ffe". The listeners and updateFromBusSpec write uppercase,
                    // which parseInt with radix 16 also accepts.
                    return Integer.toHexString(s);
                }
            }

            @Override
            public Integer convertReverse(String t) {
                if (vlanDecimalRadioButton.isSelected()) {
                    return Integer.parseInt(t);
                } else {
                    // Parses with radix 16, for example "FFE" gives 4094.
                    return Integer.parseInt(t, 16);
                }
            }
        });

        group.addBinding(vlanBinding);
    }

    @Override
    public void initValidators(final ConfigValidatorUnit configValidator) {
        // Adds the field to the validation group, which configValidator.validateConfig checks
        // together with the other fields.
        configValidator.getValGroup().add(this.panel.getVLANValueField(), this.vlanIdValidator);

        // validate VLAN Id text field on document change
        this.panel.getVLANValueField().getDocument().addDocumentListener(
                new ValidateDocumentListener(configValidator.getValGroup()));

        final JRadioButton vlanDecimalRadioButton = this.panel.getVLANDecimalRadio();
        // Item listeners fire on both select and deselect, so the isSelected check limits the work
        // to the newly selected button. For example, hex "FFE" becomes decimal "4094".
        this.panel.getVLANDecimalRadio().addItemListener((ItemEvent ie) -> {
            if (vlanDecimalRadioButton.isSelected()) {
                JTextField vlanIdTextField = panel.getVLANValueField();
                try {
                    // disable hex validation pattern
                    vlanIdValidator.setHexActive(false);
                    int vlanId = Integer.parseInt(vlanIdTextField.getText(), 16);
                    vlanIdTextField.setText(String.valueOf(vlanId));
                } catch (NumberFormatException ex) {
                    LOG.log(Level.FINE,
                            String.format("Cannot parse to decimal: %s", vlanIdTextField.getText()), ex);
                }

                // validate input for both number formats
                configValidator.validateConfig();

                // set VLAN Id preferences settings
                NbPreferences.forModule(EthernetPanel.class).putBoolean(PREF_VLAN_HEX_ACTIVE, false);
            }
        });

        final JRadioButton vlanHexRadioButton = this.panel.getVLANHexRadio();
        this.panel.getVLANHexRadio().addItemListener((ItemEvent ie) -> {
            if (vlanHexRadioButton.isSelected()) {
                JTextField vlanIdTextField = panel.getVLANValueField();
                try {
                    // enable hex validation pattern
                    vlanIdValidator.setHexActive(true);
                    // Converts decimal to uppercase hex, for example "4094" becomes "ffe" and then
                    // "FFE".
                    vlanIdTextField.setText(String.valueOf(
                            Integer.toHexString(Integer.parseInt(vlanIdTextField.getText())))
                            .toUpperCase());
                } catch (NumberFormatException ex) {
                    LOG.log(Level.FINE,
                            String.format("Cannot parse to hex: %s", vlanIdTextField.getText()), ex);
                }

                // validate input for both number formats
                configValidator.validateConfig();

                // set vlan Id preferences settings
                NbPreferences.forModule(EthernetPanel.class).putBoolean(PREF_VLAN_HEX_ACTIVE, true);
            }
        });

    }

    @Override
    public void loadPreferences() {
        // Both buttons are set from the same preference value, so exactly one ends up selected;
        // decimal is selected when nothing is stored.
        this.panel.getVLANHexRadio().setSelected(
                NbPreferences.forModule(EthernetPanel.class).getBoolean(PREF_VLAN_HEX_ACTIVE, false));
        this.panel.getVLANDecimalRadio().setSelected(
                !NbPreferences.forModule(EthernetPanel.class).getBoolean(PREF_VLAN_HEX_ACTIVE, false));
    }

    @Override
    public void setViewEnabled(boolean enabled) {
        // Applies to every component the view lists for VLAN, so the checkbox, the field and the
        // radios change together.
        for (JComponent component : this.panel.getVlanComponents()) {
            component.setEnabled(enabled);
        }
    }

    @Override
    public void setViewVisible(boolean visible) {
        for (JComponent component : this.panel.getVlanComponents()) {
            component.setVisible(visible);
        }
    }

    @Override
    public boolean isEthConnectionView() {
        return true;
    }

    @Override
    public void updateFromBusSpec(BusSpecDefinitionEthernet ethernetBusDef) {
        // set VLAN active state
        this.panel.getVLANActiveBox().setSelected(ethernetBusDef.isVlanActive());

        int vlanID = ethernetBusDef.getVlanID();
        // Formats the bus spec's ID in the radix currently selected; hex output is uppercase, for
        // example 10 becomes "A".
        String vlanIDStr = this.panel.getVLANDecimalRadio().isSelected()
                ? String.valueOf(vlanID) : Integer.toHexString(vlanID).toUpperCase();
        this.panel.getVLANValueField().setText(vlanIDStr);
    }
}
