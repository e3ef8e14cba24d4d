/*
 * Keeps the reference from a triggering to one I-PDU, along with its list of signal-triggering
 * references, and resolves that PDU through an AutosarDB. iPduDest records which kind of PDU the
 * reference names. Callers check isMultiplexedIPdu to choose between getSignalIPdu and
 * getMultiplexedIPdu, which resolve the same iPduRef as different classes.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class IPduTriggering implements Referrable {
    private String iPduDest;
    private String shortName;
    private String shortNamePath;
    private String iPduRef; // may point to a SIGNAL-I-PDU or a MULTIPLEXED-I-PDU
    private List<String> iSignalTriggeringRefList;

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

    public String getIPduDest() {
        return iPduDest;
    }

    public void setIPduDest(String iPduDest) {
        this.iPduDest = iPduDest;
    }

    public String getIPduRef() {
        return iPduRef;
    }

    /**
     * Exact string match; a null or different destination counts as not multiplexed.
     */
    boolean isMultiplexedIPdu() {
        return "MULTIPLEXED-I-PDU".equals(iPduDest);
    }

    public SignalIPdu getSignalIPdu(AutosarDB autosarDB) throws ParserXMLRefResolveException {
        return autosarDB.checkedGet(getIPduRef(), SignalIPdu.class);
    }

    public MultiplexedIPdu getMultiplexedIPdu(AutosarDB autosarDB) throws ParserXMLRefResolveException {
        return autosarDB.checkedGet(getIPduRef(), MultiplexedIPdu.class);
    }

    public List<ISignalToIPduMapping> getISignalToIPduMappings(AutosarDB autosarDB)
            throws ParserXMLRefResolveException {
        // Goes through getSignalIPdu, so it fits only a reference to a SIGNAL-I-PDU; the list it
        // returns is the copy SignalIPdu makes.
        return getSignalIPdu(autosarDB).getISignalMappings();
    }

    /**
     * Sets the reference to the I-PDU triggered by this element.
     *
     * @param iPduRef to set
     */
    public void setIPduRef(String iPduRef) {
        this.iPduRef = iPduRef;
    }

    public List<String> getISignalTriggeringRefList() {
        // Created lazily and returned live, so addISignalTriggeringRef and any caller adding to
        // the result change this object's list.
        if (iSignalTriggeringRefList == null) {
            iSignalTriggeringRefList = new ArrayList<>();
        }

        return iSignalTriggeringRefList;
    }

    public void addISignalTriggeringRef(String iSignalTriggeringRef) {
        getISignalTriggeringRefList().add(iSignalTriggeringRef);
    }

    @Override
    public boolean isValid() {
        // No field is checked, so every triggering passes validation, even one without a
        // reference.
        return true;
    }
}
