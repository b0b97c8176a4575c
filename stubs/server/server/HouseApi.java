// Part of the stand-in backend (see StubServer): the home tab (banners, news), the house list with its filters,
// and the filter options. matches() holds the filter rules; the map's maphouse uses them too.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HouseApi {

    private HouseApi() {
    }

    static void register(StubServer server) {
        server.on("IndexApi/index", form -> {
            server.agent(form);
            JSONObject top = new JSONObject(true);
            top.put("lunbo", inCity(server.data.getJSONArray("banners"), form.get("city")));
            top.put("news", inCity(server.data.getJSONArray("news"), form.get("city")));
            return StubServer.ok("", top);
        });
        server.on("FangyuanApi/newhouse", form -> {
            List<JSONObject> found = search(server, form);
            int p = Integer.parseInt(form.getOrDefault("p", "1"));
            int from = Math.min((p - 1) * 10, found.size());
            return StubServer.ok("", new ArrayList<>(found.subList(from, Math.min(from + 10, found.size()))));
        });
        server.on("Region/linkage", form -> {
            server.agent(form);
            // the first entry, 不限, stands for the whole parent: the city's name or the district's id
            String parent = form.containsKey("id") ? form.get("id") : form.get("name");
            JSONArray regions = new JSONArray();
            regions.add(new JSONObject().fluentPut("id", parent).fluentPut("region_name", "不限"));
            for (Object o : server.data.getJSONArray("regions")) {
                if (StubServer.sameCity(((JSONObject) o).getString("parent"), parent)) regions.add(o);
            }
            return StubServer.ok("", regions);
        });
        server.on("FangyuanApi/doolMoney", form -> {
            server.agent(form);
            return StubServer.ok("", server.data.getJSONArray("price_options"));
        });
        server.on("FangyuanApi/doolModel", form -> {
            server.agent(form);
            return StubServer.ok("", server.data.getJSONArray("unit_types"));
        });
        server.on("FangyuanApi/morequery", form -> {
            server.agent(form);
            // the options that name a housetype belong to that tab only
            JSONArray groups = new JSONArray();
            for (Object o : server.data.getJSONArray("more_filters")) {
                JSONObject group = (JSONObject) ((JSONObject) o).clone();
                JSONArray options = new JSONArray();
                for (Object d : group.getJSONArray("data")) {
                    String type = ((JSONObject) d).getString("housetype");
                    if (type == null || type.equals(form.get("type"))) options.add(d);
                }
                groups.add(group.fluentPut("data", options));
            }
            return StubServer.ok("", groups);
        });
    }

    private static JSONArray inCity(JSONArray list, String city) {
        JSONArray found = new JSONArray();
        for (Object o : list) {
            if (StubServer.sameCity(((JSONObject) o).getString("city"), city)) found.add(o);
        }
        return found;
    }

    /**
     * The houses a list or map search finds, in the order asked by sort (1/2 total price up/down, 3/4 unit price
     * up/down). Distances are measured from the sent lat/lng, or from the agent's stored position.
     */
    static List<JSONObject> search(StubServer server, Map<String, String> form) {
        JSONObject agent = server.agent(form);
        Map<String, String> f = new HashMap<>(form);
        if (isEmpty(f.get("lat")) || isEmpty(f.get("lng"))) {
            f.put("lat", agent.getString("user_lat"));
            f.put("lng", agent.getString("user_lng"));
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.data.getJSONArray("houses")) {
            if (matches((JSONObject) o, f)) found.add((JSONObject) o);
        }
        String sort = f.getOrDefault("sort", "");
        if (sort.matches("[1-4]")) {
            String key = sort.compareTo("3") < 0 ? "shoujia" : "average";
            Comparator<JSONObject> order = Comparator.comparingDouble(h -> h.getDoubleValue(key));
            found.sort(sort.equals("2") || sort.equals("4") ? order.reversed() : order);
        }
        return found;
    }

    /**
     * The filter rules. city is a city name or a district id; county lists district or street ids ("2,21,");
     * scope is km from lat/lng; moneyId is a range "min-max" of total (moneytype 1, 万) or unit price (2, 元/平),
     * minmoney/maxmoney typed bounds of the same; door lists room counts; area a range of m²; type the use;
     * features a tag; status the sale status; houseTime the opening year.
     */
    static boolean matches(JSONObject house, Map<String, String> form) {
        String housetype = form.get("housetype");
        if (!isEmpty(housetype) && !housetype.equals("0") && !housetype.equals(house.getString("housetype"))) {
            return false;
        }
        String city = form.get("city");
        if (!isEmpty(city) && !StubServer.sameCity(city, house.getString("city")) && !city.equals(house.getString("region_id"))) {
            return false;
        }
        String county = form.get("county");
        if (!isEmpty(county)) {
            List<String> ids = Arrays.asList(county.split(","));
            if (!ids.contains(house.getString("region_id")) && !ids.contains(house.getString("street_id"))) return false;
        }
        String scope = form.get("scope");
        if (!isEmpty(scope) && km(house, form) > Double.parseDouble(scope)) {
            return false;
        }
        String price = "2".equals(form.get("moneytype")) ? "average" : "shoujia";
        if (!inRange(house.getDoubleValue(price), form.get("moneyId"))
                || !inRange(house.getDoubleValue(price), form.getOrDefault("minmoney", "") + "-" + form.getOrDefault("maxmoney", ""))) {
            return false;
        }
        String door = form.get("door");
        if (!isEmpty(door) && !Arrays.asList(door.split(",")).contains(house.getString("shi"))) {
            return false;
        }
        if (!inRange(house.getDoubleValue("mianji"), form.get("area"))) {
            return false;
        }
        String type = form.get("type");
        if (!isEmpty(type) && !type.equals(house.getString("yongtu"))) {
            return false;
        }
        String features = form.get("features");
        JSONArray tags = house.getJSONArray("csbq");
        if (!isEmpty(features) && (tags == null || !tags.contains(features))) {
            return false;
        }
        String status = form.get("status");
        if (!isEmpty(status) && !status.equals(house.getString("sale_status"))) {
            return false;
        }
        String houseTime = form.get("houseTime");
        return isEmpty(houseTime) || house.getString("open_date").startsWith(houseTime);
    }

    /** "a-b", "a-" or "-b"; an empty range or "-" holds everything. */
    private static boolean inRange(double value, String range) {
        if (isEmpty(range) || !range.contains("-")) return true;
        String[] ends = range.split("-", -1);
        return (ends[0].isEmpty() || value >= Double.parseDouble(ends[0]))
                && (ends[1].isEmpty() || value <= Double.parseDouble(ends[1]));
    }

    private static double km(JSONObject house, Map<String, String> form) {
        double lat1 = Math.toRadians(Double.parseDouble(form.get("lat")));
        double lat2 = Math.toRadians(house.getDoubleValue("lat"));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(house.getDoubleValue("lng") - Double.parseDouble(form.get("lng")));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
