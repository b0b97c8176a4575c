// Part of the stand-in backend (see StubServer): the city picker's lists.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class CityApi {

    private CityApi() {
    }

    static void register(StubServer server) {
        // seed "cities": every city, the hot ones marked "hot": true
        server.on("Region/city", form -> {
            JSONArray recommend = new JSONArray();
            JSONArray city = new JSONArray();
            for (Object o : server.data.getJSONArray("cities")) {
                JSONObject c = (JSONObject) o;
                if (c.getBooleanValue("hot")) {
                    recommend.add(bean(c));
                }
                city.add(bean(c));
            }
            JSONObject data = new JSONObject(true);
            data.put("recommend", recommend);
            data.put("city", city);
            return StubServer.ok("获取成功", data);
        });
    }

    // a new object each time: fastjson writes a repeated one as a $ref
    private static JSONObject bean(JSONObject c) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", c.getString("id"));
        bean.put("region_name", c.getString("region_name"));
        return bean;
    }
}
