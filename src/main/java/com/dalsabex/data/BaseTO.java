/*
 * Carries the status code and message that the JSON bodies share, under the Gson names msg_code
 * and msg_desc, and writes them to a Parcel. Subclasses extend both the JSON and the parcel
 * layout.
 */
package com.dalsabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseTO implements Parcelable {
    public BaseTO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses write and read these two first, through super, so write order and read order
        // must stay identical.
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }

    protected BaseTO(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
    }

    public static final int CODE_SUCCESS = 200;

    @SerializedName("msg_code")
    private int code;

    @SerializedName("msg_desc")
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Only 200 counts; a new object holds code 0 and reports failure until it is set.
     */
    public boolean isSuccess(){
        return code == CODE_SUCCESS;
    }

    public static final Creator<BaseTO> CREATOR = new Creator<BaseTO>() {
        @Override
        public BaseTO createFromParcel(Parcel source) {
            return new BaseTO(source);
        }

        @Override
        public BaseTO[] newArray(int size) {
            return new BaseTO[size];
        }
    };
}
