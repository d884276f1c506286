/*
 * Carries the split detail form's inputs (a split, its index, a count and a string map of
 * analytics properties) as final public fields that the constructor sets once.
 */
package app.splitdetail.di;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.split.Split;

/**
 * Arguments for the Split detail form.
 */
public final class SplitDetailArgs {
    public final Split split;
    public final int index;
    public final int count;
    public final Map<String, String> analyticsProperties;

    /**
     * A null split or a null map throws; the map is kept as given, not copied.
     */
    public SplitDetailArgs(Split split, int index, int count, Map<String, String> transactionAnalyticsProperties) {
        Intrinsics.checkNotNullParameter(split, "split");
        Intrinsics.checkNotNullParameter(transactionAnalyticsProperties, "transactionAnalyticsProperties");

        this.split = split;
        this.index = index;
        this.count = count;
        this.analyticsProperties = transactionAnalyticsProperties;
    }
}
