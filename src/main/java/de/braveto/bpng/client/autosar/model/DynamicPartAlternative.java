/*
 * Ties an I-PDU reference and destination to a selector field code, and resolves that reference to
 * an ISignalIPdu through an AutosarDB lookup.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;
import de.braveto.bpng.client.parser.xml.model.Validateable;

public class DynamicPartAlternative implements Validateable {

    private String iPduRef;
    private String iPduDest;
    private int selectorFieldCode;

    public String getiPduRef() {
        return iPduRef;
    }

    public void setiPduRef(String iPduRef) {
        this.iPduRef = iPduRef;
    }

    public String getiPduDest() {
        return iPduDest;
    }

    public void setiPduDest(String iPduDest) {
        this.iPduDest = iPduDest;
    }

    public int getSelectorFieldCode() {
        return selectorFieldCode;
    }

    public void setSelectorFieldCode(int selectorFieldCode) {
        this.selectorFieldCode = selectorFieldCode;
    }

    public boolean isValid() {
        return true;
    }

    /**
     * Uses checkedGet with ISignalIPdu.class and casts the result; any
     * ParserXMLRefResolveException it raises passes straight to the caller.
     */
    ISignalIPdu getSignalIPdu(AutosarDB autosarDB) throws ParserXMLRefResolveException {
        return (ISignalIPdu) autosarDB.checkedGet(getiPduRef(), ISignalIPdu.class);
    }
}
