/*
 * Turns a textual event expression into an EventComplexElements sequence, such as brackets,
 * operators, digits and bus, input, GPS and logger signals. The constructor joins the element
 * regexes into one alternation. getElements uses it to split the text into tokens. buildElements
 * matches each token against the patterns again, in list order, and sends it to an add method.
 * Every add method gets the current caret position and returns the position that
 * EventComplexElements wrote into a Holder, so the elements are appended in text order. Before
 * buildElements runs, setIniString and setContext must be called, and setImporter too for bus
 * signals and digital or analog inputs.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames;
import de.braveto.bpng.client.log.ctevent.ImportChannelMappings;
import de.braveto.bpng.client.log.ctevent.ImportState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.NbPreferences;

public class EventComplexBuilder {

    /**
     * Group 1 holds the decimal key that addDBSignalElement looks up in the importer's parsed map
     * for that bus, e.g. "CAN.signal7" looks up key 7 among the parsed CAN signals.
     */
    private static final String CAN_SIGNAL_PATTERN = "CAN.signal(\\d+)";
    private static final String LIN_SIGNAL_PATTERN = "LIN.signal(\\d+)";
    private static final String FLEXRAY_SIGNAL_PATTERN = "FLEXRAY.signal(\\d+)";
    private static final String MII_SIGNAL_PATTERN = "MII.signal(\\d+)";
    /**
     * Group 1 is the key number and group 2 the key state. Spaces around "==" are allowed, so
     * "RC.F3==pressed" and "RC.F3 == pressed" both form one token.
     */
    private static final String RCF_PATTERN = "RC.F(\\d+)\\s*==\\s*(pressed|released)";
    /**
     * Group 1 is the input number and group 2 the compared status, e.g. "DI.2 == 1" gives input 2
     * and status 1.
     */
    private static final String DIG_IN_PATTERN = "DI.(\\d+)\\s*==\\s*(\\d+)";
    private static final String ANALOG_IN_PATTERN = "AI.(\\d+)";
    /**
     * The lazy quantifier ends the token at the first quote followed by a closing bracket, so
     * PredefinedEvent.("A") && PredefinedEvent.("B") splits into two tokens rather than one long
     * one.
     */
    private static final String PREDEFINED_EVENT_PATTERN = "PredefinedEvent.\\(\".+?\"\\)";
    private static final String BRACKET_OPEN_PATTERN = "\\(";
    private static final String BRACKET_CLOSE_PATTERN = "\\)";
    private static final String COMPARE_OPERATOR_PATTERN = "<=|>=|==|<|>";
    private static final String LOGIC_OPERATOR_PATTERN = "&&|\\|\\|";
    /**
     * No compare alternative starts with "!", so "!=" on its own reaches this pattern. Inside a
     * GPS or logger token it is taken by those patterns instead.
     */
    private static final String NOT_OPERATOR_PATTERN = "!=";
    /**
     * Only unsigned digits are matched. A value such as -1.5 is split into "-", "1", "." and "5",
     * which become sign, digit, point and digit elements.
     */
    private static final String NUMBER_PATTERN = "\\d+";
    private static final String SIGN_PATTERN = "-";
    private static final String POINT_PATTERN = "\\.";
    private static final String GPS_STATUS_PATTERN = "(GPS\\.Status)\\s*(<=|>=|==|<|>|!=)\\s*(void|active)";
    private static final String GPS_DATE_TIME_PATTERN = "(GPS\\.Date|GPS\\.Time)\\s*(<=|>=|==|<|>|!=)\\s*(\\d+)";
    private static final String GPS_OTHERS_PATTERN = "(GPS\\.\\w+)\\s*(<=|>=|==|<|>|!=)\\s*(\\d+)";
    /**
     * Inside this alternation, Status comes before Date/Time and before the generic GPS.\w+ form.
     * addGPSElement tests the three parts again in the same order.
     */
    private static final String GPS_SIGNAL_PATTERN = GPS_STATUS_PATTERN + "|" + GPS_DATE_TIME_PATTERN + "|" + GPS_OTHERS_PATTERN;
    /**
     * The status value must be one of the five listed words. Any other word leaves the
     * Logger.Status text without a status token.
     */
    private static final String LOGGER_STATUS_PATTERN = "(Logger\\.Status)\\s*(<=|>=|==|<|>|!=)\\s*(ok|warning|mem|ring|error)";
    private static final String LOGGER_START_PATTERN = "(Logger\\.Start)";
    /**
     * The inner group around IntMemory|ExtMemory shifts the numbering, so the operator is group 3
     * and the value group 4, not 2 and 3.
     */
    private static final String LOGGER_MEMORY_PATTERN = "(Logger\\.(IntMemory|ExtMemory))\\s*(<=|>=|==|<|>|!=)\\s*(\\d+)";
    /**
     * Only the form "Logger.Timer % N == 0" is recognised. N is group 2, and the "== 0" part is
     * rebuilt as text in addLoggerSignalElement.
     */
    private static final String LOGGER_TIMER_PATTERN = "(Logger\\.Timer)\\s*%\\s*(\\d+)\\s*==\\s*0";
    private static final String LOGGER_SIGNAL_PATTERN = LOGGER_STATUS_PATTERN + "|" + LOGGER_START_PATTERN + "|" + LOGGER_MEMORY_PATTERN + "|" + LOGGER_TIMER_PATTERN;
    /**
     * Supplies the parsed CAN, LIN, FlexRay, Ethernet, digital and analog maps and the channel ID
     * mapping. It is read only when such tokens occur.
     */
    private ImportState importer;
    /**
     * The expression text that buildElements tokenizes. It is read only when buildElements runs.
     */
    private String iniString;
    /**
     * Passed to the EventComplexElements created by buildElements.
     */
    private CTContext context;
    /**
     * Only stored and returned here. Nothing in this class reads it.
     */
    private int eventIndex;
    /**
     * The order of this list is the priority. It decides which alternative the tokenizer tries
     * first at each position and which case buildElements picks for a token.
     */
    private final List<String> elementPatternList = new ArrayList<String>();
    /**
     * All element patterns joined with "|", built once in the constructor and compiled on each
     * getElements call.
     */
    private final String elementsPattern;

    public EventComplexBuilder() {
        elementPatternList.add(CAN_SIGNAL_PATTERN);
        elementPatternList.add(LIN_SIGNAL_PATTERN);
        elementPatternList.add(FLEXRAY_SIGNAL_PATTERN);
        elementPatternList.add(MII_SIGNAL_PATTERN);        
        elementPatternList.add(RCF_PATTERN);
        elementPatternList.add(DIG_IN_PATTERN);
        elementPatternList.add(ANALOG_IN_PATTERN);
        elementPatternList.add(PREDEFINED_EVENT_PATTERN);
        elementPatternList.add(BRACKET_OPEN_PATTERN);
        elementPatternList.add(BRACKET_CLOSE_PATTERN);
        elementPatternList.add(COMPARE_OPERATOR_PATTERN);
        elementPatternList.add(LOGIC_OPERATOR_PATTERN);
        elementPatternList.add(NOT_OPERATOR_PATTERN);
        elementPatternList.add(NUMBER_PATTERN);
        elementPatternList.add(SIGN_PATTERN);
        elementPatternList.add(POINT_PATTERN);
        elementPatternList.add(LOGGER_SIGNAL_PATTERN);
        elementPatternList.add(GPS_SIGNAL_PATTERN);
        StringBuilder sb = new StringBuilder();
        for (String p : elementPatternList) {
            sb.append(p);
            sb.append("|");
        }
        // Drops the "|" added after the last pattern. An empty last alternative would match the
        // empty string at every position.
        elementsPattern = sb.substring(0, sb.length() - 1);
    }

    public int getEventIndex() {
        return eventIndex;
    }

    public ImportState getImporter() {
        return importer;
    }

    public void setImporter(ImportState importer) {
        this.importer = importer;
    }

    public void setIniString(String iniString) {
        this.iniString = iniString;
    }

    public CTContext getContext() {
        return context;
    }

    public void setContext(CTContext context) {
        this.context = context;
    }

    public void setEventIndex(int eventIndex) {
        this.eventIndex = eventIndex;
    }

    /**
     * Java alternation takes the first alternative that matches at a position, not the longest, so
     * list order decides the split. "(AI.1 > 5) && DI.2 == 1" gives "(", "AI.1", ">", "5", ")",
     * "&&" and "DI.2 == 1". Whitespace and characters that no alternative matches are skipped
     * without error.
     */
    private List<String> getElements(String iniString) {
        Pattern elemPat = Pattern.compile(elementsPattern);
        List<String> elements = new ArrayList<String>();
        Matcher elemMatcher = elemPat.matcher(iniString);
        while (elemMatcher.find()) {
            elements.add(elemMatcher.group());
        }
        return elements;
    }

    /**
     * An empty or token-free string gives an empty result. Any exception thrown by a handler is
     * printed, the remaining tokens are dropped, and the elements added so far are still returned.
     */
    public EventComplexElements buildElements() {
        List<String> elements = getElements(iniString);
        // Threaded through every add call. Each handler's returned position becomes the insertion
        // point for the next token.
        int currentCaretPos = 0;
        EventComplexElements result = new EventComplexElements(context);
        try {
            for (String element : elements) {
                patternLoop:
                for (String pattern : elementPatternList) {
                    // String.matches needs the whole token to match. The first pattern in list
                    // order that does is used, and the labelled break stops the search, so one
                    // token yields at most one handler call.
                    if (element.matches(pattern)) {
                        // EventComplexElements writes the new caret into this Holder. The cases
                        // below that call result directly copy it back into currentCaretPos.
                        Holder<Integer> newCursorPos = new Holder<Integer>(0);
                        switch (pattern) {
                            case CAN_SIGNAL_PATTERN:
                            case LIN_SIGNAL_PATTERN:
                            case FLEXRAY_SIGNAL_PATTERN:
                            case MII_SIGNAL_PATTERN:
                                currentCaretPos = addDBSignalElement(pattern, element, currentCaretPos, result);                                
                                break patternLoop;
                            case RCF_PATTERN:
                                currentCaretPos = addRCFElement(element, currentCaretPos, result);                                
                                break patternLoop;
                            case DIG_IN_PATTERN:
                                currentCaretPos = addDigInElement(element, currentCaretPos, result);                                
                                break patternLoop;
                            case ANALOG_IN_PATTERN:
                                currentCaretPos = addAnaInElement(element, currentCaretPos, result);                                
                                break patternLoop;
                            case PREDEFINED_EVENT_PATTERN:
                                currentCaretPos = addPredefElement(element, currentCaretPos, result);                                
                                break patternLoop;
                            case BRACKET_OPEN_PATTERN:
                                result.addBracketOpen(newCursorPos, currentCaretPos);
                                currentCaretPos = newCursorPos.value;
                                break patternLoop;
                            case BRACKET_CLOSE_PATTERN:
                                result.addBracketClose(newCursorPos, currentCaretPos);
                                currentCaretPos = newCursorPos.value;
                                break patternLoop;
                            case COMPARE_OPERATOR_PATTERN:
                                result.addCompareOperator(element, newCursorPos, currentCaretPos);
                                currentCaretPos = newCursorPos.value;
                                break patternLoop;
                            case LOGIC_OPERATOR_PATTERN:
                                currentCaretPos = addLogicElement(element, currentCaretPos, result);
                                break patternLoop;
                            case NOT_OPERATOR_PATTERN:
                                result.addNotOperator(newCursorPos, currentCaretPos);
                                currentCaretPos = newCursorPos.value;
                                break patternLoop;
                            case NUMBER_PATTERN:
                                currentCaretPos = addNumberElement(element, currentCaretPos, result);
                                break patternLoop;
                            case SIGN_PATTERN:
                                result.addSignOperator(newCursorPos, currentCaretPos);
                                currentCaretPos = newCursorPos.value;
                                break patternLoop;
                            case POINT_PATTERN:
                                result.addPoint(newCursorPos, currentCaretPos);
                                currentCaretPos = newCursorPos.value;
                                break patternLoop;
                            case LOGGER_SIGNAL_PATTERN:
                                currentCaretPos = addLoggerSignalElement(element, currentCaretPos, result);                                
                                break patternLoop;
                            case GPS_SIGNAL_PATTERN:
                                currentCaretPos = addGPSElement(element, currentCaretPos, result);                            
                                break patternLoop;
                            default:
                                break patternLoop;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Catching here rather than in each handler means one failing token, such as a
            // too-short GPS time, ends processing of every later token too.
            Exceptions.printStackTrace(ex);
        }
        return result;
    }

    String getIniString() {
        return iniString;
    }

    /**
     * Picks the importer map for the bus that the pattern names, then parses the numeric key from
     * the token. The caret stays unchanged if the key overflows an int, is missing from the map,
     * or its entry has no DB signal, so such tokens add nothing.
     */
    private int addDBSignalElement(String pattern, String element, int currentCaretPos, EventComplexElements result) {
        Map<Integer, ? extends DBSignalConfigEntry<? extends StandardDBSignal>> dbSignals;
        switch (pattern) {
            case CAN_SIGNAL_PATTERN:
                dbSignals = importer.getParsedCanSignals();
                break;
            case LIN_SIGNAL_PATTERN:
                dbSignals = importer.getParsedLinSignals();
                break;
            case FLEXRAY_SIGNAL_PATTERN:
                dbSignals = importer.getParsedFlexRaySignals();
                break;
            case MII_SIGNAL_PATTERN:
                dbSignals = importer.getParsedEthernetSignals();
                break;
            default:
                // Unreachable from buildElements, which calls this only for the four bus patterns,
                // but it keeps dbSignals assigned on every path.
                return currentCaretPos;
        }
        Pattern signalPattern = Pattern.compile(pattern);
        Matcher matcher = signalPattern.matcher(element);
        String signalId;
        if (matcher.find()) {
            signalId = matcher.group(1);
            if (signalId != null) {
                try {
                    int index = Integer.parseInt(signalId);
                    // The parsed int is boxed to an Integer key, so keys in the map must be
                    // Integer for lookups to hit.
                    DBSignalConfigEntry entry = dbSignals.get(index);
                    if (entry != null && entry.getDBSignal() != null) {
                        Holder<Integer> newCursorPos = new Holder<Integer>();
                        result.addSignal(entry, newCursorPos, currentCaretPos);
                        currentCaretPos = newCursorPos.value;                                    
                    }
                } catch (NumberFormatException numFormEx) {
                    //do nothing
                }
            }
        }        
        return currentCaretPos;
    }
    
    /**
     * Turns "RC.F<n> == pressed|released" into a remote-control key element. "pressed" gives
     * status 0 and "released" gives status 1, e.g. "RC.F3 == released" adds key 3 with status 1.
     */
    private int addRCFElement(String element, int currentCaretPos, EventComplexElements result) {        
        Pattern rcfPattern = Pattern.compile(RCF_PATTERN);
        Matcher rcfMatcher = rcfPattern.matcher(element);
        if (rcfMatcher.find()) {
            String rcIndex = rcfMatcher.group(1);
            String state = rcfMatcher.group(2);
            if (rcIndex != null && state != null) {
                try {
                    int index = Integer.parseInt(rcIndex);
                    int keyStatus;
                    switch (state) {
                        case "pressed":
                            keyStatus = 0;
                            break;
                        case "released":
                            keyStatus = 1;
                            break;
                        // The regex allows only the two words above, so this branch is a fallback
                        // that keeps keyStatus assigned.
                        default:
                            keyStatus = 0;
                            break;
                    }                                                
                    Holder<Integer> newCursorPos = new Holder<Integer>();
                    result.addRemoteControlFunctionKey(keyStatus, index, newCursorPos, currentCaretPos);
                    currentCaretPos = newCursorPos.value;
                } catch (NumberFormatException numFormEx) {
                    //do nothing
                }
            }
        }
        return currentCaretPos;
    }
    
    
    /**
     * Looks the input up by number in the importer's parsed digital inputs. When it is absent, the
     * number is translated through the import channel mapping, and a new entry wraps a fresh
     * DigitalDBInput under the mapped ID, so an unknown input still yields an element.
     */
    private int addDigInElement(String element, int currentCaretPos, EventComplexElements result) {
        Pattern digInPattern = Pattern.compile(DIG_IN_PATTERN);
        Matcher matcher = digInPattern.matcher(element);
        if (matcher.find()) {
            String indexText = matcher.group(1);
            String statusText = matcher.group(2);
            if (indexText != null && statusText != null) {
                try {
                    int signalIndex = Integer.parseInt(indexText);
                    DBSignalConfigEntry<DigitalDBInput> entry = importer.getParsedDigitalInputs().get(signalIndex);
                    if (entry == null) {
                        //Input not found, lookup transformed ID                        
                        signalIndex = importer.getMappedID(ImportChannelMappings.ImportChannelType.DIGITAL_IN, signalIndex);
                        entry = new DBSignalConfigEntry<DigitalDBInput>(signalIndex, new DigitalDBInput());
                    }                                        
                    // A status that overflows int throws here, and the catch below swallows it, so
                    // nothing is added for that token and the caret does not move.
                    int statusIndex = Integer.parseInt(statusText);
                    Holder<Integer> newCursorPos = new Holder<Integer>();
                    result.addDigitalInput(statusIndex, entry, newCursorPos, currentCaretPos);
                    currentCaretPos = newCursorPos.value;
                } catch (NumberFormatException numFormEx) {
                    //do nothing
                }
            }
        }
        return currentCaretPos;
    }

    /**
     * Same lookup-then-map fallback as addDigInElement, but for analog inputs and with no status
     * value. The compare operator and number after "AI.n" come as separate tokens.
     */
    private int addAnaInElement(String element, int currentCaretPos, EventComplexElements result) {
        Pattern anaInPattern = Pattern.compile(ANALOG_IN_PATTERN);
        Matcher matcher = anaInPattern.matcher(element);
        if (matcher.find()) {
            String indexText = matcher.group(1);
            if (indexText != null) {
                try {
                    int signalIndex = Integer.parseInt(indexText);
                    DBSignalConfigEntry<AnalogDBInput> entry = importer.getParsedAnalogInputs().get(signalIndex);
                    if (entry == null) {
                        //Input not found, lookup transformed ID                        
                        signalIndex = importer.getMappedID(ImportChannelMappings.ImportChannelType.ANALOG_IN, signalIndex);
                        entry = new DBSignalConfigEntry<AnalogDBInput>(signalIndex, new AnalogDBInput());
                    }                    
                    Holder<Integer> newCursorPos = new Holder<Integer>();
                    result.addAnalogInput(entry, newCursorPos, currentCaretPos);
                    currentCaretPos = newCursorPos.value;
                } catch (NumberFormatException numFormEx) {
                    //do nothing
                }
            }
        }
        return currentCaretPos;
    }

    /**
     * Takes the text between the first "(" and the first ")", trims it and removes every double
     * quote, e.g. PredefinedEvent.("Start") adds the name Start.
     */
    private int addPredefElement(String element, int currentCaretPos, EventComplexElements result) {
        Pattern predefinedPattern = Pattern.compile(PREDEFINED_EVENT_PATTERN);        
        Matcher matcher = predefinedPattern.matcher(element);
        if (matcher.find()) {            
            String preDefinedEvent = matcher.group();
            if (preDefinedEvent != null) {
                int indexBracketOpen = preDefinedEvent.indexOf("(");
                int indexBrackeClose = preDefinedEvent.indexOf(")");
                if (indexBracketOpen != -1 && indexBrackeClose != -1) {
                    String name = preDefinedEvent.substring(indexBracketOpen + 1, indexBrackeClose).trim();
                    name = name.replace("\"", "");
                    Holder<Integer> newCursorPos = new Holder<Integer>();
                    result.addPredefinedEvent(name, newCursorPos, currentCaretPos);
                    currentCaretPos = newCursorPos.value;
                }
            }
        }
        return currentCaretPos;
    }

    /**
     * Turns "&&" into '&' and "||" into '|' because addLogicOperator takes a single char. The
     * length check skips anything that does not shorten to one character.
     */
    private int addLogicElement(String element, int currentCaretPos, EventComplexElements result) {
        Pattern logicOpPattern = Pattern.compile(LOGIC_OPERATOR_PATTERN);
        Matcher logicOpMatcher = logicOpPattern.matcher(element);
        if (logicOpMatcher.find()) {
            String operatorText = logicOpMatcher.group();
            if (operatorText != null) {
                switch (operatorText) {
                    case "&&"://NOI18N
                        operatorText = "&";
                        break;
                    case "||"://NOI18N
                        operatorText = "|";
                        break;
                }
                char[] array = operatorText.toCharArray();
                if (array.length == 1) {
                    Holder<Integer> newCursorPos = new Holder<Integer>();
                    result.addLogicOperator(array[0], newCursorPos, currentCaretPos);
                    currentCaretPos = newCursorPos.value;
                }
            }
        }
        return currentCaretPos;
    }

    /**
     * Adds each digit as its own element, left to right, moving the caret after each one. "45"
     * adds '4' at the current caret and '5' at the returned caret, so the digits keep their order.
     */
    private int addNumberElement(String element, int currentCaretPos, EventComplexElements result) {
        Pattern numberPattern = Pattern.compile(NUMBER_PATTERN);
        Matcher numberMatcher = numberPattern.matcher(element);
        if (numberMatcher.find()) {
            String number = numberMatcher.group();
            if (number != null) {
                char[] array = number.toCharArray();
                Holder<Integer> newCursorPos;
                for (int i = 0; i < array.length; ++i) {
                    newCursorPos = new Holder<Integer>();
                    result.addDigit(array[i], newCursorPos, currentCaretPos);
                    currentCaretPos = newCursorPos.value;
                }
            }
        }
        return currentCaretPos;
    }

    /**
     * Splits a GPS token into signal, operator, value and display text. Status is tried first,
     * then Date/Time, then the generic form, so "GPS.Date == 5" is treated as a date even though
     * the generic pattern also matches it.
     */
    private int addGPSElement(String element, int currentCaretPos, EventComplexElements result) {
        Pattern statusPattern = Pattern.compile(GPS_STATUS_PATTERN);
        Pattern dateTimePattern = Pattern.compile(GPS_DATE_TIME_PATTERN);
        Pattern othersPattern = Pattern.compile(GPS_OTHERS_PATTERN);
        Matcher statusMatcher = statusPattern.matcher(element);
        Matcher dateTimeMatcher = dateTimePattern.matcher(element);
        Matcher othersMatcher = othersPattern.matcher(element);
        String signal = null;
        String operator = null;
        String value = null;
        String viewText = null;
        if (statusMatcher.find()) {
            //(GPS.Status)\s*(<=|>=|==|<|>|!=)\s*(void|active)
            signal = statusMatcher.group(1);
            operator = statusMatcher.group(2);
            value = statusMatcher.group(3);
            // Status values are shown exactly as written, e.g. void or active.
            viewText = value;
        } else if (dateTimeMatcher.find()) {
            //(GPS.Date|GPS.Time)\s*(<=|>=|==|<|>|!=)\s*(\d+)
            signal = dateTimeMatcher.group(1);
            operator = dateTimeMatcher.group(2);
            value = dateTimeMatcher.group(3);
            if (signal.equals(GpsSignalNames.GPS_TIME.toString())) {
                // Splits the digits as hh:mm:ss, e.g. "123045" shows as "12:30:45". A value
                // shorter than four digits makes substring throw, which ends the build in
                // buildElements' catch.
                viewText = value.substring(0, 2) + ":" + value.substring(2, 4) + ":" + value.substring(4);
            } else if (signal.equals(GpsSignalNames.GPS_DATE.toString())) {
                // The first two digits are the day, the next two the month (minus one, because
                // Calendar months start at 0), and the rest follow "20" to form the year. The time
                // of day stays at the current time, and only the formatted text depends on the
                // pattern.
                Calendar cal = Calendar.getInstance();
                int day = Integer.parseInt(value.substring(0, 2));
                int month = Integer.parseInt(value.substring(2, 4));
                int year = Integer.parseInt("20" + value.substring(4));//NOI18N
                cal.set(Calendar.DATE, day);
                cal.set(Calendar.MONTH, month - 1);
                cal.set(Calendar.YEAR, year);
                // The display uses the date format stored in the general options module
                // preferences, or its default when none is set. The raw digits are still passed on
                // as value.
                String currentDateFormat = NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat", GeneralOptionsPanel.DEFAULT_DATE_FORMAT); //NOI18N
                viewText = new SimpleDateFormat(currentDateFormat).format(cal.getTime());
            }
        } else if (othersMatcher.find()) {
            //(GPS.\w+)\s*(<=|>=|==|<|>|!=)\s*(\d+)
            signal = othersMatcher.group(1);
            operator = othersMatcher.group(2);
            value = othersMatcher.group(3);
            viewText = value;
        }
        // If none of the three patterns finds a match, signal, operator, value and viewText are
        // passed on as null.
        Holder<Integer> newCursorPos = new Holder<Integer>(0);
        result.addGPSElement(signal, operator, value, viewText, newCursorPos, currentCaretPos);
        return newCursorPos.value;        
    }

    /**
     * Splits a logger token into signal, operator, value and display text, testing status, memory,
     * start and timer in that order. A Start token has no operator or value, so those stay null
     * and the whole token is the signal.
     */
    private int addLoggerSignalElement(String element, int currentCaretPos, EventComplexElements result) {
        Pattern statusPattern = Pattern.compile(LOGGER_STATUS_PATTERN);
        Pattern startPattern = Pattern.compile(LOGGER_START_PATTERN);
        Pattern memoryPattern = Pattern.compile(LOGGER_MEMORY_PATTERN);
        Pattern timerPattern = Pattern.compile(LOGGER_TIMER_PATTERN);
        Matcher statusMatcher = statusPattern.matcher(element);
        Matcher startMatcher = startPattern.matcher(element);
        Matcher memoryMatcher = memoryPattern.matcher(element);
        Matcher timerMatcher = timerPattern.matcher(element);
        String signal = null;
        String operator = null;
        String value = null;
        String viewText = null;
        if (statusMatcher.find()) {
            //(Logger.Status)\s*(<=|>=|==|<|>|!=)\s*(ok|warning|mem|ring|error)
            signal = statusMatcher.group(1);
            operator = statusMatcher.group(2);
            value = statusMatcher.group(3);
            viewText = value;
        } else if (memoryMatcher.find()) {
            //(Logger.(IntMemory|ExtMemory))\s*(<=|>=|==|<|>|!=)\s*(\d+)
            signal = memoryMatcher.group(1);
            operator = memoryMatcher.group(3);
            // Group 4, because group 2 is the inner IntMemory|ExtMemory choice, e.g.
            // "Logger.ExtMemory >= 80" gives signal "Logger.ExtMemory", operator ">=" and value
            // "80".
            value = memoryMatcher.group(4);
            viewText = value;
        } else if (startMatcher.find()) {
            //(Logger.Start)
            signal = element;
        } else if (timerMatcher.find()) {
            //(Logger.Timer)\s*%\s*(\d+)\s*==\s*0
            signal = timerMatcher.group(1);
            // The modulo sign is used as the operator. The value holds the divisor plus a
            // normalised "== 0", e.g. "Logger.Timer%10==0" gives "10 == 0".
            operator = "%";
            value = timerMatcher.group(2) + " " + "==" + " " + "0";
            viewText = value;
        }
        
        // The caret returned comes only from this Holder, whatever the match. EventComplexElements
        // decides what to add when signal is null.
        Holder<Integer> newCursorPos = new Holder<Integer>(0);
        result.addLoggerSignalElement(signal, operator, value, viewText, newCursorPos, currentCaretPos);
        return newCursorPos.value;        
    }    
}
