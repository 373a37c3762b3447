/*
 * Channel user account bean holding the channel uid and token, names, gender, avatar and a
 * free-form extra map. Gson maps it from snake_case JSON keys. It also travels through a Parcel in
 * a fixed field order. It does not extend BaseTO, so it has no status code or message.
 */
package com.dalsabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dalsabex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class SdkUserTO implements Parcelable {
    public SdkUserTO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is uid, token, userName, nickName, gender, avatar and then extra; the Parcel
        // constructor reads them back in this order.
        dest.writeString(this.uid);
        dest.writeString(this.token);
        dest.writeString(this.userName);

        dest.writeString(this.nickName);
        dest.writeString(this.gender);
        dest.writeString(this.avatar);

        // The extra map goes last and is read back as a HashMap with HashMap's class loader, so
        // its values should be types Parcel can rebuild without app classes.
        dest.writeMap(extra);
    }

    protected SdkUserTO(Parcel in) {
        this.uid = in.readString();
        this.token = in.readString();
        this.userName = in.readString();

        this.nickName = in.readString();
        this.gender = in.readString();
        this.avatar = in.readString();
        this.extra = in.readHashMap(HashMap.class.getClassLoader());
    }

    /**
     * Gson fills these by their serialized names, so the JSON keys are channel_uid and
     * channel_token, not uid and token.
     */
    @SerializedName("channel_uid")
    private String uid;

    @SerializedName("channel_token")
    private String token;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("nick_name")
    private String nickName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("extra")
    private Map<String, Object> extra;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Delegates to Utils.toJsonString, so the text depends on that helper rather than on fields
     * listed here.
     */
    @Override
    public String toString(){
        return Utils.toJsonString(this);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the stored map reference; setExtra likewise stores what it is given, so both sides
     * share one map.
     */
    public Map<String, Object> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    /**
     * Creates instances through the protected Parcel constructor; newArray only allocates empty
     * slots.
     */
    public static final Creator<SdkUserTO> CREATOR = new Creator<SdkUserTO>() {
        @Override
        public SdkUserTO createFromParcel(Parcel source) {
            return new SdkUserTO(source);
        }

        @Override
        public SdkUserTO[] newArray(int size) {
            return new SdkUserTO[size];
        }
    };
}
