/*
 * Lists the ways a CT can originate. IMPORT and COPY take localized texts from the resource
 * bundle, loaded when the enum is initialized.
 */
package de.braveto.bpng.client.log.ctevent;

import org.openide.util.NbBundle;

/**
 * Identifies the origin of the CT.
 */
public enum CTOrigin {
    INPUT(""),
    NEW(""),
    IMPORT(NbBundle.getMessage(CTOrigin.class, "CTOrigin.import")),
    COPY(NbBundle.getMessage(CTOrigin.class, "CTOrigin.copy"));

    private final String text;

    private CTOrigin(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }


}
