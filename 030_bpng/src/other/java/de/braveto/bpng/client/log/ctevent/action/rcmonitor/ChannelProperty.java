/*
 * Provides the editable channel column of an RC monitor entry in a NetBeans property sheet. The
 * constructor gets a ChannelProvider from the config lookup, or builds one, and fills a list of
 * channel names for the entry's bus to use as editor tags. It then listens to the device
 * configuration and finds the channel whose id matches the entry's stored channel id. Choosing a
 * name in setValue writes that channel's id back into the signal entry and moves the listener to
 * the new channel. Events for channel start offsets and mapping changes rebuild the tag list.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.ChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class ChannelProperty extends PropertySupport.ReadWrite<String>
        implements PropertyChangeListener {

    public static final String NAME = "channel";

    public static final String DISPLAY_NAME =
            NbBundle.getMessage(ChannelProperty.class, "ChannelProperty.displayColName.text");

    private final RCMonitorEntry entry;

    private final CTUIContext context;

    /**
     * Display names offered as choices in the editor; it is rebuilt in place, so the editor always
     * reads its current contents.
     */
    private final List<String> valueList;

    private final ChannelProvider channelProvider;

    private Channel channel;

    /**
     * Channels of the entry's bus, captured when findChannel runs; setValue searches this list,
     * not valueList.
     */
    private List<? extends Channel> channels;

    ChannelProperty(RCMonitorEntry entry, CTUIContext context) {
        super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME);
        this.entry = entry;
        this.context = context;
        valueList = new ArrayList<>();
        // A ChannelProvider from the config lookup is preferred; otherwise a new one is created on
        // that lookup.
        if (context.getCTConfig().getConfig().getLookup().lookup(ChannelProvider.class) != null) {
            channelProvider = context.getCTConfig().getConfig().getLookup()
                    .lookup(ChannelProvider.class);
        } else {
            channelProvider = new ChannelProvider(context.getCTConfig().getConfig().getLookup());
        }
        // The tag list is filled before listening starts, so the editor has choices even before
        // any change event arrives.
        updateValueList();
        // The cast assumes the config stored for this package id is a TSLDeviceTypeProperty; its
        // changes to channel starts or mapping reach propertyChange.
        TSLDeviceTypeProperty tslConfig = (TSLDeviceTypeProperty) channelProvider.getTSLConfigFiles()
                .getConfigWithPackageId(context.getCTConfig().getPackageId());
        tslConfig.addPropertyChangeListener(this);
        findChannel();
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // Returns null when no channel matched the entry's stored channel id.
        return channel == null ? null : channel.toString();
    }

    @Override
    public void setValue(String value) throws IllegalAccessException, IllegalArgumentException,
            InvocationTargetException {
        // Matches by display string. Every channel is checked with no early exit, so if two
        // channels share a name, the last one wins. A value that matches no channel changes
        // nothing.
        for (Channel ch : channels) {
            if (value.equals(ch.toString())) {
                if (this.channel != null) {
                    this.channel.removePropertyChangeListener(this);
                }
                this.channel = ch;
                this.channel.addPropertyChangeListener(this);
                // The entry stores only the numeric channel id, not the channel object.
                this.entry.getDBSignalEntry().setChannel(ch.getChannelID());
                // Only analog and GPIO entries are told about the change through channelChanged;
                // CAN, FlexRay and LIN entries only get the new id.
                if (this.entry.getDBSignalEntry().getBus().equals(BusId.BUSID_ANALOG)
                        || this.entry.getDBSignalEntry().getBus().equals(BusId.BUSID_GPIO)) {
                    this.entry.channelChanged(ch.getChannelID());
                }
            }
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // This handler receives events from both the device configuration and the selected
        // channel. Only these names cause a rebuild, and all other property names are ignored.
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
            case "mappingActive":
            case "mappingChannelID":
                updateValueList();
                break;
            default:
                break;
        }
    }

    private void updateValueList() {
        valueList.clear();
        // Buses not listed here leave the list empty, so the editor offers no choices for them.
        switch (entry.getDBSignalEntry().getBus()) {
            case BUSID_CAN:
                for (CANChannel ch : channelProvider
                        .getCANChannels(context.getCTConfig().getPackageId())) {
                    valueList.add(ch.toString());
                }
                break;
            case BUSID_FLEXRAY:
                for (FlexRayChannel ch : channelProvider
                        .getFlexRayChannels(context.getCTConfig().getPackageId())) {
                    valueList.add(ch.toString());
                }
                break;
            case BUSID_LIN:
                for (LINChannel ch : channelProvider
                        .getLINChannels(context.getCTConfig().getPackageId())) {
                    valueList.add(ch.toString());
                }
                break;
            case BUSID_ANALOG:
                for (AIChannel ch : channelProvider
                        .getAnalogChannels(context.getCTConfig().getPackageId())) {
                    valueList.add(ch.toString());
                }
                break;
            case BUSID_GPIO:
                for (DIChannel ch : channelProvider
                        .getDigitalInChannels(context.getCTConfig().getPackageId())) {
                    valueList.add(ch.toString());
                }
                break;
            default:
                break;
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
                // Reads valueList at the moment the editor asks, so a rebuild after a
                // configuration change shows up the next time the tags are read.
                return valueList.toArray(new String[valueList.size()]);
            }

            @Override
            public void setAsText(String channelId) {
                // Inside this anonymous editor, the unqualified setValue resolves to
                // PropertyEditorSupport.setValue, so the chosen text becomes the editor's value.
                setValue(channelId);
            }
        };
    }

    private void findChannel() {
        // The old channel's listener is removed first, so a channel no longer selected stops
        // sending events here.
        if (this.channel != null) {
            this.channel.removePropertyChangeListener(this);
        }
        switch (this.entry.getDBSignalEntry().getBus()) {
            case BUSID_CAN:
                channels =
                        channelProvider.getCANChannels(context.getCTConfig().getPackageId());
                break;
            case BUSID_FLEXRAY:
                channels =
                        channelProvider.getFlexRayChannels(context.getCTConfig().getPackageId());
                break;
            case BUSID_LIN:
                channels =
                        channelProvider.getLINChannels(context.getCTConfig().getPackageId());
                break;
            case BUSID_ANALOG:
                channels =
                        channelProvider.getAnalogChannels(context.getCTConfig().getPackageId());
                break;
            case BUSID_GPIO:
                channels =
                        channelProvider.getDigitalInChannels(context.getCTConfig().getPackageId());
                break;
            default:
                // Unlike updateValueList, a bus with no channel list fails fast here. The error
                // message is the bus name, and it is raised during construction.
                throw new AssertionError(this.entry.getDBSignalEntry().getBus().name());
        }
        // If no id matches, channel stays null and getValue returns null.
        if (channels != null) {
            for (Channel ch : channels) {
                // The first channel whose id equals the stored id is used, and the comparison is
                // by value of the primitive id.
                if (ch.getChannelID() == this.entry.getDBSignalEntry().getChannel()) {
                    this.channel = ch;
                    this.channel.addPropertyChangeListener(this);
                    break;
                }
            }
        }
    }
}
