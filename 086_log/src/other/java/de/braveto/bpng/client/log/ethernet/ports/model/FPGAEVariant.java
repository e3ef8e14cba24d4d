/*
 * Answers port-feature questions for one ConfigVariant. Most checks pass the config version to the
 * FPGAEType of the variant's product. A few checks compare only the version with fixed thresholds,
 * and one asks for an active license. It also supplies switch-mode names and a help context.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.FPGAEType;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import org.openide.util.HelpCtx;

public class FPGAEVariant {

  /**
   * This is the only state. The FPGAE type and version are looked up from it again on every call
   * and never cached.
   */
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

  /**
   * Depends only on the license state; neither the FPGAE type nor the config version is consulted.
   */
  boolean isBroadRReachLicenseActive() {
    return configVariant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_BroadRReach);
  }

  /**
   * The comparison is strict, so a config version of exactly 8.0.0 gives false.
   */
  boolean isGigabitSupported() {
    return getConfigVersion().isHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_0);
  }

  /**
   * The comparison is inclusive, so a config version of exactly 8.2.3 already gives true.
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

  private TMVersionNumber getConfigVersion() {
    return configVariant.getConfigVersion();
  }

  /**
   * Only SWITCH takes its name from the FPGAE type and version; every other mode uses its own
   * display name. A null mode fails the equals test, reaches getDisplayName and throws.
   */
  public String getModeDisplayName(PortMode portMode) {
    if (PortMode.SWITCH.equals(portMode)) {
      return getFPGAEType().getSwitchName(configVariant.getConfigVersion());
    }
    return portMode.getDisplayName();
  }

  public String getShortSwitchName() {
    return getFPGAEType().getShortSwitchName(configVariant.getConfigVersion());
  }

  public HelpCtx getHelpCtx() {
    // FPGAE_NONE and FPGAE_BP2_5E share one help id, and FPGAE_BP_MINI gets the ports id. Any
    // other constant throws AssertionError carrying its name, so a new FPGAEType constant needs a
    // case here.
    switch (getFPGAEType()) {
      case FPGAE_NONE:
      case FPGAE_BP2_5E:
        return new HelpCtx("");
      case FPGAE_BP_MINI:
        return new HelpCtx("config.ethernet.ports");
      default:
        throw new AssertionError(getFPGAEType().name());
    }
  }
}
