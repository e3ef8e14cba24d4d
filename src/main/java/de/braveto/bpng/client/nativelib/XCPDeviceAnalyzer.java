/*
 * Wraps a native XCP device analyzer, reached through JNA, for one IP and port, and keeps a Java
 * copy of its device settings. readConfig copies the analyzer's native device-info block into
 * deviceInfos, callers may edit that copy, and writeConfig pushes it back. analyze runs the native
 * analysis and getResult turns the native event-channel list into XCPEventChannel objects. Both
 * native handles belong to this object and are freed by release, which should come last because
 * later calls would pass a null handle to the library.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import de.braveto.bpng.client.app.util.XCPEventChannel;

import java.util.ArrayList;
import java.util.List;

public class XCPDeviceAnalyzer {

	/**
	 * One shared binding instance serves every analyzer and also the static helpers below.
	 */
	private final BpngClientLibInterface.BpngClientLibrary LIB = BpngClientLibInterface.BpngClientLibrary.INSTANCE;

	/**
	 * Created in the constructor and freed and set to null by release.
	 */
	private Pointer analyzerPointer;
	/**
	 * Allocated on the first readConfig or writeConfig and reused by both after that.
	 */
	private Pointer xcpDeviceInfoPointer;
	/**
	 * The same holder is returned by getDeviceInfos, so edits made through it are what writeConfig
	 * sends.
	 */
	private final XCPDeviceInfo deviceInfos;

	public XCPDeviceAnalyzer(final String currentIP, final int currentPort) {
		analyzerPointer = LIB.getXCPDeviceAnalyzer(currentIP, currentPort);
		// The output level is set right after the handle is created, so every later call on the
		// handle runs with it.
		LIB.setOutputLevelToAnalyzer(analyzerPointer, 2);
		this.deviceInfos = new XCPDeviceInfo();
	}

	public void readConfig() {
		// If allocation returns null, this method does nothing and deviceInfos keeps its earlier
		// values.
		if(xcpDeviceInfoPointer == null)
			xcpDeviceInfoPointer = LIB.createXCPDeviceInfos();
		if(xcpDeviceInfoPointer != null) {
			// The native block is filled from the analyzer first, and only then copied into the
			// Java fields.
			LIB.getXCPDeviceInfoFromAnalyzer(analyzerPointer, xcpDeviceInfoPointer);
			createDeviceInfosFromPtr();
		}
	}

	public void writeConfig() {
		if(xcpDeviceInfoPointer == null)
			xcpDeviceInfoPointer = LIB.createXCPDeviceInfos();
		if(xcpDeviceInfoPointer != null) {
			// Booleans go to the native side as 1 or 0, and the can* fields of the holder are not
			// part of this call.
			LIB.setXCPDeviceInfos(xcpDeviceInfoPointer,
					deviceInfos.addressGranularity,
					deviceInfos.maxCto,
					deviceInfos.maxDto,
					deviceInfos.protocolVersion,
					deviceInfos.transportVersion,
					deviceInfos.daqConfigType,
					deviceInfos.overloadIndicationType,
					deviceInfos.maxDaq,
					deviceInfos.maxEventChannel,
					deviceInfos.minDaq,
					deviceInfos.optimasationType,
					deviceInfos.addressExtensionType,
					deviceInfos.identificationFieldType,
					deviceInfos.slaveBlockMode ? 1 : 0,
					deviceInfos.isByteOrderLE ? 1 : 0,
					deviceInfos.prescalerSupported ? 1 : 0,
					deviceInfos.resumeSupported ? 1 : 0,
					deviceInfos.timestampSupported ? 1 : 0,
					deviceInfos.pidOffSupported ? 1 : 0);
			// The values reach the analyzer only here, because the call above fills only the
			// separate info block.
			LIB.setXCPDeviceInfoToAnalyzer(analyzerPointer, xcpDeviceInfoPointer);
		}
	}

	public boolean analyze() {
		return LIB.analyzeXCPDevice(analyzerPointer);
	}

	public List<XCPEventChannel> getResult() {
		// If the library returns null, the caller gets an empty list and never null.
		Pointer channelList = LIB.getXCPEventChannels(analyzerPointer);
		if(channelList != null)
			return makeXCPEventChannelArrayList(channelList);
		return new ArrayList<>();
	}

	/**
	 * Each handle is freed at most once and then set to null, so a second call, such as the one
	 * from finalize, does nothing.
	 */
	public void release() {
		if(analyzerPointer != null) {
			LIB.releaseXCPDeviceAnalyzer(analyzerPointer);
			analyzerPointer = null;
		}
		if(xcpDeviceInfoPointer != null) {
			LIB.freeXCPDeviceInfosMemory(xcpDeviceInfoPointer);
			xcpDeviceInfoPointer = null;
		}
	}

	public String getErrors() {
		return LIB.getErrorMessages(analyzerPointer);
	}

	public String getWarnings() {
		return LIB.getWarningMessages(analyzerPointer);
	}

	@Override
	protected void finalize() throws Throwable {
		release();
		super.finalize();
	}

	public XCPDeviceInfo getDeviceInfos() {
		return deviceInfos;
	}



	//======================================
	// private helper

	private static List<XCPEventChannel> makeXCPEventChannelArrayList(final Pointer channelList) {
		List<XCPEventChannel> loggerChannels = new ArrayList<>();
		if(channelList == null)
			return loggerChannels;

		// The indices run from 0 to size-1, and null entries are skipped, so a size of 3 with a
		// null at index 1 gives two channels.
		int numChannels = BpngClientLibInterface.BpngClientLibrary.INSTANCE.xcpChannelListGetSize(channelList);
		for( int i = 0; i < numChannels; i++ ) {
			Pointer channel = BpngClientLibInterface.BpngClientLibrary.INSTANCE.xcpChannelListGetEventChannel(channelList, i);
			if(channel != null)
				loggerChannels.add(makeXCPEventChannel(channel));
		}
		return loggerChannels;
	}


	private static XCPEventChannel makeXCPEventChannel(final Pointer channel) {
		int index = BpngClientLibInterface.BpngClientLibrary.INSTANCE.xcpChannelGetChannelNumber(channel);
		int maxDaq = BpngClientLibInterface.BpngClientLibrary.INSTANCE.xcpChannelGetMaxDAQList(channel);
		int timeCycle = BpngClientLibInterface.BpngClientLibrary.INSTANCE.xcpChannelGetTimeCycle(channel);
		int timeUnit = BpngClientLibInterface.BpngClientLibrary.INSTANCE.xcpChannelGetTimeUnit(channel);
		int prio = BpngClientLibInterface.BpngClientLibrary.INSTANCE.xcpChannelGetPriority(channel);

		XCPEventChannel ch = new XCPEventChannel();
		ch.setEventChannelNumber(index);
		ch.setMaxDaqList(maxDaq);
		ch.setTimeCycle(timeCycle);
		// The native time-unit number is turned into the enum value through fromId.
		ch.setTimeUnit(XCPEventChannel.TimeUnit.fromId(timeUnit));
		ch.setPriority(prio);
		return ch;
	}

	private void createDeviceInfosFromPtr() {
		if(xcpDeviceInfoPointer != null) {
			// A byte cast keeps only the low 8 bits, so a native 200 is stored as -56. Code that
			// needs the unsigned value must mask it with 0xFF, and writeConfig sends the signed
			// byte back.
			deviceInfos.addressGranularity = (byte)LIB.xcpDeviceInfoGetAddressGranularity(xcpDeviceInfoPointer);
			deviceInfos.maxCto = (byte)LIB.xcpDeviceInfoGetMaxCto(xcpDeviceInfoPointer);
			// The short fields are narrowed to short only, so they keep values of 128 and more.
			deviceInfos.maxDto = (short)LIB.xcpDeviceInfoGetMaxDto(xcpDeviceInfoPointer);
			deviceInfos.protocolVersion = (byte)LIB.xcpDeviceInfoGetProtocolVersion(xcpDeviceInfoPointer);
			deviceInfos.transportVersion = (byte)LIB.xcpDeviceInfoGetTransportVersion(xcpDeviceInfoPointer);
			deviceInfos.daqConfigType = (byte)LIB.xcpDeviceInfoGetDaqConfigType(xcpDeviceInfoPointer);
			deviceInfos.overloadIndicationType = (byte)LIB.xcpDeviceInfoGetOverloadIndicationType(xcpDeviceInfoPointer);
			deviceInfos.maxDaq = (short)LIB.xcpDeviceInfoGetMaxDaq(xcpDeviceInfoPointer);
			deviceInfos.maxEventChannel = (short)LIB.xcpDeviceInfoGetMaxEventChannel(xcpDeviceInfoPointer);
			deviceInfos.minDaq = (byte)LIB.xcpDeviceInfoGetMinDaq(xcpDeviceInfoPointer);
			deviceInfos.optimasationType = (byte)LIB.xcpDeviceInfoGetOptimasationType(xcpDeviceInfoPointer);
			deviceInfos.addressExtensionType = (byte)LIB.xcpDeviceInfoGetAddressExtensionType(xcpDeviceInfoPointer);
			deviceInfos.identificationFieldType = (byte)LIB.xcpDeviceInfoGetIdentificationFieldType(xcpDeviceInfoPointer);
			// The boolean getters are stored without any conversion.
			deviceInfos.slaveBlockMode = LIB.xcpDeviceInfoGetSlaveBlockMode(xcpDeviceInfoPointer);
			deviceInfos.isByteOrderLE = LIB.xcpDeviceInfoGetIsByteOrderLE(xcpDeviceInfoPointer);
			deviceInfos.prescalerSupported = LIB.xcpDeviceInfoGetPrescalerSupported(xcpDeviceInfoPointer);
			deviceInfos.resumeSupported = LIB.xcpDeviceInfoGetResumeSupported(xcpDeviceInfoPointer);
			deviceInfos.timestampSupported = LIB.xcpDeviceInfoGetTimeStampSupported(xcpDeviceInfoPointer);
			deviceInfos.pidOffSupported = LIB.xcpDeviceInfoGetPidOffSupported(xcpDeviceInfoPointer);
		}
	}

	/**
	 * A plain holder with public fields and no checks on their values. readConfig overwrites every
	 * field except the can* ones, which neither readConfig nor writeConfig touches.
	 */
	public static class XCPDeviceInfo {
		public byte addressGranularity;
		public byte maxCto;
		public short maxDto;
		public byte protocolVersion;
		public byte transportVersion;
		public byte daqConfigType;
		public byte overloadIndicationType;
		public short maxDaq;
		public short maxEventChannel;
		public byte minDaq;
		public byte optimasationType;
		public byte addressExtensionType;
		public byte identificationFieldType;
		public boolean slaveBlockMode;
		public boolean isByteOrderLE;
		public boolean prescalerSupported;
		public boolean resumeSupported;
		public boolean timestampSupported;
		public boolean pidOffSupported;
		public short canTransportId;
		public byte canChannel;
		public long canIdMaster;
		public long canIdSlave;
		public boolean canMaxDlc;
		public boolean canIdMasterExtended;
		public boolean canIdSlaveExtended;
	};
}
