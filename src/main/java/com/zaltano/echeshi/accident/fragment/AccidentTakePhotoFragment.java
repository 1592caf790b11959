/*
 * Runs the accident photo screen, where the user photographs one, two or several cars, sets a
 * location and then either goes to order confirmation or creates an order. initView loads three
 * independent car lists, reads the cached location, binds UploadService and shows the two-car
 * mode. Tapping an image slot records that slot and its ImageView and opens a single-image picker.
 * onActivityResult stores the chosen path, shows it and sends it to UploadService through a
 * Messenger, along with the orderId that onSuccess took from the network response. curList always
 * points at the list for the selected radio button, and that list is what validate and the order
 * steps use.
 */
package com.zaltano.echeshi.accident.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.utils.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.adapter.AccidentCarAdapter;
import com.zaltano.echeshi.accident.adapter.SectionedSpanSizeLookup;
import com.zaltano.echeshi.accident.model.AccidentCar;
import com.zaltano.echeshi.accident.model.AccidentImage;
import com.zaltano.echeshi.accident.model.LocationEvent;
import com.zaltano.echeshi.accident.presenter.AccidentContact;
import com.zaltano.echeshi.accident.presenter.AccidentPresenterImpl;
import com.zaltano.echeshi.accident.service.UploadService;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.Goods;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.main.fragment.HomeFragment;
import com.zaltano.echeshi.order.goods.fragment.GoodsOrderCategoryFragment;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.profile.edit.model.RefreshOrderCntEvent;
import com.zaltano.echeshi.profile.message.model.EcsRichContentMessage;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.store.model.PlatformServiceItem;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;

/**
 * Also acts as the AccidentView callback target for AccidentPresenterImpl, receiving
 * requestCreateOrderSuccess and requestCreateOrderFail.
 */
public class AccidentTakePhotoFragment extends BaseNetFragment implements AccidentContact.AccidentView {
    @Bind(R.id.sp_accident_reason)
    Spinner mSpAccidentReason;
    @Bind(R.id.tv_accident_location)
    TextView mTvAccidentLocation;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;
    @Bind(R.id.rv_car)
    RecyclerView mRvCar;
    @Bind(R.id.iv_accident_change_location)
    ImageView mAccidentinfoLocation;
    @Bind(R.id.rb_double)
    RadioButton mRbDouble;
    @Bind(R.id.rb_single)
    RadioButton mRbSingle;
    @Bind(R.id.rb_mult)
    RadioButton mRbMult;
    @Bind(R.id.rg_car)
    RadioGroup mRgCar;
    @Bind(R.id.btn_server)
    LinearLayout mBtnServer;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    /**
     * Each mode keeps its own list, so switching tabs does not discard photos or phone numbers
     * already entered in another mode.
     */
    private List<AccidentCar> oneCar;
    private List<AccidentCar> twoCar;
    private List<AccidentCar> multCar;
    /**
     * Stays null until onSuccess parses a status-200 response. It is sent as accId with every
     * upload and passed to order creation and confirmation.
     */
    private String orderId;
    private GoodsList.ListBean listBean;
    private Goods.SpecificationsBean spec;
    private AccidentCarAdapter mAccidentCarAdapter;
    /**
     * mChooseImage sets this and curImageView before the picker opens, and onActivityResult reads
     * both when the picker returns.
     */
    private AccidentImage mAccidentImage;
    private ImageView curImageView;
    private String address;
    private double lat;
    private double lng;
    /**
     * Null until onServiceConnected runs. uploadImage sends through it.
     */
    private Messenger mMessenger;
    /**
     * Points at oneCar, twoCar or multCar depending on the checked radio button.
     */
    private List<AccidentCar> curList;
    /**
     * Read from the arguments in onCreate and forwarded unchanged to order creation and
     * confirmation.
     */
    private int count;

    @Override
    public String getUrl() {
        return "http://api.example/home/data/getGuid";
    }

    @Override
    public String getPostData() {
        return GsonUtils.emptyData();
    }

    @Override
    public String getTitle() {
        return "拍照取证";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accident_take_photo;
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        super.initView(parentView, savedInstanceState);
        // initVal must come before initTab, because initTab builds the adapter from the lists and
        // sets curList.
        initVal();
        initLocation();
        initService();
        initTab();
        // Registration lets onEventMainThread receive LocationEvent. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void initService() {
        Intent intent = new Intent(getActivity(), UploadService.class);
        // BIND_AUTO_CREATE starts the service if needed. The Messenger arrives asynchronously in
        // onServiceConnected, not by the time this call returns.
        getActivity().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void initTab() {
        // The change listener is attached only afterwards, so checking the button here triggers
        // nothing and changeDoubleCar has to be called explicitly.
        mRbDouble.setChecked(true);
        changeDoubleCar();
        mRgCar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_double:
                        changeDoubleCar();
                        break;
                    case R.id.rb_single:
                        changeSingleCar();
                        break;
                    case R.id.rb_mult:
                        changeMultCar();
                        break;
                }
            }
        });
    }

    private void changeSingleCar() {
        curList = oneCar;
        // The int passed to AccidentCarAdapter is the mode: 1 single, 2 double, 3 multiple.
        initAdapter(oneCar, 1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the id that onOptionsItemSelected checks to open the guide dialog.
        menu.add(Menu.NONE, 1, Menu.NONE, "说明").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            showAlertDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showAlertDialog() {
        AccidentGuideFragment accidentGuideFragment = AccidentGuideFragment.newInstance();
        accidentGuideFragment.show(getChildFragmentManager(),"foo");
    }

    private void changeMultCar() {
        curList = multCar;
        initAdapter(multCar, 3);
        // initAdapter builds a fresh adapter on every switch, so the add and remove handlers must
        // be set again each time. Only multiple mode gets them.
        mAccidentCarAdapter.setAddCarClick(mAddCarClick);
        mAccidentCarAdapter.setRemoveCarClick(mRemoveClick);
    }

    private boolean validate() {
        // Checks cars in list order and, within each car, all photos before the phone number. It
        // stops at the first gap and shows one toast. For example, if car one has every photo but
        // no phone, that toast appears before car two is examined. An empty list passes.
        for (AccidentCar car : curList) {
            for (AccidentImage image : car.mAccidentImageList) {
                if (TextUtils.isEmpty(image.imagePath)) {
                    showToast("请拍摄" + image.mAccidentCar.title + "车" + image.imageTitle + "照片");
                    return false;
                }
            }
            if (TextUtils.isEmpty(car.tel)) {
                showToast("请输入" + car.title + "车主电话");
                return false;
            } else if (!RegexUtils.isMobileExact(car.tel)) {
                showToast(car.title + "车主电话不是有效电话号码");
                return false;
            }


        }
        return true;
    }

    private void changeDoubleCar() {
        curList = twoCar;
        initAdapter(twoCar, 2);
    }

    private void initAdapter(List<AccidentCar> cars, int type) {
        // Each mode switch replaces the adapter and layout manager, while the car list object
        // itself is reused.
        mAccidentCarAdapter = new AccidentCarAdapter(cars, getContext(), type);
        mRvCar.setAdapter(mAccidentCarAdapter);
        // Two-column grid. The span lookup is attached to the manager before the manager is set on
        // the RecyclerView.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        SectionedSpanSizeLookup mLookup = new SectionedSpanSizeLookup(mAccidentCarAdapter, mLayoutManager);
        mLayoutManager.setSpanSizeLookup(mLookup);
        mRvCar.setLayoutManager(mLayoutManager);
        mAccidentCarAdapter.setChooseImageClick(mChooseImage);
    }

    private void initVal() {
        oneCar = AccidentCar.getSingleCar();
        twoCar = AccidentCar.getDoubleCar();
        multCar = AccidentCar.getMultCar();
        mAccidentPresenter = new AccidentPresenterImpl(this);
    }

    private AccidentContact.AccidentPresenter mAccidentPresenter;
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the service's binder so uploadImage can post Messages to it.
            mMessenger = new Messenger(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    private View.OnClickListener mChooseImage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked item view carries its AccidentImage as a tag and contains the
            // iv_car_image view that will show the chosen photo.
            curImageView = (ImageView) v.findViewById(R.id.iv_car_image);
            mAccidentImage = (AccidentImage) v.getTag();
            // Request code 102 is the one onActivityResult checks, and single() limits the picker
            // to one image.
            MultiImageSelector.create(getContext()).single().start(AccidentTakePhotoFragment.this, 102);
        }
    };
    private View.OnClickListener mAddCarClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null result leaves the list and adapter unchanged.
            AccidentCar nextCar = AccidentCar.getNextCar(multCar);
            if (nextCar != null) {
                multCar.add(nextCar);
                mAccidentCarAdapter.notifyDataSetChanged();
            }
        }
    };
    public View.OnClickListener mRemoveClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the car's list position. With four cars, only a tag of 3 removes
            // anything, and any other position shows the ordering toast.
            int position = (int) v.getTag();
            // only the last car may be removed
            if (position == multCar.size() - 1) {
                if (position < multCar.size()) {
                    multCar.remove(position);
                    mAccidentCarAdapter.notifyDataSetChanged();
                }
            } else {
                showToast("请按照顺序删除");
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns its paths under "select_result", and only the first entry is
                // used.
                String path = data.getStringArrayListExtra("select_result").get(0);
                if (path != null) {
                    addImageForFirstCar(path);
                    mAccidentImage.imagePath = path;
                    ImageUtils.loadImage(getContext(), "file://" + path, curImageView);
                    uploadImage(path);
                } else {
                    showToast("选图失败，请重新选择");
                }
            }
        }
    }

    private void initLocation() {
        // When no cached location exists, address stays null and lat and lng stay 0 until a
        // LocationEvent arrives.
        if (EcsApp.bdLocation != null) {
            EcsApp.bdLocation.getAddrStr();
            // The address text is city, district, street and street number joined with no
            // separators.
            address = EcsApp.bdLocation.getAddress().city + EcsApp.bdLocation.getAddress().district + EcsApp.bdLocation.getAddress().street + EcsApp.bdLocation.getAddress().streetNumber;
            lat = EcsApp.bdLocation.getLatitude();
            lng = EcsApp.bdLocation.getLongitude();
            updateAddress();
        }
    }

    private void updateAddress() {
        mTvAccidentLocation.setText(address);
    }

    /**
     * The EventBus method name selects main-thread delivery, so updating the TextView here is
     * allowed.
     */
    public void onEventMainThread(LocationEvent event) {
        this.address = event.address;
        this.lat = event.lat;
        this.lng = event.lng;
        updateAddress();
    }

    private void uploadImage(String path) {
        Bundle bundle = new Bundle();
        // orderId is null here if onSuccess has not yet stored one.
        bundle.putString("accId", orderId);
        bundle.putString("imageId", mAccidentImage.imageId);
        bundle.putString("carId", mAccidentImage.mAccidentCar.carId);
        bundle.putString("path", path);
        Message msg = Message.obtain();
        msg.setData(bundle);
        // upload request handled by UploadService
        msg.what = UploadService.MSG_UPLOAD;
        try {
            mMessenger.send(msg);
        } catch (RemoteException e) {
            // On RemoteException the local path stays set on the slot, but nothing is retried.
            e.printStackTrace();
        }
    }

    // copies the photo of car "甲" to the same image slot in every car list
    private void addImageForFirstCar(String path) {
        // Only photos taken for the car with this title are copied. Each list holds its own
        // AccidentCar objects, so without this step a photo taken in double mode would be missing
        // after switching to single or multiple mode.
        if (mAccidentImage.mAccidentCar.title.equals("甲")) {
            List<List<AccidentCar>> cars = new ArrayList<>();
            cars.add(oneCar);
            cars.add(twoCar);
            cars.add(multCar);
            for (List<AccidentCar> list : cars) {
                for (AccidentCar car : list) {
                    if (car.title.equals(mAccidentImage.mAccidentCar.title)) {
                        for (AccidentImage image : car.mAccidentImageList) {
                            if (image.imageTitle.equals(mAccidentImage.imageTitle)) {
                                image.imagePath = path;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Packs the goods, spec and count into the arguments. onCreate reads them back under the same
     * keys.
     */
    public static AccidentTakePhotoFragment newInstance(GoodsList.ListBean listBean, Goods.SpecificationsBean spec, int count) {

        Bundle args = new Bundle();
        args.putSerializable("goods", listBean);
        args.putSerializable("spec", spec);
        args.putInt("count", count);

        AccidentTakePhotoFragment fragment = new AccidentTakePhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, listBean stays null. connServer then shows the no-business dialog,
        // and Next creates an order directly instead of opening confirmation.
        if (getArguments() != null) {
            listBean = (GoodsList.ListBean) getArguments().getSerializable("goods");
            spec = (Goods.SpecificationsBean) getArguments().getSerializable("spec");
            count = getArguments().getInt("count");
        }
    }

    @OnClick({R.id.btn_server, R.id.btn_next, R.id.iv_accident_change_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_server:
                connServer();
                break;
            case R.id.btn_next:
                if (validate()) {
                    if (EcsApp.user == null) {
                        startActivity(new Intent(getContext(), AuthActivity.class));
                    } else {
                        if (listBean == null) {
                            createOrder();
                        } else {
                            start(AccidentOrderConfirmFragment.newInstance(count, spec, curList, listBean,
                                    address, lng + "," + lat, orderId));
                        }

                    }
                }
                break;
            case R.id.iv_accident_change_location:
                start(AccidentMapFragment.newInstance(address, lat, lng));
                break;
        }
    }

    private void createOrder() {
        // The wait dialog is hidden in requestCreateOrderSuccess or requestCreateOrderFail.
        showWaitDialog("生成订单中");
        mAccidentPresenter.requestCreateOrder(spec, count, "1", orderId, null, curList, null, null, null
                , address, lng + "," + lat);

    }

    private void connServer() {
        if (listBean == null) {
            showEmptyBusinessDialog();
        } else {
            String imageUrl = null;
            // When several media entries have type "1", the last one wins. When there is none,
            // imageUrl stays null.
            for (GoodsList.ListBean.MediaBean mediaBean : listBean.getMedia()) {
                if (mediaBean.getProduct_media_type().equals("1")) {
                    imageUrl = mediaBean.getMedia_file();
                }
            }
            EcsRichContentMessage ecsRichContentMessage = new EcsRichContentMessage();
            ecsRichContentMessage.setAction("1002");
            ecsRichContentMessage.setBusinessId(listBean.getProduct_platform_business_guid());
            ecsRichContentMessage.setImage(imageUrl);
            // The price string is parsed with Long.valueOf, which throws NumberFormatException on
            // non-numeric text.
            ecsRichContentMessage.setContent(DataUtils.moneyText(Long.valueOf(listBean.getProduct_new_price())));
            ecsRichContentMessage.setTitle(listBean.getProduct_name());
            ecsRichContentMessage.setUrl("");
            ecsRichContentMessage.setExtra("");


            RongImTargetWrapper wrapper = new RongImTargetWrapper();
            wrapper.title = listBean.getStore_name();
            // The store guid becomes the chat target and the store name its title for
            // showCallServerDialog.
            wrapper.target = listBean.getStore_guid();

            showCallServerDialog(wrapper);
        }
    }

    private void showEmptyBusinessDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage("未确定商家，当前功能不可用~")
                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        dialog.show();
    }

    @Override
    public void onSuccess(String model) {
        super.onSuccess(model);
        try {
            // A status of 200 stores result as orderId and shows the content and guide. Any other
            // status shows the error view, and a null parse changes nothing.
            BaseModel<String> baseModel = GsonUtils.fromJson(model, new TypeToken<BaseModel<String>>() {
            });
            if (baseModel != null) {
                if (baseModel.status == 200) {
                    orderId = baseModel.result;
                    showSuccessView();
                } else {
                    showErrorView();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    private void showSuccessView() {
        // Skips the view changes and dialog once the fragment is finishing.
        if (!isFinish()) {
            showContentView();
            showAlertDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions are swallowed here, for instance unbindService throwing when the connection
        // is no longer registered.
        try {
            EventBus.getDefault().unregister(this);
            getActivity().unbindService(mServiceConnection);
        } catch (Exception e) {
        }
    }

    @Override
    public void requestCreateOrderSuccess(GoodOrderResult result) {
        hideWaitDialog();
        showToast("生成订单成功");
        // Tells listeners that order counts changed before moving on to the order list.
        EventBus.getDefault().post(new RefreshOrderCntEvent());
        start(GoodsOrderCategoryFragment.newInstance(getServiceId("事故"), false));
    }

    private String getServiceId(String name) {
        // Returns the guid of the first service whose name contains the given text, or an empty
        // string when none matches or the static list is empty.
        for (PlatformServiceItem platformServiceItem : HomeFragment.sPlatformServiceItems) {
            if (platformServiceItem.getPlatform_business_name().indexOf(name) != -1) {
                return platformServiceItem.getPlatform_business_guid();
            }
        }
        return "";
    }

    @Override
    public void requestCreateOrderFail() {
        // The wait dialog shown by createOrder is closed on failure too, so the screen stays
        // usable for a retry.
        hideWaitDialog();
        showToast("生成订单失败");
    }
}
