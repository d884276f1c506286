/*
 * Concrete InlineErrorsSummary that adds no members of its own.
 */
package app.ui.validation;

public final class SimpleInlineErrors extends InlineErrorsSummary {}
