/*
 * Static lookups of the bug reporter window's title and hint texts from this package's NetBeans
 * resource bundle; instances are not allowed.
 */
package de.braveto.bpng.client.bugreporter;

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
