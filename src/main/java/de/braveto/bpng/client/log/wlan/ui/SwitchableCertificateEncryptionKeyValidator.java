/*
 * Validates a client-certificate key field only while its container panel is enabled, or on every
 * call when no panel is given. The key type comes from the client certificate of the tunneled PEAP
 * or TTLS method. WPA-PSK or any other method yields null, which makes the base class skip
 * validation.
 */
package de.braveto.bpng.client.log.wlan.ui;

import de.braveto.bpng.client.log.wlan.model.WLANWPAAuthentification;
import de.braveto.bpng.client.log.wlan.model.WlanConfig;

import javax.swing.JPanel;

public class SwitchableCertificateEncryptionKeyValidator extends AbstractEncryptionKeyValidator {

    private final JPanel containerComponent;

    public SwitchableCertificateEncryptionKeyValidator(WlanConfig wlan, boolean hex, final JPanel containerComponent) {
        super(wlan, hex);
        this.containerComponent = containerComponent;
    }

    @Override
    protected final boolean shouldValidateInternal() {
        // Disabling the panel therefore suppresses all problems from this field; the method is
        // final, so subclasses keep this rule.
        return containerComponent == null || containerComponent.isEnabled();
    }

    @Override
    protected WLANWPAAuthentification retrieveAuthentification() {
        if (getWlan().ifWPAPSK()) {
            return null;
        }

        if (getWlan().getWPAEAP().getWpaEAPModeType().getAuthTunneld().ifEapPEAP()) {
            return getWlan().getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapPEAP().getPeapCert()
                    .getWpaClientCert();
        } else if (getWlan().getWPAEAP().getWpaEAPModeType().getAuthTunneld().ifEapTTLS()) {
            return getWlan().getWPAEAP().getWpaEAPModeType().getAuthTunneld().getEapTTLS().getTtlsCert()
                    .getWpaClientCert();
        }

        return null;
    }

}
