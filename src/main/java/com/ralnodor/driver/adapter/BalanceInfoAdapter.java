/*
 * A RecyclerView adapter that shows five item_balance_info rows. The constructor fills infoItems
 * with five empty strings, and getItemCount returns that size. onBindViewHolder sets nothing, so
 * each row shows its layout as inflated.
 */
package com.ralnodor.driver.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnodor.driver.R;

import java.util.ArrayList;
import java.util.List;

public class BalanceInfoAdapter extends RecyclerView.Adapter<BalanceInfoAdapter.BalanceInfoViewHolder> {

    /**
     * Used only as the context for inflating rows.
     */
    private Activity activity;
    private List<String> infoItems;

    public BalanceInfoAdapter(Activity activity) {
        this.activity = activity;
        infoItems = new ArrayList<>();
        // The number of placeholders added here is what fixes the row count at five.
        for (int i = 0; i < 5; i++) {
            infoItems.add("");
        }
    }

    @Override
    public BalanceInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false takes layout params from the RecyclerView and
        // leaves attaching the row to it.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_balance_info, parent, false);
        return new BalanceInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BalanceInfoViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return infoItems.size();
    }

    class BalanceInfoViewHolder extends RecyclerView.ViewHolder {

        public BalanceInfoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
