/*
 * Validates that the firmware packets chosen for both device types carry the same version. The
 * field value itself is ignored; only the two parsers' current versions are compared, so both
 * should have been read first.
 */
package de.braveto.bpng.client.ui;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class FWPacketMatchValidator implements Validator<String>
{
    private final FWPacketParser bpMiniParser;
    private final FWPacketParser bp2Parser;

    public FWPacketMatchValidator(final FWPacketParser bpMiniParser, final FWPacketParser bp2Parser)
    {
        this.bpMiniParser = bpMiniParser;
        this.bp2Parser = bp2Parser;
    }

    @Override
    public void validate(final Problems prblms, final String compName, final String nameVal)
    {
        // A mismatch is FATAL, and the message receives the mini version first and the other
        // version second.
        if (!bp2Parser.getVersion().isEqual(bpMiniParser.getVersion()))
        {
            prblms.add(new Problem(NbBundle.getMessage(FWPacketMatchValidator.class, "FWPacketMatchValidator.noMatch.text",
                    bpMiniParser.getVersion(), bp2Parser.getVersion()), Severity.FATAL));
        }
    }

    @Override
    public Class<String> modelType()
    {
        return String.class;
    }

}
