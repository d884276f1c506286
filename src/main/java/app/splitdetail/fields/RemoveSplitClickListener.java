/*
 * Handles the remove action on the split detail screen. When invoked with the clicked view, it
 * records a "Remove Split" analytics event. It then sets the activity result under code 87655 to a
 * bundle holding a null split and the split's index, and finishes the activity.
 */
package app.splitdetail.fields;

import kotlin.collections.MapsKt;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.format.LocaleNumbers;
import app.ordering.SplitEditViewModel;

import com.sylatix.smartdata.splitDetail.view.SplitDetailActivity;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import k.z.b.l;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveSplitClickListener extends Lambda implements l {
    public final SplitDetailActivity activity;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View)it, "it");
        SplitEditViewModel viewModel = this.activity.vm;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }

        // Report the removal, then return a null split with its index as the result.
        Map properties = MapsKt.toMutableMap(viewModel.analyticsProperties);
        LocaleNumbers numbers = LocaleNumbers.INSTANCE;
        // abs drops the sign, so tax percentages of -7.5 and 7.5 report the same value;
        // formatDecimal turns it into the string that is sent.
        BigDecimal percent = viewModel.editedSplit.getTaxPercentage().abs();
        Intrinsics.checkNotNullExpressionValue(percent, "_editedSplit.percent.abs()");
        properties.put("splitpercent", numbers.formatDecimal(percent));
        viewModel.analyticsProvider.trackEvent("Remove Split", properties);
        SplitDetailActivity resultActivity = this.activity;
        Objects.requireNonNull(resultActivity);
        Bundle bundle = new Bundle();
        bundle.putParcelable("result_split", null);
        SplitEditViewModel resultViewModel = resultActivity.vm;
        if (resultViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }
        bundle.putInt("result_split_index", resultViewModel.splitIndex);
        // The result is set before finish so that it reaches the caller when the screen closes.
        resultActivity.setResult(87655, new Intent().putExtras(bundle));
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public RemoveSplitClickListener(SplitDetailActivity activity) {
        super(1);
        this.activity = activity;
    }
}
