package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.dbsignal.can.CanFDPositionField;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetIPDUPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetSOMEIPPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetSPDUPositionField;

/**
 * An internal helper class for JiBX deserialization only to simplify type binding.
 */
class Position {

    /**
     * -1 means no choice is active; values 0 to 5 select exactly one position type.
     */
    private int positionListSelect = -1;

    // Constants to specify the active 'choice' of the choice.
    private static final int POSITION_CAN_CHOICE = 0;
    private static final int POSITION_CANFD_CHOICE = 1;
    private static final int POSITION_ETH_CHOICE = 2;
    private static final int POSITION_ETH_IPDU_CHOICE = 3;
    private static final int POSITION_ETH_SPDU_CHOICE = 4;
    private static final int POSITION_ETH_SOMEIP_CHOICE = 5;

    /**
     * Set the active choice for the position field to be deserialized.
     */
    private void setPositionListSelect(int newSelection) {
        // Setting the same choice again is allowed, so one type can be filled repeatedly;
        // switching to another type without clearPositionListSelect() throws
        // IllegalStateException.
        if (this.positionListSelect == -1) {
            // If no selection set, use the new object
            this.positionListSelect = newSelection;
        } else if (this.positionListSelect != newSelection) {
            // If there is a different selection set already, throw exception.
            throw new IllegalStateException("Need to call clearPositionListSelect() before changing existing choice");
        }
    }


    /**
     * Reset the active choice for the position field to be deseralized.
     * After this method call any of the choice elements may be selected.
     */
    public void clearPositionListSelect() {
        // Only the selector is reset; previously set position objects stay in their fields.
        this.positionListSelect = -1;
    }


    // CAN choice
    private CanPositionField canPosition;

    public boolean ifCanPosition() {
        return positionListSelect == POSITION_CAN_CHOICE;
    }

    public CanPositionField getCanPosition() {
        return canPosition;
    }

    public void setCanPosition(CanPositionField canPosition) {
        // The selection is checked before the field is assigned, so a rejected call leaves the
        // field unchanged.
        setPositionListSelect(POSITION_CAN_CHOICE);
        this.canPosition = canPosition;
    }

    // CAN FD choice
    private CanFDPositionField canFDPosition;

    public boolean ifCanFDPosition() {
        return positionListSelect == POSITION_CANFD_CHOICE;
    }

    public CanFDPositionField getCanFDPosition() {
        return canFDPosition;
    }

    public void setCanFDPosition(CanFDPositionField canFDPosition) {
        setPositionListSelect(POSITION_CANFD_CHOICE);
        this.canFDPosition = canFDPosition;
    }

    // Ethernet choice
    private EthernetPositionField ethPosition;

    public boolean ifEthPosition() {
        return positionListSelect == POSITION_ETH_CHOICE;
    }

    public EthernetPositionField getEthPosition() {
        return ethPosition;
    }

    public void setEthPosition(EthernetPositionField ethPosition) {
        setPositionListSelect(POSITION_ETH_CHOICE);
        this.ethPosition = ethPosition;
    }

    // Ethernet IPDU choice
    private EthernetIPDUPositionField ethIPDUPosition;

    public boolean ifEthIPDUPosition() {
        return positionListSelect == POSITION_ETH_IPDU_CHOICE;
    }

    public EthernetIPDUPositionField getEthIPDUPosition() {
        return ethIPDUPosition;
    }

    public void setEthIPDUPosition(EthernetIPDUPositionField ethIPDUPosition) {
        setPositionListSelect(POSITION_ETH_IPDU_CHOICE);
        this.ethIPDUPosition = ethIPDUPosition;
    }

    // Ethernet SPDU choice
    private EthernetSPDUPositionField ethSPDUPosition;

    public boolean ifEthSPDUPosition() {
        return positionListSelect == POSITION_ETH_SPDU_CHOICE;
    }

    public EthernetSPDUPositionField getEthSPDUPosition() {
        return ethSPDUPosition;
    }

    public void setEthSPDUPosition(EthernetSPDUPositionField ethSPDUPosition) {
        setPositionListSelect(POSITION_ETH_SPDU_CHOICE);
        this.ethSPDUPosition = ethSPDUPosition;
    }

    // Ethernet SOMEIP choice
    private EthernetSOMEIPPositionField ethSomeIPPosition;

    public boolean ifEthSomeIPPosition() {
        return positionListSelect == POSITION_ETH_SOMEIP_CHOICE;
    }

    public EthernetSOMEIPPositionField getEthSomeIPPosition() {
        return ethSomeIPPosition;
    }

    public void setEthSomeIPPosition(EthernetSOMEIPPositionField ethSomeIPPosition) {
        setPositionListSelect(POSITION_ETH_SOMEIP_CHOICE);
        this.ethSomeIPPosition = ethSomeIPPosition;
    }
}
