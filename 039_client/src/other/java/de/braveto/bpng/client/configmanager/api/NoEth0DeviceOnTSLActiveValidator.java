/*
 * Flags a String selection equal to the ETH0 interface name as a fatal problem, but only when both
 * the TSL configuration and the given Ethernet channel report active. Both flags are queried from
 * the held objects on each validate call, not at construction.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetInterface;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class NoEth0DeviceOnTSLActiveValidator implements Validator<String> {

    private final TSLDeviceTypeProperty tslConfiguration;
    private final EthernetChannel ethernetProperties;

    public NoEth0DeviceOnTSLActiveValidator(final TSLDeviceTypeProperty tslConfiguration, final EthernetChannel ethernetProperties) {
        this.tslConfiguration = tslConfiguration;
        this.ethernetProperties = ethernetProperties;
    }

    @Override
    public void validate(final Problems problems, final String compName, final String model) {
        // A null model never matches, because equals on the ETH0 string returns false for null;
        // the match is exact and case-sensitive.
        if (tslConfiguration.isTslActive() && ethernetProperties.isActive()
                && EthernetInterface.ETH0.toString()
                .equals(model)) {
            // NbBundle looks up the message text in the resource bundle of this class's package.
            problems.add(NbBundle.getMessage(NoEth0DeviceOnTSLActiveValidator.class,
                    "NoEth0DeviceOnTSLActiveValidator.error.text"), Severity.FATAL);
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
