package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

/**
 * JavaBean representing an AUTOSAR SIGNAL-I-PDU element.
 */
public class SignalIPdu implements Referrable {
    private String shortName;
    private String shortNamePath;
    /**
     * Final and only changed through addISignalMapping, so the internal list cannot be replaced
     * from outside.
     */
    private final List<ISignalToIPduMapping> iSignalMappings = new ArrayList<>();

    /**
     * Append a {@link ISignalToIPduMapping} element to the list returned by {@link #getISignalMappings}.
     *
     * @param mapping to append
     */
    @ParserXmlAdd
    public void addISignalMapping(ISignalToIPduMapping mapping) {
        iSignalMappings.add(mapping);
    }

    /**
     * Get the {@linkplain ISignalToIPduMapping} instances of this PDU.
     *
     * @return a copy of the list of signal mappings
     */
    public List<ISignalToIPduMapping> getISignalMappings() {
        // Defensive copy: callers may change the returned list without changing this PDU's
        // mappings.
        return new ArrayList<>(iSignalMappings);
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return shortNamePath;
    }

    public void setIdentifier(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
