// Part of the stand-in backend (see StubServer): logging in, SMS codes, registering, resetting the password and the
// agreement page.
package server;

import com.alibaba.fastjson.JSONArray;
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
        server.on("PublicApi/smsCode", form -> {
            server.sendSmsCode(form.get("phone"), form.get("type"));
            return StubServer.ok("验证码已发送", null);
        });
        server.on("PublicApi/register", form -> {
            JSONArray agents = server.data.getJSONArray("agents");
            String phone = form.get("phone");
            server.checkSmsCode(phone, "1", form.get("code"));
            if (StubServer.agentByPhone(agents, phone) != null) {
                throw new StubServer.Reply(0, "该手机号已注册");
            }
            // a new agent starts in the first agent's city
            JSONObject agent = (JSONObject) agents.getJSONObject(0).clone();
            agent.put("phone", phone);
            agent.put("password", form.get("pwd"));
            agent.put("token", "token-" + phone);
            agent.put("real_name", form.get("uname"));
            agent.put("photo_path", "");
            // its own account: no commission yet and no validity limit
            agent.put("money", "0.00");
            agent.put("effective", 0);
            agent.remove("maturity_time");
            for (String key : new String[]{"xzz", "agent", "sfzh_img"}) {
                agent.put(key, form.get(key));
            }
            agents.add(agent);
            return StubServer.ok("注册成功，请等待审核", null);
        });
        server.on("PublicApi/findpwdSave", form -> {
            JSONObject agent = StubServer.agentByPhone(server.data.getJSONArray("agents"), form.get("phone"));
            if (agent == null) {
                throw new StubServer.Reply(0, "账号不存在");
            }
            server.checkSmsCode(form.get("phone"), "2", form.get("code"));
            agent.put("password", form.get("password"));
            return StubServer.ok("密码重置成功", null);
        });
        server.on("PublicApi/agreement", form -> "<html><head><title>房产经纪人注册协议</title></head>"
                + "<body><h3>房产经纪人注册协议</h3><p>注册即表示您同意遵守平台的经纪人服务规则。</p></body></html>");
    }
}
