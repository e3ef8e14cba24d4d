package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.GPSChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LoggerInternChannel;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Node property that shows and edits the channel of a monitor entry as a string. The selectable
 * values are taken from the channels available for the entry's bus type.
 */
public class ChannelProperty extends PropertySupport.ReadWrite<String> implements PropertyChangeListener {

    public static final String NAME = "channel";
    public static final String DISPLAY_NAME = NbBundle.getMessage(ChannelProperty.class, "ChannelProperty.displayColName.text");

    private final RCMonitorEntry entry;
    private final CTUIContext context;
    private final List<String> valueList;
    private final ChannelProvider channelProvider;
    private Channel channel;
    private List<? extends Channel> channels;

    ChannelProperty(RCMonitorEntry entry, CTUIContext context) {
        super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME);
        this.entry = entry;
        this.context = context;
        this.valueList = new ArrayList<>();
        // Uses the ChannelProvider from the config lookup when one is registered. Otherwise a new
        // provider is built over that same lookup.
        if (context.getCTConfig().getConfig().getLookup().lookup(ChannelProvider.class) != null) {
            channelProvider = context.getCTConfig().getConfig().getLookup().lookup(ChannelProvider.class);
        } else {
            channelProvider = new ChannelProvider(context.getCTConfig().getConfig().getLookup());
        }
        updateValueList();
        TSLDeviceTypeProperty tslDeviceTypeProperty = (TSLDeviceTypeProperty) channelProvider.getTSLConfigFiles().getConfigWithPackageId(context.getCTConfig().getPackageId());

        // Listens to the device type settings so that changes to channel start or mapping refresh
        // the drop-down list.
        tslDeviceTypeProperty.addPropertyChangeListener(this);
        findChannel();
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // Returns null if findChannel found no channel whose ID matches the entry.
        return channel == null ? null : channel.toString();
    }

    @Override
    public void setValue(String value) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Matches by display string. The listener moves from the old channel to the new one so
        // that only the selected channel is observed.
        for (Channel ch : channels) {
            if (value.equals(ch.toString())) {
                if (channel != null) {
                    channel.removePropertyChangeListener(this);
                }
                channel = ch;
                channel.addPropertyChangeListener(this);
                entry.getDBSignalEntry().setChannel(channel.getChannelID());
                // Only analog and GPIO entries notify listeners of the entry about the channel
                // change.
                if (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_ANALOG)
                        || entry.getDBSignalEntry().getBus().equals(BusId.BUSID_GPIO)) {
                    entry.channelChanged(channel.getChannelID());
                }
            }
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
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
            case "mappingActive":
            case "mappingChannelID":
                updateValueList();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the drop-down labels. GPS and logger buses produce an empty list here, while
     * findChannel still gives them a single fixed channel.
     */
    private void updateValueList() {
        valueList.clear();
        switch (entry.getDBSignalEntry().getBus()) {
            case BUSID_CAN:
                for (CANChannel ch : channelProvider.getCANChannels((context.getCTConfig().getPackageId()))) {
                    valueList.add(ch.toString());
                }
                break;
            case BUSID_FLEXRAY:
                for (FlexRayChannel ch : channelProvider.getFlexRayChannels(context.getCTConfig().getPackageId())) {
                    valueList.add(ch.toString());
                }
                break;
            case BUSID_LIN:
                for (LINChannel ch : channelProvider.getLINChannels(context.getCTConfig().getPackageId())) {
                    valueList.add(ch.toString());
                }
                break;
            case BUSID_ANALOG:
                for (AIChannel ch : channelProvider.getAnalogChannels(context.getCTConfig().getPackageId())) {
                    valueList.add(ch.toString());
                }
                break;
            case BUSID_GPIO:
                for (DIChannel ch : channelProvider.getDigitalInChannels(context.getCTConfig().getPackageId())) {
                    valueList.add(ch.toString());
                }
                break;
            case BUSID_MII:
                for (EthernetSpyChannel ch : channelProvider.getEthernetSpyChannels(context.getCTConfig().getPackageId())) {
                    valueList.add(ch.toString());
                }
                break;
            default:
                break;
        }
    }

    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

            @Override
            public String[] getTags() {
                // Offering tags makes the property sheet show a combo box of the current channel
                // names.
                return valueList.toArray(new String[valueList.size()]);
            }

            @Override
            public void setAsText(String channelId) {
                setValue(channelId);
            }
        };
    }

    /**
     * Detaches from the previously selected channel, then picks the channel whose ID equals the
     * entry's stored channel. If none matches, channel stays as it was.
     */
    private void findChannel() {
        if (channel != null) {
            channel.removePropertyChangeListener(this);
        }

        switch (entry.getDBSignalEntry().getBus()) {
            case BUSID_CAN:
                channels = channelProvider.getCANChannels((context.getCTConfig().getPackageId()));
                break;
            case BUSID_FLEXRAY:
                channels = channelProvider.getFlexRayChannels(context.getCTConfig().getPackageId());
                break;
            case BUSID_LIN:
                channels = channelProvider.getLINChannels(context.getCTConfig().getPackageId());
                break;
            case BUSID_ANALOG:
                channels = channelProvider.getAnalogChannels(context.getCTConfig().getPackageId());
                break;
            case BUSID_GPIO:
                channels = channelProvider.getDigitalInChannels(context.getCTConfig().getPackageId());
                break;
            case BUSID_MII:
                channels = channelProvider.getEthernetSpyChannels(context.getCTConfig().getPackageId());
                break;
            case BUSID_GPS:
                channels = Collections.singletonList(new GPSChannel());
                break;
            case BUSID_LOGGER:
                channels = Collections.singletonList(new LoggerInternChannel());
                break;
            default:
                // Any bus type not listed here is treated as impossible and fails loudly.
                throw new AssertionError(entry.getDBSignalEntry().getBus().name());
        }

        if (channels != null) {
            for (Channel ch : channels) {
                if (ch.getChannelID() == entry.getDBSignalEntry().getChannel()) {
                    channel = ch;
                    channel.addPropertyChangeListener(this);
                    break;
                }
            }
        }
    }

}
