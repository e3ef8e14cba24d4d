/*
 * Holds one summary record: identifiers, a validity flag, two size totals and, for each channel
 * kind, a list built from a text field. Each integer list is set from a string through
 * ChannelIndexArray.createFromIndexString. It is turned back into a string through
 * ChannelIndexArray.makeStringOfIntegers. The two MOST lists hold comma-separated string items,
 * and this class parses and joins them itself. getIndexListOfChannelType and
 * getSubtypeListOfChannelType let callers pick a list by ChannelType instead of calling the named
 * getter. Every getter hands out the stored list itself, so changes a caller makes to it show up
 * in this entry.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.ChannelType;

import java.util.ArrayList;

public class SummaryEntry
{
    public SummaryEntry() {
    }

    public long getAllDataFileSize() {
        return allDataFileSize;
    }

    public void setAllDataFileSize(long allDataFileSize) {
        this.allDataFileSize = allDataFileSize;
    }

    public long getAllDataSize() {
        return allDataSize;
    }

    public void setAllDataSize(long allDataSize) {
        this.allDataSize = allDataSize;
    }

    public long getDataBaseEntryId() {
        return dataBaseEntryId;
    }

    public void setDataBaseEntryId(long dataBaseEntryId) {
        this.dataBaseEntryId = dataBaseEntryId;
    }

    public long getEntryId() {
        return entryId;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public boolean isIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public long getStartUpDbIdLink() {
        return startUpDbIdLink;
    }

    public void setStartUpDbIdLink(long startUpDbIdLink) {
        this.startUpDbIdLink = startUpDbIdLink;
    }

    /**
     * Maps a channel type to its integer list by calling the matching getter, so the result is the
     * live field and not a copy. Types without a case here give null, and that includes every MOST
     * type; audio and class data have no case either. MOST types are served by
     * getSubtypeListOfChannelType instead.
     */
    public ArrayList<Integer> getIndexListOfChannelType(ChannelType channelType){

        switch(channelType)
        {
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
            // CH_DIGITAL_IN is served by the GPIO list.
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
            default:
                return null;
        }
    }

    /**
     * Groups the MOST ChannelType values by bus generation. All four MOST150 kinds share one
     * string list and all three MOST25 kinds share another, so the caller gets the whole list
     * rather than one filtered by kind. Any other type gives null.
     */
    public ArrayList<String> getSubtypeListOfChannelType(ChannelType type){

        switch(type)
        {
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
     * Replaces the analog list with a new one built from the string. The integer setters below
     * follow the same pattern, and each passes its argument on without checking it here.
     */
    public void setAnalogData(String dataString){
        analogData = ChannelIndexArray.createFromIndexString(dataString);
    }

    public void setAudioData(String dataString){
        audioData = ChannelIndexArray.createFromIndexString(dataString);
    }

    public void setCameraData(String dataString){
        cameraData = ChannelIndexArray.createFromIndexString(dataString);
    }

    public void setCANData(String dataString){
        canData = ChannelIndexArray.createFromIndexString(dataString);
    }

    public void setEthernetData(String dataString){
        ethernetData = ChannelIndexArray.createFromIndexString(dataString);
    }

    public void setFlexRayData(String dataString){
        flexRayData = ChannelIndexArray.createFromIndexString(dataString);
    }

    public void setGPIOData(String dataString){
        gpioData = ChannelIndexArray.createFromIndexString(dataString);
    }

    public void setLINData(String dataString) { linData = ChannelIndexArray.createFromIndexString(dataString); }

    /**
     * Null, empty or the "n/a" placeholder return early and keep the previous list; this matches
     * the "n/a" that makeStringOfStrings emits for an empty list. Otherwise the text is split at
     * commas and each piece is trimmed, e.g. "a, b ,c" gives [a, b, c]. An empty piece between two
     * commas is kept as an empty string, while String.split drops trailing empty pieces.
     */
    public void setMOST25Data(String dataString) {

        if(dataString == null || dataString.isEmpty() || dataString.equals("n/a"))
            return;

        ArrayList<String> array = new ArrayList<>();
        String[] split = dataString.split(",");
        for(String s : split)
        {
            s = s.trim();
            array.add(s);
        }
        this.most25Data = array;
    }

    /**
     * Parses like setMOST25Data but fills the MOST150 list, with the same early return on null,
     * empty or "n/a".
     */
    public void setMOST150Data(String dataString) {

        if(dataString == null || dataString.isEmpty() || dataString.equals("n/a"))
            return;

        ArrayList<String> array = new ArrayList<>();
        String[] split = dataString.split(",");
        for (String s : split) {
            s = s.trim();
            array.add(s);
        }
        this.most150Data = array;
    }

    public void setSerialData(String dataString) { serialData = ChannelIndexArray.createFromIndexString(dataString); }

    /**
     * These four setters are package-private, so only code in this package can fill the GPS, ECL,
     * CCP/XCP and diagnostic lists.
     */
    void setGPSData(String dataString) {
        gpsData = ChannelIndexArray.createFromIndexString(dataString);
    }

    void setECLData(String dataString) {
        eclData = ChannelIndexArray.createFromIndexString(dataString);
    }

    void setCCPXCPData(String dataString) {
        ccpxcpData = ChannelIndexArray.createFromIndexString(dataString);
    }

    void setDiagData(String dataString) {
        diagData = ChannelIndexArray.createFromIndexString(dataString);
    }

    /**
     * Returns the stored list itself, not a copy, as every list getter here does.
     */
    public ArrayList<Integer> getCANData() {
        return canData;
    }

    public String getCANDataString() {
        return ChannelIndexArray.makeStringOfIntegers(canData);
    }

    public ArrayList<Integer> getGPIOData() {
        return gpioData;
    }

    public String getGPIODataString() {
        return ChannelIndexArray.makeStringOfIntegers(gpioData);
    }

    public ArrayList<Integer> getLINData() {
        return linData;
    }

    public String getLINDataString() {
        return ChannelIndexArray.makeStringOfIntegers(linData);
    }

    public ArrayList<String> getMOST150Data() {
        return most150Data;
    }

    /**
     * Serializes the MOST150 list back into the comma form that setMOST150Data reads, giving "n/a"
     * when the list is empty.
     */
    public String getMOST150DataString(){
        return makeStringOfStrings(this.most150Data);
    }

    public ArrayList<String> getMOST25Data() {
        return most25Data;
    }

    public String getMOST25DataString(){
        return makeStringOfStrings(this.most25Data);
    }

    public ArrayList<Integer> getAnalogData() {
        return analogData;
    }

    public String getAnalogDataString(){
        return ChannelIndexArray.makeStringOfIntegers(analogData);
    }

    public ArrayList<Integer> getAudioData() {
        return audioData;
    }

    public String getAudioDataString(){
        return ChannelIndexArray.makeStringOfIntegers(audioData);
    }

    public ArrayList<Integer> getCameraData() {
        return cameraData;
    }

    public String getCameraDataString(){
        return ChannelIndexArray.makeStringOfIntegers(cameraData);
    }

    public ArrayList<Integer> getEthernetData() {
        return ethernetData;
    }

    public String getEthernetDataString(){
        return ChannelIndexArray.makeStringOfIntegers(ethernetData);
    }

    public ArrayList<Integer> getFlexRayData() {
        return flexRayData;
    }

    public String getFlexRayDataString(){
        return ChannelIndexArray.makeStringOfIntegers(flexRayData);
    }

    public ArrayList<Integer> getSerialData() {
        return serialData;
    }

    public String getSerialDataString(){
        return ChannelIndexArray.makeStringOfIntegers(serialData);
    }

    public ArrayList<Integer> getGpsData() {
        return gpsData;
    }

    public String getGpsDataString(){
        return ChannelIndexArray.makeStringOfIntegers(gpsData);
    }

    public ArrayList<Integer> getEclData() {
        return eclData;
    }

    public String getEclDataString(){
        return ChannelIndexArray.makeStringOfIntegers(eclData);
    }

    public ArrayList<Integer> getCcpxcpData() {
        return ccpxcpData;
    }

    public String getCcpxcpDataString(){
        return ChannelIndexArray.makeStringOfIntegers(ccpxcpData);
    }

    public ArrayList<Integer> getDiagData() {
        return diagData;
    }

    public String getDiagDataString(){
        return ChannelIndexArray.makeStringOfIntegers(diagData);
    }

    public void setComplexFilterData(String complexFilterData) {
        this.complexFilterData = ChannelIndexArray.createFromIndexString(complexFilterData);
    }

    public ArrayList<Integer> getComplexFilterData() {
        return this.complexFilterData;
    }

    public String getComplexFilterDataString() {
        return ChannelIndexArray.makeStringOfIntegers(this.complexFilterData);
    }

    /**
     * Class data is stored and serialized like the other integer lists, but
     * getIndexListOfChannelType has no case that reaches it.
     */
    public void setCLASSData(String classData) {
        this.classData = ChannelIndexArray.createFromIndexString(classData);
    }

    public ArrayList<Integer> getCLASSData() {
        return this.classData;
    }

    public String getCLASSDataString() {
        return ChannelIndexArray.makeStringOfIntegers(this.classData);
    }

    /**
     * Joins the items with commas and no spaces, e.g. [a, b] becomes "a,b" and [a] becomes "a"; an
     * empty list yields "n/a". Comparing i with size - 1 skips the comma after the last item. It
     * is called only with the two MOST fields, which start as empty lists and are never set to
     * null by their setters.
     */
    private String makeStringOfStrings(ArrayList<String> vData)
    {
        if(vData.isEmpty())
            return "n/a";

        String sRetVal = "";

        for(int i = 0; i < vData.size(); i++)
        {
            sRetVal += vData.get(i);
            if(i < vData.size() -1)
                sRetVal += ",";
        }
        return sRetVal;
    }

    /**
     * Plain values copied in and out by the setters and getters above; no method here derives or
     * checks them.
     */
    private long entryId;
    private long dataBaseEntryId;
    private boolean isValid;
    private long startUpDbIdLink;
    private long allDataFileSize;
    private long allDataSize;

    /**
     * Each list starts empty, so a getter called before its setter returns an empty list and the
     * MOST string getters return "n/a".
     */
    private ArrayList<Integer> canData = new ArrayList<>();
    private ArrayList<String> most25Data = new ArrayList<>();
    private ArrayList<Integer> serialData = new ArrayList<>();
    private ArrayList<Integer> ethernetData = new ArrayList<>();
    private ArrayList<Integer> flexRayData = new ArrayList<>();
    private ArrayList<Integer> linData = new ArrayList<>();
    private ArrayList<String> most150Data = new ArrayList<>();
    private ArrayList<Integer> cameraData = new ArrayList<>();
    private ArrayList<Integer> analogData = new ArrayList<>();
    private ArrayList<Integer> gpioData = new ArrayList<>();
    private ArrayList<Integer> audioData = new ArrayList<>();
    private ArrayList<Integer> gpsData = new ArrayList<>();
    private ArrayList<Integer> diagData = new ArrayList<>();
    private ArrayList<Integer> ccpxcpData = new ArrayList<>();
    private ArrayList<Integer> eclData = new ArrayList<>();
    private ArrayList<Integer> complexFilterData = new ArrayList<>();
    private ArrayList<Integer> classData = new ArrayList<>();
}
