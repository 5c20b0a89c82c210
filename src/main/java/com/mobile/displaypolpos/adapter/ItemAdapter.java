/*
 * Binds a list of ItemsItem bill lines to rows built from the ItemProductBinding layout, one row
 * per list entry. Each bind reads the item at the row's position and writes its four fields into
 * the row's text views. Both money values get the R.string.rs text in front.
 */
package com.mobile.displaypolpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.displaypolpos.R;
import com.mobile.displaypolpos.databinding.ItemProductBinding;
import com.mobile.displaypolpos.models.ItemsItem;

import java.util.List;

/**
 * The bill's item rows: name, quantity, price per unit and line total.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    private Context context;
    private List<ItemsItem> itemList;

    public ItemAdapter(Context context, List<ItemsItem> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(ItemProductBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ItemsItem item = itemList.get(position);
        holder.binding.tvItemName.setText(item.getItemName());
        holder.binding.tvQty.setText(item.getQuantity());
        // Plain string concatenation, so the price appears in its own default text form with no
        // rounding or padding added.
        holder.binding.tvAmount.setText(context.getString(R.string.rs) + item.getPricePerUnit());
        holder.binding.tvTotal.setText(context.getString(R.string.rs) + item.getTotal());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the generated binding so each bind reaches the row's views through it rather than
         * looking them up again.
         */
        ItemProductBinding binding;

        public ItemViewHolder(ItemProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
