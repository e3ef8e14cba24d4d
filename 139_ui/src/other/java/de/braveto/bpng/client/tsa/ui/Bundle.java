/*
 * Provides static accessors that fetch three localized strings for the TSA action and window from
 * this package's resource bundle via NbBundle.
 */
package de.braveto.bpng.client.tsa.ui;

import org.openide.util.NbBundle;

class Bundle {

    static String CTL_TSAAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_TSAAction");
    }

    static String CTL_TSATopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_TSATopComponent");
    }

    static String HINT_TSATopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_TSATopComponent");
    }

    private void Bundle() { }
}
