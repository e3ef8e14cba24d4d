/*
 * Swing action that asks a ConversionFileMaster to create a new conversion output file in a fixed
 * format for a fixed set of channels; the format's description name is the action's label.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.nativelib.ConversionFormat;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

class CreateNewConversionFileAction extends AbstractAction {

    private ConversionFormat format;
    private ConversionFileMaster master;
    private ArrayList<Channel> channels = new ArrayList<Channel>();


    public CreateNewConversionFileAction(ConversionFileMaster master, ConversionFormat format, ArrayList<Channel> channels) {
        this.format = format;
        this.master = master;
        // Keeps the caller's list itself, so later changes to it are seen when the action runs.
        this.channels = channels;
        putValue(Action.NAME, format.getDescriptionName());
        putValue(Action.SMALL_ICON, null);
    }


    public CreateNewConversionFileAction(ConversionFileMaster master, ConversionFormat format, Channel channel) {
        this.format = format;
        this.master = master;
        // Wraps the single channel in the action's own new list.
        channels.add(channel);
        putValue(Action.NAME, format.getDescriptionName());
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        master.createNewConversionFile(format, channels);
    }
}
