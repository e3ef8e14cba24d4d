/*
 * Exposes a mapping's bus as an editable text property whose choices are only the buses for which
 * the mapping's package has channels. The constructor gathers those choices once from a channel
 * provider. The editor offers them as a drop-down and accepts only listed text. setValue then
 * converts the chosen text back to a BusID and writes it to the shared Mapping.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;
import de.braveto.bpng.client.log.global.BusID;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Property that holds bus ID and manages it.
 */
public class ChannelMappingBusIDProperty extends PropertySupport.ReadWrite<String> {

	public static final String NAME = "busId";
	public static final String DISPLAY_NAME = NbBundle.getMessage(ChannelMappingMappingIDProperty.class, "ChannelMappingBusIDProperty.displayColName.text");

	private final ChannelMapping channelMapping;
	private final List<String> valueList;
	private final Mapping mapping;

  /**
   * @param mapping the mapping of this bus property
   * @param channelMapping the channel mapping to modify
   */
	public ChannelMappingBusIDProperty(Mapping mapping, final ChannelMapping channelMapping) {
		super(NAME, String.class,
				DISPLAY_NAME,
				DISPLAY_NAME);
		this.mapping = mapping;
		this.channelMapping = channelMapping;
		valueList = new ArrayList<>();
		initValueList();
	}

	private void initValueList() {
		ChannelProvider cProv;
		// The provider comes from the configuration's lookup when one is registered there;
		// otherwise a new one is built over that same lookup.
		if (channelMapping.getConfig().getLookup().lookup(ChannelProvider.class) != null) {
			cProv = channelMapping.getConfig().getLookup().lookup(ChannelProvider.class);
		} else {
			cProv = new ChannelProvider(channelMapping
					.getConfig()
					.getLookup());
		}

    // Choices keep this fixed order and each bus appears at most once; a package with none of
    // these channels or configs yields an empty list and no choices.
    if (!cProv.getCANChannels(channelMapping.getPackageId()).isEmpty()) {
			valueList.add(BusID.CAN.displayString());
		}
    if (!cProv.getLINChannels(channelMapping.getPackageId()).isEmpty()) {
			valueList.add(BusID.LIN.displayString());
		}
    if (!cProv.getSerialChannels(channelMapping.getPackageId()).isEmpty()) {
			valueList.add(BusID.SERIAL.displayString());
		}
    // Ethernet is offered when the package has either Ethernet or FPGA-E channels, since the
    // channel property lists both kinds under this bus.
    if (!cProv.getEthernetChannels(channelMapping.getPackageId()).isEmpty() || !cProv.getFpgaEChannels(channelMapping.getPackageId()).isEmpty()) {
			valueList.add(BusID.ETHERNET.displayString());
		}
    if (!cProv.getCameraChannels(channelMapping.getPackageId()).isEmpty()) {
			valueList.add(BusID.CAMERA.displayString());
		}
    if (!cProv.getFlexRayChannels(channelMapping.getPackageId()).isEmpty()) {
			valueList.add(BusID.FLEX_RAY.displayString());
		}
    if (!cProv.getDigitalInChannels(channelMapping.getPackageId()).isEmpty()) {
			valueList.add(BusID.GPIO.displayString());
		}
    if (!cProv.getAnalogChannels(channelMapping.getPackageId()).isEmpty()) {
			valueList.add(BusID.ANALOG.displayString());
		}
    // CCP/XCP is offered when a model config is present, not when a channel list is non-empty.
    if (cProv.getCcpXcpModelConfig(channelMapping.getPackageId()) != null) {
			valueList.add(BusID.CCP_XCP.displayString());
		}
    if (!cProv.getEthernetSpyChannels(channelMapping.getPackageId()).isEmpty()) {
			valueList.add(BusID.MII.displayString());
		}
	}

	@Override
	public String getValue() throws IllegalAccessException, InvocationTargetException {
		return mapping.getBusID().displayString();
	}

	@Override
	public PropertyEditor getPropertyEditor() {
		return new PropertyEditorSupport() {

			@Override
			public boolean supportsCustomEditor() {
				return false;
			}

			@Override
			public String[] getTags() {
				return valueList.toArray(new String[valueList.size()]);
			}

			// Only text equal to a listed choice is accepted and stored on the editor; anything
			// else, including a bus the package lacks, throws IllegalArgumentException.
			@Override
			public void setAsText(String bus) {
				for (String s : valueList) {
					if (s.equals(bus)) {
						setValue(bus);
						return;
					}
				}
				throw new IllegalArgumentException();
			}
		};
	}

	@Override
	public void setValue(String val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// Text that converts to no BusID is ignored and leaves the mapping unchanged.
		BusID bid = BusID.convert(val);
		if (bid != null) {
			mapping.setBusID(bid);
		}
	}
}
