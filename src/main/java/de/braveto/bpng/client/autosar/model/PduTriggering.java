package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

/**
 * A PDU Triggering relates a Autosar PDU (in general a signal-carrying I-PDU)
 * with a frame.
 */
public class PduTriggering implements PduRefContainer {
	private String shortName;
	private String shortNamePath;
	/**
	 * Reference path of the triggered PDU; the typed getters resolve it lazily through the
	 * AutosarDB.
	 */
	private String iPduRef;
	/**
	 * Destination type string; null makes every is...Pdu predicate return false.
	 */
	private String iPduDest;
	/**
	 * Created eagerly so the add and get methods never see null; the getter returns this live
	 * list, not a copy.
	 */
	private List<String> iSignalTriggeringRefList = new ArrayList<>();
	private List<String> iPduPortRefs = new ArrayList<>();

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

	/**
	 * @return the iPduDest type
	 */
	@Override
	public String getPduDest() {
		return iPduDest;
	}

	/**
	 * @param iPduDest the iPduDest type to set
	 */
	public void setPduDest(String iPduDest) {
		this.iPduDest = iPduDest;
	}

	/**
	 * @return the pduRef
	 */
	@Override
	public String getPduRef() {
		return iPduRef;
	}

	/**
	 * Returns true when this PDU triggering references a multiplex PDU
	 */
	@Override
	public boolean isMultiplexedIPdu() {
		// Literal-first equals keeps this null-safe when no destination was parsed.
		return "MULTIPLEXED-I-PDU".equals(iPduDest);
	}

	/**
	 * Returns true when this PDU triggering references a I-Signal PDU
	 */
	@Override
	public boolean isISignalIPdu() {
		return "I-SIGNAL-I-PDU".equals(iPduDest);
	}

	/**
	 * Returns true when this PDU triggering references a "Secured" PDU
	 */
	@Override
	public boolean isSecuredIPdu() {
		return "SECURED-I-PDU".equals(iPduDest);
	}

	/**
	 * Returns true when this PDU triggering references a NM PDU
	 */
	@Override
	public boolean isNmPdu() {
		return "NM-PDU".equals(iPduDest);
	}

	/**
	 * Returns true when this PDU triggering references a container PDU
	 */
	@Override
	public boolean isContainerIPdu() {
		return "CONTAINER-I-PDU".equals(iPduDest);
	}

	/**
	 * @param autosarDB Return the I-Signal PDU referenced by this PDU Triggering
	 * @return the referenced I-Signal PDU
	 */
	@Override
	public ISignalIPdu getISignalIPdu(AutosarDB autosarDB) throws ParserXMLRefResolveException {
		// Throws ParserXMLRefResolveException if the reference is missing or names an element of
		// another class.
		return autosarDB.checkedGet(getPduRef(), ISignalIPdu.class);
	}

	/**
	 * @param autosarDB Return the Multiplex PDU referenced by this PDU Triggering
	 * @return the referenced Multiplex PDU
	 */
	@Override
	public MultiplexedIPdu getMultiplexedIPdu(AutosarDB autosarDB) throws ParserXMLRefResolveException {
		return autosarDB.checkedGet(getPduRef(), MultiplexedIPdu.class);
	}

	/**
	 * @param autosarDB Return the container PDU referenced by this PDU Triggering
	 * @return the referenced container PDU
	 */
	@Override
	public ContainerIPdu getContainerIPdu(AutosarDB autosarDB) throws ParserXMLRefResolveException {
		return autosarDB.checkedGet(getPduRef(), ContainerIPdu.class);
	}

	/**
	 * @param autosarDB Return the NMpdu referenced by this PDU Triggering
	 * @return the referenced NMpdu
	 */
	@Override
	public NmPdu getNmPdu(AutosarDB autosarDB) throws ParserXMLRefResolveException {
		return autosarDB.checkedGet(getPduRef(), NmPdu.class);
	}

	/**
	 * @param autosarDB Return the ISignal mapping enclosed by the referenced PDU
	 * @return list with all ISignal mappings of the referenced PDU
	 */
	public List<ISignalToIPduMapping> getISignalToIPduMappings(AutosarDB autosarDB) throws ParserXMLRefResolveException {
		// NM PDUs keep their signal mappings in their own type; every other destination, including
		// multiplexed or container PDUs, is resolved as an I-Signal PDU and fails if it is not
		// one.
		if (isNmPdu()) {
			return getNmPdu(autosarDB).getISignalMappings();
		} else {
			return getISignalIPdu(autosarDB).getISignalMappings();
		}
	}

	/**
	 * @param iPduRef the iPduRef to set
	 */
	public void setPduRef(String iPduRef) {
		this.iPduRef = iPduRef;
	}

	/**
	 * @return the iSignalTriggeringRefList
	 */
	public List<String> getISignalTriggeringRefList() {
		// Returns the internal list, so callers that change it change this triggering.
		return this.iSignalTriggeringRefList;
	}

	/**
	 * @param iSignalTriggeringRef the iSignalTriggeringRef to add to the list
	 */
	public void addISignalTriggeringRef(String iSignalTriggeringRef) {
		this.iSignalTriggeringRefList.add(iSignalTriggeringRef);
	}

	/**
	 * @return the iPduPortRef bundle List
	 */
	public List<String> getIPduPortRefList() {
		// Live internal list as well; entries keep insertion order and duplicates are not
		// filtered.
		return this.iPduPortRefs;
	}

	/**
	 * @param pduPortRef the pduPort ref to add to the list
	 */
	public void addIPduPortRef(String pduPortRef) {
		this.iPduPortRefs.add(pduPortRef);
	}

	/**
	 * @param autosarDB the databases with all AUTOSAR elements
	 * @return Get the name of the referenced PDU
	 */
	String getPduName(AutosarDB autosarDB) throws ParserXMLRefResolveException {
		// Take the name of the referenced PDU.
		return autosarDB.checkedGet(getPduRef(), Referrable.class).getShortName();
	}

	/**
	 * @param autosarDB the databases with all AUTOSAR elements
	 * @return Get the PDU length
	 */
	int getPduLength(AutosarDB autosarDB) throws ParserXMLRefResolveException {
		// Resolves through the common IPdu base type, so any I-PDU kind with a length works here.
		return autosarDB.checkedGet(getPduRef(), IPdu.class).getLength();
	}

	/**
	 * Always true: no field is checked, unlike PduToFrameMapping.isValid.
	 */
	public boolean isValid() {
		return true;
	}
}
