/*
 * A read-only node property that shows, for one bus signal, the mapping string of the logger
 * channel the signal is assigned to. The constructor picks a channel provider, fetches the channel
 * list that fits the signal's bus type for the configured package, and keeps the first channel
 * whose ID matches the signal's channel. getValue then renders that match, and getPropertyEditor
 * supplies a plain editor without a custom dialog.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.ChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.GPSChannel;
import de.braveto.bpng.client.configmanager.api.model.LoggerInternChannel;
import de.braveto.bpng.client.dbsignal.xml.model.BusSignal;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

class ChannelProperty extends PropertySupport.ReadOnly<String> {

    /**
     * One bundle text serves as the property's name, display name and short description, as the
     * super call shows.
     */
    public static final String NAME = NbBundle.getMessage(ChannelProperty.class, "ChannelProperty.ChannelCol.text");
    /**
     * Holds the matched channel and is assigned only in the constructor; it stays null when no
     * channel matched.
     */
    private Channel channel;
    private final int packageId;

    ChannelProperty(BusSignal busSignal, WebAppConfiguration webappConfig) {
        super(NAME, String.class, NAME, NAME);

        ChannelProvider channelProvider;
        if (webappConfig.getConfig().getLookup().lookup(ChannelProvider.class) != null) {
            // use the ChannelProvider from the lookup if present
            channelProvider = webappConfig.getConfig().getLookup().lookup(ChannelProvider.class);
        } else {
            // Without a provider in the lookup, a new one is built over the same lookup, so
            // channel lists still come from this configuration.
            channelProvider = new ChannelProvider(webappConfig.getConfig().getLookup());
        }

        packageId = webappConfig.getPackageId();

        List<? extends Channel> channels;
        // GPS and LOGGER_INTERN do not depend on the package; each yields a single freshly created
        // channel to match against. Any other unlisted bus type throws an AssertionError naming
        // the type, so a new bus type needs its own case here.
        switch (busSignal.getBusType()) {

            case ANALOG:
                channels = channelProvider.getAnalogChannels(packageId);
                break;

            case CAN:
                channels = channelProvider.getCANChannels(packageId);
                break;

            case FLEX_RAY:
                channels = channelProvider.getFlexRayChannels(packageId);
                break;

            case GPIO:
                channels = channelProvider.getDigitalInChannels(packageId);
                break;

            case LIN:
                channels = channelProvider.getLINChannels(packageId);
                break;

            case MII:
                channels = channelProvider.getEthernetSpyChannels(packageId);
                break;

            case GPS:
                channels = Collections.singletonList(new GPSChannel());
                break;

            case LOGGER_INTERN:
                channels = Collections.singletonList(new LoggerInternChannel());
                break;

            default:
                throw new AssertionError(busSignal.getBusType().name());
        }

        // If no channel of the matching bus type has the signal's channel ID, the field stays null
        // and getValue returns an empty string.
        for (Channel ch : channels) {
            // The loop breaks on the first match, so if two channels share an ID, the earlier one
            // in the provider's list wins.
            if (ch.getChannelID() == busSignal.getChannel()) {
                channel = ch;
                break;
            }
        }
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return channel != null ? channel.getMappingString() : "";
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // A new editor is created on every call; returning false from supportsCustomEditor keeps
        // the property sheet from offering a custom editor dialog.
        return new PropertyEditorSupport() {

            @Override
            public boolean supportsCustomEditor() {
                return false;
            }
        };
    }
}
