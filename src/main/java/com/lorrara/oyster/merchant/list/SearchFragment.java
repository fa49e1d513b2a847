/*
 * Shows a list of search suggestions for either areas or dishes and reports the one tapped.
 * newInstance validates the type and packs it, with the initial text and suggestions, into the
 * arguments. onAttach loads the translucent background colour, and onViewCreated builds the list
 * and renders those arguments. After that, updateResults re-renders with new tips. Taps reach the
 * listener set by setOnItemClickListener through the tags each row carries.
 */
package com.lorrara.oyster.merchant.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseFragment;
import com.lorrara.oyster.position.location.TipItem;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {
    /**
     * Both constants are enum ordinals, so they follow the declaration order of MerchantListMode.
     * newInstance and the adapter compare against these values.
     */
    public static final int TYPE_AREA = MerchantListMode.Area.ordinal();
    public static final int TYPE_DISH = MerchantListMode.Dish.ordinal();

    private static final String KEY_TYPE = "KeyType";
    private static final String KEY_SUGGESTIONS = "keySuggestions";
    private static final String KEY_INIT_TEXT = "keyInitText";

    private RecyclerView resultList;
    private AppCompatTextView emptyView;

    private SearchAdapter adapter;
    private OnSearchItemClickListener clickCallback;
    private int emptyBackgroundColor;
    private RecyclerView.LayoutManager layoutManager;
    private int type;

    /**
     * Any other int throws IllegalArgumentException before anything is built. The suggestions are
     * copied into a new ArrayList, which is Serializable and separate from the caller's list. A
     * null list becomes an empty one, and initText may be null.
     */
    public static SearchFragment newInstance(int type, String initText, List<TipItem> suggestions) {
        if (type != TYPE_AREA && type != TYPE_DISH) {
            throw new IllegalArgumentException("type=" + type + " is not supported");
        }
        Bundle args = new Bundle();

        args.putInt(KEY_TYPE, type);
        if (suggestions == null) {
            suggestions = new ArrayList<>();
        }
        args.putSerializable(KEY_SUGGESTIONS, new ArrayList<>(suggestions));
        args.putString(KEY_INIT_TEXT, initText);

        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * onViewCreated reuses this colour, so it relies on onAttach having run first.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        emptyBackgroundColor = ContextCompat.getColor(context, R.color.blackTranslucent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // A missing initial text reads as null, which showResults treats as empty, so the list and
        // the empty view both start hidden.
        String initText = arguments.getString(KEY_INIT_TEXT, null);
        type = arguments.getInt(KEY_TYPE);
        adapter = new SearchAdapter(inflater, type, itemClickListener);
        resultList = (RecyclerView) view.findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setAutoMeasureEnabled(false);
        resultList.setLayoutManager(layoutManager);
        resultList.setAdapter(adapter);
        emptyView = (AppCompatTextView) view.findViewById(android.R.id.empty);
        // The cast matches what newInstance stores under this key, an ArrayList of TipItem.
        ArrayList<TipItem> suggestions = (ArrayList<TipItem>) arguments.getSerializable(KEY_SUGGESTIONS);
        showResults(type, initText, suggestions);
    }

    public final void setOnItemClickListener(OnSearchItemClickListener callback) {
        this.clickCallback = callback;
    }

    /**
     * Each row carries its TipItem as the plain tag and its position under the row view's id, both
     * set in onBindViewHolder. A tap with no listener registered is dropped.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            TipItem tag = (TipItem) v.getTag();
            int position = (Integer) v.getTag(v.getId());
            if (clickCallback != null) {
                clickCallback.onItemClick(tag, v);
            }
        }
    };

    /**
     * This needs onViewCreated to have run first, because showResults uses the resultList and
     * emptyView set there.
     */
    public final void updateResults(int type, String keyword, List<TipItem> tips) {
        showResults(type, keyword, tips);
    }

    /**
     * An empty or null keyword hides both the list and the empty view and leaves the old items in
     * the adapter; otherwise the rows are replaced by tips. For example, keyword "pi" with no tips
     * shows a white, empty list with the empty view visible, while three tips hide the empty view.
     */
    private void showResults(int type, String keyword, List<TipItem> tips) {
        if (tips == null) {
            tips = new ArrayList<>();
        }
        if (TextUtils.isEmpty(keyword)) {
            resultList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            View view = getView();
            if (view != null) {
                view.setBackgroundColor(emptyBackgroundColor);
            }
        } else {
            View view = getView();
            // Returning here skips the type update at the end, so the stored type changes only
            // when results are actually shown.
            if (view == null)
                return;
            view.setBackgroundColor(Color.WHITE);
            adapter.items.clear();
            adapter.items.addAll(tips);
            adapter.notifyDataSetChanged();
            // One view type applies to every row at once. getItemViewType reports it, so after
            // this change RecyclerView asks onCreateViewHolder for holders of the new type.
            adapter.viewType = type;
            adapter.notifyDataSetChanged();
            resultList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(tips.isEmpty() ? View.VISIBLE : View.GONE);
        }
        this.type = type;
    }

    private static final class SearchAdapter extends RecyclerView.Adapter {

        final List<TipItem> items = new ArrayList<>();
        private final LayoutInflater inflater;
        private final View.OnClickListener clickListener;
        int viewType;

        public SearchAdapter(LayoutInflater inflater, int viewType, View.OnClickListener clickListener) {
            this.inflater = inflater;
            this.viewType = viewType;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            return viewType;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SearchViewHolder searchHolder = (SearchViewHolder) holder;
            TipItem region = items.get(position);
            searchHolder.bind(position, region);
            // The tags are rewritten on every bind because a recycled holder still carries the
            // previous row's item and position, which itemClickListener would otherwise report.
            searchHolder.itemView.setTag(region);
            searchHolder.itemView.setTag(searchHolder.itemView.getId(), position);
            searchHolder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout is chosen from the adapter's viewType field. Area rows use
            // AreaViewHolder, which adds an address line on top of the dish row's title.
            if (this.viewType == TYPE_AREA) {
                return new AreaViewHolder(inflater.inflate(R.layout.item_search_area, parent, false));
            } else if (this.viewType == TYPE_DISH) {
                return new ItemViewHolder(inflater.inflate(R.layout.item_search_dish, parent, false));
            }
            return null;
        }
    }

    private abstract static class SearchViewHolder<DATA> extends RecyclerView.ViewHolder {

        public SearchViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int position, DATA data);
    }

    private static final class AreaViewHolder extends ItemViewHolder {

        private final AppCompatTextView addressView;

        public AreaViewHolder(View itemView) {
            super(itemView);
            addressView = (AppCompatTextView) itemView.findViewById(R.id.address);
        }

        @Override
        public final void bind(int position, TipItem item) {
            // super.bind sets the title first. An empty or null district hides the address line
            // and a non-empty one shows it, so a recycled holder never keeps an old address.
            super.bind(position, item);
            String district = item.getDistrict();
            if (TextUtils.isEmpty(district)) {
                addressView.setVisibility(View.GONE);
            } else {
                addressView.setVisibility(View.VISIBLE);
                addressView.setText(district);
            }
        }
    }

    private static class ItemViewHolder extends SearchViewHolder<TipItem> {

        protected final AppCompatImageView iconView;
        protected final AppCompatTextView titleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = (AppCompatImageView) itemView.findViewById(R.id.icon);
            titleView = (AppCompatTextView) itemView.findViewById(R.id.title);
        }

        @Override
        public void bind(int position, TipItem region) {
            titleView.setText(region.getName());
        }
    }

    public interface OnSearchItemClickListener {
        void onItemClick(TipItem tip, View item);
    }
}
