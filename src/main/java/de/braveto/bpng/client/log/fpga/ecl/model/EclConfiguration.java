/*
 * Keeps the ordered list of ECL channels for one package and resizes it to match how many ECL
 * channels the FPGAs of that package report. setFPGAConfiguration sums those counts, then trims or
 * extends the list, building new channels from the object given to setDefaults, so setDefaults
 * must be called first whenever the list can grow. The first channel doubles as the single channel
 * exposed through ECLChannelProvider, and the JiBX hooks hand reading and writing to the
 * marshaller and unmarshaller registered under this class name.
 */
package de.braveto.bpng.client.log.fpga.ecl.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.ECLChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.ECLChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.fpga.model.AbstractFPGABusConfigRoot;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * This class describes the FPGA ECL configuration
 */
public class EclConfiguration extends AbstractFPGABusConfigRoot implements
		ECLChannelProvider, IUnmarshallable, IMarshallable {

	private List<EclChannel> channelList = new ArrayList<EclChannel>();

	// Defaults applied to channels created in adjustChannelsToCount
	private ECLConfigDefaults defaults;

	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.ecl.model.JiBX_binding_01Factory|";

	public List<EclChannel> getChannelList() {
		// Lazily replaces a null field with an empty list, so callers can always add to the
		// result.
		if (channelList == null) {
			channelList = new ArrayList<EclChannel>();
		}

		return this.channelList;
	}

	public void setChannelList(List<EclChannel> channelList) {
		// A null argument is ignored and the current list is kept.
		if (channelList != null) {
			this.channelList = channelList;
		}
	}

	public ConfigFileType getConfigClass() {
		return ConfigFileType.CFT_ECL;
	}

	protected void setPackageIdToInternalClasses(int packageId) {
		// Goes through getECLChannel, so an empty list leaves nothing to update.
		if (getECLChannel() != null) {
			getECLChannel().setPackageId(packageId);
		}
	}

	public TMVersionNumber getConfigVersion() {
		return getConfigVariant().getConfigVersion();
	}

	@Override
	public ECLChannel getECLChannel() {
		return channelList.isEmpty() ? null : channelList.get(0); // return first
																	// channel,
																	// if
																	// existing,
																	// or null
																	// if list
																	// is empty
	}

	public void setFPGAConfiguration(ConfigFileList<? extends FPGA> currentFpgas) {
		int channelCount = 0;
		// Example: two matching FPGAs reporting 1 and 2 ECL channels give a count of 3.
		for (FPGA fpga : currentFpgas.getConfigListWithPackageId(getPackageId())) {
			channelCount += fpga.getChannelCountForBus(FPGABus.ECL);
		}

		adjustChannelsToCount(channelCount);
	}

	private void adjustChannelsToCount(int count) {
		// Removes from the end so the surviving channels keep their settings; with a count of 3, a
		// list of 5 shrinks to 3 and a list of 1 gains 2 default channels.
		while (channelList.size() > count) {
			channelList.remove(channelList.size() - 1);
		}
		while (channelList.size() < count) {
			channelList.add(new EclChannel(getPackageId(), defaults));
		}
	}

	public void setDefaults(ECLConfigDefaults defaults) {
		this.defaults = defaults;
	}

	// -------------------------------------------------------------------------
	// JiBX bindings:

	public EclConfiguration() {
		super();
	}

	public String getSchemaLocation() {
		return getDefaultSchemaLocation();
	}

	/**
	 * The value is discarded; getSchemaLocation always answers the default.
	 */
	public void setSchemaLocation(String schemaLocation) {
	}

	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("de.braveto.bpng.client.log.fpga.ecl.model.EclConfiguration").unmarshal(this, ctx);
	}

	public String JiBX_getName() {
		return "de.braveto.bpng.client.log.fpga.ecl.model.EclConfiguration";
	}

	public String JiBX_className() {
		return "de.braveto.bpng.client.log.fpga.ecl.model.EclConfiguration";
	}
	
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("de.braveto.bpng.client.log.fpga.ecl.model.EclConfiguration").marshal(this, ctx);
	}

}
