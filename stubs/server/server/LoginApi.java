// Part of the stand-in backend (see StubServer): logging in.
package server;

import com.alibaba.fastjson.JSONObject;

final class LoginApi {

    private LoginApi() {
    }

    static void register(StubServer server) {
        server.on("PublicApi/login", form -> {
            JSONObject agent = StubServer.agentByPhone(server.data.getJSONArray("agents"), form.get("phone"));
            if (agent == null) {
                throw new StubServer.Reply(0, "账号不存在");
            }
            if (!agent.getString("password").equals(form.get("password"))) {
                throw new StubServer.Reply(0, "密码错误");
            }
            JSONObject user = new JSONObject(true);
            for (String key : new String[]{"token", "phone", "real_name", "photo_path", "user_city", "user_lat", "user_lng", "user_region_id", "share_url"}) {
                user.put(key, agent.get(key));
            }
            return StubServer.ok("登录成功", user);
        });
    }
}
