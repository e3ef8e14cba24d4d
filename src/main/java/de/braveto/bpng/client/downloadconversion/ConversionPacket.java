package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.downloadconversion.gui.DataSelectionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Dieses Bean-Objekt dient der strukturierten Zusammentragung der Angaben,
 * die für die Konvertierung notwendig sind - folgende Gruppen an Objekten sind vorhanden:
 * o ID und Art der Datenauswahl
 * o Liste der Datenspannen
 * o Auswahl an Kanälen für Konvertierung inkl. Exportformat
 * o Zielpfad für Konvertierung, Paketname und Fenstertitel
 */
public class ConversionPacket {

    /**
     * Every field starts as null. Getters return null until the matching setter or add has been
     * called, so callers must check.
     */
    private DataSelectionType dataSelectionType;
    private Integer tableModelId = null;
    private List<DataSpan> timeSpans = null;
    private List<ChannelFormatSelection> conversionFormats = null;
    private String targetDir = null;
    private String packetName = null;
    private String topComponentTitle = null;

    public ConversionPacket() {
        dataSelectionType = null;
    }

    /**
     * gibt die ausgewählte Sitzungs-ID für die Konvertierung zurück 
     * 
     * @return
     */
    public Integer getTableModelId() {
        return tableModelId;
    }

    public void setTableModelId(Integer tableModelId) {
        this.tableModelId = tableModelId;
    }

    /**
     * gibt die Art der Datenauswahl für die Konvertierung zurück
     * 
     * @return
     */
    public DataSelectionType getDataSelectionType() {
        return dataSelectionType;
    }

    public void setDataSelectionType(DataSelectionType dataSelectionType) {
        this.dataSelectionType = dataSelectionType;
    }

    /**
     * gibt die Liste der hinzugefügten Datenspannen zurück oder null,
     * wenn noch keine hinzugefügt wurde
     * 
     * @return
     */
    public List<DataSpan> getTimeSpans() {
        return timeSpans;
    }

    /**
     * fügt eine Datenspanne hinzu; die Liste wird beim ersten Aufruf angelegt
     * 
     * @param timeSpan 
     */
    public void addTimeSpan(DataSpan timeSpan) {
        // The list is created on the first add only. Until then getTimeSpans returns null, not an
        // empty list.
        if (timeSpans == null) {
            timeSpans = new ArrayList<>();
        }
        
        timeSpans.add(timeSpan);
    }

    /**
     * gibt die Kanal- und Formatauswahl für die Konvertierung zurück
     * @return 
     */
    public List<ChannelFormatSelection> getConversionFormats() {
        return conversionFormats;
    }

    /**
     * The list is stored as passed, not copied.
     */
    public void setConversionFormats(List<ChannelFormatSelection> conversionFormats) {
        this.conversionFormats = conversionFormats;
    }

    /**
     * gibt den Pfad für den Zielordner zurück
     * @return 
     */
    public String getTargetDir() {
        return targetDir;
    }

    public void setTargetDir(String targetDir) {
        this.targetDir = targetDir;
    }

    /**
     * gibt den Namen des Pakets zurück, der als Prozessname verwendet wird
     * 
     * @return 
     */
    public String getPacketName() {
        return packetName;
    }

    /**
     * ConversionProcess hands this name to TransferProcess as the process name.
     */
    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public String getTopComponentTitle() {
        return topComponentTitle;
    }

    /**
     * a window title at packet creation time
     * @param topComponentTitle 
     */
    public void setTopComponentTitle(String topComponentTitle) {
        this.topComponentTitle = topComponentTitle;
    }
}
