/*
 * Parser for DATA-CONSTR elements that reads no data of its own. Its handler is empty, and each
 * nested DATA-CONSTR-RULE goes to its single DataConstrRuleParser child, which reads the limit
 * values and interval types.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.DataConstr;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class DataConstrParser implements Parser<DataConstr> {

    @Override
    public Parser[] createChildren() {
        return new Parser[] { new DataConstrRuleParser() };
    }

    @Override
    public Class<DataConstr> getResultClass() {
        return DataConstr.class;
    }

    @Override
    public String getStartElement() {
        return "DATA-CONSTR";
    }

    /**
     * The declared ParserReadingException is never thrown here.
     */
    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, DataConstr resultObject) throws ParserReadingException {
    }
}
