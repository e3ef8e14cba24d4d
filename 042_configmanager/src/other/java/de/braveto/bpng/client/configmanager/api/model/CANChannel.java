/*
 * Declares the configuration contract for a single CAN bus channel. It has string keys naming its
 * properties, bit-timing register values (BTR0/BTR1), the baudrate, CAN FD and TSA settings, and
 * an editable list of CAN ID entries. It also has an enum of transceiver kinds, each with a
 * display name.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.TMPair;

import java.util.ArrayList;
import java.util.List;

import org.jdesktop.observablecollections.ObservableList;

public interface CANChannel extends BusSpecChannel {

    /**
     * Property-name keys as strings, one per configurable flag or value that the matching getters
     * and setters expose.
     */
    String PROP_ACKNOWLEDGE = "acknowledge";
    String PROP_BAUDRATE = "baudrate";
    String PROP_FILTER_ACTIVE = "filterActive";
    String PROP_MULTI_TRANSCEIVER = "multiTransceiver";
    String PROP_RC_INTERFACE = "rcInterface";
    String PROP_HIGH_SPEED = "highSpeed";
    String PROP_CANFD_ACTIVE = "canfdActive";
    String PROP_CANFD_DATA_BAUDRATE = "canfdDataBaudrate";
    String PROP_TSA_ACTIVE = "tsaActive";

    /**
     * Indicates if the CAN FD properties are available and used for a given channel.
     *
     * @return true if CAN FD is supported, else false
     */
    boolean isCanfdSupported();

    /**
     * Indicates if the Time Synchronized Ack (TSA) property is available and used for a given channel.
     * @return true if TSA is supported, else false
     */
    boolean isTsaSupported();

    /**
     * Adds one entry to the list returned by getCanIDs; resetCANIDs clears that list.
     */
    void appendCanID(TMPair<Long, String> canID);

    int getBTR0();

    void setBTR0(int BTR0);

    int getBTR1();

    void setBTR1(int BTR1);

    /**
     * Returns the concrete ArrayList type, so callers get an indexable list of Long/String pairs.
     */
    ArrayList<TMPair<Long, String>> getCanIDs();

    void setChannelID(int channelID);

    boolean isFilterActive();

    void setFilterActive(boolean filterActive);

    boolean isRcInterface();

    boolean isRcSwitchable();

    void setRcInterface(boolean rcInterface);

    void resetCANIDs();

    boolean isAcknowledge();

    void setAcknowledge(boolean value);

    boolean isTsaActive();

    void setTsaActive(boolean tsaActive);

    boolean isHighSpeed();

    void setHighSpeed(boolean highSpeed);

    Integer getBaudrate();

    void setBaudrate(Integer baud);

    String getBaudrateUnit();

    ObservableList<Integer> getBaudrateListSimple();

    /**
     * When true, timing comes from the BTR0/BTR1 registers, and getBtrBaudrate reports the rate
     * they produce.
     */
    boolean isBtrModeActive();

    void setBtrModeActive(boolean btrMode);

    int getBtrBaudrate();

    CANTransceiverType getCANTransceiverType();

    int getBaseClock();

    boolean isMultiTransceiver();

    void setMultiTransceiver(boolean multiTransceiver);

    boolean isCanfdActive();

    Integer getCanfdDataBaudrate();

    List<Integer> getCanfdDataBaudrateList();

    void setCanfdActive(boolean active);

    void setCanfdDataBaudrate(Integer baudrate);

    /**
     * Transceiver kinds for a channel; getDisplayName gives the label text, with CAN_MULTI shown
     * simply as "CAN".
     */
    public enum CANTransceiverType {

        CAN_HS("CAN-HS"),
        CAN_LS("CAN-LS"),
        CAN_MULTI("CAN");

        /**
         * Fixed at construction from the literal beside each constant.
         */
        private final String displayName;

        private CANTransceiverType(final String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
