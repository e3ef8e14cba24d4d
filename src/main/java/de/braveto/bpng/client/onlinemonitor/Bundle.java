package de.braveto.bpng.client.onlinemonitor;

import org.openide.util.NbBundle;

/**
 * Gives typed access to the localized strings of this package through NbBundle.
 */
class Bundle {
    /**
     * Get name of the Online Monitor action
     *
     * @return name of the Online Monitor action
     */
    static String CTL_OnlineMonitorAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_OnlineMonitorAction");
    }

    /**
     * Get name of the OnlineMonitorTopComponent
     *
     * @return name of the OnlineMonitorTopComponent
     */
    static String CTL_OnlineMonitorTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_OnlineMonitorTopComponent");
    }

    /**
     * Get Hint for the OnlineMonitorTopComponent
     * @return Hint for the OnlineMonitorTopComponent
     */
    static String HINT_OnlineMonitorTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_OnlineMonitorTopComponent");
    }

    /**
     * Keywords for online monitor
     *
     * @return Keywords
     */
    static String OptionsCategory_Keywords_OnlineMonitor() {
        return NbBundle.getMessage(Bundle.class, "OptionsCategory_Keywords_OnlineMonitor");
    }

    /**
     * Name for online monitor
     *
     * @return Name for the online monitor
     */
    static String OptionsCategory_Name_OnlineMonitor() {
        return NbBundle.getMessage(Bundle.class, "OptionsCategory_Name_OnlineMonitor");
    }

    /**
     * Only static accessors; no instances.
     */
    private Bundle() {
    }
}
