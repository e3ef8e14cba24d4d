/*
 * Action named after a conversion format's description, with no icon. When triggered, it asks the
 * master to create a new conversion file for that format and for the channel list given at
 * construction.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.nativelib.ConversionFormat;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

class CreateNewConversionFileAction extends AbstractAction
{

   private final ConversionFormat format;
   private final ConversionFileMaster master;
   private final List<LoggerChannel> channels;

   public CreateNewConversionFileAction(ConversionFileMaster master, ConversionFormat format, List<LoggerChannel> channels)
   {
      this.format = format;
      this.master = master;
      this.channels = channels;
      this.putValue(NAME, format.getDescriptionName());
      this.putValue(SMALL_ICON, null);
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // Uses the list passed to the constructor, held by reference, so any change made to that
      // list before the action fires is seen here.
      master.createNewConversionFile(format, channels);
   }
}
