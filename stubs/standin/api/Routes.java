package standin.api;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints, by path. Each reads the form parameters the app sends.
 */
final class Routes {

    private Routes() {
    }

    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("/api/sms/send", (p, s) -> {
            String mobile = required(p, "mobile", "手机号不能为空");
            String event = required(p, "event", "事件不能为空");
            boolean registered = s.user(mobile) != null;
            if (event.equals("register") && registered) {
                throw new ApiServer.ApiException("手机号已注册");
            }
            if (!event.equals("register") && !registered) {
                throw new ApiServer.ApiException("手机号未注册");
            }
            s.newSmsCode(p.getOrDefault("areaCode", "86"), mobile, event);
            return new ApiServer.Ok("发送成功", null);
        });
        routes.put("/api/users/checkSms", (p, s) -> {
            String mobile = required(p, "mobile", "手机号不能为空");
            if (!s.checkSms(mobile, p.get("event"), required(p, "captcha", "验证码不能为空"))) {
                throw new ApiServer.ApiException("验证码不正确");
            }
            return new ApiServer.Ok("验证成功", null);
        });
        routes.put("/api/users/resetpwd", (p, s) -> {
            String mobile = required(p, "mobile", "手机号不能为空");
            String password = required(p, "newpassword", "新密码不能为空");
            ApiState.User user = s.user(mobile);
            if (user == null) {
                throw new ApiServer.ApiException("手机号未注册");
            }
            if (!s.checkSms(mobile, "resetpwd", p.getOrDefault("captcha", ""))) {
                throw new ApiServer.ApiException("验证码不正确");
            }
            user.password = password;
            s.useSms(mobile, "resetpwd");
            return new ApiServer.Ok("重置密码成功", null);
        });
        catalog(routes);
        cart(routes);
        users(routes);
        purchases(routes);
        school(routes);
    }

    private static final String[] WEEK_KEYS = {"Mon", "Tues", "Wed", "Thur", "Fri", "Sat", "Sun"};

    private static void school(Map<String, ApiServer.Route> routes) {
        routes.put("/api/teacher/lists", (p, s) -> {
            ApiState.User user = login(p, s);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("prefix", "t" + user.id + "_");
            data.put("teachers", s.members(s.teachers, user));
            return data;
        });
        routes.put("/api/teacher/add", (p, s) -> {
            ApiState.User user = login(p, s);
            String account = required(p, "account", "请输入账号");
            String name = required(p, "name", "请输入姓名");
            String mobile = required(p, "mobile", "请输入手机号");
            String password = required(p, "password", "请输入密码");
            for (JsonObject teacher : s.teachers) {
                if (teacher.get("account").getAsString().equals(account)) {
                    throw new ApiServer.ApiException("账号已存在");
                }
            }
            if (s.user(mobile) != null) {
                throw new ApiServer.ApiException("手机号已注册");
            }
            // The teacher's account can sign in with its phone and password.
            s.addUser(mobile, "86", password, name);
            JsonObject teacher = new JsonObject();
            teacher.addProperty("owner_id", user.id);
            teacher.addProperty("account", account);
            teacher.addProperty("name", name);
            teacher.addProperty("mobile", mobile);
            teacher.addProperty("subject", p.getOrDefault("subject", ""));
            teacher.addProperty("classes", p.getOrDefault("classes", ""));
            s.teachers.add(teacher);
            return new ApiServer.Ok("创建成功", null);
        });
        routes.put("/api/student/lists", (p, s) -> s.members(s.students, login(p, s)));
        routes.put("/api/student/add", (p, s) -> {
            ApiState.User user = login(p, s);
            String number = required(p, "number", "请输入学号");
            for (JsonObject student : s.members(s.students, user)) {
                if (student.get("number").getAsString().equals(number)) {
                    throw new ApiServer.ApiException("学号已存在");
                }
            }
            JsonObject student = new JsonObject();
            student.addProperty("id", s.nextMemberId());
            student.addProperty("owner_id", user.id);
            student.addProperty("name", required(p, "name", "请输入姓名"));
            student.addProperty("number", number);
            student.addProperty("classes", required(p, "classes", "请输入班级"));
            for (String key : new String[]{"gender", "age", "parent", "parent_mobile"}) {
                student.addProperty(key, p.getOrDefault(key, ""));
            }
            s.students.add(student);
            return new ApiServer.Ok("添加成功", null);
        });
        routes.put("/api/student/del", (p, s) -> {
            ApiState.User user = login(p, s);
            java.util.Set<String> ids = new java.util.HashSet<>(java.util.Arrays.asList(required(p, "ids", "请选择学生").split(",")));
            int before = s.students.size();
            s.students.removeIf(st -> st.get("owner_id").getAsInt() == user.id && ids.contains(st.get("id").getAsString()));
            if (s.students.size() == before) {
                throw new ApiServer.ApiException("学生不存在");
            }
            return new ApiServer.Ok("删除成功", null);
        });
        routes.put("/api/schedule/lists", (p, s) -> {
            Map<Integer, Map<Integer, String>> week = s.schedule(login(p, s));
            Map<String, Object> data = new LinkedHashMap<>();
            for (int day = 1; day <= 7; day++) {
                List<Map<String, Object>> courses = new java.util.ArrayList<>();
                for (Map.Entry<Integer, String> e : week.getOrDefault(day, Map.of()).entrySet()) {
                    Map<String, Object> course = new LinkedHashMap<>();
                    course.put("time", e.getKey());
                    course.put("tag", e.getValue());
                    courses.add(course);
                }
                data.put(WEEK_KEYS[day - 1], courses);
            }
            return data;
        });
        routes.put("/api/schedule/set", (p, s) -> {
            ApiState.User user = login(p, s);
            int week = number(p, "week", 0);
            int time = number(p, "time", 0);
            if (week < 1 || week > 7 || time < 1 || time > 8) {
                throw new ApiServer.ApiException("上课时间不正确");
            }
            s.schedule(user).computeIfAbsent(week, k -> new java.util.TreeMap<>()).put(time, required(p, "tag", "请输入课程名称"));
            return new ApiServer.Ok("设置成功", null);
        });
    }

    private static Map<String, Object> moneyVip(ApiState.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", user.money);
        data.put("expiration", user.expiration);
        return data;
    }

    private static java.math.BigDecimal money(ApiState.User user) {
        return new java.math.BigDecimal(user.money);
    }

    /** Takes the amount from the wallet, or refuses when the balance is short. */
    private static void pay(ApiState.User user, String amount) throws ApiServer.ApiException {
        java.math.BigDecimal left = money(user).subtract(new java.math.BigDecimal(amount));
        if (left.signum() < 0) {
            throw new ApiServer.ApiException("余额不足");
        }
        user.money = left.setScale(2).toPlainString();
    }

    private static Map<String, Object> order(ApiState.Order order, ApiState.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_no", order.order_no);
        data.put("status", order.status);
        data.put("amount", order.amount);
        data.put("pay_url", "/pay/" + order.order_no + ".html");
        data.put("qrcode", "/pay/" + order.order_no + ".png");
        data.putAll(moneyVip(user));
        return data;
    }

    private static void purchases(Map<String, ApiServer.Route> routes) {
        routes.put("/api/cart/lists", (p, s) -> {
            ApiState.User user = login(p, s);
            List<JsonObject> lines = new java.util.ArrayList<>();
            for (Map.Entry<Integer, Integer> line : s.cart(user).entrySet()) {
                JsonObject course = s.findOne("courses", line.getKey());
                course.addProperty("num", line.getValue());
                lines.add(course);
            }
            return lines;
        });
        routes.put("/api/order/create", (p, s) -> {
            ApiState.User user = login(p, s);
            int payType = number(p, "pay_type", 0);
            if (payType < 1 || payType > 3) {
                throw new ApiServer.ApiException("请选择支付方式");
            }
            Map<Integer, Integer> lines = new LinkedHashMap<>();
            boolean fromCart = "1".equals(p.get("from_cart"));
            int num = number(p, "num", 0);
            if (!fromCart && num <= 0) {
                throw new ApiServer.ApiException("购买数量不正确");
            }
            for (int id : courseIds(p, s, user)) {
                Integer copies = fromCart ? s.cart(user).get(id) : Integer.valueOf(num);
                if (copies == null) {
                    throw new ApiServer.ApiException("购物车中没有该课程");
                }
                lines.put(id, copies);
            }
            if (payType == 3) {
                ApiState.Order order = s.newOrder(user, lines, payType);
                try {
                    pay(user, order.amount);
                } catch (ApiServer.ApiException e) {
                    order.status = "closed";
                    throw e;
                }
                s.deliver(order);
                return new ApiServer.Ok("支付成功", order(order, user));
            }
            return new ApiServer.Ok("订单已创建，请支付", order(s.newOrder(user, lines, payType), user));
        });
        routes.put("/api/order/status", (p, s) -> {
            ApiState.User user = login(p, s);
            ApiState.Order order = s.orders.get(p.getOrDefault("order_no", ""));
            if (order == null || order.userId != user.id) {
                throw new ApiServer.ApiException("订单不存在");
            }
            return order(order, user);
        });
        routes.put("/api/wallet/info", (p, s) -> {
            Map<String, Object> data = moneyVip(login(p, s));
            data.put("plans", s.find("vip_plans", null, 0));
            return data;
        });
        routes.put("/api/vip/buy", (p, s) -> {
            ApiState.User user = login(p, s);
            int months = number(p, "months", 0);
            for (JsonObject plan : s.find("vip_plans", null, 0)) {
                if (plan.get("months").getAsInt() == months) {
                    pay(user, plan.get("price").getAsString());
                    ApiState.extendVip(user, months * 30L);
                    return new ApiServer.Ok("开通成功", moneyVip(user));
                }
            }
            throw new ApiServer.ApiException("请选择会员套餐");
        });
        routes.put("/api/Cdkey/cdkey", (p, s) -> {
            ApiState.User user = login(p, s);
            ApiState.Cdk cdk = s.cdks.get(required(p, "cdkey", "请输入兑换码"));
            if (cdk == null) {
                throw new ApiServer.ApiException("兑换码无效");
            }
            if (cdk.used) {
                throw new ApiServer.ApiException("兑换码已使用");
            }
            cdk.used = true;
            ApiState.extendVip(user, cdk.days);
            user.money = money(user).add(new java.math.BigDecimal(cdk.money)).setScale(2).toPlainString();
            return new ApiServer.Ok("兑换成功", moneyVip(user));
        });
        routes.put("/api/course/my", (p, s) -> {
            ApiState.User user = login(p, s);
            List<JsonObject> courses = new java.util.ArrayList<>();
            for (int id : s.owned(user)) {
                courses.add(course(s.findOne("courses", id), user, s));
            }
            return courses;
        });
    }

    private static Map<String, Object> userinfo(ApiState.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userinfo", user);
        return data;
    }

    private static void users(Map<String, ApiServer.Route> routes) {
        routes.put("/api/users/login", (p, s) -> {
            ApiState.User user = s.user(required(p, "mobile", "手机号不能为空"));
            if (user == null || !user.password.equals(p.getOrDefault("password", ""))) {
                throw new ApiServer.ApiException("手机号或密码错误");
            }
            return new ApiServer.Ok("登录成功", userinfo(user));
        });
        routes.put("/api/users/register", (p, s) -> {
            String mobile = required(p, "mobile", "手机号不能为空");
            String password = required(p, "password", "密码不能为空");
            if (s.user(mobile) != null) {
                throw new ApiServer.ApiException("手机号已注册");
            }
            if (!s.checkSms(mobile, "register", p.getOrDefault("captcha", ""))) {
                throw new ApiServer.ApiException("验证码不正确");
            }
            s.useSms(mobile, "register");
            ApiState.User user = s.addUser(mobile, p.getOrDefault("areaCode", "86"), password,
                    "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            return new ApiServer.Ok("注册成功", userinfo(user));
        });
        routes.put("/api/users/auth", (p, s) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            String noncestr = java.util.UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            data.put("appid", ApiState.WECHAT_APP_ID);
            data.put("noncestr", noncestr);
            data.put("timestamp", timestamp);
            data.put("signature", ApiState.sha1("appid=" + ApiState.WECHAT_APP_ID + "&noncestr=" + noncestr + "&timestamp=" + timestamp));
            return data;
        });
        routes.put("/api/users/authLogin", (p, s) -> {
            String openid = ApiState.openidOf(required(p, "openid", "授权失败"));
            ApiState.User user = s.byOpenid(openid);
            if (user == null) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("openid", openid);
                throw new ApiServer.ApiException(1000, "请绑定手机号", data);
            }
            return new ApiServer.Ok("登录成功", userinfo(user));
        });
        routes.put("/api/users/bindWechat", (p, s) -> {
            String openid = required(p, "openid", "授权失败");
            String mobile = required(p, "mobile", "手机号不能为空");
            ApiState.User user = s.user(mobile);
            if (user == null) {
                throw new ApiServer.ApiException("手机号未注册");
            }
            if (!s.checkSms(mobile, "bindwechat", p.getOrDefault("captcha", ""))) {
                throw new ApiServer.ApiException("验证码不正确");
            }
            s.useSms(mobile, "bindwechat");
            user.openid = openid;
            return new ApiServer.Ok("绑定成功", userinfo(user));
        });
    }

    private static void catalog(Map<String, ApiServer.Route> routes) {
        routes.put("/api/index/home", (p, s) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("categories", s.find("categories", null, 0));
            data.put("banners", s.find("banners", null, 0));
            data.put("notice", s.catalog.get("notice").getAsString());
            return data;
        });
        routes.put("/api/theme/lists", (p, s) -> {
            List<JsonObject> categories = s.find("categories", null, 0);
            int categoryId = number(p, "category_id", 0);
            if (categoryId == 0 && !categories.isEmpty()) {
                categoryId = categories.get(0).get("id").getAsInt();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("categories", categories);
            data.put("themes", s.find("themes", "category_id", categoryId));
            return data;
        });
        routes.put("/api/theme/detail", (p, s) -> {
            JsonObject theme = s.findOne("themes", number(p, "theme_id", 0));
            if (theme == null) {
                throw new ApiServer.ApiException("主题不存在");
            }
            theme.addProperty("category_name", s.findOne("categories", theme.get("category_id").getAsInt()).get("name").getAsString());
            ApiState.User user = s.byToken(p.getOrDefault("token", ""));
            List<JsonObject> courses = s.find("courses", "theme_id", theme.get("id").getAsInt());
            for (JsonObject course : courses) {
                course(course, user, s);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("theme", theme);
            data.put("courses", courses);
            return data;
        });
    }

    /** Adds what the players need and whether this user owns the course. */
    static JsonObject course(JsonObject course, ApiState.User user, ApiState s) {
        int id = course.get("id").getAsInt();
        course.addProperty("prefix", "/course/" + id);
        course.addProperty("ppturl", "/ppt/" + id);
        course.addProperty("owned", user != null && s.owned(user).contains(id));
        return course;
    }

    private static void cart(Map<String, ApiServer.Route> routes) {
        routes.put("/api/cart/add", (p, s) -> {
            ApiState.User user = login(p, s);
            int num = number(p, "num", 0);
            if (num <= 0) {
                throw new ApiServer.ApiException("购买数量不正确");
            }
            Map<Integer, Integer> cart = s.cart(user);
            for (int id : courseIds(p, s, user)) {
                cart.merge(id, num, Integer::sum);
            }
            return new ApiServer.Ok("加入购物车成功", null);
        });
    }

    /** The known courses named by "course_ids" (comma separated) that the user does not own yet. */
    static List<Integer> courseIds(Map<String, String> p, ApiState s, ApiState.User user) throws ApiServer.ApiException {
        List<Integer> ids = new java.util.ArrayList<>();
        for (String part : required(p, "course_ids", "请选择课程").split(",")) {
            int id;
            try {
                id = Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                throw new ApiServer.ApiException("课程不存在");
            }
            if (s.findOne("courses", id) == null) {
                throw new ApiServer.ApiException("课程不存在");
            }
            if (s.owned(user).contains(id)) {
                throw new ApiServer.ApiException("已购买该课程");
            }
            ids.add(id);
        }
        return ids;
    }

    static ApiState.User login(Map<String, String> p, ApiState s) throws ApiServer.ApiException {
        ApiState.User user = s.byToken(p.getOrDefault("token", ""));
        if (user == null) {
            throw new ApiServer.ApiException(401, "请先登录", null);
        }
        return user;
    }

    static int number(Map<String, String> p, String name, int fallback) throws ApiServer.ApiException {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiServer.ApiException("参数不正确：" + name);
        }
    }

    static String required(Map<String, String> p, String name, String msg) throws ApiServer.ApiException {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiServer.ApiException(msg);
        }
        return value;
    }
}
