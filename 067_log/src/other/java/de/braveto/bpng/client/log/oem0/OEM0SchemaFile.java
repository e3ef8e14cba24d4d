/*
 * Reads an XSD schema stream and, for each configurable element the schema contains, fills in that
 * element's default, limits, unit or allowed list. Each found element is then filed into one of
 * nine containers: FlexRay channel, FlexRay common, MOST150, MOST150 filter, analog common, analog
 * channel, digital-in common, digital-in channel and digital-out channel. parse is the entry point
 * and must run before any lookup. It empties the containers, stamps a config version on every
 * element object and then fills them. isFeatureActive and getElementByName search one container by
 * case-insensitive name. compare checks that two instances hold equal entries in every container,
 * in both directions.
 */
package de.braveto.bpng.client.log.oem0;

import de.braveto.bpng.client.app.common.OEMSchemaFileBase;
import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.model.DIEdgeType;
import de.braveto.bpng.client.configmanager.api.model.DIMode;
import de.braveto.bpng.client.log.aiChannel.schema.AnalogChannelElement;
import de.braveto.bpng.client.log.aiChannel.schema.DirectionElement;
import de.braveto.bpng.client.log.aiChannel.schema.NumAnalogChannelsElement;
import de.braveto.bpng.client.log.aiCommon.schema.AnalogCommonElement;
import de.braveto.bpng.client.log.aiCommon.schema.SamplingIntervalElement;
import de.braveto.bpng.client.log.diChannel.schema.DigitalInChannelElement;
import de.braveto.bpng.client.log.diChannel.schema.NumDigitalInChannelsElement;
import de.braveto.bpng.client.log.diCommon.schema.DigitalInCommonElement;
import de.braveto.bpng.client.log.diCommon.schema.EdgeTypeElement;
import de.braveto.bpng.client.log.diCommon.schema.ModeElement;
import de.braveto.bpng.client.log.diCommon.schema.ThresholdElement;
import de.braveto.bpng.client.log.doChannel.schema.DigitalOutChannelElement;
import de.braveto.bpng.client.log.doChannel.schema.NumDigitalOutChannelsElement;
import de.braveto.bpng.client.log.ecl.schema.ECLEnableElement;
import de.braveto.bpng.client.log.ecl.schema.ECLNodeClassElement;
import de.braveto.bpng.client.log.flexray.schema.ActiveElement;
import de.braveto.bpng.client.log.flexray.schema.ChannelIDElement;
import de.braveto.bpng.client.log.flexray.schema.ContainerIDElement;
import de.braveto.bpng.client.log.flexray.schema.NameElement;
import de.braveto.bpng.client.log.flexray.schema.NumChannelsElement;
import de.braveto.bpng.client.log.flexray.schema.RecordDynamicFramesElement;
import de.braveto.bpng.client.log.flexray.schema.RecordNullFramesElement;
import de.braveto.bpng.client.log.flexray.schema.RecordStartupFramesElement;
import de.braveto.bpng.client.log.flexray.schema.RecordStaticFramesElement;
import de.braveto.bpng.client.log.flexray.schema.RecordSymbolsElement;
import de.braveto.bpng.client.log.flexray.schema.RecordSyncFramesElement;
import de.braveto.bpng.client.log.flexray.schema.WhiteListFilteringElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.AddressElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.BaudrateElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.ControllerIDElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.DefaultElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.FlexRayCommonElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.KeepAwakeActiveElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.KeepAwakeChannelIDsElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.KeepAwakeElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.NumControllerConfigElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.NumFlexRayControllersElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.ShortNameElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.ValueElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.WakeupActiveElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.WakeupChannelIDsElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.WakeupElement;
import de.braveto.bpng.client.log.most150.schema.ControlChannelActiveElement;
import de.braveto.bpng.client.log.most150.schema.RecordNetworkStatusElement;
import de.braveto.bpng.client.log.most150.schema.SynchronousChannelActiveElement;
import de.braveto.bpng.client.log.most150Filter.schema.MDPChannelActiveElement;
import de.braveto.bpng.client.log.most150Filter.schema.MDPFilterActiveElement;
import de.braveto.bpng.client.log.most150Filter.schema.MDPFilterSourceEntryElement;
import de.braveto.bpng.client.log.most150Filter.schema.MDPFilterTargetEntryElement;
import de.braveto.bpng.client.log.most150Filter.schema.MDPMsgLengthElement;
import de.braveto.bpng.client.log.most150Filter.schema.MDPMsgLengthLimitActiveElement;
import de.braveto.bpng.client.log.most150Filter.schema.MEPChannelActiveElement;
import de.braveto.bpng.client.log.most150Filter.schema.MEPFilterActiveElement;
import de.braveto.bpng.client.log.most150Filter.schema.MEPFilterTargetEntryElement;
import de.braveto.bpng.client.log.most150Filter.schema.MEPMsgLengthElement;
import de.braveto.bpng.client.log.most150Filter.schema.MEPMsgLengthLimitActiveElement;
import de.braveto.bpng.client.log.most150Filter.schema.MOST150FilterActiveElement;
import de.braveto.bpng.client.log.most150Filter.schema.NumMDPFilterEntriesElement;
import de.braveto.bpng.client.log.most150Filter.schema.PacketChannelActiveElement;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

/**
 * Contains all configurable entries represent with XSD  with specific XPATH, to
 * read the XSD entries from the XSD file.
 *
 */
public class OEM0SchemaFile extends OEMSchemaFileBase {

    /**
     * One logger is shared by all instances. parse logs at INFO and FINE, compare logs at SEVERE
     * on the first mismatch, and isFeatureActive logs at INFO each time a name is not found.
     */
    private static final Logger log = Logger.getLogger("config.logoem0.OEM0SchemaFile");

    //FRAY CHANNELS CONTAINER
    private final ArrayList<SchemaElementInterface> flexRayElementContainer = new ArrayList<>();
    //FRAY COMMON CONTAINER
    private final ArrayList<SchemaElementInterface> flexRayCommonElementContainer = new ArrayList<>();
    //MOST150 CHANNELS CONTAINER
    private final ArrayList<SchemaElementInterface> most150ElementContainer = new ArrayList<>();
    //MOST150Filter CHANNELS CONTAINER
    private final ArrayList<SchemaElementInterface> most150FilterElementContainer = new ArrayList<>();

    // AI common container
    private final ArrayList<SchemaElementInterface> aiCommonContainer = new ArrayList<>();

    // AI channel container
    private final ArrayList<SchemaElementInterface> aiChannelContainer = new ArrayList<>();

    // DI common container
    private final ArrayList<SchemaElementInterface> diCommonContainer = new ArrayList<>();

    // DI channel container
    private final ArrayList<SchemaElementInterface> diChannelContainer = new ArrayList<>();

    // DO channel container
    private final ArrayList<SchemaElementInterface> doChannelContainer = new ArrayList<>();

    /**
     * Element ActiveElement Defined in flexray.xsd
     */
    private final ActiveElement activeElement = new ActiveElement();
    /**
     * Element ChannelIDElement Defined in flexray.xsd
     */
    private final ChannelIDElement channelIDElement = new ChannelIDElement();
    /**
     * Element ContainerIDElement Defined in flexray.xsd
     */
    private final ContainerIDElement containerIDFlexRayElement = new ContainerIDElement();
    /**
     * Element NameElement Defined in flexray.xsd
     */
    private final NameElement nameFlexRayElement = new NameElement();
    /**
     * Element NumChannels Defined in flexray.xsd
     */
    private final NumChannelsElement numChannelsElement = new NumChannelsElement();
    /**
     * Element RecordNullFramesElement Defined in flexray.xsd
     */
    private final RecordNullFramesElement recordNullFramesElement = new RecordNullFramesElement();
    /**
     * Element RecordDynamicFramesElement Defined in flexray.xsd
     */
    private final RecordDynamicFramesElement recordDynamicFramesElement = new RecordDynamicFramesElement();
    /**
     * Element RecordStartupFramesElement Defined in flexray.xsd
     */
    private final RecordStartupFramesElement recordStartupFramesElement = new RecordStartupFramesElement();
    /**
     * Element RecordStaticFramesElement Defined in flexray.xsd
     */
    private final RecordStaticFramesElement recordStaticFramesElement = new RecordStaticFramesElement();
    /**
     * Element RecordSymbolsElement Defined in flexray.xsd
     */
    private final RecordSymbolsElement recordSymbolsElement = new RecordSymbolsElement();
    /**
     * Element RecordSyncFramesElement Defined in flexray.xsd
     */
    private final RecordSyncFramesElement recordSyncFramesElement = new RecordSyncFramesElement();
    /**
     * Element WhiteListFilteringElement Defined in flexray.xsd
     */
    private final WhiteListFilteringElement whiteListFilteringElement = new WhiteListFilteringElement();
    /**
     * Element WakeupElement Defined in flexray.xsd
     */
    private final WakeupElement wakeupElement = new WakeupElement();
    /**
     * Element WakeupActiveElement Defined in flexray.xsd
     */
    private final WakeupActiveElement wakeupActiveElement = new WakeupActiveElement();
    /**
     * Element WakeupChannelIDsElement Defined in flexray.xsd
     */
    private final WakeupChannelIDsElement wakeupChannelIdsElement = new WakeupChannelIDsElement();
    /**
     * Element AddressElement Defined in flexray.xsd
     */
    private final AddressElement addressElement = new AddressElement();
    /**
     * Element DefaultElement Defined in flexray.xsd
     */
    private final DefaultElement defaultElement = new DefaultElement();
    /**
     * Element FlexRayCommonElement Defined in flexray.xsd
     */
    private final FlexRayCommonElement flexRayGeneralActiveElement = new FlexRayCommonElement();
    /**
     * Element NameFlexRayGeneralElement Defined in flexray.xsd
     */
    private final de.braveto.bpng.client.log.flexrayGeneral.schema.NameElement nameFlexRayGeneralElement = new de.braveto.bpng.client.log.flexrayGeneral.schema.NameElement();
    /**
     * Element NumControllerConfigElement Defined in flexray.xsd
     */
    private final NumControllerConfigElement numControllerConfigElement = new NumControllerConfigElement();
    /**
     * Element ShortNameElement Defined in flexray.xsd
     */
    private final ShortNameElement shortNameElement = new ShortNameElement();
    /**
     * Element ValueElement Defined in flexray.xsd
     */
    private final ValueElement valueElement = new ValueElement();
    /**
     * Element NumFlexRayControllers Defined in flexray.xsd
     */
    private final NumFlexRayControllersElement numFlexRayControllersElement = new NumFlexRayControllersElement();
    /**
     * Element ControllerID Defined in flexray.xsd
     */
    private final ControllerIDElement controllerIDElement = new ControllerIDElement();

    /**
     * Element FlexRayKeepAwake Defined in flexray.xsd
     */
    private final KeepAwakeElement flexRayKeepAwakeElementElement = new KeepAwakeElement();
    /**
     * Element FlexRayKeepAwakeActive Defined in flexray.xsd
     */
    private final KeepAwakeActiveElement flexRayKeepAwakeActiveElement = new KeepAwakeActiveElement();
    /**
     * Element FlexRayKeepAwakeChannelIDs Defined in flexray.xsd
     */
    private final KeepAwakeChannelIDsElement flexRayKeepAwakeChannelIDsElement = new KeepAwakeChannelIDsElement();
    /**
     * Element BaudRateElement Defined in flexray.xsd
     */
    private final BaudrateElement baudRateElement = new BaudrateElement();

    /**
     * Element ContainerIDElement Defined in most150.xsd
     */
    private final de.braveto.bpng.client.log.most150.schema.ContainerIDElement containerIDMOST150Element = new de.braveto.bpng.client.log.most150.schema.ContainerIDElement();
    /**
     * Element ControlChannelActiveElement Defined in most150.xsd
     */
    private final ControlChannelActiveElement controlChannelActiveElement = new ControlChannelActiveElement();
    /**
     * Element SynchronousChannelActiveElement Defined in most150.xsd
     */
    private final SynchronousChannelActiveElement synchronousChannelActiveElement = new SynchronousChannelActiveElement();
    /**
     * Element RecordNetworkStatusElement Defined in most150.xsd
     */
    private final RecordNetworkStatusElement recordNetworkStatusElement = new RecordNetworkStatusElement();
    /**
     * Element WakeupMOST150Element Defined in most150.xsd
     */
    private final de.braveto.bpng.client.log.most150.schema.WakeupElement wakeupMOST150Element = new de.braveto.bpng.client.log.most150.schema.WakeupElement();
    /**
     * Element WakeupActiveMOST150Element Defined in most150.xsd
     */
    private final de.braveto.bpng.client.log.most150.schema.WakeupActiveElement wakeupActiveMOST150Element = new de.braveto.bpng.client.log.most150.schema.WakeupActiveElement();
    /**
     * Element WakeupChannelIDsMOST150Element Defined in most150.xsd
     */
    private final de.braveto.bpng.client.log.most150.schema.WakeupChannelIDsElement wakeupChannelIdsMOST150Element = new de.braveto.bpng.client.log.most150.schema.WakeupChannelIDsElement();
    /**
     * Element KeepAwakeMOST150Element Defined in most150.xsd
     */
    private final de.braveto.bpng.client.log.most150.schema.KeepAwakeElement keepAwakeMOST150Element = new de.braveto.bpng.client.log.most150.schema.KeepAwakeElement();
    /**
     * Element KeepAwakeActiveMOST150Element Defined in most150.xsd
     */
    private final de.braveto.bpng.client.log.most150.schema.KeepAwakeActiveElement keepAwakeActiveMOST150Element = new de.braveto.bpng.client.log.most150.schema.KeepAwakeActiveElement();
    /**
     * Element KeepAwakeChannelIDsMOST150Element Defined in most150.xsd
     */
    private final de.braveto.bpng.client.log.most150.schema.KeepAwakeChannelIDsElement keepAwakeChannelIdsMOST150Element = new de.braveto.bpng.client.log.most150.schema.KeepAwakeChannelIDsElement();

    /**
     * Element MDPChannelActiveElement Defined in most150.xsd
     */
    private final MDPChannelActiveElement mDPChannelActiveElement = new MDPChannelActiveElement();
    /**
     * Element MDPFilterActiveElement Defined in most150.xsd
     */
    private final MDPFilterActiveElement mDPFilterActiveElement = new MDPFilterActiveElement();
    /**
     * Element MDPFilterSourceEntryElement Defined in most150.xsd
     */
    private final MDPFilterSourceEntryElement mDPFilterSourceEntryElement = new MDPFilterSourceEntryElement();
    /**
     * Element MDPFilterTargetEntryElement Defined in most150.xsd
     */
    private final MDPFilterTargetEntryElement mDPFilterTargetEntryElement = new MDPFilterTargetEntryElement();
    /**
     * Element MDPMsgLengthElement Defined in most150.xsd
     */
    private final MDPMsgLengthElement mDPMsgLengthElement = new MDPMsgLengthElement();
    /**
     * Element MDPMsgLengthLimitActiveElement Defined in most150.xsd
     */
    private final MDPMsgLengthLimitActiveElement mDPMsgLengthLimitActiveElement = new MDPMsgLengthLimitActiveElement();
    /**
     * Element MEPChannelActiveElement Defined in most150.xsd
     */
    private final MEPChannelActiveElement mEPChannelActiveElement = new MEPChannelActiveElement();
    /**
     * Element MEPFilterActiveElement Defined in most150.xsd
     */
    private final MEPFilterActiveElement mEPFilterActiveElement = new MEPFilterActiveElement();
    /**
     * Element MEPFilterTargetEntryElement Defined in most150.xsd
     */
    private final MEPFilterTargetEntryElement mEPFilterTargetEntryElement = new MEPFilterTargetEntryElement();
    /**
     * Element MEPMsgLengthElement Defined in most150.xsd
     */
    private final MEPMsgLengthElement mEPMsgLengthElement = new MEPMsgLengthElement();
    /**
     * Element MEPMsgLengthLimitActiveElement Defined in most150.xsd
     */
    private final MEPMsgLengthLimitActiveElement mEPMsgLengthLimitActiveElement = new MEPMsgLengthLimitActiveElement();
    /**
     * Element MOST150FilterActiveElement Defined in most150.xsd
     */
    private final MOST150FilterActiveElement mOST150FilterActiveElement = new MOST150FilterActiveElement();
    /**
     * Element NumMDPFilterEntriesElement Defined in most150.xsd
     */
    private final NumMDPFilterEntriesElement numMDPFilterEntriesElement = new NumMDPFilterEntriesElement();
    /**
     * Element PacketChannelActiveElement Defined in most150.xsd
     */
    private final PacketChannelActiveElement packetChannelActiveElement = new PacketChannelActiveElement();

    /**
     * Element ECLEnableElement Defined in most150.xsd
     */
    private final ECLEnableElement eclEnableElement = new ECLEnableElement();
    /**
     * Element ECLNodeClassElement Defined in most150.xsd
     */
    private final ECLNodeClassElement eclNodeClassElement = new ECLNodeClassElement();

    // AI common
    /**
     * Element mapped to the analog input common section.
     */
    private final AnalogCommonElement aiAnalogCommonElement = new AnalogCommonElement();
    /**
     * Element mapped to the analog input channel parameter sampling_interval.
     */
    private final SamplingIntervalElement aiSamplingIntervalElement = new SamplingIntervalElement();

    // AI channel
    /**
     * Element mapped to the analog input channel.
     */
    private final AnalogChannelElement aiChannelElement = new AnalogChannelElement();
    /**
     * Element ActiveElement Defined in analogInput.xsd
     */
    private final de.braveto.bpng.client.log.aiChannel.schema.ActiveElement aiActiveElement
        = new de.braveto.bpng.client.log.aiChannel.schema.ActiveElement();
    /**
     * Element ChannelIDElement Defined in analogInput.xsd
     */
    private final de.braveto.bpng.client.log.aiChannel.schema.ChannelIDElement aiChannelIDElement = new de.braveto.bpng.client.log.aiChannel.schema.ChannelIDElement();
    /**
     * Element mapped to the analog input channel parameter <I>Direction</I>.
     */
    private final DirectionElement aiDirectionElement = new DirectionElement();
    /**
     * Element NameElement Defined in analogInput.xsd
     */
    private final de.braveto.bpng.client.log.aiChannel.schema.NameElement aiNameElement
        = new de.braveto.bpng.client.log.aiChannel.schema.NameElement();
    /**
     * Element mapped to the analog input parameter <I>number_of_analog_channels</I>.
     */
    private final NumAnalogChannelsElement aiNumChannelsElement = new NumAnalogChannelsElement();
    /**
     * Element ContainerIDElement Defined in analogInput.xsd
     */
    private final de.braveto.bpng.client.log.aiChannel.schema.ContainerIDElement aiContainerIDElement
        = new de.braveto.bpng.client.log.aiChannel.schema.ContainerIDElement();

    /**
     * Element DigitalInCommonElement Defined in digitalIn.xsd.
     */
    private final DigitalInCommonElement diCommonElement = new DigitalInCommonElement();
    /**
     * Element EdgeTypeElement Defined in digitalIn.xsd.
     */
    private final EdgeTypeElement diEdgeTypeElement = new EdgeTypeElement();
    /**
     * Element ModeElement Defined in digitalIn.xsd.
     */
    private final ModeElement diModeElement = new ModeElement();
    /**
     * Element ThresholdElement Defined in digitalIn.xsd.
     */
    private final ThresholdElement diThresholdElement = new ThresholdElement();
    /**
     * Element SamplingIntervalElement Defined in digitalIn.xsd
     */
    private final de.braveto.bpng.client.log.diCommon.schema.SamplingIntervalElement diSamplingIntervalElement
        = new de.braveto.bpng.client.log.diCommon.schema.SamplingIntervalElement();
    /**
     * Element StartWakeupIn Defined in digitalIn.xsd
     */
    private final de.braveto.bpng.client.log.diCommon.schema.WakeupActiveElement diWakeupActiveElement
        = new de.braveto.bpng.client.log.diCommon.schema.WakeupActiveElement();
    /**
     * Element StartWakeupInChannelIDs Defined in digitalIn.xsd
     */
    private final de.braveto.bpng.client.log.diCommon.schema.WakeupChannelIDsElement diWakeupChannelIDsElement
        = new de.braveto.bpng.client.log.diCommon.schema.WakeupChannelIDsElement();
    /**
     * Element StartWakeupIn Defined in digitalIn.xsd
     */
    private final de.braveto.bpng.client.log.diCommon.schema.WakeupElement diWakeupElement
        = new de.braveto.bpng.client.log.diCommon.schema.WakeupElement();
    /**
     * Element KeepAwakeIn Defined in digitalIn.xsd
     */
    private final de.braveto.bpng.client.log.diCommon.schema.KeepAwakeElement diKeepAwakeElement
        = new de.braveto.bpng.client.log.diCommon.schema.KeepAwakeElement();
    /**
     * Element KeepAwakeInChannelIDs Defined in digitalIn.xsd
     */
    private final de.braveto.bpng.client.log.diCommon.schema.KeepAwakeChannelIDsElement diKeepAwakeChannelIDsElement
        = new de.braveto.bpng.client.log.diCommon.schema.KeepAwakeChannelIDsElement();
    /**
     * Element KeepAwakeInActive Defined in digitalIn.xsd
     */
    private final de.braveto.bpng.client.log.diCommon.schema.KeepAwakeActiveElement diKeepAwakeActiveElement
        = new de.braveto.bpng.client.log.diCommon.schema.KeepAwakeActiveElement();

    /**
     * Element DigitalInChannelElement Defined in digitalIn.xsd.
     */
    private final DigitalInChannelElement diChannelElement = new DigitalInChannelElement();
    /**
     * Element ActiveElement Defined in digitalIn.xsd
     */
    private final de.braveto.bpng.client.log.diChannel.schema.ActiveElement diActiveElement
        = new de.braveto.bpng.client.log.diChannel.schema.ActiveElement();
    /**
     * Element ChannelIDElement Defined in digitalIn.xsd
     */
    private final de.braveto.bpng.client.log.diChannel.schema.ChannelIDElement diChannelIDElement
        = new de.braveto.bpng.client.log.diChannel.schema.ChannelIDElement();
    /**
     * Element NameElement Defined in digitalIn.xsd
     */
    private final de.braveto.bpng.client.log.diChannel.schema.NameElement diNameElement
        = new de.braveto.bpng.client.log.diChannel.schema.NameElement();
    /**
     * Element mapped to the digital input parameter <I>number_of_digital_channels</I>.
     */
    private final NumDigitalInChannelsElement diNumChannelsElement = new NumDigitalInChannelsElement();
    /**
     * Element ContainerIDElement Defined in digitalIn.xsd
     */
    private final de.braveto.bpng.client.log.diChannel.schema.ContainerIDElement diContainerIDElement
        = new de.braveto.bpng.client.log.diChannel.schema.ContainerIDElement();

    /**
     * Element DigitalOutChannelElement Defined in digitalOut.xsd.
     */
    private final DigitalOutChannelElement doChannelElement = new DigitalOutChannelElement();
    /**
     * Element ActiveElement Defined in digitalOut.xsd.
     */
    private final de.braveto.bpng.client.log.doChannel.schema.ActiveElement doActiveElement
        = new de.braveto.bpng.client.log.doChannel.schema.ActiveElement();
    /**
     * Element InitialValueElement Defined in digitalOut.xsd.
     */
    private final DOInitialValueElement doInitialValueElement
        = new DOInitialValueElement();
    /**
     * Element ChannelIDElement Defined in digitalOut.xsd.
     */
    private final de.braveto.bpng.client.log.doChannel.schema.ChannelIDElement doChannelIDElement
        = new de.braveto.bpng.client.log.doChannel.schema.ChannelIDElement();
    /**
     * Element NameElement Defined in digitalOut.xsd.
     */
    private final de.braveto.bpng.client.log.doChannel.schema.NameElement doNameElement
        = new de.braveto.bpng.client.log.doChannel.schema.NameElement();
    /**
     * Element NumChannelsElement Defined in digitalOut.xsd.
     */
    private final NumDigitalOutChannelsElement doNumChannelsElement
        = new NumDigitalOutChannelsElement();
    /**
     * Element ContainerIDElement Defined in digitalOut.xsd.
     */
    private final de.braveto.bpng.client.log.doChannel.schema.ContainerIDElement doContainerIDElement
        = new de.braveto.bpng.client.log.doChannel.schema.ContainerIDElement();

    /**
     * remove all entries from the containers
     */
    public void reset() {
        // Only the nine containers are emptied. The element objects keep the versions, defaults,
        // ranges and lists set by the last parse, and xsdConfigVersion is left as it was. After
        // reset, isFeatureActive returns false and getElementByName returns null for every name
        // until parse runs again.
        flexRayElementContainer.clear();
        flexRayCommonElementContainer.clear();
        most150ElementContainer.clear();
        most150FilterElementContainer.clear();
        aiCommonContainer.clear();
        aiChannelContainer.clear();
        diChannelContainer.clear();
        diCommonContainer.clear();
        doChannelContainer.clear();
    }

    /**
     * OEM0SchemaFile Class constructor
     */
    public OEM0SchemaFile() {
    }

    /**
     * put config version in all elements
     *
     * @param configVersion the config version to be set
     */
    private void setElementsConfigVersion(String configVersion) {
        // A version that CommonFunctions.isConfigVersionSupported rejects is swapped for
        // CURRENT_CONFIG_VERSION before any element sees it. For example, an unsupported string
        // passed in leaves every element carrying CURRENT_CONFIG_VERSION, while an accepted string
        // is used unchanged.
        String confVersion = CommonFunctions.isConfigVersionSupported(configVersion) ? configVersion
            : CommonFunctions.CURRENT_CONFIG_VERSION;
        // Each element field of the class receives the same version here, including elements that
        // parse later finds absent and never adds to a container. A new element field needs a line
        // in this method as well as a block in parse, or it keeps whatever version it had before.
        activeElement.setXSDVersion(confVersion);
        channelIDElement.setXSDVersion(confVersion);
        containerIDFlexRayElement.setXSDVersion(confVersion);
        nameFlexRayElement.setXSDVersion(confVersion);
        numChannelsElement.setXSDVersion(confVersion);
        recordNullFramesElement.setXSDVersion(confVersion);
        recordDynamicFramesElement.setXSDVersion(confVersion);
        recordStartupFramesElement.setXSDVersion(confVersion);
        recordStaticFramesElement.setXSDVersion(confVersion);
        recordSymbolsElement.setXSDVersion(confVersion);
        recordSyncFramesElement.setXSDVersion(confVersion);
        whiteListFilteringElement.setXSDVersion(confVersion);
        wakeupElement.setXSDVersion(confVersion);
        wakeupActiveElement.setXSDVersion(confVersion);
        wakeupChannelIdsElement.setXSDVersion(confVersion);
        addressElement.setXSDVersion(confVersion);
        defaultElement.setXSDVersion(confVersion);
        flexRayGeneralActiveElement.setXSDVersion(confVersion);
        nameFlexRayGeneralElement.setXSDVersion(confVersion);
        numControllerConfigElement.setXSDVersion(confVersion);
        shortNameElement.setXSDVersion(confVersion);
        valueElement.setXSDVersion(confVersion);
        numFlexRayControllersElement.setXSDVersion(confVersion);
        controllerIDElement.setXSDVersion(confVersion);
        flexRayKeepAwakeElementElement.setXSDVersion(confVersion);
        flexRayKeepAwakeActiveElement.setXSDVersion(confVersion);
        flexRayKeepAwakeChannelIDsElement.setXSDVersion(confVersion);
        baudRateElement.setXSDVersion(confVersion);
        // The MOST150 channel elements are stamped next, together with the two ECL elements that
        // parse files into the same MOST150 container.
        containerIDMOST150Element.setXSDVersion(confVersion);
        controlChannelActiveElement.setXSDVersion(confVersion);
        synchronousChannelActiveElement.setXSDVersion(confVersion);
        recordNetworkStatusElement.setXSDVersion(confVersion);
        eclEnableElement.setXSDVersion(confVersion);
        eclNodeClassElement.setXSDVersion(confVersion);
        wakeupMOST150Element.setXSDVersion(confVersion);
        wakeupActiveMOST150Element.setXSDVersion(confVersion);
        wakeupChannelIdsMOST150Element.setXSDVersion(confVersion);
        keepAwakeActiveMOST150Element.setXSDVersion(confVersion);
        keepAwakeChannelIdsMOST150Element.setXSDVersion(confVersion);
        keepAwakeMOST150Element.setXSDVersion(confVersion);
        // The fourteen MOST150 filter elements follow, in the same order as their fields are
        // declared.
        mDPChannelActiveElement.setXSDVersion(confVersion);
        mDPFilterActiveElement.setXSDVersion(confVersion);
        mDPFilterSourceEntryElement.setXSDVersion(confVersion);
        mDPFilterTargetEntryElement.setXSDVersion(confVersion);
        mDPMsgLengthElement.setXSDVersion(confVersion);
        mDPMsgLengthLimitActiveElement.setXSDVersion(confVersion);
        mEPChannelActiveElement.setXSDVersion(confVersion);
        mEPFilterActiveElement.setXSDVersion(confVersion);
        mEPFilterTargetEntryElement.setXSDVersion(confVersion);
        mEPMsgLengthElement.setXSDVersion(confVersion);
        mEPMsgLengthLimitActiveElement.setXSDVersion(confVersion);
        mOST150FilterActiveElement.setXSDVersion(confVersion);
        numMDPFilterEntriesElement.setXSDVersion(confVersion);
        packetChannelActiveElement.setXSDVersion(confVersion);

        // AI xml config elements
        aiAnalogCommonElement.setXSDVersion(confVersion);
        // The analog sampling interval shares its class name with the digital-in sampling interval
        // but is a separate object from another package. It therefore needs its own version line.
        aiSamplingIntervalElement.setXSDVersion(confVersion);
        aiChannelElement.setXSDVersion(confVersion);
        aiActiveElement.setXSDVersion(confVersion);
        aiChannelIDElement.setXSDVersion(confVersion);
        aiDirectionElement.setXSDVersion(confVersion);
        aiNameElement.setXSDVersion(confVersion);
        aiNumChannelsElement.setXSDVersion(confVersion);
        aiContainerIDElement.setXSDVersion(confVersion);

        // DI xml config elements
        diCommonElement.setXSDVersion(confVersion);
        // The digital-in common elements include the wakeup and keep-awake elements from the
        // digital-in package. Those are distinct from the FlexRay and MOST150 elements of the same
        // names.
        diEdgeTypeElement.setXSDVersion(confVersion);
        diModeElement.setXSDVersion(confVersion);
        diSamplingIntervalElement.setXSDVersion(confVersion);
        diThresholdElement.setXSDVersion(confVersion);
        diWakeupActiveElement.setXSDVersion(confVersion);
        diWakeupChannelIDsElement.setXSDVersion(confVersion);
        diWakeupElement.setXSDVersion(confVersion);
        diKeepAwakeElement.setXSDVersion(confVersion);
        diKeepAwakeChannelIDsElement.setXSDVersion(confVersion);
        diKeepAwakeActiveElement.setXSDVersion(confVersion);
        // From here the digital-in channel elements are stamped; parse puts these into the DI
        // channel container rather than the DI common one.
        diChannelElement.setXSDVersion(confVersion);
        diActiveElement.setXSDVersion(confVersion);
        diChannelIDElement.setXSDVersion(confVersion);
        diNameElement.setXSDVersion(confVersion);
        diNumChannelsElement.setXSDVersion(confVersion);
        diContainerIDElement.setXSDVersion(confVersion);

        // DO channel elements
        doChannelElement.setXSDVersion(confVersion);
        // The digital-out elements close the list. The initial value element is the only one whose
        // type is not imported from a schema package in this file.
        doActiveElement.setXSDVersion(confVersion);
        doChannelIDElement.setXSDVersion(confVersion);
        doNameElement.setXSDVersion(confVersion);
        doInitialValueElement.setXSDVersion(confVersion);
        doNumChannelsElement.setXSDVersion(confVersion);
        doContainerIDElement.setXSDVersion(confVersion);
    }

    /**
     * parse Xml config XSD File
     *
     * @param schemaFile    the schema file input stream
     * @param configVersion the schema config version to be set
     * @param schemaName    XSD file name
     * @param globalSchemas global schemas used to read shared values
     * @throws IOException if the schema file cannot be loaded; all containers are cleared then
     */
    public void parse(InputStream schemaFile, String configVersion, String schemaName, List<Document> globalSchemas) throws IOException {
        // The whole run sits inside one try block, so an IOException raised by any step, the
        // schema load included, reaches the catch below, which empties all containers again. Only
        // IOException is caught. Other exceptions pass through with the containers holding
        // whatever had been added up to that point.
        try {
            // Every block below adds the same field objects again. Clearing first keeps a second
            // parse on one instance from piling up duplicate references, which would otherwise
            // survive into the lookups and the comparison.
            flexRayElementContainer.clear();
            flexRayCommonElementContainer.clear();
            most150ElementContainer.clear();
            most150FilterElementContainer.clear();
            aiCommonContainer.clear();
            aiChannelContainer.clear();
            diCommonContainer.clear();
            diChannelContainer.clear();
            doChannelContainer.clear();
            // Versions are stamped before the schema is loaded and before any element's XPath
            // getters are queried. Every element therefore carries this run's version while it is
            // being filled.
            setElementsConfigVersion(configVersion);
            // xsdConfigVersion stores the caller's string exactly as given. The fallback to
            // CURRENT_CONFIG_VERSION applied to the elements is not applied here, so the two can
            // differ when the version is unsupported.
            xsdConfigVersion = configVersion;
            log.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);
            // All isElementExistInSchema and get...Value calls below read from what this call
            // loads. globalSchemas is handed over only here, while the getIntegerFromGlobals and
            // getListFromGlobals calls further down take no schema argument.
            loadSchemaFile(schemaFile, schemaName, globalSchemas);

            // The schema name is logged at FINE only after loading. A failed load therefore
            // produces the NOK line from the catch and no path line.
            log.log(Level.FINE, "Schema path: {0}", schemaName);
            //FLEXRAY DATA CHANNELS ELEMENTS
            if (isElementExistInSchema(activeElement.getXPathToCheckElement())) {
                // Every block follows the same pattern. The check XPath decides whether the
                // element exists, the needed values are read and set on the shared field object,
                // and only then is the object added. An element missing from the schema is left
                // out of its container and its old values are not touched.
                boolean defVal = getBooleanValue(activeElement.getXPathToReadDefaultValue());
                // The boolean read through the default-value XPath becomes the element's default.
                // The record and filtering flags below are filled the same way.
                activeElement.setDefaultValue(defVal);
                flexRayElementContainer.add(activeElement);
            }
            if (isElementExistInSchema(channelIDElement.getXPathToCheckElement())) {
                // The FlexRay channel ID only has to be present. Nothing is read for it, unlike
                // the analog, digital-in and digital-out channel IDs, which get a start value or a
                // list.
                flexRayElementContainer.add(channelIDElement);
            }
            if (isElementExistInSchema(containerIDFlexRayElement.getXPathToCheckElement())) {
                // Container IDs are read as long, here and in the MOST150, analog, digital-in and
                // digital-out areas. Counts and IDs elsewhere are read as int.
                long defVal = getLongValue(containerIDFlexRayElement.getXPathToReadDefaultValue());
                containerIDFlexRayElement.setDefaultValue(defVal);
                flexRayElementContainer.add(containerIDFlexRayElement);
            }
            if (isElementExistInSchema(nameFlexRayElement.getXPathToCheckElement())) {
                // Names keep the schema default as a string. Example: a schema default of "FR1"
                // becomes the element's default name unchanged.
                String defVal = getStringValue(nameFlexRayElement.getXPathToReadDefaultValue());
                nameFlexRayElement.setDefaultValue(defVal);
                flexRayElementContainer.add(nameFlexRayElement);
            }
            if (isElementExistInSchema(numChannelsElement.getXPathToCheckElement())) {
                // For this count element, the value read through the default-value XPath is stored
                // as a maximum number of occurrences, not as a default. Example: a schema value of
                // 2 gives setMaxOccur(2).
                int defVal = getIntegerValue(numChannelsElement.getXPathToReadDefaultValue());
                numChannelsElement.setMaxOccur(defVal);
                flexRayElementContainer.add(numChannelsElement);
            }
            if (isElementExistInSchema(recordNullFramesElement.getXPathToCheckElement())) {
                // The five record flags for null, dynamic, startup, static and sync frames, plus
                // the symbols flag, are separate elements. Each is added to the FlexRay channel
                // container only if its own check XPath matches.
                boolean defVal = getBooleanValue(recordNullFramesElement.getXPathToReadDefaultValue());
                recordNullFramesElement.setDefaultValue(defVal);
                flexRayElementContainer.add(recordNullFramesElement);
            }
            if (isElementExistInSchema(recordDynamicFramesElement.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(recordDynamicFramesElement.getXPathToReadDefaultValue());
                recordDynamicFramesElement.setDefaultValue(defVal);
                flexRayElementContainer.add(recordDynamicFramesElement);
            }
            if (isElementExistInSchema(recordStartupFramesElement.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(recordStartupFramesElement.getXPathToReadDefaultValue());
                recordStartupFramesElement.setDefaultValue(defVal);
                flexRayElementContainer.add(recordStartupFramesElement);
            }
            if (isElementExistInSchema(recordStaticFramesElement.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(recordStaticFramesElement.getXPathToReadDefaultValue());
                recordStaticFramesElement.setDefaultValue(defVal);
                flexRayElementContainer.add(recordStaticFramesElement);
            }
            if (isElementExistInSchema(recordSymbolsElement.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(recordSymbolsElement.getXPathToReadDefaultValue());
                recordSymbolsElement.setDefaultValue(defVal);
                flexRayElementContainer.add(recordSymbolsElement);
            }
            if (isElementExistInSchema(recordSyncFramesElement.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(recordSyncFramesElement.getXPathToReadDefaultValue());
                recordSyncFramesElement.setDefaultValue(defVal);
                flexRayElementContainer.add(recordSyncFramesElement);
            }
            if (isElementExistInSchema(whiteListFilteringElement.getXPathToCheckElement())) {
                // White-list filtering is the last FlexRay channel element. Every FlexRay element
                // after this goes into the FlexRay common container instead.
                boolean defVal = getBooleanValue(whiteListFilteringElement.getXPathToReadDefaultValue());
                whiteListFilteringElement.setDefaultValue(defVal);
                flexRayElementContainer.add(whiteListFilteringElement);
            }

            //FLEXRAY COMMON ELEMENTS
            if (isElementExistInSchema(wakeupElement.getXPathToCheckElement())) {
                // The wakeup element, like the keep-awake element, gets a maximum occurrence count
                // from the default-value XPath rather than a default value.
                int maxOccur = getIntegerValue(wakeupElement.getXPathToReadDefaultValue());
                wakeupElement.setMaxOccur(maxOccur);
                flexRayCommonElementContainer.add(wakeupElement);
            }
            if (isElementExistInSchema(wakeupActiveElement.getXPathToCheckElement())) {
                // The wakeup-active flag is kept apart from the wakeup element itself. The schema
                // can contain one without the other, and each is added on its own check.
                boolean defVal = getBooleanValue(wakeupActiveElement.getXPathToReadDefaultValue());
                wakeupActiveElement.setDefaultValue(defVal);
                flexRayCommonElementContainer.add(wakeupActiveElement);
            }
            if (isElementExistInSchema(wakeupChannelIdsElement.getXPathToCheckElement())) {
                // The allowed wakeup channel IDs are set as the string list that getArrayList
                // returns, with no conversion. The digital-in and digital-out channel ID blocks
                // below convert theirs to integers.
                wakeupChannelIdsElement.setChanndelIdsList(
                    getArrayList(wakeupChannelIdsElement.
                    getXPathToReadChannelIdsList()));
                flexRayCommonElementContainer.add(wakeupChannelIdsElement);
            }
            if (isElementExistInSchema(flexRayKeepAwakeElementElement.getXPathToCheckElement())) {
                // The keep-awake count is read and stored as a maximum occurrence, mirroring the
                // wakeup element above.
                int maxOccur = getIntegerValue(
                    flexRayKeepAwakeElementElement.getXPathToReadDefaultValue());
                flexRayKeepAwakeElementElement.setMaxOccur(maxOccur);
                flexRayCommonElementContainer.add(flexRayKeepAwakeElementElement);
            }
            if (isElementExistInSchema(flexRayKeepAwakeActiveElement.getXPathToCheckElement())) {
                // The keep-awake active default is a boolean like the wakeup-active one. The
                // keep-awake channel IDs that follow are again kept as strings.
                boolean defVal = getBooleanValue(
                    flexRayKeepAwakeActiveElement.getXPathToReadDefaultValue());
                flexRayKeepAwakeActiveElement.setDefaultValue(defVal);
                flexRayCommonElementContainer.add(flexRayKeepAwakeActiveElement);
            }
            if (isElementExistInSchema(flexRayKeepAwakeChannelIDsElement.getXPathToCheckElement())) {
                flexRayKeepAwakeChannelIDsElement.
                    setChanndelIdsList(getArrayList(flexRayKeepAwakeChannelIDsElement.
                    getXPathToReadChannelIdsList()));
                flexRayCommonElementContainer.add(flexRayKeepAwakeChannelIDsElement);
            }
            if (isElementExistInSchema(addressElement.getXPathToCheckElement())) {
                // Address, default, short name and value defaults are all kept as strings. No
                // numeric parsing happens for them here.
                String defVal = getStringValue(addressElement.getXPathToReadDefaultValue());
                addressElement.setDefaultValue(defVal);
                flexRayCommonElementContainer.add(addressElement);
            }
            if (isElementExistInSchema(defaultElement.getXPathToCheckElement())) {
                String defVal = getStringValue(defaultElement.getXPathToReadDefaultValue());
                defaultElement.setDefaultValue(defVal);
                flexRayCommonElementContainer.add(defaultElement);
            }
            if (isElementExistInSchema(flexRayGeneralActiveElement.getXPathToCheckElement())) {
                // This element has the type FlexRayCommonElement, even though its field name
                // speaks of an active flag. It receives a boolean default through setDefaultValue.
                boolean defVal = getBooleanValue(flexRayGeneralActiveElement.getXPathToReadDefaultValue());
                flexRayGeneralActiveElement.setDefaultValue(defVal);
                flexRayCommonElementContainer.add(flexRayGeneralActiveElement);
            }
            if (isElementExistInSchema(nameFlexRayGeneralElement.getXPathToCheckElement())) {
                // This name element comes from the FlexRay general package and is a different
                // class from the FlexRay channel name element filled earlier. Its default ends up
                // in the common container.
                String defVal = getStringValue(nameFlexRayGeneralElement.getXPathToReadDefaultValue());
                nameFlexRayGeneralElement.setDefaultValue(defVal);
                flexRayCommonElementContainer.add(nameFlexRayGeneralElement);
            }
            if (isElementExistInSchema(numControllerConfigElement.getXPathToCheckElement())) {
                // The number of controller configurations is another maximum occurrence taken from
                // the default-value XPath.
                int defVal = getIntegerValue(numControllerConfigElement.getXPathToReadDefaultValue());
                numControllerConfigElement.setMaxOccur(defVal);
                flexRayCommonElementContainer.add(numControllerConfigElement);
            }
            if (isElementExistInSchema(shortNameElement.getXPathToCheckElement())) {
                String defVal = getStringValue(shortNameElement.getXPathToReadDefaultValue());
                shortNameElement.setDefaultValue(defVal);
                flexRayCommonElementContainer.add(shortNameElement);
            }
            if (isElementExistInSchema(valueElement.getXPathToCheckElement())) {
                String defVal = getStringValue(valueElement.getXPathToReadDefaultValue());
                valueElement.setDefaultValue(defVal);
                flexRayCommonElementContainer.add(valueElement);
            }
            if (isElementExistInSchema(numFlexRayControllersElement.getXPathToCheckElement())) {
                // The number of FlexRay controllers is stored as a maximum occurrence. Example: a
                // schema value of 4 gives setMaxOccur(4).
                int defVal = getIntegerValue(numFlexRayControllersElement.getXPathToReadDefaultValue());
                numFlexRayControllersElement.setMaxOccur(defVal);
                flexRayCommonElementContainer.add(numFlexRayControllersElement);
            }
            if (isElementExistInSchema(controllerIDElement.getXPathToCheckElement())) {
                // The controller ID element also takes its integer through setMaxOccur rather than
                // setDefaultValue, the same as the count elements.
                int defVal = getIntegerValue(controllerIDElement.getXPathToReadDefaultValue());
                controllerIDElement.setMaxOccur(defVal);
                flexRayCommonElementContainer.add(controllerIDElement);
            }
            if (isElementExistInSchema(baudRateElement.getXPathToCheckElement())) {
                // Baud rate is the only FlexRay element with three reads: an integer default, a
                // unit string and the list of allowed rates. The unit is set first, then the
                // default, then the list read from its own XPath.
                int defVal = getIntegerValue(baudRateElement.getXPathToReadDefaultValue());
                String unit = getStringValue(baudRateElement.getXPathToReadUnit());
                baudRateElement.setUnit(unit);
                baudRateElement.setDefaultValue(defVal);
                baudRateElement.setBaudrateList(getArrayList(baudRateElement.getXPathToGetBaudrateList()));
                flexRayCommonElementContainer.add(baudRateElement);
            }

            // AI common elements
            if (isElementExistInSchema(aiAnalogCommonElement.getXPathToCheckElement())) {
                // The analog common element is added without reading any value. Its presence alone
                // is what isFeatureActive and getElementByName can report for the AI_COMMON type.
                aiCommonContainer.add(aiAnalogCommonElement);
            }
            if (isElementExistInSchema(aiSamplingIntervalElement.getXPathToCheckElement())) {
                // The analog sampling interval gets a range from its range XPath and an integer
                // default. The unit is taken from a different getter than the one the digital-in
                // sampling interval uses.
                int defVal = getIntegerValue(aiSamplingIntervalElement.getXPathToReadDefaultValue());
                aiSamplingIntervalElement.setRange(getRangeValue(aiSamplingIntervalElement.getXPathToGetRange()));
                aiSamplingIntervalElement.setDefaultValue(defVal);
                String unit = getStringValue(aiSamplingIntervalElement.getXPathToGetUnit());
                // An empty unit string from the schema is replaced by "ms". Example: a schema with
                // no unit text leaves the element with unit "ms". The digital-in sampling interval
                // below stores its unit as read, with no such fallback.
                if (unit.isEmpty()) {
                    // fall back to ms when the schema has no unit
                    unit = "ms";
                }
                aiSamplingIntervalElement.setUnit(unit);
                aiCommonContainer.add(aiSamplingIntervalElement);
            }

            // AI channel elements
            if (isElementExistInSchema(aiChannelElement.getXPathToCheckElement())) {
                // The analog channel element is a presence marker for the AI_CHANNEL container and
                // has no values of its own.
                aiChannelContainer.add(aiChannelElement);
            }
            if (isElementExistInSchema(aiActiveElement.getXPathToCheckElement())) {
                // The analog channel active flag is filled the same way as the FlexRay active
                // flag, but on a separate object from the analog package.
                boolean defVal = getBooleanValue(aiActiveElement.getXPathToReadDefaultValue());
                aiActiveElement.setDefaultValue(defVal);
                aiChannelContainer.add(aiActiveElement);
            }
            if (isElementExistInSchema(aiChannelIDElement.getXPathToCheckElement())) {
                // Analog channel IDs get one starting value instead of a list of allowed IDs.
                // Example: an XPath value of 1 gives setStartingValueOfChannelId(1).
                int channelID = getIntegerValue(aiChannelIDElement.getXPathToReadStartingValueOfChannelId());
                aiChannelIDElement.setStartingValueOfChannelId(channelID);
                aiChannelContainer.add(aiChannelIDElement);
            }
            if (isElementExistInSchema(aiNameElement.getXPathToCheckElement())) {
                String defVal = getStringValue(aiNameElement.getXPathToReadDefaultValue());
                aiNameElement.setDefaultValue(defVal);
                aiChannelContainer.add(aiNameElement);
            }
            if (isElementExistInSchema(aiDirectionElement.getXPathToCheckElement())) {
                // The direction default is stored as the raw string from the schema, with no
                // mapping to an enum. The digital-in edge type and mode, by contrast, are mapped
                // through DIEdgeType and DIMode.
                String defVal = getStringValue(aiDirectionElement.getXPathToReadDefaultValue());
                aiDirectionElement.setDefaultValue(defVal);
                aiChannelContainer.add(aiDirectionElement);
            }
            if (isElementExistInSchema(aiNumChannelsElement.getXPathToCheckElement())) {
                // The number of analog channels is stored as a maximum occurrence. With a schema
                // value of 8, up to 8 channel entries would be allowed by that element.
                int defVal = getIntegerValue(aiNumChannelsElement.getXPathToReadDefaultValue());
                aiNumChannelsElement.setMaxOccur(defVal);
                aiChannelContainer.add(aiNumChannelsElement);
            }
            if (isElementExistInSchema(aiContainerIDElement.getXPathToCheckElement())) {
                // The analog container ID is read as long like the other container IDs. This block
                // is the last entry of the AI channel container.
                long defVal = getLongValue(aiContainerIDElement.getXPathToReadDefaultValue());
                aiContainerIDElement.setDefaultValue(defVal);
                aiChannelContainer.add(aiContainerIDElement);
            }

            //MOST150 DATA CHANNELS ELEMENTS
            if (isElementExistInSchema(containerIDMOST150Element.getXPathToCheckElement())) {
                // The MOST150 channel area starts with its own container ID class from the MOST150
                // package. It is filled exactly like the FlexRay one but is a separate object.
                long defVal = getLongValue(containerIDMOST150Element.getXPathToReadDefaultValue());
                containerIDMOST150Element.setDefaultValue(defVal);
                most150ElementContainer.add(containerIDMOST150Element);
            }
            if (isElementExistInSchema(controlChannelActiveElement.getXPathToCheckElement())) {
                // The control and synchronous channel active flags, and the network status
                // recording flag, each get a boolean default before being added.
                boolean defVal = getBooleanValue(controlChannelActiveElement.getXPathToReadDefaultValue());
                controlChannelActiveElement.setDefaultValue(defVal);
                most150ElementContainer.add(controlChannelActiveElement);
            }
            if (isElementExistInSchema(synchronousChannelActiveElement.getXPathToCheckElement())) {
                boolean defValue = getBooleanValue(synchronousChannelActiveElement.getXPathToReadDefaultValue());
                synchronousChannelActiveElement.setDefaultValue(defValue);
                most150ElementContainer.add(synchronousChannelActiveElement);
            }
            if (isElementExistInSchema(recordNetworkStatusElement.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(recordNetworkStatusElement.getXPathToReadDefaultValue());
                recordNetworkStatusElement.setDefaultValue(defVal);
                most150ElementContainer.add(recordNetworkStatusElement);
            }
            // The two ECL elements are added to the MOST150 container, not to a container of their
            // own. A lookup for them must therefore use MOST150_CHANNEL.
            if (isElementExistInSchema(eclEnableElement.getXPathToCheckElement())) {
                boolean defValue = getBooleanValue(eclEnableElement.getXPathToReadDefaultValue());
                eclEnableElement.setDefaultValue(defValue);
                most150ElementContainer.add(eclEnableElement);
            }
            if (isElementExistInSchema(eclNodeClassElement.getXPathToCheckElement())) {
                // The node class default is set before its range, both taken from the schema. Both
                // are replaced on each parse in which the element is found.
                int defValue = getIntegerValue(eclNodeClassElement.getXPathToReadDefaultValue());
                eclNodeClassElement.setDefaultValue(defValue);
                eclNodeClassElement.setRange(getRangeValue(eclNodeClassElement.getXPathToGetRange()));
                most150ElementContainer.add(eclNodeClassElement);
            }
            if (isElementExistInSchema(wakeupMOST150Element.getXPathToCheckElement())) {
                // The MOST150 wakeup count is stored as a maximum occurrence, like the FlexRay and
                // digital-in wakeup elements.
                int maxOccur = getIntegerValue(wakeupMOST150Element.getXPathToReadDefaultValue());
                wakeupMOST150Element.setMaxOccur(maxOccur);
                most150ElementContainer.add(wakeupMOST150Element);
            }
            if (isElementExistInSchema(wakeupActiveMOST150Element.getXPathToCheckElement())) {
                // MOST150 wakeup-active is a boolean default on the MOST150-package object,
                // independent of the FlexRay wakeup-active flag.
                boolean defVal = getBooleanValue(wakeupActiveMOST150Element.getXPathToReadDefaultValue());
                wakeupActiveMOST150Element.setDefaultValue(defVal);
                most150ElementContainer.add(wakeupActiveMOST150Element);
            }
            if (isElementExistInSchema(wakeupChannelIdsMOST150Element.getXPathToCheckElement())) {
                // MOST150 wakeup channel IDs are stored as the string list from the schema without
                // conversion.
                wakeupChannelIdsMOST150Element.setChanndelIdsList(
                    getArrayList(wakeupChannelIdsMOST150Element.
                    getXPathToReadChannelIdsList()));
                most150ElementContainer.add(wakeupChannelIdsMOST150Element);
            }
            if (isElementExistInSchema(keepAwakeMOST150Element.getXPathToCheckElement())) {
                // MOST150 keep-awake takes its maximum occurrence count the same way as its wakeup
                // counterpart.
                int maxOccur = getIntegerValue(keepAwakeMOST150Element.getXPathToReadDefaultValue());
                keepAwakeMOST150Element.setMaxOccur(maxOccur);
                most150ElementContainer.add(keepAwakeMOST150Element);
            }
            if (isElementExistInSchema(keepAwakeActiveMOST150Element.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(keepAwakeActiveMOST150Element.getXPathToReadDefaultValue());
                keepAwakeActiveMOST150Element.setDefaultValue(defVal);
                most150ElementContainer.add(keepAwakeActiveMOST150Element);
            }
            if (isElementExistInSchema(keepAwakeChannelIdsMOST150Element.getXPathToCheckElement())) {
                // The keep-awake channel IDs close the MOST150 container. From here on, elements
                // go into the MOST150 filter container.
                keepAwakeChannelIdsMOST150Element.setChanndelIdsList(
                    getArrayList(keepAwakeChannelIdsMOST150Element.
                    getXPathToReadChannelIdsList()));
                most150ElementContainer.add(keepAwakeChannelIdsMOST150Element);
            }

            //MOST150Filter DATA CHANNELS ELEMENTS
            if (isElementExistInSchema(mDPChannelActiveElement.getXPathToCheckElement())) {
                // The filter area is mostly boolean flags. The source and target entry flags of
                // the MDP filter are booleans, while the MEP target entry further down is a
                // maximum occurrence count.
                boolean defVal = getBooleanValue(mDPChannelActiveElement.getXPathToReadDefaultValue());
                mDPChannelActiveElement.setDefaultValue(defVal);
                most150FilterElementContainer.add(mDPChannelActiveElement);
            }
            if (isElementExistInSchema(mDPFilterActiveElement.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(mDPFilterActiveElement.getXPathToReadDefaultValue());
                mDPFilterActiveElement.setDefaultValue(defVal);
                most150FilterElementContainer.add(mDPFilterActiveElement);
            }
            if (isElementExistInSchema(mDPFilterSourceEntryElement.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(mDPFilterSourceEntryElement.getXPathToReadDefaultValue());
                mDPFilterSourceEntryElement.setDefaultValue(defVal);
                most150FilterElementContainer.add(mDPFilterSourceEntryElement);
            }
            if (isElementExistInSchema(mDPFilterTargetEntryElement.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(mDPFilterTargetEntryElement.getXPathToReadDefaultValue());
                mDPFilterTargetEntryElement.setDefaultValue(defVal);
                most150FilterElementContainer.add(mDPFilterTargetEntryElement);
            }
            if (isElementExistInSchema(mDPMsgLengthElement.getXPathToCheckElement())) {
                // The MDP message length gets an integer default and then a range, the same as the
                // MEP message length and the ECL node class.
                int defVal = getIntegerValue(mDPMsgLengthElement.getXPathToReadDefaultValue());
                mDPMsgLengthElement.setDefaultValue(defVal);
                mDPMsgLengthElement.setRange(getRangeValue(mDPMsgLengthElement.getXPathToGetRange()));
                most150FilterElementContainer.add(mDPMsgLengthElement);
            }
            if (isElementExistInSchema(mDPMsgLengthLimitActiveElement.getXPathToCheckElement())) {
                // The MDP length limit flag is a separate element from the length itself. The
                // schema can offer the limit switch without the length value, and each is added on
                // its own check.
                boolean defVal = getBooleanValue(mDPMsgLengthLimitActiveElement.getXPathToReadDefaultValue());
                mDPMsgLengthLimitActiveElement.setDefaultValue(defVal);
                most150FilterElementContainer.add(mDPMsgLengthLimitActiveElement);
            }
            if (isElementExistInSchema(mEPChannelActiveElement.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(mEPChannelActiveElement.getXPathToReadDefaultValue());
                mEPChannelActiveElement.setDefaultValue(defVal);
                most150FilterElementContainer.add(mEPChannelActiveElement);
            }
            if (isElementExistInSchema(mEPFilterActiveElement.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(mEPFilterActiveElement.getXPathToReadDefaultValue());
                mEPFilterActiveElement.setDefaultValue(defVal);
                most150FilterElementContainer.add(mEPFilterActiveElement);
            }
            if (isElementExistInSchema(mEPFilterTargetEntryElement.getXPathToCheckElement())) {
                // Unlike the MDP target entry flag above, the MEP target entry uses the
                // default-value XPath as a maximum occurrence.
                int maxOccurs = getIntegerValue(mEPFilterTargetEntryElement.getXPathToReadDefaultValue());
                mEPFilterTargetEntryElement.setMaxOccur(maxOccurs);
                most150FilterElementContainer.add(mEPFilterTargetEntryElement);
            }
            if (isElementExistInSchema(mEPMsgLengthElement.getXPathToCheckElement())) {
                // The MEP message length is read and limited like the MDP one. Its default is set
                // before its range.
                int defVal = getIntegerValue(mEPMsgLengthElement.getXPathToReadDefaultValue());
                mEPMsgLengthElement.setDefaultValue(defVal);
                mEPMsgLengthElement.setRange(getRangeValue(mEPMsgLengthElement.getXPathToGetRange()));
                most150FilterElementContainer.add(mEPMsgLengthElement);
            }
            if (isElementExistInSchema(mEPMsgLengthLimitActiveElement.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(mEPMsgLengthLimitActiveElement.getXPathToReadDefaultValue());
                mEPMsgLengthLimitActiveElement.setDefaultValue(defVal);
                most150FilterElementContainer.add(mEPMsgLengthLimitActiveElement);
            }
            if (isElementExistInSchema(mOST150FilterActiveElement.getXPathToCheckElement())) {
                // This filter flag gets a boolean default like the per-channel flags above it. It
                // goes into the same MOST150 filter container.
                boolean defVal = getBooleanValue(mOST150FilterActiveElement.getXPathToReadDefaultValue());
                mOST150FilterActiveElement.setDefaultValue(defVal);
                most150FilterElementContainer.add(mOST150FilterActiveElement);
            }
            if (isElementExistInSchema(numMDPFilterEntriesElement.getXPathToCheckElement())) {
                // The number of MDP filter entries is stored as a maximum occurrence. Example: a
                // schema value of 10 gives setMaxOccur(10).
                int defVal = getIntegerValue(numMDPFilterEntriesElement.getXPathToReadDefaultValue());
                numMDPFilterEntriesElement.setMaxOccur(defVal);
                most150FilterElementContainer.add(numMDPFilterEntriesElement);
            }
            if (isElementExistInSchema(packetChannelActiveElement.getXPathToCheckElement())) {
                // The packet channel active flag is the last MOST150 filter element.
                boolean defVal = getBooleanValue(packetChannelActiveElement.getXPathToReadDefaultValue());
                packetChannelActiveElement.setDefaultValue(defVal);
                most150FilterElementContainer.add(packetChannelActiveElement);
            }

            // DI common elements
            if (isElementExistInSchema(diCommonElement.getXPathToCheckElement())) {
                // The digital-in common element is a presence marker for the DI_COMMON container
                // and has no values of its own.
                diCommonContainer.add(diCommonElement);
            }
            if (isElementExistInSchema(diThresholdElement.getXPathToCheckElement())) {
                // The threshold default comes from the loaded schema, while its minimum and
                // maximum come from the global schemas.
                int defVal = getIntegerValue(diThresholdElement.getXPathToReadDefaultValue());
                diThresholdElement.setDefaultValue(defVal);
                // read the min and max values through globalSchemas
                diThresholdElement.setMinValue(getIntegerFromGlobals(diThresholdElement.getxPathToReadMinValue(), 0));
                diThresholdElement.setMaxValue(getIntegerFromGlobals(
                    diThresholdElement.getxPathToReadMaxValue(), 12000));
                diCommonContainer.add(diThresholdElement);
            }
            if (isElementExistInSchema(diEdgeTypeElement.getXPathToCheckElement())) {
                // The default string is mapped through DIEdgeType.fromXmlValue before it is
                // stored. The allowed edge types are not set here but after all blocks, from the
                // global schemas.
                String defVal = getStringValue(diEdgeTypeElement.getXPathToReadDefaultValue());
                diEdgeTypeElement.setDefaultVal(DIEdgeType.fromXmlValue(defVal));
                diCommonContainer.add(diEdgeTypeElement);
            }
            if (isElementExistInSchema(diModeElement.getXPathToCheckElement())) {
                String defVal = getStringValue(diModeElement.getXPathToReadDefaultValue());
                // The mode list read from this schema is set here first. It is replaced near the
                // end of parse whenever isFeatureActive finds a "mode" element in the DI common
                // container.
                List<String> defaultModeList = getArrayList(diModeElement.getXPathToReadModeList());
                diModeElement.setModeList(DIMode.toModeList(defaultModeList));
                // The mode default is mapped with DIMode.fromXmlName, while the edge type above
                // uses fromXmlValue. The two enums are looked up by different keys.
                diModeElement.setDefaultVal(DIMode.fromXmlName(defVal));
                diCommonContainer.add(diModeElement);
            }
            if (isElementExistInSchema(diWakeupActiveElement.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(diWakeupActiveElement.getXPathToReadDefaultValue());
                // The digital-in common elements take their defaults through setDefaultVal, not
                // setDefaultValue as the channel elements do.
                diWakeupActiveElement.setDefaultVal(defVal);
                diCommonContainer.add(diWakeupActiveElement);
            }
            if (isElementExistInSchema(diWakeupChannelIDsElement.getXPathToCheckElement())) {
                // The digital-in wakeup channel IDs are stored as strings. Only the digital-in and
                // digital-out channel ID elements convert to integers.
                diWakeupChannelIDsElement.setChanndelIdsList(
                    getArrayList(diWakeupChannelIDsElement.
                    getXPathToReadChannelIdsList()));
                diCommonContainer.add(diWakeupChannelIDsElement);
            }
            if (isElementExistInSchema(diWakeupElement.getXPathToCheckElement())) {
                // The digital-in wakeup element takes a maximum occurrence count, like the wakeup
                // elements of the other areas.
                int maxOccur = getIntegerValue(diWakeupElement.getXPathToReadDefaultValue());
                diWakeupElement.setMaxOccur(maxOccur);
                diCommonContainer.add(diWakeupElement);
            }
            if (isElementExistInSchema(diKeepAwakeActiveElement.getXPathToCheckElement())) {
                // The keep-awake active flag for digital input gets a boolean through
                // setDefaultVal.
                boolean defVal = getBooleanValue(diKeepAwakeActiveElement.getXPathToReadDefaultValue());
                diKeepAwakeActiveElement.setDefaultVal(defVal);
                diCommonContainer.add(diKeepAwakeActiveElement);
            }
            if (isElementExistInSchema(diKeepAwakeChannelIDsElement.getXPathToCheckElement())) {
                // The keep-awake channel IDs are kept as the string list the schema yields.
                diKeepAwakeChannelIDsElement.setChanndelIdsList(
                    getArrayList(diKeepAwakeChannelIDsElement.
                    getXPathToReadChannelIdsList()));
                diCommonContainer.add(diKeepAwakeChannelIDsElement);
            }
            if (isElementExistInSchema(diKeepAwakeElement.getXPathToCheckElement())) {
                // The digital-in keep-awake count is a maximum occurrence like the wakeup count
                // above.
                int maxOccur = getIntegerValue(diKeepAwakeElement.getXPathToReadDefaultValue());
                diKeepAwakeElement.setMaxOccur(maxOccur);
                diCommonContainer.add(diKeepAwakeElement);
            }
            if (isElementExistInSchema(diSamplingIntervalElement.getXPathToCheckElement())) {
                int defVal = getIntegerValue(diSamplingIntervalElement.getXPathToReadDefaultValue());
                // The unit is stored exactly as read, so an empty schema unit stays empty here.
                // The analog sampling interval would fall back to "ms" instead. The range is set
                // before the default.
                String unit = getStringValue(diSamplingIntervalElement.getXPathToReadUnit());
                diSamplingIntervalElement.setUnit(unit);
                diSamplingIntervalElement.setRange(getRangeValue(diSamplingIntervalElement.getXPathToGetRange()));
                diSamplingIntervalElement.setDefaultVal(defVal);
                diCommonContainer.add(diSamplingIntervalElement);
            }

            // DI channel elements
            if (isElementExistInSchema(diChannelElement.getXPathToCheckElement())) {
                // The digital-in channel element is a presence marker for the DI_CHANNEL
                // container.
                diChannelContainer.add(diChannelElement);
            }
            if (isElementExistInSchema(diActiveElement.getXPathToCheckElement())) {
                // The digital-in channel active flag is a boolean default on the object from the
                // DI channel package.
                boolean defVal = getBooleanValue(diActiveElement.getXPathToReadDefaultValue());
                diActiveElement.setDefaultValue(defVal);
                diChannelContainer.add(diActiveElement);
            }
            if (isElementExistInSchema(diChannelIDElement.getXPathToCheckElement())) {
                // The raw ID strings are converted one at a time. Any entry that Integer.parseInt
                // rejects is dropped, so ["1", "2", "x", "4"] yields [1, 2, 4], and an empty or
                // all-invalid list yields an empty list. The element is still added in that case.
                ArrayList<String> channelIds = getArrayList(diChannelIDElement.getXPathToReadChannelIdsList());
                ArrayList<Integer> channelIdList = new ArrayList<>();
                for (int i = 0; i < channelIds.size(); i++) {
                    try {
                        // parseInt does not trim, so an entry such as " 3" with a leading space is
                        // dropped along with non-numeric text.
                        channelIdList.add(Integer.parseInt(channelIds.get(i)));
                    } catch (NumberFormatException nfe) {
                        // nothing to do, only add valid numbers
                    }
                }
                // The integer list replaces the raw strings, so this element holds numbers while
                // the FlexRay and MOST150 channel ID lists hold strings.
                diChannelIDElement.setChanndelIdsList(channelIdList);
                diChannelContainer.add(diChannelIDElement);
            }
            if (isElementExistInSchema(diNameElement.getXPathToCheckElement())) {
                // The digital-in channel name default is a plain string, as in the other channel
                // areas.
                String defVal = getStringValue(diNameElement.getXPathToReadDefaultValue());
                diNameElement.setDefaultValue(defVal);
                diChannelContainer.add(diNameElement);
            }
            if (isElementExistInSchema(diNumChannelsElement.getXPathToCheckElement())) {
                // The number of digital-in channels is stored as a maximum occurrence.
                int defVal = getIntegerValue(diNumChannelsElement.getXPathToReadDefaultValue());
                diNumChannelsElement.setMaxOccur(defVal);
                diChannelContainer.add(diNumChannelsElement);
            }
            if (isElementExistInSchema(diContainerIDElement.getXPathToCheckElement())) {
                // The digital-in container ID is read as long and is the last entry of the DI
                // channel container.
                long defVal = getLongValue(diContainerIDElement.getXPathToReadDefaultValue());
                diContainerIDElement.setDefaultValue(defVal);
                diChannelContainer.add(diContainerIDElement);
            }

            // DO channel elements
            if (isElementExistInSchema(doChannelElement.getXPathToCheckElement())) {
                // The digital-out channel element is a presence marker for the DO_CHANNEL
                // container.
                doChannelContainer.add(doChannelElement);
            }
            if (isElementExistInSchema(doActiveElement.getXPathToCheckElement())) {
                // The digital-out active flag is a boolean default on the DO-package object.
                boolean defVal = getBooleanValue(doActiveElement.getXPathToReadDefaultValue());
                doActiveElement.setDefaultValue(defVal);
                doChannelContainer.add(doActiveElement);
            }
            if (isElementExistInSchema(doInitialValueElement.getXPathToCheckElement())) {
                // The digital-out initial value is read as an integer default.
                int defVal = getIntegerValue(doInitialValueElement.getXPathToReadDefaultValue());
                doInitialValueElement.setDefaultValue(defVal);
                doChannelContainer.add(doInitialValueElement);
            }
            if (isElementExistInSchema(doChannelIDElement.getXPathToCheckElement())) {
                // The same filtering as for digital-in applies: ["0", "1", "?"] becomes [0, 1],
                // and entries parseInt rejects are dropped without any log line.
                ArrayList<String> channelIds = getArrayList(
                    doChannelIDElement.getXPathToReadChannelIdsList());
                ArrayList<Integer> channelIdList = new ArrayList<>();
                for (int i = 0; i < channelIds.size(); i++) {
                    try {
                        channelIdList.add(Integer.parseInt(channelIds.get(i)));
                    } catch (NumberFormatException nfe) {
                        // nothing to do, only add valid numbers
                    }
                }
                doChannelIDElement.setChanndelIdsList(channelIdList);
                doChannelContainer.add(doChannelIDElement);
            }
            if (isElementExistInSchema(doNameElement.getXPathToCheckElement())) {
                // The digital-out name default is stored as the schema string.
                String defVal = getStringValue(doNameElement.getXPathToReadDefaultValue());
                doNameElement.setDefaultValue(defVal);
                doChannelContainer.add(doNameElement);
            }
            if (isElementExistInSchema(doNumChannelsElement.getXPathToCheckElement())) {
                // The digital-out channel count is stored as a maximum occurrence. Example: a
                // schema value of 2 gives setMaxOccur(2).
                int defVal = getIntegerValue(doNumChannelsElement.getXPathToReadDefaultValue());
                doNumChannelsElement.setMaxOccur(defVal);
                doChannelContainer.add(doNumChannelsElement);
            }
            if (isElementExistInSchema(doContainerIDElement.getXPathToCheckElement())) {
                // The digital-out container ID closes the DO channel container and ends the
                // per-element blocks.
                long defVal = getLongValue(doContainerIDElement.getXPathToReadDefaultValue());
                doContainerIDElement.setDefaultValue(defVal);
                doChannelContainer.add(doContainerIDElement);
            }
            // edge types are read from the global schemas
            if (isFeatureActive("edgeType", OEMChannelType.DI_COMMON)) {
                // This runs after every block so that isFeatureActive sees the finished DI common
                // container. The edge type list is set only here, from the global schemas. When no
                // matching element is present, the element keeps the list it had before and an
                // INFO not-found line is logged.
                diEdgeTypeElement.setEdgeTypeList(
                    DIEdgeType.toEdgeTypeList(getListFromGlobals(diEdgeTypeElement.getXPathToReadEdgeTypeList())));
            }
            // modes are read from the global schemas
            if (isFeatureActive("mode", OEMChannelType.DI_COMMON)) {
                // The global mode list replaces the list set from this schema in the mode block
                // above. Without a matching element, the earlier list stays.
                ArrayList<String> defaultModeList = getListFromGlobals(diModeElement.getXPathToReadModeList());
                diModeElement.setModeList(DIMode.toModeList(defaultModeList));
            }
            // This OK line is reached only when no exception occurred in any step above.
            log.log(Level.INFO, "parse(), OK");
        } catch (IOException exception) {
            // After an IOException, all nine containers are emptied again. Lookups then report
            // nothing rather than a partly filled result. The element objects keep any values set
            // before the failure.
            flexRayElementContainer.clear();
            flexRayCommonElementContainer.clear();
            most150ElementContainer.clear();
            most150FilterElementContainer.clear();
            aiCommonContainer.clear();
            aiChannelContainer.clear();
            diCommonContainer.clear();
            diChannelContainer.clear();
            doChannelContainer.clear();
            log.log(Level.INFO, "parse(), NOK");
            // The original exception is rethrown unchanged, so callers see the load failure after
            // the containers have been cleared.
            throw exception;
        }
    }

    /**
     * Compare this schema file with the parameter schema file to detect
     * mismatching container entries, entries are compared via their equals() method
     *
     * @param schemaFile the other schema file to be compared with
     * @return true in case of no mismatching entries , or false in case
     * of mismatching entries
     */
    public boolean compare(OEM0SchemaFile schemaFile) {
        // The first pass requires each entry of the other instance to be in this one.
        // ArrayList.contains tests this through the entries' equals, so position and duplicates do
        // not matter. The first miss logs SEVERE and returns false, and no later container is
        // checked.
        for (int i = 0; i < schemaFile.flexRayElementContainer.size(); i++) {
            if (!flexRayElementContainer.contains(
                schemaFile.flexRayElementContainer.get(i))) {
                // The messages call this instance Client and the argument Logger. "Client: false
                // Logger: true" means the entry was found only in the argument. The class name is
                // concatenated into the pattern, and the entry name fills {0}.
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: false   Logger: true",
                    schemaFile.flexRayElementContainer.get(i).getName());
                return false;
            }
        }
        // Each container is compared only with its counterpart. An equal element sitting in a
        // different container of the other instance counts as missing.
        for (int i = 0; i < schemaFile.flexRayCommonElementContainer.size(); i++) {
            if (!flexRayCommonElementContainer.contains(
                schemaFile.flexRayCommonElementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: false   Logger: true",
                    schemaFile.flexRayCommonElementContainer.get(i).getName());
                return false;
            }
        }
        // The MOST150 containers are checked next. The ECL elements are compared here because
        // parse files them into this container.
        for (int i = 0; i < schemaFile.most150ElementContainer.size(); i++) {
            if (!most150ElementContainer.contains(
                schemaFile.most150ElementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: false   Logger: true",
                    schemaFile.most150ElementContainer.get(i).getName());
                return false;
            }
        }
        // The filter containers are compared in the same way, entry by entry against the other
        // instance.
        for (int i = 0; i < schemaFile.most150FilterElementContainer.size(); i++) {
            if (!most150FilterElementContainer.contains(
                schemaFile.most150FilterElementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: false   Logger: true",
                    schemaFile.most150FilterElementContainer.get(i).getName());
                return false;
            }
        }
        // The analog common containers are compared; these hold at most the marker element and the
        // sampling interval.
        for (int i = 0; i < schemaFile.aiCommonContainer.size(); i++) {
            if (!aiCommonContainer.contains(schemaFile.aiCommonContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: false   Logger: true", schemaFile.aiCommonContainer.get(i).getName());
                return false;
            }
        }
        // The analog channel containers are checked next.
        for (int i = 0; i < schemaFile.aiChannelContainer.size(); i++) {
            if (!aiChannelContainer.contains(schemaFile.aiChannelContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: false   Logger: true", schemaFile.aiChannelContainer.get(i).getName());
                return false;
            }
        }
        // The digital-in common containers are compared. Equality of the edge type and mode
        // elements depends on their equals, which also sees the lists set from the global schemas.
        for (int i = 0; i < schemaFile.diCommonContainer.size(); i++) {
            if (!diCommonContainer.contains(schemaFile.diCommonContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: false   Logger: true", schemaFile.diCommonContainer.get(i).getName());
                return false;
            }
        }
        // The digital-in channel containers are compared, including the integer channel ID lists.
        for (int i = 0; i < schemaFile.diChannelContainer.size(); i++) {
            if (!diChannelContainer.contains(schemaFile.diChannelContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: false   Logger: true", schemaFile.diChannelContainer.get(i).getName());
                return false;
            }
        }
        // The digital-out containers close the first pass.
        for (int i = 0; i < schemaFile.doChannelContainer.size(); i++) {
            if (!doChannelContainer.contains(schemaFile.doChannelContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: false   Logger: true", schemaFile.doChannelContainer.get(i).getName());
                return false;
            }
        }

        // The second pass checks the reverse direction. Together, the two passes require each pair
        // of containers to hold the same entries as sets: [A, B] against [B, A, A] passes, while
        // [A] against [A, B] fails here.
        for (int i = 0; i < flexRayElementContainer.size(); i++) {
            if (!schemaFile.flexRayElementContainer.contains(
                flexRayElementContainer.get(i))) {
                // In this pass the labels are reversed. "Client: true Logger: false" marks an
                // entry present only in this instance.
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: true   Logger: false", flexRayElementContainer.get(i).getName());
                return false;
            }
        }
        for (int i = 0; i < flexRayCommonElementContainer.size(); i++) {
            if (!schemaFile.flexRayCommonElementContainer.contains(
                flexRayCommonElementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: true   Logger: false",
                    flexRayCommonElementContainer.get(i).getName());
                return false;
            }
        }
        for (int i = 0; i < most150ElementContainer.size(); i++) {
            if (!schemaFile.most150ElementContainer.contains(
                most150ElementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: true   Logger: false",
                    most150ElementContainer.get(i).getName());
                return false;
            }
        }
        for (int i = 0; i < most150FilterElementContainer.size(); i++) {
            if (!schemaFile.most150FilterElementContainer.contains(
                most150FilterElementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: true   Logger: false",
                    most150FilterElementContainer.get(i).getName());
                return false;
            }
        }
        for (int i = 0; i < aiCommonContainer.size(); i++) {
            if (!schemaFile.aiCommonContainer.contains(
                aiCommonContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: true   Logger: false",
                    aiCommonContainer.get(i).getName());
                return false;
            }
        }
        for (int i = 0; i < aiChannelContainer.size(); i++) {
            if (!schemaFile.aiChannelContainer.contains(
                aiChannelContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: true   Logger: false",
                    aiChannelContainer.get(i).getName());
                return false;
            }
        }
        for (int i = 0; i < diCommonContainer.size(); i++) {
            if (!schemaFile.diCommonContainer.contains(
                diCommonContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: true   Logger: false",
                    diCommonContainer.get(i).getName());
                return false;
            }
        }
        for (int i = 0; i < diChannelContainer.size(); i++) {
            if (!schemaFile.diChannelContainer.contains(
                diChannelContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: true   Logger: false",
                    diChannelContainer.get(i).getName());
                return false;
            }
        }
        for (int i = 0; i < doChannelContainer.size(); i++) {
            if (!schemaFile.doChannelContainer.contains(
                doChannelContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                    + " file, Client: true   Logger: false",
                    doChannelContainer.get(i).getName());
                return false;
            }
        }

        // True comes back only when all eighteen loops finish without a miss. Two instances with
        // all containers empty, for example after reset, therefore compare equal.
        return true;
    }

    /**
     * Check if an element with the given name exists in the container of the given channel type
     */
    public boolean isFeatureActive(String elementNameInSchema, OEMChannelType type) {
        // retVal is never set to true. Each match returns true at once, so reaching the end of the
        // method means nothing matched.
        boolean retVal = false;
        // The type is compared with == against each enum constant in turn. Only the branch for the
        // given type is scanned, and a constant not in this chain scans no container.
        if (type == OEMChannelType.FLEXRAY_CHANNEL) {
            for (int i = 0; i < flexRayElementContainer.size(); i++) {
                // compareToIgnoreCase returns 0 for names equal apart from case. "EdgeType"
                // therefore matches an element named "edgetype", and the first match in container
                // order wins.
                if (flexRayElementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return true;
                }
            }
        } else if (type == OEMChannelType.FLEXRAY_COMMON) {
            for (int i = 0; i < flexRayCommonElementContainer.size(); i++) {
                if (flexRayCommonElementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return true;
                }
            }
        } else if (type == OEMChannelType.MOST150_CHANNEL) {
            for (int i = 0; i < most150ElementContainer.size(); i++) {
                if (most150ElementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return true;
                }
            }
        } else if (type == OEMChannelType.MOST150_FILTER) {
            for (int i = 0; i < most150FilterElementContainer.size(); i++) {
                if (most150FilterElementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return true;
                }
            }
        } else if (type == OEMChannelType.AI_COMMON) {
            for (int i = 0; i < aiCommonContainer.size(); i++) {
                if (aiCommonContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return true;
                }
            }
        } else if (type == OEMChannelType.AI_CHANNEL) {
            for (int i = 0; i < aiChannelContainer.size(); i++) {
                if (aiChannelContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return true;
                }
            }
        } else if (type == OEMChannelType.DI_COMMON) {
            for (int i = 0; i < diCommonContainer.size(); i++) {
                if (diCommonContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return true;
                }
            }
        } else if (type == OEMChannelType.DI_CHANNEL) {
            for (int i = 0; i < diChannelContainer.size(); i++) {
                if (diChannelContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return true;
                }
            }
        } else if (type == OEMChannelType.DO_CHANNEL) {
            for (int i = 0; i < doChannelContainer.size(); i++) {
                if (doChannelContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return true;
                }
            }
        }
        // Each miss is logged at INFO with the name and type. This includes the two checks at the
        // end of parse, so a schema without edge type or mode elements produces these lines on
        // every parse.
        if (!retVal) {
            log.log(Level.INFO, "isFeatureActive(): {0} ChannelType: {1} not found",
                new Object[]{elementNameInSchema, type.name()});
        }
        return retVal;
    }

    /**
     * Uses the same dispatch and case-insensitive scan as isFeatureActive, but returns the first
     * matching element itself. That is the field object parse filled, so changes a caller makes to
     * it are seen by later lookups until the next parse overwrites them. When nothing matches, or
     * the type is not handled, it returns null without logging.
     */
    public SchemaElementInterface getElementByName(String elementNameInSchema, OEMChannelType type) {
        if (type == OEMChannelType.FLEXRAY_CHANNEL) {
            for (int i = 0; i < flexRayElementContainer.size(); i++) {
                if (flexRayElementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    // The live object is returned, not a copy, so the caller receives the same
                    // instance held in the container.
                    return flexRayElementContainer.get(i);
                }
            }
        } else if (type == OEMChannelType.FLEXRAY_COMMON) {
            for (int i = 0; i < flexRayCommonElementContainer.size(); i++) {
                if (flexRayCommonElementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return flexRayCommonElementContainer.get(i);
                }
            }
        } else if (type == OEMChannelType.MOST150_CHANNEL) {
            for (int i = 0; i < most150ElementContainer.size(); i++) {
                if (most150ElementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return most150ElementContainer.get(i);
                }
            }
        } else if (type == OEMChannelType.MOST150_FILTER) {
            for (int i = 0; i < most150FilterElementContainer.size(); i++) {
                if (most150FilterElementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return most150FilterElementContainer.get(i);
                }
            }
        } else if (type == OEMChannelType.AI_COMMON) {
            for (int i = 0; i < aiCommonContainer.size(); i++) {
                if (aiCommonContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return aiCommonContainer.get(i);
                }
            }
        } else if (type == OEMChannelType.AI_CHANNEL) {
            for (int i = 0; i < aiChannelContainer.size(); i++) {
                if (aiChannelContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return aiChannelContainer.get(i);
                }
            }
        } else if (type == OEMChannelType.DI_COMMON) {
            for (int i = 0; i < diCommonContainer.size(); i++) {
                if (diCommonContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return diCommonContainer.get(i);
                }
            }
        } else if (type == OEMChannelType.DI_CHANNEL) {
            for (int i = 0; i < diChannelContainer.size(); i++) {
                if (diChannelContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return diChannelContainer.get(i);
                }
            }
        } else if (type == OEMChannelType.DO_CHANNEL) {
            for (int i = 0; i < doChannelContainer.size(); i++) {
                if (doChannelContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return doChannelContainer.get(i);
                }
            }
        }
        // Null signals that the element is absent for this type, either because the schema lacked
        // it or because reset or a failed parse emptied the container.
        return null;
    }
}
