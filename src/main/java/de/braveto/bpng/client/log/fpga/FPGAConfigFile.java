/*
 * Turns an FPGAConfig into an XML DOM document. createOutputDocument creates the root element
 * named after the file type and then calls one writer per bus or I/O group in a fixed order. Each
 * writer turns its part of the configuration into child elements through the overloaded
 * convertPropToXmlElement and convertToXmlElement helpers. Which elements appear depends on three
 * version sources: the target version passed in, the configuration's own getConfigVersion(), and
 * the version held by the schema file's license. Groups whose settings object is null, or whose
 * channel list is empty, are mostly left out. The instance keeps only the root tag name and the
 * schema file, and the Document is passed explicitly through every call, so each element is
 * created by that same document.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigFileDOM;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANCommon;
import de.braveto.bpng.client.configmanager.api.interfaces.DICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.ECLChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayCommon;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayController;
import de.braveto.bpng.client.configmanager.api.interfaces.MDPFilterEntryInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeSettings;
import de.braveto.bpng.client.log.digitalout.DOChannelProperties;
import de.braveto.bpng.client.log.ecl.ECLProperties;
import de.braveto.bpng.client.log.global.DigitalInMode;
import de.braveto.bpng.client.log.global.SerialProtocolType;
import de.braveto.bpng.client.log.global.TransceiverType;
import de.braveto.bpng.client.log.linuart.LINCommonProperties;
import de.braveto.bpng.client.log.linuart.LINProperties;
import de.braveto.bpng.client.log.linuart.SerialCommonProperties;
import de.braveto.bpng.client.log.linuart.SerialProperties;
import de.braveto.bpng.client.log.most150.MOST150FilterProperties;
import de.braveto.bpng.client.log.most150.MOST150Properties;
import de.braveto.bpng.client.log.most25.MOST25FilterProperties;
import de.braveto.bpng.client.log.most25.MOST25Properties;
import de.braveto.bpng.client.log.standard.analoginterface.AIChannelProperties;
import de.braveto.bpng.client.log.standard.digitalin.DIChannelProperties;

import java.util.List;
import java.util.Objects;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Package-private writer whose only override, createOutputDocument, builds the whole output. Every
 * other method is a private helper that builds one element subtree and either returns it or
 * appends it to the element it is given.
 */
@Deprecated
class FPGAConfigFile extends ConfigFileDOM<FPGAConfig> {

    //////////////////////////////////////////////////////////////////////////////
    // Constants
    //////////////////////////////////////////////////////////////////////////////

    // Default XML Tags
    private static final String TAG_BAUDRATE = "baudRate";
    /**
     * Tag for each wake-up entry element, shared by the CAN, LIN, serial, MOST25, FlexRay and
     * digital-in common block writers.
     */
    private static final String TAG_WAKEUP ="wakeUp";
    /**
     * Tag for each keep-awake entry element, used by the same common block writers as TAG_WAKEUP,
     * always after all of their wake-up entries.
     */
    private static final String TAG_KEEP_AWAKE ="keepAwake";

    //////////////////////////////////////////////////////////////////////////////
    // Members
    //////////////////////////////////////////////////////////////////////////////

    private final String docRootTag;
    /**
     * Schema file given at construction. The CAN channel writer asks it whether an rcInterface
     * element is allowed, and the analog and digital-in channel writers take their version gate
     * from its license.
     */
    private final FPGASchemaFile schemaFile;

    /////////////////////////////////////////////////////////////////////////////
    // Implementation
    //////////////////////////////////////////////////////////////////////////////

    public FPGAConfigFile(final FPGAConfig config, final FPGASchemaFile schemaFile, final String fileType) {
        // The base class receives config. All writers below read the configuration through the
        // inherited configRoot field or getConfigRoot().
        super(config);

        this.schemaFile = schemaFile;
        // Name of the document's root element. createOutputDocument prefixes it with tmng:, so a
        // fileType of X gives the root element tmng:X.
        this.docRootTag = fileType;
    }

    /**
     * Builds the document in one pass. configVersion gates the MOST150 streaming element, the
     * serial protocol attribute and the LIN type element. CAN FD, the ECL placement and the legacy
     * MOST150 ECL fields read the configuration's own version instead, and analog and digital-in
     * channels read the schema license's version. The call order below fixes the sibling order
     * under the root.
     */
    @Override
    protected Document createOutputDocument(final TMVersionNumber configVersion, final ConfigPackage targetPackage) throws ParserConfigurationException {
        Document doc = createDocument();
        Element rootElement = createDOMTree("tmng:"+docRootTag, doc, targetPackage);

        // CANSelectorMode is the first child of the root, and it is written only when the
        // configuration has a selector mode.
        writeCANSelector(rootElement, doc, configRoot);

        // Each CAN transceiver group is written as its common block followed by all channels of
        // that type, in the order HS, LS, multi. A null common object adds nothing, but the
        // channels of that type are still written.
        writeCANCommonConfig(rootElement, doc, configRoot.getCANHSCommon());
        writeCANChannelsConfig(rootElement, doc, CANChannel.CANTransceiverType.CAN_HS);
        writeCANCommonConfig(rootElement, doc, configRoot.getCANLSCommon());
        writeCANChannelsConfig(rootElement, doc, CANChannel.CANTransceiverType.CAN_LS);
        writeCANCommonConfig(rootElement, doc, configRoot.getCANMultiCommon());
        writeCANChannelsConfig(rootElement, doc, CANChannel.CANTransceiverType.CAN_MULTI);
        
        // MOST25 takes no version argument. MOST150 uses configVersion to decide how its streaming
        // channel is written.
        writeMOST25Config(rootElement, doc);
        writeMOST150Config(rootElement, doc, configVersion);
        // ECLInterface follows MOST150. It appears only when an ECL channel exists and the
        // configuration's own version is at least CLIENT_CONFIG_VERSION_5_0_0. Below that version,
        // the ECL fields may be written inside MOST150Interface instead.
        writeECLConfig(rootElement, doc, getConfigRoot().getECLChannel());
        writeFlexRayConfig(rootElement, doc);
        // Serial comes before LIN. Both write their common block, if present, and then one element
        // per channel directly under the root, with no wrapping interface element.
        writeSerialConfig(rootElement, doc, configVersion);
        writeLINConfig(rootElement, doc, configVersion);

        // Analog and digital-in receive the schema file because their channel writers read the
        // target version from its license, not from configVersion. Digital-out needs no version.
        writeAnalogConfig(rootElement, doc, schemaFile);
        writeDigitalInConfig(rootElement, doc, schemaFile);
        writeDigitalOutConfig(rootElement, doc);

        // The returned document holds only what the writers appended. Nothing in this method
        // checks it against the schema.
        return doc;
    }

    /**
     * Builds one LINInterface with channelID, active, name, baudRate, samplePosition, version, an
     * optional type and containerID, in that fixed order. Enum-like values are written via
     * xmlValue(), and numbers and booleans via their toString forms, so a channel ID of 3 becomes
     * the text 3 and the active flag becomes true or false.
     */
    private Element convertPropToXmlElement(final LINProperties property, final Document doc, final TMVersionNumber versionToWrite){

        //specify root element
        String rootLINElementText = "LINInterface";
        Element rootLINElement = doc.createElement(rootLINElementText);

        //define sub tags and attach them to the root tag
        Element channelIDElement = doc.createElement("channelID");
        Text channelIdText = doc.createTextNode(Integer.toString(property.getChannelID()));
        channelIDElement.appendChild(channelIdText);
        rootLINElement.appendChild(channelIDElement);

        Element isActiveElement = doc.createElement("active");
        Text activeText = doc.createTextNode(Boolean.toString(property.isActive()));
        isActiveElement.appendChild(activeText);
        rootLINElement.appendChild(isActiveElement);

        Element nameElement = doc.createElement("name");
        Text nameText = doc.createTextNode(property.getName());
        nameElement.appendChild(nameText);
        rootLINElement.appendChild(nameElement);

        Element baudrateElement = doc.createElement(TAG_BAUDRATE);
        Text baudrateText = doc.createTextNode(property.getBaudrate().xmlValue());
        baudrateElement.appendChild(baudrateText);
        rootLINElement.appendChild(baudrateElement);

        Element samplePosElement = doc.createElement("samplePosition");
        Text samplePosText = doc.createTextNode(property.getSamplePosition().xmlValue());
        samplePosElement.appendChild(samplePosText);
        rootLINElement.appendChild(samplePosElement);

        Element versionElement = doc.createElement("version");
        Text versionText = doc.createTextNode(property.getVersion().xmlValue());
        versionElement.appendChild(versionText);
        rootLINElement.appendChild(versionElement);

        // write LIN type only for config versions below 8.9.0
        if (versionToWrite.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0)) {
            Element typeElement = doc.createElement("type");
            Text typeText = doc.createTextNode("TJA1021");
            typeElement.appendChild(typeText);
            rootLINElement.appendChild(typeElement);
        }

        // containerID is always the last child of LINInterface.
        Element containerIDElement = doc.createElement("containerID");
        Text containerIDText = doc.createTextNode(Long.toString(property.getContainerID()));
        containerIDElement.appendChild(containerIDText);
        rootLINElement.appendChild(containerIDElement);
        return rootLINElement;
    }

    /**
     * Builds SerialCommon with one wakeUp element per wake-up entry, followed by one keepAwake
     * element per keep-awake entry. Each holds active and a channelIDs text. Empty lists give an
     * empty SerialCommon, which writeSerialConfig still appends whenever the common object is
     * non-null.
     */
    private Element convertPropToXmlElement(final SerialCommonProperties property, final Document doc){

        //specify root element
        String rootSerialCommonElementText = "SerialCommon";
        Element rootSerialCommonElement = doc.createElement(rootSerialCommonElementText);

        //define wake up configs and attach them to the root tag
        for(int i = 0; i <property.getWakeUpList().size(); i++){

            Element wakeupElement = doc.createElement(TAG_WAKEUP);
            WakeUpEntry entry = property.getWakeUpList().get(i);

            Element wakeupActiveElement = doc.createElement("active");
            Text isWakeupActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
            wakeupActiveElement.appendChild(isWakeupActiveText);
            wakeupElement.appendChild(wakeupActiveElement);

            Element wakeupChannelIdElement = doc.createElement("channelIDs");
            // channelIDs carries the entry's toXmlString() form. That format is defined by
            // WakeUpEntry, not here.
            Text channelIDText = doc.createTextNode(entry.toXmlString());
            wakeupChannelIdElement.appendChild(channelIDText);
            wakeupElement.appendChild(wakeupChannelIdElement);

            rootSerialCommonElement.appendChild(wakeupElement);
        }

        //define keep awake configs and attach them to the root tag
        for(int i = 0; i <property.getKeepAwakeList().size(); i++){

            // Keep-awake elements always follow every wake-up element, because the two lists are
            // written in separate loops.
            Element keepAwakeElement = doc.createElement(TAG_KEEP_AWAKE);
            KeepAwakeEntry entry = property.getKeepAwakeList().get(i);

            Element keepAwakeActiveElement = doc.createElement("active");
            Text isKeepAwakeActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
            keepAwakeActiveElement.appendChild(isKeepAwakeActiveText);
            keepAwakeElement.appendChild(keepAwakeActiveElement);

            Element keepAwakeChannelIdElement = doc.createElement("channelIDs");
            Text channelIDText = doc.createTextNode(entry.toXmlString());
            keepAwakeChannelIdElement.appendChild(channelIDText);
            keepAwakeElement.appendChild(keepAwakeChannelIdElement);

            rootSerialCommonElement.appendChild(keepAwakeElement);
        }
        return rootSerialCommonElement;
    }

    /**
     * Builds SerialInterface with channelID, active, name, baudRate, dataBits, stopBits, parity,
     * protocol, ECUID and containerID, in that order. The only version-dependent part is an
     * attribute on protocol.
     */
    private Element convertPropToXmlElement(final SerialProperties property, final Document doc, final TMVersionNumber writingConfigVersion){
        //specify root element
        String rootSerialElementText = "SerialInterface";
        Element rootSerialElement = doc.createElement(rootSerialElementText);

        //define sub tags and attach them to the root tag
        Element channelIDElement = doc.createElement("channelID");
        Text channelIdText = doc.createTextNode(Integer.toString(property.getChannelID()));
        channelIDElement.appendChild(channelIdText);
        rootSerialElement.appendChild(channelIDElement);

        Element isActiveElement = doc.createElement("active");
        Text activeText = doc.createTextNode(Boolean.toString(property.isActive()));
        isActiveElement.appendChild(activeText);
        rootSerialElement.appendChild(isActiveElement);

        Element nameElement = doc.createElement("name");
        Text nameText = doc.createTextNode(property.getName());
        nameElement.appendChild(nameText);
        rootSerialElement.appendChild(nameElement);

        Element baudrateElement = doc.createElement(TAG_BAUDRATE);
        Text baudrateText = doc.createTextNode(property.getBaudrate().xmlValue());
        baudrateElement.appendChild(baudrateText);
        rootSerialElement.appendChild(baudrateElement);

        Element databitsElement = doc.createElement("dataBits");
        Text databitsText = doc.createTextNode(property.getDataBits().xmlValue());
        databitsElement.appendChild(databitsText);
        rootSerialElement.appendChild(databitsElement);

        Element stopbitsElement = doc.createElement("stopBits");
        Text stopbitsText = doc.createTextNode(property.getStopBits().xmlValue());
        stopbitsElement.appendChild(stopbitsText);
        rootSerialElement.appendChild(stopbitsElement);

        Element parityElement = doc.createElement("parity");
        Text parityText = doc.createTextNode(property.getParity().xmlValue());
        parityElement.appendChild(parityText);
        rootSerialElement.appendChild(parityElement);

        // A null protocol stops the write with a NullPointerException carrying this message. The
        // elements already built for this channel are not attached anywhere yet, because the
        // caller appends the returned element only after this method returns.
        SerialProtocolType protocol = Objects.requireNonNull(property.getProtocol(), "Protocol should not be null");

        Element protocolElement = doc.createElement("protocol");
        // For a target below CLIENT_CONFIG_VERSION_8_10_0, protocol carries a tmng:licenseFeature
        // attribute with a fixed feature name. Newer targets get a protocol element without
        // attributes.
        if(writingConfigVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_10_0)) {
            // Add license feature attribute
            protocolElement.setAttribute("tmng:licenseFeature",
                    "dltBMWLog");
        }
        Text protocolText = doc.createTextNode(protocol.xmlValue());
        protocolElement.appendChild(protocolText);
        rootSerialElement.appendChild(protocolElement);

        Element ecuIDElement = doc.createElement("ECUID");
        Text ecuIdText = doc.createTextNode(property.getEcuId());
        ecuIDElement.appendChild(ecuIdText);
        rootSerialElement.appendChild(ecuIDElement);

        Element containerIDElement = doc.createElement("containerID");
        Text containerIDText = doc.createTextNode(Long.toString(property.getContainerID()));
        containerIDElement.appendChild(containerIDText);
        rootSerialElement.appendChild(containerIDElement);

        return rootSerialElement;
    }

    /**
     * Builds AnalogCommon. It gets a samplingInterval child only when the sampling-interval
     * feature is active; otherwise the element is returned empty. It never returns null.
     */
    private Element convertPropToXmlElement(final AICommon property, final Document doc){
        //specify root element
        String rootAIGeneralElementText = "AnalogCommon";
        Element rootAIGeneralElement = doc.createElement(rootAIGeneralElementText);

        if(property.isSamplingIntervalFeatureActive()){
            Element samplingIntervalElement = doc.createElement("samplingInterval");
            Text samplingIntervalText = doc.createTextNode(Integer.toString(property.getSamplingInterval()));
            samplingIntervalElement.appendChild(samplingIntervalText);
            rootAIGeneralElement.appendChild(samplingIntervalElement);
        }

        return rootAIGeneralElement;
    }

    /**
     * Builds DigitalInCommon in this order: wakeUp entries, keepAwake entries, an optional mode
     * with its mode-specific child, and an optional threshold.
     */
    private Element convertPropToXmlElement(final DICommon property, final Document doc){
        //specify root element
        String rootDICommonElementText = "DigitalInCommon";
        Element rootDICommonElement = doc.createElement(rootDICommonElementText);

        List<WakeUpEntry> wakeupConfigs = property.getWakeUpList();
        for (WakeUpEntry dIWakeupConfig : wakeupConfigs) {

            Element wakeupRootElement = doc.createElement(TAG_WAKEUP);
            Element activeElement = doc.createElement("active");
            activeElement.appendChild(doc.createTextNode(Boolean.toString(dIWakeupConfig.isActive())));
            Element channelIdsElement = doc.createElement("channelIDs");
            // Unlike the other wake-up writers here, the channelIDs text comes from
            // getChannelIDs() rather than toXmlString().
            channelIdsElement.appendChild(doc.createTextNode(dIWakeupConfig.getChannelIDs()));

            wakeupRootElement.appendChild(activeElement);
            wakeupRootElement.appendChild(channelIdsElement);
            rootDICommonElement.appendChild(wakeupRootElement);
        }

        //define keep awake configs and attach them to the root tag
        if(!property.getKeepAwakeList().isEmpty()) {
            for (int i = 0; i < property.getKeepAwakeList().size(); i++) {

                Element keepAwakeElement = doc.createElement(TAG_KEEP_AWAKE);
                KeepAwakeEntry entry = property.getKeepAwakeList().get(i);

                Element keepAwakeActiveElement = doc.createElement("active");
                Text isKeepAwakeActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
                keepAwakeActiveElement.appendChild(isKeepAwakeActiveText);
                keepAwakeElement.appendChild(keepAwakeActiveElement);

                Element keepAwakeChannelIdElement = doc.createElement("channelIDs");
                Text channelIDText = doc.createTextNode(entry.toXmlString());
                keepAwakeChannelIdElement.appendChild(channelIDText);
                keepAwakeElement.appendChild(keepAwakeChannelIdElement);

                rootDICommonElement.appendChild(keepAwakeElement);
            }
        }

        // mode and its dependent setting appear only when the mode is active. TIMINGMODE adds
        // samplingInterval, EDGEDETECTION adds edgeType, and any other mode value writes mode
        // alone.
        if(property.isModeActive()){

            Element modeElement = doc.createElement("mode");
            Text modeText = doc.createTextNode(property.getMode().xmlValue());
            modeElement.appendChild(modeText);
            rootDICommonElement.appendChild(modeElement);

            // Example: an active TIMINGMODE with a sampling interval of 10 gives a mode element
            // followed by samplingInterval with text 10, and no edgeType.
            if(property.getMode().equals(DigitalInMode.TIMINGMODE)){
                Element samplingIntervalElement = doc.createElement("samplingInterval");
                Text samplingIntervalText = doc.createTextNode(Long.toString(property.getSamplingInterval()));
                samplingIntervalElement.appendChild(samplingIntervalText);
                rootDICommonElement.appendChild(samplingIntervalElement);
            }else if(property.getMode().equals(DigitalInMode.EDGEDETECTION)){

                Element edgeElement = doc.createElement("edgeType");
                Text edgeText = doc.createTextNode(property.getEdgeType().xmlValue());
                edgeElement.appendChild(edgeText);
                rootDICommonElement.appendChild(edgeElement);
            }
        }

        // threshold is written only when isThresholdActive() is true, and it comes after any mode
        // elements.
        if(property.isThresholdActive()){
            Element thresholdElement = doc.createElement("threshold");
            Text thresholdText = doc.createTextNode(String.valueOf(property.getThreshold()));
            thresholdElement.appendChild(thresholdText);
            rootDICommonElement.appendChild(thresholdElement);
        }

        return rootDICommonElement;
    }

    /**
     * Builds one AnalogChannel. Fields that older targets lack are written only when they are set
     * and the target version allows them: baseCANID and cantype need at least
     * CLIENT_CONFIG_VERSION_8_1_1, and the two pseudo-channel fields need at least
     * CLIENT_CONFIG_VERSION_8_2_3.
     */
    private Element convertToXmlElement(final AIChannelProperties analogChannelProp, final Document doc, final FPGASchemaFile writingConfigSchema){
        // specify root element
        final TMVersionNumber configVersion = writingConfigSchema.getLicense().getConfigVersion();
        final String rootAnalogChannelElementText = "AnalogChannel";
        final Element rootAnalogChannelElement = doc.createElement(rootAnalogChannelElementText);

        // define sub tags and attach them to the root tag
        createTextNode(doc, "channelID", Integer.toString(analogChannelProp.getChannelID()), rootAnalogChannelElement);
        createTextNode(doc, "active", Boolean.toString(analogChannelProp.isActive()), rootAnalogChannelElement);
        createTextNode(doc, "name", analogChannelProp.getName(), rootAnalogChannelElement);
        // direction is always the literal in for analog channels. It is not read from the
        // properties.
        createTextNode(doc, "direction", "in", rootAnalogChannelElement);

        // Worked case: with a license version at or above 8_1_1 but below 8_2_3, and every
        // optional field set, baseCANID and cantype are written but both pseudo-channel elements
        // are left out. Below 8_1_1, none of the four appear.
        if(analogChannelProp.getBaseCanId() != null && configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_1_1)){
            createTextNode(doc, "baseCANID", Long.toString(analogChannelProp.getBaseCanId()), rootAnalogChannelElement);
        }

        if(analogChannelProp.getCanType() != null && configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_1_1)){
            createTextNode(doc, "cantype", analogChannelProp.getCanType().xmlValue(), rootAnalogChannelElement);
        }

        if(analogChannelProp.getPseudoChannelContainerId() != null && configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_3)) {
            createTextNode(doc, "pseudoChannelContainerID", String.valueOf(analogChannelProp.getPseudoChannelContainerId()), rootAnalogChannelElement);
        }

        if(analogChannelProp.getPseudoChannelName() != null && configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_3)){
            createTextNode(doc, "pseudoChannelName", analogChannelProp.getPseudoChannelName(), rootAnalogChannelElement);
        }

        // containerID is always the last child, after any optional elements.
        createTextNode(doc, "containerID", Long.toString(analogChannelProp.getContainerID()), rootAnalogChannelElement);
        return rootAnalogChannelElement;
    }

    /**
     * Builds one DigitalInChannel with the same version gates as the analog channel writer, plus
     * an optional analogInRef. It has no direction element.
     */
    private Element convertToXmlElement(final DIChannelProperties diChannelProp, final Document doc, final FPGASchemaFile writingConfigSchema){
        //specify root element
        final TMVersionNumber configVersion = writingConfigSchema.getLicense().getConfigVersion();
        String rootDigitalInChannelElementText = "DigitalInChannel";
        Element rootDigitalInChannelElement = doc.createElement(rootDigitalInChannelElementText);

        //define sub tags and attach them to the root tag
        createTextNode(doc, "channelID", Integer.toString(diChannelProp.getChannelID()), rootDigitalInChannelElement);
        createTextNode(doc, "active", Boolean.toString(diChannelProp.isActive()), rootDigitalInChannelElement);
        createTextNode(doc, "name", diChannelProp.getName(), rootDigitalInChannelElement);

        // analogInRef is written whenever it is non-null, with no version check, and it comes
        // before the version-gated fields.
        if(diChannelProp.getAnalogInRef() != null){
            createTextNode(doc, "analogInRef", Integer.toString(diChannelProp.getAnalogInRef()), rootDigitalInChannelElement);
        }

        if(diChannelProp.getBaseCanId() != null && configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_1_1)){
            createTextNode(doc, "baseCANID", Long.toString(diChannelProp.getBaseCanId()), rootDigitalInChannelElement);
        }

        if(diChannelProp.getCanType() != null && configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_1_1)){
            createTextNode(doc, "cantype", diChannelProp.getCanType().xmlValue(), rootDigitalInChannelElement);
        }

        if(diChannelProp.getPseudoChannelContainerId() != null && configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_3)) {
            createTextNode(doc, "pseudoChannelContainerID", String.valueOf(diChannelProp.getPseudoChannelContainerId()), rootDigitalInChannelElement);
        }

        if(diChannelProp.getPseudoChannelName() != null && configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_3)){
            createTextNode(doc, "pseudoChannelName", diChannelProp.getPseudoChannelName(), rootDigitalInChannelElement);
        }

        createTextNode(doc, "containerID", Long.toString(diChannelProp.getContainerID()), rootDigitalInChannelElement);

        return rootDigitalInChannelElement;
    }

    /**
     * Builds one DigitalOutChannel with channelID, active, name, an optional initialValue and
     * containerID. It takes no version, so its output is the same for every target.
     */
    private Element convertToXmlElement(final DOChannelProperties doChannelProp, final Document doc){

        //specify root element
        String rootDigitalOutChannelElementText = "DigitalOutChannel";
        Element rootDigitalOutChannelElement = doc.createElement(rootDigitalOutChannelElementText);

        //define sub tags and attach them to the root tag

        Element indexElement = doc.createElement("channelID");
        Text indexText = doc.createTextNode(Integer.toString(doChannelProp.getChannelID()));
        indexElement.appendChild(indexText);
        rootDigitalOutChannelElement.appendChild(indexElement);

        Element isActiveElement = doc.createElement("active");
        Text isActiveText = doc.createTextNode(Boolean.toString(doChannelProp.isActive()));
        isActiveElement.appendChild(isActiveText);
        rootDigitalOutChannelElement.appendChild(isActiveElement);

        Element nameElement = doc.createElement("name");
        Text nameText = doc.createTextNode(doChannelProp.getName());
        nameElement.appendChild(nameText);
        rootDigitalOutChannelElement.appendChild(nameElement);

        // initialValue is written only when isInitialValueActive() is true, and it is formatted as
        // an int.
        if(doChannelProp.isInitialValueActive()){
            Element initialValueElement = doc.createElement("initialValue");
            Text initialValueText = doc.createTextNode(Integer.toString(doChannelProp.getInitialValue()));
            initialValueElement.appendChild(initialValueText);
            rootDigitalOutChannelElement.appendChild(initialValueElement);
        }

        Element containerIDElement = doc.createElement("containerID");
        Text containerIDText = doc.createTextNode(Long.toString(doChannelProp.getContainerID()));
        containerIDElement.appendChild(containerIDText);
        rootDigitalOutChannelElement.appendChild(containerIDElement);

        return rootDigitalOutChannelElement;
    }

    /**
     * Builds a CAN common block under the tag name passed in; writeCANCommonConfig passes the
     * object's getXmlType(). The block holds all wake-up entries and then all keep-awake entries,
     * in list order.
     */
    private Element convertCANCOMMONToXmlElement(final CANCommon property, final Document doc, final String rootCANElementText){
        //specify root element

        Element rootCANElement = doc.createElement(rootCANElementText);

        //define wake up configs and attach them to the root tag
        for(int i = 0; i <property.getWakeUpList().size(); i++){

            Element wakeupElement = doc.createElement(TAG_WAKEUP);
            WakeUpEntry entry = property.getWakeUpList().get(i);

            Element wakeupActiveElement = doc.createElement("active");
            Text isWakeupActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
            wakeupActiveElement.appendChild(isWakeupActiveText);
            wakeupElement.appendChild(wakeupActiveElement);

            Element wakeupChannelIdElement = doc.createElement("channelIDs");
            Text channelIDText = doc.createTextNode(entry.toXmlString());
            wakeupChannelIdElement.appendChild(channelIDText);
            wakeupElement.appendChild(wakeupChannelIdElement);

            rootCANElement.appendChild(wakeupElement);
        }

        //define keep awake configs and attach them to the root tag
        for(int i = 0; i <property.getKeepAwakeList().size(); i++){

            Element keepAwakeElement = doc.createElement(TAG_KEEP_AWAKE);
            KeepAwakeEntry entry = property.getKeepAwakeList().get(i);

            Element keepAwakeActiveElement = doc.createElement("active");
            Text isKeepAwakeActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
            keepAwakeActiveElement.appendChild(isKeepAwakeActiveText);
            keepAwakeElement.appendChild(keepAwakeActiveElement);

            Element keepAwakeChannelIdElement = doc.createElement("channelIDs");
            Text channelIDText = doc.createTextNode(entry.toXmlString());
            keepAwakeChannelIdElement.appendChild(channelIDText);
            keepAwakeElement.appendChild(keepAwakeChannelIdElement);

            rootCANElement.appendChild(keepAwakeElement);
        }
        return rootCANElement;
    }

    /**
     * Builds one CAN channel under the given tag. The children are, in order: channelID, active,
     * name, optional transceiver and rcInterface, btrMode, BTR0, BTR1, CANFilter, containerID,
     * baudRate, acknowledge, then the version-gated CAN FD and TSA fields. It also reads
     * configRoot and schemaFile, so its output depends on more than this one channel.
     */
    private Element convertPropToXmlElement(final CANChannel property, final Document doc, final String rootCANElementText){

        Element rootCANElement = doc.createElement(rootCANElementText);

        //define sub tags and attach them to the root tag
        Element channelElement = doc.createElement("channelID");
        Text channelText = doc.createTextNode(Integer.toString(property.getChannelID()));
        channelElement.appendChild(channelText);
        rootCANElement.appendChild(channelElement);

        Element isActiveElement = doc.createElement("active");
        Text isActiveText = doc.createTextNode(Boolean.toString(property.isActive()));
        isActiveElement.appendChild(isActiveText);
        rootCANElement.appendChild(isActiveElement);

        Element nameElement = doc.createElement("name");
        Text nameText = doc.createTextNode(property.getName());
        nameElement.appendChild(nameText);
        rootCANElement.appendChild(nameElement);

        // transceiver is written only for multi-transceiver channels. For other channels, the
        // element's tag, chosen by transceiver type in writeCANChannelsConfig, is the only type
        // marker.
        if (property.isMultiTransceiver()) {
            TransceiverType transceiverType = property.getTransceiver();
            createTextNode(doc, "transceiver", transceiverType.xmlValue(), rootCANElement);
        }
        
        // write whether channel is a dedicated RC interface, if RC interfaces are configurable and channel is last in list
        if (schemaFile.hasConfigurableCANRCInterface()
            && property.getChannelID() == configRoot.getCANChannels().get(configRoot.getCANChannels().size()-1).getChannelID()) {
            // Reached only when the schema has a configurable RC interface and this channel's ID
            // equals the ID of the last entry in configRoot.getCANChannels(). The size-1 lookup
            // needs a non-empty list, which holds because this method is only called while
            // iterating that same list. Example: with channels 1, 2 and 3, only channel 3 gets
            // rcInterface.
            createTextNode(doc, "rcInterface", Boolean.toString(property.isRcInterface()), rootCANElement);
        }

        // btrMode, BTR0 and BTR1 are written for every channel, whether or not BTR mode is active.
        Element btrModeActiveElement = doc.createElement("btrMode");
        Text btrModeText = doc.createTextNode(Boolean.toString(property.isBtrModeActive()));
        btrModeActiveElement.appendChild(btrModeText);
        rootCANElement.appendChild(btrModeActiveElement);

        Element btr0Element = doc.createElement("BTR0");
        Text btr0Text = doc.createTextNode(Long.toString(property.getBTR0()));
        btr0Element.appendChild(btr0Text);
        rootCANElement.appendChild(btr0Element);

        Element btr1Element = doc.createElement("BTR1");
        Text btr1Text = doc.createTextNode(Long.toString(property.getBTR1()));
        btr1Element.appendChild(btr1Text);
        rootCANElement.appendChild(btr1Element);

        // CANFilter holds the active flag and then one CANID element per ID in the filter's list,
        // in list order. An empty list leaves only the active flag.
        Element canFilterElement = doc.createElement("CANFilter");

        Element isFilterActiveElement = doc.createElement("active");
        canFilterElement.appendChild(isFilterActiveElement);

        Text isFilterActiveText = doc.createTextNode(Boolean.toString(property.isFilterActive()));
        isFilterActiveElement.appendChild(isFilterActiveText);
        canFilterElement.appendChild(isFilterActiveElement);

        for (Long canID : property.getCANFilter().getCANIDList()) {

            Element canIDElement = doc.createElement("CANID");
            Text canIDText = doc.createTextNode(Long.toString(canID));
            canIDElement.appendChild(canIDText);
            canFilterElement.appendChild(canIDElement);
        }

        rootCANElement.appendChild(canFilterElement);

        Element containerIDElement = doc.createElement("containerID");
        Text containerIDText = doc.createTextNode(Long.toString(property.getContainerID()));
        containerIDElement.appendChild(containerIDText);
        rootCANElement.appendChild(containerIDElement);

        // A missing baud rate throws IllegalStateException naming the channel. Nothing in this
        // class catches it, so it propagates out of createOutputDocument. The check runs after the
        // earlier children are built but before baudRate is appended.
        if (property.getBaudrate() == null) {
            throw new IllegalStateException("Baudrate not set for CAN channel " + property.toString());
        }

        Element baudrateElement = doc.createElement(TAG_BAUDRATE);
        Text baudrateText = doc.createTextNode(property.getBaudrate().xmlValue());
        baudrateElement.appendChild(baudrateText);
        rootCANElement.appendChild(baudrateElement);

        Element acknowledgeElement = doc.createElement("acknowledge");
        Text acknowledgeText = doc.createTextNode(Boolean.toString(property.isAcknowledge()));
        acknowledgeElement.appendChild(acknowledgeText);
        rootCANElement.appendChild(acknowledgeElement);

        // This block depends on configRoot's own version, not on the configVersion passed to
        // createOutputDocument. Below CLIENT_CONFIG_VERSION_8_8_0, none of these elements appear.
        if (configRoot.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_8_0)) {
            // CAN FD settings are written only for high-speed channels that are not
            // multi-transceiver. canfdActive and canfdDataBaudrate appear from 8_8_0, and
            // canfdVersion additionally from 8_8_2. Example: a high-speed channel at a version
            // from 8_8_0 up to but excluding 8_8_2 gets the first two and no canfdVersion.
            if (property.getTransceiver().equals(TransceiverType.HIGH_SPEED) && !property.isMultiTransceiver()) {
                createTextNode(doc, "canfdActive", Boolean.toString(property.isCanfdActive()), rootCANElement);
                createTextNode(doc, "canfdDataBaudrate", property.getCanfdDataBaudrate().xmlValue(), rootCANElement);
                if (configRoot.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_8_2)) {
                    createTextNode(doc, "canfdVersion", property.getCanfdVersion().xmlValue(), rootCANElement);
                }
            }
            // tsaActive is written for every channel once the version reaches 8_8_0, whatever its
            // transceiver.
            createTextNode(doc, "tsaActive", Boolean.toString(property.isTsaActive()), rootCANElement);
        }

        return rootCANElement;
    }
    
    /**
     * Appends the common block for one CAN group, tagged with the object's own getXmlType(). A
     * null object is skipped, so a configuration without, for example, low-speed common settings
     * emits no LS common block.
     */
    private void writeCANCommonConfig(final Element rootElement, final Document doc, final CANCommon canCommon) {
        if (canCommon == null) {
            return;
        }
        Element canhsCommonElement = convertCANCOMMONToXmlElement(canCommon,  doc,  canCommon.getXmlType());
        rootElement.appendChild(canhsCommonElement);
    }

    /**
     * Scans every CAN channel once per call and writes those of the requested type, keeping their
     * relative list order. The three calls from createOutputDocument therefore group the channels
     * by type. The tag name is chosen from the channel's transceiver type.
     */
    private void writeCANChannelsConfig(final Element rootElement, final Document doc, final CANChannel.CANTransceiverType type) {
        for (CANChannel canChannel : configRoot.getCANChannels()) {
            if (type.equals(canChannel.getCANTransceiverType())) {
                String rootTag;
                switch (canChannel.getCANTransceiverType()) {
                    case CAN_HS:
                        rootTag = "HighSpeedCANInterface";
                        break;
                    case CAN_LS:
                        rootTag = "LowSpeedCANInterface";
                        break;
                    case CAN_MULTI:
                        rootTag = "MultiTransceiverCANInterface";
                        break;
                    // A transceiver type other than the three handled ones stops the write with
                    // IllegalArgumentException. This is only reached if a caller requests such a
                    // type, because the filter above requires the channel's type to equal the
                    // requested one.
                    default:
                        throw new IllegalArgumentException("Unknown CAN receiver type: " + canChannel.getCANTransceiverType().toString());
                }
                convertPropToXmlElement(canChannel, doc, rootTag);
                // The element built on this line is the one attached to the root.
                Element propertyElement = convertPropToXmlElement(canChannel, doc, rootTag);
                rootElement.appendChild(propertyElement);
            }
        }
    }
    
    /**
     * Writes CANSelectorMode using the mode's getXmlValue(), and writes nothing when the mode is
     * null. The parameter hides the inherited configRoot field.
     */
    private void writeCANSelector(final Element rootElement, final Document doc, final FPGAConfig configRoot) {
        if (configRoot.getCanSelectorMode() != null) {
            createTextNode(doc, "CANSelectorMode", configRoot.getCanSelectorMode().getXmlValue(), rootElement);
        }
    }

    /**
     * Writes MOST150Interface only when a MOST150 channel exists. The ECL channel is passed along
     * because, for some configuration versions, ECL fields are stored inside this element.
     */
    private void writeMOST150Config(final Element rootElement, final Document doc, final TMVersionNumber configVersion){
        MOST150Properties mosT150 = getConfigRoot().getMOST150Channel();

        if(mosT150!=null) {
            Element most150Element = convertPropToXmlElement(mosT150, getConfigRoot().getECLChannel(), doc, configVersion);
            rootElement.appendChild(most150Element);
        }
    }

    /**
     * Builds MOST150Interface in this order: wake settings, controlChannelActive, the
     * version-dependent streaming element, recordNetworkStatus, optional legacy ECL fields,
     * containerID, and finally the MOST150Filter subtree. targetVersion gates the streaming
     * element, while the ECL fields are gated by the configuration's own version.
     */
    private Element convertPropToXmlElement(final MOST150Properties property, final ECLProperties eclProperty, final Document doc, final TMVersionNumber targetVersion){

        //specify root element
        Element rootMOST150Element = doc.createElement("MOST150Interface");


        // The wake-up and keep-awake elements come from WakeSettingsXmlBuilder and are added
        // before any other child, so they lead the element.
        convertWakeSettingsToXmlElement(doc, property.getWakeSettings(), rootMOST150Element);

        Element controlChannelActiveElement = doc.createElement("controlChannelActive");
        Text controlChannelActiveText = doc.createTextNode(Boolean.toString(property.isControlChannelActive()));
        controlChannelActiveElement.appendChild(controlChannelActiveText);
        rootMOST150Element.appendChild(controlChannelActiveElement);

        // Streaming output by targetVersion: below 5_0_0, nothing. From 5_0_0 up to but excluding
        // 8_6_3, a flat synchronousChannelActive flag, which also carries the streaming license
        // attribute from 6_1_1. From 8_6_3, a StreamingChannel element that always carries the
        // attribute and holds active and allocMessagesOnly.
        if(targetVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
            if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_3)) {
                // createTextNode returns the new element, so the license attribute can be set on
                // it after it has been appended.
                Element syncChannelNode = createTextNode(doc, "synchronousChannelActive",
                        Boolean.toString(property.getStreamingChannel().isActive()),
                        rootMOST150Element);
                if (targetVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_1_1)) {
                    syncChannelNode.setAttribute("tmng:licenseFeature",
                            LicenseProvider.BPNGLicenseType.LT_MOST150_STREAMING.toString());
                }
            } else {
                // Example: a target at or above 8_6_3 gets this nested StreamingChannel element
                // instead of the flat flag.
                Element streamChannel = doc.createElement("StreamingChannel");
                streamChannel.setAttribute("tmng:licenseFeature",
                        LicenseProvider.BPNGLicenseType.LT_MOST150_STREAMING.toString());
                createTextNode(doc, "active", Boolean.toString(property.getStreamingChannel().isActive()), streamChannel);
                createTextNode(doc, "allocMessagesOnly", Boolean.toString(property.getStreamingChannel().isAllocMessagesOnly()), streamChannel);
                rootMOST150Element.appendChild(streamChannel);
            }
        }

        Element recordNetworkStatusElement = doc.createElement("recordNetworkStatus");
        Text recordNetworkStatusText = doc.createTextNode(Boolean.toString(property.isRecordNetworkStatus()));
        recordNetworkStatusElement.appendChild(recordNetworkStatusText);
        rootMOST150Element.appendChild(recordNetworkStatusElement);

        // Legacy placement: the ECL fields go into MOST150Interface only when an ECL channel
        // exists and the configuration's own version is at least 4_6_0 but below 5_0_0. From 5_0_0
        // on, writeECLConfig writes a separate ECLInterface, and since both checks read the same
        // version, the two never both appear.
        if(eclProperty != null
                && getConfigRoot().getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)
                && getConfigRoot().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_4_6_0)){
            createTextNode(doc, "enableECL", Boolean.toString(eclProperty.isActive()), rootMOST150Element);
            createTextNode(doc, "eclNodeClass", Integer.toString(eclProperty.getEclNodeClass()), rootMOST150Element);
        }

        Element conatinerIDElement = doc.createElement("containerID");
        Text conatinerIDText = doc.createTextNode(Long.toString(property.getContainerID()));
        conatinerIDElement.appendChild(conatinerIDText);
        rootMOST150Element.appendChild(conatinerIDElement);

        // The filter comes from the configuration, not from the MOST150 properties. It is
        // converted and appended as the last child whenever MOST150Interface is written.
        Element most150FilterElement = convertPropToXmlElement(getConfigRoot().getMOST150Filter(), doc);
        rootMOST150Element.appendChild(most150FilterElement);

        return rootMOST150Element;
    }

    /**
     * Adds the wake-up entries and then the keep-awake entries to parentElement through one
     * WakeSettingsXmlBuilder, using its single-argument build calls.
     */
    private void convertWakeSettingsToXmlElement(final Document doc, final WakeSettings wakeSettings,
            final Element parentElement) {
        WakeSettingsXmlBuilder wakeBuilder = new WakeSettingsXmlBuilder(doc, wakeSettings);
        wakeBuilder.buildWakeUp(parentElement);
        wakeBuilder.buildKeepAwake(parentElement);
    }

    /**
     * Builds MOST150Filter in this order: packet and MDP channel flags, MDPMsgLength, the MDP
     * filter flag, the MDP entry pairs, the MEP flags and length, the MEP entries, and then the
     * two length-limit flags.
     */
    private Element convertPropToXmlElement(final MOST150FilterProperties property, final Document doc){
        //specify root element
        String rootMOSt150FilterElementText = "MOST150Filter";
        Element rootMOST150FilterElement = doc.createElement(rootMOSt150FilterElementText);

        //define sub tags and attach them to the root tag
        Element isPacketChannelActiveElement = doc.createElement("packetChannelActive");
        Text isPacketChannelActiveText = doc.createTextNode(Boolean.toString(property.isPacketChannelActive()));
        isPacketChannelActiveElement.appendChild(isPacketChannelActiveText);
        rootMOST150FilterElement.appendChild(isPacketChannelActiveElement);

        Element mdpChannelActiveElement = doc.createElement("MDPChannelActive");
        Text mdpChannelActiveText = doc.createTextNode(Boolean.toString(property.isMDPChannelActive()));
        mdpChannelActiveElement.appendChild(mdpChannelActiveText);
        rootMOST150FilterElement.appendChild(mdpChannelActiveElement);

        Element mdpMsgLengthElement = doc.createElement("MDPMsgLength");
        Text mdpMsgLengthText = doc.createTextNode(Integer.toString(property.getMDPMsgLength()));
        mdpMsgLengthElement.appendChild(mdpMsgLengthText);
        rootMOST150FilterElement.appendChild(mdpMsgLengthElement);

        Element mdpFilterActiveElement = doc.createElement("MDPFilterActive");
        Text mdpFilterActiveText = doc.createTextNode(Boolean.toString(property.isMDPFilterActive()));
        mdpFilterActiveElement.appendChild(mdpFilterActiveText);
        rootMOST150FilterElement.appendChild(mdpFilterActiveElement);

        // Each MDP filter entry becomes two flat siblings rather than one nested element. Example:
        // entries 1→2 and 3→4 give MDPFilterSourceEntry 1, MDPFilterTargetEntry 2,
        // MDPFilterSourceEntry 3, MDPFilterTargetEntry 4. Each list item is cast to
        // MDPFilterEntryInterface, so an item of another type throws ClassCastException.
        for(int entry = 0; entry <property.getMDPFilterEntries().size(); entry++){
            Element srcEntryElement = doc.createElement("MDPFilterSourceEntry");
            Text srcEntryText = doc.createTextNode(Integer.toString(((MDPFilterEntryInterface) property.getMDPFilterEntries().get(entry)).getSourceEntry()));
            srcEntryElement.appendChild(srcEntryText);

            Element targetEntryElement = doc.createElement("MDPFilterTargetEntry");
            Text targetEntryText = doc.createTextNode(Integer.toString(((MDPFilterEntryInterface) property.getMDPFilterEntries().get(entry)).getTargetEntry()));
            targetEntryElement.appendChild(targetEntryText);

            rootMOST150FilterElement.appendChild(srcEntryElement);
            rootMOST150FilterElement.appendChild(targetEntryElement);
        }

        Element mepChannelActiveElement = doc.createElement("MEPChannelActive");
        Text mepChannelActiveText = doc.createTextNode(Boolean.toString(property.isMEPChannelActive()));
        mepChannelActiveElement.appendChild(mepChannelActiveText);
        rootMOST150FilterElement.appendChild(mepChannelActiveElement);

        Element mepMsgLengthElement = doc.createElement("MEPMsgLength");
        Text mepMsgLengthText = doc.createTextNode(Integer.toString(property.getMEPMsgLength()));
        mepMsgLengthElement.appendChild(mepMsgLengthText);
        rootMOST150FilterElement.appendChild(mepMsgLengthElement);

        Element mepFilterActiveElement = doc.createElement("MEPFilterActive");
        Text mepFilterActiveText = doc.createTextNode(Boolean.toString(property.isMEPFilterActive()));
        mepFilterActiveElement.appendChild(mepFilterActiveText);
        rootMOST150FilterElement.appendChild(mepFilterActiveElement);

        // MEP entries are plain numbers, written only as MEPFilterTargetEntry elements with no
        // source counterpart.
        for(int entry = 0; entry <property.getMEPFilterEntries().size(); entry++){
            Element mepTargetEntryElement = doc.createElement("MEPFilterTargetEntry");
            Text mepTargetEntryText = doc.createTextNode(Long.toString(property.getMEPFilterEntries().get(entry)));
            mepTargetEntryElement.appendChild(mepTargetEntryText);

            rootMOST150FilterElement.appendChild(mepTargetEntryElement);
        }

        // Unlike the MOST25 filter, this filter ends with MEPMsgLengthLimitActive after the MDP
        // limit flag.
        Element mdpMsgLenLimitElement = doc.createElement("MDPMsgLengthLimitActive");
        Text mdpMsgLenLimitText = doc.createTextNode(Boolean.toString(property.isMDPMsgLengthLimitActive()));
        mdpMsgLenLimitElement.appendChild(mdpMsgLenLimitText);
        rootMOST150FilterElement.appendChild(mdpMsgLenLimitElement);

        Element mepMsgLenLimitElement = doc.createElement("MEPMsgLengthLimitActive");
        Text mepMsgLenLimitText = doc.createTextNode(Boolean.toString(property.isMEPMsgLengthLimitActive()));
        mepMsgLenLimitElement.appendChild(mepMsgLenLimitText);
        rootMOST150FilterElement.appendChild(mepMsgLenLimitElement);

        return rootMOST150FilterElement;
    }

    /**
     * Writes ECLInterface for configuration versions from CLIENT_CONFIG_VERSION_5_0_0: the wake
     * settings first, then enableECL, eclNodeClass and containerID. The interface is appended to
     * the root before its children are added; the resulting tree is the same as appending it last.
     */
    private void writeECLConfig(final Element rootElement, final Document doc, final ECLChannel eclChannel) {

        if(eclChannel != null && getConfigRoot().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {

            Element eclInterfaceElement = doc.createElement("ECLInterface");
            rootElement.appendChild(eclInterfaceElement);

            WakeSettingsXmlBuilder wakeBuilder = new WakeSettingsXmlBuilder(doc, eclChannel.getWakeSettings());
            // Unlike the MOST150 writer, both builder calls here pass three extra true flags. What
            // they select is defined inside WakeSettingsXmlBuilder.
            wakeBuilder.buildWakeUp(eclInterfaceElement, true, true, true);
            wakeBuilder.buildKeepAwake(eclInterfaceElement, true, true, true);

            createTextNode(doc, "enableECL", Boolean.toString(eclChannel.isActive()), eclInterfaceElement);
            createTextNode(doc, "eclNodeClass", Integer.toString(eclChannel.getEclNodeClass()), eclInterfaceElement);
            createTextNode(doc, "containerID", Long.toString(eclChannel.getContainerID()), eclInterfaceElement);
        }
    }

    /**
     * Writes one FlexRayInterface holding the optional FlexRayCommon block, then each controller
     * from index 0 to getNumFlexRayControllers()-1, then the non-licensed controller if there is
     * one.
     */
    private void writeFlexRayConfig(final Element rootElement, final Document doc) {
        FPGAConfig config = getConfigRoot();
        FlexRayCommon flexRayCommon = config.getFlexRayCommon();
        // The interface is skipped only when there is no common block and the FlexRay channel list
        // is empty. If either exists, FlexRayInterface is written, even when it ends up with no
        // controller.
        if (flexRayCommon == null && config.getFlexRayChannels().isEmpty()) {
            return;
        }
        //specify root element
        String rootFlexRayElementText = "FlexRayInterface";
        Element rootFlexRayElement = doc.createElement(rootFlexRayElementText);
        if (flexRayCommon != null) {
            Element rootFleRayCommonElement = convertPropToXmlElement(flexRayCommon, doc);
            rootFlexRayElement.appendChild(rootFleRayCommonElement);
        }
        // Controllers are fetched by position through getConfigRoot(), and the writing order
        // follows the index.
        for(int pos = 0; pos <  config.getNumFlexRayControllers(); pos++){
            FlexRayController prop = getConfigRoot().getFlexRayControllerSettings(pos);
            Element propertyElement = convertPropToXmlElement(prop, doc);
            rootFlexRayElement.appendChild(propertyElement);
        }
        if (config.getNoneLicensedFlexRayController() != null) {
            Element propertyElement = convertPropToXmlElement(config.getNoneLicensedFlexRayController(), doc);
            rootFlexRayElement.appendChild(propertyElement);
        }
        rootElement.appendChild(rootFlexRayElement);
    }


    /**
     * Builds FlexRayChannel: channelID, active, name and containerID, then seven recording and
     * filtering flags. Here containerID comes before the flags, unlike most other channel
     * elements, where it is last.
     */
    private Element convertPropToXmlElement(final FlexRayChannel property, final Document doc){
        String rootFlexRayElementText = "FlexRayChannel";
        Element rootFlexRayElement = doc.createElement(rootFlexRayElementText);

        //define sub tags and attach them to the root tag
        Element indexElement = doc.createElement("channelID");
        Text indexText = doc.createTextNode(Integer.toString(property.getChannelID()));
        indexElement.appendChild(indexText);
        rootFlexRayElement.appendChild(indexElement);

        Element isActiveElement = doc.createElement("active");
        Text isActiveText = doc.createTextNode(Boolean.toString(property.isActive()));
        isActiveElement.appendChild(isActiveText);
        rootFlexRayElement.appendChild(isActiveElement);

        Element nameElement = doc.createElement("name");
        Text nameText = doc.createTextNode(property.getName());
        nameElement.appendChild(nameText);
        rootFlexRayElement.appendChild(nameElement);

        Element conatinerIDElement = doc.createElement("containerID");
        Text conatinerIDText = doc.createTextNode(Long.toString(property.getContainerID()));
        conatinerIDElement.appendChild(conatinerIDText);
        rootFlexRayElement.appendChild(conatinerIDElement);

        Element isRecordNullFramesElement = doc.createElement("recordNullFrames");
        Text isRecordNullFramesText = doc.createTextNode(Boolean.toString(property.isRecordNullFrames()));
        isRecordNullFramesElement.appendChild(isRecordNullFramesText);
        rootFlexRayElement.appendChild(isRecordNullFramesElement);

        Element recordSyncFrames = doc.createElement("recordSyncFrames");
        Text recordSyncText = doc.createTextNode(Boolean.toString(property.isRecordSyncFrames()));
        recordSyncFrames.appendChild(recordSyncText);
        rootFlexRayElement.appendChild(recordSyncFrames);

        Element recordStartupFrames = doc.createElement("recordStartupFrames");
        Text recordStartupText = doc.createTextNode(Boolean.toString(property.isRecordStartupFrames()));
        recordStartupFrames.appendChild(recordStartupText);
        rootFlexRayElement.appendChild(recordStartupFrames);

        Element recordStaticFrames = doc.createElement("recordStaticFrames");
        Text recordStaticText = doc.createTextNode(Boolean.toString(property.isRecordStaticFrames()));
        recordStaticFrames.appendChild(recordStaticText);
        rootFlexRayElement.appendChild(recordStaticFrames);

        Element recordDynamicFrames = doc.createElement("recordDynamicFrames");
        Text recordDynamicText = doc.createTextNode(Boolean.toString(property.isRecordDynamicFrames()));
        recordDynamicFrames.appendChild(recordDynamicText);
        rootFlexRayElement.appendChild(recordDynamicFrames);

        Element recordSymbols = doc.createElement("recordSymbols");
        Text recordSymbolsText = doc.createTextNode(Boolean.toString(property.isRecordSymbols()));
        recordSymbols.appendChild(recordSymbolsText);
        rootFlexRayElement.appendChild(recordSymbols);

        Element whiteListFiltering = doc.createElement("whiteListFiltering");
        Text whiteListText = doc.createTextNode(Boolean.toString(property.isWhiteListFiltering()));
        whiteListFiltering.appendChild(whiteListText);
        rootFlexRayElement.appendChild(whiteListFiltering);

        return rootFlexRayElement;
    }

    /**
     * Builds FlexRayController with an optional license attribute, then controllerID, baudRate and
     * one FlexRayChannel subtree per channel of this controller.
     */
    private Element convertPropToXmlElement(final FlexRayController property, final Document doc) {
        String rootFlexRayElementText = "FlexRayController";
        Element rootFlexRayElement = doc.createElement(rootFlexRayElementText);

        // A licensed controller carries the FlexRay license feature attribute on the
        // FlexRayController element itself. The non-licensed controller also goes through this
        // method and gets the attribute only if isLicensed() returns true.
        if (property.isLicensed()) {
            // add license specifier
            rootFlexRayElement.setAttribute("tmng:licenseFeature",
                    LicenseProvider.BPNGLicenseType.LT_FLEXRAY3.toString());
        }

        Element indexElement = doc.createElement("controllerID");
        Text indexText = doc.createTextNode(Integer.toString(property.getControllerID()));
        indexElement.appendChild(indexText);
        rootFlexRayElement.appendChild(indexElement);

        //define sub tags and attach them to the root tag
        Element baudrateElement = doc.createElement(TAG_BAUDRATE);
        baudrateElement.appendChild(doc.createTextNode(property.getBaudrate().xmlValue()));
        rootFlexRayElement.appendChild(baudrateElement);

        // Each nested channel is cast to FlexRayChannel and written as its own subtree, after
        // controllerID and baudRate.
        for (int i=0; i<property.getFlexRayChannels().size(); i++) {
            Element element = convertPropToXmlElement((FlexRayChannel) property.getFlexRayChannels().get(i), doc);
            rootFlexRayElement.appendChild(element);
        }
        return rootFlexRayElement;
    }

    /**
     * Builds FlexRayCommon from getWakeUpList(false) and getKeepAwakeList(false), with the same
     * wakeUp-then-keepAwake shape as the other common blocks.
     */
    private Element convertPropToXmlElement(final FlexRayCommon property, final Document doc){
        //specify root element
        String rootFlexRayElementText = "FlexRayCommon";
        Element rootFlexRayCommonElement = doc.createElement(rootFlexRayElementText);

        //define wake up configs and attach them to the root tag
        for(WakeUpEntry entry : property.getWakeUpList(false)){

            Element wakeupElement = doc.createElement(TAG_WAKEUP);
            Element wakeupActiveElement = doc.createElement("active");
            Text isWakeupActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
            wakeupActiveElement.appendChild(isWakeupActiveText);
            wakeupElement.appendChild(wakeupActiveElement);

            Element wakeupChannelIdElement = doc.createElement("channelIDs");
            Text channelIDText = doc.createTextNode(entry.toXmlString());
            wakeupChannelIdElement.appendChild(channelIDText);
            wakeupElement.appendChild(wakeupChannelIdElement);

            rootFlexRayCommonElement.appendChild(wakeupElement);
        }

        //define keep awake configs and attach them to the root tag
        for(KeepAwakeEntry entry : property.getKeepAwakeList(false)){

            Element keepAwakeElement = doc.createElement(TAG_KEEP_AWAKE);
            Element keepAwakeActiveElement = doc.createElement("active");
            Text isKeepAwakeActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
            keepAwakeActiveElement.appendChild(isKeepAwakeActiveText);
            keepAwakeElement.appendChild(keepAwakeActiveElement);

            Element keepAwakeChannelIdElement = doc.createElement("channelIDs");
            Text channelIDText = doc.createTextNode(entry.toXmlString());
            keepAwakeChannelIdElement.appendChild(channelIDText);
            keepAwakeElement.appendChild(keepAwakeChannelIdElement);

            rootFlexRayCommonElement.appendChild(keepAwakeElement);
        }
        return rootFlexRayCommonElement;
    }

    /**
     * Builds AnalogInterface from the optional common block and all analog channels. It is
     * attached only if at least one of the two exists; otherwise the element is created and then
     * dropped.
     */
    private void writeAnalogConfig(final Element rootElement, final Document doc, final FPGASchemaFile writingConfigSchema){
        AICommon aiCommon = getConfigRoot().getAICommon();

        //specify root element
        String rootAIElementText = "AnalogInterface";
        Element rootAIElement = doc.createElement(rootAIElementText);


        if(aiCommon != null) {
            Element propertyElement = convertPropToXmlElement(getConfigRoot().getAICommon(), doc);
            if(propertyElement != null){
                rootAIElement.appendChild(propertyElement);
            }
        }
        for (AIChannelProperties aiChannel : getConfigRoot().getAIChannels()) {
            Element analogChannelElement = convertToXmlElement(aiChannel, doc, writingConfigSchema);
            rootAIElement.appendChild(analogChannelElement);
        }

        // Example: no AICommon and an empty channel list add nothing to the root. One channel and
        // no common block add an AnalogInterface holding just that channel.
        if(aiCommon != null || !getConfigRoot().getAIChannels().isEmpty()){
            rootElement.appendChild(rootAIElement);
        }
    }

    /**
     * Builds DigitalInInterface from the optional common block and every digital-in channel. Each
     * channel's version gates come from the schema license.
     */
    private void writeDigitalInConfig(final Element rootElement, final Document doc, final FPGASchemaFile writingConfigSchema){
        DICommon diCommon = getConfigRoot().getDICommon();
        List<DIChannelProperties> diChannels = getConfigRoot().getDIChannels();

        //specify root element
        String rootDIElementText = "DigitalInInterface";
        Element rootDIElement = doc.createElement(rootDIElementText);

        if(diCommon != null) {
            Element propertyElement = convertPropToXmlElement(diCommon, doc);
            rootDIElement.appendChild(propertyElement);
        }
        for(DIChannelProperties diChannel : diChannels){
            Element digitalInChannelElement = convertToXmlElement(diChannel, doc, writingConfigSchema);
            rootDIElement.appendChild(digitalInChannelElement);
        }

        // Same rule as the analog interface: DigitalInInterface is attached only when a common
        // block or at least one channel exists.
        if(diCommon != null || !diChannels.isEmpty()){
            rootElement.appendChild(rootDIElement);
        }
    }

    /**
     * Writes DigitalOutInterface with one DigitalOutChannel per channel. There is no common block,
     * so the interface appears only when the channel list is non-empty.
     */
    private void writeDigitalOutConfig(final Element rootElement, final Document doc){

        //specify root element
        String rootDOElementText = "DigitalOutInterface";
        Element rootDOElement = doc.createElement(rootDOElementText);

        for(DOChannelProperties doChannel : getConfigRoot().getDigitalOutChannels()){
            Element digitalOutChannelElement = convertToXmlElement(doChannel, doc);
            rootDOElement.appendChild(digitalOutChannelElement);
        }

        if(!getConfigRoot().getDigitalOutChannels().isEmpty()){
            rootElement.appendChild(rootDOElement);
        }
    }

    /**
     * Builds LINCommon with all wake-up entries followed by all keep-awake entries, each holding
     * active and the entry's toXmlString() channel list. It has no version-dependent parts.
     */
    private Element convertPropToXmlElement(final LINCommonProperties property, final Document doc){

        //specify root element
        String rootLINCommonElementText = "LINCommon";
        Element rootLINCommonElement = doc.createElement(rootLINCommonElementText);

        //define wake up configs and attach them to the root tag
        for(int i = 0; i <property.getWakeUpList().size(); i++){

            Element wakeupElement = doc.createElement(TAG_WAKEUP);
            WakeUpEntry entry = property.getWakeUpList().get(i);

            Element wakeupActiveElement = doc.createElement("active");
            Text isWakeupActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
            wakeupActiveElement.appendChild(isWakeupActiveText);
            wakeupElement.appendChild(wakeupActiveElement);

            Element wakeupChannelIdElement = doc.createElement("channelIDs");
            Text channelIDText = doc.createTextNode(entry.toXmlString());
            wakeupChannelIdElement.appendChild(channelIDText);
            wakeupElement.appendChild(wakeupChannelIdElement);

            rootLINCommonElement.appendChild(wakeupElement);
        }

        //define keep awake configs and attach them to the root tag
        for(int i = 0; i <property.getKeepAwakeList().size(); i++){

            Element keepAwakeElement = doc.createElement(TAG_KEEP_AWAKE);
            KeepAwakeEntry entry = property.getKeepAwakeList().get(i);

            Element keepAwakeActiveElement = doc.createElement("active");
            Text isKeepAwakeActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
            keepAwakeActiveElement.appendChild(isKeepAwakeActiveText);
            keepAwakeElement.appendChild(keepAwakeActiveElement);

            Element keepAwakeChannelIdElement = doc.createElement("channelIDs");
            Text channelIDText = doc.createTextNode(entry.toXmlString());
            keepAwakeChannelIdElement.appendChild(channelIDText);
            keepAwakeElement.appendChild(keepAwakeChannelIdElement);

            rootLINCommonElement.appendChild(keepAwakeElement);
        }
        return rootLINCommonElement;
    }

    /**
     * LINCommon, if present, and then every LIN channel are appended directly to the root.
     * configVersion only affects the per-channel type element.
     */
    private void writeLINConfig(final Element rootElement, final Document doc, final TMVersionNumber configVersion){
        LINCommonProperties linCommon = getConfigRoot().getLINCommon();

        if(linCommon != null){
            Element linCommonElement = convertPropToXmlElement(linCommon, doc);
            rootElement.appendChild(linCommonElement);
        }

        // Channels are written in list order. An empty list adds no LINInterface elements, even
        // when LINCommon was written.
        for (LINProperties linChannel : getConfigRoot().getLINChannels()) {
            Element propertyElement = convertPropToXmlElement(linChannel, doc, configVersion);
            rootElement.appendChild(propertyElement);
        }
    }

    /**
     * SerialCommon, if present, and then every serial channel are appended directly to the root.
     * configVersion only affects the protocol attribute.
     */
    private void writeSerialConfig(final Element rootElement, final Document doc, final TMVersionNumber configVersion){

        SerialCommonProperties serialCommon = getConfigRoot().getSerialCommon();

        if(serialCommon != null){
            Element serialCommonElement = convertPropToXmlElement(serialCommon, doc);
            rootElement.appendChild(serialCommonElement);
        }
        for (SerialProperties serialChannel : getConfigRoot().getSerialChannels()) {
            Element propertyElement = convertPropToXmlElement(serialChannel, doc, configVersion);
            rootElement.appendChild(propertyElement);
        }
    }

    /**
     * Builds MOST25Interface: wakeUp and keepAwake entries, controlChannelActive,
     * recordNetworkStatus, containerID and an optional MOST25Filter. Unlike MOST150, it has no
     * version-dependent parts and no streaming or ECL fields.
     */
    private Element convertPropToXmlElement(final MOST25Properties property, final Document doc){
        //specify root element
        String rootMOST25ElementText = "MOST25Interface";
        Element rootMOST25Element = doc.createElement(rootMOST25ElementText);

        //define wake up configs and attach them to the root tag
        for(int i = 0; i <property.getWakeUpList().size(); i++){

            Element wakeupElement = doc.createElement(TAG_WAKEUP);
            WakeUpEntry entry = property.getWakeUpList().get(i);

            Element wakeupActiveElement = doc.createElement("active");
            Text isWakeupActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
            wakeupActiveElement.appendChild(isWakeupActiveText);
            wakeupElement.appendChild(wakeupActiveElement);

            Element wakeupChannelIdElement = doc.createElement("channelIDs");
            Text channelIDText = doc.createTextNode(entry.toXmlString());
            wakeupChannelIdElement.appendChild(channelIDText);
            wakeupElement.appendChild(wakeupChannelIdElement);

            rootMOST25Element.appendChild(wakeupElement);
        }

        //define keep awake configs and attach them to the root tag
        for(int i = 0; i <property.getKeepAwakeList().size(); i++){

            Element keepAwakeElement = doc.createElement(TAG_KEEP_AWAKE);
            KeepAwakeEntry entry = property.getKeepAwakeList().get(i);

            Element keepAwakeActiveElement = doc.createElement("active");
            Text isKeepAwakeActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
            keepAwakeActiveElement.appendChild(isKeepAwakeActiveText);
            keepAwakeElement.appendChild(keepAwakeActiveElement);

            Element keepAwakeChannelIdElement = doc.createElement("channelIDs");
            Text channelIDText = doc.createTextNode(entry.toXmlString());
            keepAwakeChannelIdElement.appendChild(channelIDText);
            keepAwakeElement.appendChild(keepAwakeChannelIdElement);

            rootMOST25Element.appendChild(keepAwakeElement);
        }

        Element controlChannelActiveElement = doc.createElement("controlChannelActive");
        Text controlChannelActiveText = doc.createTextNode(Boolean.toString(property.isControlChannelActive()));
        controlChannelActiveElement.appendChild(controlChannelActiveText);
        rootMOST25Element.appendChild(controlChannelActiveElement);

        Element recordNetworkStatusElement = doc.createElement("recordNetworkStatus");
        Text recordNetworkStatusText = doc.createTextNode(Boolean.toString(property.isRecordNetworkStatus()));
        recordNetworkStatusElement.appendChild(recordNetworkStatusText);
        rootMOST25Element.appendChild(recordNetworkStatusElement);

        Element conatinerIDElement = doc.createElement("containerID");
        Text conatinerIDText = doc.createTextNode(Long.toString(property.getContainerID()));
        conatinerIDElement.appendChild(conatinerIDText);
        rootMOST25Element.appendChild(conatinerIDElement);

        // MOST25Filter is optional. When the filter is null it is left out, and containerID
        // becomes the last child.
        MOST25FilterProperties most25Filter = getConfigRoot().getMOST25Filter();

        if(most25Filter != null){
            Element most25FilterElement = convertPropToXmlElement(most25Filter, doc);
            rootMOST25Element.appendChild(most25FilterElement);
        }

        return rootMOST25Element;
    }

    /**
     * Builds MOST25Filter with the same MDP layout as the MOST150 filter but without any MEP
     * elements.
     */
    private Element convertPropToXmlElement(final MOST25FilterProperties property, final Document doc){
        //specify root element
        String rootMOST25FilterElementText = "MOST25Filter";
        Element rootMOST25FilterElement = doc.createElement(rootMOST25FilterElementText);

        //define sub tags and attach them to the root tag
        Element isPacketChannelActiveElement = doc.createElement("packetChannelActive");
        Text isPacketChannelActiveText = doc.createTextNode(Boolean.toString(property.isPacketChannelActive()));
        isPacketChannelActiveElement.appendChild(isPacketChannelActiveText);
        rootMOST25FilterElement.appendChild(isPacketChannelActiveElement);

        Element mdpChannelActiveElement = doc.createElement("MDPChannelActive");
        Text mdpChannelActiveText = doc.createTextNode(Boolean.toString(property.isMDPChannelActive()));
        mdpChannelActiveElement.appendChild(mdpChannelActiveText);
        rootMOST25FilterElement.appendChild(mdpChannelActiveElement);

        Element mdpMsgLengthElement = doc.createElement("MDPMsgLength");
        Text mdpMsgLengthText = doc.createTextNode(Integer.toString(property.getMDPMsgLength()));
        mdpMsgLengthElement.appendChild(mdpMsgLengthText);
        rootMOST25FilterElement.appendChild(mdpMsgLengthElement);

        Element mdpFilterActiveElement = doc.createElement("MDPFilterActive");
        Text mdpFilterActiveText = doc.createTextNode(Boolean.toString(property.isMDPFilterActive()));
        mdpFilterActiveElement.appendChild(mdpFilterActiveText);
        rootMOST25FilterElement.appendChild(mdpFilterActiveElement);

        // Each MDP entry becomes a source and target sibling pair, as in the MOST150 filter, with
        // the same cast to MDPFilterEntryInterface.
        for(int entry = 0; entry <property.getMDPFilterEntries().size(); entry++){
            Element srcEntryElement = doc.createElement("MDPFilterSourceEntry");
            Text srcEntryText = doc.createTextNode(Integer.toString(((MDPFilterEntryInterface) property.getMDPFilterEntries().get(entry)).getSourceEntry()));
            srcEntryElement.appendChild(srcEntryText);

            Element targetEntryElement = doc.createElement("MDPFilterTargetEntry");
            Text targetEntryText = doc.createTextNode(Integer.toString(((MDPFilterEntryInterface) property.getMDPFilterEntries().get(entry)).getTargetEntry()));
            targetEntryElement.appendChild(targetEntryText);

            rootMOST25FilterElement.appendChild(srcEntryElement);
            rootMOST25FilterElement.appendChild(targetEntryElement);
        }

        // MDPMsgLengthLimitActive is the last child; this filter has no MEP limit flag.
        Element mdpMsgLenLimitElement = doc.createElement("MDPMsgLengthLimitActive");
        Text mdpMsgLenLimitText = doc.createTextNode(Boolean.toString(property.isMDPMsgLengthLimitActive()));
        mdpMsgLenLimitElement.appendChild(mdpMsgLenLimitText);
        rootMOST25FilterElement.appendChild(mdpMsgLenLimitElement);

        return rootMOST25FilterElement;
    }


    /**
     * Writes MOST25Interface only when a MOST25 channel exists.
     */
    private void writeMOST25Config(final Element rootElement, final Document doc){
        MOST25Properties mosT25Channel = getConfigRoot().getMOST25Channel();

        if(mosT25Channel != null) {
            Element most25Element = convertPropToXmlElement(getConfigRoot().getMOST25Channel(), doc);
            rootElement.appendChild(most25Element);
        }
    }

    /**
     * Appends an element with the given text to parentElement and returns the new element.
     */
    private Element createTextNode(Document doc, String elementName, String text, Element parentElement) {
        Element element = doc.createElement(elementName);
        Text content = doc.createTextNode(text);
        element.appendChild(content);
        parentElement.appendChild(element);
        // Callers that need to set attributes afterwards, such as the MOST150 streaming flag, use
        // the returned element; the other callers ignore it.
        return element;
    }
}
