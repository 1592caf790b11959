/*
 * Shows the signed-in user's addresses and lets them add, edit, delete or set one as default; when
 * opened with isBack true, tapping a row instead hands that address back to the caller. getUrl and
 * getPostData describe the list request, and onSuccess parses its reply and fills the adapter
 * through showSuccessView. Set-default and delete go through AddressPresenterImpl, which answers
 * through the AddressView callbacks below. curAddress carries the tapped row from the click,
 * through the confirm dialog, to those callbacks. An AddressRrefreshEvent posted on the EventBus
 * reloads the list.
 */
package com.zaltano.echeshi.profile.address.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.profile.address.adapter.AddressAdapter;
import com.zaltano.echeshi.profile.address.model.Address;
import com.zaltano.echeshi.profile.address.model.AddressRrefreshEvent;
import com.zaltano.echeshi.profile.address.presenter.AddressContact;
import com.zaltano.echeshi.profile.address.presenter.AddressPresenterImpl;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked", "deprecation"})
public class AddressListFragment extends BaseListFragment implements AddressContact.AddressView {

    @Bind(R.id.rv_address)
    RecyclerView mRvAddress;

    private List<Address> list = new ArrayList<>();

    private AddressPresenterImpl mAddressPresenter;

    // Read from the arguments in onCreate; false unless newInstance was given true.
    private boolean isBack;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter is assigned to mBaseQuickAdapter before the base setup runs. The presenter
        // used by the dialogs and by cancelRequest only exists after this method. The EventBus
        // registration is undone in onDestroy.
        initAdapter();
        setCanRequest(true);
        super.initView(view, savedInstanceState);
        mAddressPresenter = new AddressPresenterImpl(this);
        //注册EventBus
        EventBus.getDefault().register(this);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item id Menu.FIRST is what onOptionsItemSelected matches to open the add form.
        MenuItem menuItem = menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "添加");
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            // A null address opens the edit screen with no existing entry to fill in.
            start(AddressEditFragment.newInstance(null));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
        // mAddressPresenter is only set in initView, so it can still be null here.
        if (mAddressPresenter != null) {
            mAddressPresenter.cancelAllRequest();
        }
    }

    // Set by the child-click listener before either dialog opens; the dialog confirm handlers and
    // requestDelSuccess read it.
    private Address curAddress;

    // EventBus delivers each posted AddressRrefreshEvent here on the main thread, and the whole
    // list is reloaded.
    public void onEventMainThread(AddressRrefreshEvent addressRrefreshEvent) {
        refreshData();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvAddress.setLayoutManager(linearLayoutManager);
        mBaseQuickAdapter = new AddressAdapter(list);
        mRvAddress.setAdapter(mBaseQuickAdapter);


        mRvAddress.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(20)
                .build());

        // Clicks index into list by adapter position.
        mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In picking mode the chosen Address goes back under the key "address" with code
                // 102, and this screen closes; otherwise the row opens for editing.
                if (isBack) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", list.get(position));
                    setFramgentResult(102, bundle);
                    pop();
                } else {
                    start(AddressEditFragment.newInstance(list.get(position)));
                }
            }
        });


        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Saved first so each dialog, and the callback after it, knows which row was
                // tapped.
                curAddress = list.get(position);
                switch (view.getId()) {
                    case R.id.layout_set_default:
                        showSetDefaultDialog();
                        break;
                    case R.id.layout_edit:
                        start(AddressEditFragment.newInstance(curAddress));
                        break;
                    case R.id.layout_del:
                        showDelDialog();
                        break;
                }
            }
        });
    }

    private void showSetDefaultDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage("是否设为默认地址")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The wait dialog stays up until requestSetDefaultSuccess or
                        // requestSetDefaultFail hides it.
                        showWaitDialog("操作中");
                        mAddressPresenter.requestSetDefault(curAddress.getAddress_guid());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog.show();
    }

    private void showDelDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage("是否删除改地址")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The wait dialog stays up until requestDelSuccess or requestDelFail hides
                        // it.
                        showWaitDialog("地址删除中");
                        mAddressPresenter.requestDel(curAddress.getAddress_guid());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog.show();

    }

    @Override
    public String getTitle() {
        return "地址管理";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_address_list;
    }

    @Override
    public String getUrl() {
        return "https://api.shop.example/home/member/listAddress";
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            // A null parse result, a status other than 200, or a JSONException all end on the
            // error view.
            BaseModel<List<Address>> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<List<Address>>>() {
            });
            if (baseModel == null) {
                showErrorView();
                return;
            }
            if (baseModel.status == 200) {
                showSuccessView(baseModel.result);
            } else {
                showErrorView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }


    }


    private void showSuccessView(List<Address> resultList) {
        // Four cases: an empty first page clears the rows and shows the empty-address view. An
        // empty later page stops load-more and adds an end footer. A non-empty first page replaces
        // the rows. A non-empty later page appends them and keeps load-more on.
        if (resultList.size() == 0) {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                // Inflating against getParentView with attachToRoot false gives the empty view
                // that parent's layout params without adding it there.
                mBaseQuickAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty_address, getParentView(), false));
            } else {
                //没有更多了,禁用上拉加载
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                mBaseQuickAdapter.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
            }
        } else {
            if (currentPage == 1) {
                // Clearing before page 1 is appended makes a refresh replace the rows instead of
                // adding to the old ones. The request names no page, so the reply is the whole
                // list and there is nothing more to load.
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
            } else if (resultList.size() > 0) {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
            }
        }
        showContentView();
    }

    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The only field sent is the signed-in user's guid, and CipherUtils encodes the JSON
            // before it is posted.
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public ViewGroup getParentView() {
        // The recycler's parent is what the empty view and footer are inflated against.
        return (ViewGroup) mRvAddress.getParent();
    }


    @Override
    public void requestAddSuccess() {

    }

    @Override
    public void requestAddFail() {

    }

    @Override
    public void requestEditFail() {

    }

    @Override
    public void requestEditSuccess() {

    }

    @Override
    public void requestDelSuccess() {
        hideWaitDialog();
        // Address does not override equals, so indexOf finds the same object taken from list. If
        // the list was reloaded after the tap, it returns -1 and no row is removed.
        int index = list.indexOf(curAddress);
        if (index >= 0) {
            mBaseQuickAdapter.remove(index);
        }
        // Deleting the last row swaps in the same empty view that an empty first page shows.
        if (mBaseQuickAdapter.getData().size() == 0) {
            mBaseQuickAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty_address, getParentView(), false));
        }
    }

    @Override
    public void requestDelFail() {
        hideWaitDialog();
        showToast("删除失败");
    }

    @Override
    public void requestSetDefaultSuccess() {
        hideWaitDialog();

        // The whole list is reloaded rather than one row edited, since setting a default changes
        // which rows carry the default flag.
        refreshData();
    }

    @Override
    public void requestSetDefaultFail() {
        hideWaitDialog();
    }

    // Pass true when the caller wants an address picked and returned, rather than a list to
    // manage.
    public static AddressListFragment newInstance(boolean isBack) {
        Bundle args = new Bundle();
        args.putBoolean("isBack", isBack);
        AddressListFragment fragment = new AddressListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to false when the key is absent.
            isBack = getArguments().getBoolean("isBack", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so a destroyed fragment stops receiving refresh
        // events.
        EventBus.getDefault().unregister(this);
    }
}
