/*
 * Assembles the wake-up line configuration panel for one channel by creating the panel and its
 * presenter, wiring bindings and attaching field validators. createPresenter must run first,
 * because initBindings and initValidators both dereference the panel and presenter fields, which
 * stay null until then. initBindings ends by activating the shared binding group, so every binding
 * has to be added before that point. The record-own-pulse checkbox is bound and shown only when
 * the configured feature reports a version at or above the CommonFunctions client config version
 * constant.
 */
package de.braveto.bpng.client.log.wakeupline.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidators;
import de.braveto.bpng.client.log.wakeupline.io.WakeUpLineConfigFeature;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.lookup.Lookups;

public class WakeUpLinePanelBuilder implements ConfigPanelBuilderInterface {
    private WakeUpLinePanel panel;
    private final WakeUpLinePanelBindings bindings;
    private final WakeUpLineChannel channel;
    private WakeUpLinePanelPresenter presenter;

    public WakeUpLinePanelBuilder(WakeUpLinePanelBindings bindings, WakeUpLineChannel channel) {
        this.bindings = bindings;
        this.channel = channel;
    }

    /**
     * Each call builds a new panel and a presenter tied to it, replacing any previous pair held by
     * this builder.
     */
    public void createPresenter() {
        panel = new WakeUpLinePanel();
        presenter = new WakeUpLinePanelPresenter(channel, panel);
    }

    /**
     * Returns null until createPresenter has run.
     */
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    public void initBindings() {
        bindings.addActiveBinding(channel, panel.getIsActive());
        bindings.addAmplitudeBinding(channel, panel.getAmplitudeLabel(), panel.getAmplitudeTextField(), panel.getAmplitudeUnitLabel());
        bindings.addCountBinding(channel, panel.getCountLabel(), panel.getCountTextField());
        bindings.addDisplayLabelChangeListener(channel, panel);
        bindings.addDurationBinding(channel, panel.getDurationLabel(), panel.getDurationTextField(), panel.getDurationUnitLabel());
        bindings.addNameBinding(channel, panel.getNameLabel(), panel.getNameTextField());
        bindings.addPauseDurationBinding(channel, panel.getPauseDurationLabel(), panel.getPauseDurationTextField(), panel.getPauseDurationUnitLabel());
        // The feature is fetched from the configuration lookup path only to decide whether the
        // record option applies to this configuration.
        WakeUpLineConfigFeature wakeUpLineConfigFeature = Lookups.forPath("Braveto-BPNG-Configuration").lookup(WakeUpLineConfigFeature.class);
        // When the version test fails, the checkbox is hidden and no record binding is added, so
        // the panel never reads or writes the channel's record property.
        if (wakeUpLineConfigFeature.getTMVersionNumber().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_5)) {
            bindings.addRecordBinding(channel, panel.getRecordOwnPulseCheckBox());
            panel.getRecordOwnPulseCheckBox().setVisible(true);
        } else {
            panel.getRecordOwnPulseCheckBox().setVisible(false);
        }
        // Must stay last: only bindings added before this call are activated and get their initial
        // values pushed into the components.
        bindings.bind();
    }

    /**
     * Validators go into the presenter's validation group, so createPresenter must have run. Each
     * numeric field must hold a non-negative number and also pass a min/max check built from the
     * matching range the channel reports, while the name uses the shared channel-name validators.
     */
    public void initValidators() {
        presenter.getValGroup().add(panel.getNameTextField(), ConfigValidators.channelNameValidators());
        presenter.getValGroup().add(panel.getAmplitudeTextField(), StringValidators.REQUIRE_NON_NEGATIVE_NUMBER, MinMaxValidator.createForIntegerRange(channel.getAmplitudeRange()));
        presenter.getValGroup().add(panel.getDurationTextField(), StringValidators.REQUIRE_NON_NEGATIVE_NUMBER, MinMaxValidator.createForIntegerRange(channel.getDurationRange()));
        presenter.getValGroup().add(panel.getPauseDurationTextField(), StringValidators.REQUIRE_NON_NEGATIVE_NUMBER, MinMaxValidator.createForIntegerRange(channel.getPauseDurationRange()));
        presenter.getValGroup().add(panel.getCountTextField(), StringValidators.REQUIRE_NON_NEGATIVE_NUMBER, MinMaxValidator.createForIntegerRange(channel.getCountRange()));
    }
}
