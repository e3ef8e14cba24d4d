/*
 * Configuration contract for one CAN channel, adding bus-spec, wake-up/keep-awake and
 * no-message-lost behaviour to a channel. Its baudrate is set either as a CanBaudRate chosen from
 * getBaudrateList or, in BTR mode, through the BTR0/BTR1 values. CAN FD has its own flag, data
 * baudrate and version. Filter, transceiver, acknowledge, TSA, RC interface and max error frames
 * are further settings. The is…Supported methods report which features a channel offers, and the
 * PROP_ constants name the change properties.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.pair.LongIdToStringPair;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.CanFilter;
import de.braveto.bpng.client.log.global.HsCanFdDataBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdVersion;
import de.braveto.bpng.client.log.global.TransceiverType;

import java.util.List;

import org.jdesktop.observablecollections.ObservableList;

public interface CANChannel extends BusSpecChannel, WakeUpAndKeepAwakeItem, NoMessageLostModeItem {

    String PROP_ACKNOWLEDGE = "acknowledge";
    String PROP_BAUDRATE = "baudrate";
    String PROP_FILTER_ACTIVE = "filterActive";
    String PROP_MULTI_TRANSCEIVER = "multiTransceiver";
    String PROP_RC_INTERFACE = "rcInterface";
    String PROP_TRANSCEIVER = "transceiver";
    String PROP_CANFD_ACTIVE = "canfdActive";
    String PROP_CANFD_DATA_BAUDRATE = "canfdDataBaudrate";
    String PROP_MAX_ERROR_FRAMES = "maxErrorFrames";
    String PROP_TSA_ACTIVE = "tsaActive";
    String PROP_CANFD_VERSION = "canfdVersion";


    String getBaudrateUnit();

    boolean isCanfdSupported();

    boolean isCanfdChipParameterSupported();

    boolean isCanfdVersionSwitchable() ;
    
    boolean isTsaSupported();

    void appendCanID(LongIdToStringPair pair);

    /**
     * BTR0 and BTR1 are held as long values, and isBtrModeActive/setBtrModeActive switch between
     * them and the CanBaudRate selection.
     */
    long getBTR0();

    void setBTR0(long btr0);

    long getBTR1();

    void setBTR1(long btr1);

    CanFilter getCANFilter();

    void setCANFilter(CanFilter canFilter);

    List<HsCanFdDataBaudRate> getCanfdDataBaudrateList();

    void setChannelID(final int channelID);

    boolean isFilterActive();

    void setFilterActive(final boolean active);

    boolean isRcInterface();

    boolean isRcSwitchable();

    void setRcInterface(boolean active);

    /**
     * Counterpart to appendCanID, which adds a single id/name pair to the channel's CAN ids.
     */
    void resetCANIDs();

    boolean isAcknowledge();

    void setAcknowledge(boolean value);

    boolean isTsaActive();

    void setTsaActive(boolean value);

    TransceiverType getTransceiver();

    void setTransceiver(TransceiverType transceiver);

    CanBaudRate getBaudrate();

    void setBaudrate(CanBaudRate baudrate);

    ObservableList<CanBaudRate> getBaudrateList();

    boolean isBtrModeActive();

    void setBtrModeActive(boolean value);

    float getBtrBaudrate();

    float getBtrDataBaudrate();

    CANTransceiverType getCANTransceiverType();

    /**
     * The clock is given in hertz as an int.
     */
    void setBaseClockInHz(int baseClockInHz);

    int getBaseClockInHz();

    /**
     * Transceiver kinds, each with the text shown for it. CAN_MULTI is shown as plain "CAN", while
     * the other two carry an -HS or -LS suffix.
     */
    public enum CANTransceiverType {

        CAN_HS("CAN-HS"),
        CAN_LS("CAN-LS"),
        CAN_MULTI("CAN");
        private final String displayName;

        private CANTransceiverType(final String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }

    }

    boolean isMultiTransceiver();

    void setMultiTransceiver(boolean value);

    /**
     * The CAN FD flag, data baudrate and version are set separately, and getCanfdDataBaudrateList
     * supplies the data baudrate choices.
     */
    boolean isCanfdActive();

    HsCanFdDataBaudRate getCanfdDataBaudrate();

    void setCanfdActive(boolean value);

    void setCanfdDataBaudrate(HsCanFdDataBaudRate canfdDataBaudrate);

    HsCanFdVersion getCanfdVersion();

    void setCanfdVersion(HsCanFdVersion canfdVersion);

    boolean isSendCANSupported();

    boolean isSendCANFDSupported();

    boolean isPowerBackupSupported();
    
    /**
     * Support query for the max-error-frames setting below, whose change property is
     * PROP_MAX_ERROR_FRAMES.
     */
    boolean isMaxErrorFramesSupported();
    
    int getMaxErrorFrames();
    
    void setMaxErrorFrames(int maxErrorFrames);

}
