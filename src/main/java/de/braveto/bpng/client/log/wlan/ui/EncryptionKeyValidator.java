/*
 * Validates the WPA key field on every call that the base checks allow. It takes the key type from
 * the WPA-PSK settings when those are active and otherwise from the WPA-EAP user settings. With
 * neither active, retrieveAuthentification returns null and the base class skips validation.
 */
package de.braveto.bpng.client.log.wlan.ui;

import de.braveto.bpng.client.log.wlan.model.WLANWPAAuthentification;
import de.braveto.bpng.client.log.wlan.model.WlanConfig;

public class EncryptionKeyValidator extends AbstractEncryptionKeyValidator {


    public EncryptionKeyValidator(WlanConfig wlan, boolean hex) {
        super(wlan, hex);
    }

    @Override
    protected boolean shouldValidateInternal() {
        return true;
    }

    @Override
    protected WLANWPAAuthentification retrieveAuthentification() {
        if (getWlan().ifWPAPSK()) {
            return getWlan().getWPAPSK();
        } else if (getWlan().ifWPAEAP()) {
            return getWlan().getWPAEAP().getWpaEAPUser();
        } else {
            return null;
        }
    }

}
