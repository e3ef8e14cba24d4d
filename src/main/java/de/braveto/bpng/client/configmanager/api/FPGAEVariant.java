/*
 * Answers capability questions about one configuration variant. Most checks take the FPGAE type
 * from the variant's product and query it with the variant's configuration version. A few checks
 * compare the version or the product class directly instead. The wrapped ConfigVariant is the only
 * state, so each answer reflects that variant's product and version at the time of the call.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.products.BluePiraTRapidAEth1000Plus;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.FPGAEType;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGAEVariantInterface;

import org.openide.util.HelpCtx;

public class FPGAEVariant implements FPGAEVariantInterface {

    private final ConfigVariant configVariant;

    public FPGAEVariant(ConfigVariant configVariant) {
        this.configVariant = configVariant;
    }

    @Override
    public int getNumWildcardFilters() {
        return getFPGAEType().getNumWildcardFilters();
    }
    
    public boolean isOutdatedSingleSpySystem() {
        return getFPGAEType().isOutdatedSingleSpySystem(getConfigVersion());
    }

    public boolean isLinkManagementActive() {
        // isAssignableFrom makes this false for BluePiraTRapidAEth1000Plus and for any subclass of
        // it, so link management is off for that whole product family.
        return !BluePiraTRapidAEth1000Plus.class.isAssignableFrom(getConfigVariant().getProduct().getClass());
    }

    @Override
    public boolean isSimplePortForwardingSystem() {
        return getFPGAEType().isSimplePortForwardingSystem(getConfigVersion());
    }

    public boolean supportsCombinedFilters() {
        return getFPGAEType().supportsCombinedFilters(getConfigVersion());
    }

    @Override
    public boolean supportsDetachedFilters() {
        return getFPGAEType().supportsDetachedFilters(getConfigVersion());
    }

    public boolean isBroadRReachLicenseActive() {
        return configVariant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_BroadRReach);
    }

    public boolean isGigabitSupported() {
        // This uses isHigher, while isSocketNameEditable below uses isEqualOrHigher, so the two
        // checks treat their boundary versions differently.
        return getConfigVersion().isHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_0);
    }
    
    public boolean isSocketNameEditable() {
        return getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_3);
    }

    public boolean supportsKeepAwake() {
        return getFPGAEType().supportsKeepAwake(getConfigVersion());
    }

    public boolean is5E() {
        return getFPGAEType().equals(FPGAEType.FPGAE_BP2_5E);
    }

    private FPGAEType getFPGAEType() {
        return configVariant.getProduct().getFpgae();
    }

    public TMVersionNumber getConfigVersion() {
        return configVariant.getConfigVersion();
    }

    public String getModeDisplayName(PortMode portMode) {
        // Only the switch mode name depends on the FPGAE type and the version; SPY, TAP and
        // UNKNOWN keep the display names stored in the enum.
        if (PortMode.SWITCH.equals(portMode)) {
            return getFPGAEType().getSwitchName(configVariant.getConfigVersion());
        }
        return portMode.getDisplayName();
    }

    public String getShortSwitchName() {
        return getFPGAEType().getShortSwitchName(configVariant.getConfigVersion());
    }

    public HelpCtx getHelpCtx() {
        // Only these three FPGAE types are handled, and each gets an empty help ID; any other type
        // ends in an AssertionError that names the type.
        switch (getFPGAEType()) {
            case FPGAE_NONE:
            case FPGAE_BP2_5E:
            case FPGAE_BP_MINI:
                return new HelpCtx("");
            default:
                throw new AssertionError(getFPGAEType().name());
        }
    }

    @Override
    public boolean isSwitchModeAvailable() {
        // Switch mode is available only on FPGAE_BP_MINI from config version 8.10.0 on. NONE and
        // BP2_5E never offer it, and any other type fails with an AssertionError.
        switch (getFPGAEType()) {
            case FPGAE_NONE:
            case FPGAE_BP2_5E:
                return false;
            case FPGAE_BP_MINI:
                return getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_10_0);
            default:
                throw new AssertionError(getFPGAEType().name());
        }
    }

    @Override
    public boolean isIeeeCompliantAvailable() {
        switch (getFPGAEType()) {
            case FPGAE_BP2_5E:
                // Three conditions must all hold: the BP2_5E FPGAE, a product of the
                // BluePiraTRapidAEth1000Plus family (the case where isLinkManagementActive is
                // false), and config version 9.2.3 or higher.
                return BluePiraTRapidAEth1000Plus.class.isAssignableFrom(getConfigVariant().getProduct().getClass()) && getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_3);
            default:
                return false;
        }
    }

    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    public int getDefaultPortNumberOffset() {
        return /* only the 5E exhibits offset 2, otherwise, the port numbers are offset 3*/ is5E() ? 2 : 3;
    }
}
