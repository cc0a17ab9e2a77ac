/*
 * Carries the variable tokens and their replacement templates from the config into
 * SignChangeLines. It is built fresh for each sign change and has no setters, so it is read-only
 * after construction.
 */
package com.github.torvilia.spigot.signreplacement;

public class LineReplacementSettings
{
    private String dateVariable;
    /**
     * Template that becomes the whole line, with every "%" replaced by the formatted current date.
     */
    private String dateFormatting;
    /**
     * Pattern passed to SimpleDateFormat, so an invalid pattern throws when a sign is changed
     * rather than when the config is loaded.
     */
    private String dateFormat;
    private String nameVariable;
    /**
     * Template that becomes the whole line, with every "%" replaced by the player's name.
     */
    private String nameFormatting;

    public LineReplacementSettings(String dateVariable, String dateFormatting, String dateFormat, String nameVariable, String nameFormatting)
    {
        this.dateVariable = dateVariable;
        this.dateFormatting = dateFormatting;
        this.dateFormat = dateFormat;
        this.nameVariable = nameVariable;
        this.nameFormatting = nameFormatting;
    }

    public String getDateVariable()
    {
        return dateVariable;
    }

    public String getDateFormatting()
    {
        return dateFormatting;
    }

    public String getDateFormat()
    {
        return dateFormat;
    }

    public String getNameVariable()
    {
        return nameVariable;
    }

    public String getNameFormatting()
    {
        return nameFormatting;
    }
}
