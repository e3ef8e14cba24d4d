/*
 * Read-only table property that shows the hardware channel a bus signal is mapped to. The
 * constructor resolves the channel once. It gets a ChannelProvider from the complex filter's
 * configuration, picks the channel list for the entry's bus and package, and keeps the channel
 * whose ID matches the entry. getValue only formats that stored channel, so configuration changes
 * appear only after the property is built again.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class SignalChannelProperty extends PropertySupport.ReadOnly<String> {

    /**
     * The property name.
     */
    static public final String NAME = "channel";
    /**
     * The column display name in the table.
     */
    static public final String DISPLAY_NAME = NbBundle.getMessage(SignalChannelProperty.class, "ComplexFilterFilterPanel.SignalTable.columnChannel");

    /**
     * Stays null when no channel in the list matches the entry.
     */
    private Channel channel;

    /**
     * Package of the complex filter; every channel list is requested for this package only.
     */
    private final int packageId;

    /**
     * Constructs the signal channel property.
     *
     * @param entry the bus signal
     */
    SignalChannelProperty(DBSignalConfigEntry entry, ComplexFilter complexFilter) {
        super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME);

        this.packageId = complexFilter.getPackageId();
        ChannelProvider channelProvider;
        // A provider already registered in the configuration's lookup is reused; otherwise a new
        // one is built over the same lookup.
        if (complexFilter.getConfig().getLookup().lookup(ChannelProvider.class) != null) {
            channelProvider = complexFilter.getConfig().getLookup().lookup(ChannelProvider.class);
        } else {
            channelProvider = new ChannelProvider(complexFilter.getConfig().getLookup());
        }

        List<? extends Channel> channels;
        // GPIO entries are matched against the digital-in channels, and each other bus against the
        // channel list of the same name.
        switch (entry.getBus()) {
            case BUSID_ANALOG:
                channels = channelProvider.getAnalogChannels(packageId);
                break;
            case BUSID_CAN:
                channels = channelProvider.getCANChannels(packageId);
                break;
            case BUSID_FLEXRAY:
                channels = channelProvider.getFlexRayChannels(packageId);
                break;
            case BUSID_GPIO:
                channels = channelProvider.getDigitalInChannels(packageId);
                break;
            case BUSID_LIN:
                channels = channelProvider.getLINChannels(packageId);
                break;
            default:
                // Any other bus makes construction fail with an AssertionError that carries the
                // bus name.
                throw new AssertionError(entry.getBus().name());

        }
        // The first channel whose ID equals the entry's channel wins. If none matches, channel
        // stays null and getValue returns an empty string.
        for (Channel ch : channels) {
            if (ch.getChannelID() == entry.getChannel() ) {
                channel = ch;
                break;
            }
        }
    }
    

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // An entry with no matching channel shows as an empty cell.
        return channel == null ? "" : channel.getMappingString();
    }
    
    
    @Override
    public PropertyEditor getPropertyEditor() {
        // No custom editor is offered, so the cell shows only the mapping text.
        return new PropertyEditorSupport() {
            
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
