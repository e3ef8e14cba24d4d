/*
 * Enumerates the FPGA buses and maps each one to the BusId values it stands for. The three CAN
 * variants all map to BUSID_CAN, and DIGITAL_OUT and WAKEUP_LINE both map to BUSID_UNKNOWN.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.BusId;

import java.util.Arrays;
import java.util.List;

public enum FPGABus {

	ANALOG(BusId.BUSID_ANALOG), CAN_HS(BusId.BUSID_CAN), CAN_LS(BusId.BUSID_CAN), CAN_MT(BusId.BUSID_CAN), DIGITAL_IN(BusId.BUSID_GPIO), DIGITAL_OUT(
			BusId.BUSID_UNKNOWN), ECL(BusId.BUSID_ECL), FLEXRAY(BusId.BUSID_FLEXRAY), LIN(BusId.BUSID_LIN), MOST150(BusId.BUSID_MOST150), MOST25(
			BusId.BUSID_MOST25), SERIAL(BusId.BUSID_SERIAL), WAKEUP_LINE(BusId.BUSID_UNKNOWN), ETHERNET_SPY(BusId.BUSID_MII), ETHERNET_SOCKET(BusId.BUSID_ETHERNET);

	private final List<BusId> realBusIds;

	private FPGABus(BusId... realBusIds) {
		// Arrays.asList returns a fixed-size list backed by the varargs array, so the returned
		// list cannot grow or shrink.
		this.realBusIds = Arrays.asList(realBusIds);
	}

	public List<BusId> getRealBusIds() {
		return realBusIds;
	}
}
