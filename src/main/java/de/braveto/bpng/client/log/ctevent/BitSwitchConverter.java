/*
 * Converts between an integer start bit and its text form for beans binding, passing the number
 * through DBSignal.StartBitConverter.bitSwitch in both directions.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.dbsignal.DBSignal;

import org.jdesktop.beansbinding.Converter;

public class BitSwitchConverter extends Converter<Integer, String> {

    @Override
    public String convertForward(Integer value) {
        return String.valueOf(DBSignal.StartBitConverter.bitSwitch(value));
    }

    @Override
    public Integer convertReverse(String text) {
        return DBSignal.StartBitConverter.bitSwitch(Integer.parseInt(text));
    }

}
