// Part of the stand-in backend (see StubServer): the Mine tab's profile, phone and password changes, log out,
// the guide and about-us pages, and the agent's customer list.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

final class ProfileApi {

    private ProfileApi() {
    }

    static void register(StubServer server) {
        // tokens whose bound phone passed step 1 of the phone change
        Set<String> verified = new HashSet<>();

        server.on("UserApi/userInfoData", form -> {
            JSONObject agent = server.agent(form);
            JSONArray mine = customersOf(server, agent.getString("phone"));
            int effective = 0;
            for (Object o : mine) {
                if (!"0".equals(((JSONObject) o).getString("status"))) effective++;
            }
            String photo = agent.getString("photo_path");
            JSONObject info = new JSONObject(true);
            info.put("photo_path", photo == null || photo.isEmpty() || photo.startsWith("http") ? photo : "http://fangchan.oss.example/" + photo);
            info.put("phone", agent.getString("phone"));
            info.put("real_name", agent.getString("real_name"));
            info.put("maturity_time", agent.getString("maturity_time"));
            info.put("czz", agent.getString("xzz")); // registered as xzz, shown as czz
            info.put("money", agent.containsKey("money") ? agent.getString("money") : "0.00");
            info.put("effective_count", String.valueOf(effective));
            info.put("customer_count", String.valueOf(mine.size()));
            info.put("paycard", hasCard(server, agent) ? 1 : 0);
            info.put("effective", agent.getIntValue("effective"));
            return StubServer.ok("获取成功", info);
        });

        server.on("UserApi/saveUserInfo", form -> {
            server.agent(form).put("photo_path", form.get("photo_path"));
            return StubServer.ok("头像修改成功", null);
        });

        server.on("UserApi/saveUserphone", form -> {
            JSONObject agent = server.agent(form);
            String phone = form.get("phone");
            if ("1".equals(form.get("type"))) {
                if (!agent.getString("phone").equals(phone)) throw new StubServer.Reply(0, "手机号与绑定的不一致");
                server.checkSmsCode(phone, "6", form.get("code"));
                verified.add(agent.getString("token"));
                return StubServer.ok("验证成功", null);
            }
            if (!verified.contains(agent.getString("token"))) throw new StubServer.Reply(0, "请先验证原手机号");
            server.checkSmsCode(phone, "4", form.get("code"));
            if (StubServer.agentByPhone(server.data.getJSONArray("agents"), phone) != null) {
                throw new StubServer.Reply(0, "该手机号已被使用");
            }
            // the agent's rows (customers, cards, commission...) follow the new phone
            for (Object list : server.data.values()) {
                if (!(list instanceof JSONArray)) continue;
                for (Object o : (JSONArray) list) {
                    if (o instanceof JSONObject && agent.getString("phone").equals(((JSONObject) o).getString("owner"))) {
                        ((JSONObject) o).put("owner", phone);
                    }
                }
            }
            agent.put("phone", phone);
            verified.remove(agent.getString("token"));
            return StubServer.ok("手机号修改成功", null);
        });

        server.on("UserApi/update_pwd", form -> {
            JSONObject agent = server.agent(form);
            if (!agent.getString("password").equals(form.get("old_password"))) throw new StubServer.Reply(0, "原密码错误");
            if (!form.get("new_password").equals(form.get("qr_password"))) throw new StubServer.Reply(0, "两次输入的密码不一致");
            agent.put("password", form.get("new_password"));
            return StubServer.ok("密码修改成功", null);
        });

        server.on("PublicApi/userexit", form -> {
            server.agent(form);
            return StubServer.ok("退出成功", null);
        });

        server.on("PublicApi/guide", form -> page("推荐指南", "选择房源，填写客户姓名、电话和期望带看时间即可推荐；客户成交后可获得佣金。"));
        server.on("PublicApi/aboutus", form -> page("关于我们", "房产经纪人的推荐与佣金平台。"));

        server.on("UserApi/customer", form -> {
            JSONObject agent = server.agent(form);
            String type = form.get("type");
            String keyword = form.get("keyword");
            JSONArray found = new JSONArray();
            JSONArray mine = customersOf(server, agent.getString("phone"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JSONObject c = mine.getJSONObject(i);
                if (type != null && !type.equals(c.getString("status"))) continue;
                if (keyword != null && !c.getString("customer_name").contains(keyword)
                        && !c.getString("customer_phone").contains(keyword)) continue;
                found.add(c);
            }
            int p = form.containsKey("p") ? Integer.parseInt(form.get("p")) : 1;
            int from = Math.min((p - 1) * 10, found.size());
            return StubServer.ok("获取成功", new JSONArray(found.subList(from, Math.min(from + 10, found.size()))));
        });
    }

    /** The customers this agent recommended, newest last (the "customers" data, owner = the agent's phone). */
    static JSONArray customersOf(StubServer server, String phone) {
        JSONArray mine = new JSONArray();
        JSONArray all = server.data.getJSONArray("customers");
        for (Object o : all == null ? new JSONArray() : all) {
            if (phone.equals(((JSONObject) o).getString("owner"))) mine.add(o);
        }
        return mine;
    }

    private static boolean hasCard(StubServer server, JSONObject agent) {
        JSONArray cards = server.data.getJSONArray("cards");
        if (cards == null) return false;
        for (Object o : cards) {
            if (agent.getString("phone").equals(((JSONObject) o).getString("owner"))) return true;
        }
        return false;
    }

    private static String page(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }
}
