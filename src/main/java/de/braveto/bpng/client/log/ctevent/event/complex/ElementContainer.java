/*
 * Keeps an ordered sequence of expression elements (bus and GPS signals, inputs, digits, points,
 * operators and brackets) that together form an event condition. It also keeps each element's
 * start and end offset in the displayed text in line with its position in the list. The overridden
 * add, insert and remove methods recompute those offsets and then notify registered
 * property-change listeners. validate checks each element against its neighbour's list of allowed
 * successors and against structural rules (number layout, first and last element, bracket balance,
 * channel counts from the context), colouring offending elements red and storing a message that
 * getErrorMessage later reports. The other methods render the sequence as config text or coloured
 * view text, select elements of one signal kind, and refresh each bus signal's database-presence
 * flag from a database configuration.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementBase.ElementType;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementViewText.TextColor;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

import static de.braveto.bpng.client.log.ctevent.event.complex.ElementBase.ElementType.*;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.ws.Holder;

import org.openide.util.NbBundle;

/**
 * Being an ArrayList lets callers index and iterate the elements directly. Only the mutators
 * overridden below keep view offsets and listeners up to date; equality and hashing depend on the
 * combined config text, not on list identity.
 */
public class ElementContainer extends ArrayList<ElementBase> {

    /**
     * Each event is fired with a null old value and the container itself as the new value.
     * PropertyChangeSupport never suppresses an event whose old value is null, so every call
     * reaches the listeners.
     */
    public static final String ADD_ELEMENT = "ADD_ELEMENT";
    public static final String INSERT_ELEMENT = "INSERT_ELEMENT";
    public static final String REMOVE_ELEMENT = "REMOVE_ELEMENT";

    /**
     * Uses the container as the event source and is transient, so serialising the list does not
     * carry the listener support with it.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Set by the validation checks. validate clears it first, and each failing check overwrites
     * it, so after a run it holds the message of the last check that failed.
     */
    private String errorMessage = "";

    //For getting information about Channel
    private final CTContext context;

    //Search direction for findElementByViewIndex
    public enum SearchDir {

        /**
         * FORWARD_SEARCH matches an element whose start offset equals the searched index,
         * REVERSE_SEARCH one whose end offset equals it. Both also match an element that contains
         * the index strictly between its start and end.
         */
        FORWARD_SEARCH, REVERSE_SEARCH
    }

    /**
     * The context is kept only so validateChannels can read the configured channel counts; the
     * element list starts empty.
     */
    public ElementContainer(CTContext context) {
        super();
        this.context = context;
        errorMessage = "";
    }

    /**
     * Each element goes through duplicate() and the overridden add, so the copy gets freshly
     * computed view offsets and shares the same context. Listeners registered on this container
     * are not carried over, because the copy has its own PropertyChangeSupport.
     */
    public ElementContainer copyInstance() {

        ElementContainer elementContainer = new ElementContainer(context);

        for (ElementBase element : this) {
            elementContainer.add(element.duplicate());
        }
        return elementContainer;
    }

    /**
     * ArrayList.add always returns true, so every append recomputes the offsets of all elements
     * and then fires ADD_ELEMENT.
     */
    @Override
    public boolean add(ElementBase e) {
        boolean retVal = super.add(e);
        if (retVal) {
            refreshStartEndElementIndex();
            pcs.firePropertyChange(ADD_ELEMENT, null, this);
        }

        return retVal;
    }

    /**
     * Inserting shifts every later element to the right in the text, which is why all offsets are
     * recomputed before INSERT_ELEMENT is fired.
     */
    @Override
    public void add(int index, ElementBase e) {
        super.add(index, e);
        refreshStartEndElementIndex();
        pcs.firePropertyChange(INSERT_ELEMENT, null, this);
    }

    /**
     * Checks if a new element should be appended. If cursor is set after the
     * last element of the container.
     *
     * @param elementPosition position of the element in text configuration
     * @return true if the element should be appended
     */
    public boolean shouldAppendElement(int elementPosition) {

        //Always append if empty
        if (isEmpty()) {
            return true;
        }
        // After refreshStartEndElementIndex, the last element's end offset equals the total view
        // length. For example, widths 3 and 2 give a last end of 5, so any position of 5 or more
        // appends.
        if (elementPosition >= get(size() - 1).getEndIndexInView()) {
            return true;
        }

        return false;
    }

    /**
     * Scans from the first element and returns the first match, or -1 if none. Example with
     * elements spanning [0,3) and [3,5): index 3 returns 1 for FORWARD_SEARCH (start of the
     * second) and 0 for REVERSE_SEARCH (end of the first); index 4 returns 1 in both directions
     * because it lies strictly inside the second element.
     */
    public int findElementByViewIndex(int viewIndex, SearchDir dir) {
        for (int index = 0; index < size(); index++) {
            if (dir.equals(SearchDir.FORWARD_SEARCH)) {
                if (get(index).getStartIndexInView() == viewIndex) {
                    return index;
                }
                int start = get(index).getStartIndexInView();
                int end = get(index).getEndIndexInView();
                if (viewIndex > start && viewIndex < end) {
                    return index;
                }
            } else if (dir.equals(SearchDir.REVERSE_SEARCH)) {
                if (get(index).getEndIndexInView() == viewIndex) {
                    return index;
                }
                int start = get(index).getStartIndexInView();
                int end = get(index).getEndIndexInView();
                if (viewIndex > start && viewIndex < end) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Gets the element index using the given view position on the text pane and
     * direction using which the element has to be selected.
     *
     * @param viewIndex The value of the position on the text pane of the
     * container.
     * @param dir search direction. Is used by the functionality which should be
     * implemented, if the caret is NOT set on the element.
     * @param shouldChangeCaretPosition flag indicates if the caret should be
     * changed to the start/end of the element, if the caret is NOT set on the
     * element.
     *
     * @return Index of the container (-1 if no element is found at the given
     * position).
     */
    public int findElementByViewIndex(int viewIndex, SearchDir dir, Holder<Boolean> shouldChangeCaretPosition) {

        for (int index = 0; index < size(); index++) {
            if (dir.equals(SearchDir.FORWARD_SEARCH)) {
                if (get(index).getStartIndexInView() == viewIndex) {
                    shouldChangeCaretPosition.value = false;
                    return index;
                }
                int start = get(index).getStartIndexInView();
                int end = get(index).getEndIndexInView();
                if (viewIndex > start && viewIndex < end) {
                    shouldChangeCaretPosition.value = true;
                    return index;
                }
            } else if (dir.equals(SearchDir.REVERSE_SEARCH)) {
                if (get(index).getEndIndexInView() == viewIndex) {
                    shouldChangeCaretPosition.value = false;
                    return index;
                }
                int start = get(index).getStartIndexInView();
                int end = get(index).getEndIndexInView();
                if (viewIndex > start && viewIndex < end) {
                    shouldChangeCaretPosition.value = true;
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * ArrayList.remove throws for an index outside the list, so no event fires then. Offsets are
     * refreshed and REMOVE_ELEMENT fired only when the removed slot held a non-null element.
     */
    @Override
    public ElementBase remove(int index) {
        ElementBase removedElement = super.remove(index);
        if (removedElement != null) {
            refreshStartEndElementIndex();
            pcs.firePropertyChange(REMOVE_ELEMENT, null, this);
        }
        return removedElement;
    }

    /**
     * Widens the protected ArrayList.removeRange to public. Offsets are recomputed and
     * REMOVE_ELEMENT fired even when fromIndex equals toIndex and nothing was removed.
     */
    @Override
    public void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        refreshStartEndElementIndex();
        pcs.firePropertyChange(REMOVE_ELEMENT, null, this);
    }

    /**
     * Returns true only if every applicable check passes. A single element goes through a per-type
     * switch. Longer sequences first get their colours reset, then each adjacent pair is checked
     * against the allowed-successor list, and finally the chained structural checks run. The
     * colours set here are what getViewText later shows.
     */
    public boolean validate() {
        errorMessage = "";
        boolean isOk = true;

        //all elements deleted
        if (super.isEmpty()) {
            errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.empty");
            return false;
        }
        //check the single element
        if (super.size() == 1) {
            switch (super.get(super.size() - 1).getElementType()) {
                case ET_NOT:
                    super.get(super.size() - 1).setElementColor(Color.RED);
                    errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
                    isOk = false;
                    break;
                case ET_CAN_SIGNAL:
                case ET_LIN_SIGNAL:
                case ET_FLEXRAY_SIGNAL:
                case ET_ETH_SPY_SIGNAL:
                    if (((ElementBusSignal) super.get(super.size() - 1)).isExistInDB()) {
                        super.get(super.size() - 1).setElementColor(Color.BLUE);
                    } else {
                        super.get(super.size() - 1).setElementColor(Color.RED);
                    }
                    // On a single element validateNotAloneElement fails, so this always marks the
                    // element red and sets the syntax error. Its return value decides the result.
                    isOk = validateLastElement();
                    break;
                // The GPS, analog and logger cases take the same path as the bus-signal case
                // above, so on their own they fail through validateLastElement.
                case ET_GPS_SIGNAL:
                    super.get(super.size() - 1).setElementColor(Color.BLUE);
                    isOk = validateLastElement();
                    break;
                case ET_ANALOG_IN:
                    super.get(super.size() - 1).setElementColor(Color.BLUE);
                    isOk = validateLastElement();
                    break;
                // A remote-control function key, a predefined event or a digital input may stand
                // alone: they are only coloured blue, and the result then depends on
                // validateChannels.
                case ET_RC_FK:
                    super.get(super.size() - 1).setElementColor(Color.BLUE);
                    break;
                case ET_LOGGER_SIGNAL:
                    super.get(super.size() - 1).setElementColor(Color.BLUE);
                    isOk = validateLastElement();
                    break;
                case ET_PREDEFINED_EVENT:
                    super.get(super.size() - 1).setElementColor(Color.BLUE);
                    break;
                case ET_DIGITAL_IN:
                    super.get(super.size() - 1).setElementColor(Color.BLUE);
                    break;
                case ET_DIGIT:
                case ET_POINT:
                case ET_LOGIC:
                case ET_BRACKET_CLOSE:
                case ET_COMPARE:
                case ET_SIGN:
                    super.get(super.size() - 1).setElementColor(Color.RED);
                    errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
                    isOk = false;
                    break;
                // A lone opening bracket is left unmatched, so validateParenthesis marks it red
                // and sets the bracket message.
                case ET_BRACKET_OPEN:
                    isOk = validateParenthesis();
                    break;
                default:
                    break;
            }
            // also for one element we can check the corresponding signals
            return (isOk && validateChannels());
        } else {
            // Earlier red marks are cleared so that only problems found in this run stay visible.
            resetElementsColour();
        }

        //other elements 
        for (int element = 0; element < super.size(); element++) {
            boolean isValid = false;
            int nextElementPos = element + 1;

            if (nextElementPos == super.size()) {
                break;
            }
            // Each element defines which element types may follow it; matching is by enum
            // identity.
            List<ElementType> validSubsequentElements = super.get(element).getValidSubsequentElements();
            for (int validElement = 0; validElement < validSubsequentElements.size(); validElement++) {
                if (validSubsequentElements.get(validElement) == super.get(nextElementPos).getElementType()) {
                    isValid = true;
                    break;
                }
            }
            if (!isValid) {
                errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
                // The successor, not the current element, is coloured red, because it is the
                // element that broke the sequence.
                super.get(nextElementPos).setElementColor(Color.RED);
                isOk = false;
            }
        }
        // The && chain stops at the first failing check, so later checks neither colour elements
        // nor replace the message. Moving a check changes which error the user sees.
        return (isOk && validateDigits() && validatePoint() && validateFirstElement() && validateLastElement()
                && validateParenthesis() && validateChannels());
    }

    /**
     * An empty container passes. Otherwise the sequence must have at least two elements, must not
     * end in an operator, point, sign or negation, and a trailing GPS signal must carry both a
     * comparator and a value.
     */
    boolean validateLastElement() {
        boolean retVal = true;
        if (!super.isEmpty()) {
            retVal = validateNotAloneElement();
            if (retVal) {
                ElementBase last = super.get(super.size() - 1);
                switch (last.getElementType()) {
                    case ET_COMPARE:
                    case ET_LOGIC:
                    case ET_POINT:
                    case ET_SIGN:
                    case ET_NOT:
                        last.setElementColor(Color.RED);
                        errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
                        retVal = false;
                        break;
                    case ET_GPS_SIGNAL:
                        if (!((ElementGPSSignal) last).hasComparatorAndValue()) {
                            last.setElementColor(Color.RED);
                            errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
                            retVal = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return retVal;
    }

    /**
     * An empty container passes. Only a comparison, logic operator, point or sign is rejected as
     * the first element, so a negation or an opening bracket may lead.
     */
    boolean validateFirstElement() {
        boolean retVal = true;
        if (!super.isEmpty()) {
            switch (super.get(0).getElementType()) {
                case ET_COMPARE:
                case ET_LOGIC:
                case ET_POINT:
                case ET_SIGN:
                    get(0).setElementColor(Color.RED);
                    errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
                    retVal = false;
                    break;
                default:
                    break;
            }
        }
        return retVal;
    }

    /**
     * For each point, walks left past digits and points to the nearest element that is neither.
     * Any point found between that element and the current one is marked. Example: [signal, 1, .,
     * 5, ., 2]: the second point walks back to the signal at 0 and finds the first point at 2,
     * which turns red. A number at the very start has no such element to its left, so its points
     * are not checked here.
     */
    boolean validatePoint() {
        boolean retVal = true;
        // With fewer than two elements there is nothing to compare, so the check passes.
        if (super.size() < 2) {
            return retVal;
        }

        for (int element = 0; element < super.size(); element++) {
            if (super.get(element).getElementType() == ET_POINT) {
                int nonePointElementPos = -1;
                for (int index = element - 1; index >= 0; index--) {
                    if (super.get(index).getElementType() != ET_POINT) {
                        if (super.get(index).getElementType() != ET_DIGIT) {
                            nonePointElementPos = index;
                            break;
                        }
                    }
                }
                if (nonePointElementPos != -1) {
                    for (int index = nonePointElementPos; index < element; index++) {
                        if (super.get(index).getElementType() == ET_POINT) {
                            super.get(index).setElementColor(Color.RED);
                            errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
                            retVal = false;
                        }
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * Fails only when exactly one element is present, marking it red; an empty container passes.
     */
    boolean validateNotAloneElement() {
        boolean retVal = true;
        if (!super.isEmpty()) {
            if (super.size() <= 1) {
                super.get(super.size() - 1).setElementColor(Color.RED);
                errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
                retVal = false;
            }
        }
        return retVal;
    }

    /**
     * Channel and input indices are zero-based and must be below the number of channels the
     * context provides. The message reports the index plus one. Example: with two CAN channels, a
     * CAN signal on channel 2 fails and the message names channel 3. The method returns at the
     * first offending element and does not change any colour.
     */
    boolean validateChannels() {
        for (int element = 0; element < super.size(); element++) {
            if (super.get(element) instanceof ElementBusSignal) {
                ElementBusSignal signal = (ElementBusSignal) super.get(element);
                int maxChannel = 0;
                String channelString = "";

                switch (signal.getElementType()) {
                    case ET_CAN_SIGNAL:
                        maxChannel = context.getCanChannels().size();
                        channelString = "CAN";
                        break;
                    case ET_LIN_SIGNAL:
                        maxChannel = context.getLinChannels().size();
                        channelString = "LIN";
                        break;
                    case ET_FLEXRAY_SIGNAL:
                        maxChannel = context.getFlexRayChannels().size();
                        channelString = "FlexRay";
                        break;
                    case ET_ETH_SPY_SIGNAL:
                        maxChannel = context.getEthernetSpyChannels().size();
                        channelString = "MII";
                        break;
                    default:
                        // Inside the switch, continue moves on to the next element, so bus signals
                        // of any other type are not checked against a channel count.
                        continue;
                }

                if (signal.getChannel() >= maxChannel) {
                    errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.channelDoesNotExist", signal.getChannel() + 1, channelString);
                    return false;
                }
            }
            if (super.get(element) instanceof ElementDigitalInput) {
                ElementDigitalInput signal = (ElementDigitalInput) super.get(element);

                if (signal.getIndex() >= context.getDigitalInChannels().size()) {
                    errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.digitalInDoesNotExist", signal.getIndex() + 1);
                    return false;
                }
            }
            if (super.get(element) instanceof ElementAnalogInput) {
                ElementAnalogInput signal = (ElementAnalogInput) super.get(element);

                if (signal.getIndex() >= context.getAnalogInChannels().size()) {
                    errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.analogInDoesNotExist", signal.getIndex() + 1);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * First finds the last element that is neither a digit nor a point. If there is none, the
     * whole sequence is a bare number and everything turns red. Otherwise, if everything before
     * that element is digits and points, that leading number is marked. Example: [1, ., 5, >, 3]
     * gives pos 3, and elements 0 to 2 are all numeric, so they turn red. [signal, >, 5] passes
     * because element 0 is not numeric.
     */
    boolean validateDigits() {
        boolean retVal = true;
        int pos = -1;
        for (int element = 0; element < super.size(); element++) {
            if (super.get(element).getElementType() != ElementType.ET_DIGIT) {
                if (super.get(element).getElementType() != ElementType.ET_POINT) {
                    pos = element;
                }
            }
        }
        if (pos != -1) {
            boolean allPointAndDigitsFound = false;
            // The flag is set to true after each numeric element and reset to false at the first
            // other one. When pos is 0 the loop never runs, so the flag stays false and the check
            // passes.
            for (int element = 0; element < pos; element++) {
                if (super.get(element).getElementType() != ElementType.ET_DIGIT) {
                    if (super.get(element).getElementType() != ElementType.ET_POINT) {
                        allPointAndDigitsFound = false;
                        break;
                    }
                }
                allPointAndDigitsFound = true;
            }
            if (allPointAndDigitsFound) {
                for (int element = 0; element < pos; element++) {
                    super.get(element).setElementColor(Color.RED);
                }
                errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
                retVal = false;
            }
        } else {
            for (int element = 0; element < super.size(); element++) {
                super.get(element).setElementColor(Color.RED);
            }
            errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
            retVal = false;
        }
        return retVal;
    }

    /**
     * Uses a stack of open-bracket positions: a closing bracket pops the latest open, or is
     * recorded as unmatched when the stack is empty. Example: types open, close, close, open leave
     * close 2 and open 3 unmatched, and both turn red.
     */
    boolean validateParenthesis() {
        boolean isOk;
        List<Integer> openBracketIndex = new ArrayList<>();
        List<Integer> closeBracketIndex = new ArrayList<>();

        for (int element = 0; element < super.size(); element++) {
            if (super.get(element).getElementType() == ElementType.ET_BRACKET_OPEN) {
                openBracketIndex.add(element);
            } else if (super.get(element).getElementType() == ElementType.ET_BRACKET_CLOSE) {
                if (!openBracketIndex.isEmpty()) {
                    openBracketIndex.remove(openBracketIndex.size() - 1);
                } else {
                    closeBracketIndex.add(element);
                }
            }
        }
        //Check if all brackets are closed
        if (closeBracketIndex.isEmpty() && openBracketIndex.isEmpty()) {
            isOk = true;
        } else {
            for (int element = 0; element < openBracketIndex.size(); element++) {
                super.get(openBracketIndex.get(element)).setElementColor(Color.RED);
            }
            for (int element = 0; element < closeBracketIndex.size(); element++) {
                super.get(closeBracketIndex.get(element)).setElementColor(Color.RED);
            }
            isOk = false;
            errorMessage = NbBundle.getMessage(ElementContainer.class, "STR_BRACKET_ERROR");
        }

        return isOk;
    }

    /**
     * Sets the neutral colour of each element: blue for signals and inputs, red for bus signals
     * missing from the database, black for an element without a type and for every other type.
     * validate calls this before checking sequences of two or more elements.
     */
    public void resetElementsColour() {
        for (int element = 0; element < super.size(); element++) {
            if (null == super.get(element).getElementType()) {
                super.get(element).setElementColor(Color.BLACK);
            } else {
                switch (super.get(element).getElementType()) {
                    case ET_CAN_SIGNAL:
                    case ET_LIN_SIGNAL:
                    case ET_FLEXRAY_SIGNAL:
                    case ET_ETH_SPY_SIGNAL:
                        if (((ElementBusSignal) super.get(element)).isExistInDB()) {
                            super.get(element).setElementColor(Color.BLUE);
                        } else {
                            super.get(element).setElementColor(Color.RED);
                        }
                        break;
                    case ET_GPS_SIGNAL:
                        super.get(element).setElementColor(Color.BLUE);
                        break;
                    case ET_ANALOG_IN:
                        super.get(element).setElementColor(Color.BLUE);
                        break;
                    case ET_RC_FK:
                        super.get(element).setElementColor(Color.BLUE);
                        break;
                    case ET_LOGGER_SIGNAL:
                        super.get(element).setElementColor(Color.BLUE);
                        break;
                    case ET_PREDEFINED_EVENT:
                        super.get(element).setElementColor(Color.BLUE);
                        break;
                    case ET_DIGITAL_IN:
                        super.get(element).setElementColor(Color.BLUE);
                        break;
                    default:
                        super.get(element).setElementColor(Color.BLACK);
                }
            }
        }
    }

    /**
     * Leaves the stored message unchanged and builds a new string. It adds the database message
     * when some CAN signal is neither in the database nor manually defined. Other bus types are
     * not considered here. When a syntax message already exists, the two are joined with a
     * semicolon and a line break.
     */
    public String getErrorMessage() {
        StringBuilder completeStatus = new StringBuilder();
        completeStatus.append(errorMessage);
        //check if one of the element is not in the DB and add this error in the status bar 
        boolean canDBStatus = true;
        for (int element = 0; element < super.size(); element++) {
            if (super.get(element).getElementType() == ElementType.ET_CAN_SIGNAL
                    && !((ElementBusSignal) super.get(element)).isExistInDB()
                    && !((ElementBusSignal) super.get(element)).isManuallyDefined()) {
                canDBStatus = false;
                break;
            }
        }
        if (!canDBStatus && !errorMessage.isEmpty()) {
            completeStatus.append("; ").append("\n").append(NbBundle.getMessage(ElementContainer.class, "STR_CAN_DATABASE_ERROR"));
        } else if (!canDBStatus && errorMessage.isEmpty()) {
            completeStatus.append(NbBundle.getMessage(ElementContainer.class, "STR_CAN_DATABASE_ERROR"));
        }

        return completeStatus.toString();
    }

    /**
     * Concatenates every element's config text in order; an empty container yields an empty
     * string, which equals and hashCode also rely on.
     */
    public String getConfigText() {
        StringBuilder configText = new StringBuilder();
        for (ElementBase element : this) {
            configText.append(element.getConfigText());
        }
        return configText.toString();
    }

    /**
     * Joins the view text of the pieces built by getViewText, in list order.
     */
    public String getViewTextString() {
        StringBuilder result = new StringBuilder();
        for (ElementViewText viewText : getViewText()) {
            result.append(viewText.getViewText());
        }
        return result.toString();
    }

    /**
     * Each element is cast to ElementInterface for its view text, so an element that does not
     * implement it throws ClassCastException. Any colour other than black, blue or red is shown as
     * black.
     */
    public List<ElementViewText> getViewText() {
        List<ElementViewText> viewTextArray = new ArrayList<>();
        for (int i = 0; i < super.size(); i++) {
            ElementViewText viewText = new ElementViewText();
            viewText.setViewText(((ElementInterface) super.get(i)).getViewText());
            viewText.setStartIndexInView(get(i).getStartIndexInView());
            Color color = get(i).getElementColor();
            if (color.equals(Color.BLACK)) {
                viewText.setColor(TextColor.BLACK);
            } else if (color.equals(Color.BLUE)) {
                viewText.setColor(TextColor.BLUE);
            } else if (color.equals(Color.RED)) {
                viewText.setColor(TextColor.RED);
            } else {
                viewText.setColor(TextColor.BLACK);
            }
            viewTextArray.add(viewText);
        }
        return viewTextArray;
    }

    /**
     * Returns the total length of the elements' config text, read through ElementInterface, not
     * the length of their view text.
     */
    public int getViewTextSize() {
        StringBuilder configText = new StringBuilder();
        for (int i = 0; i < super.size(); i++) {
            configText.append(((ElementInterface) super.get(i)).getConfigText());
        }
        return configText.length();
    }

    /**
     * Listeners receive the ADD_ELEMENT, INSERT_ELEMENT and REMOVE_ELEMENT events fired by the
     * overridden mutators.
     */
    public synchronized void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public synchronized void addPropertyChangeListener(final PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    /**
     * Places the elements end to end starting at offset 0, each start being the previous element's
     * end. Example: view widths 3, 2 and 4 give [0,3), [3,5) and [5,9). The search and append
     * methods depend on these offsets being current.
     */
    private void refreshStartEndElementIndex() {
        int nextStartPositionInView = 0;
        for (int pos = 0; pos < size(); pos++) {
            ElementBase element = get(pos);

            if (pos == 0) {
                element.setStartIndexInView(0);
                element.setEndIndexInView(0 + element.getViewTextSize());
                nextStartPositionInView = element.getEndIndexInView();
            } else {
                element.setStartIndexInView(nextStartPositionInView);
                element.setEndIndexInView(nextStartPositionInView + element.getViewTextSize());
                nextStartPositionInView = element.getEndIndexInView();
            }
        }
    }

    /**
     * Two containers are equal when their combined config text is equal, whatever their context,
     * colours or offsets. The exact class check means a plain List never equals a container, and
     * neither does a subclass instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ElementContainer other = (ElementContainer) obj;
        return this.getConfigText().equals(other.getConfigText());
    }

    /**
     * Rebuilds the config text on every call, so the hash changes whenever the content changes.
     */
    @Override
    public int hashCode() {
        // consistent with equals, which compares the config text
        return this.getConfigText().hashCode();
    }

    /**
     * Selects by type and by instance check. The cast's type argument is not checked at runtime,
     * and the list holds the live elements, so updateFromDataBase can change their status in
     * place.
     */
    private List<ElementBusSignal<CanDBSignal>> getElementCanSignals() {
        List<ElementBusSignal<CanDBSignal>> elmementCANSignals = new ArrayList<>();

        for (ElementBase element : this) {
            if (element.getElementType() == ET_CAN_SIGNAL && element instanceof ElementBusSignal) {
                elmementCANSignals.add((ElementBusSignal<CanDBSignal>) element);
            }
        }

        return elmementCANSignals;
    }

    /**
     * Maps each CAN element to its database signal entry, keeping list order; the result is empty
     * when no CAN signals are present.
     */
    public List<DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        List<ElementBusSignal<CanDBSignal>> canSignals = getElementCanSignals();
        List<DBSignalConfigEntry<CanDBSignal>> result = new ArrayList<>(canSignals.size());

        for (ElementBusSignal<CanDBSignal> element : canSignals) {
            result.add(element.getDBSignalEntry());
        }

        return result;
    }

    /**
     * Filters LIN elements the same way as the CAN selection, returning live element references in
     * list order.
     */
    private List<ElementBusSignal<LinDBSignal>> getElementLinSignals() {
        List<ElementBusSignal<LinDBSignal>> elmementLINSignals = new ArrayList<>();

        for (ElementBase element : this) {
            if (element.getElementType() == ET_LIN_SIGNAL && element instanceof ElementBusSignal) {
                elmementLINSignals.add((ElementBusSignal<LinDBSignal>) element);
            }
        }

        return elmementLINSignals;
    }

    /**
     * Returns one database entry per LIN element, in list order.
     */
    public List<DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        List<ElementBusSignal<LinDBSignal>> linSignals = getElementLinSignals();
        List<DBSignalConfigEntry<LinDBSignal>> result = new ArrayList<>(linSignals.size());

        for (ElementBusSignal<LinDBSignal> element : linSignals) {
            result.add(element.getDBSignalEntry());
        }

        return result;
    }

    /**
     * Filters FlexRay elements by type and instance check, returning the live elements.
     */
    private List<ElementBusSignal<FlexRayDBSignal>> getElementFlexRaySignals() {
        List<ElementBusSignal<FlexRayDBSignal>> elmementFlexRaySignals = new ArrayList<>();

        for (ElementBase element : this) {
            if (element.getElementType() == ET_FLEXRAY_SIGNAL && element instanceof ElementBusSignal) {
                elmementFlexRaySignals.add((ElementBusSignal<FlexRayDBSignal>) element);
            }
        }

        return elmementFlexRaySignals;
    }

    /**
     * Returns one database entry per FlexRay element, in list order.
     */
    public List<DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        List<ElementBusSignal<FlexRayDBSignal>> flexRaySignals = getElementFlexRaySignals();
        List<DBSignalConfigEntry<FlexRayDBSignal>> result = new ArrayList<>(flexRaySignals.size());

        for (ElementBusSignal<FlexRayDBSignal> element : flexRaySignals) {
            result.add(element.getDBSignalEntry());
        }

        return result;
    }

    /**
     * Filters Ethernet spy elements by type and instance check, returning the live elements.
     */
    private List<ElementBusSignal<EthernetDBSignal>> getElementEthernetSpySignals() {
        List<ElementBusSignal<EthernetDBSignal>> elmementEthernetSpySignals = new ArrayList<>();

        for (ElementBase element : this) {
            if (element.getElementType() == ET_ETH_SPY_SIGNAL && element instanceof ElementBusSignal) {
                elmementEthernetSpySignals.add((ElementBusSignal<EthernetDBSignal>) element);
            }
        }

        return elmementEthernetSpySignals;
    }

    /**
     * Returns one database entry per Ethernet spy element, in list order.
     */
    public List<DBSignalConfigEntry<EthernetDBSignal>> getEthernetSpySignals() {
        List<ElementBusSignal<EthernetDBSignal>> ethSpySignals = getElementEthernetSpySignals();
        List<DBSignalConfigEntry<EthernetDBSignal>> result = new ArrayList<>(ethSpySignals.size());

        for (ElementBusSignal<EthernetDBSignal> element : ethSpySignals) {
            result.add(element.getDBSignalEntry());
        }

        return result;
    }

    /**
     * GPS elements are selected only when their type is GPS and they are also bus-signal
     * instances.
     */
    private List<ElementBusSignal<GpsDBSignal>> getElementGPSSignals() {
        List<ElementBusSignal<GpsDBSignal>> elmementGPSSignals = new ArrayList<>();

        for (ElementBase element : this) {
            if (element.getElementType() == ET_GPS_SIGNAL && element instanceof ElementBusSignal) {
                elmementGPSSignals.add((ElementBusSignal<GpsDBSignal>) element);
            }
        }

        return elmementGPSSignals;
    }

    /**
     * Returns one database entry per selected GPS element, in list order.
     */
    public List<DBSignalConfigEntry<GpsDBSignal>> getGPSSignals() {
        List<ElementBusSignal<GpsDBSignal>> gpsSignals = getElementGPSSignals();
        List<DBSignalConfigEntry<GpsDBSignal>> result = new ArrayList<>(gpsSignals.size());

        for (ElementBusSignal<GpsDBSignal> element : gpsSignals) {
            result.add(element.getDBSignalEntry());
        }

        return result;
    }

    /**
     * Returns one database entry per logger element found by getElementLoggerSignals, in list
     * order.
     */
    public List<DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals() {
        List<ElementBusSignal<LoggerDBSignal>> loggerSignals = getElementLoggerSignals();
        List<DBSignalConfigEntry<LoggerDBSignal>> result = new ArrayList<>(loggerSignals.size());

        for (ElementBusSignal<LoggerDBSignal> element : loggerSignals) {
            result.add(element.getDBSignalEntry());
        }

        return result;
    }

    /**
     * Logger elements are selected only when their type is logger and they are bus-signal
     * instances.
     */
    private List<ElementBusSignal<LoggerDBSignal>> getElementLoggerSignals() {
        List<ElementBusSignal<LoggerDBSignal>> elementLoggerSignals = new ArrayList<>();

        for (ElementBase element : this) {
            if (element.getElementType() == ET_LOGGER_SIGNAL && element instanceof ElementBusSignal) {
                elementLoggerSignals.add((ElementBusSignal<LoggerDBSignal>) element);
            }
        }

        return elementLoggerSignals;
    }

    /**
     * Returns the live analog input elements whose type and class both match, in list order.
     */
    public List<ElementAnalogInput> getElementAnalogInputs() {
        List<ElementAnalogInput> elementAnalogSignals = new ArrayList<>();

        for (ElementBase element : this) {
            if (element.getElementType() == ET_ANALOG_IN && element instanceof ElementAnalogInput) {
                elementAnalogSignals.add((ElementAnalogInput) element);
            }
        }

        return elementAnalogSignals;
    }

    /**
     * Returns one database entry per analog input element.
     */
    public List<DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
        List<ElementAnalogInput> analogInputs = getElementAnalogInputs();
        List<DBSignalConfigEntry<AnalogDBInput>> result = new ArrayList<>(analogInputs.size());

        for (ElementAnalogInput element : analogInputs) {
            result.add(element.getDBSignalEntry());
        }

        return result;
    }

    /**
     * Returns the live digital input elements whose type and class both match, in list order.
     */
    public List<ElementDigitalInput> getElementDigitalInputs() {
        List<ElementDigitalInput> elementDigitalSignals = new ArrayList<>();

        for (ElementBase element : this) {
            if (element.getElementType() == ET_DIGITAL_IN && element instanceof ElementDigitalInput) {
                elementDigitalSignals.add((ElementDigitalInput) element);
            }
        }

        return elementDigitalSignals;
    }

    /**
     * Returns one database entry per digital input element.
     */
    public List<DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
        List<ElementDigitalInput> digitalInputs = getElementDigitalInputs();
        List<DBSignalConfigEntry<DigitalDBInput>> result = new ArrayList<>(digitalInputs.size());

        for (ElementDigitalInput element : digitalInputs) {
            result.add(element.getDBSignalEntry());
        }

        return result;
    }

    /**
     * Returns the remote-control function key elements, in list order.
     */
    List<ElementRemoteControlFunctionKey> getElementFunctionKeys() {
        List<ElementRemoteControlFunctionKey> result = new ArrayList<>();

        for (ElementBase element : this) {
            if (element.getElementType() == ET_RC_FK && element instanceof ElementRemoteControlFunctionKey) {

                ElementRemoteControlFunctionKey elementCanSignal = ((ElementRemoteControlFunctionKey) element);
                result.add(elementCanSignal);
            }
        }

        return result;
    }

    /**
     * Collected into a HashSet, so repeated event names appear once and list order is not kept.
     */
    public Set<String> getPredefinedEventNames() {
        Set<String> result = new HashSet<>();

        for (ElementBase element : this) {
            if (element.getElementType() == ET_PREDEFINED_EVENT && element instanceof ElementPredefinedEvent) {

                result.add(((ElementPredefinedEvent) element).getName());
            }
        }

        return result;
    }

    /**
     * Rebuilds the name set on each call; a name is found only by exact string equality.
     */
    public boolean isPredefinedEventExist(String pdEventName) {
        return getPredefinedEventNames().contains(pdEventName);
    }

    /**
     * Handles CAN, LIN, FlexRay and Ethernet spy in that order, each on its own: a bus kind with
     * no elements or no controller keeps its current flags. For each signal, the channel entry is
     * looked up by the signal's channel index, and the flag records whether that entry contains
     * the signal. GPS and logger signals are not updated here.
     */
    public void updateFromDataBase(DBConfigFile dbConfig) {
        List<ElementBusSignal<CanDBSignal>> canContainer = getElementCanSignals();
        if (canContainer != null && !canContainer.isEmpty() && dbConfig.getCanDBController() != null) {
            for (ElementBusSignal<CanDBSignal> entry : canContainer) {
                // The flag is rewritten on every run, so a signal removed from the database
                // becomes false again, which resetElementsColour then shows in red.
                if ((dbConfig.getCanDBController().getDBChannelEntry(entry.getChannel())).containsSignal(entry.getDBSignal())) {
                    entry.setDBStatus(true);
                } else {
                    entry.setDBStatus(false);
                }
            }
        }

        List<ElementBusSignal<LinDBSignal>> linContainer = getElementLinSignals();
        if (linContainer != null && !linContainer.isEmpty() && dbConfig.getLinDBController() != null) {
            for (ElementBusSignal<LinDBSignal> entry : linContainer) {
                if ((dbConfig.getLinDBController().getDBChannelEntry(entry.getChannel())).containsSignal(entry.getDBSignal())) {
                    entry.setDBStatus(true);
                } else {
                    entry.setDBStatus(false);
                }
            }
        }

        List<ElementBusSignal<FlexRayDBSignal>> flexRayContainer = getElementFlexRaySignals();
        if (flexRayContainer != null && !flexRayContainer.isEmpty() && dbConfig.getFlexRayDBController() != null) {
            for (ElementBusSignal<FlexRayDBSignal> entry : flexRayContainer) {
                if ((dbConfig.getFlexRayDBController().getDBChannelEntry(entry.getChannel())).containsSignal(entry.getDBSignal())) {
                    entry.setDBStatus(true);
                } else {
                    entry.setDBStatus(false);
                }
            }
        }

        List<ElementBusSignal<EthernetDBSignal>> ethernetContainer = getElementEthernetSpySignals();
        if (ethernetContainer != null && !ethernetContainer.isEmpty() && dbConfig.getEthernetSpyDBController() != null) {
            for (ElementBusSignal<EthernetDBSignal> entry : ethernetContainer) {
                if ((dbConfig.getEthernetSpyDBController().getDBChannelEntry(entry.getChannel())).containsSignal(entry.getDBSignal())) {
                    entry.setDBStatus(true);
                } else {
                    entry.setDBStatus(false);
                }
            }
        }
    }
}
