package com.github.torvilia.spigot.signreplacement.external.com.github.zafarkhaja.semver.expr;

import com.github.torvilia.spigot.signreplacement.external.com.github.zafarkhaja.semver.Version;

/**
 * An expression used for checking if a version meets some criteria.
 *
 */
public interface Expression {

    /**
     * Returns <tt>true</tt> if <tt>version</tt> meets the criteria of this expression and <tt>false</tt>
     * otherwise.
     *
     * @param version
     *          the version to check
     * @return <tt>true</tt> if <tt>version</tt> satisfies this expression, <tt>false</tt> otherwise
     */
    boolean interpret(Version version);

}
