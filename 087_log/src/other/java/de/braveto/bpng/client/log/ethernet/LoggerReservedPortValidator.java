/*
 * Field validator that flags a port string typed for an active logger channel on ETH0 when it
 * equals the FTP, SSH or HTTP port or a port in a fixed client set. Each call appends at most one
 * message to Problems. Input that is not a number adds nothing and is logged at FINE.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetInterface;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class LoggerReservedPortValidator implements Validator<String> {

    private static final int PORT_FTP = 21;
    private static final int PORT_SSH = 22;
    private static final int PORT_HTTP = 80;
    /**
     * Filled once by the static block below and only read afterwards.
     */
    private static final Set<Integer> PORTS_CLIENT = new HashSet<>();
    private static final Logger LOG = Logger.getLogger( LoggerReservedPortValidator.class.getName() );
    private final EthernetChannel ethChannel;

    static {
        PORTS_CLIENT.add( 20010 );
        PORTS_CLIENT.add( 11001 );
        PORTS_CLIENT.add( 11102 );
        PORTS_CLIENT.add( 11103 );
        int olStart = 11300;
        // Adds the ten ports 11300 through 11309.
        for ( int i = 0; i < 10; i++ ) {
            PORTS_CLIENT.add( olStart + i );
        }
    }

    public LoggerReservedPortValidator( EthernetChannel ethChannel ) {
        this.ethChannel = ethChannel;
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

    @Override
    public void validate( Problems problems, String compName, String model ) {
        // The channel state is read on each call, so the same instance stops checking once the
        // channel becomes inactive, is no longer a logger port, or moves off ETH0.
        if ( ethChannel.isActive() && ethChannel.isLoggerPort() && EthernetInterface.ETH0.equals( ethChannel.getEthernetInterface() ) ) {
            try {
                // Surrounding spaces or a value like "21a" throw NumberFormatException, which is
                // handled below.
                int port = Integer.valueOf( model );
                // The system ports are tested before the client set, and the else chain yields at
                // most one message.
                if ( port == PORT_FTP ) {
                    problems.append( NbBundle.getMessage( LoggerReservedPortValidator.class, "LoggerPortReservedValidator.reservedSystemPort", "FTP", model ) );
                } else if ( port == PORT_SSH ) {
                    problems.append( NbBundle.getMessage( LoggerReservedPortValidator.class, "LoggerPortReservedValidator.reservedSystemPort", "SSH", model ) );
                } else if ( port == PORT_HTTP ) {
                    problems.append( NbBundle.getMessage( LoggerReservedPortValidator.class, "LoggerPortReservedValidator.reservedSystemPort", "HTTP", model ) );
                } else if ( PORTS_CLIENT.contains( port ) ) {
                    problems.append( NbBundle.getMessage( LoggerReservedPortValidator.class, "LoggerPortReservedValidator.reservedClientPort", model ) );
                }
            } catch ( NumberFormatException ex ) {
                // No problem is added for unparsable text; it is only logged.
                LOG.log( Level.FINE, "Not a valid logger port: " + model, ex );
            }
        }
    }
}
