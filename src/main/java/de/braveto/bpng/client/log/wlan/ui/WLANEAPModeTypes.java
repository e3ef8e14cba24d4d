/*
 * Lists the EAP mode choices offered in the WLAN panel. Each constant carries three flags, fixed
 * by the constructor: whether it is tunneled, whether certificates are allowed and whether TLS
 * certificates are allowed. toString turns each constant into a localized display label.
 */
package de.braveto.bpng.client.log.wlan.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.openide.util.NbBundle;

public enum WLANEAPModeTypes {


    /**
     * NONE is tunneled with both certificate flags off; NO_TUNNEL is the only non-tunneled
     * constant, yet it still allows TLS certificates.
     */
    NONE(true, false, false),
    TTLS(true, true, true),
    PEAP(true, true, true),
    NO_TUNNEL(false, false, true);

    private final boolean tunneld;
    private final boolean allowCertificates;
    private final boolean allowTlsCertificates;

    private WLANEAPModeTypes(boolean tunneld, boolean allowCertificates, boolean allowTlsCertificates) {
        this.tunneld = tunneld;
        this.allowCertificates = allowCertificates;
        this.allowTlsCertificates = allowTlsCertificates;
    }

    /**
     * @return true if tunneld
     */
    public boolean isTunneld() {
        return tunneld;
    }

    /**
     * @return true if certificates are allowed
     */
    public boolean isAllowCertificates() {
        return allowCertificates;
    }

    /**
     * @return true if TLS certificates are allowed
     */
    public boolean isAllowTlsCertificates() {
        return allowTlsCertificates;
    }

    /**
     * Returns a new mutable list in the order NO_TUNNEL, TTLS, PEAP; NONE is left out, so this
     * list never offers it.
     */
    public static List<WLANEAPModeTypes> getAvailableWLANEAPModeTypes() {
        List<WLANEAPModeTypes> retVal = new ArrayList<WLANEAPModeTypes>();
        Collections.addAll(retVal, NO_TUNNEL, TTLS, PEAP);
        return retVal;
    }

    @Override
    public String toString() {
        switch (this) {
            case NONE:
                return NbBundle.getMessage(WLANEAPModeTypes.class, "WLANEAPModeTypes.NONE.label");
            case TTLS:
                return NbBundle.getMessage(WLANEAPModeTypes.class, "WLANEAPModeTypes.TTLS.label");
            case PEAP:
                return NbBundle.getMessage(WLANEAPModeTypes.class, "WLANEAPModeTypes.PEAP.label");
            case NO_TUNNEL:
                return NbBundle.getMessage(WLANEAPModeTypes.class, "WLANEAPModeTypes.NO_TUNNEL.label");
            // Reached only if a constant has no case above, in which case it fails with that
            // constant's name.
            default:
                throw new AssertionError(name());
        }
    }
}
