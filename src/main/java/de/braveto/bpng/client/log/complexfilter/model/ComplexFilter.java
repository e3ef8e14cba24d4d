/*
 * Holds one complex filter configuration: an ordered list of Filter objects in a
 * ComplexTriggerContainer, plus six signal lists (CAN, LIN, FlexRay, analog, digital and Ethernet)
 * that JiBX reads and writes together with the scalar settings. After the file is read,
 * initConfigContext must run before any channel or action-group getter is used. It builds the
 * CTConfigContext and event factories, turns each signal list into a map keyed by signal id, links
 * multiplexed CAN signals to their multiplexer, and initialises every filter from its event string
 * and those maps. Each signal getter rebuilds its list from the current signals of all filters.
 * Setters report changes through PropertyChangeSupport, and adding or removing filters notifies
 * separate ChangeListener sets.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.CTVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.CTAction;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupComplexFilter;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupEMail;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupOrdinaryTrigger;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupRCM;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupSMS;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupShutdown;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.TriggerLogger;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.EthernetSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.xml.model.AnalogInput;
import de.braveto.bpng.client.dbsignal.xml.model.CanSignal;
import de.braveto.bpng.client.dbsignal.xml.model.DigitalInput;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal;
import de.braveto.bpng.client.dbsignal.xml.model.LinSignal;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.log.ctevent.ActionFactory;
import de.braveto.bpng.client.log.ctevent.CTConfig;
import de.braveto.bpng.client.log.ctevent.CTConfigContext;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.ctevent.EventFactory;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.PropertiesFactory;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorsContainer;
import de.braveto.bpng.client.log.ctevent.event.base.CTEvents;
import de.braveto.bpng.client.log.ctevent.event.predefined.PredefinedEventContainer;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class ComplexFilter implements CTConfig, PropertiesFactory<Filter>, ConfigRoot, IUnmarshallable, IMarshallable {

	/**
	 * Never null: setVersion turns a null argument into the empty string.
	 */
	private String version = "";
	/**
	 * Kept within 30 to 70; setRingBufferSize replaces any value outside that range with this
	 * default of 50.
	 */
	private int ringBufferSize = 50;
	/**
	 * Filled when the file is read and turned into id-keyed entries by initConfigContext;
	 * getCANSignals refills it from the filters, so after that it reflects the filters and not the
	 * file.
	 */
	private CanSignalList canSignals = new CanSignalList();
	private LinSignalList linSignals = new LinSignalList();
	private FlexRaySignalList flexRaySignals = new FlexRaySignalList();
	private AnalogInputList analogInputs = new AnalogInputList();
	private DigitalInputList digitalInputs = new DigitalInputList();
	private EthernetSignalList ethernetSignals = new EthernetSignalList();

	/**
	 * Owns the filter list; reordering, duplicating and deleting filters work on it.
	 */
	private final ComplexTriggerContainer<Filter> filterContainer;
	/**
	 * Built once, from the variant given to the constructor. Because the field is final, a later
	 * setConfigVariant does not change it.
	 */
	private final CTVariant ctVariant;
	/**
	 * Stored here and in every filter; setPackageId keeps the two in step.
	 */
	private int packageId;
        private String backupArchive;
        private String schemaLocation;
        /**
         * The configuration from which initConfigContext builds the context; replacing it has no
         * effect until initConfigContext runs again.
         */
        private Config config;
        /**
         * Null until initConfigContext has run.
         */
        private EventFactory eventFactory;
        /**
         * Null until initConfigContext has run; it is built from eventFactory, so it is always
         * created after it.
         */
        private PredefinedEventContainer predefinedEventContainer;
	
	private ConfigVariantDetails variant;

	/**
	 * Made by the builder, which JiBX finds as user context when it reads the file. The filter
	 * container is ready before the filter list is unmarshalled.
	 */
	private ComplexFilter(Config config, ConfigVariantDetails variant, int packageId, ComplexFilterDefaults defaults) {
		this.config = config;
		this.variant = variant;
		this.packageId = packageId;
		this.defaults = defaults;
		this.ctVariant = new ComplexFilterVariant(variant);
		// ctVariant must be assigned on the line before, because the container is built with it.
		this.filterContainer = new ComplexTriggerContainer<Filter>(this, ctVariant);
	}

	/**
	 * Collects what a new complex filter configuration needs: the configuration it belongs to, the
	 * package it is read from and the defaults taken from the package's schema.
	 */
	public static class ComplexFilterBuilder {

		/**
		 * Final, so every configuration made by one builder belongs to the same Config.
		 */
		private final Config config;
		private ConfigPackage readingPackage;
		/**
		 * May stay null if withDefaults is never called; build passes it on as it is.
		 */
		private ComplexFilterDefaults defaults;

		public ComplexFilterBuilder(Config config) {
			this.config = config;
		}

		public ComplexFilterBuilder withReadingPackage(ConfigPackage readingPackage) {
			this.readingPackage = readingPackage;
			return this;
		}

		public ComplexFilterBuilder withDefaults(ComplexFilterDefaults defaults) {
			this.defaults = defaults;
			return this;
		}

		public ComplexFilter build() {
			// The reading package serves both as the variant and as the source of the package id.
			// If withReadingPackage was not called, getPackageId is called on null and throws
			// NullPointerException.
			return new ComplexFilter(config, readingPackage, readingPackage.getPackageId(), defaults);
		}
	}

	/**
	 * @return the packageId
	 */
	public int getPackageId() {
		return packageId;
	}

	/**
	 * @param packageId the packageId to set
	 */
	public void setPackageId(int packageId) {
		// No property change is fired for the package id.
		this.packageId = packageId;
		// Each filter gets the new id as well, but configContext keeps the id it was built with
		// until initConfigContext runs again.
		for (Filter filter : getFilterList()) {
			filter.setPackageId(packageId);
		}
	}
		
	/**
	 * Null until initConfigContext runs; every channel, common and action-group getter below
	 * dereferences it and throws NullPointerException before then.
	 */
	private CTConfigContext configContext;
	
	/**
	 * Must run after the signal lists and the filter list are filled, because it reads both. Its
	 * steps go in this order: context, event factory, predefined events, the six signal maps,
	 * multiplexer links, and finally the filters, which need all of the earlier results.
	 */
	public void initConfigContext() {
		// Uses packageId as it stands now; a later setPackageId does not rebuild this context.
		configContext = CTConfigContext.createFromConfig(config, ctVariant, packageId);
		this.eventFactory = new EventFactory(configContext);
                this.predefinedEventContainer = new PredefinedEventContainer(this.eventFactory);
		
		//Import Parsed Signals.
		ImportState importer = new ImportState();
		// Keyed by signal id. If two CAN signals share an id, put keeps the later one: ids 4, 4, 9
		// give a map of two entries.
		Map<Integer, DBSignalConfigEntry<CanDBSignal>> parsedCanSignals = new HashMap<Integer, DBSignalConfigEntry<CanDBSignal>>();
		for (CanSignal cs : canSignals) {
			DBSignalConfigEntry<CanDBSignal> signalEntry = CanSignal.createFromCANSignal(cs);
			parsedCanSignals.put(cs.getId(), signalEntry);
		}
		// The importer carries all six maps into CTEvents.createFromIniString, so each one is set
		// before any filter's events are parsed.
		importer.setParsedCanSignals(parsedCanSignals);
		
		// Built the same way as the CAN map, keyed by LIN signal id.
		Map<Integer, DBSignalConfigEntry<LinDBSignal>> parsedLinSignals = new HashMap<Integer, DBSignalConfigEntry<LinDBSignal>>();
		for (LinSignal ls : linSignals) {
			DBSignalConfigEntry<LinDBSignal> signalEntry = LinSignal.createFromLINSignal(ls);
			parsedLinSignals.put(ls.getId(), signalEntry);
		}
		importer.setParsedLinSignals(parsedLinSignals);
		
		// Built the same way, keyed by FlexRay signal id.
		Map<Integer, DBSignalConfigEntry<FlexRayDBSignal>> parsedFlexRaySignals = new HashMap<Integer, DBSignalConfigEntry<FlexRayDBSignal>>();
		for (FlexRaySignal frs : flexRaySignals) {
			DBSignalConfigEntry<FlexRayDBSignal> signalEntry = FlexRaySignal.createFromFlexRaySignal(frs);
			parsedFlexRaySignals.put(frs.getId(), signalEntry);
		}
		importer.setParsedFlexRaySignals(parsedFlexRaySignals);
		
		// Built the same way, keyed by analog input id.
		Map<Integer, DBSignalConfigEntry<AnalogDBInput>> parsedAnalogInputs = new HashMap<Integer, DBSignalConfigEntry<AnalogDBInput>>();
		for (AnalogInput ai : analogInputs) {
			DBSignalConfigEntry<AnalogDBInput> signalEntry = AnalogInput.createFromSignal(ai);
			parsedAnalogInputs.put(ai.getId(), signalEntry);
		}
		importer.setParsedAnalogInputs(parsedAnalogInputs);

                // Built the same way, keyed by digital input id.
                Map<Integer, DBSignalConfigEntry<DigitalDBInput>> parsedDigitalInputs = new HashMap<Integer, DBSignalConfigEntry<DigitalDBInput>>();
		for (DigitalInput di : digitalInputs) {
			DBSignalConfigEntry<DigitalDBInput> signalEntry = DigitalInput.createFromSignalEntry(di);
			parsedDigitalInputs.put(di.getId(), signalEntry);
		}
		importer.setParsedDigitalInputs(parsedDigitalInputs);

		// Built the same way, keyed by Ethernet signal id.
		Map<Integer, DBSignalConfigEntry<EthernetDBSignal>> parsedEthernetSignals = new HashMap<Integer, DBSignalConfigEntry<EthernetDBSignal>>();
		for (EthernetSignal es : ethernetSignals) {
			DBSignalConfigEntry<EthernetDBSignal> signalEntry = EthernetSignal.createFromEthernetSignal(es);
			parsedEthernetSignals.put(es.getId(), signalEntry);
		}
		importer.setParsedEthernetSignals(parsedEthernetSignals);
		
		// This runs only after all six maps are filled. Each multiplexed CAN signal is linked to
		// the multiplexer signal with the same CAN id. If no such multiplexer exists, the whole
		// initialisation fails with IllegalStateException before any filter is initialised.
		for (DBSignalConfigEntry<CanDBSignal> signalEntry : parsedCanSignals.values()) {
			if (signalEntry.getDBSignal().isMultiplexed()) {
				// Searches the same map, so the multiplexer must be among the signals read from
				// this file.
				DBSignalConfigEntry<CanDBSignal> multiplexer = this.getMultiplexer(signalEntry.getDBSignal(), parsedCanSignals);
				if (multiplexer == null)
					throw new IllegalStateException(MessageFormat.format("Could not find multiplexer for multiplexed signal \"{0}\"", signalEntry.getDBSignal().getName()));
				// Links the shared CanDBSignal object, so every filter later mapped to this entry
				// sees the link.
				signalEntry.getDBSignal().setMultiplexerSignal(multiplexer.getDBSignal());
			}
		}
		
		// Each filter's event string is parsed against this configuration and the importer. The
		// filter then receives the same map instances, so filters that use the same id share one
		// entry object.
		for (Filter filter : getFilterList()) {
			CTEvents ctEvents = CTEvents.createFromIniString(
					filter.getEventString(), filter.getType().toString(), this, importer);
			//Import all user signals and map them to the database signal entry
			filter.init(ctEvents, parsedCanSignals,
					parsedLinSignals, parsedFlexRaySignals, parsedAnalogInputs, parsedDigitalInputs, parsedEthernetSignals);
			
		}
	}
	
	/**
	 * True as soon as one filter is active; an empty filter list gives false.
	 */
	public Boolean getIsActive() {
		for (Filter f : getFilterList()) {
			if (f.isActive()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Ignores its argument: whether the configuration is active is derived only from its filters.
	 */
	public void setIsActive(final Boolean isActive) {
	}
	
	public String getVersion() {
		return version;
	}

	/**
	 * A null version is stored as the empty string. PropertyChangeSupport fires nothing when the
	 * old and new values are equal and non-null.
	 */
	public void setVersion(String version) {
		if (version == null)
			version = "";
		String oldVal = this.version;
		this.version = version;
		pcs.firePropertyChange(PROP_VERSION, oldVal, this.version);
	}
	public int getRingBufferSize() {
		return ringBufferSize;
	}

	public void setRingBufferSize(int ringBufferSize) {
		// The value is replaced, not rejected: 25 and 71 both become 50, while 30 and 70 are kept.
		// The event then carries the value actually stored.
		if (ringBufferSize < 30 || ringBufferSize > 70)
			ringBufferSize = 50;
		int oldVal = this.ringBufferSize;
		this.ringBufferSize = ringBufferSize;
		pcs.firePropertyChange(PROP_RING_BUFFER_SIZE, oldVal,
				this.ringBufferSize);
	}
	
	/**
	 * Has a side effect: the returned list is first refilled from the CAN signals of all filters.
	 */
	public CanSignalList getCANSignals() {
		this.matchCANSignalList();
		return canSignals;
	}
	
	/**
	 * Collects the entries in filter-list order, then in each filter's own order, and passes them
	 * to resetSignalList on the existing list object.
	 */
	private void matchCANSignalList() {
		List<DBSignalConfigEntry<CanDBSignal>> signals = new ArrayList<DBSignalConfigEntry<CanDBSignal>>();
		for (Filter f : this.getFilterList()) {
			signals.addAll(f.getCanSignals());
		}
		this.canSignals.resetSignalList(signals);
	}

	/**
	 * Replaces the list object rather than its contents; null becomes an empty list, and the event
	 * carries the old and new instances.
	 */
	public void setCANSignals(CanSignalList CANSignals) {
		if (CANSignals == null)
			CANSignals = new CanSignalList();
		Object oldVal = this.canSignals;
		this.canSignals = CANSignals;
		pcs.firePropertyChange(PROP_CAN_SIGNALS, oldVal,
				this.canSignals);
	}

	/**
	 * Refills the list from the filters' LIN signals before returning it.
	 */
	public LinSignalList getLINSignals() {
		this.matchLINSignalList();
		return linSignals;
	}

	/**
	 * Same gathering as for CAN, using each filter's LIN signals.
	 */
	private void matchLINSignalList() {
		List<DBSignalConfigEntry<LinDBSignal>> signals = new ArrayList<DBSignalConfigEntry<LinDBSignal>>();
		for (Filter f : this.getFilterList()) {
			signals.addAll(f.getLinSignals());
		}
		this.linSignals.resetSignalList(signals);
	}

	/**
	 * Null becomes an empty list; the event carries both instances.
	 */
	public void setLINSignals(LinSignalList LINSignals) {
		if (LINSignals == null)
			LINSignals = new LinSignalList();
		Object oldVal = this.linSignals;
		this.linSignals = LINSignals;
		pcs.firePropertyChange(PROP_LIN_SIGNALS, oldVal,
				this.linSignals);
	}
	
	/**
	 * Refills the list from the filters' FlexRay signals before returning it.
	 */
	public FlexRaySignalList getFlexRaySignals() {
		this.matchFlexRaySignalList();
		return flexRaySignals;
	}
	
	/**
	 * Same gathering as for CAN, using each filter's FlexRay signals.
	 */
	private void matchFlexRaySignalList() {
		List<DBSignalConfigEntry<FlexRayDBSignal>> signals = new ArrayList<DBSignalConfigEntry<FlexRayDBSignal>>();
		for (Filter f : this.getFilterList()) {
			signals.addAll(f.getFlexRaySignals());
		}
		this.flexRaySignals.resetSignalList(signals);
	}
	
	/**
	 * Null becomes an empty list; the event carries both instances.
	 */
	public void setFlexRaySignals(FlexRaySignalList FlexRaySignals) {
		if (FlexRaySignals == null)
			FlexRaySignals = new FlexRaySignalList();
		Object oldVal = this.flexRaySignals;
		this.flexRaySignals = FlexRaySignals;
		pcs.firePropertyChange(PROP_FLEXRAY_SIGNALS, oldVal,
				this.flexRaySignals);
	}
	
	/**
	 * Refills the list from the filters' analog inputs before returning it.
	 */
	public AnalogInputList getAnalogInputs() {
		this.matchAnalogInputList();
		return analogInputs;
	}
	
	/**
	 * Same gathering as for CAN, using each filter's analog inputs.
	 */
	private void matchAnalogInputList() {
		List<DBSignalConfigEntry<AnalogDBInput>> signals = new ArrayList<DBSignalConfigEntry<AnalogDBInput>>();
		for (Filter f : this.getFilterList()) {
			signals.addAll(f.getAnalogInputs());
		}
		this.analogInputs.resetSignalList(signals);
	}
	
	/**
	 * Null becomes an empty list; the event carries both instances.
	 */
	public void setAnalogInputs(AnalogInputList AnalogInputs) {
		if (AnalogInputs == null)
			AnalogInputs = new AnalogInputList();
		Object oldVal = this.analogInputs;
		this.analogInputs = AnalogInputs;
		pcs.firePropertyChange(PROP_ANALOG_INPUTS, oldVal,
				this.analogInputs);
	}
	
	/**
	 * Refills the list from the filters' digital inputs before returning it.
	 */
	public DigitalInputList getDigitalInputs() {
		this.matchDigitalInputList();
		return digitalInputs;
	}
	
	/**
	 * Same gathering as for CAN, using each filter's digital inputs.
	 */
	private void matchDigitalInputList() {
		List<DBSignalConfigEntry<DigitalDBInput>> signals = new ArrayList<DBSignalConfigEntry<DigitalDBInput>>();
		for (Filter f : this.getFilterList()) {
			signals.addAll(f.getDigitalInputs());
		}
		this.digitalInputs.resetSignalList(signals);
	}

	/**
	 * Null becomes an empty list; the event carries both instances.
	 */
	public void setDigitalInputs(DigitalInputList DigitalInputs) {
		if (DigitalInputs == null)
			DigitalInputs = new DigitalInputList();
		Object oldVal = this.digitalInputs;
		this.digitalInputs = DigitalInputs;
		pcs.firePropertyChange(PROP_DIGITAL_INPUTS, oldVal,
				this.digitalInputs);
	}

	/**
	 * Refills the list from the filters' Ethernet signals before returning it.
	 */
	public EthernetSignalList getEthernetSignals() {
		this.matchEthernetSignalList();
		return ethernetSignals;
	}

	/**
	 * Same gathering as for CAN, using each filter's Ethernet signals.
	 */
	private void matchEthernetSignalList() {
		List<DBSignalConfigEntry<EthernetDBSignal>> signals = new ArrayList<DBSignalConfigEntry<EthernetDBSignal>>();
		for (Filter f : this.getFilterList()) {
			signals.addAll(f.getEthernetSignals());
		}
		this.ethernetSignals.resetSignalList(signals);
	}

	/**
	 * Null becomes an empty list; the event carries both instances.
	 */
	public void setEthernetSignals(EthernetSignalList ethernetSignals) {
		if (ethernetSignals == null)
			ethernetSignals = new EthernetSignalList();
		Object oldVal = this.ethernetSignals;
		this.ethernetSignals = ethernetSignals;
		pcs.firePropertyChange(PROP_ETHERNET_SIGNALS, oldVal,
				this.ethernetSignals);
	}

	/**
	 * Needs initConfigContext to have run first.
	 */
	public List<DICommon> getDigitalInCommons() {
		return configContext.getDigitalInCommons();
	}

	public List<AICommon> getAnalogInCommons() {
		return configContext.getAnalogInCommons();
	}
	
	/**
	 * Package-private view of the container's own list; it is the same object that
	 * getObservableFilterList returns.
	 */
	List<Filter> getFilterList() {
		return filterContainer.getCTList();
	}
	
	public ObservableList<Filter> getObservableFilterList() {
		return filterContainer.getCTList();
	}
	/**
	 * A linear search by session UUID, not by position in the list. It returns null when no filter
	 * matches, including when the argument is null.
	 */
	public Filter getFilterWithIndex(UUID sessionUuid) {
		for (Filter f : getFilterList()) {
			if (f.getSessionUuid().equals(sessionUuid))
				return f;
		}
		return null;
	}
	/**
	 * The filters of the given list replace those in the filter container; the container's list
	 * stays the same instance, so its listeners stay attached.
	 */
	public void setFilterList(List<Filter> list) {
		// A null list clears all filters.
		if (list == null)
			list = new ArrayList<Filter>();
		// A copy is taken first, because the given list may be the container's own list.
		List<Filter> newFilters = new ArrayList<Filter>(list);
		filterContainer.clear();
		filterContainer.addAll(newFilters);
		// The old value is given as null, so the event fires even when the list instance stays the
		// same.
		pcs.firePropertyChange(PROP_FILTER_LIST, null,
				this.getFilterList());
	}

        /**
         * @return the backupArchive
         */
        public String getBackupArchive() {
            // Plain stored value; no property change is fired for it.
            return backupArchive;
        }

        /**
         * @param backupArchive the backupArchive to set
         */
        public void setBackupArchive(String backupArchive) {
            this.backupArchive = backupArchive;
        }

        /**
         * @return the schemaLocation
         */
        public String getSchemaLocation() {
            // Plain stored value; no property change is fired for it.
            return schemaLocation;
        }

        /**
         * @param schemaLocation the schemaLocation to set
         */
        public void setSchemaLocation(String schemaLocation) {
            this.schemaLocation = schemaLocation;
        }

	/**
	 * Always returns the fixed LICENSETEXT; setLicenseFeature ignores its argument.
	 */
	public String getLicenseFeature() {
		return LICENSETEXT;
	}

	public void setLicenseFeature(final String licenseFeature) {
	}

	
	/**
	 * Property names used with firePropertyChange; listeners registered by name must use these
	 * exact strings.
	 */
	public static final String PROP_VERSION = "version";
	public static final String PROP_RING_BUFFER_SIZE = "ringBufferSize";
	public static final String PROP_CAN_SIGNALS = "cANSignals";
	public static final String PROP_LIN_SIGNALS = "lINSignals";
	public static final String PROP_FLEXRAY_SIGNALS = "flexRaySignals";
	public static final String PROP_ANALOG_INPUTS = "analogInputs";
	public static final String PROP_DIGITAL_INPUTS = "digitalInputs";
	public static final String PROP_ETHERNET_SIGNALS = "ethernetSignals";
	public static final String PROP_FILTER_LIST = "filterList";
        
        /**
         * Returned by getLicenseFeature.
         */
        private final static String LICENSETEXT = "complexFilter fdaComplexFilter";
	
	   /** 
         * Set of listeners. 
         */ 
        private final transient Set<ChangeListener> addListeners = new HashSet<ChangeListener>(); 
        /** 
         * Set of listeners. 
         */ 
        private final transient Set<ChangeListener> removeListeners = new HashSet<ChangeListener>(); 
        
        	/** 
         * Emits property changes when one of the setter methods is called. 
         */ 
        private final PropertyChangeSupport pcs = new PropertyChangeSupport (this);

        /** 
         * Registers a property change listener. 
         * @param listener Property change listener. 
         */ 
        public void addPropertyChangeListener(PropertyChangeListener listener) { 
                // Listeners here receive the events fired by the setters above, not the
                // filter-added or filter-removed events.
                pcs.addPropertyChangeListener(listener);
        } 
        
        /** 
         * Unregisters a property change listener. 
         * @param listener Property change listener. 
         */ 
        public void removePropertyChangeListener(PropertyChangeListener listener) { 
                pcs.removePropertyChangeListener(listener);
        } 
        /**
         * Kept in a HashSet, so a listener added twice is stored once, and notification order is
         * not defined.
         */
        public void addFilterAddedListener(final ChangeListener listener) { 
            addListeners.add(listener); 
        } 
        
        public void removeFilterAddedListener(final ChangeListener listener) { 
            addListeners.remove(listener); 
        } 
        
        /**
         * Kept in a HashSet, like the filter-added listeners.
         */
        public void addFilterRemovedListener(final ChangeListener listener) { 
            removeListeners.add(listener); 
        } 

         public void removeFilterRemovedListener(final ChangeListener listener) { 
            removeListeners.remove(listener); 
        } 
        
        /**
         * Each call creates one ChangeEvent whose source is this configuration and passes it to
         * every listener in addListeners.
         */
        protected void fireFilterAdded() {
            final ChangeEvent event = new ChangeEvent(this); 
            for (final ChangeListener listener: addListeners) { 
                    listener.stateChanged(event); 
            } 
        }
        
        /**
         * Works like fireFilterAdded, but for the removeListeners set.
         */
        protected void fireFilterRemoved() {
            final ChangeEvent event = new ChangeEvent(this); 
            for (final ChangeListener listener: removeListeners) { 
                    listener.stateChanged(event); 
            } 
        }
        
        /**
         * The copy is appended to the end of the container.
         */
        public void addFilterCopy(final Filter filter) {
            this.filterContainer.add(copyFilter(filter));
        }

        /**
         * Builds the copy that addFilterCopy adds; the duplicate action of the filter container
         * adds it itself.
         */
        private Filter copyFilter(final Filter filter) {
            // The copy's index is the current list size, so with three filters it is 3.
            final Filter newFilter = new Filter(this.getFilterList().size(), this);
            newFilter.setActive(filter.isActive());
            newFilter.setEdgeTriggering(filter.getEdgeTriggering());
            newFilter.setEventString(filter.getEventString());
            newFilter.setFilenameInfix(filter.getFilenameInfix());
            newFilter.setFormat(filter.getFormat());
            // The source's item list is passed as the copy's initial item list.
            newFilter.setInitialItemList(filter.getItemList());
            // The name gets a suffix: "Speed" becomes "Speed_Copy".
            newFilter.setName(filter.getName() + "_Copy");
            newFilter.setPost(filter.getPost());
            newFilter.setPre(filter.getPre());
            newFilter.setSampleRate(filter.getSampleRate());


            // For each bus the loop gathers the ids, a list of copied entries and an id-keyed map
            // of those copies. Each entry is wrapped in a new DBSignalConfigEntry, so the copy
            // does not share entry objects with the source. With duplicate ids the map keeps the
            // last copy and the list keeps all of them.
            final Set<Integer> canIds = new HashSet<Integer>();
            final List<DBSignalConfigEntry<CanDBSignal>> cinputSignalsSet = new ArrayList<DBSignalConfigEntry<CanDBSignal>>();
            final Map<Integer, DBSignalConfigEntry<CanDBSignal>> cinputSignalsMap = new HashMap<Integer, DBSignalConfigEntry<CanDBSignal>>();
            for (DBSignalConfigEntry<CanDBSignal> entry : filter.getCanSignals()) {
            canIds.add(entry.getSignalId());
            final DBSignalConfigEntry<CanDBSignal> copyEntry = new DBSignalConfigEntry<CanDBSignal>(entry);
            cinputSignalsSet.add(copyEntry);
            cinputSignalsMap.put(entry.getSignalId(), copyEntry);
        }

            // Same three collections for LIN.
            final Set<Integer> linIds = new HashSet<Integer>();
            final List<DBSignalConfigEntry<LinDBSignal>> linputSignalsSet = new ArrayList<DBSignalConfigEntry<LinDBSignal>>();
            final Map<Integer, DBSignalConfigEntry<LinDBSignal>> linputSignalsMap = new HashMap<Integer, DBSignalConfigEntry<LinDBSignal>>();
            for (DBSignalConfigEntry<LinDBSignal> entry : filter.getLinSignals()) {
            linIds.add(entry.getSignalId());
            final DBSignalConfigEntry<LinDBSignal> copyEntry = new DBSignalConfigEntry<LinDBSignal>(entry);
            linputSignalsSet.add(copyEntry);
            linputSignalsMap.put(entry.getSignalId(), copyEntry);
        }

            // Same three collections for FlexRay.
            final Set<Integer> frIds = new HashSet<Integer>();
            final List<DBSignalConfigEntry<FlexRayDBSignal>> frinputSignalsSet = new ArrayList<DBSignalConfigEntry<FlexRayDBSignal>>();
            final Map<Integer, DBSignalConfigEntry<FlexRayDBSignal>> frinputSignalsMap = new HashMap<Integer, DBSignalConfigEntry<FlexRayDBSignal>>();
            for (DBSignalConfigEntry<FlexRayDBSignal> entry : filter.getFlexRaySignals()) {
            frIds.add(entry.getSignalId());
            final DBSignalConfigEntry<FlexRayDBSignal> copyEntry = new DBSignalConfigEntry<FlexRayDBSignal>(entry);
            frinputSignalsSet.add(copyEntry);
            frinputSignalsMap.put(entry.getSignalId(), copyEntry);
        }

        // Same three collections for analog inputs.
        final Set<Integer> aIds = new HashSet<Integer>();
            final List<DBSignalConfigEntry<AnalogDBInput>> aInputsSet = new ArrayList<DBSignalConfigEntry<AnalogDBInput>>();
            final Map<Integer, DBSignalConfigEntry<AnalogDBInput>> aInputsMap = new HashMap<Integer, DBSignalConfigEntry<AnalogDBInput>>();
            for (DBSignalConfigEntry<AnalogDBInput> entry : filter.getAnalogInputs()) {
            aIds.add(entry.getSignalId());
            final DBSignalConfigEntry<AnalogDBInput> copyEntry = new DBSignalConfigEntry<AnalogDBInput>(entry);
            aInputsSet.add(copyEntry);
            aInputsMap.put(entry.getSignalId(), copyEntry);
        }
            
        // Same three collections for digital inputs.
        final Set<Integer> dIds = new HashSet<Integer>();
            final List<DBSignalConfigEntry<DigitalDBInput>> dInputsSet = new ArrayList<DBSignalConfigEntry<DigitalDBInput>>();
            final Map<Integer, DBSignalConfigEntry<DigitalDBInput>> dInputsMap = new HashMap<Integer, DBSignalConfigEntry<DigitalDBInput>>();
            for (DBSignalConfigEntry<DigitalDBInput> entry : filter.getDigitalInputs()) {
            dIds.add(entry.getSignalId());
            final DBSignalConfigEntry<DigitalDBInput> copyEntry = new DBSignalConfigEntry<DigitalDBInput>(entry);
            dInputsSet.add(copyEntry);
            dInputsMap.put(entry.getSignalId(), copyEntry);
        }

        // Same three collections for Ethernet.
        final Set<Integer> eIds = new HashSet<Integer>();
            final List<DBSignalConfigEntry<EthernetDBSignal>> eSignalsSet = new ArrayList<DBSignalConfigEntry<EthernetDBSignal>>();
            final Map<Integer, DBSignalConfigEntry<EthernetDBSignal>> eSignalsMap = new HashMap<Integer, DBSignalConfigEntry<EthernetDBSignal>>();
            for (DBSignalConfigEntry<EthernetDBSignal> entry : filter.getEthernetSignals()) {
            eIds.add(entry.getSignalId());
            final DBSignalConfigEntry<EthernetDBSignal> copyEntry = new DBSignalConfigEntry<EthernetDBSignal>(entry);
            eSignalsSet.add(copyEntry);
            eSignalsMap.put(entry.getSignalId(), copyEntry);
        }
            
                
        // The list branch is taken when any bus has exactly the one id -1. CAN ids -1, -1 give the
        // set {-1} and take the list branch; ids -1, 5 or no entries at all take the map branch.
        if ((canIds.size() == 1) && (canIds.iterator().next() == -1)
                 || (linIds.size() == 1) && (linIds.iterator().next() == -1)
                || (frIds.size() == 1) && (frIds.iterator().next() == -1)
                || (aIds.size() == 1) && (aIds.iterator().next() == -1)
                || (dIds.size() == 1) && (dIds.iterator().next() == -1)
                || (eIds.size() == 1) && (eIds.iterator().next() == -1)) {
            //A single placeholder id of -1 cannot be mapped by id, so the copied entries are passed as lists
            newFilter.copyInit(new CTEvents(filter.getFilterEvent()), cinputSignalsSet, linputSignalsSet, frinputSignalsSet, aInputsSet, dInputsSet, eSignalsSet);
        } else {
            // The copy gets new CTEvents built from the source filter's event.
            newFilter.init(new CTEvents(filter.getFilterEvent()), cinputSignalsMap, linputSignalsMap, frinputSignalsMap, aInputsMap, dInputsMap, eSignalsMap);
        }
        return newFilter;
        }

    public List<DigitalOutChannel> getDigitalOutChannels() {
        return configContext.getDigitalOutChannels();
    }

    public RCMonitorsContainer getRCMonitorsContainer() {
        return this.filterContainer.getRcMonitors();
    }

    public ActionFactory getActionFactory() {
        return null;
    }

    /**
     * Returns the variant set by the constructor or by setConfigVariant.
     */
    public ConfigVariantDetails getConfigVariant() {
        return this.variant;
    }

    public ComplexTriggerContainer<Filter> getTriggerContainer() {
        return this.filterContainer;
    }

    public PredefinedEventContainer getPredefinedEventContainer() {
        return this.predefinedEventContainer;
    }

    public List<DIChannel> getDigitalInChannels() {
        return this.configContext.getDigitalInChannels();
    }

    public List<AIChannel> getAnalogInChannels() {
        return this.configContext.getAnalogInChannels();
    }
    public EventFactory getEventFactory() {
        return this.eventFactory;
    }
    
    /**
     * The reading package is the variant; the config reader sets it after reading.
     */
    public void setConfigVariant(ConfigVariant readingPackage) {
        // Throws ClassCastException unless the argument is a ConfigVariantDetails. ctVariant and
        // configContext keep the earlier variant.
        this.variant = (ConfigVariantDetails) readingPackage;
    }

    /**
     * This is the only place that adds a filter and also fires the filter-added listeners. The
     * new filter is placed at the end of the list.
     */
    @Override
    public Filter createNew() {
            // The index is the list size before adding: with three filters the new one gets 3 and
            // is placed fourth.
            Filter f = new Filter(this.getFilterList().size(), this);
            this.filterContainer.add(f);
            // Listeners run after the add, so they find the new filter in the list.
            fireFilterAdded();
            return f;
    }
    
    /**
     * Fires the removed listeners after removeCT, without checking whether f was in the list.
     */
    public void removeFilter(Filter f) {
        this.filterContainer.removeCT(f);
        fireFilterRemoved();
    }
    
    /**
     * Returns the first multiplexer whose first position field has the same CAN id. Map iteration
     * order is not defined, so if several multiplexers share an id, which one is chosen is not
     * defined either.
     */
    private DBSignalConfigEntry<CanDBSignal> getMultiplexer(
			CanDBSignal signal,
			Map<Integer, DBSignalConfigEntry<CanDBSignal>> parsedCanSignals) {
		// A signal that is not multiplexed has no multiplexer; initConfigContext calls this only
		// for multiplexed signals.
		if (!signal.isMultiplexed())
			return null;
		
		for (DBSignalConfigEntry<CanDBSignal> entry : parsedCanSignals.values()) {
			CanDBSignal currentSignal = entry.getDBSignal();
			if (currentSignal.isMultiplexer() && currentSignal.getFirstPositionField().getCanID() == signal.getFirstPositionField().getCanID()) {
				return entry;
			}
		}
		return null;
	}
    
    /**
     * Plain stored value; it is not used by this class and fires no events.
     */
    private String clientVersion;
    
        public void setClientVersion(String version) {
            this.clientVersion = version;
        }

    
        public String getClientVersion() {
            return this.clientVersion;
        }

    public List<CANChannel> getCanChannels() {
        return this.configContext.getCanChannels();
    }

    /**
     * Used by the duplicate action of the filter container, which adds the copy itself.
     */
    @Override
    public Filter createDuplicated(Filter sourceTrigger) {
        return copyFilter(sourceTrigger);
    }

    @Override
    public Filter createImported(Filter sourceTrigger) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    /**
     * Set by the constructor from the builder, or later by setDefaults.
     */
    private ComplexFilterDefaults defaults;

    public void setDefaults(ComplexFilterDefaults defaults) {
        this.defaults = defaults;
    }
    
    public ComplexFilterDefaults getDefaults() {
        return this.defaults;
    }

    /**
     * Always the complex filter file type.
     */
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_COMPLEXFILTER;
    }

    public Config getConfig() {
        return this.config;
    }

    /**
     * Does not rebuild configContext; initConfigContext must run again for the channels of the new
     * configuration to be used.
     */
    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Needs initConfigContext to have run first, like the other delegating getters.
     */
    public List<LINChannel> getLinChannels() {
        return this.configContext.getLinChannels();
    }

    public List<FlexRayChannel> getFlexRayChannels() {
        return this.configContext.getFlexRayChannels();
    }

    public List<CANChannel> getCanChannelsOfTsl() {
        return this.configContext.getCanChannelsOfTsl();
    }

    public List<EthernetSpyChannel> getEthernetSpyChannels() {
        return this.configContext.getEthernetSpyChannels();
    }

    /**
     * Final and built from the constructor's variant.
     */
    public CTVariant getCTVariant() {
        return this.ctVariant;
    }

    /**
     * Every action-group getter delegates to configContext and so needs initConfigContext first.
     */
    public CTActionGroupComplexFilter getActionGroupComplexFilter() {
        return this.configContext.getActionGroupComplexFilter();
    }

    public CTActionGroupSMS getActionGroupSMS() {
        return this.configContext.getActionGroupSMS();
    }

    public CTActionGroupEMail getActionGroupEMail() {
        return this.configContext.getActionGroupEMail();
    }

    public CTActionGroupOrdinaryTrigger getActionGroupOrdinaryTrigger() {
        return this.configContext.getActionGroupOrdinaryTrigger();
    }

    public CTActionGroupRCM getActionGroupRCM() {
        return this.configContext.getActionGroupRCM();
    }

    public CTActionGroupShutdown getActionGroupShutdown() {
        return this.configContext.getActionGroupShutdown();
    }

    /**
     * Comes from configContext, so it is available only after initConfigContext.
     */
    public int getTslId() {
        return this.configContext.getTslId();
    }

    /**
     * Delegates to configContext for the given action.
     */
    public List<TriggerLogger> getTriggerLoggers(CTAction action) {
        return this.configContext.getTriggerLoggers(action);
    }
    
    
            // JiBX generated code
public static final String JiBX_bindingList = 
"|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v01Factory"+
"|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v02Factory"+
"|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v03Factory"+
"|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v04Factory"+
"|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v05Factory"+
"|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v06Factory"+
"|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v07Factory|"; 
// end of JiBX generated code

public void unmarshal(IUnmarshallingContext ictx) throws JiBXException { 
	// Hands this object to the unmarshaller registered under this class name; all fields are
	// filled there.
	ictx.getUnmarshaller
		("de.braveto.bpng.client.log.complexfilter.model.ComplexFilter")
		.unmarshal(this, ictx); 
}
/**
 * Returns this class's fully qualified name.
 */
public String JiBX_getName() { 
	return "de.braveto.bpng.client.log.complexfilter.model.ComplexFilter"; 
}
/**
 * Returns the same fully qualified class name as JiBX_getName.
 */
public String JiBX_className() { 
	return "de.braveto.bpng.client.log.complexfilter.model.ComplexFilter"; 
}
/**
 * Hands this object to the marshaller registered under this class name.
 */
public void marshal(IMarshallingContext ictx) throws JiBXException { 
	ictx.getMarshaller
		("de.braveto.bpng.client.log.complexfilter.model.ComplexFilter")
		.marshal(this, ictx); 
} 

}
