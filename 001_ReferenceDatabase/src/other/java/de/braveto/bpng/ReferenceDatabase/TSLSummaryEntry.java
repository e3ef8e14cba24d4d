/*
 * Holds one summary record like SummaryEntry, but each channel kind keeps one list per mainboard
 * number in a HashMap keyed by that number. Integer maps are built from text by
 * ChannelIndexArray.makeTSLDataStringToMap and written back by
 * ChannelIndexArray.makeTSLStringOfIntegers. The two MOST maps are parsed from ';'-separated
 * "number|items" segments and joined again here. Callers fetch one mainboard's list through the
 * getters that take a mainboard number, or a whole map by ChannelType through
 * getIndexListOfChannelType and getSubtypeListOfChannelType. The maps and lists handed out are the
 * stored objects, so edits to them change this entry.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.ChannelType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TSLSummaryEntry
{
    public TSLSummaryEntry() {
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
     * Returns the field map for the type directly, with every mainboard's list inside it. Types
     * without a case give null, including the MOST kinds, and audio and class data have no case
     * here. It reads the fields directly, whereas each per-type getter would return only one
     * mainboard's list.
     */
    public HashMap<Integer, ArrayList<Integer>> getIndexListOfChannelType(ChannelType channelType){

        switch(channelType)
        {
            case CH_ANALOG_IN:
                return analogData;
            case CH_CAMERA:
                return cameraData;
            case CH_CAN:
                return canData;
            case CH_CCPXCP:
                return ccpxcpData;
            case CH_DIAG:
                return diagData;
            // CH_DIGITAL_IN maps to the GPIO map.
            case CH_DIGITAL_IN:
                return gpioData;
            case CH_ECL:
                return eclData;
            case CH_ETHERNET:
                return ethernetData;
            case CH_FLEXRAY:
                return flexRayData;
            case CH_GPS:
                return gpsData;
            case CH_LIN:
                return linData;
            case CH_SERIAL:
                return serialData;
            case CH_COMPLEXFILTER:
                return complexFilterData;
            default:
                return null;
        }
    }

    /**
     * All four MOST150 kinds share one map and all three MOST25 kinds share another, so the caller
     * receives every mainboard's items for that bus generation. Other types give null.
     */
    public HashMap<Integer, ArrayList<String>> getSubtypeListOfChannelType(ChannelType type){

        switch(type)
        {
            case CH_MOST150_CTRL:
            case CH_MOST150_MDP:
            case CH_MOST150_MEP:
            case CH_MOST150_STREAM:
                return most150Data;
            case CH_MOST25_CTRL:
            case CH_MOST25_MDP:
            case CH_MOST25_SYNC:
                return most25Data;
            default:
                return null;
        }
    }

    /**
     * Replaces the whole analog map with what makeTSLDataStringToMap builds, so lists for
     * mainboards missing from the new text are dropped. The other integer setters follow the same
     * pattern.
     */
    public void setAnalogData(String dataString){
        analogData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    public void setCameraData(String dataString){
        cameraData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    public void setCANData(String dataString){
        canData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    public void setEthernetData(String dataString){
        ethernetData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    public void setFlexRayData(String dataString){
        flexRayData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    public void setGPIOData(String dataString){
        gpioData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    public void setLINData(String dataString) { linData = ChannelIndexArray.makeTSLDataStringToMap(dataString); }

    public void setMOST25Data(String dataString) {

        // Null, empty or "n/a" return early and keep the previous map, which matches the "n/a"
        // that makeStringOfStrings emits for an empty map. A fresh map is filled and assigned only
        // at the end, so the old map stays in place until the loop finishes.
        if(dataString == null || dataString.isEmpty() || dataString.equals("n/a"))
            return;

        // Per-device entries are separated by ';', each as "mainboard|value,value,..."
        HashMap<Integer, ArrayList<String>> retVal = new HashMap<>();
        String[] perDevice = dataString.split(";");
        for (String device : perDevice) {
           // Segments for which getMainboardnumber returns -1 are skipped and add nothing to the
           // map.
           int mbnr = ChannelIndexArray.getMainboardnumber(device);
           if(mbnr != -1)
           {
               ArrayList<String> array = new ArrayList<>();
               // Takes the text after the first '|', splits it at commas and trims each item. If
               // getMainboardnumber returns 1 for "1|a, b", that segment yields key 1 with [a, b].
               // With no '|' present, indexOf gives -1 and substring(0) keeps the whole segment.
               String[] split = device.substring(device.indexOf("|") + 1).split(",");
               for(String s : split)
               {
                   s = s.trim();
                   array.add(s);
               }
               // When a mainboard number appears in two segments, only the items of the later one
               // are kept, because put overwrites the earlier entry.
               retVal.put(mbnr, array);
           }
        }
        most25Data = retVal;
    }

    public void setMOST150Data(String dataString) {

        if(dataString == null || dataString.isEmpty() || dataString.equals("n/a"))
            return;

        // Same parsing as setMOST25Data, filling the MOST150 map; a repeated mainboard number
        // likewise keeps only its last segment.
        HashMap<Integer, ArrayList<String>> retVal = new HashMap<>();
        String[] perDevice = dataString.split(";");
        for (String device : perDevice) {
            int mbnr = ChannelIndexArray.getMainboardnumber(device);
            if(mbnr != -1)
            {
                ArrayList<String> array = new ArrayList<>();
                String[] split = device.substring(device.indexOf("|") + 1).split(",");
                for (String s : split) {
                    s = s.trim();
                    array.add(s);
                }
                retVal.put(mbnr, array);
            }
        }
        most150Data = retVal;
    }

    public void setSerialData(String dataString) { serialData = ChannelIndexArray.makeTSLDataStringToMap(dataString); }

    /**
     * From here on, the setters for the audio, GPS, diagnostic, CCP/XCP, ECL, complex filter and
     * class maps are all public. In SummaryEntry, by contrast, the GPS, ECL, CCP/XCP and
     * diagnostic setters are package-private.
     */
    public void setAudioData(String dataString){
        audioData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    public void setGpsData(String dataString){
        gpsData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    public void setDiagData(String dataString){
        diagData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    public void setCcpXcpData(String dataString){
        ccpxcpData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    public void setEclData(String dataString){
        eclData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    public void setComplexFilterData(String dataString){
        complexFilterData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    public void setClassData(String dataString){
        classData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    /**
     * Returns the stored list for that mainboard, which callers can modify in place. For an
     * unknown mainboard it returns a new empty list that is not put into the map, so adding to it
     * has no effect on this entry. Every per-mainboard getter below works the same way.
     */
    public ArrayList<Integer> getCANData(int mainboardnumber) {
        if(canData.containsKey(mainboardnumber)) {
            return canData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Serializes every mainboard's CAN list into one string via makeTSLStringOfIntegers, the
     * writing counterpart of the parser used by setCANData.
     */
    public String getCANDataString() {
        return ChannelIndexArray.makeTSLStringOfIntegers(canData);
    }

    public ArrayList<Integer> getGPIOData(int mainboardnumber) {
        if(gpioData.containsKey(mainboardnumber)) {
            return gpioData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getGPIODataString() {
        return ChannelIndexArray.makeTSLStringOfIntegers(gpioData);
    }

    public ArrayList<Integer> getLINData(int mainboardnumber) {
        if(linData.containsKey(mainboardnumber)) {
            return linData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getLINDataString() {
        return ChannelIndexArray.makeTSLStringOfIntegers(linData);
    }

    /**
     * Same lookup as the integer getters, for one mainboard's MOST150 strings.
     */
    public ArrayList<String> getMOST150Data(int mainboardnumber) {
        if(most150Data.containsKey(mainboardnumber)) {
            return most150Data.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Writes the MOST150 map back into the ';'- and '|'-separated form that setMOST150Data parses,
     * or "n/a" when the map is empty.
     */
    public String getMOST150DataString(){
        return makeStringOfStrings(this.most150Data);
    }

    public ArrayList<String> getMOST25Data(int mainboardnumber) {
        if(most25Data.containsKey(mainboardnumber)) {
            return most25Data.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getMOST25DataString(){
        return makeStringOfStrings(this.most25Data);
    }

    public ArrayList<Integer> getAnalogData(int mainboardnumber) {
        if(analogData.containsKey(mainboardnumber)) {
            return analogData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getAnalogDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(analogData);
    }

    public ArrayList<Integer> getCameraData(int mainboardnumber) {
        if(cameraData.containsKey(mainboardnumber)) {
            return cameraData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getCameraDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(cameraData);
    }

    public ArrayList<Integer> getEthernetData(int mainboardnumber) {
        if(ethernetData.containsKey(mainboardnumber)) {
            return ethernetData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getEthernetDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(ethernetData);
    }

    public ArrayList<Integer> getFlexRayData(int mainboardnumber) {
        if(flexRayData.containsKey(mainboardnumber)) {
            return flexRayData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getFlexRayDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(flexRayData);
    }

    public ArrayList<Integer> getSerialData(int mainboardnumber) {
        if(serialData.containsKey(mainboardnumber)) {
            return serialData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getSerialDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(serialData);
    }

    public ArrayList<Integer> getAudioData(int mainboardnumber) {
        if(audioData.containsKey(mainboardnumber)) {
            return audioData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getAudioDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(audioData);
    }

    public ArrayList<Integer> getGPSData(int mainboardnumber) {
        if(gpsData.containsKey(mainboardnumber)) {
            return gpsData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getGPSDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(gpsData);
    }

    public ArrayList<Integer> getDiagData(int mainboardnumber) {
        if(diagData.containsKey(mainboardnumber)) {
            return diagData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getDiagDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(diagData);
    }

    public ArrayList<Integer> getCcpXcpData(int mainboardnumber) {
        if(ccpxcpData.containsKey(mainboardnumber)) {
            return ccpxcpData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getCcpXcpDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(ccpxcpData);
    }

    public ArrayList<Integer> getEclData(int mainboardnumber) {
        if(eclData.containsKey(mainboardnumber)) {
            return eclData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getEclDataString() {
        return ChannelIndexArray.makeTSLStringOfIntegers(eclData);
    }

    public ArrayList<Integer> getComplexFilterData(int mainboardnumber) {
        if(complexFilterData.containsKey(mainboardnumber)) {
            return complexFilterData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getComplexFilterDataString() {
        return ChannelIndexArray.makeTSLStringOfIntegers(complexFilterData);
    }

    public ArrayList<Integer> getClassData(int mainboardnumber) {
        if(classData.containsKey(mainboardnumber)) {
            return classData.get(mainboardnumber);
        } else {
            return new ArrayList<>();
        }
    }

    public String getClassDataString() {
        return ChannelIndexArray.makeTSLStringOfIntegers(classData);
    }

    // Builds "mainboard|value,value;mainboard|value", trimming each trailing separator
    private String makeStringOfStrings(HashMap<Integer, ArrayList<String>> vData)
    {
        // An empty map gives "n/a", which the MOST setters treat as nothing to parse.
        if(vData.isEmpty())
            return "n/a";

        StringBuilder sRetVal = new StringBuilder();

        // Entries come out in HashMap iteration order, not in the order they were put; e.g. {1=[a,
        // b], 2=[c]} may become "1|a,b;2|c".
        for (Map.Entry<Integer, ArrayList<String>> entry : vData.entrySet())
        {
            sRetVal.append(entry.getKey()).append("|");
            for(String s : entry.getValue())
            {
                sRetVal.append(s);
                sRetVal.append(",");
            }
            // Removes the comma written after this mainboard's last item before the segment is
            // closed with ';'.
            sRetVal.delete(sRetVal.length()-1, sRetVal.length());
            sRetVal.append(";");
        }

        // Removes the final ';' so the string ends with the last item. The empty-map check above
        // ensures there is a character to delete.
        sRetVal.delete(sRetVal.length()-1, sRetVal.length());
        return sRetVal.toString();
    }

    /**
     * Plain values passed through their setters and getters unchanged.
     */
    private long entryId;
    private long dataBaseEntryId;
    private boolean isValid;
    private long startUpDbIdLink;
    private long allDataFileSize;
    private long allDataSize;

    /**
     * Each map starts empty. Before any setter runs, the per-mainboard getters therefore return
     * fresh empty lists, and getIndexListOfChannelType returns empty maps rather than null for the
     * types it handles.
     */
    private HashMap<Integer, ArrayList<Integer>> canData = new HashMap<>();
    private HashMap<Integer, ArrayList<String>> most25Data = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> serialData = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> ethernetData = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> flexRayData = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> linData = new HashMap<>();
    private HashMap<Integer, ArrayList<String>> most150Data = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> cameraData = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> analogData = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> gpioData = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> audioData = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> gpsData = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> diagData = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> ccpxcpData = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> eclData = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> complexFilterData = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> classData = new HashMap<>();

}
