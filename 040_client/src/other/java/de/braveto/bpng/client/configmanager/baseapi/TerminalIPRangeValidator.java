/*
 * Rejects logger IPv4 addresses of the form 10.1.x.y when the terminal light license is active.
 * The address is read from the shared LoggerIPSetting rather than from the validated field.
 * Settings that are inactive, lack that license or hold a non-IPv4 string pass without a message.
 */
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

public class TerminalIPRangeValidator implements Validator<String> {

    private final LoggerIPSetting ipSetting;
    private final ConfigVariant configVariant;

    public TerminalIPRangeValidator(LoggerIPSetting ethernetChannel, ConfigVariant configVariant) {
        this.ipSetting = ethernetChannel;
        this.configVariant = configVariant;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public Class<String> modelType() {
        return String.class;
    }

    @Override
    public void validate(Problems problems, @SuppressWarnings("unused") String compName, @SuppressWarnings("unused") String model) {
        String ip = ipSetting.getLoggerIP();
        if (ipSetting.isActive() && configVariant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TERMINAL_LIGHT) &&
                IPAddressUtility.isIPv4Address(ip)) {
            try {
                byte[] address = IPAddressUtility.getByName(ip).getAddress();
                if (address[0] == 10 && address[1] == 1) {
                    // The "10.1.x.y" argument is inserted into the bundle's message text.
                    String msg = NbBundle.getMessage(TerminalIPRangeValidator.class, "TerminalIPRangeValidator.ipNotAllowed", "10.1.x.y");
                    problems.append(msg);
                }
            } catch (UnknownHostException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
}
