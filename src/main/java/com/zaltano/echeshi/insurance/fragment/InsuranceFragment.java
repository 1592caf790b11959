/*
 * Collects what a vehicle insurance order needs and then opens the confirmation page with it.
 * onCreate reads the order, spec and count from the arguments, and onSuccess keeps the insurance
 * type list from the network reply in types. Three kinds of input arrive asynchronously: a
 * selection event rebuilds selectTypes from the isSelect flags in types, each photo pick is
 * previewed and uploaded with its returned media guid stored according to curImage, and the
 * address list fragment returns an Address. createOrder checks, in order, the plate, the licence
 * photos, the ID card or business licence photos, the chosen types and the address, stopping at
 * the first gap. If all pass it passes everything to InsuranceConfirmFragment.
 */
package com.zaltano.echeshi.insurance.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.base.presenter.UploadContract;
import com.zaltano.echeshi.base.presenter.UploadPresenterImpl;
import com.zaltano.echeshi.common.model.Media;
import com.zaltano.echeshi.goods.model.Goods;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.insurance.adapter.InsuranceSelectedTypeAdapter;
import com.zaltano.echeshi.insurance.model.InsuranceChoosedEvent;
import com.zaltano.echeshi.insurance.model.InsuranceOpenTipsEvent;
import com.zaltano.echeshi.insurance.model.InsuranceType;
import com.zaltano.echeshi.main.fragment.WebFragment;
import com.zaltano.echeshi.profile.address.fragment.AddressListFragment;
import com.zaltano.echeshi.profile.address.model.Address;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.profile.message.model.EcsRichContentMessage;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ImageUtils;
import com.sevenheaven.iosswitch.ShSwitchView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;

/**
 * 填写保险信息
 */

public class InsuranceFragment extends BaseNetFragment implements UploadContract.UploadView{

    @Bind(R.id.switch_view)
    ShSwitchView mSwitchView;
    @Bind(R.id.btn_server)
    LinearLayout mBtnServer;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    /**
     * Set only in onSuccess, when the reply status is 200. hasSelect and the selection event
     * handler read isSelect from its entries.
     */
    private List<InsuranceType> types;
    @Bind(R.id.layout_choose_insurance_type)
    LinearLayout mLayoutChooseInsuranceType;
    @Bind(R.id.layout_choose_address)
    LinearLayout mLayoutChooseAddress;
    @Bind(R.id.rv_insurance_type)
    RecyclerView mRvInsuranceType;
    @Bind(R.id.layout_insurance_type)
    LinearLayout mLayoutInsuranceType;
    @Bind(R.id.et_car_brand)
    EditText mEtCarBrand;
    @Bind(R.id.layout_is_transfer)
    LinearLayout mLayoutIsTransfer;
    @Bind(R.id.iv_driver_front)
    ImageView mIvDriverFront;
    @Bind(R.id.iv_driver_back)
    ImageView mIvDriverBack;
    @Bind(R.id.tv_transfer_date)
    TextView mTvTransferDate;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_tel)
    TextView mTvTel;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.layout_address)
    LinearLayout mLayoutAddress;
    @Bind(R.id.sv_is_personal)
    ShSwitchView mSvIsPersonal;
    @Bind(R.id.iv_id_card_front)
    ImageView mIvIdCardFront;
    @Bind(R.id.layout_id_card)
    LinearLayout mLayoutIdCard;
    @Bind(R.id.iv_business_license)
    ImageView mIvBusinessLicense;
    @Bind(R.id.layout_business_license)
    LinearLayout mLayoutBusinessLicense;
    @Bind(R.id.iv_id_card_back)
    ImageView mIvIdCardBack;
    @Bind(R.id.tv_image_title)
    TextView mTvImageTitle;

    /**
     * Handed to the adapter once in initSelectAdapter. After that it is only cleared and refilled
     * in place before notifyDataSetChanged, and never reassigned.
     */
    private ArrayList<InsuranceType> selectTypes = new ArrayList<>();

    private InsuranceSelectedTypeAdapter insuranceSelectedTypeAdapter;

    /**
     * spec, count and order come from the arguments in onCreate and are passed on unchanged to the
     * confirmation page. order also feeds connServer.
     */
    private Goods.SpecificationsBean spec;
    private int count;

    private GoodsList.ListBean order;
    /**
     * Created in initView with this fragment as its view. Upload outcomes come back through
     * requestUploadImageSuccess and requestUploadImageFail.
     */
    private UploadPresenterImpl mUploadPresenter;

    //行驶证正反面url
    private String backImageUrl,frontImageUrl,idCardFrontImageUrl,idCardBackImageUrl,businessLicenseImageUrl,isTransfer = "1",isPersonal = "1";


    /**
     * Stays null until the address list returns one through onFragmentResult, and createOrder
     * refuses to continue while it is null.
     */
    private Address address;

    /**
     * The image view that the pending pick and upload belong to. It holds only the most recent
     * photo tap, and both onActivityResult and requestUploadImageSuccess read it.
     */
    private ImageView curImage;


    @Override
    public String getUrl() {
        // Endpoint for the insurance type list, whose reply is parsed in onSuccess.
        return "http://app.example/home/data/listInsuranceType";
    }

    @Override
    public String getPostData() {
        // The request carries an empty body from GsonUtils.
        return GsonUtils.emptyData();
    }

    @Override
    public String getTitle() {
        return "填写信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_insurance;
    }


    /**
     * Registers with EventBus here and unregisters in onDestroy. The two switch listeners keep the
     * string flags in step with what is visible.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        initSelectAdapter();

        EventBus.getDefault().register(this);

        mUploadPresenter = new UploadPresenterImpl(this);

        // Switched on means "2": the transfer-date row appears. Switched off means "1": the row is
        // hidden. The flag goes to the confirmation page as is.
        mSwitchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                if (on){
                    mLayoutIsTransfer.setVisibility(View.VISIBLE);
                    isTransfer = "2";
                }else {
                    mLayoutIsTransfer.setVisibility(View.GONE);
                    isTransfer = "1";
                }
            }
        });

        // Switched on selects the business case ("2"): the licence photo shows, the ID card photos
        // hide and the title changes. createOrder uses the same flag to decide which photos are
        // required.
        mSvIsPersonal.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                if (on){
                    mLayoutBusinessLicense.setVisibility(View.VISIBLE);
                    mLayoutIdCard.setVisibility(View.GONE);
                    isPersonal = "2";

                    mTvImageTitle.setText("营业执照照片");
                }else {
                    mLayoutBusinessLicense.setVisibility(View.GONE);
                    mLayoutIdCard.setVisibility(View.VISIBLE);
                    isPersonal = "1";

                    mTvImageTitle.setText("身份证照片");
                }
            }
        });
    }


    /**
     * 选中的险种列表
     */
    private void initSelectAdapter() {
        // Sets up a vertical list over selectTypes, which stays empty until a selection event
        // fills it.
        LinearLayoutManager layoutManagerType = new LinearLayoutManager(getContext());
        insuranceSelectedTypeAdapter = new InsuranceSelectedTypeAdapter(selectTypes);
        mRvInsuranceType.setAdapter(insuranceSelectedTypeAdapter);
        mRvInsuranceType.setLayoutManager(layoutManagerType);

    }

    /**
     * The keys "spec", "count" and "order" must match the ones onCreate reads. spec and order go
     * in as Serializable.
     */
    public static InsuranceFragment newInstance(GoodsList.ListBean order, Goods.SpecificationsBean spec,int count) {
        Bundle args = new Bundle();
        args.putSerializable("spec",spec);
        args.putInt("count",count);
        args.putSerializable("order",order);

        InsuranceFragment fragment = new InsuranceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only status 200 stores the list and shows the content. Any other status leaves types and the
     * view state untouched here. A parse failure switches to the error view.
     */
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            BaseModel<List<InsuranceType>> listBaseModel = GsonUtils.fromJson(result,
                    new TypeToken<BaseModel<List<InsuranceType>>>() {
                    });
            if (listBaseModel.status == 200) {
                showContentView();
                types = listBaseModel.result;

                showContentView();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    /**
     * One handler serves all ten clickable ids and picks the action with a switch on the view id.
     */
    @OnClick({R.id.btn_next,R.id.btn_server,R.id.iv_driver_front,R.id.iv_driver_back,R.id.layout_choose_insurance_type,
            R.id.layout_choose_address,R.id.layout_is_transfer,R.id.iv_id_card_front,R.id.iv_business_license,R.id.iv_id_card_back})

    public void onClick(View view) {

        switch (view.getId()){
            case R.id.btn_server:
                connServer();
                break;
            case R.id.btn_next:

                createOrder();

                break;
            // Each photo case sets curImage before opening the picker, so the returned image and
            // its uploaded guid are tied to that view.
            case R.id.iv_driver_front:
                curImage = mIvDriverFront;
                showTakePhoto();

                break;
            case R.id.iv_driver_back:
                curImage = mIvDriverBack;
                showTakePhoto();
                break;
            case R.id.iv_id_card_front:
                curImage = mIvIdCardFront;
                showTakePhoto();
                break;
            case R.id.iv_id_card_back:
                curImage = mIvIdCardBack;
                showTakePhoto();
                break;
            case R.id.iv_business_license:
                curImage = mIvBusinessLicense;
                showTakePhoto();
                break;
            case R.id.layout_choose_insurance_type:

                // The dialog receives the current types list. Its selections come back through
                // InsuranceChoosedEvent, not a return value.
                InsuranceChooseTypeFragment
                        .newInstance(types)
                        .show(getChildFragmentManager(), "foo");

                break;
            case R.id.layout_choose_address:
                // Without a logged-in user the login activity opens instead. Otherwise the address
                // list opens with request code 101, which onFragmentResult checks.
                if(EcsApp.user!=null){
                    startForResult(AddressListFragment.newInstance(true),101);
                }else {
                    startActivity(new Intent(getContext(), AuthActivity.class));
                }

                break;
            case R.id.layout_is_transfer:

                showDateDialog();

                break;
        }
    }

    /**
     * 联系商家
     */
    private void connServer() {
        //联系商家
        String image = null;
        // Keeps the last media file whose type is "1". With types "1", "2", "1" the third entry
        // wins, and if none matches, image stays null.
        for (GoodsList.ListBean.MediaBean mediaBean : order.getMedia()) {
            if (mediaBean.getProduct_media_type().equals("1")) {
                image = mediaBean.getMedia_file();
            }
        }
        EcsRichContentMessage ecsRichContentMessage = new EcsRichContentMessage();
        ecsRichContentMessage.setAction("1002");
        ecsRichContentMessage.setBusinessId(order.getProduct_platform_business_guid());//商品UUID
        ecsRichContentMessage.setImage(image);
        // The new price must be a whole-number string, because Long.valueOf throws on anything
        // else.
        ecsRichContentMessage.setContent(DataUtils.moneyText(Long.valueOf(order.getProduct_new_price())));
        ecsRichContentMessage.setTitle(order.getProduct_name());
        ecsRichContentMessage.setUrl("");
        ecsRichContentMessage.setExtra("");
        // The dialog is opened with the store's name as title and its guid as target.
        RongImTargetWrapper wrapper = new RongImTargetWrapper();
        wrapper.title = order.getStore_name();
        wrapper.target = order.getStore_guid();
        showCallServerDialog(wrapper);
    }

    /**
     * Each check shows a toast and returns at the first missing item, so the user is told about
     * one gap at a time. The transfer date is whatever text the date view currently shows, and the
     * licence guids go on as an array of back then front.
     */
    private void createOrder() {
        if(TextUtils.isEmpty(mEtCarBrand.getText().toString())){
            showToast("请输入车牌号码");
        }else {
            //车牌正则
            String carNum = mEtCarBrand.getText().toString();
            // Matches 7 or 8 characters: one from the first set, one capital letter, an optional
            // one from the second set, four capital letters or digits, and one from the last set.
            // For example, 京A12345 passes with the optional part skipped, and lowercase letters
            // never match.
            String express = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[警京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";
            if (!RegexUtils.isMatch(express, carNum)){
                showToast("请输入有效车牌号");
                return;
            }

            // Both licence fields hold media guids that are set only after a successful upload, so
            // a photo that is previewed but failed to upload still counts as missing.
            if(TextUtils.isEmpty(backImageUrl) ||  TextUtils.isEmpty(frontImageUrl)){
                showToast("请拍摄行驶证照片");
                return;
            }

            //个人
            if(isPersonal.equals("1")){
                if(TextUtils.isEmpty(idCardBackImageUrl) || TextUtils.isEmpty(idCardFrontImageUrl)){
                    showToast("请拍摄身份证照片");
                    return;
                }
            }else {
                //企业
                if(TextUtils.isEmpty(businessLicenseImageUrl)){
                    showToast("请拍摄营业执照照片");
                    return;
                }
            }

            // Checks the isSelect flags in types rather than selectTypes, so an emptied selection
            // is caught even though selectTypes keeps its old entries.
            if(!hasSelect()){
                showToast("请选择投保险种");
                return;
            }

            if(address==null){
                showToast("请选择保单寄送地址险种");
                return;
            }

            //下一步页
            start(InsuranceConfirmFragment.newInstance(count,spec,isPersonal,
                    idCardBackImageUrl,idCardFrontImageUrl,businessLicenseImageUrl,order,selectTypes,
                    mEtCarBrand.getText().toString(),isTransfer,new String[]{backImageUrl,frontImageUrl},address,
                    mTvTransferDate.getText().toString()));

        }
    }


    /**
     * The dialog opens on today's date. The chosen date is written only as display text, and that
     * text is what createOrder sends on.
     */
    private void showDateDialog() {
        Calendar c = Calendar.getInstance();

        DatePickerDialog datePicker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // month is zero-based
                mTvTransferDate.setText(year+"年"+(month+1)+"月"+dayOfMonth+"日");

            }
        },c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        datePicker.show();

    }

    /**
     * Single-image mode with request code 102. Because it is started from this fragment, the
     * result reaches this fragment's onActivityResult.
     */
    private void showTakePhoto() {
        MultiImageSelector.create(getContext())
                .single()
                .start(this, 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 102) { //选择图片
            if (resultCode == Activity.RESULT_OK) {
                // Single mode yields one path, so only the first entry of the "select_result" list
                // is used.
                String path = data.getStringArrayListExtra("select_result").get(0);
                if (path != null) {
                    // The preview appears before the upload, while the guid is stored only on
                    // success. After a failed upload, the field keeps its earlier guid or stays
                    // empty.
                    ImageUtils.loadImage(getContext(), "file://" + path, curImage);
                    showWaitDialog("上传照片中");
                    mUploadPresenter.requestUploadImage(path);
                } else {
                    showToast("选图失败，请重新选择");
                }
            }
        }
    }


    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // 101 is the request code used when opening the address list, and 102 is the result code
        // that list returns with an "address" entry.
        if(requestCode == 101 && resultCode == 102){
            address = (Address) data.getSerializable("address");

            showAddressView(address);
        }

        super.onFragmentResult(requestCode, resultCode, data);
    }


    /**
     * Reveals the address block and fills its three lines from the chosen Address.
     */
    private void showAddressView(Address address) {

        mLayoutAddress.setVisibility(View.VISIBLE);
        mTvAddress.setText(address.getAddress_desc());
        mTvName.setText(address.getAddress_link_man());
        mTvTel.setText(address.getAddress_link_mobile());
    }


    /**
     * EventBus delivers this on the main thread by its method name. With something selected, it
     * rebuilds selectTypes in the order of types and refreshes the list. With nothing selected, it
     * only hides the section.
     */
    public void onEventMainThread(InsuranceChoosedEvent insuranceChoosedEvent){
        if(hasSelect()){
            mLayoutInsuranceType.setVisibility(View.VISIBLE);

            selectTypes.clear();
            for (InsuranceType type : types) {
                if(type.isSelect()){
                    selectTypes.add(type);
                }
            }

            insuranceSelectedTypeAdapter.notifyDataSetChanged();
        }else {
            mLayoutInsuranceType.setVisibility(View.GONE);

        }
    }

    /**
     * The tips event opens a web page titled with the fixed text; no other state changes.
     */
    public void onEventMainThread(InsuranceOpenTipsEvent insuranceOpenTipsEvent){
        start(WebFragment.newInstance("http://app.example/weixinx/client/insurance/tips","险种说明",false));
    }


    /**
     * If arguments are missing, order and spec stay null and count stays 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments()!=null){
            order = (GoodsList.ListBean) getArguments().getSerializable("order");
            spec = (Goods.SpecificationsBean)getArguments().getSerializable("spec");
            count = getArguments().getInt("count");
        }
    }

    /**
     * Returns true at the first selected entry and false when none is selected or the list is
     * empty.
     */
    public boolean hasSelect(){
        for (InsuranceType type : types) {
            if(type.isSelect()){
                return true;
            }
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);


    }

    @Override
    public void requestUploadImageSuccess(Media media) {
        hideWaitDialog();
        showToast("上传成功");

        if(curImage == mIvDriverBack){
            backImageUrl = media.getMedia_guid();
        }
        if(curImage == mIvDriverFront){
            frontImageUrl = media.getMedia_guid();
        }
        if(curImage == mIvIdCardBack){
            idCardBackImageUrl = media.getMedia_guid();
        }
        if(curImage == mIvIdCardFront){
            idCardFrontImageUrl = media.getMedia_guid();
        }
        if(curImage == mIvBusinessLicense){
            businessLicenseImageUrl = media.getMedia_guid();
        }
    }

    @Override
    public void requestUploadImageFail() {
        hideWaitDialog();
        showToast("上传失败");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and the fields are bound onto that view before it is
        // returned.
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, onCreateView);

        return onCreateView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the base teardown, matching the bind in onCreateView.
        ButterKnife.unbind(this);
    }

}
