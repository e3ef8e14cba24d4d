/*
 * Swing action that, when fired, asks the owning ConversionGroupPanel to add a fixed list of
 * channels to an already named file, showing the file name together with the format label as its
 * text.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.ConversionChannel;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.downloadconversion.ConversionFormat;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

/**
 * Action that adds channels to an already existing conversion file.
 */
class AddChannelsToExistingFileAction extends AbstractAction {

    String fileName = "";
    ConversionFormat format;
    ArrayList<Channel> channels;
    ConversionGroupPanel master;


    public AddChannelsToExistingFileAction(ConversionGroupPanel master, String fileName, ConversionFormat format,
            ArrayList<Channel> channels) {
        this.master = master;
        this.fileName = fileName;
        this.format = format;
        this.channels = channels;
        // The "Name" key is the Action.NAME property, so for file name "trace" and a format
        // labelled "ASC" the shown text becomes "trace (ASC)".
        this.putValue("Name", fileName + " (" + format.getFormatLabel() + ")");
    }


    public AddChannelsToExistingFileAction(ConversionGroupPanel master, String fileName, ConversionFormat format,
            ConversionChannel channel) {
        this.master = master;
        this.fileName = fileName;
        this.format = format;
        // Wraps the single channel in a fresh one-element list so actionPerformed works the same
        // for both constructors.
        this.channels = new ArrayList<>();
        this.channels.add(channel);
        this.putValue("Name", fileName + " (" + format.getFormatLabel() + ")");
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the file name and the channel list are passed on; the format serves only to build
        // the label.
        master.addChannelToExistingFile(fileName, channels);
    }

};
