/*
 * Carries everything one socket's UI needs: the FPGAE config, the socket channel, the UI service
 * and the config lookup. The child factory creates one per socket, and the node, panel builder and
 * bindings read their settings from it.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortChannelContext;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig;

public class FGPAEPortContext extends PortChannelContext<EthSocketConfig, EthernetPortSettingGroup<EthSocketConfig>> {

    /**
     * Kept as FPGAEConfig next to the generic group passed to super, so callers reach FPGAE-only
     * settings such as the variant or feature flags without casting.
     */
    private final FPGAEConfig fpgaeConfig;

    public FGPAEPortContext(FPGAEConfig fpgaeConfig, EthSocketConfig channel, ConfigurationUIService uiService, ConfigLookup configLookup) {
        super(fpgaeConfig, channel, uiService, configLookup);
        this.fpgaeConfig = fpgaeConfig;
    }

    public FPGAEConfig getFpgaeConfig() {
        return fpgaeConfig;
    }

}
