/*
 * Adds a fixed list of logger channels to one named existing file in the conversion view. The menu
 * label is the file name followed by the format's description in parentheses. Clicking it passes
 * the file name and channels to the master.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.nativelib.ConversionFormat;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

class AddChannelsToExistingFileAction extends AbstractAction {

    private final String fileName;

    private final List<LoggerChannel> channels;

    private final ConversionFileMaster master;

    public AddChannelsToExistingFileAction(ConversionFileMaster master, String fileName, ConversionFormat format,
            List<LoggerChannel> channels) {
        this.master = master;
        this.fileName = fileName;
        this.channels = channels;
        // For example, file "run1" with a format described as "BLF" shows as "run1 (BLF)".
        putValue(NAME, new StringBuilder(fileName).append(" (").append(format.getDescriptionName()).append(")").toString());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        master.addChannelToExistingFile(fileName, channels);
    }

}
