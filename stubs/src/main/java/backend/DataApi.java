/* Part of the backend stand-in: the /home/data/... endpoints (areas, system menu, start page,
 * SMS codes, image upload, GUIDs, insurance types) and the plain update config. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.EcsServer.guid;
import static backend.EcsServer.now;
import static backend.EcsServer.refuse;
import static backend.EcsServer.reply;
import static backend.EcsServer.str;

class DataApi {
    private final EcsServer s;

    DataApi(EcsServer server) {
        s = server;
        s.route("/home/data/listArea", this::listArea);
        s.route("/home/data/listSystemMenu", this::listSystemMenu);
        s.route("/home/data/appStartPage", this::appStartPage);
        s.route("/home/data/sendAuthSMS", this::sendAuthSms);
        s.route("/home/data/uploadImage", this::uploadImage);
        s.route("/home/data/getGuid", this::getGuid);
        s.route("/home/data/listInsuranceType", this::listInsuranceType);
        s.routePlain("/update_app/config.json", this::appVersion);
    }

    private Object listArea(JsonObject body) {
        String city = str(body, "city_guid");
        JsonArray result = new JsonArray();
        for (JsonObject area : s.table("areas")) {
            if (city.isEmpty() || city.equals(str(area, "city_guid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("name", str(area, "name"));
                result.add(row);
            }
        }
        return result;
    }

    private Object listSystemMenu(JsonObject body) {
        return s.setting("menu");
    }

    private Object appStartPage(JsonObject body) {
        return s.setting("start_page");
    }

    private Object sendAuthSms(JsonObject body) {
        String phone = str(body, "phone_number").trim();
        if (!phone.matches("1\\d{10}")) {
            throw refuse("请输入正确的11位手机号");
        }
        s.issueCode(phone);
        return reply("验证码已发送", null);
    }

    private Object uploadImage(JsonObject body) {
        JsonObject media = new JsonObject();
        media.addProperty("media_guid", guid());
        media.addProperty("media_file", s.saveImage(str(body, "image_base64")));
        media.addProperty("media_time", now());
        s.table("media").add(media);
        return reply("上传成功", media);
    }

    private Object getGuid(JsonObject body) {
        return guid();
    }

    private Object listInsuranceType(JsonObject body) {
        return s.table("insurance_types");
    }

    private Object appVersion(JsonObject body) {
        return s.setting("app_version");
    }
}
