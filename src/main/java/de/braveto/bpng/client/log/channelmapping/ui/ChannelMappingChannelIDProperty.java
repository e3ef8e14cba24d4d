/*
 * Exposes a mapping's channel as an editable text property, translating between the stored channel
 * ID and the numbers or FlexRay labels shown to the user. updateValueList rebuilds the choices for
 * the mapping's current bus and records the TSL offsets that getValue adds and setValue subtracts.
 * The choices are rebuilt when the bus changes, when a TSL channel start changes and when CCP/XCP
 * devices are added or removed. A bus change also resets the channel to the first choice.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthSocketChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;
import de.braveto.bpng.client.log.global.BusID;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.PropertySupport;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Property that holds channel ID and manages it.
 */
public class ChannelMappingChannelIDProperty extends PropertySupport.ReadWrite<String> implements ChangeListener {
	
	public static final String NAME = "channelId";
	public static final String DISPLAY_NAME = NbBundle.getMessage(ChannelMappingMappingIDProperty.class, "ChannelMappingChannelIDProperty.displayColName.text");

	private final ChannelMapping channelMapping;
	private final List<String> valueList;
	private final Mapping mapping;
	private final ChannelProvider channelProvider;
	/**
	 * Offset of the last channel listed for the current bus; this single value is applied to every
	 * channel of that bus, and it keeps its old value when the list comes out empty.
	 */
	private int actTslOffset;
	/**
	 * Offset for FPGA-E socket channels, which are shown and stored 100 above the ordinary
	 * Ethernet numbers.
	 */
	private int actTslOffsetEthSocket;
	/**
	 * CCP/XCP model this property was last registered on as device listener, kept so the
	 * registration can be removed before the next rebuild.
	 */
	private CCPXCPModel lastCcpxcpModel;

  /**
   * @param mapping the mapping of this property
   * @param channelMapping the channel mapping to modify
   */
	public ChannelMappingChannelIDProperty(final Mapping mapping, final ChannelMapping channelMapping) {
		super(NAME, String.class,
				DISPLAY_NAME,
				DISPLAY_NAME);
		this.channelMapping = channelMapping;
		this.mapping = mapping;
		valueList = new ArrayList<>();

		if (channelMapping.getConfig().getLookup().lookup(ChannelProvider.class) != null) {
			channelProvider = channelMapping.getConfig().getLookup().lookup(ChannelProvider.class);
		} else {
			channelProvider = new ChannelProvider(channelMapping
					.getConfig()
					.getLookup());
		}

		// Both offsets start at 1 until updateValueList reads the real ones; the list is built
		// here, before the listeners below are attached.
		actTslOffset = 1;
		actTslOffsetEthSocket = 1;
		lastCcpxcpModel = null;
		updateValueList();

		// On a bus change the choices are rebuilt and the channel resets to the first choice;
		// failures there are reported.
		mapping.addPropertyChangeListener((PropertyChangeEvent evt) -> {
      if (evt.getPropertyName().equals("busID")) {
        updateValueList();
        if (!valueList.isEmpty()) {
          try {
            // Going through the editor turns a FlexRay label into its numeric index before
            // setValue subtracts the offset.
            final PropertyEditor editor = getPropertyEditor();
            editor.setAsText(valueList.get(0));
            setValue((String) editor.getValue());
          } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
          }
        }
      }
		});

		// A package id of -1 has no TSL device config to listen to, so channel start changes are
		// not followed in that case.
		if (channelMapping.getPackageId() != -1) {
			final TSLDeviceTypeProperty tsl = (TSLDeviceTypeProperty) channelProvider.getTSLConfigFiles().getConfigWithPackageId(channelMapping.getPackageId());
			tsl.addPropertyChangeListener((PropertyChangeEvent evt) -> {
        // Only channel start changes rebuild the list; the stored channel ID itself is left as it
        // is.
        switch (evt.getPropertyName()) {
          case "analogChannelStart":
          case "cameraChannelStart":
          case "canChannelStart":
          case "ccpXcpChannelStart":
          case "digitalInChannelStart":
          case "ethernetChannelStart":
          case "flexRayChannelStart":
          case "fpgaEChannelStart":
          case "linChannelStart":
          case "serialChannelStart":
          case "miiChannelStart":
            updateValueList();
            break;
        }
			});
		}
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		updateValueList();
		try {
			if (!valueList.contains(getValue())
					&& !valueList.isEmpty()) {
				setValue(valueList.get(0));
			}
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
			Exceptions.printStackTrace(ex);
		}
	}

	private void updateValueList() {
		valueList.clear();
		// Listeners added on the previously tracked model are removed before the list is rebuilt.
		if (lastCcpxcpModel != null) {
			lastCcpxcpModel.removeDeviceAddedListener(this);
			lastCcpxcpModel.removeDeviceRemovedListener(this);
		}

		switch (mapping.getBusID()) {
      case ANALOG:
        for (de.braveto.bpng.client.configmanager.api.interfaces.AIChannel ch : channelProvider.getAnalogChannels(channelMapping.getPackageId())) {
          // Each choice is channel ID plus offset; for example, channel 3 with offset 1 is listed
          // as 4.
          valueList.add(Integer.toString(ch.getChannelID() + ch.getTslOffset()));
          actTslOffset = ch.getTslOffset();
        }
        break;
      case CAMERA:
        for (de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel ch : channelProvider.getCameraChannels(channelMapping.getPackageId())) {
          valueList.add(Integer.toString(ch.getChannelID() + ch.getTslOffset()));
          actTslOffset = ch.getTslOffset();
        }
        break;
      case CAN:
        for (CANChannel ch : channelProvider.getCANChannels(channelMapping.getPackageId())) {
          valueList.add(Integer.toString(ch.getChannelID() + ch.getTslOffset()));
          actTslOffset = ch.getTslOffset();
        }
        break;
      case CCP_XCP:
        // Every CCP/XCP model in the lookup with this package id contributes its device IDs plus
        // their offsets, and this property listens for device changes on it.
        for (CCPXCPModel ccpxcp : channelProvider.getLookup().lookupAll(CCPXCPModel.class)) {
          if (ccpxcp.getPackageId() == channelMapping.getPackageId()) {
            lastCcpxcpModel = ccpxcp;
            for (DeviceConfig cfg : ccpxcp.getConfiguration().getDevice()) {
              valueList.add(Integer.toString(cfg.getDeviceID().intValue() + cfg.getTslOffset()));
            }
            lastCcpxcpModel.addDeviceAddedListener(this);
            lastCcpxcpModel.addDeviceRemovedListener(this);
          }
        }
        // The offset here comes from the package's CCP/XCP model config, not from the individual
        // devices.
        actTslOffset = channelProvider.getCcpXcpModelConfig(channelMapping.getPackageId()).getTslOffset();
        break;
      case ETHERNET:
        for (EthernetChannel ch : channelProvider.getEthernetChannels(channelMapping.getPackageId())) {
          valueList.add(Integer.toString(ch.getChannelID() + ch.getTslOffset()));
          actTslOffset = ch.getTslOffset();
        }
        // FPGA-E socket channels are listed 100 higher, so socket channel 2 with offset 1 appears
        // as 103.
        for (EthSocketChannel ch : channelProvider.getFpgaEChannels(channelMapping.getPackageId())) {
          valueList.add(Integer.toString(100 + ch.getChannelID() + ch.getTslOffset()));
          actTslOffsetEthSocket = ch.getTslOffset();
        }
        break;
      case FLEX_RAY:
        for (FlexRayChannel ch : channelProvider.getFlexRayChannels(channelMapping.getPackageId())) {
          // FlexRay choices are labels computed from channel ID plus offset minus one, not plain
          // numbers.
          valueList.add(LoggerChannel.getFlexRayLabel(ch.getChannelID() + ch.getTslOffset() - 1));
          actTslOffset = ch.getTslOffset();
        }
        break;
      case GPIO:
        for (DIChannel ch : channelProvider.getDigitalInChannels(channelMapping.getPackageId())) {
          valueList.add(Integer.toString(ch.getChannelID() + ch.getTslOffset()));
          actTslOffset = ch.getTslOffset();
        }
        break;
      case LIN:
        for (LINChannel ch : channelProvider.getLINChannels(channelMapping.getPackageId())) {
          valueList.add(Integer.toString(ch.getChannelID() + ch.getTslOffset()));
          actTslOffset = ch.getTslOffset();
        }
        break;
      case SERIAL:
        for (SerialChannel ch : channelProvider.getSerialChannels(channelMapping.getPackageId())) {
          valueList.add(Integer.toString(ch.getChannelID() + ch.getTslOffset()));
          actTslOffset = ch.getTslOffset();
        }
        break;
      case MII:
        for (EthernetSpyChannel ch : channelProvider.getEthernetSpyChannels(channelMapping.getPackageId())) {
          valueList.add(Integer.toString(ch.getChannelID() + ch.getTslOffset()));
          actTslOffset = ch.getTslOffset();
        }
        break;
      // Any other bus has no channel choices.
      default:
        valueList.clear();
        break;
		}
	}

	@Override
	public String getValue() throws IllegalAccessException, InvocationTargetException {
		// A stored ID of 100 or more is read as a socket channel whatever the bus; for example,
		// 102 with socket offset 1 reads back as 103.
		if (mapping.getChannelID() >= 100) {
			return Integer.toString(mapping.getChannelID() + actTslOffsetEthSocket);
		} else {
			if (mapping.getBusID().equals(BusID.FLEX_RAY)) {
				return LoggerChannel.getFlexRayLabel(mapping.getChannelID() + actTslOffset - 1);
			} else {
				return Integer.toString(mapping.getChannelID() + actTslOffset);
			}
		}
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

			@Override
			public void setAsText(String channelId) {
				for (String s : valueList) {
					if (s.equals(channelId)) {
						if (mapping.getBusID().equals(BusID.FLEX_RAY)) {
							// A FlexRay label becomes an index: twice its leading number, minus
							// one for an A suffix, so 3A gives 5 and 3B gives 6. The index is
							// stored on the editor.
							int idx = Integer.parseInt(channelId.substring(0, channelId.length() - 1)) * 2;

							if (channelId.endsWith("a") || channelId.endsWith("A")) {
								idx--;
							}
							setValue(Integer.toString(idx));
						} else {
							setValue(channelId);
						}
						return;
					}
				}
				// Text that is not among the choices throws IllegalArgumentException.
				throw new IllegalArgumentException();
			}
		};
	}

	@Override
	public void setValue(String val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// Text that is not a number throws NumberFormatException from Integer.valueOf.
		int nval = Integer.valueOf(val);

		// On Ethernet, a value at least 100 above the socket offset is a socket channel, so 103
		// with offset 1 stores 102. Otherwise the ordinary offset is subtracted, so 4 with offset
		// 1 stores 3. A result below zero leaves the mapping unchanged.
		if (nval - actTslOffsetEthSocket >= 100 && mapping.getBusID().equals(BusID.ETHERNET)) {
			mapping.setChannelID(nval - actTslOffsetEthSocket);
		} else if (nval - actTslOffset >= 0) {
			mapping.setChannelID(nval - actTslOffset);
		}
	}
}
