package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.FPGAInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.CANCommon;
import de.braveto.bpng.client.configmanager.api.interfaces.CANSelector;
import de.braveto.bpng.client.configmanager.api.interfaces.Coupling;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.DICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayCommon;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayController;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpAndKeepAwakeItem;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.digitalout.DOChannelProperties;
import de.braveto.bpng.client.log.ecl.ECLProperties;
import de.braveto.bpng.client.log.flexray.FlexRayCommonProperties;
import de.braveto.bpng.client.log.flexray.FlexRayControllerSettings;
import de.braveto.bpng.client.log.fpga.can.CANSelectorMode;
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

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Mutable model of an FPGA configuration built by the SAX reader. The package-private add and set
 * methods are meant for the reader; the lists are returned directly, so callers see and can change
 * the live contents.
 */
@Deprecated
public class FPGAConfig implements FPGAInterface {

    private final ConfigFileType configClass;
    private final List<CANChannel> canChannels = new ArrayList<>();
    private CANSelector canSelectorMode = null;
    private List<CANSelectorMode> canSelectorModeList;
    private CANCommon canhsCommon; // can be null if there is no fpga can HS Support
    private CANCommon canlsCommon; // can be null if there is no fpga can LS Support
    private CANCommon canMultiCommon;
    //to keep track of changes
    private final PropertyChangeSupport pcs;

    // MOST150
    private MOST150Properties most150;
    private MOST150FilterProperties most150Filter;
    // FlexRay
    private final List<FlexRayControllerSettings> flexRayControllerSettingsList = new ArrayList<>();
    private FlexRayCommon flexRayCommon;
    private int packageId;
    /**
     * Kept apart from flexRayControllerSettingsList, so it is not counted by
     * getNumFlexRayControllers and gets no package id from setPackageId.
     */
    private FlexRayControllerSettings noneLicensedFlexRayController = null;

    private ECLProperties eclProperties;
    private String backupArchive;
    private BusSpec busSpec;
    private ConfigVariant configVariant;

    // Legacy - Modules of Standard - ahead

    // Standard
    private final List<LINProperties> linChannels = new ArrayList<>();
    private LINCommonProperties linCommon;
    private final List<SerialProperties> serialChannels = new ArrayList<>();
    private SerialCommonProperties serialCommon;
    private final List<AIChannelProperties> aiChannels = new ArrayList<>();
    private AICommon aiCommon;
    private final List<DIChannelProperties> diChannels = new ArrayList<>();
    private DICommon diCommon;
    private final List<DOChannelProperties> digitalOutChannels = new ArrayList<>();
    // Legacy (end)

    private final List<Coupling> couplings = new ArrayList<>();
    //MOST25
    private MOST25Properties most25Channel;
    private MOST25FilterProperties most25Filter;

    /**
     * Everything except the config class and the empty lists starts as null, so optional areas
     * stay null until the reader sets them.
     */
    public FPGAConfig(ConfigFileType configFileType) {
        pcs = new PropertyChangeSupport(this);
        configClass = configFileType;
    }

    @Override
    public List<CANChannel> getCANChannels() {
        return canChannels;
    }

    @Override
    public CANCommon getCANHSCommon() {
        return canhsCommon;
    }

    @Override
    public CANCommon getCANLSCommon() {
        return canlsCommon;
    }

    public void setCANHSCommon(CANCommon canhsCommon) {
        this.canhsCommon = canhsCommon;
    }

    public void setCANLSCommon(CANCommon canlsCommon) {
        this.canlsCommon = canlsCommon;
    }

    public void setCANMultiCommon(CANCommon canMultiCommon) {
        this.canMultiCommon = canMultiCommon;
    }

    public CANCommon getCANMultiCommon() {
        return canMultiCommon;
    }

    @Override
    public List<CANCommon> getCANCommonList() {
        List<CANCommon> result = new ArrayList<>();

        if (canhsCommon != null) {
            result.add(canhsCommon);
        }

        if (canlsCommon != null) {
            result.add(canlsCommon);
        }

        if (canMultiCommon != null) {
            result.add(canMultiCommon);
        }
        return result;
    }

    /**
     * @return MOST150Properties or <tt>null</tt> if there is no MOST150Channel
     */
    @Override
    public MOST150Properties getMOST150Channel() {
        return most150;
    }

    /**
     * @return MOST150FilterProperties or <tt>null</tt> if no filter is set
     */
    @Override
    public MOST150FilterProperties getMOST150Filter() {
        return most150Filter;
    }

    /**
     * @return ECLProperties or <tt>null</tt> if no ECL possible
     */
    @Override
    public ECLProperties getECLChannel() {
        return eclProperties;
    }

    public void setEclProperties(ECLProperties eclProperties) {
        this.eclProperties = eclProperties;
    }

    /**
     * Wenn null, dann keine MOST150 konfiguriert
     *
     * @param most150
     */
    public void setMost150(MOST150Properties most150) {
        this.most150 = most150;
    }

    /**
     * Wenn null, dann kein MOST150 Filter konfiguriert
     *
     * @param most150Filter
     */
    public void setMost150Filter(MOST150FilterProperties most150Filter) {
        this.most150Filter = most150Filter;
    }

    /**
     * Add one {@link FlexRayController} to the {@link FPGAConfig} to track all
     * Controllers that are configured here
     *
     * @param flexrayControllerSettings
     */
    void addFlexRayController(FlexRayControllerSettings flexrayControllerSettings) {
        flexRayControllerSettingsList.add(flexrayControllerSettings);
    }

    /**
     * Get a list of all configured FlexRay channels for the FPGA
     *
     * @return All configured FlexRay channels, empty list if no FlexRay channels
     * configured
     */
    public List<FlexRayChannel> getFlexRayChannels() {
        List<FlexRayChannel> result = new ArrayList<>();
        for (FlexRayController controller : flexRayControllerSettingsList) {
            result.addAll(controller.getFlexRayChannels());
        }
        return result;
    }

    /**
     * Get the {@link FlexRayCommon} for this {@link FPGAConfig}
     *
     * @return The {@link FlexRayCommon} of this {@link FPGAConfig} or null if
     * no parameter are configured ( mostly: no FlexRay configured ).
     */
    public FlexRayCommon getFlexRayCommon() {
        return flexRayCommon;
    }

    /**
     * Set the {@link FlexRayCommon} for this {@link FPGAConfig}
     *
     * @param flexRayCommon
     */
    void setFlexRayCommon(FlexRayCommonProperties flexRayCommon) {
        this.flexRayCommon = flexRayCommon;
    }

    /**
     * Get the FlexRayControllerSettings for a given controller ID.
     *
     * @param controllerId ID of the controller to return the settings
     * @return The FlexRayController settings for the given Controller ID or null if ID not configured
     */
    public FlexRayController getFlexRayControllerSettings(int controllerId) {
        for (FlexRayControllerSettings settings : flexRayControllerSettingsList) {
            if (settings.getControllerID() == controllerId) {
                return settings;
            }
        }
        return null;
    }

    /**
     * Get the FlexRayControllerSettings defining which FlexRay controller the given {@link FlexRayChannel} belongs to.
     *
     * @param channel Channel to get controller for
     * @return FlexRayControllerSettings defining the FlexRayController of the given Channel or null if FlexRay channel not configured
     */
    public FlexRayController getFlexRayControllerSettings(FlexRayChannel channel) {
        for (FlexRayControllerSettings settings : flexRayControllerSettingsList) {
            if (settings.getFlexRayChannels().contains(channel)) {
                return settings;
            }
        }
        return null;
    }

    /**
     * @return Returns number of configured FlexRay-Controllers.
     */
    public int getNumFlexRayControllers() {
        return flexRayControllerSettingsList.size();
    }

    /**
     * @return Returns the config version of the config variant.
     */
    public TMVersionNumber getConfigVersion() {
        return configVariant.getConfigVersion();
    }

    /**
     * Returns the ConfigVariant for this FPGA config.
     *
     * @return The FPGA config variant
     */
    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    /**
     * Sets the config variant this FPGA config was read from.
     *
     * @param configVariant The config variant
     */
    public void setConfigVariant(ConfigVariant configVariant) {
        this.configVariant = configVariant;
    }

    // "package private" Methods, use only in Reader
    /**
     * Add a configured CAN channels to the FPGA list
     *
     * @param canChannel The configured channel
     */
    void addCANChannel(CANChannel canChannel) {
        canChannels.add(canChannel);
    }

    /**
     * @return Returns a list of all configured Analog Input channel
     * properties, empty if none are configured.
     */
    public List<AIChannelProperties> getAIChannels() {
        return aiChannels;
    }

    /**
     * Returns the Common area (AI) of the FPGA channels.
     *
     * @return Returns the Common area (AI) of the FPGA channels.
     */
    public AICommon getAICommon() {
        return aiCommon;
    }

    /**
     * @return The archive inside the bootloader where this config was extracted
     * from
     */
    public String getBackupArchive() {
        return backupArchive;
    }

    /**
     * Sets the archive inside the bootloader where this config was extracted
     * from. It may not contain a trailing '\\'.
     *
     * @param backupArchive The archive inside the bootloader where this config
     * was extracted from
     */
    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    /**
     * The bus specification this FPGA configuration relates to.
     *
     * @return The bus specification
     */
    public BusSpec getBusSpec() {
        return busSpec;
    }

    /**
     * The bus specification this FPGA configuration relates to.
     *
     * @param busSpec The bus specification
     */
    public void setBusSpec(BusSpec busSpec) {
        this.busSpec = busSpec;
    }

    /**
     * Returns the configFileType this configuration was created for.
     *
     * @return configuration class of the FPGA XML
     */
    public ConfigFileType getConfigClass() {
        return configClass;
    }

    /**
     * @return the configured Digital-Input Channels of this configuration (without unconfigured props), empty if none are configured
     */
    public List<DIChannelProperties> getDIChannels() {
        return diChannels;
    }

    /**
     * @return Returns the Common area (DI) of the FPGA channels.
     */
    public DICommon getDICommon() {
        return diCommon;
    }

    void setDICommon(DICommon diCommon) {
        this.diCommon = diCommon;
    }

    /**
     * Method will always return a List even if there are no configured
     * Digital-Output-Channels
     *
     * @return the configured Digital-Output Channels of this configuration (without unconfigured props)
     */
    public List<DOChannelProperties> getDigitalOutChannels() {
        return digitalOutChannels;
    }

    /**
     * @return List of configured LINChannels. If there are no LIN channels
     * configured the list is empty.
     */
    public List<LINProperties> getLINChannels() {
        return linChannels;
    }

    /**
     * @return The unique id of the package this configuration is included
     * inside.
     */
    public int getPackageId() {
        return packageId;
    }

    /**
     * Sets the packageId for this FPGAConfig, this package is automatically propagated to its sub-model
     *
     * @param packageId The unique id of the package this configuration is
     *                  included inside
     */
    public void setPackageId(int packageId) {
        this.packageId = packageId;

        if (canhsCommon != null) {
            canhsCommon.setPackageId(getPackageId());
        }

        if (canlsCommon != null) {
            canlsCommon.setPackageId(getPackageId());
        }

        // getPackageId() and packageId are the same value here, because the field was assigned
        // first.
        for (CANChannel canProp : getCANChannels()) {
            canProp.setPackageId(packageId);
        }

        for (FlexRayControllerSettings controller : flexRayControllerSettingsList) {
            controller.setPackageId(packageId);
        }

        if (flexRayCommon != null) {
            flexRayCommon.setPackageId(packageId);
        }

        if (most150 != null) {
            most150.setPackageId(packageId);
        }
        if (most150Filter != null) {
            most150Filter.setPackageId(packageId);
        }
        if (most25Channel != null) {
            most25Channel.setPackageId(packageId);
        }
        if (most25Filter != null) {
            most25Filter.setPackageId(packageId);
        }
        if (eclProperties != null) {
            eclProperties.setPackageId(packageId);
        }

        for (DigitalOutChannel doChannel : digitalOutChannels) {
            doChannel.setPackageId(getPackageId());
        }

        for (LINChannel linChannel : linChannels) {
            linChannel.setPackageId(packageId);
        }

        if (linCommon != null) {
            linCommon.setPackageId(getPackageId());
        }

        for (SerialChannel serialChannel : serialChannels) {
            serialChannel.setPackageId(getPackageId());
        }

        if (serialCommon != null) {
            serialCommon.setPackageId(getPackageId());
        }

        if (canMultiCommon != null) {
            canMultiCommon.setPackageId(getPackageId());
        }

        if (aiCommon != null) {
            aiCommon.setPackageId(packageId);
        }

        if (diCommon != null) {
            diCommon.setPackageId(packageId);
        }
    }

    public List<SerialProperties> getSerialChannels() {
        return serialChannels;
    }

    /**
     * Returns the first channel with the matching ID, or null if there is none.
     */
    public SerialProperties findSerialChannel(int channelId) {
        for (SerialProperties serial : serialChannels) {
            if (serial.getChannelID() == channelId) {
                return serial;
            }
        }
        return null;
    }

    /**
     * Adds the properties of an AI channel to the AIChannel list.
     *
     * @param aiChannel
     */
    void addAIChannelProperties(AIChannelProperties aiChannel) {
        aiChannels.add(aiChannel);
    }

    /**
     * Adds the properties of a DI channel to the DIChannel list.
     *
     * @param diChannel
     */
    void addDIChannelProperties(DIChannelProperties diChannel) {
        diChannels.add(diChannel);
    }

    /**
     * Adds the properties of a DO channel to the DOChannel list.
     *
     * @param doChannel The DO properties for the channel to add
     */
    void addDOChannelProperties(DOChannelProperties doChannel) {
        digitalOutChannels.add(doChannel);
    }

    /**
     * Adds the properties of a LIN channel to the LINChannel list.
     *
     * @param linProp
     */
    void addLINChannelProperties(LINProperties linProp) {
        linChannels.add(linProp);
    }

    /**
     * Adds the properties of a serial channel to the serial channel list.
     *
     * @param currentSerialProp
     */
    void addSerialChannelProperties(SerialProperties currentSerialProp) {
        serialChannels.add(currentSerialProp);
    }

    void setAICommon(AICommon aiCommon) {
        this.aiCommon = aiCommon;
    }

    public LINCommonProperties getLINCommon() {
        return linCommon;
    }

    void setLINCommon(LINCommonProperties linCommon) {
        this.linCommon = linCommon;
    }

    public SerialCommonProperties getSerialCommon() {
        return serialCommon;
    }

    public MOST25Properties getMOST25Channel() {
        return most25Channel;
    }

    public MOST25FilterProperties getMOST25Filter() {
        return most25Filter;
    }

    public void setMost25Channel(MOST25Properties most25Channel) {
        this.most25Channel = most25Channel;
    }

    public void setMost25Filter(MOST25FilterProperties most25Filter) {
        this.most25Filter = most25Filter;
    }

    void setSerialCommon(SerialCommonProperties serialCommon) {
        this.serialCommon = serialCommon;
    }

    /**
     * @return Returns CANSelector or <tt>null</tt> if no CAN Selector is set.
     */
    public CANSelector getCanSelectorMode() {
        return canSelectorMode;
    }

    /**
     * Fires the change only when the old and new values differ under PropertyChangeSupport rules;
     * setting the same value again gives no event.
     */
    public void setCanSelectorMode(CANSelector canSelectorMode) {
        CANSelector oldValue = this.canSelectorMode;
        this.canSelectorMode = canSelectorMode;
        pcs.firePropertyChange("canSelectorMode", oldValue, this.canSelectorMode);
    }

    /**
     * Set the can selector mode list. A empty list means that there is not can selector support.
     *
     * @param canChannelSelection
     */
    public void setCanSelectorModeList(List<CANSelectorMode> canChannelSelection) {
        this.canSelectorModeList = canChannelSelection;
    }

    /**
     * @return List of supported can selections for this target. The list can be
     * empty or <tt>null</tt> if not supported.
     */
    public List<CANSelectorMode> getCanSelectorModeList() {
        return canSelectorModeList;
    }

    /**
     * Find the CanSelectorMode for the given XML channel String
     *
     * @param canSelectorString
     * @return the CanSelectorMode
     */
    public CANSelectorMode findCanSelectorMode(String canSelectorString) {
        if (canSelectorModeList == null) {
            return null;
        }
        for (CANSelectorMode selector : getCanSelectorModeList()) {
            if (selector.getXmlValue().equals(canSelectorString)) {
                return selector;
            }
        }
        return null;
    }

    /**
     * add PropertyChangeListener to any change in the FPGAConfig
     *
     * @param listener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // pcs is final and set in the constructor, so this check never fails.
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    /**
     * remove PropertyChangeListener from FPGAConfig
     *
     * @param listener
     */
    public void removePropertyChangeListener(
            PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public void addCoupling(Coupling coupling) {
        couplings.add(coupling);
    }

    @Override
    public Collection<Coupling> getCouplings() {
        return couplings;
    }

    @Override
    public void setSchemaLocation(String schemaLocation) {
        // ignored, the default schema location is always used
    }

    @Override
    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    public FlexRayControllerSettings getNoneLicensedFlexRayController() {
        return noneLicensedFlexRayController;
    }

    public void setNoneLicensedFlexRayController(
            FlexRayControllerSettings noneLicensedFlexRayController) {
        this.noneLicensedFlexRayController = noneLicensedFlexRayController;
    }

    @Override
    public AIChannelGroup getAIChannelGroupForChannel(AIChannel channel) {
        // not supported here
        return null;
    }

    @Override
    public DIChannelGroup getDIChannelGroupForChannel(DIChannel channel) {
        // not supported here
        return null;
    }

    @Override
    public SerialChannelGroup getSerialChannelGroupForChannel(SerialChannel channel) {
        // not supported here
        return null;
    }

    @Override
    public LINChannelGroup getLINChannelGroupForChannel(LINChannel channel) {
        // not supported here
        return null;
    }

    @Override
    public WakeUpAndKeepAwakeItem getFlexRayWakeUpAndKeepAwakeForChannel(FlexRayChannel channel) {
        // not supported here
        return null;
    }

    @Override
    public CANChannelGroup getCANChannelGroupForChannel(CANChannel channel) {
        // not supported here
        return null;
    }
}
