/*
 * Holds one choice of output format and file id for a logger channel, a spy group, or both. It is
 * a mutable value object that JAXB reads through its getters, with the channel converted by an
 * adapter and the format id written as formatid. Equality and hash cover all five fields, so two
 * selections that differ only in the all-channels flag are distinct.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.loggerchannel.JAXBLoggerChannelAdapter;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;

import java.util.Objects;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Auswahl eines Formats für einen Channel
 */
public class ChannelFormatSelection {
	private LoggerChannel channel; // auswählbarer Channel
	private SpyGroupInfo spyGroup;	// auswählbare SPYGroup
	private String formatId;    // auswählbares Format
	private int fileId;         // auswählbare FileId
	private boolean selectionForAllChannelsOfOneType;

	/**
	 * Defaults are no channel or group, an empty format id and file id -1. JAXB needs this
	 * no-argument constructor to create instances before filling them through the setters.
	 */
	public ChannelFormatSelection() {
		channel = null;
		spyGroup = null;
		formatId = "";
		fileId = -1;
		selectionForAllChannelsOfOneType = false;
	}

	public ChannelFormatSelection(LoggerChannel channel, String formatid, int fileId, boolean selectionForAllChannelsOfOneType) {
		this.channel = channel;
		this.spyGroup = null;
		this.formatId = formatid;
		this.fileId = fileId;
		this.selectionForAllChannelsOfOneType = selectionForAllChannelsOfOneType;
	}

	/**
	 * Only this constructor can set both the channel and the group. The others leave one of them
	 * null.
	 */
	public ChannelFormatSelection(LoggerChannel channel, String formatid, int fileId, boolean selectionForAllChannelsOfOneType,
			SpyGroupInfo group) {
		this.channel = channel;
		this.spyGroup = group;
		this.formatId = formatid;
		this.fileId = fileId;
		this.selectionForAllChannelsOfOneType = selectionForAllChannelsOfOneType;
	}

	/**
	 * The all-channels flag is forced to false for a group-only selection.
	 */
	public ChannelFormatSelection(SpyGroupInfo group, String formatid, int fileId) {
		this.channel = null;
		this.spyGroup = group;
		this.formatId = formatid;
		this.fileId = fileId;
		this.selectionForAllChannelsOfOneType = false;
	}

	@Override
	public int hashCode() {
		// Objects.hashCode yields 0 for a null channel, group or format id, so partly filled
		// selections still hash. Int overflow from repeated multiplication by 79 just wraps, which
		// is harmless here.
		int hash = 5;
		hash = 79 * hash + Objects.hashCode(this.channel);
		hash = 79 * hash + Objects.hashCode(this.spyGroup);
		hash = 79 * hash + Objects.hashCode(this.formatId);
		hash = 79 * hash + this.fileId;
		hash = 79 * hash + (this.selectionForAllChannelsOfOneType ? 1 : 0);
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// getClass is used instead of instanceof, so a subclass instance never equals a base
		// instance and equals stays symmetric.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ChannelFormatSelection other = (ChannelFormatSelection) obj;
		// Primitive fields are compared first. The object fields use Objects.equals, so null on
		// both sides counts as equal.
		if (this.fileId != other.fileId) {
			return false;
		}
		if (this.selectionForAllChannelsOfOneType != other.selectionForAllChannelsOfOneType) {
			return false;
		}
		if (!Objects.equals(this.formatId, other.formatId)) {
			return false;
		}
		if (!Objects.equals(this.channel, other.channel)) {
			return false;
		}
		if (!Objects.equals(this.spyGroup, other.spyGroup)) {
			return false;
		}

		return true;
	}

	/**
	 * @return the channel
	 */
	@XmlJavaTypeAdapter(JAXBLoggerChannelAdapter.class)
	public LoggerChannel getChannel() {
		return channel;
	}

	/**
	 * @param channel the channel to set
	 */
	public void setChannel(LoggerChannel channel) {
		// Every setter changes a field that feeds hashCode and equals. Changing a selection that
		// is stored in a hash set or used as a map key makes it unfindable there.
		this.channel = channel;
	}

	public SpyGroupInfo getSpyGroup() {
		return spyGroup;
	}

	public void setSpyGroup(SpyGroupInfo spyGroup) {
		this.spyGroup = spyGroup;
	}

	/**
	 * @return the formatid
	 */
	@XmlElement(name = "formatid")
	public String getFormatId() {
		return formatId;
	}

	/**
	 * @param formatid the formatid to set
	 */
	public void setFormatId(String formatid) {
		this.formatId = formatid;
	}

	/**
	 * @return the fileId
	 */
	public int getFileId() {
		return fileId;
	}

	/**
	 * @param fileId the fileId to set
	 */
	public void setFileId(int fileId) {
		this.fileId = fileId;
	}

	/**
	 * @return the selectionForAllChannelsOfOneType
	 */
	public boolean isSelectionForAllChannelsOfOneType() {
		return selectionForAllChannelsOfOneType;
	}

	/**
	 * @param selectionForAllChannelsOfOneType the selectionForAllChannelsOfOneType to set
	 */
	public void setSelectionForAllChannelsOfOneType(boolean selectionForAllChannelsOfOneType) {
		this.selectionForAllChannelsOfOneType = selectionForAllChannelsOfOneType;
	}
}
