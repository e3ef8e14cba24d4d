/*
 * Field validator for logger port text that reports ports reserved by the system or by the client.
 * It applies only while its channel is active, served by the logger and set to ETH0; otherwise it
 * reports nothing. The FTP, SSH and HTTP ports each get a message naming the service, and ports in
 * the static client set get a separate client-port message.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.log.global.EthernetInterface;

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
     * Filled once in the static initializer and only read afterwards.
     */
    private static final Set<Integer> PORTS_CLIENT = new HashSet<>();
    private static final Logger LOG = Logger.getLogger(LoggerReservedPortValidator.class.getName());

    static {
        // client ports
        PORTS_CLIENT.add(20010);
        PORTS_CLIENT.add(11001);
        PORTS_CLIENT.add(11102);
        PORTS_CLIENT.add(11103);

        // Adds a block of ten consecutive ports, 11300 through 11309.
        int olStart = 11300;
        for (int i = 0; i < 10; i++) {
            PORTS_CLIENT.add(olStart + i);
        }
    }

    private final EthernetChannel ethChannel;

    public LoggerReservedPortValidator(EthernetChannel ethChannel) {
        this.ethChannel = ethChannel;
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        // The channel's state is read on each validation call, so changes to the channel take
        // effect on the next run.
        if (ethChannel.isActive() && ethChannel.isServedByLogger() && EthernetInterface.ETH0.equals(ethChannel.getEthernetInterface())) {
            try {
                // Integer.valueOf rejects text such as "80a", or text with surrounding spaces, by
                // throwing NumberFormatException.
                int port = Integer.valueOf(model);
                if (port == PORT_FTP) {
                    problems.append(NbBundle.getMessage(LoggerReservedPortValidator.class, "LoggerPortReservedValidator.reservedSystemPort", "FTP", model));
                } else if (port == PORT_SSH) {
                    problems.append(NbBundle.getMessage(LoggerReservedPortValidator.class, "LoggerPortReservedValidator.reservedSystemPort", "SSH", model));
                } else if (port == PORT_HTTP) {
                    problems.append(NbBundle.getMessage(LoggerReservedPortValidator.class, "LoggerPortReservedValidator.reservedSystemPort", "HTTP", model));
                } else if (PORTS_CLIENT.contains(port)) {
                    problems.append(NbBundle.getMessage(LoggerReservedPortValidator.class, "LoggerPortReservedValidator.reservedClientPort", model));
                }

            } catch (NumberFormatException ex) {
                // Non-numeric input is only logged at FINE level, so this validator adds no
                // problem for it.
                LOG.log(Level.FINE, "Not a valid logger port: " + model, ex);
            }
        }
    }
}
