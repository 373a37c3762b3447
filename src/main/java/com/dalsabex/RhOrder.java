/*
 * Holds the result of a payment: an order id, a channel product id, a payment-block flag with its
 * tip, a channel info map, and a payment-change status and URL, alongside the code inherited from
 * BaseTO. Gson fills it from JSON using the snake_case keys in @SerializedName, as
 * RhJsInterface.onPayResult does through Utils.fromJson. Parcelling is layered: BaseTO's part is
 * written and read first through super, then this class's seven fields follow in a fixed order
 * that writeToParcel and the Parcel constructor must share.
 */
package com.dalsabex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dalsabex.data.BaseTO;

import java.util.HashMap;
import java.util.Map;

/**
 * @Descriptions 支付回调返回的实体
 */
public class RhOrder extends BaseTO {
  /**
   * The field is orderId and its JSON key is "orderId", but its accessors are named getOrder and
   * setOrder.
   */
  @SerializedName("orderId")
  private String orderId;
  @SerializedName("channel_product_id")
  private String channelProductId;
  @SerializedName("pay_forbid")
  private int payForbid;
  @SerializedName("pay_forbid_tip")
  private String payForbidTip;
  @SerializedName("channel_pay_info")
  private Map<String, Object> channelPayInfo;
  @SerializedName("pay_change_status")
  private int payChangeStatus;
  @SerializedName("pay_change_url")
  private String payChangeUrl;

  public RhOrder() {

  }

  /**
   * Builds an order from strings. The code is parsed with Integer.parseInt, so "1" sets code 1,
   * while null or non-numeric text throws NumberFormatException out of the constructor.
   */
  public RhOrder(String order, String code) {
    this.orderId = order;
    setCode(Integer.parseInt(code));
  }

  public String getOrder() {
    return orderId;
  }

  public void setOrder(String orderId) {
    this.orderId = orderId;
  }

  /**
   * Reads BaseTO's values first through super(in), mirroring writeToParcel, which writes them
   * first; the reads that follow must keep that method's field order exactly.
   */
  protected RhOrder(Parcel in) {
    super(in);
    this.orderId = in.readString();
    this.channelProductId = in.readString();
    this.payForbid = in.readInt();
    this.payForbidTip = in.readString();
    this.channelPayInfo = in.readHashMap(HashMap.class.getClassLoader());
    this.payChangeStatus = in.readInt();
    this.payChangeUrl = in.readString();
  }

  /**
   * Android resolves CREATOR on the concrete class, so this field makes a parcelled RhOrder come
   * back as an RhOrder built by the Parcel constructor.
   */
  public static final Parcelable.Creator<RhOrder> CREATOR = new Parcelable.Creator<RhOrder>() {
    @Override
    public RhOrder createFromParcel(Parcel source) {
      return new RhOrder(source);
    }

    @Override
    public RhOrder[] newArray(int size) {
      return new RhOrder[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Order matters here: BaseTO's values come first, then the seven fields below. Changing this
   * side without changing the constructor shifts every later read.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.orderId);
    dest.writeString(this.channelProductId);
    dest.writeInt(this.payForbid);
    dest.writeString(this.payForbidTip);
    // A null map is written as a marker and reads back as null; non-null values must be types a
    // Parcel can write.
    dest.writeMap(this.channelPayInfo);
    dest.writeInt(this.payChangeStatus);
    dest.writeString(this.payChangeUrl);
  }

  public String getChannelProductId() {
    return channelProductId;
  }

  public void setChannelProductId(String channelProductId) {
    this.channelProductId = channelProductId;
  }

  public int getPayForbid() {
    return payForbid;
  }

  public void setPayForbid(int payForbid) {
    this.payForbid = payForbid;
  }

  public String getPayForbidTip() {
    return payForbidTip;
  }

  public void setPayForbidTip(String payForbidTip) {
    this.payForbidTip = payForbidTip;
  }

  /**
   * Returns the stored map reference, so changes the caller makes to it also change this order.
   */
  public Map<String, Object> getChannelPayInfo() {
    return channelPayInfo;
  }

  public void setChannelPayInfo(Map<String, Object> channelPayInfo) {
    this.channelPayInfo = channelPayInfo;
  }

  public int getPayChangeStatus() {
    return payChangeStatus;
  }

  public void setPayChangeStatus(int payChangeStatus) {
    this.payChangeStatus = payChangeStatus;
  }

  public String getPayChangeUrl() {
    return payChangeUrl;
  }

  public void setPayChangeUrl(String payChangeUrl) {
    this.payChangeUrl = payChangeUrl;
  }
}
