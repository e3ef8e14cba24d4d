/*
 * Looks up the localized title and hint strings of the bug reporter window from the package's
 * resource bundle through NbBundle; the private constructor prevents instances.
 */
package de.braveto.bpng.client.bugreporter.gui;

import org.openide.util.NbBundle;

class Bundle {

    static String CTL_BugReporter2TopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_BugReporter2TopComponent");
    }

    static String HINT_BugReporter2TopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_BugReporter2TopComponent");
    }

    private Bundle() {
    }
}
