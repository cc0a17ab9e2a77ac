/*
 * Prints messages with a fixed prefix to standard output or standard error. Debug lines appear
 * only while the shared config reader reports debug mode.
 */
package com.github.torvilia.spigot.signreplacement;

import com.github.torvilia.spigot.signreplacement.config.ConfigReader;

/**
 * Simplified logger.
 */
public class Logger
{
    public static final String PREFIX = "[SignReplacement] ";
    public static final ConfigReader configReader = new ConfigReader();
    private String location;

    public Logger(String location)
    {
        this.location = location;
    }

    public void log(String text)
    {
        System.out.println(PREFIX + text);
    }

    public void error(String text)
    {
        System.err.println(PREFIX + text);
    }

    public void debug(String text)
    {
        // Debug mode is asked for on each call rather than cached in the Logger.
        if(configReader.getDebugMode())
        {
            System.out.println(PREFIX + "[Debug] " + text);
        }
    }
}
