/*
 * Holds one video's display and lookup data, such as title, id, cover, author, watched percentage
 * and grouping ids, and can be passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor form a pair that must write and read the same fields in the same
 * order. CREATOR is the route by which Android reaches that constructor. The other methods are
 * plain getters and setters plus a toString that prints every field.
 */
package com.bokecc.vod.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HuodeVideoInfo implements Parcelable {
    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<HuodeVideoInfo> CREATOR = new Creator<HuodeVideoInfo>() {
        @Override
        public HuodeVideoInfo createFromParcel(Parcel in) {
            return new HuodeVideoInfo(in);
        }

        @Override
        public HuodeVideoInfo[] newArray(int size) {
            return new HuodeVideoInfo[size];
        }
    };
    private String videoTitle;
    private String videoId;
    private String videoTime;
    private String videoCover;
    /**
     * headurl is not written to the Parcel, so a copy rebuilt from one has it null.
     */
    private String headurl;
    private String nickname;
    private String strTimes;
    /**
     * isSelected, isSelectedDownload and isShowSelectButton are not written to the Parcel, so a
     * rebuilt copy starts with all three false.
     */
    private boolean isSelected;
    private boolean isSelectedDownload;
    private boolean isShowSelectButton;
    private int type;
    private boolean is_coll;
    private String colId;
    private String sid;
    private String cid;
    private String year;
    private int strTime;
    private int watched_percent;

    /**
     * Sets only these five fields; videoCover and the remaining fields stay null, false or 0 until
     * their setters run.
     */
    public HuodeVideoInfo(String videoTitle, String videoId, String videoTime, String headurl, String nickname) {
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.videoTime = videoTime;
        this.headurl = headurl;
        this.nickname = nickname;
    }

    public HuodeVideoInfo() {

    }

    public int getWatched_percent() {
        return watched_percent;
    }

    public void setWatched_percent(int watched_percent) {
        this.watched_percent = watched_percent;
    }

    public String getYear() {
        return year;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getColId() {
        return colId;
    }

    public void setColId(String colId) {
        this.colId = colId;
    }

    public boolean getIs_coll() {
        return is_coll;
    }

    public void setIs_coll(boolean is_coll) {
        this.is_coll = is_coll;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public boolean isSelectedDownload() {
        return isSelectedDownload;
    }

    public void setSelectedDownload(boolean selectedDownload) {
        isSelectedDownload = selectedDownload;
    }

    public boolean isShowSelectButton() {
        return isShowSelectButton;
    }

    public void setShowSelectButton(boolean showSelectButton) {
        isShowSelectButton = showSelectButton;
    }

    public void setStrTimes(String strTimes) {
        this.strTimes = strTimes;
    }

    public String getStrTimes() {
        return strTimes;
    }

    /**
     * Takes an Integer that is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setStrTime(Integer s) {
        this.strTime = s;
    }

    public int getStrTime() {
        return strTime;
    }

    @Override
    public String toString() {
        // Prints every field, including the ones the Parcel form leaves out; type is shown inside
        // quotes even though it is an int.
        return "HuodeVideoInfo{" +
                "videoTitle='" + videoTitle + '\'' +
                ", videoId='" + videoId + '\'' +
                ", videoTime='" + videoTime + '\'' +
                ", videoCover='" + videoCover + '\'' +
                ", headurl='" + headurl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", strTimes='" + strTimes + '\'' +
                ", strTime=" + strTime +
                ", watched_percent=" + watched_percent +
                ", isSelected=" + isSelected +
                ", isSelectedDownload=" + isSelectedDownload +
                ", isShowSelectButton=" + isShowSelectButton +
                ", is_coll=" + is_coll +
                ", colId='" + colId + '\'' +
                ", sid='" + sid + '\'' +
                ", cid='" + cid + '\'' +
                ", year='" + year + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * Reads in exactly the order writeToParcel writes: six strings, two ints, is_coll as an int,
     * four strings, then type. Adding, removing or moving a field on only one side shifts every
     * later read onto the wrong value.
     */
    protected HuodeVideoInfo(Parcel in) {
        videoTitle = in.readString();
        videoId = in.readString();
        videoTime = in.readString();
        videoCover = in.readString();
        nickname = in.readString();
        strTimes = in.readString();
        strTime = in.readInt();
        watched_percent = in.readInt();
        // is_coll was written as 1 or 0; any nonzero value reads back as true.
        is_coll = in.readInt() != 0;
        colId = in.readString();
        sid = in.readString();
        cid = in.readString();
        year = in.readString();
        type = in.readInt();
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoTitle);
        dest.writeString(videoId);
        dest.writeString(videoTime);
        dest.writeString(videoCover);
        dest.writeString(nickname);
        dest.writeString(strTimes);
        dest.writeInt(strTime);
        dest.writeInt(watched_percent);
        // is_coll goes out as the int 1 or 0, which the Parcel constructor turns back into a
        // boolean.
        dest.writeInt(is_coll ? 1 : 0);
        dest.writeString(colId);
        dest.writeString(sid);
        dest.writeString(cid);
        dest.writeString(year);
        dest.writeInt(type);
    }
}
