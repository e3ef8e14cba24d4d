/*
 * Reads an SW-DATA-DEF-PROPS-CONDITIONAL element into a SwDataDefPropsConditional. It records
 * three references (base type, computation method and data constraints), each as the reference
 * text plus the DEST attribute of the same tag. The AR4 I-SIGNAL parser uses it as a child, and it
 * has no children of its own.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.SwDataDefPropsConditional;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SwDataDefPropsConditionalParser implements Parser<SwDataDefPropsConditional> {

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<SwDataDefPropsConditional> getResultClass() {
        return SwDataDefPropsConditional.class;
    }

    @Override
    public String getStartElement() {
        return "SW-DATA-DEF-PROPS-CONDITIONAL";
    }

    @Override
    public void handleStreamElement(final StreamElement reader, final Path startElementPath, final SwDataDefPropsConditional resultObject) throws ParserReadingException {
        // A single event matches at most one branch, so a reference and its DEST arrive in
        // different calls and are set separately.
        if (reader.containsTextForPath(startElementPath, "BASE-TYPE-REF")) {
            resultObject.setBaseTypeRef(reader.getCurrentText());
        } else if (reader.containsAttributeForPath(startElementPath, "BASE-TYPE-REF")) {
            resultObject.setBaseTypeDest(reader.getAttributeValue("DEST", true));
        } else if (reader.containsAttributeForPath(startElementPath, "COMPU-METHOD-REF")) {
            resultObject.setCompuMethodDest(reader.getAttributeValue("DEST", true));
        } else if (reader.containsTextForPath(startElementPath, "COMPU-METHOD-REF")) {
            resultObject.setCompuMethodRef(reader.getCurrentText());
        } else if (reader.containsAttributeForPath(startElementPath, "DATA-CONSTR-REF")) {
            resultObject.setDataConstraintsDest(reader.getAttributeValue("DEST", true));
        } else if (reader.containsTextForPath(startElementPath, "DATA-CONSTR-REF")) {
            resultObject.setDataConstraintsRef(reader.getCurrentText());
        }
    }
}
