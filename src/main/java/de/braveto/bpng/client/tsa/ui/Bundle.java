/*
 * Static accessors that look up three localized strings by key through NbBundle.getMessage.
 */
package de.braveto.bpng.client.tsa.ui;

import org.openide.util.NbBundle;

class Bundle {

    /**
     * Localized CTL_TSAAction
     */
    static String CTL_TSAAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_TSAAction");
    }

    /**
     * Localized CTL_TSATopComponent
     */
    static String CTL_TSATopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_TSATopComponent");
    }

    /**
     * Localized HINT_TSATopComponent
     */
    static String HINT_TSATopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_TSATopComponent");
    }

    /**
     * Private so the class is never instantiated.
     */
    private Bundle() {
    }
}
