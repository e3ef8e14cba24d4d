package de.braveto.bpng.client.log.fpga;
import de.braveto.bpng.client.log.fpga.model.AnalogConfig;
import de.braveto.bpng.client.log.fpga.model.DigitalInConfig;
import de.braveto.bpng.client.log.fpga.model.DigitalOutConfig;
import de.braveto.bpng.client.log.fpga.model.EclConfig;
import de.braveto.bpng.client.log.fpga.model.EthernetSocketConfig;
import de.braveto.bpng.client.log.fpga.model.EthernetSpyConfig;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.model.FlexRayConfig;
import de.braveto.bpng.client.log.fpga.model.HsCanConfig;
import de.braveto.bpng.client.log.fpga.model.LinConfig;
import de.braveto.bpng.client.log.fpga.model.LsCanConfig;
import de.braveto.bpng.client.log.fpga.model.Most150Config;
import de.braveto.bpng.client.log.fpga.model.Most25Config;
import de.braveto.bpng.client.log.fpga.model.MtCanConfig;
import de.braveto.bpng.client.log.fpga.model.SerialConfig;
import de.braveto.bpng.client.log.fpga.model.SocketType;
import de.braveto.bpng.client.log.fpga.model.SocketTypeRange;
import de.braveto.bpng.client.log.fpga.model.WakeUpLineConfig;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX unmarshal, marshal and test helpers that map the FPGA bus configuration
 * elements (CAN, MOST, ECL, FlexRay, serial, LIN, analog, digital and Ethernet)
 * to and from their model objects.
 */
public abstract class JiBX_binding_01MungeAdapter
{
    
    /**
     * Fields are read strictly in document order: configOffset, channels, optional wake groups,
     * then canBaseClock. Reordering these calls breaks parsing of files written by the matching
     * marshaller.
     */
    public static LsCanConfig JiBX_binding_03_unmarshal_1_82( LsCanConfig obj, UnmarshallingContext ictx )
        throws JiBXException {
        // A tracked push records the object for the context while its children are parsed. It must
        // be balanced by the popObject before returning.
        ictx.pushTrackedObject( obj );
        // Passing a null default makes configOffset optional, so a missing element yields null. A
        // non-numeric or out-of-range value (outside -128..127) makes the Byte constructor throw
        // NumberFormatException.
        String offsetText = WhitespaceConversions.trim( ictx.parseElementText( null, "configOffset", null ) );
        obj.setConfigOffset( offsetText == null ? null : new Byte( offsetText ) );
        // The two-argument parseElementText form requires the element and throws JiBXException
        // when it is absent. The null check only covers the text that trim returns.
        String channelsText = WhitespaceConversions.trim( ictx.parseElementText( null, "channels" ) );
        obj.setChannels( channelsText == null ? null : FPGASerializer.deserializeChannels( channelsText ) );
        // The wake group list is read only if the test finds one of its elements at the current
        // position. Otherwise it is set to null rather than kept.
        obj.setWakeGroupList( !JiBX_binding_01_test_1_1( ictx ) ? null :
            JiBX_binding_01_unmarshal_1_2( JiBX_binding_01_newinstance_1_2( obj.getWakeGroupList(), ictx ),
            ictx ) );
        // canBaseClock is required and must parse as an int. There is no default, and the
        // marshaller always writes it.
        obj.setCanBaseClockInHz( Utility.parseInt( WhitespaceConversions.trim(
            ictx.parseElementText( null, "canBaseClock" ) ) ) );
        ictx.popObject();
        return obj;
    }

    /**
     * Each optional child is tested with isAt in the same fixed order the marshaller writes them,
     * so the XML must list them in this order. A child that appears out of order is not matched
     * here and is left for the caller to reject. A missing child sets its property to null, which
     * replaces any value already on a reused instance.
     */
    public static FPGA JiBX_binding_03_unmarshal_1_83( FPGA obj, UnmarshallingContext ictx )
        throws JiBXException {
        // This uses a plain push rather than a tracked one. It must be balanced by the popObject
        // at the end, or the context's object stack is left unbalanced for the caller.
        ictx.pushObject( obj );
        if ( ictx.isAt( null, "HighSpeedCAN" ) ) {
            ictx.parsePastStartTag( null, "HighSpeedCAN" );
            obj.setHighSpeedCAN( JiBX_binding_03_unmarshal_1_80( JiBX_binding_01_newinstance_1_1(
                obj.getHighSpeedCAN(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "HighSpeedCAN" );
        } else {
            obj.setHighSpeedCAN( (HsCanConfig)null );
        }
        if ( ictx.isAt( null, "MultiTransceiverCAN" ) ) {
            ictx.parsePastStartTag( null, "MultiTransceiverCAN" );
            obj.setMultiTransceiverCAN( JiBX_binding_03_unmarshal_1_81( JiBX_binding_01_newinstance_1_3(
                obj.getMultiTransceiverCAN(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "MultiTransceiverCAN" );
        } else {
            obj.setMultiTransceiverCAN( (MtCanConfig)null );
        }
        if ( ictx.isAt( null, "LowSpeedCAN" ) ) {
            ictx.parsePastStartTag( null, "LowSpeedCAN" );
            obj.setLowSpeedCAN( JiBX_binding_03_unmarshal_1_82( JiBX_binding_01_newinstance_1_4(
                obj.getLowSpeedCAN(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "LowSpeedCAN" );
        } else {
            obj.setLowSpeedCAN( (LsCanConfig)null );
        }
        if ( ictx.isAt( null, "MOST25" ) ) {
            ictx.parsePastStartTag( null, "MOST25" );
            obj.setMOST25( JiBX_binding_01_unmarshal_1_6( JiBX_binding_01_newinstance_1_5(
                obj.getMOST25(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "MOST25" );
        } else {
            obj.setMOST25( (Most25Config)null );
        }
        if ( ictx.isAt( null, "MOST150" ) ) {
            ictx.parsePastStartTag( null, "MOST150" );
            obj.setMOST150( JiBX_binding_01_unmarshal_1_7( JiBX_binding_01_newinstance_1_6(
                obj.getMOST150(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "MOST150" );
        } else {
            obj.setMOST150( (Most150Config)null );
        }
        if ( ictx.isAt( null, "ECL" ) ) {
            ictx.parsePastStartTag( null, "ECL" );
            obj.setECL( JiBX_binding_01_unmarshal_1_8( JiBX_binding_01_newinstance_1_7( obj.getECL(),
                ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "ECL" );
        } else {
            obj.setECL( (EclConfig)null );
        }
        if ( ictx.isAt( null, "FlexRay" ) ) {
            ictx.parsePastStartTag( null, "FlexRay" );
            obj.setFlexRay( JiBX_binding_01_unmarshal_1_9( JiBX_binding_01_newinstance_1_8(
                obj.getFlexRay(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "FlexRay" );
        } else {
            obj.setFlexRay( (FlexRayConfig)null );
        }
        if ( ictx.isAt( null, "Serial" ) ) {
            ictx.parsePastStartTag( null, "Serial" );
            obj.setSerial( JiBX_binding_01_unmarshal_1_12( JiBX_binding_01_newinstance_1_9( obj.getSerial(),
                ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "Serial" );
        } else {
            obj.setSerial( (SerialConfig)null );
        }
        if ( ictx.isAt( null, "LIN" ) ) {
            ictx.parsePastStartTag( null, "LIN" );
            obj.setLIN( JiBX_binding_01_unmarshal_1_13( JiBX_binding_01_newinstance_1_12( obj.getLIN(),
                ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "LIN" );
        } else {
            obj.setLIN( (LinConfig)null );
        }
        if ( ictx.isAt( null, "Analog" ) ) {
            ictx.parsePastStartTag( null, "Analog" );
            obj.setAnalog( JiBX_binding_01_unmarshal_1_18( JiBX_binding_01_newinstance_1_13(
                obj.getAnalog(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "Analog" );
        } else {
            obj.setAnalog( (AnalogConfig)null );
        }
        if ( ictx.isAt( null, "DigitalIn" ) ) {
            ictx.parsePastStartTag( null, "DigitalIn" );
            obj.setDigitalIn( JiBX_binding_01_unmarshal_1_23( JiBX_binding_01_newinstance_1_18(
                obj.getDigitalIn(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "DigitalIn" );
        } else {
            obj.setDigitalIn( (DigitalInConfig)null );
        }
        if ( ictx.isAt( null, "DigitalOut" ) ) {
            ictx.parsePastStartTag( null, "DigitalOut" );
            obj.setDigitalOut( JiBX_binding_01_unmarshal_1_24( JiBX_binding_01_newinstance_1_23(
                obj.getDigitalOut(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "DigitalOut" );
        } else {
            obj.setDigitalOut( (DigitalOutConfig)null );
        }
        if ( ictx.isAt( null, "WakeUpLine" ) ) {
            ictx.parsePastStartTag( null, "WakeUpLine" );
            obj.setWakeUpLine( JiBX_binding_01_unmarshal_1_25( JiBX_binding_01_newinstance_1_24(
                obj.getWakeUpLine(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "WakeUpLine" );
        } else {
            obj.setWakeUpLine( (WakeUpLineConfig)null );
        }
        if ( ictx.isAt( null, "EthernetSpy" ) ) {
            ictx.parsePastStartTag( null, "EthernetSpy" );
            obj.setEthernetSpy( JiBX_binding_02_unmarshal_1_70( JiBX_binding_01_newinstance_1_25(
                obj.getEthernetSpy(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "EthernetSpy" );
        } else {
            obj.setEthernetSpy( (EthernetSpyConfig)null );
        }
        if ( ictx.isAt( null, "EthernetSocket" ) ) {
            ictx.parsePastStartTag( null, "EthernetSocket" );
            obj.setEthernetSocket( JiBX_binding_02_unmarshal_1_72( JiBX_binding_02_newinstance_1_70(
                obj.getEthernetSocket(), ictx ), ictx ) );
            ictx.parsePastCurrentEndTag( null, "EthernetSocket" );
        } else {
            obj.setEthernetSocket( (EthernetSocketConfig)null );
        }
        // internalConfig is optional with a null default. The marshaller omits it when null, so a
        // null value round-trips as an absent element.
        obj.setInternalConfig( ictx.parseElementText( null, "internalConfig", null ) );
        ictx.popObject();
        return obj;
    }

    public static void JiBX_binding_03_marshal_1_83( HsCanConfig obj, MarshallingContext mctx )
        throws JiBXException {
        mctx.pushObject( obj );
        // element() returns the context to continue writing with. octx is reassigned each time so
        // later children follow on that returned context.
        MarshallingContext octx = mctx;
        // configOffset is written only when set, matching the optional read on unmarshal.
        if ( obj.getConfigOffset() != null ) {
            octx = octx.element( 0, "configOffset", obj.getConfigOffset().toString() );
        }
        octx = octx.element( 0, "channels", FPGASerializer.serializeChannels( obj.getChannels() ) );
        List tmp = obj.getWakeGroupList();
        if ( tmp != null ) {
            // The wake group list writes its own elements directly, between channels and the CAN
            // FD and baud-rate extras. This matches the read order.
            JiBX_binding_01_marshal_1_29( tmp, mctx );
        }
        // canFdChannels and baudRates exist only for the high-speed variant. They are written only
        // when non-null, so absent lists stay absent.
        if ( obj.getCanFdChannelList() != null ) {
            octx = octx.element( 0, "canFdChannels", FPGASerializer.serializeChannels( obj.getCanFdChannelList() ) );
        }
        if ( obj.getBaudRates() != null ) {
            octx = octx.element( 0, "baudRates", FPGASerializer.serializeBaudRates( obj.getBaudRates() ) );
        }
        // canBaseClock is always written last, even when zero, because the reader treats it as
        // required.
        octx.element( 0, "canBaseClock", Utility.serializeInt( obj.getCanBaseClockInHz() ) );
        mctx.popObject();
    }

    public static void JiBX_binding_03_marshal_1_84( MtCanConfig obj, MarshallingContext mctx )
        throws JiBXException {
        mctx.pushObject( obj );
        MarshallingContext octx = mctx;
        if ( obj.getConfigOffset() != null ) {
            octx = octx.element( 0, "configOffset", obj.getConfigOffset().toString() );
        }
        octx = octx.element( 0, "channels", FPGASerializer.serializeChannels( obj.getChannels() ) );
        List tmp = obj.getWakeGroupList();
        if ( tmp != null ) {
            JiBX_binding_01_marshal_1_29( tmp, mctx );
        }
        octx.element( 0, "canBaseClock", Utility.serializeInt( obj.getCanBaseClockInHz() ) );
        mctx.popObject();
    }

    public static void JiBX_binding_03_marshal_1_85( LsCanConfig obj, MarshallingContext mctx )
        throws JiBXException {
        mctx.pushObject( obj );
        MarshallingContext octx = mctx;
        if ( obj.getConfigOffset() != null ) {
            octx = octx.element( 0, "configOffset", obj.getConfigOffset().toString() );
        }
        octx = octx.element( 0, "channels", FPGASerializer.serializeChannels( obj.getChannels() ) );
        List tmp = obj.getWakeGroupList();
        if ( tmp != null ) {
            JiBX_binding_01_marshal_1_29( tmp, mctx );
        }
        octx.element( 0, "canBaseClock", Utility.serializeInt( obj.getCanBaseClockInHz() ) );
        mctx.popObject();
    }

    public static void JiBX_binding_03_marshal_1_86( FPGA obj, MarshallingContext mctx )
        throws JiBXException {
        mctx.pushObject( obj );
        // Each bus configuration is wrapped in its own named tag and skipped entirely when null.
        // The sequence here must stay aligned with the isAt checks in the unmarshaller.
        if ( obj.getHighSpeedCAN() != null ) {
            HsCanConfig tmp = obj.getHighSpeedCAN();
            mctx.startTag( 0, "HighSpeedCAN" );
            JiBX_binding_03_marshal_1_83( tmp, mctx );
            mctx.endTag( 0, "HighSpeedCAN" );
        }
        if ( obj.getMultiTransceiverCAN() != null ) {
            MtCanConfig tmp = obj.getMultiTransceiverCAN();
            mctx.startTag( 0, "MultiTransceiverCAN" );
            JiBX_binding_03_marshal_1_84( tmp, mctx );
            mctx.endTag( 0, "MultiTransceiverCAN" );
        }
        if ( obj.getLowSpeedCAN() != null ) {
            LsCanConfig tmp = obj.getLowSpeedCAN();
            mctx.startTag( 0, "LowSpeedCAN" );
            JiBX_binding_03_marshal_1_85( tmp, mctx );
            mctx.endTag( 0, "LowSpeedCAN" );
        }
        if ( obj.getMOST25() != null ) {
            Most25Config tmp = obj.getMOST25();
            mctx.startTag( 0, "MOST25" );
            JiBX_binding_01_marshal_1_33( tmp, mctx );
            mctx.endTag( 0, "MOST25" );
        }
        if ( obj.getMOST150() != null ) {
            Most150Config tmp = obj.getMOST150();
            mctx.startTag( 0, "MOST150" );
            JiBX_binding_01_marshal_1_34( tmp, mctx );
            mctx.endTag( 0, "MOST150" );
        }
        if ( obj.getECL() != null ) {
            EclConfig tmp = obj.getECL();
            mctx.startTag( 0, "ECL" );
            JiBX_binding_01_marshal_1_35( tmp, mctx );
            mctx.endTag( 0, "ECL" );
        }
        if ( obj.getFlexRay() != null ) {
            FlexRayConfig tmp = obj.getFlexRay();
            mctx.startTag( 0, "FlexRay" );
            JiBX_binding_01_marshal_1_36( tmp, mctx );
            mctx.endTag( 0, "FlexRay" );
        }
        if ( obj.getSerial() != null ) {
            SerialConfig tmp = obj.getSerial();
            mctx.startTag( 0, "Serial" );
            JiBX_binding_01_marshal_1_39( tmp, mctx );
            mctx.endTag( 0, "Serial" );
        }
        if ( obj.getLIN() != null ) {
            LinConfig tmp = obj.getLIN();
            mctx.startTag( 0, "LIN" );
            JiBX_binding_01_marshal_1_40( tmp, mctx );
            mctx.endTag( 0, "LIN" );
        }
        if ( obj.getAnalog() != null ) {
            AnalogConfig tmp = obj.getAnalog();
            mctx.startTag( 0, "Analog" );
            JiBX_binding_01_marshal_1_44( tmp, mctx );
            mctx.endTag( 0, "Analog" );
        }
        if ( obj.getDigitalIn() != null ) {
            DigitalInConfig tmp = obj.getDigitalIn();
            mctx.startTag( 0, "DigitalIn" );
            JiBX_binding_01_marshal_1_49( tmp, mctx );
            mctx.endTag( 0, "DigitalIn" );
        }
        if ( obj.getDigitalOut() != null ) {
            DigitalOutConfig tmp = obj.getDigitalOut();
            mctx.startTag( 0, "DigitalOut" );
            JiBX_binding_01_marshal_1_50( tmp, mctx );
            mctx.endTag( 0, "DigitalOut" );
        }
        if ( obj.getWakeUpLine() != null ) {
            WakeUpLineConfig tmp = obj.getWakeUpLine();
            mctx.startTag( 0, "WakeUpLine" );
            JiBX_binding_01_marshal_1_51( tmp, mctx );
            mctx.endTag( 0, "WakeUpLine" );
        }
        if ( obj.getEthernetSpy() != null ) {
            EthernetSpyConfig tmp = obj.getEthernetSpy();
            mctx.startTag( 0, "EthernetSpy" );
            JiBX_binding_02_marshal_1_75( tmp, mctx );
            mctx.endTag( 0, "EthernetSpy" );
        }
        if ( obj.getEthernetSocket() != null ) {
            EthernetSocketConfig tmp = obj.getEthernetSocket();
            mctx.startTag( 0, "EthernetSocket" );
            JiBX_binding_02_marshal_1_77( tmp, mctx );
            mctx.endTag( 0, "EthernetSocket" );
        }
        if ( obj.getInternalConfig() != null ) {
            mctx.element( 0, "internalConfig", obj.getInternalConfig() );
        }
        mctx.popObject();
    }

    //  Test method for optional child structure group
    public static boolean JiBX_binding_03_test_1_86( UnmarshallingContext ictx )
        throws JiBXException {
        // Returns true when the current element begins any member of the high-speed CAN group,
        // including the CAN FD and baud-rate extras. The caller uses this to decide whether the
        // optional group is present at all.
        return ictx.isAt( null, "configOffset" ) || ictx.isAt( null, "channels" ) ||
            JiBX_binding_01_test_1_1( ictx ) || ictx.isAt( null, "canFdChannels" ) ||
            ictx.isAt( null, "baudRates" ) || ictx.isAt( null, "canBaseClock" );
    }

    //  Test method for optional child structure group
    public static boolean JiBX_binding_03_test_1_87( UnmarshallingContext ictx )
        throws JiBXException {
        // This is the same presence check as the high-speed variant, but limited to the fields
        // shared by the multi-transceiver and low-speed CAN groups.
        return ictx.isAt( null, "configOffset" ) || ictx.isAt( null, "channels" ) ||
            JiBX_binding_01_test_1_1( ictx ) || ictx.isAt( null, "canBaseClock" );
    }

    public static DigitalInConfig JiBX_binding_04_unmarshal_1_88( DigitalInConfig obj, UnmarshallingContext ictx )
        throws JiBXException {
        ictx.pushTrackedObject( obj );
        // Digital input reads its children in this order: channels, optional wake groups, optional
        // keep-awake groups, the required samplingInterval and threshold wrappers, optional analog
        // refs, then protocols, polarities and the wake-up flag.
        String channelsText = WhitespaceConversions.trim( ictx.parseElementText( null, "channels" ) );
        obj.setChannels( channelsText == null ? null : FPGASerializer.deserializeChannels( channelsText ) );
        obj.setWakeGroupList( !JiBX_binding_01_test_1_9( ictx ) ? null :
            JiBX_binding_01_unmarshal_1_10( JiBX_binding_01_newinstance_1_2( obj.getWakeGroupList(), ictx ),
            ictx ) );
        obj.setKeepAwakeGroupList( !JiBX_binding_01_test_1_10( ictx ) ? null :
            JiBX_binding_01_unmarshal_1_11( JiBX_binding_01_newinstance_1_2( obj.getKeepAwakeGroupList(), ictx ),
            ictx ) );
        // samplingInterval and threshold are mandatory. parsePastStartTag throws JiBXException if
        // the element is not next.
        ictx.parsePastStartTag( null, "samplingInterval" );
        obj.setSamplingInterval( JiBX_binding_01_unmarshal_1_19( JiBX_binding_01_newinstance_1_19(
            obj.getSamplingInterval(), ictx ), ictx ) );
        ictx.parsePastCurrentEndTag( null, "samplingInterval" );
        ictx.parsePastStartTag( null, "threshold" );
        obj.setThreshold( JiBX_binding_01_unmarshal_1_20( JiBX_binding_01_newinstance_1_20(
            obj.getThreshold(), ictx ), ictx ) );
        ictx.parsePastCurrentEndTag( null, "threshold" );
        // The analog reference list is optional. When it is absent, the property is set to null,
        // not to an empty list.
        obj.setAnalogRefList( !JiBX_binding_01_test_1_20( ictx ) ? null :
            JiBX_binding_01_unmarshal_1_22( JiBX_binding_01_newinstance_1_2( obj.getAnalogRefList(),
            ictx ), ictx ) );
        // supportedProtocols and supportedPolarities are both required elements. Their text is
        // converted by FPGASerializer.
        String protocolsText = WhitespaceConversions.trim( ictx.parseElementText( null, "supportedProtocols" ) );
        obj.setSupportedProtocols( protocolsText == null ? null :
            FPGASerializer.deserializeDigitalInProtocols( protocolsText ) );
        String polaritiesText = WhitespaceConversions.trim( ictx.parseElementText( null, "supportedPolarities" ) );
        obj.setSupportedPolarities( polaritiesText == null ? null :
            FPGASerializer.deserializeDigitalInPolarities( polaritiesText ) );
        // When enhancedWakeUpConfiguration is absent, it defaults to "false". This lets older
        // documents without the element still parse.
        obj.setEnhancedWakeUpConfiguration( Utility.parseBoolean(
            WhitespaceConversions.trim( ictx.parseElementText( null, "enhancedWakeUpConfiguration", "false" ) ) )
        );
        ictx.popObject();
        return obj;
    }

    public static SocketTypeRange JiBX_binding_04_unmarshal_1_89( SocketTypeRange obj, UnmarshallingContext ictx )
        throws JiBXException {
        ictx.pushTrackedObject( obj );
        // In this range, configOffset is required and parsed as a primitive byte, unlike the
        // optional Byte used for the CAN configurations. A missing element throws JiBXException.
        obj.setConfigOffset( Utility.parseByte( WhitespaceConversions.trim(
            ictx.parseElementText( null, "configOffset" ) ) ) );
        String channelsText = WhitespaceConversions.trim( ictx.parseElementText( null, "channels" ) );
        obj.setChannels( channelsText == null ? null : FPGASerializer.deserializeChannels( channelsText ) );
        String socketText = WhitespaceConversions.trim( ictx.parseElementText( null, "socket" ) );
        // The socket text is mapped to a SocketType by its own deserializer. A missing element
        // throws JiBXException before this point.
        obj.setSocket( socketText == null ? null : SocketType._jibx_deserialize( socketText ) );
        // brrRJ45Switchable is required. ieeeCompliant falls back to "false" when its element is
        // absent.
        obj.setBrrRJ45Switchable( Utility.parseBoolean( WhitespaceConversions.trim(
            ictx.parseElementText( null, "brrRJ45Switchable" ) ) ) );
        obj.setIeeeCompliant( Utility.parseBoolean( WhitespaceConversions.trim(
            ictx.parseElementText( null, "ieeeCompliant", "false" ) ) ) );
        ictx.popObject();
        return obj;
    }
}
