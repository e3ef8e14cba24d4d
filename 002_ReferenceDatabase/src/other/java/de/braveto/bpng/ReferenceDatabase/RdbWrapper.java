package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.MarkerScreenshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.ws.Holder;

import org.openide.util.Lookup;

/**
 * Reference database wrapper class. Stores values in standard RDB data types.
 */
public class RdbWrapper {

    // -----------------------------------------------------------------------------------------------------------------
    // Variables
    // -----------------------------------------------------------------------------------------------------------------
    //DATA
    private boolean interruptFlag;
    private String rdbFilePath;
    private RdbTraceBlockTbl allTraceBlocks;
    private RdbEventTbl allEvents;
    private RdbTraceSummaryTbl summary;
    private HashMap<Long, RdbTraceBlockEntry> blockMap;
    private HashMap<Long, RdbEvent> eventMap;
    private boolean isTSLReferenceDb;
    private final Lookup  lookup;
    private HashMap<Integer, RdbTslTblEntry> tslMap;
    private ArrayList<TSLSummaryEntry> tslSummary;
    private RdbVersion version;

    // -----------------------------------------------------------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------------------------------------------------------
    public RdbWrapper(Lookup  pLookup) {
        this.interruptFlag  = false;
        this.allEvents      = new RdbEventTbl();
        this.allTraceBlocks = new RdbTraceBlockTbl();
        this.summary        = new RdbTraceSummaryTbl();
        this.tslSummary     = new ArrayList<TSLSummaryEntry>();
        this.blockMap       = new HashMap<Long, RdbTraceBlockEntry>();
        this.eventMap       = new HashMap<Long, RdbEvent>();
        this.version        = new RdbVersion();
        this.tslMap         = new HashMap<Integer, RdbTslTblEntry>();
        // mostTypes marks the channel types whose data is described by subtype strings rather than
        // indexes. It is declared further down but initialised on its declaration, before the
        // constructor body runs.
        mostTypes.add(ChannelType.CH_MOST150_CTRL);
        mostTypes.add(ChannelType.CH_MOST25_CTRL );
        isTSLReferenceDb = false;
        lookup = pLookup;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Initialisation from other tables
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Initialise reference database
     *
     * @param   pBlockTbl   table containing the trace block entries
     * @param   pEventTbl   table containing the event entries
     */
    public void initialise(RdbTraceBlockTbl pBlockTbl, RdbEventTbl pEventTbl) {
        this.allTraceBlocks = pBlockTbl;
        this.allEvents      = pEventTbl;
        // The maps index the given tables by database id; later lookups assume ids are unique, and
        // a duplicate id keeps the later entry.
        this.blockMap.clear();
        Iterator<RdbTraceBlockEntry> tblIter = allTraceBlocks.iterator();
        while( tblIter.hasNext() ) {
            RdbTraceBlockEntry blockEntry = tblIter.next();
            this.blockMap.put(blockEntry.getDataBaseEntryId(), blockEntry);
        }
        this.eventMap.clear();
        Iterator<RdbEvent> evIter = allEvents.iterator();
        while (evIter.hasNext()) {
            RdbEvent pEvent = evIter.next();
            this.eventMap.put(pEvent.m_iDataBaseEntryId, pEvent);
        }
        this.summary.clear();
    }

    /**
     * Initialise RDB from file
     *
     * @param   sPath                   path and name to reference database file
     * @param   bSeperateThread         flag seperate thread
     * @return  true if open, false if not
     */
    public boolean initialiseFromRdbFile(String sPath, boolean bSeperateThread) {
        // if seperate thread active -> Start thread
        if(bSeperateThread) {
            // In threaded mode the path is stored before the thread starts, because the thread
            // reads rdbFilePath and calls this method again with bSeperateThread false. The true
            // result only means the load was started; use isThreadFinished to wait for it.
            this.rdbFilePath = sPath;
            this.thread = new RdbWrapperThread(this);
            thread.start();
            return true;

        } else {
            this.rdbFilePath = sPath;
            ReferenceDb pDb = new ReferenceDb(lookup);
            if(!pDb.open(sPath)) {
                return false;
            }
            version = pDb.getFormatVersion();
            isTSLReferenceDb = pDb.isTSLReferenceDb();
            if(pDb.hasSummaryTable()) {
                if(isTSLReferenceDb) {
                    tslSummary = pDb.getTSLSummary();
                } else {
                    summary = pDb.getSummary();
                }
            }
            // An interrupt returns true with only part of the tables loaded, and the ReferenceDb
            // is not closed on these early exits.
            if(this.checkInterrupt()) return true;

            this.allEvents = pDb.getEventTbl();
            // An RDB without events is treated as unusable. The event table has already been
            // replaced at this point, while the other tables still hold their previous contents.
            if(allEvents.isEmpty()) return false;
            allEvents.sortEventsById();
            if(this.checkInterrupt()) return true;
            this.eventMap.clear();
            Iterator<RdbEvent> evIter = allEvents.iterator();
            while (evIter.hasNext()) {
                RdbEvent pEvent = evIter.next();
                this.eventMap.put(pEvent.m_iDataBaseEntryId, pEvent);
            }

            this.allTraceBlocks.clear();
            Iterator<RdbTraceBlockEntry> pIter = pDb.getTraceBlocks().iterator();
            while( pIter.hasNext() ) {
                this.allTraceBlocks.add(pIter.next());
            }
            if(this.checkInterrupt()) return true;
            // Blocks are only sorted if a pair out of id order is found, which avoids the sort
            // cost for already ordered files. getHighestUniqueId relies on the last block having
            // the highest id.
            for(int i = 0; i < this.allTraceBlocks.size()-1; i++) {
                if( (this.allTraceBlocks.get(i).getDataBaseEntryId() ) > (this.allTraceBlocks.get(i+1).getDataBaseEntryId() ) ) {
                    this.allTraceBlocks.sortTraceBlocksById();
                    break;
                }
            }
            if(this.checkInterrupt()) return true;
            this.blockMap.clear();
            Iterator<RdbTraceBlockEntry> blockIter = allTraceBlocks.iterator();
            while(blockIter.hasNext()) {
                RdbTraceBlockEntry block = blockIter.next();
                this.blockMap.put(block.getDataBaseEntryId(), block);
            }
            if(this.checkInterrupt()) return true;
            if(isTSLReferenceDb) {
                Iterator<RdbTslTblEntry> tslIter = pDb.getTSLTbl().iterator();
                while(tslIter.hasNext()){
                    final RdbTslTblEntry entry = tslIter.next();
                    tslMap.put(entry.getMainboardnumber(),entry);
                }
            }

            pDb.close();
        }
        return true;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Getter
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Gets the trace block table
     *
     * @return  trace block table containing all trace block entries
     */
    public RdbTraceBlockTbl getTraceBlockTbl() {
        return this.allTraceBlocks;
    }

    /**
     * Gets the tsl table
     *
     * @return  tsl table containing all tsl entries
     */
    public HashMap<Integer, RdbTslTblEntry> getTslTbl() {
        return this.tslMap;
    }


    /**
     * Gets all trace blocks that are within the requested ID span
     *
     * @param   iStartId        start database ID of the requested span
     * @param   iEndId          end database ID of the requested span
     * @return  list with all trace block entries in the requested ID span
     */
    public RdbTraceBlockTbl getTraceBlockTblByIdSpan(long iStartId, long iEndId) {
        RdbTraceBlockTbl pFilteredTable = new RdbTraceBlockTbl();
        Iterator<RdbTraceBlockEntry> pIter = this.allTraceBlocks.iterator();
        while(pIter.hasNext()) {
            RdbTraceBlockEntry pEntry = pIter.next();
            if( pEntry.getDataBaseEntryId() < iStartId) continue;
            if( pEntry.getDataBaseEntryId() > iEndId) continue;
            // Entries marked "_corrupt" in their logger module name are always excluded. Returned
            // entries are new copies, so changing them does not affect allTraceBlocks.
            if(!pFilteredTable.contains(pEntry) && !pEntry.getLoggerModuleName().contains("_corrupt") ) {
                pFilteredTable.add( new RdbTraceBlockEntry(pEntry) );
            }
        }
        return pFilteredTable;
    }

    /**
     * Gets all trace blocks that are within the requested ID span and contain data for the requested channels
     *
     * @param   iStartId        start database ID of the requested span
     * @param   iEndId          end database ID of the requested span
     * @param   vChannels       list containing all relevant channels
     * @return  list with all trace block entries in the requested ID span
     */
    public RdbTraceBlockTbl getTraceBlockTblByIdSpan(long iStartId, long iEndId, ArrayList<RdbChannel> vChannels) {
        RdbTraceBlockTbl pFilteredTable = new RdbTraceBlockTbl();
        Iterator<RdbTraceBlockEntry> pIter = this.allTraceBlocks.iterator();
        while(pIter.hasNext()) {
            RdbTraceBlockEntry pEntry = pIter.next();
            if( pEntry.getDataBaseEntryId() < iStartId) continue;
            if( pEntry.getDataBaseEntryId() > iEndId) continue;
            if(!pFilteredTable.contains(pEntry) && !pEntry.getLoggerModuleName().contains("_corrupt") ) {
                pFilteredTable.add( new RdbTraceBlockEntry(pEntry) );
            }
        }
        if( !vChannels.isEmpty() )
            pFilteredTable = filterTraceBlocksOnChannels(pFilteredTable, vChannels);
        return pFilteredTable;
    }

    /**
     * Gets all trace blocks that are within the requested time span
     *
     * @param   iStartTime      start time of requested time span in nanoseconds
     * @param   iEndTime        end time of requested time span in nanoseconds
     * @return  list with all trace block entries in the requested time span
     */
    public RdbTraceBlockTbl getTraceBlockTblByTimeSpan(long iStartTime, long iEndTime) {
        RdbTraceBlockTbl pFilteredTable = new RdbTraceBlockTbl();
        Iterator<RdbTraceBlockEntry> pIter = this.allTraceBlocks.iterator();
        while(pIter.hasNext()) {
            RdbTraceBlockEntry pEntry = pIter.next();
            // This overload keeps any block that overlaps the span at all.
            if( pEntry.getEndTime() < iStartTime) continue;
            if( pEntry.getStartTime() > iEndTime) continue;
            if(!pFilteredTable.contains(pEntry) && !pEntry.getLoggerModuleName().contains("_corrupt") ) {
                pFilteredTable.add( new RdbTraceBlockEntry(pEntry) );
            }
        }
        return pFilteredTable;
    }

    /**
     * Gets all trace blocks that are within the requested time span and contain data for the requested channels
     *
     * @param   iStartTime      start time of requested time span in nanoseconds
     * @param   iEndTime        end time of requested time span in nanoseconds
     * @param   vChannels       list containing all relevant channels
     * @return  list with all trace block entries in the requested time span and the corresponding channels
     */
    public RdbTraceBlockTbl getTraceBlockTblByTimeSpan(long iStartTime, long iEndTime, ArrayList<RdbChannel> vChannels) {
        RdbTraceBlockTbl pFilteredTable = new RdbTraceBlockTbl();
        Iterator<RdbTraceBlockEntry> pIter = this.allTraceBlocks.iterator();
        while(pIter.hasNext()) {
            RdbTraceBlockEntry pEntry = pIter.next();
            // Unlike the two-argument overload, this one keeps only blocks lying fully inside the
            // span, not ones that merely overlap it.
            if( pEntry.getStartTime() < iStartTime) continue;
            if( pEntry.getEndTime() > iEndTime) continue;
            if(!pFilteredTable.contains(pEntry) && !pEntry.getLoggerModuleName().contains("_corrupt") ) {
                pFilteredTable.add( new RdbTraceBlockEntry(pEntry) );
            }
        }
        if( !vChannels.isEmpty() )
            pFilteredTable = filterTraceBlocksOnChannels(pFilteredTable, vChannels);
        return pFilteredTable;
    }

    /**
     * Get entire event table
     *
     * @return  event table with all events
     */
    public RdbEventTbl getEvents() {
        return this.allEvents;
    }

    /**
     * Get all events that are within the requested ID span
     *
     * @param   iStartId        start database ID of the requested span
     * @param   iEndId          end database ID of the requested span
     * @return  list with all events in the requested ID span
     */
    public RdbEventTbl getEvents(long iStartId, long iEndId) {
        RdbEventTbl pResultTable = new RdbEventTbl();
        Iterator<RdbEvent> pIter = this.allEvents.iterator();
        while(pIter.hasNext()) {
            RdbEvent pEvent = pIter.next();
            if(pEvent.m_iDataBaseEntryId<iStartId ) continue;
            if(pEvent.m_iDataBaseEntryId>iEndId ) continue;
            pResultTable.add(pEvent);
        }
        return pResultTable;
    }

    /**
     * Get all events that are within the requested time span
     *
     * @param   iStartTime      start time of requested time span in nanoseconds
     * @param   iEndTime        end time of requested time span in nanoseconds
     * @return  list with all events in the requested time span
     */
    public RdbEventTbl getEventsByTimeRange(long iStartTime, long iEndTime) {
        RdbEventTbl pResultTable = new RdbEventTbl();
        Iterator<RdbEvent> pIter = this.allEvents.iterator();
        while(pIter.hasNext()) {
            RdbEvent pEvent = pIter.next();
            if(pEvent.getTimeStamp() < iStartTime) continue;
            if(pEvent.getTimeStamp() > iEndTime) continue;
            pResultTable.add(pEvent);
        }
        return pResultTable;
    }

    public RdbEventTbl getEventList() {
        return this.allEvents;
    }

    /**
     * Get trace summary table, if contained in RDB
     *
     * @return summary table, if contained in RDB
     */
    public RdbTraceSummaryTbl getSummaryTbl() {
        return this.summary;
    }

    /**
     * Get TSL summary table, if contained in RDB
     *
     * @return TSL summary table, if contained in RDB
     */
    public ArrayList<TSLSummaryEntry> getTSLSummaryTbl() {
        return tslSummary;
    }

    /**
     * Gets the number of loaded trace blocks
     *
     * @return  number of trace blocks
     */
    public long getNumTraceBlocks() {
        return this.allTraceBlocks.size();
    }

    /**
     * Set the trace block table
     *
     * @param   pTable     trace block table with trace block entries
     */
    public void setTraceBlocks(RdbTraceBlockTbl pTable) {
        this.allTraceBlocks = pTable;
        blockMap.clear();
        Iterator<RdbTraceBlockEntry> blockIter = allTraceBlocks.iterator();
        while(blockIter.hasNext()) {
            RdbTraceBlockEntry entry = blockIter.next();
            blockMap.put(entry.getDataBaseEntryId(), entry);
        }

    }

    /**
     * Update the file name of a trace block entry
     *
     * @param   iDataBaseEntryId    database ID of entry
     * @param   sName               new file name
     */
    public void updateTraceBlockFileName(long iDataBaseEntryId, String sName) {
        if(blockMap.containsKey(iDataBaseEntryId)) {
            blockMap.get(iDataBaseEntryId).setFileName(sName);
        }
    }

    /**
     * Get timestamp of trace or event table entry
     *
     * @param   iDataBaseEntryId    database ID of entry
     */
    public long getStartTimeOfEntry(long iDataBaseEntryId) {
        if( blockMap.containsKey(iDataBaseEntryId) ) {
            return blockMap.get(iDataBaseEntryId).getStartTime();
        } else if( eventMap.containsKey(iDataBaseEntryId) ) {
            return eventMap.get(iDataBaseEntryId).getTimeStamp();
        } else return 0;
    }

    /**
     * Get timestamp of trace or event table entry
     *
     * @param   iDdataBaseEntryId    database ID of entry
     */
    public long getEndTimeOfEntry(long iDdataBaseEntryId) {
        // if entry id exists in trace entry table:
        if (blockMap.containsKey(iDdataBaseEntryId)) {
            return blockMap.get(iDdataBaseEntryId).getEndTime();
            // or if exists in event table
        } else if(eventMap.containsKey(iDdataBaseEntryId)) {
            // The id belongs to neither table, so the end time is estimated from the first block
            // and the first event with a larger id, falling back to the last smaller one. The
            // scans walk HashMap values, whose order is not id order, so "first larger" means
            // first met in iteration.
            return eventMap.get(iDdataBaseEntryId).getTimeStamp();

            // or we have to search in between
        } else {
            long iLastBlockEndTS    = -1;
            long iPreviosEventTS    = -1;
            long iTmp = -1;
            for (RdbTraceBlockEntry e : blockMap.values()) {
                if( e.getDataBaseEntryId() > iDdataBaseEntryId ) {
                    iLastBlockEndTS = e.getEndTime();
                    break;
                } else {
                    iTmp = e.getEndTime();
                }
            }
            // If no block has a larger id, iTmp holds the end time of the last smaller block met;
            // with no blocks at all it stays -1.
            if(iLastBlockEndTS == -1) iLastBlockEndTS = iTmp;

            for (RdbEvent e : eventMap.values()) {
                if( e.m_iDataBaseEntryId > iDdataBaseEntryId ) {
                    iPreviosEventTS = e.getTimeStamp();
                    break;
                } else {
                    // iTmp is reused from the block scan, so with no smaller event the fallback is
                    // the block end time, or -1 when both maps are empty.
                    iTmp = e.getTimeStamp();
                }
            }
            if(iPreviosEventTS == -1) iPreviosEventTS = iTmp;

            // The larger of the two candidate timestamps wins; when both are -1 the result is -1.
            if(iLastBlockEndTS > iPreviosEventTS) {
                return iLastBlockEndTS;
            } else {
                return iPreviosEventTS;
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Cleanup functions
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Clean up all events without trace data
     *
     * @return  true if ok, false if failed
     */
    public boolean cleanupEvents() {
        int iStartIndex = 0;
        long iEndIndex  = 0;
        long iLastStartupId = 0;
        for(int i = 0; i < this.allEvents.size(); i++) {

            // get current event
            RdbEvent pEvent = allEvents.get(i);
            RdbEvent.EventId pEvId = pEvent.getType();
            long iDataBaseEntryId = pEvent.getUniqueId();

            // if event is startup -> search for corresponding shutdown / suddendeath
            if(pEvId == RdbEvent.EventId.EVID_STARTUP) {
                iLastStartupId = pEvent.getUniqueId();
                iStartIndex = i;
                // Advancing i here makes the next event the tentative end of the section; its type
                // and id are taken, so the block below checks it as the closing event.
                if(++i == this.allEvents.size()) {
                    pEvId               = RdbEvent.EventId.EVID_SHUTDOWN;
                    iDataBaseEntryId    = -1;
                    iEndIndex           = -1;
                } else {
                    iEndIndex           = i;
                    pEvent              = allEvents.get(i);
                    pEvId               = pEvent.getType();
                    iDataBaseEntryId    = pEvent.getUniqueId();
                }

            }

            // if event is shutdown / suddendeath -> search backwards for corresponding startup
            if(     pEvId == RdbEvent.EventId.EVID_SHUTDOWN     ||
                    pEvId == RdbEvent.EventId.EVID_SUDDEN_DEATH ||
                    pEvId == RdbEvent.EventId.EVID_STARTUP) {

                // Sections are only checked after a startup with a positive unique id has been
                // seen; shutdowns before the first startup are left alone.
                if( iLastStartupId > 0) {
                    if(i!=this.allEvents.size()) iEndIndex = i;
                    RdbTraceBlockTbl pTmp = getTraceBlockTblByIdSpan( iLastStartupId, iDataBaseEntryId );
                    // if corresponding startup found without data     -> remove events
                    if( pTmp.size() == 0) {
                        // When a new startup closes the previous section, it belongs to the next
                        // section, so the removal range stops one event before it.
                        if(pEvId == RdbEvent.EventId.EVID_STARTUP) iEndIndex -= 1;
                        // Removing at iStartIndex repeatedly shifts the following events down; i
                        // is decremented once per removal so the loop resumes at the same logical
                        // event.
                        for(long j = iStartIndex; j <= iEndIndex; j++) {
                            this.allEvents.remove(iStartIndex);
                            i--;
                        }
                    }
                }
            }

            // if event is marker, info -> search for corresponding trace data
            else if(pEvId == RdbEvent.EventId.EVID_MARKER ||
                    pEvId == RdbEvent.EventId.EVID_INFO) {
                // A marker or info event is kept only if some non-corrupt trace block overlaps its
                // timestamp; a zero-length span is used, so boundary timestamps count as
                // overlapping.
                RdbTraceBlockTbl pTmp = getTraceBlockTblByTimeSpan( pEvent.getTimeStamp(), pEvent.getTimeStamp() );
                // if no corresponding trace data found -> remove event
                if(pTmp.size() == 0 ) {
                    this.allEvents.remove(i--);
                }
            }

        }

        // Events removed above invalidate eventMap, so it is rebuilt. It is keyed by getUniqueId
        // here, while the loaders key it by m_iDataBaseEntryId.
        this.eventMap.clear();
        Iterator<RdbEvent> evIter = allEvents.iterator();
        while (evIter.hasNext()) {
            RdbEvent pEvent = evIter.next();
            this.eventMap.put(pEvent.getUniqueId(), pEvent);
        }
        return true;
    }

    /**
     * Cleans up reference database so that remaining trace blocks are left. Everything else will be removed.
     *
     * @param   vRemainingBlocks   list with all valid trace blocks
     * @return  true if ok, false if failed
     */
    public boolean cleanupRdb(ArrayList<Object> vRemainingBlocks) {
        if( vRemainingBlocks.isEmpty() ) return false;
        // The element type is decided by the first element only; elements of any other type in the
        // list are silently ignored.
        if( vRemainingBlocks.get(0) instanceof RdbTraceBlockEntry) {
            ArrayList<RdbTraceBlockEntry> vList = new ArrayList<RdbTraceBlockEntry>();
            Iterator<Object> pIter = vRemainingBlocks.iterator();
            while(pIter.hasNext()) {
                Object pObject = pIter.next();
                if(pObject instanceof RdbTraceBlockEntry) {
                    vList.add((RdbTraceBlockEntry)pObject);
                }

            }
            return cleanupRdbByTraceBlockTable(vList);
        } else if (vRemainingBlocks.get(0) instanceof String) {
            ArrayList<String> vList = new ArrayList<String>();
            Iterator<Object> pIter = vRemainingBlocks.iterator();
            while(pIter.hasNext()) {
                Object pObject = pIter.next();
                if(pObject instanceof String) {
                    vList.add((String)pObject);
                }

            }
            return cleanupRdbByString(vList);
        } else return false;

    }

    /**
     * Refine trace block table
     *
     * @param   vRemainingBlocks   list with all valid trace block table
     * @return  true if ok, false if not
     */
    private boolean cleanupRdbByTraceBlockTable(ArrayList<RdbTraceBlockEntry> vRemainingBlocks) {
        for(int i = 0; i < this.allTraceBlocks.size(); i++) {
            // Removal uses contains, so which blocks are kept depends on RdbTraceBlockEntry
            // equality. blockMap is kept in step, and events are pruned afterwards.
            if(!vRemainingBlocks.contains(allTraceBlocks.get(i))) {
                blockMap.remove(allTraceBlocks.get(i).getDataBaseEntryId());
                allTraceBlocks.remove(i);
                i--;
            }
        }
        return cleanupEvents();
    }

    /**
     * Refine trace block table according to a given list with the filenames
     *
     * @param   vRemainingBlocks   list with all valid filenames
     * @return  true if ok, false if not
     */
    private boolean cleanupRdbByString(ArrayList<String> vRemainingBlocks) {
        for(int i = 0; i < this.allTraceBlocks.size(); i++) {
            if(!vRemainingBlocks.contains(allTraceBlocks.get(i).getFileName())) {
                blockMap.remove(allTraceBlocks.get(i).getDataBaseEntryId());
                allTraceBlocks.remove(i);
                i--;
            }
        }
        return cleanupEvents();
    }

    /**
     * Write reference database
     *
     * @param   sPath   path and filename where the RDB shall be written
     * @return true if ok, false if failed
     */
    public boolean writeRdb( String sPath ) {
        ReferenceDb pRdb = new ReferenceDb(lookup);
        if(!pRdb.open(sPath)) return false;
        // The TSL summary and TSL table are not written; only events, trace blocks and the plain
        // summary are.
        pRdb.insert(allEvents,      false);
        pRdb.insert(allTraceBlocks, false);
        pRdb.insert(summary,        false);
        pRdb.close();
        return true;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Threading
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Set interrupt flag of working thread
     */
    public synchronized void interrupt() {
        this.interruptFlag = true;
    }

    /**
     * Set interrupt flag
     *
     * @param   bInterrupt   interrupt flag
     */
    public synchronized void setInterruptFlag(boolean bInterrupt) {
        this.interruptFlag = bInterrupt;
    }

    /**
     * Check interrupt of working thread
     *
     * @return  true if interrupted, false if not
     */
    public synchronized boolean checkInterrupt() {
        return this.interruptFlag;
    }


    /**
     * This gets a list of all voice note files from an RDB
     */
    public HashMap<Long, RdbVoiceNote> getVoiceNotes() {
        Iterator<RdbTraceBlockEntry> iter = allTraceBlocks.iterator();
        HashMap<Long,RdbVoiceNote> voiceNotes = new HashMap<Long,RdbVoiceNote>();
        while (iter.hasNext()) {
            RdbTraceBlockEntry block = iter.next();
            // Only blocks whose audio data contains index 0 are treated as voice notes.
            if (block.getAudioData().contains(0)) {
                RdbVoiceNote vn = new RdbVoiceNote();
                vn.path = block.getFilePath() + block.getFileName();
                vn.startTime = block.getStartTime();
                vn.endTime = block.getEndTime();
                if (block.getLoggerModuleName().contains(RdbTraceBlockEntry.LoggerModuleRCTServer)) {
                    String fn = block.getFileName();
                    int start = fn.indexOf("audio0x");
                    if (start != -1) {
                        int end = fn.indexOf("_",start);
                        // The marker id starts 5 characters into "audio0x", i.e. at "0x", and ends
                        // at the next underscore. If no underscore follows, end is -1 and
                        // substring throws.
                        vn.markerID = fn.substring(start+5, end);
                    }
                }
                // The key drops the sub-millisecond part of the nanosecond start time, e.g.
                // 1234567890 becomes 1234000000. Two notes starting within the same millisecond
                // overwrite each other.
                long keyTime = vn.startTime/1000000L*1000000L;
                voiceNotes.put(keyTime, vn);
            }
        }
        return voiceNotes;
    }

    /**
     * Returns a map representing marker screenshots in RDB file.
     * Unique key is startTime of trace block.
     *
     * @return map of marker screenshots.
     */
    public Map<Long, Set<MarkerScreenshot>> getMarkerScreenshots() {
        Map<Long, Set<MarkerScreenshot>> screenshots = new HashMap<>();

        Iterator<RdbTraceBlockEntry> iter = allTraceBlocks.iterator();
        while (iter.hasNext()) {
            RdbTraceBlockEntry block = iter.next();
            if (block.getFileName().endsWith(".jpeg") || block.getFileName().endsWith(".jpeg.zip")) {
                String screenshotPath = block.getFilePath() + block.getFileName();
                Long timestamp = block.getStartTime();
                // The camera data string must be a plain integer here, or parseInt throws
                // NumberFormatException.
                Integer camIndex = Integer.parseInt(block.getCameraDataString());

                if (!screenshots.containsKey(timestamp)) {
                    screenshots.put(timestamp, new HashSet<MarkerScreenshot>());
                }

                if (isTSLReferenceDb && tslMap.containsKey(block.getMainboardnumber())) {
                    // In TSL databases the camera index is shifted by the board's camera offset
                    // minus 1, so an offset of 1 leaves it unchanged, e.g. index 2 with offset 5
                    // becomes 6. A board without a TSL table entry keeps its index.
                    int offset = getOffsetForChannelType(ChannelType.CH_CAMERA, tslMap.get(block.getMainboardnumber()), camIndex) - 1;
                    camIndex = camIndex + offset;
                }
                screenshots.get(timestamp).add(new MarkerScreenshot(block.getMainboardnumber(), camIndex, screenshotPath));
            }
        }

        return screenshots;
    }

    /**
     * This checks if an RDB file contains devices with Slave Offset or not.
     */
    public boolean hasSlaveOffset() {
        return slaveOffsetIncluded;
    }

    /**
     * This applies a list of filters to a trace block table, and returns those trace blocks that match
     * @param pTable trace block table to filter
     * @param vChannels channels a trace block must contain data for
     * @return the filtered table
     */
    private RdbTraceBlockTbl filterTraceBlocksOnChannels(RdbTraceBlockTbl pTable, ArrayList<RdbChannel> vChannels) {
        if(vChannels.isEmpty()) return pTable;
        boolean bIncluded;
        for(int i = 0; i < pTable.size(); i++) {
            RdbTraceBlockEntry pEntry = pTable.get(i);
            bIncluded = false;
            Iterator<RdbChannel> pIter = vChannels.iterator();
            while(pIter.hasNext()) {
                bIncluded = false;
                RdbChannel c = pIter.next();
                String sSearchString;
                // Channel indexes are matched as at least two-digit text, e.g. index 3 becomes
                // "03", against the per-bus data string of the block. For MOST buses, indexes 0 to
                // 2 map instead to subtype names such as "Ctr" or "MDP".
                if( c.channelIndex < 10 ) sSearchString = "0"+c.channelIndex;
                else                      sSearchString = ""+c.channelIndex;

                if(c.id == BusId.BUSID_MOST150 || c.id == BusId.BUSID_MOST25) {
                    if(c.channelIndex == 0 ) {
                        sSearchString = "Ctr";
                    } else if (c.channelIndex == 1 && c.id == BusId.BUSID_MOST150) {
                        sSearchString = "MDP";
                    } else if (c.channelIndex == 1 && c.id == BusId.BUSID_MOST25) {
                        sSearchString = "Async";
                    } else if (c.channelIndex == 2 && c.id == BusId.BUSID_MOST150) {
                        sSearchString = "MEP";
                    } else if (c.channelIndex == 2 && c.id == BusId.BUSID_MOST25) {
                        sSearchString = "Sync";
                    }
                }

                switch( c.id ) {
                    case BUSID_CAN:
                        if(pEntry.getCANDataString().contains(sSearchString)) {
                            bIncluded = true;
                        }
                        break;
                    case BUSID_SERIAL:
                        if(pEntry.getSerialDataString().contains(sSearchString)) {
                            bIncluded = true;
                        }
                        break;
                    case BUSID_MOST25:
                        if(pEntry.getMOST25DataString().contains(sSearchString)) {
                            bIncluded = true;
                        }
                        break;
                    case BUSID_FLEXRAY:
                        if(pEntry.getFlexRayDataString().contains(sSearchString)) {
                            bIncluded = true;
                        }
                        break;
                    case BUSID_LIN:
                        if(pEntry.getLINDataString().contains(sSearchString)) {
                            bIncluded = true;
                        }
                        break;
                    case BUSID_ETHERNET:
                        if(pEntry.getEthernetDataString().contains(sSearchString)) {
                            bIncluded = true;
                        }
                        break;
                    case BUSID_CAMERA:
                        if(pEntry.getCameraDataString().contains(sSearchString)) {
                            bIncluded = true;
                        }
                        break;
                    case BUSID_MOST150:
                        if(pEntry.getMOST150DataString().contains(sSearchString)) {
                            bIncluded = true;
                        }
                        break;
                    case BUSID_ANALOG:
                        if(pEntry.getAnalogDataString().contains(sSearchString)) {
                            bIncluded = true;
                        }
                        break;
                    case BUSID_GPIO:
                        if(pEntry.getGpioDataString().contains(sSearchString)) {
                            bIncluded = true;
                        }
                        break;
                    case BUSID_GPS:
                        if(pEntry.getGpsDataString().contains(sSearchString)) {
                            bIncluded = true;
                        }
                        break;
                    case BUSID_CCPXCP:
                        if(pEntry.getCcpXcpDataString().contains(sSearchString)) {
                            bIncluded = true;
                        }
                        break;
                    case BUSID_UNKNOWN:
                    default:
                        bIncluded = false;
                        break;
                }
                // One matching channel is enough to keep the block; the remaining channels are not
                // checked.
                if(bIncluded) break;
            }
            if(!bIncluded) {
                // The entry is removed and i is decremented so the element shifted into slot i is
                // not skipped.
                pTable.remove(pEntry);
                i--;
            }

        }

        return pTable;
    }

    /**
     * This gets the highest Unique id from all present traces and events. Also returns
     * if the highest unique id was coming from an event (return true) or from a trace (return false)
     *
     * @param event Set To True if coming from event, False either. Return Value
     * @return the highest unique id
     */
    public long getHighestUniqueId(Holder<Boolean> event) {
        long max = 0;
        if( allTraceBlocks.size() != 0 ) {
            // This takes the last entries as the highest ids, so both tables must be sorted by id;
            // with an empty table the value is 0.
            max = allTraceBlocks.get(allTraceBlocks.size()-1).getDataBaseEntryId();
        }
        long eventMax = 0;
        if (allEvents.size() != 0 ) {
            eventMax = allEvents.get(allEvents.size()-1).getUniqueId();
        }
        // The holder reports true only when the event id is strictly higher; ties count as trace.
        event.value = false;
        if (eventMax > max) {
            event.value = true;
            max = eventMax;
        }
        return max;
    }



    /**
     * Returns the biggest endtime of all trace blocks and events in the rdb
     */
    public long getMaxRdbTimeStamp(Holder<String> timezone){
        // The timezone holder is left untouched when every timestamp is 0 or less.
        long max=0;
        for(int i=0;i<allTraceBlocks.size();i++){
            if(allTraceBlocks.get(i).getEndTime()>max){
                max = allTraceBlocks.get(i).getEndTime();
                timezone.value=allTraceBlocks.get(i).getTimezone();
            }

        }
        for(int i=0;i<allEvents.size();i++){
            if(allEvents.get(i).getTimeStamp()>max){
                max = allEvents.get(i).getTimeStamp();
                timezone.value=allEvents.get(i).getTimeZone();
            }

        }

        return max;
    }

    /**
     * Returns all channels for the startup id provided.
     * Get the summary entry, go through all channel types and retrieve associated indizes/subtypes.
     */
    public HashSet<ConversionChannel> getChannelsFromSummary(long startupId){
        if(isTSLReferenceDb){
            return getChannelsFromTSLSummary(startupId);
        }else {
            return getChannelsFromSingleSummary(startupId);
        }
    }
    private HashSet<ConversionChannel> getChannelsFromTSLSummary(long startupId){
        final TSLSummaryEntry summary = getTSLSummaryFromSummaryTbl(startupId);
        // A missing or invalid summary yields null, not an empty set, so callers must check for
        // null.
        if( summary==null || !summary.isIsValid()) return null;
        HashSet<ConversionChannel> channels = new HashSet<ConversionChannel>();

        for(final  ChannelType type : ChannelType.values()){
            if(mostTypes.contains(type)){
                HashMap<Integer, ArrayList<String>> subTypes = summary.getSubtypeListOfChannelType(type);
                if(subTypes==null) continue;
                for( Map.Entry<Integer,ArrayList<String>> entry : subTypes.entrySet()){
                    createAndAddChannelsFromTSLSubTypes(type,entry.getValue(),channels,entry.getKey());
                }

            }else{
                HashMap<Integer,ArrayList<Integer>> indexes = summary.getIndexListOfChannelType(type);
                if(indexes==null)continue;
                for (Map.Entry<Integer, ArrayList<Integer>> entry : indexes.entrySet()) {
                    // Boards without a TSL table entry are skipped, because the offset lookup
                    // needs that entry.
                    if(!tslMap.containsKey(entry.getKey())) continue;
                    for (Integer i : entry.getValue()) {
                        final int offset = getOffsetForChannelType(type,tslMap.get(entry.getKey()),i);
                        channels.add(new ConversionChannel(type, i, "", entry.getKey(),offset,lookup));
                    }

                }
            }
        }

        return channels;
    }
    private int getOffsetForChannelType(final ChannelType type, final RdbTslTblEntry entry, int index){
        switch (type){
            case CH_ANALOG_IN:
                return entry.getAnalogOffset();
            case CH_CAMERA:
                return entry.getCameraOffset();
            case CH_CAN:
                return entry.getCanOffset();
            case CH_DIGITAL_IN:
                return entry.getGpioOffset();
            case CH_ETHERNET:
                // Ethernet indexes of 99 and above use a separate offset from lower ones.
                if(index<99) return entry.getEthernetOffset();
                else return entry.getEthernetFPGAEOffset();
            case CH_FLEXRAY:
                return entry.getFlexRayOffset();
            case CH_LIN:
                return entry.getLinOffset();
            case CH_SERIAL:
                return entry.getSerialOffset();
            case CH_CCPXCP:
                return entry.getCcpxcpOffset();
            case CH_TTY:
                return entry.getTtyOffset();
            // Channel types without a per-board offset get 1, the same as the no-shift default
            // used elsewhere.
            default:
                return 1;
        }
    }
    private void createAndAddChannelsFromTSLSubTypes(ChannelType type,ArrayList<String> subTypes,HashSet<ConversionChannel> channels, int mainboardnumber){
        // The bus is chosen by the channel type's name containing "25" or "150". A MOST "Sync"
        // subtype maps to CH_MOST150_STREAM for MOST150.
        if(type.toString().contains("25")){
            if(subTypes.contains("Ctr"))  channels.add(new ConversionChannel(ChannelType.CH_MOST25_CTRL,0,"",mainboardnumber,lookup));
            if(subTypes.contains("Async")) channels.add(new ConversionChannel(ChannelType.CH_MOST25_MDP,0,"",mainboardnumber,lookup));
            if(subTypes.contains("Sync")) channels.add(new ConversionChannel(ChannelType.CH_MOST25_SYNC,0,"",mainboardnumber,lookup));
        }else if(type.toString().contains("150")){
            if(subTypes.contains("Ctr"))  channels.add(new ConversionChannel(ChannelType.CH_MOST150_CTRL,0,"",mainboardnumber,lookup));
            if(subTypes.contains("MDP")) channels.add(new ConversionChannel(ChannelType.CH_MOST150_MDP,0,"",mainboardnumber,lookup));
            if(subTypes.contains("MEP")) channels.add(new ConversionChannel(ChannelType.CH_MOST150_MEP,0,"",mainboardnumber,lookup));
            if(subTypes.contains("Sync")) channels.add(new ConversionChannel(ChannelType.CH_MOST150_STREAM,0,"",mainboardnumber,lookup));
        }
    }
    private HashSet<ConversionChannel> getChannelsFromSingleSummary(long startupId){
        final SummaryEntry summary = getSummaryFromSummaryTbl(startupId);
        if( summary==null || !summary.isIsValid()) return null;
        HashSet<ConversionChannel> channels = new HashSet<ConversionChannel>();

        for(final  ChannelType type : ChannelType.values()){
            if(mostTypes.contains(type)){
                ArrayList<String> subTypes = summary.getSubtypeListOfChannelType(type);
                if(subTypes==null) continue;
                createAndAddChannelsFromSubTypes(type, subTypes, channels,-1);
            }else{
                ArrayList<Integer> indexes = summary.getIndexListOfChannelType(type);
                if(indexes==null)continue;
                for (Integer i : indexes) {
                    channels.add(new ConversionChannel(type, i,"",-1,lookup));
                }
            }
        }
        return channels;
    }
    private SummaryEntry getSummaryFromSummaryTbl(long startupId){
        if(summary==null) return null;
        for (SummaryEntry sum : summary) {
            if(startupId==sum.getStartUpDbIdLink()) return sum;
        }
        return null;
    }
    private TSLSummaryEntry getTSLSummaryFromSummaryTbl(long startupId){
        if(tslSummary==null) return null;
        for (TSLSummaryEntry sum : tslSummary) {
            if(startupId==sum.getStartUpDbIdLink()) return sum;
        }
        return null;
    }
    private void createAndAddChannelsFromSubTypes(ChannelType type, ArrayList<String> subTypes,HashSet<ConversionChannel> channels,int mainboardnumber){
        if(type.toString().contains("25")){
            if(subTypes.contains("Ctr"))  channels.add(new ConversionChannel(ChannelType.CH_MOST25_CTRL,0,"",mainboardnumber,lookup));
            if(subTypes.contains("Async")) channels.add(new ConversionChannel(ChannelType.CH_MOST25_MDP,0,"",mainboardnumber, lookup));
            if(subTypes.contains("Sync")) channels.add(new ConversionChannel(ChannelType.CH_MOST25_SYNC,0,"", mainboardnumber, lookup));
        }else if(type.toString().contains("150")){
            if(subTypes.contains("Ctr"))  channels.add(new ConversionChannel(ChannelType.CH_MOST150_CTRL,0,"",mainboardnumber,lookup));
            if(subTypes.contains("MDP")) channels.add(new ConversionChannel(ChannelType.CH_MOST150_MDP,0,"",mainboardnumber,lookup));
            if(subTypes.contains("MEP")) channels.add(new ConversionChannel(ChannelType.CH_MOST150_MEP,0,"",mainboardnumber,lookup));
            if(subTypes.contains("Sync")) channels.add(new ConversionChannel(ChannelType.CH_MOST150_STREAM,0,"",mainboardnumber,lookup));
        }else if(type.equals(ChannelType.CH_COMPLEXFILTER)){
            int i=0;
            for (String s : subTypes) {
                channels.add(new ConversionChannel(type, i, s,mainboardnumber,lookup));
                i++;
            }
        }
    }



    //##################################################################################################################
    /**
     * Finds the end id of the section starting at 'from' and returns it.
     * Returns Long.MAX_VALUE only if no further section end exists.
     *
     * @param from unique id from the current section.
     * @param testDrive if true, a test drive stop event also ends the section.
     * @return end id of the section if there is one, otherwise returns Long.MAX_VALUE
     */
    public synchronized long getNextSectionEndId(final long from, final boolean testDrive) {

        boolean fromFound = false;
        // Search for the next end event.
        for (final RdbEvent event : allEvents) {
            // The first event with id at least 'from' is the start and is skipped, so an end event
            // equal to 'from' is not returned. Events are assumed to be in id order.
            if (!fromFound && event.getUniqueId() >= from) {
                fromFound = true;
                continue;
            }
            final RdbEvent.EventId type = event.getType();
            if (fromFound && (type == RdbEvent.EventId.EVID_SHUTDOWN || type == RdbEvent.EventId.EVID_SUDDEN_DEATH
                                || (testDrive && type == RdbEvent.EventId.EVID_STOP_TESTDRIVE) ) ) {
                return event.getUniqueId();
            }
        }
        return Long.MAX_VALUE;
    }

    /**
     * Gets all channels that are contained in any trace block.
     *
     * @return All channels that are contained in any trace block.
     */
    public synchronized HashSet<ConversionChannel> getAllChannels(){
        return getChannelsInIdRange( 0, Long.MAX_VALUE );
    }

    /**
     * Returns all Channels that include data between startTime(inclusive) and endTime(inclusive)
     * @param startTime Start of the time window
     * @param endTime End of the time window
     */
    public synchronized HashSet<ConversionChannel> getChannelsInTimeRange( long startTime, long endTime ) {
        final RdbTraceBlockTbl traceBlocks = getTraceBlockTblByTimeSpan( startTime, endTime );
        return getChannelsWithDataAvailable( traceBlocks );
    }

    /**
     * Returns all Channels between startId and stopId (inclusive).
     */
    public synchronized HashSet<ConversionChannel> getChannelsInIdRange( long startId, long endId ) {
        final RdbTraceBlockTbl traceBlocks = getTraceBlockTblByIdSpan( startId, endId );
        return getChannelsWithDataAvailable( traceBlocks );
    }

    /**
     * Marker-screenshot JPEG blocks count as camera data only when at least one non-JPEG camera
     * block is in the set; otherwise they are removed from traceBlocks so no camera channel is
     * reported for screenshots alone. The passed table is modified in place, which is harmless
     * here because the callers always pass a freshly built table.
     */
    private HashSet<ConversionChannel> getChannelsWithDataAvailable(RdbTraceBlockTbl traceBlocks) {
        List<RdbTraceBlockEntry> jpegs = new ArrayList<>(); // For marker screenshots
        boolean mpegIncluded = false;
        for(RdbTraceBlockEntry block : traceBlocks ) {
            // The scan stops at the first non-JPEG camera block, so the jpegs list may be
            // incomplete, but it is only used when no such block was found.
            if(!block.getCameraData().isEmpty() ) {
                if(block.getFileName().endsWith("jpeg") || block.getFileName().endsWith("jpeg.zip") ) {
                    jpegs.add(block);
                } else {
                    mpegIncluded = true;
                    break;
                }
            }
        }
        // Remove jpegs if no mpeg is present
        if(!mpegIncluded && !jpegs.isEmpty() ) {
            for(RdbTraceBlockEntry block: jpegs ) {
                traceBlocks.remove(block);
            }
        }

        HashMap<Integer, HashMap<ChannelType, HashSet<Integer>>> indexListMap = new HashMap<Integer,HashMap<ChannelType, HashSet<Integer>>>();
        HashMap<Integer, HashMap<ChannelType, HashSet<String>>>  subTypesListMap = new HashMap<Integer, HashMap<ChannelType, HashSet<String>>>();

        for (RdbTraceBlockEntry block : traceBlocks) {
            final int mbnr = block.getMainboardnumber();
            for (final ChannelType type : ChannelType.values() ) {
                // All entries that hold data of the  type.
                if (mostTypes.contains(type)) {
                    final ArrayList<String> subTypes = block.getSubtypeListOfChannelType(type);
                    if (subTypes == null) continue;
                    if(!subTypesListMap.containsKey(mbnr)){
                        subTypesListMap.put(mbnr,new HashMap<ChannelType, HashSet<String>>());
                    }
                    if (!subTypesListMap.get(mbnr).containsKey(type)) {
                        subTypesListMap.get(mbnr).put(type, new HashSet<String>());
                    }
                    for (String sub : subTypes){
                        subTypesListMap.get(mbnr).get(type).add(sub);
                    }
                }else{
                    final ArrayList<Integer> indexes = block.getIndexListOfChannelType(type);
                    if(indexes == null) continue;
                    if(!indexListMap.containsKey(mbnr)){
                        indexListMap.put(mbnr,new HashMap<ChannelType, HashSet<Integer>>());
                    }
                    if (!indexListMap.get(mbnr).containsKey(type)) {
                        indexListMap.get(mbnr).put(type, new HashSet<Integer>());
                    }
                    for (Integer i : indexes){
                        indexListMap.get(mbnr).get(type).add(i);
                    }
                }
            }
        }
        // Create channel objects and insert into an list.
        final HashSet<ConversionChannel> channels = new HashSet<ConversionChannel>();
        // MOST channel types are collected as subtype strings such as "Ctr" or "MDP", not as
        // numeric indexes, and are turned into fixed channel types by
        // createAndAddChannelsFromSubTypes.
        for( Map.Entry<Integer,HashMap<ChannelType, HashSet<String>>> entry : subTypesListMap.entrySet()){
            for(final ChannelType type : entry.getValue().keySet()){
                ArrayList<String> subTypeList = new ArrayList<String>(entry.getValue().get(type));
                createAndAddChannelsFromSubTypes(type,subTypeList,channels,entry.getKey());
            }
        }
        for(Map.Entry<Integer,HashMap<ChannelType, HashSet<Integer>>> entry : indexListMap.entrySet()){
            int offset=1;
            // Index channels are grouped per mainboard number. In a TSL database, a board without
            // a TSL table entry is skipped unless its number is 0; board 0, or any board in a
            // non-TSL database, keeps the default offset of 1.
            if(entry.getKey()==0||!isTSLReferenceDb||tslMap.containsKey(entry.getKey())) {
                for (final ChannelType type : entry.getValue().keySet()) {
                    for (Integer i : entry.getValue().get(type)) {
                        // The offset is looked up per index because for Ethernet it depends on the
                        // index value; for other types it is the same for every index on the
                        // board.
                        if(entry.getKey()!=0 && isTSLReferenceDb) {
                            offset = getOffsetForChannelType(type,tslMap.get(entry.getKey()),i);
                        }
                        channels.add(new ConversionChannel(type, i, "", entry.getKey(),offset, lookup));
                    }
                }
            }
        }
        return channels;
    }

    /**
     * Gets the size or file size from the section with the startup dbid as specified.
     *
     * @param startupId startup id of the section.
     * @param fileSize if true, the file size is returned, otherwise the data size.
     * @return The size of fileSize of data of the requested section. Or '-1', if the section does not exist.
     */
    public synchronized long getSectionSizeFromSummary(final long startupId, final boolean fileSize) {
        final SummaryEntry summaryEntry = getSummaryFromSummaryTbl(startupId);
        if (summaryEntry != null && summaryEntry.isIsValid()) {
            if (fileSize) {
                return summaryEntry.getAllDataFileSize();
            }
            return summaryEntry.getAllDataSize();
        }
        // Only the non-TSL summary is searched, so TSL databases always give -1 here.
        return -1;
    }


    /**
     * Gets the size or file size from the section with the startup dbid as specified, even if no summary exists.
     *
     * @param sectionId startup id of the section.
     * @param fileSize if true, the file size is returned, otherwise the data size.
     * @return The size of fileSize of data of the requested section. Or '-1', if the section tables are not available.
     */
    public synchronized long getSectionSize(final long sectionId, final boolean fileSize, final boolean testDrive) {
        if (allTraceBlocks == null) {
            return -1;
        }
        final long sectionEndId = getNextSectionEndId(sectionId, testDrive);
        long size = 0;
        for (RdbTraceBlockEntry block : allTraceBlocks) {
            // Blocks are summed from the section id up to and including the end event id. If no
            // end exists, this covers every later block.
            if (block.getDataBaseEntryId() >= sectionId && block.getDataBaseEntryId() <= sectionEndId) {
                if (fileSize) {
                    size += block.getFileSize();
                } else {
                    size += block.getDataSize();
                }
            }
        }
        return size;
    }

    public boolean isTSLReferenceDb(){ return isTSLReferenceDb; }


    // -----------------------------------------------------------------------------------------------------------------
    // Sub Classes
    // -----------------------------------------------------------------------------------------------------------------
    public static class RdbVersion {
        public long versionEntryId;
        public String component;
        public String version;

        public RdbVersion() {
            versionEntryId  = 0;
            component       = "";
            version         = "";
        }

        @Override
        public String toString(){
            return new StringBuilder("VersionEntryId=").append(versionEntryId).append(", Component=").append(component).append(", Version=").append(version).toString();
        }
    }

    public static class RdbVersionTbl extends ArrayList<RdbVersion> {}

    public static class RdbChannel {
        public BusId id;
        public int channelIndex;

        public RdbChannel() {
            this.id = BusId.BUSID_UNKNOWN;
            this.channelIndex = -1;
        }

        public RdbChannel(BusId id, int channelIndex) {
            this.id = id;
            this.channelIndex = channelIndex;
        }
    }

    private boolean slaveOffsetIncluded = false;
    private ArrayList<ChannelType> mostTypes = new ArrayList<ChannelType>();

    // -----------------------------------------------------------------------------------------------------------------
    // Loader thread
    // -----------------------------------------------------------------------------------------------------------------
    public boolean isThreadFinished() {
        if( this.thread != null ) return this.thread.isFinished();
        else return true;
    }

    public static class RdbWrapperThread extends Thread {
        /**
         * finished is volatile, as isFinished is called from other threads.
         */
        private volatile boolean finished = false;
        private final RdbWrapper rdbWrapper;

        public RdbWrapperThread(RdbWrapper pWrapper) {
            this.rdbWrapper = pWrapper;
        }

        @Override
        public void run() {
            // The boolean result of the load is discarded; a failed open still marks the thread
            // finished.
            this.rdbWrapper.initialiseFromRdbFile(this.rdbWrapper.rdbFilePath, false);
            this.finished = true;
        }

        public boolean isFinished() {
            return this.finished;
        }
    }

    //DATA
    private RdbWrapperThread thread;
}
