/*
 * Shows a search screen where a spinner picks what to search and the text comes from an edit box
 * or a tapped history entry. A search opens a goods list for spinner position 0 and a store list
 * for any other position. newInstance puts the starting position into the arguments and onCreate
 * reads it into select. initOther, which reads the bound views and so needs them in place, sets
 * the title bar margin, the spinner, the keyboard search action and the history list. Every
 * trigger ends in search, and the history list and its adapter are shared by initHistory, the item
 * click handler and clear.
 */
package com.zaltano.echeshi.goods.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.goods.adapter.HistoryAdapter;
import com.zaltano.echeshi.goods.adapter.SearchAdapter;
import com.zaltano.echeshi.main.fragment.StoreListFragment;
import com.zaltano.echeshi.utils.ContextUtils;
import com.zaltano.echeshi.utils.ViewUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

public class SearchFragment extends BaseFragment {
    @Bind(R.id.sp_search_type)
    Spinner mSpSearchType;
    @Bind(R.id.flow_layout_hot)
    TagFlowLayout mFlowLayoutHot;
    @Bind(R.id.rv_history)
    RecyclerView mRvHistory;
    @Bind(R.id.et_search_content)
    EditText mEtSearchContent;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.tv_clear_history)
    TextView mTvClearHistory;
    @Bind(R.id.layout_search_history)
    LinearLayout mLayoutSearchHistory;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.titlebar)
    LinearLayout mTitlebar;
    /**
     * Stays null when the stored history was empty at setup, which is why clear checks it.
     */
    private HistoryAdapter adapter;
    /**
     * Spinner position to preselect; stays 0 when the fragment has no arguments.
     */
    private int select;
    /**
     * History loaded at setup; the same list object backs the adapter, so emptying it in clear
     * empties the visible list.
     */
    private List<String> list;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_searche;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initOther() {
        // From API 19 on, the title bar gets a top margin equal to the status bar height. For
        // example, a 63 px status bar gives margins 0, 63, 0, 0. The new params copy only width
        // and height, so any other margins are reset to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mTitlebar.getLayoutParams());
            layoutParams.setMargins(0, ViewUtils.getStatusBarHeight(getContext()), 0, 0);
            mTitlebar.setLayoutParams(layoutParams);
        }
        initSpinner();
        mEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard's search action and an Enter key event run a saved search;
                // returning true marks the action as handled, and false leaves it to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search(mEtSearchContent.getText().toString(), true);

                    return true;
                }
                return false;
            }
        });



        initHistory();
    }

    private void initHistory() {
        list = ContextUtils.getSearchHistory(getContext());
        if (list.size()==0){
            mLayoutSearchHistory.setVisibility(View.GONE);
        }else {
            RecyclerView.LayoutManager layoutManager= new LinearLayoutManager(getContext());
            adapter = new HistoryAdapter(list);
            mRvHistory.setAdapter(adapter);
            mRvHistory.setLayoutManager(layoutManager);
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // A tapped entry is searched with isSave false, so picking from history does
                    // not store it again.
                    search(list.get(i), false);

                }
            });
        }

    }

    private void initSpinner() {
        String[] stringArray = mContext.getResources().getStringArray(R.array.array_spinner_search);
        if (stringArray != null) {
            List<String> strings = Arrays.asList(stringArray);
            SearchAdapter searchAdapter = new SearchAdapter(mContext, strings);
            mSpSearchType.setAdapter(searchAdapter);
            // Applies the position passed to newInstance; for example, newInstance(1) preselects
            // the second entry, so a search goes to the store list.
            mSpSearchType.setSelection(select);
        }

    }

    @Override
    public void cancelRequest() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            select = getArguments().getInt("select");
        }
    }

    /**
     * Android re-creates fragments through a no-argument constructor, which is why the starting
     * position travels in the arguments.
     */
    public SearchFragment() {
    }

    public static SearchFragment newInstance(int select) {
        Bundle args = new Bundle();
        args.putInt("select", select);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.iv_back, R.id.tv_clear_history, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                pop();
                break;
            case R.id.tv_clear_history:
                clear();
                break;
            case R.id.iv_search:
                search(mEtSearchContent.getText().toString(),true);
                break;
        }
    }

    private void clear() {
        ContextUtils.clearSearchHistory(getContext());
        mLayoutSearchHistory.setVisibility(View.GONE);
        // adapter is null when the history was empty at setup, and list is null if initHistory has
        // not run.
        if (list!=null){
            list.clear();
        }
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    private void search(String search_key,  boolean isSave) {
        // The trimmed text is used for both saving and searching; whitespace-only input becomes an
        // empty key, which still opens a result list but is not saved.
        search_key=search_key.trim();
        if (isSave){
            saveHistory(search_key);
        }

        if (mSpSearchType.getSelectedItemPosition() == 0) {
            GoodsListFragment goodsListFragment = GoodsListFragment.newInstance("", search_key, null);
            start(goodsListFragment);

        } else {
            StoreListFragment storelistFragment = StoreListFragment.newInstance(search_key, true);
            start(storelistFragment);

        }
        hideSoftInput();
    }

    private void saveHistory(String search_key) {
        if (!TextUtils.isEmpty(search_key)) {
            ContextUtils.saveSearchHistory(getContext(), search_key);

        }

    }
}
