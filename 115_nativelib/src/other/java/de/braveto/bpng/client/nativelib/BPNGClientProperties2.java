package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Exceptions;

/**
 * As BpngClientProperties but based on the native API and stored in a different file.
 * 
 */
@XmlRootElement
public class BPNGClientProperties2 implements Cloneable {
	/**
	 * Lazily filled by getDefault; the check-then-assign there is not synchronized, so two threads
	 * racing on first use can each run readFromXML and the later assignment wins.
	 */
	private static BPNGClientProperties2 globalProperties = null;

	private String nameOfTester;
	private int maxOutputSizeMB;
	private boolean separatedTimeFormat;
	private boolean separatedTimeFormatInOfflineSet;
	private String alternativeLoggerName;
	private boolean useAlternativeLoggerName;
	private boolean useSubDirectories;
	private boolean midnightSplitting;
	private boolean fileTimeSpansLikeSelection;
	private boolean markerNumberInFileNames;
	private boolean subfolderWithLoggerName;
	private int maxOfflineZipSizeMB;
	private boolean writeCanPseudoTimeStampMsg;
	private int canPseudoMsgChannelIndexTimeStamp;
	private int canPseudoMsgDlcTimeStamp;
	private int canPseudoMsgCanIDTimeStamp;
	private int canPseudoMsgHourBitPos;
	private int canPseudoMsgMinBitPos;
	private int canPseudoMsgSecBitPos;
	private int canPseudoMsgDayBitPos;
	private int canPseudoMsgMonthBitPos;
	private int canPseudoMsgYearBitPos;
	private boolean writeCanPseudoTriggerMessage;
	private int canPseudoMsgChannelIndexTrigger;
	private int canPseudoMsgDlcTrigger;
	private int canPseudoMsgCanIDTrigger;
	private int canPseudoMsgTriggerNumBitPos;

	private boolean mostPseudoActive;
	private int mostPseudoSrc;
	private int mostPseudoTarget;
	private int mostPseudoFktBlockID;
	private int mostPseudoFktID;

	private boolean satelliteTimeForGPSFormats;
	private String isochronousMost150Channels;

	private boolean writeAnalogPseudoMessages;
	private HashMap<Integer, AnalogPortPseudoSettings> analogPortsSettings;

	private HashMap<Integer, String> dbcAssignment; // keys: index of list of can channels

	public static BPNGClientProperties2 getDefault() {
		if (globalProperties == null) {
			globalProperties = readFromXML();
		}
		return globalProperties;
	}

	private String pluginDir = System.getProperty("user.dir") + File.separator + "plugins"; // default ist localDir of BPNG Client

	private BpngClientLibInterface.BpngClientLibrary LIB = null;
	private Pointer jnaPtr = null;

	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	public static final String DBC_ASSIGNMENT_CHANGED = "DbcAssignmentChanged";

	public BPNGClientProperties2() {
		LIB = BpngClientLibInterface.BpngClientLibrary.INSTANCE;
		jnaPtr = LIB.createNewClientProperties();

		nameOfTester = "";
		maxOutputSizeMB = 30;
		separatedTimeFormat = false;
		separatedTimeFormatInOfflineSet = false;
		alternativeLoggerName = "";
		useAlternativeLoggerName = false;
		useSubDirectories = true;
		midnightSplitting = false;
		fileTimeSpansLikeSelection = false;
		markerNumberInFileNames = false;
		subfolderWithLoggerName = false;
		maxOfflineZipSizeMB = 3891;
		writeCanPseudoTimeStampMsg = false;
		canPseudoMsgChannelIndexTimeStamp = 0;
		canPseudoMsgDlcTimeStamp = 0;
		canPseudoMsgCanIDTimeStamp = 0;
		canPseudoMsgHourBitPos = 0;
		canPseudoMsgMinBitPos = 0;
		canPseudoMsgSecBitPos = 0;
		canPseudoMsgDayBitPos = 0;
		canPseudoMsgMonthBitPos = 0;
		canPseudoMsgYearBitPos = 0;
		writeCanPseudoTriggerMessage = false;
		canPseudoMsgChannelIndexTrigger = 0;
		canPseudoMsgDlcTrigger = 0;
		canPseudoMsgCanIDTrigger = 0;
		canPseudoMsgTriggerNumBitPos = 0;

		mostPseudoActive = false;
		mostPseudoSrc = 0;
		mostPseudoTarget = 0;
		mostPseudoFktBlockID = 0;
		mostPseudoFktID = 0;

		satelliteTimeForGPSFormats = false;
		isochronousMost150Channels = "32,48";

		writeAnalogPseudoMessages = false;
		analogPortsSettings = new HashMap<>();

		dbcAssignment = new HashMap<>();
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	/**
	 * Get the value of nameOfTester
	 *
	 * @return the value of nameOfTester
	 */
	public String getNameOfTester() {
		return nameOfTester;
	}

	/**
	 * Sets the nameOfTester of the recording set
	 *
	 * @param nameOfTester new value of nameOfTester
	 */
	public void setNameOfTester(String nameOfTester) {
		this.nameOfTester = nameOfTester;
	}

	/**
	 * Get the value of maxOutputSizeMB
	 *
	 * @return the value of maxOutputSizeMB
	 */
	public int getMaxOutputSizeMB() {
		return maxOutputSizeMB;
	}

	/**
	 * Sets the maxOutputSizeMB of the recording set
	 *
	 * @param maxOutputSizeMB new value of maxOutputSizeMB
	 */
	public void setMaxOutputSizeMB(int maxOutputSizeMB) {
		this.maxOutputSizeMB = maxOutputSizeMB;
	}

	/**
	 * Get the value of separatedTimeFormat
	 *
	 * @return the value of separatedTimeFormat
	 */
	public boolean isSeparatedTimeFormat() {
		return separatedTimeFormat;
	}

	/**
	 * Sets the separatedTimeFormat of the recording set
	 *
	 * @param separatedTimeFormat new value of separatedTimeFormat
	 */
	public void setSeparatedTimeFormat(boolean separatedTimeFormat) {
		this.separatedTimeFormat = separatedTimeFormat;
	}

	/**
	 * Get the value of separatedTimeFormatInOfflineSet
	 *
	 * @return the value of separatedTimeFormatInOfflineSet
	 */
	public boolean isSeparatedTimeFormatInOfflineSet() {
		return separatedTimeFormatInOfflineSet;
	}

	/**
	 * Sets the separatedTimeFormatInOfflineSet of the recording set
	 *
	 * @param separatedTimeFormatInOfflineSet new value of
	 * separatedTimeFormatInOfflineSet
	 */
	public void setSeparatedTimeFormatInOfflineSet(boolean separatedTimeFormatInOfflineSet) {
		this.separatedTimeFormatInOfflineSet = separatedTimeFormatInOfflineSet;
	}

	/**
	 * Get the value of alternativeLoggerName
	 *
	 * @return the value of alternativeLoggerName
	 */
	public String getAlternativeLoggerName() {
		return alternativeLoggerName;
	}

	/**
	 * Sets the alternativeLoggerName of the recording set
	 *
	 * @param alternativeLoggerName new value of alternativeLoggerName
	 */
	public void setAlternativeLoggerName(String alternativeLoggerName) {
		this.alternativeLoggerName = alternativeLoggerName;
	}

	/**
	 * Get the value of useAlternativeLoggerName
	 *
	 * @return the value of useAlternativeLoggerName
	 */
	public boolean isUseAlternativeLoggerName() {
		return useAlternativeLoggerName;
	}

	/**
	 * Sets the useAlternativeLoggerName of the recording set
	 *
	 * @param useAlternativeLoggerName new value of useAlternativeLoggerName
	 */
	public void setUseAlternativeLoggerName(boolean useAlternativeLoggerName) {
		this.useAlternativeLoggerName = useAlternativeLoggerName;
	}

	/**
	 * Get the value of useSubDirectories
	 *
	 * @return the value of useSubDirectories
	 */
	public boolean isUseSubDirectories() {
		return useSubDirectories;
	}

	/**
	 * Sets the useSubDirectories of the recording set
	 *
	 * @param useSubDirectories new value of useSubDirectories
	 */
	public void setUseSubDirectories(boolean useSubDirectories) {
		this.useSubDirectories = useSubDirectories;
	}

	/**
	 * Get the value of midnightSplitting
	 *
	 * @return the value of midnightSplitting
	 */
	public boolean isMidnightSplitting() {
		return midnightSplitting;
	}

	/**
	 * Sets the midnightSplitting of the recording set
	 *
	 * @param midnightSplitting new value of midnightSplitting
	 */
	public void setMidnightSplitting(boolean midnightSplitting) {
		this.midnightSplitting = midnightSplitting;
	}

	/**
	 * Get the value of fileTimeSpansLikeSelection
	 *
	 * @return the value of fileTimeSpansLikeSelection
	 */
	public boolean isFileTimeSpansLikeSelection() {
		return fileTimeSpansLikeSelection;
	}

	/**
	 * Sets the fileTimeSpansLikeSelection of the recording set
	 *
	 * @param fileTimeSpansLikeSelection new value of fileTimeSpansLikeSelection
	 */
	public void setFileTimeSpansLikeSelection(boolean fileTimeSpansLikeSelection) {
		this.fileTimeSpansLikeSelection = fileTimeSpansLikeSelection;
	}

	/**
	 * Get the value of markerNumberInFileNames
	 *
	 * @return the value of markerNumberInFileNames
	 */
	public boolean isMarkerNumberInFileNames() {
		return markerNumberInFileNames;
	}

	/**
	 * Sets the markerNumberInFileNames of the recording set
	 *
	 * @param markerNumberInFileNames new value of markerNumberInFileNames
	 */
	public void setMarkerNumberInFileNames(boolean markerNumberInFileNames) {
		this.markerNumberInFileNames = markerNumberInFileNames;
	}

	/**
	 * Get the value of subfolderWithLoggerName
	 *
	 * @return the value of subfolderWithLoggerName
	 */
	public boolean isSubfolderWithLoggerName() {
		return subfolderWithLoggerName;
	}

	/**
	 * Sets the subfolderWithLoggerName of the recording set
	 *
	 * @param subfolderWithLoggerName new value of subfolderWithLoggerName
	 */
	public void setSubfolderWithLoggerName(boolean subfolderWithLoggerName) {
		this.subfolderWithLoggerName = subfolderWithLoggerName;
	}

	/**
	 * Get the value of maxOfflineZipSizeMB
	 *
	 * @return the value of maxOfflineZipSizeMB
	 */
	public int getMaxOfflineZipSizeMB() {
		return maxOfflineZipSizeMB;
	}

	/**
	 * Sets the maxOfflineZipSizeMB.
	 *
	 * @param size the maximum zip-size of an offline transmission in megabytes
	 */
	public void setMaxOfflineZipSizeMB(int size) {
		maxOfflineZipSizeMB = size;
	}

	/**
	 * Get the value of writeCanPseudoTimeStampMsg
	 *
	 * @return the value of writeCanPseudoTimeStampMsg
	 */
	public boolean isWriteCanPseudoTimeStampMsg() {
		return writeCanPseudoTimeStampMsg;
	}

	/**
	 * Sets the writeCanPseudoTimeStampMsg of the recording set
	 *
	 * @param writeCanPseudoTimeStampMsg new value of writeCanPseudoTimeStampMsg
	 */
	public void setWriteCanPseudoTimeStampMsg(boolean writeCanPseudoTimeStampMsg) {
		this.writeCanPseudoTimeStampMsg = writeCanPseudoTimeStampMsg;
	}

	/**
	 * Get the value of canPseudoMsgChannelIndexTimeStamp
	 *
	 * @return the value of canPseudoMsgChannelIndexTimeStamp
	 */
	public int getCanPseudoMsgChannelIndexTimeStamp() {
		return canPseudoMsgChannelIndexTimeStamp;
	}

	/**
	 * Sets the canPseudoMsgChannelIndexTimeStamp of the recording set
	 *
	 * @param canPseudoMsgChannelIndexTimeStamp new value of
	 * canPseudoMsgChannelIndexTimeStamp
	 */
	public void setCanPseudoMsgChannelIndexTimeStamp(int canPseudoMsgChannelIndexTimeStamp) {
		this.canPseudoMsgChannelIndexTimeStamp = canPseudoMsgChannelIndexTimeStamp;
	}

	/**
	 * Get the value of canPseudoMsgDlcTimeStamp
	 *
	 * @return the value of canPseudoMsgDlcTimeStamp
	 */
	public int getCanPseudoMsgDlcTimeStamp() {
		return canPseudoMsgDlcTimeStamp;
	}

	/**
	 * Sets the canPseudoMsgDlcTimeStamp of the recording set
	 *
	 * @param canPseudoMsgDlcTimeStamp new value of canPseudoMsgDlcTimeStamp
	 */
	public void setCanPseudoMsgDlcTimeStamp(int canPseudoMsgDlcTimeStamp) {
		this.canPseudoMsgDlcTimeStamp = canPseudoMsgDlcTimeStamp;
	}

	/**
	 * Get the value of canPseudoMsgCanIDTimeStamp
	 *
	 * @return the value of canPseudoMsgCanIDTimeStamp
	 */
	public int getCanPseudoMsgCanIDTimeStamp() {
		return canPseudoMsgCanIDTimeStamp;
	}

	/**
	 * Sets the canPseudoMsgCanIDTimeStamp of the recording set
	 *
	 * @param canPseudoMsgCanIDTimeStamp new value of canPseudoMsgCanIDTimeStamp
	 */
	public void setCanPseudoMsgCanIDTimeStamp(int canPseudoMsgCanIDTimeStamp) {
		this.canPseudoMsgCanIDTimeStamp = canPseudoMsgCanIDTimeStamp;
	}

	/**
	 * Get the value of canPseudoMsgHourBitPos
	 *
	 * @return the value of canPseudoMsgHourBitPos
	 */
	public int getCanPseudoMsgHourBitPos() {
		return canPseudoMsgHourBitPos;
	}

	/**
	 * Sets the canPseudoMsgHourBitPos of the recording set
	 *
	 * @param canPseudoMsgHourBitPos new value of canPseudoMsgHourBitPos
	 */
	public void setCanPseudoMsgHourBitPos(int canPseudoMsgHourBitPos) {
		this.canPseudoMsgHourBitPos = canPseudoMsgHourBitPos;
	}

	/**
	 * Get the value of canPseudoMsgMinBitPos
	 *
	 * @return the value of canPseudoMsgMinBitPos
	 */
	public int getCanPseudoMsgMinBitPos() {
		return canPseudoMsgMinBitPos;
	}

	/**
	 * Sets the canPseudoMsgMinBitPos of the recording set
	 *
	 * @param canPseudoMsgMinBitPos new value of canPseudoMsgMinBitPos
	 */
	public void setCanPseudoMsgMinBitPos(int canPseudoMsgMinBitPos) {
		this.canPseudoMsgMinBitPos = canPseudoMsgMinBitPos;
	}

	/**
	 * Get the value of canPseudoMsgSecBitPos
	 *
	 * @return the value of canPseudoMsgSecBitPos
	 */
	public int getCanPseudoMsgSecBitPos() {
		return canPseudoMsgSecBitPos;
	}

	/**
	 * Sets the canPseudoMsgSecBitPos of the recording set
	 *
	 * @param canPseudoMsgSecBitPos new value of canPseudoMsgSecBitPos
	 */
	public void setCanPseudoMsgSecBitPos(int canPseudoMsgSecBitPos) {
		this.canPseudoMsgSecBitPos = canPseudoMsgSecBitPos;
	}

	/**
	 * Get the value of canPseudoMsgDayBitPos
	 *
	 * @return the value of canPseudoMsgDayBitPos
	 */
	public int getCanPseudoMsgDayBitPos() {
		return canPseudoMsgDayBitPos;
	}

	/**
	 * Sets the canPseudoMsgDayBitPos of the recording set
	 *
	 * @param canPseudoMsgDayBitPos new value of canPseudoMsgDayBitPos
	 */
	public void setCanPseudoMsgDayBitPos(int canPseudoMsgDayBitPos) {
		this.canPseudoMsgDayBitPos = canPseudoMsgDayBitPos;
	}

	/**
	 * Get the value of canPseudoMsgMonthBitPos
	 *
	 * @return the value of canPseudoMsgMonthBitPos
	 */
	public int getCanPseudoMsgMonthBitPos() {
		return canPseudoMsgMonthBitPos;
	}

	/**
	 * Sets the canPseudoMsgMonthBitPos of the recording set
	 *
	 * @param canPseudoMsgMonthBitPos new value of canPseudoMsgMonthBitPos
	 */
	public void setCanPseudoMsgMonthBitPos(int canPseudoMsgMonthBitPos) {
		this.canPseudoMsgMonthBitPos = canPseudoMsgMonthBitPos;
	}

	/**
	 * Get the value of canPseudoMsgYearBitPos
	 *
	 * @return the value of canPseudoMsgYearBitPos
	 */
	public int getCanPseudoMsgYearBitPos() {
		return canPseudoMsgYearBitPos;
	}

	/**
	 * Sets the canPseudoMsgYearBitPos of the recording set
	 *
	 * @param canPseudoMsgYearBitPos new value of canPseudoMsgYearBitPos
	 */
	public void setCanPseudoMsgYearBitPos(int canPseudoMsgYearBitPos) {
		this.canPseudoMsgYearBitPos = canPseudoMsgYearBitPos;
	}

	/**
	 * Get the value of writeCanPseudoTriggerMessage
	 *
	 * @return the value of writeCanPseudoTriggerMessage
	 */
	public boolean isWriteCanPseudoTriggerMessage() {
		return writeCanPseudoTriggerMessage;
	}

	/**
	 * Sets the writeCanPseudoTriggerMessage of the recording set
	 *
	 * @param writeCanPseudoTriggerMessage new value of
	 * writeCanPseudoTriggerMessage
	 */
	public void setWriteCanPseudoTriggerMessage(boolean writeCanPseudoTriggerMessage) {
		this.writeCanPseudoTriggerMessage = writeCanPseudoTriggerMessage;
	}

	/**
	 * Get the value of canPseudoMsgChannelIndexTrigger
	 *
	 * @return the value of canPseudoMsgChannelIndexTrigger
	 */
	public int getCanPseudoMsgChannelIndexTrigger() {
		return canPseudoMsgChannelIndexTrigger;
	}

	/**
	 * Sets the canPseudoMsgChannelIndexTrigger of the recording set
	 *
	 * @param canPseudoMsgChannelIndexTrigger new value of
	 * canPseudoMsgChannelIndexTrigger
	 */
	public void setCanPseudoMsgChannelIndexTrigger(int canPseudoMsgChannelIndexTrigger) {
		this.canPseudoMsgChannelIndexTrigger = canPseudoMsgChannelIndexTrigger;
	}

	/**
	 * Get the value of canPseudoMsgDlcTrigger
	 *
	 * @return the value of canPseudoMsgDlcTrigger
	 */
	public int getCanPseudoMsgDlcTrigger() {
		return canPseudoMsgDlcTrigger;
	}

	/**
	 * Sets the canPseudoMsgDlcTrigger of the recording set
	 *
	 * @param canPseudoMsgDlcTrigger new value of canPseudoMsgDlcTrigger
	 */
	public void setCanPseudoMsgDlcTrigger(int canPseudoMsgDlcTrigger) {
		this.canPseudoMsgDlcTrigger = canPseudoMsgDlcTrigger;
	}

	/**
	 * Get the value of canPseudoMsgCanIDTrigger
	 *
	 * @return the value of canPseudoMsgCanIDTrigger
	 */
	public int getCanPseudoMsgCanIDTrigger() {
		return canPseudoMsgCanIDTrigger;
	}

	/**
	 * Sets the canPseudoMsgCanIDTrigger of the recording set
	 *
	 * @param canPseudoMsgCanIDTrigger new value of canPseudoMsgCanIDTrigger
	 */
	public void setCanPseudoMsgCanIDTrigger(int canPseudoMsgCanIDTrigger) {
		this.canPseudoMsgCanIDTrigger = canPseudoMsgCanIDTrigger;
	}

	/**
	 * Get the value of canPseudoMsgTriggerNumBitPos
	 *
	 * @return the value of canPseudoMsgTriggerNumBitPos
	 */
	public int getCanPseudoMsgTriggerNumBitPos() {
		return canPseudoMsgTriggerNumBitPos;
	}

	/**
	 * Sets the canPseudoMsgTriggerNumBitPos of the recording set
	 *
	 * @param canPseudoMsgTriggerNumBitPos new value of
	 * canPseudoMsgTriggerNumBitPos
	 */
	public void setCanPseudoMsgTriggerNumBitPos(int canPseudoMsgTriggerNumBitPos) {
		this.canPseudoMsgTriggerNumBitPos = canPseudoMsgTriggerNumBitPos;
	}

	/**
	 * Get the value of mostPseudoActive
	 *
	 * @return the value of mostPseudoActive
	 */
	public boolean isMostPseudoActive() {
		return mostPseudoActive;
	}

	/**
	 * Sets the mostPseudoActive of the recording set
	 *
	 * @param mostPseudoActive new value of mostPseudoActive
	 */
	public void setMostPseudoActive(boolean mostPseudoActive) {
		this.mostPseudoActive = mostPseudoActive;
	}

	/**
	 * Get the value of mostPseudoSrc
	 *
	 * @return the value of mostPseudoSrc
	 */
	public int getMostPseudoSrc() {
		return mostPseudoSrc;
	}

	/**
	 * Sets the mostPseudoSrc of the recording set
	 *
	 * @param mostPseudoSrc new value of mostPseudoSrc
	 */
	public void setMostPseudoSrc(int mostPseudoSrc) {
		this.mostPseudoSrc = mostPseudoSrc;
	}

	/**
	 * Get the value of mostPseudoTarget
	 *
	 * @return the value of mostPseudoTarget
	 */
	public int getMostPseudoTarget() {
		return mostPseudoTarget;
	}

	/**
	 * Sets the mostPseudoTarget of the recording set
	 *
	 * @param mostPseudoTarget new value of mostPseudoTarget
	 */
	public void setMostPseudoTarget(int mostPseudoTarget) {
		this.mostPseudoTarget = mostPseudoTarget;
	}

	/**
	 * Get the value of mostPseudoFktBlockID
	 *
	 * @return the value of mostPseudoFktBlockID
	 */
	public int getMostPseudoFktBlockID() {
		return mostPseudoFktBlockID;
	}

	/**
	 * Sets the mostPseudoFktBlockID of the recording set
	 *
	 * @param mostPseudoFktBlockID new value of mostPseudoFktBlockID
	 */
	public void setMostPseudoFktBlockID(int mostPseudoFktBlockID) {
		this.mostPseudoFktBlockID = mostPseudoFktBlockID;
	}

	/**
	 * Get the value of mostPseudoFktID
	 *
	 * @return the value of mostPseudoFktID
	 */
	public int getMostPseudoFktID() {
		return mostPseudoFktID;
	}

	/**
	 * Sets the mostPseudoFktID of the recording set
	 *
	 * @param mostPseudoFktID new value of mostPseudoFktID
	 */
	public void setMostPseudoFktID(int mostPseudoFktID) {
		this.mostPseudoFktID = mostPseudoFktID;
	}

	/**
	 * Get the value of satelliteTimeForGPSFormats
	 *
	 * @return the value of satelliteTimeForGPSFormats
	 */
	public boolean isSatelliteTimeForGPSFormats() {
		return satelliteTimeForGPSFormats;
	}

	/**
	 * Sets the satelliteTimeForGPSFormats of the recording set
	 *
	 * @param satelliteTimeForGPSFormats new value of satelliteTimeForGPSFormats
	 */
	public void setSatelliteTimeForGPSFormats(boolean satelliteTimeForGPSFormats) {
		this.satelliteTimeForGPSFormats = satelliteTimeForGPSFormats;
	}

	/**
	 * Get the value of isochronousMost150Channels
	 *
	 * @return the value of isochronousMost150Channels
	 */
	public String getIsochronousMost150Channels() {
		return isochronousMost150Channels;
	}

	/**
	 * Sets the isochronousMost150Channels of the recording set
	 *
	 * @param isochronousMost150Channels new value of isochronousMost150Channels
	 */
	public void setIsochronousMost150Channels(String isochronousMost150Channels) {
		this.isochronousMost150Channels = isochronousMost150Channels;
	}

	/**
	 * Get the value of writeAnalogPseudoMessages
	 *
	 * @return the value of writeAnalogPseudoMessages
	 */
	public boolean isWriteAnalogPseudoMessages() {
		return writeAnalogPseudoMessages;
	}

	/**
	 * Sets the writeAnalogPseudoMessages of the recording set
	 *
	 * @param writeAnalogPseudoMessages new value of writeAnalogPseudoMessages
	 */
	public void setWriteAnalogPseudoMessages(boolean writeAnalogPseudoMessages) {
		this.writeAnalogPseudoMessages = writeAnalogPseudoMessages;
	}

	public void addAnalogPortSettings(AnalogPortPseudoSettings settings) {
		// Keyed by the port field, so adding a second settings object for the same port replaces
		// the first one.
		analogPortsSettings.put(settings.port, settings);
	}

	public AnalogPortPseudoSettings getAnalogPortSettings(int index) {
		if (analogPortsSettings.containsKey(index)) {
			return analogPortsSettings.get(index);
		}
		return null;
	}

	public void clearAnalogPortSettings() {
		analogPortsSettings.clear();
	}

	/**
	 * Returns the live map, which JAXB reads and fills directly; callers who change it bypass
	 * addAnalogPortSettings.
	 */
	@XmlElement(name = "AnalogPseudoProperty")
	public HashMap<Integer, AnalogPortPseudoSettings> getAnalogPortSettings() {
		return analogPortsSettings;
	}

	public void setDBCPath(int canChannelIndex, String path) {
		dbcAssignment.put(canChannelIndex, path);
	}

	public void clearDBCAssignment() {
		dbcAssignment.clear();
	}

	/**
	 * Keys are CAN channel indices, as in setDBCPath. This returns the live map, so external
	 * changes are persisted by the next writeToXml.
	 */
	@XmlElement(name = "DBCAssignment")
	public HashMap<Integer, String> getDBCAssignment() {
		return dbcAssignment;
	}

	/**
	 * Deep-copies both maps so that edits on the clone, such as those made in a settings dialog,
	 * do not leak into the original. Each AnalogPortPseudoSettings is cloned separately; a null
	 * value in that map would throw here. The clone gets its own native struct, filled from its
	 * fields on use; pcs is copied by reference, so the clone and the original share listeners.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		BPNGClientProperties2 clone = (BPNGClientProperties2) super.clone();
		clone.jnaPtr = LIB.createNewClientProperties();
		clone.analogPortsSettings = new HashMap<>();
		Set<Integer> keySet = analogPortsSettings.keySet();
		Iterator<Integer> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			Integer key = iterator.next();
			clone.analogPortsSettings.put(key, (AnalogPortPseudoSettings) analogPortsSettings.get(key).clone());
		}
		clone.dbcAssignment = (HashMap<Integer, String>) dbcAssignment.clone();

		return clone;
	}

	/**
	 * Order matters: a default instance is built first so its file path can be asked for, and it
	 * is also the result when unmarshalling throws. If the XML file is missing, values are
	 * migrated from the older BpngClientProperties instead; a present but broken file is only
	 * logged, and the defaults are returned without migration.
	 */
	private static BPNGClientProperties2 readFromXML() {
		BPNGClientProperties2 cp2 = new BPNGClientProperties2();

		File cp2File = cp2.getClientPropertiesXMLFile();
		if (cp2File.exists()) {
			try {
				JAXBContext jaxbContextClientProp = JAXBContext.newInstance(BPNGClientProperties2.class);
				// JAXB creates the instance through the no-arg constructor, so the unmarshalled
				// object also gets its own native handle; the handle of the discarded default
				// instance is freed only when that instance is finalized.
				cp2 = (BPNGClientProperties2) jaxbContextClientProp.createUnmarshaller().unmarshal(cp2File.toURI().toURL());

			} catch (JAXBException | MalformedURLException ex) {
				Exceptions.printStackTrace(ex);
			}
		} else {
			cp2.initFrom19erXML();
		}
		return cp2;
	}

	/**
	 * Listeners are notified with DBC_ASSIGNMENT_CHANGED before the marshal runs, and even if it
	 * then fails, so a listener that rereads the file may still see the previous contents. Null
	 * old and new values are passed, so PropertyChangeSupport does not treat the event as
	 * "unchanged" and always delivers it.
	 */
	public synchronized void writeToXml() {
		pcs.firePropertyChange(new PropertyChangeEvent(this, DBC_ASSIGNMENT_CHANGED, null, null));
		try {
			JAXBContext jaxb = JAXBContext.newInstance(BPNGClientProperties2.class);
			jaxb.createMarshaller().marshal(this, getClientPropertiesXMLFile());
		} catch (JAXBException ex) {
			Exceptions.printStackTrace(ex);
		}
	}

	/**
	 * Resolves to ClientProperties2.xml directly in the platform config root. This relies on
	 * FileUtil.toFile returning a disk file for that root; a root without a disk file gives null
	 * here and a NullPointerException.
	 */
	private File getClientPropertiesXMLFile() {
		FileObject rootF = FileUtil.getConfigRoot();
		File result = new File(FileUtil.toFile(rootF).getPath() + File.separator + "ClientProperties2.xml");
		return result;
	}

	/**
	 * Copies only the common settings, the analog port map and the DBC list from the older
	 * properties format. Every CAN, MOST, GPS, isochronous and zip-size field keeps the
	 * constructor default. The old integer flags count as true for any nonzero value.
	 */
	private void initFrom19erXML() {
		BpngClientProperties oldClientProp = BpngClientProperties.getDefault();

		nameOfTester = oldClientProp.clientProperties.common.nameOfTester;
		maxOutputSizeMB = oldClientProp.clientProperties.common.maxOutputSizeMB;
		separatedTimeFormat = oldClientProp.clientProperties.common.separatedTimeFormatBool != 0;
		separatedTimeFormatInOfflineSet = oldClientProp.clientProperties.common.separatedTimeFormatInOfflineSetBool != 0;
		alternativeLoggerName = oldClientProp.clientProperties.common.alternativeLoggerName;
		useAlternativeLoggerName = oldClientProp.clientProperties.common.useAlternativeLoggerNameBool != 0;
		useSubDirectories = oldClientProp.clientProperties.common.useSubdirectoriesBool != 0;
		midnightSplitting = oldClientProp.clientProperties.common.midnightSplittingBool != 0;
		fileTimeSpansLikeSelection = oldClientProp.clientProperties.common.fileTimeSpansLikeSelectionBool != 0;
		markerNumberInFileNames = oldClientProp.clientProperties.common.markerNumbersInFileNamesBool != 0;
		subfolderWithLoggerName = oldClientProp.clientProperties.common.subfolderWithLoggerNameBool != 0;
		// Shallow copy: the map is new, but the AnalogPortPseudoSettings objects are still shared
		// with the old properties instance.
		analogPortsSettings = new HashMap<>(oldClientProp.analogPseudoProperties.getAnalogPseudoMessagesProperties());
		dbcAssignment = new HashMap<>();
		// The old format stores a plain list, so list position becomes the CAN channel index key:
		// a list of three paths gives keys 0, 1 and 2.
		int index = 0;
		for (String path : oldClientProp.dbcFileAssignments.getDBCAssignmentProperties()) {
			dbcAssignment.put(index++, path);
		}

	}

	/**
	 * Package-private on purpose. Every call pushes the current Java field values into the native
	 * struct first, so the pointer handed out always reflects the latest setters. The struct stays
	 * owned by this object and is freed in finalize, so callers must not keep it beyond this
	 * object's lifetime.
	 */
	Pointer getJNAPointer() {
		writeToPointer();
		return jnaPtr;
	}

	/**
	 * Each LIB call rewrites a whole group of native values at once, and booleans cross the native
	 * boundary as 1 or 0.
	 */
	private void writeToPointer() {
		LIB.setCommonProperties(jnaPtr, nameOfTester, maxOutputSizeMB, separatedTimeFormat ? 1 : 0,
				separatedTimeFormatInOfflineSet ? 1 : 0, alternativeLoggerName, useAlternativeLoggerName ? 1 : 0,
				useSubDirectories ? 1 : 0, midnightSplitting ? 1 : 0, fileTimeSpansLikeSelection ? 1 : 0, markerNumberInFileNames ? 1 : 0,
				subfolderWithLoggerName ? 1 : 0, maxOfflineZipSizeMB);

		LIB.setCANPseudoMsgTimeStampProperties(jnaPtr, writeCanPseudoTimeStampMsg ? 1 : 0, canPseudoMsgChannelIndexTimeStamp,
				canPseudoMsgDlcTimeStamp, canPseudoMsgCanIDTimeStamp, canPseudoMsgHourBitPos, canPseudoMsgMinBitPos,
				canPseudoMsgSecBitPos, canPseudoMsgDayBitPos, canPseudoMsgMonthBitPos, canPseudoMsgYearBitPos);

		LIB.setCANPseudoMsgTriggerProperties(jnaPtr, writeCanPseudoTriggerMessage ? 1 : 0, canPseudoMsgChannelIndexTrigger,
				canPseudoMsgDlcTrigger, canPseudoMsgCanIDTrigger, canPseudoMsgTriggerNumBitPos);

		LIB.setMOSTPseudoMsgProperties(jnaPtr, mostPseudoActive ? 1 : 0, mostPseudoSrc, mostPseudoTarget, mostPseudoFktBlockID,
				mostPseudoFktID);

		LIB.useSatelliteTimeForGPSFormats(jnaPtr, satelliteTimeForGPSFormats ? 1 : 0);

		LIB.setIsochronousMost150Channels(jnaPtr, isochronousMost150Channels);

		LIB.setAnalogToCANPseudoActive(jnaPtr, writeAnalogPseudoMessages ? 1 : 0);
		// The native port list is cleared before re-adding, so ports removed on the Java side
		// disappear there too, and repeated calls do not add duplicates.
		LIB.clearAnalogPortSettings(jnaPtr);
		Set<Integer> keySet = analogPortsSettings.keySet();
		Iterator<Integer> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			AnalogPortPseudoSettings aps = analogPortsSettings.get(iterator.next());
			LIB.addAnalogPortSettings(jnaPtr, aps.port, aps.isActive ? 1 : 0, aps.canChannel, aps.canID, aps.dbcPath);
		}
	}

	public String getPluginDir() {
		return pluginDir;
	}

	public void setPluginDir(String dir) {
		pluginDir = dir;
	}

	/**
	 * Called by garbage collector on an object when garbage collection
	 * determines that there are no more references to the object.
	 *
	 * @throws Throwable
	 */
	@Override
	protected void finalize() throws Throwable {
		LIB.freeClientPropertiesMemory(jnaPtr);
		super.finalize();
	}

}
