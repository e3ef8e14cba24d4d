package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.util.OnlineLoggerInfoStringPair;
import de.braveto.bpng.client.config.gui.ConnectionControllerInterface;
import de.braveto.bpng.client.configmanager.ConfigWriter;
import de.braveto.bpng.client.configmanager.LoggerConnectionEAPCertificate;
import de.braveto.bpng.client.configmanager.LoggerConnectionPassword;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * Interface Wrapper für die Klasse {@link LoggerConnection}
 */
public interface LoggerConnectionConfig extends LoggerConnection, LoggerConnectionPassword, LoggerConnectionCrypt, LoggerConnectionEAPCertificate, AutoCloseable, ConnectionControllerInterface {

    /**
     * Erfolgreich
     */
    public static final int RECONFIG_SUCCESSFUL = 1;

    /**
     * Abbruch
     */
    public static final int RECONFIG_ABORT = 0;

    /**
     * Fehler
     */
    public static final int RECONFIG_FAILURE = -1;

    /**
     * Liest alle Konfigurationsverzeichnisse im kompletten Cache
     *
     * @return HashMap mit der Nummer der Konfiguration und der dazugehörigen
     * Datei
     * @throws FileNotFoundException Falls das Homeverzeichnis nicht gefunden
     * wurde
     */
    Map<Integer, File> getConfigDirs() throws FileNotFoundException;

    /**
     * Gibt den Namen des Unterverzeichnisses im Cache an
     *
     * @param pos Nummer des TSL Acquisition in der Liste
     * @return Name des Unterverzeichnisses im Cache
     */
    String getBackupArchiveName(int pos);

    /**
     * Gibt die IP-Adresse einer Verbindung zurück
     *
     * @param id id des Loggers
     * @return IP-Adresse des Loggers
     */
    String getIPAddress(int id);

    /**
     * Gibt den Logger URI zurück
     *
     * @param id id des Loggers
     * @return URI des Loggers
     * @throws java.net.URISyntaxException
     */
    URI getWebAppURI(int id) throws URISyntaxException;

    /**
     * Überträgt die Konfiguration auf die verbundenen Logger
     *
     * @param connectedLoggers Liste von Loggern
     * @param baseDirPath Pfad von dem ausgehend die Konfiguration hochgeladen
     * werden soll
     * @return ERFOLGREICH oder FEHLER
     */
    ConfigWriter.Result reconfigLogger(OnlineLoggerInfoStringPair[] connectedLoggers, String baseDirPath);

    /**
     * Gibt zurück, ob eine Verbindung abgebrochen ist
     *
     * @return true, falls eine Verbindung abgebrochen ist
     */
    public boolean isDisconnectOccured();

    /**
     * Erzeugt die Fehlermeldung für eine fehlerhafte Übertragung
     *
     * @return Fehlermeldung
     */
    String createConfigErrorString();

    /**
     * Gibt an ob die gleiche Konfiguration auf der Strecke ist wie die akuelle
     * Konfiguration
     *
     * @param archiveName Name oder Falls die Konfiguration nicht von Platte
     * kommt der Pfad der Konfiguration
     * @return true wenn die beiden Konfigurationen gleich sind, sonst false
     */
    boolean isSameLogger(String archiveName);

    /**
     * Trennt alle Verbindungen zu den Loggern
     */
    void disconnectAndRelease();

    /**
     * Prüft ob alle Client und die Firmware Version passen falls der
     * Devictemanager mehr als ein Gerät verbunden hat
     *
     * @return true, wenn alles passt oder nur ein Gerät verbunden ist, sonst
     * false
     */
    boolean hasSameVersions();

    /**
     * Gibt die aktuelle Libversion zurück
     *
     * @return Libversion
     */
    String getLibVersion();

    /**
     * Gibt an ob eine TSL Verbindung besteht, oder handelt es sich um eine LAN
     * Verbindung
     *
     * @return true falls eine TSL Verbindung besteht
     */
    boolean isTSLConnection();

    /**
     * Führt einen Neustart des Loggers durch (Nur bei TSL Verbidung möglich)
     *
     * @param isForceRestart soll ein forced restart erfolgen
     * @return erfolgreich oder nicht
     */
    int restartLogger(boolean isForceRestart);

    /**
     * Setzt die Uhrzeit im WatchDog
     *
     * @return erfolgreich oder nicht
     */
    int setCurrentTime();

    /**
     * Get the bpng client
     */
    BpngClient getBpngClient();

    /**
     * get the version the bl provides
     */
    String getPBFirmwareVersion(int channelId);
}
