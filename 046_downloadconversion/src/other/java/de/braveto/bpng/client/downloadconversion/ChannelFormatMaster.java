package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.nativelib.ConversionFormat;

import java.util.List;

/**
 * Dieses Interface stellt ein Master des Konvertierungsformat-Auswahlblocks dar
 * und stellt die vom Master benötigten Schnittstellen bereit.
 */
public interface ChannelFormatMaster {

    /**
     * @param channel - der Kanal für den die freigeschalteten Konvertierungsexportformate benötigt werden
     * @return - list mit den für den übergebenen Kanal freigeschalteten Konvertierungsexportformaten
     */
    public List<ConversionFormat> getFormatsForChannel(Channel channel);

    /**
     * Stellt fest ob für einen Kanal überhaupt Daten vorhanden sind
     * und er so zur Konvertierung angewählt werden kann
     * 
     * @param channel - der Kanal für die die Datenbank auf Daten hin überprüft werden soll
     * @return - boolean der angibt ob für den übergebenen Kanal Daten vorhanden wurde
     */
    public boolean checkDataAvailability(Channel channel);

    /**
     * Checks the dbc assignment for the specified channel
     * 
     * @param channel
     * @param formatId
     * @return 
     */
    public boolean checkDBCAssignment(Channel channel, String formatId);

}
