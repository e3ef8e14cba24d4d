/*
 * Holds the FlexRay frames loaded for one channel and answers searches over their signals.
 * Installing frames stamps the channel index on each frame and its signals, then hands the
 * flattened signal list to a filter that is kept between calls. Look-ups match a frame by name
 * first and then scan only that frame's signals.
 */
package de.braveto.bpng.client.parser.common.flexray;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.DBChannelEntryBase;
import de.braveto.bpng.client.parser.ui.flexray.FlexRayDBFilter;

import java.util.ArrayList;
import java.util.List;

public class FlexRayDBChannelEntry extends DBChannelEntryBase {
    
    /**
     * Starts out empty, so getters and searches work before any database is loaded.
     */
    private List<FlexRayDBFrame> flexRayDBFrames = new ArrayList();
    private final FlexRayDBFilter filter = new FlexRayDBFilter();
  
    public FlexRayDBChannelEntry(final int channelIndex) {
        super( ChannelType.CH_FLEXRAY, channelIndex );
    }
    
    /* DB management */
    void setFlexRayFrames(final List<FlexRayDBFrame> flexRayDBFrames) {
        // The list is kept as given, not copied, so frames added to it later are not stamped with
        // the channel index and are not seen by the filter.
        this.flexRayDBFrames = flexRayDBFrames;
        for (FlexRayDBFrame frame: this.flexRayDBFrames) {
            frame.setChannelID( channelIndex );
        }
        // The filter keeps its own signal list, so it must be refreshed here, or searches would
        // keep returning signals from the previously loaded database.
        filter.setSignalList(getFlexRaySignals());
    }
    
    public List<FlexRayDBFrame> getFlexRayFrames()
    {
        return flexRayDBFrames;
    }
    
    public List<FlexRayDBSignal> getFlexRaySignals() {
        // Builds a new flat list on every call, in frame order and then in signal order within
        // each frame.
        List<FlexRayDBSignal> ret = new ArrayList();
        for (FlexRayDBFrame frame: flexRayDBFrames ) {
            ret.addAll( frame.getSignals() );
        }
        return ret;
    }
    
    /**
     * The three flags stay set on the shared filter after this call and shape every later search
     * until they are set again.
     */
    public List<FlexRayDBSignal> filterSignals(final String searchTerm, final boolean signalSelected, final boolean frameSelected, final boolean nodeSelected ) {
        filter.setSignalSelected( signalSelected );
        filter.setFrameSelected( frameSelected );
        filter.setNodeSelected( nodeSelected );
        return filter.filterSignals( searchTerm );
    }
    
    /**
     * Frames are matched by name and signals by equals, so a signal copied into another frame name
     * is not found.
     */
    public boolean containsSignal( final FlexRayDBSignal flexRayDBSignal )
    {
        for( FlexRayDBFrame frame : getFlexRayFrames() ) {
            if( frame.getFrameName().equals( flexRayDBSignal.getFrameName() ) )
            {
                for( FlexRayDBSignal signal: frame.getSignals() )
                {
                    if( signal.equals( flexRayDBSignal ) )
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Unlike the overload above, this compares names only, so the first frame with a matching name
     * and signal name gives true.
     */
    public boolean containsSignal( final String messageName,final String signalName )
    {
        for( FlexRayDBFrame frame : getFlexRayFrames() )
        {
            if( messageName.equals( frame.getFrameName() ))
            {
                for( FlexRayDBSignal signal: frame.getSignals() )
                {
                    if( signalName.equals( signal.getName() ) )
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
