// Part of the stand-in backend (see StubServer): keyword search, a house's detail and profile, and recommending a
// customer. A house's detail and profile read the house, and "house_info" for what the house does not give.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class DetailApi {

    private static final String[] PROFILE = {"id", "xiaoqum", "csjunjia", "cszongjia", "yongtum", "jiegou", "zhuangxium",
            "chanquan", "gongsiid", "city", "address", "sale_status", "sale_address", "shi", "ting", "wei", "open_date",
            "rzshijian", "zhandimj", "jianzhumj", "rongjilv", "lvhualv", "dshangtcwsl", "car_dshangtcwsl", "buildsum",
            "familysum", "wuyemc", "wuyefei", "cainuanfs", "gongshuifs", "gongdianlx", "county", "certificate",
            "certificate_time", "zuodong", "phone"};

    private DetailApi() {
    }

    static void register(StubServer server) {
        server.on("FangyuanApi/keyhouse", form -> {
            server.agent(form);
            String keyword = form.getOrDefault("keyword", "");
            String city = form.get("city");
            List<Object> found = new ArrayList<>();
            for (Object o : server.data.getJSONArray("houses")) {
                JSONObject h = (JSONObject) o;
                if (h.getString("housetype").equals(form.get("type")) && h.getString("xiaoqum").contains(keyword)
                        && (city == null || StubServer.sameCity(city, h.getString("city")))) {
                    found.add(h);
                }
            }
            int from = Math.min((Integer.parseInt(form.getOrDefault("p", "1")) - 1) * 10, found.size());
            return StubServer.ok("", new JSONArray(found.subList(from, Math.min(from + 10, found.size()))));
        });
        server.on("FangyuanApi/csfyxiangqing", form -> {
            server.agent(form);
            JSONObject h = info(server, form.get("id"));
            JSONArray album = server.data.getJSONObject("albums").getJSONArray(h.getString("id"));
            int count = 0;
            for (Object g : album == null ? new JSONArray() : album) {
                count += ((JSONObject) g).getJSONArray("data").size();
            }
            JSONObject d = new JSONObject(true);
            d.put("phone", h.get("phone"));
            d.put("imgs", new JSONArray().fluentAdd(new JSONObject().fluentPut("image", h.get("images"))));
            d.put("imgscount", String.valueOf(count));
            d.put("fybiaoti", h.get("xiaoqum"));
            d.put("csbqm", h.get("csbq"));
            for (String key : new String[]{"describeinfo", "commission", "yongtum", "open_date", "shi", "address", "rules", "csjunjia"}) {
                d.put(key, h.get(key));
            }
            d.put("shoujia", h.get("cszongjia"));
            d.put("mianji", h.get("mianji") + "㎡");
            d.put("dituzb", new JSONObject().fluentPut("lat", h.get("lat")).fluentPut("lng", h.get("lng")));
            return StubServer.ok("", d);
        });
        server.on("FangyuanApi/situation", form -> {
            server.agent(form);
            JSONObject h = info(server, form.get("id"));
            JSONObject p = new JSONObject(true);
            for (String key : PROFILE) {
                p.put(key, h.get(key));
            }
            return StubServer.ok("", p);
        });
        server.on("UserApi/insertcustomer", form -> {
            JSONObject agent = server.agent(form);
            JSONObject h = info(server, form.get("houseID"));
            JSONObject c = new JSONObject(true);
            c.put("owner", agent.get("phone"));
            c.put("customer_name", form.get("user_name"));
            c.put("customer_sex", "0".equals(form.get("sex")) ? "男" : "女");
            c.put("customer_phone", form.get("phone"));
            c.put("status", "1");
            c.put("xiaoqum", h.get("xiaoqum"));
            c.put("customer_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            c.put("expected", "");
            c.put("house_id", h.get("id"));
            c.put("content", form.getOrDefault("content", ""));
            if (server.data.getJSONArray("customers") == null) {
                server.data.put("customers", new JSONArray());
            }
            server.data.getJSONArray("customers").add(c);
            return StubServer.ok("推荐成功", null);
        });
    }

    /** The house with this id, with "house_info" under it and the texts the screens show built from it. */
    private static JSONObject info(StubServer server, String id) {
        for (Object o : server.data.getJSONArray("houses")) {
            JSONObject house = (JSONObject) o;
            if (house.getString("id").equals(id)) {
                JSONObject h = new JSONObject(true);
                h.putAll(server.data.getJSONObject("house_info"));
                h.putAll(house);
                h.putIfAbsent("address", h.getString("city") + h.getString("county") + h.getString("street"));
                h.putIfAbsent("sale_address", h.getString("address") + "售楼处");
                h.put("yongtum", h.get("yongtu"));
                h.put("cszongjia", h.get("shoujia") + "万");
                h.put("csjunjia", h.get("average") + "元/㎡");
                return h;
            }
        }
        throw new StubServer.Reply(0, "房源不存在");
    }
}
