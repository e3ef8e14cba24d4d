/*
 * Ties a DIChannel's properties to the Swing widgets of a DIChannelPanel through Beans Binding,
 * and adds listeners that show or hide parts of the panel. Callers first call the add methods,
 * which fill one of three binding groups either directly or through DefaultBindingFactory. They
 * then call bind(), which activates group and nameBinding. busSpecNameBinding is only handed to
 * the factory's bus-spec methods (binding, loading and the checkbox listener) and is not bound in
 * bind(). Some methods skip binding altogether and hide widgets when the channel offers one choice
 * or less.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DefaultBindingFactory;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;
import de.braveto.bpng.client.log.global.DigitalInPolarity;
import de.braveto.bpng.client.log.global.DigitalInProtocol;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;

import static org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ;
import static org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_ONCE;
import static org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE;

public class DIChannelPanelBindings {

    /**
     * Holds most bindings made by the add methods; bind() activates it together with nameBinding.
     */
    private final BindingGroup group = new BindingGroup();
    private final BindingGroup nameBinding = new BindingGroup();
    private final BindingGroup busSpecNameBinding = new BindingGroup();

    public void addActiveBinding(DIChannel channel, DIChannelPanel panel, JCheckBox checkBox) {
        DefaultBindingFactory.createActiveBinding(group, channel, checkBox);
        // One-way READ binding that copies the channel's active flag into the panel's
        // activeEnabled property, so the panel follows changes to active without ever writing back
        // to the channel.
        group.addBinding(Bindings.createAutoBinding(READ, channel, BeanProperty.
                create("active"), panel, BeanProperty.create("activeEnabled")));
    }

    public void addNameBinding(DIChannel channel, JTextField textField) {
        DefaultBindingFactory.createNameBinding(group, channel, textField);
    }

    public void addBusSpecBinding(DIChannel channel, JComboBox comboBox, List<BusSpecDefinition> buslistConfigEntries) {
        DefaultBindingFactory.createBusSpecBinding(busSpecNameBinding, channel, buslistConfigEntries, comboBox);
    }

    public void addBusSpecPseudoChannelBinding(DIChannel channel, List<BusSpecDefinition> buslistConfigEntries, JComboBox busSpecComboBox, JComboBox pseudoChannelCombo) {
        DefaultBindingFactory.createBusSpecPseudoBinding(busSpecNameBinding, channel, buslistConfigEntries, busSpecComboBox, pseudoChannelCombo);
    }

    public void addWakeUpBinding(DIChannel channel, JCheckBox wakeUpCheckBox, JCheckBox keepAwakeCheckBox) {
        DefaultBindingFactory.createWakeUpAndKeepAwakeBinding(group, channel, wakeUpCheckBox, keepAwakeCheckBox);
    }

    public void addEnhancedWakeUpBindings(DIChannel channel, DIChannelPanel panel) {
        // Only enhanced wake-up configurations get bindings; otherwise the panel's enhanced
        // wake-up fields are disabled and nothing is added to the group.
        if (channel.isEnhancedWakeUpConfiguration()) {
            //add Binding for Minimum Wake Up Duration
            group.addBinding(Bindings.createAutoBinding(
                    AutoBinding.UpdateStrategy.READ_WRITE, channel,
                    BeanProperty.create("minimumWakeUpDuration"), panel.getMinimumWakeUpDurationTextField(),
                    BeanProperty.create("text")));
            // The duration field is enabled only while wakeUp is true and follows it one way, so
            // the user can edit the duration only when wake-up is set.
            group.addBinding(Bindings.createAutoBinding(
                    AutoBinding.UpdateStrategy.READ, channel,
                    BeanProperty.create("wakeUp"), panel.getMinimumWakeUpDurationTextField(),
                    BeanProperty.create("enabled")));
        } else {
            panel.enableEnhancedWakeupFields(false);
        }
    }

    public void addKeepAwakeBinding(DIChannel channel, JCheckBox checkBox) {
        DefaultBindingFactory.createKeepAwakeBinding(group, channel, checkBox);
    }

    public void addDigitalInModeBinding(DIChannelCommonInterface channel, JComboBox modeComboBox) {
        // The item list is read once from the channel's mode types; the selection is then kept in
        // sync both ways with the channel's mode property.
        group.addBinding(SwingBindings.createJComboBoxBinding(READ_ONCE, channel.getModeTypes(), modeComboBox));
        group.addBinding(Bindings.createAutoBinding(READ_WRITE, channel,
                BeanProperty.create("mode"), modeComboBox, BeanProperty.create("selectedItem")));
    }

    public void addInfoLabelActions(DIChannelCommonInterface channel, JLabel infoLabel, JPanel parent, JPanel hintPanel, JTextArea hintPanelTextArea, String optionName) {
        // The factory wires the mouse actions, and its boolean result decides whether the info
        // label is shown at all.
        infoLabel.setVisible(DefaultBindingFactory.addMultiChannelInfoLabelMouseActions(channel, infoLabel, parent, hintPanel, hintPanelTextArea, optionName));
    }

    public void addEdgeTypeBinding(DIChannelCommonInterface channel, JComboBox<DigitalInEdgeType> edgeTypeComboBox) {
        // Edge types are filled once from the channel, then selectedItem and edgeType update each
        // other.
        group.addBinding(SwingBindings.createJComboBoxBinding(READ_ONCE, channel.getEdgeTypes(), edgeTypeComboBox));
        group.addBinding(Bindings.createAutoBinding(
                READ_WRITE, channel,
                BeanProperty.create("edgeType"), edgeTypeComboBox, BeanProperty.create("selectedItem")));

    }

    public void addThresholdBinding(DIChannelCommonInterface channel, JTextField thresholdTextField) {
        group.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE, channel,
                BeanProperty.create("threshold"), thresholdTextField,
                BeanProperty.create("text")));
        // The field is editable only when the threshold interval has distinct bounds; for an
        // interval from 5 to 5 compareTo returns 0, so the field stays read-only and shows the
        // single allowed value.
        thresholdTextField.setEditable(
                channel.getThresholdInterval().getLowerBound().compareTo(channel.getThresholdInterval().getUpperBound()) != 0);
    }

    public void addDigitalInProtocolBinding(DIChannel channel, JLabel digitalInProtocolLabel, JComboBox<DigitalInProtocol> digitalInProtocolComboBox, JPanel wakeUpLinePanel) {
        // With zero or one protocol the label, the combo box and the wake-up line panel are all
        // hidden and no binding or listener is added.
        if (channel.getProtocols().size() <= 1) {
            //only one protocol available
            digitalInProtocolLabel.setVisible(false);
            digitalInProtocolComboBox.setVisible(false);
            wakeUpLinePanel.setVisible(false);
        } else {
            //multiple protocols available
            group.addBinding(SwingBindings.createJComboBoxBinding(READ_ONCE, channel.getProtocols(), digitalInProtocolComboBox));
            group.addBinding(Bindings.createAutoBinding(
                    READ_WRITE, channel,
                    BeanProperty.create("protocol"), digitalInProtocolComboBox, BeanProperty.create("selectedItem")));
            // Runs on every selection action and shows the wake-up line panel only for WAKEUPLINE;
            // DIGITALIN and ECL hide it.
            digitalInProtocolComboBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // A cleared selection leaves the panel visibility unchanged instead of failing
                    // the cast and switch below.
                    if (digitalInProtocolComboBox.getSelectedItem() == null) {
                        return;
                    }
                    switch ((DigitalInProtocol) digitalInProtocolComboBox.getSelectedItem()) {
                        case DIGITALIN:
                        case ECL:
                            wakeUpLinePanel.setVisible(false);
                            break;
                        case WAKEUPLINE:
                            wakeUpLinePanel.setVisible(true);
                            break;
                        default:
                            // Reached only by a DigitalInProtocol constant that is not handled
                            // above, which then surfaces as an AssertionError naming the constant.
                            throw new AssertionError(((DigitalInProtocol) digitalInProtocolComboBox.getSelectedItem()).name());
                    }
                }
            });
        }
    }

    public void addDigitalInWakeUpLineForwardPulseBinding(DIChannel channel, JCheckBox forwardPulseCheckBox) {
        group.addBinding(Bindings.createAutoBinding(
                READ_WRITE, channel,
                BeanProperty.create("forwardPulse"), forwardPulseCheckBox, BeanProperty.create("selected")));
    }

    public void addDigitalInWakeUpLineForwardOutputChannelBinding(DIChannelUIContext context, JComboBox outputChannelComboBox) {
        // The context's wake-up line channels become the combo items, and the combo is enabled
        // only while forwardPulse is true.
        group.addBinding(SwingBindings.createJComboBoxBinding(
                READ, context.getWakeUpLineChannels(), outputChannelComboBox));
        group.addBinding(Bindings.createAutoBinding(
                READ, context.getDiChannel(),
                BeanProperty.create("forwardPulse"), outputChannelComboBox, BeanProperty.create("enabled")));
        // The channel stores the output channel as an Integer ID while the combo holds
        // WakeUpLineChannel objects, so the converter below translates between the two.
        Binding binding = Bindings.createAutoBinding(
                READ_WRITE, context.getDiChannel(),
                BeanProperty.create("wakeUpLineOutputChannel"), outputChannelComboBox,
                BeanProperty.create("selectedItem"));
        binding.setConverter(new WakeUpLineChannelConverter(context.getWakeUpLineChannels()));
        group.addBinding(binding);
    }

    public void addDigitalInWakeUpLineForwardOutputDelayBinding(DIChannel channel, JTextField forwardDelayTextField) {
        group.addBinding(Bindings.createAutoBinding(
                READ, channel,
                BeanProperty.create("forwardPulse"), forwardDelayTextField, BeanProperty.create("enabled")));
        // The delay text field is enabled only while forwardPulse is true.
        Binding binding = Bindings.createAutoBinding(
                READ_WRITE, channel,
                BeanProperty.create("forwardDelay"), forwardDelayTextField, BeanProperty.create("text"));
        // forwardDelay is a byte on the channel and text in the field; the validator built from
        // the channel's forward delay interval checks the entered text before it is written to the
        // channel.
        binding.setConverter(new DefaultBindingFactory.ByteToStringConverter());
        binding.setValidator(channel.getForwardDelayInterval().getBindingValidator());
        group.addBinding(binding);
    }

    public void addDigitalInPolarityBinding(DIChannel channel, JLabel digitalInPolarityLabel,
            JComboBox<DigitalInPolarity> digitalInPolarityComboBox) {
        // Hides label and combo box when at most one polarity exists; otherwise the items are
        // every DigitalInPolarity constant, and the selection is bound to the channel's polarity.
        if (channel.getPolarities().size() <= 1) {
            //only one polarity available
            digitalInPolarityLabel.setVisible(false);
            digitalInPolarityComboBox.setVisible(false);
        } else {
            //multiple polarities available
            group.addBinding(SwingBindings.createJComboBoxBinding(READ_ONCE, Arrays.asList(DigitalInPolarity.values()), digitalInPolarityComboBox));
            group.addBinding(Bindings.createAutoBinding(
                    READ_WRITE, channel,
                    BeanProperty.create("polarity"), digitalInPolarityComboBox, BeanProperty.create("selectedItem")));
        }
    }

    public void addSampleIntervallBinding(DIChannelCommonInterface channel, JTextField textField) {
        DefaultBindingFactory.createSampleIntervallBinding(group, channel, textField);
    }

    public void loadBusSpecConfiguration(BusSpec busSpec, DIChannelPanel panel, DIChannel diChannel) {
        DefaultBindingFactory.loadPseudoBusSpecConfiguration(nameBinding, busSpecNameBinding, busSpec, panel, diChannel);
    }

    public void addBusSpecCheckBoxActionListener(DIChannel diChannel, DIChannelPanel panel) {
        DefaultBindingFactory.addPseudoCanBusSpecCheckBoxActionListener(nameBinding, busSpecNameBinding, panel, diChannel);
    }


    /**
     * showInfoLabels decides whether the info labels may appear together with their parameter
     * fields.
     */
    public void addModeComboBoxListener(DIChannelPanel panel, boolean showInfoLabels) {
        //setup ComboBox-Listener to show/hide Parameters depending on Mode
        panel.getModeComboBox().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // A change of selection also fires a DESELECTED event for the old item; only the
                // SELECTED event for the new item is handled.
                if (e.getStateChange() != ItemEvent.SELECTED) {
                    return;
                }
                // TIMINGMODE shows the sampling interval fields and hides the edge type fields;
                // EDGEDETECTION does the reverse; any other mode is treated like TIMINGMODE.
                switch ((DigitalInMode) e.getItem()) {
                    case TIMINGMODE:
                        setParametersVisible(true);
                        break;
                    case EDGEDETECTION:
                        setParametersVisible(false);
                        break;
                    default:
                        setParametersVisible(true);
                        break;
                }
                // The layout has to be recomputed after visibility changes, otherwise hidden
                // components would keep their space.
                panel.revalidate();
                panel.updateUI();
            }

            // The flag selects between the two widget sets: true shows sampling interval fields,
            // false shows edge type fields, and info labels appear only when also allowed by
            // showInfoLabels.
            private void setParametersVisible(boolean timingMode) {
                panel.getEdgeTypeLabel().setVisible(!timingMode);
                panel.getEdgeTypeComboBox().setVisible(!timingMode);
                panel.getEdgeTypeInfoLabel().setVisible(!timingMode && showInfoLabels);
                panel.getSamplingIntervalLabel().setVisible(timingMode);
                panel.getSamplingIntervalTextField().setVisible(timingMode);
                panel.getSamplingIntervalUnit().setVisible(timingMode);
                panel.getSamplingIntervalInfoLabel().setVisible(timingMode && showInfoLabels);
                panel.getSamplingIntervalTextField().setText(panel.getSamplingIntervalTextField().getText());
            }
        });
    }

    public void addGotoChannelBinding(JButton gotoChannelButton, JComboBox wakeUpChannelCombo, ConfigurationUIService uiService) {
        gotoChannelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Index -1 means nothing is selected, so the button does nothing; otherwise the
                // selected item is passed to the UI service to select the matching node.
                if (wakeUpChannelCombo.getSelectedIndex() != -1) {
                    uiService.selectNodeByLookupContent(wakeUpChannelCombo.getItemAt(wakeUpChannelCombo.getSelectedIndex()));
                }
            }
        });
    }

    /**
     * Must be called after the add methods that fill group and nameBinding.
     */
    public void bind() {
        group.bind();
        nameBinding.bind();
    }

    /**
     * Converts between the channel's Integer output channel ID and a WakeUpLineChannel by treating
     * the ID as a position in the wake-up line channel list.
     */
    class WakeUpLineChannelConverter extends Converter<Integer, WakeUpLineChannel> {

        private final List<? extends WakeUpLineChannel> wakeUpLineChannels;

        public WakeUpLineChannelConverter(List<? extends WakeUpLineChannel> wakeUpLineChannels) {
            this.wakeUpLineChannels = wakeUpLineChannels;
        }

        /**
         * The ID is used as a list index, so the channel at position N must have ID N. With three
         * channels, ID 3 or higher returns null rather than throwing. A negative ID fails inside
         * List.get.
         */
        public WakeUpLineChannel findChannelByID(int channelID) {
            if (channelID >= wakeUpLineChannels.size()) {
                return null;
            }
            return wakeUpLineChannels.get(channelID);
        }

        @Override
        public WakeUpLineChannel convertForward(Integer channelID) {
            // A null ID fails when it is unboxed to int for findChannelByID.
            return findChannelByID(channelID);
        }

        @Override
        public Integer convertReverse(WakeUpLineChannel channel) {
            // Reverse conversion reads the ID from the chosen channel and does not look it up in
            // the list; a null channel throws NullPointerException.
            return channel.getChannelID();
        }
    }
}
