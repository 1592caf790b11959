/*
 * Carries one order-progress entry and a Moblie list as a custom Rong IM message tagged
 * "ecs_order_process". The nested Process holds the progress fields and a media list, and is
 * itself Parcelable, so the outer message can write it with writeParcelable. encode puts the entry
 * and the list into a Wraper and returns its JSON as UTF-8 bytes through GsonUtils, and the byte[]
 * constructor parses that JSON back. Both Parcel round trips depend on the write order and the
 * read order matching.
 */
package com.zaltano.echeshi.profile.message.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.common.model.Media;
import com.zaltano.echeshi.utils.GsonUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

@MessageTag(value = "ecs_order_process", flag = 1)
public class EcsProcessMessage extends MessageContent {

    /**
     * A progress entry whose public fields EcsProcessMessageProvider reads directly:
     * order_progress_desc, order_progress_type, order_guid and media.
     */
    public static class Process implements Parcelable {
        public String order_progress_guid;
        public String order_guid;
        public String order_progress_desc;
        public String order_progress_time;
        public String order_progress_type;
        public List<Media> media;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The strings are written in field order and the media list last. The Parcel
            // constructor below reads them in exactly this order, so any reordering would put each
            // value into the wrong field.
            dest.writeString(this.order_progress_guid);
            dest.writeString(this.order_guid);
            dest.writeString(this.order_progress_desc);
            dest.writeString(this.order_progress_time);
            dest.writeString(this.order_progress_type);
            dest.writeTypedList(this.media);
        }

        public Process() {
        }

        protected Process(Parcel in) {
            this.order_progress_guid = in.readString();
            this.order_guid = in.readString();
            this.order_progress_desc = in.readString();
            this.order_progress_time = in.readString();
            this.order_progress_type = in.readString();
            // media is rebuilt through Media's CREATOR, so Media must stay Parcelable.
            this.media = in.createTypedArrayList(Media.CREATOR);
        }

        public static final Creator<Process> CREATOR = new Creator<Process>() {
            @Override
            public Process createFromParcel(Parcel source) {
                return new Process(source);
            }

            @Override
            public Process[] newArray(int size) {
                return new Process[size];
            }
        };
    }


    /**
     * The fields are private but still reachable from the outer class's encode and decoding
     * constructor, because Java lets an enclosing class access the private members of its nested
     * classes.
     */
    public class Wraper {
        private Process result;
        private List<Moblie> mobile;
    }

    private Process mProcess;
    private List<Moblie> mMoblieList;


    @Override
    public byte[] encode() {
        try {
            Wraper wraper = new Wraper();
            wraper.result = mProcess;
            wraper.mobile = mMoblieList;
            return GsonUtils.toJson(wraper).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both exceptions leave the fields null, and only the JSON failure is logged.
     */
    public EcsProcessMessage(byte[] data) {
        String res = null;
        try {
            res = new String(data, "UTF-8");
            Wraper wraper = GsonUtils.fromJson(res, new TypeToken<Wraper>() {
            });
            mMoblieList = wraper.mobile;
            mProcess = wraper.result;
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Process is written as a Parcelable and read back with Process's class loader, followed
        // by the list in the same order.
        dest.writeParcelable(mProcess, flags);
        dest.writeTypedList(mMoblieList);
    }

    protected EcsProcessMessage(Parcel in) {
        mProcess = in.readParcelable(Process.class.getClassLoader());
        mMoblieList = in.createTypedArrayList(Moblie.CREATOR);
    }

    public static final Creator<EcsProcessMessage> CREATOR = new Creator<EcsProcessMessage>() {
        @Override
        public EcsProcessMessage createFromParcel(Parcel source) {
            return new EcsProcessMessage(source);
        }

        @Override
        public EcsProcessMessage[] newArray(int size) {
            return new EcsProcessMessage[size];
        }
    };

    public Process getProcess() {
        return mProcess;
    }

    public void setProcess(Process process) {
        mProcess = process;
    }

    public List<Moblie> getMoblieList() {
        return mMoblieList;
    }

    public void setMoblieList(List<Moblie> moblieList) {
        mMoblieList = moblieList;
    }

    public static Creator<EcsProcessMessage> getCREATOR() {
        return CREATOR;
    }
}
