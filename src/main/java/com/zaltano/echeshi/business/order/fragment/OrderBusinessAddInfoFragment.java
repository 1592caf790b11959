/*
 * Screen for adding a progress note with up to ten photos to an order. newInstance stores the
 * order id and user type as arguments, and onCreate reads them back. initView seeds the image list
 * with a placeholder entry and wires the grid. Tapping the placeholder opens a single-image picker
 * (request 102); the picked file is uploaded through the presenter, and a successful upload
 * inserts the returned Media at the front of the list. The confirm menu item checks that a
 * description was entered, then posts the order id, description, user type and non-placeholder
 * photo guids, and closes the screen on success.
 */
package com.zaltano.echeshi.business.order.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.base.presenter.UploadContract;
import com.zaltano.echeshi.base.presenter.UploadPresenterImpl;
import com.zaltano.echeshi.business.order.adapter.ImageAdapter;
import com.zaltano.echeshi.common.model.Media;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderBusinessAddInfoFragment extends BaseFragment implements UploadContract.UploadView {


    @Bind(R.id.rv_image)
    RecyclerView mRvImage;
    @Bind(R.id.et_content)
    EditText mEtContent;
    private UploadPresenterImpl mUploadPresenter;
    /**
     * Shared by the adapter and getPostData. It holds uploaded photos newest first, with the guid
     * "1" placeholder after them.
     */
    private List<Media> images = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private String orderId;
    private String userType;

    @Override
    public String getTitle() {
        return "补充信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_business_add_info;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Item id 1 is the one onOptionsItemSelected checks for; the item is always shown as an
        // action and labelled "confirm".
        menu.add(0, 1, 0, "确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        // placeholder entry that shows the "add image" tile
        Media media = new Media();
        // getPostData skips any entry with this guid when it builds the photo list.
        media.setMedia_guid("1");
        images.add(media);
        mUploadPresenter = new UploadPresenterImpl(this);
        imageAdapter = new ImageAdapter(images);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRvImage.setAdapter(imageAdapter);
        mRvImage.setLayoutManager(layoutManager);
        imageAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Media mImage = images.get(position);
                if (TextUtils.equals(mImage.getMedia_guid(), "1")) {
                    // The size includes the placeholder, so up to 10 photos are allowed. For
                    // example, 9 photos plus the placeholder gives 10, so the picker opens; once
                    // the tenth upload brings the size to 11, the next tap only shows the
                    // ten-photo limit toast.
                    if (images.size() < 11) {

                        MultiImageSelector.create(getContext())
                                .single()
                                .start(OrderBusinessAddInfoFragment.this, 102);
                    } else {
                        showToast("最多10个照片");
                    }
                }

            }
        });
        imageAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {

                // Asks whether to delete the photo. Only a positive answer removes the entry at
                // the tapped position; cancel just closes the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setMessage("是否删除该照片")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                imageAdapter.remove(position);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .create();
                alertDialog.show();
            }
        });
    }

    @Override
    public void cancelRequest() {
        // The presenter is created in initView, so it may not exist yet when requests are
        // cancelled.
        if (mUploadPresenter != null) {
            mUploadPresenter.cancelAllRequest();
        }
    }

    public static OrderBusinessAddInfoFragment newInstance(String orderId, String userType) {

        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("userType", userType);
        OrderBusinessAddInfoFragment fragment = new OrderBusinessAddInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            userType = getArguments().getString("userType");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 matches the request code passed to the picker; a cancelled or failed pick returns
        // another result code and is ignored.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            String imagePath = null;
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            // The picker runs in single mode, so only the first path in "select_result" is used.
            imagePath = list.get(0);
            if (imagePath != null) {
                // The wait dialog stays up until requestUploadImageSuccess or
                // requestUploadImageFail hides it.
                showWaitDialog("上传照片中");
                mUploadPresenter.requestUploadImage(imagePath);
            } else {
                showToast("选图失败，请重新选择");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // An empty description blocks the post and shows a prompt asking for a progress
            // description.
            if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                showToast("请补充进度描述");
            } else {
                postData();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void postData() {
        showWaitDialog("添加信息中");
        HttpUtils.post("http://api.example/home/order/addOrderProcess",
                getPostData(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseModel result = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                            });
                            // Only status 200 counts as success, which closes this screen with
                            // pop(). Every other path, including a parse error or a network error,
                            // hides the wait dialog and shows the failure toast.
                            if (result.status == 200) {
                                hideWaitDialog();
                                showToast("添加成功");
                                pop();

                            } else {
                                hideWaitDialog();
                                showToast("添加失败");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideWaitDialog();
                            showToast("添加失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideWaitDialog();
                        showToast("添加失败");
                    }
                });
    }

    private String getPostData() {
        // The body carries order_guid, process_desc, process_type and photo, an array of objects
        // that each hold one media_guid. For example, two uploaded photos with guids a and b give
        // photo [{media_guid:a},{media_guid:b}], and the placeholder is left out. The whole object
        // is passed through CipherUtils.encode, and its result is posted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", orderId);
            jsonObject.put("process_desc", mEtContent.getText().toString());
            jsonObject.put("process_type", userType);
            JSONArray photos = new JSONArray();
            for (Media image :
                    images) {
                if (!image.getMedia_guid().equals("1")) {
                    JSONObject photo = new JSONObject();
                    photo.put("media_guid", image.getMedia_guid());
                    photos.put(photo);
                }
            }
            jsonObject.put("photo", photos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }


    @Override
    public void requestUploadImageSuccess(Media media) {
        hideWaitDialog();
        showToast("上传成功");
        // Inserting at index 0 keeps the placeholder tile last, so the add tile always stays at
        // the end of the grid.
        images.add(0, media);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestUploadImageFail() {
        hideWaitDialog();
        showToast("上传失败");
    }
}
