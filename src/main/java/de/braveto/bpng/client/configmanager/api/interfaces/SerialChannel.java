/*
 * Serial channel settings for the GUI: baud rate, data bits, parity, stop bits, protocol,
 * transceiver, ECU ID and a TTL-compatibility flag, each with its own property name. It also
 * couples with other items and carries wake-up, keep-awake and no-message-lost settings.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.log.global.SerialBaudRate;
import de.braveto.bpng.client.log.global.SerialDataBits;
import de.braveto.bpng.client.log.global.SerialParity;
import de.braveto.bpng.client.log.global.SerialProtocolType;
import de.braveto.bpng.client.log.global.SerialStopBits;
import de.braveto.bpng.client.log.global.SerialTransceiver;

import java.util.List;

/**
 * Serial channel provider interface for enabling GUI elements
 */
public interface SerialChannel extends BusSpecChannel, CoupledItem, WakeUpAndKeepAwakeItem, NoMessageLostModeItem {

    String PROP_BAUDRATE = "baudrate"; //$NON-NLS-1$
    String PROP_DATA_BITS = "dataBits"; //$NON-NLS-1$
    String PROP_PARITY = "parity"; //$NON-NLS-1$
    String PROP_PROTOCOL = "protocol"; //$NON-NLS-1$
    String PROP_STOP_BITS = "stopBits"; //$NON-NLS-1$
    String PROP_ECU_ID = "ecuId"; //$NON-NLS-1$
    String PROP_SERIAL_TRANCEIVER = "serialTranceiver"; //$NON-NLS-1$

    /**
     * The baud rate unit is kept as a separate string from the SerialBaudRate value.
     */
    String getBaudrateUnit();

    String getEcuId();

    void setEcuId(String ecuId);

    /**
     * The protocol options come both as enum values and as strings, unlike the other settings,
     * which have only a typed list.
     */
    List<SerialProtocolType> getProtocolList();

    List<String> getProtocolStringList();

    SerialBaudRate getBaudrate();

    void setBaudrate(SerialBaudRate newBaudrate);

    /**
     * Baud rate, data bits, parity, stop bits and protocol each have a list getter for their
     * candidate values; transceiver and ECU ID have none.
     */
    List<SerialBaudRate> getBaudrateList();

    SerialDataBits getDataBits();

    void setDataBits(SerialDataBits dataBits);

    List<SerialDataBits> getDataBitsList();

    SerialParity getParity();

    void setParity(SerialParity parity);

    List<SerialParity> getParityList();

    SerialProtocolType getProtocol();

    void setProtocol(SerialProtocolType protocol);

    SerialStopBits getStopBits();

    void setStopBits(SerialStopBits stopBits);

    List<SerialStopBits> getStopBitsList();

    SerialTransceiver getSerialTranceiver();

    void setSerialTranceiver(SerialTransceiver serialTranceiver);

    boolean isTTLCompatible();

    void setTTLCompatible(boolean isTTLComp);
}
