/*
 * Flags an active, non-spy-mode ethernet channel whose logger and target addresses are the same
 * IPv4 address. It reads both addresses from the channel rather than from the validated text, and
 * leaves malformed addresses to other validators.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validate on equal logger and target ip address of an ethernet channel.
 */
public class SameIPValidator implements Validator<String> {

    private final EthernetChannel ethernetChannel;
    
    public SameIPValidator(EthernetChannel ethernetChannel) {
        this.ethernetChannel = ethernetChannel;
    }
    
    public Class<String> modelType() {
        return String.class;
    }

    @Override
    public void validate(Problems prblms, String compName, String model) {
        // The model string is not used; the current values on the channel are compared instead.
        String loggerIP = ethernetChannel.getLoggerIP();
        String targetIP = ethernetChannel.getTargetIP();
        
        // Inactive channels and spy mode skip this check entirely.
        if (!ethernetChannel.isActive() || ethernetChannel.isSpyMode()) {
            // do not validate on spy mode or deactivated
            return;
        }
        
        if (!IPAddressUtility.isIPv4Address(loggerIP) || !IPAddressUtility.isIPv4Address(targetIP)) {
            // other validators check for network address
            return;
        }
        
        if (IPAddressUtility.ipToLong(loggerIP) ==  IPAddressUtility.ipToLong(targetIP)) {
            prblms.append(NbBundle.getMessage(SameIPValidator.class, "SameIPValidator.ipsMayNotBeEqual"));
        }
    }
}
