/*
 * Holds an ordered list of expression elements (signals, inputs, digits, points, operators,
 * brackets) that is edited through a text view, and lays them out as consecutive character ranges
 * in that view. Every add or remove recomputes each element's start and end index, and the
 * view-index searches rely on those ranges. validate first checks, pair by pair, that each element
 * may follow the one before it, then runs the digit, point, first, last, bracket and channel
 * rules, colouring offending elements and storing a message that getErrorMessage later extends
 * with a database warning. The filter inner classes pull typed element or signal-entry lists out
 * of the same list for configuration export and for updateFromDataBase, which refreshes each bus
 * signal's database status.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementBase.ElementType;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

import static de.braveto.bpng.client.log.ctevent.event.complex.ElementBase.ElementType.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Objects;
import java.util.Set;
import java.util.stream.IntStream;

import javax.xml.ws.Holder;

import org.openide.util.NbBundle;

/**
 * Iterates in element order, which is also view order, because each element's view range starts
 * where the previous one ends.
 */
public class ElementContainer implements Iterable<ElementBase> {

    /**
     * Chooses which boundary of an element counts as a hit when a view index falls exactly on it:
     * its start for forward searches, its end for reverse searches.
     */
    public enum SearchDir {
        FORWARD_SEARCH,
        REVERSE_SEARCH
    }

    // Error message of the last validation.
    private String errorMessage = "";
    /**
     * Supplies the configured analog, digital, CAN, LIN, FlexRay and Ethernet spy channel lists,
     * whose sizes bound the channel indices accepted by validateChannels.
     */
    private final CTContext context;
    /**
     * Custom subclass so that removeRange, which is protected in ArrayList, can be called from
     * this container.
     */
    private final ElementArrayList elements;

    public ElementContainer(CTContext context) {
        this.context = context;
        this.elements = new ElementArrayList();
    }

    /**
     * Duplicates each element into a new container with the same context; going through add
     * recomputes the view ranges of the copy as each duplicate is appended.
     */
    public ElementContainer copyInstance() {
        ElementContainer elementContainer = new ElementContainer(context);
        elements.forEach(element -> elementContainer.add(element.duplicate()));
        return elementContainer;
    }

    /**
     * The view ranges are recomputed only when the list really changed.
     */
    public boolean add(ElementBase e) {
        boolean retVal = elements.add(e);
        if (retVal) {
            refreshStartEndElementIndex();
        }
        return retVal;
    }

    /**
     * Inserting in the middle shifts every later element, so all view ranges are recomputed after
     * the insert.
     */
    public void add(int index, ElementBase e) {
        elements.add(index, e);
        refreshStartEndElementIndex();
    }

    /**
     * A position counts as past the end when it is at or beyond the last element's end index; for
     * example, with elements covering [0,3) and [3,5), position 5 appends and position 4 does not.
     */
    public boolean shouldAppendElement(int elementPosition) {
        if (elements.isEmpty()) {
            return true;
        } else {
            return elementPosition >= elements.get(elements.size() - 1).getEndIndexInView();
        }
    }

    /**
     * Scans from the first element and returns the first index whose range matches, or -1. With
     * elements at [0,3) and [3,5), forward search for 3 returns 1 (start match) while reverse
     * search returns 0 (end match); 4 lies strictly inside element 1 for both directions, and 5 or
     * more returns -1 in a forward search.
     */
    public int findElementByViewIndex(int viewIndex, SearchDir dir) {
        for (int index = 0; index < elements.size(); index++) {
            if (dir.equals(SearchDir.FORWARD_SEARCH)) {
                if (elements.get(index).getStartIndexInView() == viewIndex) {
                    return index;
                } else {
                    int start = elements.get(index).getStartIndexInView();
                    int end = elements.get(index).getEndIndexInView();

                    if (viewIndex > start && viewIndex < end) {
                        return index;
                    }
                }
            } else if (dir.equals(SearchDir.REVERSE_SEARCH)) {
                if (elements.get(index).getEndIndexInView() == viewIndex) {
                    return index;
                } else {
                    int start = elements.get(index).getStartIndexInView();
                    int end = elements.get(index).getEndIndexInView();

                    if (viewIndex > start && viewIndex < end) {
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Same matching as the two-argument overload, but also reports through the holder whether the
     * index was strictly inside an element (TRUE) or exactly on the boundary chosen by the
     * direction (FALSE). The holder is left untouched when -1 is returned.
     */
    public int findElementByViewIndex(int viewIndex, SearchDir dir, Holder<Boolean> shouldChangeCaretPosition) {
        for (int index = 0; index < elements.size(); index++) {
            if (dir.equals(SearchDir.FORWARD_SEARCH)) {
                if (elements.get(index).getStartIndexInView() == viewIndex) {
                    shouldChangeCaretPosition.value = Boolean.FALSE;
                    return index;
                } else {
                    int start = elements.get(index).getStartIndexInView();
                    int end = elements.get(index).getEndIndexInView();

                    if (viewIndex > start && viewIndex < end) {
                        shouldChangeCaretPosition.value = Boolean.TRUE;
                        return index;
                    }
                }
            } else if (dir.equals(SearchDir.REVERSE_SEARCH)) {
                if (elements.get(index).getEndIndexInView() == viewIndex) {
                    shouldChangeCaretPosition.value = Boolean.FALSE;
                    return index;
                } else {
                    int start = elements.get(index).getStartIndexInView();
                    int end = elements.get(index).getEndIndexInView();

                    if (viewIndex > start && viewIndex < end) {
                        shouldChangeCaretPosition.value = Boolean.TRUE;
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * ArrayList.remove throws on an out-of-range index, so the null branch only skips the
     * recompute when a null element was stored.
     */
    public ElementBase remove(int index) {
        ElementBase removedElement = elements.remove(index);
        if (removedElement != null) {
            refreshStartEndElementIndex();
        }
        return removedElement;
    }

    /**
     * fromIndex is inclusive and toIndex exclusive, as in ArrayList.removeRange; the remaining
     * elements are laid out again from position 0.
     */
    public void removeRange(int fromIndex, int toIndex) {
        elements.removeRange(fromIndex, toIndex);
        refreshStartEndElementIndex();
    }

    /**
     * Clears the previous message, then checks the empty and single-element cases apart. A single
     * element always yields false here, even when validationForSingleElement finds nothing wrong,
     * because one element alone never forms a complete expression.
     */
    public boolean validate() {
        errorMessage = "";
        if (elements.isEmpty()) {
            errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.empty");
            return false;
        }
        if (elements.size() == 1) {
            validationForSingleElement();
            return false;
        }
        // Colours are reset before the pairwise check so that red marks from an earlier run do not
        // linger on elements that are now valid.
        resetElementsColour();
        ElementBase currentElement, previous = null;
        Iterator<ElementBase> iterator = iterator();
        if (iterator.hasNext()) {
            previous = iterator.next();
        }
        // Walks adjacent pairs; the first element whose type is not in the predecessor's list of
        // valid successors is marked red and ends validation at once, so later pairs are not
        // checked.
        while (previous != null && iterator.hasNext()) {
            currentElement = iterator.next();
            boolean isValid = false;
            List<ElementType> validSubsequentElements = previous.getValidSubsequentElements();
            for (int validElement = 0; validElement < validSubsequentElements.size(); validElement++) {
                if (validSubsequentElements.get(validElement) == currentElement.getElementType()) {
                    isValid = true;
                    break;
                }
            }
            if (!isValid) {
                errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
                currentElement.setElementColor(Color.RED);
                return false;
            }
            previous = currentElement;
        }

        // Syntax at this point are OK, so we should check other rules from spec
        return validateDigits()
                && validatePoint()
                && validateFirstElement()
                && validateLastElement()
                && validateParenthesis()
                && validateChannels();
    }

    /**
     * Colours the lone element by type: operators, digits, points, signs, a closing bracket and
     * NOT are errors outright, while signals and inputs get their normal blue, or red for a bus
     * signal missing from the database. For bus signals and analog inputs, validateLastElement
     * then runs validateNotAloneElement, which marks the element red and sets the syntax error
     * because the list has one entry. A lone opening bracket is reported as unmatched by
     * validateParenthesis.
     */
    private void validationForSingleElement() {
        switch (elements.get(0).getElementType()) {
            case ET_BRACKET_OPEN:
                validateParenthesis();
                break;
            case ET_COMPARE:
            case ET_LOGIC:
            case ET_DIGIT:
            case ET_POINT:
            case ET_SIGN:
            case ET_BRACKET_CLOSE:
            case ET_NOT:
                elements.get(0).setElementColor(Color.RED);
                errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
                break;
            case ET_CAN_SIGNAL:
            case ET_LIN_SIGNAL:
            case ET_FLEXRAY_SIGNAL:
            case ET_ETH_SPY_SIGNAL:
                if (((ElementBusSignal) elements.get(0)).isExistInDB()) {
                    elements.get(0).setElementColor(Color.BLUE);
                } else {
                    elements.get(0).setElementColor(Color.RED);
                }
                validateLastElement();
                break;
            case ET_ANALOG_IN:
                elements.get(0).setElementColor(Color.BLUE);
                validateLastElement();
                break;
            case ET_RC_FK:
            case ET_PREDEFINED_EVENT:
            case ET_DIGITAL_IN:
                elements.get(0).setElementColor(Color.BLUE);
                break;
            default:
                break;
        }
        // Runs last, so a missing channel overwrites any syntax message set above.
        validateChannels();
    }

    /**
     * Skipped for an empty list; for a single element validateNotAloneElement already marks it red
     * and sets the message, and this method then returns true. With more elements, an expression
     * may not end in an operator, a point, a sign, NOT or an analog input, so [CAN, >] fails on
     * the '>'.
     */
    boolean validateLastElement() {
        boolean retVal = true;
        if (!elements.isEmpty() && validateNotAloneElement()) {
            ElementBase last = elements.get(elements.size() - 1);

            switch (last.getElementType()) {
                case ET_NOT:
                case ET_ANALOG_IN:
                case ET_COMPARE:
                case ET_LOGIC:
                case ET_POINT:
                case ET_SIGN:
                    last.setElementColor(Color.RED);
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
     * An expression may not open with a compare or logic operator, a point or a sign; unlike
     * validateLastElement, a single element is checked too.
     */
    boolean validateFirstElement() {
        boolean retVal = true;
        if (!elements.isEmpty()) {

            switch (elements.get(0).getElementType()) {
                case ET_COMPARE:
                case ET_LOGIC:
                case ET_POINT:
                case ET_SIGN:
                    elements.get(0).setElementColor(Color.RED);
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
     * Each point is checked separately and any failure flips the shared holder to false, so every
     * offending point is coloured before the result is returned.
     */
    boolean validatePoint() {
        if (elements.size() < 2) {
            return true;
        }
        final Holder<Boolean> retVal = new Holder<>(Boolean.TRUE);
        elements.stream()
                .filter((element) -> (element.getElementType() == ET_POINT))
                .forEach((element) -> {
                    validateElementPoint(element, retVal);
                });
        return retVal.value;
    }

    /**
     * Looks back from the point for the nearest element that is neither a digit nor a point; if
     * one exists, any point between that element and this one means the number holds two points,
     * and that earlier point is marked red. For [CAN, >, 1, ., 2, ., 3] the point at index 5 scans
     * back to '>' at index 1, finds the point at index 3 in [1,5) and marks it. A number at the
     * very start of the list has no such element before it and is not checked.
     */
    private void validateElementPoint(ElementBase element, Holder<Boolean> retVal) {
        int nonePointElementPos = -1;
        for (int index = elements.indexOf(element) - 1; index >= 0; index--) {
            if (elements.get(index).getElementType() != ET_POINT
                    && elements.get(index).getElementType() != ET_DIGIT) {
                nonePointElementPos = index;
                break;
            }
        }

        // The range excludes the point being checked itself, so in a number with two points only
        // the first one is coloured.
        if (nonePointElementPos != -1) {
            IntStream.range(nonePointElementPos, elements.indexOf(element))
                    .filter((value) -> (elements.get(value).getElementType() == ET_POINT))
                    .forEach((value) -> {
                        elements.get(value).setElementColor(Color.RED);
                        errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
                        retVal.value = false;
                    });
        }

    }

    /**
     * Has a side effect even when used as a test: a list of exactly one element gets that element
     * marked red and the syntax error message set.
     */
    boolean validateNotAloneElement() {
        boolean retVal = true;

        if (elements.size() == 1) {
            elements.get(0).setElementColor(Color.RED);
            errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
            retVal = false;
        }
        return retVal;
    }

    /**
     * Stops at the first element that refers to a missing channel, so only that element's message
     * is kept.
     */
    boolean validateChannels() {
        for (ElementBase element : elements) {
            if (!validateElementChannel(element)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The three instanceof checks are independent, so an element matching more than one type must
     * pass each matching check.
     */
    private boolean validateElementChannel(ElementBase element) throws MissingResourceException {
        if (element instanceof ElementBusSignal) {
            if (!validateElementBusSignalChannel((ElementBusSignal) element)) {
                return false;
            }
        }
        if (element instanceof ElementDigitalInput) {
            if (!validateElementDigitalInputChannel((ElementDigitalInput) element)) {
                return false;
            }
        }
        if (element instanceof ElementAnalogInput) {
            if (!validateElementAnalogInputChannel((ElementAnalogInput) element)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Indices are zero-based while the message shows them one-based: with two analog inputs
     * configured, index 2 fails and is reported as input 3.
     */
    private boolean validateElementAnalogInputChannel(ElementAnalogInput element) throws MissingResourceException {
        if (element.getIndex() >= context.getAnalogInChannels().size()) {
            errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.analogInDoesNotExist", element.getIndex() + 1);
            return false;
        }
        return true;
    }

    private boolean validateElementDigitalInputChannel(ElementDigitalInput element) throws MissingResourceException {
        if (element.getIndex() >= context.getDigitalInChannels().size()) {
            errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.digitalInDoesNotExist", element.getIndex() + 1);
            return false;
        }
        return true;
    }

    /**
     * Only the four bus types have a channel limit; any other element type passes. For example,
     * CAN channel index 2 with two CAN channels configured fails and the message reports CAN
     * channel 3.
     */
    private boolean validateElementBusSignalChannel(ElementBusSignal element) throws MissingResourceException {
        int maxChannel;
        String channelString;

        switch (element.getElementType()) {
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
                return true;
        }

        if (element.getChannel() >= maxChannel) {
            errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.channelDoesNotExist", element.getChannel() + 1, channelString);
            return false;
        }
        return true;
    }

    /**
     * Records in pos the position, as found by indexOf, of the last element that is neither a
     * digit nor a point, since the stream keeps overwriting it. If there is none the whole
     * expression is a bare number, and every element is marked red.
     */
    boolean validateDigits() {
        boolean retVal = true;
        Holder<Integer> pos = new Holder<>(-1);
        elements.stream()
                .filter((element) -> (element.getElementType() != ET_DIGIT && element.getElementType() != ET_POINT))
                .forEach((element) -> {
                    pos.value = elements.indexOf(element);
                });

        if (pos.value == -1) {
            elements.forEach((element) -> {
                element.setElementColor(Color.RED);
            });
            errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
            retVal = false;
        } else {
            // The filtered stream is evaluated element by element, so setting breaked stops the
            // loop at the first non-digit, non-point element before pos. allPointAndDigitsFound
            // ends TRUE only when every element before pos is a digit or point: [1, 2, CAN] fails
            // with the 1 and 2 marked red, while [CAN, >, 5] passes because CAN breaks the loop,
            // and pos 0 leaves it FALSE.
            final Holder<Boolean> allPointAndDigitsFound = new Holder<>(Boolean.FALSE);
            final Holder<Boolean> breaked = new Holder<>(Boolean.FALSE);

            elements.stream()
                    .filter((element) -> (!breaked.value && elements.indexOf(element) < pos.value))
                    .forEach((element) -> {
                        if (element.getElementType() != ET_DIGIT && element.getElementType() != ET_POINT) {
                            allPointAndDigitsFound.value = Boolean.FALSE;
                            breaked.value = true;
                        } else {
                            allPointAndDigitsFound.value = Boolean.TRUE;
                        }
                    });

            if (allPointAndDigitsFound.value) {
                elements.stream()
                        .filter((element) -> (elements.indexOf(element) < pos.value))
                        .forEach((element) -> {
                            element.setElementColor(Color.RED);
                        });
                errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.validation.syntax.error");
                retVal = false;
            }
        }
        return retVal;
    }

    /**
     * Matches brackets like a stack: each closing bracket cancels the most recent unmatched
     * opening one, and a closing bracket with no opening bracket left is recorded as stray. For (
     * ) ) the second closing bracket stays stray; for ( ( ) the first opening bracket stays
     * unmatched. All leftovers on either side are marked red together.
     */
    boolean validateParenthesis() {
        List<ElementBase> openBracketIndex = new ArrayList<>();
        List<ElementBase> closeBracketIndex = new ArrayList<>();

        elements.forEach((element) -> {
            if (element.getElementType() == ET_BRACKET_OPEN) {
                openBracketIndex.add(element);
            } else if (element.getElementType() == ET_BRACKET_CLOSE) {
                if (!openBracketIndex.isEmpty()) {
                    openBracketIndex.remove(openBracketIndex.size() - 1);
                } else {
                    closeBracketIndex.add(element);
                }
            }
        });

        boolean isOk;
        if (closeBracketIndex.isEmpty() && openBracketIndex.isEmpty()) {
            isOk = true;
        } else {
            openBracketIndex.forEach((element) -> {
                element.setElementColor(Color.RED);
            });
            closeBracketIndex.forEach((element) -> {
                element.setElementColor(Color.RED);
            });
            isOk = false;
            errorMessage = NbBundle.getMessage(ElementContainer.class, "ElementContainer.bracket.error");
        }
        return isOk;
    }

    /**
     * Restores the normal colour of each element: bus signals blue when found in the database and
     * red otherwise, other signal and input kinds blue, and operators, digits and brackets black.
     * An element with a null type is treated as black before the switch, which would fail on null.
     */
    public void resetElementsColour() {
        elements.forEach((element) -> {
            if (null == element.getElementType()) {
                element.setElementColor(Color.BLACK);
            } else {
                switch (element.getElementType()) {
                    case ET_CAN_SIGNAL:
                    case ET_LIN_SIGNAL:
                    case ET_FLEXRAY_SIGNAL:
                    case ET_ETH_SPY_SIGNAL:
                        if (((ElementBusSignal) element).isExistInDB()) {
                            element.setElementColor(Color.BLUE);
                        } else {
                            element.setElementColor(Color.RED);
                        }
                        break;
                    case ET_ANALOG_IN:
                    case ET_RC_FK:
                    case ET_PREDEFINED_EVENT:
                    case ET_DIGITAL_IN:
                    case ET_LOGGER_SIGNAL:
                    case ET_GPS_SIGNAL:
                        element.setElementColor(Color.BLUE);
                        break;
                    default:
                        element.setElementColor(Color.BLACK);
                        break;
                }
            }
        });
    }

    /**
     * Combines the last validation message with a database warning that is added when any bus
     * signal is neither in the database nor manually defined; a separator and line break go
     * between them only when a validation message exists.
     */
    public String getErrorMessage() {
        StringBuilder completeStatus = new StringBuilder();
        completeStatus.append(errorMessage);

        boolean dBStatus = true;
        for (ElementBase element : elements) { // TODO: Shouldn't use ElementFilter for this check?
            if (element instanceof ElementBusSignal
                    && !((ElementBusSignal) element).isExistInDB()
                    && !((ElementBusSignal) element).isManuallyDefined()) {
                dBStatus = false;
                break;
            }
        }
        if (!dBStatus && !errorMessage.isEmpty()) {
            completeStatus.append("; ").append("\n").append(NbBundle.getMessage(ElementContainer.class, "ElementContainer.database.error"));
        } else if (!dBStatus && errorMessage.isEmpty()) {
            completeStatus.append(NbBundle.getMessage(ElementContainer.class, "ElementContainer.database.error"));

        }
        return completeStatus.toString();
    }

    /**
     * Concatenates each element's config text in list order; equals and hashCode compare
     * containers by this string.
     */
    public String getConfigText() {
        StringBuilder configText = new StringBuilder();
        elements.forEach((element) -> {
            configText.append(element.getConfigText());
        });
        return configText.toString();
    }

    public String getViewTextString() {
        StringBuilder result = new StringBuilder();
        getViewText().forEach((viewText) -> {
            result.append(viewText.getViewText());
        });
        return result.toString();
    }

    /**
     * Builds a fresh snapshot of each element's text, start position and colour, so changing the
     * returned list does not change the elements.
     */
    public List<ElementViewText> getViewText() {
        List<ElementViewText> viewTextArray = new ArrayList<>();
        elements.forEach((element) -> {
            ElementViewText viewText = new ElementViewText();
            viewText.setViewText(element.getViewText());
            viewText.setStartIndexInView(element.getStartIndexInView());
            viewText.setColor(element.getElementColor());
            viewTextArray.add(viewText);
        });
        return viewTextArray;
    }

    /**
     * Measured from the concatenated config text, the same string getConfigText builds.
     */
    public int getViewTextSize() {
        StringBuilder configText = new StringBuilder();
        elements.forEach((element) -> {
            configText.append(element.getConfigText());
        });
        return configText.length();
    }

    /**
     * Lays elements end to end from position 0: with view text sizes 3, 1 and 2 the ranges become
     * [0,3), [3,4) and [4,6). The search, append and caret logic above assume this layout is
     * current, which is why each add and remove calls this method.
     */
    private void refreshStartEndElementIndex() {
        final Holder<Integer> nextStartPositionInView = new Holder<>(0);
        elements.forEach((element) -> {
            element.setStartIndexInView(nextStartPositionInView.value);
           element.setEndIndexInView(nextStartPositionInView.value + element.getViewTextSize());
            nextStartPositionInView.value = element.getEndIndexInView();
        });
    }

    /**
     * Two containers are equal when their config text matches, regardless of context, element
     * colours or error message.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!Objects.equals(getClass(), obj.getClass())) {
            return false;
        }
        final ElementContainer other = (ElementContainer) obj;
        return getConfigText().equals(other.getConfigText());
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 29 * hash + (this.getConfigText() != null ? this.getConfigText().hashCode() : 0);
        return hash;
    }

    /**
     * The private bus-signal getters keep the instanceof ElementBusSignal check enabled in
     * addition to the type match.
     */
    private List<ElementBusSignal<CanDBSignal>> getElementCanSignals() {
        return new ElementFilter<ElementBusSignal<CanDBSignal>>(ET_CAN_SIGNAL).getFilterResult();
    }

    private List<ElementBusSignal<LinDBSignal>> getElementLinSignals() {
        return new ElementFilter<ElementBusSignal<LinDBSignal>>(ET_LIN_SIGNAL).getFilterResult();
    }

    private List<ElementBusSignal<FlexRayDBSignal>> getElementFlexRaySignals() {
        return new ElementFilter<ElementBusSignal<FlexRayDBSignal>>(ET_FLEXRAY_SIGNAL).getFilterResult();
    }

    private List<ElementBusSignal<EthernetDBSignal>> getElementEthernetSpySignals() {
        return new ElementFilter<ElementBusSignal<EthernetDBSignal>>(ET_ETH_SPY_SIGNAL).getFilterResult();
    }

    private List<ElementBusSignal<GpsDBSignal>> getElementGPSSignals() {
        return new ElementFilter<ElementBusSignal<GpsDBSignal>>(ET_GPS_SIGNAL).getFilterResult();
    }

    private List<ElementBusSignal<LoggerDBSignal>> getElementLoggerSignals() {
        return new ElementFilter<ElementBusSignal<LoggerDBSignal>>(ET_LOGGER_SIGNAL).getFilterResult();
    }

    /**
     * The input and function-key getters pass false, so elements are selected by type alone and
     * then cast.
     */
    public List<ElementAnalogInput> getElementAnalogInputs() {
        return new ElementFilter<ElementAnalogInput>(ET_ANALOG_IN, false).getFilterResult();
    }

    public List<ElementDigitalInput> getElementDigitalInputs() {
        return new ElementFilter<ElementDigitalInput>(ET_DIGITAL_IN, false).getFilterResult();
    }

    List<ElementRemoteControlFunctionKey> getElementFunctionKeys() {
        return new ElementFilter<ElementRemoteControlFunctionKey>(ET_RC_FK, false).getFilterResult();
    }

    public List<DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        return new DBSignalConfigEntryFilter<CanDBSignal>(ET_CAN_SIGNAL).getFilterResult();
    }

    public List<DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        return new DBSignalConfigEntryFilter<LinDBSignal>(ET_LIN_SIGNAL).getFilterResult();
    }

    public List<DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        return new DBSignalConfigEntryFilter<FlexRayDBSignal>(ET_FLEXRAY_SIGNAL).getFilterResult();
    }

    public List<DBSignalConfigEntry<EthernetDBSignal>> getEthernetSpySignals() {
        return new DBSignalConfigEntryFilter<EthernetDBSignal>(ET_ETH_SPY_SIGNAL).getFilterResult();
    }

    /**
     * Collects the signal entries by hand from the element filter; the result matches what
     * DBSignalConfigEntryFilter would produce for this type.
     */
    public List<DBSignalConfigEntry<GpsDBSignal>> getGPSSignals() {
        List<DBSignalConfigEntry<GpsDBSignal>> result = new ArrayList<>();
        getElementGPSSignals().forEach((element) -> {
            result.add(element.getDBSignalEntry());
        });
        return result;
    }

    public List<DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals() {
        List<DBSignalConfigEntry<LoggerDBSignal>> result = new ArrayList<>();
        getElementLoggerSignals().forEach((element) -> {
            result.add(element.getDBSignalEntry());
        });
        return result;
    }

    public List<DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
        List<DBSignalConfigEntry<AnalogDBInput>> result = new ArrayList<>();
        getElementAnalogInputs().forEach((element) -> {
            result.add(element.getDBSignalEntry());
        });
        return result;
    }

    public List<DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
        List<DBSignalConfigEntry<DigitalDBInput>> result = new ArrayList<>();
        getElementDigitalInputs().forEach((element) -> {
            result.add(element.getDBSignalEntry());
        });
        return result;
    }

    /**
     * Names go into a set, so an event used several times in the expression is listed once.
     */
    public Set<String> getPredefinedEventNames() {
        Set<String> result = new HashSet<>();
        elements.stream()
                .filter((element) -> (element.getElementType() == ET_PREDEFINED_EVENT) && (element instanceof ElementPredefinedEvent))
                .forEach((element) -> {
                    result.add(((ElementPredefinedEvent) element).getName());
                });
        return result;
    }

    public boolean isPredefinedEventExist(String pdEventName) {
        return getPredefinedEventNames().contains(pdEventName);
    }

    // A channel whose database is not loaded successfully counts as containing the signal.
    private boolean containsSignal(DBChannelEntryBase dbEntry, StandardDBSignal signal) {
        return !dbEntry.getState().equals(BusDBChannelEntry.LoadingState.SUCCESS) || dbEntry.containsSignal(signal);
    }

    /**
     * Refreshes the database status of each CAN, LIN, FlexRay and Ethernet spy signal element by
     * looking up the channel entry for the element's channel in the matching controller. A bus
     * kind is skipped when it has no elements or no controller; GPS and logger signals are not
     * updated here. The resulting status drives the blue or red colour and the database warning in
     * getErrorMessage.
     */
    public void updateFromDataBase(DBConfigFile dbConfig) {
        List<ElementBusSignal<CanDBSignal>> canContainer = getElementCanSignals();
        if (canContainer != null && !canContainer.isEmpty()) {
            if (dbConfig.getCanDBController() != null) {
                for (ElementBusSignal<CanDBSignal> entry : canContainer) {
                    entry.setDBStatus(containsSignal(dbConfig.getCanDBController().getDBChannelEntry(entry.getChannel()), entry.getDBSignal()));
                }
            }
        }

        List<ElementBusSignal<LinDBSignal>> linContainer = getElementLinSignals();
        if (linContainer != null && !linContainer.isEmpty()) {
            if (dbConfig.getLinDBController() != null) {
                for (ElementBusSignal<LinDBSignal> entry : linContainer) {
                    entry.setDBStatus(containsSignal(dbConfig.getLinDBController().getDBChannelEntry(entry.getChannel()), entry.getDBSignal()));
                }
            }
        }

        List<ElementBusSignal<FlexRayDBSignal>> flexRayContainer = getElementFlexRaySignals();
        if (flexRayContainer != null && !flexRayContainer.isEmpty()) {
            if (dbConfig.getFlexRayDBController() != null) {
                for (ElementBusSignal<FlexRayDBSignal> entry : flexRayContainer) {
                    entry.setDBStatus(containsSignal(dbConfig.getFlexRayDBController().getDBChannelEntry(entry.getChannel()), entry.getDBSignal()));
                }
            }
        }

        List<ElementBusSignal<EthernetDBSignal>> ethernetContainer = getElementEthernetSpySignals();
        if (ethernetContainer != null && !ethernetContainer.isEmpty()) {
            if (dbConfig.getEthernetSpyDBController() != null) {
                for (ElementBusSignal<EthernetDBSignal> entry : ethernetContainer) {
                    entry.setDBStatus(containsSignal(dbConfig.getEthernetSpyDBController().getDBChannelEntry(entry.getChannel()), (StandardDBSignal) entry.getDBSignal()));
                }
            }
        }
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public int size() {
        return elements.size();
    }

    public ElementBase get(int index) {
        return elements.get(index);
    }

    @Override
    public Iterator<ElementBase> iterator() {
        return elements.iterator();
    }

    // Makes removeRange accessible to the container.
    private class ElementArrayList extends ArrayList<ElementBase> {

        @Override
        protected void removeRange(int fromIndex, int toIndex) {
            super.removeRange(fromIndex, toIndex);
        }

    }

    /**
     * Selects elements by type, optionally also requiring them to be ElementBusSignal instances,
     * and returns them as a new list cast to T. The cast is unchecked, so T must match the type
     * being filtered for.
     */
    private class ElementFilter<T extends ElementBase> {

        final ElementType elementType;
        /**
         * When true, elements of the right type that are not ElementBusSignal instances are left
         * out.
         */
        final boolean checkElementBusSignal;

        /**
         * The one-argument form enables the bus-signal instance check.
         */
        ElementFilter(ElementType elementType) {
            this(elementType, true);

        }

        ElementFilter(ElementType elementType, boolean checkElementBusSignal) {
            this.elementType = elementType;
            this.checkElementBusSignal = checkElementBusSignal;
        }

        List<T> getFilterResult() {
            List<T> result = new ArrayList<>();
            elements.stream()
                    .filter((element) -> ((!checkElementBusSignal || element instanceof ElementBusSignal) && element.getElementType() == elementType))
                    .forEach((element) -> {
                        result.add((T) element);
                    });
            return result;
        }
    }

    /**
     * Wraps an ElementFilter that keeps bus-signal instances of one type, and turns each match
     * into its database signal config entry; the entries come back in element order.
     */
    private class DBSignalConfigEntryFilter<T extends DBSignal> {

        final ElementFilter<ElementBusSignal> filter;

        DBSignalConfigEntryFilter(ElementType elementType) {
            filter = new ElementFilter<ElementBusSignal>(elementType, true);
        }

        List<DBSignalConfigEntry<T>> getFilterResult() {
            List<DBSignalConfigEntry<T>> result = new ArrayList<>();
            filter.getFilterResult().forEach((element) -> {
                result.add(element.getDBSignalEntry());
            });
            return result;
        }
    }
}
