package de.braveto.bpng.client.log.fpga;
import de.braveto.bpng.client.log.fpga.lscan.model.LsCanChannel;
import de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Static JiBX binding helpers for LsCanConfiguration and its LsCanChannel list, in three schema
 * revisions: _01 has no maxErrorFrames or nml, _02 adds maxErrorFrames, _03 adds the optional nml
 * element as well. Element order in each unmarshal method must match the marshal method of the
 * same revision, because parseElementText reads elements strictly in sequence.
 */
public abstract class JiBX_binding_01MungeAdapter
{


    /**
     * Reads the backupArchive and xsi:schemaLocation attributes of the root element; both are
     * optional, so a missing attribute leaves the property null.
     */
    public static LsCanConfiguration JiBX_binding_01_unmarshalAttr_1_226( LsCanConfiguration object,
                                                                          UnmarshallingContext ctx ) throws JiBXException
    {

        // Tracked push so that errors raised while reading attributes can be reported against this
        // configuration object.
        ctx.pushTrackedObject( object );
        object.setBackupArchive( ctx.attributeText( "http://www.braveto.de/bpng", "backupArchive", null ) );
        object.setSchemaLocation( ctx.attributeText( "http://www.w3.org/2001/XMLSchema-instance", "schemaLocation",
                                                     null ) );
        ctx.popObject();
        return object;
    }


    /**
     * Reuses the given channel when one is supplied and creates a fresh LsCanChannel only for
     * null, so callers that pass null always get a new instance.
     */
    public static LsCanChannel JiBX_binding_01_newinstance_1_227( LsCanChannel a_instance,
                                                                  UnmarshallingContext ctx ) throws JiBXException
    {

        if ( a_instance == null )
        {
            a_instance = new LsCanChannel();
        }
        return a_instance;
    }


    /**
     * Reads one channel of the _01 layout; every element here except containerID is required and
     * must appear in exactly this order, otherwise the parser throws a JiBXException.
     */
    public static LsCanChannel JiBX_binding_01_unmarshal_1_227( LsCanChannel a_instance,
                                                                UnmarshallingContext ctx ) throws JiBXException
    {

        ctx.pushTrackedObject( a_instance );
        a_instance.setChannelID( org.jibx.runtime.Utility.parseInt( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "channelID" ) ) ) );
        a_instance.setActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "active" ) ) ) );
        a_instance.setWakeUp( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "wakeUp" ) ) ) );
        a_instance.setKeepAwake( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "keepAwake" ) ) ) );
        // The name text is taken as is, without trimming, so surrounding whitespace inside the
        // element is kept.
        a_instance.setName( ctx.parseElementText( null, "name" ) );
        a_instance.setRcInterface( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "rcInterface" ) ) ) );
        a_instance.setBtrModeActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "btrMode" ) ) ) );
        a_instance.setBTR0( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "BTR0" ) ) ) );
        a_instance.setBTR1( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "BTR1" ) ) ) );
        // CANFilter is a wrapper element whose content is handed to the shared filter binding; the
        // start tag has to be consumed first and the matching end tag afterwards so the cursor
        // lands on containerID.
        ctx.parsePastStartTag( null, "CANFilter" );
        // The existing filter object is passed in for reuse, so a channel that already holds a
        // filter is filled in place rather than replaced.
        a_instance.setCANFilter( JiBX_bindingEthernetFilter_v01MungeAdapter.
                JiBX_globalbinding_v01_unmarshal_1_16( JiBX_bindingEthernetFilter_v01MungeAdapter
                        .JiBX_globalbinding_v01_newinstance_1_14( a_instance.getCANFilter(), ctx ), ctx ) );
        ctx.parsePastCurrentEndTag( null, "CANFilter" );
        // containerID is optional and defaults to "0" when absent, matching the marshal side,
        // which omits the element for 0.
        a_instance.setContainerID( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "containerID", "0" ) ) ) );
        String s;
        // A missing baudRate element yields null and leaves the baud rate unset instead of calling
        // the enum deserializer.
        s = org.jibx.runtime.WhitespaceConversions.trim( ctx.parseElementText( null, "baudRate" ) );
        a_instance.setBaudrate( s == null ? null : CanBaudRate._jibx_deserialize( s ) );
        a_instance.setAcknowledge( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "acknowledge" ) ) ) );
        a_instance.setTsaActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "tsaActive" ) ) ) );
        ctx.popObject();
        return a_instance;
    }


    /**
     * Appends every consecutive Channel element to the given list; zero Channel elements leave the
     * list unchanged, and existing entries are kept, not cleared.
     */
    public static List JiBX_binding_01_unmarshal_1_228( List a_instance, UnmarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushTrackedObject( a_instance );
        while ( ctx.isAt( null, "Channel" ) )
        {
            ctx.parsePastStartTag( null, "Channel" );
            // Passing null forces a new LsCanChannel for each element, so list entries never share
            // an instance.
            LsCanChannel channel = JiBX_binding_01_unmarshal_1_227( JiBX_binding_01_newinstance_1_227( null, ctx ), ctx );
            ctx.parsePastCurrentEndTag( null, "Channel" );
            a_instance.add( channel );
        }
        ctx.popObject();
        return a_instance;
    }


    /**
     * Fills the channel list only if the cursor is at content the test method accepts; otherwise
     * the list is set to null, not to an empty list.
     */
    public static LsCanConfiguration JiBX_binding_01_unmarshal_1_229( LsCanConfiguration object,
                                                                      UnmarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        // The existing list is handed to the newinstance helper so it can be reused, and the
        // channels read are then appended to it.
        object.setChannelList( JiBX_binding_01_test_1_126( ctx ) ? JiBX_binding_01_unmarshal_1_228( JiBX_binding_01_newinstance_1_2( object
                .getChannelList(), ctx ), ctx ) : null );
        ctx.popObject();
        return object;
    }


    /**
     * Writes the root attributes, skipping any that are null, so a round trip keeps an absent
     * attribute absent.
     */
    public static void JiBX_binding_01_marshalAttr_1_229( LsCanConfiguration object, MarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        // attribute returns the context to chain on; the schemaLocation call is the last in the
        // chain, so its result is not kept.
        MarshallingContext nictx = ctx;
        if ( object.getBackupArchive() != null )
            nictx = nictx.attribute( 3, "backupArchive", object.getBackupArchive() );
        if ( object.getSchemaLocation() != null )
            nictx.attribute( 2, "schemaLocation", object.getSchemaLocation() );
        ctx.popObject();
    }


    /**
     * Writes one channel in the _01 layout, in the exact order JiBX_binding_01_unmarshal_1_227
     * expects.
     */
    public static void JiBX_binding_01_marshal_1_229( LsCanChannel object, MarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        // The raw channel ID is written rather than the value set through setChannelID on reading.
        ctx.element( 0, "channelID", org.jibx.runtime.Utility.serializeInt( object.getRawChannelID() ) );
        ctx.element( 0, "active", org.jibx.runtime.Utility.serializeBoolean( object.isActive() ) );
        ctx.element( 0, "wakeUp", org.jibx.runtime.Utility.serializeBoolean( object.isWakeUp() ) );
        ctx.element( 0, "keepAwake", org.jibx.runtime.Utility.serializeBoolean( object.isKeepAwake() ) );
        ctx.element( 0, "name", object.getName() );
        ctx.element( 0, "rcInterface", org.jibx.runtime.Utility.serializeBoolean( object.isRcInterface() ) );
        ctx.element( 0, "btrMode", org.jibx.runtime.Utility.serializeBoolean( object.isBtrModeActive() ) );
        ctx.element( 0, "BTR0", org.jibx.runtime.Utility.serializeLong( object.getBTR0() ) );
        ctx.element( 0, "BTR1", org.jibx.runtime.Utility.serializeLong( object.getBTR1() ) );
        // The CANFilter start tag redeclares the tmng and xsi prefixes for namespace indexes 3 and
        // 2, so the filter content written by the shared binding can use them.
        ctx.startTagNamespaces( 0, "CANFilter", new int[]
                {
                        3, 2
                }, new String[]
                {
                        "tmng", "xsi"
                } ).closeStartContent();
        JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_marshal_1_17( object.getCANFilter(), ctx );
        ctx.endTag( 0, "CANFilter" );
        long longval;
        longval = object.getContainerID();
        // A containerID of 0 is left out entirely; the reader supplies 0 again, so 0 round-trips
        // while the document stays smaller.
        if ( longval != 0L )
        {
            ctx.element( 0, "containerID", org.jibx.runtime.Utility.serializeLong( longval ) );
        }
        ctx.element( 0, "baudRate", CanBaudRate._jibx_serialize( object.getBaudrate() ) );
        ctx.element( 0, "acknowledge", org.jibx.runtime.Utility.serializeBoolean( object.isAcknowledge() ) );
        ctx.element( 0, "tsaActive", org.jibx.runtime.Utility.serializeBoolean( object.isTsaActive() ) );
        ctx.popObject();
    }


    /**
     * Each list entry is cast to LsCanChannel; a list holding any other type fails with
     * ClassCastException part way through the output.
     */
    public static void JiBX_binding_01_marshal_1_230( List object, MarshallingContext ctx ) throws JiBXException
    {

        ctx.pushObject( object );
        for ( Iterator iter = object.iterator(); iter.hasNext(); )
        {
            LsCanChannel obj = (LsCanChannel) iter.next();
            ctx.startTagNamespaces( 0, "Channel", new int[]
                    {
                            3, 2
                    }, new String[]
                    {
                            "tmng", "xsi"
                    } ).closeStartContent();
            JiBX_binding_01_marshal_1_229( obj, ctx );
            ctx.endTag( 0, "Channel" );
        }
        ctx.popObject();
    }


    /**
     * A null channel list writes nothing; an empty list also writes nothing, so both read back the
     * same way.
     */
    public static void JiBX_binding_01_marshal_1_231( LsCanConfiguration object, MarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        List obj;
        obj = object.getChannelList();
        if ( obj != null )
        {
            JiBX_binding_01_marshal_1_230( obj, ctx );
        }
        ctx.popObject();
    }


    /**
     * True if the cursor is at any element that can begin or appear in an _01 channel body, which
     * lets a caller tell whether optional channel content is present.
     */
    public static boolean JiBX_binding_01_test_1_231( UnmarshallingContext ctx ) throws JiBXException
    {

        return ( ctx.isAt( null, "channelID" ) ) || ( ctx.isAt( null, "active" ) ) || ( ctx.isAt( null, "wakeUp" ) )
               || ( ctx.isAt( null, "keepAwake" ) ) || ( ctx.isAt( null, "name" ) )
               || ( ctx.isAt( null, "rcInterface" ) ) || ( ctx.isAt( null, "btrMode" ) )
               || ( ctx.isAt( null, "BTR0" ) ) || ( ctx.isAt( null, "BTR1" ) )
               || ( (IUnmarshallingContext) ctx ).isAt( null, "CANFilter" ) || ( ctx.isAt( null, "containerID" ) )
               || ( ctx.isAt( null, "baudRate" ) ) || ( ctx.isAt( null, "acknowledge" ) )
               || ( ctx.isAt( null, "tsaActive" ) );
    }


    /**
     * The _02 channel layout: the _01 layout with the required maxErrorFrames element between
     * acknowledge and tsaActive. Reading an _01 document with this method fails at that point.
     */
    public static LsCanChannel JiBX_binding_02_unmarshal_1_231( LsCanChannel a_instance,
                                                                UnmarshallingContext ctx ) throws JiBXException
    {

        ctx.pushTrackedObject( a_instance );
        a_instance.setChannelID( org.jibx.runtime.Utility.parseInt( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "channelID" ) ) ) );
        a_instance.setActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "active" ) ) ) );
        a_instance.setWakeUp( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "wakeUp" ) ) ) );
        a_instance.setKeepAwake( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "keepAwake" ) ) ) );
        a_instance.setName( ctx.parseElementText( null, "name" ) );
        a_instance.setRcInterface( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "rcInterface" ) ) ) );
        a_instance.setBtrModeActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "btrMode" ) ) ) );
        a_instance.setBTR0( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "BTR0" ) ) ) );
        a_instance.setBTR1( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "BTR1" ) ) ) );
        ctx.parsePastStartTag( null, "CANFilter" );
        a_instance.setCANFilter( JiBX_bindingEthernetFilter_v01MungeAdapter.
                JiBX_globalbinding_v01_unmarshal_1_16( JiBX_bindingEthernetFilter_v01MungeAdapter
                        .JiBX_globalbinding_v01_newinstance_1_14( a_instance.getCANFilter(), ctx ), ctx ) );
        ctx.parsePastCurrentEndTag( null, "CANFilter" );
        a_instance.setContainerID( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "containerID", "0" ) ) ) );
        String s;
        s = org.jibx.runtime.WhitespaceConversions.trim( ctx.parseElementText( null, "baudRate" ) );
        a_instance.setBaudrate( s == null ? null : CanBaudRate._jibx_deserialize( s ) );
        a_instance.setAcknowledge( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "acknowledge" ) ) ) );
        // maxErrorFrames has no default, so a document without it is rejected here.
        a_instance.setMaxErrorFrames( org.jibx.runtime.Utility.parseInt( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "maxErrorFrames" ) ) ) );
        a_instance.setTsaActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "tsaActive" ) ) ) );
        ctx.popObject();
        return a_instance;
    }


    /**
     * Same list handling as the _01 variant, but each Channel is read with the _02 layout.
     */
    public static List JiBX_binding_02_unmarshal_1_232( List a_instance, UnmarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushTrackedObject( a_instance );
        while ( ctx.isAt( null, "Channel" ) )
        {
            ctx.parsePastStartTag( null, "Channel" );
            // The instance factory is shared across revisions, since creating a channel does not
            // depend on the layout.
            LsCanChannel channel = JiBX_binding_02_unmarshal_1_231( JiBX_binding_01_newinstance_1_227( null, ctx ), ctx );
            ctx.parsePastCurrentEndTag( null, "Channel" );
            a_instance.add( channel );
        }
        ctx.popObject();
        return a_instance;
    }


    /**
     * The presence check is the same for all three revisions, so only the per-channel reader
     * differs.
     */
    public static LsCanConfiguration JiBX_binding_02_unmarshal_1_233( LsCanConfiguration object,
                                                                      UnmarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        object.setChannelList( JiBX_binding_01_test_1_126( ctx ) ? JiBX_binding_02_unmarshal_1_232( JiBX_binding_01_newinstance_1_2( object
                .getChannelList(), ctx ), ctx ) : null );
        ctx.popObject();
        return object;
    }


    /**
     * Writes one channel in the _02 layout; maxErrorFrames is always written, even when zero.
     */
    public static void JiBX_binding_02_marshal_1_233( LsCanChannel object, MarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        ctx.element( 0, "channelID", org.jibx.runtime.Utility.serializeInt( object.getRawChannelID() ) );
        ctx.element( 0, "active", org.jibx.runtime.Utility.serializeBoolean( object.isActive() ) );
        ctx.element( 0, "wakeUp", org.jibx.runtime.Utility.serializeBoolean( object.isWakeUp() ) );
        ctx.element( 0, "keepAwake", org.jibx.runtime.Utility.serializeBoolean( object.isKeepAwake() ) );
        ctx.element( 0, "name", object.getName() );
        ctx.element( 0, "rcInterface", org.jibx.runtime.Utility.serializeBoolean( object.isRcInterface() ) );
        ctx.element( 0, "btrMode", org.jibx.runtime.Utility.serializeBoolean( object.isBtrModeActive() ) );
        ctx.element( 0, "BTR0", org.jibx.runtime.Utility.serializeLong( object.getBTR0() ) );
        ctx.element( 0, "BTR1", org.jibx.runtime.Utility.serializeLong( object.getBTR1() ) );
        ctx.startTagNamespaces( 0, "CANFilter", new int[]
                {
                        3, 2
                }, new String[]
                {
                        "tmng", "xsi"
                } ).closeStartContent();
        JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_marshal_1_17( object.getCANFilter(), ctx );
        ctx.endTag( 0, "CANFilter" );
        long longval;
        longval = object.getContainerID();
        if ( longval != 0L )
        {
            ctx.element( 0, "containerID", org.jibx.runtime.Utility.serializeLong( longval ) );
        }
        ctx.element( 0, "baudRate", CanBaudRate._jibx_serialize( object.getBaudrate() ) );
        ctx.element( 0, "acknowledge", org.jibx.runtime.Utility.serializeBoolean( object.isAcknowledge() ) );
        ctx.element( 0, "maxErrorFrames", org.jibx.runtime.Utility.serializeInt( object.getMaxErrorFrames() ) );
        ctx.element( 0, "tsaActive", org.jibx.runtime.Utility.serializeBoolean( object.isTsaActive() ) );
        ctx.popObject();
    }


    public static void JiBX_binding_02_marshal_1_234( List object, MarshallingContext ctx ) throws JiBXException
    {

        ctx.pushObject( object );
        for ( Iterator iter = object.iterator(); iter.hasNext(); )
        {
            LsCanChannel obj = (LsCanChannel) iter.next();
            ctx.startTagNamespaces( 0, "Channel", new int[]
                    {
                            3, 2
                    }, new String[]
                    {
                            "tmng", "xsi"
                    } ).closeStartContent();
            JiBX_binding_02_marshal_1_233( obj, ctx );
            ctx.endTag( 0, "Channel" );
        }
        ctx.popObject();
    }


    public static void JiBX_binding_02_marshal_1_235( LsCanConfiguration object, MarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        List obj;
        obj = object.getChannelList();
        if ( obj != null )
        {
            JiBX_binding_02_marshal_1_234( obj, ctx );
        }
        ctx.popObject();
    }


    /**
     * Same presence check as the _01 variant, extended with maxErrorFrames.
     */
    public static boolean JiBX_binding_02_test_1_235( UnmarshallingContext ctx ) throws JiBXException
    {

        return ( ctx.isAt( null, "channelID" ) ) || ( ctx.isAt( null, "active" ) ) || ( ctx.isAt( null, "wakeUp" ) )
               || ( ctx.isAt( null, "keepAwake" ) ) || ( ctx.isAt( null, "name" ) )
               || ( ctx.isAt( null, "rcInterface" ) ) || ( ctx.isAt( null, "btrMode" ) )
               || ( ctx.isAt( null, "BTR0" ) ) || ( ctx.isAt( null, "BTR1" ) )
               || ( (IUnmarshallingContext) ctx ).isAt( null, "CANFilter" ) || ( ctx.isAt( null, "containerID" ) )
               || ( ctx.isAt( null, "baudRate" ) ) || ( ctx.isAt( null, "acknowledge" ) )
               || ( ctx.isAt( null, "maxErrorFrames" ) ) || ( ctx.isAt( null, "tsaActive" ) );
    }


    /**
     * The _03 channel layout: the _02 layout plus the optional nml element directly after
     * keepAwake.
     */
    public static LsCanChannel JiBX_binding_03_unmarshal_1_235( LsCanChannel a_instance,
                                                                UnmarshallingContext ctx ) throws JiBXException
    {

        ctx.pushTrackedObject( a_instance );
        a_instance.setChannelID( org.jibx.runtime.Utility.parseInt( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "channelID" ) ) ) );
        a_instance.setActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "active" ) ) ) );
        a_instance.setWakeUp( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "wakeUp" ) ) ) );
        a_instance.setKeepAwake( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "keepAwake" ) ) ) );
        // nml defaults to "false" when absent, so documents without it still parse, with the mode
        // switched off.
        a_instance.setNoMessageLostMode( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions.trim( ctx
                .parseElementText( null, "nml", "false" ) ) ) );
        a_instance.setName( ctx.parseElementText( null, "name" ) );
        a_instance.setRcInterface( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "rcInterface" ) ) ) );
        a_instance.setBtrModeActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "btrMode" ) ) ) );
        a_instance.setBTR0( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "BTR0" ) ) ) );
        a_instance.setBTR1( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "BTR1" ) ) ) );
        ctx.parsePastStartTag( null, "CANFilter" );
        a_instance.setCANFilter( JiBX_bindingEthernetFilter_v01MungeAdapter.
                JiBX_globalbinding_v01_unmarshal_1_16( JiBX_bindingEthernetFilter_v01MungeAdapter
                        .JiBX_globalbinding_v01_newinstance_1_14( a_instance.getCANFilter(), ctx ), ctx ) );
        ctx.parsePastCurrentEndTag( null, "CANFilter" );
        a_instance.setContainerID( org.jibx.runtime.Utility.parseLong( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "containerID", "0" ) ) ) );
        String s;
        s = org.jibx.runtime.WhitespaceConversions.trim( ctx.parseElementText( null, "baudRate" ) );
        a_instance.setBaudrate( s == null ? null : CanBaudRate._jibx_deserialize( s ) );
        a_instance.setAcknowledge( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "acknowledge" ) ) ) );
        a_instance.setMaxErrorFrames( org.jibx.runtime.Utility.parseInt( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "maxErrorFrames" ) ) ) );
        a_instance.setTsaActive( org.jibx.runtime.Utility.parseBoolean( org.jibx.runtime.WhitespaceConversions
                .trim( ctx.parseElementText( null, "tsaActive" ) ) ) );
        ctx.popObject();
        return a_instance;
    }


    public static List JiBX_binding_03_unmarshal_1_236( List a_instance, UnmarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushTrackedObject( a_instance );
        while ( ctx.isAt( null, "Channel" ) )
        {
            ctx.parsePastStartTag( null, "Channel" );
            // Each Channel is read with the _03 layout.
            LsCanChannel channel = JiBX_binding_03_unmarshal_1_235( JiBX_binding_01_newinstance_1_227( null, ctx ), ctx );
            ctx.parsePastCurrentEndTag( null, "Channel" );
            a_instance.add( channel );
        }
        ctx.popObject();
        return a_instance;
    }


    public static LsCanConfiguration JiBX_binding_03_unmarshal_1_237( LsCanConfiguration object,
                                                                      UnmarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        object.setChannelList( JiBX_binding_01_test_1_126( ctx ) ? JiBX_binding_03_unmarshal_1_236( JiBX_binding_01_newinstance_1_2( object
                .getChannelList(), ctx ), ctx ) : null );
        ctx.popObject();
        return object;
    }


    /**
     * Writes one channel in the _03 layout; nml sits between keepAwake and name, matching the
     * reader's order.
     */
    public static void JiBX_binding_03_marshal_1_237( LsCanChannel object, MarshallingContext ctx )
            throws JiBXException
    {

        ctx.pushObject( object );
        ctx.element( 0, "channelID", org.jibx.runtime.Utility.serializeInt( object.getRawChannelID() ) );
        ctx.element( 0, "active", org.jibx.runtime.Utility.serializeBoolean( object.isActive() ) );
        ctx.element( 0, "wakeUp", org.jibx.runtime.Utility.serializeBoolean( object.isWakeUp() ) );
        ctx.element( 0, "keepAwake", org.jibx.runtime.Utility.serializeBoolean( object.isKeepAwake() ) );
        boolean nml;
        nml = object.isNoMessageLostMode();
        // nml is written only when true; false is dropped and restored by the reader's "false"
        // default, so the output matches the _02 shape whenever the mode is off.
        if ( nml )
        {
            ctx.element( 0, "nml", org.jibx.runtime.Utility.serializeBoolean( nml ) );
        }
        ctx.element( 0, "name", object.getName() );
        ctx.element( 0, "rcInterface", org.jibx.runtime.Utility.serializeBoolean( object.isRcInterface() ) );
        ctx.element( 0, "btrMode", org.jibx.runtime.Utility.serializeBoolean( object.isBtrModeActive() ) );
        ctx.element( 0, "BTR0", org.jibx.runtime.Utility.serializeLong( object.getBTR0() ) );
        ctx.element( 0, "BTR1", org.jibx.runtime.Utility.serializeLong( object.getBTR1() ) );
        ctx.startTagNamespaces( 0, "CANFilter", new int[]
                {
                        3, 2
                }, new String[]
                {
                        "tmng", "xsi"
                } ).closeStartContent();
        JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_marshal_1_17( object.getCANFilter(), ctx );
        ctx.endTag( 0, "CANFilter" );
        long longval;
        longval = object.getContainerID();
        if ( longval != 0L )
        {
            ctx.element( 0, "containerID", org.jibx.runtime.Utility.serializeLong( longval ) );
        }
        ctx.element( 0, "baudRate", CanBaudRate._jibx_serialize( object.getBaudrate() ) );
        ctx.element( 0, "acknowledge", org.jibx.runtime.Utility.serializeBoolean( object.isAcknowledge() ) );
        ctx.element( 0, "maxErrorFrames", org.jibx.runtime.Utility.serializeInt( object.getMaxErrorFrames() ) );
        ctx.element( 0, "tsaActive", org.jibx.runtime.Utility.serializeBoolean( object.isTsaActive() ) );
        ctx.popObject();
    }


}
