// Part of the stand-in backend (see StubServer): the houses on the map, found by newhouse's filter rules.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class MapApi {

    private MapApi() {
    }

    static void register(StubServer server) {
        // The same filter parameters as newhouse, no paging; one {id, xiaoqum, lat, lng} per house.
        server.on("FangyuanApi/maphouse", form -> {
            JSONArray list = new JSONArray();
            for (JSONObject house : HouseApi.search(server, form)) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"id", "xiaoqum", "lat", "lng"}) {
                    row.put(key, house.getString(key));
                }
                list.add(row);
            }
            return StubServer.ok("", list);
        });
    }
}
