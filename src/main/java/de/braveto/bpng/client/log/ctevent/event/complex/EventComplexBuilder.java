/*
 * Turns an event expression string into an EventComplexElements model. The constructor joins the
 * element regexes, in list order, into one alternation, and getElements uses it to cut the string
 * into tokens, skipping text no alternative covers, such as spaces. buildElements then matches
 * each whole token against the same list in the same order, and the first pattern that fits picks
 * a handler. Each handler receives the current caret position, appends to the shared result and
 * returns the position the result reports back, so elements are added strictly in text order.
 * Importer, context and the string must be set before buildElements is called.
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
     * Group 1 of each bus pattern captures the signal number, which addDBSignalElement uses as the
     * key into the importer's parsed map for that bus.
     */
    private static final String CAN_SIGNAL_PATTERN = "CAN.signal(\\d+)";
    private static final String LIN_SIGNAL_PATTERN = "LIN.signal(\\d+)";
    private static final String FLEXRAY_SIGNAL_PATTERN =
            "FLEXRAY.signal(\\d+)";
    private static final String MII_SIGNAL_PATTERN = "MII.signal(\\d+)";
    /**
     * A remote control key condition such as "RC.F3 == released" is one token: group 1 gives key
     * 3, group 2 the state.
     */
    private static final String RCF_PATTERN = "RC.F(\\d+)\\s*==\\s*(pressed|released)";
    /**
     * Digital input conditions keep operator and value in the token, so "DI.2 == 1" yields input 2
     * and status 1.
     */
    private static final String DIG_IN_PATTERN = "DI.(\\d+)\\s*==\\s*(\\d+)";
    /**
     * Analog inputs match only the input name; a following operator and number come out as
     * separate tokens.
     */
    private static final String ANALOG_IN_PATTERN = "AI.(\\d+)";
    private static final String PREDEFINED_EVENT_PATTERN = "PredefinedEvent.\\(\".+?\"\\)";
    private static final String BRACKET_OPEN_PATTERN = "\\(";
    private static final String BRACKET_CLOSE_PATTERN = "\\)";
    /**
     * Two-character operators come first because alternation takes the first alternative that
     * fits; with "<" first, "<=" would split into "<" and an unmatched "=".
     */
    private static final String COMPARE_OPERATOR_PATTERN = "<=|>=|==|<|>";
    private static final String LOGIC_OPERATOR_PATTERN = "&&|\\|\\|";
    /**
     * No compare alternative starts with '!', so "!=" falls through to this pattern.
     */
    private static final String NOT_OPERATOR_PATTERN = "!=";
    private static final String NUMBER_PATTERN = "\\d+";
    private static final String SIGN_PATTERN = "-";
    private static final String POINT_PATTERN = "\\.";
    private static final String GPS_STATUS_PATTERN =
            "(GPS\\.Status)\\s*(<=|>=|==|<|>|!=)\\s*(void|active)";
    private static final String GPS_DATE_TIME_PATTERN =
            "(GPS\\.Date|GPS\\.Time)\\s*(<=|>=|==|<|>|!=)\\s*(\\d+)";
    private static final String GPS_OTHERS_PATTERN = "GPS\\.\\w+";
    /**
     * Status and date/time alternatives precede GPS\.\w+ so that "GPS.Status == void" is taken as
     * one token with its operator and value, not as the bare name.
     */
    private static final String GPS_SIGNAL_PATTERN =
            GPS_STATUS_PATTERN
	    + "|"
	    + GPS_DATE_TIME_PATTERN
	    + "|"
	    + GPS_OTHERS_PATTERN;
    private static final String LOGGER_STATUS_PATTERN =
            "(Logger\\.Status)\\s*(<=|>=|==|<|>|!=)\\s*(ok|warning|mem|ring|error)";
    private static final String LOGGER_START_PATTERN =
            "(Logger\\.Start)";
    private static final String LOGGER_MEMORY_PATTERN =
            "(Logger\\.(IntMemory|ExtMemory))\\s*(<=|>=|==|<|>|!=)\\s*(\\d+)";
    /**
     * Status and memory conditions carry their operator and value inside the token; Logger.Start
     * is a bare name.
     */
    private static final String LOGGER_SIGNAL_PATTERN =
            LOGGER_STATUS_PATTERN
	    + "|"
	    + LOGGER_START_PATTERN
	    + "|"
	    + LOGGER_MEMORY_PATTERN;
    /**
     * Supplies the parsed signal maps and the channel ID mapping used by the bus signal, digital
     * input and analog input handlers.
     */
    private ImportState importer;
    private String iniString;
    private CTContext context;
    /**
     * Stored and returned only; buildElements does not read it.
     */
    private int eventIndex;
    /**
     * List order is the precedence used both when tokenizing and when dispatching a token to its
     * handler.
     */
    private final List<String> elementPatternList = new ArrayList<>();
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
        final StringBuilder sb = new StringBuilder();
        for (final String p : elementPatternList) {
            sb.append(p).append('|');
        }
        // Drops the trailing '|'; an empty last alternative would match the empty string at every
        // position and produce empty tokens.
        elementsPattern = sb.substring(0, sb.length() - 1);
    }

    /**
     * @return the eventIndex
     */
    public int getEventIndex() {
        return eventIndex;
    }

    /**
     * @return the importer
     */
    public ImportState getImporter() {
        return importer;
    }

    /**
     * @param importer the importer to set
     */
    public void setImporter(ImportState importer) {
        this.importer = importer;
    }

    public void setIniString(String iniString) {
        this.iniString = iniString;
    }

    /**
     * @return the context
     */
    public CTContext getContext() {
        return context;
    }

    /**
     * @param context the context to set
     */
    public void setContext(CTContext context) {
        this.context = context;
    }

    /**
     * @param eventIndex the eventIndex to set
     */
    public void setEventIndex(int eventIndex) {
        this.eventIndex = eventIndex;
    }

    /**
     * Example: "(CAN.signal4 >= 12) && DI.1 == 0" yields "(", "CAN.signal4", ">=", "12", ")", "&&"
     * and "DI.1 == 0".
     */
    private List<String> getElements(String iniString) {
        final Pattern elemPat = Pattern.compile(elementsPattern);
        List<String> elements = new ArrayList<>();
        final Matcher elemMatcher = elemPat.matcher(iniString);
        while (elemMatcher.find()) {
            elements.add(elemMatcher.group());
        }

        return elements;
    }

    public EventComplexElements buildElements() {
        // Tokenizing runs before the try, so a failure here reaches the caller instead of being
        // logged.
        final List<String> elements = getElements(iniString);
        int currentCaretPos = 0;
        final EventComplexElements result = new EventComplexElements(context);
        try {
            // The label lets continue skip the remaining patterns once one has handled the token.
            elementLoop:
            for (final String element : elements) {
                for (final String pattern : elementPatternList) {
                    // matches needs the whole token to fit, and the first fitting pattern in list
                    // order wins, e.g. "12" fits only NUMBER_PATTERN.
                    if (element.matches(pattern)) {
                        // Starts at 0 and is overwritten by the result for the cases that call it
                        // directly.
                        final Holder<Integer> newCursorPos = new Holder<>(0);
                        switch (pattern) {
                        case CAN_SIGNAL_PATTERN:
                        case LIN_SIGNAL_PATTERN:
                        case FLEXRAY_SIGNAL_PATTERN:
                        case MII_SIGNAL_PATTERN:
                            // The matched pattern is passed on so the handler can choose the
                            // signal map of the right bus.
                            currentCaretPos = addDBSignalElement(pattern, element, currentCaretPos, result);
                            break;
                        case RCF_PATTERN:
                            currentCaretPos = addRCFElement(element, currentCaretPos, result);
                            break;
                        case DIG_IN_PATTERN:
                            currentCaretPos = addDigInElement(element, currentCaretPos, result);
                            break;
                        case ANALOG_IN_PATTERN:
                            currentCaretPos = addAnaInElement(element, currentCaretPos, result);
                            break;
                        case PREDEFINED_EVENT_PATTERN:
                            currentCaretPos = addPredefElement(element, currentCaretPos, result);
                            break;
                        case BRACKET_OPEN_PATTERN:
                            result.addBracketOpen(newCursorPos, currentCaretPos);
                            currentCaretPos = newCursorPos.value;
                            break;
                        case BRACKET_CLOSE_PATTERN:
                            result.addBracketClose(newCursorPos, currentCaretPos);
                            currentCaretPos = newCursorPos.value;
                            break;
                        case COMPARE_OPERATOR_PATTERN:
                            result.addCompareOperator(element, newCursorPos, currentCaretPos);
                            currentCaretPos = newCursorPos.value;
                            break;
                        case LOGIC_OPERATOR_PATTERN:
                            currentCaretPos = addLogicElement(element, currentCaretPos, result);
                            break;
                        case NOT_OPERATOR_PATTERN:
                            result.addNotOperator(newCursorPos, currentCaretPos);
                            currentCaretPos = newCursorPos.value;
                            break;
                        case NUMBER_PATTERN:
                            currentCaretPos = addNumberElement(element, currentCaretPos, result);
                            break;
                        case SIGN_PATTERN:
                            result.addSignOperator(newCursorPos, currentCaretPos);
                            currentCaretPos = newCursorPos.value;
                            break;
                        case POINT_PATTERN:
                            result.addPoint(newCursorPos, currentCaretPos);
                            currentCaretPos = newCursorPos.value;
                            break;
                        case LOGGER_SIGNAL_PATTERN:
                            currentCaretPos = addLoggerSignalElement(element, currentCaretPos, result);
                            break;
                        case GPS_SIGNAL_PATTERN:
                            currentCaretPos = addGPSElement(element, currentCaretPos, result);
                            break;
                        default:
                            break;
                        }
                        // only the first matching pattern is applied to an element
                        continue elementLoop;
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception ends the loop; the elements already added stay in the returned result.
            Exceptions.printStackTrace(ex);
        }
        return result;
    }

    String getIniString() {
        return iniString;
    }

    /**
     * Looks up the bus signal named by the token and adds it. Example: "CAN.signal7" parses 7 and
     * reads key 7 from the importer's parsed CAN signals.
     */
    private int addDBSignalElement(String pattern, String element, int currentCaretPos, EventComplexElements result) {
        final Map<Integer, ? extends DBSignalConfigEntry<? extends StandardDBSignal>> dbSignals;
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
            // Reached only for patterns without a signal map; the caret is returned unchanged and
            // nothing is added.
            return currentCaretPos;
        }

        final Matcher matcher = Pattern.compile(pattern).matcher(element);
        if (matcher.find()) {
            final String signalId = matcher.group(1);
            if (signalId != null) {
                try {
                    // A run of digits too long for an int throws here and is swallowed, so the
                    // token is dropped.
                    final int index = Integer.parseInt(signalId);
                    final DBSignalConfigEntry entry = dbSignals.get(index);
                    // When the number has no entry, or the entry has no signal, the token adds
                    // nothing and the caret stays put.
                    if (entry != null && entry.getDBSignal() != null) {
                        final Holder<Integer> newCursorPos = new Holder<>();
                        result.addSignal(entry, newCursorPos, currentCaretPos);
                        currentCaretPos = newCursorPos.value;
                    }
                } catch (NumberFormatException ex) {
                }
            }
        }
        return currentCaretPos;
    }

    /**
     * Adds a remote control key condition built from the key number and the pressed or released
     * state in the token.
     */
    private int addRCFElement(String element, int currentCaretPos, EventComplexElements result) {
        final Matcher rcfMatcher = Pattern.compile(RCF_PATTERN).matcher(element);
        if (rcfMatcher.find()) {
            final String rcIndex = rcfMatcher.group(1);
            final String state = rcfMatcher.group(2);
            if (rcIndex != null && state != null) {
                try {
                    final int index = Integer.parseInt(rcIndex);
                    final int keyStatus;
                    // "pressed" maps to status 0 and "released" to 1; the pattern admits no other
                    // state, and the default also gives 0.
                    switch (state) {
                    case "pressed":
                        keyStatus = 0;
                        break;
                    case "released":
                        keyStatus = 1;
                        break;
                    default:
                        keyStatus = 0;
                    }
                    final Holder<Integer> newCursorPos = new Holder<>();
                    result.addRemoteControlFunctionKey(keyStatus, index, newCursorPos, currentCaretPos);
                    currentCaretPos = newCursorPos.value;
                } catch (NumberFormatException ex) {
                }
            }
        }
        return currentCaretPos;
    }

    /**
     * Adds a digital input condition. The input number is looked up among the parsed digital
     * inputs; the status after "==" is passed as an int.
     */
    private int addDigInElement(String element, int currentCaretPos, EventComplexElements result) {
        final Matcher matcher = Pattern.compile(DIG_IN_PATTERN).matcher(element);
        if (matcher.find()) {
            final String signalText = matcher.group(1);
            final String statusText = matcher.group(2);
            if (signalText != null && statusText != null) {
                try {
                    int signalIndex = Integer.parseInt(signalText);
                    DBSignalConfigEntry<DigitalDBInput> entry =
                            (DBSignalConfigEntry) importer.getParsedDigitalInputs().get(signalIndex);
                    // An input absent from the parsed map gets its number mapped through the
                    // importer and a new entry with a fresh DigitalDBInput.
                    if (entry == null) {
                        signalIndex = importer.getMappedID(ImportChannelMappings.ImportChannelType.DIGITAL_IN,
                                signalIndex);
                        entry = new DBSignalConfigEntry<>(signalIndex, new DigitalDBInput());
                    }
                    final int statusIndex = Integer.parseInt(statusText);
                    final Holder<Integer> newCursorPos = new Holder<>();
                    result.addDigitalInput(statusIndex, entry, newCursorPos, currentCaretPos);
                    currentCaretPos = newCursorPos.value;
                } catch (NumberFormatException ex) {
                }
            }
        }
        return currentCaretPos;
    }

    /**
     * Adds an analog input. Lookup and fallback follow addDigInElement, but there is no status,
     * since the comparison arrives as later tokens.
     */
    private int addAnaInElement(String element, int currentCaretPos, EventComplexElements result) {
        final Matcher matcher = Pattern.compile(ANALOG_IN_PATTERN).matcher(element);
        if (matcher.find()) {
            final String signalText = matcher.group(1);
            if (signalText != null) {
                try {
                    int signalIndex = Integer.parseInt(signalText);
                    DBSignalConfigEntry<AnalogDBInput> entry =
                            (DBSignalConfigEntry) importer.getParsedAnalogInputs().get(signalIndex);
                    if (entry == null) {
                        signalIndex = importer.getMappedID(ImportChannelMappings.ImportChannelType.ANALOG_IN,
                                signalIndex);
                        entry = new DBSignalConfigEntry<>(signalIndex, new AnalogDBInput());
                    }
                    final Holder<Integer> newCursorPos = new Holder<>();
                    result.addAnalogInput(entry, newCursorPos, currentCaretPos);
                    currentCaretPos = newCursorPos.value;
                } catch (NumberFormatException ex) {
                }
            }
        }
        return currentCaretPos;
    }

    /**
     * Adds a predefined event by name. Example: PredefinedEvent.("Foo") is cut between the first
     * '(' and the first ')' to "\"Foo\"", which is trimmed and stripped of quotes to Foo.
     */
    private int addPredefElement(String element, int currentCaretPos, EventComplexElements result) {
        final Matcher matcher = Pattern.compile(PREDEFINED_EVENT_PATTERN).matcher(element);
        if (matcher.find()) {
            String preDefinedEvent = matcher.group();
            if (preDefinedEvent != null) {
                final int indexBracketOpen = preDefinedEvent.indexOf("(");
                final int indexBrackeClose = preDefinedEvent.indexOf(")");
                if (indexBracketOpen != -1 && indexBrackeClose != -1) {
                    String name = preDefinedEvent.substring(indexBracketOpen + 1, indexBrackeClose).
			trim();
                    name = name.replace("\"", "");
                    final Holder<Integer> newCursorPos = new Holder<>();
                    result.addPredefinedEvent(name, newCursorPos, currentCaretPos);
                    currentCaretPos = newCursorPos.value;
                }
            }
        }
        return currentCaretPos;
    }

    /**
     * Adds a logic operator as one character: "&&" becomes '&' and "||" becomes '|'.
     */
    private int addLogicElement(String element, int currentCaretPos, EventComplexElements result) {
        final Matcher logicOpMatcher = Pattern.compile(LOGIC_OPERATOR_PATTERN).matcher(element);
        if (logicOpMatcher.find()) {
            String logicOperator = logicOpMatcher.group();
            if (logicOperator != null) {
                switch (logicOperator) {
                case "&&":
                    logicOperator = "&";
                    break;
                case "||":
                    logicOperator = "|";
                    break;
                default:
                    break;
                }
                final char[] chars = logicOperator.toCharArray();
                // Only single-character operators are passed on; after the mapping above both
                // matched forms qualify.
                if (chars.length == 1) {
                    final Holder<Integer> newCursorPos = new Holder<>();
                    result.addLogicOperator(chars[0], newCursorPos, currentCaretPos);
                    currentCaretPos = newCursorPos.value;
                }
            }
        }
        return currentCaretPos;
    }

    /**
     * Adds a number one digit at a time, moving the caret after each: "250" becomes three addDigit
     * calls for '2', '5' and '0'.
     */
    private int addNumberElement(String element, int currentCaretPos, EventComplexElements result) {
        final Matcher numberMatcher = Pattern.compile(NUMBER_PATTERN).matcher(element);
        if (numberMatcher.find()) {
            final String number = numberMatcher.group();
            if (number != null) {
                final char[] digits = number.toCharArray();
                for (int i = 0; i < digits.length; i++) {
                    final Holder<Integer> newCursorPos = new Holder<>();
                    result.addDigit(digits[i], newCursorPos, currentCaretPos);
                    currentCaretPos = newCursorPos.value;
                }
            }
        }
        return currentCaretPos;
    }

    /**
     * Splits a GPS token into signal, operator, value and display text and adds it as one element.
     */
    private int addGPSElement(String element, int currentCaretPos, EventComplexElements result) {
        final Matcher statusMatcher = Pattern.compile(GPS_STATUS_PATTERN).matcher(element);
        final Matcher dateTimeMatcher = Pattern.compile(GPS_DATE_TIME_PATTERN).matcher(element);
        final Matcher othersMatcher = Pattern.compile(GPS_OTHERS_PATTERN).matcher(element);
        String signal = null;
        String operator = null;
        String value = null;
        String viewText = null;
        // Status is tried before date/time, and both before the bare-name pattern, because
        // GPS\.\w+ also finds a prefix of every status or date/time token.
        if (statusMatcher.find()) {
            signal = statusMatcher.group(1);
            operator = statusMatcher.group(2);
            value = statusMatcher.group(3);
            viewText = value;
        } else if (dateTimeMatcher.find()) {
            signal = dateTimeMatcher.group(1);
            operator = dateTimeMatcher.group(2);
            value = dateTimeMatcher.group(3);
            // Time digits are shown as hh:mm:ss, so "123045" is shown as 12:30:45. Fewer than four
            // digits make substring throw, which ends the whole build in buildElements.
            if (signal.equals(GpsSignalNames.GPS_TIME.toString())) {
                viewText = value.substring(0, 2)
			   + ':'
			   + value.substring(2, 4)
			   + ':'
			   + value.substring(4);
            } else if (signal.equals(GpsSignalNames.GPS_DATE.toString())) {
                // Date digits are read as day, month and a two-digit year prefixed with "20". The
                // month is reduced by one because Calendar months start at zero.
                final Calendar cal = Calendar.getInstance();
                final int day = Integer.parseInt(value.substring(0, 2));
                final int month =
			Integer.parseInt(value.substring(2, 4));
                final int year =
			Integer.parseInt("20" + value.substring(4));
                cal.set(Calendar.DAY_OF_MONTH, day);
                cal.set(Calendar.MONTH, month - 1);
                cal.set(Calendar.YEAR, year);
                // The display text follows the user's "DateFormat" preference from the general
                // options, falling back to the panel's default format.
                final String currentDateFormat =
			NbPreferences
			.forModule(GeneralOptionsPanel.class)
			.get("DateFormat", GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
                viewText = new SimpleDateFormat(currentDateFormat).format(cal.getTime());
            }
        } else if (othersMatcher.find()) {
            // A bare GPS name keeps the whole token as the signal and leaves operator, value and
            // display text null.
            signal = element;
        }
        // If no branch matched, all four values reach the result as null.
        final Holder<Integer> newCursorPos = new Holder<>(0);
        result.addGPSElement(signal, operator, value, viewText, newCursorPos, currentCaretPos);
        return newCursorPos.value;
    }

    /**
     * Splits a Logger token into signal, operator, value and display text; only status conditions
     * set a display text.
     */
    private int addLoggerSignalElement(String element, int currentCaretPos, EventComplexElements result) {
        final Matcher statusMatcher = Pattern.compile(LOGGER_STATUS_PATTERN).matcher(element);
        final Matcher startMatcher = Pattern.compile(LOGGER_START_PATTERN).matcher(element);
        final Matcher memoryMatcher = Pattern.compile(LOGGER_MEMORY_PATTERN).matcher(element);
        String signal = null;
        String operator = null;
        String value = null;
        String viewText = null;
        if (statusMatcher.find()) {
            signal = statusMatcher.group(1);
            operator = statusMatcher.group(2);
            value = statusMatcher.group(3);
            viewText = value;
        } else if (memoryMatcher.find()) {
            signal = memoryMatcher.group(1);
            // Group 2 is the inner IntMemory|ExtMemory alternation, so the operator is group 3 and
            // the value group 4.
            operator = memoryMatcher.group(3);
            value = memoryMatcher.group(4);
        } else if (startMatcher.find()) {
            // Logger.Start has no operator or value, so the whole token becomes the signal.
            signal = element;
        }
        final Holder<Integer> newCursorPos = new Holder<>(0);
        result.addLoggerSignalElement(signal, operator, value, viewText, newCursorPos, currentCaretPos);

        return newCursorPos.value;
    }
}
