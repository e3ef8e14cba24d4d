/*
 * Validates an interface-name string and adds a FATAL problem when eth0 is chosen in a setup that
 * forbids it. All four conditions must hold for the problem to be added: TSL is active, the
 * ethernet channel is active, eth0 and eth1 are not bridged, and the model equals
 * EthernetInterface.ETH0's string form. If any one of them is false, validate adds nothing.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.model.EthernetInterface;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class NoEth0DeviceOnTSLActiveValidator implements Validator<String> {

    private final TSLDeviceTypeProperty tslConfiguration;
    private final EthernetChannel ethernetProperties;
    private final EthernetCommonInterface ethernetCommonProperties;

    public NoEth0DeviceOnTSLActiveValidator(TSLDeviceTypeProperty tslConfiguration,
            EthernetChannel ethernetProperties, EthernetCommonInterface ethernetCommonProperties) {
        this.tslConfiguration = tslConfiguration;
        this.ethernetProperties = ethernetProperties;
        this.ethernetCommonProperties = ethernetCommonProperties;
    }

    /**
     * For example, with TSL active, the channel active and no bridge, the ETH0 string yields one
     * FATAL problem. The same input with bridging enabled yields none, and so does any other
     * interface string.
     */
    @Override
    public void validate(final Problems problems, final String compName, final String model) {
        // eth0 must not be used while TSL is active, unless eth0 and eth1 are bridged
        if (tslConfiguration.isTslActive() && ethernetProperties.isActive() && !ethernetCommonProperties.isEth0Eth1Bridged()
                && EthernetInterface.ETH0.toString().equals(model)) {
            // The message text is looked up in the class's resource bundle under a fixed key.
            problems.add(NbBundle.getMessage(NoEth0DeviceOnTSLActiveValidator.class, "NoEth0DeviceOnTSLActiveValidator.error.text"),
                    Severity.FATAL);
        }
    }

    /**
     * Reports String as the model type, which matches the model parameter of validate.
     */
    @Override
    public Class<String> modelType() {
        return String.class;
    }

}
