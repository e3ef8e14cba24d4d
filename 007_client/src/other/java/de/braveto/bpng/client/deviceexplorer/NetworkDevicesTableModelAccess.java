/*
 * Lets callers ask a network group's expanded state and combined status.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.nativelib.BpngClientLibInterface.LoggerStatus;

public interface NetworkDevicesTableModelAccess {
	boolean isExpanded(byte tslId);
	LoggerStatus getStatus(byte tslId);
}
