/*
 * Checks that channel names are unique within each package. Every Channel in the model gets a key
 * made of its lower-cased name, "_" and its package id. A private helper records each key in one
 * of two maps, one for ordinary channels and one for bus-spec channels, and returns a fatal error
 * on the first clash. Cascading channels are only recorded, and a pseudo bus-spec channel is
 * checked a second time under its pseudo name. Before an error is returned, the clashing node is
 * selected in the UI.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;
import de.braveto.bpng.client.configmanager.api.interfaces.Cascading;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.PseudoBusSpecChannel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;

import org.netbeans.validation.api.Severity;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Validates channel names within the config. Goal is to check, if channels have unique names
 * per package.
 */
public class ChannelNameValidator implements MultiPanelValidator {

    @Override
    public boolean performValidation( boolean sendToTool ) {
        // channel name validation is always performed,
        // regardless of the given flag.
        return true;
    }

    /**
     * The maps live only for this call, so each validation starts empty. Channels are visited in
     * the order lookupAll returns them, and whichever of two duplicates comes second is the one
     * reported and selected.
     */
    @Override
    public ConfigError validate( ConfigUIModel map, ConfigurationUIService uiService ) {
        Map<String, Node> channels = new HashMap<String, Node>();
        Map<String, Node> busSpecChannels = new HashMap<String, Node>();
        Collection<? extends Channel> channelProviders = map.lookupAll( Channel.class );

        for ( Channel channel : channelProviders ) {
            final String channelKeyForDisplay = channel.getName();
            // Example: name "Speed" in package 3 gives "speed_3". So "Speed" and "SPEED" in
            // package 3 clash, while "Speed" in packages 3 and 4 do not.
            final String channelKey = new StringBuilder( channelKeyForDisplay.toLowerCase() ).append( "_" ).append( channel.getPackageId() ).toString();
            // Find in order to display correct error
            final Node thisNode = uiService.findNodeByLookupContent( channel );
            // A cascading channel only reserves its key in the ordinary map. A later non-cascading
            // channel with that key is reported against it, while a second cascading channel with
            // the same key silently replaces the entry.
            if ( channel instanceof Cascading ) {
                // cascading channels are only recorded, not checked
                channels.put( channelKey, thisNode );
            } else {
                // Case of non cascading channel
                ConfigError configError = checkKey( uiService, channels, busSpecChannels, channelKey, channelKeyForDisplay, thisNode,
                                                    channel.isBusSpecChannel() );
                // Validation stops at the first clash, so at most one error is reported per call.
                if ( !ConfigError.NO_ERROR.equals( configError ) ) {
                    return configError;
                }
                // Checking pseudo bus spec channels
                if ( channel instanceof PseudoBusSpecChannel && channel.isBusSpecChannel() ) {
                    PseudoBusSpecChannel pseudoBusSpecChannel = (PseudoBusSpecChannel) channel;
                    String pseudoChannelKeyForDisplay = pseudoBusSpecChannel.getPseudoChannelName();
                    if ( pseudoChannelKeyForDisplay != null ) { // fail tolerant check
                        // The pseudo name gets the same package suffix and is checked against both
                        // maps with the owning channel's node. It is then stored as a bus-spec
                        // key, because this branch is only reached when isBusSpecChannel() is
                        // true.
                        String pseudoChannelKey = new StringBuilder( pseudoChannelKeyForDisplay.toLowerCase() ).append( "_" )
                                                      .append( channel.getPackageId() ).toString();
                        configError = checkKey( uiService, channels, busSpecChannels, pseudoChannelKey, pseudoChannelKeyForDisplay, thisNode,
                                                channel.isBusSpecChannel() );
                        if ( !ConfigError.NO_ERROR.equals( configError ) ) {
                            return configError;
                        }
                    }
                }
            }
        }
        return ConfigError.NO_ERROR;
    }

    /**
     * A key is searched in both maps whatever the channel's kind, so an ordinary and a bus-spec
     * channel may not share a name either. The map holding the key decides which message is used.
     * A key mapped to a null node counts as unused and is overwritten. The key is stored only when
     * no clash was found.
     */
    private ConfigError checkKey( ConfigurationUIService uiService, Map<String, Node> channels, Map<String, Node> busSpecChannels, final String key,
            final String displayKey, final Node thisNode, Boolean isBusSpecChannel ) {
        if ( ( channels.containsKey( key ) ) && ( channels.get( key ) != null ) ) {
            uiService.selectNode( thisNode );
            return createConfigError( "ChannelNameValidator.duplicateName", displayKey, channels.get( key ).getDisplayName() );
        }
        if ( ( busSpecChannels.containsKey( key ) ) && ( busSpecChannels.get( key ) !=  null ) ) {
            uiService.selectNode( thisNode );
            return createConfigError( "ChannelNameValidator.duplicateBusSpecChannel", displayKey, busSpecChannels.get( key ).getDisplayName() );
        }
        // The new key goes into the map that matches the channel's kind, so later channels are
        // checked against it.
        if ( isBusSpecChannel ) {
            busSpecChannels.put( key, thisNode );
        } else {
            channels.put( key, thisNode );
        }
        return ConfigError.NO_ERROR;
    }

    /**
     *  Creates a fatal config error from the given bundle key and both channel names.
     */
    private ConfigError createConfigError(final String bundleKey, final String channelNameA, final String channelNameB) throws MissingResourceException{
        // The bundle message gets the new channel's name first and the earlier node's display name
        // second.
        return ConfigError.create(NbBundle
                .getMessage(ChannelNameValidator.class, bundleKey, channelNameA, channelNameB), Severity.FATAL);
    }
}
