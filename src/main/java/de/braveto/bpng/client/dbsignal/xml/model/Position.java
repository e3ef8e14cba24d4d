/*
 * Holds the position of a signal for exactly one of eight bus kinds: CAN, CAN FD, four Ethernet
 * variants and two FlexRay variants. positionListSelect records which kind is active. Every setter
 * first records its own choice through setPositionListSelect and only then stores the field. Each
 * if* method tests that choice, while getters return their field whatever the choice. Switching to
 * a different kind requires clearPositionListSelect first.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.dbsignal.can.CanFDPositionField;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetIPDUPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetSOMEIPPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetSPDUPositionField;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPduPositionField;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;

/**
 * package-wide internal class for handling CAN/CANFD/Ethernet/FlexRay Positions
 *
 */
class Position {
	/* Do not forget to adjust mapping xml if any of the values change */
	private static final int POSITION_CAN_CHOICE = 0;
	/**
	 * The constants are the distinct indexes 0 to 7 stored in positionListSelect, so at most one
	 * if* method returns true at a time.
	 */
	private static final int POSITION_CANFD_CHOICE = 1;
	private static final int POSITION_ETH_CHOICE = 2;
	private static final int POSITION_ETH_IPDU_CHOICE = 3;
	private static final int POSITION_ETH_SPDU_CHOICE = 4;
	private static final int POSITION_ETH_SOMEIP_CHOICE = 5;
	private static final int POSITION_FLEXRAY_CHOICE = 6;
	private static final int POSITION_FLEXRAYPDU_CHOICE = 7;

	/**
	 * Clearing the choice does not null these fields, so a field set under an earlier choice keeps
	 * its value after a switch.
	 */
	private CanPositionField canPosition;
	private CanFDPositionField canFDPosition;
	private EthernetPositionField ethPosition;
	private EthernetIPDUPositionField ethIPDUPosition;
	private EthernetSPDUPositionField ethSPDUPosition;
	private EthernetSOMEIPPositionField ethSomeIPPosition;
	private FlexRayPositionField flexRayPosition;
	private FlexRayPduPositionField flexRayPduPosition;

	/**
	 * -1 means no choice has been made yet, and every if* method then returns false.
	 */
	private int positionListSelect = -1;

	/**
	 * The first call fixes the choice, and repeating the same choice passes silently. A different
	 * choice throws. For example, setCanPosition followed by setEthPosition throws, while calling
	 * setCanPosition twice just replaces canPosition.
	 */
	private void setPositionListSelect(int positionListSelect) {
		if (this.positionListSelect == -1) {
			// this is the first call, there is no value so far
			this.positionListSelect = positionListSelect;
		} else if (this.positionListSelect != positionListSelect) {
			throw new IllegalStateException("Need to call clearPositionListSelect() before changing existing choice");
		}
	}

	/**
	 * clears the position field that will be serialized to xml
	 */
	public void clearPositionListSelect() {
		// Only the choice is reset; the stored position fields stay as they were.
		this.positionListSelect = -1;
	}

	// CAN Position
	public boolean ifCanPosition() {
		// Compare with the stored choice rather than checking canPosition for null, since a null
		// field can still be the selected one.
		return this.positionListSelect == POSITION_CAN_CHOICE;
	}

	/**
	 * Returns the field even when another kind is selected; check ifCanPosition first.
	 */
	public CanPositionField getCanPosition() {
		return canPosition;
	}

	public void setCanPosition(CanPositionField canPosition) {
		// The choice is checked before assignment, so a rejected call leaves canPosition
		// unchanged.
		setPositionListSelect(POSITION_CAN_CHOICE);
		this.canPosition = canPosition;
	}

	// CANFD Position
	public boolean ifCanFDPosition() {
		return this.positionListSelect == POSITION_CANFD_CHOICE;
	}

	public CanFDPositionField getCanFDPosition() {
		return canFDPosition;
	}

	public void setCanFDPosition(CanFDPositionField canFDPosition) {
		setPositionListSelect(POSITION_CANFD_CHOICE);
		this.canFDPosition = canFDPosition;
	}

	// ethernet signal position
	public boolean ifEthPosition() {
		return this.positionListSelect == POSITION_ETH_CHOICE;
	}

	public EthernetPositionField getEthPosition() {
		return ethPosition;
	}

	public void setEthPosition(EthernetPositionField ethPosition) {
		setPositionListSelect(POSITION_ETH_CHOICE);
		this.ethPosition = ethPosition;
	}

	// ethernet IPDU object position
	public boolean ifEthIPDUPosition() {
		return this.positionListSelect == POSITION_ETH_IPDU_CHOICE;
	}

	public EthernetIPDUPositionField getEthIPDUPosition() {
		return ethIPDUPosition;
	}

	public void setEthIPDUPosition(EthernetIPDUPositionField ethPdudPosition) {
		setPositionListSelect(POSITION_ETH_IPDU_CHOICE);
		this.ethIPDUPosition = ethPdudPosition;
	}

	public boolean ifEthSPDUPosition() {
		return this.positionListSelect == POSITION_ETH_SPDU_CHOICE;
	}

	public EthernetSPDUPositionField getEthSPDUPosition() {
		return ethSPDUPosition;
	}

	public void setEthSPDUPosition(EthernetSPDUPositionField ethSPDUPosition) {
		setPositionListSelect(POSITION_ETH_SPDU_CHOICE);
		this.ethSPDUPosition = ethSPDUPosition;
	}

	// ethernet SOMEIP object position
	public boolean ifEthSomeIPPosition() {
		return this.positionListSelect == POSITION_ETH_SOMEIP_CHOICE;
	}

	public EthernetSOMEIPPositionField getEthSomeIPPosition() {
		return ethSomeIPPosition;
	}

	public void setEthSomeIPPosition(EthernetSOMEIPPositionField ethSomeIPPosition) {
		setPositionListSelect(POSITION_ETH_SOMEIP_CHOICE);
		this.ethSomeIPPosition = ethSomeIPPosition;
	}

	// FlexRay position
	public boolean ifFlexRayPosition() {
		return this.positionListSelect == POSITION_FLEXRAY_CHOICE;
	}
	
	/**
	 * Like the other getters, this does not check that FlexRay is the selected choice.
	 */
	public FlexRayPositionField getFlexRayPosition() {
		return flexRayPosition;
	}
	
	public void setFlexRayPosition(FlexRayPositionField flexrayPosition) {
		setPositionListSelect(POSITION_FLEXRAY_CHOICE);
		this.flexRayPosition = flexrayPosition;
	}

	// FlexRayPdu position
	public boolean ifFlexRayPduPosition() {
		return this.positionListSelect == POSITION_FLEXRAYPDU_CHOICE;
	}

	public FlexRayPduPositionField getFlexRayPduPosition() {
		return flexRayPduPosition;
	}

	/**
	 * Passing null still selects the FlexRay PDU choice, so ifFlexRayPduPosition returns true with
	 * a null field.
	 */
	public void setFlexRayPduPosition(FlexRayPduPositionField flexRayPduPosition) {
		setPositionListSelect(POSITION_FLEXRAYPDU_CHOICE);
		this.flexRayPduPosition = flexRayPduPosition;
	}

}
