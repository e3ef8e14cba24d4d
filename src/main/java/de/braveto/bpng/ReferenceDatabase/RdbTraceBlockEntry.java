package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.ChannelType;

import java.util.ArrayList;

/**
 *
 * Class representing an entry in the RdBTraceBlock Table.
 * Every entry of the table is represented by this class.
 */
public class RdbTraceBlockEntry implements Comparable<RdbTraceBlockEntry> {
	/**
	 * Part of the logger module name of blocks written by the remote control touch server; their
	 * audio file names carry the id of the marker they belong to.
	 */
	public static final String LoggerModuleRCTServer = "RCTServer";

	private long traceEntryId;
	private long dataBaseEntryId;
	private String loggerModuleName;
	private String filePath;
	private String fileName;
	private long fileSize;
	private long dataSize;
	private long startTime;
	private long endTime;
	private long blockNr;
	private String timezone;
	private ArrayList<Integer> canData = new ArrayList<Integer>();
	private ArrayList<String> most25Data = new ArrayList<String>();
	private ArrayList<Integer> serialData = new ArrayList<Integer>();
	private ArrayList<Integer> ethernetData = new ArrayList<Integer>();
	private ArrayList<Integer> flexRayData = new ArrayList<Integer>();
	private ArrayList<Integer> linData = new ArrayList<Integer>();
	private ArrayList<String> most150Data = new ArrayList<String>();
	private ArrayList<Integer> cameraData = new ArrayList<Integer>();
	private ArrayList<Integer> analogData = new ArrayList<Integer>();
	private ArrayList<Integer> gpioData = new ArrayList<Integer>();
	private ArrayList<Integer> audioData = new ArrayList<Integer>();
	private ArrayList<Integer> ccpxcpData = new ArrayList<Integer>();
	private ArrayList<Integer> diagData = new ArrayList<Integer>();
	private ArrayList<Integer> gpsData = new ArrayList<Integer>();
	private ArrayList<Integer> eclData = new ArrayList<Integer>();
	private ArrayList<Integer> complexFilterData = new ArrayList<Integer>();
	private ArrayList<Integer> classData = new ArrayList<Integer>();
	private ArrayList<Integer> ttyData = new ArrayList<Integer>();
	private ArrayList<Integer> miiData = new ArrayList<Integer>();
	private String cfgBackup;
	private int slaveOffset;
	private String comment;

	/**
	 * Copy constructor (the channel lists are shared, not copied)
	 * @param pEntry->entry which is copied
	 */
	public RdbTraceBlockEntry(RdbTraceBlockEntry pEntry){
		// dataSize is not copied, so the copy always starts with dataSize 0.
		traceEntryId = pEntry.traceEntryId;
		dataBaseEntryId = pEntry.dataBaseEntryId;
		loggerModuleName = pEntry.loggerModuleName;
		filePath = pEntry.filePath;
		fileName = pEntry.fileName;
		fileSize = pEntry.fileSize;
		startTime = pEntry.startTime;
		endTime = pEntry.endTime;
		blockNr = pEntry.blockNr;
		timezone = pEntry.timezone;
		// The copy shares these list objects with pEntry, so a later in-place change to a list
		// shows in both entries; a setter call replaces the list only in the entry it is called
		// on.
		canData = pEntry.canData;
		most25Data = pEntry.most25Data;
		serialData = pEntry.serialData;
		ethernetData = pEntry.ethernetData;
		flexRayData = pEntry.flexRayData;
		linData = pEntry.linData;
		most150Data = pEntry.most150Data;
		cameraData = pEntry.cameraData;
		analogData = pEntry.analogData;
		gpioData = pEntry.gpioData;
		cfgBackup = pEntry.cfgBackup;
		gpsData = pEntry.gpsData;
		ccpxcpData = pEntry.ccpxcpData;
		diagData = pEntry.diagData;
		eclData = pEntry.eclData;
		slaveOffset = pEntry.slaveOffset;
		audioData = pEntry.audioData;
		complexFilterData = pEntry.complexFilterData;
		classData = pEntry.classData;
		ttyData = pEntry.ttyData;
		miiData = pEntry.miiData;
		comment = pEntry.comment;
	}

	/**
	 * Constructor of the class
	 * @param traceEntryId->entry id of the trace entry of the corresponding database table entry
	 * @param dataBaseEntryId->id in the database
	 * @param loggerModuleName-> module name of the logger
	 * @param filePath-> Path of the file
	 * @param fileName-> name of the file
	 * @param fileSize-> size of the file
	 * @param startTime-> start time
	 * @param endTime-> end time
	 * @param blockNr-> number of the block
	 * @param timezone-> time zone information
	 * @param canData-> list of CAN identifiers
	 * @param most25Data-> list of MOST identifiers
	 * @param serialData-> list of serial identifiers
	 * @param ethernetData-> list of Ethernet identifiers
	 * @param flexrayData-> list of flex ray identifiers
	 * @param linData-> list of LIN identifiers
	 * @param apixData-> unused
	 * @param most150Data-> list of MOST 150 identifiers
	 * @param cameraData-> list of camera identifiers
	 * @param analogData-> list of analog identifiers
	 * @param gpioData-> list of GPIO identifiers
	 * @param cfgBckp-> configuration backup
	 * @param gpsData->list of GPS identifier
	 * @param ccpXcpData->list of ccpXcp identifiers
	 * @param diagData-> list of diagnostic related identifiers
	 * @param eclData-> list of ECL identifiers
	 * @param complexFilterData->list of complex filter identifiers
	 * @param classData->list of Class identifiers
	 */
	public RdbTraceBlockEntry(long traceEntryId, long dataBaseEntryId,
			String loggerModuleName, String filePath, String fileName,
			long fileSize, long startTime, long endTime, long blockNr,
			String timezone, String canData, String most25Data,
			String serialData, String ethernetData, String flexrayData,
			String linData, String apixData, String most150Data,
			String cameraData, String analogData, String gpioData,String cfgBckp,String gpsData,String ccpXcpData,String diagData,String eclData,String complexFilterData, String classData) {
		this.traceEntryId = traceEntryId;
		this.dataBaseEntryId = dataBaseEntryId;
		this.loggerModuleName = loggerModuleName;
		this.filePath = filePath;
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.startTime = startTime;
		this.endTime = endTime;
		this.blockNr = blockNr;
		this.timezone = timezone;
		this.canData = ChannelIndexArray.createFromIndexString(canData);
		// MOST25 and MOST150 are kept as trimmed strings, not integers; on null, empty or "n/a"
		// input the list stays the empty one from the field initializer.
		this.setMOST25Data(most25Data);
		this.serialData = ChannelIndexArray.createFromIndexString(serialData);
		this.ethernetData = ChannelIndexArray.createFromIndexString(ethernetData);
		this.flexRayData = ChannelIndexArray.createFromIndexString(flexrayData);
		this.linData = ChannelIndexArray.createFromIndexString(linData);
		this.setMOST150Data(most150Data);
		this.cameraData = ChannelIndexArray.createFromIndexString(cameraData);
		this.analogData = ChannelIndexArray.createFromIndexString(analogData);
		this.gpioData = ChannelIndexArray.createFromIndexString(gpioData);
		this.cfgBackup = cfgBckp;
		this.gpsData = ChannelIndexArray.createFromIndexString(gpsData);
		this.ccpxcpData = ChannelIndexArray.createFromIndexString(ccpXcpData);
		this.diagData = ChannelIndexArray.createFromIndexString(diagData);
		this.eclData = ChannelIndexArray.createFromIndexString(eclData);
		// Audio has no constructor parameter; it is always built from "n/a", and setAudioData is
		// the only way to fill it.
		this.audioData = ChannelIndexArray.createFromIndexString("n/a");
		this.complexFilterData = ChannelIndexArray.createFromIndexString(complexFilterData);
		this.classData = ChannelIndexArray.createFromIndexString(classData);
		this.comment = "n/a";

		this.slaveOffset = 0;
	}

	/**
	 * The channel lists stay empty from their field initializers; -1 marks size, times and block
	 * number as unset.
	 */
	public RdbTraceBlockEntry() {
		this.traceEntryId = 0;
		this.dataBaseEntryId = 0;
		this.loggerModuleName = "n/a";
		this.filePath = "n/a";
		this.fileName = "n/a";
		this.fileSize = -1;
		this.startTime = -1;
		this.endTime = -1;
		this.blockNr = -1;
		this.timezone = "n/a";
		this.cfgBackup = "n/a";

		this.slaveOffset = 0;
		this.comment = "n/a";
	}

	public int getSlaveOffset() {
		return slaveOffset;
	}

	public String getCANDataString() {
		return ChannelIndexArray.makeStringOfIntegers(canData);
	}

	/**
	 * @return->array of integers with CAN data
	 */
	public ArrayList<Integer> getCANData() {
		return canData;
	}

	public String getLINDataString() {
		return ChannelIndexArray.makeStringOfIntegers(linData);
	}

	/**
	 * @return->array of integers with LIN data
	 */
	public ArrayList<Integer> getLINData() {
		return linData;
	}

	public String getMOST25DataString() {
		return makeStringOfStrings(most25Data);
	}

	/**
	 * @return->array of strings with MOST data
	 */
	public ArrayList<String> getMOST25Data() {
		return most25Data;
	}

	public String getAnalogDataString() {
		return ChannelIndexArray.makeStringOfIntegers(analogData);
	}

	/**
	 * @return->array of integers with Analog data
	 */
	public ArrayList<Integer> getAnalogData() {
		return analogData;
	}

	public String getCameraDataString() {
		return ChannelIndexArray.makeStringOfIntegers(cameraData);
	}

	/**
	 * @return->array of integers with Camera data
	 */
	public ArrayList<Integer> getCameraData() {
		return cameraData;
	}

	public String getEthernetDataString() {
		return ChannelIndexArray.makeStringOfIntegers(ethernetData);
	}

	/**
	 * @return->array of integers with Ethernet data
	 */
	public ArrayList<Integer> getEthernetData() {
		return ethernetData;
	}

	public String getFlexRayDataString() {
		return ChannelIndexArray.makeStringOfIntegers(flexRayData);
	}

	/**
	 * @return->array of integers with FlexRay data
	 */
	public ArrayList<Integer> getFlexRayData() {
		return flexRayData;
	}

	public String getGpioDataString() {
		return ChannelIndexArray.makeStringOfIntegers(gpioData);
	}

	/**
	 * @return-> array of integers with GPIO data
	 */
	public ArrayList<Integer> getGpioData() {
		return gpioData;
	}

	public String getMOST150DataString() {
		return makeStringOfStrings(most150Data);
	}

	/**
	 * @return->array of strings with MOST150 data
	 */
	public ArrayList<String> getMOST150Data() {
		return most150Data;
	}

	public String getSerialDataString() {
		return ChannelIndexArray.makeStringOfIntegers(serialData);
	}

	/**
	 * @return->Array of integers with Serial data
	 */
	public ArrayList<Integer> getSerialData() {
		return serialData;
	}

	public String getGpsDataString() {
		return ChannelIndexArray.makeStringOfIntegers(gpsData);
	}

	/**
	 * @return->Array of integers with GPS data
	 */
	public ArrayList<Integer> getGpsData() {
		return gpsData;
	}

	public String getCcpXcpDataString() {
		return ChannelIndexArray.makeStringOfIntegers(ccpxcpData);
	}

	/**
	 * @return->Array of integers with XCP data
	 */
	public ArrayList<Integer> getCcpXcpData() {
		return ccpxcpData;
	}

	public String getDiagDataString() {
		return ChannelIndexArray.makeStringOfIntegers(diagData);
	}

	/**
	 * @return->Array of integers with diagnostic data
	 */
	public ArrayList<Integer> getDiagData() {
		return diagData;
	}

	public String getEclDataString() {
		return ChannelIndexArray.makeStringOfIntegers(eclData);
	}

	/**
	 * @return->array of integers of ECL data
	 */
	public ArrayList<Integer> getEclData() {
		return eclData;
	}
	/**
	 * @return -> the block number
	 */
	public long getBlockNr() {
		return blockNr;
	}

	/**
	 * @return -> trace entry id
	 */
	public long getTraceEntryID() {
		return traceEntryId;
	}

	/**
	 *
	 * @return -> database entry id
	 */
	public long getDataBaseEntryId() {
		return dataBaseEntryId;
	}

	/**
	 * @return -> end time of the logging
	 */
	public long getEndTime() {
		return endTime;
	}

	/**
	 * @return -> name of the logging file
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @return -> path of the logging file
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * @return -> size of the logging file
	 */
	public long getFileSize() {
		return fileSize;
	}

	/**
	 * @return -> size of the content of the logging file
	 */
	public long getDataSize() {
		return dataSize;
	}

	/**
	 * @return ->name of the logger module
	 */
	public String getLoggerModuleName() {
		return loggerModuleName;
	}

	/**
	 * @return -> start time of the logging
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * @return -> time zone of the logging
	 */
	public String getTimezone() {
		return timezone;
	}

	public String getCfgBackup() {
		return cfgBackup;
	}

	/**
	 * Setter for the slave offset
	 * @param offset->the offset which is set
	 */
	public void setSlaveOffset(int offset) {
		slaveOffset = offset;
	}

	public void setCANData(String canDatString) {
		this.canData = ChannelIndexArray
				.createFromIndexString(canDatString);
	}

	public void setLINData(String linDataString) {
		this.linData = ChannelIndexArray
				.createFromIndexString(linDataString);
	}

	public final void setMOST25Data(String dataString)
	{
		// Null, empty and "n/a" leave the current list untouched rather than clearing it, so
		// calling this cannot empty a filled list.
		if ((dataString==null) || (dataString.isEmpty()) || (dataString.equals("n/a"))) return;

		ArrayList<String> array= new ArrayList<String>();
		// "A, B,C" gives ["A","B","C"]; split drops trailing empty pieces, but an empty piece
		// inside ("A,,B") is kept as "".
		String [] split= dataString.split(",");
		for (String s: split) {
			s = s.trim();
			array.add(s);
		}
		most25Data=array;
	}

	public void setAnalogData(String analogData) {
		this.analogData = ChannelIndexArray
				.createFromIndexString(analogData);
	}

	public void setBlockNr(long blockNr) {
		this.blockNr = blockNr;
	}

	public void setCameraData(String cameraData) {
		this.cameraData = ChannelIndexArray
				.createFromIndexString(cameraData);
	}

	public void setTraceEntryId(long traceEntryId) {
		this.traceEntryId = traceEntryId;
	}

	public void setDataBaseEntryId(long dataBaseEntryId) {
		this.dataBaseEntryId = dataBaseEntryId;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setEthernetData(String ethernetData) {
		this.ethernetData = ChannelIndexArray
				.createFromIndexString(ethernetData);
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setDataSize(long size) {
		dataSize = size;
	}

	public void setFlexRayData(String flexrayData) {
		this.flexRayData = ChannelIndexArray
				.createFromIndexString(flexrayData);
	}

	public void setGpioData(String gpioData) {
		this.gpioData = ChannelIndexArray
				.createFromIndexString(gpioData);
	}

	public void setLoggerModuleName(String loggerModuleName) {
		this.loggerModuleName = loggerModuleName;
	}

	public final void setMOST150Data(String dataString)
	{
		if ((dataString==null) || (dataString.isEmpty()) || (dataString.equals("n/a"))) return;

		ArrayList<String> array= new ArrayList<String>();
		String [] split= dataString.split(",");
		for (String s: split) {
			s = s.trim();
			array.add(s);
		}
		most150Data=array;
	}

	public void setSerialData(String serialData) {
		this.serialData = ChannelIndexArray
				.createFromIndexString(serialData);
	}

	public void setAudioData(String data) {
		this.audioData = ChannelIndexArray
				.createFromIndexString(data);
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public void setCfgBackup(String bckp) {
		this.cfgBackup = bckp;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setGpsData(String gpsData) {
		this.gpsData = ChannelIndexArray
				.createFromIndexString(gpsData);
	}

	public String getAudioDataString() {
		return ChannelIndexArray.makeStringOfIntegers(audioData);
	}

	/**
	 * @return->array of integers with audio data
	 */
	public ArrayList<Integer> getAudioData() {
		return audioData;
	}

	public String getComment() {
		return comment;
	}

	public void setCcpXcpData(String ccpxcpData) {
		this.ccpxcpData = ChannelIndexArray.createFromIndexString(ccpxcpData);

	}

	public void setDiagData(String diagData) {
		this.diagData = ChannelIndexArray.createFromIndexString(diagData);

	}

	public void setEclData(String eclData) {
		this.eclData = ChannelIndexArray.createFromIndexString(eclData);
	}

	public void setComplexFilterData(String complexFilterData) {
		this.complexFilterData = ChannelIndexArray.createFromIndexString(complexFilterData);
	}

	/**
	 * @return->Array of integers with complex filter data
	 */
	public ArrayList<Integer> getComplexFilterData() {
		return complexFilterData;
	}

	public String getComplexFilterDataString() {
		return ChannelIndexArray.makeStringOfIntegers(complexFilterData);
	}

	/**
	 * setter for class data
	 * @param classData->list of integers with class data
	 */
	public void setCLASSData(String classData) {
		this.classData = ChannelIndexArray.createFromIndexString(classData);

	}

	/**
	 * getter for class data
	 * @return->list of integers with class data
	 */
	public ArrayList<Integer> getCLASSData() {
		return classData;
	}

	/**
	 * Declared as Object, though the value is always a String from makeStringOfIntegers.
	 */
	public Object getCLASSDataString() {
		return ChannelIndexArray.makeStringOfIntegers(this.classData);
	}

	public void setTTYData(String ttyData) {
		this.ttyData = ChannelIndexArray.createFromIndexString(ttyData);
	}

	public ArrayList<Integer> getTTYData() {
		return ttyData;
	}

	public String getTTYDataString() {
		return ChannelIndexArray.makeStringOfIntegers(ttyData);
	}

	public String getMiiDataString() {
		return ChannelIndexArray.makeStringOfIntegers(miiData);
	}

	@Override
	public int compareTo(RdbTraceBlockEntry o) {
		// Orders only by dataBaseEntryId, so two entries with the same id compare as 0 even if
		// every other field differs.
		return ((Long)this.dataBaseEntryId).compareTo((Long)o.dataBaseEntryId);
	}

	/**
	 * Returns sub-type information. Returns null in case
	 * channelType is not one of the MOST150 or MOST25 channel types.
	 * @param channelType -> Channel type info
	 * @return -> Array list of sub-type info.
	 */
	public ArrayList<String> getSubtypeListOfChannelType(ChannelType channelType){
		// audioData and classData have no channel type here, so neither lookup method can return
		// them.
		switch(channelType){
			case CH_MOST150_CTRL:
			case CH_MOST150_MDP:
			case CH_MOST150_MEP:
			case CH_MOST150_STREAM:
				return getMOST150Data();
			case CH_MOST25_CTRL:
			case CH_MOST25_MDP:
			case CH_MOST25_SYNC:
				return getMOST25Data();
			default:
				return null;
		}
	}

	/**
	 * Returns index information. Returns null in case
	 * channelType is not one of: CH_CAN, CH_CAMERA, CH_LIN,
	 * CH_ANALOG_IN, CH_DIGITAL_IN, CH_ETHERNET, CH_FLEXRAY,
	 * CH_SERIAL, CH_GPS, CH_DIAG, CH_CCPXCP, CH_ECL,
	 * CH_COMPLEXFILTER.
	 * @param channelType -> Channel type info
	 * @return -> Array list of index info.
	 */
	public ArrayList<Integer> getIndexListOfChannelType(ChannelType channelType){
		switch(channelType){
			case CH_ANALOG_IN:
				return getAnalogData();
			case CH_CAMERA:
				return getCameraData();
			case CH_CAN:
				return getCANData();
			case CH_CCPXCP:
				return getCcpXcpData();
			case CH_DIAG:
				return getDiagData();
			case CH_DIGITAL_IN:
				return getGpioData();
			case CH_ECL:
				return getEclData();
			case CH_ETHERNET:
				return getEthernetData();
			case CH_FLEXRAY:
				return getFlexRayData();
			case CH_GPS:
				return getGpsData();
			case CH_LIN:
				return getLINData();
			case CH_SERIAL:
				return getSerialData();
			case CH_COMPLEXFILTER:
				return getComplexFilterData();
			default:
				return null;
		}
	}

	/**
	 * make a string of a string array in order to return this string in a RDB column.
	 * @param data->Strings to be combined to one string.
	 * @return->The string representation of the passed string array.
	 */
	private String makeStringOfStrings(ArrayList<String> data){
		// An empty list becomes "n/a", the same marker the setters treat as "no data", so the
		// string reads back as an empty list.
		if(data.isEmpty()) return "n/a";

		// Joins with "," and no spaces, e.g. ["A","B"] gives "A,B".
		String sRetVal = "";
		for(int i = 0; i < data.size(); i++){
			sRetVal += data.get(i);
			if((i < (data.size()-1))) sRetVal += ",";
		}
		return sRetVal;
	}

	public int getMainboardnumber() {
		// Any name containing "client" counts as mainboard 0 before the "|" is looked for, so
		// "client|3" gives 0, not 3.
		if (loggerModuleName.contains("client")) {
			return 0;
		}

		// The mainboard number is the text after the first "|", e.g. "name|2" gives 2; a missing
		// "|" or a non-number after it gives -1.
		int index = loggerModuleName.indexOf("|");
		if (index == -1)
		{
			return -1;
		}

		// A null loggerModuleName throws NullPointerException at the contains call above; the
		// no-argument constructor sets it to "n/a", which gives -1.
		try {
			return Integer.parseInt(loggerModuleName.substring(index + 1));
		} catch (NumberFormatException nEx) {
			return -1;
		}
	}


	/**
	 * Same rules as the instance method, applied to a passed name.
	 */
	public static int getMainboardnumber(String loggerModuleName) {
		if (loggerModuleName.contains("client")) {
			return 0;
		}

		int index = loggerModuleName.indexOf("|");
		if (index == -1)
		{
			return -1;
		}

		try {
			return Integer.parseInt(loggerModuleName.substring(index + 1));
		} catch (NumberFormatException nEx) {
			return -1;
		}
	}

	public static String getLoggerModule(String loggerModuleName)
	{
		int index = loggerModuleName.indexOf("|");
		if (index == -1)
		{
			return loggerModuleName;
		}
		// Returns the text before the first "|", so for "abc|2" it returns "abc"; a string that
		// starts with "|" gives "".
		return loggerModuleName.substring(0,index);
	}

}
