/*
 * Picks the download history type from a comma-separated device number list: one number gives a
 * single device history, several give a combined one.
 */
package de.braveto.bpng.client.terminal.db;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadHistoryFactory
{
   public static DownloadHistoryDBInterface getDownloadHistory( String mbnr ) throws IOException
   {
      // An input made only of commas splits into no parts and yields null. An empty string yields
      // one empty number.
      List<String> mbnrs = new ArrayList<>(Arrays.asList( mbnr.split( "," ) ));
      if ( mbnrs.isEmpty() )
      {
         return null;
      }
      else if ( mbnrs.size() == 1 )
      {
         DownloadHistorySingleDevice db = new DownloadHistorySingleDevice( mbnrs.get( 0 ) );  
         return db;
      }
      else
      {
         DownloadHistoryTSL db = new DownloadHistoryTSL( mbnrs );  
         return db;
      }
   }
}
