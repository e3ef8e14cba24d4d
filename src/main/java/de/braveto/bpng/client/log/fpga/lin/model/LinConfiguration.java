/*
 * Models a package's LIN configuration, filled by JiBX and then fitted to the FPGA configs.
 * setFPGAConfiguration first trims or extends channelList until its size equals the sum of LIN
 * channels over all FPGAs with this package id, creating new channels from the schema defaults. It
 * then gives each channel its capabilities and option lists from the FPGA that lists its channel
 * ID, and puts the channel into a LinChannelGroup keyed by its FPGA wake group. Group lookups work
 * only after that call. marshal and unmarshal delegate to the JiBX marshallers registered under
 * this class name.
 */
package de.braveto.bpng.client.log.fpga.lin.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.LINCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.fpga.model.AbstractFPGABusConfigRoot;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.model.FPGAWakeGroup;
import de.braveto.bpng.client.log.global.LinBaudRate;
import de.braveto.bpng.client.log.global.LinSamplePosition;
import de.braveto.bpng.client.log.global.LinVersion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * Config to hold LINChannel Information.
 * 
 */
public class LinConfiguration extends AbstractFPGABusConfigRoot implements
		LINChannelProvider, IUnmarshallable, IMarshallable {

	/**
	 * list of channels
	 */
	private List<LinChannel> channelList = new ArrayList<LinChannel>();

	/**
	 * Keyed by a channel's FPGA wake group; channels without one share the null key, which HashMap
	 * allows.
	 */
	private final Map<FPGAWakeGroup, LinChannelGroup> channelGroups = new HashMap<FPGAWakeGroup, LinChannelGroup>();

	private BusSpec busSpec;

	/**
	 * Read only when channels have to be added. It must be set through setDefaults before
	 * setFPGAConfiguration grows the list, because LinChannel's constructor reads from it.
	 */
	private LinConfigDefaults defaults;
	
	/**
	 * Names the factories of both JiBX bindings that LinConfigFeature chooses between by schema
	 * version.
	 */
	public final static String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.lin.JiBX_binding_01Factory"+"|de.braveto.bpng.client.log.fpga.lin.JiBX_binding_02Factory"+"|";

	public List<LinChannel> getChannelList() {
		// Recreated here so the getter never returns null.
		if (this.channelList == null) {
			this.channelList = new ArrayList<LinChannel>();
		}
		return channelList;
	}

	public void setChannelList(List<LinChannel> channelList) {
		// A null argument is ignored and the current list kept.
		if (channelList != null) {
			this.channelList = channelList;
		}
	}

	public void setFPGAConfiguration(ConfigFileList<? extends FPGA> fpgaList) {
		int channelCount = 0;
		// calculate overall number of channels from fpga configs
		for (FPGA fpga : fpgaList.getConfigListWithPackageId(getPackageId())) {
			// Example: two FPGAs with this package id offering 2 and 4 LIN channels give a
			// channelCount of 6.
			channelCount += fpga.getChannelCountForBus(FPGABus.LIN);
		}

		// Sizing comes first, so every channel that is linked in the next step exists.
		adjustSerialChannelsToCount(channelCount);
		setFPGAConfigurationToChannels(fpgaList);
	}

	/**
	 * removes or newly generates channels so that overall number is matching fpga configuration.
	 * 
	 * @param channelCount
	 *            the expected number of channels
	 */
	private void adjustSerialChannelsToCount(int channelCount) {
		// Works in place on channelList, so anyone holding that list sees the change.
		List<LinChannel> tempList = channelList;
		while (tempList.size() > channelCount) {
			// Removes from the end: with 8 channels and a count of 6, the channels at index 7 and
			// then 6 are dropped.
			tempList.remove(tempList.size() - 1);
		}

		while (tempList.size() < channelCount) {
			// The new channel's ID is the list size at that moment. With 4 channels and a count of
			// 6, channels with IDs 4 and 5 are added, each with the package id as its config id
			// and the current defaults.
			tempList.add(new LinChannel(tempList.size(), getPackageId(), defaults));
		}
	}

	/**
	 * assign each LIN channel to one of the fpgas, groups the channels by their fpga wake group
	 * 
	 * @param fpgaList
	 *            the list of fpgas
	 */
	private void setFPGAConfigurationToChannels(ConfigFileList<? extends FPGA> fpgaList) {
		// Groups from an earlier call are discarded and rebuilt from the current channels.
		channelGroups.clear();
		// Every channel is checked against every FPGA of this package. A channel whose ID no FPGA
		// lists joins no group, and getLINChannelGroupForChannel throws for it.
		for (LinChannel channel : channelList) {
			for (FPGA fpga : fpgaList.getConfigListWithPackageId(getPackageId())) {
				// FPGAs without a LIN bus are skipped before getForBus is asked for that bus.
				if (!fpga.containsBus(FPGABus.LIN)) {
					continue;
				}
				if (fpga.getForBus(FPGABus.LIN).getChannels().contains(channel.getChannelID())) {
					FPGAWakeGroup wakeUpGroup = fpga.getLIN().getFPGAWakeGroupList().getWakeGroupForChannelId(channel.getChannelID());
					// This loop only sets the capability flags to true; it does not clear flags
					// set by an earlier call.
					if (wakeUpGroup != null) {
						channel.setWakeable(true);
						channel.setKeepAwakeable(true);
					}
					// Set either way, from whether the FPGA's no-message-lost channel IDs contain
					// this channel.
					channel.setNoMessageLostModeSupported(fpga.getLIN().getNoMessageLostChannels().contains(channel.getChannelID()));

					// Every matched channel is offered all values of the three enums as choices.
					channel.setBaudrateList(Arrays.asList(LinBaudRate.values()));
					channel.setVersionList(Arrays.asList(LinVersion.values()));
					channel.setSamplePositionList(Arrays.asList(LinSamplePosition.values()));
					channel.setConfigVariant(getConfigVariant());

					// A channel without a wake group goes under the null key together with any
					// other channel that has none.
					if (!channelGroups.containsKey(wakeUpGroup)) {
						channelGroups.put(wakeUpGroup, new LinChannelGroup());
					}
					channelGroups.get(wakeUpGroup).addChannel(channel);
				}
			}
		}
	}

	public ConfigFileType getConfigClass() {
		return ConfigFileType.CFT_LIN;
	}

	@Override
	protected void setPackageIdToInternalClasses(int configId) {
		// Rewrites each channel's package id; the list itself is left unchanged.
		Iterator<LinChannel> it = channelList.iterator();
		while (it.hasNext()) {
			LinChannel channel = it.next();
			channel.setPackageId(configId);
		}
	}

	public List<? extends LINChannel> getLINChannels() {
		return channelList;
	}

	public LINCommon getLINCommon() {
		// lin configuration does not support LINCommon info
		return null;
	}

	@Override
	public LinChannelGroup getLINChannelGroupForChannel(LINChannel linChannel) {
		// Compares with equals across all groups. Before setFPGAConfiguration the map is empty, so
		// the loop falls through to the exception.
		for (LinChannelGroup group : channelGroups.values()) {
			for (LINChannel chan : group.getChannelList()) {
				if (chan.equals(linChannel)) {
					return group;
				}
			}
		}
		throw new IndexOutOfBoundsException("LINChannel to group mismatch");
	}

	public BusSpec getBusSpec() {
		return busSpec;
	}

	public void setBusSpec(BusSpec busSpec) {
		this.busSpec = busSpec;
	}
	
	public void setDefaults(LinConfigDefaults defaults) {
		this.defaults = defaults;
	}

	public String getSchemaLocation() {
		return getDefaultSchemaLocation();
	}

	/**
	 * The value is ignored; getSchemaLocation always reports the default location.
	 */
	public void setSchemaLocation(String value) {
	}

	@Override
	public void unmarshal(IUnmarshallingContext arg0) throws JiBXException {
		// Uses the unmarshaller JiBX registered under this class name, the same name that
		// JiBX_getName and JiBX_className return.
		arg0.getUnmarshaller("de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration").unmarshal(this, arg0);
	}

	@Override
	public String JiBX_getName() {
		return "de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration";
	}

	public String JiBX_className() {
		return "de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration";
	}

	@Override
	public void marshal(IMarshallingContext arg0) throws JiBXException {
		// Uses the marshaller registered under the same class name as unmarshal.
		arg0.getMarshaller("de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration").marshal(this, arg0);

	}

}
