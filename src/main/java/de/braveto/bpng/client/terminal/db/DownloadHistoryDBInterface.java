/*
 * Keeps, per download span, which trace files were already downloaded, so later downloads can tell
 * old files from new ones. Implementations load the list, change it through append, remove and
 * removeSpan, and persist it with write. cleanup drops history entries whose files no longer
 * appear in the device's trace block table.
 */
package de.braveto.bpng.client.terminal.db;

import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockEntry;
import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockTbl;
import de.braveto.bpng.client.terminal.TerminalDLSpan;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public interface DownloadHistoryDBInterface
{
   boolean isNewCreated();
   
   void append( TerminalDLSpan span, Map<String, Boolean> dlMap );
   
   void remove( String fileToRemove );
   
   boolean contains( String filename );
   
   Set<String> getAll();

   void removeSpan( TerminalDLSpan span );
   
   boolean write();
   
   default boolean cleanup( RdbTraceBlockTbl traceBlockTbl )
   {
      Set<String> traceFilesOnDevice = new HashSet<>();
      // Gather every file name still on the device before comparing, so each history entry costs
      // one set lookup.
      for ( RdbTraceBlockEntry block: traceBlockTbl )
      {
         traceFilesOnDevice.add( block.getFileName() );
      }
      
      Set<String> filesToRemove = new HashSet<>();
      
      for ( String filename: getAll() )
      {
         if ( !traceFilesOnDevice.contains( filename ) )
         {
            filesToRemove.add( filename );
         }
      }
      
      // Removals run in a separate pass after the scan over getAll has finished. The result is
      // true only if at least one entry was dropped.
      for ( String fn: filesToRemove )
      {
         remove( fn );
      }
      
      return !filesToRemove.isEmpty();
   }

}
