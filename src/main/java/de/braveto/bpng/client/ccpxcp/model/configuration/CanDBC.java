package de.braveto.bpng.client.ccpxcp.model.configuration;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.prefs.Preferences;

import org.openide.util.NbPreferences;

/**
 * Class handling the settings and generation status for 
 * the creation of .dbc files.
 */
public class CanDBC
{
    /**
     * Settings are shared per module, so every instance reads and writes the same stored values.
     */
    private static final Preferences PREF = NbPreferences.forModule(CanDBC.class);
    
    /**
     * Flag, telling, whether the generated DBC should be overwritten.
     */
    public static final String PROP_OVERWRITE = "overwrite";
    
    /**
     * Flag, telling, whether the generation of the DBC file should take place.
     */
    public static final String PROP_GENERATE = "generate";
    
    /**
     * The path, where the generated DBC file should be placed.
     */
    public static final String PROP_DIRECTORY_PATH = "directoryPath";

    private boolean overwrite;
    private boolean generate;
    private String directoryPath;

    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Create an instance for DBC generation and initialize it from the 
     * local settings.
     * 
     * @return The newly created instance initialized from the local settings.
     * @see #PROP_GENERATE 
     * @see #PROP_DIRECTORY_PATH
     * @see #PROP_OVERWRITE
     */
    public static CanDBC createFromLocalSettings()
    {
        // Each setter writes back to the preferences, so initialising here re-stores the values
        // just read, including the home directory default for the path.
        final CanDBC result = new CanDBC();

        result.setGenerate(PREF.getBoolean(PROP_GENERATE, false));
        // Falls back to the user's home directory when no path was saved.
        result.setDirectoryPath(PREF.get(PROP_DIRECTORY_PATH, System.getProperty("user.home")));
        result.setOverwrite(PREF.getBoolean(PROP_OVERWRITE, false));

        return result;
    }

    public boolean isOverwrite()
    {
        return overwrite;
    }

    /**
     * Every set both persists the value and notifies listeners; no event fires when old and new
     * values are equal.
     */
    public void setOverwrite(final boolean overwrite)
    {
        final boolean oldOverwrite = this.overwrite;
        this.overwrite = overwrite;
        PREF.put(PROP_OVERWRITE, Boolean.toString(overwrite));
        pcs.firePropertyChange(PROP_OVERWRITE, oldOverwrite, overwrite);
    }

    public boolean isGenerate()
    {
        return generate;
    }

    public void setGenerate(final boolean generate)
    {
        final boolean oldGenerate = this.generate;
        this.generate = generate;
        PREF.put(PROP_GENERATE, Boolean.toString(generate));
        pcs.firePropertyChange(PROP_GENERATE, oldGenerate, generate);
    }

    /**
     * Gets the directory, where the generated DBC file(s) should be placed.
     *
     * @return a {@link java.io.File} object.
     */
    public File getDirectory()
    {
        // A null path would make this File constructor throw a NullPointerException.
        return new File(directoryPath);
    }

    /**
     * Get the directory path of the DBC file.
     *
     * @return a {@link java.lang.String} object.
     */
    public String getDirectoryPath()
    {
        return directoryPath;
    }

    /**
     * Is the file for the given DeviceConfig existing?
     *
     * @param device a {@link de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig} object.
     *
     * @return true if the file exists.
     */
    public boolean isFileExisting(final DeviceConfig device)
    {
        return (new File(getDirectory(), getFileName(device))).exists();
    }

    /**
     * Get the filename for this DeviceConfig object.
     * <p>
     * The file name will follow the format: [protocol]___ID[deviceid + 1]_[devicename].dbc
     *
     * @param device a {@link de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig} object.
     *
     * @return a {@link java.lang.String} object.
     */
    public String getFileName(final DeviceConfig device)
    {                            // Protocol, 1-based device ID, Name, Suffix
        // The stored device ID is zero-based; for example ID 0 with protocol XCP and name Eng
        // gives "XCP___ID1_Eng.dbc".
        return String.format("%s___ID%d_%s.dbc", device.getCalibrationProtocol(), device.getDeviceID() + 1, device.getName());
    }

    public void setDirectoryPath(final String directoryPath)
    {
        final String oldDirectoryPath = this.directoryPath;
        this.directoryPath = directoryPath;
        // Preferences.put throws a NullPointerException for a null value, so the path must not be
        // null.
        PREF.put(PROP_DIRECTORY_PATH, directoryPath);
        pcs.firePropertyChange(PROP_DIRECTORY_PATH, oldDirectoryPath, directoryPath);
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener)
    {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener)
    {
        pcs.removePropertyChangeListener(listener);
    }
}
