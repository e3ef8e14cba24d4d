/*
 * Describes one split of an ordered list of Ethernet socket configurations into switch, spy and
 * tap ports, where each tap occupies two sockets. createLoggingModes enumerates candidate splits
 * for an FPGA-E variant through the factories. The constructor derives the switch count from the
 * sockets left over and builds the display groups. enable then writes the chosen port modes back
 * into the socket objects. Equality and hashing use the counts and the socket list, but not the
 * variant or the groups.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import de.braveto.bpng.client.configmanager.api.FPGAEVariant;
import de.braveto.bpng.client.configmanager.api.PortMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.openide.util.NbBundle;

public class LoggingMode
{
	private final FPGAEVariant fpgaeVariant;
	private final int switches;
	private final int spys;
	private final int taps;
	private final List<EthSocketConfig> sockets;
	private final List<LoggingModeGroup> loggingModeGroups;

	static List<LoggingMode> createLoggingModes(FPGAEVariant fpgaeVariant, List<EthSocketConfig> socketList) {
		List<LoggingMode> loggingModeList = new ArrayList<>();
		// The single-spy variant offers only two modes: all switches, or exactly one spy with the
		// rest as switches.
		if(fpgaeVariant.isOutdatedSingleSpySystem()) {
			loggingModeList.add(createForSwitchSpyTap(socketList, fpgaeVariant, 0, 0)); // all switches
			loggingModeList.add(createForSwitchSpyTap(socketList, fpgaeVariant, 1, 0)); // 1 spy
		} else if(fpgaeVariant.isSimplePortForwardingSystem()) {
			loggingModeList.add(createForForwardingSystem(socketList, fpgaeVariant, true));
			loggingModeList.add(createForForwardingSystem(socketList, fpgaeVariant, false));
		} else { // generic code for all Switch/Spy/Tap FPGA-Es
			// For 4 sockets, tap runs 0 to 2 and spy runs 0 to 4, and only pairs with spy + 2*tap
			// <= 4 are kept: 5 modes with no tap, 3 with one tap and 1 with two taps, 9 in all.
			for(int tap = 0; tap <= socketList.size() / 2; tap++) {
				for(int spy = 0; spy <= socketList.size(); spy++) {
					if(spy + tap * 2 <= socketList.size()) {
						loggingModeList.add(createForSwitchSpyTap(socketList, fpgaeVariant, spy, tap));
					}
				}
			}
		}
		return loggingModeList;
	}

	/**
	 * Factory. Creates instances for FPGAE with Switch/Spy/Tap capability.
	 */
	public static LoggingMode createForSwitchSpyTap(List<EthSocketConfig> sockets, FPGAEVariant fpgaeVariant, int spys, int taps) {
		return new LoggingMode(sockets, fpgaeVariant, spys, taps, false);
	}

	/**
	 * Factory.
	 * Creates the port forwarding on/off groups for a Rapid Forwarding system without sockets.
	 */
	public static LoggingMode createForRapidForwardingSystem(boolean portForwardingEnabled) {
		// Without sockets, switches is 0 and the port-size check returns early, so these counts
		// only shape the groups: forwarding on gives one two-port group, forwarding off gives two
		// one-port groups.
		final int spies = portForwardingEnabled ? 0 : 2;
		final int taps = portForwardingEnabled ? 1 : 0;
		return new LoggingMode(null, null, spies, taps, true);
	}

	/**
	 * Factory.
	 *
	 * Creates the port forwarding on/off groups for a Forwarding system.
	 */
	public static LoggingMode createForForwardingSystem(List<EthSocketConfig> sockets, FPGAEVariant fpgaeVariant, boolean portForwardingEnabled) {
		// With 4 sockets, forwarding on gives 0 spies and 2 taps, and forwarding off gives 4 spies
		// and 0 taps.
		final int spies = portForwardingEnabled ? 0 : sockets.size();
		final int taps = portForwardingEnabled ? sockets.size() / 2 : 0;
		return new LoggingMode(sockets, fpgaeVariant, spies, taps, true);
	}

	private LoggingMode(List<EthSocketConfig> sockets, FPGAEVariant fpgaeVariant, int spys, int taps, boolean portForwardingSystem) {
		this.sockets = sockets;
		this.fpgaeVariant = fpgaeVariant;
		this.spys = spys;
		this.taps = taps;
		// Switches take whatever spies and taps leave; for example, 6 sockets with 1 spy and 2
		// taps give 6-1-4 = 1 switch.
		this.switches = (sockets == null) ? 0 : (sockets.size() - spys - taps * 2);
		// The groups are built after switches is assigned, because createSwitchSpyTapGroups reads
		// it.
		this.loggingModeGroups = portForwardingSystem ? createPortForwardingGroups() : createSwitchSpyTapGroups();
		assertPortSize();
	}

	private List<LoggingModeGroup> createPortForwardingGroups() {
		List<LoggingModeGroup> result = new ArrayList<>();
		for(int i = 0; i < spys; i++) {
			// Each forwarding-off port becomes a one-socket group and each forwarding-on pair a
			// two-socket group, with labels from the resource bundle.
			result.add(new LoggingModeGroup(1, NbBundle.getMessage(LoggingMode.class, "LoggingMode.portForwarding.off")));
		}
		for(int i = 0; i < taps; i++) {
			result.add(new LoggingModeGroup(2, NbBundle.getMessage(LoggingMode.class, "LoggingMode.portForwarding.on")));
		}
		return result;
	}

	private List<LoggingModeGroup> createSwitchSpyTapGroups() {
		// e.g. [ LoggingModeGroup(1, Switch), LoggingModeGroup(1, Spy), LoggingModeGroup(2, Tap) ]
		List<LoggingModeGroup> result = new ArrayList<>();
		if(switches > 0) {
			// A single switch is labelled with the variant's short switch name. Several switches
			// share one group under the mode display name.
			String name = (switches == 1) ? fpgaeVariant.getShortSwitchName() : fpgaeVariant.getModeDisplayName(PortMode.SWITCH);
			result.add(new LoggingModeGroup(switches, name));
		}
		if(spys > 0) {
			for(int i = 0; i < spys; i++) {
				result.add(new LoggingModeGroup(1, fpgaeVariant.getModeDisplayName(PortMode.SPY)));
			}
		}
		if(taps > 0) {
			for(int i = 0; i < taps; i++) {
				result.add(new LoggingModeGroup(2, fpgaeVariant.getModeDisplayName(PortMode.TAP)));
			}
		}
		return result;
	}

	/**
	 * Assigns modes by position, changing the socket objects passed to the factory: the first
	 * switches sockets become SWITCH, the next spys become SPY, and all the rest become TAP.
	 */
	public void enable() {
		if(sockets == null) {
			return;
		}
		// The list is held by reference and its size may have changed since construction, so a
		// mismatch throws IllegalStateException before any mode is set.
		assertPortSize();

		for(int i = 0; i < sockets.size(); i++) {
			if(i < switches) {
				sockets.get(i).setPortMode(PortMode.SWITCH);
			} else if(i < switches + spys) {
				sockets.get(i).setPortMode(PortMode.SPY);
			} else {
				// TAPs have 2 ports, within the list of configs they follow each other.
				// e.g. one switch, one spy and one tap give [Switch, Spy, Tap, Tap]
				sockets.get(i).setPortMode(PortMode.TAP);
			}
		}
	}

	private void assertPortSize() {
		if(sockets == null) {
			return;
		}

		// Each tap counts for two ports.
		final int portSetupSize = switches + spys + taps * 2;
		if(portSetupSize != sockets.size()) {
			throw new IllegalStateException(String.format("Incorrect port size in setup: %d. Expected: %d", portSetupSize, sockets.size()));
		}
	}

	public int getSwitches() {
		return this.switches;
	}

	public int getSpys() {
		return this.spys;
	}

	public int getTaps() {
		return this.taps;
	}

	@Override
	public String toString() {
		// For example, 2 switches and 1 spy give "2x Switch + 1x Spy " with a trailing space, and
		// all counts at zero give an empty string.
		StringBuilder result = new StringBuilder();
		if(switches != 0) {
			result.append(switches);
			result.append("x Switch ");
		}
		if(spys != 0) {
			if(switches != 0) {
				result.append("+ ");
			}
			result.append(spys);
			result.append("x Spy ");
		}
		if(taps != 0) {
			if(spys != 0 || switches != 0) {
				result.append("+ ");
			}
			result.append(taps);
			result.append("x Tap");
		}
		return result.toString();
	}

	public List<LoggingModeGroup> getLoggingModeGroups() {
		return this.loggingModeGroups;
	}

	@Override
	public int hashCode() {
		// Covers the same fields equals compares, so equal modes hash alike regardless of variant
		// or groups.
		int hash = 3;
		hash = 79 * hash + this.switches;
		hash = 79 * hash + this.spys;
		hash = 79 * hash + this.taps;
		hash = 79 * hash + Objects.hashCode(this.sockets);
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if(obj == null) {
			return false;
		}
		if(getClass() != obj.getClass()) {
			return false;
		}
		LoggingMode other = (LoggingMode)obj;
		if(this.switches != other.switches) {
			return false;
		}
		if(this.spys != other.spys) {
			return false;
		}
		if(this.taps != other.taps) {
			return false;
		}
		return Objects.equals(this.sockets, other.sockets);
	}
}
