/*
 * Turns a parsed LDF tree into LIN frame and signal objects. The constructors parse the input once
 * into an LDFTree. dbMessagesFrameBuilder then reads encoding types, signal representations,
 * frames and signals from a tree into instance lists and an encoding store, and attaches value
 * tables to the signals. getDBFrames must run after that: it joins each frame with the signals it
 * lists, copies scale, offset and unit from each signal's encoding, and computes start bits. These
 * steps share the instance state, so the order of calls matters.
 */
package de.braveto.bpng.client.lin.model;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntry;
import de.braveto.bpng.client.lin.ldfparser.grammar.LDFTree;
import de.braveto.bpng.client.lin.ldfparser.grammar.LDFTreeFactory;
import de.braveto.bpng.client.parser.BitCountingPolicy;
import de.braveto.bpng.client.parser.BravetoStartBitConverter;
import de.braveto.bpng.client.parser.common.lin.LinDBFrame;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.antlr.runtime.RecognitionException;

/**
 * Gets information from {@link LDFTree}s instance and sorts them to
 * LinDBSignals and LinFrames.
 *
 */
public class LDFParserFactory {

    private final LDFTreeFactory factory;
    /**
     * Set once by the constructor. The builder methods take a tree argument, and callers pass
     * getTree() to them.
     */
    private LDFTree tree;

    /**
     * Filled by linSignalsPropertiesFromTree, then changed in place by addDescriptionValue and
     * getDBFrames. getDBFrames puts these same instances into its output frames.
     */
    private final List<LinDBSignal> linDBSignals;
    /**
     * Frames as read from the tree, with id, sender, size and per-signal offsets. getDBFrames
     * builds new frames from them instead of returning them.
     */
    private final List<LinDBFrame> linDBFrames;
    /**
     * Output of getDBFrames. Because it is a field, each call appends to the frames already held
     * here.
     */
    private final List<LinDBFrame> allLinDBFrames;

    /**
     * Encoding types and representations are stored here before frames and signals are read.
     * getDBFrames and addDescriptionValue look them up here.
     */
    private LinDBSignalEncoding linSignalEncoding;

    private final BravetoStartBitConverter startBitConverter;

    /**
     * Factory constructor for LDF files. Parses specified file and creates a
     * corresponding {@link LDFTree}.
     *
     * @param ldfPath String including full path of input LDF FILE
     * @throws IOException thrown when parsing fails.
     * @throws RecognitionException thrown if file is no valid LDF.
     */
    public LDFParserFactory(final String ldfPath) throws IOException, RecognitionException {
        // Delegates to the stream constructor, so the file is read and parsed right away.
        this(new BufferedInputStream(new FileInputStream(ldfPath)));
    }

    /**
     * Factory constructor for InputStream-s. The given InputStream is transformed
     * to a {@link LDFTree} to be used in a virtual representation.
     *
     * @param inputStream any input stream where we expect to find the LDF basis
     * @throws RecognitionException thrown if update to the rule's tree fails.
     * @throws IOException  thrown when parsing fails.
     */
    public LDFParserFactory(final InputStream inputStream) throws RecognitionException, IOException {
        factory = new LDFTreeFactory();
        linDBSignals = new ArrayList<LinDBSignal>();
        linDBFrames = new ArrayList<LinDBFrame>();
        allLinDBFrames = new ArrayList<LinDBFrame>();
        // Parsing happens here, so malformed input fails at construction with
        // RecognitionException, before any list is filled.
        this.tree = factory.createTree(inputStream);
        linSignalEncoding = new LinDBSignalEncoding();
        this.startBitConverter = new BravetoStartBitConverter(false,  BitCountingPolicy.MONOTONE);
    }

    public LDFTree getTree() {
        return this.tree;
    }

    public List<LinDBSignal> getLinDBSignals() {
        return this.linDBSignals;
    }

    public List<LinDBFrame> getLinDBFrames() {
        return this.linDBFrames;
    }

    public void linSignalsPropertiesFromTree(final LDFTree tree) {
        // Without a Signals section the signal list stays unchanged.
        if (tree.childExists("Signals")) {
            List<LDFTree> signals = tree.getChildContainer("Signals");
            if (signals != null) {
                // Each child of a Signals container is one signal definition and becomes one
                // LinDBSignal, named by its node text.
                for (LDFTree signal : signals) {
                    List<LDFTree> signalProperties = signal.getChildren();
                    if (signalProperties != null) {
                        for (LDFTree signalProperty : signalProperties) {
                            final LinDBSignal linSignal = new LinDBSignal();
                            linSignal.setSignalName(signalProperty.getText());
                            List<LDFTree> signalsContents = signalProperty.getChildren();
                            if (signalsContents != null) {
                                int count = 0;
                                for (LDFTree signalsContent : signalsContents) {
                                    // count lets only the first integer child trigger the length,
                                    // but the length is always read from child 0, not from the
                                    // child that matched. Example: children 8, 0, Master give
                                    // length 8. If no child is an integer, the length is never
                                    // set.
                                    if (signalsContent.isLDFInteger()) {
                                        if (count == 0) {
                                            linSignal.setLength(signalProperty.getChildAsInteger(0, "signal", "init value"));
                                            count++;
                                        }
                                    }
                                }
                            }
                            // A signal is added even when its node has no children.
                            this.linDBSignals.add(linSignal);
                        }
                    }
                }
            }
        }
    }

    public void linFramesPropertiesFromTree(final LDFTree tree) {
        if (tree.childExists("Frames")) {
            List<LDFTree> frames = tree.getChildContainer("Frames");
            if (frames != null) {
                for (LDFTree frame : frames) {
                    List<LDFTree> frameProperties = frame.getChildren();
                    if (frameProperties != null) {
                        for (LDFTree frameProperty : frameProperties) {
                            final LinDBFrame linFrame = new LinDBFrame();
                            linFrame.setFrameName(frameProperty.getText());
                            List<LDFTree> framesContents = frameProperty.getChildren();
                            if (framesContents != null) {
                                int i = 0;
                                for (LDFTree framesContent : framesContents) {
                                    // Children are positional: the first is the frame id, the
                                    // second the sender, the third the frame size, and every later
                                    // child is a signal entry whose children hold its offset.
                                    // Example: 0x10, Master, 2, SigA(0) give id 16 via
                                    // Integer.decode, sender Master, size 2 and
                                    // setSignalsInfos("SigA", 0).
                                    i++;
                                    if (i == 1) {
                                        // convertToInt throws NumberFormatException on non-numeric
                                        // text. That ends the whole call, and frames read so far
                                        // stay in the list.
                                        linFrame.setFrameId(framesContent.convertToInt());
                                    } else if (i == 2) {
                                        linFrame.setSenderName(framesContent.getText());
                                    } else if (i == 3) {
                                        linFrame.setFrameSize(framesContent.convertToInt());
                                    }
                                    if (i >= 4) {
                                        String name = framesContent.getText();
                                        final List<LDFTree> framesChildren = framesContent.getChildren();
                                        if (framesChildren != null) {
                                            // Each child of a signal entry is passed on its own,
                                            // so an entry with several children calls
                                            // setSignalsInfos once per child.
                                            for (LDFTree frameChild : framesChildren) {
                                                linFrame.setSignalsInfos(name, frameChild.convertToInt());
                                            }
                                        }
                                    }
                                }
                            }
                            this.linDBFrames.add(linFrame);
                        }
                    }
                }
            }
        }

    }

    /**
     * Encodings and representations are read first. addDescriptionValue must run last because it
     * needs both the signals and the encoding store. A second call appends duplicate signals and
     * frames, while encodings with the same name replace earlier ones.
     */
    public void dbMessagesFrameBuilder(final LDFTree tree) {
        signalEncodingPropertiesFromTree(tree);
        signalRepresentationFromTree(tree);
        linFramesPropertiesFromTree(tree);
        linSignalsPropertiesFromTree(tree);
        addDescriptionValue();
    }

    /**
     * Requires dbMessagesFrameBuilder to have run first. Otherwise the source lists are empty and
     * nothing is added.
     */
    public List<LinDBFrame> getDBFrames() {
        for (LinDBFrame frame : this.linDBFrames) {
            // One new frame is built per source frame. The frame size is not copied into it.
            final LinDBFrame linMsg = new LinDBFrame();
            linMsg.setLinId(frame.getFrameId());
            linMsg.setSenderName(frame.getSenderName());
            linMsg.setFrameName(frame.getFrameName());
            // Every signal is tested against every frame, so the cost is frames times signals
            // times encoding entries.
            for (LinDBSignal sig : this.linDBSignals) {
                final String sigName = sig.getSignalName();

                String currentSigEncoding = "";
                // Finds the representation that lists this signal. break leaves only the inner
                // loop, so if several representations list the signal, the one visited last in
                // HashMap order wins.
                for (Map.Entry<String, List<String>> e : linSignalEncoding.getSignalsRepresentations().entrySet()) {
                    if (!e.getValue().isEmpty()) {
                        for (String name : e.getValue()) {
                            if (name.equals(sigName)) {
                                currentSigEncoding = e.getKey();
                                break;
                            }
                        }
                    }
                }

                // Only the first physical_value of the matched encoding is used. If no encoding
                // matches, the signal keeps the scale, offset and unit it already had.
                for (Map.Entry<String, List<EncodingsValues>> e : linSignalEncoding.getSignalsEncodings().entrySet()) {
                    if (e.getKey().equals(currentSigEncoding)) {
                        if (!e.getValue().isEmpty()) {
                            // The first physical_value entry is used; logical_value entries
                            // before it are skipped.
                            for (EncodingsValues value : e.getValue()) {
                                if (!value.isLogicalValue()) {
                                    final PhysicalValue currentPHyValue = (PhysicalValue) value;
                                    sig.setScale(currentPHyValue.getScale());
                                    sig.setOffset(currentPHyValue.getOffset());
                                    sig.setUnit(currentPHyValue.getTextInfo());
                                    break;
                                }
                            }
                        }
                    }
                }

                // -1 means the frame does not list this signal, so only listed signals are set up
                // and added. A signal listed by several frames is the same object in each, and
                // each frame overwrites its frame name, sender, start bit and id.
                int offset = frame.getSignalOffset(sig.getSignalName());
                if (offset != -1) {
                    sig.setFrameName(frame.getFrameName());
                    sig.setSenderName(frame.getSenderName());
                    // The converter gets the offset from the frame entry and the length set in
                    // linSignalsPropertiesFromTree.
                    sig.setStartBit(startBitConverter.convertStartBit(offset, sig.getLength(), true));
                    sig.setLinId(frame.getFrameId());
                    sig.setByteOrderLE(true);
                    linMsg.addDBSignal(sig);
                }
            }
            this.allLinDBFrames.add(linMsg);
        }
        // Returns the field itself, including frames from earlier calls.
        return this.allLinDBFrames;
    }

    public void signalEncodingPropertiesFromTree(final LDFTree tree) {
        if (tree.childExists("Signal_encoding_types")) {
            List<LDFTree> sigEncodings = tree.getChildContainer("Signal_encoding_types");
            if (sigEncodings != null) {
                for (LDFTree sigEncoding : sigEncodings) {
                    List<LDFTree> EncodingsProperties = sigEncoding.getChildren();
                    if (EncodingsProperties != null) {
                        for (LDFTree encodingProperty : EncodingsProperties) {
                            // Each encoding type gets a fresh list of its logical_value and
                            // physical_value entries, kept in source order.
                            List<EncodingsValues> currentValues = new ArrayList<EncodingsValues>();
                            List<LDFTree> entitiesContents = encodingProperty.getChildren();
                            if (entitiesContents != null) {
                                for (LDFTree entityContent : entitiesContents) {
                                    // Entries are told apart by node text. Any other text matches
                                    // no case and is skipped.
                                    switch (entityContent.getText()) {
                                        case "logical_value":
                                            LogicalValue logVal = new LogicalValue();
                                            int i = 0;
                                            List<LDFTree> entitiesContentValues = entityContent.getChildren();
                                            if (entitiesContentValues != null) {
                                                for (LDFTree entitiesVal : entitiesContentValues) {
                                                    // The first child is the raw value, and every later
                                                    // child overwrites the text, so the last one wins.
                                                    // Example: 1, "On" give value 1 and text On, with
                                                    // the quotes stripped by LDFTree.getText.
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
                                            PhysicalValue physicalVal = new PhysicalValue();
                                            // i is declared in the logical_value case and shares
                                            // the switch block's scope, so it has to be set again
                                            // here.
                                            i = 0;
                                            entitiesContentValues = entityContent.getChildren();
                                            if (entitiesContentValues != null) {
                                                for (LDFTree entitiesVal : entitiesContentValues) {
                                                    // Children are positional: min, max, scale, offset,
                                                    // unit text. Any child after the fifth is ignored.
                                                    // Example: 0, 255, 0.5, -40, "degC" give scale 0.5
                                                    // and offset -40. Min and max go through
                                                    // convertToInt, so a decimal there throws.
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
                            // Keyed by encoding name, so a later encoding with the same name
                            // replaces the earlier list.
                            this.linSignalEncoding.addSignalsEncodings(encodingProperty.getText(), currentValues);
                        }
                    }
                }
            }
        }
    }

    public void signalRepresentationFromTree(final LDFTree tree) {
        if (tree.childExists("Signal_representation")) {
            List<LDFTree> sigRepresentations = tree.getChildContainer("Signal_representation");
            if (sigRepresentations != null) {
                for (LDFTree sigRepresentation : sigRepresentations) {
                    List<LDFTree> signals = sigRepresentation.getChildren();
                    if (signals != null) {
                        // Each representation node names an encoding, and its children are the
                        // names of the signals that use it.
                        for (LDFTree signal : signals) {
                            List<String> currentValues = new ArrayList<String>();
                            List<LDFTree> signalsValues = signal.getChildren();
                            if (signalsValues != null) {
                                for (LDFTree value : signalsValues) {
                                    currentValues.add(value.getText());
                                }
                            }
                            this.linSignalEncoding.addSignalRepresentation(signal.getText(), currentValues);
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives each signal named in an encoding's representation a new value table of that encoding's
     * logical values. An encoding with only physical values produces an empty table.
     */
    private void addDescriptionValue() {
        for (Map.Entry<String, List<EncodingsValues>> e : linSignalEncoding.getSignalsEncodings().entrySet()) {
            if (!e.getValue().isEmpty()) {
                // An encoding with no representation yields null here, and the check below then
                // skips every signal for it.
                final List<String> representationSignalNames = this.linSignalEncoding.getSignalsRepresentations().get(e.getKey());
                for (LinDBSignal lin : this.linDBSignals) {
                    if (representationSignalNames != null && representationSignalNames.contains(lin.getSignalName())) {
                        final DBValueDescTable currentDBValueDesctable = new DBValueDescTable();
                        for (EncodingsValues en : e.getValue()) {
                            if (en.isLogicalValue()) {
                                ValueDescriptionTableEntry currentValueDescTabEntry = new ValueDescriptionTableEntry();
                                final LogicalValue enV = (LogicalValue) en;
                                currentValueDescTabEntry.setValue(enV.getSignalValue());
                                currentValueDescTabEntry.setValueDescription(enV.getTextInfo());
                                currentDBValueDesctable.addTableEntry(currentValueDescTabEntry);
                            }
                        }
                        currentDBValueDesctable.setSignalName(lin.getSignalName());
                        // A signal listed under several encodings keeps the table from the
                        // encoding visited last.
                        lin.setValueTable(currentDBValueDesctable);
                        // Every matching signal gets its own table for the shared encoding.
                    }
                }
            }
        }
    }

    public LinDBSignalEncoding getLinSignalEncoding() {
        return linSignalEncoding;
    }
}
