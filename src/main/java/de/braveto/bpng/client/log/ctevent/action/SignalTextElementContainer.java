/*
 * Holds an editable text for each pane as a list of elements, each either a single character or a
 * signal placeholder, and maps caret and selection positions in the displayed text onto element
 * positions. The insert methods build an element, append it or place it at the element found at
 * the caret, and report the caret after it. They then call updateViewText, which refills the one
 * shared CompleteViewText and fires it to registered listeners. The delete and caret methods treat
 * elements longer than one character as units, so the caret skips over them or selects them whole.
 * addLineFromIniString parses configuration text into elements, resolving indexed bus signals
 * through an ImportState, and getIniStringText joins each element's config text. The signal
 * getters gather entries across all panes.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignalNames;
import de.braveto.bpng.client.log.ctevent.CompleteViewText;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementAnalogInput;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementBase;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementBusSignal;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementChar;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementContainer;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementDigitalInput;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementGPSSignal;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementInterface;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementLoggerSignal;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementViewText;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.ws.Holder;

import org.openide.util.Exceptions;

/**
 * Every index parameter (paneIndex, elementContainerIndex, containerIndex) selects an entry of
 * elementContainerList, so an index outside 0 to textEntries-1 makes ArrayList.get throw
 * IndexOutOfBoundsException.
 */
public class SignalTextElementContainer implements SignalTextModel {

    /**
     * Group 3 holds CAN, FLEXRAY, LIN or MII, group 4 AI or DI, group 5 the list index, group 6
     * the format and group 7 the precision. The dot after a bus name matches any character, and no
     * space is allowed between the second comma and the precision. For ${CAN.signal3,HEX,2} the
     * groups read CAN, 3, HEX and 2.
     */
    private static final String SIGNAL_PATTERN =
            "\\$\\{(((CAN|FLEXRAY|LIN|MII).signal)||(AI|DI).)(\\d+)\\s*,\\s*(DEC|HEX|BIN)\\s*,(\\d+)\\s*\\}";
    /**
     * Without DOTALL the dot matches any single code point except line terminators, so newlines
     * become tokens only when NEW_LINE is added as an alternative.
     */
    private static final String ANY_CHAR_PATTERN = ".";
    /**
     * Regex source for a line feed; the doubled backslash leaves the escape for the regex engine
     * rather than the Java string.
     */
    private static final String NEW_LINE = "\\n";
    /**
     * Group 1 is the whole signal name including its GPS or Logger prefix, and group 2 is the
     * prefix. Only DEC is accepted, and the format and precision groups are not read during
     * import.
     */
    private static final String GPS_AND_LOGGER_SIGNAL_PATTERN =
            "\\$\\{((GPS|Logger).\\w+)\\s*,\\s*(DEC)\\s*,\\s*(\\d+)\\s*\\}";

    /**
     * One element container per text entry, created by the constructors and not resized by any
     * method here.
     */
    private final List<ElementContainer> elementContainerList = new ArrayList<>(4);
    /**
     * Single result object reused by updateViewText and getCompleteViewText. Each call overwrites
     * its view text, error message and index, so a reference kept by a listener or caller changes
     * on the next edit of any pane.
     */
    private final CompleteViewText completeViewText = new CompleteViewText();
    /**
     * Events are fired with a null old value, so PropertyChangeSupport never drops them as
     * unchanged.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Creates textEntries empty containers that all use the same context; zero gives a model with
     * no panes.
     */
    public SignalTextElementContainer(CTContext ctContext, int textEntries) {
        for (int i = 0; i < textEntries; ++i) {
            elementContainerList.add(new ElementContainer(ctContext));
        }
    }

    /**
     * Copies each pane through copyInstance. The copy gets its own CompleteViewText and listener
     * support, so listeners registered on toCopy are not carried over.
     */
    public SignalTextElementContainer(SignalTextElementContainer toCopy) {
        for (ElementContainer elementContainer : toCopy.elementContainerList) {
            elementContainerList.add(elementContainer.copyInstance());
        }
    }

    /**
     * Inserts one character at the caret. When the container says the caret is at its end, the
     * element is appended and add's result is returned; otherwise it goes at the position a
     * forward search returns and true is returned. The holder then gets the caret plus the
     * element's view size, e.g. caret 4 with size 1 gives 5.
     */
    @Override
    public final boolean addChar(char character,
            Holder<Integer> newCursorPos, int currentCaretPosition, int paneIndex) {

        boolean retVal = true;
        ElementBase element = new ElementChar(currentCaretPosition, character);
        if (elementContainerList.get(paneIndex).shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainerList.get(paneIndex).add(element);
        } else {
            int elementPosition = elementContainerList.get(paneIndex).findElementByViewIndex(
                    currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainerList.get(paneIndex).add(elementPosition, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText(paneIndex);
        return retVal;
    }

    /**
     * Chooses the element class from the entry's bus: analog and GPIO entries become input
     * elements, GPS and Logger entries are built from the signal name, and every other bus goes
     * through the ElementBusSignal factory. If that factory returns null, nothing is inserted, the
     * caret holder is left as it was and false is returned.
     */
    @Override
    public final boolean addSignal(DBSignalConfigEntry entry,
            Holder<Integer> newCursorPos, int currentCaretPosition, int paneIndex) {

        boolean retVal = true;
        ElementBase element;
        switch (entry.getBus()) {
            case BUSID_ANALOG: {
                element = new ElementAnalogInput(currentCaretPosition,
                        entry, true);
                break;
            }
            case BUSID_GPIO: {
                element = new ElementDigitalInput(currentCaretPosition,
                        ElementDigitalInput.ActiveStatus.NO_STATUS, entry, true);
                break;
            }
            case BUSID_GPS: {
                // Only the signal name is passed for GPS and Logger elements; the three following
                // arguments are left null.
                element = new ElementGPSSignal(currentCaretPosition,
                        entry.getDBSignal().getName(),
                        null, null, null, true);
                break;
            }
            case BUSID_LOGGER: {
                element = new ElementLoggerSignal(currentCaretPosition,
                        entry.getDBSignal().getName(),
                        null, null, null, true);
                break;
            }
            default: {
                element = ElementBusSignal.getElementBusSignalIntance(currentCaretPosition, entry, true);
            }
        }
        // Placement, caret update and the view event follow the same rules as in addChar.
        if (element != null) {
            if (elementContainerList.get(paneIndex).shouldAppendElement(currentCaretPosition)) {
                retVal = elementContainerList.get(paneIndex).add(element);
            } else {
                int elementPosition = elementContainerList.get(paneIndex).findElementByViewIndex(
                        currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
                elementContainerList.get(paneIndex).add(elementPosition, element);
            }
            newCursorPos.value = currentCaretPosition + element.getViewTextSize();
            updateViewText(paneIndex);
            return retVal;
        } else {
            return false;
        }
    }

    /**
     * Same insertion as the BUSID_ANALOG case of addSignal, but without looking at the entry's
     * bus.
     */
    @Override
    public final boolean addAnalogIn(
            DBSignalConfigEntry<AnalogDBInput> entry,
            Holder<Integer> newCursorPos, int currentCaretPosition, int paneIndex) {

        boolean retVal = true;
        ElementBase element = new ElementAnalogInput(currentCaretPosition,
                entry, true);
        if (elementContainerList.get(paneIndex).shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainerList.get(paneIndex).add(element);
        } else {
            int elementPosition = elementContainerList.get(paneIndex).findElementByViewIndex(
                    currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainerList.get(paneIndex).add(elementPosition, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText(paneIndex);
        return retVal;
    }

    /**
     * Same insertion as the BUSID_GPIO case of addSignal, always starting with NO_STATUS as the
     * active status.
     */
    @Override
    public final boolean addDigitalIn(
            DBSignalConfigEntry<DigitalDBInput> entry,
            Holder<Integer> newCursorPos, int currentCaretPosition, int paneIndex) {

        boolean retVal = true;
        ElementBase element = new ElementDigitalInput(currentCaretPosition,
                ElementDigitalInput.ActiveStatus.NO_STATUS,
                entry, true);
        if (elementContainerList.get(paneIndex).shouldAppendElement(currentCaretPosition)) {
            retVal = elementContainerList.get(paneIndex).add(element);
        } else {
            int elementPosition = elementContainerList.get(paneIndex).findElementByViewIndex(
                    currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            elementContainerList.get(paneIndex).add(elementPosition, element);
        }
        newCursorPos.value = currentCaretPosition + element.getViewTextSize();
        updateViewText(paneIndex);
        return retVal;
    }

    /**
     * Passes the database to every pane's container. No view event is fired, so listeners learn of
     * the change only through a later edit or getCompleteViewText.
     */
    @Override
    public void updateFromDatabase(DBConfigFile dbConfig) {

        for (ElementContainer container : elementContainerList) {
            container.updateFromDataBase(dbConfig);
        }
    }

    /**
     * Backspace handling. Without a selection, the element found by a reverse search from the
     * caret is examined: a selectable element is kept, mark becomes true and its start is
     * returned, while any other element is removed and the caret moves back by its view size. With
     * a selection, the range is removed and mark stays false. -1 is returned when no element is
     * found or it is not an ElementInterface.
     */
    @Override
    public int removePreviousElement(Holder<Boolean> mark,
            int currentCaretPosition, int selectionEndPosition, int elementContainerIndex) {

        int caretNextPosition = -1;
        mark.value = false;
        if (currentCaretPosition == selectionEndPosition) {
            int elementPos = elementContainerList.get(elementContainerIndex).findElementByViewIndex(
                    currentCaretPosition, ElementContainer.SearchDir.REVERSE_SEARCH);
            if (elementPos != -1) {

                // The caret is the end of the element being deleted, so subtracting its size gives
                // its start, e.g. caret 10 and size 1 give 9.
                int deletingElementEndPosition = currentCaretPosition;

                if (elementContainerList.get(elementContainerIndex).get(elementPos) instanceof ElementInterface) {
                    if (((ElementInterface) elementContainerList.get(elementContainerIndex).get(elementPos))
                            .isSelectable()) {
                        caretNextPosition = deletingElementEndPosition
                                - ((ElementInterface) elementContainerList
                                .get(elementContainerIndex).get(elementPos)).getViewTextSize();
                        mark.value = true;
                    } else {

                        // The size is read before remove because the element is no longer in the
                        // container afterwards.
                        int deletingElementViewSize = ((ElementInterface) elementContainerList
                                .get(elementContainerIndex).get(elementPos)).getViewTextSize();

                        elementContainerList.get(elementContainerIndex).remove(elementPos);
                        caretNextPosition = deletingElementEndPosition -
                                deletingElementViewSize;
                        mark.value = false;
                        updateViewText(elementContainerIndex);
                    }
                }
            }
        } else if (selectionEndPosition != currentCaretPosition) {
            caretNextPosition = removeSelectedElements(currentCaretPosition, selectionEndPosition,
                    elementContainerIndex);
            mark.value = false;
        }
        return caretNextPosition;
    }

    /**
     * Delete-key counterpart of removePreviousElement, using a forward search. A selectable
     * element is kept, mark becomes true and the caret moves past it (caret plus view size). Any
     * other element is removed and the caret stays where it is, because the following text closes
     * up behind it.
     */
    @Override
    public int removeFollowingElement(Holder<Boolean> mark,
            int currentCaretPosition, int selectionEndPosition, int elementContainerIndex) {

        int caretNextPosition = -1;
        mark.value = false;
        int deletingElementStartPosition = currentCaretPosition;

        if (currentCaretPosition == selectionEndPosition) {
            int elementPos = elementContainerList.get(elementContainerIndex).findElementByViewIndex(
                    currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            if (elementPos != -1) {
                if (elementContainerList.get(elementContainerIndex).get(elementPos) instanceof ElementInterface) {
                    if (((ElementInterface) elementContainerList.get(elementContainerIndex).get(elementPos))
                            .isSelectable()) {
                        caretNextPosition = currentCaretPosition
                                + ((ElementInterface) elementContainerList
                                .get(elementContainerIndex).get(elementPos)).getViewTextSize();
                        mark.value = true;
                    } else {
                        elementContainerList.get(elementContainerIndex).remove(elementPos);
                        caretNextPosition = deletingElementStartPosition;
                        mark.value = false;
                        updateViewText(elementContainerIndex);
                    }
                }
            }
        } else if (selectionEndPosition != currentCaretPosition) {
            caretNextPosition = removeSelectedElements(currentCaretPosition, selectionEndPosition,
                    elementContainerIndex);
            mark.value = false;
        }
        return caretNextPosition;
    }

    /**
     * Accepts a selection in either direction. The lower bound is searched forward and the upper
     * bound in reverse, and the run between the two found elements is removed, both included, by
     * passing one past the end position. The returned caret is the view start of the first element
     * in that run, e.g. caret 7 with selection end 3 searches forward from 3 and in reverse from
     * 7.
     */
    @Override
    public int removeSelectedElements(int caretPos, int selectionEndPosition,
            int elementContainerIndex) {

        int nextCaretPosition;
        if (caretPos > selectionEndPosition) {
            int elementStartPos = elementContainerList.get(elementContainerIndex).findElementByViewIndex(
                    selectionEndPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            int elementEndPos = elementContainerList.get(elementContainerIndex).findElementByViewIndex(
                    caretPos, ElementContainer.SearchDir.REVERSE_SEARCH);
            // The start index is read before removeRange, while the element still exists.
            nextCaretPosition = elementContainerList.get(elementContainerIndex).get(elementStartPos)
                    .getStartIndexInView();
            if (elementStartPos != -1 && elementEndPos != -1) {
                elementContainerList.get(elementContainerIndex).removeRange(elementStartPos,
                        elementEndPos + 1);
                updateViewText(elementContainerIndex);
            }
        } else {
            int elementStartPos = elementContainerList.get(elementContainerIndex).findElementByViewIndex(
                    caretPos, ElementContainer.SearchDir.FORWARD_SEARCH);
            nextCaretPosition = elementContainerList.get(elementContainerIndex).get(elementStartPos)
                    .getStartIndexInView();
            int elementEndPos = elementContainerList.get(elementContainerIndex).findElementByViewIndex(
                    selectionEndPosition, ElementContainer.SearchDir.REVERSE_SEARCH);
            if (elementStartPos != -1 && elementEndPos != -1) {
                elementContainerList.get(elementContainerIndex).removeRange(elementStartPos,
                        elementEndPos + 1);
                updateViewText(elementContainerIndex);
            }
        }
        return nextCaretPosition;
    }

    /**
     * Handles only elements longer than one character. If the element found in reverse from the
     * caret has a view size above 1, its start index is returned and the flag is set, so the caret
     * skips the whole placeholder. Otherwise -1 and a false flag mean no position was chosen here.
     */
    @Override
    public int moveCaretLeft(Holder<Boolean> isViewTextSizeGreaterThanOne, int currentCaretPosition,
            int elementContainerIndex) {

        isViewTextSizeGreaterThanOne.value = false;

        int nextCursorPosition = -1;
        int elementPosition = elementContainerList.get(elementContainerIndex).findElementByViewIndex(
                currentCaretPosition, ElementContainer.SearchDir.REVERSE_SEARCH);

        if (elementPosition != -1 &&
                ((ElementInterface) elementContainerList.get(elementContainerIndex).get(elementPosition))
                        .getViewTextSize() > 1) {

            nextCursorPosition = elementContainerList.get(elementContainerIndex).get(elementPosition)
                    .getStartIndexInView();
            isViewTextSizeGreaterThanOne.value = true;
        }
        return nextCursorPosition;
    }

    /**
     * Mirror of moveCaretLeft, using a forward search and returning the element's end index, so
     * the caret jumps to just behind a multi-character element.
     */
    @Override
    public int moveCaretRight(Holder<Boolean> isViewTextSizeGreaterThanOne, int currentCaretPosition,
            int elementContainerIndex) {

        isViewTextSizeGreaterThanOne.value = false;
        int nextCursorPosition = -1;
        int elementPosition = elementContainerList.get(elementContainerIndex).findElementByViewIndex(
                currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);

        if (elementPosition != -1 &&
                ((ElementInterface) elementContainerList.get(elementContainerIndex).get(elementPosition))
                        .getViewTextSize() > 1) {

            nextCursorPosition = elementContainerList.get(elementContainerIndex).get(elementPosition)
                    .getEndIndexInView();
            isViewTextSizeGreaterThanOne.value = true;
        }
        return nextCursorPosition;
    }

    /**
     * Snaps a caret or selection to element boundaries. Without a selection, both values become
     * the start of the element found forward from the caret, or the caret itself if none is found;
     * the holder given to that search is not read afterwards. With a selection in either
     * direction, the pair runs from the start of the element at the lower bound to the end of the
     * element at the upper bound, so a selection cutting into a placeholder is widened to cover
     * it.
     */
    @Override
    public IntegerPair getNextCaretPosition(int currentCaretPosition, int selectionEndPosition, int elementContainerIndex) {

        if (currentCaretPosition == selectionEndPosition) {
            Holder<Boolean> shouldCaretPositionChanged = new Holder<>();
            int elementPos = elementContainerList.get(elementContainerIndex).findElementByViewIndex(
                    currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH,
                    shouldCaretPositionChanged);
            if (elementPos != -1) {
                return new IntegerPair(elementContainerList.get(elementContainerIndex).get(elementPos)
                        .getStartIndexInView(),
                        elementContainerList.get(elementContainerIndex).get(elementPos)
                                .getStartIndexInView());
            } else {
                return new IntegerPair(currentCaretPosition, currentCaretPosition);
            }
        } else if (currentCaretPosition > selectionEndPosition) {

            int endElementPos = elementContainerList.get(elementContainerIndex).findElementByViewIndex(
                    currentCaretPosition, ElementContainer.SearchDir.REVERSE_SEARCH);
            int startElementPos = elementContainerList.get(elementContainerIndex).findElementByViewIndex(
                    selectionEndPosition, ElementContainer.SearchDir.FORWARD_SEARCH);

            if (endElementPos != -1 && startElementPos != -1) {
                return new IntegerPair(elementContainerList.get(elementContainerIndex).get(startElementPos)
                        .getStartIndexInView(),
                        elementContainerList.get(elementContainerIndex).get(endElementPos)
                                .getEndIndexInView());
            } else {
                // If either end has no element, the positions come back unchanged in caret,
                // selection-end order, not sorted.
                return new IntegerPair(currentCaretPosition, selectionEndPosition);
            }
        } else if (currentCaretPosition < selectionEndPosition) {
            int startElementPos = elementContainerList.get(elementContainerIndex).findElementByViewIndex(
                    currentCaretPosition, ElementContainer.SearchDir.FORWARD_SEARCH);
            int endElementPos = elementContainerList.get(elementContainerIndex).findElementByViewIndex(
                    selectionEndPosition, ElementContainer.SearchDir.REVERSE_SEARCH);

            if (endElementPos != -1 && startElementPos != -1) {
                return new IntegerPair(elementContainerList.get(elementContainerIndex).get(startElementPos)
                        .getStartIndexInView(),
                        elementContainerList.get(elementContainerIndex).get(endElementPos)
                                .getEndIndexInView());
            } else {
                return new IntegerPair(currentCaretPosition, selectionEndPosition);
            }
        }
        return new IntegerPair(0, 0);
    }

    private List<ElementViewText> getViewText(int elementContainerIndex) {
        return elementContainerList.get(elementContainerIndex).getViewText();
    }

    public String getViewTextString(int elementContainerIndex) {
        return elementContainerList.get(elementContainerIndex).getViewTextString();
    }

    /**
     * The container's message for its current content, passed on as the error message of
     * CompleteViewText.
     */
    private String getSyntaxStatus(int elementContainerIndex) {

        return elementContainerList.get(elementContainerIndex).getErrorMessage();
    }

    /**
     * Listener registration is synchronized on this instance, while edits and event firing are
     * not.
     */
    @Override
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public boolean isEmpty(int elementContainerIndex) {

        return elementContainerList.get(elementContainerIndex).isEmpty();
    }

    /**
     * Builds the stored form of a pane by joining each element's config text in container order;
     * an empty pane gives an empty string.
     */
    public String getIniStringText(int elementContainerIndex) {
        StringBuilder result = new StringBuilder();
        for (ElementBase element : elementContainerList.get(elementContainerIndex)) {
            result.append(element.getConfigText());
        }
        return result.toString();
    }

    /**
     * Colours are reset before the view text and error message are read, so both come from the
     * same container state. The shared object is then fired under INFO_PROPERTY_UPDATE, and its
     * index field tells listeners which pane changed.
     */
    private void updateViewText(int containerIndex) {
        elementContainerList.get(containerIndex).resetElementsColour();
        completeViewText.setViewText(getViewText(containerIndex));
        completeViewText.setErrorMessage(getSyntaxStatus(containerIndex));
        completeViewText.setElementContainerIndex(containerIndex);
        pcs.firePropertyChange("INFO_PROPERTY_UPDATE", null, completeViewText);
    }

    /**
     * Performs the same refresh as updateViewText but returns the shared object instead of firing
     * an event, so the returned value is overwritten by later edits.
     */
    @Override
    public CompleteViewText getCompleteViewText(int containerIndex) {

        elementContainerList.get(containerIndex).resetElementsColour();
        completeViewText.setViewText(getViewText(containerIndex));
        completeViewText.setErrorMessage(getSyntaxStatus(containerIndex));
        completeViewText.setElementContainerIndex(containerIndex);
        return completeViewText;
    }

    /**
     * Collects the CAN entries of all panes, in pane order, into a new list; the getters below do
     * the same for the other signal kinds.
     */
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        List<DBSignalConfigEntry<CanDBSignal>> result = new ArrayList<>();
        for (ElementContainer container : elementContainerList) {
            result.addAll(container.getCanSignals());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        List<DBSignalConfigEntry<LinDBSignal>> result = new ArrayList<>();
        for (ElementContainer container : elementContainerList) {
            result.addAll(container.getLinSignals());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        List<DBSignalConfigEntry<FlexRayDBSignal>> result = new ArrayList<>();
        for (ElementContainer container : elementContainerList) {
            result.addAll(container.getFlexRaySignals());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSpySignals() {
        List<DBSignalConfigEntry<EthernetDBSignal>> result = new ArrayList<>();
        for (ElementContainer container : elementContainerList) {
            result.addAll(container.getEthernetSpySignals());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals() {
        List<DBSignalConfigEntry<GpsDBSignal>> result = new ArrayList<>();
        for (ElementContainer container : elementContainerList) {
            result.addAll(container.getGPSSignals());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals() {
        List<DBSignalConfigEntry<LoggerDBSignal>> result = new ArrayList<>();
        for (ElementContainer container : elementContainerList) {
            result.addAll(container.getLoggerSignals());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
        List<DBSignalConfigEntry<AnalogDBInput>> result = new ArrayList<>();
        for (ElementContainer container : elementContainerList) {
            result.addAll(container.getAnalogInputs());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
        List<DBSignalConfigEntry<DigitalDBInput>> result = new ArrayList<>();
        for (ElementContainer container : elementContainerList) {
            result.addAll(container.getDigitalInputs());
        }
        return result;
    }

    /**
     * Splits the text with getElements and inserts each token at a running caret that starts at 0
     * and moves behind each inserted element, so tokens keep their order; the pane is not cleared
     * first. Bus tokens are resolved by index through the importer's parsed lists, GPS and Logger
     * tokens by name, and all other tokens become characters. Any exception stops the import, is
     * reported through Exceptions.printStackTrace and returns false, leaving the elements inserted
     * so far in place.
     */
    public boolean addLineFromIniString(String signalIniString,
            ImportState importer, int containerIndex, boolean allowNewLine) {

        final List<String> elements = getElements(signalIniString, allowNewLine);
        final Pattern sigPat = Pattern.compile(SIGNAL_PATTERN);
        // The character pattern includes the line feed only when allowNewLine is set, matching how
        // getElements tokenized the same text.
        final Pattern anyCharPat = Pattern.compile(ANY_CHAR_PATTERN + (allowNewLine ? "|"
                + NEW_LINE : ""));
        final Pattern gpsOrLoggerSignalPattern = Pattern.compile(GPS_AND_LOGGER_SIGNAL_PATTERN);
        final Holder<Integer> newCursorPos = new Holder<>();
        int currentCaretPos = 0;
        newCursorPos.value = 0;

        try {

            for (String element : elements) {
                final Matcher signalMatcher;

                // getElements has already cut each token to a single placeholder or character, so
                // find here tests the whole token.
                if ((signalMatcher = sigPat.matcher(element)).find() && signalMatcher.group(1) != null) {

                    String signalIndex = signalMatcher.group(5);
                    String formatType = signalMatcher.group(6);
                    String precision = signalMatcher.group(7);

                    if (signalIndex != null) {
                        try {
                            // The regex admits only digits here, so parsing fails only when the
                            // number exceeds int range, and the catch below then skips the token.
                            int index = Integer.parseInt(signalIndex);
                            // AI and DI fill group 4 and the four bus names fill group 3, so group
                            // 4 is read first and group 3 is used when it is null.
                            String bus = signalMatcher.group(4);

                            if (bus == null) {
                                bus = signalMatcher.group(3);
                            }

                            DBSignalConfigEntry entry;
                            switch (bus) {
                                case "CAN":
                                    // A new entry wraps the parsed signal at that position, so the
                                    // index refers to the order of the importer's list for that
                                    // bus.
                                    entry = new DBSignalConfigEntry(importer.getParsedCanSignals().get(index));
                                    break;
                                case "FLEXRAY":
                                    entry = new DBSignalConfigEntry(importer.getParsedFlexRaySignals().get(index));
                                    break;
                                case "LIN":
                                    entry = new DBSignalConfigEntry(importer.getParsedLinSignals().get(index));
                                    break;
                                case "AI":
                                    entry = new DBSignalConfigEntry(importer.getParsedAnalogInputs().get(index));
                                    break;
                                case "DI":
                                    entry = new DBSignalConfigEntry(importer.getParsedDigitalInputs().get(index));
                                    break;
                                case "MII":
                                    entry = new DBSignalConfigEntry(importer.getParsedEthernetSignals().get(index));
                                    break;
                                default:
                                    return true;
                            }
                            if (entry != null && entry.getDBSignal() != null) {
                                // The regex allows only DEC, HEX and BIN in group 6, so one branch
                                // applies; without a match the signal would keep its current
                                // format type.
                                if (formatType != null && formatType.equalsIgnoreCase("HEX")) {
                                    entry.getDBSignal().setFormatType(FormatType.HEX_DECIMAL);
                                } else if (formatType != null && formatType.equalsIgnoreCase("DEC")) {
                                    entry.getDBSignal().setFormatType(FormatType.DECIMAL);
                                } else if (formatType != null && formatType.equalsIgnoreCase("BIN")) {
                                    entry.getDBSignal().setFormatType(FormatType.BINARY);
                                }
                                try {
                                    // The cast to short keeps the low 16 bits, e.g. a precision of
                                    // 70000 becomes 4464.
                                    int numPrecision = Integer.parseInt(precision);
                                    entry.getDBSignal().setNumPrecision((short) numPrecision);
                                } catch (NumberFormatException ex) {
                                    // keep the signal's current precision
                                }

                                // addSignal reports the caret after the inserted element.
                                // A skipped insert keeps the current caret, and the holder is
                                // reset afterwards.
                                if (addSignal(entry, newCursorPos, currentCaretPos, containerIndex)) {
                                    currentCaretPos = newCursorPos.value;
                                }
                                newCursorPos.value = 0;

                            }
                        } catch (NumberFormatException ex) {
                            // skip signals with an invalid index
                        }
                    }
                } else {
                    final Matcher gpsAndLoggerSignalMatcher;
                    if ((gpsAndLoggerSignalMatcher = gpsOrLoggerSignalPattern
                            .matcher(element)).find()) {
                        // Group 2 is the prefix that selects the signal class, and group 1 is the
                        // full name, prefix included, handed to convert.
                        final String bus = gpsAndLoggerSignalMatcher.group(2);
                        final String signalName = gpsAndLoggerSignalMatcher.group(1);
                        if (bus != null && signalName != null) {
                            DBSignal signal = null;
                            if (bus.equals("GPS")) {
                                signal = new GpsDBSignal(GpsSignalNames.convert(signalName));
                            } else if (bus.equals("Logger")) {
                                signal = new LoggerDBSignal(LoggerSignalNames.convert(signalName));
                            }
                            if (signal != null) {
                                // The entry is created with 0 as its first argument. Unlike the
                                // bus branch, the caret is taken from the holder whether or not
                                // addSignal reports success.
                                addSignal(new DBSignalConfigEntry(0, signal), newCursorPos,
                                        currentCaretPos, containerIndex);
                                currentCaretPos = newCursorPos.value;
                                newCursorPos.value = 0;
                            }
                        }
                    } else {
                        final Matcher charMatcher;
                        // A token that is not a placeholder is one character or, with
                        // allowNewLine, a line feed. A character outside the Basic Multilingual
                        // Plane matches the dot as two chars and is dropped by the length check.
                        if ((charMatcher = anyCharPat.matcher(element)).find()) {
                            String string = charMatcher.group();
                            if (string != null) {
                                char[] array = string.toCharArray();
                                if (array.length == 1) {
                                    addChar(array[0], newCursorPos, currentCaretPos, containerIndex);
                                    currentCaretPos = newCursorPos.value;
                                    newCursorPos.value = 0;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
            return false;
        }
        return true;
    }

    /**
     * Splits the text left to right into placeholders and single characters, trying the
     * alternatives in order. At a ${ that starts a complete placeholder, the whole placeholder
     * becomes one token, while an incomplete one yields a lone $ token followed by its characters
     * one by one. Outside placeholders, line terminators are dropped unless allowNewLines adds the
     * line-feed alternative, and carriage returns are always dropped. An empty string gives an
     * empty list.
     */
    private List<String> getElements(String iniString, boolean allowNewLines) {

        final Pattern elemPat = Pattern
                .compile(SIGNAL_PATTERN + "|"
                        + GPS_AND_LOGGER_SIGNAL_PATTERN + "|" + ANY_CHAR_PATTERN
                        + (allowNewLines ? "|" + NEW_LINE : ""));

        final List<String> elements = new ArrayList<>();
        final Matcher elemMatcher = elemPat.matcher(iniString);
        while (elemMatcher.find()) {
            elements.add(elemMatcher.group());
        }
        return elements;
    }

}
