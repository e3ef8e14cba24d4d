package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.ByteOrder;
import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.List;

/**
 * A PDU-to-Frame mapping relates an Autosar PDU (in general a signal-carrying
 * I-PDU) with a frame.
 */
public class PduToFrameMapping implements PduRefContainer {
	/**
	 * Reference path of the PDU; it is resolved against the AutosarDB only when one of the typed
	 * getters is called.
	 */
	private String pduRef;
	/**
	 * Destination type string as read from the reference; the is...Pdu checks compare it to exact
	 * literals such as "I-SIGNAL-I-PDU".
	 */
	private String pduDest;
	private int startPosition;
	private ByteOrder packingByteOrder;
	private String shortName;
	private String shortNamePath;
	/**
	 * -1 marks "no update bit"; hasUpdateIndicationBit relies on this sentinel, so a real position
	 * must never be set to -1.
	 */
	private int updateIndicationBitPosition = -1;

	/**
	 * Get the byte order used for this PDU-to-Frame mapping
	 */
	public ByteOrder getPackingByteOrder() {
		return packingByteOrder;
	}

	/**
	 * Set the byte order used for this PDU-to-Frame mapping
	 * @param byteOrder byte order to set
	 */
	public void setPackingByteOrder(ByteOrder byteOrder) {
		this.packingByteOrder = byteOrder;
	}

	/**
	 * @return the pduRef type
	 */
	@Override
	public String getPduDest() {
		return pduDest;
	}

	/**
	 * Set the PDU type for this PDU-to-Frame mapping
	 * @param dest PDU type to set
	 */
	public void setPduDest(String dest) {
		this.pduDest = dest;
	}

	/**
	 * @return the pduRef
	 */
	@Override
	public String getPduRef() {
		return pduRef;
	}

	/**
	 * @param pduRef the pduRef to set
	 */
	public void setPduRef(String pduRef) {
		this.pduRef = pduRef;
	}

	/**
	 * @return the startPosition
	 */
	public int getStartPosition() {
		return startPosition;
	}

	/**
	 * @param startPosition the startPosition to set
	 */
	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	/**
	 * Returns true when this PDU-to-Frame mapping references a multiplex PDU
	 */
	@Override
	public boolean isMultiplexedIPdu() {
		// The literal is the first operand, so a null pduDest yields false instead of throwing.
		return "MULTIPLEXED-I-PDU".equals(pduDest);
	}

	/**
	 * Returns true when this PDU-to-Frame mapping references a I-Signal PDU
	 */
	@Override
	public boolean isISignalIPdu() {
		return "I-SIGNAL-I-PDU".equals(pduDest);
	}

	/**
	 * Returns true when this PDU-to-Frame mapping references a "Secured" PDU
	 */
	@Override
	public boolean isSecuredIPdu() {
		return "SECURED-I-PDU".equals(pduDest);
	}

	/**
	 * Returns true when this PDU-to-Frame mapping references a NM PDU
	 */
	@Override
	public boolean isNmPdu() {
		return "NM-PDU".equals(pduDest);
	}

	/**
	 * @param autosarDB Return the I-Signal PDU referenced by this PDU-to-Frame mapping
	 * @return the referenced I-Signal PDU
	 */
	@Override
	public ISignalIPdu getISignalIPdu(AutosarDB autosarDB) throws ParserXMLRefResolveException {
		// checkedGet throws ParserXMLRefResolveException when the reference does not resolve to
		// the requested class, so check the matching is...Pdu predicate first.
		return autosarDB.checkedGet(pduRef, ISignalIPdu.class);
	}

	/**
	 * @param autosarDB Return the Multiplex PDU referenced by this PDU-to-Frame mapping
	 * @return the referenced Multiplex PDU
	 */
	@Override
	public MultiplexedIPdu getMultiplexedIPdu(AutosarDB autosarDB) throws ParserXMLRefResolveException {
		return autosarDB.checkedGet(pduRef, MultiplexedIPdu.class);
	}

	/**
	 * @param autosarDB Return the NM PDU referenced by this PDU-to-Frame mapping
	 * @return the referenced NM PDU
	 */
	@Override
	public NmPdu getNmPdu(AutosarDB autosarDB) throws ParserXMLRefResolveException {
		return autosarDB.checkedGet(pduRef, NmPdu.class);
	}

	/**
	 * Returns true when this PDU-to-Frame mapping references a container PDU
	 */
	@Override
	public boolean isContainerIPdu() {
		return "CONTAINER-I-PDU".equals(pduDest);
	}

	/**
	 * @param autosarDB Return the container PDU referenced by this PDU-to-Frame mapping
	 * @return the referenced container PDU
	 */
	@Override
	public ContainerIPdu getContainerIPdu(AutosarDB autosarDB) throws ParserXMLRefResolveException {
		return autosarDB.checkedGet(pduRef, ContainerIPdu.class);
	}

	/**
	 * @param autosarDB Return the ISignal mapping enclosed by the referenced PDU
	 * @return list with all ISignal mappings of the referenced PDU
	 */
	public List<ISignalToIPduMapping> getISignalToIPduMappings(AutosarDB autosarDB) throws ParserXMLRefResolveException {
		// Always resolves as an I-Signal PDU, whatever pduDest holds; a mapping that points to any
		// other PDU type leads to a resolve exception here.
		return getISignalIPdu(autosarDB).getISignalMappings();
	}

	/**
	 * Returns true when this PDU-to-Frame mapping has an update bit defined
	 */
	public boolean hasUpdateIndicationBit() {
		// Any value other than -1, including other negative numbers, counts as a defined update
		// bit.
		return this.updateIndicationBitPosition != -1;
	}

	/**
	 * @return the position of the update bit
	 */
	public int getUpdateIndicationBitPosition() {
		return this.updateIndicationBitPosition;
	}

	/**
	 * @param updateIndicationBitPosition the update bit position to set
	 */
	public void setUpdateIndicationBitPosition(int updateIndicationBitPosition) {
		this.updateIndicationBitPosition = updateIndicationBitPosition;
	}

	/**
	 * Plain short name; the full path is kept separately and returned by getIdentifier.
	 */
	@Override
	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/**
	 * The identifier is the short-name path, which is the key other elements use to refer to this
	 * mapping.
	 */
	@Override
	public String getIdentifier() {
		return shortNamePath;
	}

	public void setIdentifier(String shortNamePath) {
		this.shortNamePath = shortNamePath;
	}

	/**
	 * Valid only when both names are non-empty and a packing byte order has been set; pduRef,
	 * pduDest and start position are not checked.
	 */
	public boolean isValid() {
		return ( (shortName != null) &&
				!shortName.isEmpty() &&
				(shortNamePath != null) &&
				!shortNamePath.isEmpty() &&
				(packingByteOrder != null) );
	}
}
