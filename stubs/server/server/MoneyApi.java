// Part of the stand-in backend (see StubServer): the agent's commission lists, balance, bank cards and
// withdrawals, feedback, the customer-service list and the commission rules page.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Map;

final class MoneyApi {

    private MoneyApi() {
    }

    static void register(StubServer server) {
        server.on("UserApi/extensionList", form -> page(server, "extension", form));
        server.on("UserApi/issueList", form -> page(server, "issue", form));
        server.on("UserApi/withdrawal", form -> page(server, "withdrawals", form));
        server.on("UserApi/listcard", form -> StubServer.ok("获取成功", mine(server, "cards", form)));
        server.on("UserApi/userMoney", form -> StubServer.ok("获取成功", server.agent(form).getString("money")));
        server.on("PublicApi/money_config", form -> StubServer.ok("获取成功", server.data.getString("money_config")));
        server.on("PublicApi/service", form -> StubServer.ok("获取成功", server.data.getJSONArray("service")));
        server.on("PublicApi/rules", form -> "<html><head><meta charset=\"utf-8\"><title>佣金规则</title></head><body>"
                + "<h3>佣金规则</h3><p>推荐客户成交后结算佣金，满最低提现金额方可提现。</p></body></html>");

        server.on("UserApi/saveUsercard", form -> {
            JSONObject card = new JSONObject(true);
            card.put("owner", server.agent(form).getString("phone"));
            card.put("name", form.get("cardname"));
            card.put("number", form.get("card"));
            card.put("username", form.get("username"));
            server.data.getJSONArray("cards").add(card);
            return StubServer.ok("绑定成功", null);
        });

        server.on("UserApi/delPaycard", form -> {
            JSONArray cards = mine(server, "cards", form);
            for (Object card : cards) {
                if (((JSONObject) card).getString("number").equals(form.get("paycard"))) {
                    server.data.getJSONArray("cards").remove(card);
                    return StubServer.ok("删除成功", null);
                }
            }
            throw new StubServer.Reply(0, "银行卡不存在");
        });

        server.on("UserApi/presentation", form -> {
            JSONObject agent = server.agent(form);
            String phone = agent.getString("phone");
            server.checkSmsCode(phone, "5", form.get("code"));
            BigDecimal money = new BigDecimal(form.get("money"));
            if (money.compareTo(new BigDecimal(server.data.getString("money_config"))) < 0) {
                throw new StubServer.Reply(0, "提现金额不能低于" + server.data.getString("money_config") + "元");
            }
            BigDecimal balance = new BigDecimal(agent.getString("money"));
            if (money.compareTo(balance) > 0) {
                throw new StubServer.Reply(0, "可提现金额不足");
            }
            String number = form.get("cardid");
            agent.put("money", balance.subtract(money).setScale(2).toPlainString());
            JSONObject row = new JSONObject(true);
            row.put("owner", phone);
            row.put("describe", "提现" + money.setScale(2).toPlainString() + "元（尾号" + number.substring(Math.max(0, number.length() - 4)) + "）");
            row.put("status", "审核中");
            row.put("add_time", LocalDate.now().toString());
            server.data.getJSONArray("withdrawals").add(0, row);
            return StubServer.ok("提现申请已提交", null);
        });

        server.on("UserApi/feedback", form -> {
            JSONObject feedback = new JSONObject(true);
            feedback.put("owner", server.agent(form).getString("phone"));
            feedback.put("content", form.get("content"));
            String images = form.get("feedback_img");
            feedback.put("feedback_img", images == null ? new JSONArray() : new JSONArray(Arrays.asList((Object[]) images.split(","))));
            server.data.getJSONArray("feedback").add(feedback);
            return StubServer.ok("感谢您的反馈", null);
        });
    }

    /** The rows of this list that belong to the agent asking. */
    private static JSONArray mine(StubServer server, String list, Map<String, String> form) {
        String phone = server.agent(form).getString("phone");
        JSONArray rows = new JSONArray();
        for (Object row : server.data.getJSONArray(list)) {
            if (phone.equals(((JSONObject) row).getString("owner"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Page p (from 1) of the agent's rows, 10 a page. */
    private static JSONObject page(StubServer server, String list, Map<String, String> form) {
        JSONArray rows = mine(server, list, form);
        int from = Math.min(rows.size(), (Integer.parseInt(form.get("p")) - 1) * 10);
        return StubServer.ok("获取成功", new JSONArray(rows.subList(from, Math.min(rows.size(), from + 10))));
    }
}
