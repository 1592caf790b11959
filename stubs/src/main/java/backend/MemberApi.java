/* Part of the backend stand-in: the /home/member/... endpoints (accounts, sign-in, avatar,
 * addresses, points log, balance to points, feedback). */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.EcsServer.dbl;
import static backend.EcsServer.guid;
import static backend.EcsServer.now;
import static backend.EcsServer.page;
import static backend.EcsServer.refuse;
import static backend.EcsServer.reply;
import static backend.EcsServer.str;

class MemberApi {
    private static final String[] ADDRESS_FIELDS = {"address_city", "address_area", "address_desc",
            "address_link_man", "address_link_mobile"};

    private final EcsServer s;

    MemberApi(EcsServer server) {
        s = server;
        s.route("/home/member/register", this::register);
        s.route("/home/member/login", this::login);
        s.route("/home/member/modifyPassword", this::modifyPassword);
        s.route("/home/member/getUserByGuid", this::getUserByGuid);
        s.route("/home/member/bindUserDeviceId", this::bindUserDeviceId);
        s.route("/home/member/signIn", this::signIn);
        s.route("/home/member/uploadAvatar", this::uploadAvatar);
        s.route("/home/member/listAddress", this::listAddress);
        s.route("/home/member/addAddress", this::addAddress);
        s.route("/home/member/editAddress", this::editAddress);
        s.route("/home/member/deleteAddress", this::deleteAddress);
        s.route("/home/member/setDefaultAddress", this::setDefaultAddress);
        s.route("/home/member/listPointsLog", this::listPointsLog);
        s.route("/home/member/balanceToPoints", this::balanceToPoints);
        s.route("/home/member/feedback", this::feedback);
    }

    // ---- accounts ----

    private Object register(JsonObject body) {
        String phone = phone(body);
        String password = str(body, "cuser_login_password");
        if (s.find("users", "cuser_mobile_number", phone) != null) {
            throw refuse("该手机号已注册");
        }
        if (password.isEmpty()) {
            throw refuse("密码不能为空");
        }
        s.useCode(phone, str(body, "verify_number"));
        String id = guid();
        JsonObject user = new JsonObject();
        user.addProperty("cuser_guid", id);
        user.addProperty("cuser_mobile_number", phone);
        user.addProperty("cuser_login_password", password);
        user.addProperty("cuser_rongcloud_token", io.rong.imlib.StandInRongCloud.getToken(phone));
        user.addProperty("cuser_from", str(body, "cuser_from"));
        user.addProperty("cuser_register_time", now());
        user.addProperty("cuser_type", "1");
        user.addProperty("cuser_level", "1");
        user.addProperty("cuser_point", "0");
        user.addProperty("cuser_balance", "0");
        for (String field : new String[]{"cuser_real_name", "cuser_weixin_avatar", "cuser_personal_avatar",
                "cuser_weixin_openid", "cuser_id_no", "cuser_area", "cuser_company", "cuser_company_belong_1",
                "cuser_company_belong_2", "cuser_company_belong_3", "cuser_police_openid", "cuser_device_id"}) {
            user.addProperty(field, "");
        }
        user.addProperty("cuser_national", "中国");
        user.addProperty("cuser_province", "内蒙古自治区");
        user.addProperty("cuser_city", "呼和浩特市");
        s.table("users").add(user);
        JsonObject result = new JsonObject();
        result.addProperty("cuser_guid", id);
        result.addProperty("mobile", phone);
        result.addProperty("cuser_rongcloud_token", str(user, "cuser_rongcloud_token"));
        return reply("注册成功", result);
    }

    private Object login(JsonObject body) {
        JsonObject user = knownUser(body);
        if ("1".equals(str(body, "cuser_login_type"))) {
            s.useCode(str(user, "cuser_mobile_number"), str(body, "auth_code"));
        } else if (!str(user, "cuser_login_password").equals(str(body, "cuser_login_password"))) {
            throw refuse("密码错误");
        }
        if (!str(body, "cuser_device_id").isEmpty()) {
            user.addProperty("cuser_device_id", str(body, "cuser_device_id"));
        }
        JsonObject result = new JsonObject();
        result.add("info", user);
        return reply("登录成功", result);
    }

    private Object modifyPassword(JsonObject body) {
        JsonObject user = knownUser(body);
        if (str(body, "cuser_login_password").isEmpty()) {
            throw refuse("密码不能为空");
        }
        s.useCode(str(user, "cuser_mobile_number"), str(body, "verify_number"));
        user.addProperty("cuser_login_password", str(body, "cuser_login_password"));
        return reply("密码修改成功", null);
    }

    private Object getUserByGuid(JsonObject body) {
        return s.requireUser(body);
    }

    private Object bindUserDeviceId(JsonObject body) {
        s.requireUser(body).addProperty("cuser_device_id", str(body, "cuser_device_id"));
        return null;
    }

    private Object signIn(JsonObject body) {
        JsonObject user = s.requireUser(body);
        String today = LocalDate.now().toString();
        if (today.equals(str(user, "cuser_sign_date"))) {
            throw refuse("今天已经签到过了");
        }
        user.addProperty("cuser_sign_date", today);
        long points = (long) dbl(s.setting("config"), "sign_in_points", 5);
        addPoints(s, user, points, "每日签到");
        return reply("签到成功，获得" + points + "积分", null);
    }

    private Object uploadAvatar(JsonObject body) {
        JsonObject user = s.requireUser(body);
        String url = s.saveImage(str(body, "image_base64"));
        user.addProperty("cuser_personal_avatar", url);
        JsonObject result = new JsonObject();
        result.addProperty("image_name", url);
        return reply("头像上传成功", result);
    }

    private String phone(JsonObject body) {
        String phone = str(body, "cuser_mobile_number").trim();
        if (!phone.matches("1\\d{10}")) {
            throw refuse("请输入正确的11位手机号");
        }
        return phone;
    }

    private JsonObject knownUser(JsonObject body) {
        JsonObject user = s.find("users", "cuser_mobile_number", phone(body));
        if (user == null) {
            throw refuse("该手机号未注册");
        }
        return user;
    }

    // ---- addresses ----

    private Object listAddress(JsonObject body) {
        return addresses(s.requireUser(body));
    }

    private Object addAddress(JsonObject body) {
        JsonObject user = s.requireUser(body);
        checkAddress(body);
        JsonObject address = new JsonObject();
        address.addProperty("address_guid", guid());
        address.addProperty("cuser_guid", str(user, "cuser_guid"));
        address.addProperty("address_national", "中国");
        address.addProperty("address_province", "内蒙古自治区");
        for (String field : ADDRESS_FIELDS) {
            address.addProperty(field, str(body, field));
        }
        address.addProperty("address_link_tel", "");
        address.addProperty("address_link_fax", "");
        address.addProperty("address_create_time", now());
        address.addProperty("default_address_flag", addresses(user).isEmpty() ? "1" : "2");
        s.table("addresses").add(address);
        return reply("地址添加成功", address);
    }

    private Object editAddress(JsonObject body) {
        JsonObject address = address(body);
        checkAddress(body);
        for (String field : ADDRESS_FIELDS) {
            address.addProperty(field, str(body, field));
        }
        return reply("地址修改成功", address);
    }

    private Object deleteAddress(JsonObject body) {
        JsonObject address = address(body);
        s.table("addresses").remove(address);
        List<JsonObject> rest = addresses(s.requireUser(body));
        if ("1".equals(str(address, "default_address_flag")) && !rest.isEmpty()) {
            rest.get(0).addProperty("default_address_flag", "1");
        }
        return reply("地址已删除", null);
    }

    private Object setDefaultAddress(JsonObject body) {
        JsonObject address = address(body);
        for (JsonObject other : addresses(s.requireUser(body))) {
            other.addProperty("default_address_flag", other == address ? "1" : "2");
        }
        return reply("已设为默认地址", null);
    }

    private List<JsonObject> addresses(JsonObject user) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject address : s.table("addresses")) {
            if (str(address, "cuser_guid").equals(str(user, "cuser_guid"))) {
                result.add(address);
            }
        }
        return result;
    }

    /** The user's address named by address_guid. */
    private JsonObject address(JsonObject body) {
        for (JsonObject address : addresses(s.requireUser(body))) {
            if (str(address, "address_guid").equals(str(body, "address_guid"))) {
                return address;
            }
        }
        throw refuse("地址不存在");
    }

    private void checkAddress(JsonObject body) {
        for (String field : ADDRESS_FIELDS) {
            if (str(body, field).trim().isEmpty()) {
                throw refuse("请填写完整的地址信息");
            }
        }
    }

    // ---- points, balance, feedback ----

    private Object listPointsLog(JsonObject body) {
        String id = str(s.requireUser(body), "cuser_guid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : s.table("points_log")) {
            if (str(log, "cuser_guid").equals(id)) {
                rows.add(log);
            }
        }
        Collections.reverse(rows);
        return page(rows, body);
    }

    private Object balanceToPoints(JsonObject body) {
        JsonObject user = s.requireUser(body);
        double balance = dbl(body, "balance", 0);
        long cents = Math.round(balance);
        if (cents <= 0) {
            throw refuse("兑换额度不能为0");
        }
        long have = (long) dbl(user, "cuser_balance", 0);
        if (cents > have) {
            throw refuse("余额不足");
        }
        // The app previews yuan × cny_points_rate × 100, i.e. cents × rate.
        long points = (long) (balance * dbl(s.setting("menu"), "cny_points_rate", 1));
        user.addProperty("cuser_balance", String.valueOf(have - cents));
        addPoints(s, user, points, "余额兑换积分");
        return reply("兑换成功，获得" + points + "积分", null);
    }

    private Object feedback(JsonObject body) {
        if (str(body, "feedback_content").trim().isEmpty()) {
            throw refuse("反馈内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("feedback_guid", guid());
        row.addProperty("cuser_guid", str(body, "cuser_guid"));
        row.addProperty("feedback_content", str(body, "feedback_content"));
        row.addProperty("feedback_time", now());
        s.table("feedback").add(row);
        return reply("感谢您的反馈", null);
    }

    /** Adds (or with a negative value spends) points and writes the points-log entry. */
    static void addPoints(EcsServer s, JsonObject user, long points, String remark) {
        long have = (long) dbl(user, "cuser_point", 0);
        if (have + points < 0) {
            throw refuse("积分不足");
        }
        user.addProperty("cuser_point", String.valueOf(have + points));
        JsonObject log = new JsonObject();
        log.addProperty("cpl_guid", guid());
        log.addProperty("cuser_guid", str(user, "cuser_guid"));
        log.addProperty("cpl_type", points >= 0 ? "1" : "2");
        log.addProperty("cpl_val", String.valueOf(Math.abs(points)));
        log.addProperty("cpl_remark", remark);
        log.addProperty("cpl_time", now());
        s.table("points_log").add(log);
    }
}
