/*
 * Keeps one shared set of client GUI settings in an XML file under the platform config root.
 * getDefault creates the instance lazily, and creating it loads the file through JAXBIO. A loaded
 * file has its per-channel-type format map repaired against the built-in defaults. When nothing
 * loads, a new ClientGUIProperties is filled from those defaults instead. Callers change the
 * public clientGUIProperties fields directly and must call writeToXmlFile to keep the changes.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.JAXBIO;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.images.ImageGetter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.bind.annotation.XmlRootElement;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class BPNGClientGUIProperties {

	/**
	 * Reads and writes ClientGUIProperties through JAXB, and does both for the same file path
	 * given by getPropXmlFile.
	 */
	private final JAXBIO<ClientGUIProperties> jaxbio = new JAXBIO();
	public ClientGUIProperties clientGUIProperties;
	/**
	 * volatile so the unlocked null check in getDefault sees a fully built instance published by
	 * another thread.
	 */
	private static volatile BPNGClientGUIProperties instance;

	public BPNGClientGUIProperties() {
		readFromXmlDatabase();
	}

	private static Lock staticLock = new ReentrantLock();

	/**
	 * Double-checked locking: the first check skips the lock once the instance exists, and the
	 * second check under the lock stops two threads that both saw null from each building an
	 * instance.
	 */
	public static BPNGClientGUIProperties getDefault() {
		if (instance == null) {
			staticLock.lock();
			try {
				if (instance == null) {
					instance = new BPNGClientGUIProperties();
				}
			} finally {
				staticLock.unlock();
			}
		}
		return instance;

	}

	/**
	 * Either replaces the field with fresh defaults or patches the loaded object, so
	 * clientGUIProperties is never null after construction.
	 */
	private void readFromXmlDatabase() {

		clientGUIProperties = jaxbio.loadSettings(ClientGUIProperties.class, getPropXmlFile());
		if (clientGUIProperties == null) {
			// A null load result falls back to full defaults. That path also notifies about each
			// supported type that has no default.
			clientGUIProperties = new ClientGUIProperties();
		} else {
			// Backfills supported channel types missing from a saved file with their built-in
			// default, so a file stored before a type existed still gets a format. Types without a
			// default stay absent.
			List<ChannelType> supportedChannelTypes = ChannelType.getSupportedChannelTypes();
			for (ChannelType ct : supportedChannelTypes) {
				if (!clientGUIProperties.formats.containsKey(ct) && ClientGUIProperties.defaultFormats.get(ct) != null) {
					clientGUIProperties.formats.put(ct, ClientGUIProperties.defaultFormats.get(ct));
				}
			}
			if (clientGUIProperties.formats.containsKey(null))// drop entries without a channel type
				clientGUIProperties.formats.remove(null);
            // CH_MOST25_SYNC entries from a saved file are dropped. It has no built-in default
            // either, so it never appears in the map.
            if(clientGUIProperties.formats.containsKey(ChannelType.CH_MOST25_SYNC))
                clientGUIProperties.formats.remove(ChannelType.CH_MOST25_SYNC);
		}

	}

	private File getPropXmlFile() {
		FileObject rootF = FileUtil.getConfigRoot();
		// Resolves to ClientGUIProperties.xml directly inside the config root directory.
		File result = new File(FileUtil.toFile(rootF).getPath() + File.separator + "ClientGUIProperties.xml");
		return result;
	}

	/**
	 * Persists the current in-memory settings, including unsaved edits to the public fields.
	 */
	public void writeToXmlFile() {
		jaxbio.saveSettings(clientGUIProperties, getPropXmlFile());
	}

	@XmlRootElement
	public static class ClientGUIProperties {
		/**
		 * Builds defaults: each supported channel type gets its entry from defaultFormats. A type
		 * without one gets no entry, and an error notification names it.
		 */
		public ClientGUIProperties() {
			formats = new HashMap<ChannelType, String>();
			List<ChannelType> supportedChannelTypes = ChannelType.getSupportedChannelTypes();
			for (ChannelType ct : supportedChannelTypes) {
				if (defaultFormats.containsKey(ct)) {
					formats.put(ct, defaultFormats.get(ct));
				} else {
                                    Lookup.getDefault().lookup(NotificationService.class).simpleNotification("Error", NbBundle.getMessage(ClientGUIProperties.class, "ClientGUIProperties.noDefaultFormat",ct.toString()), ImageGetter.getIcon("remove.png"));
				}
			}
		}

		/**
		 * formats is assigned by reference, so the copy and the source share one map and edits to
		 * either's format entries show in both.
		 */
		public ClientGUIProperties(ClientGUIProperties prop) { // copy constructor
			targetBaseDir = prop.targetBaseDir;
			defaultColorID = prop.defaultColorID;
			sortedOfflineData = prop.sortedOfflineData;
			loadRecentFormatSettings = prop.loadRecentFormatSettings;
			dontShowLoadFormatSettingsAgain = prop.dontShowLoadFormatSettingsAgain;
			formats = prop.formats;
			fixedPos = prop.fixedPos;
			hexView = prop.hexView;
			isUtc = prop.isUtc;
			writteLogFile = prop.writteLogFile;
			exportFormat = prop.exportFormat;
			logFilePath = prop.logFilePath;
			loadRecentOnlineSettings = prop.loadRecentOnlineSettings;
			dontShowLoadOnlineSettingsAgain = prop.dontShowLoadOnlineSettingsAgain;
			isImportSettingsbyName = prop.isImportSettingsbyName;
			dontShowImportExportChDialogAgain = prop.dontShowImportExportChDialogAgain;
			showPerformanceHint = prop.showPerformanceHint;
			show10GHint = prop.show10GHint;
		}

		/**
		 * Built-in format id per channel type. It is used by the default constructor and by the
		 * backfill in readFromXmlDatabase.
		 */
		public static final HashMap<ChannelType, String> defaultFormats; // static init in static block below

		public String targetBaseDir = "";
		public int defaultColorID = 0;
		public boolean sortedOfflineData = false;
		public boolean loadRecentFormatSettings = true;
		public boolean dontShowLoadFormatSettingsAgain = false;
		public boolean dontShowTSHintAgain = false;
		public boolean dontShowBLFHintForStreamingAgain = false;
		/**
		 * Format id per channel type. It is filled by the constructor or, after a load, by JAXB
		 * plus the backfill.
		 */
		public HashMap<ChannelType, String> formats;
		public boolean showPerformanceHint = true;
		public boolean offlineDataNameLikeSelection = true;
		public boolean show10GHint = true;
		public boolean fixedPos = false;
		public boolean hexView = false;
		public boolean isUtc = false;
		public boolean writteLogFile = false;
		public String exportFormat = "";
		public String logFilePath = "";
                public boolean loadRecentOnlineSettings = false;
                public boolean dontShowLoadOnlineSettingsAgain = false;
                public boolean isImportSettingsbyName = false;
                public boolean dontShowImportExportChDialogAgain = false;
		static {
			defaultFormats = new HashMap();
			defaultFormats.put(ChannelType.CH_CAN, "CANOE");
			defaultFormats.put(ChannelType.CH_SERIAL, "TMASC");
			defaultFormats.put(ChannelType.CH_LIN, "CANOE");
			defaultFormats.put(ChannelType.CH_ETHERNET, "TMASC");
			defaultFormats.put(ChannelType.CH_FLEXRAY, "BLF");
			defaultFormats.put(ChannelType.CH_MOST25_CTRL, "IMG");
			defaultFormats.put(ChannelType.CH_MOST25_MDP, "IMG");
			defaultFormats.put(ChannelType.CH_ANALOG_IN, "TMASC");
			defaultFormats.put(ChannelType.CH_MOST150_CTRL, "IMG");
			defaultFormats.put(ChannelType.CH_MOST150_MDP, "IMG");
			defaultFormats.put(ChannelType.CH_MOST150_MEP, "IMG");
			defaultFormats.put(ChannelType.CH_MOST150_STREAM, "IMG");
			defaultFormats.put(ChannelType.CH_DIGITAL_IN, "TMASC");
			defaultFormats.put(ChannelType.CH_CAMERA, "MPEG4_BLOCKS");
			defaultFormats.put(ChannelType.CH_GPS, "NMEA");
			defaultFormats.put(ChannelType.CH_CCPXCP, "TMASC");
			defaultFormats.put(ChannelType.CH_ECL, "IMG");
			defaultFormats.put(ChannelType.CH_COMPLEXFILTER, "FILTER_FORMAT");
			defaultFormats.put(ChannelType.CH_TTY, "SERIAL_DEBUG");
			defaultFormats.put(ChannelType.CH_ETH_SPY, "TMASC");
		}
	}

}
