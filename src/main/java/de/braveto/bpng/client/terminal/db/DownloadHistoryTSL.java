/*
 * Combines the download histories of several devices behind one interface, keyed by device number.
 * Calls that name a file are routed to one device's history, using the first digit run in the file
 * name as the device number. Calls that take no file, such as getAll, write and removeSpan, go to
 * every device history.
 */
package de.braveto.bpng.client.terminal.db;

import de.braveto.bpng.client.terminal.TerminalDLSpan;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadHistoryTSL implements DownloadHistoryDBInterface
{
   /**
    * Device number to its own history. Each history owns its file.
    */
   private Map<String, DownloadHistorySingleDevice> histories;
   private String digits = "0123456789";
   private Pattern digitsPattern = Pattern.compile( "[" + digits + "]" );
   private Pattern nonDigitsPattern = Pattern.compile( "[^" + digits + "]" );
   private boolean newCreated;
   
   /**
    * The combined history counts as new if any one device history had to create its file.
    */
   DownloadHistoryTSL( List<String> mbnrs ) throws IOException
   {
      this.histories = new HashMap<>();
      this.newCreated = false;
      for ( String mbnr: mbnrs )
      {
         DownloadHistorySingleDevice db = new DownloadHistorySingleDevice( mbnr );
         if ( db.isNewCreated() )
         {
            this.newCreated = true;
         }
         this.histories.put( mbnr, db );
      }
   }
    
   @Override
   public boolean isNewCreated()
   {
      return this.newCreated;
   }
   
   @Override
   public void append( TerminalDLSpan span, Map<String, Boolean> dlMap )
   {
      Map<String, Map<String, Boolean>> sortedFiles = new HashMap<>();
      for ( String fn: dlMap.keySet() )
      {
         String mbnr = getMbnrFromFileName( fn );
         if ( !sortedFiles.containsKey( mbnr ) )
         {
            sortedFiles.put( mbnr, new HashMap<>() );
         }
         sortedFiles.get( mbnr ).put( fn, true );
      }
      for ( String mbnr: sortedFiles.keySet() )
      {
         if ( histories.containsKey( mbnr ) )
         {
            histories.get( mbnr ).append( span, sortedFiles.get( mbnr ) );
         }
      }
   }
   
   @Override
   public Set<String> getAll()
   {
      Set<String> all = new HashSet<>();
      for ( DownloadHistorySingleDevice history: histories.values() )
      {
         all.addAll( history.getAll() );
      }
      
      return all;
   }
   
   @Override
   public boolean contains( String filename )
   {
      // A name without a terminated digit run gives null, and that file is reported as not
      // contained.
      String mbnr = getMbnrFromFileName( filename );
      if ( mbnr != null && histories.containsKey( mbnr ) ) 
      {
         return histories.get( mbnr ).contains( filename );
      }
      else
      {
         return false;
      }
   }

   /**
    * Returns the first run of digits, but only if a non-digit follows it. Example:
    * "log_4711_03.bin" finds '4' at index 4, the first non-digit in "4711_03.bin" at offset 4, and
    * returns "4711". The name "abc4711" returns null, because its digits run to the end.
    */
   private String getMbnrFromFileName( String filename )
   {
      Matcher digitsMatcher = digitsPattern.matcher( filename );
      if ( digitsMatcher.find() )
      {
         int start = digitsMatcher.start();
         Matcher nonDigitsMatcher = nonDigitsPattern.matcher( filename.substring( start ) );
         if ( nonDigitsMatcher.find() )
         {
            int end = nonDigitsMatcher.start();
            return filename.substring( start, start + end );
         }
         else
         {
            return null;
         }
      }
      else
      {
         return null;
      }
   }

   @Override
   public void remove( String fileToRemove )
   {
      String mbnr = getMbnrFromFileName( fileToRemove );
      if ( histories.containsKey( mbnr ) )
      {
         histories.get( mbnr ).remove( fileToRemove );
      }
   }

   @Override
   public boolean write()
   {
      // Writes every device history even after one fails, and returns false if any did.
      boolean ret = true;
      for ( DownloadHistorySingleDevice history: histories.values() )
      {
         if ( !history.write() )
         {
            ret = false;
         }
      }
      return ret;
   }

   @Override
   public void removeSpan( TerminalDLSpan span )
   {
      for ( DownloadHistoryDBInterface history: histories.values() )
      {
         history.removeSpan( span );
      }
   }


}
