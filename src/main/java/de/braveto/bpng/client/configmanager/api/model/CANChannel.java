/*
 * Defines a configurable CAN channel: a baud rate or a BTR mode with BTR0/BTR1 values, CAN FD with
 * its data baud rate and version, and acknowledge, filter, high-speed, multi-transceiver, RC
 * interface and TSA flags. It also holds a list of CAN ID and label pairs. The PROP_ constants
 * name the properties for these settings. CANFDVersionType maps between the string stored in XML
 * and the text shown to users, and CANTransceiverType gives display names for the transceiver
 * kinds.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.TMPair;

import java.util.ArrayList;
import java.util.List;

import org.jdesktop.observablecollections.ObservableList;
import org.openide.util.NbBundle;

public interface CANChannel extends BusSpecChannel {

    String PROP_ACKNOWLEDGE = "acknowledge";
    String PROP_BAUDRATE = "baudrate";
    String PROP_FILTER_ACTIVE = "filterActive";
    String PROP_MULTI_TRANSCEIVER = "multiTransceiver";
    String PROP_RC_INTERFACE = "rcInterface";
    String PROP_HIGH_SPEED = "highSpeed";

    String PROP_CANFD_ACTIVE = "canfdActive";
    String PROP_CANFD_DATA_BAUDRATE = "canfdDataBaudrate";
    String PROP_TSA_ACTIVE = "tsaActive";
    String PROP_CANFD_VERSION = "canfdVersion";

    //@formatter:off
    enum CANFDVersionType {
        /**
         * The one-argument constructor makes ISO use the same string for XML and for display.
         */
        ISO("ISO CAN FD"), //do not translate
        /**
         * NON_ISO keeps a fixed XML string but takes its display text from the resource bundle, so
         * the shown text can be localized while the stored value stays the same.
         */
        NON_ISO("Non-ISO CAN FD",  NbBundle.getMessage(CANFDVersionType.class, "CANFDVersionType.displayText.nonIso"));//do not translate

        /**
         * Text returned by toString, so it is what combo boxes and other list renderers show.
         */
        private String displayValue;
        /**
         * String written to configuration XML and compared by fromXmlValue.
         */
        private final String xmlValue;

        /**
         * Searches the constants in order for an exact, case-sensitive match of the XML string.
         * Unknown text or a null argument matches nothing and returns null, so callers must handle
         * a missing version.
         */
        public static CANFDVersionType fromXmlValue(String xmlValue) {
            for (CANFDVersionType versionType : CANFDVersionType.values()) {
                if (versionType.xmlValue.equals(xmlValue)) {
                    return versionType;
                }
            }
            return null;
        }

        private CANFDVersionType(String xmlValue) {
            // Delegates so the display text and the XML text are the same string.
            this(xmlValue, xmlValue);
        }

        private CANFDVersionType(String xmlValue, String displayValue) {
            this.xmlValue = xmlValue;
            this.displayValue = displayValue;
        }

        public String getXmlValue() {
            return xmlValue;
        }

        /**
         * Returns the display text, not the XML value, so use getXmlValue when writing
         * configuration.
         */
        public String toString() {
            return displayValue;
        }
    };
    //@formatter:on

    enum CANTransceiverType {
        CAN_HS("CAN-HS"),
        CAN_LS("CAN-LS"),
        CAN_MULTI("CAN");

        /**
         * Label for the user interface; the multi transceiver's label is just "CAN".
         */
        private final String displayName;

        CANTransceiverType(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    String getBaudrateUnit();

    boolean isCanfdSupported();

    boolean isCanfdVersionSwitchable();

    boolean isTsaSupported();

    void appendCanID(TMPair<Long, String> canId);

    int getBTR0();

    void setBTR0(int btr0);

    int getBTR1();

    void setBTR1(int btr1);

    /**
     * Returns a concrete ArrayList of pairs, each holding a long CAN ID and its text.
     */
    ArrayList<TMPair<Long, String>> getCanIDs();

    List<Integer> getCanfdDataBaudrateList();

    void setChannelID(int channel);

    boolean isFilterActive();

    void setFilterActive(boolean filterActive);

    boolean isRcInterface();

    boolean isRcSwitchable();

    void setRcInterface(boolean rcInterface);

    void resetCANIDs();

    boolean isAcknowledge();

    void setAcknowledge(boolean acknowledge);

    boolean isTsaActive();

    void setTsaActive(boolean canfdTsa);

    boolean isHighSpeed();

    void setHighSpeed(boolean highSpeed);

    /**
     * Boxed Integer, so it may be null, unlike the int returned by getBtrBaudrate.
     */
    Integer getBaudrate();

    void setBaudrate(Integer baudrate);

    /**
     * ObservableList lets bound UI components follow changes to the selectable baud rates.
     */
    ObservableList<Integer> getBaudrateListSimple();

    boolean isBtrModeActive();

    void setBtrModeActive(boolean btrModeActive);

    int getBtrBaudrate();

    CANTransceiverType getCANTransceiverType();

    int getBaseClock();

    boolean isMultiTransceiver();

    void setMultiTransceiver(boolean multiTransceiver);

    boolean isCanfdActive();

    /**
     * Also boxed, so it can be null, which matters when CAN FD is not active.
     */
    Integer getCanfdDataBaudrate();

    void setCanfdActive(boolean canfdActive);

    void setCanfdDataBaudrate(Integer canfdDataBaudrate);

    CANFDVersionType getCanfdVersion();

    void setCanfdVersion(CANFDVersionType canfdVersion);
}
