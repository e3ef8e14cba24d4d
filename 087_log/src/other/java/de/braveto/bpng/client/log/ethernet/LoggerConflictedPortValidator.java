/*
 * Rejects the configuration when two active logger channels on the same Ethernet interface and
 * package ID share a port, unless both accept multiple targets per port. validate compares every
 * unordered pair of EthernetChannel entries from the UI model. On the first conflict it selects
 * the offending node and returns a FATAL error; otherwise it returns NO_ERROR.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;

import java.util.ArrayList;
import java.util.List;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class LoggerConflictedPortValidator implements MultiPanelValidator {

    @Override
    public boolean performValidation(boolean sendToLogger) {
        return true;
    }

    @Override
    public ConfigError validate( ConfigUIModel uiModel, ConfigurationUIService uiService ) {
        // Copied into a list so the channels can be reached by index in the pairwise loop.
        List<EthernetChannel> ethChannels = new ArrayList<>( uiModel.lookupAll( EthernetChannel.class ) );
        for ( int i = 0; i < ethChannels.size(); i++ ) {
            // Starting at i + 1 checks each pair once; with channels A, B and C the pairs are A-B,
            // A-C and B-C.
            for ( int j = i + 1; j < ethChannels.size(); j++ ) {
                EthernetChannel channel1 = ethChannels.get( i );
                EthernetChannel channel2 = ethChannels.get( j );
                if ( shouldValidate( channel1, channel2 ) && !isValid( channel1, channel2 ) ) {
                    // The later channel of the first conflicting pair is selected and the search
                    // stops, so further conflicts surface only on a later run.
                    uiService.selectNodeByLookupContent( channel2 );
                    return ConfigError.create( createErrorMessage( channel1 ), Severity.FATAL );
                }
            }
        }
        return ConfigError.NO_ERROR;
    }

    private String createErrorMessage( EthernetChannel channel1 ) {
        return NbBundle.getMessage( LoggerConflictedPortValidator.class, "LoggerConflictedPortValidator.portConflict", channel1.getPort(), channel1.toString() );
    }

    /**
     * Returns {@code true} if the given channels do not have conflicting ports, {@code false} otherwise.
     */
    private boolean isValid( EthernetChannel channel1, EthernetChannel channel2 ) {
        // Equal ports pass only when both channels support multiple targets; for example, two
        // channels on port 5000 fail when just one of them supports it.
        return (channel1.isMultipleTargetsPerPortSupported() && channel2.isMultipleTargetsPerPortSupported())
            || channel1.getPort() != channel2.getPort();
    }

    private boolean shouldValidate( EthernetChannel channel1, EthernetChannel channel2 ) {
        return !channel1.equals( channel2 )
            && channel1.isActive() && channel2.isActive()
            && channel1.isLoggerPort() && channel2.isLoggerPort()
            && channel1.getEthernetInterface().equals( channel2.getEthernetInterface() )
            && channel1.getPackageId() == channel2.getPackageId();
    }
}
