package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.config.validation.SubnetChecker;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;

import java.net.UnknownHostException;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Validator to check if both hosts (logger and target) of an ethernet channel
 * are in the same network.
 */
public class SameSubnetValidator implements Validator<String> {

    private final EthernetChannel ethernetChannel;
    private final SubnetChecker checker;
    
    public SameSubnetValidator(EthernetChannel ethernetChannel) {
        this.ethernetChannel = ethernetChannel;
        checker = new SubnetChecker();
    }

    public Class<String> modelType() {
        return String.class;
    }

    @Override
    public void validate(Problems prblms, String compName, String model) {
        String loggerIP = ethernetChannel.getLoggerIP();
        String targetIP = ethernetChannel.getTargetIP();
        // Both hosts are checked against the same mask.
        String subnetMask = ethernetChannel.getSubnetMask();
        
        if (!ethernetChannel.isActive() || ethernetChannel.isSpyMode()) {
            // do not validate on spy mode or deactivated
            return;
        }
        
        // All three values must be valid IPv4, or the check is skipped.
        if (!IPAddressUtility.isIPv4Address(loggerIP) || !IPAddressUtility.isIPv4Address(targetIP) || !IPAddressUtility.isIPv4Address(subnetMask)) {
            // other validators check for network address
            return;
        }
        
        try {
            if (!checker.sameNetwork(loggerIP, subnetMask, targetIP, subnetMask)) {
                // build network address and test for subnet compliance
                prblms.append(NbBundle.getMessage(SameSubnetValidator.class, "SameSubnetValidator.notSameSubnet"));
            }
        } catch (UnknownHostException ex) {
            // A resolution failure is only logged, and no problem is reported.
            Exceptions.printStackTrace(ex);
        }
    }
}
