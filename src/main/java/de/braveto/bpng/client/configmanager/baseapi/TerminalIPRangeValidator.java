package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.LoggerIPSetting;

import java.net.UnknownHostException;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Validator to check if the ip address is in the allowed range for
 * a terminal license. Use this validator for any ip settings based on
 * LoggerIPSetting. Check also for a valid ipv4 address with other validators.
 */
public class TerminalIPRangeValidator implements Validator<String> {
    
    private final ConfigVariant variant;
    private final LoggerIPSetting ipSetting;
    
    public TerminalIPRangeValidator(LoggerIPSetting ethernetChannel, ConfigVariant variant) {
        ipSetting = ethernetChannel;
        this.variant = variant;
    }

    public Class<String> modelType() {
        return String.class;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        String ip = ipSetting.getLoggerIP();
        
        // Applies only to active settings under the terminal light license.
        if (!ipSetting.isActive() || !variant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TERMINAL_LIGHT)) {
            // do not validate if deactivated or without terminal light licence
            return;
        }
        
        if (!IPAddressUtility.isIPv4Address(ip)) {
            // other validators check for network address
            return;
        }
        
        try {
            byte[] address = IPAddressUtility.getByName(ip).getAddress();
            if ((address[0] == 10) && (address[1] == 1)) {
                String msg = NbBundle.getMessage(TerminalIPRangeValidator.class, "TerminalIPRangeValidator.ipNotAllowed", "10.1.x.y");
                problems.append(msg);
            }
        } catch (UnknownHostException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
}
