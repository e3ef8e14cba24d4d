/*
 * Provides one shared set of OTX settings. One is the OTX server path, stored in NetBeans module
 * preferences under the key "OTXServerPath". The other three are file paths built from the
 * ProgramData environment variable and a fixed folder chain. Callers reach it through getInstance,
 * which creates the object on first use and returns the same object afterwards, so a change made
 * through a setter is seen by every caller, including OTXTaskProperties. Of these values only the
 * server path is written back to preferences. The constructor rebuilds the other paths each time
 * an instance is created.
 */
package de.braveto.bpng.client.terminal.tasks;

import java.io.File;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.openide.util.NbPreferences;

@XmlRootElement
public class GeneralOTXTaskProperties {

    // lazily created singleton
    private static GeneralOTXTaskProperties INSTANCE = null;

    private String otxServerPath;
    private String loggerVCIAssignmentFilePath;

    private String modelSeriesDTSProjectAssignmentFilePath;
    private String modelSeriesDTSProjectScriptPath;

    private GeneralOTXTaskProperties() {
        // Reads the saved server path, or an empty string if none was saved.
        this.otxServerPath = NbPreferences.forModule(GeneralOTXTaskProperties.class).get("OTXServerPath", "");
        // This path and the two below differ only in the final file name. Each one joins
        // ProgramData, the same folder names and the file name with the platform separator.
        this.loggerVCIAssignmentFilePath = System.getenv("ProgramData")
                + File.separator
                + "Braveto"
                + File.separator
                + "System Client"
                + File.separator
                + "OTX"
                + File.separator
                + "Logger_to_VCI.ini";

        this.modelSeriesDTSProjectAssignmentFilePath = System.getenv("ProgramData")
                + File.separator
                + "Braveto"
                + File.separator
                + "System Client"
                + File.separator
                + "OTX"
                + File.separator
                + "BR_to_DTSProject.ini";

        this.modelSeriesDTSProjectScriptPath = System.getenv("ProgramData")
                + File.separator
                + "Braveto"
                + File.separator
                + "System Client"
                + File.separator
                + "OTX"
                + File.separator
                + "BaureihenErkennung.stxp";
    }

    /**
     * The constructor runs, and preferences are read, only on the first call. Every later call
     * returns that same object.
     */
    public static GeneralOTXTaskProperties getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GeneralOTXTaskProperties();
        }
        return INSTANCE;
    }

    @XmlElement
    public String getOtxServerPath() {
        return this.otxServerPath;
    }

    /**
     * Updates the in-memory value and also writes it to module preferences, so an instance created
     * in a later session starts from this value.
     */
    public void setOtxServerPath(String otxServerPath) {
        this.otxServerPath = otxServerPath;
        NbPreferences.forModule(GeneralOTXTaskProperties.class).put("OTXServerPath", otxServerPath);
    }

    @XmlElement
    public String getLoggerVCIAssignmentFilePath() {
        return this.loggerVCIAssignmentFilePath;
    }

    /**
     * Changes only the in-memory value. Nothing is persisted, so the constructor's default path
     * comes back the next time an instance is created.
     */
    public void setLoggerVCIAssignmentFilePath(String loggerVCIAssignmentFilePath) {
        this.loggerVCIAssignmentFilePath = loggerVCIAssignmentFilePath;
    }

    @XmlElement
    public String getModelSeriesDTSProjectAssignmentFilePath() {
        return this.modelSeriesDTSProjectAssignmentFilePath;
    }

    public void setModelSeriesDTSProjectAssignmentFilePath(String modelSeriesDTSProjectAssignmentFilePath) {
        this.modelSeriesDTSProjectAssignmentFilePath = modelSeriesDTSProjectAssignmentFilePath;
    }

    public String getModelSeriesDTSProjectScriptPath() {
        return this.modelSeriesDTSProjectScriptPath;
    }
}
