/*
 * Ties one TSL configuration's properties to the Swing widgets of the TSL cascade panel using
 * Beans Binding. Each add method creates its bindings and puts them in one shared BindingGroup,
 * and none of them takes effect until bind() is called. Each channel start field gets a two-way
 * text binding with a range validator and a converter. It also gets a one-way binding that ties
 * the field's enabled state to tslActive. Checkbox bindings, a hint label that follows a checkbox,
 * and a panel border title that is rebuilt when the current TSL logger changes complete the set.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.CascadingBusses;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.beansbinding.Validator;
import org.openide.util.NbBundle;

public class TSLCascadePanelBindings {

    /**
     * Collects every binding the add methods create, so a caller can add them in any order and
     * then activate them all together with bind().
     */
    private final BindingGroup bindingGroup = new BindingGroup();
    /**
     * Used only by addDeviceNameBinding, to refresh the border title when the current TSL logger
     * changes.
     */
    private final ConfigurationUIService uiService;

    public TSLCascadePanelBindings(ConfigurationUIService uiService) {
        this.uiService = uiService;
    }

    /**
     * Two-way binding between disableFirstIface and the checkbox's selected state, plus a hint
     * label that is shown while the checkbox is ticked.
     */
    public void addDisableFirstIfaceBinding(TSLConfiguration tslConfiguration, JCheckBox disableFirstIfaceCheckBox, JLabel disableFirstIfaceActivatedHintLabel) {
        Binding<TSLConfiguration, Boolean, JCheckBox, Boolean> binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("disableFirstIface"), disableFirstIfaceCheckBox, BeanProperty.create("selected"));
        this.bindingGroup.addBinding(binding);

        // Sets the label's starting visibility from the model, because the listener below only
        // runs after a later click.
        disableFirstIfaceActivatedHintLabel.setVisible(tslConfiguration.isDisableFirstIface());
        // Only user clicks fire an ActionEvent; the binding's setSelected calls fire none, so the
        // label follows clicks rather than later writes to the model.
        disableFirstIfaceCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                disableFirstIfaceActivatedHintLabel.setVisible(disableFirstIfaceCheckBox.isSelected());
            }
        });
    }

    /**
     * This pattern repeats for every channel start field below. A READ_WRITE binding links the
     * Integer property to the field's text, the converter turns it into a String and back, and the
     * validator checks the parsed Integer before it reaches the model. A separate READ binding
     * sets the field's enabled state from tslActive.
     */
    public void addCanChannelStartBinding(TSLConfiguration tslConfiguration, JTextField canChannelStartTextField) {
        Binding<TSLConfiguration, Integer, JTextField, String> binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("canChannelStart"), canChannelStartTextField, BeanProperty.create("text"));
        // Checks the value produced by convertReverse, so the bounds apply to the stored Integer
        // and not to the raw text.
        binding.setValidator(new NumberRangeValidator(CascadingBusses.CAN_BUS));
        binding.setConverter(new CascadeNumberConverter());
        // One-way, from model to field: whenever tslActive changes, the field's enabled flag is
        // set to match it.
        this.bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslActive"), canChannelStartTextField, BeanProperty.create("enabled")));
        this.bindingGroup.addBinding(binding);
    }

    public void addLinChannelStartBinding(TSLConfiguration tslConfiguration, JTextField linChannelStartTextField) {
        Binding<TSLConfiguration, Integer, JTextField, String> binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("linChannelStart"), linChannelStartTextField, BeanProperty.create("text"));
        binding.setValidator(new NumberRangeValidator(CascadingBusses.LIN_BUS));
        binding.setConverter(new CascadeNumberConverter());
        this.bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslActive"), linChannelStartTextField, BeanProperty.create("enabled")));
        this.bindingGroup.addBinding(binding);
    }

    public void addSerialChannelStartBinding(TSLConfiguration tslConfiguration, JTextField serialChannelStartTextField) {
        Binding<TSLConfiguration, Integer, JTextField, String> binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("serialChannelStart"), serialChannelStartTextField, BeanProperty.create("text"));
        binding.setValidator(new NumberRangeValidator(CascadingBusses.SERIAL_BUS));
        binding.setConverter(new CascadeNumberConverter());
        this.bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslActive"), serialChannelStartTextField, BeanProperty.create("enabled")));
        this.bindingGroup.addBinding(binding);
    }

    public void addFpgaEChannelStartBinding(TSLConfiguration tslConfiguration, JTextField fpgaEChannelStartTextField) {
        Binding<TSLConfiguration, Integer, JTextField, String> binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("fpgaEChannelStart"), fpgaEChannelStartTextField, BeanProperty.create("text"));
        // The bounds are in stored terms, because the field shows the stored value plus 100. For a
        // bus range that starts at 101, the lowest stored value accepted is 101 - 99 - 1 = 1,
        // which is displayed as 101.
        binding.setValidator(new NumberRangeValidator(CascadingBusses.FPGAE_BUS.min - 99 - 1, CascadingBusses.FPGAE_BUS.max - 99));
        // FPGA-E channel numbers are displayed with an offset of 100
        binding.setConverter(new Converter<Integer, String>() {

            @Override
            public String convertForward(Integer s) {
                // A stored 5 is shown as "105".
                return Integer.toString(s + 100);
            }

            @Override
            public Integer convertReverse(String t) {
                // Typing "107" stores 7. Integer.parseInt throws NumberFormatException for empty
                // or non-numeric text.
                return Integer.parseInt(t) - 100;
            }
        });
        this.bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslActive"), fpgaEChannelStartTextField, BeanProperty.create("enabled")));
        this.bindingGroup.addBinding(binding);
    }

    public void addCAMERAChannelStartBinding(TSLConfiguration tslConfiguration, JTextField cameraChannelStartTextField) {
        Binding<TSLConfiguration, Integer, JTextField, String> binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("cameraChannelStart"), cameraChannelStartTextField, BeanProperty.create("text"));
        binding.setValidator(new NumberRangeValidator(CascadingBusses.CAMERA_BUS));
        binding.setConverter(new CascadeNumberConverter());
        this.bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslActive"), cameraChannelStartTextField, BeanProperty.create("enabled")));
        this.bindingGroup.addBinding(binding);
    }

    public void addEthernetChannelStartBinding(TSLConfiguration tslConfiguration, JTextField ethernetChannelStartTextField) {
        Binding<TSLConfiguration, Integer, JTextField, String> binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("ethernetChannelStart"), ethernetChannelStartTextField, BeanProperty.create("text"));
        binding.setValidator(new NumberRangeValidator(CascadingBusses.ETHERNET_BUS));
        binding.setConverter(new CascadeNumberConverter());
        this.bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslActive"), ethernetChannelStartTextField, BeanProperty.create("enabled")));
        this.bindingGroup.addBinding(binding);
    }

    public void addFlexRayChannelStartBinding(TSLConfiguration tslConfiguration, JTextField flexrayChannelStartTextField) {
        Binding<TSLConfiguration, Integer, JTextField, String> binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("flexRayChannelStart"), flexrayChannelStartTextField, BeanProperty.create("text"));
        binding.setValidator(new NumberRangeValidator(CascadingBusses.FLEXRAY_BUS));
        binding.setConverter(new CascadeNumberConverter());
        this.bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslActive"), flexrayChannelStartTextField, BeanProperty.create("enabled")));
        this.bindingGroup.addBinding(binding);
    }

    public void addDigitalInChannelStartBinding(TSLConfiguration tslConfiguration, JTextField digitalInChannelStartTextField) {
        Binding<TSLConfiguration, Integer, JTextField, String> binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("digitalInChannelStart"), digitalInChannelStartTextField,
                BeanProperty.create("text"));
        binding.setValidator(new NumberRangeValidator(CascadingBusses.DIGITAL_IN_BUS));
        binding.setConverter(new CascadeNumberConverter());
        this.bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslActive"), digitalInChannelStartTextField, BeanProperty.create("enabled")));
        this.bindingGroup.addBinding(binding);
    }

    public void addDigitalOutChannelStartBinding(TSLConfiguration tslConfiguration, JTextField digitalOutChannelStartTextField) {
        Binding<TSLConfiguration, Integer, JTextField, String> binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("digitalOutChannelStart"), digitalOutChannelStartTextField,
                BeanProperty.create("text"));
        binding.setValidator(new NumberRangeValidator(CascadingBusses.DIGITAL_OUT_BUS));
        binding.setConverter(new CascadeNumberConverter());
        this.bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslActive"), digitalOutChannelStartTextField, BeanProperty.create("enabled")));
        this.bindingGroup.addBinding(binding);
    }

    public void addAnalogChannelStartBinding(TSLConfiguration tslConfiguration, JTextField analogChannelStartTextField) {
        Binding<TSLConfiguration, Integer, JTextField, String> binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("analogChannelStart"), analogChannelStartTextField, BeanProperty.create("text"));
        binding.setValidator(new NumberRangeValidator(CascadingBusses.ANALOG_BUS));
        binding.setConverter(new CascadeNumberConverter());
        this.bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslActive"), analogChannelStartTextField, BeanProperty.create("enabled")));
        this.bindingGroup.addBinding(binding);
    }

    public void addCcpXcpChannelStartBinding(TSLConfiguration tslConfiguration, JTextField ccpXcpStartTextField) {
        Binding<TSLConfiguration, Integer, JTextField, String> binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("ccpXcpChannelStart"), ccpXcpStartTextField, BeanProperty.create("text"));
        binding.setValidator(new NumberRangeValidator(CascadingBusses.CCPXCP_ECU));
        binding.setConverter(new CascadeNumberConverter());
        this.bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslActive"), ccpXcpStartTextField, BeanProperty.create("enabled")));
        this.bindingGroup.addBinding(binding);
    }

    /**
     * Same pattern as the other channel start fields, applied to miiChannelStart and the MII bus
     * range.
     */
    void addMiiChannelStartBinding(TSLConfiguration tslConfiguration, JTextField cascadeMiiTextField) {
        Binding<TSLConfiguration, Integer, JTextField, String> binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                BeanProperty.create("miiChannelStart"), cascadeMiiTextField, BeanProperty.create("text"));
        binding.setValidator(new NumberRangeValidator(CascadingBusses.MII_BUS));
        binding.setConverter(new CascadeNumberConverter());
        this.bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tslConfiguration,
                BeanProperty.create("tslActive"), cascadeMiiTextField, BeanProperty.create("enabled")));
        this.bindingGroup.addBinding(binding);
    }

    /**
     * This is not a Beans binding. It sets the titled border once now, then sets it again each
     * time the current TSL logger changes.
     */
    public void addDeviceNameBinding(int packageId, JPanel tslCascadePanel) {
        tslCascadePanel.setBorder(BorderFactory.createTitledBorder(ConfigPanelBase.generateBorderTitle(NbBundle.getMessage(TSLCascadeChildNode.class,
                "TSLCascadeChildNode.DisplayName"), packageId)));
        // The listener ignores its event and builds the title again from the bundle's DisplayName
        // text and the packageId captured when this method was called.
        this.uiService.addCurrentTSLLoggerChangeListener(
                e -> tslCascadePanel.setBorder(
                        BorderFactory.createTitledBorder(ConfigPanelBase.generateBorderTitle(
                                NbBundle.getMessage(TSLCascadeChildNode.class, "TSLCascadeChildNode.DisplayName"),
                                packageId)))
        );
    }

    /**
     * Two-way binding between keepOthersAwake and the checkbox. Unlike the channel fields, it has
     * no binding that ties its enabled state to tslActive.
     */
    public void addPartialNetworkOperationBinding(TSLConfiguration tslConfiguration, JCheckBox partialNetworkOperationActiveCheckBox) {
        Binding<TSLConfiguration, Boolean, JCheckBox, Boolean> binding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tslConfiguration,
                        BeanProperty.create("keepOthersAwake"), partialNetworkOperationActiveCheckBox, BeanProperty.create("selected"));
        this.bindingGroup.addBinding(binding);
    }

    /**
     * Activates every collected binding, so the READ and READ_WRITE bindings first copy the model
     * values into the widgets. Bindings therefore need to be added before this call.
     */
    public void bind() {
        this.bindingGroup.bind();
    }

    /**
     * Accepts an Integer only if it lies within min..max, both ends included. The bus constructor
     * takes a bus's own bounds, and the int constructor lets the FPGA-E field pass bounds shifted
     * for its display offset.
     */
    private class NumberRangeValidator extends Validator<Integer> {

        private final int min;
        private final int max;

        NumberRangeValidator(int min, int max) {
            this.min = min;
            this.max = max;
        }

        NumberRangeValidator(CascadingBusses bus) {
            this.min = bus.min;
            this.max = bus.max;
        }

        @Override
        public Result validate(Integer t) {
            // For a range of 1 to 16, the values 1 and 16 pass and 0 and 17 fail.
            if (t < this.min || t > this.max) {
                // Beans Binding treats a non-null Result as a failed validation, so the value is
                // not written to the model; returning null means valid. The description here is
                // empty.
                return new Result(null, "");
            }
            return null;
        }
    }

    // Shows a start channel of 0 as 1
    private class CascadeNumberConverter extends Converter<Integer, String> {

        @Override
        public String convertForward(Integer s) {
            // Only the displayed text changes. The model keeps 0 until the text is written back,
            // and then 1 is stored if it passes the validator.
            if (s == 0) {
                s = 1;
            }
            return Integer.toString(s);
        }

        @Override
        public Integer convertReverse(String t) {
            // Parsing is plain, with no mapping back to 0, so "1" stores 1.
            return Integer.parseInt(t);
        }
    }
}
