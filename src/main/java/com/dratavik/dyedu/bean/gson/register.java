package com.dratavik.dyedu.bean.gson;

/**
 * 登录、注册、微信登录的返回：userinfo，或未绑定时的 openid
 */
public class register extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Gson fills only the keys present, so after a sign-in either field may be null and both need
     * a check.
     */
    public static class DataBean {
        private UserinfoBean userinfo;
        private String openid;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public String getOpenid() {
            return openid;
        }

        public static class UserinfoBean {
            private int id;
            private String username;
            private String nickname;
            private String mobile;
            private String avatar;
            /**
             * CacheUtils.getToken hands this to CallServer, which sends it in the token header; a
             * missing token becomes "".
             */
            private String token;
            /**
             * VIP expiry in unix seconds; 0 when the user is not a VIP.
             */
            private long expiration;
            /**
             * Balance kept as text, e.g. "12.50"; nothing here parses it.
             */
            private String money;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getToken() {
                return token;
            }

            public long getExpiration() {
                return expiration;
            }

            /**
             * The setters let CacheUtils.setMoneyVip update the cached user after a balance or VIP
             * change.
             */
            public void setExpiration(long expiration) {
                this.expiration = expiration;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
