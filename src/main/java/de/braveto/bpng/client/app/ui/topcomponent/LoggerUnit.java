package de.braveto.bpng.client.app.ui.topcomponent;

import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 *
 *
 * Container class for groups or single logger devices. It bundles one or more devices with the same unique id and
 * type (Single-/Multi-/Tiny-/TSL) If the found devices match the number of expected devices, the container is marked
 * complete. The logger unit can also be empty (no devices found), then the unique id is used as the name.
 *
 */
public final class LoggerUnit implements Cloneable, Iterable<OnlineLoggerInfo> {

	public static final String PROP_DEVICE_STATE_CHANGE = "LoggerUnitDeviceStateChange";
	private boolean complete;
	private String uniqueId;
	private final PropertyChangeSupport pcs;
	private final List<OnlineLoggerInfo> internal;
	private final List<OnlineLoggerInfo> excluded;
	private File offlineFile;
	private String clientLogParameter;

	/**
	 * Creates new BP logger container class.
	 *
	 * @param uniqueId    The unique id for the devices.
	 * @return The container object.
	 */
	public static LoggerUnit getEmpty(final String uniqueId) {
		final LoggerUnit loggerUnit = new LoggerUnit(uniqueId);
		return loggerUnit;
	}

	public List<OnlineLoggerInfo> getInternal() {
		return internal;
	}

	/**
	 * Creates a container with the given set of logger devices
	 * 
	 * @param list The list of expected logger device that should be inside this
	 *             container
	 * @param complete true, if the container is complete; meaning all required devices have been found
	 * @param uniqueId The id of the devices
	 */
	public static LoggerUnit getForDevices(final List<OnlineLoggerInfo> list, final boolean complete,
	        final String uniqueId) {
		return new LoggerUnit(list, complete, uniqueId);
	}

	/**
	 * Creates container for logger devices whose info comes from an offline xml file
	 * 
	 * @param offlinePath Path to the file. If there are multiple devices inside this file, the path must lead to the
	 *                    TSL-xml meta file.
	 * @param numMembers  The number of devices that is inside the file. (groups/single devices or individual files get 1
	 *                    here. TSL meta file gets greater number of members.
	 */
	public static LoggerUnit getForOfflineFile(final String offlinePath, final int numMembers) {
		return getForOfflineFile(new File(offlinePath), numMembers);
	}

	/**
	 * Creates container for logger devices whose info comes from an offline xml file
	 * 
	 * @param offlineFile The file where the file is located. If there are multiple devices inside this file, this must
	 *                    the TSL-xml meta file.
	 * @param numMembers  The number of devices that is inside the file. (groups/single devices or individual files get 1
	 *                    here. TSL meta file gets greater number of members.
	 */
	public static LoggerUnit getForOfflineFile(final File offlineFile, final int numMembers) {
		final LoggerUnit unit = new LoggerUnit(offlineFile.getAbsolutePath());
		unit.setOfflineFile(offlineFile);
		for (int i = 0; i < numMembers; i++) {
			// Each placeholder only stands in for a device count, so isTSL and getTotalNum work.
			// The accessors overridden in DummyOfflineLogger throw UnsupportedOperationException,
			// so callers of this unit must go through the offlineFile branches or catch that
			// exception.
			unit.internal.add(new DummyOfflineLogger()); // !!! call getXY on these will throw a UnsupportedOperation...
		}
		return unit;
	}

	/**
	 * Copies properties from given logger unit. Ability to include excluded logger
	 * 
	 * @param lu         LoggerUnit prototype for copy
	 * @param includeAll true includes invisible logger from lu
	 */
	public static LoggerUnit getCopy(final LoggerUnit lu, final boolean includeAll) {
		return new LoggerUnit(lu, includeAll);
	}

	/**
	 * Standard constructor for creation of empty new object
	 */
	private LoggerUnit(final String uniqueId) {
		complete = false;
		this.uniqueId = uniqueId;
		pcs = new PropertyChangeSupport(this);
		internal = new ArrayList<>();
		excluded = new ArrayList<>();
		offlineFile = null;
		clientLogParameter = null;
	}

	/**
	 * Standard constructor
	 * 
	 * @param list List of logger devices.
	 */
	private LoggerUnit(final List<OnlineLoggerInfo> list, final boolean complete, final String uniqueId) {
		this(uniqueId);
		internal.addAll(list);
		this.complete = complete;
	}

	private LoggerUnit(final LoggerUnit lu, final boolean includeAll) {
		complete = lu.complete;
		uniqueId = lu.uniqueId;
		// The copy shares the same PropertyChangeSupport, and with it the same listeners and event
		// source, as the prototype. clientLogParameter is not copied; offlineFile is, so a copy
		// of an offline unit stays offline.
		pcs = lu.pcs;
		internal = new ArrayList<>();
		excluded = new ArrayList<>();
		offlineFile = lu.offlineFile;
		// For a non-empty online unit the copied complete flag is replaced by the value
		// recomputed from the copied loggers.
		for (final OnlineLoggerInfo oli : lu) {
			internal.add(oli);
		}
		for (final OnlineLoggerInfo oli : lu.excluded) {
			if (includeAll) {
				internal.add(oli);
			} else {
				excluded.add(oli);
			}
		}
		if (offlineFile == null && getTotalNum() > 0) {
			checkComplete();
		}
	}

	/**
	 * Determines whether the expected number of devices has been found.
	 *
	 * @return true, if all found. false else
	 */
	public boolean isComplete() {
		return complete;
	}

	/**
	 * Sets meta information whether the desired number of device was found.
	 *
	 * @param complete meta information
	 */
	public void setComplete(final boolean complete) {
		this.complete = complete;
	}

	public boolean hasExcluded() {
		return !excluded.isEmpty();
	}

	/**
	 * Get the name of the container/single device.<br/>
	 * It is derived from the single devices. TSL container: <b>Name</b> is equal to
	 * the name of the master in the group. <br/>
	 * Single device: name is the device name as delivered by the device.
	 *
	 * @return the name
	 */
	public String getName() {
		// An offline file name takes precedence over every logger-derived name, which keeps the
		// dummy placeholders from being queried.
		if (offlineFile != null) {
			return offlineFile.getName();
		} else if (isEmpty()) {
			return uniqueId;
		} else if (isTSL()) {
			return internal.get(0).getTSLName();
		} else {
			return internal.get(0).getName();
		}
	}

	/**
	 * Checks whether this object represents a logger serial linking master or a
	 * single device
	 *
	 * @return true, if this is a TSL master. false else.
	 */
	public boolean isTSL() {
		// Excluded loggers count too, so a unit with one visible and one excluded logger is a TSL
		// even though getNum is 1.
		return getTotalNum() > 1;
	}

	/**
	 * Get the number of contained devices.
	 *
	 * @return the number
	 */
	public int getNum() {
		return internal.size();
	}

	public int getTotalNum() {
		return internal.size() + excluded.size();
	}

	/**
	 * Get the IP address of the unit.<br/>
	 * TSL: IP addresses of the contained devices, separated by ;<br/>
	 * Single device: IP address of the device.
	 *
	 * @return the IP
	 */
	public String getIP() {
		return getIPInternal(false);
	}

	/**
	 * Get the IP address of the unit.<br/>
	 * TSL: All IP address of the master.<br/>
	 * Single device: same as getIP().
	 * 
	 * @return all IPs in one string seperated by ;
	 */
	public String getAllIP() {
		return getIPInternal(true);
	}

	private String getIPInternal(final boolean all) {
		if (isEmpty()) {
			return "";
		} else if (isTSL()) {
			final StringBuilder str = new StringBuilder();
			for (final OnlineLoggerInfo oli : internal) {
				str.append(oli.getIp()).append(";");
			}
			if (all) {
				for (final OnlineLoggerInfo oli : excluded) {
					str.append(oli.getIp()).append(";");
				}
			}
			// Drops the trailing ';'. The non-empty check above guarantees at least one appended
			// entry, so the builder is never empty here.
			str.deleteCharAt(str.length() - 1);
			return str.toString();
		} else {
			return internal.get(0).getIp();
		}
	}

	/**
	 * Returns the mbnr.
	 * 
	 * @return the mbnr: mb number of the loggers.
	 */
	public String getMbnr() {
		return getMbnrInternal(false);
	}

	public String getAllMbnr() {
		return getMbnrInternal(true);
	}

	private String getMbnrInternal(final boolean all) {
		if (isEmpty()) {
			return "";
		} else {
			if (isTSL()) {
				final List<String> mbnrs = new ArrayList<>();
				for (final OnlineLoggerInfo oli : internal) {
					mbnrs.add(oli.getMbnr());
				}
				if (all) {
					for (final OnlineLoggerInfo oli : excluded) {
						mbnrs.add(oli.getMbnr());
					}
				}
				// Sorting makes the joined string independent of discovery order. getIdKey relies
				// on this result as the unit key.
				Collections.sort(mbnrs);
				final StringBuilder str = new StringBuilder();
				for (final String mbnr : mbnrs) {
					str.append(mbnr).append(",");
				}
				str.deleteCharAt(str.length() - 1);
				return str.toString();
			} else {
				return internal.get(0).getMbnr();
			}
		}
	}

	/**
	 * Returns the device serial number. If this is a TSL container,
	 * all serial number are appended. (separated by a comma). Excluded devices will
	 * not display their serial number
	 *
	 * @return the deviceSN
	 */
	public String getDeviceSN() {
		return getDeviceSNInternal(false);
	}

	public String getAllDeviceSN() {
		return getDeviceSNInternal(true);
	}

	private String getDeviceSNInternal(final boolean all) {
		if (isEmpty()) {
			return "";
		} else {
			if (isTSL()) {
				final List<String> sns = new ArrayList<>();
				for (final OnlineLoggerInfo oli : internal) {
					sns.add(oli.getDeviceSN());
				}
				if (all) {
					for (final OnlineLoggerInfo oli : excluded) {
						sns.add(oli.getDeviceSN());
					}
				}
				Collections.sort(sns);
				final StringBuilder str = new StringBuilder();
				for (final String sn : sns) {
					// This builder prefixes each entry with a comma instead of appending one after
					// it. The length guard only drops the leading comma, and sns is never empty
					// because isEmpty was checked above.
					str.append(",").append(sn);
				}
				if (str.length() > 0) {
					str.deleteCharAt(0);
				}
				return str.toString();
			} else {
				return internal.get(0).getDeviceSN();
			}
		}
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(final String uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * Append logger to the list of devices. The given logger must have the same
	 * uniqueId and type as all other devices in the list. This is not checked here;
	 * it has to be ensured by the caller that the conditions are fulfilled.
	 *
	 * @param e
	 *            Logger to add. This must not be null.
	 * @return true, if added sucessfully
	 */
	public boolean add(final OnlineLoggerInfo e) {
		final boolean ret = internal.add(e);
		checkComplete();
		return ret;
	}

	/**
	 * append device, but mark as excluded
	 * 
	 * @param e element
	 * @return true, if added successfully
	 */
	public boolean addExcluded(final OnlineLoggerInfo e) {
		final boolean ret = excluded.add(e);
		checkComplete();
		return ret;
	}

	/**
	 * Remove a logger from the container. Identified by equals() of OnlineLogger
	 * Look at internal and excluded elements.
	 *
	 * @param o
	 *            Object to be removed.
	 * @return true, if object was in list before and could be removed.
	 */
	public boolean remove(final OnlineLoggerInfo o) {
		// Internal loggers are tried first; the excluded list is only searched if the logger was
		// not found there, so a logger in both lists loses only its internal entry.
		boolean removed = removeInternal(o);
		if (!removed) {
			removed = removeExcluded(o);
		}
		checkComplete();
		return removed;
	}

	/**
	 * Remove a logger from the container. Identified by equals() of OnlineLogger.
	 * Change only internal elements
	 *
	 * @param o
	 *            Object to be removed.
	 * @return true, if object was in list before and could be removed.
	 */
	public boolean removeInternal(final OnlineLoggerInfo o) {
		final boolean ret = internal.remove(o);
		checkComplete();
		return ret;
	}

	public boolean removeExcluded(final OnlineLoggerInfo e) {
		final boolean ret = excluded.remove(e);
		checkComplete();
		return ret;
	}

	/**
	 * Iterate over contained devices.
	 *
	 * @return iterator to the devices
	 */
	@Override
	public Iterator<OnlineLoggerInfo> iterator() {
		return internal.iterator();
	}

	public List<OnlineLoggerInfo> getTotalList() {
		final List<OnlineLoggerInfo> all = new ArrayList<>(internal);
		all.addAll(excluded);
		return all;
	}

	/**
	 * Checks if there is a device in this container.
	 *
	 * @return true, if internal list is empty
	 */
	public boolean isEmpty() {
		return internal.isEmpty();
	}

	/**
	 * Checks if a logger object is in the internal or excluded list
	 * 
	 * @param oli
	 *            object to test
	 * @return true, if internal or excluded list contains the object.
	 */
	public boolean contains(final OnlineLoggerInfo oli) {
		if (internal.contains(oli)) {
			return true;
		}
		return excluded.contains(oli);
	}

	/**
	 * get the size of the internal list
	 * 
	 * @return number of the elements
	 */
	public int size() {
		return internal.size();
	}

	/**
	 * compares Count of unique IDs with Number of loggers to get the complete
	 * status
	 */
	private void checkComplete() {
		// A unit counts as complete when every comma-separated token of uniqueId, trimmed, matches
		// the device serial number of some logger, internal or excluded. For example, "A, B" with
		// loggers A and B gives cnt 2 of 2. The uniqueId must not be null here, and a logger whose
		// getDeviceSN throws makes this throw too.
		final String[] tokens = uniqueId.split(",");
		int cnt = 0;
		for (int i = 0; i < tokens.length; i++) {
			final String sn = tokens[i].trim();
			for (final OnlineLoggerInfo oli : getTotalList()) {
				if (sn.equals(oli.getDeviceSN())) {
					cnt++;
					break;
				}
			}
		}
		// Duplicate tokens each count once more, so "A,A" with a single logger A is still
		// complete. Adding or removing a logger recomputes this flag and overwrites any value set
		// by setComplete or the constructor.
		complete = (cnt == tokens.length);
	}

	/**
	 * event called by the client environment to update information
	 * 
	 * @param oli
	 *            updated information
	 */
	public void onStateChange(final OnlineLoggerInfo oli) {
		boolean found = false;
		for (int i = 0; i < internal.size(); i++) {
			final OnlineLoggerInfo o = internal.get(i);
			// Only the first equal entry gets the update. The event carries null old and new
			// values, so listeners must re-read the unit and cannot rely on what changed.
			if (oli.equals(o)) {
				internal.get(i).update(oli);
				found = true;
				break;
			}
		}
		if (!found) {
			for (int i = 0; i < excluded.size(); i++) {
				final OnlineLoggerInfo o = excluded.get(i);
				if (oli.equals(o)) {
					excluded.get(i).update(oli);
					found = true;
					break;
				}
			}
		}

		if (found) {
			pcs.firePropertyChange(PROP_DEVICE_STATE_CHANGE, null, null);
		}
	}

	public BPDeviceType getDeviceType() {
		if (isTSL()) {
			return BPDeviceType.BP_TSL;
		} else {
			return internal.get(0).getDeviceType();
		}
	}

	public LoggerStatus getStatus() {
		for (final OnlineLoggerInfo oli : internal) {
			// Returns the first non-OK status found, checking internal loggers before excluded
			// ones. For dummy offline loggers this throws.
			if (!oli.getLoggerStatus().equals(LoggerStatus.LS_OK)) {
				return oli.getLoggerStatus();
			}
		}
		for (final OnlineLoggerInfo oli : excluded) {
			if (!oli.getLoggerStatus().equals(LoggerStatus.LS_OK)) {
				return oli.getLoggerStatus();
			}
		}

		return LoggerStatus.LS_OK;
	}

	public boolean isOccupied() {
		if (isTSL()) {
			for (final OnlineLoggerInfo oli : internal) {
				if (oli.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_CLIENT)) {
					return true;
				}
			}
			for (final OnlineLoggerInfo oli : excluded) {
				if (oli.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_CLIENT)) {
					return true;
				}
			}
		}
		// Also reached for a TSL with no OCCUPIED_BY_CLIENT member; it then uses only the first
		// internal logger's own occupied check. An empty internal list throws
		// NoSuchElementException.
		return iterator().next().getOccupiedState().isOccupied();
	}

	public OccupiedState getOccupiedState() {
		if (isTSL()) {
			// OCCUPIED_BY_CLIENT wins at once. Otherwise any OCCUPIED_BY_TEMP_CONFIG member lifts
			// the result above NOT_OCCUPIED.
			OccupiedState retVal = OccupiedState.NOT_OCCUPIED;
			for (final OnlineLoggerInfo oli : internal) {
				if (oli.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_CLIENT)) {
					return OccupiedState.OCCUPIED_BY_CLIENT;
				} else if (oli.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_TEMP_CONFIG)) {
					retVal = OccupiedState.OCCUPIED_BY_TEMP_CONFIG;
				}
			}
			for (final OnlineLoggerInfo oli : excluded) {
				if (oli.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_CLIENT)) {
					return OccupiedState.OCCUPIED_BY_CLIENT;
				} else if (oli.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_TEMP_CONFIG)) {
					retVal = OccupiedState.OCCUPIED_BY_TEMP_CONFIG;
				}
			}
			return retVal;
		}
		// A non-TSL unit must hold exactly one internal logger here; an empty unit throws
		// NoSuchElementException.
		return iterator().next().getOccupiedState();
	}

	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		if (pcs != null) {
			pcs.addPropertyChangeListener(listener);
		}
	}

	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	@Override
	public Object clone() {
		// A clone keeps excluded loggers excluded and shares the listeners of this unit.
		return new LoggerUnit(this, false);
	}

	public String getConnectedUser() {
		for (final OnlineLoggerInfo oli : internal) {
			if (!oli.getCurrentUser().isEmpty()) {
				return oli.getCurrentUser();
			}
		}
		for (final OnlineLoggerInfo oli : excluded) {
			if (!oli.getCurrentUser().isEmpty()) {
				return oli.getCurrentUser();
			}
		}
		return "";
	}

	public void setOfflineFile(final File offlineFile) {
		this.offlineFile = offlineFile;
	}

	public File getOfflineFile() {
		return offlineFile;
	}

	/**
	 * search for specific Device in this logger unit and update its ip
	 * 
	 * @param id    uniqueID of Logger
	 * @param newIp the new ip
	 */
	public void updateDeviceWithIp(final String id, final String newIp) {
		for (final OnlineLoggerInfo oli : internal) {
			if (oli.getUniqueID().equals(id)) {
				oli.setIp(newIp);
				return;
			}
		}
		for (final OnlineLoggerInfo oli : excluded) {
			if (oli.getUniqueID().equals(id)) {
				oli.setIp(newIp);
				return;
			}
		}
	}

	/**
	 * 
	 * @return id identification of a loggerunit. for offlinefiles this is the
	 *         absolute file path
	 */
	public String getIdKey() {
		if (offlineFile != null) {
			return offlineFile.getAbsolutePath();
		} else {
			// Dummy offline loggers without an mbnr throw UnsupportedOperationException, and the
			// uniqueId is used as the key instead.
			try {
				return getMbnr();
			} catch (final UnsupportedOperationException ex) {
				return uniqueId;
			}
		}
	}

	/**
	 * get copy of internal loggerInfos as array
	 * 
	 * @return generic array of type OnlineLoggerInfo
	 */
	public OnlineLoggerInfo[] getAsArray() {
		// Builds an array of getNum fresh elements and fills each one as a copy of the matching
		// internal logger, in iteration order; excluded loggers are left out.
		final OnlineLoggerInfo[] retVal = (OnlineLoggerInfo[]) OnlineLoggerInfo.getOnlineLoggerInfo("").toArray(getNum());
		int i = 0;
		for (final OnlineLoggerInfo oli : this) {
			OnlineLoggerInfo.fillCopy(retVal[i++], oli);
		}
		return retVal;
	}

	public PropertyChangeListener[] getPropertyChangeListeners() {
		return this.pcs.getPropertyChangeListeners();
	}

	/**
	 * 
	 * @return connectionIDString for this connection like {172.18.1.160 OR
	 *         /dev/ttyLPC8}
	 */
	public String getAllConnectionIDs() {
		return getConnectionIDInternal(true);
	}

	private String getConnectionIDInternal(final boolean all) {
		if (isEmpty()) {
			return "";
		} else if (isTSL()) {
			final StringBuilder str = new StringBuilder();
			for (final OnlineLoggerInfo oli : internal) {
				str.append(oli.getConnectionID()).append(";");
			}
			if (all) {
				for (final OnlineLoggerInfo oli : excluded) {
					str.append(oli.getConnectionID()).append(";");
				}
			}
			str.deleteCharAt(str.length() - 1);
			return str.toString();
		} else {
			return internal.get(0).getConnectionID();
		}
	}

	/**
	 * @return boolean if this Logger was created by offlinefile
	 */
	public boolean isOffline() {
		return (offlineFile != null);
	}

	/**
	 * 
	 * @return true if a member of this logger unit has WLAN
	 */
	public boolean isWLANConnected() {
		for (final OnlineLoggerInfo oli : this) {
			if (oli.hasWLAN()) {
				return true;
			}
		}
		return false;
	}

	/***
	 * Getter for fwVersion as string like 2.1.5 But not a TMVersionNumber!
	 *
	 * @return firmware version from first entry
	 */
	public String getFWVersion() {
		// Returns the field of the first internal logger only, not the overridden getFWVersion, so
		// dummy loggers do not throw here. An empty unit gives "".
		for (final OnlineLoggerInfo oli : this) { // get information from any first in list
			return oli.fwVersion;
		}
		return "";
	}

	public boolean containsRapids() {
		for (final OnlineLoggerInfo oli : internal) {
			if (oli.getDeviceType().equals(BPDeviceType.BP_RAPID)) {
				return true;
			}
		}
		return false;
	}

	public int getNumberOfRapid() {
		int size = 0;
		for (final OnlineLoggerInfo oli : internal) {
			if (oli.getDeviceType().equals(BPDeviceType.BP_RAPID)) {
				size++;
			}
		}
		return size;
	}

	/**
	 * Dummy logger that is a place holder for loggers coming from offline xmls.
	 * They do not contain valid values by intention.
	 */
	private static class DummyOfflineLogger extends OnlineLoggerInfo {

		@Override
		public String getIp() {
			if (super.ip == null) {
				throw new UnsupportedOperationException("call on DummyLogger!");
			}
			return super.ip;
		}

		@Override
		public String getName() {
			if (super.name == null) {
				throw new UnsupportedOperationException("call on DummyLogger!");
			}
			return super.name;
		}

		@Override
		public String getMbnr() {
			if (super.mbnr == null) {
				throw new UnsupportedOperationException("call on DummyLogger!");
			}
			return super.mbnr;
		}

		@Override
		public String getDeviceSN() {
			if (super.deviceSN == null) {
				throw new UnsupportedOperationException("call on DummyLogger!");
			}
			return super.deviceSN;
		}

		@Override
		public OccupiedState getOccupiedState() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}

		@Override
		public String getCurrentUser() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}

		@Override
		public LoggerStatus getLoggerStatus() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}

		@Override
		public boolean hasWLAN() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}

		@Override
		public String getTSLEth0IP() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}

		@Override
		public String getTSLEth1IP() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}

		@Override
		public byte getTSLId() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}

		@Override
		public int getTSLNetworkId() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}

		@Override
		public String getTSLName() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}

		@Override
		public String getFWVersionNumber() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}

		@Override
		public short getTMPBusPort() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}

		@Override
		public short getUdpPort() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}

		@Override
		public short getFtpPort() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}

		@Override
		public BPDeviceType getDeviceType() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}

		@Override
		public TMVersionNumber getFWVersion() {
			throw new UnsupportedOperationException("call on DummyLogger!");
		}
	}


	/**
	 * return true, if this is a physical TSL (connected by serial links).
	 *
	 * @return true, if this is a physical TSL .
	 */
	public boolean isPhysicalTSL() {
		if (!isTSL()) {
			return false;
		} else {
			// -1 marks "not yet seen" and also a logger without a TSL network id. Every logger,
			// including excluded ones, must share one id other than -1.
			int networkID = -1;
			for (final OnlineLoggerInfo oli : getTotalList()) {
				if (oli.getTSLNetworkId() == -1) {
					return false;
				} else if (networkID == -1) {
					networkID = oli.getTSLNetworkId();
				} else if (networkID != oli.getTSLNetworkId()) {
					// differing tsl network IDs .. VERY unusual!
					return false;
				}
			}
			return true;
		}
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append(getName()).append(", ").append(getIP());
		return builder.toString();
	}

	/**
	 * logger name or id which may be necessary for reporting to clientlog
	 * 
	 * @return clientLogParam
	 */
	public String getClientLogParameter() {
		if (clientLogParameter != null) {
			return clientLogParameter;
		} else {
			String param = getName();
			// The IP suffix is only added for a single online device. Offline and TSL units use
			// the name alone, which keeps dummy loggers from being asked for an IP.
			if (!isOffline() && !this.isTSL()) {
				param += " (" + getIP() + ")";
			}
			return param;
		}
	}

	/**
	 * 
	 * @param clientLogParameter - optional String if getName didn't comply to the
	 *                           clientlog parameter need
	 */
	public void setClientLogParameter(String clientLogParameter) {
		this.clientLogParameter = clientLogParameter;
	}
}
