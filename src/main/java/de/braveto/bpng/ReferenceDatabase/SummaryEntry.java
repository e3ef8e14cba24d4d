package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.ChannelType;

import java.util.ArrayList;

/**
 * Stores information about a single Summary entry.
 */
public class SummaryEntry {

  private long entryId;
  private long dataBaseEntryId;
  private boolean isValid;
  private long startUpDbIdLink;
  private long allDataFileSize;
  private long allDataSize;



  /*
   * Getter and Setter for the DB-Entries
   */

  /**
   * Returns the overall size of the data files.
   * 
   * @return  the overall size of the data files
   */
  public long getAllDataFileSize() {
    return this.allDataFileSize;
  }

  /**
   * Sets the overall size of the data files.
   *  
   * @param allDataFileSize the overall size of the data files
   */
  public void setAllDataFileSize(final long allDataFileSize) {
    this.allDataFileSize = allDataFileSize;
  }

  /**
   * Returns the overall data size of the entry.
   * 
   * @return  the overall data size
   */
  public long getAllDataSize() {
    return this.allDataSize;
  }

  /**
   * Sets the overall data size of the entry.
   *  
   * @param allDataSize the overall data size
   */
  public void setAllDataSize(final long allDataSize) {
    this.allDataSize = allDataSize;
  }

  /**
   * Returns the links to the startup entry in the DataBaseTbl.
   * @return  the links to the startup entry in the DataBaseTbl as Long
   */
  public long getDataBaseEntryId() {
    return this.dataBaseEntryId;
  }

  /**
   * Sets links to the startup entry in the DataBaseTbl.
   * @param dataBaseEntryId  the links to startup entry in the DataBaseTbl as Long
   */
  public void setDataBaseEntryId(final long dataBaseEntryId) {
    this.dataBaseEntryId = dataBaseEntryId;
  }

  /**
   * Returns the id of the Summary entry as Long.
   * @return  the entry id
   */
  public long getEntryId() {
    return this.entryId;
  }

  /**
   * Sets the id of the Summary entry as Long.
   * @param entryId  the entry id
   */
  public void setEntryId(final long entryId) {
    this.entryId = entryId;
  }

  /**
   * Returns if the entry is valid.
   * @return  true if the entry is valid,
   *          false otherwise
   */
  public boolean isIsValid() {
    return this.isValid;
  }

  /**
   * Sets if the entry is valid.
   *  
   * @param isValid   true if the entry is valid,
   *                  false otherwise
   */
  public void setIsValid(final boolean isValid) {
    this.isValid = isValid;
  }

  /**
   * Returns the link to the startup entry of the entry in the DataBaseTbl.
   * @return  the link to the startup entry of the entry in the DataBaseTbl
   */
  public long getStartUpDbIdLink() {
    return this.startUpDbIdLink;
  }

  /**
   * Sets the link to the startup entry of this entry in the DataBaseTbl.
   * 
   * @param startUpDbIdLink  the link to the startup entry of this entry in the DataBaseTbl
   */
  public void setStartUpDbIdLink(final long startUpDbIdLink) {
    this.startUpDbIdLink = startUpDbIdLink;
  }

  /**
   * Returns a list of integers according to the given channel type.
   * 
   * @param channelType The channel type.
   * 
   * @return The list, or null for channel types without an index list.
   */
  public ArrayList<Integer>  getIndexListOfChannelType(final ChannelType channelType) {
    // Unlisted types, including all MOST types, fall through to null; MOST data is read via
    // getSubtypeListOfChannelType instead.
    switch (channelType) {
      case CH_ANALOG_IN:
        return getAnalogData();
      case CH_CAMERA:
        return getCameraData();
      case CH_CAN:
        return getCANData();
      case CH_CCPXCP:
        return getCcpxcpData();
      case CH_DIAG:
        return getDiagData();
      case CH_DIGITAL_IN:
        return getGPIOData();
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
      case CH_TTY:
        return getTTYData();
      default:
        break;
    }
    return null;
  }

  /**
   * Returns a list of Strings according to the given channel type.
   * @param	type - the channel type:
   * <ul>
   * 	<li> CH_MOST150_CTRL, CH_MOST150_MDP, CH_MOST150_MEP, CH_MOST150_STREAM, </li>
   * 	<li> CH_MOST25_CTRL, CH_MOST25_MDP, CH_MOST25_SYNC</li>
   * </ul>
   * @return The list, or null for other channel types.
   */
  public ArrayList<String> getSubtypeListOfChannelType(final ChannelType type) {
    // All MOST150 subtypes share one list, and all MOST25 subtypes share another, so the subtype
    // does not select a separate list.
    switch (type) {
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
        break;
    }
    return null;
  }

  /**
   * Sets the given data string as analog data.
   * 
   * @param dataString The analog data string from the DB.
   */
  public void setAnalogData(final String dataString) {
    // Parsing is left to ChannelIndexArray; the result replaces the current list.
    this.analogData = ChannelIndexArray.createFromIndexString(dataString);
  }

  /**
   * Sets the given data string as audio data.
   * @param	dataString The audio data string from the DB.
   */
  public void setAudioData(final String dataString) {
    // Audio has no case in getIndexListOfChannelType, so it is only available through its own
    // getter.
    this.audioData = ChannelIndexArray.createFromIndexString(dataString);
  }

  /**
   * Sets the given data string as camera data.
   * @param	dataString The camera data string from the DB.
   */
  public void setCameraData(final String dataString) {
    this.cameraData = ChannelIndexArray.createFromIndexString(dataString);
  }

  /**
   * Sets the given data string as CAN data.
   * @param	dataString The CAN data string from the DB.
   */
  public void setCANData(final String dataString) {
    this.canData = ChannelIndexArray.createFromIndexString(dataString);
  }

  /**
   * Sets the given data string as Ethernet data.
   * @param	dataString The Ethernet data string from the DB.
   */
  public void setEthernetData(final String dataString) {
    this.ethernetData = ChannelIndexArray.createFromIndexString(dataString);
  }

  /**
   * Sets the given data string as FlexRay data.
   * @param	dataString The FlexRay data string from the DB.
   */
  public void setFlexRayData(final String dataString) {
    this.flexRayData = ChannelIndexArray.createFromIndexString(dataString);
  }

  /**
   * Sets the given data string as GPIO data.
   * @param	dataString The GPIO data string from the DB.
   */
  public void setGPIOData(final String dataString) {
    this.gpioData = ChannelIndexArray.createFromIndexString(dataString);
  }

  /**
   * Sets the given data string as LIN data.
   * @param	dataString The LIN data string from the DB.
   */
  public void setLINData(final String dataString) {
    this.linData = ChannelIndexArray.createFromIndexString(dataString);
  }

  /**
   * Sets the given data string as MOST25 data.
   * @param	dataString The MOST25 data string from the DB.
   */
  public void setMOST25Data(final String dataString) {
    ArrayList<String> array;
    String singleValues[];

    /*
     * Check for null, empty or "n/a" string:
     */
    if ((dataString == null) || dataString.isEmpty() || dataString.equals("n/a")) {
      return;
    }
    array = new ArrayList<String>();
    // Splitting "00ADFE, 8C2" gives "00ADFE" and " 8C2"; the trim below removes the space. An item
    // between two commas stays as an empty string.
    singleValues = dataString.split(",");

    /*
     * For each singleValue (= "00ADFE" etc.) -> trim it and add it to the list.
     */
    for (String packetId : singleValues) {
      packetId = packetId.trim();

      array.add(packetId);
    }
    // The list is replaced, not appended to, so each call overwrites earlier values.
    this.most25Data = array;
  }

  /**
   * Sets the given data string as MOST150 data.
   * @param dataString The MOST150 data string from the DB.
   */
  public void setMOST150Data(final String dataString) {
    ArrayList<String> array;
    String singleValues[];

    /*
     * Check for null, empty or "n/a" string:
     */
    if ((dataString == null) || dataString.isEmpty() || dataString.equals("n/a")) {
      return;
    }
    array = new ArrayList<String>();
    singleValues = dataString.split(",");

    /*
     * For each singleValue (= "00ADFE" etc.) -> trim it and add it to the list.
     */
    for (String packetId : singleValues) {
      packetId = packetId.trim();

      array.add(packetId);
    }
    // Replaces the whole MOST150 list with the freshly parsed one.
    this.most150Data = array;

  }

  /**
   * Sets the given data string as serial data.
   * @param	dataString The serial data string from the DB.
   */
  public void setSerialData(final String dataString) {
    this.serialData = ChannelIndexArray.createFromIndexString(dataString);
  }

  /**
   * Sets the given data string as GPS data.
   * @param	dataString The GPS data string from the DB.
   */
  void setGPSData(final String dataString) {
    this.gpsData = ChannelIndexArray.createFromIndexString(dataString);
  }

  /**
   * Sets the given data string as ECL data.
   * @param dataString The ECL data string from the DB.
   */
  void setECLData(final String dataString) {
    this.eclData = ChannelIndexArray.createFromIndexString(dataString);
  }

  /**
   * Sets the given data string as CCPXCP data.
   * @param	dataString The CCPXCP data string from the DB.
   */
  void setCCPXCPData(final String dataString) {
    this.ccpxcpData = ChannelIndexArray.createFromIndexString(dataString);
  }

  /**
   * Sets the given data string as Diag data.
   * @param	dataString The diag data string from the DB.
   */
  void setDiagData(final String dataString) {
    this.diagData = ChannelIndexArray.createFromIndexString(dataString);
  }

  /**
   * Sets the given data string as TTY data.
   * @param	dataString The TTY data string from the DB.
   */
  void setTTYData(final String dataString) {
    this.ttyData = ChannelIndexArray.createFromIndexString(dataString);
  }

  /**
   * Returns the CAN data.
   * @return  the CAN data as an ArrayList of Integers
   */
  public ArrayList<Integer> getCANData() {
    // Returns the stored list itself, so changes by the caller alter this entry.
    return this.canData;
  }

  /**
   * Turns the list back into the index string form read by setCANData, so the pair can round trip
   * a DB value.
   */
  public String getCANDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.canData);
  }

  public ArrayList<Integer> getGPIOData() {
	    return this.gpioData;
  }
  
  public String getGPIODataString() {
	    return ChannelIndexArray.makeStringOfIntegers(this.gpioData);
  }

  /**
   * Returns the LIN data.
   * @return  the LIN data as an ArrayList of Integers
   */
  public ArrayList<Integer> getLINData() {
    return this.linData;
  }

  public String getLINDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.linData);
  }

  /**
   * Returns the MOST150 data.
   * @return  the MOST150 data as an ArrayList of Strings
   */
  public ArrayList<String> getMOST150Data() {
    return this.most150Data;
  }

  public String getMOST150DataString() {
    // Empty list turns into "n/a", which setMOST150Data skips on read, so an empty list survives a
    // store and load round trip.
    return makeStringOfStrings(this.most150Data);
  }

  /**
   * Returns the MOST25 data.
   * @return  the MOST25 data as an ArrayList of Strings
   */
  public ArrayList<String> getMOST25Data() {
    return this.most25Data;
  }

  public String getMOST25DataString() {
    return makeStringOfStrings(this.most25Data);
  }

  /**
   * Returns the analog data.
   * @return  the analog data as an ArrayList of Integers
   */
  public ArrayList<Integer> getAnalogData() {
    return this.analogData;
  }

  public String getAnalogDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.analogData);
  }

  /**
   * Returns the audio data.
   * @return  the audio data as an ArrayList of Integers
   */
  public ArrayList<Integer> getAudioData() {
    return this.audioData;
  }

  public String getAudioDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.audioData);
  }

  /**
   * Returns the camera data.
   * @return  the camera data as an ArrayList of Integers
   */
  public ArrayList<Integer> getCameraData() {
    return this.cameraData;
  }

  public String getCameraDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.cameraData);
  }

  /**
   * Returns the ethernet data.
   * @return  the ethernet data as an ArrayList of Integers
   */
  public ArrayList<Integer> getEthernetData() {
    return this.ethernetData;
  }

  public String getEthernetDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.ethernetData);
  }

  /**
   * Returns the FlexRay data.
   * @return  the FlexRay data as an ArrayList of Integers
   */
  public ArrayList<Integer> getFlexRayData() {
    return this.flexRayData;
  }

  public String getFlexRayDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.flexRayData);
  }

  /**
   * Returns the serial data.
   * @return  the serial data as ArrayList of Integers
   */
  public ArrayList<Integer> getSerialData() {
    return this.serialData;
  }

  public String getSerialDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.serialData);
  }

  /**
   * Returns the GPS data.
   * @return  the GPS data as an ArrayList of Integers
   */
  public ArrayList<Integer> getGpsData() {
    return this.gpsData;
  }

  public String getGpsDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.gpsData);
  }

  /**
   * Returns the ECL data.
   * @return  the ECL data as an ArrayList of Integers
   */
  public ArrayList<Integer> getEclData() {
    return this.eclData;
  }

  public String getEclDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.eclData);
  }

  /**
   * Returns the CCPXCP data.
   * @return  the CCPXCP data as an ArrayList of Integers
   */
  public ArrayList<Integer> getCcpxcpData() {
    return this.ccpxcpData;
  }

  public String getCcpxcpDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.ccpxcpData);
  }

  /**
   * Returns the diag data.
   * @return  the diag data as an ArrayList of Integers
   */
  public ArrayList<Integer> getDiagData() {
    return this.diagData;
  }

  public String getDiagDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.diagData);
  }

  /**
   * Sets the complex filter data.
   * @param complexFilterData The complex filter data.
   */
  public void setComplexFilterData(final String complexFilterData) {
    this.complexFilterData = ChannelIndexArray.createFromIndexString(complexFilterData);
  }

  /**
   * Returns the complex filter data.
   * @return The complex filter data as a list of integers.
   */
  public ArrayList<Integer> getComplexFilterData() {
    return this.complexFilterData;
  }

  /**
   * Returns the TTY data.
   * @return  the TTY data as an ArrayList of Integers
   */
  public ArrayList<Integer> getTTYData() {
    return this.ttyData;
  }

  public String getTTYDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.ttyData);
  }

  public String getComplexFilterDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.complexFilterData);
  }

  /**
   * Not reachable through getIndexListOfChannelType; callers must use this pair directly.
   */
  public void setCLASSData(final String classData) {
    this.classData = ChannelIndexArray.createFromIndexString(classData);
  }

  public ArrayList<Integer> getCLASSData() {
    return this.classData;
  }

  public String getCLASSDataString() {
    return ChannelIndexArray.makeStringOfIntegers(this.classData);
  }

  /**
   * Creates a single String that holds a list of single values.
   * They are separated with commas.
   * Example: String{"111A", "8C2", "AAEE11"} will become "111A,8C2,AAEE11".
   * @param vData The list of Strings, one for each MOST packet ID
   * @return The separated String for the DB, or "n/a" if the list is empty
   */
  private String makeStringOfStrings(final ArrayList<String> vData) {
    String sRetVal = "";

    // Checked first so that an empty list never produces an empty string, which the setters would
    // also ignore.
    if (vData.isEmpty()) {
      return "n/a";
    }

    for (int i = 0; i < vData.size(); i++) {
      sRetVal += vData.get(i);

      // Adds a comma after every item but the last, so the output has no trailing separator.
      if (i < (vData.size() - 1)) {
        sRetVal += ",";
      }
    }
    return sRetVal;
  }

  /**
   * Every list starts empty rather than null, so the getters never return null unless a setter
   * assigns one.
   */
  private ArrayList<Integer> canData = new ArrayList<Integer>();
  private ArrayList<String>  most25Data = new ArrayList<String>();
  private ArrayList<Integer> serialData = new ArrayList<Integer>();
  private ArrayList<Integer> ethernetData = new ArrayList<Integer>();
  private ArrayList<Integer> flexRayData = new ArrayList<Integer>();
  private ArrayList<Integer> linData = new ArrayList<Integer>();
  private ArrayList<String>  most150Data = new ArrayList<String>();
  private ArrayList<Integer> cameraData = new ArrayList<Integer>();
  private ArrayList<Integer> analogData = new ArrayList<Integer>();
  private ArrayList<Integer> gpioData = new ArrayList<Integer>();
  private ArrayList<Integer> audioData = new ArrayList<Integer>();
  private ArrayList<Integer> gpsData = new ArrayList<Integer>();
  private ArrayList<Integer> diagData = new ArrayList<Integer>();
  private ArrayList<Integer> ccpxcpData = new ArrayList<Integer>();
  private ArrayList<Integer> eclData = new ArrayList<Integer>();
  private ArrayList<Integer> complexFilterData = new ArrayList<Integer>();
  private ArrayList<Integer> classData = new ArrayList<Integer>();
  private ArrayList<Integer> ttyData = new ArrayList<Integer>();

}
