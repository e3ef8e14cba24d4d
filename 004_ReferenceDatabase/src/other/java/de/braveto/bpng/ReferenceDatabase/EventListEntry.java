/*
 * Holds one event-list record: its type, id, timestamp, comment, time zone, display flags, data
 * sizes, slave offset, voice note, screenshots and included channels, plus static lists that sort
 * event types into groups. The constructors and both setType methods recompute selectable from
 * selectableEvents, so a later setSelectable call can override it only until the type changes
 * again. setIncludedChannels stores a ConversionChannel set and, when it is non-empty, rebuilds
 * channelMap: display names grouped under a key derived from the channel type. Mainboard-bound
 * channel names are completed with a display name from the CurrentTslLoggerListInterface found
 * through the NetBeans Lookup. compare checks content field by field and matches collections
 * regardless of order; the icon rectangle setters only take effect after the voice note or
 * screenshots exist.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;

import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.openide.util.Lookup;

public class EventListEntry implements Serializable {
	/**
	 * INVALID is the default type of a new entry and appears in none of the static lists below.
	 */
	public enum EventType {
		INVALID, STARTUP, SHUTDOWN, MARKER, MARKER_CLEAR, INFO, SLAVE_OFFSET, SLAVE_TO_MASTER, DATA_DELETED, FILE_DELETED,
		TIME_SET, NEW_TIME, SUDDEN_DEATH, HEADLINE, MAX_DATA, INIT, TSL_SLAVE_OFFSET, TSL_SLAVE_TO_MASTER, EMPTY
	}
	;

	/**
	 * These four lists are filled once, when the class is initialized; each init method builds
	 * only its own local list.
	 */
	private static ArrayList<EventType> validEventTypes = initValidEventTypes();
	private static ArrayList<EventType> sectionStartEventTypes = initSectionStartEventTypes();
	private static ArrayList<EventType> sectionEndEventTypes = initSectionEndEventTypes();
	private static ArrayList<EventType> selectableEvents = initSelectableEventTypes();
	private static String TABLE_NAME = "EventTbl";

	/**
	 * Position in the list is the camera index; cameras without a screenshot hold null. Stays null
	 * until setVideoScreenshots gets a non-null map.
	 */
	private ArrayList<String> videoScreenshots = null; //screenshot file names, indexed by camera

	public static String getTableName() {
		return TABLE_NAME;
	}


	public EventListEntry() {
	}

	/**
	 * Every constant except INVALID and FILE_DELETED is listed, so isValidEventType is false for
	 * exactly those two.
	 */
	private static ArrayList<EventType> initValidEventTypes() {
		ArrayList<EventType> list = new ArrayList<>();
		list.add(EventListEntry.EventType.STARTUP);
		list.add(EventListEntry.EventType.SHUTDOWN);
		list.add(EventListEntry.EventType.MARKER);
		list.add(EventListEntry.EventType.MARKER_CLEAR);
		list.add(EventListEntry.EventType.INFO);
		list.add(EventListEntry.EventType.SLAVE_OFFSET);
		list.add(EventListEntry.EventType.SLAVE_TO_MASTER);
		list.add(EventListEntry.EventType.DATA_DELETED);
		list.add(EventListEntry.EventType.TIME_SET);
		list.add(EventListEntry.EventType.NEW_TIME);
		list.add(EventListEntry.EventType.SUDDEN_DEATH);
		list.add(EventListEntry.EventType.HEADLINE);
		list.add(EventListEntry.EventType.MAX_DATA);
		list.add(EventListEntry.EventType.INIT);
		list.add(EventType.EMPTY);
		list.add(EventType.TSL_SLAVE_OFFSET);
		list.add(EventType.TSL_SLAVE_TO_MASTER);
		return list;
	}

	private static ArrayList<EventType> initSectionStartEventTypes() {
		ArrayList<EventType> list = new ArrayList<>();
		list.add(EventListEntry.EventType.STARTUP);
		return list;
	}

	/**
	 * SHUTDOWN, SUDDEN_DEATH and MAX_DATA all close a section, while only STARTUP opens one, so
	 * isSectionEndType and isSectionStartType can both be false for the same entry.
	 */
	private static ArrayList<EventType> initSectionEndEventTypes() {
		ArrayList<EventType> list = new ArrayList<>();
		list.add(EventListEntry.EventType.SHUTDOWN);
		list.add(EventListEntry.EventType.SUDDEN_DEATH);
		list.add(EventListEntry.EventType.MAX_DATA);
		return list;
	}

	/**
	 * The membership test for the selectable flag, applied each time the type is set.
	 */
	private static ArrayList<EventType> initSelectableEventTypes() {
		ArrayList<EventType> list = new ArrayList<>();
		list.add(EventListEntry.EventType.STARTUP);
		list.add(EventListEntry.EventType.MARKER);
		list.add(EventListEntry.EventType.INFO);
		list.add(EventListEntry.EventType.HEADLINE);
		return list;
	}

	public EventListEntry(EventType type, long uid, long time) {
		this.type = type;
		this.uniqueId = uid;
		this.timestamp = time;
		this.selectable = selectableEvents.contains(this.type);
	}

	public EventListEntry(EventType type, long uid, long time, String comment) {
		this.type = type;
		this.uniqueId = uid;
		this.timestamp = time;
		this.comment = comment;
		this.selectable = selectableEvents.contains(this.type);
	}


	public boolean isIncludedChannelsSet() {
		return includedChannelsSet;
	}

	public Rectangle getScreenshotRect() {
		return camIconRect;
	}

	public ArrayList<String> getScreenshots() {
		return videoScreenshots;
	}

	/**
	 * As a non-static inner class, each MarkerData instance holds a reference to the
	 * EventListEntry that created it.
	 */
	public class MarkerData implements Serializable {
		public String path = "";
		public long markerIndex = 0;
		public Rectangle iconRect = null;
	}

	/*MEMBERS*/
	private EventType type = EventType.INVALID;
	private long uniqueId = 0;
	private long timestamp = 0;
	private long index = 0;
	private String comment = "";
	private String timeZone = "";
	private boolean selected = false;
	private boolean included = false;
	private boolean disabled = false;
	private boolean selectable = false; //STARTUP, MARKER, INFO, HEADLINE are selectable

	/**
	 * A value of -1 means that no size has been set.
	 */
	private long eventDataSizeUncompressed = -1;
	private long eventDataSizeCompressed = -1;
	private long slaveOffset = 0;
	private HashSet<ConversionChannel> includedChannels = null;
	/**
	 * The keys are channel-type strings, with every MOST type under "MOST" and a "_STANDALONE"
	 * suffix for ECL and GPS without a mainboard. Filled only by updateIncludedChannelsHtmlInfo.
	 */
	private HashMap<String, HashSet<String>> channelMap = null; //channel names grouped by channel type
	private MarkerData voiceNote = null;
	private Rectangle camIconRect = null;
	/**
	 * Becomes true on any setIncludedChannels call, even with null or an empty set, so callers can
	 * tell "never set" apart from "set to nothing".
	 */
	private boolean includedChannelsSet = false;

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean s) {
		this.selectable = s;
	}

	public boolean isIncluded() {
		return included;
	}

	public void setIncluded(boolean included) {
		this.included = included;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public long getIndex() {
		return index;
	}

	public void setIndex(long index) {
		this.index = index;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public EventType getType() {
		return type;
	}

	public void setType(EventType type) {
		this.type = type;
		this.selectable = selectableEvents.contains(this.type);
	}

	public void setType(String type) {
		// Enum valueOf needs the exact constant name, such as "MARKER", and throws
		// IllegalArgumentException for any other string.
		this.type = EventType.valueOf(type);
		this.selectable = selectableEvents.contains(this.type);
	}

	public long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public void setTimeZone(String posixTz) {
		timeZone = posixTz;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public boolean isSectionStartType() {
		return sectionStartEventTypes.contains(this.type);
	}

	public boolean isSectionEndType() {
		return sectionEndEventTypes.contains(this.type);
	}

	/**
	 * The check uses the current type, so an entry left at INVALID reports false.
	 */
	public boolean isValidEventType() {
		return validEventTypes.contains(this.type);
	}

	public long getEventDataSizeUncompressed() {
		return eventDataSizeUncompressed;
	}

	public void setEventDataSizeUncompressed(long eventDataSize) {
		this.eventDataSizeUncompressed = eventDataSize;
	}

	public long getEventDataSizeCompressed() {
		return eventDataSizeCompressed;
	}

	public void setEventDataSizeCompressed(long eventDataSize) {
		this.eventDataSizeCompressed = eventDataSize;
	}

	public long getSlaveOffset() {
		return this.slaveOffset;
	}

	public void setSlaveOffset(long slaveOffset) {
		this.slaveOffset = slaveOffset;
	}

	/**
	 * Replaces any earlier voice note, which drops an icon rectangle stored on it.
	 */
	public void setVoiceNote(String path, long index) {
		voiceNote = new MarkerData();
		voiceNote.path = path;
		voiceNote.markerIndex = index;
	}

	/**
	 * A null map leaves the screenshot list unchanged. Otherwise the list is rebuilt with its size
	 * set by the highest camera index, whatever order the map gives its entries.
	 */
	public void setVideoScreenshots(HashMap<Integer, String> screenshots) {
		if (screenshots == null) {
			return;
		} //screenshots not set, do nothing
		this.videoScreenshots = new ArrayList<>();
		for (Map.Entry<Integer, String> entry : screenshots.entrySet()) {
			int camIndex = entry.getKey();
			// Pads with null up to camIndex. For example, keys 2 and 0 give [name0, null, name2].
			// A negative key skips the padding and then fails in set.
			while (camIndex >= this.videoScreenshots.size()) {
				this.videoScreenshots.add(null);
			}
			this.videoScreenshots.set(camIndex, entry.getValue());
		}
	}

	public boolean hasVoiceNote() {
		return voiceNote != null;
	}

	public boolean hasScreenshots() {
		return videoScreenshots != null && !videoScreenshots.isEmpty();
	}

	public MarkerData getVoiceNote() {
		return voiceNote;
	}

	/**
	 * Does nothing until setVoiceNote has created the marker.
	 */
	public void setVoiceNoteIconRect(Rectangle bounds) {
		if (voiceNote != null) {
			voiceNote.iconRect = bounds;
		}
	}

	/**
	 * The rectangle is kept only when at least one screenshot slot exists, so call
	 * setVideoScreenshots first.
	 */
	public void setCamIconRect(Rectangle bounds) {
		if (videoScreenshots != null && !videoScreenshots.isEmpty()) {
			camIconRect = bounds;
		}
	}

	/**
	 * The set is stored as passed, not copied, so later changes the caller makes to it show
	 * through getIncludedChannels.
	 */
	public synchronized void setIncludedChannels(HashSet<ConversionChannel> dataChannels) {
		this.includedChannelsSet = true;

		this.includedChannels = dataChannels;
		// For a null or empty set channelMap is not touched, so a map built from an earlier call
		// stays in place.
		if (this.includedChannels != null && !this.includedChannels.isEmpty()) {
			updateIncludedChannelsHtmlInfo();
		}
	}

	public HashSet<ConversionChannel> getIncludedChannels() {
		return includedChannels;
	}

	/**
	 * Starts from a new map on each call, so names from an earlier channel set do not remain.
	 */
	private void updateIncludedChannelsHtmlInfo() {
		channelMap = new HashMap<>();
		for (ConversionChannel channel : includedChannels) {
			String key = channel.getType().toString();
			// Every MOST variant, such as MOST25 and MOST150 channels, is grouped under the single
			// key "MOST".
			if (key.indexOf("MOST") != -1) {
				key = "MOST";
			}

			// Mainboard numbers -1 and 0 both count as stand-alone. Only ECL and GPS channels get
			// their own stand-alone group; other types share a key whether or not they are on a
			// mainboard.
			if ((channel.getMainboardnumber() == -1 || channel.getMainboardnumber() == 0) &&
				(channel.getType().equals(ChannelType.CH_ECL) || channel.getType().equals(ChannelType.CH_GPS))) {
				key += "_STANDALONE";
			}

			if (channelMap.get(key) == null) {
				channelMap.put(key, new HashSet<String>());
			}
			channelMap.get(key).add(calculateChannelName(channel));
		}
	}

	/**
	 * Builds the display string for one channel; the mainboard branch adds the board name in
	 * parentheses where the type calls for it.
	 */
	private String calculateChannelName(ConversionChannel channel) {
		StringBuilder retVal = new StringBuilder();
		if (channel.getMainboardnumber() != -1 &&
			channel.getMainboardnumber() != 0) {
			switch (channel.getType())
			{
				case CH_ANALOG_IN:
				case CH_CAN:
				case CH_DIGITAL_IN:
				case CH_LIN:
				case CH_SERIAL:
				case CH_ETHERNET:
				case CH_CAMERA:
				case CH_CCPXCP:
				{
					// Numbered types show index plus offset, padded to two digits. For example,
					// index 2 and offset 1 give "03", and index 11 and offset 1 give "12".
					if (channel.getIndex() + channel.getOffset() < 10) {
						retVal.append("0");
					}
					return retVal.append(Integer.toString(channel.getIndex() + channel.getOffset())).toString();
				}

				case CH_FLEXRAY:
				{
					// The FlexRay label is looked up with index - 1 + offset, so index 1 with
					// offset 1 passes 1.
					return retVal.append(channel.getFlexRayLabel(channel.getIndex() - 1 + channel.getOffset())).toString();
				}

				case CH_MOST25_CTRL:
				case CH_MOST25_MDP:
				case CH_MOST25_SYNC:
				case CH_MOST150_CTRL:
				case CH_MOST150_MDP:
				case CH_MOST150_MEP:
				case CH_MOST150_SYNC:
				{
					String typeString = channel.getType().toString();
					// Keeps the part of the type string after its first space. With no space,
					// indexOf gives -1, so the whole string is kept.
					retVal.append(typeString.substring(typeString.indexOf(' ') + 1));
					retVal.append(" (");
					// The board's display name comes from whichever CurrentTslLoggerListInterface
					// the default Lookup provides for this mainboard number.
					retVal.append(((CurrentTslLoggerListInterface)Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(channel.getMainboardnumber()));
					retVal.append(")");
					return retVal.toString();
				}

				case CH_GPS:
				{
					retVal.append("GPS (");
					retVal.append(((CurrentTslLoggerListInterface)Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(channel.getMainboardnumber()));
					retVal.append(")");
					return retVal.toString();
				}

				case CH_ECL:
				{
					retVal.append("ECL (");
					retVal.append(((CurrentTslLoggerListInterface)Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(channel.getMainboardnumber()));
					retVal.append(")");
					return retVal.toString();
				}

				case CH_COMPLEXFILTER:
				{
					retVal.append("Filter #");
					// Filter numbers are shown one-based: index 0 gives "Filter #1 (board name)".
					retVal.append(channel.getIndex() + 1);
					retVal.append(" (");
					retVal.append(((CurrentTslLoggerListInterface)Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(channel.getMainboardnumber()));
					retVal.append(")");
					return retVal.toString();
				}
				// Types not listed above get an empty name, which still goes into the channel's
				// set in channelMap.
				default:
				{
					return retVal.toString();
				}
			}
		} else {
			//no mainboardnumber given, so look at this channel as stand alone channel
			if (channel.getType().toString().contains("MOST")) {
				// Without a mainboard, MOST channels show only the type suffix, with no board name
				// and no Lookup call.
				String typeString = channel.getType().toString();
				return typeString.substring(typeString.indexOf(' ') + 1);
			}
			if (channel.getType().toString().equals(ChannelType.CH_COMPLEXFILTER.toString())) {
				return retVal.append("Filter #").append(channel.getIndex() + 1).toString();
			}
			if (channel.getType().equals(ChannelType.CH_FLEXRAY)) {
				return retVal.append(channel.getFlexRayLabel(channel.getIndex() - 1 + channel.getOffset())).toString();
			}
			// Same two-digit padding as in the mainboard branch; for example, index 5 with offset
			// 1 gives "06".
			if (channel.getIndex() + channel.getOffset() < 10) {
				retVal.append("0");
			}
			return retVal.append(Integer.toString(channel.getIndex() + channel.getOffset())).toString();
		}
	}

	public HashMap<String, HashSet<String>> getChannelMap() {
		return channelMap;
	}

	/**
	 * Fields are compared in turn and the first difference returns false. Channels, channel map
	 * and voice note are compared only when both entries hold them; if either side is null, that
	 * part is not compared.
	 */
	public boolean compare(final EventListEntry other) {
		//compare the members by content, independent of the order of the collections

		if (this.type != other.type) {
			return false;
		}
		if (this.uniqueId != other.uniqueId) {
			return false;
		}
		if (this.timestamp != other.timestamp) {
			return false;
		}
		if (this.index != other.index) {
			return false;
		}
		if (this.comment == null ? other.comment != null : !comment.equals(other.comment)) {
			return false;
		}
		if (this.timeZone == null ? other.timeZone != null : !timeZone.equals(other.timeZone)) {
			return false;
		}
		if (this.selected != other.selected) {
			return false;
		}
		if (this.included != other.included) {
			return false;
		}
		if (this.disabled != other.disabled) {
			return false;
		}
		if (this.selectable != other.selectable) {
			return false;
		}
		if (this.eventDataSizeUncompressed != other.eventDataSizeUncompressed) {
			return false;
		}
		if (this.eventDataSizeCompressed != other.eventDataSizeCompressed) {
			return false;
		}
		if (this.slaveOffset != other.slaveOffset) {
			return false;
		}
		if (this.includedChannelsSet != other.includedChannelsSet) {
			return false;
		}
		// Channel equality here is ConversionChannel.compare, which looks at type, index and the
		// two data flags, not at names or mainboard numbers.
		if (this.includedChannels != null && other.includedChannels != null) {
			if (this.includedChannels.size() != other.includedChannels.size()) {
				return false;
			}
			//compare includedChannels
			for (ConversionChannel ch1 : this.includedChannels) {
				// A nested scan: with n channels on each side this takes up to n times n compare
				// calls.
				boolean sameFound = false;
				for (ConversionChannel ch2 : other.includedChannels) {
					if (ch1.compare(ch2)) {
						sameFound = true;
						break;
					}
				}
				if (!sameFound) {
					return false;
				}
			}
		}
		// Equal map sizes plus a matching key with the same set for every key of this map.
		if (this.channelMap != null && other.channelMap != null) {

			if (this.channelMap.size() != other.channelMap.size()) {
				return false;
			}
			Iterator<Map.Entry<String, HashSet<String>>> it1 = this.channelMap.entrySet().iterator();
			Map.Entry<String, HashSet<String>> next1;
			Map.Entry<String, HashSet<String>> next2;
			boolean found;
			while (it1.hasNext()) {
				next1 = it1.next();
				found = false;
				Iterator<Map.Entry<String, HashSet<String>>> it2 = other.channelMap.entrySet().iterator();
				while (it2.hasNext()) {
					next2 = it2.next();
					// On a matching key, the set sizes must be equal and every string of this set
					// must be in the other one; any mismatch returns false straight away.
					if (next1.getKey() == null ? next2.getKey() == null : next1.getKey().equals(next2.getKey())) {
						//found same key, compare each member of the set of this key
						if (next1.getValue().size() != next2.getValue().size()) {
							return false;
						}
						for (String s : next1.getValue()) {
							if (!next2.getValue().contains(s)) {
								return false;
							}
						}
						found = true; //found same key, and the same values to it, go to next element
					}
				}
				if (!found) {
					return false; //no same key found in second set
				}
			}
		}
		// Voice notes are compared by marker index and path only; the icon rectangle is ignored.
		if (this.voiceNote != null && other.voiceNote != null) {
			if (other.voiceNote == null && this.voiceNote != null) {
				return false;
			}
			if (voiceNote.markerIndex != other.voiceNote.markerIndex) {
				return false;
			}
			if (voiceNote.path == null ? other.voiceNote.path != null : !voiceNote.path.equals(other.voiceNote.path)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * sets slave offset based on a TSL import comment ending with a |number
	 * @param comment
	 */
	public void setSlaveOffsetFromTSLComment(final String comment) {
		// Without a '|', indexOf returns -1, so index + 1 is 0 and the parse below reads the whole
		// comment.
		int tslDelimiterIndex = comment.indexOf("|");
		if (tslDelimiterIndex == -1) {
			slaveOffset = 0;
		}
		try {
			// For a comment "abc|250", the text after the first '|' is "250", which becomes the
			// offset. Text that is not a long, such as "|12a" or a trailing '|', falls into the
			// catch and leaves 0.
			slaveOffset = Long.parseLong(comment.substring(tslDelimiterIndex + 1));
		} catch (NumberFormatException nEx) {
			slaveOffset = 0;
		}
	}
}
