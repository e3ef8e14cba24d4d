/*
 * Collects Beans Binding bindings between one WakeUpLineChannel and its Swing components into a
 * single group that stays inactive until bind is called. Each value binding is READ_WRITE, so
 * edits in a field flow back into the channel, and the numeric fields go through short or byte
 * string converters. Every label, field and unit label added here, plus the record checkbox, also
 * gets a read-only binding from the channel's active flag to its enabled state, so deactivating
 * the channel greys them out. The panel border title is computed once up front and recomputed
 * whenever the current TSL logger changes.
 */
package de.braveto.bpng.client.log.wakeupline.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DefaultBindingFactory;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.openide.util.NbBundle;

public class WakeUpLinePanelBindings {
    /**
     * One group holds every binding from every add method; calling bind activates them together,
     * so the add methods must all run before it.
     */
    private final BindingGroup bindingGroup = new BindingGroup();
    private final ConfigurationUIService uiService;

    public WakeUpLinePanelBindings(ConfigurationUIService uiService) {
        this.uiService = uiService;
    }

    /**
     * The name binding comes from the shared factory, while label and field follow the channel's
     * active flag like the other rows.
     */
    public void addNameBinding(final WakeUpLineChannel channel, JLabel nameLabel, JTextField nameTextField) {
        DefaultBindingFactory.createNameBinding(bindingGroup, channel, nameTextField);
        addComponentEnabledBinding(channel, nameLabel);
        addComponentEnabledBinding(channel, nameTextField);
    }

    /**
     * Only the checkbox is bound here; it gets no enabled binding, so it stays usable to switch a
     * deactivated channel back on.
     */
    public void addActiveBinding(final WakeUpLineChannel channel, JCheckBox activeCheckBox) {
        DefaultBindingFactory.createActiveBinding(bindingGroup, channel, activeCheckBox);
    }

    public void addAmplitudeBinding(final WakeUpLineChannel channel, JLabel amplitudeLabel, JTextField amplitudeTextField, JLabel amplitudeUnitLabel) {
        // Amplitude is held as a short on the channel; the converter turns it into text for the
        // field and parses typed text back into a short on write.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                channel, BeanProperty.create("amplitude"),
                amplitudeTextField, BeanProperty.create("text"));
        binding.setConverter(new DefaultBindingFactory.ShortToStringConverter());
        bindingGroup.addBinding(binding);
        addComponentEnabledBinding(channel, amplitudeLabel);
        addComponentEnabledBinding(channel, amplitudeTextField);
        addComponentEnabledBinding(channel, amplitudeUnitLabel);
        // The unit text is copied once rather than bound, so a later change of the channel's
        // amplitude unit does not show up in the label.
        amplitudeUnitLabel.setText(channel.getAmplitudeUnit());
    }

    public void addDurationBinding(final WakeUpLineChannel channel, JLabel durationLabel, JTextField durationTextField, JLabel durationUnitLabel) {
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                channel, BeanProperty.create("duration"),
                durationTextField, BeanProperty.create("text"));
        binding.setConverter(new DefaultBindingFactory.ShortToStringConverter());
        bindingGroup.addBinding(binding);
        addComponentEnabledBinding(channel, durationLabel);
        addComponentEnabledBinding(channel, durationTextField);
        addComponentEnabledBinding(channel, durationUnitLabel);
        durationUnitLabel.setText(channel.getDurationUnit());
    }

    public void addPauseDurationBinding(final WakeUpLineChannel channel, JLabel pauseDurationLabel, JTextField pauseDurationTextField, JLabel pauseDurationUnitLabel) {
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                channel, BeanProperty.create("pauseDuration"),
                pauseDurationTextField, BeanProperty.create("text"));
        binding.setConverter(new DefaultBindingFactory.ShortToStringConverter());
        bindingGroup.addBinding(binding);
        addComponentEnabledBinding(channel, pauseDurationLabel);
        addComponentEnabledBinding(channel, pauseDurationTextField);
        addComponentEnabledBinding(channel, pauseDurationUnitLabel);
        pauseDurationUnitLabel.setText(channel.getPauseDurationUnit());
    }

    public void addCountBinding(final WakeUpLineChannel channel, JLabel countLabel, JTextField countTextField) {
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                channel, BeanProperty.create("count"),
                countTextField, BeanProperty.create("text"));
        // Count uses the byte converter, unlike amplitude, duration and pause duration, which all
        // use the short converter.
        binding.setConverter(new DefaultBindingFactory.ByteToStringConverter());
        bindingGroup.addBinding(binding);
        addComponentEnabledBinding(channel, countLabel);
        addComponentEnabledBinding(channel, countTextField);
    }

    /**
     * Binds the boolean record property straight to the checkbox selection, so no converter is
     * needed.
     */
    public void addRecordBinding(final WakeUpLineChannel channel, JCheckBox recordOwnPulseCheckBox) {
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                channel, BeanProperty.create("record"),
                recordOwnPulseCheckBox, BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);
        addComponentEnabledBinding(channel, recordOwnPulseCheckBox);
    }

    public void addDisplayLabelChangeListener(final WakeUpLineChannel channel, final JPanel panel) {
        // The title joins the localized border text with the channel index string and passes the
        // result with the channel's package id to the shared title generator.
        panel.setBorder(BorderFactory.createTitledBorder(ConfigPanelBase.generateBorderTitle(NbBundle.getMessage(WakeUpLinePanelBindings.class, "WakeUpLinePanel.BorderTitle")
                + ConfigPanelBase.getChannelIndexString(channel), channel.getPackageId())));
        // The listener repeats exactly the same title computation, so any change to how the title
        // is built must be made in both places.
        uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                panel.setBorder(BorderFactory.createTitledBorder(ConfigPanelBase.generateBorderTitle(NbBundle.getMessage(WakeUpLinePanelBindings.class, "WakeUpLinePanel.BorderTitle")
                        + ConfigPanelBase.getChannelIndexString(channel), channel.getPackageId())));
            }
        });
    }

    public void bind() {
        bindingGroup.bind();
    }
            
    /**
     * READ strategy: the channel's active flag drives the component's enabled state, and enabling
     * or disabling the component never writes back into the channel.
     */
    private void addComponentEnabledBinding(final WakeUpLineChannel channel, JComponent component) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, channel,
                BeanProperty.create("active"), component, BeanProperty.create("enabled")));
    }
}
