/*
 * Replaces the date and name variables on sign lines in place, each only when the player holds the
 * matching permission.
 */
package com.github.torvilia.spigot.signreplacement;

import com.github.torvilia.spigot.signreplacement.permission.SignReplacementPermission;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SignChangeLines
{
    private static final Logger logger = new Logger("SignChangeLines");

    static String[] changeLines(String[] lines, String playerName, List<SignReplacementPermission> signReplacementPermissions, LineReplacementSettings lineReplacementSettings)
    {
        // The index runs alongside the for-each so the array slot can be overwritten while the
        // original string is still being tested.
        int i = 0;
        for(String line : lines)
        {
            // Replace the date variable
            if(line.contains(lineReplacementSettings.getDateVariable()) && signReplacementPermissions.contains(SignReplacementPermission.SIGNREPLACEMENT_REPLACEMENT_DATE))
            {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(lineReplacementSettings.getDateFormat());
                Date date = new Date();
                String newLine = lineReplacementSettings.getDateFormatting();
                lines[i] = newLine.replace("%", simpleDateFormat.format(date));
            }

            // Replace the name variable
            if(line.contains(lineReplacementSettings.getNameVariable()) && signReplacementPermissions.contains(SignReplacementPermission.SIGNREPLACEMENT_REPLACEMENT_NAME))
            {
                String newLine = lineReplacementSettings.getNameFormatting();
                // String.replace substitutes every "%" in the template, not just the first.
                lines[i] = newLine.replace("%", playerName);
            }

            i++;
        }

        return lines;
    }
}
