// The stub server's house albums, view points (articles) and the article pages.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class AlbumApi {

    static void register(StubServer s) {
        s.on("FangyuanApi/album", form -> {
            s.agent(form);
            JSONArray groups = s.data.getJSONObject("albums").getJSONArray(String.valueOf(form.get("id")));
            return StubServer.ok("获取成功", groups == null ? new JSONArray() : groups);
        });
        s.on("ArticleApi/article_show", form -> {
            s.agent(form);
            JSONArray articles = s.data.getJSONArray("articles");
            int from = Math.max(Integer.parseInt(form.getOrDefault("p", "1")) - 1, 0) * 10;
            JSONArray page = new JSONArray();
            for (int i = from; i < articles.size() && i < from + 10; i++) {
                JSONObject a = (JSONObject) articles.getJSONObject(i).clone();
                a.remove("content");
                page.add(a);
            }
            return StubServer.ok("获取成功", page);
        });
        for (Object o : s.data.getJSONArray("articles")) {
            JSONObject a = (JSONObject) o;
            s.on("PublicApi/detail/id/" + a.getString("id"), form -> "<html><head><meta charset=\"utf-8\"><title>"
                    + a.getString("name") + "</title></head><body><h3>" + a.getString("name") + "</h3><p>"
                    + a.getString("add_time") + "</p><p>" + a.getString("content") + "</p></body></html>");
        }
    }
}
