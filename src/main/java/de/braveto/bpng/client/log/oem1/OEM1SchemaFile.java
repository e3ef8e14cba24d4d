/*
 * Reads one logger configuration schema and records which configurable elements it declares,
 * sorting them into nine lists: FlexRay channel and common settings, MOST25 channel and filter
 * settings, analog input common and channel, digital input common and channel, and digital output
 * channel. parse is the entry point. It empties the lists, stamps the element objects with a
 * config version and loads the schema through the base class. It then runs each element's
 * existence XPath and, on a match, reads defaults, ranges, units or lists into that element and
 * appends it to its list. isFeatureActive and getElementByName look elements up by
 * case-insensitive name within one list, and compare checks two parsed instances for matching
 * contents. The element objects are final fields created once per instance, so every parse refills
 * them in place and the lists hold references to those same objects.
 */
package de.braveto.bpng.client.log.oem1;

import de.braveto.bpng.client.app.common.OEMSchemaFileBase;
import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.common.XPathResolver;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.model.DIEdgeType;
import de.braveto.bpng.client.configmanager.api.model.DIMode;
import de.braveto.bpng.client.log.aiChannel.schema.AnalogChannelElement;
import de.braveto.bpng.client.log.aiChannel.schema.DirectionElement;
import de.braveto.bpng.client.log.aiChannel.schema.NumAnalogChannelsElement;
import de.braveto.bpng.client.log.aiCommon.schema.AnalogCommonElement;
import de.braveto.bpng.client.log.aiCommon.schema.SamplingIntervalElement;
import de.braveto.bpng.client.log.diChannel.schema.DigitalInChannelElement;
import de.braveto.bpng.client.log.diChannel.schema.NumDigitalInChannelsElement;
import de.braveto.bpng.client.log.doChannel.schema.DigitalOutChannelElement;
import de.braveto.bpng.client.log.doChannel.schema.NumDigitalOutChannelsElement;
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
import de.braveto.bpng.client.log.fpga.InitialValueElement;
import de.braveto.bpng.client.log.oem1.diCommon.schema.DigitalInCommonElement;
import de.braveto.bpng.client.log.oem1.diCommon.schema.EdgeTypeElement;
import de.braveto.bpng.client.log.oem1.diCommon.schema.ModeElement;
import de.braveto.bpng.client.log.oem1.diCommon.schema.ThresholdElement;
import de.braveto.bpng.client.log.oem1.flexrayGeneral.schema.NumControllerConfigElement;
import de.braveto.bpng.client.log.oem1.flexrayGeneral.schema.NumFlexRayControllersElement;
import de.braveto.bpng.client.log.oem1.flexrayGeneral.schema.ShortNameElement;
import de.braveto.bpng.client.log.oem1.flexrayGeneral.schema.ValueElement;
import de.braveto.bpng.client.log.oem1.flexrayGeneral.schema.WakeupActiveElement;
import de.braveto.bpng.client.log.oem1.flexrayGeneral.schema.WakeupChannelIDsElement;
import de.braveto.bpng.client.log.oem1.flexrayGeneral.schema.WakeupElement;
import de.braveto.bpng.client.log.oem1.most25.schema.ControlChannelActiveElement;
import de.braveto.bpng.client.log.oem1.most25.schema.RecordNetworkStatusElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MDPChannelActiveElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MDPFilterActiveElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MDPFilterSourceEntryElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MDPFilterTargetEntryElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MDPMsgLengthElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MDPMsgLengthLimitActiveElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MEPChannelActiveElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MEPFilterActiveElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MEPFilterTargetEntryElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MEPMsgLengthElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MEPMsgLengthLimitActiveElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MOST25FilterActiveElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.NumMDPFilterEntriesElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.PacketChannelActiveElement;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.w3c.dom.Document;

/**
 * Relies on OEMSchemaFileBase for schema loading and XPath evaluation. That includes
 * loadSchemaFile, isElementExistInSchema, the typed value readers, getRangeValue, getList and the
 * two global lookups. This class only decides which XPaths to evaluate, where each result is
 * stored, and which list each element joins.
 */
public class OEM1SchemaFile extends OEMSchemaFileBase {

    /**
     * Logs parse start and outcome and failed feature lookups at INFO, and the schema name at
     * FINE. compare mismatches go out at SEVERE, so a failed comparison leaves a trace naming the
     * missing element.
     */
    private static final java.util.logging.Logger log = java.util.logging.Logger.getLogger("config.logoem1.OEM1SchemaFile");

    /**
     * FlexRay channel-level elements that parse found in the schema, in the order parse checks
     * them. Lookups stop at the first case-insensitive name match, so this order decides which
     * element wins if two share a name.
     */
    private final java.util.ArrayList<SchemaElementInterface> flexRayElementContainer = new java.util.ArrayList<SchemaElementInterface>();
    /**
     * FlexRay common elements such as wakeup, keep-awake, address, controller count and baud rate,
     * filled by the second block of checks in parse.
     */
    private final java.util.ArrayList<SchemaElementInterface> flexRayCommonElementContainer = new java.util.ArrayList<SchemaElementInterface>();
    /**
     * MOST25 channel elements: container id, control channel, network status, and the wakeup and
     * keep-awake groups.
     */
    private final java.util.ArrayList<SchemaElementInterface> most25ElementContainer = new java.util.ArrayList<SchemaElementInterface>();
    /**
     * MOST25 filter elements, all the MDP/MEP and packet channel switches and limits; parse fills
     * this one from the MOST25 block too, after most25ElementContainer.
     */
    private final java.util.ArrayList<SchemaElementInterface> most25FilterElementContainer = new java.util.ArrayList<SchemaElementInterface>();

    /**
     * Analog input common elements; only the common marker and the sampling interval can land
     * here.
     */
    private final java.util.ArrayList<SchemaElementInterface> aiCommonContainer = new java.util.ArrayList<SchemaElementInterface>();
    /**
     * Analog input channel elements: channel marker, active flag, channel id start, name,
     * direction, channel count and container id.
     */
    private final java.util.ArrayList<SchemaElementInterface> aiChannelContainer = new java.util.ArrayList<SchemaElementInterface>();

    /**
     * Digital input common elements. parse post-processes the edge type and mode entries only
     * after this list is complete, because isFeatureActive reads it.
     */
    private final java.util.ArrayList<SchemaElementInterface> diCommonContainer = new java.util.ArrayList<SchemaElementInterface>();
    /**
     * Digital input channel elements, including the channel id element whose id list parse
     * converts from strings to integers.
     */
    private final java.util.ArrayList<SchemaElementInterface> diChannelContainer = new java.util.ArrayList<SchemaElementInterface>();

    /**
     * Digital output channel elements, filled by the last block of checks in parse.
     */
    private final java.util.ArrayList<SchemaElementInterface> doChannelContainer = new java.util.ArrayList<SchemaElementInterface>();

    /**
     * One resolver per instance for the whole lifetime of the object, handed out by
     * getXPathResolver.
     */
    private final XPathResolver xpaths = new XPathResolver();
    /**
     * Each element below is built once and never replaced. parse overwrites its defaults and
     * re-adds the same object, so values written by an earlier parse stay on the object even when
     * a later schema no longer contains it; only the list membership is rebuilt.
     */
    private final ActiveElement activeElement = new ActiveElement();
    private final ChannelIDElement channelIDElement = new ChannelIDElement();
    private final ContainerIDElement containerIDFlexRayElement = new ContainerIDElement();
    private final NameElement nameFlexRayElement = new NameElement();
    private final NumChannelsElement numChannelsElement = new NumChannelsElement();
    private final RecordNullFramesElement recordNullFramesElement = new RecordNullFramesElement();
    private final RecordDynamicFramesElement recordDynamicFramesElement = new RecordDynamicFramesElement();
    private final RecordStartupFramesElement recordStartupFramesElement = new RecordStartupFramesElement();
    private final RecordStaticFramesElement recordStaticFramesElement = new RecordStaticFramesElement();
    private final RecordSymbolsElement recordSymbolsElement = new RecordSymbolsElement();
    private final RecordSyncFramesElement recordSyncFramesElement = new RecordSyncFramesElement();
    private final WhiteListFilteringElement whiteListFilteringElement = new WhiteListFilteringElement();
    private final WakeupElement wakeupElement = new WakeupElement();
    private final WakeupActiveElement wakeupActiveElement = new WakeupActiveElement();
    private final WakeupChannelIDsElement wakeupChannelIdsElement = new WakeupChannelIDsElement();
    private final AddressElement addressElement = new AddressElement();
    private final DefaultElement defaultElement = new DefaultElement();
    private final FlexRayCommonElement flexRayGeneralActiveElement = new FlexRayCommonElement();
    /**
     * Fully qualified because the channel-level NameElement from the flexray package is already
     * imported under that simple name; this one belongs to the FlexRay common list.
     */
    private final de.braveto.bpng.client.log.flexrayGeneral.schema.NameElement nameFlexRayGeneralElement = new de.braveto.bpng.client.log.flexrayGeneral.schema.NameElement();
    private final NumControllerConfigElement numControllerConfigElement = new NumControllerConfigElement();
    private final ShortNameElement shortNameElement = new ShortNameElement();
    private final ValueElement valueElement = new ValueElement();
    private final NumFlexRayControllersElement numFlexRayControllersElement = new NumFlexRayControllersElement();
    private final ControllerIDElement controllerIDElement = new ControllerIDElement();
    private final KeepAwakeElement flexRayKeepAwakeElementElement = new KeepAwakeElement();
    private final KeepAwakeActiveElement flexRayKeepAwakeActiveElement = new KeepAwakeActiveElement();
    private final KeepAwakeChannelIDsElement flexRayKeepAwakeChannelIDsElement = new KeepAwakeChannelIDsElement();
    private final BaudrateElement baudRateElement = new BaudrateElement();

    /**
     * The MOST25 elements below are fully qualified where their simple names clash with the
     * imported FlexRay classes, such as ContainerIDElement, WakeupElement and the keep-awake trio.
     */
    private final de.braveto.bpng.client.log.oem1.most25.schema.ContainerIDElement containerIDMOST25Element = new de.braveto.bpng.client.log.oem1.most25.schema.ContainerIDElement();
    private final ControlChannelActiveElement controlChannelActiveElement = new ControlChannelActiveElement();
    private final RecordNetworkStatusElement recordNetworkStatusElement = new RecordNetworkStatusElement();
    private final de.braveto.bpng.client.log.oem1.most25.schema.WakeupElement wakeupMOST25Element = new de.braveto.bpng.client.log.oem1.most25.schema.WakeupElement();
    private final de.braveto.bpng.client.log.oem1.most25.schema.WakeupActiveElement wakeupActiveMOST25Element = new de.braveto.bpng.client.log.oem1.most25.schema.WakeupActiveElement();
    private final de.braveto.bpng.client.log.oem1.most25.schema.WakeupChannelIDsElement wakeupChannelIdsMOST25Element = new de.braveto.bpng.client.log.oem1.most25.schema.WakeupChannelIDsElement();
    private final de.braveto.bpng.client.log.oem1.most25.schema.KeepAwakeElement keepAwakeMOST25Element = new de.braveto.bpng.client.log.oem1.most25.schema.KeepAwakeElement();
    private final de.braveto.bpng.client.log.oem1.most25.schema.KeepAwakeActiveElement keepAwakeActiveMOST25Element = new de.braveto.bpng.client.log.oem1.most25.schema.KeepAwakeActiveElement();
    private final de.braveto.bpng.client.log.oem1.most25.schema.KeepAwakeChannelIDsElement keepAwakeChannelIdsMOST25Element = new de.braveto.bpng.client.log.oem1.most25.schema.KeepAwakeChannelIDsElement();
    private final MDPChannelActiveElement mDPChannelActiveElement = new MDPChannelActiveElement();
    private final MDPFilterActiveElement mDPFilterActiveElement = new MDPFilterActiveElement();
    private final MDPFilterSourceEntryElement mDPFilterSourceEntryElement = new MDPFilterSourceEntryElement();
    private final MDPFilterTargetEntryElement mDPFilterTargetEntryElement = new MDPFilterTargetEntryElement();
    private final MDPMsgLengthElement mDPMsgLengthElement = new MDPMsgLengthElement();
    private final MDPMsgLengthLimitActiveElement mDPMsgLengthLimitActiveElement = new MDPMsgLengthLimitActiveElement();
    private final MEPChannelActiveElement mEPChannelActiveElement = new MEPChannelActiveElement();
    private final MEPFilterActiveElement mEPFilterActiveElement = new MEPFilterActiveElement();
    private final MEPFilterTargetEntryElement mEPFilterTargetEntryElement = new MEPFilterTargetEntryElement();
    private final MEPMsgLengthElement mEPMsgLengthElement = new MEPMsgLengthElement();
    private final MEPMsgLengthLimitActiveElement mEPMsgLengthLimitActiveElement = new MEPMsgLengthLimitActiveElement();
    private final MOST25FilterActiveElement mOST25FilterActiveElement = new MOST25FilterActiveElement();
    private final NumMDPFilterEntriesElement numMDPFilterEntriesElement = new NumMDPFilterEntriesElement();
    private final PacketChannelActiveElement packetChannelActiveElement = new PacketChannelActiveElement();

    private final AnalogCommonElement aiAnalogCommonElement = new AnalogCommonElement();
    private final SamplingIntervalElement aiSamplingIntervalElement = new SamplingIntervalElement();
    private final AnalogChannelElement aiChannelElement = new AnalogChannelElement();
    /**
     * The analog channel elements are fully qualified where they collide with the FlexRay imports
     * (ActiveElement, ChannelIDElement, NameElement, ContainerIDElement).
     */
    private final de.braveto.bpng.client.log.aiChannel.schema.ActiveElement aiActiveElement = new de.braveto.bpng.client.log.aiChannel.schema.ActiveElement();
    private final de.braveto.bpng.client.log.aiChannel.schema.ChannelIDElement aiChannelIDElement = new de.braveto.bpng.client.log.aiChannel.schema.ChannelIDElement();
    private final DirectionElement aiDirectionElement = new DirectionElement();
    private final de.braveto.bpng.client.log.aiChannel.schema.NameElement aiNameElement = new de.braveto.bpng.client.log.aiChannel.schema.NameElement();
    /**
     * Assigned in the constructor rather than inline, like the digital input and output fields
     * below; both ways leave the field set once the constructor returns.
     */
    private final de.braveto.bpng.client.log.aiChannel.schema.ContainerIDElement aiContainerIDElement;
    private final NumAnalogChannelsElement aiNumChannelsElement = new NumAnalogChannelsElement();

    /**
     * Digital input common elements mix two packages. Edge type, mode, threshold, sampling
     * interval and keep-awake come from the oem1 diCommon package, while the three wakeup elements
     * come from the plain diCommon package.
     */
    private final DigitalInCommonElement diCommonElement;
    private final EdgeTypeElement diEdgeTypeElement;
    private final ModeElement diModeElement;
    private final de.braveto.bpng.client.log.oem1.diCommon.schema.SamplingIntervalElement diSamplingIntervalElement;
    private final ThresholdElement diThresholdElement;
    private final de.braveto.bpng.client.log.diCommon.schema.WakeupActiveElement diWakeupActiveElement;
    private final de.braveto.bpng.client.log.diCommon.schema.WakeupChannelIDsElement diWakeupChannelIDsElement;
    private final de.braveto.bpng.client.log.diCommon.schema.WakeupElement diWakeupElement;
    private final de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeElement diKeepAwakeElement;
    private final de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeChannelIDsElement diKeepAwakeChannelIDsElement;
    private final de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeActiveElement diKeepAwakeActiveElement;

    /**
     * Digital input channel elements, all from the shared diChannel package apart from the
     * imported channel marker and count types.
     */
    private final DigitalInChannelElement diChannelElement;
    private final de.braveto.bpng.client.log.diChannel.schema.ActiveElement diActiveElement;
    private final de.braveto.bpng.client.log.diChannel.schema.ChannelIDElement diChannelIDElement;
    private final de.braveto.bpng.client.log.diChannel.schema.NameElement diNameElement;
    private final NumDigitalInChannelsElement diNumChannelsElement;
    private final de.braveto.bpng.client.log.diChannel.schema.ContainerIDElement diContainerIDElement;

    /**
     * Digital output elements. The initial value element comes from the fpga package, the rest
     * from the doChannel package.
     */
    private final DigitalOutChannelElement doChannelElement;
    private final de.braveto.bpng.client.log.doChannel.schema.ActiveElement doActiveElement;
    private final InitialValueElement doInitialValueElement;
    private final de.braveto.bpng.client.log.doChannel.schema.ChannelIDElement doChannelIDElement;
    private final de.braveto.bpng.client.log.doChannel.schema.NameElement doNameElement;
    private final NumDigitalOutChannelsElement doNumChannelsElement;
    private final de.braveto.bpng.client.log.doChannel.schema.ContainerIDElement doContainerIDElement;


    /**
     * Final, so subclasses cannot swap in another resolver; callers always get the instance
     * created with this object.
     */
    protected final XPathResolver getXPathResolver() {
        return xpaths;
    }

    /**
     * Empties the nine lists without touching the element objects, so defaults written by a
     * previous parse remain on those objects until the next parse overwrites them. After this
     * call, isFeatureActive returns false and getElementByName returns null for every name until
     * parse runs again.
     */
    public void reset() {
    	flexRayElementContainer.clear();
        flexRayCommonElementContainer.clear();
        most25ElementContainer.clear();
        most25FilterElementContainer.clear();
        aiCommonContainer.clear();
        aiChannelContainer.clear();
        diChannelContainer.clear();
        diCommonContainer.clear();
        doChannelContainer.clear();
    }

	/**
	 * Only builds objects; nothing is read from a schema here, so the lists stay empty until parse
	 * is called.
	 */
	public OEM1SchemaFile(ConfigVariant variant) {
		// In Java the inline field initializers above run after this super call returns and before
		// the assignments below. That means the lists, the resolver and the FlexRay, MOST25 and
		// most analog elements exist before the body starts.
		super(variant);
		// Creates the remaining elements in the body. Each final field must be assigned exactly
		// once here or the class would not compile.
		this.aiContainerIDElement = new de.braveto.bpng.client.log.aiChannel.schema.ContainerIDElement();
		this.diCommonElement = new DigitalInCommonElement();
		this.diEdgeTypeElement = new EdgeTypeElement();
		this.diModeElement = new ModeElement();
		this.diSamplingIntervalElement = new de.braveto.bpng.client.log.oem1.diCommon.schema.SamplingIntervalElement();
		this.diThresholdElement = new ThresholdElement();
		this.diWakeupActiveElement = new de.braveto.bpng.client.log.diCommon.schema.WakeupActiveElement();
		this.diWakeupChannelIDsElement = new de.braveto.bpng.client.log.diCommon.schema.WakeupChannelIDsElement();
		this.diWakeupElement = new de.braveto.bpng.client.log.diCommon.schema.WakeupElement();
		this.diKeepAwakeElement = new de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeElement();
		this.diKeepAwakeChannelIDsElement = new de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeChannelIDsElement();
		this.diKeepAwakeActiveElement = new de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeActiveElement();
		this.diChannelElement = new DigitalInChannelElement();
		this.diActiveElement = new de.braveto.bpng.client.log.diChannel.schema.ActiveElement();
		this.diChannelIDElement = new de.braveto.bpng.client.log.diChannel.schema.ChannelIDElement();
		this.diNameElement = new de.braveto.bpng.client.log.diChannel.schema.NameElement();
		this.diNumChannelsElement = new NumDigitalInChannelsElement();
		this.diContainerIDElement = new de.braveto.bpng.client.log.diChannel.schema.ContainerIDElement();
		this.doChannelElement = new DigitalOutChannelElement();
		this.doActiveElement = new de.braveto.bpng.client.log.doChannel.schema.ActiveElement();
		this.doChannelIDElement = new de.braveto.bpng.client.log.doChannel.schema.ChannelIDElement();
		this.doNameElement = new de.braveto.bpng.client.log.doChannel.schema.NameElement();
		this.doInitialValueElement = new InitialValueElement();
		this.doNumChannelsElement = new NumDigitalOutChannelsElement();
		this.doContainerIDElement = new de.braveto.bpng.client.log.doChannel.schema.ContainerIDElement();
	}

	/**
	 * Gives all element objects the same schema version string. parse calls it before any XPath
	 * getter is queried, so each element carries the version parse was asked for, or the fallback.
	 */
	private void setElementsConfigVersion(String configVersion) {
		// Falls back to the current config version when the given one is unsupported. A supported
		// version string passes through unchanged, while an unsupported one is replaced by
		// CommonFunctions.CURRENT_CONFIG_VERSION.toString() for every element alike.
		String confVersion = CommonFunctions.isConfigVersionSupported(configVersion) ? configVersion
			: CommonFunctions.CURRENT_CONFIG_VERSION.toString();
		// The calls that follow cover the FlexRay, MOST25, analog, digital input and digital
		// output elements in field order. A newly added element field needs its own line here to
		// receive the version.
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
		containerIDMOST25Element.setXSDVersion(confVersion);
		controlChannelActiveElement.setXSDVersion(confVersion);
		recordNetworkStatusElement.setXSDVersion(confVersion);
		wakeupMOST25Element.setXSDVersion(confVersion);
		wakeupActiveMOST25Element.setXSDVersion(confVersion);
		wakeupChannelIdsMOST25Element.setXSDVersion(confVersion);
		keepAwakeActiveMOST25Element.setXSDVersion(confVersion);
		keepAwakeChannelIdsMOST25Element.setXSDVersion(confVersion);
		keepAwakeMOST25Element.setXSDVersion(confVersion);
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
		mOST25FilterActiveElement.setXSDVersion(confVersion);
		numMDPFilterEntriesElement.setXSDVersion(confVersion);
		packetChannelActiveElement.setXSDVersion(confVersion);
		aiAnalogCommonElement.setXSDVersion(confVersion);
		aiSamplingIntervalElement.setXSDVersion(confVersion);
		aiChannelElement.setXSDVersion(confVersion);
		aiActiveElement.setXSDVersion(confVersion);
		aiChannelIDElement.setXSDVersion(confVersion);
		aiDirectionElement.setXSDVersion(confVersion);
		aiNameElement.setXSDVersion(confVersion);
		aiNumChannelsElement.setXSDVersion(confVersion);
		aiContainerIDElement.setXSDVersion(confVersion);
		diCommonElement.setXSDVersion(confVersion);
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
		diChannelElement.setXSDVersion(confVersion);
		diActiveElement.setXSDVersion(confVersion);
		diChannelIDElement.setXSDVersion(confVersion);
		diNameElement.setXSDVersion(confVersion);
		diNumChannelsElement.setXSDVersion(confVersion);
		diContainerIDElement.setXSDVersion(confVersion);
		doChannelElement.setXSDVersion(confVersion);
		doActiveElement.setXSDVersion(confVersion);
		doChannelIDElement.setXSDVersion(confVersion);
		doNameElement.setXSDVersion(confVersion);
		doInitialValueElement.setXSDVersion(confVersion);
		doNumChannelsElement.setXSDVersion(confVersion);
		doContainerIDElement.setXSDVersion(confVersion);
	}

	/**
	 * Fills the nine lists from one schema stream. Step by step, it clears the lists, sets
	 * versions, loads the schema with the global schemas, probes each element, and finally refines
	 * the digital input edge type and mode lists from the globals. On IOException the lists are
	 * emptied and the exception is rethrown.
	 */
	public void parse(InputStream schemaFile, TMVersionNumber configVersion, String schemaName, List<Document> globalSchemas) throws java.io.IOException {
        // Scratch holders reused by every check below; each is written immediately before it is
        // handed to a setter, so no value leaks from one element to the next.
        int defVal;
        String defaultStr;
        boolean boolVal;
        long longVal;
        try {
            // Starting from empty lists keeps a second parse on the same object from appending
            // duplicates of elements already added by the first.
            flexRayElementContainer.clear();
            flexRayCommonElementContainer.clear();
            most25ElementContainer.clear();
            most25FilterElementContainer.clear();
            aiCommonContainer.clear();
            aiChannelContainer.clear();
            diCommonContainer.clear();
            diChannelContainer.clear();
            doChannelContainer.clear();

            // The version string goes to the elements and, on the next line, to the base class;
            // both happen before the schema is loaded.
            setElementsConfigVersion(configVersion.toString());
            setConfigVersion(configVersion);
            log.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);

            // Must come before the first isElementExistInSchema call, since every existence check
            // and value read below evaluates XPaths against the schema loaded here.
            loadSchemaFile(schemaFile, schemaName, globalSchemas);
            log.log(Level.FINE, "Schema path: {0}", schemaName);
            // flexRayElementContainer
            if (isElementExistInSchema(activeElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(activeElement.getXPathToReadDefaultValue());
                activeElement.setDefaultValue(boolVal);
                flexRayElementContainer.add(activeElement);
            }
            // The FlexRay channel id element is added with no value read from the schema; only its
            // presence is recorded.
            if (isElementExistInSchema(this.channelIDElement.getXPathToCheckElement())) {
                flexRayElementContainer.add(this.channelIDElement);
            }
            if (isElementExistInSchema(containerIDFlexRayElement.getXPathToCheckElement())) {
                // Container ids are read as long, unlike the integer counts, and stored as the
                // element's default.
                longVal = getLongValue(containerIDFlexRayElement.getXPathToReadDefaultValue());
                containerIDFlexRayElement.setDefaultValue(longVal);
                flexRayElementContainer.add(this.containerIDFlexRayElement);
            }
            
            if (isElementExistInSchema(nameFlexRayElement.getXPathToCheckElement())) {
                defaultStr = getStringValue(nameFlexRayElement.getXPathToReadDefaultValue());
                nameFlexRayElement.setDefaultValue(defaultStr);
                flexRayElementContainer.add(this.nameFlexRayElement);
            }

            if (isElementExistInSchema(numChannelsElement.getXPathToCheckElement())) {
                // For count-style elements the number found at the default-value XPath is stored
                // as the maximum occurrence, not as a default value.
                defVal = getIntegerValue(numChannelsElement.getXPathToReadDefaultValue());
                numChannelsElement.setMaxOccur(defVal);
                flexRayElementContainer.add(numChannelsElement);
            }
            
            if (isElementExistInSchema(recordNullFramesElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(recordNullFramesElement.getXPathToReadDefaultValue());
                recordNullFramesElement.setDefaultValue(boolVal);
                flexRayElementContainer.add(this.recordNullFramesElement);
            }
            if (isElementExistInSchema(recordDynamicFramesElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(recordDynamicFramesElement.getXPathToReadDefaultValue());
                recordDynamicFramesElement.setDefaultValue(boolVal);
                flexRayElementContainer.add(this.recordDynamicFramesElement);
            }
            if (isElementExistInSchema(recordStartupFramesElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(recordStartupFramesElement.getXPathToReadDefaultValue());
                recordStartupFramesElement.setDefaultValue(boolVal);
                flexRayElementContainer.add(this.recordStartupFramesElement);
            }
            if (isElementExistInSchema(recordStaticFramesElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(recordStaticFramesElement.getXPathToReadDefaultValue());
                recordStaticFramesElement.setDefaultValue(boolVal);
                flexRayElementContainer.add(this.recordStaticFramesElement);
            }
            if (isElementExistInSchema(recordSymbolsElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(recordSymbolsElement.getXPathToReadDefaultValue());
                recordSymbolsElement.setDefaultValue(boolVal);
                flexRayElementContainer.add(this.recordSymbolsElement);
            }
            if (isElementExistInSchema(recordSyncFramesElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(recordSyncFramesElement.getXPathToReadDefaultValue());
                recordSyncFramesElement.setDefaultValue(boolVal);
                flexRayElementContainer.add(this.recordSyncFramesElement);
            }
            if (isElementExistInSchema(whiteListFilteringElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(whiteListFilteringElement.getXPathToReadDefaultValue());
                whiteListFilteringElement.setDefaultValue(boolVal);
                flexRayElementContainer.add(this.whiteListFilteringElement);
            }
            // flexRayCommonElementContainer
            if (isElementExistInSchema(wakeupElement.getXPathToCheckElement())) {
                // The wakeup and keep-awake group elements store their number the same way, as a
                // maximum occurrence rather than a default.
                defVal = getIntegerValue(wakeupElement.getXPathToReadDefaultValue());
                wakeupElement.setMaxOccur(defVal);
                flexRayCommonElementContainer.add(this.wakeupElement);
            }
            if (isElementExistInSchema(wakeupActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(wakeupActiveElement.getXPathToReadDefaultValue());
                wakeupActiveElement.setDefaultValue(boolVal);
                flexRayCommonElementContainer.add(this.wakeupActiveElement);
            }

            if (isElementExistInSchema(wakeupChannelIdsElement.getXPathToCheckElement())) {
                // Channel id elements take a list of strings gathered from every node the XPath
                // selects, instead of a single default.
                wakeupChannelIdsElement.setChanndelIdsList(getArrayList(wakeupChannelIdsElement.getXPathToReadChannelIdsList()));
                flexRayCommonElementContainer.add(this.wakeupChannelIdsElement);
            }

            if (isElementExistInSchema(flexRayKeepAwakeElementElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(flexRayKeepAwakeElementElement.getXPathToReadDefaultValue());
                this.flexRayKeepAwakeElementElement.setMaxOccur(defVal);
                flexRayCommonElementContainer.add(this.flexRayKeepAwakeElementElement);
            }

            if (isElementExistInSchema(flexRayKeepAwakeActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(flexRayKeepAwakeActiveElement.getXPathToReadDefaultValue());
                this.flexRayKeepAwakeActiveElement.setDefaultValue(boolVal);
                flexRayCommonElementContainer.add(this.flexRayKeepAwakeActiveElement);
            }
            
            if (isElementExistInSchema(flexRayKeepAwakeChannelIDsElement.getXPathToCheckElement())) {
                flexRayKeepAwakeChannelIDsElement.setChanndelIdsList(getArrayList(flexRayKeepAwakeChannelIDsElement.getXPathToReadChannelIdsList()));
                flexRayCommonElementContainer.add(this.flexRayKeepAwakeChannelIDsElement);
            }

            if (isElementExistInSchema(addressElement.getXPathToCheckElement())) {
                // Address, default, name, short name and value are kept as raw strings with no
                // conversion.
                defaultStr = getStringValue(this.addressElement.getXPathToReadDefaultValue());
                this.addressElement.setDefaultValue(defaultStr);
                this.flexRayCommonElementContainer.add(this.addressElement);
            }

            if (isElementExistInSchema(this.defaultElement.getXPathToCheckElement())) {
                defaultStr = getStringValue(defaultElement.getXPathToReadDefaultValue());
                this.defaultElement.setDefaultValue(defaultStr);
                this.flexRayCommonElementContainer.add(this.defaultElement);
            }

            if (isElementExistInSchema(this.flexRayGeneralActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(this.flexRayGeneralActiveElement.getXPathToReadDefaultValue());
                this.flexRayGeneralActiveElement.setDefaultValue(boolVal);
                flexRayCommonElementContainer.add(this.flexRayGeneralActiveElement);
            }

            if (isElementExistInSchema(nameFlexRayGeneralElement.getXPathToCheckElement())) {
                defaultStr = getStringValue(this.nameFlexRayGeneralElement.getXPathToReadDefaultValue());
                this.nameFlexRayGeneralElement.setDefaultValue(defaultStr);
                flexRayCommonElementContainer.add(this.nameFlexRayGeneralElement);
            }

            if (isElementExistInSchema(numControllerConfigElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(this.numControllerConfigElement.getXPathToReadDefaultValue());
                this.numControllerConfigElement.setMaxOccur(defVal);
                flexRayCommonElementContainer.add(this.numControllerConfigElement);
            }
            
            if (isElementExistInSchema(shortNameElement.getXPathToCheckElement())) {
                defaultStr = getStringValue(this.shortNameElement.getXPathToReadDefaultValue());
                this.shortNameElement.setDefaultValue(defaultStr);
                flexRayCommonElementContainer.add(this.shortNameElement);
            }
            
            if (isElementExistInSchema(valueElement.getXPathToCheckElement())) {
                defaultStr = getStringValue(this.valueElement.getXPathToReadDefaultValue());
                this.valueElement.setDefaultValue(defaultStr);
                flexRayCommonElementContainer.add(this.valueElement);
            }

            if (isElementExistInSchema(numFlexRayControllersElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(numFlexRayControllersElement.getXPathToReadDefaultValue());
                this.numFlexRayControllersElement.setMaxOccur(defVal);
                flexRayCommonElementContainer.add(this.numFlexRayControllersElement);
            }
            
            // The controller id element also stores the read number as its maximum occurrence.
            if (isElementExistInSchema(controllerIDElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(controllerIDElement.getXPathToReadDefaultValue());
                this.controllerIDElement.setMaxOccur(defVal);
                flexRayCommonElementContainer.add(this.controllerIDElement);
            }
            
            // Baud rate reads three things: the integer default, a unit string from its own XPath,
            // and the list of allowed rates as strings. All three are set before the element joins
            // the list.
            if (isElementExistInSchema(baudRateElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(this.baudRateElement.getXPathToReadDefaultValue());
                defaultStr = getStringValue(this.baudRateElement.getXPathToReadUnit());
                this.baudRateElement.setUnit(defaultStr);
                this.baudRateElement.setDefaultValue(defVal);
                this.baudRateElement.setBaudrateList(getArrayList(this.baudRateElement.getXPathToGetBaudrateList()));
                flexRayCommonElementContainer.add(this.baudRateElement);
            }
            // ai
            if (isElementExistInSchema(aiAnalogCommonElement.getXPathToCheckElement())) {
                aiCommonContainer.add(aiAnalogCommonElement);
            }
            if (isElementExistInSchema(aiSamplingIntervalElement.getXPathToCheckElement())) {
                // Sampling interval reads its default, a range and a unit. An empty unit string is
                // replaced by ms, so a schema that gives no unit text ends up with ms while one
                // giving s keeps s.
                defVal = getIntegerValue(aiSamplingIntervalElement.getXPathToReadDefaultValue());
                aiSamplingIntervalElement.setRange(getRangeValue(aiSamplingIntervalElement.getXPathToGetRange()));
                aiSamplingIntervalElement.setDefaultValue(defVal);
                defaultStr = getStringValue(aiSamplingIntervalElement.getXPathToGetUnit());
                if (defaultStr.isEmpty()) {
                    defaultStr = "ms";
                }
                aiSamplingIntervalElement.setUnit(defaultStr);
                aiCommonContainer.add(aiSamplingIntervalElement);
            }
            if (isElementExistInSchema(aiChannelElement.getXPathToCheckElement())) {
                aiChannelContainer.add(aiChannelElement);
            }
            if (isElementExistInSchema(aiActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(aiActiveElement.getXPathToReadDefaultValue());
                aiActiveElement.setDefaultValue(boolVal);
                aiChannelContainer.add(aiActiveElement);
            }
            if (isElementExistInSchema(aiChannelIDElement.getXPathToCheckElement())) {
                // The analog channel id element stores a starting value for channel numbering read
                // from its own XPath rather than a default.
                int channelID = getIntegerValue(aiChannelIDElement.getXPathToReadStartingValueOfChannelId());
                aiChannelIDElement.setStartingValueOfChannelId(channelID);
                aiChannelContainer.add(aiChannelIDElement);
            }
            if (isElementExistInSchema(aiNameElement.getXPathToCheckElement())) {
                defaultStr = getStringValue(aiNameElement.getXPathToReadDefaultValue());
                aiNameElement.setDefaultValue(defaultStr);
                aiChannelContainer.add(aiNameElement);
            }
            if (isElementExistInSchema(aiDirectionElement.getXPathToCheckElement())) {
                defaultStr = getStringValue(aiDirectionElement.getXPathToReadDefaultValue());
                aiDirectionElement.setDefaultValue(defaultStr);
                aiChannelContainer.add(aiDirectionElement);
            }
            if (isElementExistInSchema(aiNumChannelsElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(aiNumChannelsElement.getXPathToReadDefaultValue());
                this.aiNumChannelsElement.setMaxOccur(defVal);
                aiChannelContainer.add(aiNumChannelsElement);
            }
            if (isElementExistInSchema(aiContainerIDElement.getXPathToCheckElement())) {
                longVal = getLongValue(aiContainerIDElement.getXPathToReadDefaultValue());
                this.aiContainerIDElement.setDefaultValue(longVal);
                aiChannelContainer.add(aiContainerIDElement);
            }
            // most25
            if (isElementExistInSchema(containerIDMOST25Element.getXPathToCheckElement())) {
                longVal = getLongValue(containerIDMOST25Element.getXPathToReadDefaultValue());
                this.containerIDMOST25Element.setDefaultValue(longVal);
                most25ElementContainer.add(containerIDMOST25Element);
            }
            if (isElementExistInSchema(controlChannelActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(controlChannelActiveElement.getXPathToReadDefaultValue());
                controlChannelActiveElement.setDefaultValue(boolVal);
                most25ElementContainer.add(controlChannelActiveElement);
            }
            if (isElementExistInSchema(recordNetworkStatusElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(recordNetworkStatusElement.getXPathToReadDefaultValue());
                recordNetworkStatusElement.setDefaultValue(boolVal);
                most25ElementContainer.add(recordNetworkStatusElement);
            }

            // Wakeup and keep-awake for MOST25 use their own element classes but store the count
            // as a maximum occurrence, like the FlexRay ones.
            if (isElementExistInSchema(wakeupMOST25Element.getXPathToCheckElement())) {
                defVal = getIntegerValue(wakeupMOST25Element.getXPathToReadDefaultValue());
                wakeupMOST25Element.setMaxOccur(defVal);
                most25ElementContainer.add(wakeupMOST25Element);
            }
            if (isElementExistInSchema(wakeupActiveMOST25Element.getXPathToCheckElement())) {
                boolVal = getBooleanValue(wakeupActiveMOST25Element.getXPathToReadDefaultValue());
                wakeupActiveMOST25Element.setDefaultValue(boolVal);
                most25ElementContainer.add(wakeupActiveMOST25Element);
            }
            if (isElementExistInSchema(wakeupChannelIdsMOST25Element.getXPathToCheckElement())) {
                wakeupChannelIdsMOST25Element.setChanndelIdsList(getArrayList(wakeupChannelIdsMOST25Element.getXPathToReadChannelIdsList()));
                most25ElementContainer.add(wakeupChannelIdsMOST25Element);
            }
            if (isElementExistInSchema(keepAwakeMOST25Element.getXPathToCheckElement())) {
                defVal = getIntegerValue(keepAwakeMOST25Element.getXPathToReadDefaultValue());
                keepAwakeMOST25Element.setMaxOccur(defVal);
                most25ElementContainer.add(keepAwakeMOST25Element);
            }
            if (isElementExistInSchema(keepAwakeActiveMOST25Element.getXPathToCheckElement())) {
                boolVal = getBooleanValue(keepAwakeActiveMOST25Element.getXPathToReadDefaultValue());
                keepAwakeActiveMOST25Element.setDefaultValue(boolVal);
                most25ElementContainer.add(keepAwakeActiveMOST25Element);
            }
            if (isElementExistInSchema(keepAwakeChannelIdsMOST25Element.getXPathToCheckElement())) {
                keepAwakeChannelIdsMOST25Element.setChanndelIdsList(getArrayList(keepAwakeChannelIdsMOST25Element.getXPathToReadChannelIdsList()));
                most25ElementContainer.add(keepAwakeChannelIdsMOST25Element);
            }

            // Filter elements from here on join most25FilterElementContainer, not the channel list
            // above.
            if (isElementExistInSchema(mDPChannelActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(mDPChannelActiveElement.getXPathToReadDefaultValue());
                mDPChannelActiveElement.setDefaultValue(boolVal);
                most25FilterElementContainer.add(mDPChannelActiveElement);
            }
            if (isElementExistInSchema(mDPFilterActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(mDPFilterActiveElement.getXPathToReadDefaultValue());
                mDPFilterActiveElement.setDefaultValue(boolVal);
                most25FilterElementContainer.add(mDPFilterActiveElement);
            }
            if (isElementExistInSchema(mDPFilterSourceEntryElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(mDPFilterSourceEntryElement.getXPathToReadDefaultValue());
                mDPFilterSourceEntryElement.setDefaultValue(boolVal);
                most25FilterElementContainer.add(mDPFilterSourceEntryElement);
            }
            if (isElementExistInSchema(mDPFilterTargetEntryElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(mDPFilterTargetEntryElement.getXPathToReadDefaultValue());
                mDPFilterTargetEntryElement.setDefaultValue(boolVal);
                most25FilterElementContainer.add(mDPFilterTargetEntryElement);
            }
            // Message length elements get both an integer default and a range from the schema; the
            // order of the two setters does not matter since each writes a separate property.
            if (isElementExistInSchema(mDPMsgLengthElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(mDPMsgLengthElement.getXPathToReadDefaultValue());
                mDPMsgLengthElement.setDefaultValue(defVal);
                mDPMsgLengthElement.setRange(getRangeValue(mDPMsgLengthElement.getXPathToGetRange()));
                most25FilterElementContainer.add(mDPMsgLengthElement);
            }
            if (isElementExistInSchema(mDPMsgLengthLimitActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(mDPMsgLengthLimitActiveElement.getXPathToReadDefaultValue());
                mDPMsgLengthLimitActiveElement.setDefaultValue(boolVal);
                most25FilterElementContainer.add(mDPMsgLengthLimitActiveElement);
            }
            if (isElementExistInSchema(mEPChannelActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(mEPChannelActiveElement.getXPathToReadDefaultValue());
                mEPChannelActiveElement.setDefaultValue(boolVal);
                most25FilterElementContainer.add(mEPChannelActiveElement);
            }
            if (isElementExistInSchema(mEPFilterActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(mEPFilterActiveElement.getXPathToReadDefaultValue());
                mEPFilterActiveElement.setDefaultValue(boolVal);
                most25FilterElementContainer.add(mEPFilterActiveElement);
            }
            if (isElementExistInSchema(mEPFilterTargetEntryElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(mEPFilterTargetEntryElement.getXPathToReadDefaultValue());
                mEPFilterTargetEntryElement.setDefaultValue(boolVal);
                most25FilterElementContainer.add(mEPFilterTargetEntryElement);
            }
            if (isElementExistInSchema(mEPMsgLengthElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(mEPMsgLengthElement.getXPathToReadDefaultValue());
                mEPMsgLengthElement.setDefaultValue(defVal);
                mEPMsgLengthElement.setRange(getRangeValue(mEPMsgLengthElement.getXPathToGetRange()));
                most25FilterElementContainer.add(mEPMsgLengthElement);
            }
            if (isElementExistInSchema(mEPMsgLengthLimitActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(mEPMsgLengthLimitActiveElement.getXPathToReadDefaultValue());
                mEPMsgLengthLimitActiveElement.setDefaultValue(boolVal);
                most25FilterElementContainer.add(mEPMsgLengthLimitActiveElement);
            }
            if (isElementExistInSchema(mOST25FilterActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(mOST25FilterActiveElement.getXPathToReadDefaultValue());
                mOST25FilterActiveElement.setDefaultValue(boolVal);
                most25FilterElementContainer.add(mOST25FilterActiveElement);
            }
            // The MDP filter entry count is stored as the maximum number of entries.
            if (isElementExistInSchema(numMDPFilterEntriesElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(numMDPFilterEntriesElement.getXPathToReadDefaultValue());
                numMDPFilterEntriesElement.setMaxOccur(defVal);
                most25FilterElementContainer.add(numMDPFilterEntriesElement);
            }
            if (isElementExistInSchema(packetChannelActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(packetChannelActiveElement.getXPathToReadDefaultValue());
                packetChannelActiveElement.setDefaultValue(boolVal);
                most25FilterElementContainer.add(packetChannelActiveElement);
            }

            // Digital IN COMMON
            if (isElementExistInSchema(diCommonElement.getXPathToCheckElement())) {
                diCommonContainer.add(diCommonElement);
            }
            if (isElementExistInSchema(diEdgeTypeElement.getXPathToCheckElement())) {
                // The edge type default string is turned into a DIEdgeType by its XML value before
                // being stored.
                defaultStr = getStringValue(diEdgeTypeElement.getXPathToReadDefaultValue());
                diEdgeTypeElement.setDefaultVal(DIEdgeType.fromXmlValue(defaultStr));
                diCommonContainer.add(diEdgeTypeElement);
            }
            if (isElementExistInSchema(diModeElement.getXPathToCheckElement())) {
                // Mode reads the default name and the list of allowed modes from the schema. Both
                // are converted to DIMode values; the list set here can be replaced later in parse
                // from the global schemas.
                defaultStr = getStringValue(diModeElement.getXPathToReadDefaultValue());
                List<String> defaultModeList = getArrayList(diModeElement.getXPathToReadModeList());
                diModeElement.setModeList(DIMode.toModeList(defaultModeList));
                diModeElement.setDefaultVal(DIMode.fromXmlName(defaultStr));
                diCommonContainer.add(diModeElement);
            }
            if (isElementExistInSchema(diThresholdElement.getXPathToCheckElement())) {
                // Threshold takes its default from the schema, and its minimum and maximum through
                // global lookups. The minimum lookup passes 0 and the maximum lookup passes 12000
                // as the second argument.
                defVal = getIntegerValue(diThresholdElement.getXPathToReadDefaultValue());
                diThresholdElement.setDefaultValue(defVal);
                diThresholdElement.setMinValue(getIntegerFromGlobals(diThresholdElement.getxPathToReadMinValue(), 0));
                diThresholdElement.setMaxValue(getIntegerFromGlobals(diThresholdElement.getxPathToReadMaxValue(), 12000));
                diCommonContainer.add(diThresholdElement);
            }
            if (isElementExistInSchema(diWakeupActiveElement.getXPathToCheckElement())) {
                // The digital input wakeup and keep-awake active flags use setDefaultVal, not the
                // setDefaultValue used by the other boolean elements.
                boolVal = getBooleanValue(diWakeupActiveElement.getXPathToReadDefaultValue());
                diWakeupActiveElement.setDefaultVal(boolVal);
                diCommonContainer.add(diWakeupActiveElement);
            }
            if (isElementExistInSchema(diWakeupChannelIDsElement.getXPathToCheckElement())) {
                diWakeupChannelIDsElement.setChanndelIdsList(getArrayList(diWakeupChannelIDsElement.getXPathToReadChannelIdsList()));
                diCommonContainer.add(diWakeupChannelIDsElement);
            }
            if (isElementExistInSchema(diWakeupElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(diWakeupElement.getXPathToReadDefaultValue());
                diWakeupElement.setMaxOccur(defVal);
                diCommonContainer.add(diWakeupElement);
            }
            if (isElementExistInSchema(diKeepAwakeActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(diKeepAwakeActiveElement.getXPathToReadDefaultValue());
                diKeepAwakeActiveElement.setDefaultVal(boolVal);
                diCommonContainer.add(diKeepAwakeActiveElement);
            }
            if (isElementExistInSchema(diKeepAwakeChannelIDsElement.getXPathToCheckElement())) {
                diKeepAwakeChannelIDsElement.setChanndelIdsList(getArrayList(diKeepAwakeChannelIDsElement.getXPathToReadChannelIdsList()));
                diCommonContainer.add(diKeepAwakeChannelIDsElement);
            }
            if (isElementExistInSchema(diKeepAwakeElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(diKeepAwakeElement.getXPathToReadDefaultValue());
                diKeepAwakeElement.setMaxOccur(defVal);
                diCommonContainer.add(diKeepAwakeElement);
            }
            // The digital input sampling interval stores its unit string exactly as read; unlike
            // the analog interval, an empty unit is not replaced by ms.
            if (isElementExistInSchema(diSamplingIntervalElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(diSamplingIntervalElement.getXPathToReadDefaultValue());

                String unit = getStringValue(diSamplingIntervalElement.getXPathToReadUnit());
                diSamplingIntervalElement.setUnit(unit);

                diSamplingIntervalElement.setRange(getRangeValue(diSamplingIntervalElement.getXPathToGetRange()));

                diSamplingIntervalElement.setDefaultVal(defVal);
                diCommonContainer.add(diSamplingIntervalElement);
            }
            // DI Channel
            if (isElementExistInSchema(diChannelElement.getXPathToCheckElement())) {
                diChannelContainer.add(diChannelElement);
            }
            if (isElementExistInSchema(diActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(diActiveElement.getXPathToReadDefaultValue());
                diActiveElement.setDefaultValue(boolVal);
                diChannelContainer.add(diActiveElement);
            }
            if (isElementExistInSchema(diChannelIDElement.getXPathToCheckElement())) {
                // Channel ids arrive as strings, and each one that Integer.parseInt accepts is
                // kept. Entries it rejects are dropped silently, so ["1", "x", "3"] becomes [1,
                // 3], and a list with no numeric entries leaves an empty list on the element.
                ArrayList<String> channelIds = getArrayList(diChannelIDElement.getXPathToReadChannelIdsList());
                ArrayList<Integer> channelIdList = new ArrayList<Integer>();
                for (int i = 0; i < channelIds.size(); i++) {
                    try {
                        channelIdList.add(Integer.parseInt(channelIds.get(i)));
                    } catch (NumberFormatException nfe) {
                    }
                }
                diChannelIDElement.setChanndelIdsList(channelIdList);
                diChannelContainer.add(diChannelIDElement);
            }
            if (isElementExistInSchema(diNameElement.getXPathToCheckElement())) {
                defaultStr = getStringValue(diNameElement.getXPathToReadDefaultValue());
                diNameElement.setDefaultValue(defaultStr);
                diChannelContainer.add(diNameElement);
            }
            if (isElementExistInSchema(diNumChannelsElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(this.diNumChannelsElement.getXPathToReadDefaultValue());
                this.diNumChannelsElement.setMaxOccur(defVal);
                diChannelContainer.add(diNumChannelsElement);
            }

            // The digital input container id is read as long, like the other container ids.
            if (isElementExistInSchema(diContainerIDElement.getXPathToCheckElement())) {
                longVal = getLongValue(diContainerIDElement.getXPathToReadDefaultValue());
                diContainerIDElement.setDefaultValue(longVal);
                diChannelContainer.add(diContainerIDElement);
            }
            // Digital OUT
            if (isElementExistInSchema(this.doChannelElement.getXPathToCheckElement())) {
                doChannelContainer.add(doChannelElement);
            }
            if (isElementExistInSchema(doActiveElement.getXPathToCheckElement())) {
                boolVal = getBooleanValue(doActiveElement.getXPathToReadDefaultValue());
                doActiveElement.setDefaultValue(boolVal);
                doChannelContainer.add(doActiveElement);
            }

            // The initial value is read as an integer default for the digital output channel.
            if (isElementExistInSchema(doInitialValueElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(doInitialValueElement.getXPathToReadDefaultValue());
                doInitialValueElement.setDefaultValue(defVal);
                doChannelContainer.add(doInitialValueElement);
            }
            if (isElementExistInSchema(doChannelIDElement.getXPathToCheckElement())) {
                // Digital output channel ids are converted exactly like the digital input ones:
                // non-numeric entries are skipped and the rest kept in order.
                ArrayList<String> channelIds = getArrayList(doChannelIDElement.getXPathToReadChannelIdsList());
                ArrayList<Integer> channelIdList = new ArrayList<Integer>();
                for (int i = 0; i < channelIds.size(); i++) {
                    try {
                        channelIdList.add(Integer.parseInt(channelIds.get(i)));
                    } catch (NumberFormatException nfe) {
                    }
                }
                doChannelIDElement.setChanndelIdsList(channelIdList);
                doChannelContainer.add(doChannelIDElement);
            }

            if (isElementExistInSchema(doNameElement.getXPathToCheckElement())) {
                defaultStr = getStringValue(doNameElement.getXPathToReadDefaultValue());
                doNameElement.setDefaultValue(defaultStr);
                doChannelContainer.add(doNameElement);
            }

            // The output channel count is stored as the maximum occurrence.
            if (isElementExistInSchema(doNumChannelsElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(doNumChannelsElement.getXPathToReadDefaultValue());
                doNumChannelsElement.setMaxOccur(defVal);
                doChannelContainer.add(doNumChannelsElement);
            }

            if (isElementExistInSchema(doInitialValueElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(doInitialValueElement.getXPathToReadDefaultValue());
                doInitialValueElement.setDefaultValue(defVal);
                doChannelContainer.add(doInitialValueElement);
            }
            if (isElementExistInSchema(doContainerIDElement.getXPathToCheckElement())) {
                longVal = getLongValue(doContainerIDElement.getXPathToReadDefaultValue());
                doContainerIDElement.setDefaultValue(longVal);
                doChannelContainer.add(doContainerIDElement);
            }

            // This post-processing must run after the digital input common block, because
            // isFeatureActive searches diCommonContainer. When an element named edgeType (case
            // ignored) is present, its allowed edge types are loaded from the global schemas.
            if (isFeatureActive("edgeType", OEMChannelType.DI_COMMON)) {
                diEdgeTypeElement.setEdgeTypeList(DIEdgeType.toEdgeTypeList(getListFromGlobals(diEdgeTypeElement.getXPathToReadEdgeTypeList())));
            }
            if (isFeatureActive("mode", OEMChannelType.DI_COMMON)) {
                // When an element named mode is present in the digital input common list, the mode
                // list read from this schema earlier is overwritten with the list found in the
                // global schemas.
                diModeElement.setModeList(DIMode.toModeList(getListFromGlobals(diModeElement.getXPathToReadModeList())));
            }

            log.log(Level.INFO, "parse(), OK");

        } catch (java.io.IOException exception) {
        	flexRayElementContainer.clear();
            flexRayCommonElementContainer.clear();
            most25ElementContainer.clear();
            most25FilterElementContainer.clear();
            aiCommonContainer.clear();
            aiChannelContainer.clear();
            diCommonContainer.clear();
            diChannelContainer.clear();
            doChannelContainer.clear();
            log.log(Level.INFO, "parse(), NOK");
            // The same exception object is rethrown so that callers see the original cause after
            // the lists have been cleared.
            throw exception;
        }
    }

    /**
     * Returns true only when every list in this object and in schemaFile holds the same elements
     * in both directions. Order is ignored, because List.contains and therefore each element
     * class's equals decides what counts as a match. It stops and returns false at the first
     * element missing on either side.
     */
    public boolean compare(OEM1SchemaFile schemaFile) {
        int i;
        // First pass: anything parsed into the argument's lists but absent from this object's
        // matching list fails the comparison. The log text marks such entries with Client false
        // and Logger true.
        for (i = 0; i < schemaFile.flexRayElementContainer.size(); i++) {
            if (flexRayElementContainer.contains(schemaFile.flexRayElementContainer.get(i)) == false) {
                // getClass().getName() puts the runtime class name in the message, so a subclass
                // instance reports its own name.
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: false   Logger: true", schemaFile.flexRayElementContainer.get(i).getName());
                return false;
            }
        }
        // The remaining first-pass loops repeat the same check for the common, MOST25, filter,
        // analog, digital input and digital output lists.
        for (i = 0; i < schemaFile.flexRayCommonElementContainer.size(); i++) {
            if (flexRayCommonElementContainer.contains(schemaFile.flexRayCommonElementContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: false   Logger: true", schemaFile.flexRayCommonElementContainer.get(i).getName());
                return false;
            }
        }
        for (i = 0; i < schemaFile.most25ElementContainer.size(); i++) {
            if (most25ElementContainer.contains(schemaFile.most25ElementContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: false   Logger: true", schemaFile.most25ElementContainer.get(i).getName());
                return false;
            }
        }
        for (i = 0; i < schemaFile.most25FilterElementContainer.size(); i++) {
            if (most25FilterElementContainer.contains(schemaFile.most25FilterElementContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: false   Logger: true", schemaFile.most25FilterElementContainer.get(i).getName());
                return false;
            }
        }
        for (i = 0; i < schemaFile.aiCommonContainer.size(); i++) {
            if (aiCommonContainer.contains(schemaFile.aiCommonContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: false   Logger: true", schemaFile.aiCommonContainer.get(i).getName());
                return false;
            }
        }
        for (i = 0; i < schemaFile.aiChannelContainer.size(); i++) {
            if (aiChannelContainer.contains(schemaFile.aiChannelContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: false   Logger: true", schemaFile.aiChannelContainer.get(i).getName());
                return false;
            }
        }
        for (i = 0; i < schemaFile.diCommonContainer.size(); i++) {
            if (diCommonContainer.contains(schemaFile.diCommonContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: false   Logger: true", schemaFile.diCommonContainer.get(i).getName());
                return false;
            }
        }
        for (i = 0; i < schemaFile.diChannelContainer.size(); i++) {
            if (diChannelContainer.contains(schemaFile.diChannelContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: false   Logger: true", schemaFile.diChannelContainer.get(i).getName());
                return false;
            }
        }

        for (i = 0; i < schemaFile.doChannelContainer.size(); i++) {
            if (doChannelContainer.contains(schemaFile.doChannelContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: false   Logger: true", schemaFile.doChannelContainer.get(i).getName());
                return false;
            }
        }

        // other way round
        for (i = 0; i < flexRayElementContainer.size(); i++) {
            if (schemaFile.flexRayElementContainer.contains(flexRayElementContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: true   Logger: false", flexRayElementContainer.get(i).getName());
                return false;
            }
        }
        for (i = 0; i < flexRayCommonElementContainer.size(); i++) {
            if (schemaFile.flexRayCommonElementContainer.contains(flexRayCommonElementContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: true   Logger: false", flexRayCommonElementContainer.get(i).getName());
                return false;
            }
        }
        for (i = 0; i < most25ElementContainer.size(); i++) {
            if (schemaFile.most25ElementContainer.contains(most25ElementContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: true   Logger: false", most25ElementContainer.get(i).getName());
                return false;
            }
        }
        for (i = 0; i < most25FilterElementContainer.size(); i++) {
            if (schemaFile.most25FilterElementContainer.contains(most25FilterElementContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: true   Logger: false", most25FilterElementContainer.get(i).getName());
                return false;
            }
        }
        for (i = 0; i < aiCommonContainer.size(); i++) {
            if (schemaFile.aiCommonContainer.contains(aiCommonContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: true   Logger: false", aiCommonContainer.get(i).getName());
                return false;
            }
        }
        for (i = 0; i < aiChannelContainer.size(); i++) {
            if (schemaFile.aiChannelContainer.contains(aiChannelContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: true   Logger: false", aiChannelContainer.get(i).getName());
                return false;
            }
        }
        for (i = 0; i < diCommonContainer.size(); i++) {
            if (schemaFile.diCommonContainer.contains(diCommonContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: true   Logger: false", diCommonContainer.get(i).getName());
                return false;
            }
        }
        for (i = 0; i < diChannelContainer.size(); i++) {
            if (schemaFile.diChannelContainer.contains(diChannelContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: true   Logger: false", diChannelContainer.get(i).getName());
                return false;
            }
        }
        for (i = 0; i < doChannelContainer.size(); i++) {
            if (schemaFile.doChannelContainer.contains(doChannelContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: true   Logger: false", doChannelContainer.get(i).getName());
                return false;
            }
        }

        // Reached only when no element was missing from either side in any of the nine list pairs.
        return true;
    }

    /**
     * Values of all nodes the XPath selects, in document order.
     */
    private ArrayList<String> getArrayList(String xPathExpression) {
        // Wraps the base class list in a new ArrayList, which copies its entries. Later changes to
        // the returned list do not reach the list that getList produced.
        return new ArrayList<String>(getList(xPathExpression));
    }

    /**
     * Reports whether the list chosen by type holds an element whose getName equals
     * elementNameInSchema when case is ignored. It returns true on the first hit; otherwise it
     * logs at INFO and returns false.
     */
    public boolean isFeatureActive(String elementNameInSchema, OEMSchemaFileBase.OEMChannelType type) {
        boolean retVal = false;
        // Each OEMChannelType value maps to exactly one list. A type not covered by these branches
        // searches nothing and so ends in the not-found log.
        if (type == OEMChannelType.FLEXRAY_CHANNEL) {
            for (int i = 0; i < flexRayElementContainer.size(); i++) {
                // compareToIgnoreCase returns 0 for equal text regardless of case, so asking for
                // ACTIVE matches an element named active.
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
        } else if (type == OEMChannelType.MOST25_CHANNEL) {
            for (int i = 0; i < most25ElementContainer.size(); i++) {
                if (most25ElementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return true;
                }
            }
        } else if (type == OEMChannelType.MOST25_FILTER) {
            for (int i = 0; i < most25FilterElementContainer.size(); i++) {
                if (most25FilterElementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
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
        // retVal is never set to true, since the hits return early. Reaching this point therefore
        // always means no match, and the not-found log line always runs here.
        if (!retVal) {
            log.log(Level.INFO, "isFeatureActive(): {0} ChannelType: {1} not found", new Object[]{elementNameInSchema, type.name()});
        }
        return retVal;
    }

    /**
     * Same list choice and case-insensitive name match as isFeatureActive, but it returns the
     * matching element object itself. These are the live objects parse filled, so changes made
     * through them are seen by later lookups until the next parse overwrites them.
     */
    public SchemaElementInterface getElementByName(String elementNameInSchema, OEMSchemaFileBase.OEMChannelType type) {
        if (type == OEMChannelType.FLEXRAY_CHANNEL) {
            for (int i = 0; i < flexRayElementContainer.size(); i++) {
                if (flexRayElementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return flexRayElementContainer.get(i);
                }
            }
        } else if (type == OEMChannelType.FLEXRAY_COMMON) {
            for (int i = 0; i < flexRayCommonElementContainer.size(); i++) {
                if (flexRayCommonElementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return flexRayCommonElementContainer.get(i);
                }
            }
        } else if (type == OEMChannelType.MOST25_CHANNEL) {
            for (int i = 0; i < most25ElementContainer.size(); i++) {
                if (most25ElementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return most25ElementContainer.get(i);
                }
            }
        } else if (type == OEMChannelType.MOST25_FILTER) {
            for (int i = 0; i < most25FilterElementContainer.size(); i++) {
                if (most25FilterElementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                    return most25FilterElementContainer.get(i);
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
        // Null means no match in the chosen list or a type outside the handled branches; unlike
        // isFeatureActive, nothing is logged in that case.
        return null;
    }
}
