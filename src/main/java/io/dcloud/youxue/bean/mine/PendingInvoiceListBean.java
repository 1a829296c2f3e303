/*
 * Lists the orders still waiting for an invoice. Each DataBean is Parcelable so the chosen rows
 * can travel between screens. The Parcel constructor must read the fields in the same order
 * writeToParcel writes them: id, p_name, class_name, bill_no, real_price.
 */
package io.dcloud.youxue.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 待开票的订单列表；DataBean 以 Parcelable 列表（"list"）交给申请开票页。
 */
public class PendingInvoiceListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private int id;
        private String p_name;
        private String class_name;
        private String bill_no;
        /**
         * The price is kept as text as received; it must be parsed before any arithmetic.
         */
        private String real_price;

        /**
         * Needed to build rows outside a Parcel. Declaring the Parcel constructor removes the
         * implicit no-argument one.
         */
        public DataBean() {
        }

        /**
         * A Parcel is read in sequence with no keys. A field added to writeToParcel must be read
         * here at the same position, or every later value shifts into the wrong field.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            p_name = in.readString();
            class_name = in.readString();
            bill_no = in.readString();
            real_price = in.readString();
        }

        /**
         * Android finds this by its exact name, CREATOR, which must be public static final, when
         * it rebuilds rows from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the given size, used when a whole array of rows is
                // unparceled.
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because the rows hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor.
            dest.writeInt(id);
            dest.writeString(p_name);
            dest.writeString(class_name);
            dest.writeString(bill_no);
            dest.writeString(real_price);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getP_name() {
            return p_name;
        }

        public void setP_name(String p_name) {
            this.p_name = p_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getBill_no() {
            return bill_no;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
        }

        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }
    }
}
