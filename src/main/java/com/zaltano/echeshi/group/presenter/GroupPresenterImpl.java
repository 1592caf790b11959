/*
 * Implements the group presenter by posting JSON request bodies over HTTP and routing each reply
 * to the matching GroupView callback. Each request method fills a JSONObject in a private builder,
 * passes it through CipherUtils.encode, and posts it with an OkGo StringCallback. A reply is
 * parsed into BaseModel: status 200 selects the Success callback, any other status forwards the
 * server msg, a JSONException sends a fixed data-error text, and a transport error sends a fixed
 * network text. The view given to the constructor is the only shared state.
 */
package com.zaltano.echeshi.group.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.group.model.Group;
import com.zaltano.echeshi.group.model.GroupLog;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupPresenterImpl implements GroupContract.GroupPresenter {

    /**
     * Target of every result callback; assigned once by the constructor and not reassigned
     * afterwards.
     */
    private GroupContract.GroupView groupView;

    public GroupPresenterImpl(GroupContract.GroupView view) {
        groupView = view;
    }

    @Override
    public void requestCreateGroup(String id, String gbr_guid) {
        // Sends cuser_guid and gbr_guid; on status 200 the view receives the gb_guid taken from
        // the typed Result payload.
        HttpUtils.post("http://shop.example/home/groupBuying/createGroupBuying", getRequestCreateGroupData(id, gbr_guid), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The anonymous TypeToken subclass keeps the generic argument Result, so Gson
                    // knows to build model.result as a Result with its gb_guid field.
                    BaseModel<Result> model = GsonUtils.fromJson(s, new TypeToken<BaseModel<Result>>() {
                    });
                    // Only status 200 counts as success; any other code, for example 201 or 500,
                    // reaches the Fail callback with the server's msg.
                    if (model.status == 200) {
                        groupView.requestCreateGroupSuccess(model.result.gb_guid);
                    } else {
                        groupView.requestCreateGroupFail(model.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    groupView.requestCreateGroupFail("操作失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Runs OkGo's default error handling first, then reports the same fixed network
                // text whatever the exception was.
                super.onError(call, response, e);
                groupView.requestCreateGroupFail("操作失败:请检查您的网络");
            }
        });
    }

    @Override
    public void requestLog(String gb_guid) {
        // Requests only the first page of up to 10 log entries for the given gb_guid, as set in
        // getGroupLogData.
        HttpUtils.post("http://shop.example/home/groupBuying/listGroupBuyingLog", getGroupLogData(gb_guid), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<GroupLog> model = GsonUtils.fromJson(s, new TypeToken<BaseModel<GroupLog>>() {
                    });
                    if (model.status == 200) {
                        groupView.requestLogSuccess(model.result);
                    } else {
                        groupView.requestLogFail(model.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    groupView.requestLogFail("操作失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                groupView.requestLogFail("操作失败:请检查您的网络");
            }
        });
    }

    @Override
    public void requestGroup(String gbr_guid, String curGroupId) {
        // Requests page 1 with 20 items for gbr_guid, also sending curGroupId as curr_gb_guid.
        HttpUtils.post("http://shop.example/home/groupBuying/listGroupBuying", getRequestGroupData(gbr_guid, curGroupId), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<Group> model = GsonUtils.fromJson(s, new TypeToken<BaseModel<Group>>() {
                    });
                    if (model.status == 200) {
                        groupView.requestGroupSuccess(model.result);
                    } else {
                        groupView.requestGroupFail(model.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    groupView.requestGroupFail("操作失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                groupView.requestGroupFail("操作失败:请检查您的网络");
            }
        });
    }

    @Override
    public void requestGroupJoin(String srcId, String targetId, String type) {
        // The reply is read as a raw BaseModel because only status and msg are used; success
        // carries no data to the view.
        HttpUtils.post("http://shop.example/home/groupBuying/applyJoinGroup", getRequestGroupJoinData(srcId, targetId, type), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel model = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                    });
                    if (model.status == 200) {
                        groupView.requestGroupJoinSuccess();
                    } else {
                        groupView.requestGroupJoinFail(model.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    groupView.requestGroupJoinFail("操作失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                groupView.requestGroupJoinFail("操作失败:请检查您的网络");
            }
        });
    }

    @Override
    public void requestAction(String url, String id) {
        // The endpoint comes from the caller, so this one method serves any endpoint that takes a
        // single gba_guid.
        HttpUtils.post(url, getRequestAction(id), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel model = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                    });
                    if (model.status == 200) {
                        // The server's msg is forwarded on success too, so the view receives
                        // server text on both branches.
                        groupView.requestActionSuccess(model.msg);
                    } else {
                        groupView.requestActionFail(model.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    groupView.requestActionFail("操作失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                groupView.requestActionFail("操作失败:请检查您的网络");
            }
        });
    }

    @Override
    public void requestUpdateName(String name, String id) {
        // Sends gb_guid and gb_name; as with requestAction, both outcomes pass model.msg to the
        // view.
        HttpUtils.post("http://shop.example/home/groupBuying/editGroupBuyingName", getRequestUpdateNameData(name, id), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel model = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                    });
                    if (model.status == 200) {
                        groupView.requestUpdateNameSuccess(model.msg);
                    } else {
                        groupView.requestUpdateNameFail(model.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    groupView.requestUpdateNameFail("操作失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                groupView.requestUpdateNameFail("操作失败:请检查您的网络");
            }
        });
    }

    /**
     * The argument order is name then id, while the body lists id first as gb_guid and then name
     * as gb_name.
     */
    private String getRequestUpdateNameData(String name, String id) {
        JSONObject object = new JSONObject();
        // JSONObject.put with a literal key and a string value does not throw here, so the catch
        // only logs.
        try {
            object.put("gb_guid", id);
            object.put("gb_name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every builder ends this way: the encoded string, not the JSONObject, is what
        // HttpUtils.post receives.
        return CipherUtils.encode(object);
    }

    private String getRequestAction(String id) {
        JSONObject object = new JSONObject();
        try {
            // One field only; the URL chosen by the caller of requestAction decides how gba_guid
            // is handled.
            object.put("gba_guid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(object);
    }

    private String getRequestGroupJoinData(String srcId, String targetId, String type) {
        JSONObject object = new JSONObject();
        try {
            // Example: srcId A, targetId B and type T give from_gb_guid A, to_gb_guid B and type
            // T, each passed through unchanged.
            object.put("from_gb_guid", srcId);
            object.put("to_gb_guid", targetId);
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(object);
    }

    private String getRequestGroupData(String gbr_guid, String curGroupId) {
        JSONObject object = new JSONObject();
        try {
            // Paging is fixed at curr_page 1 with page_number 20, so each call requests the first
            // page only.
            object.put("curr_page", 1);
            object.put("page_number", 20);
            object.put("gbr_guid", gbr_guid);
            object.put("curr_gb_guid", curGroupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(object);
    }

    private String getGroupLogData(String gb_guid) {
        JSONObject object = new JSONObject();
        try {
            object.put("gb_guid", gb_guid);
            // Fixed to page 1 with page_number 10, half the page size used for the group list.
            object.put("curr_page", 1);
            object.put("page_number", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(object);
    }

    private String getGroupData(String gb_guid) {
        JSONObject object = new JSONObject();
        try {
            object.put("gb_guid", gb_guid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(object);
    }

    @Override
    public void requestData(String url, String data) {

    }

    private String getRequestCreateGroupData(String id, String gbr_guid) {
        JSONObject object = new JSONObject();
        try {
            // The id argument is sent under cuser_guid, and gbr_guid is sent under its own name.
            object.put("cuser_guid", id);
            object.put("gbr_guid", gbr_guid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(object);
    }

    @Override
    public void cancelAllRequest() {
        // OkGo cancels pending requests whose tag equals each listed string; requests tagged
        // otherwise keep running and can still reach the view.
        OkGo.getInstance().cancelTag("http://shop.example/home/groupBuying/createGroupBuying");
        OkGo.getInstance().cancelTag("http://shop.example/home/groupBuying/listGroupBuyingLog");
        OkGo.getInstance().cancelTag("http://shop.example/home/groupBuying/listGroupBuying");
        OkGo.getInstance().cancelTag("http://shop.example/home/groupBuying/applyJoinGroup");
        OkGo.getInstance().cancelTag("http://shop.example/home/groupBuying/createGroupBuying");
        OkGo.getInstance().cancelTag("http://shop.example/home/groupBuying/agreeApply");
        OkGo.getInstance().cancelTag("http://shop.example/home/groupBuying/refuseApply");
        OkGo.getInstance().cancelTag("http://shop.example/home/groupBuying/listGroupBuyingRule");
        OkGo.getInstance().cancelTag("http://shop.example/home/groupBuying/editGroupBuyingName");
        OkGo.getInstance().cancelTag("http://shop.example/home/groupBuying/cancelApply");
    }

    /**
     * Holds gb_guid, the only value read from the create reply's result object.
     */
    static class Result {
        public String gb_guid;
    }
}
