package de.braveto.bpng.client.app.util;

/**
 * Known FPGAE systems.
 */
public enum FPGAEType {

    /**
     * Device without FPGAE: no FPGAE ports and no wildcard filters.
     */
    FPGAE_NONE(0, 0),

    /**
     * Four FPGAE ports and four wildcard filters.
     */
    FPGAE_BP2_5E(4, 4),

    /**
     * Two FPGAE ports and one wildcard filter.
     */
    FPGAE_BP_MINI(2, 1),

    /**
     * Rapid, a member of the Mini family: its FPGAE acts as the Mini's.
     */
    FPGAE_BP_RAPID(2, 1);

    // fields
    private final int numFpgaePorts;
    private final int numWildcardFilters;

    /**
     * Constructor.
     * @param numFpgaePorts number of FPGAE ports
     * @param numWildcardFilters number of wildcard filters
     */
    FPGAEType(int numFpgaePorts, int numWildcardFilters) {
        this.numFpgaePorts = numFpgaePorts;
        this.numWildcardFilters = numWildcardFilters;
    }

    /**
     * Get number of available FPGAE ports.
     * @return number of available FPGAE ports
     */
    public int getNumFpgaePorts() {
        return numFpgaePorts;
    }

    /**
     * Get short string describing switchable FPGAE part.
     * @param configVersion configuration version
     * @return short string describing switchable FPGAE part
     */
    public String getShortSwitchName(TMVersionNumber configVersion) {
        // The older "Port Exp." label applies only to FPGAE_BP2_5E below config version 8.7.0;
        // every other type and version gets "Switch".
        return equals(FPGAE_BP2_5E) && configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0) ? "Port Exp." : "Switch";
    }

    /**
     * Get string describing switchable FPGAE part.
     * @param configVersion configuration version
     * @return string describing switchable FPGAE part
     */
    public String getSwitchName(TMVersionNumber configVersion) {
        // Long form of getShortSwitchName; both must use the same type and version condition so
        // the labels agree.
        return equals(FPGAE_BP2_5E) && configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0) ? "Port Expander" : "Switch";
    }

    /**
     * Determines whether the currently connected hardware is a hardware where separate spy sets for idle and activity mode must be avoided.
     * @param configVersion configuration version
     * @return <code>true</code> if the current hardware is a hardware on which no separate idle and activity spy sets should be used,
     *         <code>false</code> otherwise
     */
    public boolean isOutdatedSingleSpySystem(TMVersionNumber configVersion) {
        // Each capability method lists every constant and throws in default, so a newly added
        // constant fails loudly here until its behaviour is decided.
        switch (this) {
            case FPGAE_NONE:
                return(false);
                
            case FPGAE_BP2_5E:
                // This is the exact complement of the FPGAE_BP2_5E case in supportsKeepAwake:
                // below 8.7.0 the hardware is a single-spy system, from 8.7.0 on it supports keep
                // awake.
                return configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0);
                
            case FPGAE_BP_MINI:
            case FPGAE_BP_RAPID:
                return(false);
                
            default:
                throw new IllegalStateException("Unknown FPGAE type: " + this);
        }
    }

    /**
     * Determines whether the currently connected hardware supports keep awake functionality.
     * @param configVersion configuration version
     * @return <code>true</code> if the current hardware supports keep awake functionality,
     *         <code>false</code> otherwise
     */
    public boolean supportsKeepAwake(TMVersionNumber configVersion) {
        switch (this) {
            case FPGAE_NONE:
                return(false);
                
            case FPGAE_BP2_5E:
                return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0);
                
            case FPGAE_BP_MINI:
            case FPGAE_BP_RAPID:
                return(true);
                
            default:
                throw new IllegalStateException("Unknown FPGAE type: " + this);
        }
    }
    
    /**
     * Determines whether the currently connected hardware is a simple port-to-port forwarding system.
     * @param configVersion configuration version
     * @return <code>true</code> if the current hardware is a simple port-to-port forwarding hardware,
     *         <code>false</code> otherwise
     */
    public boolean isSimplePortForwardingSystem(TMVersionNumber configVersion) {
        switch (this) {
            case FPGAE_NONE:
                return(false);

            case FPGAE_BP2_5E:
                return(false);

            case FPGAE_BP_MINI:
            case FPGAE_BP_RAPID:
                // Only FPGAE_BP_MINI can be a simple port-forwarding system, and only from config
                // version 8.7.0 on.
                return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0);
            
            default:
                throw new IllegalStateException("Unknown FPGAE type: " + this);
        }
    }

    /**
     * Returns whether the currently connected hardware supports detached filters.
     * @param configVersion configuration version
     * @return <code>true</code> if currently connected hardware supports detached filters, <code>false</code> otherwise
     */
    public boolean supportsDetachedFilters(TMVersionNumber configVersion) {
        switch (this) {
            case FPGAE_NONE:
                return(false);

            case FPGAE_BP2_5E:
                // The version limits differ per type: FPGAE_BP2_5E needs 8.7.0, while
                // FPGAE_BP_MINI already supports detached filters from 8.0.2.
                return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0);

            case FPGAE_BP_MINI:
            case FPGAE_BP_RAPID:
                return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_2);

            default:
                throw new IllegalStateException("Unknown FPGAE type: " + this);
        }
    }

    /**
     * Returns whether the currently connected hardware supports OR and AND combinations of filters.
     * @param configVersion configuration version
     * @return <code>true</code> if currently connected hardware supports combined filters, <code>false</code> otherwise
     */
    public boolean supportsCombinedFilters(TMVersionNumber configVersion) {
        // No current type supports combined filters, so this returns false for every constant.
        switch (this) {
            case FPGAE_NONE:
                return(false);

            case FPGAE_BP2_5E:
                return(false);

            case FPGAE_BP_MINI:
            case FPGAE_BP_RAPID:
                return(false);

            default:
                throw new IllegalStateException("Unknown FPGAE type: " + this);
        }
    }

    /**
     * Get number of possible wildcard filters.
     * @return number of possible wildcard filters
     */
    public int getNumWildcardFilters() {
        return numWildcardFilters;
    }
}
