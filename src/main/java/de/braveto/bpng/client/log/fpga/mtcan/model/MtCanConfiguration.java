/*
 * Holds the multi-transceiver CAN configuration as a list of MtCanChannel objects and overrides
 * CanConfigurationBase methods for the bus type, the channel list, resizing that list to a count,
 * the wake group of a channel and FPGA-specific channel settings. New channels take the defaults
 * set through setDefaults, so that call must come before resizing for them to apply. XML reading
 * and writing go through the JiBX marshaller and unmarshaller that the context finds by this
 * class's full name.
 */
package de.braveto.bpng.client.log.fpga.mtcan.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.log.fpga.can.model.CanChannelBase;
import de.braveto.bpng.client.log.fpga.can.model.CanConfigurationBase;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.model.FPGAWakeGroup;
import de.braveto.bpng.client.log.global.CanBaudRate;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class MtCanConfiguration extends CanConfigurationBase implements IUnmarshallable, IMarshallable {
	private List<MtCanChannel> channelList = new ArrayList<MtCanChannel>();
	/**
	 * May stay null; channels added by adjustCanChannelsToCount then use MtCanChannel's fallback
	 * values.
	 */
	private MtCanConfigDefaults defaults;
	
	/**
	 * Recreates an empty list if the field is null, so callers get a list rather than null.
	 */
	public List<MtCanChannel> getChannelList() {
		if (channelList == null) {
			channelList = new ArrayList<MtCanChannel>();
		}
		return channelList;
	}

	/**
	 * A null argument is ignored and the current list is kept.
	 */
	public void setChannelList(List<MtCanChannel> channelList) {
		if (channelList != null)
			this.channelList = channelList;
	}
	
	@Override
	protected void adjustCanChannelsToCount(int count) {
		// if the number of channels is different to the expected number,
		// the attached channel list is adapted
		while (channelList.size()>count) {
			// Removes from the end, so the channels with the lowest ids are kept.
			channelList.remove(channelList.size()-1);
		}
		// Each new channel gets the current size as its id: growing from 2 to 4 adds ids 2 and 3,
		// each with the current package id and defaults.
		while (channelList.size()<count) {
			channelList.add(new MtCanChannel(channelList.size(),getPackageId(),defaults));
		}
	}

	@Override
	protected FPGABus getFPGABus() {
		return FPGABus.CAN_MT;
	}

	@Override
	protected FPGAWakeGroup getFPGAWakeGroupForChannelId(FPGA fpga, int channelId) {
		return fpga.getMultiTransceiverCAN().getFPGAWakeGroupList().getWakeGroupForChannelId(channelId);
	}
	
	@Override
	protected void setFPGASpecificSettingsToChannel(FPGA fpga, CanChannelBase channel, ConfigVariant configVariant) {
		channel.setBaudrateListHS(CanBaudRate.getAllBaudrates());
		channel.setBaudrateListLS(CanBaudRate.getLowSpeedBaudrates());
		// byteValue keeps only the low 8 bits of the offset.
		channel.setFpgaOffset(fpga.getMultiTransceiverCAN().getConfigOffset().byteValue());
		channel.setRcSwitchable(true);
		// The base clock is only set when the version read from getConfigVariant() is 9.2.0 or
		// higher.
		if(getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0)) {
			channel.setBaseClockInHz(fpga.getMultiTransceiverCAN().getCanBaseClockInHz());
		}
	}

	@Override
	protected List<? extends CanChannelBase> getCanBaseChannelList() {
		// Returns the live list, not a copy, so callers see and make changes in place.
		return channelList;
	}
	
	public ConfigFileType getConfigClass() 	{
		return ConfigFileType.CFT_MT_CAN;
	}
	
	@Override
	public List<? extends CANChannel> getCANChannels() {
		return channelList;
	}
	
	public void setDefaults(MtCanConfigDefaults defaults) {
		this.defaults = defaults;		
	}
	
	/**
	 * Always reports the base default; setSchemaLocation discards whatever it is given.
	 */
	public String getSchemaLocation() {
		return getDefaultSchemaLocation();
	}

	public void setSchemaLocation(String schemaLocation) {
		// do nothing!
	}
		
	public static final String        JiBX_bindingList =
	"|de.braveto.bpng.client.log.fpga.mtcan.JiBX_binding_01Factory"+
	"|de.braveto.bpng.client.log.fpga.mtcan.JiBX_binding_02Factory"+
	"|";

	/**
	 * Looks up the unmarshaller registered under this class's full name and has it fill this
	 * instance in place.
	 */
	public void unmarshal(IUnmarshallingContext ctx)  throws JiBXException {
		IUnmarshaller unmarshaller = ctx.getUnmarshaller("de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration");
		unmarshaller.unmarshal(this, ctx);
	}
	public String JiBX_getName() {
		return "de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration";
	}

	public String JiBX_className() {
		return "de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration";
	}

	/**
	 * Same lookup by full class name as unmarshal, writing this instance through the context.
	 */
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		IMarshaller marshaller = ctx.getMarshaller("de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration");
		marshaller.marshal(this, ctx);	
	}
}
