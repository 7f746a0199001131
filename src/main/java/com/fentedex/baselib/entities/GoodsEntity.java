/*
 * Describes one purchasable plan with its prices, period fields and flags, and moves it between
 * Android components as a Parcelable. The getIs...Vip methods classify the plan from periodType
 * and period. The constructor, writeToParcel and readFromParcel must all keep the same field
 * order.
 */
package com.fentedex.baselib.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsEntity implements Parcelable {
    public String pricePercent = "";
    public int goodsgroupId;
    public int isAgreement;
    public int xvPayOnOff;
    /**
     * Defaults to 0 only for the no-arg constructor; the Parcel constructor overwrites it, along
     * with pricePercent.
     */
    public float oPrice = 0;
    public int period;
    public int periodType;
    public float price;
    public String tag;
    public int points;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a new field must go in at
     * the same position in all three parcel methods.
     */
    public GoodsEntity(Parcel in) {
        pricePercent = in.readString();
        goodsgroupId = in.readInt();
        isAgreement = in.readInt();
        xvPayOnOff = in.readInt();
        oPrice = in.readFloat();
        period = in.readInt();
        periodType = in.readInt();
        price = in.readFloat();
        tag = in.readString();
        points = in.readInt();
    }

    public GoodsEntity() {

    }

    /**
     * 是否是周会员
     */
    public boolean getIsWeekVip() {
        // True only for periodType 1 with period exactly 7; period 3 under type 1 counts as a day
        // plan instead.
        return periodType == 1 && period == 7;
    }

    /**
     * 是否是连续包月
     */
    public boolean getIsMonthVip() {
        // Period 1 or 2 counts here, while period 3 goes to getIsQuarterMonthVip, so the two never
        // both hold.
        return periodType == 2 && period < 3;
    }

    /**
     * 是否是连续包季
     */
    public boolean getIsQuarterMonthVip() {
        return periodType == 2 && period == 3;
    }

    /**
     * 是否是年会员
     */
    public boolean getIsYearVip() {
        return periodType == 3;
    }

    public boolean getIsAgreement() {
        // Only the value 1 counts; 0, 2 or any other number gives false.
        return isAgreement == 1;
    }

    /**
     * 是否是天会员
     */
    public boolean getIsDayVip() {
        return periodType == 1 && period < 7;
    }

    /**
     * 是否是永久会员
     */
    public boolean getIsForeverVip() {
        return periodType == 4;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pricePercent);
        dest.writeInt(goodsgroupId);
        dest.writeInt(isAgreement);
        dest.writeInt(xvPayOnOff);
        dest.writeFloat(oPrice);
        dest.writeInt(period);
        dest.writeInt(periodType);
        dest.writeFloat(price);
        dest.writeString(tag);
        dest.writeInt(points);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source) {
        this.pricePercent = source.readString();
        this.goodsgroupId = source.readInt();
        this.isAgreement = source.readInt();
        this.xvPayOnOff = source.readInt();
        this.oPrice = source.readFloat();
        this.period = source.readInt();
        this.periodType = source.readInt();
        this.price = source.readFloat();
        this.tag = source.readString();
        this.points = source.readInt();
    }

    /**
     * Android uses this to rebuild the object on the receiving side through the Parcel
     * constructor.
     */
    public static final Creator<GoodsEntity> CREATOR = new Creator<GoodsEntity>() {
        @Override
        public GoodsEntity createFromParcel(Parcel source) {
            return new GoodsEntity(source);
        }

        @Override
        public GoodsEntity[] newArray(int size) {
            return new GoodsEntity[size];
        }
    };
}
