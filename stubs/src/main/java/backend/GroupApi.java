/* Part of the backend stand-in: the /home/groupBuying/... endpoints. A group ("groups") follows a
 * seeded rule ("group_rules": product, group price, member count, hours to form): status 1 made
 * but its owner's order not paid, 2 forming, 3 formed, 4 not formed in time. Members
 * ("group_members", gbj_cuser_type 2 the owner, 1 the others) join by paying a group order (operative_type "2" with gb_guid) or when a
 * group they are in is merged into another: an application ("group_applies", gba_type 1 to join
 * the other group, 2 to take it in) agreed by the other group's owner. */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.EcsServer.dbl;
import static backend.EcsServer.guid;
import static backend.EcsServer.now;
import static backend.EcsServer.num;
import static backend.EcsServer.page;
import static backend.EcsServer.refuse;
import static backend.EcsServer.reply;
import static backend.EcsServer.str;

class GroupApi {
    private final EcsServer s;

    GroupApi(EcsServer server) {
        s = server;
        s.route("/home/groupBuying/listGroupBuyingRule", this::listGroupBuyingRule);
        s.route("/home/groupBuying/getProdcutByGbGuid", this::getProductByGbGuid);
        s.route("/home/groupBuying/createGroupBuying", this::createGroupBuying);
        s.route("/home/groupBuying/listGroupBuying", this::listGroupBuying);
        s.route("/home/groupBuying/getGroupBuyingByGuid", this::getGroupBuyingByGuid);
        s.route("/home/groupBuying/listGroupBuyingLog", this::listGroupBuyingLog);
        s.route("/home/groupBuying/listJoinGroupBuyingMember", this::listJoinGroupBuyingMember);
        s.route("/home/groupBuying/editGroupBuyingName", this::editGroupBuyingName);
        s.route("/home/groupBuying/applyJoinGroup", this::applyJoinGroup);
        s.route("/home/groupBuying/agreeApply", this::agreeApply);
        s.route("/home/groupBuying/refuseApply", this::refuseApply);
        s.route("/home/groupBuying/cancelApply", this::cancelApply);
    }

    private Object listGroupBuyingRule(JsonObject body) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rule : s.table("group_rules")) {
            JsonObject row = EcsServer.copy(rule);
            row.addProperty("store_name", str(s.find("stores", "store_guid", str(rule, "store_guid")), "store_name"));
            row.addProperty("product_name", str(s.find("products", "product_guid", str(rule, "product_guid")), "product_name"));
            rows.add(row);
        }
        return page(rows, body);
    }

    /** The rule's product with the rule's terms, and the group's state when gb_guid is given. */
    private Object getProductByGbGuid(JsonObject body) {
        JsonObject rule = requireRule(str(body, "gbr_guid"));
        JsonObject row = StoreApi.productRow(s, ProductApi.requireProduct(s, str(rule, "product_guid")));
        for (String field : new String[]{"gbr_guid", "gbr_price", "gbr_person_cnt", "gbr_remark", "gbr_time_limit"}) {
            row.addProperty(field, str(rule, field));
        }
        if (!str(body, "gb_guid").isEmpty()) {
            JsonObject group = view(s, requireGroup(s, str(body, "gb_guid")));
            for (String field : new String[]{"gb_guid", "gb_person_already", "gb_end_time"}) {
                row.add(field, group.get(field));
            }
        }
        return row;
    }

    /** A new group of a rule, owned by the user; it forms after its owner pays. */
    private Object createGroupBuying(JsonObject body) {
        JsonObject user = s.requireUser(body);
        JsonObject rule = requireRule(str(body, "gbr_guid"));
        JsonObject group = new JsonObject();
        group.addProperty("gb_guid", guid());
        group.addProperty("gbr_guid", str(rule, "gbr_guid"));
        group.addProperty("gb_name", str(rule, "gbr_name"));
        group.addProperty("gb_status", "1");
        group.addProperty("cuser_guid", str(user, "cuser_guid"));
        group.addProperty("gb_create_time", now());
        group.addProperty("gb_end_at", String.valueOf((long) dbl(group, "gb_create_time", 0) + 3600L * num(rule, "gbr_time_limit", 24)));
        group.addProperty("gb_sucess_time", 0);
        s.table("groups").add(group);
        JsonObject result = new JsonObject();
        result.addProperty("gb_guid", str(group, "gb_guid"));
        return reply("开团成功", result);
    }

    /** Groups: the user's own and joined ones (cuser_guid), the forming ones of a rule other than
     * curr_gb_guid (gbr_guid), or all forming ones. */
    private Object listGroupBuying(JsonObject body) {
        String user = str(body, "cuser_guid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject group : s.table("groups")) {
            JsonObject row = view(s, group);
            boolean listed = !user.isEmpty() ? member(s, group, user)
                    : "2".equals(str(row, "gb_status")) && (str(body, "gbr_guid").isEmpty()
                    || str(body, "gbr_guid").equals(str(group, "gbr_guid")) && !str(body, "curr_gb_guid").equals(str(group, "gb_guid")));
            if (listed) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return page(rows, body);
    }

    private Object getGroupBuyingByGuid(JsonObject body) {
        return view(s, requireGroup(s, str(body, "gb_guid")));
    }

    /** The applications from or to the group, newest first; a side's group merged away keeps
     * what it was when the application was made. */
    private Object listGroupBuyingLog(JsonObject body) {
        String id = str(body, "gb_guid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject apply : s.table("group_applies")) {
            if (id.equals(str(apply, "gba_from")) || id.equals(str(apply, "gba_to"))) {
                JsonObject row = EcsServer.copy(apply);
                for (String side : new String[]{"from", "to"}) {
                    JsonObject group = s.find("groups", "gb_guid", str(apply, "gba_" + side));
                    if (group != null) {
                        side(row, side, group);
                    }
                }
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return page(rows, body);
    }

    private void side(JsonObject row, String side, JsonObject group) {
        row.addProperty(side + "_gb_name", str(group, "gb_name"));
        row.addProperty(side + "_mobile", str(s.find("users", "cuser_guid", str(group, "cuser_guid")), "cuser_mobile_number"));
        row.addProperty(side + "_person_already", String.valueOf(members(s, group).size()));
    }

    private Object listJoinGroupBuyingMember(JsonObject body) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : members(s, requireGroup(s, str(body, "gb_guid")))) {
            JsonObject row = EcsServer.copy(member);
            JsonObject user = s.find("users", "cuser_guid", str(member, "cuser_guid"));
            row.addProperty("cuser_mobile_number", str(user, "cuser_mobile_number"));
            row.addProperty("cuser_personal_avatar", str(user, "cuser_personal_avatar"));
            rows.add(row);
        }
        return page(rows, body);
    }

    private Object editGroupBuyingName(JsonObject body) {
        JsonObject group = requireGroup(s, str(body, "gb_guid"));
        if (str(body, "gb_name").trim().isEmpty()) {
            throw refuse("团名不能为空");
        }
        group.addProperty("gb_name", str(body, "gb_name").trim());
        return reply("修改成功", null);
    }

    /** Asks to join the other group (type "1") or to take it in (type "2"); both must be forming
     * groups of one rule. */
    private Object applyJoinGroup(JsonObject body) {
        JsonObject from = forming(requireGroup(s, str(body, "from_gb_guid")));
        JsonObject to = forming(requireGroup(s, str(body, "to_gb_guid")));
        if (from == to || !str(from, "gbr_guid").equals(str(to, "gbr_guid"))) {
            throw refuse("只能与同一团购的其他团合并");
        }
        for (JsonObject apply : s.table("group_applies")) {
            if ("1".equals(str(apply, "gba_status")) && (involves(apply, from) || involves(apply, to))) {
                throw refuse("已有待处理的申请");
            }
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("gba_guid", guid());
        apply.addProperty("gba_from", str(from, "gb_guid"));
        apply.addProperty("gba_to", str(to, "gb_guid"));
        apply.addProperty("gba_type", "2".equals(str(body, "type")) ? "2" : "1");
        apply.addProperty("gba_status", "1");
        apply.addProperty("gba_remark", "");
        apply.addProperty("gba_time", now());
        side(apply, "from", from);
        side(apply, "to", to);
        s.table("group_applies").add(apply);
        return reply("申请已发送", null);
    }

    /** Agrees: the joining group's members and orders move to the other group, which forms when
     * its member count reaches the rule's. */
    private Object agreeApply(JsonObject body) {
        JsonObject apply = pending(body);
        JsonObject from = forming(requireGroup(s, str(apply, "gba_from")));
        JsonObject to = forming(requireGroup(s, str(apply, "gba_to")));
        JsonObject joining = "1".equals(str(apply, "gba_type")) ? from : to;
        JsonObject taking = joining == from ? to : from;
        List<JsonObject> moving = members(s, joining);
        if (members(s, taking).size() + moving.size() > num(requireRule(str(taking, "gbr_guid")), "gbr_person_cnt", 0)) {
            throw refuse("合并后人数超过成团人数");
        }
        for (JsonObject member : moving) {
            member.addProperty("gb_guid", str(taking, "gb_guid"));
            member.addProperty("gbj_cuser_type", "1");
        }
        for (JsonObject order : s.table("orders")) {
            if (str(joining, "gb_guid").equals(str(order, "gb_guid"))) {
                order.addProperty("gb_guid", str(taking, "gb_guid"));
            }
        }
        s.table("groups").remove(joining);
        apply.addProperty("gba_status", "2");
        for (JsonObject other : s.table("group_applies")) {
            if ("1".equals(str(other, "gba_status")) && involves(other, joining)) {
                other.addProperty("gba_status", "4");
            }
        }
        formIfFull(s, taking);
        return reply("已同意合并", null);
    }

    private Object refuseApply(JsonObject body) {
        pending(body).addProperty("gba_status", "3");
        return reply("已拒绝该申请", null);
    }

    private Object cancelApply(JsonObject body) {
        pending(body).addProperty("gba_status", "4");
        return reply("已撤销申请", null);
    }

    private JsonObject pending(JsonObject body) {
        JsonObject apply = s.find("group_applies", "gba_guid", str(body, "gba_guid"));
        if (apply == null || !"1".equals(str(apply, "gba_status"))) {
            throw refuse("该申请已处理");
        }
        return apply;
    }

    private JsonObject forming(JsonObject group) {
        if (!"2".equals(str(view(s, group), "gb_status"))) {
            throw refuse("该团不在拼团中");
        }
        return group;
    }

    private static boolean involves(JsonObject apply, JsonObject group) {
        return str(group, "gb_guid").equals(str(apply, "gba_from")) || str(group, "gb_guid").equals(str(apply, "gba_to"));
    }

    private JsonObject requireRule(String guid) {
        JsonObject rule = s.find("group_rules", "gbr_guid", guid);
        if (rule == null) {
            throw refuse("团购不存在");
        }
        return rule;
    }

    // ---- shared with the orders ----

    static JsonObject requireGroup(EcsServer s, String guid) {
        JsonObject group = s.find("groups", "gb_guid", guid);
        if (group == null) {
            throw refuse("该团不存在");
        }
        return group;
    }

    /** The group price of a group order's group, which must still take members. */
    static String price(EcsServer s, String groupGuid) {
        JsonObject group = requireGroup(s, groupGuid);
        String status = str(view(s, group), "gb_status");
        if (!"1".equals(status) && !"2".equals(status)) {
            throw refuse("该团已成团或已结束");
        }
        return str(s.find("group_rules", "gbr_guid", str(group, "gbr_guid")), "gbr_price");
    }

    /** A paid group order makes its user a member (the owner's payment opens the group). */
    static void paid(EcsServer s, JsonObject order) {
        JsonObject group = s.find("groups", "gb_guid", str(order, "gb_guid"));
        if (group == null) {
            return;
        }
        for (JsonObject member : members(s, group)) {
            if (str(member, "cuser_guid").equals(str(order, "cuser_guid"))) {
                return;
            }
        }
        JsonObject member = new JsonObject();
        member.addProperty("gb_guid", str(group, "gb_guid"));
        member.addProperty("cuser_guid", str(order, "cuser_guid"));
        member.addProperty("gbj_time", now());
        member.addProperty("gbj_cuser_type", str(order, "cuser_guid").equals(str(group, "cuser_guid")) ? "2" : "1");
        member.addProperty("order_guid", str(order, "order_guid"));
        s.table("group_members").add(member);
        if ("1".equals(str(group, "gb_status"))) {
            group.addProperty("gb_status", "2");
        }
        formIfFull(s, group);
    }

    private static void formIfFull(EcsServer s, JsonObject group) {
        if (members(s, group).size() >= num(s.find("group_rules", "gbr_guid", str(group, "gbr_guid")), "gbr_person_cnt", 0)) {
            group.addProperty("gb_status", "3");
            group.addProperty("gb_sucess_time", (long) (Double.parseDouble(now()) - dbl(group, "gb_create_time", 0)));
        }
    }

    /** A group as the app reads it: its rule's terms, product and store, its owner, its member
     * count, the seconds left to form (gb_end_time) and status 4 once that time is up. */
    static JsonObject view(EcsServer s, JsonObject group) {
        long left = (long) (dbl(group, "gb_end_at", 0) - Double.parseDouble(now()));
        if (left <= 0 && ("1".equals(str(group, "gb_status")) || "2".equals(str(group, "gb_status")))) {
            group.addProperty("gb_status", "4");
        }
        JsonObject row = EcsServer.copy(group);
        JsonObject rule = s.find("group_rules", "gbr_guid", str(group, "gbr_guid"));
        JsonObject product = s.find("products", "product_guid", str(rule, "product_guid"));
        for (String field : new String[]{"gbr_price", "gbr_person_cnt", "gbr_remark", "gbr_time_limit"}) {
            row.addProperty(field, str(rule, field));
        }
        row.addProperty("gb_person_total", str(rule, "gbr_person_cnt"));
        row.addProperty("gb_begin_time", str(group, "gb_create_time"));
        row.addProperty("gb_end_time", Math.max(0, left));
        row.addProperty("gb_person_already", String.valueOf(members(s, group).size()));
        row.addProperty("product_guid", str(product, "product_guid"));
        row.addProperty("product_name", str(product, "product_name"));
        row.addProperty("product_logo", product == null ? "" : OrderApi.image(product));
        JsonObject store = s.find("stores", "store_guid", str(rule, "store_guid"));
        row.addProperty("store_guid", str(store, "store_guid"));
        row.addProperty("store_name", str(store, "store_name"));
        JsonObject owner = s.find("users", "cuser_guid", str(group, "cuser_guid"));
        row.addProperty("cuser_mobile_number", str(owner, "cuser_mobile_number"));
        row.addProperty("cuser_personal_avatar", str(owner, "cuser_personal_avatar"));
        return row;
    }

    static List<JsonObject> members(EcsServer s, JsonObject group) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject member : s.table("group_members")) {
            if (str(member, "gb_guid").equals(str(group, "gb_guid"))) {
                members.add(member);
            }
        }
        return members;
    }

    private static boolean member(EcsServer s, JsonObject group, String user) {
        if (str(group, "cuser_guid").equals(user)) {
            return true;
        }
        for (JsonObject member : members(s, group)) {
            if (str(member, "cuser_guid").equals(user)) {
                return true;
            }
        }
        return false;
    }
}
