/*
 * Works out how many triggers of each kind a configuration may hold, from the licenses active in a
 * ConfigVariant and its config version. Most limits are either 10 or 0 depending on a license, or
 * the cap of 50. The ordinary and total limits are built from the other limits.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.CTVariant;

public class TriggerVariant implements CTVariant {

    private final ConfigVariant variant;

    /** maximum number of triggers per type */
    private final int MAX_TRIGGERS = 50;

    public TriggerVariant(ConfigVariant variant) {
        this.variant = variant;
    }

    @Override
    public int getMaxRCMonitors() {
        // From config version 9.1.0 on, RC monitors get 50 whatever the license; before that, 10
        // with LT_RCMONITOR and 0 without it.
        if (variant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0)) {
            return MAX_TRIGGERS;
        }
        return variant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_RCMONITOR) ? 10 : 0;
    }

    @Override
    public int getMaxSMSActions() {
        return variant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CELLULAR_NETWORK) ? 10 : 0;
    }

    @Override
    public int getMaxEMailActions() {
        return variant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CELLULAR_NETWORK) ? 10 : 0;
    }

    @Override
    public int getMaxCCPXCPActions() {
        // CCP or XCP actions share the ordinary trigger limit: 50 with LT_TRIGGER, otherwise 2.
        return variant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CCP) || variant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_XCP)
               ? getMaxOrdinaryTriggers()
               : 0;
    }

    private int getLicenseFreeTriggers() {
        return 2;
    }

    @Override
    public int getMaxTriggers() {
        if (variant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TRIGGER)) {
            return MAX_TRIGGERS;
        }
        // Without LT_TRIGGER the limits add up. For example, an older version with RC monitor and
        // cellular licenses gives 2 + 10 + 10 + 10 = 32.
        return getLicenseFreeTriggers() + getMaxRCMonitors() + getMaxEMailActions() + getMaxSMSActions();
    }

    @Override
    public int getMaxOrdinaryTriggers() {
        return variant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TRIGGER) ? MAX_TRIGGERS : getLicenseFreeTriggers();
    }

    @Override
    public int getMaxShutdownActions() {
        // Shutdown actions exist only from config version 9.2.0, and have no license check.
        return variant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0) ? MAX_TRIGGERS : 0;
    }
}
