/*
 * Shows a form for adding or editing a shipping address and sends the result to an
 * AddressPresenterImpl. newInstance stores the Address in the arguments and onCreate reads it
 * back. initView then fills the spinners from string arrays and, when an address is present,
 * prefills the form, so a null address means add and a non-null one means edit. onClick validates
 * the fields in order and calls requestAdd or requestEdit. The presenter answers through the view
 * callbacks, where success posts AddressRrefreshEvent on EventBus and pops this fragment.
 */
package com.zaltano.echeshi.profile.address.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.utils.RegexUtils;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.insurance.adapter.CarBrandPrefixAdapter;
import com.zaltano.echeshi.profile.address.model.Address;
import com.zaltano.echeshi.profile.address.model.AddressRrefreshEvent;
import com.zaltano.echeshi.profile.address.presenter.AddressContact;
import com.zaltano.echeshi.profile.address.presenter.AddressPresenterImpl;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressEditFragment extends BaseFragment implements AddressContact.AddressView {

    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.sp_city)
    Spinner mSpCity;
    @Bind(R.id.sp_area)
    Spinner mSpArea;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.btn_save)
    Button mBtnSave;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    /**
     * Created in initView, so cancelRequest guards against null in case it runs before the view is
     * set up.
     */
    private AddressContact.AddressPresenter mAddressPresenter;
    /**
     * Set in onCreate from the arguments. When null, onClick takes the add path; otherwise this
     * same object is updated in place and sent for edit.
     */
    private Address address;

    @Override
    public String getTitle() {
        return "编辑收货地址";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_address_edit;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mAddressPresenter = new AddressPresenterImpl(this);
        // Both spinners get adapters built from the same arrays that findSelection and the two
        // get...SelectItem methods read, which keeps positions and texts in step. Changing an
        // array affects both display and saving.
        CarBrandPrefixAdapter carBrandPrefixAdapter = new
                CarBrandPrefixAdapter(getContext(), getList(R.array.array_spinner_area));
        mSpArea.setAdapter(carBrandPrefixAdapter);
        CarBrandPrefixAdapter carBrandPrefixAdapter2 = new
                CarBrandPrefixAdapter(getContext(), getList(R.array.array_spinner_city));
        mSpCity.setAdapter(carBrandPrefixAdapter2);

        // Runs after onCreate has read the arguments, so an edit opens with the stored values. A
        // stored city or area that is not in its array leaves that spinner at index 0.
        if (address != null) {
            mEtAddress.setText(address.getAddress_desc());
            mEtName.setText(address.getAddress_link_man());
            mEtPhone.setText(address.getAddress_link_mobile());

            mSpArea.setSelection(findSelection(R.array.array_spinner_area, address.getAddress_area()));
            mSpCity.setSelection(findSelection(R.array.array_spinner_city, address.getAddress_city()));
        }
    }

    /**
     * Returns the index of item in the array, or 0 when it is absent. A null item throws.
     */
    private int findSelection(int arrayId, String item) {
        String[] stringArray = getContext().getResources().getStringArray(arrayId);
        int selectItem = 0;
        for (int i = 0; i < stringArray.length; i++) {
            String s = stringArray[i];
            if (item.equals(s)) {
                selectItem = i;
                break;
            }
        }
        return selectItem;
    }

    /**
     * Copies the string array into a new list in array order, so list index i matches array index
     * i.
     */
    private List<String> getList(int array_spinner_area) {
        List<String> list = new ArrayList<>();
        String[] stringArray = getContext().getResources().getStringArray(array_spinner_area);
        for (String s : stringArray) {
            list.add(s);
        }
        return list;
    }

    @Override
    public void cancelRequest() {
        if (mAddressPresenter != null) {
            mAddressPresenter.cancelAllRequest();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was not made through newInstance. In that case
        // address stays null and the form acts as add.
        if (getArguments() != null) {
            address = (Address) getArguments().getSerializable("address");
        }
    }

    public static AddressEditFragment newInstance(Address address) {

        Bundle args = new Bundle();
        // Passing null stores null in the bundle, which leads to add mode.
        args.putSerializable("address", address);
        AddressEditFragment fragment = new AddressEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btn_save)
    public void onClick() {
        // Checks stop at the first failure and show one toast, in this order: name empty, name
        // failing the pattern, phone empty, phone failing isMobileSimple, description empty. The
        // name pattern accepts 1 to 20 characters drawn from digits, ASCII letters, ideographs in
        // the range 4E00–9FA5 and the two parentheses, because they sit inside the bracket class.
        // For example, a name containing a space fails.
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            showToast("请输入姓名");
        } else if (!RegexUtils.isMatch("^[(\\da-zA-Z\\u4E00-\\u9FA5)]{1,20}$", mEtName.getText().toString())) {
            showToast("姓名输入不合法");
        } else if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showToast("请输入电话号");
        } else if (!RegexUtils.isMobileSimple(mEtPhone.getText().toString())) {
            showToast("请输入合法电话号");
        } else if (TextUtils.isEmpty(mEtAddress.getText().toString())) {
            showToast("请输入详细地址");
        } else {
            // The wait dialog stays up until one of the four add or edit callbacks hides it.
            showWaitDialog("信息提交中");
            if (address == null) {
                // This local variable shadows the field, so the field stays null and another save
                // after a failed add sends another add.
                Address address = new Address();
                address.setAddress_city(getCitySelectItem());
                address.setAddress_area(getAearSelectItem());
                address.setAddress_link_mobile(mEtPhone.getText().toString());
                address.setAddress_desc(mEtAddress.getText().toString());
                address.setAddress_link_man(mEtName.getText().toString());
                mAddressPresenter.requestAdd(address);
            } else {
                address.setAddress_city(getCitySelectItem());
                address.setAddress_area(getAearSelectItem());
                address.setAddress_link_mobile(mEtPhone.getText().toString());
                address.setAddress_desc(mEtAddress.getText().toString());
                address.setAddress_link_man(mEtName.getText().toString());
                mAddressPresenter.requestEdit(address);
            }
        }
    }

    private String getCitySelectItem() {
        String[] stringArray = getContext().getResources().getStringArray(R.array.array_spinner_city);
        // The selected position indexes the array directly. This matches because the spinner's
        // adapter was filled from this same array in order.
        String s = stringArray[mSpCity.getSelectedItemPosition()];
        return s;
    }

    private String getAearSelectItem() {
        String[] stringArray = getContext().getResources().getStringArray(R.array.array_spinner_area);
        String s = stringArray[mSpArea.getSelectedItemPosition()];
        return s;
    }

    @Override
    public void requestAddSuccess() {
        hideWaitDialog();
        showToast("信息提交成功");
        // The refresh event is posted before pop so that listeners can reload the address list.
        EventBus.getDefault().post(new AddressRrefreshEvent());
        pop();
    }

    @Override
    public void requestAddFail() {
        hideWaitDialog();
        showToast("信息提交失败");
    }

    @Override
    public void requestEditFail() {
        hideWaitDialog();
        showToast("信息提交失败");
    }

    @Override
    public void requestEditSuccess() {
        hideWaitDialog();
        showToast("信息提交成功");
        EventBus.getDefault().post(new AddressRrefreshEvent());
        pop();
    }

    /**
     * This form never deletes or sets a default, so the delete and set-default callbacks do
     * nothing.
     */
    @Override
    public void requestDelSuccess() {

    }

    @Override
    public void requestDelFail() {

    }

    @Override
    public void requestSetDefaultSuccess() {

    }

    @Override
    public void requestSetDefaultFail() {

    }
}
