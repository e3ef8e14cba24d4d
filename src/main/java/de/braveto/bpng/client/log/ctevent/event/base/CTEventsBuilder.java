package de.braveto.bpng.client.log.ctevent.event.base;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.log.ctevent.CTConfig;
import de.braveto.bpng.client.log.ctevent.EventFactory;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.event.analogIn.EventAnalogIn;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;
import de.braveto.bpng.client.log.ctevent.event.complex.EventReceiveCanMessage;
import de.braveto.bpng.client.log.ctevent.event.complex.EventReceiveCanMessageBuilder;
import de.braveto.bpng.client.log.ctevent.event.digitalIn.EventDigitalIn;
import de.braveto.bpng.client.log.ctevent.event.flexray.EventReceiveFlexRayMessage;
import de.braveto.bpng.client.log.ctevent.event.flexray.EventReceiveFlexRayMessageBuilder;
import de.braveto.bpng.client.log.ctevent.event.gps.EventReceiveGPSSignal;
import de.braveto.bpng.client.log.ctevent.event.lin.EventReceiveLINMessage;
import de.braveto.bpng.client.log.ctevent.event.lin.EventReceiveLINMessageBuilder;
import de.braveto.bpng.client.log.ctevent.event.logger.EventReceiveLoggerSignal;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;
import de.braveto.bpng.client.log.ctevent.event.rcf.EventRCF;
import de.braveto.bpng.client.log.ctevent.event.rcf.RCKey;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* This builder creates the configured events in case of an import
*/
class CTEventsBuilder {

   // constants used in creation process
    protected final String ows = "\\s*"; // optional whitespace
    /**
     * ws, word and br_uint are not referenced anywhere in this builder; only ows is used by the
     * keystroke patterns.
     */
    protected final String ws = "\\s+"; // mandatory whitespace
    protected final String word = "\\w+";
    protected final String br_word = "(" + word + ")"; // static Strings to simplify usage in regex
    protected final String br_uint = "(\\d+)";
    /**
     * Matches e.g. PredefinedEvent.("Start") and captures Start. The greedy group runs to the last
     * quote-paren, and it is used with matches(), so the whole iniString must have this form.
     */
    protected static final Pattern PREDEFINED_PATTERN = Pattern.compile("PredefinedEvent\\.\\(\\\"(.*)\\\"\\)"); //handles name
           
    /**
     * Provides the parsed CAN, LIN, FlexRay and GPS signals, and is handed on to the complex,
     * digital and analog factories.
     */
    private final ImportState importSelection; //from import dialog
    //the event that is marked as initial event by the eventType
    private CTEventBase iniEvent = null;
    
    // the different events to be configured
    private EventRCF keyStroke; // not final as overwritten later
    /**
     * Each of these stays null when its firmware feature is inactive, because the matching build
     * method then skips creation.
     */
    private EventComplex complex;
    private EventDigitalIn digitalIn;
    private EventAnalogIn analogIn;
    private EventReceiveCanMessage receiveCAN;
    private EventReceiveLINMessage receiveLIN;
    private EventReceiveFlexRayMessage receiveFlexRay;
    private EventReceiveLoggerSignal startUp;
    private EventReceiveGPSSignal receiveGPS;
    
    //shorthands of parsed channels/ signals/ config/ creator/ licenses
    private final ConfigVariantDetails configVariant;
    private final EventFactory eventFactory;
    
    private final List<DIChannel> diChannels;
    private final List<CANChannel> canChannels;
    private final List<DICommon> diCommons;
    private final List<LINChannel> linChannels;
    private final List<FlexRayChannel> flexRayChannels;
    private final List<AIChannel> aiChannels;
    private final List<AICommon> aiCommons;

    /**
     * constructor - shorthands for given arguments
     * 
     * @param configFile the config of the CTConfiguration
     * @param importSelection from import dialog
     */
    public CTEventsBuilder(CTConfig configFile, ImportState importSelection) {
        configVariant = configFile.getConfigVariant();
        eventFactory = configFile.getEventFactory();
    
        diChannels = configFile.getDigitalInChannels();
        diCommons = configFile.getDigitalInCommons();
        canChannels = configFile.getCanChannels();
        
        this.importSelection = importSelection;
        
        linChannels = configFile.getLinChannels();
        flexRayChannels = configFile.getFlexRayChannels();
        
        aiChannels = configFile.getAnalogInChannels();
        aiCommons = configFile.getAnalogInCommons();
    }

    /**
     * KeyStrokes:
     * parses the keystroke from the iniString if it is the initial event,
     * otherwise creates an empty keystroke event
     *
     * @param iniString to check for keystroke
     * @param eventType to check if event is initial event
     */
    public void buildKeystrokes(String iniString, String eventType) {
        // Keystroke events need both the trigger and the remote control feature; if either is
        // missing, keyStroke keeps its previous value, which is null on a fresh builder.
        if (configVariant.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER) && configVariant.isFirmwareFeatureActive(ConfigFileType.CFT_REMOTE_CTRL)) {
            if ("RCF".equals(eventType)) {
                // May return null when the iniString matches neither keystroke form; setIniEvent
                // then leaves the initial event unchanged.
                keyStroke = createEventRCFfromIniString(iniString);
                setIniEvent(keyStroke);
            } else {
                // Not the initial event, so a placeholder with no key is created, PRESSED, with
                // the third argument false instead of true.
                keyStroke = eventFactory.createEventRCF(null, CTEventBase.KeyCondition.PRESSED, false);
            }
        }
    }
    
    
    /**
     * To be used by buildXXX methods, sets the event if the iniString
     * indicates that the event to be built is the iniEvent
     *
     * @param initialEvent to be set as the iniEvent - null is ignored
     */
    private void setIniEvent(CTEventBase initialEvent) {
        // The null guard keeps an earlier initial event from being wiped when a parse fails. It
        // also means the last non-null call wins if several build methods claim the initial event.
        if (initialEvent != null) {
            iniEvent = initialEvent;
        }
    }

    /**
     * Returns the built keystroke event
     *
     * @return keystroke event
     */
    public EventRCF getKeyStroke() {
        return keyStroke;
    }

    
    /**
     * Helping method to parse keystroke event from iniString
     *
     * @param iniString to parse keystrokeevent from
     * @return the parsed keystroke event
     * @throws NumberFormatException is thrown if number could not be parsed
     */
    private EventRCF createEventRCFfromIniString(String iniString)throws NumberFormatException {
        //the first type of iniString
        String rcfPattern = "(RC\\.F\\d+)" + ows + "==" + ows + "((pressed|released))";
        // Compiled on every call. Matches e.g. "RC.F3 == released", giving group 1 "RC.F3" and
        // group 2 "released".
        Pattern rcfPat = Pattern.compile(rcfPattern);
        Matcher rcfMatcher = rcfPat.matcher(iniString);
        //the second type
        String triggerPattern = "RC\\.TRG" + ows + "==" + ows + "((pressed|released))";
        Pattern triggerPat = Pattern.compile(triggerPattern);
        Matcher triggerMatcher = triggerPat.matcher(iniString);

        //start: check which variant of creation
        String keyIniString = null;
        String pressAction = null;
        // find() searches anywhere in the string, so surrounding text is allowed. The F-key form
        // is checked first and wins over a trigger match in the same string.
        if (rcfMatcher.find()){ //if variant is rcfMatcher
            keyIniString = rcfMatcher.group(1);
            pressAction = rcfMatcher.group(2);
        } else if(triggerMatcher.find()){ //if variant is triggerMatcher
            // The trigger pattern has no capture around the key, so the key string is fixed here,
            // and the press action is group 1 rather than group 2.
            keyIniString = "RC.TRG";
            pressAction = triggerMatcher.group(1);
        }
        //both variants create a keyIniString and a pressAction
        if ((keyIniString != null) && (pressAction != null)) {
            // The key is looked up by its exact ini spelling.
            RCKey key = RCKey.getByIniString(keyIniString);
            CTEventBase.KeyCondition keyCondition;
            switch (pressAction){
                case "pressed": keyCondition = CTEventBase.KeyCondition.PRESSED;
                break;
                case "released": keyCondition = CTEventBase.KeyCondition.RELEASED;
                break;
                // This branch can only be reached if the regex alternatives change, since both
                // capture groups allow only pressed or released.
                default: keyCondition = CTEventBase.KeyCondition.PRESSED;
                break;
            }
            EventRCF result = eventFactory.createEventRCF(key, keyCondition, true);
            return result;
        } else {  //no iniString was found
            return null;
        }
    }

    /**
     * Complex Event:
     * Extracts and parses the IniString
     *
     * @param iniString to parse complex event from
     * @param eventType to check wether or not event is iniEvent
     */
    void buildComplex(String iniString, String eventType) {
        if (configVariant.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
            // Always created when the feature is active, whether or not it is the initial event,
            // so the dropdown has an instance to show.
            complex = eventFactory.createEventComplex(iniString, importSelection);
            if ("Complex".equals(eventType)) {
                setIniEvent(complex);
            }
        }
    }

    /**
     * ReceiveCAN event:
     * Extracts and parses CANSignal event
     *
     * @param iniString to extract event from
     * @param eventType to check for iniEvent or create empty event
     */
    void buildReceiveCAN(String iniString, String eventType) {
        if (configVariant.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
            // This builder is configured but never passed anywhere; the event comes from the
            // factory call below.
            EventReceiveCanMessageBuilder builder = new EventReceiveCanMessageBuilder();
                    builder.setCanChannels(canChannels);
                    builder.setParsedSignalEntries(null);
            // The factory receives eventType, so it can decide between parsing the iniString and
            // creating an empty event.
            receiveCAN = eventFactory.createEventReceiveCanMessage(iniString, eventType, importSelection.getParsedCanSignals());
            if ("ReceiveCANSignal".equals(eventType)) {
                setIniEvent(receiveCAN);
            }
        }
    }

    /**
     * ReceiveLIN event:
     * Extracts and parses LINSignal event
     *
     * @param iniString to extract event from
     * @param eventType to check for iniEvent or create empty event
     */
    void buildReceiveLIN(String iniString, String eventType) {
        if (configVariant.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
            // This builder is set up but unused; the factory call below creates the event.
            EventReceiveLINMessageBuilder builder = new EventReceiveLINMessageBuilder();
                    builder.setLinChannels(linChannels);
                    builder.setParsedSignalEntries(null);
            receiveLIN = eventFactory.createEventReceiveLinMessage(iniString, eventType, importSelection.getParsedLinSignals());
            if ("ReceiveLINSignal".equals(eventType)) {
                setIniEvent(receiveLIN);
            }
        }
    }

    /**
     * ReceiveFlexRay event:
     * Extracts and parses FlexRaySignal event
     *
     * @param iniString to extract event from
     * @param eventType to check for iniEvent or create empty event
     */
    void buildReceiveFlexRay(String iniString, String eventType) {
        if (configVariant.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
            // This builder is set up but unused; the factory call below creates the event.
            EventReceiveFlexRayMessageBuilder builder = new EventReceiveFlexRayMessageBuilder();
                    builder.setFlexRayChannels(flexRayChannels);
                    builder.setParsedSignalEntries(null);
            receiveFlexRay = eventFactory.createEventReceiveFlexRayMessage(iniString, eventType, importSelection.getParsedFlexRaySignals());
            if ("ReceiveFlexRaySignal".equals(eventType)) {
                setIniEvent(receiveFlexRay);
            }
        }
    }

    /**
     * DigitalIn event:
     * Extracts and parses DigitalIn event
     *
     * @param iniString to extract event from
     * @param eventType to check for iniEvent or create empty event
     */
    void buildDigitalIn(String iniString, String eventType) {
       if (configVariant.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
            // The channel and common lists come from the configuration passed to the constructor.
            digitalIn = eventFactory.createEventDigitalIn(iniString, diChannels, diCommons, importSelection);
            if ("DigitalIn".equals(eventType)) {
                setIniEvent(digitalIn);
            }
        }
    }

    /**
     * AnalogIn event:
     * Extracts and parses AnalogIn event
     *
     * @param iniString to extract event from
     * @param eventType to check for iniEvent or create empty event
     */
    void buildAnalogIn(String iniString, String eventType) {
        if (configVariant.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
            analogIn = eventFactory.createEventAnalogIn(iniString, aiChannels, aiCommons, importSelection);
            if ("AnalogIn".equals(eventType)) {
                setIniEvent(analogIn);
            }
        }
    }

    /**
     * ReceiveGPS event:
     * Extracts and parses GPSSignal event
     *
     * @param iniString to extract event from
     * @param eventType to check for iniEvent or create empty event
     */
    void buildReceiveGPS(String iniString, String eventType) {
        // GPS depends only on the GPS feature, not on CFT_TRIGGER, unlike the other signal events.
        if (configVariant.isFirmwareFeatureActive(ConfigFileType.CFT_GPS)) {
            receiveGPS = eventFactory.createEventReceiveGPSSignal(iniString, eventType, importSelection.getParsedGPSSignals());
            if ("ReceiveGPSSignal".equals(eventType)) {
                setIniEvent(receiveGPS);
            }
        }
    }
    
    /**
     * Predefined event:
     * sets the parsed predefined event named in the iniString as iniEvent
     *
     * @param iniString to extract event from
     * @param eventType not used
     * @param parsedPredefEvents to access the parsed predefined events
     */
    void buildPredefined(String iniString, String eventType, Map<String, EventPredefined> parsedPredefEvents) {
        // Predefined events are the only ones that also need the trigger license on top of the
        // firmware feature.
        if (configVariant.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER) && configVariant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TRIGGER)) {
            Matcher matcher = PREDEFINED_PATTERN.matcher(iniString);
            // Nothing is created here: the name only selects an already parsed event. An unknown
            // name gives null from the map, which setIniEvent ignores.
            if (matcher.matches()) {
                String eventName = matcher.group(1);
                setIniEvent(parsedPredefEvents.get(eventName));
            }
        }
    }
    
    /**
     * LoggerStartUp event:
     * always created, independent of the firmware features
     *
     * @param iniString to extract event from
     * @param eventType to check for iniEvent or create empty event
     */
    void buildStartUp(String iniString, String eventType) {
        // Built unconditionally, so the getter is non-null once this has run.
        startUp = eventFactory.createEventLoggerStartUp(iniString);
        if ("LoggerStartUp".equals(eventType)) {
            setIniEvent(startUp);
        }
    }

    /**
     * Getter for the iniEvent
     *
     * @return the event that was configured for the row that is to be selected
     */
    public CTEventBase getIniEvent() {
        // Null if no build method found its type in eventType, or if every candidate initial event
        // was null.
        return iniEvent;
    }

    public EventComplex getComplex() {
        return complex;
    }

    public EventDigitalIn getDigitalIn() {
        return digitalIn;
    }

    public EventAnalogIn getAnalogIn() {
        return analogIn;
    }

    public EventReceiveCanMessage getReceiveCAN() {
        return receiveCAN;
    }

    /**
     * Exposes the same variant used to gate every build method.
     */
    ConfigVariantDetails getVariant() {
        return configVariant;
    }

    EventReceiveLINMessage getReceiveLIN() {
        return receiveLIN;
    }

    EventReceiveFlexRayMessage getReceiveFlexRay() {
        return receiveFlexRay;
    }

    EventReceiveLoggerSignal getLoggerStartUp() {
        return startUp;
    }

    EventReceiveGPSSignal getReceiveGPS() {
        return receiveGPS;
    }

}
