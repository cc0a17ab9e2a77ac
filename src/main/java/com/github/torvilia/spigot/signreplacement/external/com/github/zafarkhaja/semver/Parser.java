package com.github.torvilia.spigot.signreplacement.external.com.github.zafarkhaja.semver;

/**
 * A generic parser interface.
 *
 */
public interface Parser<T> {

    /**
     * Parses the given {@link String} and returns the object T.
     *
     * @param input
     *          the {@link String} to parse
     * @return the object T
     */
    T parse(final String input);

}
