/*
 * Per-variant upper limits on the number of triggers, monitors and each action type.
 */
package de.braveto.bpng.client.configmanager.api;

public interface CTVariant {

    int  getMaxTriggers();

    int  getMaxRCMonitors();

    int  getMaxSMSActions();

    int  getMaxEMailActions();

    int  getMaxOrdinaryTriggers();

    int  getMaxCCPXCPActions();

}
