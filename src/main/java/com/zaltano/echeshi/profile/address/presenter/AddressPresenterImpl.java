/*
 * Sends address add, edit, delete and set-default requests to the server and reports each result
 * to the view given at construction. Add and edit send one encoded JSON payload built from the
 * full address plus the current user's guid, while delete and set-default encode only the address
 * id and that guid. Each request posts through HttpUtils with a StringCallback that parses the
 * reply into a BaseModel and treats status 200 as success. Any other status, a JSONException while
 * parsing, or a transport error calls the matching fail method instead.
 */
package com.zaltano.echeshi.profile.address.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.profile.address.model.Address;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressPresenterImpl implements AddressContact.AddressPresenter {

    /**
     * Receives every outcome callback; it is called from the network callbacks, so it must still
     * be usable when a reply arrives.
     */
    private AddressContact.AddressView mAddressView;

    public AddressPresenterImpl(AddressContact.AddressView addressView) {
        this.mAddressView = addressView;
    }

    @Override
    public void requestData(String json, String key) {

    }

    @Override
    public void cancelAllRequest() {
        // Cancels by tag using the literal endpoint URLs of the four request methods, so an
        // endpoint changed there must be changed here as well.
        OkGo.getInstance().cancelTag("http://app-host.example/home/member/addAddress");
        OkGo.getInstance().cancelTag("http://app-host.example/home/member/setDefaultAddress");
        OkGo.getInstance().cancelTag("http://app-host.example/home/member/editAddress");
        OkGo.getInstance().cancelTag("http://app-host.example/home/member/deleteAddress");
    }

    @Override
    public void requestAdd(Address address) {
        HttpUtils.post(
                "http://app-host.example/home/member/addAddress",
                getAddressData(address),
                new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            // Only the status field of the reply is read; the anonymous TypeToken
                            // subclass carries the BaseModel type for deserialization.
                            BaseModel model = GsonUtils.fromJson(data, new TypeToken<BaseModel>() {
                            });
                            // The early return keeps the fail callback below from also firing
                            // after a success.
                            if (model.status == 200) {
                                mAddressView.requestAddSuccess();
                                return;
                            }

                            mAddressView.requestAddFail();
                        } catch (JSONException e) {
                            // A parse failure is logged and reported as a failed add rather than
                            // leaving the view without a callback.
                            e.printStackTrace();
                            mAddressView.requestAddFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport and HTTP errors also end as a failed add, after the base
                        // callback's own handling.
                        super.onError(call, response, e);
                        mAddressView.requestAddFail();
                    }
                });
    }

    /**
     * Builds the payload shared by add and edit: the current user's guid plus every address field,
     * encoded by CipherUtils. EcsApp.user must be set, since the guid is read through it without a
     * null check. A JSONException is only logged, so the payload then lacks the fields from the
     * failing put onward.
     */
    private String getAddressData(Address address) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("address_city", address.getAddress_city());
            // If the address has no guid, org.json's put with a null value leaves the key out, so
            // the request carries no address_guid.
            jsonObject.put("address_guid", address.getAddress_guid());
            jsonObject.put("address_area", address.getAddress_area());
            jsonObject.put("address_desc", address.getAddress_desc());
            jsonObject.put("address_link_man", address.getAddress_link_man());
            jsonObject.put("address_link_mobile", address.getAddress_link_mobile());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void requestEdit(Address address) {
        // Same payload and reply handling as requestAdd, posted to the edit endpoint and reported
        // through the edit callbacks.
        HttpUtils.post(
                "http://app-host.example/home/member/editAddress",
                getAddressData(address),
                new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            BaseModel model = GsonUtils.fromJson(data, new TypeToken<BaseModel>() {
                            });
                            if (model.status == 200) {
                                mAddressView.requestEditSuccess();
                                return;
                            }

                            mAddressView.requestEditFail();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mAddressView.requestEditFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mAddressView.requestEditFail();
                    }
                });
    }

    @Override
    public void requestDel(String id) {
        // Sends only the address id and the user guid, built by the helper at the end of the
        // class; the reply is handled as in requestAdd, with the delete callbacks.
        HttpUtils.post(
                "http://app-host.example/home/member/deleteAddress",
                motherFucker(id),
                new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            BaseModel model = GsonUtils.fromJson(data, new TypeToken<BaseModel>() {
                            });
                            if (model.status == 200) {
                                mAddressView.requestDelSuccess();
                                return;
                            }

                            mAddressView.requestDelFail();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mAddressView.requestDelFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mAddressView.requestDelFail();
                    }
                });
    }

    @Override
    public void requestSetDefault(String id) {
        // Same id-only payload as delete, sent to the set-default endpoint.
        HttpUtils.post(
                "http://app-host.example/home/member/setDefaultAddress",
                motherFucker(id),
                new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            BaseModel model = GsonUtils.fromJson(data, new TypeToken<BaseModel>() {
                            });
                            if (model.status == 200) {
                                mAddressView.requestSetDefaultSuccess();
                                return;
                            }

                            mAddressView.requestSetDefaultFail();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mAddressView.requestSetDefaultFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mAddressView.requestSetDefaultFail();
                    }
                });
    }

    /**
     * Builds the payload for delete and set-default from the given address id and the current
     * user's guid, encoded the same way as the full address payload. EcsApp.user must be set, and
     * a null id leaves address_guid out of the JSON.
     */
    private String motherFucker(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("address_guid", id);
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CipherUtils.encode(jsonObject);
    }
}
