/*
 * Stores the download history of one device in a config file named after its device number. The
 * constructor loads the file, or creates it empty and marks the history as new. Each config
 * section is one span, whose keys are the downloaded file names. All changes stay in memory until
 * write replaces the file with the current content.
 */
package de.braveto.bpng.client.terminal.db;

import de.braveto.bpng.client.app.util.ConfigContainer;
import de.braveto.bpng.client.terminal.TerminalDLSpan;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DownloadHistorySingleDevice implements DownloadHistoryDBInterface
{
   /**
    * If the netbeans.user property is unset, string concatenation starts this path with the text
    * "null".
    */
   private static final String historyBasePath = (System.getProperty("netbeans.user") 
         + File.separator + "var" + File.separator + "log" + File.separator + "TDT" + File.separator);
   static
   {
      // make sure the directory exists
      new File( historyBasePath ).mkdirs();
   }
   
   private String mbnr;
   private String path;
   private Map<TerminalDLSpan, Map<String, Boolean>> successfullSpans;
   private boolean newCreated;
   
   public DownloadHistorySingleDevice( String mb ) throws IOException
   {
      this.mbnr = mb;
      this.path = historyBasePath + mbnr;
      this.successfullSpans = new HashMap<>();
      // newCreated is true only when no file existed and an empty one was created.
      this.newCreated = !initFromFile();
   }
   
   public boolean isNewCreated()
   {
      return newCreated;
   }
   
   /**
    * Returns false after creating a missing file, and true after loading an existing one. Each
    * section name is parsed back into a TerminalDLSpan, and each entry's value is read as a
    * boolean. Sections without entries are skipped, so they do not survive the next write.
    */
   private boolean initFromFile() throws IOException
   {
      File dbFile = new File( this.path );
      if ( !dbFile.exists() )
      {
         // file doesn't exist: create it and return that nothing was loaded
         dbFile.createNewFile();
         return false;
      }
      
      ConfigContainer cc = new ConfigContainer();
      cc.readConfigFile( this.path, true );
      
      for( int i = 0; i < cc.getNumSections(); i++ )
      {
         Map<String, Boolean> spanEntries = new HashMap<>();
         String sectionName = cc.getSectionName( i );
         for ( ConfigContainer.SectionEntry entry: cc.getSection( sectionName ) )
         {
            spanEntries.put( entry.key, Boolean.parseBoolean( entry.value ) );
         }
         if ( !spanEntries.isEmpty() )
         {
            TerminalDLSpan span =  new TerminalDLSpan( sectionName );
            this.successfullSpans.put( span, spanEntries );
         }
      }
      return true;
   }

   public void append( TerminalDLSpan span, Map<String, Boolean> entries )
   {
      // An empty map is not stored, matching initFromFile, which never keeps a span without files.
      if ( !entries.isEmpty() )
      {
         successfullSpans.put( span, entries );
      }
   }
   
   public void remove( String fileToRemove )
   {
      // Removes the file from every span that lists it. A span left empty stays in the map.
      for ( TerminalDLSpan span: successfullSpans.keySet() )
      {
         if ( successfullSpans.get( span ).containsKey( fileToRemove ) )
         {
            successfullSpans.get( span ).remove( fileToRemove );
         }
      }
   }
   
   public Set<String> getAll()
   {
      Set<String> files = new HashSet<>();
      for ( Map<String, Boolean> map: successfullSpans.values() )
      {
         files.addAll( map.keySet() );
      }
      return files;
   }
   
   public boolean contains( String fileToCheck )
   {
      for ( Map<String, Boolean> map: successfullSpans.values() )
      {
         if ( map.containsKey( fileToCheck ) )
         {
            return true;
         }
      }
      return false;
   }
   
   /**
    * Builds a new config from memory and writes it over the file. Names inside a span are sorted,
    * and each is stored as true whatever value it had in the map. The result is always true.
    */
   public boolean write()
   {
      ConfigContainer cc = new ConfigContainer();
      for ( TerminalDLSpan span: successfullSpans.keySet() )
      {
         Map<String, Boolean> map = successfullSpans.get( span );
         List<String> sortedEntries = new ArrayList<>( map.keySet() );
         sortedEntries.sort( String::compareTo );
         for ( String fn: sortedEntries )
         {
            cc.setBooleanProperty( span.toString(), fn, true );
         }
      }
      cc.writeConfigFile( this.path );
      
      return true;
   }

   public void removeSpan( TerminalDLSpan span )
   {
      successfullSpans.remove( span );
   }
}
