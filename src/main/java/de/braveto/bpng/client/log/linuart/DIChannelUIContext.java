package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannelProvider;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.log.global.DigitalInMode;
import de.braveto.bpng.client.log.global.DigitalInProtocol;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

/**
 * ui data required by the {@link DIChannelPanel} for one {@link DIChannel}
 * <p>
 * UIContext for a {@link DIChannelPanel}, which provides required data for the {@link DIChannel} this panel is associated with.
 *
 */
public class DIChannelUIContext implements PropertyChangeListener{

    private final DIChannel diChannel;
    private final DIChannelGroup diChannelGroup;
    private final BusSpec busSpec;
    private final ConfigurationUIService uiService;
    private final List< ? extends WakeUpLineChannel> wakeUpLineChannels;
    private final SwitchableValidator sampleIntervalValidator;
    private final SwitchableValidator forwardToWakeUpLineValidator;
    private final SwitchableValidator forwardToWakeUpLineDurationValidator;

    private final List<BusSpecDefinition> buslistConfigEntries;
    private final List<BusSpecDefinition> pseudoChannelConfigEntries;

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        switch(evt.getPropertyName()){
            case "forwardPulse":                
                // Both forward validators follow forwardPulse. A protocol change below re-applies
                // the current forwardPulse state to them while wake-up line is chosen.
                forwardToWakeUpLineValidator.setEnabled((boolean)evt.getNewValue());
                forwardToWakeUpLineDurationValidator.setEnabled((boolean)evt.getNewValue());
                break;
            case "mode":
                // Sample interval checks apply only in timing mode, matching the visibility rules
                // in the panel bindings.
                sampleIntervalValidator.setEnabled(((DigitalInMode) evt.getNewValue()).equals(DigitalInMode.TIMINGMODE));
                break;
            case "protocol":
                forwardToWakeUpLineValidator.setEnabled(((DigitalInProtocol) evt.getNewValue()).equals(DigitalInProtocol.WAKEUPLINE) && diChannel.isForwardPulse());
                forwardToWakeUpLineDurationValidator.setEnabled(((DigitalInProtocol) evt.getNewValue()).equals(DigitalInProtocol.WAKEUPLINE) && diChannel.isForwardPulse());
                break;
            default:                
                //nothing to do
        }
    }

    public static class DIChannelUIContextBuilder {

        private final DIChannel diChannel;
        private DIChannelProvider diChannelProvider;
        private BusSpec busSpec;
        private ConfigurationUIService uiService;
        private WakeUpLineChannelProvider wakeUpLineChannelProvider;

        private DIChannelUIContextBuilder(DIChannel diChannel) {
            this.diChannel = diChannel;
        }

        /**
         * adds the parent {@link DIChannelProvider} for the channel
         *
         * @param diChannelProvider
         * @return
         */
        public DIChannelUIContextBuilder addDIChannelProvider(DIChannelProvider diChannelProvider) {
            this.diChannelProvider = diChannelProvider;
            return this;
        }

        /**
         * adds the buslist configuration as a busspec
         *
         * @param busSpec
         * @return
         */
        public DIChannelUIContextBuilder addBusSpec(BusSpec busSpec) {
            this.busSpec = busSpec;
            return this;
        }

        /**
         * adds a ui service
         *
         * @param uiService
         * @return
         */
        public DIChannelUIContextBuilder addUIService(ConfigurationUIService uiService) {
            this.uiService = uiService;
            return this;
        }

        /**
         * adds a provider for all available wakeupline channels
         *
         * @param wakeUpLineChannelProvider
         * @return
         */
        public DIChannelUIContextBuilder addWakeupLineChannelProvider(WakeUpLineChannelProvider wakeUpLineChannelProvider) {
            this.wakeUpLineChannelProvider = wakeUpLineChannelProvider;
            return this;
        }

        /**
         * creates a new {@link DIChannelUIContext}
         *
         * @return
         */
        public DIChannelUIContext create() {
            // Missing optional parts stay null. A null DIChannelProvider or BusSpec makes the
            // constructor throw, while a null wake-up line provider gives an empty channel list.
            return new DIChannelUIContext(diChannelProvider, diChannel, busSpec, uiService, wakeUpLineChannelProvider);
        }
    }

    /**
     * creates a builder for a {@link DIChannelUIContext} for a {@link DIChannel}
     *
     * @param diChannel
     * @return
     */
    public static DIChannelUIContextBuilder createForChannel(DIChannel diChannel) {
        return new DIChannelUIContextBuilder(diChannel);
    }

    private DIChannelUIContext(DIChannelProvider channelProvider, DIChannel diChannel, BusSpec busSpec, ConfigurationUIService uiService, WakeUpLineChannelProvider wakeUpLineChannelProvider) {
        this.diChannel = diChannel;
        // The context registers itself on the channel here and never removes itself in this class,
        // so the channel keeps a reference to the context.
        diChannel.addPropertyChangeListener(this);
        // Can be null, which selects the fallback sample interval validator below.
        this.diChannelGroup = channelProvider.getDIChannelGroupForChannel(diChannel);

        this.busSpec = busSpec;
        this.uiService = uiService;
        if (wakeUpLineChannelProvider != null) {
            this.wakeUpLineChannels = wakeUpLineChannelProvider.getWakeUpLineChannels();
        } else {
            // A raw empty list keeps later calls working without a null check when no provider was
            // given.
            this.wakeUpLineChannels = Collections.EMPTY_LIST;
        }
        if (diChannelGroup != null) {
            // Starts enabled only if the channel is currently in timing mode; propertyChange keeps
            // it up to date afterwards.
            this.sampleIntervalValidator = new SwitchableValidator(
                    MinMaxValidator.createForLongRange(diChannelGroup.getSamplingIntervalRange()), diChannel.getMode().equals(DigitalInMode.TIMINGMODE));
        } else {
            // Without a group there is no sampling range, so any value from 0 to Integer.MAX_VALUE
            // is accepted. This validator starts with the default enabled state.
            this.sampleIntervalValidator = new SwitchableValidator(MinMaxValidator.createForIntegerRange(new TMRange(0, Integer.MAX_VALUE)));
        }

        // Both forward validators start out following the channel's current forwardPulse flag.
        this.forwardToWakeUpLineValidator = new SwitchableValidator(new WakeUpLineChannelValidator(diChannel), diChannel.isForwardPulse());
        this.forwardToWakeUpLineDurationValidator = new SwitchableValidator(MinMaxValidator.createForByteRange(diChannel.getForwardDelayInterval()), diChannel.isForwardPulse());

        // Needs busSpec to be set already, since isBusSpecAvaiable() dereferences it. Digital
        // entries are used for the bus spec combo and CAN entries for pseudo channels. Both are
        // empty when the spec is not available.
        if (isBusSpecAvaiable()) {
            this.buslistConfigEntries = busSpec.getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_DIGITAL);
            this.pseudoChannelConfigEntries = busSpec.getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_CAN);
        } else {
            this.buslistConfigEntries = Collections.emptyList();
            this.pseudoChannelConfigEntries = Collections.emptyList();
        }
    }

    /**
     * retrieves the channel this context wraps
     *
     * @return
     */
    public DIChannel getDiChannel() {
        return diChannel;
    }

    /**
     * retrieves the group the channel is part of
     *
     * @return
     */
    public DIChannelGroup getDiChannelGroup() {
        return diChannelGroup;
    }

    /**
     * retrieves the configuration ui service
     *
     * @return
     */
    public ConfigurationUIService getUiService() {
        return uiService;
    }

    /**
     * retrieves the list of all wake up line channels available
     *
     * @return
     */
    public List< ? extends WakeUpLineChannel> getWakeUpLineChannels() {
        return wakeUpLineChannels;
    }

    /**
     * checks whether the {@link BusSpec} is available and the channel supports digital bus spec signals
     *
     * @return
     */
    public final boolean isBusSpecAvaiable() {
        // Fails with a NullPointerException when no BusSpec was given to the builder.
        return busSpec.isAvailable() && diChannel.isBusSpecDigitalSupported();
    }

    /**
     * retrieves the list of all {@link BusSpecDefinition}s with type digital from the {@link BusSpec}, empty if the bus spec is not available
     *
     * @return
     */
    public List<BusSpecDefinition> getBuslistConfigEntries() {
        return buslistConfigEntries;
    }

    /**
     * retrieves the list of all {@link BusSpecDefinition}s with type CAN from the {@link BusSpec}, empty if the bus spec is not available
     *
     * @return
     */
    public List<BusSpecDefinition> getPseudoChannelConfigEntries() {
        return pseudoChannelConfigEntries;
    }

    /**
     * retrieves the {@link BusSpec} associated with this DI channel
     *
     * @return
     */
    public BusSpec getBusSpec() {
        return busSpec;
    }

    /**
     * retrieves the validator for sample rate, that is active, iff {@link DigitalInMode} is {@link DigitalInMode#TIMINGMODE}
     *
     * @return
     */
    public SwitchableValidator getSampleIntervalValidator() {
        return sampleIntervalValidator;
    }

    /**
     * retrieves the validator for wake up line channel selection, that is active, iff forward pulse is active
     *
     * @return
     */
    public SwitchableValidator getForwardToWakeUpLineValidator() {
        return forwardToWakeUpLineValidator;
    }

    /**
     * retrieves the validator for wake up line channel forward pulse duration, that is active, iff forward pulse is active
     *
     * @return
     */
    public SwitchableValidator getForwardToWakeUpLineDurationValidator() {
        return forwardToWakeUpLineDurationValidator;
    }

}
