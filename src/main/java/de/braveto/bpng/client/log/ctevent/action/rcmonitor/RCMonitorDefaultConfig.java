/*
 * Adds no members of its own and only inherits from DefaultConfig.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.app.common.DefaultConfig;

public class RCMonitorDefaultConfig extends DefaultConfig {
}
