/*
 * A referrable object that points at a PDU by a reference string and a destination. It offers type
 * tests for the kinds of PDU, and typed accessors that resolve the PDU through an AutosarDB, any
 * of which may throw ParserXMLRefResolveException.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;
import de.braveto.bpng.client.parser.xml.model.Referrable;

public interface PduRefContainer extends Referrable {

    ContainerIPdu getContainerIPdu(final AutosarDB autosarDB) throws ParserXMLRefResolveException;

    ISignalIPdu getISignalIPdu(final AutosarDB autosarDB) throws ParserXMLRefResolveException;

    MultiplexedIPdu getMultiplexedIPdu(final AutosarDB autosarDB) throws ParserXMLRefResolveException;

    NmPdu getNmPdu(final AutosarDB autosarDB) throws ParserXMLRefResolveException;

    String getPduDest();

    String getPduRef();

    boolean isContainerIPdu();

    boolean isISignalIPdu();

    boolean isMultiplexedIPdu();

    boolean isSecuredIPdu();

    boolean isNmPdu();
}
