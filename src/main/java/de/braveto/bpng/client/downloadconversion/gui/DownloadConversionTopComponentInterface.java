package de.braveto.bpng.client.downloadconversion.gui;

public interface DownloadConversionTopComponentInterface {

    /**
     * Whether this window shows test drives.
     */
    public boolean supportTestDrives();

    /**
     * Flag indicating if the table of data channels or the test drives shall
     * display.
     * <p>
     * <b>Note:</b><br>
     * {@code true} indicates the data channels shall display, {@code false}
     * indicates the test drives shall display.
     * </p>
     *
     * @return flag indicating if which table to display.
     */
    public boolean requiresInitializedDataChannels();
}
