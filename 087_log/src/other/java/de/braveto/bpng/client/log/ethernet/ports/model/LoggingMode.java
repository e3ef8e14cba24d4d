/*
 * Assigns port modes to an ordered list of Ethernet socket configurations: the constructor splits
 * the count into switch, spy and tap ports, each tap taking two sockets, and enable writes SWITCH,
 * SPY or TAP onto each socket in that order.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import java.util.List;

public class LoggingMode {
	
	private final int switches;
	private final int spys;
	private final int taps;
	private final List<EthSocketConfig> sockets;

	public LoggingMode(List<EthSocketConfig> sockets, int spys, int taps) {
		this.sockets = sockets;
		this.spys = spys;
		this.taps = taps;
		// Switches take whatever remains: 6 sockets, 1 spy and 2 taps give 6 - 1 - 4 = 1.
		switches = sockets.size() - spys - (taps * 2);
		assertPortSize();
	}
	
	public void enable() {
		// The list is the caller's own, so a change in its size since construction throws
		// IllegalStateException here.
		assertPortSize();
		// With that example, socket 0 becomes SWITCH, socket 1 SPY and sockets 2 to 5 TAP.
		for(int i = 0; i < sockets.size(); i++) {
			if(i < switches) {
				sockets.get(i).setPortMode(PortMode.SWITCH);
			} else if(i < switches + spys) {
				sockets.get(i).setPortMode(PortMode.SPY);
			} else {
				sockets.get(i).setPortMode(PortMode.TAP);
			}
		}
	}
	
	private void assertPortSize() {
		final int portSetupSize = switches + spys + taps * 2;
		if(portSetupSize != sockets.size()) {
			throw new IllegalStateException(String.format("Incorrect port size in setup: %d. Expected: %d", portSetupSize, sockets.size()));
		}
	}

	public int getSwitches() {
		return switches;
	}

	public int getSpys() {
		return spys;
	}

	public int getTaps() {
		return taps;
	}
	
	@Override
	public String toString() {

		final StringBuilder result = new StringBuilder();
		if (switches != 0) {
			result.append(switches).append("x Switch ");
		}

		if (spys != 0) {
			if (switches != 0) {
				result.append("+ ");
			}
			result.append(spys).append("");
		}

		if (taps != 0) {
			if ((spys != 0) || (switches != 0)) {
				result.append("+ ");
			}
			result.append(taps).append("");
		}
		return result.toString();
	}
	
}
