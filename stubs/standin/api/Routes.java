package standin.api;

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
    }

    static String required(Map<String, String> p, String name, String msg) throws ApiServer.ApiException {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiServer.ApiException(msg);
        }
        return value;
    }
}
