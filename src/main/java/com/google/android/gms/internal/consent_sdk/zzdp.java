/*
 * Formats text leniently: a fills a template with arguments, and b renders each one, so a null
 * argument or a toString that throws still yields text.
 */
package com.google.android.gms.internal.consent_sdk;

import app.ads.bridge.ToStringUtils;
import app.utils.Helpers;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class zzdp {
    public static String a(String string,
                           Object... objects) {
        int length = objects.length;
        // Capacity guesses 16 characters per argument on top of the template length; the builder
        // grows past it if needed.
        StringBuilder sb = new StringBuilder(string.length() + (length * 16));
        int start = 0;
        int found;
        int argIndex;
        for (argIndex = 0;
             argIndex < objects.length
                     && (found = string.indexOf("", start)) != -1;
             argIndex++) {
            sb.append(string, start, found);
            sb.append(b(objects[argIndex]));
            // Searching resumes two characters past each match, the width the loop allows for a
            // placeholder.
            start = found + 2;
        }
        sb.append(string, start, string.length());
        // Arguments left over after all placeholders are appended in brackets
        if (argIndex < objects.length) {
            String prefix = " [";
            while (argIndex < objects.length) {
                sb.append(prefix);
                sb.append(b(objects[argIndex]));
                // Leftover arguments 1 and 2 give " [1, 2]", because the separator turns into a
                // comma after the first one.
                prefix = ", ";
                argIndex++;
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public static String b(Object o) {
        String result;
        if (o == null) {
            result = "null";
        } else {
            try {
                result = o.toString();
            } catch (Exception e) {
                String className = o.getClass().getName();
                int identityHash = System.identityHashCode(o);
                result = Helpers.concatThree(className, "@", Integer.toHexString(identityHash));
                Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(result), e);
                result = ToStringUtils.concat("<", result, " threw ", e.getClass().getName(), ">");
            }
        }

        return result;
    }
}
