/*
 * Exposes a Mapping's bus as an editable string property for a NetBeans property sheet, offering
 * only the buses for which the configuration has channels in the mapping's package. The
 * constructor builds the choice list once from the ChannelProvider. The editor's tags come from
 * that list, and typed text is checked against it. setValue converts the chosen display string
 * back to a BusID and hands it to Mapping.setBusID, which looks up the actual channel again and
 * fires a busID property change.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.config.model.globals.BusID;
import de.braveto.bpng.client.configmanager.api.model.ChannelProvider;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class ChannelMappingBusIDProperty extends PropertySupport.ReadWrite<String> {

  public static final String NAME = "busId";
  public static final String DISPLAY_NAME = NbBundle.getMessage(ChannelMappingMappingIDProperty.class,
          "ChannelMappingBusIDProperty.displayColName.text");

  private final ChannelMapping channelMapping;
  private final List<String> valueList;
  private final Mapping mapping;

  public ChannelMappingBusIDProperty(Mapping mapping, ChannelMapping channelMapping) {
    super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME);
    this.mapping = mapping;
    this.channelMapping = channelMapping;
    valueList = new ArrayList<>();
    initValueList();
  }

  /**
   * Uses the ChannelProvider registered in the config's lookup if there is one, otherwise wraps
   * the lookup in a new provider, as Mapping.setTSLChannelProvider does. Entries are added in a
   * fixed order, which becomes the drop-down order. The list is computed only here, so channels
   * added later are not offered.
   */
  private void initValueList() {
    ChannelProvider provider;
    if (channelMapping.getConfig().getLookup().lookup(ChannelProvider.class) != null) {
      provider = channelMapping.getConfig().getLookup().lookup(ChannelProvider.class);
    } else {
      provider = new ChannelProvider(channelMapping.getConfig().getLookup());
    }

    if (!provider.getCANChannels(channelMapping.getPackageId()).isEmpty()) {
      valueList.add(BusID.CAN.displayString());
    }

    if (!provider.getLINChannels(channelMapping.getPackageId()).isEmpty()) {
      valueList.add(BusID.LIN.displayString());
    }

    if (!provider.getSerialChannels(channelMapping.getPackageId()).isEmpty()) {
      valueList.add(BusID.SERIAL.displayString());
    }

    // Ethernet is offered if either plain Ethernet or FPGA-E channels exist, matching
    // Mapping.findActChannel, which searches both kinds for the ETHERNET bus.
    if (!provider.getEthernetChannels(channelMapping.getPackageId()).isEmpty()
            || !provider.getFpgaEChannels(channelMapping.getPackageId()).isEmpty()) {
      valueList.add(BusID.ETHERNET.displayString());
    }

    if (!provider.getCameraChannels(channelMapping.getPackageId()).isEmpty()) {
      valueList.add(BusID.CAMERA.displayString());
    }

    if (!provider.getFlexRayChannels(channelMapping.getPackageId()).isEmpty()) {
      valueList.add(BusID.FLEX_RAY.displayString());
    }

    if (!provider.getDigitalInChannels(channelMapping.getPackageId()).isEmpty()) {
      valueList.add(BusID.GPIO.displayString());
    }

    if (!provider.getAnalogChannels(channelMapping.getPackageId()).isEmpty()) {
      valueList.add(BusID.ANALOG.displayString());
    }

    if (provider.getCcpXcpModelConfig(channelMapping.getPackageId()) != null) {
      valueList.add(BusID.CCP_XCP.displayString());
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

      @Override
      public void setAsText(String bus) {
        // Text not equal to one of the offered display strings, null included, is rejected with
        // IllegalArgumentException.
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
  public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
    // When BusID.convert returns null, the call is ignored and the mapping keeps its current bus.
    BusID id = BusID.convert(t);
    if (id != null) {
      mapping.setBusID(id);
    }
  }

}
