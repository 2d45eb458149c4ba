/*
 * Lists the extras already added to a tour, each with its name, its amount to two decimals and a
 * delete button. Deleting an extra removes it from this list, clears it through CExtrasDao and
 * updates the fragment's total through ExtrasUtil. It then returns the extra to the list of
 * available extra types and refreshes the second adapter that shows that list. Both lists come
 * from the caller and are changed in place. In day mode rows get alternating backgrounds.
 */
package com.belvito.christianiataxidriver.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.callbacks.ClickListener;
import com.belvito.christianiataxidriver.database.daos.custom_daos.CExtrasDao;
import com.belvito.christianiataxidriver.database.entities.room_entities.Extra;
import com.belvito.christianiataxidriver.enums.TapStreamEnums;
import com.belvito.christianiataxidriver.ui.ExtrasUtil;
import com.belvito.christianiataxidriver.ui.add_extras.ExtrasFragment;
import com.belvito.christianiataxidriver.util.AnimUtil;
import com.belvito.christianiataxidriver.util.common_util.AppUtils;

import java.util.ArrayList;

public class ExtraListAdapter extends RecyclerView.Adapter<ExtraListAdapter.ViewHolder> {

    ArrayList<Extra> extraList;
    Context context;
    ExtrasFragment extrasFragment;
    /**
     * Available extra types, shared with extraTypesAdapter; a deleted extra is appended here so it
     * can be picked again.
     */
    private ArrayList<Extra> extraTYpes;
    private ExtraAdapter extraTypesAdapter;


    public ExtraListAdapter(Context context, ExtrasFragment extrasFragment, ArrayList<Extra> extraList, ExtraAdapter extraTypesAdapter, ArrayList<Extra> extraTYpes) {
        this.context = context;
        this.extraList = extraList;
        this.extrasFragment = extrasFragment;
        this.extraTypesAdapter = extraTypesAdapter;
        this.extraTYpes = extraTYpes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_added_extras, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Extra extra = extraList.get(position);

        holder.tvExtrasName.setText(extra.getName());
        // String.format without a locale uses the device default, so 3.5 shows as "3.50" or "3,50"
        // depending on the locale.
        holder.tvExtrasAmount.setText(String.format("%.2f", extra.getAmount()));
        holder.btnExtrasDelete.setOnClickListener(new ClickListener("", TapStreamEnums.INSTANCE.extrasScreenName()
                , TapStreamEnums.AddedExtrasList.REMOVE_EXTRA_FROM_ALREADY_ADDED_LIST.name()) {
            @Override
            public void onClickCallback(View v) {
                AnimUtil.INSTANCE.animateEaseInOut(v);
                if (extraList.size() > position) {
                    extraList.remove(position);
                    CExtrasDao.INSTANCE.clearExtraObject(extra);
                    notifyDataSetChanged();
                    ExtrasUtil.INSTANCE.updateTotal(extra, false, extrasFragment);
                    // updateTotal runs first, so it still sees the extra's amount. A modified
                    // extra then has its amount set to null before going back to the available
                    // list.
                    if (extra.getIsModified())
                        extra.setAmount(null);

                    extraTYpes.add(extra);
                    extraTypesAdapter.notifyDataSetChanged();
                }
            }
        });

        // Night mode sets no color and leaves the layout's own background. In day mode rows 0 and
        // 2 get #f2f2f2 and rows 1 and 3 get #f7f7f7, set at every bind so recycled rows match
        // their new position.
        if (!AppUtils.INSTANCE.isNightMode()) {

            if ((position % 2) == 0) {
                holder.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return extraList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvExtrasName, tvExtrasAmount;
        ImageButton btnExtrasDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvExtrasName = itemView.findViewById(R.id.tv_extras_name);
            tvExtrasAmount = itemView.findViewById(R.id.tv_extras_amount);
            btnExtrasDelete = itemView.findViewById(R.id.btn_extras_delete);
        }
    }
}
