/*
 * WPA pre-shared-key settings, adding nothing to its superclass beyond the binding marker.
 */
package de.braveto.bpng.client.log.wlan.model;

public class WlanWPAPSK extends WLANWPAAuthentification {
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
}
