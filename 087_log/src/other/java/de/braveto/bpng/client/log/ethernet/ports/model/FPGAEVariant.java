/*
 * Derives port and filter capabilities for one configuration variant from two inputs: the FPGAE
 * type of the variant's product and the variant's config version. Most checks pass the config
 * version to the type, so one product can gain features as its config version rises; a few compare
 * the version directly against fixed thresholds. The type switches handle FPGAE_NONE, FPGAE_BP2_5E
 * and FPGAE_BP_MINI and raise an AssertionError naming any other type.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.FPGAEType;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import org.openide.util.HelpCtx;

public class FPGAEVariant {

    private final ConfigVariant configVariant;

    public FPGAEVariant(ConfigVariant configVariant) {
        this.configVariant = configVariant;
    }


    public int getNumWildcardFilters() {
        return getFPGAEType().getNumWildcardFilters();
    }

    public boolean isOutdatedSingleSpySystem() {
        return getFPGAEType().isOutdatedSingleSpySystem(getConfigVersion());
    }

    public boolean isSimplePortForwardingSystem() {
        return getFPGAEType().isSimplePortForwardingSystem(getConfigVersion());
    }

    public boolean supportsCombinedFilters() {
        return getFPGAEType().supportsCombinedFilters(getConfigVersion());
    }

    public boolean supportsDetachedFilters() {
        return getFPGAEType().supportsDetachedFilters(getConfigVersion());
    }


    boolean isBroadRReachLicenseActive() {
        return configVariant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_BroadRReach);
    }

    /**
     * Strict comparison: a config at exactly 8.0.0 gets false, and only versions above it count as
     * gigabit capable.
     */
    boolean isGigabitSupported() {
        return getConfigVersion().isHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_0);
    }

    /**
     * Inclusive threshold, unlike the gigabit check: version 8.2.3 itself already allows editing
     * the socket name.
     */
    boolean isSocketNameEditable() {
        return getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_3);
    }

    boolean supportsKeepAwake() {
        return getFPGAEType().supportsKeepAwake(getConfigVersion());
    }

    private FPGAEType getFPGAEType() {
        return configVariant.getProduct().getFpgae();
    }

    public TMVersionNumber getConfigVersion() {
        return configVariant.getConfigVersion();
    }


    /**
     * Only switch mode takes a name chosen by the FPGAE type and config version; every other mode
     * uses its own display name.
     */
    public String getModeDisplayName(final PortMode portMode) {
        if (PortMode.SWITCH.equals(portMode)) {
            return getFPGAEType().getSwitchName(configVariant.getConfigVersion());
        }
        return portMode.getDisplayName();
    }

    public String getShortSwitchName() {
        return getFPGAEType().getShortSwitchName(configVariant.getConfigVersion());
    }

    public HelpCtx getHelpCtx() {
        switch (getFPGAEType()) {
            case FPGAE_NONE:
            case FPGAE_BP2_5E:
            case FPGAE_BP_MINI:
                // Each of the three handled types gets the same empty help context.
                return new HelpCtx("");

            default:
                throw new AssertionError(getFPGAEType().name());

        }
    }

    public boolean isSwitchModeAvailable() {
        // Switch mode is never offered for FPGAE_NONE or FPGAE_BP2_5E; for FPGAE_BP_MINI it
        // depends on the config version.
        switch (getFPGAEType()) {
            case FPGAE_NONE:
            case FPGAE_BP2_5E:
                return false;
            case FPGAE_BP_MINI:
                // Inclusive threshold: a BP_MINI config at 8.10.0 or above gets switch mode, and
                // any lower version does not.
                return getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_10_0);
            default:
                throw new AssertionError(getFPGAEType().name());
        }
    }
}
