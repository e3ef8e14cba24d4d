package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.ChannelType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Summary for a TSL entry. Holds the sizes, state and the channel indices per mainboard of a TSL.
 */
public class TSLSummaryEntry {
    /**
     *
     * @return All data in file, including header
     */
    public long getAllDataFileSize() {
        return allDataFileSize;
    }
    /**
     *
     * @param allDataFileSize Set all data (file size)
     */
    public void setAllDataFileSize(long allDataFileSize) {
        this.allDataFileSize = allDataFileSize;
    }

    /**
     *
     * @return All data in file, without header
     */
    public long getAllDataSize() {return allDataSize;}
    /**
     *
     * @param allDataSize Set all data (w/o header size)
     */
    public void setAllDataSize(long allDataSize) {
        this.allDataSize = allDataSize;
    }

    /**
     * @return The ID of this TSlSummaryEntry according to the DB
     */
    public long getDataBaseEntryId() {
        return dataBaseEntryId;
    }

    /**
     * @param dataBaseEntryId The ID of this TSlSummaryEntry according to the DB
     */
    public void setDataBaseEntryId(long dataBaseEntryId) {
        this.dataBaseEntryId = dataBaseEntryId;
    }

    /**
     * 
     * @return ID of this entry
     */
    public long getEntryId() {
        return entryId;
    }
    
    /**
     * 
     * @param id ID of this entry
     */
    public void setEntryId(long id) {
        entryId = id;
    }
    
    /**
     * 
     * @return flag if tsl was opened successful
     */
    public boolean isIsValid() {
        return isValid;
    }
    /**
     * 
     * @param isValid Set flag if tsl was loaded successful 
     */
    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }
    /**
     * 
     * @return Id of startup data base
     */
    public long getStartUpDbIdLink() {
        return startUpDbIdLink;
    }
    
    /**
     * 
     * @param id ID of the entry to startup data base
     */
    public void setStartUpDbIdLink(long id){
        startUpDbIdLink = id;
    }
    
    /**
     * Returns the stored map itself, so changes made by the caller change this entry. Channel
     * types not listed here, including all MOST types, give null. Use getSubtypeListOfChannelType
     * for MOST.
     */
    public HashMap<Integer,ArrayList<Integer>> getIndexListOfChannelType(ChannelType chType){
        switch (chType) {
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
                    
                case CH_TTY:
                    return ttyData;

                default:
                    return null;
            }
    }
    
    /**
     * All MOST150 variants share one map, and all MOST25 variants share another. Any other type
     * gives null.
     */
    public HashMap<Integer, ArrayList<String>> getSubtypeListOfChannelType(ChannelType chType){
        switch(chType){
            case CH_MOST150_CTRL:
            case CH_MOST150_MDP:
            case CH_MOST150_MEP:
            case CH_MOST150_STREAM:
                return most150Data;
            case CH_MOST25_CTRL:
            case CH_MOST25_MDP:
            case CH_MOST25_SYNC:
                return most25Data;
        }
        return null;
    }
    
    /**
     * 
     * @param dataString string for the set of all analog channel indices
     */
    public void setAnalogData(String dataString) {
        // Replaces the whole analog map. The string is parsed by ChannelIndexArray, like the other
        // integer channel setters.
        analogData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    /**
     *
     * @param dataString string for the set of all camera channel indices
     */
    public void setCameraData(String dataString) {
        cameraData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

     /**
     * 
     * @param dataString string for the set of all CAN channel indices
     */
    public void setCANData(String dataString) {
        canData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }  
    
    /**
     * 
     * @param dataString string for the set of all Ethernet channel indices
     */
    public void setEthernetData(String dataString) {
        ethernetData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }
    
    /**
     * 
     * @param dataString string for the set of all FlexRay channel indices
     */
    public void setFlexRayData(String dataString) {
        flexRayData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }
    
    /**
     * 
     * @param dataString string for the set of all digital IO channel indices
     */
    public void setGPIOData(String dataString) {
        gpioData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }
    
    /**
     *
     * @param dataString string for the set of all LIN channel indices
     */
    public void setLINData(String dataString) {
        linData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }
    
    
    /**
     * 
     * @param dataString string for the set of all MOST25 channel indices
     */
    public void setMOST25Data(String dataString) {
        // Null, empty or "n/a" input returns early and keeps whatever MOST25 map was there before;
        // the map is not cleared.
        if (dataString == null || dataString.isEmpty() || dataString.equals("n/a")) {
            //no data in the tsl
            return;
        }
        final HashMap<Integer, ArrayList<String>> retVal = new HashMap<>();
        
        final String[] perDevice = dataString.split(";");
        for (final String device : perDevice) {
            // Each ';'-separated part is one mainboard, for example "1|a, b;2|c". Parts whose
            // mainboard number comes back as -1 are dropped without notice.
            final int mbnr = ChannelIndexArray.getMainboardnumber(device);
            if (mbnr == -1) {
                //mainboardnumber could not be parsed!
                continue;
            }

            final ArrayList<String> array = new ArrayList<>();
            // The values are everything after the first '|'. If there is no '|', indexOf gives -1,
            // so the substring starts at 0 and the whole part is used. Nothing after '|' gives one
            // empty-string entry.
            final String[] split = device.substring(device.indexOf("|") + 1).split(",");
            for(String s : split){
                // Values are trimmed but stay strings, so "1|a, b" stores ["a","b"].
                s = s.trim();
                array.add(s);
            }
            
            // If a mainboard number repeats, the later part replaces the earlier one.
            retVal.put(mbnr, array);
        }
        
        // The new map replaces the old one only after every part is parsed, so "1|a, b;2|c" gives
        // {1:[a,b], 2:[c]}.
        most25Data = retVal;
    }
    
    /**
     * 
     * @param dataString string for the set of all MOST150 channel indices
     */
    public void setMOST150Data(String dataString) {
        // Same rules as setMOST25Data. Null, empty or "n/a" input keeps the previous MOST150 map.
        if (dataString == null || dataString.isEmpty() || dataString.equals("n/a")) {
            //no data in the tsl
            return;
        }
        final HashMap<Integer, ArrayList<String>> retVal = new HashMap<>();
        
        // Each ';'-separated part is one mainboard. Parts whose mainboard number comes back as -1
        // are skipped.
        final String[] perDevice = dataString.split(";");
        for (final String device : perDevice) {
            final int mbnr = ChannelIndexArray.getMainboardnumber(device);
            if (mbnr == -1) {
                //mainboardnumber could not be parsed!
                continue;
            }

            final ArrayList<String> array = new ArrayList<>();
            // If there is no '|', the whole part is read as values, because indexOf gives -1 and
            // +1 makes the start 0.
            final String[] split = device.substring(device.indexOf("|") + 1).split(",");
            for(String s : split){
                s = s.trim();
                array.add(s);
            }
            
            // A repeated mainboard number overwrites the earlier list.
            retVal.put(mbnr, array);
        }
        
        most150Data = retVal;
    }


    /**
     *
     * @param dataString string for the set of all serial channel indices
     */
    public void setSerialData(String dataString) {
        serialData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    /**
     *
     * @param dataString string for the set of all audio channel indices
     */
    public void setAudioData(String dataString) {
        audioData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    /**
     *
     * @param dataString string for the set of all gps channel indices
     */
    public void setGpsData(String dataString) {
        gpsData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    /**
     *
     * @param dataString string for the set of all diag channel indices
     */
    public void setDiagData(String dataString) {
        diagData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }

    /**
     *
     * @param dataString string for the set of all CCP/XCP channel indices
     */
    public void setCcpXcpData(String dataString) {
        ccpxcpData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }
    
    /**
     *
     * @param dataString string for the set of all ECL channel indices
     */
    public void setEclData(String dataString) {
        eclData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }
    
    /**
     *
     * @param dataString string for the set of all complexfilter channel indices
     */
    public void setComplexFilterData(String dataString) {
        complexFilterData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }
    
    /**
     *
     * @param dataString string for the set of all class channel indices
     */
    public void setClassData(String dataString) {
        classData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }
    
    /**
     *
     * @param dataString string for the set of all tty channel indices
     */
    public void setTTYData(String dataString) {
        ttyData = ChannelIndexArray.makeTSLDataStringToMap(dataString);
    }
    
    /**
     * Returns the stored list itself. An unknown mainboard gives a new empty list that is not kept
     * in the entry. The other per-mainboard getters below follow the same rule.
     */
    public ArrayList<Integer> getCANData(int mainboardnumber){
        if(canData.containsKey(mainboardnumber)){
            return canData.get(mainboardnumber);
        }
        return new ArrayList<>();       
    }
    public String getCANDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(canData);
    }
    
    public ArrayList<Integer> getGPIOData(int mainboardnumber){
        if(gpioData.containsKey(mainboardnumber)){
            return gpioData.get(mainboardnumber);
        }
        return new ArrayList<>();       
    }
    
    public String getGPIODataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(gpioData);
    }
    
    public ArrayList<Integer> getLINData(int mainboardnumber){
        if(linData.containsKey(mainboardnumber)){
            return linData.get(mainboardnumber);
        }
        return new ArrayList<>();       
    }
    public String getLINDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(linData);
    }
    
    /**
     * MOST values are kept as strings, not integer indices.
     */
    public ArrayList<String> getMOST150Data(int mainboardnumber){
        if(most150Data.containsKey(mainboardnumber)){
            return most150Data.get(mainboardnumber);
        }
        return new ArrayList<>();       
    }
    /**
     * Output is "n/a" when no MOST150 data is set. Otherwise it has the form
     * "mainboard|v1,v2;...".
     */
    public String getMOST150DataString(){
        return makeStringOfStrings(most150Data);
    }
    
    public ArrayList<String> getMOST25Data(int mainboardnumber){
        if(most25Data.containsKey(mainboardnumber)){
            return most25Data.get(mainboardnumber);
        }
        return new ArrayList<>();       
    }   
    public String getMOST25DataString(){
        return makeStringOfStrings(most25Data);
    }
    
    public ArrayList<Integer> getAnalogData(int mainboardnumber){
        if(analogData.containsKey(mainboardnumber)){
            return analogData.get(mainboardnumber);
        }
        return new ArrayList<>();       
    }
    public String getAnalogDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(analogData);
    }     
    
    public ArrayList<Integer> getCameraData(int mainboardnumber){
        if(cameraData.containsKey(mainboardnumber)){
            return cameraData.get(mainboardnumber);
        }
        return new ArrayList<>();
    }
    public String getCameraDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(cameraData);
    }     
    
    public ArrayList<Integer> getEthernetData(int mainboardnumber){
        if(ethernetData.containsKey(mainboardnumber)){
            return ethernetData.get(mainboardnumber);
        }
        return new ArrayList<>();
    }
    public String getEthernetDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(ethernetData);
    }     
    
    public ArrayList<Integer> getFlexRayData(int mainboardnumber){
        if(flexRayData.containsKey(mainboardnumber)){
            return flexRayData.get(mainboardnumber);
        }
        return new ArrayList<>();
    }
    
    public String getFlexRayDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(flexRayData);
    }     
    
    public ArrayList<Integer> getSerialData(int mainboardnumber){
        if(serialData.containsKey(mainboardnumber)){
            return serialData.get(mainboardnumber);
        }
        return new ArrayList<>();
    }
    public String getSerialDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(serialData);
    }     
    
     public ArrayList<Integer> getAudioData(int mainboardnumber){
        if(audioData.containsKey(mainboardnumber)){
            return audioData.get(mainboardnumber);
        }
        return new ArrayList<>();
    }
     public String getAudioDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(audioData);
    }     
    
      public ArrayList<Integer> getGPSData(int mainboardnumber){
        if(gpsData.containsKey(mainboardnumber)){
            return gpsData.get(mainboardnumber);
        }
        return new ArrayList<>();
    }
      public String getGPSDataString(){
       return ChannelIndexArray.makeTSLStringOfIntegers(gpsData);
    }
      
    public ArrayList<Integer> getDiagData(int mainboardnumber){
        if(diagData.containsKey(mainboardnumber)){
            return diagData.get(mainboardnumber);
        }
        return new ArrayList<>();
    }
    
    public String getDiagDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(diagData);
    }     
    
    public ArrayList<Integer> getCcpXcpData(int mainboardnumber){
        if(ccpxcpData.containsKey(mainboardnumber)){
            return ccpxcpData.get(mainboardnumber);
        }
        return new ArrayList<>();
    }
    
    public String getCcpXcpDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(ccpxcpData);
    }     
    
        public ArrayList<Integer> getEclData(int mainboardnumber){
        if(eclData.containsKey(mainboardnumber)){
            return eclData.get(mainboardnumber);
        }
        return new ArrayList<>();
    }
    
    public String getEclDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(eclData);
    }     
    
    public ArrayList<Integer> getComplexFilterData(int mainboardnumber){
        if(complexFilterData.containsKey(mainboardnumber)){
            return complexFilterData.get(mainboardnumber);
        }
        return new ArrayList<>();
    }
    
    public String getComplexFilterDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(complexFilterData);
    }   
    
    public ArrayList<Integer> getClassData(int mainboardnumber){
        if(classData.containsKey(mainboardnumber)){
            return classData.get(mainboardnumber);
        }
        return new ArrayList<>();
    }
    
    public String getClassDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(classData);
    }  
    
    public ArrayList<Integer> getTTYData(int mainboardnumber){
        if(ttyData.containsKey(mainboardnumber)){
            return ttyData.get(mainboardnumber);
        }
        return new ArrayList<>();
    }
    
    public String getTTYDataString(){
        return ChannelIndexArray.makeTSLStringOfIntegers(ttyData);
    }  
    
    /**
     * Builds the format the MOST setters parse, for example {1:[a,b], 2:[c]} becomes "1|a,b;2|c".
     * An empty map gives "n/a", which the setters take as no data. Entry order follows HashMap
     * iteration, not key order.
     */
    private String makeStringOfStrings(HashMap<Integer,ArrayList<String>> vData) {
        if (vData.isEmpty()) {
            return "n/a";
        }

        StringBuilder sRetVal = new StringBuilder();
        for (Map.Entry<Integer, ArrayList<String>> entry : vData.entrySet()) {
            sRetVal.append(entry.getKey()).append("|");

            for (String s : entry.getValue()) {
                sRetVal.append(s);
                sRetVal.append(",");
            }

            // Removes the trailing ',' after the last value of this mainboard.
            sRetVal.delete(sRetVal.length() - 1, sRetVal.length());
            sRetVal.append(";");
        }
        // Removes the trailing ';' after the last mainboard. The map is not empty at this point,
        // so the builder has text.
        sRetVal.delete(sRetVal.length() - 1, sRetVal.length());
        return sRetVal.toString();
    }



    /**
     * ID of this entry
     */
    private long entryId;
    
    /**
     * ID of this TSlSummaryEntry according to the DB
     */
    private long dataBaseEntryId;
            
    
    /**
     * All data in file, including header
     */
    private long allDataFileSize;  
    
    /**
     * All data , without header
     */
    private long allDataSize;
    
    
    /**
     * Set from outside after the TSL has been opened. It is false until set.
     */
    private boolean isValid;    
    private long startUpDbIdLink;
    
        
    /**
     * Every map starts empty, so the getters can run before any setter is called.
     */
    private HashMap<Integer,ArrayList<Integer>> canData = new HashMap<>();
    private HashMap<Integer,ArrayList<String>> most25Data = new HashMap<>();
    private HashMap<Integer,ArrayList<Integer>> serialData = new HashMap<>();
    private HashMap<Integer,ArrayList<Integer>> ethernetData = new HashMap<>();
    private HashMap<Integer,ArrayList<Integer>> flexRayData = new HashMap<>();
    private HashMap<Integer,ArrayList<Integer>> linData = new HashMap<>();
    private HashMap<Integer,ArrayList<String>> most150Data = new HashMap<>();

    private HashMap<Integer,ArrayList<Integer>> cameraData = new HashMap<>();
    private HashMap<Integer,ArrayList<Integer>> analogData = new HashMap<>();
    private HashMap<Integer,ArrayList<Integer>> gpioData = new HashMap<>();
    private HashMap<Integer,ArrayList<Integer>> audioData = new HashMap<>();
    private HashMap<Integer,ArrayList<Integer>> gpsData = new HashMap<>();
    private HashMap<Integer,ArrayList<Integer>> diagData = new HashMap<>();
    private HashMap<Integer,ArrayList<Integer>> ccpxcpData = new HashMap<>();
    private HashMap<Integer,ArrayList<Integer>> eclData = new HashMap<>();
    private HashMap<Integer,ArrayList<Integer>> complexFilterData = new HashMap<>();
    private HashMap<Integer,ArrayList<Integer>> classData = new HashMap<>();
    private HashMap<Integer,ArrayList<Integer>> ttyData = new HashMap<>();

}
