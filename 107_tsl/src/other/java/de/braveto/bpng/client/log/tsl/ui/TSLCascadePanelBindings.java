package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;
import de.braveto.bpng.client.log.tsl.model.TslCascadeType;
import de.braveto.bpng.client.log.tsl.model.TslDeviceType;

import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.Lookup;

/**
 * Binds the components of the cascade panel to the model and maps data
 * between them.
 */
public class TSLCascadePanelBindings {


    /**
     * All bindings registered below collect here and stay inactive until bind() is called, so
     * every add method must run before bind().
     */
    private final BindingGroup bindingGroup = new BindingGroup();

    /**
     * Value of CAN channel start.
     *
     * @param tslConfiguration      configuration
     * @param canChannelStartTextField field for CAN channel start
     */
    public void addCanChannelStartBinding(TSLConfiguration tslConfiguration, JTextField canChannelStartTextField) {
        // READ_WRITE keeps the text field and the model property in step in both directions; the
        // same pattern repeats for each channel type below.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("canChannelStart"), canChannelStartTextField, BeanProperty.create("text")));
        // The field is enabled only while the device is not MASTER, so a master's start values
        // cannot be edited here.
        addTslDeviceTypeBinding(tslConfiguration, canChannelStartTextField);
    }

    /**
     * Value of LIN channel start.
     *
     * @param tslConfiguration      configuration
     * @param linChannelStartTextField field for LIN channel start
     */
    public void addLinChannelStartBinding(TSLConfiguration tslConfiguration, JTextField linChannelStartTextField) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("linChannelStart"), linChannelStartTextField, BeanProperty.create("text")));
        addTslDeviceTypeBinding(tslConfiguration, linChannelStartTextField);
    }

    /**
     * Value of SERIAL channel start.
     *
     * @param tslConfiguration      configuration
     * @param serialChannelStartTextField field for SERIAL channel start
     */
    public void addSerialChannelStartBinding(TSLConfiguration tslConfiguration, JTextField serialChannelStartTextField) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("serialChannelStart"), serialChannelStartTextField, BeanProperty.create("text")));
        addTslDeviceTypeBinding(tslConfiguration, serialChannelStartTextField);
    }

    /**
     * Value of FPGAE channel start.
     *
     * @param tslConfiguration      configuration
     * @param fpgaEChannelStartTextField field for FPGAE channel start
     */
    public void addFpgaEChannelStartBinding(TSLConfiguration tslConfiguration, JTextField fpgaEChannelStartTextField) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("fpgaEChannelStart"), fpgaEChannelStartTextField, BeanProperty.create("text")));
        addTslDeviceTypeBinding(tslConfiguration, fpgaEChannelStartTextField);
    }

    /**
     * Value of CAMERA channel start.
     *
     * @param tslConfiguration      configuration
     * @param cameraChannelStartTextField field for CAMERA channel start
     */
    public void addCAMERAChannelStartBinding(TSLConfiguration tslConfiguration,
                                             JTextField cameraChannelStartTextField) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("cameraChannelStart"), cameraChannelStartTextField, BeanProperty.create("text")));
        addTslDeviceTypeBinding(tslConfiguration, cameraChannelStartTextField);
    }

    /**
     * Value of Ethernet channel start.
     *
     * @param tslConfiguration      configuration
     * @param ethernetChannelStartTextField field for Ethernet channel start
     */
    public void addEthernetChannelStartBinding(TSLConfiguration tslConfiguration,
                                               JTextField ethernetChannelStartTextField) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("ethernetChannelStart"), ethernetChannelStartTextField,
                BeanProperty.create("text")));
        addTslDeviceTypeBinding(tslConfiguration, ethernetChannelStartTextField);
    }

    /**
     * Value of FlexRay channel start.
     *
     * @param tslConfiguration      configuration
     * @param flexrayChannelStartTextField field for FlexRay channel start
     */
    public void addFlexRayChannelStartBinding(TSLConfiguration tslConfiguration,
                                              JTextField flexrayChannelStartTextField) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("flexRayChannelStart"), flexrayChannelStartTextField,
                BeanProperty.create("text")));
        addTslDeviceTypeBinding(tslConfiguration, flexrayChannelStartTextField);
    }

    /**
     * Value of DigitalIn channel start.
     *
     * @param tslConfiguration      configuration
     * @param digitalInChannelStartTextField field for DigitalIn channel start
     */
    public void addDigitalInChannelStartBinding(TSLConfiguration tslConfiguration,
                                                JTextField digitalInChannelStartTextField) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("digitalInChannelStart"), digitalInChannelStartTextField,
                BeanProperty.create("text")));
        addTslDeviceTypeBinding(tslConfiguration, digitalInChannelStartTextField);
    }

    /**
     * Value of AnalogIn channel start.
     *
     * @param tslConfiguration        configuration
     * @param analogChannelStartTextField field for AnalogIn channel start
     */
    public void addAnalogChannelStartBinding(TSLConfiguration tslConfiguration, JTextField analogChannelStartTextField) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("analogChannelStart"), analogChannelStartTextField, BeanProperty.create("text")));
        addTslDeviceTypeBinding(tslConfiguration, analogChannelStartTextField);
    }

    /**
     * Value of CCP/XCP channel start.
     *
     * @param tslConfiguration        configuration
     * @param ccpXcpStartTextField field for CCP/XCP channel start
     */
    public void addCcpXcpChannelStartBinding(TSLConfiguration tslConfiguration, JTextField ccpXcpStartTextField) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("ccpXcpChannelStart"), ccpXcpStartTextField, BeanProperty.create("text")));
        addTslDeviceTypeBinding(tslConfiguration, ccpXcpStartTextField);
    }

    /**
     * Cascading mode. Bind to the combo box.
     *
     * @param tslConfiguration configuration
     * @param tslCascadeComboBox combo box
     */
    public void addTslCascadeBinding(TSLConfiguration tslConfiguration, JComboBox tslCascadeComboBox) {
        // READ_ONCE fills the combo box items a single time from the enum values; this must
        // precede the selectedItem binding so the model value matches an existing item.
        bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
                Arrays.asList(TslCascadeType.values()), tslCascadeComboBox));
        // Selection and the model's tslCascade follow each other both ways once bind() runs.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("tslCascade"), tslCascadeComboBox, BeanProperty.create("selectedItem")));
    }

    /**
     * Label to display tsl number for UI.
     *
     * @param tslConfiguration configuration
     * @param tslNumberLabel   lable
     */
    public void addTslNumberBinding(TSLConfiguration tslConfiguration, JLabel tslNumberLabel) {
        // READ updates the label from the model only, so convertReverse is not used to write back.
        Binding<TSLConfiguration, Integer, JLabel, String> binding = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslDeviceId"), tslNumberLabel, BeanProperty.create("text"));
        binding.setConverter(new Converter<Integer, String>() {
            @Override
            public String convertForward(Integer s) {
                // The stored id counts from zero while the label counts from one, so an id of 0
                // shows as "1" and 2 shows as "3". A null id would fail on unboxing.
                return Integer.toString(s + 1);
            }

            @Override
            public Integer convertReverse(String t) {
                return Integer.valueOf(t);
            }
        });
        bindingGroup.addBinding(binding);
    }

    /**
     * Label to display TslDeviceType
     *
     * @param tslConfiguration configuration
     * @param tslRoleLabel     label
     */
    public void addTslRoleBinding(TSLConfiguration tslConfiguration, JLabel tslRoleLabel) {
        Binding<TSLConfiguration, TslDeviceType, JLabel, String> binding = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslDeviceType"), tslRoleLabel, BeanProperty.create("text"));
        // Only MASTER is shown as "Master"; every other device type, present or added later, is
        // shown as "Slave". A null type fails at the switch.
        binding.setConverter(new Converter<TslDeviceType, String>() {
            @Override
            public String convertForward(TslDeviceType s) {
                switch (s) {
                    case MASTER:
                        return "Master";
                    default:
                        return "Slave";
                }
            }

            @Override
            public TslDeviceType convertReverse(String t) {
                // The binding is READ only, so this reverse conversion is never used to write to
                // the model.
                return TslDeviceType.MASTER;
            }
        });
        bindingGroup.addBinding(binding);
    }

    /**
     * @param tslConfiguration  configuration
     * @param cascadingComponent component which should be enable only for slave
     */
    private void addTslDeviceTypeBinding(TSLConfiguration tslConfiguration, JComponent cascadingComponent) {
        // Shared by all channel start fields; each call adds a separate READ binding from
        // tslDeviceType to the component's enabled state.
        Binding<TSLConfiguration, TslDeviceType, JComponent, Boolean> binding = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslDeviceType"), cascadingComponent, BeanProperty.create("enabled"));
        binding.setConverter(new Converter<TslDeviceType, Boolean>() {
            @Override
            public Boolean convertForward(TslDeviceType s) {
                // Enabled for every type except MASTER; a null type throws here.
                return !s.equals(TslDeviceType.MASTER);
            }

            @Override
            public TslDeviceType convertReverse(Boolean t) {
                // The branch condition is constant false, so this always returns SLAVE. Because
                // the binding is READ only, the value never reaches the model.
                if (false) {
                    return TslDeviceType.MASTER;
                } else {
                    return TslDeviceType.SLAVE;
                }
            }
        });

        bindingGroup.addBinding(binding);
    }

    /**
     * Device name of tsl config.
     * @param packageId Packet Id
     * @param deviceNameLabel Label
     */
    public void addDeviceNameBinding(final int packageId, final JLabel deviceNameLabel) {
        // Sets the initial name at once, since the listener below fires only on later changes to
        // the logger list.
        deviceNameLabel.setText(Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)
                .getDisplayNameForMbnr(packageId));
        // The listener is added to the service and never removed, so it keeps the label and
        // packageId alive for as long as the service holds it.
        Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                // Looks the service up again on every change and reloads the name for the same
                // packageId.
                deviceNameLabel.setText(Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)
                        .getDisplayNameForMbnr(packageId));
            }
        });
    }

    /**
     * Activates all bindings.
     */
    public void bind() {
        // Activates every binding collected so far. Bindings added after this call are not bound
        // by it.
        bindingGroup.bind();
    }

}
