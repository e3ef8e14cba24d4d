/*
 * High speed CAN configuration model that JiBX unmarshals and marshals, holding the channel list
 * and the schema defaults used for new channels. The base class drives channel handling through
 * the overridden hooks: it resizes the list, reads the wake group and applies FPGA-specific
 * settings from the high speed CAN section of an FPGA. setDefaults must be called before channels
 * are added by resizing, or new channels keep only their base values. JiBX marshalling is
 * delegated to the marshaller and unmarshaller registered under this class's fully qualified name.
 */
package de.braveto.bpng.client.log.fpga.hscan.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.log.fpga.can.model.CanChannelBase;
import de.braveto.bpng.client.log.fpga.can.model.CanConfigurationBase;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.model.FPGAWakeGroup;
import de.braveto.bpng.client.log.global.HsCanFdDataBaudRate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class HsCanConfiguration extends CanConfigurationBase implements IUnmarshallable, IMarshallable {

    /**
     * Mutable list shared by reference with callers of the channel getters, so changes through
     * those lists change this configuration.
     */
    private List<HsCanChannel> channelList = new ArrayList<>();
	/**
	 * Stays null until setDefaults is called; resizing passes it on as is, and HsCanChannel
	 * accepts null.
	 */
	private HsCanConfigDefaults defaults;

    /**
     * Same three binding factories as HsCanChannel, enclosed and separated by vertical bars.
     */
    public final static String JiBX_bindingList = 
            "|de.braveto.bpng.client.log.fpga.hscan.JiBX_binding_01Factory" +
            "|de.braveto.bpng.client.log.fpga.hscan.JiBX_binding_02Factory" +
            "|de.braveto.bpng.client.log.fpga.hscan.JiBX_binding_03Factory" +
            "|";
       
    /**
     * Recreates an empty list if the field was left null, for instance by unmarshalling, so this
     * getter never returns null.
     */
    public List<HsCanChannel> getChannelList() {
        if (this.channelList == null) {
            this.channelList = new ArrayList<HsCanChannel>();
        }

        return this.channelList;
    }

    /**
     * A null argument is ignored and the current list kept; a non-null list is stored by
     * reference, not copied.
     */
    public void setChannelList(List<HsCanChannel> channels) {
        if (channels != null) {
            this.channelList = channels;
        }
    }

    /**
     * Trims channels from the end, then appends new ones whose id equals their index; for example
     * two channels and a count of four add channels 2 and 3, while a count of zero empties the
     * list.
     */
    @Override
    protected void adjustCanChannelsToCount(int count) {
        while (this.channelList.size() > count) {
            this.channelList.remove(this.channelList.size() - 1);
        }
        while (this.channelList.size() < count) {
            this.channelList.add(new HsCanChannel(this.channelList.size(), this.getPackageId(), this.defaults));
        }
    }

    @Override
    protected FPGABus getFPGABus() {
        return FPGABus.CAN_HS;
    }

    @Override
    protected FPGAWakeGroup getFPGAWakeGroupForChannelId(FPGA fpg, int channel) {
        return fpg.getHighSpeedCAN().getFPGAWakeGroupList().getWakeGroupForChannelId(channel);
    }

    @Override
    protected void setFPGASpecificSettingsToChannel(FPGA fpg, CanChannelBase channel, ConfigVariant configVariant) {
        // A channel supports no-message-lost mode only if its id appears in the FPGA's list for
        // high speed CAN.
        channel.setNoMessageLostModeSupported(
        		fpg.getHighSpeedCAN().getNoMessageLostChannels().contains(channel.getChannelID()));	

        channel.setBaudrateListHS(fpg.getHighSpeedCAN().getBaudRates());
        
        channel.setCanfdSupported(
                fpg.getHighSpeedCAN().getCanFdChannelList().contains(channel.getChannelID()));
        // Every HsCanFdDataBaudRate constant is offered, unlike the classic baud rates, which come
        // from the FPGA.
        channel.setCanfdDataBaudrateList(Arrays.asList(HsCanFdDataBaudRate.values()));
        channel.setCanfdVersionSwitchable(true);
        // A missing config offset on the FPGA is treated as 0.
        channel.setFpgaOffset(fpg.getHighSpeedCAN().getConfigOffset() != null ? fpg.getHighSpeedCAN().getConfigOffset() : 0);
        
        // the base clock is only taken from the hscan config from 9.2.0 on
        if (getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0)) {
            channel.setBaseClockInHz(fpg.getHighSpeedCAN().getCanBaseClockInHz());
        }
    }

    @Override
    protected List<? extends CanChannelBase> getCanBaseChannelList() {
        // Returns the field directly, not through getChannelList, so no empty list is created
        // here.
        return this.channelList;
    }

    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_HS_CAN;
    }

    @Override
    public List<? extends CANChannel> getCANChannels() {
        return this.channelList;
    }

    public void setDefaults(HsCanConfigDefaults defaults) {
		this.defaults = defaults;
	}
    
	// ---- Begin JiBX workaround for schema location ----
	public String getSchemaLocation() {
		return getDefaultSchemaLocation();
	}

	/**
	 * Ignored on purpose so an unmarshalled schema location never overrides the default one
	 * returned above.
	 */
	public void setSchemaLocation(String schemaLocationName) {} // NOP
	// ---- end JiBX workaround for schema location ----

    /**
     * {@inheritDoc}.
     */
    public void unmarshal(IUnmarshallingContext unmarshallingContext) throws JiBXException {
        // The unmarshaller is looked up by this class's fully qualified name, which must match the
        // name registered by the active binding.
        unmarshallingContext.getUnmarshaller("de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration").unmarshal(this, unmarshallingContext);
    }

    /**
     * {@inheritDoc}.
     */
    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration";
    }

    public String JiBX_className() {
        return "de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration";
    }

    /**
     * {@inheritDoc}.
     */
    public void marshal(IMarshallingContext marshallingContext) throws JiBXException {
        // Marshalling uses the same name-based lookup, so renaming the class breaks both
        // directions.
        marshallingContext.getMarshaller("de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration").marshal(this, marshallingContext);
    }

}
