/*
 * Assembles the edit panel for one wake-up line channel in three steps that must run in order.
 * createPresenter makes the panel and its presenter, initBindings connects channel properties to
 * the panel fields, and initValidators attaches input checks to the presenter's validation group.
 * The later two steps dereference the panel and presenter, so calling either before
 * createPresenter throws a NullPointerException.
 */
package de.braveto.bpng.client.log.wakeupline.ui;

import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidators;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;

public class WakeUpLinePanelBuilder implements ConfigPanelBuilderInterface {

    private WakeUpLinePanel panel;
    private final WakeUpLinePanelBindings bindings;
    private final WakeUpLineChannel channel;
    private WakeUpLinePanelPresenter presenter;

    public WakeUpLinePanelBuilder(WakeUpLinePanelBindings bindings, WakeUpLineChannel channel) {
        this.bindings = bindings;
        this.channel = channel;
    }

    @Override
    public void createPresenter() {
        panel = new WakeUpLinePanel();
        presenter = new WakeUpLinePanelPresenter(channel, panel);
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initBindings() {
        bindings.addActiveBinding(channel, panel.getIsActive());
        bindings.addAmplitudeBinding(channel, panel.getAmplitudeLabel(), panel.getAmplitudeTextField(), panel.getAmplitudeUnitLabel());
        bindings.addCountBinding(channel, panel.getCountLabel(), panel.getCountTextField());
        bindings.addDisplayLabelChangeListener(channel, panel);
        bindings.addDurationBinding(channel, panel.getDurationLabel(), panel.getDurationTextField(), panel.getDurationUnitLabel());
        bindings.addNameBinding(channel, panel.getNameLabel(), panel.getNameTextField());
        bindings.addPauseDurationBinding(channel, panel.getPauseDurationLabel(), panel.getPauseDurationTextField(),
                panel.getPauseDurationUnitLabel());
        // The record check box is bound only when the channel's config version supports it, and is
        // hidden otherwise, so older configurations neither show nor change the record flag.
        if (channel.isRecordOwnPulseSupported()) {
            bindings.addRecordBinding(channel, panel.getRecordOwnPulseCheckBox());
            panel.getRecordOwnPulseCheckBox().setVisible(true);
        } else {
            panel.getRecordOwnPulseCheckBox().setVisible(false);
        }
        // Runs after every binding is registered, including the optional record binding.
        bindings.bind();
    }

    @Override
    public void initValidators() {
        // Each numeric field must hold a non-negative number and fall within the channel's range,
        // which for WakeImpulseConfig comes from its defaults. For example, with an amplitude
        // range of 0 to 100, the input 150 fails the min-max check. The name field uses the shared
        // channel-name validators.
        presenter.getValGroup().add(panel.getNameTextField(), ConfigValidators.channelNameValidators());
        presenter.getValGroup().add(panel.getAmplitudeTextField(), StringValidators.REQUIRE_NON_NEGATIVE_NUMBER,
                MinMaxValidator.createForIntegerRange(channel.getAmplitudeRange()));
        presenter.getValGroup().add(panel.getDurationTextField(), StringValidators.REQUIRE_NON_NEGATIVE_NUMBER,
                MinMaxValidator.createForIntegerRange(channel.getDurationRange()));
        presenter.getValGroup().add(panel.getPauseDurationTextField(), StringValidators.REQUIRE_NON_NEGATIVE_NUMBER,
                MinMaxValidator.createForIntegerRange(channel.getPauseDurationRange()));
        presenter.getValGroup().add(panel.getCountTextField(), StringValidators.REQUIRE_NON_NEGATIVE_NUMBER,
                MinMaxValidator.createForIntegerRange(channel.getCountRange()));
    }
}
