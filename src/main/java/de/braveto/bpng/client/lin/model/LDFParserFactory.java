/*
 * Turns a LIN Definition file, parsed once into an LDFTree by the constructor, into LIN frame and
 * signal objects. dbMessagesFrameBuilder runs the extraction passes: encodings and representations
 * go into one LinDBSignalEncoding, raw frames and signals go into instance lists, and logical
 * encoding values become value tables on the signals. getDBFrames is meant to run afterwards; it
 * joins each raw frame with the signals whose offsets that frame records. Every pass appends to
 * state held by the instance and never clears it, so calling a pass twice adds its results a
 * second time.
 */
package de.braveto.bpng.client.lin.model;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;
import de.braveto.bpng.client.lin.ldfparser.grammar.LDFTree;
import de.braveto.bpng.client.lin.ldfparser.grammar.LDFTreeFactory;
import de.braveto.bpng.client.parser.BitCountingPolicy;
import de.braveto.bpng.client.parser.BravetoStartBitConverter;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.antlr.runtime.RecognitionException;

/**
 * Object Factory to create LIN Signal and Frames Properties from Tree
 *
 * @see de.braveto.bpng.client.lin.ldfparser.grammar.LDFTree
 */
public class LDFParserFactory {

    /**
     * Used only by the constructor to build the tree.
     */
    private final LDFTreeFactory factory;

    /**
     * The extraction methods read the tree passed to them as a parameter, not this field; callers
     * usually pass getTree().
     */
    private LDFTree tree;
    /**
     * Signals from the Signals section, in tree order. getDBFrames and addDescriptionValue change
     * these same objects later, adding scale, offset, unit, position fields and value tables.
     */
    private final List<LinDBSignal> linDBSignals;
    /**
     * Frames that hold only ID, sender, name and per-signal offsets, with no signal objects
     * attached yet.
     */
    private final List<LinDBFrame> linDBFrames;
    /**
     * Filled by getDBFrames, and that same list is returned. Each call appends one new frame per
     * raw frame.
     */
    private final List<LinDBFrame> allLinDBFrames;
    /**
     * Maps encoding names to their value lists and encoding names to the names of the signals that
     * use them.
     */
    private LinDBSignalEncoding linSignalEncoding;

    /**
     * Converts an LDF bit offset and signal length into the start bit stored in each position
     * field.
     */
    private final BravetoStartBitConverter startBitConverter;

    /**
     * Creates a new LIN Definition file parser.
     *
     * @param ldfPath The path to the LIN Definition file.
     * @throws IOException     may be thrown when the file does not exist or an exception
     *  occurred during reading the file.
     * @throws RecognitionException when a problem occurred during creation of the tree structure for the LDF file.
	 */
    public LDFParserFactory(final String ldfPath)  throws IOException, RecognitionException {

        // A missing file makes the FileInputStream constructor throw FileNotFoundException, an
        // IOException, before any parsing starts.
        this(new BufferedInputStream (new FileInputStream(ldfPath)));
    }

    /**
     * Creates a new LIN Definition file parser.
     *
     * @param ldfInputStream An input stream to the LIN Definition file.
     * @throws RecognitionException when a problem occurred during creation of the tree structure for the LDF file.
     * @throws IOException   may be thrown when the file does not exist or an exception
     *                       occurred during reading the file.
     */
    public LDFParserFactory(final InputStream ldfInputStream) throws RecognitionException, IOException {
        // Parsing happens here, so grammar errors surface from the constructor as
        // RecognitionException. No frames or signals exist until dbMessagesFrameBuilder is called.
        factory = new LDFTreeFactory();

        this.linDBSignals = new ArrayList<>();
        this.linDBFrames = new ArrayList<>();
        this.allLinDBFrames = new ArrayList<>();

        tree = factory.createTree(ldfInputStream);
        linSignalEncoding = new LinDBSignalEncoding();

        startBitConverter = new BravetoStartBitConverter(false, BitCountingPolicy.MONOTONE);
    }

    public LDFTree getTree() {
        return tree;
    }

    /**
     * Returns the live list, so callers see later changes, such as value tables added by
     * addDescriptionValue.
     */
    public List<LinDBSignal> getLinDBSignals() {
        return linDBSignals;
    }

    /**
     * Returns the raw frames, which have no signals attached; getDBFrames gives the assembled
     * ones.
     */
    public List<LinDBFrame> getLinDBFrames() {
        return linDBFrames;
    }


    /**
     * Collects and creates the Lin signal objects from Signal Tree.
     * Only the length of the signals could be extracted from the tree.
     *
     * @param tree LDF Tree object.
     */
    public void linSignalsPropertiesFromTree(final LDFTree tree) {
        // Each child of every Signals container node becomes one LinDBSignal named after the
        // node's text. A signal is added even when it has no children, and its length then stays
        // unset.
        LinDBSignal linSignal;
        int count;
        if (tree.childExists("Signals")) {
            final List<LDFTree> signals = tree.getChildContainer("Signals");
            if (signals != null) {
                for (final LDFTree signal : signals) {
                    final List<LDFTree> signalProperties = signal.getChildren();
                    if (signalProperties != null) {
                        for (final LDFTree signalProperty : signalProperties) {
                            linSignal = new LinDBSignal();
                            linSignal.setName(signalProperty.getText());
                            final List<LDFTree> signalsContents = signalProperty.getChildren();
                            count = 0;
                            if (signalsContents != null) {
                                for (final LDFTree signalsContent : signalsContents) {
                                    // The count guard sets the length at most once, on the first
                                    // integer child. The value read is always child 0 of the
                                    // signal node, whichever position that first integer child
                                    // had.
                                    if (signalsContent.isLDFInteger() && count == 0) {
                                        linSignal.setLength(signalProperty.getChildAsInteger(0, "signal", "init value"));
                                        count++;
                                    }
                                }
                            }
                            linDBSignals.add(linSignal);
                        }
                    }

                }
            }
        }
    }

    /**
     * Collects and creates the Lin frame objects from Frame Tree.
     *
     * @param tree LDF Tree object.
     */
    public void linFramesPropertiesFromTree(final LDFTree tree) {
        // Each child of a Frames container node is one frame, and its children are read by
        // position. Example: children [id, sender, x, SigA(0), SigB(8)] give the LIN ID from child
        // 0 and the sender from child 1, skip child 2, and record SigA at offset 0 and SigB at
        // offset 8.
        LinDBFrame linFrame;
        int i;
        if (tree.childExists("Frames")) {
            final List<LDFTree> frames = tree.getChildContainer("Frames");
            if (frames != null) {
                for (final LDFTree frame : frames) {

                    final List<LDFTree> frameProperties = frame.getChildren();
                    if (frameProperties != null) {
                        for (final LDFTree frameProperty : frameProperties) {
                            linFrame = new LinDBFrame();
                            linFrame.setMessage(frameProperty.getText());

                            final List<LDFTree> framesContents = frameProperty.getChildren();
                            i = 0;
                            if (framesContents != null) {
                                for (final LDFTree framesContent : framesContents) {
                                    if (i == 0) {
                                        linFrame.setLinID(framesContent.convertToInt());
                                    } else if (i == 1) {
                                        linFrame.setSenderName(framesContent.getText());
                                    }
                                    // Child 2 matches no branch and is ignored. From index 3 on,
                                    // each child is a signal name, and every child under it is
                                    // passed on as an integer offset for that name.
                                    if (i >= 3) {
                                        final String name = framesContent.getText();
                                        final List<LDFTree> framesChildren = framesContent.getChildren();
                                        if (framesChildren != null) {
                                            for (final LDFTree frameChild : framesChildren) {
                                                linFrame.setSignalsInfos(name, frameChild.convertToInt());
                                            }
                                        }
                                    }
                                    i++;
                                }

                            }
                            linDBFrames.add(linFrame);
                        }
                    }

                }
            }
        }
    }

    /**
     * Extracts signal encodings, representations, frames and signals from the tree
     * and attaches the value description tables.
     *
     * @param tree LDF Tree object.
     */
    public void dbMessagesFrameBuilder(final LDFTree tree) {
        // The first four passes fill independent state. addDescriptionValue must run last because
        // it reads the encodings, the representations and the signal list. getDBFrames is not
        // called here and must be called separately afterwards.
        signalEncodingPropertiesFromTree(tree);
        signalRepresentationFromTree(tree);
        linFramesPropertiesFromTree(tree);
        linSignalsPropertiesFromTree(tree);
        addDescriptionValue();
    }

    /**
     * Builds the extracted Lin frame objects  with the extracted signals objects
     * in a complete DBmessages structure.
     * Signals properties are decoded at this location.
     * 
     * @return DB frames WITH decoded signal properties.
     */
    public List<LinDBFrame> getDBFrames() {
        // For each raw frame, a new frame copies the ID, sender and name, then gets every signal
        // that the raw frame has an offset for. Signals are tested against every frame, so one
        // LinDBSignal object can be added to several frames.
        LinDBFrame linMsg;
        for (final LinDBFrame frame : this.linDBFrames) {
            linMsg = new LinDBFrame();
            linMsg.setLinID(frame.getLinID());
            linMsg.setSenderName(frame.getSenderName());
            linMsg.setMessage(frame.getMessage());

            for (final LinDBSignal sig : this.linDBSignals) {
                final String sigName = sig.getName();
                String currentSigEncoding = "";
                // Finds the encoding whose representation list names this signal. The break leaves
                // only the inner loop, so if several encodings list the signal, the last one in
                // map iteration order wins.
                for (final Map.Entry<String, List<String>> e : linSignalEncoding.getSignalsRepresentations().entrySet()) {
                    if (!e.getValue().isEmpty()) {
                        for (final String name : e.getValue()) {
                            if (name.equals(sigName)) {
                                currentSigEncoding = e.getKey();
                                break;
                            }
                        }
                    }
                }
                // The scale, offset and unit are written onto the shared signal object, so the
                // values hold in every frame that carries it.
                for (final Map.Entry<String, List<EncodingsValues>> e : linSignalEncoding.getSignalsEncodings().entrySet()) {

                    if (e.getKey().equals(currentSigEncoding) && !e.getValue().isEmpty()) {
                        // The first physical value of the encoding sets scale, offset and unit;
                        // logical values before it are skipped.
                        for (final EncodingsValues currentVal : e.getValue()) {
                        if (!currentVal.isLogicalValue()) {
                            final PhysicalValue currentPHyValue = (PhysicalValue) currentVal;
                            sig.setScale(currentPHyValue.getScale());
                            sig.setOffset(currentPHyValue.getOffset());
                            sig.setUnit(currentPHyValue.getTextInfo());
                            break;
                        }
                        }
                    }
                }
                // A result of -1 means this frame records no offset for the signal, so the signal
                // is left out of this frame.
                final int offset = frame.getSignalOffset(sig.getName());
                if (offset != -1) {
                    // The start bit is computed from the LDF offset and the signal length. A
                    // signal carried by two frames collects two position fields, and a second
                    // getDBFrames call adds them again.
                    sig.addPositionField(LinPositionField.create(startBitConverter.convertStartBit(offset, sig.getLength(), true),
                            frame.getLinID(), frame.getMessage(), frame.getSenderName()));
                    // Every signal placed in a frame is marked little-endian. No byte-order
                    // information is read from the tree.
                    sig.setByteOrderLE(true);
                    linMsg.addSignal(sig);
                }
            }
            allLinDBFrames.add(linMsg);
        }
        // Returns the accumulating field itself, not a copy.
        return allLinDBFrames;
    }

    /**
     * Collects and builds the LIN  Signal Encoding objects.
     *
     * @param tree LDF Tree object.
     * @see de.braveto.bpng.client.lin.model.LinDBSignalEncoding
     */
    public void signalEncodingPropertiesFromTree(final LDFTree tree) {
        // Each child of a Signal_encoding_types node is one encoding named by its text. Its
        // children whose text is logical_value or physical_value become values in tree order, and
        // any other text is ignored because the switch has no default. An encoding with no
        // matching children is still stored, with an empty list.
        String sigEncodingText;
        LogicalValue logVal;
        PhysicalValue physicalVal;
        int i;
        if (tree.childExists("Signal_encoding_types")) {
            final List<LDFTree> sigEncodings = tree.getChildContainer("Signal_encoding_types");
            if (sigEncodings != null) {
                for (final LDFTree sigEncoding : sigEncodings) {

                    final List<LDFTree> EncodingsProperties = sigEncoding.getChildren();
                    if (EncodingsProperties != null) {
                        for (final LDFTree encodingProperty : EncodingsProperties) {
                            final List<EncodingsValues> currentValues = new ArrayList<>();
                            sigEncodingText = encodingProperty.getText();
                            final List<LDFTree> entitiesContents = encodingProperty.getChildren();
                            if (entitiesContents != null) {
                                for (final LDFTree entityContent : entitiesContents) {

                                    switch (entityContent.getText()) {
                                        case "logical_value":
                                            logVal = new LogicalValue();
                                            i = 0;
                                            final List<LDFTree> entitiesContentValues = entityContent.getChildren();
                                            if (entitiesContentValues != null) {
                                                for (final LDFTree entitiesVal : entitiesContentValues) {
                                                    // The first child is the raw signal value. Because i
                                                    // increments only here, every later child overwrites
                                                    // the text, so the last one wins.
                                                    if (i == 0) {
                                                        logVal.setSignalValue(entitiesVal.convertToInt());
                                                        i++;
                                                    } else {
                                                        logVal.setTextInfo(entitiesVal.getText());
                                                    }
                                                }
                                            }
                                            currentValues.add(logVal);
                                            break;
                                        case "physical_value":
                                            physicalVal = new PhysicalValue();
                                            i = 0;
                                            final List<LDFTree> entitiesContentValues1 = entityContent.getChildren();
                                            if (entitiesContentValues1 != null) {
                                                for (final LDFTree entitiesVal : entitiesContentValues1) {

                                                    // Children are read by position. Example: [0, 254,
                                                    // 0.5, -40, degC] gives min 0, max 254, scale 0.5,
                                                    // offset -40 and text degC. Children past the fifth
                                                    // are ignored, and missing ones leave their fields
                                                    // unset.
                                                    if (i == 0) {
                                                        physicalVal.setMinValue(entitiesVal.convertToInt());
                                                        i++;

                                                    } else if (i == 1) {
                                                        physicalVal.setMaxValue(entitiesVal.convertToInt());
                                                        i++;

                                                    } else if (i == 2) {
                                                        physicalVal.setScale(entitiesVal.convertToDouble());
                                                        i++;
                                                    } else if (i == 3) {
                                                        physicalVal.setOffset(entitiesVal.convertToDouble());
                                                        i++;
                                                    } else if (i == 4) {
                                                        physicalVal.setTextInfo(entitiesVal.getText());
                                                        i++;
                                                    }

                                                }
                                            }
                                            currentValues.add(physicalVal);
                                            break;
                                    }
                                }
                            }
                            // Stored under the encoding name, which is the key that
                            // signalRepresentationFromTree's entries and getDBFrames look up.
                            linSignalEncoding.addSignalsEncodings(sigEncodingText, currentValues);
                        }
                    }

                }
            }
        }
    }

    /**
     * Collects the LIN DB Signal representations from Tree.
     *
     * @param tree LDF Tree object.
     */
    public void signalRepresentationFromTree(final LDFTree tree) {
        // Each child of a Signal_representation node names an encoding, and the texts of its
        // children are the names of the signals that use it.
        if (tree.childExists("Signal_representation")) {
            final List<LDFTree> sigRepresentations = tree.getChildContainer("Signal_representation");
            if (sigRepresentations != null) {
                for (final LDFTree sigRepresentation : sigRepresentations) {

                    final List<LDFTree> signals = sigRepresentation.getChildren();
                    if (signals != null) {
                        for (final LDFTree signal : signals) {
                            final List<String> currentValues = new ArrayList<>();
                            final List<LDFTree> signalsValues = signal.getChildren();
                            if (signalsValues != null) {
                                for (final LDFTree value : signalsValues) {
                                    currentValues.add(value.getText());
                                }
                            }
                            // Maps encoding name to signal names. This is the link getDBFrames and
                            // addDescriptionValue use to join signals with encodings.
                            linSignalEncoding.addSignalRepresentation(signal.getText(), currentValues);
                        }
                    }

                }
            }
        }
    }

    /**
     * Adds LIN Signals Description values.
     */
    private void addDescriptionValue() {
        // Encodings with empty value lists are skipped. An encoding that has only physical values
        // still gives each of its signals a table, but one with no entries.
        for (final Map.Entry<String, List<EncodingsValues>> e : linSignalEncoding.getSignalsEncodings().entrySet()) {
            // A fresh table is built for each matching signal, and only logical values become entries;
            // physical values are handled by getDBFrames instead.
            if (!e.getValue().isEmpty()) {
                final List<ValueDescriptionTableEntry> tableEntries = new ArrayList<>();
                // This is null when no representation lists the encoding, and the check at the
                // signal loop then attaches nothing.
                final List<String> representationSignalNames = linSignalEncoding.getSignalsRepresentations().get(e.getKey());
                for (final EncodingsValues en : e.getValue()) {
                    if (en.isLogicalValue()) {
                        ValueDescriptionTableEntry currentValueDescTabEntry;
                        final LogicalValue enV = (LogicalValue) en;
                        currentValueDescTabEntry = new ValueDescriptionTableEntry();
                        // Example: a logical value with signal value 1 and text On becomes the
                        // entry 1 to On.
                        currentValueDescTabEntry.setValue(enV.getSignalValue());
                        currentValueDescTabEntry.setValueDescription(enV.getTextInfo());
                        tableEntries.add(currentValueDescTabEntry);
                    }
                }

                // Every signal sharing the same encoding gets its own value table.
                for (final LinDBSignal lin : this.linDBSignals) {
                    if (representationSignalNames != null && representationSignalNames.contains(lin.getName())) {
                        // The table's signal name is set to the name of the signal it is
                        // attached to.
                        lin.setValueTable(DBValueDescTable.createValueDescTable(tableEntries, 0, lin.getName()));
                    }
                }
            }
        }
    }

    /**
     * Returns the live object filled by the two encoding passes.
     */
    public LinDBSignalEncoding getLinSignalEncoding() {
        return linSignalEncoding;
    }

}
