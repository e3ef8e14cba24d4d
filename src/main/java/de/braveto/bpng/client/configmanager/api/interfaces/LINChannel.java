package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.log.global.LinBaudRate;
import de.braveto.bpng.client.log.global.LinSamplePosition;
import de.braveto.bpng.client.log.global.LinVersion;

import java.util.List;

/**
 * LIN channel settings; the PROP_ constants are the property names fired when the matching setter
 * changes a value.
 */
public interface LINChannel extends BusSpecChannel, WakeUpAndKeepAwakeItem, NoMessageLostModeItem {

    /**
     * Fired for the acknowledge setting, which has no accessor in this interface.
     */
    String PROP_ACKNOWLEDGE = "acknowledge";
    String PROP_BAUDRATE = "baudrate";
    String PROP_VERSION = "version";
    /**
     * Also used for the sample point set by setSamplePosition.
     */
    String PROP_SAMPLE_POSITION = "samplePosition";

    /**
     * Gives the unit of LIN Baudrate
     *
     * @return String representation of unit
     */
    String getBaudrateUnit();

    /**
     * @return the current LIN baudrate
     */
    LinBaudRate getBaudrate();

    /**
     * @param baudRate the current LIN baudrate
     */
    void setBaudrate(LinBaudRate baudRate);

    /**
     * @return the possible LIN baudrates without multiplier (example: 1000 in kilobit)
     */
    List<LinBaudRate> getBaudrateList();

    /**
     * @return LIN sample position
     */
    LinSamplePosition getSamplePosition();

    /**
     * @param samplePosition LIN sample point
     */
    void setSamplePosition(LinSamplePosition samplePosition);

    /**
     * @return the possible sample positions
     */
    List<LinSamplePosition> getSamplePositionList();

    /**
     * Gives the applied LIN Version (e.g. LIN 2.2)
     *
     * @return LIN Version
     */
    LinVersion getVersion();

    /**
     * Sets the LIN Version (e.g. LIN 2.2)
     *
     * @param linVersion LIN Version
     */
    void setVersion(LinVersion linVersion);

    /**
     * Gives the possible LIN Versions
     *
     * @return list of all possible LIN Versions
     */
    List<LinVersion> getVersionList();

    /**
     * @return true if LIN 2.1 is used, false otherwise
     */
    boolean isISOLIN();

    /**
     * Gives an information text for the ISOLIN checkbox
     *
     * @return a HTML text (with HTML tags) giving important information to user
     */
    String getISOLINHintText();
}
