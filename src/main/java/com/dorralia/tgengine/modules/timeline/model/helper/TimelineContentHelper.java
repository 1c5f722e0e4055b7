/*
 * Expands each ${name} placeholder in timeline text by resolving the captured name through
 * VarResolver and substituting the resolved string, or an empty string when the result is null.
 */
package com.dorralia.tgengine.modules.timeline.model.helper;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.rules.VarResolver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimelineContentHelper {

    //Support pattern like '${variableId}'
    protected static final Pattern sExpPattern = Pattern.compile("\\$\\{(.*?)\\}");

    public static String parse(String raw) {
        String _output = raw;

        // A null or empty input skips matching and is returned unchanged.
        if (!TextUtils.isEmpty(raw)) {
            Matcher _matcher = sExpPattern.matcher(raw);

            while (_matcher.find()) {
                final String _varPair = _matcher.group(1);
                final String _varResult = VarResolver.resolveString(VarResolver.parseVar(_varPair));
                final String _replacedFrom = String.format("${%s}", _varPair);
                final String _replacedTo = _varResult == null ? "" : _varResult;

                // Each match replaces every copy of its token in the output while the matcher
                // keeps scanning the raw text, so "${a} ${a}" is fully replaced on the first find
                // and the second find resolves again but changes nothing.
                _output = _output.replace(_replacedFrom, _replacedTo);
            }
        }

        return _output;
    }
}
