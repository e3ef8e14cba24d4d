/*
 * Named signal I-PDU collecting I-signal-to-I-PDU mappings appended through addISignalMapping, in
 * call order. It always reports itself valid, whatever its name, path or mappings.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.autosar.parser.internal.ArxmlAdd;

import java.util.ArrayList;
import java.util.List;

public class SignalIPdu implements Referrable {

    private String shortName;
    private String shortNamePath;
    private final List<ISignalToIPduMapping> iSignalMappings = new ArrayList<ISignalToIPduMapping>();

    /**
     * Appends without a null or duplicate check, so the same mapping added twice appears twice.
     */
    @ArxmlAdd
    public void addISignalMapping(ISignalToIPduMapping resultObject) {
        iSignalMappings.add(resultObject);
    }

    /**
     * Returns a copy, so callers can read the held mappings but not alter the list.
     */
    public List<ISignalToIPduMapping> getISignalMappings() {
        return new ArrayList<ISignalToIPduMapping>(iSignalMappings);
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getShortNamePath() {
        return shortNamePath;
    }

    @Override
    public void setShortNamePath(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
