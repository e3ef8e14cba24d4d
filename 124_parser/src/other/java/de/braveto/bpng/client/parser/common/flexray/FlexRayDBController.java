/*
 * Loads a FlexRay database file into a channel entry, choosing a parser by file suffix and, for
 * .xml files, by the content type that checkXML reports. Parser implementations are found through
 * the NetBeans Lookup, and each returns the frames that the entry stores before its state is set
 * to SUCCESS. A missing file only marks the entry as not found. An I/O or XML parse failure
 * empties the entry's frames, records the error text and is rethrown wrapped in an IOException.
 */
package de.braveto.bpng.client.parser.common.flexray;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBControllerBase;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.parser.AutosarFlexRayDBFactory;
import de.braveto.bpng.client.parser.FIBEXFlexRayDBFactory;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.xml.sax.SAXException;

public class FlexRayDBController extends BusDBControllerBase<FlexRayDBChannelEntry> {
    
    private final static Logger LOG = Logger.getLogger(FlexRayDBController.class.getName());

    @Override
    protected void loadDB(FlexRayDBChannelEntry entry) throws IOException {
      LOG.log( Level.INFO, "FlexRay #{0}: Loading FlexRay Database \"{1}\"...", new Object[]{ getTSLChannelID( entry.getChannelIndex() ), entry.getDBPath() } );
      try {
        // Resetting first means a failed reload can never leave an earlier SUCCESS state standing.
        entry.setState( BusDBChannelEntry.LoadingState.UNLOADED );
        File dbcFile = new File( entry.getDBPath() );
        boolean existing = dbcFile.isFile();
        if( existing ) {
          // The suffix test is case sensitive, so a file named "DB.ARXML" takes the final else
          // branch and is rejected as invalid.
          if( dbcFile.getName().endsWith( ".arxml" ) ) {
            readAutosar(entry, dbcFile);
          } else if( dbcFile.getName().endsWith( ".xml" ) ) {
            switch( checkXML( dbcFile ) ) {
              case AUTOSAR:
                readAutosar(entry, dbcFile);
                break;
              case FIBEX:
                readFIBEX(entry, dbcFile);
                break;
              case INVALID:
                throw new IOException( NbBundle.getMessage( FlexRayDBController.class, "FlexRayDBController.invalidFile.text" ) );
              // Any other result leaves the state UNLOADED and the previous frames in place, with
              // no exception.
              default:
                break;
            }
          } else {
            throw new IOException( NbBundle.getMessage( FlexRayDBController.class, "FlexRayDBController.invalidFile.text" ) );
          }
        } else {
          // No exception is thrown here, and the frames loaded earlier are kept.
          entry.setState( BusDBChannelEntry.LoadingState.FAILURE_NOT_FOUND );
        }
      } catch (IOException | ParserConfigurationException | SAXException e) {
        LOG.log( Level.INFO, "Failed to read {0}", entry.getDBPath() );
        entry.setFlexRayFrames( Collections.<FlexRayDBFrame>emptyList() );
        entry.setState( BusDBChannelEntry.LoadingState.FAILURE_INVALID );
        entry.setDetailedErrorMessage( e.getLocalizedMessage() );
        throw new IOException( e );
      }
    }

    /**
     * SUCCESS is set only after the frames are installed, so an exception from the parser leaves
     * the state to the caller's catch block.
     */
    private void readAutosar(final FlexRayDBChannelEntry entry, final File dbcFile) throws IOException {
        /* lookup parser */
        AutosarFlexRayDBFactory flexRayDBFactory = (AutosarFlexRayDBFactory) Lookup.getDefault().lookup(AutosarFlexRayDBFactory.class);
        entry.setFlexRayFrames( flexRayDBFactory.createFlexRayDBFrames( dbcFile ) );
        entry.setState( BusDBChannelEntry.LoadingState.SUCCESS );
    }

    private void readFIBEX(FlexRayDBChannelEntry entry, File dbcFile) throws IOException {
        /* lookup parser */
        FIBEXFlexRayDBFactory flexRayDBFactory = (FIBEXFlexRayDBFactory) Lookup.getDefault().lookup(FIBEXFlexRayDBFactory.class);
        entry.setFlexRayFrames( flexRayDBFactory.createFlexRayDBFrames( dbcFile ) );
        entry.setState( BusDBChannelEntry.LoadingState.SUCCESS );
    }
    
  /**
   * Returns the display name of the FlexRay channel type.
   */
  public String getBusTypeString() {
    return ChannelType.CH_FLEXRAY.toString();
  }
}
