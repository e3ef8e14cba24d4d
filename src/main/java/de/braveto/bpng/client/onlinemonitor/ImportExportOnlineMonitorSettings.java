/*
 * Holds one OnlineMonitorSettings, set only by the second constructor; the no-argument constructor
 * leaves it null.
 */
package de.braveto.bpng.client.onlinemonitor;

public class ImportExportOnlineMonitorSettings
{
   private OnlineMonitorSettings settings;

   public ImportExportOnlineMonitorSettings()
   {
   }

   public ImportExportOnlineMonitorSettings(OnlineMonitorSettings settings)
   {
      this.settings = settings;
   }
}
