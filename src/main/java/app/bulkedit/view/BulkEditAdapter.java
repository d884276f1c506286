/*
 * Feeds a RecyclerView from a public, mutable list of TimestampedAmount items that
 * BulkEditObserver replaces wholesale before calling notifyDataSetChanged. Each item's timestamp
 * serves as its stable id and its scale as its view type. Only type 23 can be inflated, into a
 * BusinessJustificationViewHolder that gets the shared FormFieldListener and, on bind, the
 * isSelectionMode flag.
 */
package app.bulkedit.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.date.FormFieldView.FormFieldListener;
import app.model.field.TimestampedAmount;
import app.transaction.detail.ui.BusinessJustificationFieldUiModel;
import app.transaction.holders.BusinessJustificationViewHolder;
import app.ui.binding.BusinessJustificationBinding;

import java.util.ArrayList;
import java.util.List;

public final class BulkEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only at bind time, so a new value reaches rows already on screen only after they are
     * rebound.
     */
    public boolean isSelectionMode;
    public final FormFieldListener listener;
    public final List<TimestampedAmount> items;

    public BulkEditAdapter(FormFieldListener listener) {
        super();
        this.listener = listener;
        items = new ArrayList<>();
        // With stable ids on, each id must be unique, so no two items in the list may share a
        // timestamp.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getTimestampMillis();
    }

    @Override
    public int getItemViewType(int position) {
        // The scale doubles as the view type, so any item whose scale is not 23 makes
        // onCreateViewHolder throw.
        return items.get(position).getScale();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below requires the item at this position to be a
        // BusinessJustificationFieldUiModel, or a ClassCastException is thrown.
        if (holder instanceof BusinessJustificationViewHolder) {
            ((BusinessJustificationViewHolder) holder).bind(
                    (BusinessJustificationFieldUiModel) items.get(position), isSelectionMode);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 23 is the business justification field view type, the only one supported here
        if (viewType != 23) {
            throw new IllegalArgumentException("Unsupported view type in " + BulkEditAdapter.class.getName());
        }
        BusinessJustificationBinding binding = BusinessJustificationBinding.inflate(inflater, parent, false);
        return new BusinessJustificationViewHolder(binding, listener);
    }
}
