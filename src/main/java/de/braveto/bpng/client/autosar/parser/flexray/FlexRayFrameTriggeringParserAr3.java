/*
 * Parses one FlexRay frame triggering. It records the referenced frame, passes on the frame port
 * references, and leaves the nested timing element to the absolute-scheduled-timing parser. The
 * Ar4 subclass changes only that child.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.FlexRayFrameTriggering;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class FlexRayFrameTriggeringParserAr3 implements Parser<FlexRayFrameTriggering> {

    @Override
    public Parser[] createChildren() {
        return new Parser[]{
                new FlexRayAbsoluteScheduledTimingParserAr3()
        };
    }

    @Override
    public Class<FlexRayFrameTriggering> getResultClass() {
        return FlexRayFrameTriggering.class;
    }

    @Override
    public String getStartElement() {
        return "FLEXRAY-FRAME-TRIGGERING";
    }

    @Override
    public void handleStreamElement(StreamElement streamElement, Path startElementPath,
                                    FlexRayFrameTriggering resultObject) {
        // FRAME-REF goes to setFrameRef, while each FRAME-PORT-REF inside FRAME-PORT-REFS gets its
        // own call to addFramePortRef.
        if (streamElement.containsTextForPath(startElementPath, "FRAME-REF")) {
            resultObject.setFrameRef(streamElement.getCurrentText());
        } else if (streamElement.containsTextForPath(startElementPath, new String[]{"FRAME-PORT-REFS", "FRAME-PORT-REF"})) {
            resultObject.addFramePortRef(streamElement.getCurrentText());
        }
    }
}
