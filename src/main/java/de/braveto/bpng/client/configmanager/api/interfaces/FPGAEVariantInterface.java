/*
 * Capabilities of an FPGA-E variant: its wildcard filter count and flags for detached filters,
 * switch mode, simple port forwarding and IEEE compliance.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface FPGAEVariantInterface {

	int getNumWildcardFilters();

	boolean supportsDetachedFilters();

    boolean isSwitchModeAvailable();

    boolean isSimplePortForwardingSystem();
    
    boolean isIeeeCompliantAvailable();
}
