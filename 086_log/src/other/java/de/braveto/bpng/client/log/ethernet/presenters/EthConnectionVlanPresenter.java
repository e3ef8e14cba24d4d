/*
 * Binds the VLAN-active flag and VLAN ID of an Ethernet channel to view widgets, and lets the user
 * view and edit the ID in decimal or hexadecimal. The chosen radix is kept in module preferences.
 * Stored preferences are loaded before the bindings are created, and the converter reads the radio
 * state on every conversion. initValidators adds a range check plus radio listeners that rewrite
 * the field text in the new radix, switch the validator to match, revalidate and save the choice.
 * updateFromBusSpec writes bus-spec values straight into the widgets using the current radix.
 */
package de.braveto.bpng.client.log.ethernet.presenters;

import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.baseapi.ValidateConfigDocListener;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionEthernet;
import de.braveto.bpng.client.log.ethernet.EthConnectionVlanView;
import de.braveto.bpng.client.log.ethernet.EthernetPanel;
import de.braveto.bpng.client.log.ethernet.VlanIdValidator;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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

/**
 * Presenter to bind a {@link EthernetChannel} with {@link BusSpecDefinitionEthernet} and configure VLAN support.
 */
public class EthConnectionVlanPresenter implements EthConnectionPresenter {
 
    /**
     * Preference key stored under the EthernetPanel module; true means hex display, and when
     * absent it reads as false, meaning decimal.
     */
    private final static String PREF_VLAN_HEX_ACTIVE = "VLAN.General.isHexActive";
    private static final Logger LOG = Logger.getLogger(EthConnectionVlanPresenter.class.getName());
    private final EthernetChannel ethChannel;
    private final EthConnectionVlanView panel;
    private final VlanIdValidator vlanIdValidator;

    public EthConnectionVlanPresenter(EthernetChannel ethChannel, EthConnectionVlanView panel) {
        this.ethChannel = ethChannel;
        this.panel = panel;
        // The validator is built with bounds 1 and 4094, and its radix is switched later by the
        // radio listeners.
        vlanIdValidator = new VlanIdValidator(new IntegerPair(1, 4094));
    }

    @Override
    public void initBindings(BindingGroup group) {
        // Loading first sets the radio buttons from the stored preference, so the converter below
        // reads the right radix when it first converts the model value.
        loadPreferences();

        // VLAN active
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ethChannel,
                BeanProperty.create("vlanActive"),
                panel.getVLANActiveBox(), BeanProperty.create("selected")));

        // VLAN id (hex and decimal)
        AutoBinding<EthernetChannel, Integer, JTextField, String> vlanBinding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ethChannel,
                BeanProperty.create("vlanID"),
                panel.getVLANValueField(), BeanProperty.create("text"));
        final JRadioButton vlanDecimalRadioButton = panel.getVLANDecimalRadio();
        // The radix is not fixed here; the decimal radio is checked on each conversion. Example:
        // ID 100 becomes "100" in decimal or "64" in hex. Forward hex output is lowercase, while
        // parseInt with radix 16 accepts either case. Text that is not a number makes parseInt
        // throw NumberFormatException.
        vlanBinding.setConverter(new Converter<Integer, String>() {

            @Override
            public String convertForward(Integer s) {
                if (vlanDecimalRadioButton.isSelected()) {
                    return s.toString();
                } else {
                    return Integer.toHexString(s);
                }
            }

            @Override
            public Integer convertReverse(String t) {
                if (vlanDecimalRadioButton.isSelected()) {
                    return Integer.parseInt(t);
                } else {
                    return Integer.parseInt(t, 16);
                }
            }
        });
        group.addBinding(vlanBinding);
    }

    @Override
    public void initValidators(final ConfigValidatorUnit configValidator) {
        // The validator checks the field content, and the document listener re-runs the whole
        // config validation on every edit.
        configValidator.getValGroup().add(panel.getVLANValueField(), vlanIdValidator);
        panel.getVLANValueField().getDocument().addDocumentListener(new ValidateConfigDocListener(configValidator));

        //VLAN
        final JRadioButton vlanDecimalRadioButton = panel.getVLANDecimalRadio();
        // Item events fire on both selection and deselection, so the isSelected check lets only
        // the newly selected button act. Switching to decimal treats the current text as hex, so
        // "64" becomes "100". If parsing fails, the text is left unchanged, but the validator
        // radix is still switched and the preference is still saved.
        panel.getVLANDecimalRadio().addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent ie) {
                if (vlanDecimalRadioButton.isSelected()) {
                    JTextField vlanIdTextField = panel.getVLANValueField();
                    try {
                        // The validator radix is switched before the text is rewritten, so the
                        // validation that follows uses decimal rules.
                        vlanIdValidator.setHexActive(false);
                        int vlanId = Integer.parseInt(vlanIdTextField.getText(), 16);
                        vlanIdTextField.setText(String.valueOf(vlanId));
                    } catch (NumberFormatException ex) {
                        LOG.log(Level.FINE, String.format("Cannot parse to decimal: %s", vlanIdTextField.getText()), ex);
                    }
                    configValidator.validateConfig();
                    NbPreferences.forModule(EthernetPanel.class).putBoolean(PREF_VLAN_HEX_ACTIVE, false);
                }
            }
        });

        final JRadioButton vlanHexRadioButton = panel.getVLANHexRadio();
        panel.getVLANHexRadio().addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent ie) {
                if (vlanHexRadioButton.isSelected()) {
                    JTextField vlanIdTextField = panel.getVLANValueField();
                    try {
                        vlanIdValidator.setHexActive(true);
                        // The text is read as decimal and rewritten as uppercase hex, for example
                        // "255" becomes "FF" and "4094" becomes "FFE".
                        vlanIdTextField.setText(String.valueOf(Integer.toHexString(Integer.parseInt(vlanIdTextField.getText()))).toUpperCase());
                    } catch (NumberFormatException ex) {
                        LOG.log(Level.FINE, String.format("Cannot parse to hex: %s", vlanIdTextField.getText()), ex);
                    }

                    configValidator.validateConfig();
                    NbPreferences.forModule(EthernetPanel.class).putBoolean(PREF_VLAN_HEX_ACTIVE, true);
                }
            }
        });
    }

    @Override
    public void loadPreferences() {
        // Both radios are set from the same stored value, so exactly one ends up selected; decimal
        // is selected when no preference exists.
        panel.getVLANHexRadio().setSelected(
                NbPreferences.forModule(EthernetPanel.class).getBoolean(PREF_VLAN_HEX_ACTIVE, false));
        panel.getVLANDecimalRadio().setSelected(
                !NbPreferences.forModule(EthernetPanel.class).getBoolean(PREF_VLAN_HEX_ACTIVE, false));
    }

    @Override
    public void setViewEnabled(boolean enabled) {
        // Enabled state is applied to every component the view groups under VLAN.
        for (JComponent component : panel.getVlanComponents()) {
            component.setEnabled(enabled);
        }
    }

    @Override
    public void setViewVisible(boolean visible) {
        for (JComponent component : panel.getVlanComponents()) {
            component.setVisible(visible);
        }

    }

    @Override
    public boolean isEthConnectionView() {
        // Always true.
        return true;
    }

    @Override
    public void updateFromBusSpec(BusSpecDefinitionEthernet ethernetBusDef) {
        // Widgets are written directly; once the bindings from initBindings are bound, these edits
        // flow back to the channel through the READ_WRITE bindings.
        panel.getVLANActiveBox().setSelected(ethernetBusDef.isVlanActive());
        int vlanID = ethernetBusDef.getVlanID();
        // The text follows the decimal radio; otherwise uppercase hex is used, for example 4094
        // becomes "FFE".
        String vlanIDStr = panel.getVLANDecimalRadio().isSelected() ? String.valueOf(vlanID) : Integer.toHexString(
                vlanID).toUpperCase();
        panel.getVLANValueField().setText(vlanIDStr);
    }
}
