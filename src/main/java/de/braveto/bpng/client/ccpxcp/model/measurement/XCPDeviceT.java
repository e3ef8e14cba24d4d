/*
 * Holds the capability settings and DAQ lists of an XCP measurement device, and keeps the dynamic
 * DAQ lists numbered without gaps. New dynamic DAQs get their number from daqIDManager and, on a
 * CAN transport, a CAN DAQ transport entry with the same number; later steps find that entry again
 * by the number. Before the model is written, updateBeforeWriting calls refreshDaqs, which removes
 * empty dynamic DAQs and renumbers the remaining ones. Each renumbering also updates the DAQ's
 * transport entry and the signals that point at the old number. The manager, the DAQ list and the
 * transport list must stay in step, so DAQs should be added and removed through these methods
 * rather than by editing the lists directly.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.app.util.DynamicIDManager;
import de.braveto.bpng.client.ccpxcp.model.configuration.CANTransport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class XCPDeviceT
  extends AbstractDeviceT {
  private static final Logger LOG = Logger.getLogger(XCPDeviceT.class.getName());

  private int maxDaq;
  private int maxEventChannel;
  private int minDaq;
  private OptimizationTypeT optimizationType;
  private AddressExtensionTypeT daqAddressExtensionType;
  private IdentificationFieldTypeT identificationFieldType;
  private OdtEntrySizeGranularityTypeT odtEntrySizeGranularity;
  private int maxOdtEntrySizeDaq;
  private OverloadIndicationTypeT overloadIndication;
  private int displayEvChNo;
  boolean prescalerSupported;
  private boolean resumeSupported;
  private boolean storeDaqSupported;
  private boolean timestampSupported;
  private int timestampTicks;
  private TimestampFieldTypeT timestampFieldType;
  private TimeUnitT timeUnit;
  private boolean timestampFixed;
  private boolean pidOffSupported;

  /**
   * Observable so that listeners see DAQs being added or removed; setXcpDaqList replaces it with a
   * new observable wrapper around the list it is given.
   */
  private ObservableList<XcpDaqT> xcpDaqList = ObservableCollections.observableList(new ArrayList<XcpDaqT>());
  private List<XcpEventChannelT> eventChannelList;
  private List<CanDaqTransportT> canDAQTransportList;
  private boolean daqAlternatingSupported;
  /**
   * Tracks which DAQ numbers are in use; it is transient, so after a load setXcpDaqList must
   * allocate it again from the DAQs that were loaded.
   */
  private final transient DynamicIDManager daqIDManager = new DynamicIDManager(10);


  @Override
  protected void updateBeforeWriting() {
    super.updateBeforeWriting();
    // Runs after the superclass step so that empty DAQs are removed and numbers compacted before
    // the data is written.
    refreshDaqs();
  }

  public int getMaxDaq() {
    if (getDaqConfigType() == DaqConfigTypeT.DYNAMIC) {
      // In dynamic mode the limit grows with the list, e.g. minDaq 2 and three DAQ lists give 5;
      // the stored maxDaq is ignored.
      return minDaq + getDaq().size();
    }
    return this.maxDaq;
  }

  public void setMaxDaq(final int maxDaq) {
    this.maxDaq = maxDaq;
  }

  public int getMaxEventChannel() {
    return this.maxEventChannel;
  }

  public void setMaxEventChannel(final int maxEventChannel) {
    this.maxEventChannel = maxEventChannel;
  }

  public int getMinDaq() {
    return this.minDaq;
  }

  public void setMinDaq(final int minDaq) {
    this.minDaq = minDaq;
  }

  public OptimizationTypeT getOptimizationType() {
    return this.optimizationType;
  }

  public void setOptimizationType(final OptimizationTypeT optimizationType) {
    this.optimizationType = optimizationType;
  }

  public AddressExtensionTypeT getDaqAddressExtensionType() {
    return this.daqAddressExtensionType;
  }

  public void setDaqAddressExtensionType(final AddressExtensionTypeT daqAddressExtensionType) {
    this.daqAddressExtensionType = daqAddressExtensionType;
  }

  public OdtEntrySizeGranularityTypeT getOdtEntrySizeGranularity() {
    return this.odtEntrySizeGranularity;
  }

  public void setOdtEntrySizeGranularity(final OdtEntrySizeGranularityTypeT odtEntrySizeGranularity) {
    this.odtEntrySizeGranularity = odtEntrySizeGranularity;
  }

  public int getMaxOdtEntrySizeDaq() {
    return this.maxOdtEntrySizeDaq;
  }

  public void setMaxOdtEntrySizeDaq(final int maxOdtEntrySizeDaq) {
    this.maxOdtEntrySizeDaq = maxOdtEntrySizeDaq;
  }

  public OverloadIndicationTypeT getOverloadIndication() {
    return this.overloadIndication;
  }

  public void setOverloadIndication(final OverloadIndicationTypeT overloadIndication) {
    this.overloadIndication = overloadIndication;
  }

  public int getDisplayEvChNo() {
    return this.displayEvChNo;
  }

  public void setDisplayEvChNo(final int displayEvChNo) {
    this.displayEvChNo = displayEvChNo;
  }

  public boolean isPrescalerSupported() {
    return this.prescalerSupported;
  }

  public void setPrescalerSupported(final boolean prescalerSupported) {
    this.prescalerSupported = prescalerSupported;
  }

  public boolean isResumeSupported() {
    return this.resumeSupported;
  }

  public void setResumeSupported(final boolean resumeSupported) {
    this.resumeSupported = resumeSupported;
  }

  public boolean isStoreDaqSupported() {
    return this.storeDaqSupported;
  }

  public void setStoreDaqSupported(final boolean storeDaqSupported) {
    this.storeDaqSupported = storeDaqSupported;
  }

  @Override
  public boolean isTimestampSupported() {
    return this.timestampSupported;
  }

  public void setTimestampSupported(final boolean timestampSupported) {
    this.timestampSupported = timestampSupported;
  }

  public int getTimestampTicks() {
    return this.timestampTicks;
  }

  public void setTimestampTicks(final int timestampTicks) {
    this.timestampTicks = timestampTicks;
  }

  @Override
  public TimestampFieldTypeT getTimestampFieldType() {
    return this.timestampFieldType;
  }

  public void setTimestampFieldType(final TimestampFieldTypeT timestampFieldType) {
    this.timestampFieldType = timestampFieldType;
  }

  public TimeUnitT getTimeUnit() {
    return this.timeUnit;
  }

  public void setTimeUnit(final TimeUnitT timeUnit) {
    this.timeUnit = timeUnit;
  }

  public boolean isTimestampFixed() {
    return this.timestampFixed;
  }

  public void setTimestampFixed(final boolean timestampFixed) {
    this.timestampFixed = timestampFixed;
  }

  public boolean isPidOffSupported() {
    return this.pidOffSupported;
  }

  public void setPidOffSupported(final boolean pidOffSupported) {
    this.pidOffSupported = pidOffSupported;
  }

  public List<XcpDaqT> getXcpDaqList() {
    return this.xcpDaqList;
  }

  public void setXcpDaqList(List<XcpDaqT> xcpDaq) {
    // The manager is cleared first so that numbers from a previously held list do not stay
    // reserved; each incoming DAQ then reserves its own number.
    daqIDManager.reset();
    if (xcpDaq == null) {
      xcpDaq = new ArrayList<XcpDaqT>();
    }
    for (final Daq daq : xcpDaq) {
      daqIDManager.allocateID(daq.getDaqNo());
    }
    this.xcpDaqList = ObservableCollections.observableList(xcpDaq);
  }

  public List<XcpEventChannelT> getEventChannelList() {
    // Created lazily, so callers never get null even if no list was set or null was set.
    if (this.eventChannelList == null) {
      this.eventChannelList = new ArrayList<XcpEventChannelT>();
    }
    return this.eventChannelList;
  }

  public void setEventChannelList(final List<XcpEventChannelT> xcpEventChannelList) {
    this.eventChannelList = xcpEventChannelList;
  }

  public List<CanDaqTransportT> getCanDAQTransportList() {
    if (this.canDAQTransportList == null) {
      this.canDAQTransportList = new ArrayList<CanDaqTransportT>();
    }
    return this.canDAQTransportList;
  }

  public void setCanDAQTransportList(final List<CanDaqTransportT> canDAQTransportList) {
    this.canDAQTransportList = canDAQTransportList;
  }

  public boolean isDaqAlternatingSupported() {
    return this.daqAlternatingSupported;
  }

  public void setDaqAlternatingSupported(final boolean daqAlternatingSupported) {
    this.daqAlternatingSupported = daqAlternatingSupported;
  }

  @Override
  public List<? extends DaqTransportT> getDaqTransport() {
    return getCanDAQTransportList();
  }

  @Override
  public ObservableList<? extends Daq> getDaq() {
    return this.xcpDaqList;
  }

  XcpDaqT addNewDynamicDaq() {
    // Only dynamic devices can create DAQs at run time; static DAQs come in through addStaticDaqs.
    if (!DaqConfigTypeT.DYNAMIC.equals(getDaqConfigType())) {
      throw new IllegalStateException("Cannot add new DAQ list. No dynamic DAQs available for this device!");
    }
    // generate new dynamic DAQ list
    XcpDaqT result = new XcpDaqT();
    // The same number serves as DAQ number, name suffix and transport ID, which is what
    // removeDaqTransport and changeDaqID rely on to find the matching transport.
    final int id = daqIDManager.allocateID();
    result.setDaqNo(id);
    result.setName(String.format("Dyn_DAQ %d", id));
    result.setTransportID(id);
    result.setMaxOdt(0);
    // preselect default event channel
    result.setEventChNo(findDefEventChannelNo());
    result.setDirection(DirectionTypeT.DAQ);
    result.setMaxOdt(0);
    result.setMaxOdtEntry(0);
    result.setFirstPID(null);
    result.setDefEventChNo(null);
    result.setEventFixed(false);
    // A TreeSet, so the available channel numbers are sorted and free of duplicates.
    result.setAvailEventChNo(getEventChannelNo());
    result.setPredefined(null);
    result.setPrescaler(1);
    result.setPriority(0);
    // Timestamps start disabled, and the ODT capacity below is computed from this setting, so
    // these two steps must keep this order.
    result.setEnableTimestamp(false);
    result.setSwitchPidOff(null);
    result.setAlternatingModeEnabled(null);
    result.setStartSynchronously(null);
    // init context for defaultOdtCapacity
    final DaqContext daqContext = new DaqContext();
    daqContext.setSignalStartEvents(getSignalStartEvents());
    daqContext.setEventChannels(getEventChannelList());
    // A new DAQ has no signals yet, so it starts with an empty signal list.
    daqContext.setDaqSignals(Collections.<SignalT> emptyList());
    daqContext.setOdtCapacity(getOdtCapacity(result.getEnableTimestamp()));
    daqContext.setDaqConfigType(DaqConfigTypeT.DYNAMIC);
    result.initContext(daqContext);

    // add DAQ to transport list
    if (getTransport() instanceof CANTransport) {
      // Only CAN transports get a DAQ transport entry; on other transports the DAQ is added
      // without one.
      getCanDAQTransportList().add(createDaqTransport(id, (CANTransport) getTransport()));
    }
    // add to list
    getXcpDaqList().add(result);
    return result;
  }

  void addStaticDaqs(final Collection<XcpDaqT> staticDaqs) {
    // Null or empty input returns before the mode check, so it never throws, even on a dynamic
    // device.
    if (staticDaqs == null || staticDaqs.isEmpty()) {
      return;
    }
    if (!DaqConfigTypeT.STATIC.equals(getDaqConfigType())) {
      throw new IllegalStateException("Cannot add STATIC DAQ lists. DAQ config type is not static!");
    }
    getXcpDaqList().addAll(staticDaqs);
  }

  private void refreshDaqs() {
    // Deleting first frees numbers that reorderDaqIDs can then reuse; validateDaqIDs only logs and
    // changes nothing.
    deleteEmptyDaqs();
    reorderDaqIDs();
    validateDaqIDs();
  }

  private void deleteEmptyDaqs() {
    // Static DAQ lists come from the device configuration and are kept even when empty.
    if (!DaqConfigTypeT.DYNAMIC.equals(getDaqConfigType())) {
      // do not delete empty DAQ lists in static mode
      return;
    }
    final Iterator<XcpDaqT> iterator = xcpDaqList.iterator();
    while (iterator.hasNext()) {
      final XcpDaqT daq = iterator.next();
      if (daq.isEmpty()) {
        // Removing through the iterator allows deletion while looping over the list; the transport
        // entry and the number are released with the DAQ.
        iterator.remove();
        removeDaqTransport(daq.getDaqNo());
        daqIDManager.deallocateID(daq.getDaqNo());
      }
    }
  }

  private void reorderDaqIDs() {
    if (!DaqConfigTypeT.DYNAMIC.equals(getDaqConfigType())) {
      // do not reorder DAQ list IDs in static mode
      return;
    }
    for (final Daq daq : getXcpDaqList()) {
      // A DAQ is moved down only when its number is above the manager's next free number. For
      // example, with DAQs 0 and 2 left after DAQ 1 was deleted, if the manager reports 1 as next
      // free, DAQ 2 becomes 1 and number 2 is released.
      if (daq.getDaqNo() > daqIDManager.showNextFreeID()) {
        final int newID = daqIDManager.allocateID();
        changeDaqID(daq, newID);
      }
    }
  }

  private void validateDaqIDs() {
    // The expected numbering runs 0, 1, 2 in list order. This check also runs in static mode, so
    // static lists with gaps produce warnings too.
    int expectedDaqID = 0;
    for (final Daq daq : xcpDaqList) {
      final int actualDaqID = daq.getDaqNo();
      if (actualDaqID != expectedDaqID) {
        // Only logs; a mismatch such as DAQs numbered 0 and 2 warns that 2 should be 1 but is left
        // unchanged.
        LOG.log(Level.WARNING, "DAQ with ID {0} is expected to have ID {1}.", new Object[] { actualDaqID, expectedDaqID });
      }
      expectedDaqID++;
    }
  }

  private void changeDaqID(final Daq daq, final int newID) {
    final int oldID = daq.getDaqNo();
    // set new DAQ list id
    daq.setDaqNo(newID);
    // update daqTransport
    final DaqTransportT daqTransport = findDaqTransport(daq.getTransportID());
    if (daqTransport != null) {
      // The DAQ's transport ID changes only when a matching transport exists, so DAQs without one
      // keep their old transport ID.
      daq.setTransportID(newID);
      daqTransport.setTransportID(newID);
    }
    // update all belonging measurement signals
    for (final SignalT signal : getMeasurement().getSignal()) {
      // Signals with no DAQ assigned (null) are skipped; the others are moved to the new number so
      // they stay with their DAQ.
      if (signal.getDaqNo() != null && signal.getDaqNo().intValue() == oldID) {
        signal.setDaqNo(newID);
      }
    }
    // free old id
    daqIDManager.deallocateID(oldID);
  }

  private void removeDaqTransport(final Integer daqNo) {
    final Iterator<CanDaqTransportT> iterator = getCanDAQTransportList().iterator();
    while (iterator.hasNext()) {
      final CanDaqTransportT current = iterator.next();
      // Every transport with a matching ID is removed, not just the first one found.
      if (current.getTransportID().equals(daqNo)) {
        iterator.remove();
      }
    }
  }

  public CanDaqTransportT createDaqTransport(final int daqID, final CANTransport canTransport) {
    final CanDaqTransportT result = new CanDaqTransportT();
    result.setTransportID(daqID);
    result.setId(canTransport.getIdSlave());
    result.setIdType(canTransport.getIdSlaveType());
    // The entry copies the CAN slave identifier and its type, and is marked as fixed.
    result.setIdFixed(true);
    return result;
  }

  private Integer findDefEventChannelNo() {
    // Calls getEventChannel, which filters the stored list, so the default is the first channel
    // that can serve DAQ lists.
    return getEventChannel().isEmpty() ? null : getEventChannel().get(0).getEventChNo();
  }

  private Set<Integer> getEventChannelNo() {
    final Set<Integer> result = new TreeSet<Integer>();
    for (final EventChannelT channel : getEventChannel()) {
      result.add(channel.getEventChNo());
    }
    return result;
  }

  @Override
  public List<? extends EventChannelT> getEventChannel() {
    return getDaqEventChannels();
  }

  private List<XcpEventChannelT> getDaqEventChannels() {
    final List<XcpEventChannelT> result = new ArrayList<XcpEventChannelT>();
    for (final XcpEventChannelT current : getEventChannelList()) {
      // Stimulation channels and channels that allow zero DAQ lists cannot serve measurement DAQs.
      // Because a new list is built on each call, changes to the result do not affect the stored
      // event channels.
      if (DirectionTypeT.STIM.equals(current.getDirection()) || current.getMaxDaqNo() == 0) {
        continue;
      }
      result.add(current);
    }
    return result;
  }

  void addEventChannels(final Collection<XcpEventChannelT> newEventChannels) {
    getEventChannelList().addAll(newEventChannels);
  }

  int getTotalOdtCount() {
    int result = 0;
    for (final Daq daq : getDaq()) {
      // Adds up getDaqLength over all DAQs; an empty DAQ list gives 0.
      result += daq.getDaqLength();
    }
    return result;
  }

  // ################ JiBX binding ################
  public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model." + "measurement.JiBX_binding_v03Factory|";
}
