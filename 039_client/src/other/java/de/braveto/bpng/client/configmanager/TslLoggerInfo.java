/*
 * Holds one logger's MbNr, IP, config path, display name, backup naming service and display color.
 * Colors come from a static palette shared by all instances: each new instance claims the first
 * unclaimed entry. Once all nine entries are claimed, later instances get random colors, and
 * claimed entries are never released.
 */
package de.braveto.bpng.client.configmanager;

import java.util.ArrayList;

/**
 * Bean that store important information of each TSL Logger
 */
public class TslLoggerInfo {

	private static final ArrayList<ColorEntry> colorList = new ArrayList<ColorEntry>();
	private static class ColorEntry{
		boolean used = false;
		String color = "";
		public ColorEntry(String color) {
			this.color = color;
		}
	}
	static {
		colorList.add(new ColorEntry("#F0F8FF"));
		colorList.add(new ColorEntry("#1E90FF"));
		colorList.add(new ColorEntry("#00FFFF"));
		colorList.add(new ColorEntry("#FFC1C1"));
		colorList.add(new ColorEntry("#FF4040"));
		colorList.add(new ColorEntry("#FF7F24"));
		colorList.add(new ColorEntry("#C1FFC1"));
		colorList.add(new ColorEntry("#00FA9A"));
		colorList.add(new ColorEntry("#FFF68F"));
	}
	
	/**
	 * Marks the returned palette entry as used, so the next call moves on to the following entry.
	 */
	private static String getUnusedColor(){
		for (ColorEntry entry:colorList){
			if (!entry.used){
				entry.used = true;
				return entry.color;
			}
		}
		return generateRandomColor();
	}	
	
	private static final int HIGH = 256;
	private static final int LOW = 0;
	
	/**
	 * Each channel lies in 0..255 because Math.random() stays below 1 and HIGH is 256. %02X pads
	 * each channel to two uppercase hex digits, so r=255, g=0, b=16 gives "#FF0010".
	 */
	public static String generateRandomColor(){
		int r = (int)(Math.random()*HIGH)+LOW;
		int g = (int)(Math.random()*HIGH)+LOW;
		int b = (int)(Math.random()*HIGH)+LOW;
		StringBuilder builder = new StringBuilder("#");
		builder.append(String.format("%02X", r));
		builder.append(String.format("%02X", g));
		builder.append(String.format("%02X", b));
		return builder.toString();		
	}
	
	private int mbNr;
	private String ipAddress;
	private String configPath;
	private String currentName;
	private BpngClientBackupNameService backupNameService; //service that names the backup zip archive
	private String loggerColor;

	/**
	 * The empty IP and MbNr -1 mark fields not yet set; TslConnection drops parsed lines that
	 * still hold either value.
	 */
	public TslLoggerInfo() {
		this("","",-1);
	}
	
	/**
	 * Every construction claims a palette color, even for an object that is discarded later.
	 */
	public TslLoggerInfo(String ipAddress, String configPath, int mbNr) {
		this.ipAddress = ipAddress;
		this.configPath = configPath;
		backupNameService = BpngClientBackupNameService.createInstance();
		currentName = "";
		this.mbNr = mbNr;
		this.loggerColor = getUnusedColor();
	}

	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public String getConfigPath() {
		return configPath;
	}
	public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}
	public BpngClientBackupNameService getBackupNameService() {
		return backupNameService;
	}
	public void setBackupNameService(BpngClientBackupNameService backupNameService) {
		this.backupNameService = backupNameService;
	}
	public int getMbNr() {
		return mbNr;
	}
	public void setMbNr(int mbNr) {
		this.mbNr = mbNr;
	}

	public String getCurrentName() {
		return currentName;
	}

	public void setCurrentName(String currentName) {
		this.currentName = currentName;
	}
	
	public String getColor(){
		return loggerColor;
	}
}
