/*
 * Collects the configurations of one device's FPGA buses in a map keyed by bus, next to its
 * package id, couplings, config file type, backup archive, internal config and variant. Each typed
 * getter and setter pair reads and writes its own key of that map, so getForBus, containsBus and
 * getChannelCountForBus see whatever those setters stored. setConfigVariant also hands the variant
 * on to the Ethernet socket config, but only if that config is already set. The object marshals
 * itself through JiBX by looking up the marshaller registered under its class name.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.FPGAEVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.Coupling;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGAAccessInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;

public class FPGA implements FPGAAccessInterface, IMarshallable {

	/**
	 * JiBX reads this bar-separated list of binding factory classes to find the bindings that can
	 * marshal this class.
	 */
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_02Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_03Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_04Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_05Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_06Factory|";

	private ConfigFileType configFileType;
	private int packageId;
	/**
	 * Each typed setter stores under its own bus key; a setter given null still adds the key, with
	 * a null value.
	 */
	private final Map<FPGABus, FPGABusConfig> fpgaBusConfigurations;
	/**
	 * Keeps couplings in the order they were added, and duplicates are allowed.
	 */
	private final List<Coupling> couplings = new ArrayList<>();
	private String backupArchive;
	private String internalConfig;
	private ConfigVariant variant;

	public FPGA() {
		fpgaBusConfigurations = new HashMap<>();
	}

	public HsCanConfig getHighSpeedCAN() {
		return (HsCanConfig) fpgaBusConfigurations.get(FPGABus.CAN_HS);
	}

	public void setHighSpeedCAN(final HsCanConfig highSpeedCAN) {
		fpgaBusConfigurations.put(FPGABus.CAN_HS, highSpeedCAN);
	}

	public MtCanConfig getMultiTransceiverCAN() {
		return (MtCanConfig) fpgaBusConfigurations.get(FPGABus.CAN_MT);
	}

	public void setMultiTransceiverCAN(final MtCanConfig multiTransceiverCAN) {
		fpgaBusConfigurations.put(FPGABus.CAN_MT, multiTransceiverCAN);
	}

	public LsCanConfig getLowSpeedCAN() {
		return (LsCanConfig) fpgaBusConfigurations.get(FPGABus.CAN_LS);
	}

	public void setLowSpeedCAN(final LsCanConfig lowSpeedCAN) {
		fpgaBusConfigurations.put(FPGABus.CAN_LS, lowSpeedCAN);
	}

	public Most25Config getMOST25() {
		return (Most25Config) fpgaBusConfigurations.get(FPGABus.MOST25);
	}

	public void setMOST25(final Most25Config MOST25) {
		fpgaBusConfigurations.put(FPGABus.MOST25, MOST25);
	}

	public Most150Config getMOST150() {
		return (Most150Config) fpgaBusConfigurations.get(FPGABus.MOST150);
	}

	public void setMOST150(final Most150Config MOST150) {
		fpgaBusConfigurations.put(FPGABus.MOST150, MOST150);
	}

	public EclConfig getECL() {
		return (EclConfig) fpgaBusConfigurations.get(FPGABus.ECL);
	}

	public void setECL(final EclConfig eCL) {
		fpgaBusConfigurations.put(FPGABus.ECL, eCL);
	}

	public FlexRayConfig getFlexRay() {
		return (FlexRayConfig) fpgaBusConfigurations.get(FPGABus.FLEXRAY);
	}

	public void setFlexRay(final FlexRayConfig flexRay) {
		fpgaBusConfigurations.put(FPGABus.FLEXRAY, flexRay);
	}

	public SerialConfig getSerial() {
		return (SerialConfig) fpgaBusConfigurations.get(FPGABus.SERIAL);
	}

	public void setSerial(final SerialConfig serial) {
		fpgaBusConfigurations.put(FPGABus.SERIAL, serial);
	}

	public LinConfig getLIN() {
		return (LinConfig) fpgaBusConfigurations.get(FPGABus.LIN);
	}

	public void setLIN(final LinConfig LIN) {
		fpgaBusConfigurations.put(FPGABus.LIN, LIN);
	}

	public AnalogConfig getAnalog() {
		return (AnalogConfig) fpgaBusConfigurations.get(FPGABus.ANALOG);
	}

	public void setAnalog(final AnalogConfig analog) {
		fpgaBusConfigurations.put(FPGABus.ANALOG, analog);
	}

	public DigitalInConfig getDigitalIn() {
		return (DigitalInConfig) fpgaBusConfigurations.get(FPGABus.DIGITAL_IN);
	}

	public void setDigitalIn(final DigitalInConfig digitalIn) {
		fpgaBusConfigurations.put(FPGABus.DIGITAL_IN, digitalIn);
	}

	public DigitalOutConfig getDigitalOut() {
		return (DigitalOutConfig) fpgaBusConfigurations.get(FPGABus.DIGITAL_OUT);
	}

	public void setDigitalOut(final DigitalOutConfig digitalOut) {
		fpgaBusConfigurations.put(FPGABus.DIGITAL_OUT, digitalOut);
	}

	public WakeUpLineConfig getWakeUpLine() {
		return (WakeUpLineConfig) fpgaBusConfigurations.get(FPGABus.WAKEUP_LINE);
	}

	public void setWakeUpLine(final WakeUpLineConfig wakeUpLine) {
		fpgaBusConfigurations.put(FPGABus.WAKEUP_LINE, wakeUpLine);
	}

	@Override
	public EthernetSpyConfig getEthernetSpy() {
		return (EthernetSpyConfig) fpgaBusConfigurations.get(FPGABus.ETHERNET_SPY);
	}

	public void setEthernetSpy(final EthernetSpyConfig ethernetSpy) {
		fpgaBusConfigurations.put(FPGABus.ETHERNET_SPY, ethernetSpy);
	}

	@Override
	public EthernetSocketConfig getEthernetSocket() {
		return (EthernetSocketConfig) fpgaBusConfigurations.get(FPGABus.ETHERNET_SOCKET);
	}

	public void setEthernetSocket(final EthernetSocketConfig ethernetSocket) {
		fpgaBusConfigurations.put(FPGABus.ETHERNET_SOCKET, ethernetSocket);
	}

	public boolean containsBus(final FPGABus bus) {
		// Both the key and the value are checked, because a typed setter called with null leaves
		// the key mapped to null.
		return fpgaBusConfigurations.containsKey(bus) && fpgaBusConfigurations.get(bus) != null;
	}

	public FPGABusConfig getForBus(final FPGABus bus) {
		return fpgaBusConfigurations.get(bus);
	}

	public int getChannelCountForBus(final FPGABus bus) {
		// A bus that is missing or mapped to null gives 0 instead of throwing. Example: after
		// setLIN(null), getChannelCountForBus(FPGABus.LIN) returns 0.
		return (containsBus(bus) ? getForBus(bus).getChannels().size() : 0);
	}

	public String getBackupArchive() {
		return backupArchive;
	}

	public void setBackupArchive(final String backupArchive) {
		this.backupArchive = backupArchive;
	}

	public void setConfigClass(final ConfigFileType configFileType) {
		this.configFileType = configFileType;
	}

	public ConfigFileType getConfigClass() {
		return this.configFileType;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(final int packageId) {
		this.packageId = packageId;
	}

	@Override
	public void addCoupling(final Coupling coupling) {
		couplings.add(coupling);
	}

	/**
	 * @return the couplings
	 */
	public Collection<Coupling> getCouplings() {
		// Returns the backing list itself, so a caller that casts and adds to it changes this
		// object's couplings.
		return couplings;
	}

	public String getInternalConfig() {
		return internalConfig;
	}

	public void setInternalConfig(final String internalConfig) {
		this.internalConfig = internalConfig;
	}

	public void setConfigVariant(final ConfigVariant variant) {
		this.variant = variant;
		// Order matters: the variant reaches the Ethernet socket config only if that config is set
		// before this call; a config set afterwards does not get it from here.
		if (getEthernetSocket() != null) {
			getEthernetSocket().setFpgaeVariant(new FPGAEVariant(variant));
		}
	}

	public ConfigVariant getConfigVariant() {
		return variant;
	}

	/**
	 * The value given to setSchemaLocation is never stored, so this returns
	 * getDefaultSchemaLocation on every call.
	 */
	public String getSchemaLocation() {
		return getDefaultSchemaLocation();
	}

	public void setSchemaLocation(final String schemaLocation) {
		// to be ignored
	}

	@Override
	public String JiBX_getName() {
		// marshal looks up the marshaller by this string, so it has to match the name the binding
		// registered.
		return "de.braveto.bpng.client.log.fpga.model.FPGA";
	}

	@Override
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(JiBX_getName()).marshal(this, ctx);
	}
}
