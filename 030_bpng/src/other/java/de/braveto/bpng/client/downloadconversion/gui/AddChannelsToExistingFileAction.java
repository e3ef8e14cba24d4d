/*
 * Menu action that passes a stored file name and channel list to
 * ConversionFileMaster.addChannelToExistingFile when it is triggered, labelled with the file name
 * and the format's description.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.ConversionChannel;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.nativelib.ConversionFormat;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

class AddChannelsToExistingFileAction extends AbstractAction {

    String fileName = "";
    ConversionFormat format;
    ArrayList<Channel> channels;
    ConversionFileMaster master;

    /**
     * Keeps the caller's list object itself, so later changes to that list show up when the action
     * runs.
     */
    public AddChannelsToExistingFileAction(ConversionFileMaster master, String fileName, ConversionFormat format, ArrayList<Channel> channels) {
        this.master = master;
        this.fileName = fileName;
        this.format = format;
        this.channels = channels;
        // The label is the file name followed by the format description in parentheses.
        putValue(Action.NAME, fileName + " (" + format.getDescriptionName() + ")");
    }

    /**
     * Wraps the single channel in a new one-element list so that actionPerformed handles both
     * constructors the same way.
     */
    public AddChannelsToExistingFileAction(ConversionFileMaster master, String fileName, ConversionFormat format, ConversionChannel channel) {
        this.master = master;
        this.fileName = fileName;
        this.format = format;
        this.channels = new ArrayList<>();
        this.channels.add(channel);
        putValue(Action.NAME, fileName + " (" + format.getDescriptionName() + ")");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        master.addChannelToExistingFile(fileName, channels);
    }
}
