/*
 * Upper limits a config variant sets on triggers, monitors and each action kind.
 */
package de.braveto.bpng.client.configmanager.api;

public interface CTVariant {
	public int getMaxTriggers();
	public int getMaxRCMonitors();
	public int getMaxSMSActions();
	public int getMaxEMailActions();
	public int getMaxOrdinaryTriggers();
	public int getMaxCCPXCPActions();
	public int getMaxShutdownActions();
}
