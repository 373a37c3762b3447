/*
 * Gson model: the data object fills LoginData through the SerializedName keys; for example,
 * {"uid":52001,"user_name":"hero"} sets uid and userName.
 */
package com.dalsabex.data;

import com.google.gson.annotations.SerializedName;

/**
 * The login page's answer: msg_code and msg_desc from BaseTO, the user in data.
 */
public class LoginResponse extends BaseTO {
    @SerializedName("data")
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public static class LoginData {
        @SerializedName("token")
        private String token;
        @SerializedName("uid")
        private long uid;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("nick_name")
        private String nickName;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("gender")
        private String gender;

        public String getToken() {
            return token;
        }

        public long getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }
    }
}
