/*
 * Loads a reference database of trace blocks and events into memory and answers queries on it:
 * lookups by database entry id or time, channel lists per section, section sizes, voice notes and
 * screenshots, and writing a reduced database back out. Loading goes through
 * initialiseFromRdbFile, either inline or on an RdbWrapperThread that calls it back inline;
 * isThreadFinished polls that thread and the synchronized interrupt flag stops it between stages.
 * The trace block and event tables are mirrored by id-keyed maps, which the methods that replace
 * or prune a table rebuild or update. cleanupRdb drops unwanted blocks and then cleanupEvents
 * removes sections and markers that no remaining block covers. Channel lists come either from
 * stored summaries or from scanning blocks; MOST control types are described by subtype names,
 * other types by indexes, and TSL databases add per-mainboard offsets from the TSL table.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CommonFunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.xml.ws.Holder;

import org.openide.util.Lookup;

/**
 * Getters hand out the live tables and maps rather than copies, so callers share this wrapper's
 * state and can change it.
 */
public class RdbWrapper {

    /**
     * Starts with empty tables, so span and event queries made before loading return empty tables.
     * mostTypes gets the two MOST control types, which every channel method treats as described by
     * subtype strings rather than numeric indexes.
     */
    public RdbWrapper (Lookup lookup) {
        m_bInterruptFlag = false;
        m_pAllEvents     = new RdbEventTbl();
        m_pAllTraceBlocks = new RdbTraceBlockTbl();
        m_pSummary        =  new RdbTraceSummaryTbl();
        m_pTSLSummary     = new ArrayList<>();
        m_mBlockMap      = new HashMap<>();
        m_mEventMap      = new HashMap<>();
        m_pVersion        = new RdbVersion();
        m_mTslMap        = new HashMap<>();
        this.mostTypes.add(ChannelType.CH_MOST150_CTRL);
        this.mostTypes.add(ChannelType.CH_MOST25_CTRL);
        this.isTSLReferenceDb = false;
        this.lookup      = lookup;
    }


    /**
     * Adopts the given tables as they are and rebuilds both id maps from them, so later lookups
     * and updateTraceBlockFileName act on the caller's entries; events are keyed by
     * m_iDataBaseEntryId here. The plain summary is emptied, so summary-based channel queries for
     * a non-TSL database return null afterwards, while the TSL summary, TSL map and version keep
     * their contents.
     */
    public void initialise (RdbTraceBlockTbl pTraceBlockTbl, RdbEventTbl pEventTbl) {
        m_pAllTraceBlocks = pTraceBlockTbl;
        m_pAllEvents      = pEventTbl;
        m_mBlockMap.clear();
        for (RdbTraceBlockEntry e : pTraceBlockTbl) {
            m_mBlockMap.put(e.getDataBaseEntryId(), e);
        }
        m_mEventMap.clear();
        for (RdbEvent e : m_pAllEvents) {
            m_mEventMap.put(e.m_iDataBaseEntryId, e);
        }
        m_pSummary.clear();
    }

    /**
     * With bSeperateThread set, only the path is stored and a loader thread is started, which
     * calls back into this method with false; the immediate true says nothing about the outcome,
     * so callers poll isThreadFinished. The inline path returns false when the file cannot be
     * opened or holds no events, and returns true early, with the tables partly filled, whenever
     * the interrupt flag is set.
     */
    public boolean initialiseFromRdbFile (String sPath, boolean bSeperateThread) {
        if (bSeperateThread) {
            m_sRdbFilePath = sPath;
            m_pThread      = new RdbWrapperThread(this);
            m_pThread.start();
            return true;
        }
        else {
            m_sRdbFilePath = sPath;
            ReferenceDb pDb  = new ReferenceDb(this.lookup);
            if (!pDb.open(sPath)) {
                return false;
            }
            m_pVersion = pDb.getFormatVersion();
            isTSLReferenceDb = pDb.isTSLReferenceDb();
            // Summary tables are read only when compareVersions on the stored version and 1.0.1
            // does not give 2; a TSL database fills the TSL summary list and any other database
            // fills the plain summary table, never both.
            boolean bHasSummary = (CommonFunctions.compareVersions(m_pVersion.m_sVersion, "1.0.1") != 2);
            if (bHasSummary && isTSLReferenceDb) {
                m_pTSLSummary = pDb.getTSLSummary();
            }
            else if (bHasSummary) {
                m_pSummary = pDb.getSummary();
            }
            // Each interrupt check sits between load stages, so an interrupted load leaves the
            // stages already run in place and the later tables at their previous contents.
            if (checkInterrupt())
                return true;
            // A database without events counts as a failed load. Sorting by id lets
            // getHighestUniqueId and getNextSectionEndId rely on the table order.
            m_pAllEvents = pDb.getEventTbl();
            if (m_pAllEvents.isEmpty()) {
                return false;
            }
            m_pAllEvents.sortEventsById();
            if (checkInterrupt())
                return true;
            m_mEventMap.clear();
            for (RdbEvent e : m_pAllEvents)
                m_mEventMap.put(e.m_iDataBaseEntryId, e);

            // The current block table object is emptied and refilled rather than replaced, so a
            // table earlier passed to initialise or setTraceBlocks is itself overwritten.
            m_pAllTraceBlocks.clear();
            for (RdbTraceBlockEntry e : pDb.getTraceBlocks())
                m_pAllTraceBlocks.add(e);
            if (checkInterrupt())
                return true;
            // Sort the trace blocks by id if they are not in ascending order.
            for (int i=0; i<m_pAllTraceBlocks.size()-1; i++)
                if (m_pAllTraceBlocks.get(i).getDataBaseEntryId() > m_pAllTraceBlocks.get(i+1).getDataBaseEntryId()) {
                    // One descending neighbour pair is enough to trigger a full sort: ids 4, 9, 7
                    // sort once at the 9/7 pair, while an already ascending table is only scanned.
                    m_pAllTraceBlocks.sortTraceBlocksById();
                    break;
                }
            if (checkInterrupt())
                return true;
            // The block map is rebuilt only after sorting, from the same entry objects the table
            // holds.
            m_mBlockMap.clear();
            for (RdbTraceBlockEntry e : m_pAllTraceBlocks)
                m_mBlockMap.put(e.getDataBaseEntryId(), e);
            if (checkInterrupt())
                return true;
            // TSL entries are keyed by mainboard number, and a later entry with the same number
            // replaces an earlier one. The map is not cleared here, so keys from an earlier load
            // remain.
            if (isTSLReferenceDb) {
                for (RdbTslTblEntry e : pDb.getTSLTbl()) {
                    m_mTslMap.put(e.getMainboardnumber(), e);
                }
            }
            pDb.close();
        }
        return true;
    }


    /**
     * Entries the caller adds to or removes from this table are not reflected in the block map.
     */
    public RdbTraceBlockTbl getTraceBlockTbl () {
        return m_pAllTraceBlocks;
    }

    public HashMap<Integer, RdbTslTblEntry> getTslTbl () {
        return m_mTslMap;
    }


    /**
     * Keeps blocks whose database entry id lies in the inclusive range from iStartId to iEndId. It
     * skips any block whose logger module name contains "_corrupt" and any block equal, by the
     * entry class's equals, to one already taken. The result holds new entries built from the
     * matches, in table order. A range whose start lies above its end, such as cleanupEvents' end
     * id of -1, yields an empty table.
     */
    public RdbTraceBlockTbl getTraceBlockTblByIdSpan (long iStartId, long iEndId) {
        RdbTraceBlockTbl pFilteredTable = new RdbTraceBlockTbl();
        for (RdbTraceBlockEntry e : m_pAllTraceBlocks) {
            if (e.getDataBaseEntryId() >= iStartId && e.getDataBaseEntryId() <= iEndId) {
                if (!pFilteredTable.contains(e)) {
                    if(!e.getLoggerModuleName().contains("_corrupt")) {
                        pFilteredTable.add(new RdbTraceBlockEntry(e));
                    }
                }
            }
        }
        return pFilteredTable;
    }


    /**
     * Same id selection as the two-argument overload; only when vChannels is non-empty is the
     * result then narrowed to blocks that carry at least one of the given channels.
     */
    public RdbTraceBlockTbl getTraceBlockTblByIdSpan (long iStartId, long iEndId, ArrayList<RdbChannel> vChannels) {
        RdbTraceBlockTbl pFilteredTable = new RdbTraceBlockTbl();
        for (RdbTraceBlockEntry e : m_pAllTraceBlocks) {
            if (e.getDataBaseEntryId() >= iStartId && e.getDataBaseEntryId() <= iEndId) {
                if (!pFilteredTable.contains(e)) {
                    if(!e.getLoggerModuleName().contains("_corrupt")) {
                        pFilteredTable.add(new RdbTraceBlockEntry(e));
                    }
                }
            }
        }
        if (!vChannels.isEmpty())
            pFilteredTable = filterTraceBlocksOnChannels(pFilteredTable, vChannels);
        return pFilteredTable;
    }


    /**
     * Selects blocks that overlap the inclusive time range. A block from 100 to 200 is kept for a
     * query from 150 to 150 or from 200 to 300, but not for 201 to 300. cleanupEvents uses a
     * zero-length range to test whether any block covers a single timestamp.
     */
    public RdbTraceBlockTbl getTraceBlockTblByTimeSpan (long iStartTime, long iEndTime) {
        RdbTraceBlockTbl pFilteredTable = new RdbTraceBlockTbl();
        for (RdbTraceBlockEntry e : m_pAllTraceBlocks) {
            if (e.getEndTime() >= iStartTime && e.getStartTime() <= iEndTime) {
                if (!pFilteredTable.contains(e)) {
                    if(!e.getLoggerModuleName().contains("_corrupt")) {
                        pFilteredTable.add(new RdbTraceBlockEntry(e));
                    }
                }
            }
        }
        return pFilteredTable;
    }


    /**
     * Unlike the two-argument overload, this one keeps only blocks lying wholly inside the range:
     * a block from 100 to 200 matches 50 to 250 but not 150 to 300. Channel filtering then applies
     * as in the id-span variant.
     */
    public RdbTraceBlockTbl getTraceBlockTblByTimeSpan (long iStartTime, long iEndTime, ArrayList<RdbChannel> lChannels) {
        RdbTraceBlockTbl pFilteredTable = new RdbTraceBlockTbl();
        for (RdbTraceBlockEntry e : m_pAllTraceBlocks) {
            if (e.getStartTime() >= iStartTime && e.getEndTime() <= iEndTime) {
                if (!pFilteredTable.contains(e)) {
                    if(!e.getLoggerModuleName().contains("_corrupt")) {
                        pFilteredTable.add(new RdbTraceBlockEntry(e));
                    }
                }
            }
        }
        if (!lChannels.isEmpty())
            pFilteredTable = filterTraceBlocksOnChannels(pFilteredTable, lChannels);
        return pFilteredTable;
    }

    /**
     * Returns the live event table; getEventList returns the same object.
     */
    public RdbEventTbl getEvents() {
        return m_pAllEvents;
    }

    /**
     * Inclusive filter on m_iDataBaseEntryId; the result shares its event objects with the full
     * table and keeps table order.
     */
    public RdbEventTbl getEvents(long iStartId, long iEndId) {
        RdbEventTbl pResultTable = new RdbEventTbl();
        for (RdbEvent e : m_pAllEvents) {
            if (e.m_iDataBaseEntryId >= iStartId && e.m_iDataBaseEntryId <= iEndId)
                pResultTable.add(e);
        }
        return pResultTable;
    }


    /**
     * Inclusive timestamp filter; as with the id filter, the events are the same objects as in the
     * full table.
     */
    public RdbEventTbl getEventsByTimeRange (long iStartTime, long iEndTime) {
        RdbEventTbl pResultTable = new RdbEventTbl();
        for (RdbEvent e : m_pAllEvents) {
            if (e.getTimeStamp() >= iStartTime && e.getTimeStamp() <= iEndTime)
                pResultTable.add(e);
        }
        return pResultTable;
    }




    public RdbEventTbl getEventList() {
        return m_pAllEvents;
    }


    /**
     * Only a load of a non-TSL database that carries a summary fills this table; initialise
     * empties it.
     */
    public RdbTraceSummaryTbl getSummaryTbl () {
        return m_pSummary;
    }

    /**
     * Only a load of a TSL database that carries a summary fills this list.
     */
    public ArrayList<TSLSummaryEntry> getTSLSummaryTbl () {
        return m_pTSLSummary;
    }



    public long getNumTraceBlocks () {
        return m_pAllTraceBlocks.size();
    }


    /**
     * Replaces the table and rebuilds the block map from it; the event map and the summaries stay
     * as they were.
     */
    public void setTraceBlocks (RdbTraceBlockTbl pTbl) {
        m_pAllTraceBlocks = pTbl;
        m_mBlockMap.clear();
        for (RdbTraceBlockEntry e : m_pAllTraceBlocks)
            m_mBlockMap.put(e.getDataBaseEntryId(), e);
    }


    /**
     * The map holds the same objects as the table, so the new name also shows in the table and in
     * later file-name matching by cleanupRdb. Unknown ids are ignored.
     */
    public void updateTraceBlockFileName (long iDataBaseEntryId, String sName) {
        if (m_mBlockMap.containsKey(iDataBaseEntryId))
            m_mBlockMap.get(iDataBaseEntryId).setFileName(sName);
    }


    /**
     * A trace block takes precedence over an event when both maps hold the id; an id found in
     * neither map gives 0.
     */
    public long getStartTimeOfEntry (long iDataBaseEntryId) {
        if (m_mBlockMap.containsKey(iDataBaseEntryId))
            return m_mBlockMap.get(iDataBaseEntryId).getStartTime();
        else if (m_mEventMap.containsKey(iDataBaseEntryId))
            return m_mEventMap.get(iDataBaseEntryId).getTimeStamp();
        else
            return 0;
    }


    /**
     * For an id found in neither map, estimates an end time from neighbours. For blocks it takes
     * the end time of the first visited block with a larger id, else that of the last block
     * visited; for events it takes a timestamp the same way. It returns whichever of the two is
     * larger.
     */
    public long getEndTimeOfEntry (long iDdataBaseEntryId) {
        if (m_mBlockMap.containsKey(iDdataBaseEntryId))
            return m_mBlockMap.get(iDdataBaseEntryId).getEndTime();
        else if (m_mEventMap.containsKey(iDdataBaseEntryId))
            return m_mEventMap.get(iDdataBaseEntryId).getTimeStamp();
        else {
            long iLastBlockEndTS = -1;
            long iPreviosEventTS = -1;
            long iTmp = -1;
            // Values are visited in HashMap iteration order, which is not ordered by id, so "first
            // with a larger id" means first in that iteration order.
            for (RdbTraceBlockEntry e : m_mBlockMap.values()) {
                if (e.getDataBaseEntryId() > iDdataBaseEntryId) {
                    iLastBlockEndTS = e.getEndTime();
                    break;
                }
                else
                    iTmp = e.getEndTime();
            }
            if (iLastBlockEndTS == -1)
                iLastBlockEndTS = iTmp;
            // iTmp carries over from the block loop, so with no events the event fallback is
            // whatever iTmp last held there; with both maps empty the result is -1.
            for (RdbEvent e : m_mEventMap.values()) {
                if (e.m_iDataBaseEntryId > iDdataBaseEntryId) {
                    iPreviosEventTS = e.getTimeStamp();
                    break;
                }
                else
                    iTmp = e.getTimeStamp();
            }
            if (iPreviosEventTS == -1)
                iPreviosEventTS = iTmp;
            return (iLastBlockEndTS > iPreviosEventTS ? iLastBlockEndTS : iPreviosEventTS);
        }
    }


    /**
     * Walks the event table once and prunes it in place. A section from a startup to its end event
     * (shutdown, sudden death or the next startup) is removed when no trace block has an id
     * between the startup's id and the end event's id. Marker or info events that no block covers
     * in time are removed too. Index i moves back by one for each removed event, so the loop
     * resumes on the event that slid into place. After rebuilding the event map it always returns
     * true.
     */
    public boolean cleanupEvents () {
        long iDataBaseEntryId;
        RdbEvent.EventId  pEvId;
        int iStartIndex         = 0;
        long iEndIndex          = 0;
        long iLastStartupId     = 0;


        for (int i=0; i<m_pAllEvents.size(); i++) {
            RdbEvent pEvent = m_pAllEvents.get(i);
            pEvId = pEvent.getType();
            iDataBaseEntryId = pEvent.getUniqueId();
            if (pEvId == RdbEvent.EventId.EVID_STARTUP) {
                // iLastStartupId is not reset once a section is handled, so a later end event
                // without a new startup in between is checked against the same startup id.
                iLastStartupId = pEvent.getUniqueId();
                iStartIndex    = i;
                // The index moves to the event after the startup so it becomes the section end and
                // its type and id are checked below; on the last event a shutdown with id -1 is
                // assumed and the section is treated as open-ended.
                ++i;
                if (i == m_pAllEvents.size()) {
                    pEvId = RdbEvent.EventId.EVID_SHUTDOWN;
                    iDataBaseEntryId = -1;
                    iEndIndex        = -1;
                }
                else {
                    iEndIndex        = i;
                    pEvent           = m_pAllEvents.get(i);
                    pEvId            = pEvent.getType();
                    iDataBaseEntryId = pEvent.getUniqueId();
                }
            }
            if (pEvId == RdbEvent.EventId.EVID_SHUTDOWN || pEvId == RdbEvent.EventId.EVID_SUDDEN_DEATH || pEvId == RdbEvent.EventId.EVID_STARTUP ) {
                // End events seen before any startup, or after a startup whose id is 0, are not
                // checked, because iLastStartupId is still 0.
                if (iLastStartupId > 0) {
                    if (i != m_pAllEvents.size())
                        iEndIndex = i;
                    // For a trailing startup the span ends at -1, so no block is found; iEndIndex
                    // is also -1, however, so the removal loop below runs zero times and that
                    // startup stays in place.
                    RdbTraceBlockTbl pTmp = getTraceBlockTblByIdSpan(iLastStartupId, iDataBaseEntryId);
                    if (pTmp.size() == 0) {
                        // When the section ends at another startup, the end index is pulled back
                        // by one so that startup itself is not removed.
                        if (pEvId == RdbEvent.EventId.EVID_STARTUP)
                            --iEndIndex;
                        // Removing at the same index again and again deletes the contiguous run
                        // from startup to end. With a startup at 3 and a shutdown at 7, five
                        // events are removed and i drops from 7 to 2, so the next pass looks at
                        // the event now at index 3.
                        for (long j=iStartIndex; j<=iEndIndex; ++j) {
                            m_pAllEvents.remove(iStartIndex);
                            --i;
                        }
                    }
                }
            }
            else if (pEvId == RdbEvent.EventId.EVID_MARKER || pEvId == RdbEvent.EventId.EVID_INFO) {
                // Remove marker and info events that are not covered by any trace block.
                RdbTraceBlockTbl pTmp = getTraceBlockTblByTimeSpan(pEvent.getTimeStamp(), pEvent.getTimeStamp());
                // A marker at time 150 survives only if some block starts at or before 150 and
                // ends at or after 150.
                if (pTmp.size() == 0) {
                    m_pAllEvents.remove(i);
                    --i;
                }
            }
        }
        // The map is rebuilt from the pruned table, so removed events no longer answer
        // getStartTimeOfEntry or getEndTimeOfEntry; here the key is getUniqueId.
        m_mEventMap.clear();
        for (RdbEvent e : m_pAllEvents)
            m_mEventMap.put(e.getUniqueId(), e);
        return true;
    }



    /**
     * Dispatches on the type of the first element. RdbTraceBlockEntry objects pick the blocks to
     * keep by equality, and Strings pick them by file name. Elements of any other type in the list
     * are ignored. An empty list, or a first element of another type, returns false and changes
     * nothing.
     */
    public boolean cleanupRdb (ArrayList<Object> vRemainingBlocks) {
        if (vRemainingBlocks.isEmpty())
            return false;
        if (vRemainingBlocks.get(0) instanceof RdbTraceBlockEntry) {
            ArrayList<RdbTraceBlockEntry> vList = new ArrayList<>();
            for (Object o : vRemainingBlocks) {
                if (o instanceof RdbTraceBlockEntry)
                    vList.add((RdbTraceBlockEntry) o);
            }

            return cleanupRdbByTraceBlockTable(vList);
        }
        else if (vRemainingBlocks.get(0) instanceof String) {
            ArrayList<String> vList = new ArrayList<>();
            for (Object o : vRemainingBlocks) {
                if (o instanceof String)
                    vList.add((String) o);
            }

            return cleanupRdbByString(vList);
        }
        else
            return false;
    }


    /**
     * Drops each block not in the keep list from both the table and the block map, then prunes
     * events whose sections or timestamps lost their covering blocks; contains relies on the entry
     * class's equals. The index steps back after each removal so the shifted entry is still
     * examined.
     */
    private boolean cleanupRdbByTraceBlockTable (ArrayList<RdbTraceBlockEntry> vRemainingBlocks) {
        for (int i=0; i<m_pAllTraceBlocks.size(); ++i) {
            if (!vRemainingBlocks.contains(m_pAllTraceBlocks.get(i))) {
                m_mBlockMap.remove(m_pAllTraceBlocks.get(i).getDataBaseEntryId());
                m_pAllTraceBlocks.remove(i);
                --i;
            }
        }
        return cleanupEvents();
    }


    /**
     * Same pruning, but matching on getFileName only, so blocks with equal file names in different
     * paths are kept or dropped together.
     */
    private boolean cleanupRdbByString (ArrayList<String> vRemainingBlocks) {
        for (int i=0; i<m_pAllTraceBlocks.size(); ++i) {
            if (!vRemainingBlocks.contains(m_pAllTraceBlocks.get(i).getFileName())) {
                m_mBlockMap.remove(m_pAllTraceBlocks.get(i).getDataBaseEntryId());
                m_pAllTraceBlocks.remove(i);
                --i;
            }
        }
        return cleanupEvents();
    }


    /**
     * Writes events, trace blocks and the plain summary into the database at sPath; the TSL
     * summary and TSL table are not written. Returns false only when opening fails.
     */
    public boolean writeRdb (String sPath) {
        ReferenceDb pRdb = new ReferenceDb(this.lookup);
        if (!pRdb.open(sPath))
            return false;
        pRdb.insert(m_pAllEvents, false);
        pRdb.insert(m_pAllTraceBlocks, false);
        pRdb.insert(m_pSummary, false);
        pRdb.close();
        return true;
    }


    /**
     * The loader reads this flag between stages; the synchronized accessors make a value set from
     * another thread visible to it.
     */
    public synchronized void interrupt () {
        m_bInterruptFlag = true;
    }


    /**
     * The loader never clears the flag itself, so after an interrupt it must be reset here before
     * another load; otherwise that load stops at its first check.
     */
    public synchronized void setInterruptFlag (boolean bInterrupt) {
        m_bInterruptFlag = bInterrupt;
    }


    public synchronized boolean checkInterrupt () {
        return m_bInterruptFlag;
    }

    /**
     * Turns each block whose audio data contains the value 0 into a voice note carrying its full
     * path and time span.
     */
    public HashMap<Long, RdbVoiceNote> getVoiceNotes() {
        HashMap<Long, RdbVoiceNote> voiceNotes = new HashMap<>();

        for (RdbTraceBlockEntry block : m_pAllTraceBlocks) {
            if (block.getAudioData().contains(0)) {
                RdbVoiceNote vn = new RdbVoiceNote();
                vn.path = block.getFilePath() + block.getFileName();
                vn.startTime = block.getStartTime();
                vn.endTime = block.getEndTime();

                // Key by the start time truncated to a multiple of 1000000
                voiceNotes.put((vn.startTime / 1000000) * 1000000, vn);
            }
        }

        return voiceNotes;
    }


    /**
     * Groups blocks whose file name ends in ".jpeg", case-sensitively, by start time and then by
     * camera index. The index is parsed from the camera data string with Integer.parseInt, which
     * throws NumberFormatException when that string is not a plain integer. A second screenshot
     * for the same time and camera replaces the first.
     */
    public HashMap<Long, HashMap<Integer, String>> getMarkerScreenshots(){
        HashMap<Long, HashMap<Integer, String>> screenshots = new HashMap<>();

        for (RdbTraceBlockEntry block : m_pAllTraceBlocks) {
            if (block.getFileName().endsWith(".jpeg")) {
                String screenshotPath = block.getFilePath() + block.getFileName();
                Long timestamp = block.getStartTime();
                Integer camIndex = Integer.parseInt(block.getCameraDataString());

                if (!screenshots.containsKey(timestamp))
                    screenshots.put(timestamp, new HashMap<>());

                screenshots.get(timestamp).put(camIndex, screenshotPath);
            }
        }
        return screenshots;
    }


    public boolean hasSlaveOffset() {
        return slaveOffsetIncluded;
    }



    /**
     * Narrows pTable in place and returns the same object. Each entry is kept if any channel's
     * search string occurs as a substring of the data string for that channel's bus, and removed
     * otherwise. An empty channel list leaves the table unchanged.
     */
    private RdbTraceBlockTbl filterTraceBlocksOnChannels (RdbTraceBlockTbl pTable, ArrayList<RdbChannel> vChannels) {
        if (vChannels.isEmpty())
            return pTable;
        for (int i=0; i<pTable.size(); i++) {
            RdbTraceBlockEntry pEntry = pTable.get(i);
            boolean bIncluded = false;
            for (RdbChannel c : vChannels) {
                String sSearchString;
                // Indexes are zero-padded to two digits, so 3 becomes "03" and 12 stays "12".
                if (c.m_iChannelIndex < 10)
                    sSearchString="0" + c.m_iChannelIndex;
                else
                    sSearchString = ""+c.m_iChannelIndex;
                // On MOST buses, indexes 0 to 2 are replaced by the subtype names that
                // createAndAddChannelsFromSubTypes maps back to channel types; higher indexes keep
                // their numeric string.
                if (c.m_pId == Channel.BusId.BUSID_MOST150 || c.m_pId == Channel.BusId.BUSID_MOST25) {

                    if (c.m_iChannelIndex == 0 ) {
                        sSearchString = "Ctr";
                    } else if (c.m_iChannelIndex == 1 && c.m_pId == Channel.BusId.BUSID_MOST150) {
                        sSearchString = "MDP";
                    } else if (c.m_iChannelIndex == 1 && c.m_pId == Channel.BusId.BUSID_MOST25) {
                        sSearchString = "Async";
                    } else if (c.m_iChannelIndex == 2 && c.m_pId == Channel.BusId.BUSID_MOST150) {
                        sSearchString = "MEP";
                    } else if (c.m_iChannelIndex == 2 && c.m_pId == Channel.BusId.BUSID_MOST25) {
                        sSearchString = "Sync";
                    }
                }

                // Bus ids without a case here, including BUSID_UNKNOWN from the default
                // RdbChannel, never match.
                switch (c.m_pId) {
                    case BUSID_CAN		:
                        if (pEntry.getCANDataString().contains(sSearchString))
                            bIncluded = true;
                        break;
                    case BUSID_SERIAL	:
                        if (pEntry.getSerialDataString().contains(sSearchString))
                            bIncluded = true;
                        break;
                    case BUSID_MOST25 	:
                        if (pEntry.getMOST25DataString().contains(sSearchString))
                            bIncluded = true;
                        break;
                    case BUSID_FLEXRAY 	:
                        if (pEntry.getFlexRayDataString().contains(sSearchString))
                            bIncluded = true;
                        break;
                    case BUSID_LIN 		:
                        if (pEntry.getLINDataString().contains(sSearchString))
                            bIncluded = true;
                        break;
                    case BUSID_ETHERNET	:
                        if (pEntry.getEthernetDataString().contains(sSearchString))
                            bIncluded = true;
                        break;
                    case BUSID_CAMERA 	:
                        if (pEntry.getCameraDataString().contains(sSearchString))
                            bIncluded = true;
                        break;
                    case BUSID_MOST150 :
                        if (pEntry.getMOST150DataString().contains(sSearchString))
                            bIncluded = true;
                        break;
                    case BUSID_ANALOG :
                        if (pEntry.getAnalogDataString().contains(sSearchString))
                            bIncluded = true;
                        break;
                    case BUSID_GPIO :
                        if (pEntry.getGpioDataString().contains(sSearchString))
                            bIncluded = true;
                        break;
                    case BUSID_GPS :
                        if (pEntry.getGpsDataString().contains(sSearchString))
                            bIncluded = true;
                        break;
                    case BUSID_CCPXCP :
                        if (pEntry.getCcpXcpDataString().contains(sSearchString))
                            bIncluded = true;
                        break;

                    default				: bIncluded = false;
                }
                // The first matching channel settles the entry, so the remaining channels are not
                // checked.
                if (bIncluded)
                    break;
            }
            if (!bIncluded) {
                // The entry is removed by object, and i then steps back so the entry that moved
                // into slot i is examined next.
                pTable.remove(pEntry);
                --i;
            }
        }
        return pTable;
    }

    /**
     * Version row read from the database; in initialiseFromRdbFile, m_sVersion decides whether
     * summaries are read.
     */
    public static class RdbVersion {
        public long		m_iVersionEntryId 	= 0;
        public String 	m_sComponent 		= "";
        public String 	m_sVersion 			= "";

        public String toString () {
            return "VersionEntryId=" + m_iVersionEntryId + ", Component=" + m_sComponent + ", Version=" + m_sVersion;
        }
    }


    public static class RdbVersionTbl extends ArrayList<RdbVersion> {}


    /**
     * Reads the last element of each table, so it relies on both being in ascending id order, as
     * the loader sorts them. The holder becomes true only when the last event's unique id is
     * strictly greater than the last block's id; on a tie, or with no events, the block wins. Two
     * empty tables give 0.
     */
    public long getHighestUniqueId(Holder<Boolean> event) {
        long max = 0;
        if (m_pAllTraceBlocks.size() != 0) {
            max = m_pAllTraceBlocks.get(m_pAllTraceBlocks.size()-1).getDataBaseEntryId();
        }
        long eventMax = 0;
        if (m_pAllEvents.size() != 0) {
            eventMax = m_pAllEvents.get(m_pAllEvents.size()-1).getUniqueId();
        }
        event.value = false;

        if (eventMax > max){
            event.value =true;
            max = eventMax;
        }
        return max;
    }

    /**
     * Scans block end times and then event timestamps for the strictly largest value, reporting
     * the time zone of the first entry to reach it; an event wins only if it is strictly later
     * than every block end. If no value exceeds 0, the result is 0 and the holder is left
     * untouched.
     */
    public long getMaxRdbTimeStamp(Holder<String> timezone){
        long max = 0;
        for (int i=0;  i<m_pAllTraceBlocks.size(); i++){
            if (m_pAllTraceBlocks.get(i).getEndTime()> max){
                max = m_pAllTraceBlocks.get(i).getEndTime();
                timezone.value =m_pAllTraceBlocks.get(i).getTimezone();
            }
        }

        for (int i=0; i<m_pAllEvents.size(); i++){
            if (m_pAllEvents.get(i).getTimeStamp()>max){
                max = m_pAllEvents.get(i).getTimeStamp();
                timezone.value = m_pAllEvents.get(i).getTimeZone();
            }
        }

        return max;
    }




    /**
     * Picks the summary kind from the loaded database type; the result is null when no valid
     * summary entry is linked to the given startup id.
     */
    public HashSet<ConversionChannel> getChannelsFromSummary(long startupId) {
        if (isTSLReferenceDb) {
            return (getChannelsFromTSLSummary(startupId));
        }
        else {
            return getChannelsFromSingleSummary(startupId);
        }
    }




    /**
     * Builds channels from the first TSL summary entry linked to startupId. MOST control types are
     * expanded from per-mainboard subtype names without consulting the TSL table. Indexed types
     * are taken only for mainboards present in the TSL table, each with the offset from that
     * mainboard's entry.
     */
    private HashSet<ConversionChannel> getChannelsFromTSLSummary(long startupId){

        TSLSummaryEntry summary = getTSLSummaryFromSummaryTbl(startupId);
        if (summary == null || !(summary.isIsValid())){
            return null;
        }
        HashSet<ConversionChannel> channels = new HashSet<>();

        for( ChannelType type : ChannelType.values()) {
            if (this.mostTypes.contains(type)) {
                //Handle only MOST related subtypes
                HashMap<Integer, ArrayList<String>> subTypes = summary.getSubtypeListOfChannelType(type);
                if (subTypes  != null) {
                    for (Map.Entry<Integer, ArrayList<String>> entry : subTypes.entrySet() ) {
                        createAndAddChannelsFromTSLSubTypes(type, entry.getValue(), channels, entry.getKey());
                    }
                }
             }
            else  {
                HashMap<Integer, ArrayList<Integer>> indexes = summary.getIndexListOfChannelType(type);
                if (indexes != null) {
                    for (Map.Entry<Integer, ArrayList<Integer>> entry : indexes.entrySet()) {
                        //Convert only for included devices.
                        if (!m_mTslMap.containsKey(entry.getKey())) {
                            continue;
                        }
                        for (Integer i : entry.getValue()) {
                            // The containsKey check above guarantees a TSL entry here, which
                            // getOffsetForChannelType dereferences for each type it handles.
                            int offset = getOffsetForChannelType(type, m_mTslMap.get((entry.getKey())) , i );
                            //Include all other types here.
                            channels.add(new ConversionChannel(type, i, "" , entry.getKey(), offset, lookup));
                        }
                    }
                }
            }
        }

        return channels;
    }



    /**
     * Picks the TSL entry's offset field for the channel type. Ethernet indexes below 99 use
     * getEthernetOffset and indexes of 99 and above use getEthernetFPGAEOffset, so index 5 takes
     * the first and 100 the second. Types without a case, the MOST types among them, get 1, the
     * same default that getChannelsWithDataAvailable uses.
     */
    private  int getOffsetForChannelType(ChannelType type, RdbTslTblEntry entry, int index){
        switch(type) {

            case CH_ANALOG_IN:
                return entry.getAnalogOffset();
            case CH_CAMERA:
                return entry.getCameraOffset();
            case CH_CAN:
                return entry.getCanOffset();
            case CH_DIGITAL_IN:
                return entry.getGpioOffset();
            case CH_ETHERNET:
                if (index <99){
                    return entry.getEthernetOffset();
                }else {
                    return entry.getEthernetFPGAEOffset();
                }
            case CH_FLEXRAY:
                return entry.getFlexRayOffset();

            case CH_LIN:
                return entry.getLinOffset();

            case CH_SERIAL:
                return entry.getSerialOffset();

            case CH_CCPXCP:
                return entry.getCcpxcpOffset();

            default:
                return 1;
       }


    }



    /**
     * Names containing "25" give MOST25 channels, otherwise names containing "150" give MOST150
     * channels. Each recognised subtype name adds one channel with index 0 and the mainboard
     * number, and no offset is passed. Async maps to the MOST25 MDP type and, on MOST150, Sync
     * maps to the stream type; unrecognised names are ignored.
     */
    private void createAndAddChannelsFromTSLSubTypes (ChannelType type, ArrayList<String> sub, HashSet<ConversionChannel> channels, int mainboardnumber){




        if (type.toString().contains("25")) {

            if (sub.contains("Ctr")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_CTRL, 0, "", mainboardnumber, lookup));
            }

            if (sub.contains("Async")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_MDP, 0, "", mainboardnumber, lookup));

            }
            if (sub.contains("Sync")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_SYNC, 0, "", mainboardnumber, lookup));

            }
        }else if(type.toString().contains("150")) {

            if (sub.contains("Ctr")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_CTRL, 0, "", mainboardnumber, lookup));
            }

            if (sub.contains("MDP")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_MDP, 0, "", mainboardnumber, lookup));

            }
            if (sub.contains("MEP")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_MEP, 0, "", mainboardnumber, lookup));

            }
            if (sub.contains("Sync")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_STREAM, 0, "", mainboardnumber, lookup));
            }
        }

    }



    /**
     * Counterpart for the plain summary: no TSL table filtering and no offsets, and each channel
     * gets mainboard number -1.
     */
    private HashSet<ConversionChannel> getChannelsFromSingleSummary(long startupId){
        SummaryEntry summary = getSummaryFromSummaryTbl(startupId);
        if (summary == null || !(summary.isIsValid())){
            return null;
        }
        HashSet<ConversionChannel> channels = new HashSet<>();

        for( ChannelType type : ChannelType.values()) {
            if (this.mostTypes.contains(type)) {
                //Handle only MOST related subtypes
                ArrayList<String> subTypes = summary.getSubtypeListOfChannelType(type);
                if (subTypes  != null) {
                    createAndAddChannelsFromSubTypes(type, subTypes , channels, -1);
                }
            }
            else  {
                ArrayList<Integer> indexes = summary.getIndexListOfChannelType(type);
                if (indexes != null) {
                    for (Integer i : indexes) {
                        //Include all other types here.
                        channels.add(new ConversionChannel(type, i, "" , -1, lookup));
                    }
                }
            }
        }

        return channels;
    }




    /**
     * Linear scan; when several entries are linked to the same startup id, only the first is used.
     */
    private SummaryEntry getSummaryFromSummaryTbl(long startupId){
        if (m_pSummary == null) return null;
        for (SummaryEntry sum : m_pSummary){
            //Get the first entry in Summary which matches to the DBIDlink
            if (startupId == sum.getStartUpDbIdLink())
                return sum;
        }
        return null;
    }

    /**
     * Same first-match lookup over the TSL summary list, returning null when that list is null or
     * has no match.
     */
    private TSLSummaryEntry getTSLSummaryFromSummaryTbl(long startupId){
        if (m_pTSLSummary == null) return null;
        for (TSLSummaryEntry sum : m_pTSLSummary){
            //Get the first entry in Summary which matches to the DBIDlink
            if (startupId == sum.getStartUpDbIdLink())
                return sum;
        }
        return null;
    }




    /**
     * Serves both the plain summary path and getChannelsWithDataAvailable. Besides the MOST
     * mapping it shares with the TSL variant, a CH_COMPLEXFILTER type turns each string into a
     * channel named by it and indexed by its position, so a list of "a" and "b" gives indexes 0
     * and 1.
     */
    private void createAndAddChannelsFromSubTypes (ChannelType type, ArrayList<String> sub, HashSet<ConversionChannel> channels, int mainboardnumber){




        if (type.toString().contains("25")) {

            if (sub.contains("Ctr")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_CTRL, 0, "", mainboardnumber, lookup));
            }

            if (sub.contains("Async")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_MDP, 0, "", mainboardnumber, lookup));

            }
            if (sub.contains("Sync")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_SYNC, 0, "", mainboardnumber, lookup));

            }
        }else if(type.toString().contains("150")) {

            if (sub.contains("Ctr")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_CTRL, 0, "", mainboardnumber, lookup));
            }

            if (sub.contains("MDP")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_MDP, 0, "", mainboardnumber, lookup));

            }
            if (sub.contains("MEP")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_MEP, 0, "", mainboardnumber, lookup));

            }
            if (sub.contains("Sync")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_STREAM, 0, "", mainboardnumber, lookup));
            }
        }else if (type.equals(ChannelType.CH_COMPLEXFILTER)){
            int i = 0;

            for (String s : sub){
                channels.add(new ConversionChannel(type,i,s,mainboardnumber,lookup));
                i++;
            }

        }
    }

    //Finds the next end ID for a section
    public synchronized long getNextSectionEndId(long from) {
        // The first event with an id of at least from is skipped, even if it is itself a shutdown,
        // and the id of the next shutdown or sudden death after it is returned. With ids 10
        // startup, 15 marker and 20 shutdown, both from 10 and from 12 give 20. When no such event
        // follows, Long.MAX_VALUE is returned and the section runs to the end. This relies on the
        // event table being in id order.
        boolean fromFound = false;
        for (RdbEvent event : m_pAllEvents) {
            if (!fromFound && event.getUniqueId() >= from) {
                fromFound = true;
                continue;
            }

            RdbEvent.EventId type = event.getType();

            if (!fromFound || (type != RdbEvent.EventId.EVID_SHUTDOWN && type != RdbEvent.EventId.EVID_SUDDEN_DEATH)) {
                continue;
            }
            return event.getUniqueId();
        }
        return Long.MAX_VALUE;
    }

    //Gets all channels, no matter which section they belong to
    public synchronized HashSet<ConversionChannel> getAllChannels() {
        // Scans blocks rather than summaries, and like every span query it leaves out blocks whose
        // logger module name contains "_corrupt".
        return getChannelsInIdRange(0, Long.MAX_VALUE);
    }

    //Returns a list of all channels in a section, where the section is defined using a time range
    public synchronized HashSet<ConversionChannel> getChannelsInTimeRange(long startTime, long endTime) {
        // Uses the overlap test, so blocks that only partly fall inside the range still contribute
        // their channels.
        RdbTraceBlockTbl traceBlocks = getTraceBlockTblByTimeSpan(startTime, endTime);
        return getChannelsWithDataAvailable(traceBlocks);
    }

    //Returns a list of all channels in a section, where the section is defined using an id range
    public synchronized HashSet<ConversionChannel>  getChannelsInIdRange(long startId, long endId) {
        RdbTraceBlockTbl traceBlocks = getTraceBlockTblByIdSpan(startId, endId);
        return getChannelsWithDataAvailable(traceBlocks);
    }

    //Accepts the traceBlockTbls which are obtained by getChannelsInTimeRange/Id and returns a list of all channels with data
    private HashSet<ConversionChannel> getChannelsWithDataAvailable(RdbTraceBlockTbl traceBlocks) {

        // First pass: per mainboard number and channel type, collects the union over all blocks of
        // MOST subtype names or channel indexes. The sets drop repeats, so two blocks on mainboard
        // 2 that both list CAN index 1 give a single channel.
        HashMap<Integer, HashMap<ChannelType, HashSet<Integer>>> indexListMap = new HashMap<>();
        HashMap<Integer, HashMap<ChannelType, HashSet<String>>> subTypesListMap= new HashMap<>();

        for (RdbTraceBlockEntry block : traceBlocks) {
            int mbnr = block.getMainboardnumber();
            for(ChannelType type : ChannelType.values()) {
                if(this.mostTypes.contains(type)) {
                    ArrayList<String> subTypes = block.getSubtypeListOfChannelType(type);
                    if (subTypes != null) {
                        if(!subTypesListMap.containsKey(mbnr)) {
                            subTypesListMap.put(mbnr, new HashMap<>());
                        }

                        if(!subTypesListMap.get(mbnr).containsKey(type)) {
                            subTypesListMap.get(mbnr).put(type, new HashSet<>());
                        }

                        for(String sub : subTypes) {
                            subTypesListMap.get(mbnr).get(type).add(sub);
                        }
                    }
                } else {
                    ArrayList<Integer> indexes = block.getIndexListOfChannelType(type);
                    if(indexes != null) {
                        if(!indexListMap.containsKey(mbnr)) {
                            indexListMap.put(mbnr, new HashMap<>());
                        }

                        if(!indexListMap.get(mbnr).containsKey(type)) {
                            indexListMap.get(mbnr).put(type, new HashSet<>());
                        }

                        for (Integer i : indexes) {
                            indexListMap.get(mbnr).get(type).add(i);
                        }
                    }
                }
            }
        }

        // Second pass: each subtype set goes through createAndAddChannelsFromSubTypes with its
        // mainboard number and no TSL filtering, and each index becomes one channel.
        HashSet<ConversionChannel> channels = new HashSet<>();
        for (Map.Entry<Integer,HashMap<ChannelType, HashSet<String>>> entry : subTypesListMap.entrySet()) {
            for(ChannelType type : entry.getValue().keySet()) {
                ArrayList<String> subTypeList = new ArrayList<>(entry.getValue().get(type));
                createAndAddChannelsFromSubTypes(type, subTypeList, channels, entry.getKey());
            }
        }

        for (Map.Entry<Integer, HashMap<ChannelType, HashSet<Integer>>> entry: indexListMap.entrySet()) {
            // The offset stays 1 for mainboard 0 or a non-TSL database. In a TSL database, other
            // mainboards missing from the TSL table are skipped, and the rest take their offsets
            // from it.
            int offset = 1;

            //Convert only for included devices.
            if (entry.getKey() != 0 && isTSLReferenceDb && !m_mTslMap.containsKey(entry.getKey())){
                continue;
            }

            for (ChannelType type : entry.getValue().keySet()) {
                for (Integer i : entry.getValue().get(type)) {
                    if (entry.getKey() != 0 && isTSLReferenceDb) {
                        offset =  getOffsetForChannelType(type, m_mTslMap.get(entry.getKey()) , i );
                    }
                    channels.add(new ConversionChannel(type, i, "" , entry.getKey(), offset , lookup));
                }
            }
        }

        return channels;
    }

    /**
     * Reads the plain summary only, which stays empty after loading a TSL database, so there this
     * returns -1. fileSize picks the stored file size instead of the data size.
     */
    public synchronized long getSectionSizeFromSummary(long startupId, boolean fileSize) {
        SummaryEntry summary = getSummaryFromSummaryTbl(startupId);
        if (summary == null || !(summary.isIsValid())){
            return -1;
        }
        if(fileSize) {
            return summary.getAllDataFileSize();
        } else {
            return summary.getAllDataSize();
        }
    }

    /**
     * Sums file or data size over all blocks whose ids run from sectionId up to the next shutdown
     * or sudden death, both ends inclusive; unlike the span queries, "_corrupt" blocks are
     * counted. Blocks 11, 14 and 25 with sizes 5, 7 and 9, in a section from 10 ending at id 20,
     * give 12.
     */
    public synchronized long getSectionSize(long sectionId, boolean fileSize) {
        if(m_pAllTraceBlocks == null) {
            return -1;
        }
        long sectionEndId = getNextSectionEndId(sectionId);
        long size = 0;
        for(RdbTraceBlockEntry block : m_pAllTraceBlocks) {
            if(block.getDataBaseEntryId() >= sectionId && block.getDataBaseEntryId() <= sectionEndId) {
                if(fileSize) {
                    size += block.getFileSize();
                } else {
                    size += block.getDataSize();
                }
            }
        }
        return size;
    }

    public boolean isTSLReferenceDb() {
        return this.isTSLReferenceDb;
    }


    private RdbTraceBlockTbl 				m_pAllTraceBlocks;
    private RdbEventTbl 					m_pAllEvents;

    private RdbTraceSummaryTbl 				m_pSummary;

    private ArrayList<TSLSummaryEntry>      m_pTSLSummary;

    private boolean 						m_bInterruptFlag = false;


    /**
     * Id-keyed index over the same entries as m_pAllTraceBlocks; the methods that replace or prune
     * the table rebuild or update it.
     */
    private HashMap<Long, RdbTraceBlockEntry>	    m_mBlockMap;

    /**
     * Event index used by the start and end time lookups.
     */
    private HashMap<Long, RdbEvent>		     	    m_mEventMap;

    /**
     * Path handed from initialiseFromRdbFile to the loader thread.
     */
    private String									m_sRdbFilePath;

    private RdbVersion								m_pVersion;


    /**
     * Set from the opened database; it selects TSL summaries, TSL table filtering and offsets in
     * the channel queries.
     */
    private boolean									isTSLReferenceDb;
    private final Lookup                        lookup;
    private boolean                                 slaveOffsetIncluded = false;
    /**
     * TSL table entries by mainboard number, filled only when a TSL database is loaded.
     */
    private HashMap<Integer, RdbTslTblEntry>         m_mTslMap;

    /**
     * Channel types whose channels come from subtype names rather than indexes; the constructor
     * fills it with the two MOST control types.
     */
    private ArrayList<ChannelType>                   mostTypes = new ArrayList<>();




    /**
     * True when no loader thread was ever started, which covers a wrapper loaded inline or through
     * initialise.
     */
    public boolean isThreadFinished () {
        if (m_pThread != null) {
            return m_pThread.isFinished();
        }
        else
            return true;
    }


    private RdbWrapperThread						m_pThread;


    /**
     * Channel selector for the filtered span queries, made of a bus id and a channel index; the
     * default is BUSID_UNKNOWN with index -1, which matches no block.
     */
    public static class RdbChannel {
        public RdbChannel ()
        {
            m_pId          = Channel.BusId.BUSID_UNKNOWN;
            m_iChannelIndex = -1;
        }


        public RdbChannel (Channel.BusId pId, int iIndex)
        {
            m_pId          = pId;
            m_iChannelIndex = iIndex;
        }


        public Channel.BusId m_pId;
        public int m_iChannelIndex;
    }


    /**
     * Runs a load off the calling thread; initialiseFromRdbFile starts it and isThreadFinished
     * polls it.
     */
    public static class RdbWrapperThread extends Thread
    {


        public RdbWrapperThread(RdbWrapper pWrapper)
        {
            m_pWrapper = pWrapper;
        }


        @Override
        public void run ()
        {
            // The boolean result is dropped, so a failed or interrupted load looks the same to
            // isFinished as a completed one.
            m_pWrapper.initialiseFromRdbFile(m_pWrapper.m_sRdbFilePath, false);
            // Set only after the load returns, including early returns on interrupt or failure; it
            // is volatile, as isFinished is called from other threads.
            m_bIsFinished = true;
        }

        public boolean isFinished() {
            return m_bIsFinished;
        }

        private volatile boolean 	m_bIsFinished = false;
        private final RdbWrapper m_pWrapper;
    }


}
