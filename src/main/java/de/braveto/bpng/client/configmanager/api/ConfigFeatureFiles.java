package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;

/**
 *<p>
 * Generisches Interface fuer Dateien einer Konfigurationsseite.
 *</p><p>
 * Interface fuer Dateien, die mit dieser speziellen Konfiguration in Beziehung
 * stehen.
 * In der Regel handelt es sich dabei um einer oder mehrere Konfigurationsdatei(en),
 * die zum Erstellen oder Loeschen in Verzeichnis geschrieben, bzw. in ein Archiv
 * gezippt oder aus einer Archivdatei geholt werden.
 * Dafuer koennen die zu sichernden Instanzen der Konfigurationen ueber <CODE>getContent()</CODE>
 * zurueckgegeben werden. Zu sichernde Konfigurationsdateien zurueckgeben werden
 * ueber <CODE>getConfigFiles</CODE>.
 * Weiterhin wird <CODE>getConfigFileTypes()</CODE> benoetigt, um die zu sichernden
 * Dateien zu identifizieren.
 *</p><p>
 * für die Sicherung von Dateien, die nicht zu den Konfigurationsdateien gehören,
 * ist die Methode <CODE>ConfigFileHandler.addAdditionalDataClassSet()</CODE> zuständig.
 *</p>
 */
public interface ConfigFeatureFiles {

    /**
     * Liefert die Objekte zurueck, aus denen Dateien serialisiert werden sollen.
     * @return die Dateien
     */
    Object[] getContent();

    /**
     * Liefert die Dateitypen zurueck, die von dieser Konfigurationsseite gehandelt werden.
     * <CODE>getContent()</CODE> haelt keine Information ueber die an sich identischen
     * Typen der Unterobjekte (ConfigCANNetwork vs. ConfigOBDNetwork).
     * Daher werden von dieser Methode die Klassen zurueckgegeben, die zusaetzlich zu getContent() benoetigt werden.
     * @return Array von ConfigFileType mit ein oder mehr Elementen.
     */
    ConfigFileType[] getConfigFileTypes();

    /**
     * Initialisiert die Ausgabemedien (Kommandozeile, DMA)
     * @param targetPackage the package the files are written for
     */
    void initWriting(ConfigPackage targetPackage);

    /**
     * Liefert die Dateien zurueck, die in die Konfigurationssicherungen eingebettet werden sollen.
     */
    ConfigFile<? extends ConfigRoot>[] getConfigFiles();

    /**
     * Notification to get the result status of writing all relevant config files.
     * @param wasSuccessful <code>true</code> if writing all config was successful, otherwise <code>false</code>
     * @param writeToLogger <code>true</code> if writing to logger, otherwise writing to DMP folder
     * @param numOfDevices number of devices that are(/were) configured. Always 1 if not TSL Device
     */
    void writeFinished(boolean wasSuccessful, boolean writeToLogger, int numOfDevices);
}
