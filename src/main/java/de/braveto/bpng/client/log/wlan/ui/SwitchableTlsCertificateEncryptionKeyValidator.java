/*
 * Validates the key of the TLS client certificate and reuses the panel-enabled check inherited
 * from its parent. In a tunneled mode it reads the certificate of the EAP-TLS method inside PEAP
 * or TTLS; in a non-tunneled mode it reads the EAP-TLS certificate of the plain authentication.
 * WPA-PSK, or no matching branch, returns null and skips validation.
 */
package de.braveto.bpng.client.log.wlan.ui;

import de.braveto.bpng.client.log.wlan.model.WLANWPAAuthentification;
import de.braveto.bpng.client.log.wlan.model.WlanConfig;

import javax.swing.JPanel;

public class SwitchableTlsCertificateEncryptionKeyValidator extends SwitchableCertificateEncryptionKeyValidator {

    public SwitchableTlsCertificateEncryptionKeyValidator(WlanConfig wlan, boolean hex, final JPanel containerComponent) {
        super(wlan, hex, containerComponent);
    }

    @Override
    protected WLANWPAAuthentification retrieveAuthentification() {


        if (getWlan().ifWPAPSK()) {
            return null;
        }

        // The tunneled case is tested before the non-tunneled one; if neither flag is set, the
        // method falls through to null.
        if (getWlan().getWPAEAP().getWpaEAPModeType().ifAuthTunneld()) {
            if (getWlan().getWPAEAP().getWpaEAPModeType().getAuthTunneld().ifEapPEAP()) {
                return getWlan().getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapAuthType()
                        .getEapTLS().getTlsCert().getWpaClientCert();
            } else if (getWlan().getWPAEAP().getWpaEAPModeType().getAuthTunneld().ifEapTTLS()) {
                return getWlan().getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsAuthType()
                        .getEapTLS().getTlsCert().getWpaClientCert();
            }
        } else if (getWlan().getWPAEAP().getWpaEAPModeType().ifAuth()) {
            return getWlan().getWPAEAP().getWpaEAPModeType().getAuth().getEapTLS().getTlsCert().getWpaClientCert();
        }

        return null;
    }
}
