/*
 * Implements the home presenter by posting requests through HttpUtils and OkGo, decoding each JSON
 * reply into a BaseModel, and for most requests forwarding a status 200 result to the view and
 * anything else to its fail callback. Location runs on a Baidu LocationClient that writes each fix
 * into EcsApp.bdLocation, which the home request later reads for coordinates. The accident request
 * reads the user guid from EcsApp.user and a service guid from HomeFragment.sPlatformServiceItems,
 * so both must be filled first. The welcome image takes two steps: fetch the start-page record,
 * then download the picture it names.
 */
package com.zaltano.echeshi.main.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.main.fragment.HomeFragment;
import com.zaltano.echeshi.main.model.HomeResult;
import com.zaltano.echeshi.main.model.StartImage;
import com.zaltano.echeshi.main.model.VersonResult;
import com.zaltano.echeshi.store.model.City;
import com.zaltano.echeshi.store.model.PlatformServiceItem;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenterImpl implements HomeContract.HomePresenter {
    /**
     * Receives every callback this presenter makes; set once in the constructor.
     */
    private HomeContract.HomeView mHomeView;
    /**
     * Stays null until requestLocation runs, which is why stopLocation checks it.
     */
    private LocationClient mLocClient;


    public HomePresenterImpl(HomeContract.HomeView view) {
        this.mHomeView = view;
    }


    @Override
    public void requestData(String url, String data) {

    }

    @Override
    public void requestEnum() {
        // On status 200 the reply replaces the app-wide EcsApp.sEnum; parse failures are only
        // logged and the view is never told.
        HttpUtils.post("http://api.carservice.example/home/data/listSystemMenu", GsonUtils.emptyData(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<com.zaltano.echeshi.common.model.Enum> result = GsonUtils.fromJson(s, new TypeToken<BaseModel<com.zaltano.echeshi.common.model.Enum>>() {
                    });
                    if (result != null && result.status == 200) {
                        EcsApp.sEnum = result.result;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the default handling runs, so a failed enum request leaves EcsApp.sEnum
                // unchanged and silent.
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void requestLocation(Context context) {
        // Each call builds a new client and listener.
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Overwrites the shared fix on every update, so readers such as getRequestHomeData
                // always see the latest one.
                EcsApp.bdLocation = bdLocation;
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // A span of 1000 ms asks for a fresh fix about every second instead of a single one, so
        // the client keeps running until stopLocation.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void stopLocation() {
        // Guards against stopLocation being called before any requestLocation.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    @Override
    public void cancelAllRequest() {
        //注意 对应相应的取消对应的网络请求
        OkGo.getInstance().cancelTag("http://api.carservice.example/home/data/listSystemMenu");
        // Each tag matches one endpoint used in this class, so pending calls to these URLs are
        // dropped together.
        OkGo.getInstance().cancelTag("http://api.carservice.example/home/data/listArea");
        OkGo.getInstance().cancelTag("http://www.carservice.example/update_app/config.json");
        OkGo.getInstance().cancelTag("http://api.carservice.example/home/home/index");
        OkGo.getInstance().cancelTag("http://api.carservice.example/home/data/appStartPage");
        OkGo.getInstance().cancelTag("http://api.carservice.example/home/order/addOrder");
    }

    @Override
    public void requestCitys() {
        // Serves a stored reply when one exists and goes to the network only when the cache is
        // empty or expired.
        CacheMode mode = CacheMode.IF_NONE_CACHE_REQUEST;
        String cacheName = "http://api.carservice.example/home/data/listArea.cache";
        // three days
        long cacheTime = 259200000L;
        HttpUtils.postAndCache("http://api.carservice.example/home/data/listArea", getRequestCityData(), cacheName, mode, cacheTime, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<List<City>> result = GsonUtils.fromJson(s, new TypeToken<BaseModel<List<City>>>() {});
                    // A null parse result and a non-200 status both end in requestCityInfoFail, so
                    // the view gets exactly one callback per reply.
                    if(result!=null) {
                        if (result.status == 200) {
                            mHomeView.requestCityInfoSuccess(result.result);

                        } else {
                            mHomeView.requestCityInfoFail();
                        }
                    }else {
                        mHomeView.requestCityInfoFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHomeView.requestCityInfoFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mHomeView.requestCityInfoFail();

            }
        });
    }

    /**
     * Builds the city request body with a fixed city_guid of "101" and returns it encoded by
     * CipherUtils.
     */
    public String getRequestCityData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("city_guid", "101");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void requestWelcomeImage() {
        // No onError override, so a failed start-page request reaches the view through no
        // callback.
        HttpUtils.post("http://api.carservice.example/home/data/appStartPage", GsonUtils.emptyData(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<StartImage> result = GsonUtils.fromJson(s, new TypeToken<BaseModel<StartImage>>() {
                    });
                    if (result != null && result.status == 200) {
                        // The picture_nmae field is used directly as the download URL.
                        downloadImage(result.result.getPicture_nmae());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void requestUpdate() {
        // Plain GET with no encoded body; the reply is parsed straight into VersonResult rather
        // than a BaseModel.
        OkGo.get("http://www.carservice.example/update_app/config.json").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    VersonResult versonResult = GsonUtils.fromJson(s, new TypeToken<VersonResult>() {});
                    // Whatever the parser returns goes to the view with no status check; deciding
                    // whether a newer version exists is left to the view.
                    mHomeView.requsetHasNewVersion(versonResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void requestConnRongServer() {
        // Connects only for a signed-in user with info present and only when not already
        // connected, so repeated calls do not open a second connection.
        if (EcsApp.user != null && EcsApp.user.getInfo() != null && RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            RongIM.connect(EcsApp.user.getInfo().getCuser_rongcloud_token(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    // Token and connection failures are only logged; the view is told only on
                    // success.
                    Log.i("User", "onTokenIncorrect");
                }

                @Override
                public void onSuccess(String userId) {
                    mHomeView.requestConnRongServerSuccess();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.i("User", "errorCode");
                }
            });
        }
    }

    @Override
    public void requestCreateSimpleAccident() {
        // The body is built before the request is sent, so EcsApp.user and its info must be
        // non-null at call time.
        HttpUtils.post("http://api.carservice.example/home/order/addOrder", getRequestCreateSimpleAccidentData(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<GoodOrderResult> result = GsonUtils.fromJson(s, new TypeToken<BaseModel<GoodOrderResult>>() {
                    });
                    // Null result, non-200 status, parse exception and network error all lead to
                    // requestCreateSimpleAccidentFail.
                    if (result == null) {
                        mHomeView.requestCreateSimpleAccidentFail();
                    } else if (result.status == 200) {
                        mHomeView.requestCreateSimpleAccidentSuccess();
                    } else {
                        mHomeView.requestCreateSimpleAccidentFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHomeView.requestCreateSimpleAccidentFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mHomeView.requestCreateSimpleAccidentFail();
            }
        });
    }

    @Override
    public void requestHome() {
        // Reads the cache first and then still performs the network request.
        CacheMode mode = CacheMode.FIRST_CACHE_THEN_REQUEST;
        String cacheName = "http://api.carservice.example/home/home/index";
        // 60 × 24 × 60 × 1000 = 86,400,000 ms, one day; the product fits in an int.
        long cacheTime = 60*24 * 60 * 1000;
        HttpUtils.postAndCache("http://api.carservice.example/home/home/index", getRequestHomeData(), cacheName, mode, cacheTime, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<HomeResult> result = GsonUtils.fromJson(s, new TypeToken<BaseModel<HomeResult>>() {});
                    // Null results and non-200 statuses are both treated as failure.
                    if(result != null && result.status == 200) {
                        mHomeView.requestHomeSuccess(result.result);
                    }else {
                        mHomeView.requestHomeFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHomeView.requestHomeFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mHomeView.requestHomeFail();
            }
        });
    }

    /**
     * Adds coordinates only once a location fix has arrived; before that an empty object is
     * encoded and sent.
     */
    private String getRequestHomeData() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (EcsApp.bdLocation != null) {
                jsonObject.put("user_lat", EcsApp.bdLocation.getLatitude());
                jsonObject.put("user_lng", EcsApp.bdLocation.getLongitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    private String getRequestCreateSimpleAccidentData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            // The service guid comes from the first platform item whose name contains 事故, or an
            // empty string if none matches.
            jsonObject.put("business_guid", getServiceId("事故"));
            jsonObject.put("accident_type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Linear scan of the static list from HomeFragment; returns the guid of the first item whose
     * name contains name as a substring, so with two matching items the earlier one wins.
     */
    private String getServiceId(String name) {
        for (PlatformServiceItem platformServiceItem : HomeFragment.sPlatformServiceItems) {
            if (platformServiceItem.getPlatform_business_name().indexOf(name) != -1) {
                return platformServiceItem.getPlatform_business_guid();
            }
        }
        // Empty string rather than null when nothing matches, so the JSON field is still written.
        return "";
    }

    private void downloadImage(String url) {

        HttpUtils.downloadImage(url, new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                // A null bitmap is dropped silently and the view is not told.
                if(bitmap != null){
                    mHomeView.requestWelcomeImageSuccess(bitmap);
                }
            }
        });

    }

}
