package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class to represent Autosar I-Signal-Groups.
 */
public class ISignalGroupAr4 implements Referrable {

    private String shortName = "";
    private String shortNamePath = "";

    /**
     * Lazily created by getISignalRefList, so it may stay null until first accessed.
     */
    private List<String> iSignalRefList;

    /**
     * @return returns the short name.
     */
    @Override
    public String getShortName() {
        return this.shortName;
    }

    /**
     * @return returns the short name path.
     */
    @Override
    public String getIdentifier() {
        return this.shortNamePath;
    }

    /**
     * sets the short name to the given value.
     *
     * @param shortName parameter.
     */
    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    /**
     * Sets the short name path to the given value
     *
     * @param shortNamePath parameter.
     */
    public void setIdentifier(final String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    /**
     * @return true if the signal group is valid and false otherwise.
     */
    public boolean isValid() {
        // Both names start as empty strings, so a group stays invalid until both are set to
        // non-empty values.
        return this.shortName != null && !this.shortName.isEmpty() && this.shortNamePath != null && !this.shortNamePath.isEmpty();
    }

    /**
     * Adds ref of ISignal to the list.
     */
    public void addISignalRef(final String systemSignalRef) {
        this.getISignalRefList().add(systemSignalRef);
    }

    /**
     * @return returns the list of ISignals.
     */
    public List<String> getISignalRefList() {
        if (this.iSignalRefList == null) {
            this.iSignalRefList = new ArrayList<>();
        }
        return this.iSignalRefList;
    }

    /**
     * checkedGet throws if any ref fails to resolve, which aborts the whole list; unsupported
     * signals are silently left out.
     */
    public List<ISignalAr4> getSupportedISignalList(final AutosarDB autosarDB)
            throws ParserXMLRefResolveException {
        final List<ISignalAr4> result = new ArrayList<>();
        for (String ref : this.getISignalRefList()) {
            final ISignalAr4 signal = autosarDB.checkedGet(ref, ISignalAr4.class);
            if (signal.isSupported(autosarDB)) {
                result.add(signal);
            }
        }
        return result;
    }

}
