package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.log.fpga.ecl.model.EclChannel;
import de.braveto.bpng.client.log.fpga.ecl.model.EclConfiguration;
import de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration;
import de.braveto.bpng.client.log.fpga.most150.model.Most150Channel;
import de.braveto.bpng.client.log.fpga.serial.model.SerialChannel;
import de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration;
import de.braveto.bpng.client.log.global.SerialBaudRate;
import de.braveto.bpng.client.log.global.SerialDataBits;
import de.braveto.bpng.client.log.global.SerialParity;
import de.braveto.bpng.client.log.global.SerialProtocolType;
import de.braveto.bpng.client.log.global.SerialStopBits;
import de.braveto.bpng.client.log.global.SerialTransceiver;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

// Generated JiBX binding code that converts ECL, serial and MOST150 configuration and channel objects
// to and from XML.

public abstract class JiBX_binding_01MungeAdapter
{

    /**
     * Writes one MOST150 channel's child elements in a fixed order: controlChannelActive,
     * StreamingChannel, wakeUp, keepAwake, recordNetworkStatus, optional containerID, then
     * MOST150Filter. The reader consumes elements in sequence, so this order must match the
     * unmarshal side.
     */
    public static void JiBX_binding_01_marshal_1_168( Most150Channel object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        MarshallingContext context = ctx.element( 0, "controlChannelActive", Utility.serializeBoolean( object.isControlChannelActive() ) );
        // Index 3 with prefix tmng and index 2 with prefix xsi are declared on this tag. Attribute
        // and element calls below refer to these same indices, so the two arrays must stay in step
        // with each other.
        context = ctx.startTagNamespaces( 0, "StreamingChannel", new int[] { 3, 2 }, new String[] { "tmng", "xsi" } );
        String value;
        value = object.getStreamingChannelLicenseFeature();
        // The licenseFeature attribute is written only when the value is non-null, so a null
        // license feature produces a StreamingChannel start tag with no attribute.
        if( value != null )
        {
            context.attribute( 3, "licenseFeature", value );
        }
        // The start tag must be closed with closeStartContent before child elements are written.
        // Any attribute has to be added before this call.
        context.closeStartContent().element( 0, "active", Utility.serializeBoolean( object.isStreamingChannelActive() ) ).element( 0, "allocMessagesOnly",
                Utility.serializeBoolean( object.isStreamingChannelAllocMessagesOnly() ) ).endTag( 0, "StreamingChannel" );
        context = context.element( 0, "wakeUp", Utility.serializeBoolean( object.isWakeUp() ) ).element( 0, "keepAwake", Utility.serializeBoolean( object.isKeepAwake() ) )
                .element( 0, "recordNetworkStatus", Utility.serializeBoolean( object.isRecordNetworkStatus() ) );
        long containerID = object.getContainerID();
        // A containerID of 0 is treated as absent and is not written. The readers default a
        // missing containerID to "0", so a zero value survives a round trip without appearing in
        // the XML.
        if( containerID != 0 )
        {
            context.element( 0, "containerID", Utility.serializeLong( containerID ) );
        }
        context = ctx.startTagNamespaces( 0, "MOST150Filter", new int[] { 3, 2 }, new String[] { "tmng", "xsi" } );
        context.closeStartContent();
        // The filter content is written by a separate method between this start tag and end tag.
        // That method receives ctx, not context, because both refer to the same writer.
        JiBX_binding_01_marshal_1_167( object.getMOST150Filter(), ctx );
        context.endTag( 0, "MOST150Filter" );
        // Every pushObject here is matched by a popObject, so the context's object stack is left
        // as it was found. Keep the two paired if early returns are added.
        ctx.popObject();
    }

    /**
     * Each list entry is wrapped in its own Channel element. An empty list writes nothing. Every
     * entry must be a Most150Channel, or the cast throws ClassCastException.
     */
    public static void JiBX_binding_01_marshal_1_169( List object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        for( Iterator iter = object.iterator(); iter.hasNext(); )
        {
            Most150Channel item = (Most150Channel)iter.next();
            MarshallingContext context = ctx.startTagNamespaces( 0, "Channel", new int[] { 3, 2 }, new String[] { "tmng", "xsi" } );
            context.closeStartContent();
            JiBX_binding_01_marshal_1_168( item, ctx );
            context.endTag( 0, "Channel" );
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_170( MOST150Configuration object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        List channelList = object.getChannelList();
        // A null channel list writes no Channel elements at all. On read, that is
        // indistinguishable from an empty list.
        if( channelList != null )
        {
            JiBX_binding_01_marshal_1_169( channelList, ctx );
        }
        ctx.popObject();
    }

    /**
     * Returns true when the reader is positioned at any element that can begin MOST150 channel
     * content. The caller uses this to decide whether optional content is present.
     */
    public static boolean JiBX_binding_01_test_1_170( UnmarshallingContext ctx ) throws JiBXException
    {
        return ctx.isAt( null, "controlChannelActive" ) || ctx.isAt( null, "StreamingChannel" ) || ctx.isAt( null, "wakeUp" ) || ctx.isAt( null, "keepAwake" ) || ctx.isAt( null, "recordNetworkStatus" ) || ctx.isAt( null, "containerID" ) || ctx.isAt( null, "MOST150Filter" );
    }

    public static boolean JiBX_binding_01_test_1_171( UnmarshallingContext ctx ) throws JiBXException
    {
        // Same presence check for packet, MDP and MEP channel content. It also delegates to two
        // other test methods for nested groups, so adding an element to those groups changes this
        // result.
        return ctx.isAt( null, "packetChannelActive" ) || ctx.isAt( null, "MDPChannelActive" ) || ctx.isAt( null, "MDPMsgLength" ) || ctx.isAt( null, "MDPFilterActive" ) || JiBX_binding_01_test_1_148( ctx ) || ctx.isAt( null, "MEPChannelActive" ) || ctx.isAt( null, "MEPMsgLength" ) || ctx.isAt( null, "MEPFilterActive" ) || JiBX_binding_01_test_1_162( ctx ) || ctx.isAt( null, "MDPMsgLengthLimitActive" ) || ctx.isAt( null, "MEPMsgLengthLimitActive" );
    }

    /**
     * Reuses the object passed in when there is one, and only creates a new configuration when
     * given null.
     */
    public static EclConfiguration JiBX_binding_01_newinstance_1_171( EclConfiguration object, UnmarshallingContext ctx ) throws JiBXException
    {
        if( object == null )
        {
            object = new EclConfiguration();
        }
        return object;
    }

    public static EclConfiguration JiBX_binding_01_unmarshalAttr_1_171( EclConfiguration object, UnmarshallingContext ctx ) throws JiBXException
    {
        // The tracked push lets parse errors report this object. It is popped before returning.
        ctx.pushTrackedObject( object );
        // Both attributes are optional and default to null when missing. backupArchive is looked
        // up in the bpng namespace URI, and schemaLocation in the XML Schema instance namespace.
        object.setBackupArchive( ctx.attributeText( "http://www.braveto.de/bpng", "backupArchive", null ) );
        object.setSchemaLocation( ctx.attributeText( "http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null ) );
        ctx.popObject();
        return object;
    }

    public static EclChannel JiBX_binding_01_newinstance_1_172( EclChannel object, UnmarshallingContext ctx ) throws JiBXException
    {
        if( object == null )
        {
            object = new EclChannel();
        }
        return object;
    }

    public static EclChannel JiBX_binding_01_unmarshal_1_172( EclChannel object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( object );
        // Element order is fixed: active, wakeUp, keepAwake, eclNodeClass, then optional
        // containerID. The boolean and int elements have no default, so a missing one raises a
        // JiBXException.
        object.setActive( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "active" ) ) ) );
        object.setWakeUp( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "wakeUp" ) ) ) );
        object.setKeepAwake( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "keepAwake" ) ) ) );
        object.setEclNodeClass( Utility.parseInt( WhitespaceConversions.trim( ctx.parseElementText( null, "eclNodeClass" ) ) ) );
        // The default "0" makes containerID optional and matches the marshal side, which omits a
        // zero value.
        object.setContainerID( Utility.parseLong( WhitespaceConversions.trim( ctx.parseElementText( null, "containerID", "0" ) ) ) );
        ctx.popObject();
        return object;
    }

    public static List JiBX_binding_01_unmarshal_1_173( List object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( object );
        // Reads consecutive Channel elements until the next element is not a Channel. The list
        // passed in is appended to, not cleared.
        while( ctx.isAt( null, "Channel" ) )
        {
            ctx.parsePastStartTag( null, "Channel" );
            EclChannel item = JiBX_binding_01_newinstance_1_172( null, ctx );
            item = JiBX_binding_01_unmarshal_1_172( item, ctx );
            ctx.parsePastCurrentEndTag( null, "Channel" );
            object.add( item );
        }
        ctx.popObject();
        return object;
    }

    public static EclConfiguration JiBX_binding_01_unmarshal_1_174( EclConfiguration object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        // When the channel content test fails, the list is set to null rather than left as it was.
        // Otherwise the existing list, or a new one, is filled.
        object.setChannelList( JiBX_binding_01_test_1_126( ctx ) ? JiBX_binding_01_unmarshal_1_173( JiBX_binding_01_newinstance_1_2( object.getChannelList(), ctx ), ctx ) : null );
        ctx.popObject();
        return object;
    }

    public static void JiBX_binding_01_marshalAttr_1_174( EclConfiguration object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        MarshallingContext context = ctx;
        String value;
        value = object.getBackupArchive();
        if( value != null )
        {
            // Index 3 is the tmng prefix and index 2 is xsi, matching the namespaces declared by
            // the enclosing start tag. Null values are skipped, mirroring the optional read.
            context.attribute( 3, "backupArchive", value );
        }
        value = object.getSchemaLocation();
        if( value != null )
        {
            context.attribute( 2, "schemaLocation", value );
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_174( EclChannel object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        MarshallingContext context = ctx.element( 0, "active", Utility.serializeBoolean( object.isActive() ) );
        // Written in the same order that unmarshal_1_172 reads them. eclNodeClass is always
        // written, since an int has no absent value.
        context = context.element( 0, "wakeUp", Utility.serializeBoolean( object.isWakeUp() ) ).element( 0, "keepAwake", Utility.serializeBoolean( object.isKeepAwake() ) ).element( 0, "eclNodeClass", Utility.serializeInt( object.getEclNodeClass() ) );
        long containerID = object.getContainerID();
        if( containerID != 0 )
        {
            context.element( 0, "containerID", Utility.serializeLong( containerID ) );
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_175( List object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        for( Iterator iter = object.iterator(); iter.hasNext(); )
        {
            EclChannel item = (EclChannel)iter.next();
            MarshallingContext context = ctx.startTagNamespaces( 0, "Channel", new int[] { 3, 2 }, new String[] { "tmng", "xsi" } );
            context.closeStartContent();
            JiBX_binding_01_marshal_1_174( item, ctx );
            context.endTag( 0, "Channel" );
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_176( EclConfiguration object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        List channelList = object.getChannelList();
        if( channelList != null )
        {
            JiBX_binding_01_marshal_1_175( channelList, ctx );
        }
        ctx.popObject();
    }

    public static boolean JiBX_binding_01_test_1_176( UnmarshallingContext ctx ) throws JiBXException
    {
        // True when positioned at any ECL channel child element, so optional ECL channel content
        // can be detected.
        return ctx.isAt( null, "active" ) || ctx.isAt( null, "wakeUp" ) || ctx.isAt( null, "keepAwake" ) || ctx.isAt( null, "eclNodeClass" ) || ctx.isAt( null, "containerID" );
    }

    public static SerialConfiguration JiBX_binding_01_newinstance_1_176( SerialConfiguration object, UnmarshallingContext ctx ) throws JiBXException
    {
        if( object == null )
        {
            object = new SerialConfiguration();
        }
        return object;
    }

    public static SerialConfiguration JiBX_binding_01_unmarshalAttr_1_176( SerialConfiguration object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( object );
        object.setBackupArchive( ctx.attributeText( "http://www.braveto.de/bpng", "backupArchive", null ) );
        object.setSchemaLocation( ctx.attributeText( "http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null ) );
        ctx.popObject();
        return object;
    }

    public static SerialChannel JiBX_binding_01_newinstance_1_177( SerialChannel object, UnmarshallingContext ctx ) throws JiBXException
    {
        if( object == null )
        {
            object = new SerialChannel();
        }
        return object;
    }

    public static SerialChannel JiBX_binding_01_unmarshal_1_177( SerialChannel object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( object );
        // Element order here must match marshal_1_179. channelID, the three booleans, name and the
        // six enumerations are required. ECUID and containerID are optional.
        object.setChannelID( Utility.parseInt( WhitespaceConversions.trim( ctx.parseElementText( null, "channelID" ) ) ) );
        object.setActive( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "active" ) ) ) );
        object.setWakeUp( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "wakeUp" ) ) ) );
        object.setKeepAwake( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "keepAwake" ) ) ) );
        // name is taken untrimmed, unlike the other fields, so surrounding whitespace is kept.
        object.setName( ctx.parseElementText( null, "name" ) );
        String text;
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "baudRate" ) );
        // A null text maps to a null enumeration value. Non-null text goes through the enum's own
        // deserializer, which decides how unknown text is handled.
        object.setBaudrate( text == null ? null : SerialBaudRate._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "dataBits" ) );
        object.setDataBits( text == null ? null : SerialDataBits._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "stopBits" ) );
        object.setStopBits( text == null ? null : SerialStopBits._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "parity" ) );
        object.setParity( text == null ? null : SerialParity._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "protocol" ) );
        object.setProtocol( text == null ? null : SerialProtocolType._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "transceiver" ) );
        object.setSerialTranceiver( text == null ? null : SerialTransceiver._jibx_deserialize( text ) );
        // ECUID is optional and becomes null when missing. The marshal side likewise writes it
        // only when non-null.
        object.setEcuId( ctx.parseElementText( null, "ECUID", null ) );
        object.setContainerID( Utility.parseLong( WhitespaceConversions.trim( ctx.parseElementText( null, "containerID", "0" ) ) ) );
        ctx.popObject();
        return object;
    }

    public static List JiBX_binding_01_unmarshal_1_178( List object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( object );
        while( ctx.isAt( null, "Channel" ) )
        {
            ctx.parsePastStartTag( null, "Channel" );
            SerialChannel item = JiBX_binding_01_newinstance_1_177( null, ctx );
            item = JiBX_binding_01_unmarshal_1_177( item, ctx );
            ctx.parsePastCurrentEndTag( null, "Channel" );
            object.add( item );
        }
        ctx.popObject();
        return object;
    }

    public static SerialConfiguration JiBX_binding_01_unmarshal_1_179( SerialConfiguration object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        object.setChannelList( JiBX_binding_01_test_1_126( ctx ) ? JiBX_binding_01_unmarshal_1_178( JiBX_binding_01_newinstance_1_2( object.getChannelList(), ctx ), ctx ) : null );
        ctx.popObject();
        return object;
    }

    public static void JiBX_binding_01_marshalAttr_1_179( SerialConfiguration object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        MarshallingContext context = ctx;
        String value;
        value = object.getBackupArchive();
        if( value != null )
        {
            context.attribute( 3, "backupArchive", value );
        }
        value = object.getSchemaLocation();
        if( value != null )
        {
            context.attribute( 2, "schemaLocation", value );
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_179( SerialChannel object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        // Every field except ECUID and containerID is written unconditionally, in the order the
        // readers expect.
        MarshallingContext context = ctx.element( 0, "channelID", Utility.serializeInt( object.getChannelID() ) );
        context = context.element( 0, "active", Utility.serializeBoolean( object.isActive() ) );
        context = context.element( 0, "wakeUp", Utility.serializeBoolean( object.isWakeUp() ) );
        context = context.element( 0, "keepAwake", Utility.serializeBoolean( object.isKeepAwake() ) );
        context = context.element( 0, "name", object.getName() );
        context = context.element( 0, "baudRate", SerialBaudRate._jibx_serialize( object.getBaudrate() ) );
        context = context.element( 0, "dataBits", SerialDataBits._jibx_serialize( object.getDataBits() ) );
        context = context.element( 0, "stopBits", SerialStopBits._jibx_serialize( object.getStopBits() ) );
        context = context.element( 0, "parity", SerialParity._jibx_serialize( object.getParity() ) );
        context = context.element( 0, "protocol", SerialProtocolType._jibx_serialize( object.getProtocol() ) );
        context = context.element( 0, "transceiver", SerialTransceiver._jibx_serialize( object.getSerialTranceiver() ) );
        String value;
        // An empty but non-null ECUID is still written, so it reads back as an empty string, not
        // null.
        value = object.getEcuId();
        if( value != null )
        {
            context.element( 0, "ECUID", value );
        }
        long containerID = object.getContainerID();
        if( containerID != 0 )
        {
            context.element( 0, "containerID", Utility.serializeLong( containerID ) );
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_180( List object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        for( Iterator iter = object.iterator(); iter.hasNext(); )
        {
            SerialChannel item = (SerialChannel)iter.next();
            MarshallingContext context = ctx.startTagNamespaces( 0, "Channel", new int[] { 3, 2 }, new String[] { "tmng", "xsi" } );
            context.closeStartContent();
            JiBX_binding_01_marshal_1_179( item, ctx );
            context.endTag( 0, "Channel" );
        }
        ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_181( SerialConfiguration object, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        List channelList = object.getChannelList();
        if( channelList != null )
        {
            JiBX_binding_01_marshal_1_180( channelList, ctx );
        }
        ctx.popObject();
    }

    public static boolean JiBX_binding_01_test_1_181( UnmarshallingContext ctx ) throws JiBXException
    {
        // Presence test for serial channel content. It must list every element that can appear
        // first in a serial channel.
        return ctx.isAt( null, "channelID" ) || ctx.isAt( null, "active" ) || ctx.isAt( null, "wakeUp" ) || ctx.isAt( null, "keepAwake" ) || ctx.isAt( null, "name" ) || ctx.isAt( null, "baudRate" ) || ctx.isAt( null, "dataBits" ) || ctx.isAt( null, "stopBits" ) || ctx.isAt( null, "parity" ) || ctx.isAt( null, "protocol" ) || ctx.isAt( null, "transceiver" ) || ctx.isAt( null, "ECUID" ) || ctx.isAt( null, "containerID" );
    }

    /**
     * Same layout as unmarshal_1_177, with the optional nml element added. XML written with nml
     * present can only be read by this variant, because the other reader expects name right after
     * keepAwake.
     */
    public static SerialChannel JiBX_binding_02_unmarshal_1_181( SerialChannel object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( object );
        object.setChannelID( Utility.parseInt( WhitespaceConversions.trim( ctx.parseElementText( null, "channelID" ) ) ) );
        object.setActive( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "active" ) ) ) );
        object.setWakeUp( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "wakeUp" ) ) ) );
        object.setKeepAwake( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "keepAwake" ) ) ) );
        // This reader also accepts an optional nml element between keepAwake and name, defaulting
        // to false when missing. The marshal method above writes no nml element, so output from it
        // always reads back as false.
        object.setNoMessageLostMode( Utility.parseBoolean( WhitespaceConversions.trim( ctx.parseElementText( null, "nml", "false" ) ) ) );
        object.setName( ctx.parseElementText( null, "name" ) );
        String text;
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "baudRate" ) );
        object.setBaudrate( text == null ? null : SerialBaudRate._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "dataBits" ) );
        object.setDataBits( text == null ? null : SerialDataBits._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "stopBits" ) );
        object.setStopBits( text == null ? null : SerialStopBits._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "parity" ) );
        object.setParity( text == null ? null : SerialParity._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "protocol" ) );
        object.setProtocol( text == null ? null : SerialProtocolType._jibx_deserialize( text ) );
        text = WhitespaceConversions.trim( ctx.parseElementText( null, "transceiver" ) );
        object.setSerialTranceiver( text == null ? null : SerialTransceiver._jibx_deserialize( text ) );
        object.setEcuId( ctx.parseElementText( null, "ECUID", null ) );
        object.setContainerID( Utility.parseLong( WhitespaceConversions.trim( ctx.parseElementText( null, "containerID", "0" ) ) ) );
        ctx.popObject();
        return object;
    }

    public static List JiBX_binding_02_unmarshal_1_182( List object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( object );
        while( ctx.isAt( null, "Channel" ) )
        {
            ctx.parsePastStartTag( null, "Channel" );
            // The instance factory is shared with the binding_01 path. Only the field reader
            // differs.
            SerialChannel item = JiBX_binding_01_newinstance_1_177( null, ctx );
            item = JiBX_binding_02_unmarshal_1_181( item, ctx );
            ctx.parsePastCurrentEndTag( null, "Channel" );
            object.add( item );
        }
        ctx.popObject();
        return object;
    }

    public static SerialConfiguration JiBX_binding_02_unmarshal_1_183( SerialConfiguration object, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( object );
        // Like the binding_01 serial reader, this sets the list to null when no channel content is
        // found. Otherwise it fills the existing list, or a new one.
        object.setChannelList( JiBX_binding_01_test_1_126( ctx ) ? JiBX_binding_02_unmarshal_1_182( JiBX_binding_01_newinstance_1_2( object.getChannelList(), ctx ), ctx ) : null );
        ctx.popObject();
        return object;
    }
}
